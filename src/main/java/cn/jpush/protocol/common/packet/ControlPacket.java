/*
 * Parsed control packet holding its action; PacketParser reads the action byte signed, so values
 * above 127 arrive negative.
 */
package cn.jpush.protocol.common.packet;

/**
 * A control packet of the push server (type 19): its action (1 byte), 2 being the heartbeat's reply.
 */
public class ControlPacket extends Packet {
	private final int action;

	public ControlPacket(Head head, int action) {
		super(19, head);
		this.action = action;
	}

	public int getAction() {
		return action;
	}
}
