/*
 * Builds an animated GIF in memory. The constructor writes the header, a fixed global palette and
 * the loop extension. Each addFrame appends a graphic control extension, an image descriptor and
 * the LZW-compressed palette indices. writeTo copies the buffer and then the trailer to a stream.
 * Pixels reach the palette through paletteIndex, and SubBlockWriter packs the variable-width codes
 * into length-prefixed sub-blocks.
 */
package com.pelrivik.dynamic_model.ui.share_dynamic

import java.io.ByteArrayOutputStream
import java.io.OutputStream

/**
 * Writes an animated GIF that loops forever. Every frame has the size of the first one and is
 * reduced to one fixed palette of 6 red, 7 green and 6 blue levels (252 colours).
 */
class GifEncoder(private val width: Int, private val height: Int) {

    /**
     * Holds every byte except the trailer; writeTo adds 0x3B only to what it writes out, so the
     * buffer stays unchanged.
     */
    private val out = ByteArrayOutputStream()
    /**
     * Counted so that writeTo can refuse to write an animation with no frames.
     */
    private var frameCount = 0

    init {
        // Both sizes go into 16-bit fields, in the screen descriptor and in each frame's
        // descriptor.
        require(width in 1..0xFFFF && height in 1..0xFFFF)
        out.write("GIF89a".toByteArray(Charsets.US_ASCII))
        writeShort(width)
        writeShort(height)
        // Global colour table of 256 entries, 8 bits per channel.
        out.write(0xF7)
        // Background colour index 0, then pixel aspect ratio 0 for none.
        out.write(0)
        out.write(0)
        // paletteColor returns black for indices 252 to 255, which fills the table to 256 entries.
        for (index in 0 until 256) {
            val (r, g, b) = paletteColor(index)
            out.write(r)
            out.write(g)
            out.write(b)
        }
        // NETSCAPE2.0 application extension: loop count 0 repeats forever.
        out.write(byteArrayOf(0x21, 0xFF.toByte(), 11))
        out.write("NETSCAPE2.0".toByteArray(Charsets.US_ASCII))
        // A 3-byte sub-block: id 1, loop count 0 as a little-endian short, then the zero
        // terminator.
        out.write(byteArrayOf(3, 1, 0, 0, 0))
    }

    /** Adds a frame of ARGB pixels, row by row, shown for delayMillis (kept in hundredths). */
    fun addFrame(pixels: IntArray, delayMillis: Int) {
        // Every frame covers the whole screen, so it must hold exactly width × height pixels.
        require(pixels.size == width * height)
        // Graphic control extension with the frame's delay.
        out.write(byteArrayOf(0x21, 0xF9.toByte(), 4, 0))
        // GIF delays are in hundredths of a second. 250 ms becomes 25, and integer division drops
        // the remainder, so 105 ms becomes 10.
        writeShort((delayMillis / 10).coerceIn(0, 0xFFFF))
        // An unused transparent index, then the block terminator.
        out.write(0)
        out.write(0)
        // Image descriptor covering the whole screen, no local colour table.
        out.write(0x2C)
        writeShort(0)
        writeShort(0)
        writeShort(width)
        writeShort(height)
        // Packed field 0: no local colour table and not interlaced.
        out.write(0)
        // Each ARGB pixel becomes one byte, its palette index from 0 to 251.
        writeImageData(ByteArray(pixels.size) { paletteIndex(pixels[it]).toByte() })
        frameCount++
    }

    fun writeTo(stream: OutputStream) {
        // Throws IllegalStateException before any byte is written when no frame was added.
        check(frameCount > 0) { "a GIF needs at least one frame" }
        stream.write(out.toByteArray())
        stream.write(0x3B)
    }

    /**
     * GIF stores sizes and delays little-endian: 300 is written as 0x2C and then 0x01.
     */
    private fun writeShort(value: Int) {
        out.write(value and 0xFF)
        out.write(value shr 8 and 0xFF)
    }

    /** LZW with 8-bit symbols: clear code 256, end code 257, codes of 9 to 12 bits. */
    private fun writeImageData(indices: ByteArray) {
        // Minimum code size 8, from which the decoder derives clear code 256 and end code 257.
        out.write(8)
        val blocks = SubBlockWriter(out)
        val clearCode = 256
        val endCode = 257
        var codeSize = 9
        var nextCode = 258
        // Maps a prefix code plus the next byte, packed as prefix shl 8 or symbol, to the code of
        // that longer string. Prefixes stay below 4096 and symbols below 256, so no two keys
        // collide.
        val table = HashMap<Int, Int>()
        // A leading clear code starts the decoder with 9-bit codes and an empty table.
        blocks.writeCode(clearCode, codeSize)
        // indices[0] is read unchecked; addFrame's size check, with width and height of at least
        // 1, keeps the array non-empty.
        var prefix = indices[0].toInt() and 0xFF
        for (i in 1 until indices.size) {
            val symbol = indices[i].toInt() and 0xFF
            val key = prefix shl 8 or symbol
            val known = table[key]
            // The string extends a known entry, so matching continues with its code as the prefix.
            if (known != null) {
                prefix = known
                continue
            }
            // Emits the longest known string before adding it, extended by one byte, to the table.
            blocks.writeCode(prefix, codeSize)
            if (nextCode < 4096) {
                table[key] = nextCode
                // The decoder widens its codes once the table reaches the next power of two.
                if (nextCode == 1 shl codeSize && codeSize < 12) codeSize++
                nextCode++
            } else {
                // Once code 4095 is assigned, codeSize is already 12. A clear code at that width
                // resets both sides to 9 bits and an empty table.
                blocks.writeCode(clearCode, codeSize)
                table.clear()
                codeSize = 9
                nextCode = 258
            }
            // The byte that broke the match starts the next string.
            prefix = symbol
        }
        // The last pending string has not been written yet.
        blocks.writeCode(prefix, codeSize)
        // The decoder adds its last entry on reading that code, and may widen for the end code.
        if (nextCode == 1 shl codeSize && codeSize < 12) codeSize++
        blocks.writeCode(endCode, codeSize)
        blocks.finish()
    }

    /** Packs codes least significant bit first into sub-blocks of at most 255 bytes. */
    private class SubBlockWriter(private val out: ByteArrayOutputStream) {
        /**
         * A sub-block's length fits in one byte, so each one holds at most 255 bytes.
         */
        private val block = ByteArray(255)
        private var blockSize = 0
        private var bits = 0
        private var bitCount = 0

        fun writeCode(code: Int, size: Int) {
            // New codes go above the bits still pending. At most 7 pending bits plus a 12-bit code
            // fit easily in an Int.
            bits = bits or (code shl bitCount)
            bitCount += size
            while (bitCount >= 8) {
                writeByte(bits and 0xFF)
                bits = bits ushr 8
                bitCount -= 8
            }
        }

        /**
         * Pads the last partial byte with zero bits, writes the final block, then the zero-length
         * block that ends the image data.
         */
        fun finish() {
            if (bitCount > 0) writeByte(bits and 0xFF)
            flush()
            out.write(0)
        }

        private fun writeByte(value: Int) {
            block[blockSize++] = value.toByte()
            // A full block is written out at once, so the index never passes 254.
            if (blockSize == 255) flush()
        }

        private fun flush() {
            // Skipped when the block is empty, because a zero-length block would end the data
            // early.
            if (blockSize == 0) return
            out.write(blockSize)
            out.write(block, 0, blockSize)
            blockSize = 0
        }
    }

    companion object {
        private const val RED_LEVELS = 6
        private const val GREEN_LEVELS = 7
        private const val BLUE_LEVELS = 6

        /** The palette colour of an index; the indices past the 252 colours are black. */
        fun paletteColor(index: Int): Triple<Int, Int, Int> {
            // 6 × 7 × 6 = 252 real colours.
            if (index >= RED_LEVELS * GREEN_LEVELS * BLUE_LEVELS) return Triple(0, 0, 0)
            // Mixed radix with blue changing fastest. Index 100 gives red 100 / 42 = 2, green 100
            // / 6 % 7 = 2 and blue 100 % 6 = 4.
            val r = index / (GREEN_LEVELS * BLUE_LEVELS)
            val g = index / BLUE_LEVELS % GREEN_LEVELS
            val b = index % BLUE_LEVELS
            // Levels are spread evenly over 0 to 255. Red level 2 of 5 gives 102, green 2 of 6
            // gives 85, blue 4 of 5 gives 204.
            return Triple(r * 255 / (RED_LEVELS - 1), g * 255 / (GREEN_LEVELS - 1), b * 255 / (BLUE_LEVELS - 1))
        }

        /** The nearest palette colour of an ARGB pixel, channel by channel. */
        fun paletteIndex(argb: Int): Int {
            // Alpha is ignored, and each channel is rounded to the nearest level: red 200 gives
            // (200 × 5 + 127) / 255 = 4.
            val r = ((argb shr 16 and 0xFF) * (RED_LEVELS - 1) + 127) / 255
            val g = ((argb shr 8 and 0xFF) * (GREEN_LEVELS - 1) + 127) / 255
            val b = ((argb and 0xFF) * (BLUE_LEVELS - 1) + 127) / 255
            // The inverse of paletteColor: levels (4, 3, 2) give (4 × 7 + 3) × 6 + 2 = 188.
            return (r * GREEN_LEVELS + g) * BLUE_LEVELS + b
        }
    }
}
