/*
 * Stand-in for the airport's backend server, which can't be had here: its in-memory state.
 * Seeded from stubs/backend/airport-data.json (one JSON object: each key a table, mostly an array
 * of rows in the JSON shape the app parses). "${D0}", "${D-1}", … in the data stand for today,
 * yesterday, … as yyyy-MM-dd, so the seeded flights are always of the current days.
 * A session lasts -Dbackend.sessionSeconds (default a day) from its login; then its token is refused.
 */
package stub.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class Store {

	private static final Pattern DAY = Pattern.compile("\\$\\{D(-?\\d+)\\}");

	/** The tables, by name. */
	public final JsonObject db;
	private final Map<String, JsonObject> sessions = new LinkedHashMap<String, JsonObject>();
	private final Map<String, Long> opened = new HashMap<String, Long>();
	private final long lifetime = Long.getLong("backend.sessionSeconds", 86400) * 1000;
	private final Map<String, Set<String>> changes = new HashMap<String, Set<String>>();
	private long seq = 100000;

	public Store(Path dataFile) throws IOException {
		String text = new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8);
		Matcher m = DAY.matcher(text);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, day(Integer.parseInt(m.group(1))));
		}
		m.appendTail(sb);
		db = JsonParser.parseString(sb.toString()).getAsJsonObject();
	}

	/** yyyy-MM-dd of today plus the given days. */
	public static String day(int offset) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, offset);
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}

	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** A table's rows; an absent table is created empty. */
	public synchronized JsonArray table(String name) {
		if (!db.has(name) || !db.get(name).isJsonArray()) {
			db.add(name, new JsonArray());
		}
		return db.getAsJsonArray(name);
	}

	public synchronized List<JsonObject> where(String table, String field, String value) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : table(table)) {
			JsonObject row = e.getAsJsonObject();
			if (value != null && value.equals(str(row, field))) {
				out.add(row);
			}
		}
		return out;
	}

	public synchronized JsonObject find(String table, String field, String value) {
		List<JsonObject> rows = where(table, field, value);
		return rows.isEmpty() ? null : rows.get(0);
	}

	public synchronized boolean remove(String table, String field, String value) {
		JsonArray rows = table(table);
		boolean removed = false;
		for (int i = rows.size() - 1; i >= 0; i--) {
			if (value != null && value.equals(str(rows.get(i).getAsJsonObject(), field))) {
				rows.remove(i);
				removed = true;
			}
		}
		return removed;
	}

	public synchronized String nextId() {
		return String.valueOf(++seq);
	}

	/** A field of a row as text; null when absent or JSON null. */
	public static String str(JsonObject row, String field) {
		JsonElement e = row == null ? null : row.get(field);
		if (e == null || e.isJsonNull()) {
			return null;
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** Opens a session for a user row and gives its token. */
	public synchronized String login(JsonObject user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, user);
		opened.put(token, System.currentTimeMillis());
		changes.put(token, new LinkedHashSet<String>());
		return token;
	}

	/** The user of an open session, or null (no such token, or the session's lifetime is over). */
	public synchronized JsonObject user(String token) {
		Long at = token == null ? null : opened.get(token);
		return at == null || System.currentTimeMillis() - at > lifetime ? null : sessions.get(token);
	}

	/** The users of the open sessions, the latest login last. */
	public synchronized List<JsonObject> loggedIn() {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (String token : sessions.keySet()) {
			if (user(token) != null) {
				out.add(sessions.get(token));
			}
		}
		return out;
	}

	public synchronized void logout(String token) {
		sessions.remove(token);
		changes.remove(token);
	}

	/** Marks a kind of data (flight, worktask, wirelessnotice, txltask, hgtask, …) changed for every session. */
	public synchronized void changed(String kind) {
		for (Set<String> s : changes.values()) {
			s.add(kind);
		}
	}

	/** The kinds changed since this session's last call. */
	public synchronized Set<String> drainChanges(String token) {
		Set<String> s = changes.get(token);
		Set<String> out = new LinkedHashSet<String>();
		if (s != null) {
			out.addAll(s);
			s.clear();
		}
		return out;
	}
}
