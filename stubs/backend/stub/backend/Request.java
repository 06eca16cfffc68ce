/*
 * Stand-in for the airport's backend server, which can't be had here: one request as the app sends it.
 */
package stub.backend;

import java.util.Map;

import com.google.gson.JsonObject;

public class Request {
	/** The path without "/mobile/" and ".do" (e.g. "login"); other paths stay whole. */
	public final String name;
	/** Form (or query) parameters; a repeated name keeps its last value. */
	public final Map<String, String> params;
	/** The raw body (JSON for JSON posts). */
	public final String body;
	/** The user of a valid token, or null. */
	public final JsonObject user;
	public final String token;
	/** "http://host:port" of this server as the app addressed it, for URLs in replies. */
	public final String base;

	public Request(String name, Map<String, String> params, String body, String token, JsonObject user, String base) {
		this.name = name;
		this.params = params;
		this.body = body;
		this.token = token;
		this.user = user;
		this.base = base;
	}

	/** A parameter, or "" when absent. */
	public String p(String key) {
		String v = params.get(key);
		return v == null ? "" : v;
	}
}
