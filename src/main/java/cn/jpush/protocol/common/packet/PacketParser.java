/*
 * Turns one received byte array into a Packet, choosing the subclass by type and falling back to a
 * plain Packet when the body is too short.
 */
package cn.jpush.protocol.common.packet;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

/**
 * Reads the packets the push server sends (see {@link Packet} for their layout).
 */
public final class PacketParser {
	static final Charset UTF_8 = Charset.forName("UTF-8");

	private PacketParser() {
	}

	static String rest(ByteBuffer in) {
		// Works because wrap gives an array at offset 0, so the buffer's position indexes the
		// array directly.
		return new String(in.array(), in.position(), in.remaining(), UTF_8);
	}

	/** the packet, or null when the bytes are no packet of this connection (raw IM data, 100, among them). */
	public static Packet parse(byte[] data) {
		if (data == null || data.length < Packet.HEAD_LENGTH) {
			return null;
		}
		ByteBuffer in = ByteBuffer.wrap(data);
		int length = in.getShort() & 0xFFFF;
		in.get();
		int type = in.get() & 0xFF;
		Packet.Head head = new Packet.Head(in.getLong(), in.getInt());
		int errorCode = in.getInt();
		// The array must hold exactly one packet: a length field that differs from its size gives
		// null, as does type 100.
		if (length != data.length || type == 100) {
			return null;
		}
		Packet packet;
		// A nonzero error code wins over the type, and the body becomes the error message.
		if (errorCode != 0) {
			packet = new Packet(type, head);
			packet.errorCode = errorCode;
			packet.errorMessage = rest(in);
		} else if (type == 3 && in.remaining() >= 9) {
			packet = new MessageResponsePacket(head, in.get(), in.getLong(), rest(in));
		} else if (type == 19 && in.remaining() >= 1) {
			packet = new ControlPacket(head, in.get());
		} else if (type == 25 && in.remaining() >= 8) {
			packet = new ControlResponsePacket(head, in.getLong(), rest(in));
		} else {
			packet = new Packet(type, head);
		}
		return packet;
	}
}
