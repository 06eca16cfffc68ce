/*
 * Stand-in for the airport's backend server, which can't be had here: settings and administration
 * (J: password, NFC card, agree mode, guarantee areas, airline cases, list columns, sorts, message types,
 * equipment binding, work-task alarm, flight sync), instant messaging (K: online users) and the
 * background polls (BG: updatemessagequery, bulletins, pick-luggage update checks).
 * The FTP, chat and GPS peers are in OtherPeers.
 */
package stub.backend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class OtherEndpoints {

	static void register(AirportServer srv) {
		// sessions that have been sent the bulletins; the first poll of a session reports them
		final Set<String> bulletinsSent = new HashSet<String>();
		// per session and path: the pick-luggage (txl*) tables as last reported
		final Map<String, Integer> txlSeen = new HashMap<String, Integer>();

		srv.route("changepassword", (r, s) -> {
			synchronized (s) {
				if (!r.p("originpassword").equals(Store.str(r.user, "password"))) {
					return Reply.status(400, "原密码错误");
				}
				r.user.addProperty("password", r.p("newpassword"));
			}
			return Reply.text("Y");
		});
		// an empty card number unbinds; a card of another user → 505 with that user's staff number
		srv.route("bindnfccardno", (r, s) -> {
			String card = r.p("nfccardno");
			synchronized (s) {
				JsonObject other = LoginEndpoints.card(s, card);
				if (other != null && other != r.user) {
					return Reply.status(505, Store.str(other, "staffno"));
				}
				r.user.addProperty("NFCCardNo", card);
			}
			return Reply.text("Y");
		});
		srv.route("agreesetsave", (r, s) -> set(s, r, "agreeset", r.p("item")));
		srv.route("flightworktaskalarmquery", (r, s) -> Reply.text(Store.str(r.user, "worktaskalarm")));
		srv.route("flightworktaskalarmsave", (r, s) -> set(s, r, "worktaskalarm", r.p("item")));

		// saves that replace the caller's whole list with the JSON array sent in "item"
		srv.route("craftareasave", (r, s) -> replace(s, r, "craftareas", null));
		srv.route("airwaysave", (r, s) -> replace(s, r, "myairwaycases", null));
		srv.route("flightheadtitlesave", (r, s) -> replace(s, r, "flightheaders", null));
		srv.route("flightmsgtypesave", (r, s) -> replace(s, r, "flightmsgtypes", null));
		srv.route("keyservicesortsave", (r, s) -> replace(s, r, "keyservicesorts", r.p("actorid")));
		srv.route("keynodesortsave", (r, s) -> replace(s, r, "keynodesorts", r.p("actorid")));

		srv.route("nfcequipmentquery", (r, s) -> {
			JsonObject eq = equipment(s, "nfccode", r.p("nfccode"));
			return eq == null ? Reply.status(433, "no equipment for this card") : Reply.json(eq);
		});
		// binds an equipment (by its number) to one of the caller's key services, replacing the old binding
		srv.route("equipmentbindsave", (r, s) -> {
			JsonObject eq = equipment(s, "equipmentno", r.p("equipmentno"));
			if (eq == null) {
				return Reply.status(434, "no such equipment");
			}
			JsonObject b = new JsonObject();
			synchronized (s) {
				String staffno = Store.str(r.user, "staffno");
				for (JsonObject old : s.where("equipmentbinds", "staffno", staffno)) {
					if (r.p("keyserviceid").equals(Store.str(old, "keyserviceid"))) {
						s.remove("equipmentbinds", "id", Store.str(old, "id"));
					}
				}
				b.addProperty("id", s.nextId());
				b.addProperty("staffno", staffno);
				b.addProperty("keyserviceid", r.p("keyserviceid"));
				b.addProperty("equipmentid", Store.str(eq, "equipmentid"));
				b.addProperty("equipmentno", Store.str(eq, "equipmentno"));
				s.table("equipmentbinds").add(b);
				b = b.deepCopy();
			}
			return Reply.json(b);
		});
		srv.route("equipmentbinddelete", (r, s) -> {
			synchronized (s) {
				JsonObject b = s.find("equipmentbinds", "id", r.p("id"));
				if (b != null && Store.str(b, "staffno").equals(Store.str(r.user, "staffno"))) {
					s.remove("equipmentbinds", "id", r.p("id"));
				}
			}
			return Reply.text("Y");
		});
		// each sync is recorded (table synflights: who and when)
		srv.route("synflight", (r, s) -> {
			JsonObject o = new JsonObject();
			o.addProperty("staffno", Store.str(r.user, "staffno"));
			o.addProperty("time", Store.now());
			synchronized (s) {
				s.table("synflights").add(o);
			}
			s.changed("flight");
			return Reply.text("Y");
		});

		// every current bulletin: the app drops the ones a reply leaves out, so maxid selects nothing
		srv.route("noticequery", (r, s) -> {
			synchronized (s) {
				bulletinsSent.add(r.token);
			}
			return Reply.json(LoginEndpoints.all(s, "bulletins"));
		});
		srv.route("userimonline", (r, s) -> {
			JsonArray out = new JsonArray();
			synchronized (s) {
				for (JsonObject c : s.where("chatusers", "online", "Y")) {
					if (!Store.str(c, "staffno").equals(Store.str(r.user, "staffno"))) {
						out.add(c.deepCopy());
					}
				}
			}
			return Reply.json(out);
		});
		// what changed for this session since its last poll, the server time and its pending alarms
		srv.route("updatemessagequery", (r, s) -> {
			Set<String> kinds = s.drainChanges(r.token);
			JsonObject o = new JsonObject();
			JsonArray alarms = new JsonArray();
			synchronized (s) {
				String staffno = Store.str(r.user, "staffno");
				JsonObject c = s.find("chatusers", "staffno", staffno);
				if (c != null && !r.p("clientip").isEmpty()) {
					c.addProperty("ip", r.p("clientip"));
				}
				for (JsonObject a : s.where("worktaskalarms", "staffno", staffno)) {
					alarms.add(Store.str(a, "notice"));
				}
				s.remove("worktaskalarms", "staffno", staffno);
				if (!bulletinsSent.contains(r.token) && s.table("bulletins").size() > 0) {
					kinds.add("wirelessnotice");
				}
			}
			for (String k : new String[] {"flight", "worktask", "wirelessnotice", "txltask", "hgtask"}) {
				o.addProperty(k, kinds.contains(k));
			}
			o.addProperty("systime", Store.now());
			o.add("workTaskAlarmNoticeSet", alarms);
			return Reply.json(o);
		});
		// "Y" when the pick-luggage tables changed since this session last asked on this path
		Endpoint txlUpdate = (r, s) -> {
			int sig;
			synchronized (s) {
				StringBuilder sb = new StringBuilder();
				for (Map.Entry<String, JsonElement> e : s.db.entrySet()) {
					if (e.getKey().startsWith("txl")) {
						sb.append(e.getKey()).append(e.getValue());
					}
				}
				sig = sb.toString().hashCode();
				Integer old = txlSeen.put(r.token + r.name, sig);
				return Reply.text(old != null && old == sig ? "N" : "Y");
			}
		};
		srv.route("servicetxltaskupdate", txlUpdate);
		srv.route("loadtxltaskupdate", txlUpdate);
	}

	/** Sets one field of the caller's user row. */
	private static Reply set(Store s, Request r, String field, String value) {
		synchronized (s) {
			r.user.addProperty(field, value);
		}
		return Reply.text("Y");
	}

	/** Replaces the caller's rows of a per-user table (for one actor when actorid is given) by the "item" array. */
	private static Reply replace(Store s, Request r, String table, String actorid) {
		JsonArray item = JsonParser.parseString(r.p("item")).getAsJsonArray();
		synchronized (s) {
			String staffno = Store.str(r.user, "staffno");
			JsonArray rows = s.table(table);
			for (int i = rows.size() - 1; i >= 0; i--) {
				JsonObject row = rows.get(i).getAsJsonObject();
				if (staffno.equals(Store.str(row, "staffno")) && (actorid == null || actorid.equals(Store.str(row, "actorid")))) {
					rows.remove(i);
				}
			}
			for (JsonElement e : item) {
				JsonObject row = e.getAsJsonObject();
				row.addProperty("staffno", staffno);
				if (actorid != null) {
					row.addProperty("actorid", actorid);
				}
				rows.add(row);
			}
		}
		return Reply.text("Y");
	}

	/** The equipment whose field has this value (any case), copied, or null. */
	private static JsonObject equipment(Store s, String field, String value) {
		synchronized (s) {
			for (JsonElement e : s.table("equipment")) {
				if (!value.isEmpty() && value.equalsIgnoreCase(Store.str(e.getAsJsonObject(), field))) {
					JsonObject eq = e.getAsJsonObject().deepCopy();
					eq.remove("nfccode");
					return eq;
				}
			}
		}
		return null;
	}
}
