/*
 * Shared helpers for a transcode pass: one copies the source's first audio track into an encoder's
 * output without re-encoding, and one tears down the codecs, EGL objects and surfaces afterwards.
 * Both methods use the object-wide extractor, which must be assigned before either is called.
 * writeAudioSamples selects and unselects its own track, while releaseCodecs unselects whatever
 * track index it is given. Because the fields live in a singleton object, they are mutable state
 * shared by every caller.
 */
package video.transcode

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.opengl.EGL14
import android.os.Build
import app.sampling.AudioEncoder
import app.sampling.EglContextHolder
import app.sampling.TranscodeState
import com.abedelazizshe.lightcompressorlibrary.CompressionProgressListener
import java.nio.ByteBuffer

/**
 * Common Video transcoding methods
 */
object VideoTranscodeUtils {

    /**
     * Shadowed by a local in writeAudioSamples and by a parameter in releaseCodecs, so neither
     * method reads or changes this field.
     */
    var selectedTrack = 0
    var audioEnabled = true
    var lastSampleTimeUs = 0L
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var extractor: MediaExtractor
    var listener: CompressionProgressListener? = null

    /**
     * Selects the first audio track and writes its available samples
     * through [encoder], unless the audio is shorter.
     */

    fun writeAudioSamples(
        encoder: AudioEncoder,
        bufferInfo: MediaCodec.BufferInfo,
        isShorterAudio: Boolean
    ) {

        // Acts as a not-found marker: any negative value makes the copy below skip.
        var selectedTrack = -5

        for (track in 0 until extractor.trackCount) {
            val format = extractor.getTrackFormat(track)
            // The !! throws if a track format has no MIME string.
            val mime = format.getString(MediaFormat.KEY_MIME)!!
            // Only the first audio track is used; any later audio tracks are ignored.
            if (mime.startsWith("audio/")) {
                selectedTrack = track
                break
            }
        }

        // If the audio is flagged as shorter, nothing is selected or written, and the encoder gets
        // no audio track.
        if (selectedTrack >= 0 && !isShorterAudio) {

            extractor.selectTrack(selectedTrack)
            val inputFormat = extractor.getTrackFormat(selectedTrack)
            // Every sample written below is tagged with this returned track index.
            val muxerInputIndex = encoder.addTrack(inputFormat, isAudio = true)

            // An absent or non-positive max input size falls back to 64 KiB.
            val maxBufferSize =
                (if (inputFormat.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    inputFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                } else {
                    0
                }).let {
                    if (it > 0) {
                        it
                    } else {
                        64 * 1024
                    }
                }

            var buffer = ByteBuffer.allocateDirect(maxBufferSize)

            // Get sample size and determine if it exceeds buffer capacity
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From API 28 on, the current sample's size is checked. For example, a 70000-byte
                // sample against the 65536-byte default gets a 71024-byte buffer.
                val sampleSize = extractor.sampleSize
                if (sampleSize > maxBufferSize) {
                    buffer = ByteBuffer.allocateDirect((sampleSize + 1024).toInt())
                }
            }

            var done = false
            // Rewinds to the start, so the copy begins at the first sync sample no matter where
            // earlier reads stopped.
            extractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)

            // The loop ends when readSampleData returns a negative size or when sampleTrackIndex
            // reports -1, which the extractor does once no samples remain.
            while (!done) {
                val sampleTrackIndex = extractor.sampleTrackIndex
                if (sampleTrackIndex == selectedTrack) {


                    bufferInfo.size = extractor.readSampleData(buffer, 0)

                    // A negative size marks the end of the stream. The size is reset to 0 so
                    // bufferInfo keeps no negative length.
                    if (bufferInfo.size < 0) {
                        bufferInfo.size = 0
                        done = true
                    } else {
                        bufferInfo.presentationTimeUs = extractor.sampleTime
                        bufferInfo.offset = 0
                        // Every copied sample is flagged as a key frame.
                        bufferInfo.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME
                        encoder.writeSampleData(muxerInputIndex, buffer, bufferInfo, true)

                        extractor.advance()
                    }
                } else if (sampleTrackIndex == -1) {
                    done = true
                }
            }
            // Unselecting again means the audio track is not left selected after this call
            // returns.
            extractor.unselectTrack(selectedTrack)
        }
    }

    /**
     * Stops and releases the decoder, then the encoder, then the EGL surface, context and window
     * surface, and nulls each holder and state field. Calling it a second time would hit stop() on
     * an already released codec, which MediaCodec rejects with IllegalStateException.
     */
    fun releaseCodecs(
        selectedTrack: Int,
        decoder: MediaCodec,
        encoder: MediaCodec,
        eglContextHolder: EglContextHolder,
        textureState: TranscodeState,
    ) {
        extractor.unselectTrack(selectedTrack)

        decoder.stop()
        decoder.release()

        encoder.stop()
        encoder.release()

        // release EGL
        if (EGL14.eglGetCurrentContext() == eglContextHolder.context) {
            EGL14.eglMakeCurrent(
                eglContextHolder.display,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT,
            )
        }
        EGL14.eglDestroySurface(eglContextHolder.display, eglContextHolder.eglSurface)
        EGL14.eglDestroyContext(eglContextHolder.display, eglContextHolder.context)
        eglContextHolder.surface?.release()
        eglContextHolder.context = null
        eglContextHolder.eglSurface = null
        eglContextHolder.surface = null
        eglContextHolder.display = null

        // release texture
        textureState.surface?.release()
        // Of the three texture fields, only surface was released; inputSurface and decoderSurface
        // are just cleared.
        textureState.surface = null
        textureState.inputSurface = null
        textureState.decoderSurface = null

    }
}
