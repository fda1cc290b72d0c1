/*
 * Marker refining FlexibleTypeMarker; it is produced by asRigidType in TypeSystemContext.
 */
package reflect.types;

public interface RigidTypeMarker extends FlexibleTypeMarker {
}
