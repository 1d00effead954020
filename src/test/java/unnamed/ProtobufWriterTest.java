/*
 * Checks the bytes ProtobufWriter puts into a 64-byte array against the protobuf wire format.
 * Cases cover varints with zigzag and negative values, little-endian fixed-width numbers, and
 * length-prefixed nested messages whose size is computed once and cached on the message. Groups
 * are framed by start and end tags.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.util.HexFormat;
import org.junit.Test;

public class ProtobufWriterTest {
    private final ArrayByteOutput out = new ArrayByteOutput(new byte[64]);
    private final ProtobufWriter writer = new ProtobufWriter(out);
    private final Message nested = new Message() {};
    private int sizeCalls;
    /** Writes field 1 = 150 (08 96 01), 3 bytes. */
    private final MessageSchema schema = new MessageSchema() {
        @Override
        public int computeSize(Message message) {
            // Counts calls so a test can show that the size is computed only once.
            sizeCalls++;
            return 3;
        }

        @Override
        public void writeTo(MessageLite message, ProtobufWriter w) throws IOException {
            w.writeUInt32(1, 150);
        }
    };

    private String written() {
        // Shows, as lowercase hex, only the bytes up to the output's position.
        return HexFormat.of().formatHex(out.buffer, 0, out.position);
    }

    @Test
    public void varintsZigzagAndNegatives() throws IOException {
        writer.writeUInt32(1, 300);
        // Zigzag maps -1 to 1 and -2 to 3, keeping small negative numbers to one byte.
        writer.writeSInt32(2, -1);
        writer.writeSInt64(3, -2);
        writer.writeBool(4, true);
        // A uint32 of -1 goes out as its unsigned 32-bit value in five varint bytes, whereas the
        // int64 -1 below needs ten.
        writer.writeUInt32(5, -1);
        writer.writeInt64(6, -1);
        assertEquals("08ac02" + "1001" + "1803" + "2001" + "28ffffffff0f" + "30ffffffffffffffffff01", written());
    }

    @Test
    public void fixedValuesLittleEndian() throws IOException {
        writer.writeFixed32(1, 0x01020304);
        writer.writeSFixed64(2, 0x0102030405060708L);
        writer.writeFloat(3, 1f);
        writer.writeDouble(4, 1d);
        assertEquals("0d04030201" + "110807060504030201" + "1d0000803f" + "21000000000000f03f", written());
    }

    @Test
    public void nestedMessageHasLengthPrefixAndReusesCachedSize() throws IOException {
        writer.writeMessage(2, nested, schema);
        writer.writeMessage(2, nested, schema);
        // Tag 12 is field 2 with the length-delimited wire type, followed by the length 3 and the
        // schema's three bytes.
        assertEquals("1203089601" + "1203089601", written());
        // The second write reuses the size cached on the message.
        assertEquals(1, sizeCalls);
        assertEquals(3, nested.cachedSize);
    }

    @Test
    public void groupHasStartAndEndTags() throws IOException {
        writer.writeGroup(3, nested, schema);
        // The start-group tag 1b and end-group tag 1c of field 3 wrap the body, with no length
        // prefix.
        assertEquals("1b" + "089601" + "1c", written());
    }
}
