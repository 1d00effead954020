package unnamed;

/** A protobuf message as ProtobufWriter and MessageSchema take it. */
public interface MessageLite {
}
