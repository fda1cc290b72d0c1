package reflect.types;

/**
 * Marker with no methods; TypeSystemContext.projection turns one into its projection.
 */
public interface TypeArgumentMarker extends TypeConstructorMarker {
}
