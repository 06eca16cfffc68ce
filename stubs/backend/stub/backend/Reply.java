/*
 * Stand-in for the airport's backend server, which can't be had here: a reply (status and body).
 */
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

public class Reply {
	private static final Gson GSON = new GsonBuilder().serializeNulls().create();

	public final int status;
	public final String body;
	public final String type;
	public final byte[] bytes;

	private Reply(int status, String body, String type, byte[] bytes) {
		this.status = status;
		this.body = body;
		this.type = type;
		this.bytes = bytes;
	}

	public static Reply json(JsonElement e) {
		return new Reply(200, GSON.toJson(e), "application/json; charset=UTF-8", null);
	}

	public static Reply text(String s) {
		return new Reply(200, s, "text/plain; charset=UTF-8", null);
	}

	/** An error status the app's transport knows (400 refused, 401 no token, 505 card bound, …). */
	public static Reply status(int status, String s) {
		return new Reply(status, s, "text/plain; charset=UTF-8", null);
	}

	public static Reply bytes(byte[] b, String type) {
		return new Reply(200, null, type, b);
	}
}
