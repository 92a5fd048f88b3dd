/*
 * Outgoing report whose head carries the message id as its request id; the body order differs from
 * the constructor's: id, status, flag, then content.
 */
package cn.jpush.protocol.common.packet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Tells the push server what became of a dispatched message (type 20): message id, status, content, flag.
 */
public class MsgDispatchReq extends Packet {
	private final long messageId;
	private final int status;
	private final String content;
	private final int flag;

	public MsgDispatchReq(long messageId, int sid, int status, String content, int flag) {
		super(20, new Head(messageId, sid));
		this.messageId = messageId;
		this.status = status;
		this.content = content;
		this.flag = flag;
	}

	@Override
	protected void writeBody(DataOutputStream out) throws IOException {
		out.writeLong(messageId);
		out.writeInt(status);
		out.writeInt(flag);
		// writeUTF adds a 2-byte length, so content "ok" makes a 20-byte body and a 40-byte
		// packet; null content is sent as empty.
		out.writeUTF(content == null ? "" : content);
	}
}
