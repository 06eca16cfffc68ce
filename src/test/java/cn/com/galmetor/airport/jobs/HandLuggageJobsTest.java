package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;

import android.app.Notification;

import com.google.gson.JsonObject;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.infomanage.LuggageHandoverManager;
import cn.com.galmetor.airport.viewv2.HgDetailFromStateActivitiy;
import cn.com.galmetor.airport.viewv2.HgServiceLaunchDetailActivity;
import stub.backend.Store;

/**
 * H: hand-luggage handover. The menu entry of the list screens (id 18) is never listed, so
 * H1 (HgServiceLaunchActivity) and H4 (HgLoadMainActivity) can't be reached; the detail screens
 * are reached the way the app offers them: a notification posted when the background poll (BG1,
 * every 15 s) brings a new or changed handover. The first list a session fetches is stored
 * without notifications, so each test lets it arrive before a colleague's change.
 */
public class HandLuggageJobsTest extends JobTest {

	/** Logs in (1002 takes its first role, 行李服务) and lets the session's first handover list arrive. */
	private void loginWithHandovers(String workNo) {
		login(workNo, "123456");
		if ("1002".equals(workNo)) {
			screen.dialogButton("positive");
		}
		server.store.changed("hgtask");
		waitFor(() -> !LuggageHandoverManager.getInstance().GetLugHandoverList().isEmpty());
	}

	/** A colleague changes the handovers on the server: the row of that id is replaced or added. */
	private void colleagueSaves(JsonObject handover) {
		synchronized (server.store) {
			server.store.remove("hghandovers", "id", handover.get("id").getAsString());
			server.store.table("hghandovers").add(handover);
		}
		server.store.changed("hgtask");
	}

	private JsonObject handover(String id) {
		return server.store.find("hghandovers", "id", id).deepCopy();
	}

	/** Waits (up to 20 s) for the notification whose title holds this text, and taps it. */
	private void tapNotification(String title) throws Exception {
		waitFor(() -> find(title) >= 0);
		phone.tapNotification(find(title));
	}

	private int find(String title) {
		List<Notification> ns = phone.notifications();
		for (int i = ns.size() - 1; i >= 0; i--) {
			if (String.valueOf(ns.get(i).extras.getCharSequence(Notification.EXTRA_TITLE)).contains(title)) {
				return i;
			}
		}
		return -1;
	}

	private void waitFor(BooleanSupplier done) {
		for (int i = 0; i < 40 && !done.getAsBoolean(); i++) {
			phone.pass(500);
		}
		if (!done.getAsBoolean()) {
			StringBuilder sb = new StringBuilder("waited in vain; notifications:");
			for (Notification n : phone.notifications()) {
				sb.append(' ').append(n.extras.getCharSequence(Notification.EXTRA_TITLE));
			}
			fail(sb + "\n" + screen.text());
		}
	}

	@Test
	public void h2ServiceStaffEditsPublishedHandoverFromNotification() throws Exception {
		loginWithHandovers("1002");
		JsonObject h = handover("9001");
		h.addProperty("id", 9004);
		h.addProperty("flightId", 10003);
		h.addProperty("flightNo", "MU5101");
		h.addProperty("destination", "SHA");
		colleagueSaves(h);
		tapNotification("MU5101 SHA新增任务");
		assertEquals(HgServiceLaunchDetailActivity.class, phone.top().getClass());
		assertTrue(screen.text().contains("修改"));
		screen.type("flightLugNum_content", "9");
		screen.type("flightLugAni_content", "1");
		screen.tap("launch_but");
		assertFalse(phone.top() instanceof HgServiceLaunchDetailActivity);
		JsonObject saved = handover("9004");
		assertEquals(9, saved.get("luggagePieces").getAsInt());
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
		colleagueSaves(h);
		tapNotification("MU5101 SHA状态：完成");
		assertEquals(HgDetailFromStateActivitiy.class, phone.top().getClass());
		String shown = screen.text();
		assertTrue(shown, shown.contains("[flightNo_content] MU5101") && shown.contains("[flightLugRealLoad_content_s] 8")
				&& shown.contains("[flightFinishTime_content] 10:20") && shown.contains("已装机"));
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
		assertTrue(screen.text().contains("[oper_but] ( ) 确认接收"));
		screen.tap("oper_but");
		assertTrue(screen.text().contains("[flightAcceptor_content] 张伟"));
		JsonObject saved = handover("9004");
		assertEquals("ACCEPTED", saved.get("status").getAsString());
		assertEquals("1001", saved.get("accepterNo").getAsString());
	}

	@Test
	public void h6LoaderSubmitsLoadedFiguresOfAcceptedHandover() throws Exception {
		loginWithHandovers("1001");
		JsonObject h = handover("9001");
		h.addProperty("status", "ACCEPTED");
		h.addProperty("accepterNo", "1003");
		h.addProperty("accepterName", "赵敏");
		h.addProperty("accepterTime", Store.day(0) + " 09:40:00");
		colleagueSaves(h);
		tapNotification("CA1502 PEK状态：确认");
		assertEquals(HgDetailFromStateActivitiy.class, phone.top().getClass());
		screen.type("flightLugBoard_content", "2");
		screen.type("flightLugBox_content", "1");
		screen.type("flightLugRealGet_content", "12");
		screen.type("flightLugLateOut_content", "0");
		screen.type("flightLugRealLoad_content", "12");
		screen.type("loadInfoInput_edit", "全部装机");
		screen.tap("oper_but");
		assertTrue(screen.text().contains("[oper_but] (x) 修改"));
		JsonObject saved = handover("9001");
		assertEquals("SUBMITTED", saved.get("status").getAsString());
		assertEquals(2, saved.get("plateCount").getAsInt());
		assertEquals(12, saved.get("loadingPieces").getAsInt());
		assertEquals("全部装机", saved.get("submitterRemark").getAsString());
	}
}
