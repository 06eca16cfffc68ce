/*
 * Stand-in for the airport's backend server, which can't be had here: the flight process flows (G):
 * outbound luggage handover (G1-G3), passenger luggage return (G4), oversize luggage (G5-G7) and
 * outbound cargo pull (G8). The cargo handover flows (G9-G20) are in FlowEndpointsCargo.
 * Tables: flowLuggageHandovers (FlightLuggageHandover), flowLuggageReturns (FlightLuggageReturn),
 * flowLuggageTasks (FlightLuggageTask), flowCargoTasks (FlightCargoTask); rows in the JSON shape the
 * app parses, dates "yyyy-MM-dd HH:mm:ss". Keys starting with "_" are the stand-in's own and never sent.
 * Staff stubs ({name, staffNo}) come from the login group's "users" table.
 */
package stub.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

public class FlowEndpoints {

	/** What a write does to the row it names. */
	interface Change {
		void apply(JsonObject row, Request r, Store s) throws Exception;
	}

	static void register(AirportServer srv) {
		// G1-G3 outbound luggage handover; "flights" holds the flight id(s), comma-joined
		srv.route("flightlughandoverquerybyflight", (r, s) -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			synchronized (s) {
				for (JsonElement e : s.table("flowLuggageHandovers")) {
					String flights = Store.str(e.getAsJsonObject(), "flights");
					if (flights != null && (("," + flights + ",").contains("," + r.p("flightId") + ","))) {
						out.add(e.getAsJsonObject());
					}
				}
			}
			return Reply.json(out(out));
		});
		srv.route("flightlughandovernew2", (r, s) -> {
			JsonObject row = new JsonObject();
			synchronized (s) {
				row.add("id", id(s));
				row.addProperty("isOffIn", r.p("isOffin"));
				row.addProperty("flights", r.p("flights"));
				row.addProperty("launchTime", Store.now());
				staff(s, row, "initiator", r.p("initiatorId"));
				launchFigures(row, r);
				row.add("station", text(r.p("station")));
				s.table("flowLuggageHandovers").add(row);
			}
			s.changed("worktask");
			return Reply.text("true");
		});
		update(srv, "flightlughandoverupdate2", "flowLuggageHandovers", "flightLuggageHandoverId", (row, r, s) -> {
			staff(s, row, "initiator", r.p("initiatorId"));
			launchFigures(row, r);
		});
		remove(srv, "flightlughandovercancel", "flowLuggageHandovers", "flightLuggageHandoverId");
		update(srv, "flightlughandoverconfirm2", "flowLuggageHandovers", "flightLuggageHandoverId", (row, r, s) -> {
			staff(s, row, "receiver", r.p("receiverId"));
			row.addProperty("handoverTime", Store.now());
			ints(row, r, "actualLuggageNumber=acluggageNumber", "actualWeight=acweight",
					"actualExpressLuggage=acexpressLuggage", "actualExpressLuggageWeight=acexpressLuggageWeight",
					"actualAnimalNumber=acanimalNumber", "actualVipLuggageNumber=acvipLuggageNumber",
					"actualPriorityLuggageNumber=acpriorityLuggageNumber", "actualTotalWeight=actotalWeight",
					"platesNumber", "lateLuggageNumber");
			row.add("remark2", text(r.p("remark2")));
		});
		update(srv, "flightlughandovercancelconfirm", "flowLuggageHandovers", "flightLuggageHandoverId", (row, r, s) -> {
			clear(row, "receiverId", "receiverStub", "handoverTime", "actualLuggageNumber", "actualWeight",
					"actualExpressLuggage", "actualExpressLuggageWeight", "actualAnimalNumber", "actualVipLuggageNumber",
					"actualPriorityLuggageNumber", "actualTotalWeight", "platesNumber", "lateLuggageNumber", "remark2");
		});
		update(srv, "flightlughandoverreturn", "flowLuggageHandovers", "flightLuggageHandoverId", (row, r, s) -> {
			staff(s, row, "rollback", r.p("returnId"));
			row.add("rollbackNumber", num(r.p("returnLuggageNumber")));
			row.addProperty("rollbackTime", Store.now());
			row.add("remark3", text(r.p("remark")));
		});
		update(srv, "flightlughandovercancelrollback", "flowLuggageHandovers", "flightLuggageHandoverId", (row, r, s) -> {
			clear(row, "rollbackId", "rollbackStub", "rollbackNumber", "rollbackTime", "remark3");
		});

		// G4 passenger luggage return: the notifications come from the check-in desk (data); staff hand them back
		query(srv, "flightlugreturnquerybyflight", "flowLuggageReturns", "flightId", "flightId");
		update(srv, "flightlugreturnreturn", "flowLuggageReturns", "flightLuggageReturnId", (row, r, s) -> {
			row.add("luggageReturnNumber", num(r.p("luggageReturnNumber")));
			row.add("staffId", num(r.p("staffId")));
			row.add("staffStub", stub(s, r.p("staffId")));
			row.addProperty("luggageReturnTime", Store.now());
			row.add("remark", text(r.p("remark")));
		});
		update(srv, "flightlugreturncancel", "flowLuggageReturns", "flightLuggageReturnId", (row, r, s) -> {
			clear(row, "luggageReturnNumber", "staffId", "staffStub", "luggageReturnTime");
		});

		// G5-G7 oversize luggage: launch with a bag list; receive, start, end
		query(srv, "flightbiglugquerybyflight", "flowLuggageTasks", "flightId", "flightId");
		srv.route("flightbigluglaunch", (r, s) -> {
			JsonObject row = new JsonObject();
			synchronized (s) {
				JsonElement id = id(s);
				row.add("id", id);
				row.addProperty("luggageTaskType", "addLuggage");
				row.addProperty("launchTime", Store.now());
				staff(s, row, "initiator", r.p("staffId"));
				row.add("flightId", num(r.p("flightId")));
				JsonArray bags = JsonParser.parseString(r.p("luggageDetailJson")).getAsJsonArray();
				int n = 0;
				for (JsonElement e : bags) {
					JsonObject bag = e.getAsJsonObject();
					bag.add("id", id(s));
					bag.add("flightLuggageTaskId", id);
					bag.addProperty("serialNo", String.valueOf(++n));
				}
				row.add("flightLuggageDetails", bags);
				s.table("flowLuggageTasks").add(row);
			}
			s.changed("worktask");
			return Reply.text("true");
		});
		update(srv, "flightbiglugreceive", "flowLuggageTasks", "flightLuggageTaskId", (row, r, s) -> {
			staff(s, row, "receiver", r.p("staffId"));
			row.addProperty("receiveTime", Store.now());
		});
		update(srv, "flightbiglugstart", "flowLuggageTasks", "flightLuggageTaskId", (row, r, s) -> {
			row.addProperty("startTime", Store.now());
		});
		update(srv, "flightbiglugend", "flowLuggageTasks", "flightLuggageTaskId", (row, r, s) -> {
			row.addProperty("endTime", Store.now());
		});

		// G8 outbound cargo pull: launch, confirm; the driver accepts, starts, ends
		srv.route("flightcargotaskquerybyflightandtype", (r, s) -> {
			List<JsonObject> out = new ArrayList<JsonObject>();
			for (JsonObject row : s.where("flowCargoTasks", "flightId", r.p("flightId"))) {
				if (r.p("cargoTaskType").equals(Store.str(row, "cargoTaskType"))) {
					out.add(row);
				}
			}
			return Reply.json(out(out));
		});
		srv.route("flightcargotasklaunch", (r, s) -> {
			JsonObject row = new JsonObject();
			synchronized (s) {
				row.add("id", id(s));
				staff(s, row, "initiator", r.p("initiatorId"));
				row.add("flightId", num(r.p("flightId")));
				row.addProperty("cargoTaskType", r.p("cargoTaskType"));
				row.addProperty("launchTime", Store.now());
				row.add("reason", text(r.p("reason")));
				ints(row, r, "trailerNumber", "tareNumber", "contourNumber", "weight");
				row.add("flightCargoDetails", new JsonArray());
				s.table("flowCargoTasks").add(row);
			}
			s.changed("worktask");
			return Reply.text("true");
		});
		update(srv, "flightcargotaskconfirm", "flowCargoTasks", "flightCargoTaskId", (row, r, s) -> {
			row.addProperty("confirmTime", Store.now());
		});
		update(srv, "flightcargotaskdriveraccept", "flowCargoTasks", "flightCargoTaskId", (row, r, s) -> {
			row.add("driverStub", stub(s, r.p("driverId")));
		});
		update(srv, "flightcargotaskdriverstart", "flowCargoTasks", "flightCargoTaskId", (row, r, s) -> {
			row.addProperty("driverStartTime", Store.now());
		});
		update(srv, "flightcargotaskdriverend", "flowCargoTasks", "flightCargoTaskId", (row, r, s) -> {
			row.addProperty("driverEndTime", Store.now());
		});

		FlowEndpointsCargo.register(srv);
	}

	/** The figures a luggage handover is launched (or updated) with. */
	private static void launchFigures(JsonObject row, Request r) {
		ints(row, r, "luggageNumber", "weight", "expressLuggage", "expressLuggageWeight", "animalNumber",
				"vipLuggageNumber", "priorityLuggageNumber", "totalWeight", "quarantineLuggageNumber",
				"transferLuggageNumber", "vipRoomLuggageNumber", "aircrewNumber", "travelerNumber");
		row.add("remark", text(r.p("remark")));
	}

	// ---- the small helpers every flow path goes through ----

	/** A query: the rows of table whose field holds the request's param, as a JSON array. */
	static void query(AirportServer srv, String name, final String table, final String field, final String param) {
		srv.route(name, (r, s) -> Reply.json(out(s.where(table, field, r.p(param)))));
	}

	/** A write on the row of table whose id is the request's idParam (400 when there is none). */
	static void update(AirportServer srv, String name, final String table, final String idParam, final Change c) {
		srv.route(name, (r, s) -> {
			synchronized (s) {
				JsonObject row = s.find(table, "id", r.p(idParam));
				if (row == null) {
					return Reply.status(400, "no such record");
				}
				c.apply(row, r, s);
			}
			s.changed("worktask");
			return Reply.text("true");
		});
	}

	/** A delete of the row of table whose id is the request's idParam. */
	static void remove(AirportServer srv, String name, final String table, final String idParam) {
		srv.route(name, (r, s) -> {
			if (!s.remove(table, "id", r.p(idParam))) {
				return Reply.status(400, "no such record");
			}
			s.changed("worktask");
			return Reply.text("true");
		});
	}

	/** Copies of the rows without the stand-in's own "_" keys. */
	static JsonArray out(Iterable<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject row : rows) {
			a.add(out(row));
		}
		return a;
	}

	static JsonObject out(JsonObject row) {
		JsonObject o = new JsonObject();
		for (Map.Entry<String, JsonElement> e : row.entrySet()) {
			if (!e.getKey().startsWith("_")) {
				o.add(e.getKey(), e.getValue().deepCopy());
			}
		}
		return o;
	}

	/** A new numeric id. */
	static JsonElement id(Store s) {
		return new JsonPrimitive(Long.parseLong(s.nextId()));
	}

	/** A number param as an int (a decimal is rounded), or null when empty or not a number. */
	static JsonElement num(String v) {
		try {
			return new JsonPrimitive(Integer.parseInt(v.trim()));
		} catch (NumberFormatException e) {
			try {
				return new JsonPrimitive((int) Math.round(Double.parseDouble(v.trim())));
			} catch (NumberFormatException e2) {
				return JsonNull.INSTANCE;
			}
		}
	}

	/** A text param, null when empty. */
	static JsonElement text(String v) {
		return v.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(v);
	}

	/** Sets int fields from params: "field" (param of the same name) or "field=param". */
	static void ints(JsonObject row, Request r, String... fields) {
		for (String f : fields) {
			int i = f.indexOf('=');
			row.add(i < 0 ? f : f.substring(0, i), num(r.p(i < 0 ? f : f.substring(i + 1))));
		}
	}

	static void clear(JsonObject row, String... fields) {
		for (String f : fields) {
			row.remove(f);
		}
	}

	/** Staff {name, staffNo} of a staff id (the users' work number), or null. */
	static JsonElement stub(Store s, String staffId) {
		JsonObject u = s.find("users", "staffid", staffId);
		if (u == null) {
			return JsonNull.INSTANCE;
		}
		JsonObject o = new JsonObject();
		o.addProperty("name", Store.str(u, "staffname"));
		o.addProperty("staffNo", Store.str(u, "staffno"));
		return o;
	}

	/** Sets &lt;role&gt;Id and &lt;role&gt;Stub of a row (initiator, receiver, rollback). */
	static void staff(Store s, JsonObject row, String role, String staffId) {
		row.add(role + "Id", num(staffId));
		row.add(role + "Stub", stub(s, staffId));
	}
}
