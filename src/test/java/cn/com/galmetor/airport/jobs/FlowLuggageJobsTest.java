/*
 * Tests the luggage flows and the outbound cargo pull of departure flight CA1502 through the
 * JobTest harness. openFlow logs in, opens concerned row 1, the flow tab and one flow row; the row
 * order depends on the user's role, so oversize luggage is row 4 for 1001 but row 1 for 1005.
 * Tests then fill forms through `screen` and read the saved row back from the stub store, by id or
 * as the newest row of a table. Several tests call nextUser to switch users and check that a
 * second user sees the first one's change.
 */
package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer.RoundedDrawable;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.viewv2.FlowBigLugMainActivity;
import stub.backend.Store;

/** G1-G8: the luggage flows and the outbound cargo pull of a departure flight (CA1502, id 10002). */
public class FlowLuggageJobsTest extends JobTest {

	/**
	 * Logs in as that user (1001, 装卸员, when null; 1005 航服值机员, 1006 行李房值班员),
	 * opens CA1502 from the concerned flights, its flow tab, and the flow of that row.
	 */
	private void openFlow(String workNo, int flowRow) {
		// CA1502 is row 1 of the concerned list for each of these users.
		login(workNo == null ? "1001" : workNo, "123456");
		screen.pick("concernflightlist", "1");
		screen.tap("flow_but");
		screen.pick("flow_main_list", String.valueOf(flowRow));
	}

	private JsonObject row(String table, String id) {
		return server.store.find(table, "id", id);
	}

	private JsonObject last(String table) {
		JsonArray rows = server.store.table(table);
		// The newest row is the last one, relying on the store appending new rows.
		return rows.get(rows.size() - 1).getAsJsonObject();
	}

	@Test
	public void g1LaunchesLuggageHandover() {
		openFlow("1005", 0); // 出港行李交接
		screen.pick("flow_lughandover_main_listview", "0"); // 发起出港行李交接
		// The first done_but opens the launch form; the second, after the figures are typed,
		// submits it.
		screen.tap("done_but"); // 发起
		screen.type("lugnumText", "77");
		screen.type("lugweightText", "900");
		screen.tap("done_but");
		JsonObject h = last("flowLuggageHandovers");
		assertEquals("10002", Store.str(h, "flights"));
		assertEquals("77", Store.str(h, "luggageNumber"));
		// The station is filled by the app, not typed in the form.
		assertEquals("PEK", Store.str(h, "station"));
		assertEquals("1005", Store.str(h, "initiatorId"));
		assertTrue(screen.text(), screen.text().contains("行李数: 77 重量: 900"));
	}

	@Test
	public void g1UpdatesLuggageHandover() {
		openFlow("1005", 0);
		String rows = texts("flow_lughandover_main_listview");
		// The hub has one row, the launch list, with one handover on it.
		assertTrue(rows, rows.contains("1 rows") && rows.contains("发起出港行李交接"));
		screen.pick("flow_lughandover_main_listview", "0");
		screen.pick("flowlist_lughandover_listview", "0"); // handover 301
		screen.type("lugnumText", "90");
		// Submitting an existing handover updates row 301 instead of adding one.
		screen.tap("done_but"); // 修改
		assertEquals("90", Store.str(row("flowLuggageHandovers", "301"), "luggageNumber"));
		assertTrue(screen.text(), screen.text().contains("行李数: 90"));
	}

	@Test
	public void g2ConfirmsHandoverInBaggageRoom() {
		openFlow("1006", 0); // 行李房: 出港行李交接
		screen.pick("flow_lughandover_main_listview", "0"); // 行李房确认, its only row
		screen.pick("flowlist_lughandover_listview", "0");
		screen.type("aclugnumText", "85");
		screen.type("platesnumText", "3");
		screen.tap("done_but"); // 完成交接
		JsonObject h = row("flowLuggageHandovers", "301");
		assertEquals("1006", Store.str(h, "receiverId"));
		assertEquals("85", Store.str(h, "actualLuggageNumber"));
		assertEquals("3", Store.str(h, "platesNumber"));
		// The launching user then reads the receiver and confirmed figures back on the same
		// handover.
		nextUser();
		openFlow("1005", 0); // 航服 sees it on the LAUNCH list
		screen.pick("flow_lughandover_main_listview", "0");
		assertTrue(screen.text(), screen.text().contains("黄磊") && screen.text().contains("板数: 3 实际行李数: 85"));
	}

	@Test
	public void g3RecordsOverloadPullBack() {
		openFlow(null, 2);
		screen.pick("flow_lughandover_main_listview", "1"); // 行李超载
		screen.pick("flowlist_lughandover_listview", "0");
		screen.type("lugretnumText", "4");
		screen.type("lugretreasonText", "货舱超载");
		// Completing stores the count, the reason and a rollback time.
		screen.tap("done_but"); // 完成
		JsonObject h = row("flowLuggageHandovers", "301");
		assertEquals("4", Store.str(h, "rollbackNumber"));
		assertEquals("货舱超载", Store.str(h, "remark3"));
		assertTrue(screen.text(), screen.text().contains("拉回行李: 4")
				&& screen.text().contains("[returnTimeTitle] " + Store.str(h, "rollbackTime").substring(11, 16)));
	}

	@Test
	public void g4HandsBackReturnedLuggage() {
		openFlow(null, 3); // 旅客行李退运
		screen.pick("flow_lugreturn_main_listview", "0"); // notification 401, not handled yet
		screen.type("dealnumText", "2");
		screen.type("remarkText", "已交旅客");
		screen.tap("done_but"); // 行李退运
		JsonObject r = row("flowLuggageReturns", "401");
		assertEquals("2", Store.str(r, "luggageReturnNumber"));
		assertEquals("1001", Store.str(r, "staffId"));
		String shown = screen.text();
		// The screen returns to the return list, which now shows who handled it and the remark.
		assertTrue(shown, shown.contains("FlowLugReturnMainActivity") && shown.contains("张伟") && shown.contains("已交旅客"));
	}

	@Test
	public void g5ListsOversizeLuggageTasks() {
		openFlow(null, 4); // 加超大行李
		assertEquals(FlowBigLugMainActivity.class, phone.top().getClass());
		String shown = screen.text();
		// Each task row shows a time with the name and work number of the staff member.
		assertTrue(shown, shown.contains("任务1") && shown.contains("09:15 李娜(1002)") && shown.contains("09:25 张伟(1001)"));
	}

	@Test
	public void g6LaunchesOversizeLuggageTaskWithScannedBag() throws Exception {
		openFlow("1005", 1); // 加超大行李
		screen.tap("launch_but");
		screen.tap("bagid_but");
		phone.scan("0999555001");
		screen.type("boardNoText", "066");
		screen.type("pasrNameText", "吴昊");
		screen.tap("add_but");
		// launch_but is tapped twice: first on the task list to open the form, then on the form to
		// send it.
		screen.tap("launch_but"); // 发起(1): the pool
		screen.tap("ok_but");
		// The toast confirms the launch before the stored task is read.
		assertEquals("任务发起成功", ShadowToast.getTextOfLatestToast());
		JsonObject t = last("flowLuggageTasks");
		assertEquals("10002", Store.str(t, "flightId"));
		JsonObject bag = t.getAsJsonArray("flightLuggageDetails").get(0).getAsJsonObject();
		assertEquals("0999555001", Store.str(bag, "barcode"));
		assertEquals("吴昊", Store.str(bag, "passengerName"));
		nextUser();
		openFlow(null, 4); // 装卸 sees the task to handle
		// The new task shows up as task 2 on the loader's list.
		assertTrue(screen.text(), screen.text().contains("任务2") && screen.text().contains("刘洋(1005)"));
	}

	@Test
	public void g7StartsOversizeLuggageTask() {
		openFlow(null, 4);
		screen.pick("flow_biglug_main_listview", "0"); // task 501, received by 张伟
		String bags = texts("lugdetailPager");
		assertTrue(bags, bags.contains("[luggageNoText] 0999123456") && bags.contains("[passNameText] 陈明")
				&& bags.contains("[luggageNoText] 0999123457") && bags.contains("[passNameText] 周丽"));
		// the photo: the luggage system's photo address for the bag, loaded in the background
		ImageView photo = (ImageView) screen.view("luggage_img");
		// Polls up to 50 times, 100 ms of phone time each, until the image loader has set its
		// rounded drawable.
		for (int i = 0; i < 50 && !(photo.getDrawable() instanceof RoundedDrawable); i++) {
			phone.pass(100);
		}
		// The failure message names whatever drawable is set instead.
		assertTrue(String.valueOf(photo.getDrawable()), photo.getDrawable() instanceof RoundedDrawable);
		screen.tap("startCommit_but");
		// Starting stamps startTime on task 501.
		assertNotNull(Store.str(row("flowLuggageTasks", "501"), "startTime"));
		String started = ((TextView) screen.view("startNameText")).getText().toString();
		assertTrue(started, started.endsWith("张伟(1001)"));
	}

	@Test
	public void g8LaunchesCargoPull() {
		openFlow(null, 5); // 出港拉货
		screen.tap("launch_but");
		// the launch form: 发起, no driver buttons
		assertEquals("发起", ((TextView) screen.view("deal_but")).getText().toString());
		// The launch form has no receive button.
		assertTrue(screen.text(), !screen.text().contains("接收"));
		screen.type("trailerNumberText", "1");
		screen.type("tareNumberText", "2");
		screen.type("contourNumberText", "0");
		screen.type("weightText", "640");
		screen.type("reason_edit", "减载");
		// deal_but submits, the same button whose label was checked above.
		screen.tap("deal_but"); // 发起
		assertEquals("任务发起成功", ShadowToast.getTextOfLatestToast());
		JsonObject t = last("flowCargoTasks");
		assertEquals("10002", Store.str(t, "flightId"));
		assertEquals("640", Store.str(t, "weight"));
		assertEquals("减载", Store.str(t, "reason"));
		assertTrue(screen.text(), screen.text().contains("任务2"));
	}

	@Test
	public void g8DriverAcceptsStartsAndEndsCargoPull() {
		login("1007", "123456"); // 物流员
		screen.pick("concernflightlist", "2"); // MU5101: task 602, launched by 张伟
		screen.tap("flow_but");
		screen.pick("flow_main_list", "1"); // 出港拉货
		// Each step reopens row 0 and taps one button, so accept, start and end are each done from
		// a freshly opened task.
		for (String step : new String[] {"acceptpull_but", "startpull_but", "endpull_but"}) {
			screen.pick("flow_lugpull_main_listview", "0");
			screen.tap(step);
		}
		JsonObject t = row("flowCargoTasks", "602");
		// Accepting records the driver inside driverStub, not as a top-level field.
		assertEquals("1007", Store.str(t.getAsJsonObject("driverStub"), "staffNo"));
		assertNotNull(Store.str(t, "driverStartTime"));
		String rows = texts("flow_lugpull_main_listview");
		// Both the start and the end time appear on the list row.
		assertTrue(rows, rows.contains("startPullTime_txt") && rows.contains("endPullTime_txt"));
	}
}
