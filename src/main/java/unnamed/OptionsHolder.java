/*
 * Mutable holder of one options object of any type.
 */
package unnamed;

public class OptionsHolder {
    public Object options;

    public OptionsHolder(Object options) {
        this.options = options;
    }
}
