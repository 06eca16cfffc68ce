/*
 * Stand-in for the airport's backend server, which can't be had here: the flight paths (jobs B-F: concerned
 * flights, flight search and history, flight detail with passengers, cargo, key services, key nodes and
 * notices, flight messages, service areas). Tasks are in FlightEndpointsTasks. Tables: flights, concerns,
 * passengers, unloadings, loadgoods, flightkeyservices, flightkeynodes, flightnotices, flightmsgs,
 * serviceareas, servicearearecords; it reads actors (key service / key node definitions of the roles).
 */
package stub.backend;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FlightEndpoints {

	/** Rows a search page holds (refreshcount counts pages from 0). */
	static final int PAGE = 20;

	static void register(AirportServer srv) {
		// B1, D1, D2, B4: concerned flights (isconcern=Y) or a search of today's flights
		route(srv, "flightquery", FlightEndpoints::flightQuery);
		// D6: flights of the chosen past days
		route(srv, "hisflightquery", (r, s) -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject f : rows(s, "flights")) {
				String day = Store.str(f, "executedate");
				if (day.compareTo(r.p("startdate")) >= 0 && day.compareTo(r.p("enddate")) <= 0
						&& like(f, "flightno", r.p("flightno"))) {
					out.add(f);
				}
			}
			return Reply.json(flights(s, out, 0, out.size()));
		});
		// E1, E2: one flight; none (the linked flight of a lone flight) gives JSON null ("没有对应航班！")
		route(srv, "flightquerydetail", (r, s) -> {
			JsonObject f = flight(s, r.p("flightid"));
			return f == null ? Reply.text("null") : Reply.json(flightOut(s, f));
		});
		// B4, B5, BG3: replaces the caller's concerned flights by the ids sent
		route(srv, "flightsubscribe", (r, s) -> {
			s.remove("concerns", "staffno", me(r));
			for (String id : new LinkedHashSet<String>(all(r, "flightids"))) {
				if (flight(s, id) != null) {
					concern(s, r, id);
				}
			}
			s.changed("flight");
			return Reply.text("Y");
		});
		// B7, BG4: concerns today's flights of the area (and the task flights); "Y" when any was added
		route(srv, "autoconcern", (r, s) -> {
			Set<String> add = new LinkedHashSet<String>();
			for (JsonObject f : rows(s, "flights")) {
				if (Store.day(0).equals(Store.str(f, "executedate")) && inArea(f, r.p("item")) && airway(f, r.p("airway"))) {
					add.add(Store.str(f, "flightid"));
				}
			}
			if (!r.p("taskflight").isEmpty()) {
				add.addAll(Arrays.asList(r.p("taskflight").split(",")));
			}
			int n = 0;
			for (String id : add) {
				if (flight(s, id) != null && !concerned(s, r, id)) {
					concern(s, r, id);
					n++;
				}
			}
			if (n > 0) {
				s.changed("flight");
			}
			return Reply.text(n > 0 ? "Y" : "N");
		});
		// E3: the flight's passenger figures, one row per event (the app picks by event priority)
		route(srv, "passengerquery", (r, s) -> Reply.json(of(s, "passengers", "flightid", r.p("flightid"))));
		// E4: arrival unloading list, departure loading list (the app keeps element 0's detail)
		route(srv, "flightunloadingquery", (r, s) -> {
			JsonArray out = new JsonArray();
			for (JsonObject o : s.where("unloadings", "flightId", r.p("flightId"))) {
				out.add(o.deepCopy());
			}
			return Reply.json(out);
		});
		route(srv, "loadgood", (r, s) -> {
			JsonObject v = new JsonObject();
			v.add("detail", of(s, "loadgoods", "flightid", r.p("flightid")));
			JsonArray out = new JsonArray();
			out.add(v);
			return Reply.json(out);
		});
		// never sent by the app (no handler): the same goods lists, plain
		route(srv, "reportgood", (r, s) -> Reply.json(of(s, "loadgoods", "flightid", r.p("flightid"))));
		route(srv, "unloadgood", (r, s) -> Reply.json(of(s, "loadgoods", "flightid", r.p("flightid"))));

		// E6: the flight's key nodes the caller may see
		route(srv, "flightkeynodequery", (r, s) -> {
			List<String> ids = all(r, "userkeynodeid");
			ids.addAll(all(r, "otherkeynodeid"));
			JsonArray out = new JsonArray();
			for (JsonObject n : s.where("flightkeynodes", "flightid", r.p("flightid"))) {
				if (ids.isEmpty() || ids.contains(Store.str(n, "id"))) {
					out.add(copy(n, "flightid"));
				}
			}
			return Reply.json(out);
		});
		// E7: a node done (at the time entered, else now); the reply is that time
		route(srv, "finishnode", (r, s) -> {
			String end = r.p("endtime").isEmpty() ? Store.now() : r.p("endtime");
			history(s, r, end);
			s.changed("flight");
			return Reply.text(end);
		});
		// E8: an abnormality of a node (no time)
		route(srv, "finishnodeabnormal", (r, s) -> {
			history(s, r, "");
			return Reply.text(Store.now());
		});

		// E5: the key services of the flight pair, with their tasks
		route(srv, "flightkeyservicequery", (r, s) -> {
			List<String> ids = all(r, "userkeyserviceid");
			ids.addAll(all(r, "otherkeyserviceid"));
			JsonArray out = new JsonArray();
			for (String fid : new LinkedHashSet<String>(Arrays.asList(r.p("aflightid"), r.p("dflightid")))) {
				for (JsonObject k : s.where("flightkeyservices", "flightid", fid)) {
					if (ids.isEmpty() || ids.contains(Store.str(k, "id"))) {
						JsonObject o = copy(k, "flightid");
						JsonArray tasks = new JsonArray();
						for (JsonObject t : FlightEndpointsTasks.tasks(s, fid, Store.str(k, "id"))) {
							tasks.add(FlightEndpointsTasks.taskOut(s, r, t));
						}
						o.add("worktasks", tasks);
						out.add(o);
					}
				}
			}
			return Reply.json(out);
		});
		// E14: one key service's times and data
		route(srv, "flightkeyservicedetailquery", (r, s) -> {
			JsonObject k = service(s, r, r.p("flightid"), r.p("keyserviceid"), false);
			JsonObject o = new JsonObject();
			o.addProperty("id", r.p("keyserviceid"));
			for (String f : new String[] {"inplacetime", "begintime", "endtime"}) {
				o.addProperty(f, k == null ? "" : Store.str(k, f));
			}
			o.add("servicedatas", k == null ? new JsonArray() : k.getAsJsonArray("servicedatas").deepCopy());
			return Reply.json(o);
		});
		// E13, E14: key service data values
		route(srv, "reportservicedata", (r, s) -> {
			if (flight(s, r.p("flightid")) == null) {
				return Reply.status(400, "no such flight");
			}
			JsonObject k = service(s, r, r.p("flightid"), r.p("keyserviceid"), true);
			putData(k.getAsJsonArray("servicedatas"), all(r, "servicedatasid"), all(r, "servicedatasvalue"),
					keyService(s, r, r.p("keyserviceid")));
			return Reply.text(Store.now());
		});
		// E13: RW adds work minutes, RC adds a use count
		route(srv, "reportserviceotherdata", (r, s) -> {
			JsonObject k = service(s, r, r.p("flightid"), r.p("keyserviceid"), true);
			String f = "RC".equals(r.p("dispatchmodetype")) ? "usagecounter" : "worktime";
			String old = Store.str(k, f) == null || Store.str(k, f).isEmpty() ? "0" : Store.str(k, f);
			k.addProperty(f, new BigDecimal(old).add(new BigDecimal(r.p("servicedatavalue"))).stripTrailingZeros().toPlainString());
			return Reply.text(Store.now());
		});
		// E14: a whole key service's step (INPLACE, BEGIN, END); the reply is its time
		route(srv, "reportserviceprogress", (r, s) -> {
			String now = Store.now();
			stamp(service(s, r, r.p("flightid"), r.p("keyserviceid"), true), r.p("processcode"), now);
			return Reply.text(now);
		});

		// E9: the flight's notices after the index the app has, and posting one
		route(srv, "flightnoticequery", (r, s) -> Reply.json(notices(s, r.p("flightid"), num(r.p("indexno")))));
		route(srv, "flightnoticesend", (r, s) -> {
			long max = 0;
			for (JsonObject n : s.where("flightnotices", "flightid", r.p("flightid"))) {
				max = Math.max(max, num(Store.str(n, "indexno")));
			}
			JsonObject n = new JsonObject();
			n.addProperty("flightid", r.p("flightid"));
			n.addProperty("indexno", String.valueOf(max + 1));
			n.addProperty("staffno", r.p("staffno"));
			n.addProperty("staffname", r.p("staffname"));
			n.addProperty("time", Store.now());
			n.addProperty("content", r.p("content"));
			s.table("flightnotices").add(n);
			return Reply.json(notices(s, r.p("flightid"), num(r.p("maxindexno"))));
		});
		// never sent by the app: flight messages after an index
		route(srv, "flightupdate", (r, s) -> {
			JsonArray out = new JsonArray();
			for (JsonObject m : rows(s, "flightmsgs")) {
				if (num(Store.str(m, "id")) > num(r.p("indexno"))) {
					out.add(m.deepCopy());
				}
			}
			return Reply.json(out);
		});

		// B11: service areas, and the one the caller now works in
		route(srv, "servicecraftareaquery", (r, s) -> Reply.json(s.table("serviceareas").deepCopy()));
		route(srv, "servicecraftareareport", (r, s) -> {
			JsonObject a = s.find("serviceareas", "id", r.p("id"));
			s.remove("servicearearecords", "staffno", me(r));
			JsonObject o = new JsonObject();
			o.addProperty("staffno", me(r));
			o.addProperty("id", r.p("id"));
			o.addProperty("name", Store.str(a, "name"));
			o.addProperty("time", Store.now());
			s.table("servicearearecords").add(o);
			return Reply.text("Y");
		});
		FlightEndpointsTasks.register(srv);
	}

	/** Adds a path whose answer runs with the state locked (reads and writes of the shared rows). */
	static void route(AirportServer srv, String name, Endpoint e) {
		srv.route(name, (r, s) -> {
			synchronized (s) {
				return e.handle(r, s);
			}
		});
	}

	private static Reply flightQuery(Request r, Store s) throws Exception {
		List<JsonObject> out = new ArrayList<JsonObject>();
		if ("Y".equals(r.p("isconcern"))) {
			for (JsonObject c : s.where("concerns", "staffno", me(r))) {
				JsonObject f = flight(s, Store.str(c, "flightid"));
				if (f != null) {
					out.add(f);
				}
			}
			return Reply.json(flights(s, out, 0, out.size()));
		}
		for (JsonObject f : rows(s, "flights")) {
			if (Store.day(0).equals(Store.str(f, "executedate")) && matches(r, f)) {
				out.add(f);
			}
		}
		int page = r.p("refreshcount").isEmpty() ? 0 : Integer.parseInt(r.p("refreshcount"));
		return Reply.json(flights(s, out, page * PAGE, PAGE));
	}

	/** The search fields (direction, flight/aircraft no, stand, gate, area, time slot) and filters of D1/D4. */
	private static boolean matches(Request r, JsonObject f) throws Exception {
		String io = r.p("isoffin");
		boolean arr = "A".equals(Store.str(f, "isoffin"));
		if (("A".equals(io) || "D".equals(io)) && !io.equals(Store.str(f, "isoffin"))) {
			return false;
		}
		if (!(like(f, "flightno", r.p("flightno")) || like(f, "shareflightno", r.p("flightno")))
				|| !like(f, "craftno", r.p("craftno")) || !like(f, "stands", r.p("stand"))
				|| !like(f, "bordinggate", r.p("boardinggate")) || !inArea(f, r.p("craftsites"))
				|| !inSlot(f, r.p("timestamp")) || !airway(f, r.p("airway"))) {
			return false;
		}
		// no ONR: arrivals not yet off the previous station (no state) are left out
		if ("Y".equals(r.p("isnoonr")) && arr && empty(f, "normalstate")) {
			return false;
		}
		// undeparted only
		if ("Y".equals(r.p("isdep")) && !arr && !empty(f, "realtime")) {
			return false;
		}
		// arrival window in half hours (1, 2, 4, 8); "N" keeps all arrivals
		if (arr && r.p("isarr").matches("\\d+") && empty(f, "realtime")
				&& minutesTo(f) > Integer.parseInt(r.p("isarr")) * 30L) {
			return false;
		}
		return !("N".equals(r.p("isnoagree")) && "N".equals(Store.str(f, "isagree")));
	}

	/** Contains the text (any case); an empty text matches all. */
	static boolean like(JsonObject f, String field, String q) {
		String v = Store.str(f, field);
		return q.isEmpty() || v != null && v.toUpperCase().contains(q.toUpperCase());
	}

	private static boolean empty(JsonObject f, String field) {
		return Store.str(f, field) == null || Store.str(f, field).isEmpty();
	}

	/** An area "C#stands", "B#gates" or "BE#belts" (comma lists); "" is all areas. */
	private static boolean inArea(JsonObject f, String item) {
		int i = item.indexOf('#');
		if (i < 0) {
			return true;
		}
		String type = item.substring(0, i);
		String field = "C".equals(type) ? "stands" : "B".equals(type) ? "bordinggate" : "belt";
		return Arrays.asList(item.substring(i + 1).split(",")).contains(Store.str(f, field));
	}

	/** A time slot id of TimeStampManager: 0 before 7:00, 1..8 two hours each from 7:00, 9 from 23:00. */
	private static boolean inSlot(JsonObject f, String slot) {
		if (slot.isEmpty()) {
			return true;
		}
		int h = Integer.parseInt(Store.str(f, "scheduletime").substring(11, 13));
		return slot.equals(String.valueOf(h < 7 ? 0 : h >= 23 ? 9 : (h - 7) / 2 + 1));
	}

	/** An airline case "Y#[CA, MU]" (only these) or "N#[…]" (all but these), by the flight number's airline. */
	private static boolean airway(JsonObject f, String a) {
		int i = a.indexOf('#');
		if (i < 0) {
			return true;
		}
		List<String> codes = new ArrayList<String>();
		for (String c : a.substring(i + 1).replace("[", "").replace("]", "").split(",")) {
			codes.add(c.trim());
		}
		String no = Store.str(f, "flightno");
		boolean in = no != null && no.length() > 2 && codes.contains(no.substring(0, 2));
		return "N".equals(a.substring(0, i)) ? !in : in;
	}

	/** Minutes from now to the flight's expected time (altered, else scheduled). */
	private static long minutesTo(JsonObject f) throws Exception {
		String t = empty(f, "altertime") ? Store.str(f, "scheduletime") : Store.str(f, "altertime");
		return (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(t).getTime() - System.currentTimeMillis()) / 60000;
	}

	/** A page of flights in time order, as the list replies give them. */
	private static JsonArray flights(Store s, List<JsonObject> list, int from, int size) {
		Collections.sort(list, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Store.str(a, "scheduletime").compareTo(Store.str(b, "scheduletime"));
			}
		});
		JsonArray out = new JsonArray();
		for (int i = from; i < list.size() && i < from + size; i++) {
			out.add(flightOut(s, list.get(i)));
		}
		return out;
	}

	/** A flight row with the linked flight's stand and times and its key nodes (plan time, done time). */
	static JsonObject flightOut(Store s, JsonObject f) {
		JsonObject o = f.deepCopy();
		JsonObject a = flight(s, Store.str(f, "associatedid"));
		if (a != null) {
			o.addProperty("associateexecutedate", Store.str(a, "executedate"));
			o.addProperty("assstands", Store.str(a, "stands"));
			o.addProperty("assscheduletime", Store.str(a, "scheduletime"));
			o.addProperty("assaltertime", Store.str(a, "altertime"));
			o.addProperty("assrealtime", Store.str(a, "realtime"));
			o.addProperty("asscdmalterintime", Store.str(a, "cdmalterintime"));
		}
		JsonArray nodes = new JsonArray();
		for (JsonObject n : s.where("flightkeynodes", "flightid", Store.str(f, "flightid"))) {
			JsonObject k = new JsonObject();
			k.addProperty("keynodeID", Store.str(n, "id"));
			k.addProperty("code", Store.str(n, "code"));
			k.addProperty("name", Store.str(n, "name"));
			k.addProperty("ptime", Store.str(n, "planendtime"));
			k.addProperty("wmins", Store.str(n, "wirelessminutes"));
			String end = "";
			for (JsonElement h : n.getAsJsonArray("historynodes")) {
				String t = Store.str(h.getAsJsonObject(), "endtime");
				end = t == null || t.isEmpty() ? end : t;
			}
			k.addProperty("endtime", end);
			nodes.add(k);
		}
		o.add("flightkeynodes", nodes);
		return o;
	}

	static JsonObject flight(Store s, String id) {
		return s.find("flights", "flightid", id);
	}

	private static boolean concerned(Store s, Request r, String id) {
		for (JsonObject c : s.where("concerns", "staffno", me(r))) {
			if (id.equals(Store.str(c, "flightid"))) {
				return true;
			}
		}
		return false;
	}

	private static void concern(Store s, Request r, String id) {
		JsonObject c = new JsonObject();
		c.addProperty("staffno", me(r));
		c.addProperty("flightid", id);
		s.table("concerns").add(c);
	}

	/** Adds a history entry to the request's node (flightid, nodeid), abnormal code and name as sent. */
	private static void history(Store s, Request r, String end) {
		JsonObject n = null;
		for (JsonObject k : s.where("flightkeynodes", "flightid", r.p("flightid"))) {
			n = r.p("nodeid").equals(Store.str(k, "id")) ? k : n;
		}
		if (n == null) {
			// a node of the user's role that the flight had no row for
			JsonObject d = keyNode(s, r, r.p("nodeid"));
			n = new JsonObject();
			n.addProperty("flightid", r.p("flightid"));
			n.addProperty("id", r.p("nodeid"));
			n.addProperty("code", Store.str(d, "code"));
			n.addProperty("name", Store.str(d, "name"));
			n.addProperty("isagreement", "Y");
			n.addProperty("planendtime", "");
			n.addProperty("wirelessminutes", "0");
			n.addProperty("canmodifytime", Store.str(d, "canmodifytime"));
			n.add("historynodes", new JsonArray());
			s.table("flightkeynodes").add(n);
		}
		JsonObject h = new JsonObject();
		h.addProperty("endtime", end);
		h.addProperty("reportendtime", Store.now());
		h.addProperty("abnormalcode", r.p("abnormalcode"));
		h.addProperty("abnormalname", r.p("abnormalname"));
		h.addProperty("reportuser", Store.str(r.user, "staffname"));
		n.getAsJsonArray("historynodes").add(h);
	}

	/** The flight's row of a key service; with create, a new one when the flight had none. */
	static JsonObject service(Store s, Request r, String flightid, String id, boolean create) {
		for (JsonObject k : s.where("flightkeyservices", "flightid", flightid)) {
			if (id.equals(Store.str(k, "id"))) {
				return k;
			}
		}
		if (!create) {
			return null;
		}
		JsonObject d = keyService(s, r, id);
		JsonObject k = new JsonObject();
		k.addProperty("flightid", flightid);
		k.addProperty("id", id);
		for (String f : new String[] {"code", "name", "dispatchmode", "humanrestype"}) {
			k.addProperty(f, Store.str(d, f));
		}
		for (String f : new String[] {"planarrivetime", "planbegintime", "planendtime", "inplacetime", "begintime", "endtime",
				"worktime", "usagecounter"}) {
			k.addProperty(f, "");
		}
		k.addProperty("isagreement", "Y");
		k.add("servicedatas", new JsonArray());
		s.table("flightkeyservices").add(k);
		return k;
	}

	/** Sets the time field of a step code: …INPLACE, …BEGIN, …END. */
	static void stamp(JsonObject row, String code, String time) {
		String f = code.endsWith("INPLACE") ? "inplacetime" : code.endsWith("BEGIN") ? "begintime"
				: code.endsWith("END") ? "endtime" : null;
		if (f != null) {
			row.addProperty(f, time);
		}
	}

	/** Sets data values by id in a list of {id, name, value}; a new id takes its name from the definition. */
	static void putData(JsonArray list, List<String> ids, List<String> values, JsonObject def) {
		for (int i = 0; i < ids.size(); i++) {
			JsonObject d = null;
			for (JsonElement e : list) {
				d = ids.get(i).equals(Store.str(e.getAsJsonObject(), "id")) ? e.getAsJsonObject() : d;
			}
			if (d == null) {
				d = new JsonObject();
				d.addProperty("id", ids.get(i));
				d.addProperty("name", Store.str(byId(def == null ? null : def.getAsJsonArray("servicedatas"), ids.get(i)), "name"));
				list.add(d);
			}
			d.addProperty("value", i < values.size() ? values.get(i) : "");
		}
	}

	/** The definition of a key service from the roles (actors), the caller's first. */
	static JsonObject keyService(Store s, Request r, String id) {
		return definition(s, r, "keyservices", id);
	}

	static JsonObject keyNode(Store s, Request r, String id) {
		return definition(s, r, "keynodes", id);
	}

	private static JsonObject definition(Store s, Request r, String list, String id) {
		List<JsonObject> actors = new ArrayList<JsonObject>();
		if (r.user != null && r.user.get("actors") != null) {
			for (JsonElement a : r.user.getAsJsonArray("actors")) {
				JsonObject actor = s.find("actors", "id", a.getAsString());
				if (actor != null) {
					actors.add(actor);
				}
			}
		}
		actors.addAll(rows(s, "actors"));
		for (JsonObject a : actors) {
			JsonObject d = byId(a.getAsJsonArray(list), id);
			if (d != null) {
				return d.deepCopy();
			}
		}
		return null;
	}

	/** The element of a list with this id, or null. */
	static JsonObject byId(JsonArray list, String id) {
		if (list != null) {
			for (JsonElement e : list) {
				if (id != null && id.equals(Store.str(e.getAsJsonObject(), "id"))) {
					return e.getAsJsonObject();
				}
			}
		}
		return null;
	}

	private static JsonArray notices(Store s, String flightid, long after) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject n : s.where("flightnotices", "flightid", flightid)) {
			if (num(Store.str(n, "indexno")) > after) {
				list.add(n);
			}
		}
		Collections.sort(list, new Comparator<JsonObject>() {
			@Override
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(num(Store.str(a, "indexno")), num(Store.str(b, "indexno")));
			}
		});
		JsonArray out = new JsonArray();
		for (JsonObject n : list) {
			out.add(copy(n, "flightid"));
		}
		return out;
	}

	/** The caller's work number. */
	static String me(Request r) {
		return Store.str(r.user, "staffno");
	}

	/** All values of a repeated form field (Request keeps only the last). */
	static List<String> all(Request r, String key) throws Exception {
		List<String> out = new ArrayList<String>();
		if (r.body != null && !r.body.isEmpty()) {
			for (String pair : r.body.split("&")) {
				int i = pair.indexOf('=');
				if (key.equals(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"))) {
					out.add(i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
				}
			}
		}
		if (out.isEmpty() && r.params.containsKey(key)) {
			out.add(r.params.get(key));
		}
		return out;
	}

	static List<JsonObject> rows(Store s, String table) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement e : s.table(table)) {
			out.add(e.getAsJsonObject());
		}
		return out;
	}

	/** The rows of a table for one value, copied without that field. */
	private static JsonArray of(Store s, String table, String field, String value) {
		JsonArray out = new JsonArray();
		for (JsonObject o : s.where(table, field, value)) {
			out.add(copy(o, field));
		}
		return out;
	}

	/** A copy of a row without the given fields. */
	static JsonObject copy(JsonObject row, String... drop) {
		JsonObject o = row.deepCopy();
		for (String f : drop) {
			o.remove(f);
		}
		return o;
	}

	static long num(String v) {
		return v == null || !v.matches("\\d+") ? 0 : Long.parseLong(v);
	}
}
