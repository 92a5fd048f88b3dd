/*
 * Outgoing tag-and-alias request; the head's session id is always 0.
 */
package cn.jpush.protocol.im.request;

import cn.jpush.protocol.common.packet.Packet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Asks the push server to set the app's tags and alias (type 10): the package, then the JSON of both.
 */
public class TagAliasRequest extends Packet {
	private final String packageName;
	private final String json;

	public TagAliasRequest(long requestId, String packageName, String json) {
		super(10, new Head(requestId, 0));
		this.packageName = packageName;
		this.json = json;
	}

	@Override
	protected void writeBody(DataOutputStream out) throws IOException {
		// Each string gets a 2-byte length, so "a.b" and "{}" make a 9-byte body and a 29-byte
		// packet.
		out.writeUTF(packageName);
		out.writeUTF(json);
	}
}
