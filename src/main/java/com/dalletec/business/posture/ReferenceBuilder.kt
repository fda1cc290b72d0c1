/*
 * Maps dot names to ReferenceInfo entries that PostureInfoBuilder.build passes on as references. A
 * repeated dot name replaces the earlier entry but keeps its first position.
 */
package com.dalletec.business.posture

import com.dalletec.domain.posture.ReferenceInfo
import com.dalletec.domain.posture.ReferenceType

class ReferenceBuilder {
    var references = LinkedHashMap<String, ReferenceInfo>()

    /**
     * The receiver's name is both the key and dotId; the Int is saved as the description.
     */
    fun Enum<*>.addReference(dotReferencedId: Int, referenceType: ReferenceType) {
        references[name] = ReferenceInfo(
            dotId = name,
            description = dotReferencedId,
            type = referenceType
        )
    }

    /**
     * Needs its own JVM name because the extension form has the same JVM signature.
     */
    @JvmName("addReferenceOf")
    fun addReference(dot: Enum<*>, labelResId: Int, referenceType: ReferenceType) =
        dot.addReference(labelResId, referenceType)
}
