/*
 * Plain mutable message holder whose text fields start as empty strings rather than null, so
 * CachedMessage and toString can use them without null checks.
 */
package cn.jpush.android.data;

/**
 * A message the push server delivered, as {@code MessageBuilder} reads it.
 */
public class PushMessage {
	public String msgId = "";
	public String packageName = "";
	public String title = "";
	public String body = "";
	public String extra = "";
	public String url = "";
	public int type;
	public boolean isCustom;

	@Override
	public String toString() {
		return "PushMessage{msgId=" + msgId + ", packageName=" + packageName + ", type=" + type + ", custom=" + isCustom
				+ ", title=" + title + ", body=" + body + ", extra=" + extra + ", url=" + url + "}";
	}
}
