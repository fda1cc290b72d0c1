// Stand-in for LightCompressor's Configuration (LightCompressor is not served): the settings of one
// compression.
package com.abedelazizshe.lightcompressorlibrary.config

/**
 * Holds only a bitrate, which this stub's VideoCompressor never reads; LightCompressor's
 * Configuration also sets quality.
 */
class Configuration(val videoBitrate: Int? = null)
