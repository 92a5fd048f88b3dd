/*
 * Parsed server command: PacketParser reads its 8-byte id and decodes the remaining bytes as UTF-8
 * content.
 */
package cn.jpush.protocol.common.packet;

/**
 * A command of the push server (type 25): its id (8 bytes), then its JSON content.
 */
public class ControlResponsePacket extends Packet {
	private final long messageId;
	private final String content;

	public ControlResponsePacket(Head head, long messageId, String content) {
		super(25, head);
		this.messageId = messageId;
		this.content = content;
	}

	public long getMessageId() {
		return messageId;
	}

	public String getContent() {
		return content;
	}
}
