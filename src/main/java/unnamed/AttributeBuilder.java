/*
 * Builds AttributeMessage values from a copy of its DEFAULT_INSTANCE.
 */
package unnamed;

public final class AttributeBuilder extends AbstractMessageBuilder<AttributeMessage, AttributeBuilder> {

    public AttributeBuilder() {
        super(AttributeMessage.DEFAULT_INSTANCE);
    }
}
