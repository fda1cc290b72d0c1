/*
 * Pairs a metadata version number with a pre-release flag and decides whether that version can be
 * read.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.metadata.deserialization.BinaryVersion

class MetadataVersion(versionArray: IntArray, val isPreRelease: Boolean) : BinaryVersion(*versionArray) {

    constructor(vararg numbers: Int) : this(numbers, false)

    // Version 1.0 is never considered compatible
    val isCompatible: Boolean
        get() = !(major == 1 && minor == 0) && run {
            // With latest stable 1.7.1, stable 1.8.0 passes and 1.9.0 or 2.0.0 fail, while a
            // pre-release version is instead checked with isCompatibleTo against 1.7.1.
            if (isPreRelease) isCompatibleTo(LATEST_STABLE)
            else major == LATEST_STABLE.major && minor <= LATEST_STABLE.minor + 1
        }

    companion object {
        val LATEST_STABLE = MetadataVersion(1, 7, 1)

        init {
            MetadataVersion()
        }
    }
}
