/*
 * Marker interface for message types such as KeyFormatProto.
 */
package unnamed;

public interface ProtoMessage {
}
