package reflect.types;

/**
 * Marker with no methods; it matters only as a TypeConstructorMarker subtype.
 */
public interface CapturedTypeConstructorMarker extends TypeConstructorMarker {
}
