package unnamed;

/** Sink of encoded bytes. */
public abstract class ByteOutput {
    /** The ProtobufWriter over this output, so nested messages are written through it. */
    public ProtobufWriter writer;
}
