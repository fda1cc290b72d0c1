/*
 * Marker refining FlexibleTypeMarker; it is produced by asIntersectionType in TypeSystemContext.
 */
package reflect.types;

public interface IntersectionTypeMarker extends FlexibleTypeMarker {
}
