/*
 * Empty marker extending TypeConstructorMarker; it declares no methods of its own.
 */
package reflect.types;

import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;

public interface CapturedTypeConstructorMarker extends TypeConstructorMarker {
}
