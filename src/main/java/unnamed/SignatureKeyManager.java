/*
 * Generates EC key pairs from a KeyFormatProto through the platform's KeyPairGenerator.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.spec.ECGenParameterSpec;

public final class SignatureKeyManager {
    /**
     * A new EC key pair on the format's curve; an unknown curve throws
     * InvalidAlgorithmParameterException.
     */
    public static KeyPair createKey(KeyFormatProto format) throws InvalidAlgorithmParameterException {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec(format.curve));
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            // NoSuchAlgorithmException is rethrown unchecked as IllegalStateException, so callers
            // only declare the bad-curve failure.
            throw new IllegalStateException(e);
        }
    }
}
