/*
 * Tests hand-luggage handover from two entry points: the side menu's lists and the notifications
 * the background poll posts for new or changed handovers. loginWithHandovers must run before
 * colleagueSaves, since the session's first list is stored without notifications and a change that
 * arrived with it would post none. colleagueSaves replaces or adds a handover row in the stub
 * store and marks the data changed; tapNotification then waits for the matching notification and
 * opens it. row and pick find list rows by their shown text, not by position, so ordering changes
 * in the lists do not break the tests.
 */
package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import android.app.Notification;

import com.google.gson.JsonObject;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.infomanage.LuggageHandoverManager;
import cn.com.galmetor.airport.viewv2.HgDetailFromStateActivitiy;
import cn.com.galmetor.airport.viewv2.HgLoadMainActivity;
import cn.com.galmetor.airport.viewv2.HgServiceLaunchActivity;
import cn.com.galmetor.airport.viewv2.HgServiceLaunchDetailActivity;
import stub.backend.Store;

/**
 * H: hand-luggage handover. The side menu's 行李交接 opens the service staff's list (1002's role
 * 行李服务) or the loader's (1001). The detail screens are also reached by a notification posted
 * when the background poll (BG1, every 15 s) brings a new or changed handover. The first list a
 * session fetches is stored without notifications, so those tests let it arrive before a
 * colleague's change.
 */
public class HandLuggageJobsTest extends JobTest {

	/** Logs in (1002 takes its first role, 行李服务) and lets the session's first handover list arrive. */
	private void loginWithHandovers(String workNo) {
		login(workNo, "123456");
		if ("1002".equals(workNo)) {
			// Only 1002 gets the role dialog after login.
			screen.dialogButton("positive");
		}
		server.store.changed("hgtask");
		// Waiting until the manager holds a non-empty list ensures the first list has been stored.
		waitFor(() -> !LuggageHandoverManager.getInstance().GetLugHandoverList().isEmpty());
	}

	/** A colleague changes the handovers on the server: the row of that id is replaced or added. */
	private void colleagueSaves(JsonObject handover) {
		synchronized (server.store) {
			// Removing by id first makes the later add a replace for an existing id and a plain
			// insert for a new one.
			server.store.remove("hghandovers", "id", handover.get("id").getAsString());
			server.store.table("hghandovers").add(handover);
		}
		server.store.changed("hgtask");
	}

	private JsonObject handover(String id) {
		// The copy lets a test edit the handover without touching the stored row until
		// colleagueSaves writes it.
		return server.store.find("hghandovers", "id", id).deepCopy();
	}

	/** Waits (up to 20 s) for the notification whose title holds this text, and taps it. */
	private void tapNotification(String title) throws Exception {
		waitFor(() -> find(title) >= 0);
		// find runs again because the index is only known once the notification exists.
		phone.tapNotification(find(title));
	}

	private int find(String title) {
		List<Notification> ns = phone.notifications();
		// Scans from the end so the last matching notification in the list wins.
		for (int i = ns.size() - 1; i >= 0; i--) {
			if (String.valueOf(ns.get(i).extras.getCharSequence(Notification.EXTRA_TITLE)).contains(title)) {
				return i;
			}
		}
		return -1;
	}


	/** The row of a list that shows this text, as "N: texts". */
	private String row(String list, String text) {
		for (String line : texts(list).split("\n")) {
			if (line.contains(text)) {
				return line.trim();
			}
		}
		// The message lists all rows, showing what the list held instead.
		throw new AssertionError("no row " + text + " in " + texts(list));
	}

	private void pick(String list, String text) {
		String row = row(list, text);
		// The index before the colon goes to screen.pick, so the pick follows the shown text.
		screen.pick(list, row.substring(0, row.indexOf(':')));
	}

	@Test
	public void h1h2ServiceStaffPublishHandoverFromTheMenu() throws Exception {
		login("1002", "123456");
		screen.dialogButton("positive");
		openMenu("行李交接");
		assertEquals(HgServiceLaunchActivity.class, phone.top().getClass());
		screen.tap("launch_but");
		// an empty form, then one without pieces, is refused
		screen.tap("launch_but");
		assertTrue(screen.text().contains("toast: 请输入航班号"));
		screen.tap("flightNo_content");
		// The flight number is typed through the app's own keyboard, which keyboard_L confirms.
		screen.type("keyboard_ok", "MU5101");
		screen.tap("keyboard_L");
		// substring(5) of today's day, the MM-dd part for a yyyy-MM-dd date, selects today's
		// MU5101 from the flight list.
		pick("abnormalBaseListView", Store.day(0).substring(5));
		screen.tap("launch_but");
		String shown = screen.text();
		// Choosing the flight fills its destination, but without pieces the form is still refused.
		assertTrue(shown, shown.contains("[flightTerminal_content] SHA") && shown.contains("toast: 请输入行李数量"));
		screen.type("flightLugNum_content", "6");
		screen.type("flightLugVIP_content", "1");
		screen.tap("launch_but");
		// Pulling refreshes the list so the new handover shows.
		screen.pull("handGoodListView");
		String row = row("handGoodListView", "[luggagePiecesContent_Text] 6");
		assertTrue(row, row.contains("MU5101/B-5432/105") && row.contains("[flightHGStatus_Text] 发起"));
		JsonObject saved = server.store.find("hghandovers", "luggagePieces", "6");
		// The saved row links flight id 10003 and sponsor 1002, and stores the VIP count as a JSON
		// array of "name:count" strings.
		assertEquals("10003 1002 [\"VIP:1\"]", saved.get("flightId") + " " + saved.get("sponsorNo").getAsString() + " " + saved.get("specification"));
	}

	@Test
	public void h4h5h6LoaderAcceptsAndSubmitsFromTheMenuAndServiceSeesIt() throws Exception {
		login("1001", "123456");
		openMenu("行李交接");
		assertEquals(HgLoadMainActivity.class, phone.top().getClass());
		pick("handGoodListView", "CA1502/B-6601/102");
		// The first tap accepts the handover, recording the loader as acceptor; the second, after
		// the figures, submits them.
		screen.tap("oper_but");
		assertTrue(screen.text().contains("[flightAcceptor_content] 张伟"));
		screen.type("flightLugBoard_content", "1");
		screen.type("flightLugBox_content", "1");
		screen.type("flightLugRealGet_content", "12");
		screen.type("flightLugLateOut_content", "0");
		screen.type("flightLugRealLoad_content", "12");
		screen.tap("oper_but");
		nextUser();
		login("1002", "123456");
		screen.dialogButton("positive");
		openMenu("行李交接");
		String row = row("handGoodListView", "CA1502/B-6601/102");
		// The service staff's list shows the loader's result as complete, with the plate count.
		assertTrue(row, row.contains("[flightHGStatus_Text] 完成") && row.contains("[plateContent_Text] 1"));
	}

	@Test
	public void h2ServiceStaffEditsPublishedHandoverFromNotification() throws Exception {
		loginWithHandovers("1002");
		JsonObject h = handover("9001");
		h.addProperty("id", 9004);
		h.addProperty("flightId", 10003);
		h.addProperty("flightNo", "MU5101");
		// A copy of 9001 under the new id 9004 appears as a new MU5101 task, which posts the
		// "新增任务" notification.
		h.addProperty("destination", "SHA");
		colleagueSaves(h);
		tapNotification("MU5101 SHA新增任务");
		assertEquals(HgServiceLaunchDetailActivity.class, phone.top().getClass());
		assertTrue(screen.text().contains("修改"));
		screen.type("flightLugNum_content", "9");
		screen.type("flightLugAni_content", "1");
		screen.tap("launch_but");
		// Submitting leaves the detail screen.
		assertFalse(phone.top() instanceof HgServiceLaunchDetailActivity);
		JsonObject saved = handover("9004");
		assertEquals(9, saved.get("luggagePieces").getAsInt());
		// The typed animal count is added after the VIP and crew entries already on the copied
		// handover.
		assertEquals("[\"VIP:2\",\"机组:3\",\"小动物:1\"]", saved.get("specification").toString());
	}

	@Test
	public void h3ServiceStaffViewsSubmittedHandoverFromNotification() throws Exception {
		loginWithHandovers("1002");
		JsonObject h = handover("9002");
		h.addProperty("status", "SUBMITTED");
		h.addProperty("plateCount", 1);
		h.addProperty("trailerCount", 2);
		h.addProperty("receivePieces", 8);
		h.addProperty("latePieces", 0);
		h.addProperty("loadingPieces", 8);
		h.addProperty("submitterName", "张伟");
		h.addProperty("submitTime", Store.day(0) + " 10:20:00");
		h.addProperty("submitterRemark", "已装机");
		// Saving the handover as SUBMITTED posts a state notification rather than a new-task one.
		colleagueSaves(h);
		tapNotification("MU5101 SHA状态：完成");
		assertEquals(HgDetailFromStateActivitiy.class, phone.top().getClass());
		String shown = screen.text();
		assertTrue(shown, shown.contains("[flightNo_content] MU5101") && shown.contains("[flightLugRealLoad_content_s] 8")
				&& shown.contains("[flightFinishTime_content] 10:20") && shown.contains("已装机"));
		// The detail opened this way is view-only, with no operation button.
		assertFalse(shown, shown.contains("oper_but"));
	}

	@Test
	public void h5LoaderAcceptsNewHandoverFromNotification() throws Exception {
		loginWithHandovers("1001");
		JsonObject h = handover("9001");
		h.addProperty("id", 9004);
		h.addProperty("flightId", 10003);
		h.addProperty("flightNo", "MU5101");
		h.addProperty("destination", "SHA");
		colleagueSaves(h);
		tapNotification("MU5101 SHA新增任务");
		assertEquals(HgDetailFromStateActivitiy.class, phone.top().getClass());
		// The unticked "( )" operation button offers acceptance of the new handover.
		assertTrue(screen.text().contains("[oper_but] ( ) 确认接收"));
		screen.tap("oper_but");
		assertTrue(screen.text().contains("[flightAcceptor_content] 张伟"));
		JsonObject saved = handover("9004");
		assertEquals("ACCEPTED", saved.get("status").getAsString());
		// Acceptance sets the status and records the loader's work number.
		assertEquals("1001", saved.get("accepterNo").getAsString());
	}

	@Test
	public void h6LoaderSubmitsLoadedFiguresOfAcceptedHandover() throws Exception {
		loginWithHandovers("1001");
		JsonObject h = handover("9001");
		h.addProperty("status", "ACCEPTED");
		// The handover arrives already accepted by another loader, so the notification reports the
		// accepted state.
		h.addProperty("accepterNo", "1003");
		h.addProperty("accepterName", "赵敏");
		h.addProperty("accepterTime", Store.day(0) + " 09:40:00");
		colleagueSaves(h);
		tapNotification("CA1502 PEK状态：确认");
		assertEquals(HgDetailFromStateActivitiy.class, phone.top().getClass());
		// back closes one field's keyboard; the next field touched gets a keyboard of its own
		screen.tap("flightLugBoard_content");
		phone.back();
		screen.tap("flightLugBox_content");
		screen.tap("keyboard_A"); // 1
		screen.tap("keyboard_L"); // OK
		// The box field holds 1 and the board field, whose keyboard was closed with back, shows no
		// value.
		assertTrue(screen.text(), screen.text().contains("[flightLugBox_content] 1") && !screen.text().contains("[flightLugBoard_content]"));
		screen.type("flightLugBoard_content", "2");
		screen.type("flightLugBox_content", "1");
		screen.type("flightLugRealGet_content", "12");
		screen.type("flightLugLateOut_content", "0");
		screen.type("flightLugRealLoad_content", "12");
		screen.type("loadInfoInput_edit", "全部装机");
		screen.tap("oper_but");
		// After submitting, the operation button turns into the ticked edit option.
		assertTrue(screen.text().contains("[oper_but] (x) 修改"));
		JsonObject saved = handover("9001");
		assertEquals("SUBMITTED", saved.get("status").getAsString());
		assertEquals(2, saved.get("plateCount").getAsInt());
		assertEquals(12, saved.get("loadingPieces").getAsInt());
		assertEquals("全部装机", saved.get("submitterRemark").getAsString());
	}
}
