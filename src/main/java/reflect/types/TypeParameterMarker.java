package reflect.types;

/**
 * Marker with no methods; getTypeParameter maps it to its descriptor.
 */
public interface TypeParameterMarker extends TypeConstructorMarker {
}
