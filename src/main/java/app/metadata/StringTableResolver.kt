/*
 * Builds a JVM name resolver from a string table. The table's local-name list becomes a set, and
 * its records are expanded so that each string index has its own entry in the record list.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmNameResolverBase

internal class StringTableResolver(
    types: JvmProtoBuf.StringTableTypes,
    strings: Array<String>
) : JvmNameResolverBase(strings, localNames(types), records(types)) {

    companion object {
        private fun localNames(types: JvmProtoBuf.StringTableTypes): Set<Int> =
            types.localNameList.toSet().takeIf { it.isNotEmpty() } ?: emptySet()

        // Each record is repeated once for every string in its range
        private fun records(types: JvmProtoBuf.StringTableTypes): ArrayList<JvmProtoBuf.StringTableTypes.Record> =
            ArrayList<JvmProtoBuf.StringTableTypes.Record>().apply {
                val recordList = types.recordList
                // This reserves room for the record count only, so ranges above 1 grow the list
                // past it, and trimToSize then drops any spare room.
                ensureCapacity(recordList.size)
                for (record in recordList) {
                    repeat(record.range) { add(record) }
                }
                trimToSize()
            }
    }
}
