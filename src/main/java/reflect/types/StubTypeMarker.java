/*
 * Marker refining SimpleTypeMarker; getOriginalType maps it to a SimpleTypeMarker.
 */
package reflect.types;

public interface StubTypeMarker extends SimpleTypeMarker {
}
