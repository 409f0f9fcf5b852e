/*
 * SignatureKeyManager passes the curve name unchanged into ECGenParameterSpec.
 */
package unnamed;

/**
 * The format of an ECDSA signing key: the name of its curve, e.g. "secp256r1".
 */
public final class KeyFormatProto implements ProtoMessage {
    public final String curve;

    public KeyFormatProto(String curve) {
        this.curve = curve;
    }
}
