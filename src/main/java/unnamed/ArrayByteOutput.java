package unnamed;

/**
 * Writes into a fixed byte array from position 0; position is the count written. Varints carry 7
 * bits a byte, low group first, with the high bit set on every byte but the last; fixed values are
 * little-endian.
 */
public final class ArrayByteOutput extends ByteOutput {
    public final byte[] buffer;
    public int position;

    public ArrayByteOutput(byte[] buffer) {
        this.buffer = buffer;
    }

    public void writeByte(byte value) {
        buffer[position++] = value;
    }

    /** value as unsigned, so a negative int takes 5 bytes. */
    public void writeVarint32(int value) {
        while ((value & ~0x7F) != 0) {
            buffer[position++] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buffer[position++] = (byte) value;
    }

    /** value as unsigned, so a negative long takes 10 bytes. */
    public void writeVarint64(long value) {
        while ((value & ~0x7FL) != 0) {
            buffer[position++] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buffer[position++] = (byte) value;
    }

    public void writeFixed32(int value) {
        for (int i = 0; i < 4; i++) {
            buffer[position++] = (byte) (value >> (8 * i));
        }
    }

    public void writeFixed64(long value) {
        for (int i = 0; i < 8; i++) {
            buffer[position++] = (byte) (value >> (8 * i));
        }
    }
}
