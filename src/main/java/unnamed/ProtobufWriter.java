/*
 * Encodes typed fields in the protobuf wire format into an ArrayByteOutput. Each method first
 * writes a varint tag made of the field number shifted left three bits, ORed with the wire type,
 * and then writes the value. The constructor links the output back to this writer. Through that
 * link, a schema writing a nested message or group emits its fields through the same writer and
 * buffer.
 */
package unnamed;

import java.io.IOException;

public final class ProtobufWriter {
    public final ByteOutput output;

    /**
     * Create a new {@link ProtobufWriter} using the given {@link ByteOutput} for output.
     *
     * @param output the sink of the encoded bytes.
     */
    public ProtobufWriter(ByteOutput output) {
        Preconditions.checkNotNull(output, "output");
        this.output = output;
        // writeMessage and writeGroup hand output.writer to the schema, so nested fields go
        // through this writer. Those calls rely on this back link.
        output.writer = this;
    }

    public final void writeFixed32(int fieldNumber, int value) throws IOException {
        ArrayByteOutput out = (ArrayByteOutput) output;
        // Wire type 5 marks a fixed 4-byte value. For field 3, the tag is 3 << 3 | 5 = 29.
        out.writeVarint32(fieldNumber << 3 | 5);
        out.writeFixed32(value);
    }

    public final void writeUInt64(int fieldNumber, long value) throws IOException {
        ArrayByteOutput out = (ArrayByteOutput) output;
        out.writeVarint32(fieldNumber << 3);
        out.writeVarint64(value);
    }

    public final void writeFixed64(int fieldNumber, long value) throws IOException {
        ArrayByteOutput out = (ArrayByteOutput) output;
        // Wire type 1 marks a fixed 8-byte value that follows the tag.
        out.writeVarint32(fieldNumber << 3 | 1);
        out.writeFixed64(value);
    }

    public final void writeFloat(int fieldNumber, float value) throws IOException {
        // The raw IEEE bits are sent unchanged, so NaN payloads are kept as they are.
        int bits = Float.floatToRawIntBits(value);
        ArrayByteOutput out = (ArrayByteOutput) output;
        out.writeVarint32(fieldNumber << 3 | 5);
        out.writeFixed32(bits);
    }

    public final void writeDouble(int fieldNumber, double value) throws IOException {
        long bits = Double.doubleToRawLongBits(value);
        ArrayByteOutput out = (ArrayByteOutput) output;
        out.writeVarint32(fieldNumber << 3 | 1);
        out.writeFixed64(bits);
    }

    public final void writeInt64(int fieldNumber, long value) throws IOException {
        ArrayByteOutput out = (ArrayByteOutput) output;
        out.writeVarint32(fieldNumber << 3);
        out.writeVarint64(value);
    }

    public final void writeSFixed64(int fieldNumber, long value) throws IOException {
        ArrayByteOutput out = (ArrayByteOutput) output;
        out.writeVarint32(fieldNumber << 3 | 1);
        out.writeFixed64(value);
    }

    public final void writeSFixed32(int fieldNumber, int value) throws IOException {
        ArrayByteOutput out = (ArrayByteOutput) output;
        out.writeVarint32(fieldNumber << 3 | 5);
        out.writeFixed32(value);
    }

    public final void writeBool(int fieldNumber, boolean value) throws IOException {
        int v = value ? 1 : 0;
        ArrayByteOutput out = (ArrayByteOutput) output;
        out.writeVarint32(fieldNumber << 3);
        // Wire type 0 is a varint, and 0 or 1 fits in a single varint byte, so one raw byte is
        // enough.
        out.writeByte((byte) v);
    }

    public final void writeUInt32(int fieldNumber, int value) throws IOException {
        ArrayByteOutput out = (ArrayByteOutput) output;
        out.writeVarint32(fieldNumber << 3);
        out.writeVarint32(value);
    }

    public final void writeSInt32(int fieldNumber, int value) throws IOException {
        ArrayByteOutput out = (ArrayByteOutput) output;
        out.writeVarint32(fieldNumber << 3);
        // ZigZag encoding maps small negatives to small unsigned values: -1 becomes 1, 1 becomes 2
        // and -2 becomes 3. This keeps the varint short.
        out.writeVarint32((value << 1) ^ (value >> 31));
    }

    public final void writeSInt64(int fieldNumber, long value) throws IOException {
        ArrayByteOutput out = (ArrayByteOutput) output;
        out.writeVarint32(fieldNumber << 3);
        // This is the 64-bit ZigZag form, where the arithmetic shift by 63 yields all ones for
        // negatives and zero otherwise.
        out.writeVarint64((value << 1) ^ (value >> 63));
    }

    public final void writeMessage(int fieldNumber, Object value, MessageSchema schema) throws IOException {
        MessageLite message = (MessageLite) value;
        ArrayByteOutput out = (ArrayByteOutput) output;
        // Wire type 2 is length-delimited, so the byte length of the body must be written before
        // the body.
        out.writeVarint32(fieldNumber << 3 | 2);
        Message msg = (Message) message;
        int size = msg.cachedSize;
        // A cachedSize of -1 means the size has not been computed yet. Storing the result lets
        // later writes of the same message skip the size pass.
        if (size == -1) {
            size = schema.computeSize(msg);
            msg.cachedSize = size;
        }
        out.writeVarint32(size);
        schema.writeTo(message, out.writer);
    }

    public final void writeGroup(int fieldNumber, Object value, MessageSchema schema) throws IOException {
        MessageLite message = (MessageLite) value;
        ArrayByteOutput out = (ArrayByteOutput) output;
        // Groups carry no length. The body sits between a start tag of wire type 3 and an end tag
        // of wire type 4 with the same field number.
        out.writeVarint32(fieldNumber << 3 | 3);
        schema.writeTo(message, output.writer);
        out.writeVarint32(fieldNumber << 3 | 4);
    }
}
