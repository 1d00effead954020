/*
 * A number counts as defined when EnumLookup.forNumber returns non-null.
 */
package unnamed;

public final class EnumNumberValidator implements EnumVerifier {

    public static final EnumVerifier INSTANCE = new EnumNumberValidator();

    @Override
    public final boolean isDefined(int number) {
        return EnumLookup.forNumber(number) != null;
    }
}
