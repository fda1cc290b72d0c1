/*
 * Local marker extending TypeConstructorMarker, distinct from Kotlin's TypeParameterMarker type of
 * the same name.
 */
package reflect.types;

import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;

public interface TypeParameterMarker extends TypeConstructorMarker {
}
