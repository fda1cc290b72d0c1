/*
 * Marker extending KotlinTypeMarker; TypeSystemContext reads its lowerBound and upperBound.
 */
package reflect.types;

import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

public interface FlexibleTypeMarker extends KotlinTypeMarker {
}
