/*
 * Drives the flight detail screens end to end through the JobTest harness: each test logs in,
 * opens a row of the concerned flights list, moves through tabs and rows with `screen`, then
 * checks the rendered text and the rows the stub backend's store holds afterwards. openFlight is
 * the shared entry path and fails early if the detail screen did not open. row reads back a
 * flight's row of a table so a test can see what the app wrote. Tests that edit server data
 * directly hold the store's monitor while doing it, since e17 shows the screen also refreshes on a
 * Timer thread.
 */
package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.viewv2.FlightDetailActivity;
import cn.com.galmetor.airport.viewv2.FlightKeyServiceActActivity;
import cn.com.galmetor.airport.viewv2.FlightTaskActActivity;
import cn.com.galmetor.airport.viewv2.FlowLugReturnMainActivity;
import cn.com.galmetor.airport.viewv2.LoadGoodActivity;
import stub.backend.Store;

/** E: flight detail (rows of 1001's concerned list: 0 CA1501 arrival, 1 CA1502 departure, 2 MU5101 departure). */
public class FlightDetailJobsTest extends JobTest {

	/** Logs in as 1001 and taps row n of the concerned flights. */
	private void openFlight(int row) {
		login("1001", "123456");
		screen.pick("concernflightlist", String.valueOf(row));
		// Failing here, at the navigation step, points at a wrong row or screen instead of a
		// later, confusing text mismatch.
		assertEquals(FlightDetailActivity.class, phone.top().getClass());
	}

	/** The flight's row of a table with an id field (key nodes, key services). */
	private JsonObject row(String table, String flightId, String id) {
		// Returns the first row whose id matches among that flight's rows; with duplicate ids for
		// one flight, the later rows are never seen.
		for (JsonObject o : server.store.where(table, "flightid", flightId)) {
			if (id.equals(Store.str(o, "id"))) {
				return o;
			}
		}
		// Throwing an AssertionError instead of returning null fails the test with the table and
		// keys in the message, not with a NullPointerException further down.
		throw new AssertionError("no " + table + " row " + flightId + "/" + id);
	}

	@Test
	public void e1ShowsTheFlightInformation() {
		openFlight(0);
		String shown = screen.text();
		// The whole screen text is the failure message, so a mismatch shows everything rendered;
		// flight number, aircraft, route and the switch button's label must all appear together.
		assertTrue(shown, shown.contains("CA1501") && shown.contains("B-6601") && shown.contains("PEK-CAN")
				&& shown.contains("切换出港"));
	}

	@Test
	public void e2SwitchesToTheLinkedFlight() {
		openFlight(0);
		// The switch replaces the shown flight with the linked one, CA1502 in the seeded data, and
		// its button label changes with it.
		screen.tap("inoff_switch_but");
		String shown = screen.text();
		assertTrue(shown, shown.contains("CA1502") && shown.contains("CAN-PEK") && shown.contains("A02")
				&& shown.contains("切换进港"));
	}

	@Test
	public void e2LinkedFlightNoLongerThereSaysSo() {
		openFlight(0);
		// Removing the linked flight under the store's lock keeps the change from interleaving
		// with a request the app is serving.
		synchronized (server.store) {
			server.store.remove("flights", "flightid", "10002");
		}
		screen.tap("inoff_switch_but");
		String shown = screen.text();
		// The message and CA1501 must both show, so the screen keeps the original flight when the
		// linked one is missing.
		assertTrue(shown, shown.contains("没有对应航班！") && shown.contains("CA1501"));
	}

	@Test
	public void e3ShowsThePassengersOfTheLatestEvent() {
		openFlight(1);
		screen.tap("travelor_but");
		// CA1502 has a check-in (CKOE 121) and a departure (DEPE 118) record: departure wins
		String shown = screen.text();
		// Screen text renders a field as "[viewId] value", so "[totalnumber] 118" is the departure
		// record's count, not the check-in's 121.
		assertTrue(shown, shown.contains("[totalnumber] 118") && shown.contains("[unitpeoplenumber] 12"));
	}

	@Test
	public void e4ShowsTheLoadingListAndOneCargoItem() {
		openFlight(1);
		screen.tap("load_but");
		// A list renders as "[id] N rows"; row 1 of the two is the item opened next.
		assertTrue(screen.text().contains("[goodlist] 2 rows"));
		screen.pick("goodlist", "1");
		assertEquals(LoadGoodActivity.class, phone.top().getClass());
		String shown = screen.text();
		assertTrue(shown, shown.contains("AKE22346CA") && shown.contains("T-09"));
	}

	@Test
	public void e5ShowsTheKeyServicesOfTheFlightPair() {
		openFlight(0);
		screen.tap("guard_but");
		String shown = screen.text();
		// The pair label and the mix of loading, unloading and cleaning services show the
		// arrival's screen lists the services of both flights of the pair.
		assertTrue(shown, shown.contains("行李装机") && shown.contains("行李卸机") && shown.contains("客舱清洁")
				&& shown.contains("CA1501/1502"));
	}

	@Test
	public void e6ShowsTheKeyNodes() {
		openFlight(0);
		// The key nodes are a sub-tab of the guard tab, so guard_but must be tapped before
		// keynode_but.
		screen.tap("guard_but");
		screen.tap("keynode_but");
		String shown = screen.text();
		assertTrue(shown, shown.contains("[flightKeyNodeList] 2 rows") && shown.contains("开舱门")
				&& shown.contains("卸机完成"));
	}

	@Test
	public void e7ReportsAKeyNodeDoneAtTheTimeEntered() {
		openFlight(0);
		screen.tap("guard_but");
		screen.tap("keynode_but");
		// The real-time field opens a time entry; "0930" typed there is confirmed with ok_but
		// before the row is committed.
		screen.tapInRow("flightKeyNodeList", 0, "nodeRTime_content_Edit");
		screen.type("timeinput_edit", "0930");
		screen.tap("ok_but");
		screen.tapInRow("flightKeyNodeList", 0, "keyNodeCommit_but");
		// Node 401 of flight 10001; entry 0 of its history is the one the commit wrote.
		JsonElement h = row("flightkeynodes", "10001", "401").getAsJsonArray("historynodes").get(0);
		// The app joins today's date with the typed time, e.g. day(0) + " 09:30:00" from "0930".
		assertEquals(Store.day(0) + " 09:30:00", Store.str(h.getAsJsonObject(), "endtime"));
		String shown = screen.text();
		assertTrue(shown, shown.contains("开舱门|[nodePTime_content_Text] 10:20[" + Store.day(0).substring(8) + "]|[nodeRTime_content_Text] 09:30"));
	}

	@Test
	public void e8ReportsAKeyNodeAbnormality() {
		openFlight(0);
		screen.tap("guard_but");
		screen.tap("keynode_but");
		screen.tapInRow("flightKeyNodeList", 0, "abnormalCommit_but");
		// Committing an abnormality with no remark is refused before anything is sent.
		assertTrue(screen.text().contains("备注不能为空！"));
		screen.tapInRow("flightKeyNodeList", 0, "abnormal_Input");
		screen.tap("abnormalselect_but");
		screen.tap("abnormalinput_edit");
		// The reason is chosen from row 0 of the base list rather than typed.
		screen.pick("abnormalBaseListView", "0");
		screen.tap("confirm_but");
		screen.tapInRow("flightKeyNodeList", 0, "abnormalCommit_but");
		JsonObject h = row("flightkeynodes", "10001", "401").getAsJsonArray("historynodes").get(0).getAsJsonObject();
		assertEquals("N01、机组原因", Store.str(h, "abnormalname"));
		// The abnormality is stored with an empty endtime, so reporting it does not mark the node
		// as done.
		assertEquals("", Store.str(h, "endtime"));
		String shown = screen.text();
		assertTrue(shown, shown.contains("N01、机组原因"));
	}

	@Test
	public void e10MakesTheCurrentTabTheFirstPage() {
		openFlight(0);
		screen.tap("travelor_but");
		// The checkbox makes the passenger tab the one the detail screen opens on.
		screen.tap("firstPage_cboxbut");
		phone.back();
		// Going back and reopening the flight proves the choice outlives the screen: 156 is
		// CA1501's passenger total, shown without tapping travelor_but, and "(x)" marks the ticked
		// box.
		screen.pick("concernflightlist", "0");
		assertEquals(FlightDetailActivity.class, phone.top().getClass());
		String shown = screen.text();
		assertTrue(shown, shown.contains("[totalnumber] 156") && shown.contains("(x) 首页"));
	}

	@Test
	public void e11ReordersTheKeyServices() throws Exception {
		openFlight(0);
		screen.tap("guard_but");
		screen.tap("keysort_but");
		// texts gives one list's rows as text, so the indexOf comparison checks the order before
		// dragging.
		String rows = texts("keyservicesort_dragList");
		assertTrue(rows, rows.indexOf("行李装机") < rows.indexOf("客舱清洁"));
		// Dragging row 2 to position 0 is saved per staff member in keyservicesorts, each code
		// with its indexno.
		screen.drag("keyservicesort_dragList", 2, 0);
		screen.tap("ok_but");
		String first = null;
		for (JsonObject o : server.store.where("keyservicesorts", "staffno", "1001")) {
			if ("0".equals(Store.str(o, "indexno"))) {
				first = Store.str(o, "code");
			}
		}
		assertEquals("CLEAN", first);
		String shown = screen.text();
		assertTrue(shown, shown.indexOf("客舱清洁") < shown.indexOf("行李装机"));
	}

	@Test
	public void e12AppliesForAKeyServiceTask() {
		openFlight(0);
		screen.tap("guard_but");
		// 行李装机 already has 张伟's task: the app asks whether to go on
		screen.tapInRow("flightKeyServiceList", 0, "serviceApply_but");
		String shown = screen.text();
		assertTrue(shown, shown.contains("是否继续申请？") && shown.contains("张伟"));
		// The positive button confirms applying even though a task already exists.
		screen.dialogButton("positive");
		assertTrue(screen.text().contains("请求收到，请等待审核！"));
		int applied = 0;
		for (JsonObject t : server.store.where("worktasks", "flightid", "10002")) {
			if ("INITIATE".equals(Store.str(t, "distributestate")) && "201".equals(Store.str(t, "keyserviceid"))) {
				applied++;
			}
		}
		// The application is a task on departure flight 10002 although it was made from CA1501's
		// screen; exactly one INITIATE task for service 201 means the confirm did not create
		// duplicates.
		assertEquals(1, applied);
	}

	@Test
	public void e12LaunchesALuggageFindTaskWithTheLuggageCodes() {
		login("1002", "123456");
		// User 1002's login opens a dialog that must be answered before the flight list is usable.
		screen.dialogButton("positive");
		screen.pick("concernflightlist", "0");
		screen.tap("guard_but");
		// 行李查找 (TXL) already has 李娜's task: go on, then enter the bags to find
		screen.tapInRow("flightKeyServiceList", 1, "serviceApply_but");
		screen.dialogButton("positive");
		// Each code is typed and then added on its own, so both end up in the list sent with the
		// task.
		for (String code : new String[] {"0999100001", "0999100002"}) {
			screen.type("lugCodeInput", code);
			screen.tap("addlugage_but");
		}
		screen.tap("ok_but");
		assertEquals(FlightTaskActActivity.class, phone.top().getClass());
		// the new task (opening it received it) holds the codes in the key service's "W" field
		JsonArray tasks = server.store.table("worktasks");
		// The new task is read as the last row of worktasks, relying on the store appending new
		// rows.
		JsonObject t = tasks.get(tasks.size() - 1).getAsJsonObject();
		assertEquals("204", Store.str(t, "keyserviceid"));
		String codes = Store.str(t.getAsJsonArray("servicedatas").get(0).getAsJsonObject(), "value");
		assertTrue(codes, codes.contains("0999100001") && codes.contains("0999100002"));
	}

	@Test
	public void e13EntersKeyServiceData() {
		openFlight(0);
		screen.tap("guard_but");
		// 行李卸机: its task, then its data rows
		screen.pick("flightKeyServiceList", "1");
		// An empty data commit is refused with a prompt before any value is typed.
		screen.tapInRow("flightKeyServiceList", 3, "proSerDataCommit_but");
		assertTrue(screen.text().contains("请填写内容！"));
		screen.typeInRow("flightKeyServiceList", 3, "proSerDataInput", "86");
		screen.tapInRow("flightKeyServiceList", 3, "proSerDataCommit_but");
		// The typed 86 lands as the first service data entry of key service 202 on flight 10001.
		JsonObject d = row("flightkeyservices", "10001", "202").getAsJsonArray("servicedatas").get(0).getAsJsonObject();
		assertEquals("86", Store.str(d, "value"));
		String shown = texts("flightKeyServiceList");
		assertTrue(shown, shown.contains("卸机行李件数|[proSerDataShowText] 86"));
	}

	@Test
	public void e13ReportsTheWorkTimeOfAKeyService() {
		login("82909001", "123456");
		screen.tap("searchflight_but");
		screen.type("searchInput", "CA1502");
		screen.tap("flisearch_but");
		// row 0 of the pull-to-refresh list is its header
		screen.pick("searchflightlist", "1");
		screen.tap("guard_but");
		screen.tapInRow("flightKeyServiceList", 0, "serviceApply_but");
		// Applying with no work time entered is refused first.
		assertTrue(screen.text().contains("内容不能为空!"));
		screen.typeInRow("flightKeyServiceList", 0, "input_Content_Text", "15");
		screen.tapInRow("flightKeyServiceList", 0, "serviceApply_but");
		// The stored worktime is 45 after typing 15, so the test pins the app's derived value
		// rather than the raw entry.
		assertEquals("45", Store.str(row("flightkeyservices", "10002", "205"), "worktime"));
		String shown = screen.text();
		assertTrue(shown, shown.contains("45"));
	}

	@Test
	public void e14ReportsAStepOfAWholeKeyService() {
		openFlight(2);
		screen.tap("guard_but");
		String rows = texts("flightKeyServiceList");
		// The index of the wheel-chock service's group in the list is not fixed, so the test reads
		// the rows to choose 0 or 1.
		int group = rows.contains("0: [serviceNameText] 轮挡服务") ? 0 : 1;
		screen.pick("flightKeyServiceList", String.valueOf(group));
		assertEquals(FlightKeyServiceActActivity.class, phone.top().getClass());
		assertTrue(screen.text().contains("轮挡到位"));
		screen.tapInRow("serviceActList", 0, "progressCommit_but");
		assertTrue(screen.text().contains("确定汇报<轮挡到位>吗？"));
		screen.dialogButton("positive");
		String done = Store.str(row("flightkeyservices", "10003", "206"), "inplacetime");
		// inplacetime is stamped by the commit, so it is only checked to fall on today.
		assertTrue(done, done.startsWith(Store.day(0)));
		String shown = screen.text();
		// substring(11, 16) of a "yyyy-MM-dd HH:mm:ss" time is its HH:mm, the form the progress
		// row shows.
		assertTrue(shown, shown.contains("轮挡到位|[progressTimeText] " + done.substring(11, 16)));
	}

	@Test
	public void e15OpensATaskOfAKeyService() {
		openFlight(0);
		screen.tap("guard_but");
		// "1.0" picks child 0 of group 1 of the expandable list, the unloading service's task.
		screen.pick("flightKeyServiceList", "1.0");
		assertEquals(FlightTaskActActivity.class, phone.top().getClass());
		String shown = screen.text();
		assertTrue(shown, shown.contains("CA1501/1502") && shown.contains("开始卸机"));
	}

	@Test
	public void e16OpensAFlowScreenFromTheFlowTab() {
		openFlight(1);
		screen.tap("flow_but");
		String shown = screen.text();
		assertTrue(shown, shown.contains("3: [flowMainContentText] 旅客行李退运"));
		// Row 3 is the luggage-return flow, whose label was checked just above.
		screen.pick("flow_main_list", "3");
		assertEquals(FlowLugReturnMainActivity.class, phone.top().getClass());
	}

	@Test
	public void e17RefreshesTheShownTabInTheBackground() {
		openFlight(0);
		assertTrue(screen.text().contains("[craftsite_in_content] 102"));
		synchronized (server.store) {
			// The stand is changed while the detail screen is already showing 102.
			server.store.find("flights", "flightid", "10001").addProperty("stands", "108");
		}
		// 31000 ms of phone time moves the screen's timer past its next refresh.
		phone.pass(31000);
		// the refresh runs on the screen's Timer thread in real time
		waitFor(() -> screen.text().contains("[craftsite_in_content] 108"));
		String shown = screen.text();
		// Repeating the check after waitFor gives the full screen text as the failure message.
		assertTrue(shown, shown.contains("[craftsite_in_content] 108"));
	}
}
