/*
 * Parses key protos by casting them to KeyFormatProto and passing them to
 * SignatureKeyManager.createKey; any other message type makes the cast throw.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;

public final class SignatureKeyFactory extends ProtoKeyFactory {
    public SignatureKeyFactory(Class clazz) {
        super(clazz);
    }

    @Override
    public final Object parseKey(ProtoMessage keyProto) throws InvalidAlgorithmParameterException {
        return SignatureKeyManager.createKey((KeyFormatProto) keyProto);
    }
}
