/*
 * Builds annotation bytes for a class-file writer: each AnnotationWriter appends element values
 * into a ByteVector, counts them in size, and patches that count into a reserved two-byte slot
 * through updateLength. Writers form chains through next; both output methods walk a chain once to
 * count it, patch counts and build reverse links through prev, then follow prev to copy each
 * writer's bytes, so output comes in the reverse of next order. Array values share the parent's
 * buffer through a child writer whose count slot sits in that buffer.
 */
package classfile.writer;

public final class AnnotationWriter {
    /**
     * Offset within lengthHolder of the two-byte, big-endian value-count slot that updateLength
     * fills.
     */
    public final int        lengthOffset;
    /**
     * Bytes of this annotation; a writer returned by visitArrayValue shares its parent's vector,
     * so both append to one buffer.
     */
    public final ByteVector data;
    /**
     * When true, each value is preceded by the UTF8 index of its accessFlags string; array element
     * writers are built with false and write bare values.
     */
    public final boolean visible;
    /**
     * Vector holding the count slot; when null, updateLength does nothing.
     */
    public final ByteVector lengthHolder;
    /**
     * Number of values visited so far, which becomes the patched count.
     */
    public       int size;
    public AnnotationWriter next;
    /**
     * Reverse link, rebuilt on every call of putAnnotations or writeAnnotationArray, pointing to
     * the writer before this one in the next chain.
     */
    public AnnotationWriter prev;
    public final ConstantPool constantPool;
    
    public AnnotationWriter(final ConstantPool constantPool, final boolean visible, final ByteVector data,
                     final ByteVector lengthHolder, final int lengthOffset) {
        this.constantPool = constantPool;
        this.visible = visible;
        this.data = data;
        this.lengthHolder = lengthHolder;
        this.lengthOffset = lengthOffset;
    }

    // Writes the target info of a type reference, followed by its type path (or an empty one).
    public static void writeFrameType(final int typeRef, final ByteVector typePath, final ByteVector output) {
        // The top byte of typeRef selects how many of its bytes form the target info.
        final int sort = typeRef >>> 24;
        switch (sort) {
            // These sorts keep their top two bytes: typeRef >>> 16 leaves them in the low 16 bits
            // that putShort writes.
            case 0x00:
            case 0x01:
            case 0x16:
                output.putShort(typeRef >>> 16);
                break;
            // These sorts write the sort byte alone.
            case 0x13:
            case 0x14:
            case 0x15:
                output.putByte(sort);
                break;
            // These sorts copy all four bytes of typeRef.
            case 0x47:
            case 0x48:
            case 0x49:
            case 0x4a:
            case 0x4b:
                output.putInt(typeRef);
                break;
            // Other sorts write the sort byte plus bits 8 to 23 as a short; typeRef 0x10000100
            // gives bytes 0x10, 0x00, 0x01.
            default:
                output.put12(sort, (typeRef & 0x00fffF00) >> 8);
                break;
        }
        // A null path is written as a single zero step count.
        if (typePath == null) {
            output.putByte(0);
        } else {
            // The byte at the path's start holds its step count n, and each step is two bytes; n
            // = 2 copies 5 bytes.
            final int length = typePath.bytes[0] * 2 + 1;
            output.putByteArray(typePath.bytes, 0, length);
        }
    }

    /**
     * Writes the chains at indexes annotableParameterCount up to the array end as one block: a
     * four-byte length, a one-byte entry count, then per entry a two-byte annotation count and the
     * chain's bytes. A null entry writes a count of zero and no bytes.
     */
    public static void writeAnnotationArray(final AnnotationWriter[] annotationWriters, final int annotableParameterCount, final
    ByteVector output) {
        // The length counts the entry-count byte plus two count bytes per entry, then every
        // chain's data; three slots with annotableParameterCount 1 start at 1 + 2 * 2 = 5.
        int dataSize = 1 + 2 * (annotationWriters.length - annotableParameterCount);
        for (int i = annotableParameterCount; i < annotationWriters.length; ++i) {
            dataSize += annotationWriters[i] == null ? 0 : annotationWriters[i].computeSize();
        }
        output.putInt(dataSize);
        output.putByte(annotationWriters.length - annotableParameterCount);
        for (int i = annotableParameterCount; i < annotationWriters.length; ++i) {
            AnnotationWriter annotationWriter = annotationWriters[i];
            AnnotationWriter firstAnnotation = null;
            int numAnnotations = 0;
            // First pass counts the chain, patches each writer's value count and links each writer
            // back to its predecessor through prev.
            while (annotationWriter != null) {
                numAnnotations++;
                annotationWriter.updateLength();
                annotationWriter.prev = firstAnnotation;
                firstAnnotation = annotationWriter;
                annotationWriter = annotationWriter.next;
            }
            output.putShort(numAnnotations);
            // Second pass starts at the last writer reached and follows prev, emitting bytes in
            // the reverse of next order.
            annotationWriter = firstAnnotation;
            while (annotationWriter != null) {
                output.putByteArray(annotationWriter.data.bytes, 0, annotationWriter.data.length);
                annotationWriter = annotationWriter.prev;
            }
        }
    }

    /**
     * Sums data lengths along the next chain from this writer; the length and count headers added
     * by the output methods are not included.
     */
    public int computeSize() {
        int size = 0;
        AnnotationWriter annotation = this;
        while (annotation != null) {
            size += annotation.data.length;
            annotation = annotation.next;
        }
        return size;
    }

    public void putAnnotations(final ByteVector output) {
        // Starts at 2 so the length covers the count short; two writers of 7 and 9 bytes give 18.
        int size = 2;
        int numAnnotations = 0;
        AnnotationWriter annotation = this;
        AnnotationWriter firstAnnotation = null;
        while (annotation != null) {
            numAnnotations++;
            size += annotation.data.length;
            // Counts are patched before any bytes are copied, so the copied data already holds
            // final value counts.
            annotation.updateLength();
            annotation.prev = firstAnnotation;
            firstAnnotation = annotation;
            annotation = annotation.next;
        }
        output.putInt(size);
        output.putShort(numAnnotations);
        annotation = firstAnnotation;
        while (annotation != null) {
            output.putByteArray(annotation.data.bytes, 0, annotation.data.length);
            annotation = annotation.prev;
        }
    }

    /**
     * Appends one element value: an optional name index, then a one-character tag and a two-byte
     * pool index, or for primitive arrays a '[' tag with the length and one tagged entry per
     * element.
     */
    public void visitValue(final String accessFlags, final Object signatureIndex) {
        // Counted first so updateLength later patches the number of values added.
        ++size;
        if (visible) {
            data.putShort(constantPool.utf8Index(accessFlags));
        }
        // Byte, Boolean, Character and Short all go through integerEntry and differ only in tag; a
        // Boolean becomes 1 or 0 first.
        if (signatureIndex instanceof String) {
            data.put12('s', constantPool.utf8Index((String) signatureIndex));
        } else if (signatureIndex instanceof Byte) {
            data.put12('B', constantPool.integerEntry(((Byte) signatureIndex).byteValue()).index);
        } else if (signatureIndex instanceof Boolean) {
            final int v = ((Boolean) signatureIndex).booleanValue() ? 1 : 0;
            data.put12('Z', constantPool.integerEntry(v).index);
        } else if (signatureIndex instanceof Character) {
            data.put12('C', constantPool.integerEntry(((Character) signatureIndex).charValue()).index);
        } else if (signatureIndex instanceof Short) {
            data.put12('S', constantPool.integerEntry(((Short) signatureIndex).shortValue()).index);
        } else if (signatureIndex instanceof EnumConstant) {
            data.put12('c', constantPool.utf8Index(((EnumConstant) signatureIndex).descriptor()));
        } else if (signatureIndex instanceof byte[]) {
            // Each primitive array writes '[' and its length, then a tag and pool index per
            // element; int[]{7, 9} adds 3 + 3 + 3 = 9 bytes.
            final byte[] valueArray = (byte[]) signatureIndex;
            data.put12('[', valueArray.length);
            for (int i = 0; i < valueArray.length; ++i) {
                data.put12('B', constantPool.integerEntry(valueArray[i]).index);
            }
        } else if (signatureIndex instanceof boolean[]) {
            final boolean[] valueArray2 = (boolean[]) signatureIndex;
            data.put12('[', valueArray2.length);
            for (int i = 0; i < valueArray2.length; ++i) {
                data.put12('Z', constantPool.integerEntry(valueArray2[i] ? 1 : 0).index);
            }
        } else if (signatureIndex instanceof short[]) {
            final short[] valueArray3 = (short[]) signatureIndex;
            data.put12('[', valueArray3.length);
            for (int i = 0; i < valueArray3.length; ++i) {
                data.put12('S', constantPool.integerEntry(valueArray3[i]).index);
            }
        } else if (signatureIndex instanceof char[]) {
            final char[] valueArray4 = (char[]) signatureIndex;
            data.put12('[', valueArray4.length);
            for (int i = 0; i < valueArray4.length; ++i) {
                data.put12('C', constantPool.integerEntry(valueArray4[i]).index);
            }
        } else if (signatureIndex instanceof int[]) {
            final int[] valueArray5 = (int[]) signatureIndex;
            data.put12('[', valueArray5.length);
            for (int i = 0; i < valueArray5.length; ++i) {
                data.put12('I', constantPool.integerEntry(valueArray5[i]).index);
            }
        } else if (signatureIndex instanceof long[]) {
            final long[] valueArray6 = (long[]) signatureIndex;
            data.put12('[', valueArray6.length);
            for (int i = 0; i < valueArray6.length; ++i) {
                data.put12('J', constantPool.longEntry(valueArray6[i]).index);
            }
        } else if (signatureIndex instanceof float[]) {
            final float[] valueArray7 = (float[]) signatureIndex;
            data.put12('[', valueArray7.length);
            for (int i = 0; i < valueArray7.length; ++i) {
                data.put12('F', constantPool.floatEntry(valueArray7[i]).index);
            }
        } else if (signatureIndex instanceof double[]) {
            final double[] valueArray8 = (double[]) signatureIndex;
            data.put12('[', valueArray8.length);
            for (int i = 0; i < valueArray8.length; ++i) {
                data.put12('D', constantPool.doubleEntry(valueArray8[i]).index);
            }
        } else {
            // Other values go through constantOf, whose type index picks the tag by position in
            // the string: 3 gives 'I', 1 gives 's', 0 or 2 give '.', and an index past 8 makes
            // charAt throw.
            final ConstantEntry item = constantPool.constantOf(signatureIndex);
            data.put12(".s.IFJDCS".charAt(item.typeIndex), item.index);
        }
    }

    public AnnotationWriter visitArrayValue(final String accessFlags) {
        ++size;
        if (visible) {
            data.putShort(constantPool.utf8Index(accessFlags));
        }
        // Reserves the element count as zero right after the '[' tag.
        data.put12('[', 0);
        // The child appends into this same buffer without names, and its count slot is the two
        // bytes just reserved; all its elements must be visited before this writer adds another
        // value, or the bytes would interleave.
        return new AnnotationWriter(constantPool, false, data, data, data.length - 2);
    }

    // Patches the number of written values into the holder at the reserved offset.
    public void updateLength() {
        if (lengthHolder != null) {
            // High byte then low byte; a size of 300 writes 0x01 and 0x2C.
            lengthHolder.bytes[lengthOffset] = (byte) (size >>> 8);
            lengthHolder.bytes[lengthOffset + 1] = (byte) size;
        }
    }


}
