/*
 * Stand-in for the airport's backend server, which can't be had here: login (password, badge, NFC card),
 * device confirm, logout and the base data the app downloads after login (jobs A1-A12), from the tables
 * users, actors, craftsites, boardinggates, belts, airways, craftareas, myairwaycases, flightheaders,
 * keyservicesorts, keynodesorts, flightmsgtypes, equipmentbinds, *abnormalreasons, config, chatusers.
 */
package stub.backend;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class LoginEndpoints {

	private static final String[] TOKEN_FIELDS = {"usercode", "username", "staffid", "staffno", "staffname", "jobname",
			"isheadman", "NFCCardNo"};

	static void register(AirportServer srv) {
		// the actor a session chose, as its sort queries name it (for userkeyserviceandnodequery)
		final Map<String, String> actorOf = new HashMap<String, String>();

		srv.openRoute("login", LoginEndpoints::login);
		srv.openRoute("deviceconfirm", (r, s) -> {
			JsonObject u = s.find("users", "usercode", r.p("username"));
			if (u == null || !r.p("password").equals(Store.str(u, "password")) || !"Y".equals(Store.str(u, "deviceadmin"))) {
				return Reply.status(400, "账号或者密码错误");
			}
			return Reply.text("Y");
		});
		srv.route("logout", (r, s) -> {
			online(s, r.user, "N");
			s.logout(r.token);
			return Reply.text("Y");
		});

		srv.route("craftareaquery", (r, s) -> Reply.json(mine(s, "craftareas", r)));
		srv.route("craftsitebasequery", (r, s) -> Reply.json(all(s, "craftsites")));
		srv.route("boardinggatebasequery", (r, s) -> Reply.json(all(s, "boardinggates")));
		srv.route("beltsbasequery", (r, s) -> Reply.json(all(s, "belts")));
		srv.route("airwaybasequery", (r, s) -> Reply.json(all(s, "airways")));
		srv.route("myairwayquery", (r, s) -> Reply.json(mine(s, "myairwaycases", r)));
		// a user's own list columns and message types once saved; [] leaves the app's defaults
		srv.route("flightheadtitlequery", (r, s) -> Reply.json(mine(s, "flightheaders", r)));
		srv.route("flightmsgtypequery", (r, s) -> Reply.json(mine(s, "flightmsgtypes", r)));
		srv.route("keyservicesortquery", (r, s) -> {
			actorOf.put(r.token, r.p("actorid"));
			return Reply.json(sorts(s, "keyservicesorts", r));
		});
		srv.route("keynodesortquery", (r, s) -> {
			actorOf.put(r.token, r.p("actorid"));
			return Reply.json(sorts(s, "keynodesorts", r));
		});
		// the mode alone: the app reads the body line by line adding "\n", and the handler drops that last character
		srv.route("agreesetquery", (r, s) -> Reply.text(Store.str(r.user, "agreeset")));
		srv.route("equipmentbindquery", (r, s) -> Reply.json(mine(s, "equipmentbinds", r)));
		srv.route("abnormalreasonquery", (r, s) -> {
			JsonObject o = new JsonObject();
			o.add("serviceabnormalreason", all(s, "serviceabnormalreasons"));
			o.add("nodeabnormalreason", all(s, "nodeabnormalreasons"));
			return Reply.json(o);
		});
		srv.route("configquery", (r, s) -> Reply.json(all(s, "config")));

		srv.route("userkeyserviceandnodequery", (r, s) -> {
			JsonArray actors = actors(s, r.user);
			JsonObject actor = actors.size() == 0 ? new JsonObject() : actors.get(0).getAsJsonObject();
			for (JsonElement e : actors) {
				if (Store.str(e.getAsJsonObject(), "id").equals(actorOf.get(r.token))) {
					actor = e.getAsJsonObject();
				}
			}
			JsonObject o = new JsonObject();
			o.add("keyservices", actor.has("keyservices") ? actor.get("keyservices") : new JsonArray());
			o.add("keynodes", actor.has("keynodes") ? actor.get("keynodes") : new JsonArray());
			return Reply.json(o);
		});
		// the user's guarantee areas as area conditions
		srv.route("areaquerycondition", (r, s) -> {
			JsonArray out = new JsonArray();
			for (JsonElement e : mine(s, "craftareas", r)) {
				JsonObject o = new JsonObject();
				o.addProperty("id", Store.str(e.getAsJsonObject(), "name"));
				out.add(o);
			}
			return Reply.json(out);
		});
		srv.route("bindecarno", (r, s) -> {
			synchronized (s) {
				r.user.addProperty("carno", r.p("carno"));
			}
			return Reply.text("Y");
		});
	}

	/** logintype N: work number and password; S: a scanned badge (work number only); F: NFC card. */
	private static Reply login(Request r, Store s) {
		JsonObject u = null;
		if ("F".equals(r.p("logintype"))) {
			u = card(s, r.p("nfccode"));
		} else {
			u = s.find("users", "usercode", r.p("username"));
			if (u != null && !"S".equals(r.p("logintype")) && !r.p("password").equals(Store.str(u, "password"))) {
				u = null;
			}
		}
		if (u == null) {
			return Reply.status(400, "账号或者密码错误");
		}
		JsonObject o = new JsonObject();
		synchronized (s) {
			o.addProperty("token", s.login(u));
			for (String f : TOKEN_FIELDS) {
				o.addProperty(f, Store.str(u, f));
			}
			o.add("actors", actors(s, u));
		}
		online(s, u, "Y");
		return Reply.json(o);
	}

	/** The user whose NFC card this is (hex, any case), or null. */
	static JsonObject card(Store s, String nfc) {
		synchronized (s) {
			for (JsonElement e : s.table("users")) {
				if (!nfc.isEmpty() && nfc.equalsIgnoreCase(Store.str(e.getAsJsonObject(), "NFCCardNo"))) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	/** The user's roles (actors), in the order of the user's "actors" ids. */
	private static JsonArray actors(Store s, JsonObject u) {
		JsonArray out = new JsonArray();
		synchronized (s) {
			for (JsonElement id : u.getAsJsonArray("actors")) {
				JsonObject a = s.find("actors", "id", id.getAsString());
				if (a != null) {
					out.add(a.deepCopy());
				}
			}
		}
		return out;
	}

	/** Marks the user's chat (IM) entry on- or offline. */
	static void online(Store s, JsonObject u, String flag) {
		synchronized (s) {
			JsonObject c = s.find("chatusers", "staffno", Store.str(u, "staffno"));
			if (c != null) {
				c.addProperty("online", flag);
			}
		}
	}

	/** A whole table, copied. */
	static JsonArray all(Store s, String table) {
		synchronized (s) {
			return s.table(table).deepCopy();
		}
	}

	/** The caller's rows of a per-user table (owner field "staffno"), copied. */
	static JsonArray mine(Store s, String table, Request r) {
		JsonArray out = new JsonArray();
		synchronized (s) {
			for (JsonObject row : s.where(table, "staffno", Store.str(r.user, "staffno"))) {
				out.add(row.deepCopy());
			}
		}
		return out;
	}

	/** The caller's sort rows for the actor asked. */
	private static JsonArray sorts(Store s, String table, Request r) {
		JsonArray out = new JsonArray();
		for (JsonElement e : mine(s, table, r)) {
			if (r.p("actorid").equals(Store.str(e.getAsJsonObject(), "actorid"))) {
				out.add(e);
			}
		}
		return out;
	}
}
