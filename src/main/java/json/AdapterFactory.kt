/*
 * When registered with Moshi, it takes the adapter that would come after itself for each type and
 * wraps it with nullSafe.
 */
package json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Lets every adapter Moshi builds read and write JSON nulls, so a missing value reads as null.
 */
class AdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        moshi.nextAdapter<Any>(this, type, annotations).nullSafe()
}
