package classfile.writer;

public class ByteVector {
    private static final int SORT_STRING_FORMAT = 1;

    public final int kind;
    public  int       length;
    public  byte[]    bytes;

    public ByteVector() {
        this.kind = 0;
        this.bytes = new byte[64];
    }

    public ByteVector(int initialSize) {
        this.kind = 0;
        this.bytes = new byte[initialSize];
    }

    public ByteVector(byte[] bytes, int length) {
        this.kind = SORT_STRING_FORMAT;
        this.bytes = bytes;
        this.length = length;
    }

    public ByteVector put12(int byteValue, int shortValue) {
        int length = this.length;
        if (length + 3 > bytes.length) {
            ensureCapacity(3);
        }
        byte[] data = this.bytes;
        data[length++] = (byte) byteValue;
        data[length++] = (byte) (shortValue >>> 8);
        data[length++] = (byte) shortValue;
        this.length = length;
        return this;
    }

    public ByteVector put11(int byteValue, int shortValue) {
        int length = this.length;
        if (length + 2 > bytes.length) {
            ensureCapacity(2);
        }
        byte[] data = this.bytes;
        data[length++] = (byte) byteValue;
        data[length++] = (byte) shortValue;
        this.length = length;
        return this;
    }

    public ByteVector putUTF8(final String string, final int from, final int to) {
        final int stringLength = string.length();
        // Modified UTF-8 length, counted on top of the chars already written
        int utfLength = from;
        for (int i = from; i < stringLength; ++i) {
            final char charValue = string.charAt(i);
            if (charValue >= '\u0001' && charValue <= '\u007F') {
                ++utfLength;
            } else if (charValue <= '\u07FF') {
                utfLength += 2;
            } else {
                utfLength += 3;
            }
        }
        if (utfLength > to) {
            throw new IllegalArgumentException();
        }
        final int currentLength = length;
        final int offset = currentLength - from - Short.BYTES;
        if (offset >= 0) {
            bytes[offset] = (byte) (utfLength >>> 8);
            bytes[offset + 1] = (byte) utfLength;
        }
        if (currentLength + utfLength - from > bytes.length) {
            ensureCapacity(utfLength - from);
        }
        int currentWriteIndex = length;
        for (int i = from; i < stringLength; ++i) {
            final char charValue = string.charAt(i);
            if (charValue >= '\u0001' && charValue <= '\u007F') {
                bytes[currentWriteIndex++] = (byte) charValue;
            } else if (charValue <= '\u07FF') {
                bytes[currentWriteIndex++] = (byte) (0xC0 | (charValue >> 6 & 0x1F));
                bytes[currentWriteIndex++] = (byte) (0x80 | (charValue & 0x3F));
            } else {
                bytes[currentWriteIndex++] = (byte) (0xE0 | (charValue >> 12 & 0xF));
                bytes[currentWriteIndex++] = (byte) (0x80 | (charValue >> 6 & 0x3F));
                bytes[currentWriteIndex++] = (byte) (0x80 | (charValue & 0x3F));
            }
        }
        length = currentWriteIndex;
        return this;
    }

    public ByteVector putByte(final int byteValue) {
        int length = this.length;
        if (length + 1 > bytes.length) {
            ensureCapacity(1);
        }
        bytes[length++] = (byte) byteValue;
        this.length = length;
        return this;
    }

    public ByteVector putByteArray(final byte[] data, final int offset, final int length) {
        if (this.length + length > bytes.length) {
            ensureCapacity(length);
        }
        if (data != null) {
            System.arraycopy(data, offset, bytes, this.length, length);
        }
        this.length += length;
        return this;
    }

    public ByteVector putShort(final int shortValue) {
        int length = this.length;
        if (length + 2 > bytes.length) {
            ensureCapacity(2);
        }
        byte[] data = this.bytes;
        data[length++] = (byte) (shortValue >>> 8);
        data[length++] = (byte) shortValue;
        this.length = length;
        return this;
    }

    public ByteVector put8(final long longValue) {
        int length = this.length;
        if (length + 8 > bytes.length) {
            ensureCapacity(8);
        }
        byte[] data = this.bytes;
        int firstInt = (int) (longValue >>> 32);
        data[length++] = (byte) (firstInt >>> 24);
        data[length++] = (byte) (firstInt >>> 16);
        data[length++] = (byte) (firstInt >>> 8);
        data[length++] = (byte) firstInt;
        int secondInt = (int) longValue;
        data[length++] = (byte) (secondInt >>> 24);
        data[length++] = (byte) (secondInt >>> 16);
        data[length++] = (byte) (secondInt >>> 8);
        data[length++] = (byte) secondInt;
        this.length = length;
        return this;
    }

    public ByteVector putInt(final int byteValue) {
        int length = this.length;
        if (length + 4 > bytes.length) {
            ensureCapacity(4);
        }
        byte[] data = this.bytes;
        data[length++] = (byte) (byteValue >>> 24);
        data[length++] = (byte) (byteValue >>> 16);
        data[length++] = (byte) (byteValue >>> 8);
        data[length++] = (byte) byteValue;
        this.length = length;
        return this;
    }

    public void ensureCapacity(final int maxSize) {
        int newLength = this.bytes.length * 2;
        if (newLength < this.length + maxSize) {
            newLength = this.length + maxSize;
        }
        byte[] newData = new byte[newLength];
        System.arraycopy(this.bytes, 0, newData, 0, this.length);
        this.bytes = newData;
    }

    @Override
    public String toString() {
        switch (kind) {
            case SORT_STRING_FORMAT:
                int numFrames = bytes[length];
                final StringBuffer stringBuffer = new StringBuffer(numFrames * 2);
                for (int i = 0; i < numFrames; i++) {
                    char c = (char) (bytes[length + i * 2 + 1]);
                    switch (c) {
                        case 0x01:
                            c = '.';
                            break;
                        case 0x02:
                            c = '*';
                            break;
                        case 0x03:
                            stringBuffer.append(bytes[length + i * 2 + 2]);
                            c = ';';
                            break;
                        default:
                            c = '_';
                            break;
                        case 0x00:
                            c = '[';
                            break;
                    }
                    stringBuffer.append(c);
                }
                return stringBuffer.toString();
        }
        return super.toString();
    }
}
