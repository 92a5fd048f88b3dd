/*
 * Splits the address into host and port when prepare is called; before that, host is null and port
 * 0.
 */
package cn.jpush.android.service;

/**
 * Where the push connection goes: the push server's address, "host:port".
 */
public final class ConnectionConfig {
	private final String address;
	String host;
	int port;

	public ConnectionConfig(String address) {
		this.address = address;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public void prepare() {
		// Splits at the last colon: "a.b:3000" gives host "a.b" and port 3000; an address with no
		// colon makes substring throw.
		int colon = address.lastIndexOf(':');
		host = address.substring(0, colon);
		port = Integer.parseInt(address.substring(colon + 1));
	}
}
