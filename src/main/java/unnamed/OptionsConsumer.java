/*
 * Applies an owner's options to any object it is given, which must be an OptionsTarget.
 */
package unnamed;

public final class OptionsConsumer implements ObjectConsumer {
    public final OptionsHolder owner;

    public OptionsConsumer(OptionsHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object object) {
        // Any other object type throws ClassCastException here.
        OptionsTarget options = (OptionsTarget)object;
        // Read for its class-initialization side effect
        int dummy = OptionsDefaults.value;
        // Reads owner.options at each call, not at construction.
        options.applyOptions(this.owner.options);
    }
}
