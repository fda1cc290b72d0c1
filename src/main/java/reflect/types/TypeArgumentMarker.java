/*
 * Local marker extending TypeConstructorMarker, distinct from Kotlin's TypeArgumentMarker type of
 * the same name.
 */
package reflect.types;

import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;

public interface TypeArgumentMarker extends TypeConstructorMarker {
}
