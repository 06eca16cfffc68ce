/*
 * Stand-in for the airport's backend server, which can't be had here: the cargo handover flows of a
 * flight (G9-G19: arrival handover newincargo*, departure handover newoffcargo*, departure pull-back
 * newbackoffcargo*) and the legacy in-cargo flow (G20: platform trailers and cargo transfers).
 * Tables: flowNewCargos (cargo records, "_flow" A = arrival, D = departure, P = pull-back; shape of
 * WlNewAFlightCargoHandover / WlNewDFlightCargoHandover / WlNewDFlightCargoBack), flowNewTrailers
 * ({_flow, flightId, trailerType, trailerCode}), flowPlatformTrailers ({code, codeLabel}),
 * flowFlightTrailers (FlightPlatformTrailer, "_transferId") and flowCargoTransfers (FlightCargoTransfer).
 * A cargo passes: not started → started (departure: then checked Y/N) → received by a driver →
 * driver started → handed over. Cargo queries answer {trailer key: [cargo…]}; cargo without a trailer
 * is under "未知板车".
 */
package stub.backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public class FlowEndpointsCargo {

	private static final String CARGOS = "flowNewCargos";
	private static final String TRAILERS = "flowNewTrailers";
	private static final String UNKNOWN = "未知板车";
	/** The cargo fields the launch screens edit (add and change send the whole record). */
	private static final String[] EDIT = {"cargoType", "uldSerialNo", "uldType", "cargoNo", "airline",
			"departureAirport", "destinationAirport", "tareWeight", "cargoWeight", "mailWeight", "pieces",
			"grossWeight", "grossVolume", "cabin", "specialCargoPieces", "specialCargoWeight", "specialCargoCode1",
			"specialCargoCode2", "specialCargoCode3", "specialCargoCode4", "specialCargoCode5", "priority",
			"cargoRemark", "channelNo", "trailerType", "trailerCode"};
	/** Date fields of FlightPlatformTrailer / FlightCargoTransfer. */
	private static final String[] DATES = {"groundHandoverTime", "cargoHandoverTime", "launchTime", "unloadTime",
			"loadTime", "inplaceTime"};

	/** A cargo test that may use the request (the driver's staffIdStr). */
	interface Test {
		boolean is(JsonObject cargo, Request r);
	}

	static void register(AirportServer srv) {
		flow(srv, "newincargo", "A");
		flow(srv, "newoffcargo", "D");
		flow(srv, "newbackoffcargo", "P");

		// G14 departure check (pass "Y" / reject "N"), only for started cargo
		srv.route("newoffcargocheckcargostobe", cargos("D", false,
				(c, r) -> has(c, "startTime") && !has(c, "checkResult")));
		srv.route("newoffcargocheckcargosquery", cargos("D", false, (c, r) -> has(c, "checkResult")));
		srv.route("newoffcargocheckcargos", (r, s) -> {
			JsonArray results = JsonParser.parseString(r.p("checkResultsJson")).getAsJsonArray();
			int i = 0;
			synchronized (s) {
				for (JsonObject c : picked(s, "D", r)) {
					c.add("checkResult", results.get(Math.min(i++, results.size() - 1)));
					c.add("checkerId", FlowEndpoints.num(r.p("staffIdStr")));
					c.addProperty("checkerName", r.p("staffNameStr"));
					c.addProperty("checkTime", Store.now());
				}
			}
			s.changed("worktask");
			return Reply.text("true");
		});

		// G17 import: the flight's handed-over departure cargo becomes pull-back cargo (once each)
		srv.route("newbackoffcargoimport", (r, s) -> {
			int n = 0;
			synchronized (s) {
				for (JsonObject d : rows(s, "D", r.p("flightId"))) {
					if (!has(d, "driverEndTime") || !s.where(CARGOS, "_from", Store.str(d, "id")).isEmpty()) {
						continue;
					}
					JsonObject c = new JsonObject();
					c.add("id", FlowEndpoints.id(s));
					c.addProperty("_flow", "P");
					c.add("_from", d.get("id"));
					for (String f : new String[] {"flightId", "ffid", "executeDate", "flightNo", "craftSite",
							"cargoVersion"}) {
						if (d.has(f)) {
							c.add(f, d.get(f));
						}
					}
					edit(c, d);
					created(c, r, "导入", true);
					s.table(CARGOS).add(c);
					trailerOf(s, c, "P");
					n++;
				}
			}
			if (n > 0) {
				s.changed("worktask");
			}
			return Reply.text(n > 0 ? "true" : "false");
		});

		legacy(srv);
	}

	/** The paths one cargo flow (prefix) has. */
	private static void flow(AirportServer srv, String p, final String flow) {
		// launch screen (G10, G13, G17)
		srv.route(p + "notstartquery", cargos(flow, true, (c, r) -> !has(c, "startTime")));
		srv.route(p + "allcargosquery", cargos(flow, true, (c, r) -> true));
		srv.route(p + "addtrailer", (r, s) -> {
			synchronized (s) {
				for (String code : r.p("trailerCodes").split("[;,]")) {
					if (!code.trim().isEmpty()) {
						trailer(s, flow, r.p("flightId"), r.p("trailerType"), code.trim());
					}
				}
			}
			s.changed("worktask");
			return Reply.text("true");
		});
		srv.route(p + "addcargo", (r, s) -> {
			JsonObject sent = JsonParser.parseString(r.p("cargoJson")).getAsJsonObject();
			JsonObject c = new JsonObject();
			synchronized (s) {
				c.add("id", FlowEndpoints.id(s));
				c.addProperty("_flow", flow);
				c.add("flightId", FlowEndpoints.num(r.p("flightId")));
				edit(c, sent);
				created(c, r, "手工录入", false);
				s.table(CARGOS).add(c);
				trailerOf(s, c, flow);
			}
			s.changed("worktask");
			return Reply.text("true");
		});
		srv.route(p + "changecargo", (r, s) -> {
			JsonObject sent = JsonParser.parseString(r.p("cargoJson")).getAsJsonObject();
			synchronized (s) {
				JsonObject c = cargo(s, flow, r.p("cargoIdStr"));
				if (c == null) {
					return Reply.status(400, "no such cargo");
				}
				edit(c, sent);
				trailerOf(s, c, flow);
			}
			s.changed("worktask");
			return Reply.text("true");
		});
		srv.route(p + "deletecargo", (r, s) -> {
			synchronized (s) {
				if (cargo(s, flow, r.p("cargoIdStr")) == null) {
					return Reply.status(400, "no such cargo");
				}
				s.remove(CARGOS, "id", r.p("cargoIdStr"));
			}
			s.changed("worktask");
			return Reply.text("true");
		});
		// trailerSerialNo is the trailer's key as the cargo queries give it
		srv.route(p + "cargototrailer", (r, s) -> {
			synchronized (s) {
				JsonObject t = null;
				for (JsonObject row : s.where(TRAILERS, "flightId", r.p("flightId"))) {
					if (flow.equals(Store.str(row, "_flow")) && key(row).equals(r.p("trailerSerialNo"))) {
						t = row;
					}
				}
				if (t == null) {
					return Reply.status(400, "no such trailer");
				}
				for (JsonObject c : picked(s, flow, r)) {
					c.add("trailerType", t.get("trailerType"));
					c.add("trailerCode", t.get("trailerCode"));
				}
			}
			s.changed("worktask");
			return Reply.text("true");
		});
		srv.route(p + "start", set(flow, (c, r) -> {
			c.add("startorId", FlowEndpoints.num(Store.str(r.user, "staffid")));
			c.addProperty("startorName", Store.str(r.user, "staffname"));
			c.addProperty("startTime", Store.now());
		}));

		// driver screen (G11, G15, G18) and inventory views (G12, G16, G19)
		srv.route(p + "drivernoreceive", cargos(flow, false, (c, r) -> ready(c, flow) && !has(c, "driverStaffId")));
		srv.route(p + "drivernotstart", cargos(flow, false, (c, r) -> mine(c, r) && !has(c, "driverStartTime")));
		srv.route(p + "driverinprogress", cargos(flow, false,
				(c, r) -> mine(c, r) && has(c, "driverStartTime") && !has(c, "driverEndTime")));
		srv.route(p + "driverfinished", cargos(flow, false, (c, r) -> mine(c, r) && has(c, "driverEndTime")));
		// everything received that is not in the caller's own open lists (the screen filters "only mine")
		srv.route(p + "othercargos", cargos(flow, false,
				(c, r) -> has(c, "driverStaffId") && (!mine(c, r) || has(c, "driverEndTime"))));
		srv.route(p + "driverreceived", set(flow, (c, r) -> {
			c.add("driverStaffId", FlowEndpoints.num(r.p("staffIdStr")));
			c.addProperty("driverName", r.p("staffNameStr"));
			c.addProperty("driverReceiveTime", Store.now());
		}));
		srv.route(p + "driverstart", set(flow, (c, r) -> c.addProperty("driverStartTime", Store.now())));
		srv.route(p + "driverhandover", set(flow, (c, r) -> c.addProperty("driverEndTime", Store.now())));
	}

	/** A cargo query: the flight's cargo of this flow passing the test, by trailer key (and, if asked, every trailer). */
	private static Endpoint cargos(final String flow, final boolean allTrailers, final Test t) {
		return (r, s) -> {
			JsonObject map = new JsonObject();
			synchronized (s) {
				if (allTrailers) {
					for (JsonObject row : s.where(TRAILERS, "flightId", r.p("flightId"))) {
						if (flow.equals(Store.str(row, "_flow"))) {
							map.add(key(row), new JsonArray());
						}
					}
				}
				for (JsonObject c : rows(s, flow, r.p("flightId"))) {
					if (t.is(c, r)) {
						String k = key(c);
						if (!map.has(k)) {
							map.add(k, new JsonArray());
						}
						map.getAsJsonArray(k).add(FlowEndpoints.out(c));
					}
				}
			}
			return Reply.json(map);
		};
	}

	/** What a write does to each cargo it names. */
	interface Mark {
		void apply(JsonObject cargo, Request r);
	}

	/** A write on the cargo of cargoIdsJson. */
	private static Endpoint set(final String flow, final Mark c) {
		return (r, s) -> {
			synchronized (s) {
				for (JsonObject cargo : picked(s, flow, r)) {
					c.apply(cargo, r);
				}
			}
			s.changed("worktask");
			return Reply.text("true");
		};
	}

	/** The flight's cargo of a flow. */
	private static List<JsonObject> rows(Store s, String flow, String flightId) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject c : s.where(CARGOS, "flightId", flightId)) {
			if (flow.equals(Store.str(c, "_flow"))) {
				out.add(c);
			}
		}
		return out;
	}

	/** The cargo of the request's cargoIdsJson (a JSON array of ids) in this flow. */
	private static List<JsonObject> picked(Store s, String flow, Request r) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonElement id : JsonParser.parseString(r.p("cargoIdsJson")).getAsJsonArray()) {
			JsonObject c = cargo(s, flow, id.getAsString());
			if (c != null) {
				out.add(c);
			}
		}
		return out;
	}

	private static JsonObject cargo(Store s, String flow, String id) {
		for (JsonObject c : s.where(CARGOS, "id", id)) {
			if (flow.equals(Store.str(c, "_flow"))) {
				return c;
			}
		}
		return null;
	}

	/** Copies the editable fields sent (a field left out is cleared; Gson leaves out nulls). */
	private static void edit(JsonObject c, JsonObject sent) {
		for (String f : EDIT) {
			if (sent.has(f)) {
				c.add(f, sent.get(f));
			} else if (c.has(f)) {
				c.add(f, JsonNull.INSTANCE);
			}
		}
	}

	private static void created(JsonObject c, Request r, String source, boolean auto) {
		c.addProperty("dataSource", source);
		c.add("creatorId", FlowEndpoints.num(Store.str(r.user, "staffid")));
		c.addProperty("creatorName", Store.str(r.user, "staffname"));
		c.addProperty("createdTime", Store.now());
		c.addProperty("autoCreate", auto);
	}

	/** Makes sure the trailer a cargo names is one of the flight's trailers. */
	private static void trailerOf(Store s, JsonObject c, String flow) {
		String code = Store.str(c, "trailerCode");
		if (code != null && !code.isEmpty()) {
			String type = Store.str(c, "trailerType");
			trailer(s, flow, Store.str(c, "flightId"), type == null ? "" : type, code);
		}
	}

	private static void trailer(Store s, String flow, String flightId, String type, String code) {
		for (JsonObject t : s.where(TRAILERS, "flightId", flightId)) {
			if (flow.equals(Store.str(t, "_flow")) && code.equals(Store.str(t, "trailerCode"))
					&& type.equals(Store.str(t, "trailerType"))) {
				return;
			}
		}
		JsonObject t = new JsonObject();
		t.addProperty("_flow", flow);
		t.add("flightId", FlowEndpoints.num(flightId));
		t.addProperty("trailerType", type);
		t.addProperty("trailerCode", code);
		s.table(TRAILERS).add(t);
	}

	/** The group key of a cargo or trailer: type name and code ("板车B01"), or "未知板车". */
	private static String key(JsonObject row) {
		String code = Store.str(row, "trailerCode");
		if (code == null || code.isEmpty()) {
			return UNKNOWN;
		}
		String type = Store.str(row, "trailerType");
		return ("B".equals(type) ? "板车" : "X".equals(type) ? "箱体" : "D".equals(type) ? "底盘" : "") + code;
	}

	private static boolean has(JsonObject row, String field) {
		return Store.str(row, field) != null;
	}

	/** Ready for a driver: started; departure cargo also checked "Y". */
	private static boolean ready(JsonObject c, String flow) {
		return has(c, "startTime") && (!"D".equals(flow) || "Y".equals(Store.str(c, "checkResult")));
	}

	private static boolean mine(JsonObject c, Request r) {
		return r.p("staffIdStr").equals(Store.str(c, "driverStaffId"));
	}

	// ---- G20 legacy in-cargo flow ----

	private static void legacy(AirportServer srv) {
		srv.route("platformtrailerquerybylabel", (r, s) -> platformTrailer(s.find("flowPlatformTrailers", "codeLabel", r.p("codeLabel"))));
		srv.route("platformtrailerquerybycode", (r, s) -> platformTrailer(s.find("flowPlatformTrailers", "code", r.p("code"))));
		// the flight's trailer by label (or code); JSON null when the flight has none, so the app adds one
		srv.route("flighttrailerquerybyflightandlabel", (r, s) -> {
			synchronized (s) {
				JsonObject base = s.find("flowPlatformTrailers", "codeLabel", r.p("codeLabel"));
				String code = base == null ? r.p("codeLabel") : Store.str(base, "code");
				for (JsonObject t : s.where("flowFlightTrailers", "flightId", r.p("flightId"))) {
					if (code.equals(Store.str(t.getAsJsonObject("platformTrailer"), "code"))) {
						return Reply.json(trailerOut(s, t));
					}
				}
			}
			return Reply.json(JsonNull.INSTANCE);
		});
		srv.route("flightplatformtrailersquerybyflight", (r, s) -> {
			JsonArray a = new JsonArray();
			synchronized (s) {
				for (JsonObject t : s.where("flowFlightTrailers", "flightId", r.p("flightId"))) {
					a.add(trailerOut(s, t));
				}
			}
			return Reply.json(a);
		});
		srv.route("flowtraileradd", (r, s) -> {
			JsonObject sent = JsonParser.parseString(r.p("flightPlatformTrailerJson")).getAsJsonObject();
			JsonObject t = new JsonObject();
			synchronized (s) {
				t.add("id", FlowEndpoints.id(s));
				t.add("flightId", sent.get("flightId"));
				trailerFields(s, t, sent);
				s.table("flowFlightTrailers").add(t);
			}
			s.changed("worktask");
			return Reply.text("true");
		});
		srv.route("flowtrailerupdate", (r, s) -> {
			JsonObject sent = JsonParser.parseString(r.p("flightPlatformTrailerJson")).getAsJsonObject();
			synchronized (s) {
				JsonObject t = s.find("flowFlightTrailers", "id", Store.str(sent, "id"));
				if (t == null) {
					return Reply.status(400, "no such trailer");
				}
				trailerFields(s, t, sent);
			}
			s.changed("worktask");
			return Reply.text("true");
		});
		FlowEndpoints.remove(srv, "flowtrailerdelete", "flowFlightTrailers", "flightPlatformTrailersId");
		FlowEndpoints.update(srv, "cargotrailerremarkupdate", "flowFlightTrailers", "flightPlatformTrailerId",
				(t, r, s) -> t.add("remark", FlowEndpoints.text(r.p("remark"))));

		// launching checked trailers makes one transfer of them
		srv.route("flowincargolaunch", (r, s) -> {
			JsonObject x = new JsonObject();
			synchronized (s) {
				x.add("id", FlowEndpoints.id(s));
				x.addProperty("isOffIn", r.p("adAttr"));
				x.addProperty("flights", r.p("flightIds"));
				x.addProperty("launchTime", Store.now());
				FlowEndpoints.staff(s, x, "initiator", r.p("staffId"));
				s.table("flowCargoTransfers").add(x);
				for (JsonElement e : JsonParser.parseString(r.p("content")).getAsJsonArray()) {
					JsonObject t = s.find("flowFlightTrailers", "id", Store.str(e.getAsJsonObject(), "id"));
					if (t != null) {
						t.add("_transferId", x.get("id"));
					}
				}
			}
			s.changed("worktask");
			return Reply.text("true");
		});
		srv.route("flowincargoquery", (r, s) -> {
			JsonArray a = new JsonArray();
			synchronized (s) {
				for (JsonElement e : s.table("flowCargoTransfers")) {
					JsonObject x = e.getAsJsonObject();
					String flights = Store.str(x, "flights");
					if (flights != null && ("," + flights + ",").contains("," + r.p("flightId") + ",")) {
						JsonObject o = FlowEndpoints.out(x);
						o.add("flightPlatformTrailers", FlowEndpoints.out(s.where("flowFlightTrailers", "_transferId",
								Store.str(x, "id"))));
						a.add(o);
					}
				}
			}
			return Reply.json(a);
		});
		transfer(srv, "cargodriverupdate", (x, r, s) -> FlowEndpoints.staff(s, x, "driver", r.p("staffId")));
		transfer(srv, "cargocargostaffupdate", (x, r, s) -> FlowEndpoints.staff(s, x, "cargostaff", r.p("staffId")));
		transfer(srv, "cargoloaderupdate", (x, r, s) -> FlowEndpoints.staff(s, x, "loader", r.p("staffId")));
		transfer(srv, "cargounloadtimeupdate", (x, r, s) -> x.addProperty("unloadTime", Store.now()));
		transfer(srv, "cargoloadtimeupdate", (x, r, s) -> x.addProperty("loadTime", Store.now()));
		// handover times are kept on the transfer and on each of its trailers
		transfer(srv, "cargohandovertimeupdate", (x, r, s) -> time(s, x, "cargoHandoverTime"));
		transfer(srv, "groundhandovertimeupdate", (x, r, s) -> time(s, x, "groundHandoverTime"));
	}

	private static void transfer(AirportServer srv, String name, FlowEndpoints.Change c) {
		FlowEndpoints.update(srv, name, "flowCargoTransfers", "flightCargoTransferId", c);
	}

	private static void time(Store s, JsonObject x, String field) {
		String now = Store.now();
		x.addProperty(field, now);
		for (JsonObject t : s.where("flowFlightTrailers", "_transferId", Store.str(x, "id"))) {
			t.addProperty(field, now);
		}
	}

	/** PlatformTrailer {code}; "not found" is JSON null, which the app reads as no record. */
	private static Reply platformTrailer(JsonObject base) {
		if (base == null) {
			return Reply.json(JsonNull.INSTANCE);
		}
		JsonObject o = new JsonObject();
		o.add("code", base.get("code"));
		return Reply.json(o);
	}

	/** What the app may set on a trailer: the platform trailer, figures, remark, details (times and transfer are ours). */
	private static void trailerFields(Store s, JsonObject t, JsonObject sent) {
		for (String f : new String[] {"platformTrailer", "PCS", "weight", "remark"}) {
			t.add(f, sent.has(f) ? sent.get(f) : JsonNull.INSTANCE);
		}
		JsonArray details = new JsonArray();
		if (sent.has("flightPlatformTrailerDetails")) {
			for (JsonElement e : sent.getAsJsonArray("flightPlatformTrailerDetails")) {
				JsonObject d = e.getAsJsonObject();
				d.remove("flightPlatformTrailer");
				if (Store.str(d, "id") == null || "0".equals(Store.str(d, "id"))) {
					d.add("id", FlowEndpoints.id(s));
				}
				details.add(d);
			}
		}
		t.add("flightPlatformTrailerDetails", details);
	}

	/**
	 * A trailer as the trailer queries send it, with its transfer (without the transfer's trailers).
	 * These replies are read by a plain Gson, which takes dates only as ISO 8601 with an offset.
	 */
	private static JsonObject trailerOut(Store s, JsonObject t) {
		JsonObject o = iso(FlowEndpoints.out(t));
		JsonObject x = s.find("flowCargoTransfers", "id", Store.str(t, "_transferId"));
		o.add("flightCargoTransfer", x == null ? JsonNull.INSTANCE : iso(FlowEndpoints.out(x)));
		return o;
	}

	private static JsonObject iso(JsonObject o) {
		for (String f : DATES) {
			String v = Store.str(o, f);
			if (v != null) {
				try {
					o.add(f, new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").format(
							new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(v))));
				} catch (ParseException e) {
					// left as it is
				}
			}
		}
		return o;
	}
}
