/*
 * Immutable holder of one HTTP response's status code, header map and body text.
 */
package cn.jpush.android.http;

import java.util.List;
import java.util.Map;

/**
 * The answer to an HTTP request: status code, headers and body.
 */
public final class HttpResult {
	public final int code;
	public final Map<String, List<String>> headers;
	public final String body;

	public HttpResult(int code, Map<String, List<String>> headers, String body) {
		this.code = code;
		this.headers = headers;
		this.body = body;
	}

	@Override
	public String toString() {
		// The whole body is printed, so a large body makes a long log line.
		return "HttpResult{code=" + code + ", headers=" + headers + ", body=" + body + "}";
	}
}
