package unnamed;

import java.io.IOException;

/** Knows one message type's fields: their encoded size and how to write them. */
public interface MessageSchema {
    int computeSize(Message message);

    void writeTo(MessageLite message, ProtobufWriter writer) throws IOException;
}
