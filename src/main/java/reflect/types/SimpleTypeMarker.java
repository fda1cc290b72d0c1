package reflect.types;

/**
 * Marker with no methods; most TypeSystemContext queries take or return one.
 */
public interface SimpleTypeMarker extends KotlinTypeMarker {
}
