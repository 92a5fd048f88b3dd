/*
 * Parsed delivered message, built by PacketParser once at least 9 body bytes follow the head. Its
 * content is the rest of the packet as UTF-8, and the type byte is read signed, so 0x80 arrives as
 * -128.
 */
package cn.jpush.protocol.common.packet;

/**
 * A message the push server delivers (type 3): message type (1 byte), message id (8), content.
 */
public class MessageResponsePacket extends Packet {
	private final int messageType;
	private final long messageId;
	private final String content;

	public MessageResponsePacket(Head head, int messageType, long messageId, String content) {
		super(3, head);
		this.messageType = messageType;
		this.messageId = messageId;
		this.content = content;
	}

	public int getMessageType() {
		return messageType;
	}

	public long getMessageId() {
		return messageId;
	}

	public String getContent() {
		return content;
	}
}
