/*
 * Stand-in for the airport's backend server, which can't be had here: the hand-luggage handover
 * (HG) and pick-luggage (TXL) paths, the airport luggage system's lookup the app posts to
 * LUGSERVERIP + /webservice/services/QueryluggageData2, and the luggage photos (/images/<name>.png,
 * plain one-colour placeholders).
 * Tables: hghandovers (handovers as WlLuggageHandoverInfo), txltasks (one pick task per flight and
 * day), txlluggage (the bags of the tasks as WlLuggageInfo, plus taskid), lugsystem (the bags the
 * luggage system knows, as WlLuggageSearchInfo). Times are stored "yyyy-MM-dd HH:mm:ss", photos as
 * paths; the TXL replies give times in the app's "yyyy-MM-dd HH:mm:ss:SSS Z" and full photo URLs.
 */
package stub.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public class LuggageEndpoints {

	static final String HG = "hghandovers";
	static final String TASKS = "txltasks";
	static final String BAGS = "txlluggage";
	static final String LUGSYSTEM = "lugsystem";
	/** The flight group's table (WlFlightInfo rows). */
	static final String FLIGHTS = "flights";

	/** currentstate of txlreportprogress.do → the step whose time and staff it sets. */
	private static final Map<String, String> STEPS = new HashMap<String, String>();
	static {
		STEPS.put("ACC", "accept");
		STEPS.put("FIN", "find");
		STEPS.put("HAD", "handover");
		STEPS.put("AHA", "cfmhandover");
		STEPS.put("LAC", "launchcancel");
		STEPS.put("CAN", "dealcancel");
	}

	static void register(AirportServer srv) {
		// H: hand-luggage handovers
		srv.route("luggagehandovertaskquery", (r, s) -> {
			synchronized (s) {
				return Reply.json(s.table(HG));
			}
		});
		srv.route("luggagehandovertaskdetail", (r, s) -> {
			synchronized (s) {
				JsonObject t = s.find(HG, "id", r.p("id"));
				return t == null ? Reply.status(400, "no such handover") : Reply.json(t);
			}
		});
		srv.route("luggagehandoverflightquery", (r, s) -> {
			JsonArray out = new JsonArray();
			synchronized (s) {
				for (JsonElement e : s.table(FLIGHTS)) {
					JsonObject f = e.getAsJsonObject();
					String no = Store.str(f, "flightno");
					if (no != null && no.toUpperCase().contains(r.p("flightNo").toUpperCase())) {
						JsonObject o = new JsonObject();
						o.addProperty("flightId", Store.str(f, "flightid"));
						o.addProperty("flightNo", no);
						o.addProperty("excuteDate", Store.str(f, "executedate"));
						o.addProperty("airline", Store.str(f, "route"));
						out.add(o);
					}
				}
			}
			return Reply.json(out);
		});
		srv.route("luggagehandovertaskpublish", (r, s) -> {
			synchronized (s) {
				JsonObject t = s.find(HG, "id", r.p("id"));
				if (t == null) {
					t = new JsonObject();
					t.addProperty("id", Long.valueOf(s.nextId()));
					t.addProperty("status", "PUBLISHED");
					t.addProperty("sponsorNo", Store.str(r.user, "staffno"));
					t.addProperty("sponsorName", Store.str(r.user, "staffname"));
					t.addProperty("sponsoredTime", Store.now());
					s.table(HG).add(t);
				}
				t.add("flightId", num(r.p("flightId")));
				JsonObject f = s.find(FLIGHTS, "flightid", r.p("flightId"));
				if (f != null) {
					t.addProperty("flightNo", Store.str(f, "flightno"));
					t.addProperty("craftNo", Store.str(f, "craftno"));
					t.addProperty("craftSite", Store.str(f, "stands"));
					t.addProperty("excuteDate", Store.str(f, "executedate"));
					t.addProperty("planTime", Store.str(f, "scheduletime"));
					t.addProperty("alterTime", Store.str(f, "altertime"));
					t.addProperty("realTime", Store.str(f, "realtime"));
				}
				t.addProperty("destination", r.p("destinationAirport"));
				t.add("luggagePieces", num(r.p("luggagePieces")));
				t.add("luggageWeight", num(r.p("luggageWeight")));
				JsonArray spec = new JsonArray();
				for (String x : r.p("specification").split("#")) {
					if (!x.isEmpty()) {
						spec.add(x);
					}
				}
				t.add("specification", spec);
				t.addProperty("sponsorRemark", r.p("sponsorRemark"));
				s.changed("hgtask");
				return Reply.json(s.table(HG));
			}
		});
		srv.route("luggagehandovertaskaccept", (r, s) -> {
			synchronized (s) {
				JsonObject t = s.find(HG, "id", r.p("id"));
				if (t == null) {
					return Reply.status(400, "no such handover");
				}
				String now = Store.now();
				t.addProperty("status", "ACCEPTED");
				t.addProperty("accepterNo", Store.str(r.user, "staffno"));
				t.addProperty("accepterName", Store.str(r.user, "staffname"));
				t.addProperty("accepterTime", now);
				s.changed("hgtask");
				return Reply.text(now);
			}
		});
		srv.route("luggagehandovertaskfinish", (r, s) -> {
			synchronized (s) {
				JsonObject t = s.find(HG, "id", r.p("id"));
				if (t == null) {
					return Reply.status(400, "no such handover");
				}
				String now = Store.now();
				t.addProperty("status", "SUBMITTED");
				for (String k : new String[] {"plateCount", "trailerCount", "receivePieces", "latePieces", "loadingPieces"}) {
					t.add(k, num(r.p(k)));
				}
				t.addProperty("submitterRemark", r.p("submitterRemark"));
				t.addProperty("submitterNo", Store.str(r.user, "staffno"));
				t.addProperty("submitterName", Store.str(r.user, "staffname"));
				t.addProperty("submitTime", now);
				s.changed("hgtask");
				return Reply.text(now);
			}
		});

		// I: pick luggage. The service desk and the loading leader see the tasks of the day, a
		// loader those of the flights he bound ("f1#f2#f3").
		srv.route("txlworktaskquery", (r, s) -> tasks(srv, s, r.p("currentdate"), ""));
		srv.route("txllugallquery", (r, s) -> tasks(srv, s, r.p("currentdate"), ""));
		srv.route("txlluggageflightquery", (r, s) -> tasks(srv, s, r.p("currentdate"), r.p("flightno")));
		srv.route("txlluggagelaunch", (r, s) -> {
			JsonObject c = JsonParser.parseString(r.p("content")).getAsJsonObject();
			JsonArray list = c.getAsJsonArray("luggagelist");
			synchronized (s) {
				String busy = "";
				for (JsonElement e : list) {
					String bagid = Store.str(e.getAsJsonObject(), "bagid");
					for (JsonObject b : s.where(BAGS, "bagid", bagid)) {
						if (!"CAN".equals(Store.str(b, "bagstate")) && !"AHA".equals(Store.str(b, "bagstate"))) {
							busy += (busy.isEmpty() ? "" : ",") + bagid;
							break;
						}
					}
				}
				if (!busy.isEmpty()) {
					return Reply.text("WARM" + busy);
				}
				String now = Store.now();
				String flightno = Store.str(c, "flightno");
				JsonObject first = s.find(LUGSYSTEM, "SLUGCODE", Store.str(list.get(0).getAsJsonObject(), "bagid"));
				String day = date(c.get("excutedate"), "yyyy-MM-dd");
				if (day == null) {
					day = first != null ? Store.str(first, "DFLIGHTDATE") : Store.day(0);
				}
				JsonObject task = null;
				for (JsonObject t : s.where(TASKS, "flightno", flightno)) {
					if (day.equals(Store.str(t, "excutedate"))) {
						task = t;
					}
				}
				if (task == null) {
					task = new JsonObject();
					task.addProperty("id", Long.valueOf(s.nextId()));
					task.addProperty("flightno", flightno);
					String etd = date(c.get("estimatetime"), "yyyy-MM-dd HH:mm:ss");
					task.addProperty("estimatetime", etd == null && first != null ? Store.str(first, "DFLIGHTETD") : etd);
					task.addProperty("excutedate", day);
					task.addProperty("launchtime", now);
					task.addProperty("lugways", Store.str(c, "lugways"));
					s.table(TASKS).add(task);
				}
				for (JsonElement e : list) {
					JsonObject in = e.getAsJsonObject();
					JsonObject sys = s.find(LUGSYSTEM, "SLUGCODE", Store.str(in, "bagid"));
					JsonObject b = new JsonObject();
					b.addProperty("id", Long.valueOf(s.nextId()));
					b.add("taskid", task.get("id"));
					b.addProperty("bagid", Store.str(in, "bagid"));
					b.addProperty("bagstate", "LAU");
					b.addProperty("launchtime", now);
					b.add("launchsstaffId", num(Store.str(r.user, "staffid")));
					b.addProperty("launchstaffStub", stub(r));
					b.addProperty("bagthumbnail", sys != null ? Store.str(sys, "SPHOTOURL_THUMB") : Store.str(in, "bagthumbnail"));
					b.addProperty("bagoriginpic", sys != null ? Store.str(sys, "SPHOTOURL") : Store.str(in, "bagoriginpic"));
					b.addProperty("flightno", flightno);
					b.addProperty("estimatetime", Store.str(task, "estimatetime"));
					b.addProperty("destination", Store.str(in, "destination"));
					b.addProperty("excutedate", day);
					b.addProperty("lugways", Store.str(in, "lugways"));
					b.addProperty("boardnum", Store.str(in, "boardnum"));
					b.addProperty("psrengname", Store.str(in, "psrengname"));
					b.addProperty("psrchnname", Store.str(in, "psrchnname"));
					b.addProperty("description", Store.str(in, "description"));
					s.table(BAGS).add(b);
				}
				s.changed("txltask");
				return Reply.text(now);
			}
		});
		// ids and descriptions come as repeated form fields, in the same order
		srv.route("txlreportprogress", (r, s) -> {
			List<String> ids = all(r, "id");
			List<String> descriptions = all(r, "description");
			String state = r.p("currentstate");
			String step = STEPS.get(state);
			String now = Store.now();
			synchronized (s) {
				for (int i = 0; i < ids.size(); i++) {
					JsonObject b = s.find(BAGS, "id", ids.get(i));
					if (b == null) {
						continue;
					}
					b.addProperty("bagstate", state);
					if (step != null) {
						b.addProperty(step + "time", now);
						b.addProperty(step + "staffStub", stub(r));
					}
					if (i < descriptions.size() && !descriptions.get(i).isEmpty()) {
						b.addProperty("description", descriptions.get(i));
					}
				}
				s.changed("txltask");
			}
			return Reply.text(now);
		});

		// the airport luggage system: JSON {"Lug":{SBOARDNO, SLUGCODE, SFLID, DFLIGHTDATE, …}}, absent or
		// empty criteria match all
		srv.openRoute("/webservice/services/QueryluggageData2", (r, s) -> {
			JsonObject lug = JsonParser.parseString(r.body).getAsJsonObject().getAsJsonObject("Lug");
			JsonArray found = new JsonArray();
			synchronized (s) {
				for (JsonElement e : s.table(LUGSYSTEM)) {
					JsonObject b = e.getAsJsonObject();
					if (same(b, lug, "SFLID") && same(b, lug, "SBOARDNO") && same(b, lug, "SLUGCODE") && same(b, lug, "DFLIGHTDATE")) {
						found.add(urls(srv, b.deepCopy()));
					}
				}
			}
			JsonObject data = new JsonObject();
			data.add("LUGGUGEDATA", found);
			JsonObject msg = new JsonObject();
			msg.addProperty("CODE", found.size() > 0 ? "1" : "0");
			msg.add("MESSAGE", data);
			JsonObject o = new JsonObject();
			o.add("Queryluggugemsg", msg);
			return Reply.json(o);
		});

		// the photos: every "/images/….png" path in the data gets a placeholder of its own colour
		List<String> images = new ArrayList<String>();
		paths(srv.store.db, images);
		for (String p : images) {
			srv.openRoute(p, (r, s) -> Reply.bytes(png(r.name), "image/png"));
		}
	}

	/** The pick tasks of a day ("" = all) whose flight number contains one of the "#"-separated parts ("" = all). */
	private static Reply tasks(AirportServer srv, Store s, String day, String flightnos) throws Exception {
		JsonArray out = new JsonArray();
		synchronized (s) {
			for (JsonElement e : s.table(TASKS)) {
				JsonObject t = e.getAsJsonObject();
				String no = Store.str(t, "flightno").toUpperCase();
				boolean match = flightnos.replace("#", "").isEmpty();
				for (String f : flightnos.split("#")) {
					match |= !f.isEmpty() && no.contains(f.toUpperCase());
				}
				if (!match || !Store.str(t, "excutedate").startsWith(day)) {
					continue;
				}
				JsonObject o = stamp(t.deepCopy());
				JsonArray bags = new JsonArray();
				int[] n = new int[7];
				for (JsonObject b : s.where(BAGS, "taskid", Store.str(t, "id"))) {
					JsonObject x = stamp(urls(srv, b.deepCopy()));
					x.remove("taskid");
					bags.add(x);
					n[0]++;
					String[] steps = {"accept", "find", "handover", "launchcancel", "dealcancel", "cfmhandover"};
					for (int i = 0; i < steps.length; i++) {
						if (Store.str(b, steps[i] + "time") != null) {
							n[i + 1]++;
						}
					}
				}
				o.addProperty("totalnum", n[0]);
				o.addProperty("acceptnum", n[1]);
				o.addProperty("findnum", n[2]);
				o.addProperty("handovernum", n[3]);
				o.addProperty("launchcancelnum", n[4]);
				o.addProperty("cancelnum", n[5]);
				o.addProperty("isCompleted", n[0] <= n[5] + n[6]);
				o.add("luggagelist", bags);
				out.add(o);
			}
		}
		return Reply.json(out);
	}

	/** Rewrites the stored times ("yyyy-MM-dd[ HH:mm:ss]") of a row in the app's TXL date format. */
	private static JsonObject stamp(JsonObject row) throws Exception {
		for (Map.Entry<String, JsonElement> e : row.entrySet()) {
			String v = e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : "";
			if (v.matches("\\d{4}-\\d\\d-\\d\\d( \\d\\d:\\d\\d:\\d\\d)?")) {
				Date d = new SimpleDateFormat(v.length() == 10 ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").parse(v);
				e.setValue(new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS Z").format(d)));
			}
		}
		return row;
	}

	/** Makes the photo paths of a row full URLs of this server. */
	private static JsonObject urls(AirportServer srv, JsonObject row) {
		for (String k : new String[] {"bagthumbnail", "bagoriginpic", "SPHOTOURL", "SPHOTOURL_THUMB"}) {
			String v = Store.str(row, k);
			if (v != null && v.startsWith("/")) {
				row.addProperty(k, "http://127.0.0.1:" + srv.port() + v);
			}
		}
		return row;
	}

	/** A date the app's Gson wrote (its default format), as text in the given format; null if none. */
	private static String date(JsonElement e, String format) {
		try {
			Date d = new Gson().fromJson(e, Date.class);
			return d == null ? null : new SimpleDateFormat(format).format(d);
		} catch (Exception x) {
			return null;
		}
	}

	/** True when the criterion is absent or empty, or equals the row's field. */
	private static boolean same(JsonObject row, JsonObject criteria, String field) {
		String want = Store.str(criteria, field);
		return want == null || want.isEmpty() || want.equalsIgnoreCase(Store.str(row, field));
	}

	/** Every value of a form field the app repeats (the framework keeps only the last). */
	private static List<String> all(Request r, String key) throws Exception {
		List<String> out = new ArrayList<String>();
		for (String pair : r.body.split("&")) {
			int i = pair.indexOf('=');
			if (URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8").equals(key)) {
				out.add(i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		if (out.isEmpty() && r.params.containsKey(key)) {
			out.add(r.p(key));
		}
		return out;
	}

	/** The acting staff as the app writes it: "staffno,staffname,jobname". */
	private static String stub(Request r) {
		return Store.str(r.user, "staffno") + "," + Store.str(r.user, "staffname") + "," + Store.str(r.user, "jobname");
	}

	/** A form number as JSON; empty → null. */
	private static JsonElement num(String v) {
		return v == null || v.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(Long.valueOf(v));
	}

	private static void paths(JsonElement e, List<String> into) {
		if (e.isJsonObject()) {
			for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
				paths(x.getValue(), into);
			}
		} else if (e.isJsonArray()) {
			for (JsonElement x : e.getAsJsonArray()) {
				paths(x, into);
			}
		} else if (e.isJsonPrimitive() && e.getAsString().startsWith("/images/") && e.getAsString().endsWith(".png")) {
			into.add(e.getAsString());
		}
	}

	/** A plain 160×120 PNG, its colour taken from the name. */
	private static byte[] png(String name) throws Exception {
		BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
		Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
		for (int y = 0; y < img.getHeight(); y++) {
			for (int x = 0; x < img.getWidth(); x++) {
				img.setRGB(x, y, c.getRGB());
			}
		}
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		ImageIO.write(img, "png", bo);
		return bo.toByteArray();
	}
}
