package app.camera.video

/**
 * When a recorded video is compressed before it goes to the editor, and to what bitrate.
 */
object CompressionConfig {
    // Videos smaller than this (bytes) are used as they are.
    const val MAX_UNCOMPRESSED_SIZE = 20L * 1024 * 1024

    // Bits per second of a compressed video.
    const val VIDEO_BITRATE = 3_000_000
}
