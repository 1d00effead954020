package unnamed;

/** Says whether a number is one of an enum's. */
public interface EnumVerifier {
    boolean isDefined(int number);
}
