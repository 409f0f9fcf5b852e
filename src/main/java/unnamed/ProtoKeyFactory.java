/*
 * Base for parsers tied to one class; subclasses turn a ProtoMessage into a key, throwing
 * InvalidAlgorithmParameterException on bad parameters.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;

public abstract class ProtoKeyFactory {
    public final Class clazz;

    public ProtoKeyFactory(Class clazz) {
        this.clazz = clazz;
    }

    public abstract Object parseKey(ProtoMessage keyProto) throws InvalidAlgorithmParameterException;
}
