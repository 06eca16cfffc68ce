/*
 * Stand-in for the airport's backend server, which can't be had here: the work task paths (jobs C, F, E12:
 * my tasks, task history, a task's detail, applying for a task, receiving it, reporting its steps, data,
 * abnormality and device). Table worktasks: one row per task of a flight's key service, with the steps
 * done (progresses: id, executetime, servicedatas) and the task's own data (servicedatas: id, name, value);
 * the step list a reply shows comes from the key service's definition in the roles (actors).
 */
package stub.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class FlightEndpointsTasks {

	/** Fields of a task row the task lists (WlFlightTaskListKeyTaskInfo) show. */
	private static final String[] LIST_FIELDS = {"id", "taskprogresscode", "taskprogressname", "dispatchtime", "inplacetime",
			"begintime", "endtime", "planarrivetime", "planbegintime", "planendtime", "distributestate", "abnormalcode",
			"abnormalname", "isprivate", "humanresource", "newTypeTask"};

	static void register(AirportServer srv) {
		// C1: the caller's tasks on today's flights, by flight pair and key service
		FlightEndpoints.route(srv, "usertaskquery", (r, s) -> {
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonObject t : s.where("worktasks", "staffno", FlightEndpoints.me(r))) {
				JsonObject f = FlightEndpoints.flight(s, Store.str(t, "flightid"));
				if (f != null && Store.day(0).equals(Store.str(f, "executedate"))) {
					mine.add(t);
				}
			}
			return Reply.json(taskList(s, r, mine));
		});
		// F7: the caller's tasks of any day whose flight number contains the text
		FlightEndpoints.route(srv, "usertaskhisquery", (r, s) -> {
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (JsonObject t : s.where("worktasks", "staffno", FlightEndpoints.me(r))) {
				JsonObject f = FlightEndpoints.flight(s, Store.str(t, "flightid"));
				if (f != null && FlightEndpoints.like(f, "flightno", r.p("flightno"))) {
					mine.add(t);
				}
			}
			return Reply.json(taskList(s, r, mine));
		});
		// C2, E15, F1, F7: one task
		FlightEndpoints.route(srv, "usertaskdetailquery", (r, s) -> {
			JsonObject t = s.find("worktasks", "id", r.p("taskid"));
			return t == null ? Reply.status(400, "no such task") : Reply.json(taskOut(s, r, t));
		});
		// E12 step 1: who already has a task of this key service on the flight pair
		FlightEndpoints.route(srv, "alltaskquerybykeyservice", (r, s) -> {
			JsonArray out = new JsonArray();
			for (String fid : new String[] {r.p("aflightid"), r.p("dflightid")}) {
				if (fid.isEmpty()) {
					continue;
				}
				for (JsonObject t : tasks(s, fid, r.p("keyserviceid"))) {
					JsonObject o = new JsonObject();
					o.addProperty("staffname", staffname(s, t));
					o.addProperty("distributestate", Store.str(t, "distributestate"));
					out.add(o);
				}
			}
			return Reply.json(out);
		});
		// E12 step 2: apply (A, to be approved: INITIATE) or launch (S, published at once: PUBLISH)
		FlightEndpoints.route(srv, "usertaskapply", (r, s) -> {
			if (FlightEndpoints.flight(s, r.p("flightid")) == null) {
				return Reply.status(400, "no such flight");
			}
			JsonObject k = FlightEndpoints.service(s, r, r.p("flightid"), r.p("keyserviceid"), true);
			JsonObject e = s.find("equipment", "equipmentid", r.p("equipmentid"));
			JsonObject t = new JsonObject();
			t.addProperty("id", s.nextId());
			t.addProperty("flightid", r.p("flightid"));
			t.addProperty("keyserviceid", r.p("keyserviceid"));
			t.addProperty("staffno", FlightEndpoints.me(r));
			t.addProperty("staffname", Store.str(r.user, "staffname"));
			t.addProperty("isprivate", "Y");
			t.addProperty("distributestate", "S".equals(r.p("applytype")) ? "PUBLISH" : "INITIATE");
			t.addProperty("humanresource", "S");
			t.addProperty("newTypeTask", "N");
			for (String f : new String[] {"planarrivetime", "planbegintime", "planendtime"}) {
				t.addProperty(f, Store.str(k, f));
			}
			t.addProperty("dispatchtime", Store.now());
			for (String f : new String[] {"inplacetime", "begintime", "endtime", "taskprogresscode", "taskprogressname",
					"abnormalcode", "abnormalname"}) {
				t.addProperty(f, "");
			}
			t.addProperty("equipmentno", e == null ? "" : Store.str(e, "equipmentno"));
			t.add("progresses", new JsonArray());
			t.add("servicedatas", new JsonArray());
			s.table("worktasks").add(t);
			s.changed("worktask");
			return Reply.json(taskOut(s, r, t));
		});
		// F1: a published task is received by the caller
		Endpoint receive = (r, s) -> {
			JsonObject t = s.find("worktasks", "id", r.p("worktaskid"));
			if (t == null) {
				return Reply.status(400, "no such task");
			}
			if ("PUBLISH".equals(Store.str(t, "distributestate"))) {
				t.addProperty("distributestate", "RECEIVE");
			}
			take(t, r);
			s.changed("worktask");
			return Reply.text("Y");
		};
		FlightEndpoints.route(srv, "receiveworktask", receive);
		FlightEndpoints.route(srv, "receivenewworktask", receive);
		// never sent by the app: taking a task nobody has (400: someone else has it)
		FlightEndpoints.route(srv, "robtask", (r, s) -> {
			JsonObject t = s.find("worktasks", "id", r.p("taskid"));
			String owner = Store.str(t, "staffno");
			if (t == null || owner != null && !owner.isEmpty() && !owner.equals(FlightEndpoints.me(r))) {
				return Reply.status(400, "抢单失败");
			}
			take(t, r);
			t.addProperty("distributestate", "RECEIVE");
			s.changed("worktask");
			return Reply.text("Y");
		});
		// F2, F3: a step done now with its data, or (no processesid) the task's data; JJ hand-over checks the
		// receiver's work number and password (400 when wrong). The reply is the time.
		FlightEndpoints.route(srv, "reportprogress", (r, s) -> {
			JsonObject t = s.find("worktasks", "id", r.p("worktaskid"));
			if (t == null) {
				return Reply.status(400, "no such task");
			}
			if (!r.p("username").isEmpty()) {
				JsonObject u = s.find("users", "usercode", r.p("username"));
				if (u == null || !r.p("password").equals(Store.str(u, "password"))) {
					return Reply.status(400, "账号或者密码错误");
				}
			}
			String now = Store.now();
			JsonObject def = FlightEndpoints.keyService(s, r, Store.str(t, "keyserviceid"));
			if (r.p("processesid").isEmpty()) {
				FlightEndpoints.putData(t.getAsJsonArray("servicedatas"), FlightEndpoints.all(r, "servicedatasid"),
						FlightEndpoints.all(r, "servicedatasvalue"), def);
			} else {
				JsonObject p = step(s, r, t, r.p("processesid"), now);
				FlightEndpoints.putData(p.getAsJsonArray("servicedatas"), FlightEndpoints.all(r, "servicedatasid"),
						FlightEndpoints.all(r, "servicedatasvalue"), def);
			}
			s.changed("worktask");
			return Reply.text(now);
		});
		// F2 new-type tasks: a step by its code
		FlightEndpoints.route(srv, "reportnewprogress", (r, s) -> {
			JsonObject t = s.find("worktasks", "id", r.p("worktaskid"));
			if (t == null) {
				return Reply.status(400, "no such task");
			}
			String now = Store.now();
			JsonObject def = FlightEndpoints.keyService(s, r, Store.str(t, "keyserviceid"));
			String id = r.p("serviceprocesscode");
			for (JsonElement e : def == null || def.get("processes") == null ? new JsonArray() : def.getAsJsonArray("processes")) {
				if (id.equals(Store.str(e.getAsJsonObject(), "code"))) {
					id = Store.str(e.getAsJsonObject(), "id");
				}
			}
			step(s, r, t, id, now);
			s.changed("worktask");
			return Reply.text(now);
		});
		// E12 (TXL luggage codes): data of a step or of the task, without marking the step done
		FlightEndpoints.route(srv, "reportprogressservicedata", (r, s) -> {
			JsonObject t = s.find("worktasks", "id", r.p("worktaskid"));
			if (t == null) {
				return Reply.status(400, "no such task");
			}
			JsonObject def = FlightEndpoints.keyService(s, r, Store.str(t, "keyserviceid"));
			JsonArray list = t.getAsJsonArray("servicedatas");
			if (!r.p("processesid").isEmpty()) {
				list = progress(t, r.p("processesid")).getAsJsonArray("servicedatas");
			}
			FlightEndpoints.putData(list, FlightEndpoints.all(r, "servicedatasid"), FlightEndpoints.all(r, "servicedatasvalue"), def);
			s.changed("worktask");
			return Reply.text(Store.now());
		});
		// F4: the task's abnormality
		FlightEndpoints.route(srv, "reporttaskabnormalreason", (r, s) -> {
			JsonObject t = s.find("worktasks", "id", r.p("worktaskid"));
			if (t == null) {
				return Reply.status(400, "no such task");
			}
			t.addProperty("abnormalcode", r.p("abnormalcode"));
			t.addProperty("abnormalname", r.p("abnormalname"));
			s.changed("worktask");
			return Reply.text("Y");
		});
		// F5: the device used for the task (433: no such device)
		FlightEndpoints.route(srv, "taskequipmentbindupdate", (r, s) -> {
			JsonObject t = s.find("worktasks", "id", r.p("worktaskid"));
			JsonObject e = s.find("equipment", "equipmentno", r.p("equipmentno"));
			if (t == null || e == null) {
				return Reply.status(433, "");
			}
			t.addProperty("equipmentno", r.p("equipmentno"));
			return Reply.text("Y");
		});
	}

	/** The tasks of a flight's key service. */
	static List<JsonObject> tasks(Store s, String flightid, String keyserviceid) {
		List<JsonObject> out = new ArrayList<JsonObject>();
		for (JsonObject t : s.where("worktasks", "flightid", flightid)) {
			if (keyserviceid.equals(Store.str(t, "keyserviceid"))) {
				out.add(t);
			}
		}
		return out;
	}

	/** A task as WlFlightKeyServiceTaskInfo: its steps from the key service's definition, with those done. */
	static JsonObject taskOut(Store s, Request r, JsonObject t) {
		JsonObject def = FlightEndpoints.keyService(s, r, Store.str(t, "keyserviceid"));
		JsonObject o = FlightEndpoints.copy(t, "flightid", "keyserviceid", "staffname");
		JsonArray done = t.getAsJsonArray("progresses");
		JsonArray steps = new JsonArray();
		if (def != null && def.get("processes") != null) {
			for (JsonElement e : def.getAsJsonArray("processes")) {
				JsonObject p = e.getAsJsonObject();
				JsonObject d = FlightEndpoints.byId(done, Store.str(p, "id"));
				JsonObject step = new JsonObject();
				step.addProperty("id", Store.str(p, "id"));
				step.addProperty("code", Store.str(p, "code"));
				step.addProperty("name", Store.str(p, "name"));
				step.addProperty("indexno", Store.str(p, "indexNo"));
				step.addProperty("executetime", d == null ? "" : Store.str(d, "executetime"));
				step.add("servicedatas", d == null ? new JsonArray() : d.getAsJsonArray("servicedatas").deepCopy());
				steps.add(step);
			}
			o.add("keyService", def);
			o.addProperty("specialflowcode", Store.str(def, "specialflowcode"));
		} else {
			steps = done.deepCopy();
		}
		o.add("progresses", steps);
		o.add("dispatchdatas", new JsonArray());
		return o;
	}

	/** Tasks as WlFlightTaskListInfo[]: one entry per arrival/departure pair, its key services holding the tasks. */
	private static JsonArray taskList(Store s, Request r, List<JsonObject> tasks) {
		Map<String, JsonObject> pairs = new LinkedHashMap<String, JsonObject>();
		for (JsonObject t : tasks) {
			JsonObject f = FlightEndpoints.flight(s, Store.str(t, "flightid"));
			JsonObject other = FlightEndpoints.flight(s, Store.str(f, "associatedid"));
			JsonObject a = "A".equals(Store.str(f, "isoffin")) ? f : other;
			JsonObject d = "A".equals(Store.str(f, "isoffin")) ? other : f;
			String key = Store.str(a, "flightid") + "#" + Store.str(d, "flightid");
			JsonObject pair = pairs.get(key);
			if (pair == null) {
				pair = new JsonObject();
				if (a != null) {
					pair.addProperty("aflightid", Store.str(a, "flightid"));
					pair.addProperty("aflightno", Store.str(a, "flightno"));
					pair.addProperty("acraftno", Store.str(a, "craftno"));
					pair.addProperty("astands", Store.str(a, "stands"));
					pair.addProperty("arrivegate", Store.str(a, "arrivegate"));
					pair.addProperty("planintime", Store.str(a, "scheduletime"));
					pair.addProperty("alterintime", Store.str(a, "altertime"));
					pair.addProperty("realintime", Store.str(a, "realtime"));
				}
				if (d != null) {
					pair.addProperty("dflightid", Store.str(d, "flightid"));
					pair.addProperty("dflightno", Store.str(d, "flightno"));
					pair.addProperty("dcraftno", Store.str(d, "craftno"));
					pair.addProperty("dstands", Store.str(d, "stands"));
					pair.addProperty("bordinggates", Store.str(d, "bordinggate"));
					pair.addProperty("planofftime", Store.str(d, "scheduletime"));
					pair.addProperty("alterofftime", Store.str(d, "altertime"));
					pair.addProperty("realofftime", Store.str(d, "realtime"));
				}
				pair.addProperty("isoffin", Store.str(f, "isoffin"));
				pair.add("keyservices", new JsonArray());
				pairs.put(key, pair);
			}
			String ksid = Store.str(t, "keyserviceid");
			JsonObject ks = FlightEndpoints.byId(pair.getAsJsonArray("keyservices"), ksid);
			if (ks == null) {
				JsonObject row = FlightEndpoints.service(s, r, Store.str(f, "flightid"), ksid, false);
				JsonObject def = FlightEndpoints.keyService(s, r, ksid);
				ks = new JsonObject();
				ks.addProperty("id", ksid);
				ks.addProperty("name", def != null ? Store.str(def, "name") : Store.str(row, "name"));
				ks.addProperty("planbegintime", Store.str(row, "planbegintime"));
				ks.addProperty("planendtime", Store.str(row, "planendtime"));
				ks.addProperty("taskLabel", Store.str(t, "taskLabel"));
				ks.add("worktasks", new JsonArray());
				pair.getAsJsonArray("keyservices").add(ks);
			}
			JsonObject item = new JsonObject();
			for (String field : LIST_FIELDS) {
				item.addProperty(field, Store.str(t, field));
			}
			ks.getAsJsonArray("worktasks").add(item);
		}
		JsonArray out = new JsonArray();
		for (JsonObject pair : pairs.values()) {
			out.add(pair);
		}
		return out;
	}

	/** Marks a step of the task done at the time: the task's current step, and its in-place/begin/end time. */
	private static JsonObject step(Store s, Request r, JsonObject t, String processid, String time) {
		JsonObject p = progress(t, processid);
		p.addProperty("executetime", time);
		JsonObject def = FlightEndpoints.keyService(s, r, Store.str(t, "keyserviceid"));
		JsonObject d = FlightEndpoints.byId(def == null ? null : def.getAsJsonArray("processes"), processid);
		String code = d == null ? processid : Store.str(d, "code");
		t.addProperty("taskprogresscode", code);
		t.addProperty("taskprogressname", d == null ? processid : Store.str(d, "name"));
		FlightEndpoints.stamp(t, code, time);
		take(t, r);
		return p;
	}

	/** The task's record of a step, added when absent. */
	private static JsonObject progress(JsonObject t, String processid) {
		JsonObject p = FlightEndpoints.byId(t.getAsJsonArray("progresses"), processid);
		if (p == null) {
			p = new JsonObject();
			p.addProperty("id", processid);
			p.addProperty("indexno", String.valueOf(t.getAsJsonArray("progresses").size() + 1));
			p.addProperty("executetime", "");
			p.add("servicedatas", new JsonArray());
			t.getAsJsonArray("progresses").add(p);
		}
		return p;
	}

	/** A task nobody has becomes the caller's. */
	private static void take(JsonObject t, Request r) {
		if (Store.str(t, "staffno") == null || Store.str(t, "staffno").isEmpty()) {
			t.addProperty("staffno", FlightEndpoints.me(r));
			t.addProperty("staffname", Store.str(r.user, "staffname"));
		}
	}

	/** The name of the task's staff (users table), else the name kept with the task. */
	private static String staffname(Store s, JsonObject t) {
		JsonObject u = s.find("users", "staffno", Store.str(t, "staffno"));
		return u != null ? Store.str(u, "staffname") : Store.str(t, "staffname");
	}
}
