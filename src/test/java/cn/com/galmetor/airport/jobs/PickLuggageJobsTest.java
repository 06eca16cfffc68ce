/*
 * Drives the pick-luggage screens on a simulated phone for three users and checks both the screen
 * and the stub server's store. Each test logs in, reaches the task list through openPickLuggage or
 * serviceDeskToday, then taps, types and scans by view id. Results are read back through
 * screen.text(), toast() and bagState(), which reads the store directly, so a check covers what
 * reached the backend and not only what is drawn. rowOf and find turn screen text and notification
 * titles into the row or index a later tap needs. One test edits the store itself, under the
 * store's lock, before waiting for a notification.
 */
package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.junit.Test;

import android.app.Notification;

import com.google.gson.JsonObject;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.viewv2.ServiceFindLugActivity;
import cn.com.galmetor.airport.viewv2.TxlLoadLeaderDetailActivity;
import cn.com.galmetor.airport.viewv2.TxlLoadLeaderMainActivity;
import cn.com.galmetor.airport.viewv2.TxlLoadMainActivity;
import cn.com.galmetor.airport.viewv2.TxlLoadTaskDetailActivity;
import cn.com.galmetor.airport.viewv2.TxlServiceLaunchActivity;
import cn.com.galmetor.airport.viewv2.TxlServiceTaskDetailActivity;

/**
 * I: pick luggage (挑行李, menu 17). The service desk is 1002's first role (行李服务), the loader
 * 1001, the loading leader 82909001 (reached only by a notification). The date pickers start
 * at today, so choosing a date in them picks today's tasks (the list date starts as yesterday).
 */
public class PickLuggageJobsTest extends JobTest {

	/** Logs in and opens 挑行李 from the side menu (its 4th row for these users). */
	private void openPickLuggage(String workNo) throws Exception {
		login(workNo, "123456");
		// Only 1002 is answered with a dialog after login; its positive button takes the first
		// role, the service desk, before the side menu can open.
		if ("1002".equals(workNo)) {
			screen.dialogButton("positive");
		}
		screen.menu("home");
		// The pick value is zero-based, so "3" is the 4th menu row named in the comment above.
		screen.pick("goodCode_edit", "3");
	}

	/** The service desk's task list of today. */
	private void serviceDeskToday() throws Exception {
		openPickLuggage("1002");
		screen.tap("currentDate_Txt");
		screen.dialogButton("positive");
		// The refresh reloads the list for the date just chosen; the service-desk tests all expect
		// today's two tasks after this.
		screen.tap("refresh_but");
	}

	private String bagState(String bagid) {
		// Reads the bag row whose bagid matches from the txlluggage table, so assertions on it
		// check the state the app sent to the server.
		return server.store.find("txlluggage", "bagid", bagid).get("bagstate").getAsString();
	}

	private String toast() {
		String shown = screen.text();
		// Takes everything after the first "-- toast: " marker (10 characters long) and trims it,
		// e.g. "…-- toast: 挑出行李:0999100002" gives "挑出行李:0999100002"; an empty string means no
		// toast is in the screen text.
		return shown.contains("-- toast: ") ? shown.substring(shown.indexOf("-- toast: ") + 10).trim() : "";
	}

	@Test
	public void i1ServiceDeskListsPickTasksOfChosenDate() throws Exception {
		serviceDeskToday();
		assertEquals(ServiceFindLugActivity.class, phone.top().getClass());
		String shown = screen.text();
		// Store.day(0) is the date the store uses for today, so this also proves the date chosen
		// in the picker reached the list header.
		assertTrue(shown, shown.contains("[findlugmainListView] 2 rows") && shown.contains("[flightNoText] CA1502")
				&& shown.contains("[flightNoText] MU5101") && shown.contains("[currentDate_Txt] " + stub.backend.Store.day(0)));
	}

	@Test
	public void i2ServiceDeskLooksUpBagInLuggageSystem() throws Exception {
		serviceDeskToday();
		screen.tap("launchlug_but");
		assertEquals(TxlServiceLaunchActivity.class, phone.top().getClass());
		screen.type("flightno_edit", "CA1502");
		// Flight CA1502 with boarding number 058 matches exactly one bag, 0999100004, which the
		// pool tests then use.
		screen.type("boardnum_edit", "058");
		screen.tap("lugsearch_but");
		String shown = screen.text();
		assertTrue(shown, shown.contains("[searchlugListView] 1 rows") && shown.contains("[luggageNoText] 0999100004|[passNameText] 赵六")
				&& shown.contains("[addLugPool_but] 加入行李池"));
	}

	@Test
	public void i2LookupNeedsBoardingOrBagNumberWithFlight() throws Exception {
		serviceDeskToday();
		screen.tap("launchlug_but");
		screen.type("flightno_edit", "CA1502");
		screen.tap("lugsearch_but");
		// A flight number alone is refused: a boarding number or a bag number must come with it.
		assertEquals("请输入航班号登机序号或行李编号", toast());
		// Five digits pass the first check but fail the length rule, which needs all ten.
		screen.type("bagid_edit", "09991");
		screen.tap("lugsearch_but");
		assertEquals("请输入10位行李编号", toast());
	}

	@Test
	public void i3ServiceDeskLaunchesPickOfPooledBag() throws Exception {
		serviceDeskToday();
		screen.tap("launchlug_but");
		screen.type("flightno_edit", "CA1502");
		screen.type("boardnum_edit", "058");
		screen.tap("lugsearch_but");
		// Adds the first search result to the pool; the pool button's counter then reads 1.
		screen.tapInRow("searchlugListView", 0, "addLugPool_but");
		assertTrue(screen.text().contains("[lugpool_but] 行李池(1)"));
		screen.tap("lugpool_but");
		// Launching the pool moves the bag to LAU and attaches it to task 7001 in the store.
		screen.tap("ok_but");
		assertEquals("挑行李，发起成功!", toast());
		JsonObject bag = server.store.find("txlluggage", "bagid", "0999100004");
		assertEquals("LAU", bag.get("bagstate").getAsString());
		assertEquals("7001", bag.get("taskid").getAsString());
	}

	@Test
	public void i4ServiceDeskConfirmsHandoverByScan() throws Exception {
		serviceDeskToday();
		screen.tap("confirmhand_but");
		// The scanner opened by confirmhand_but returns the code to the list screen, which
		// confirms the handover at once.
		phone.scan("0781200001");
		assertEquals(ServiceFindLugActivity.class, phone.top().getClass());
		assertEquals("确认交接:0781200001", toast());
		assertEquals("AHA", bagState("0781200001"));
	}

	@Test
	public void i5ServiceDeskRequestsCancelByScan() throws Exception {
		serviceDeskToday();
		screen.tap("cancellug_but");
		// Same flow as the handover scan, but the bag moves to LAC, a cancel request.
		phone.scan("0999100001");
		assertEquals("发起撤销:0999100001", toast());
		assertEquals("LAC", bagState("0999100001"));
	}

	@Test
	public void i6ServiceDeskTaskDetailRequestsCancelOfSelectedBag() throws Exception {
		serviceDeskToday();
		screen.pick("findlugmainListView", "0");
		assertEquals(TxlServiceTaskDetailActivity.class, phone.top().getClass());
		String shown = screen.text();
		assertTrue(shown, shown.contains("[bagid_txt] 0999100001") && shown.contains("[bagid_txt] 0999100002")
				&& shown.contains("[bagid_txt] 0999100003"));
		// two entries added in one go are both kept, after the saved one
		screen.tapInRow("txlServiceTaskDetailListView", rowOf("0999100002"), "descipt_txt");
		screen.type("lugDespInput", "破损");
		screen.tap("addlugagedesp_but");
		screen.type("lugDespInput", "无锁");
		screen.tap("addlugagedesp_but");
		screen.tap("ok_but");
		screen.tapInRow("txlServiceTaskDetailListView", rowOf("0999100002"), "select_check");
		screen.tap("launchcancel_but");
		assertEquals("LAC", bagState("0999100002"));
		// The saved description comes first, then each new entry, all joined by '#'.
		assertEquals("旅客未登机#破损#无锁", server.store.find("txlluggage", "bagid", "0999100002").get("description").getAsString());
		assertTrue(screen.text().contains("[bagid_txt] 0999100002|[bagstate_txt] 撤销请求中"));
	}

	@Test
	public void i6ServiceDeskTaskDetailConfirmsHandedOverBagByScan() throws Exception {
		serviceDeskToday();
		// Row 1 is the other task, the one holding bag 0781200001.
		screen.pick("findlugmainListView", "1");
		assertTrue(screen.text().contains("[bagid_txt] 0781200001"));
		screen.tap("scanhandover_but");
		phone.scan("0781200001");
		assertEquals(TxlServiceTaskDetailActivity.class, phone.top().getClass());
		assertEquals("AHA", bagState("0781200001"));
	}

	@Test
	public void i7LoaderBindsFlightAndSeesItsPickTask() throws Exception {
		// 1001 gets no role dialog and lands directly on the loader's list.
		openPickLuggage("1001");
		assertEquals(TxlLoadMainActivity.class, phone.top().getClass());
		screen.tap("currentDate_Txt");
		screen.dialogButton("positive");
		screen.type("selInput1", "CA1502");
		// Binding to a flight narrows the list to CA1502 and turns the button into 解绑.
		screen.tap("bind_but");
		String shown = screen.text();
		assertTrue(shown, shown.contains("[findlugmainListView] 1 rows") && shown.contains("[flightNoText] CA1502")
				&& shown.contains("[totalnumText] 3") && shown.contains("[bind_but] 解绑"));
	}

	@Test
	public void i7BindNeedsThreeCharacters() throws Exception {
		openPickLuggage("1001");
		screen.type("selInput1", "CA1502");
		// The first field is long enough; the two-letter second field alone is enough for the
		// whole bind to be refused.
		screen.type("selInput2", "MU");
		screen.tap("bind_but");
		assertEquals("请至少输入三位!", toast());
		assertTrue(screen.text().contains("[bind_but] 绑定"));
	}

	@Test
	public void i8LoaderFindsSelectedBagInTaskDetail() throws Exception {
		openPickLuggage("1001");
		screen.tap("currentDate_Txt");
		screen.dialogButton("positive");
		screen.type("selInput1", "CA1502");
		screen.tap("bind_but");
		screen.pick("findlugmainListView", "0");
		assertEquals(TxlLoadTaskDetailActivity.class, phone.top().getClass());
		// a description entered for another bag, not yet sent, stays when the list is redrawn
		screen.tapInRow("txlLoadTaskDetailListView", rowOf("0999100001"), "descipt_txt");
		screen.type("lugDespInput", "破损");
		screen.tap("addlugagedesp_but");
		screen.tap("ok_but");
		screen.tapInRow("txlLoadTaskDetailListView", rowOf("0999100002"), "select_check");
		screen.tap("findlug_but");
		assertEquals("挑出行李:0999100002", toast());
		assertEquals("FIN", bagState("0999100002"));
		// The other bag's pending description is still drawn after the list is redrawn by the
		// find.
		assertTrue(screen.text(), screen.text().contains("[descipt_txt] (2)破损|[bagid_txt] 0999100001"));
	}

	@Test
	public void i10LoadingLeaderOpensNewPickRequestFromNotificationAndAcceptsIt() throws Exception {
		login("82909001", "123456");
		// The copy keeps row 8008 unchanged, so other tests still see the original bag.
		JsonObject bag = server.store.find("txlluggage", "id", "8008").deepCopy();
		// Removing the accept and cancel fields leaves the new bag with no accept or cancel
		// record.
		for (String k : new String[] {"accepttime", "acceptstaffStub", "launchcanceltime", "launchcancelstaffStub", "dealcanceltime", "dealcancelstaffStub"}) {
			bag.remove(k);
		}
		bag.addProperty("id", 8100);
		bag.addProperty("bagid", "0999100013");
		// LAU is the state a launched bag gets in i3, so the row looks like a new pick request.
		bag.addProperty("bagstate", "LAU");
		// The store is shared with the stub server, so direct edits take the same lock used
		// elsewhere in these tests.
		synchronized (server.store) {
			server.store.table("txlluggage").add(bag);
		}
		// Marks the task table changed; the notification is expected only after this.
		server.store.changed("txltask");
		// Waits at most 40 passes of 500 ms (20 s), stopping as soon as the titled notification
		// appears.
		for (int i = 0; i < 40 && find("CA1502行李查找请求") < 0; i++) {
			phone.pass(500);
		}
		if (find("CA1502行李查找请求") < 0) {
			fail("no notification");
		}
		phone.tapNotification(find("CA1502行李查找请求"));
		assertEquals(TxlLoadLeaderMainActivity.class, phone.top().getClass());
		screen.tap("search_but");
		assertTrue(screen.text().contains("[flightNoText] CA1502"));
		screen.pick("findlugmainListView", "0");
		assertEquals(TxlLoadLeaderDetailActivity.class, phone.top().getClass());
		screen.tap("allaccept_but");
		assertEquals("ACC", bagState("0999100013"));
	}

	/** The row of the shown list that holds this text (as the screen numbers them, headers included). */
	private int rowOf(String text) {
		for (String line : screen.text().split("\n")) {
			// A row line starts with its number, a colon and a space, e.g. "2: [bagid_txt]
			// 0999100002|…" gives 2; the first matching line wins.
			if (line.contains(text) && line.trim().matches("\\d+: .*")) {
				return Integer.parseInt(line.trim().substring(0, line.trim().indexOf(':')));
			}
		}
		// Failing here gives the missing text in the report instead of tapping a wrong row.
		throw new AssertionError("no row with " + text);
	}

	private int find(String title) {
		List<Notification> ns = phone.notifications();
		// Searches from the last notification backwards, so the newest match is returned; -1 when
		// none matches.
		for (int i = ns.size() - 1; i >= 0; i--) {
			// String.valueOf turns a missing title into "null", so contains never throws.
			if (String.valueOf(ns.get(i).extras.getCharSequence(Notification.EXTRA_TITLE)).contains(title)) {
				return i;
			}
		}
		return -1;
	}
}
