/*
 * Marker refining SimpleTypeMarker, accepted where TypeSystemContext expects a captured type.
 */
package reflect.types;

public interface CapturedTypeMarker extends SimpleTypeMarker {
}
