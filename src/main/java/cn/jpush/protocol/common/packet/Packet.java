/*
 * Base of every packet on the push connection. Outgoing subclasses supply writeBody, and toBytes
 * frames it behind the head; incoming packets are built by PacketParser from the same layout, with
 * errorCode and errorMessage set only for error replies.
 */
package cn.jpush.protocol.common.packet;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * A packet of the push connection. Every packet starts with a 20-byte head: its length (2 bytes), version
 * (1), type (1), request id (8), session id (4) and error code (4); the body follows, or the error message.
 */
public class Packet {
	public static final int HEAD_LENGTH = 20;
	private final int type;
	private final Head head;
	public int errorCode;
	public String errorMessage;

	public Packet(int type, Head head) {
		this.type = type;
		this.head = head;
	}

	public int getType() {
		return type;
	}

	public Head getHead() {
		return head;
	}

	/** the body of a packet this client sends. */
	protected void writeBody(DataOutputStream out) throws IOException {
	}

	public byte[] toBytes() {
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// The body is written first because the head's length field needs its size; a subclass
			// that writes nothing gives a 20-byte packet.
			writeBody(new DataOutputStream(body));
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// The length covers head and body; writeShort keeps only the low 16 bits, so totals
			// above 65535 wrap.
			out.writeShort(HEAD_LENGTH + body.size());
			// The version byte is always 1.
			out.writeByte(1);
			out.writeByte(type);
			out.writeLong(head.getRid());
			out.writeInt(head.getSid());
			// errorCode goes into the head, but errorMessage is not written by toBytes.
			out.writeInt(errorCode);
			body.writeTo(out);
			return bytes.toByteArray();
		} catch (IOException e) {
			// An IOException here, such as writeUTF on text over 65535 bytes, comes out unchecked.
			throw new IllegalStateException(e);
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{type=" + type + ", rid=" + head.getRid() + ", sid=" + head.getSid()
				+ ", errorCode=" + errorCode + "}";
	}

	public static final class Head {
		private final long rid;
		private final int sid;

		public Head(long rid, int sid) {
			this.rid = rid;
			this.sid = sid;
		}

		public long getRid() {
			return rid;
		}

		public int getSid() {
			return sid;
		}
	}
}
