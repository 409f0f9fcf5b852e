/*
 * Abstract fluent builder: the setters return the builder so calls chain before build.
 */
package unnamed;

public abstract class ConfigBuilder {
    public abstract ConfigBuilder setName(String name);
    public abstract ConfigBuilder setEnabled(boolean enabled);
    public abstract ConfigBuilder setVisible(boolean visible);

    public abstract BuiltConfig build();
}
