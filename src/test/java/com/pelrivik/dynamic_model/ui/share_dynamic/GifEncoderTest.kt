/*
 * Encodes three frames with GifEncoder and decodes them with the JDK's ImageIO GIF reader to check
 * their order and colours. The frames are a solid red one, one split into a blue left half and a
 * white right half, and a noisy one. The noisy frame is compared pixel by pixel with the encoder's
 * own palette mapping.
 */
package com.pelrivik.dynamic_model.ui.share_dynamic

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Test

class GifEncoderTest {

    private fun decodeFrames(bytes: ByteArray): List<java.awt.image.BufferedImage> {
        val reader = ImageIO.getImageReadersByFormatName("gif").next()
        reader.input = ImageIO.createImageInputStream(ByteArrayInputStream(bytes))
        // getNumImages(true) reads the whole stream to count its frames, which are then read in
        // order.
        return (0 until reader.getNumImages(true)).map { reader.read(it) }
    }

    @Test
    fun framesComeBackInOrderWithTheirColours() {
        val width = 100
        val height = 80
        // A noisy frame fills the LZW table past 4096 codes, so the table is cleared on the way.
        val noise = IntArray(width * height) { i -> 0xFF000000.toInt() or ((i * 2654435761L).toInt() and 0xFFFFFF) }
        val red = IntArray(width * height) { 0xFFFF0000.toInt() }
        val split = IntArray(width * height) { i -> if (i % width < width / 2) 0xFF0000FF.toInt() else 0xFFFFFFFF.toInt() }

        val encoder = GifEncoder(width, height)
        encoder.addFrame(red, 500)
        encoder.addFrame(split, 500)
        encoder.addFrame(noise, 500)
        val bytes = ByteArrayOutputStream().also { encoder.writeTo(it) }.toByteArray()

        val frames = decodeFrames(bytes)
        assertEquals(3, frames.size)
        // Alpha is masked off. (7, 9) is red; (3, 20) lies in the left 50 columns and is blue;
        // (85, 20) lies in the right half and is white.
        assertEquals(0xFF0000, frames[0].getRGB(7, 9) and 0xFFFFFF)
        assertEquals(0x0000FF, frames[1].getRGB(3, 20) and 0xFFFFFF)
        assertEquals(0xFFFFFF, frames[1].getRGB(85, 20) and 0xFFFFFF)
        // Every pixel of the noisy frame comes back as its nearest palette colour.
        for (i in noise.indices) {
            val (r, g, b) = GifEncoder.paletteColor(GifEncoder.paletteIndex(noise[i]))
            // Pixel i sits at column i % width and row i / width, so i 250 is at (50, 2); the
            // expected colour is its palette entry, not its original value.
            assertEquals("pixel $i", (r shl 16) or (g shl 8) or b, frames[2].getRGB(i % width, i / width) and 0xFFFFFF)
        }
    }
}
