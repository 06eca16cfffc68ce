/*
 * Checks the main screen after staff 1001 logs in. This covers the side menu, the concerned-flight
 * list with its filters, edit and auto-concern modes, the column headers, the search range, the
 * service area, NFC device binding and change alerts. Tests either change server.store and then
 * act on the screen, or act on the screen and then read the store, comparing the two sides. rows,
 * rowOf and concerned turn list adapters into row strings, so rows are found by their text rather
 * than by a fixed position.
 */
package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.view.R;
import cn.com.galmetor.airport.viewv2.AboutActivity;
import cn.com.galmetor.airport.viewv2.FlightDetailActivity;
import cn.com.galmetor.airport.viewv2.MainActivity;
import stub.host.Screen;

/** B: the main screen, its side menu and the concerned flights. */
public class MainScreenJobsTest extends JobTest {

	/** 张伟 (1001) logs in; the main screen shows his concerned flights CA1501, CA1502, MU5101. */
	private void mainScreen() {
		login("1001", "123456");
		assertEquals(MainActivity.class, phone.top().getClass());
	}

	/** The row texts of a list on screen, one string a row. */
	private List<String> rows(String listId) {
		View v = screen.view(listId);
		// Some lists are PullToRefreshListView wrappers, whose inner AdapterView comes from
		// getRefreshableView. Any other view is cast to AdapterView directly.
		AdapterView<?> av = v instanceof AdapterView ? (AdapterView<?>) v
				: ((com.handmark.pulltorefresh.library.PullToRefreshListView) v).getRefreshableView();
		Adapter ad = av.getAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < ad.getCount(); i++) {
			// Each row is built by the adapter with no recycled view, so rows off screen are read
			// too. Screen.texts joins the row's texts into one string.
			out.add(Screen.texts(ad.getView(i, null, av)));
		}
		return out;
	}

	/** The position of the first row of a list that shows this text. */
	private int rowOf(String listId, String text) {
		List<String> rows = rows(listId);
		for (int i = 0; i < rows.size(); i++) {
			// The match is by substring and the first matching row wins, so "CA150" would return
			// the CA1501 row.
			if (rows.get(i).contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no row with " + text + " in " + rows);
	}

	/** The flight numbers of the concerned-flight rows (first column). */
	private List<String> concerned() {
		List<String> out = new ArrayList<String>();
		for (String r : rows("concernflightlist")) {
			// A row begins with its first column tagged [oneList]. Dropping the tag from
			// "[oneList] CA1501\n…" leaves CA1501. Once b9 hides the flight-number column, this
			// position holds a time instead.
			out.add(r.split("\n")[0].replace("[oneList] ", ""));
		}
		return out;
	}

	/** The flight ids the server keeps as 1001's concerned flights. */
	private List<String> concernsOnServer() {
		List<String> out = new ArrayList<String>();
		// Each concerns row whose staffno is 1001 adds its flightid, in table order.
		for (JsonObject c : server.store.where("concerns", "staffno", "1001")) {
			out.add(c.get("flightid").getAsString());
		}
		return out;
	}

	private void setFlight(String flightId, String field, String value) {
		// The store is changed under its lock, like every other change the tests make to it.
		synchronized (server.store) {
			server.store.find("flights", "flightid", flightId).addProperty(field, value);
		}
	}

	@Test
	public void sideMenuListShownByToggleAndHiddenBySecondToggle() throws Exception {
		mainScreen();
		screen.menu("home");
		// goodCode_edit is the side menu's list, and its first row is the history-query entry.
		View list = screen.view("goodCode_edit");
		assertTrue(list.isShown());
		assertTrue(rows("goodCode_edit").get(0).contains("历史航班查询"));
		screen.menu("home");
		// The second toggle hides the same view object, so isShown on the reference kept above
		// turns false.
		assertFalse(list.isShown());
		screen.menu("home");
		// pick takes the row position as a string. Finding the position by text keeps the test
		// valid if the menu order changes.
		screen.pick("goodCode_edit", String.valueOf(rowOf("goodCode_edit", "关于")));
		assertEquals(AboutActivity.class, phone.top().getClass());
	}

	@Test
	public void b1ConcernTabShowsFlightsConcernedOnServer() {
		mainScreen();
		assertEquals(Arrays.asList("CA1501", "CA1502", "MU5101"), concerned());
		// A concern for flight 10004 is added on the server only. Switching to the task tab and
		// back makes the app reload the list, which now ends with CZ3301.
		JsonObject c = new JsonObject();
		c.addProperty("staffno", "1001");
		c.addProperty("flightid", "10004");
		synchronized (server.store) {
			server.store.table("concerns").add(c);
		}
		screen.tap("worktask_but");
		screen.tap("conternflight_but");
		assertEquals(Arrays.asList("CA1501", "CA1502", "MU5101", "CZ3301"), concerned());
	}

	@Test
	public void b2RefreshShowsChangedStand() {
		mainScreen();
		// Flight 10003's stand becomes 106 on the server. After a refresh, the MU5101 row's
		// [fiveList] column must show it.
		setFlight("10003", "stands", "106");
		screen.tap("myflight_refresh_but");
		String mu = rows("concernflightlist").get(rowOf("concernflightlist", "MU5101"));
		assertTrue(mu, mu.contains("[fiveList] 106"));
	}

	@Test
	public void b3FilterShowsArrivalsOrDepartures() {
		mainScreen();
		// CA1501 is the only arrival, and CA1502 and MU5101 are the departures. The all filter
		// brings back all three.
		screen.tap("concern_arrflight_but");
		assertEquals(Arrays.asList("CA1501"), concerned());
		screen.tap("concern_depflight_but");
		assertEquals(Arrays.asList("CA1502", "MU5101"), concerned());
		screen.tap("concern_allflight_but");
		assertEquals(3, concerned().size());
	}

	@Test
	public void b4AddFlightToConcern() {
		// Removing 1001's concern for flight 10003 before login makes MU5101 addable. The loop
		// runs backwards so that each removal leaves the unvisited indexes unchanged.
		synchronized (server.store) {
			JsonArray rows = server.store.table("concerns");
			for (int i = rows.size() - 1; i >= 0; i--) {
				JsonObject c = rows.get(i).getAsJsonObject();
				if ("1001".equals(c.get("staffno").getAsString()) && "10003".equals(c.get("flightid").getAsString())) {
					rows.remove(i);
				}
			}
		}
		mainScreen();
		assertEquals(Arrays.asList("CA1501", "CA1502"), concerned());
		screen.tap("addflight_but");
		screen.tap("depflight_but");
		screen.tap("concern_but");
		// Checking add_check in the MU5101 row of the departures list and tapping concern_but
		// again saves it. The flight then shows on the main screen and on the server.
		screen.tapInRow("addflightlist", rowOf("addflightlist", "MU5101"), "add_check");
		screen.tap("concern_but");
		assertEquals(MainActivity.class, phone.top().getClass());
		assertEquals(Arrays.asList("CA1501", "CA1502", "MU5101"), concerned());
		assertTrue(concernsOnServer().contains("10003"));
	}

	@Test
	public void b5RemoveFlightFromConcern() {
		mainScreen();
		screen.tap("edit_but");
		// Edit mode gives each row a remove_check. Removal asks for confirmation; afterwards the
		// list and the server both lose flight 10003, and edit mode ends, so edit_but is visible
		// again.
		screen.tapInRow("concernflightlist", rowOf("concernflightlist", "MU5101"), "remove_check");
		screen.tap("remove_but");
		assertTrue(screen.text().contains("确定删除所选航班吗？"));
		screen.dialogButton("positive");
		assertEquals(Arrays.asList("CA1501", "CA1502"), concerned());
		assertEquals(Arrays.asList("10001", "10002"), concernsOnServer());
		assertTrue(screen.view("edit_but").isShown());
	}

	@Test
	public void b5SelectAllKeepsFlightsOfMyTasks() {
		mainScreen();
		screen.tap("edit_but");
		screen.tap("allselect_but");
		screen.tap("remove_but");
		screen.dialogButton("positive");
		// CA1501 and CA1502 carry tasks of 1001, so select-all leaves them
		assertEquals(Arrays.asList("CA1501", "CA1502"), concerned());
		assertEquals(Arrays.asList("10001", "10002"), concernsOnServer());
	}

	@Test
	public void b7AutoConcernAddsFlightsOfChosenArea() {
		mainScreen();
		screen.tap("areaselectText");
		// The area chooser is abnormalBaseListView, and picking the all-areas entry copies its
		// text into the label.
		screen.pick("abnormalBaseListView", String.valueOf(rowOf("abnormalBaseListView", "*全部区域")));
		assertEquals("*全部区域", ((TextView) screen.view("areaselectText")).getText().toString());
		// With an area set, auto-concern becomes checked and locks the area chooser. It adds that
		// area's flights, here CZ3301 (id 10004), both on screen and on the server.
		screen.tap("autoconcern_cboxbut");
		assertTrue(((CheckBox) screen.view("autoconcern_cboxbut")).isChecked());
		assertFalse(screen.view("areaselectText").isEnabled());
		assertTrue(concerned().contains("CZ3301"));
		assertTrue(concernsOnServer().contains("10004"));
	}

	@Test
	public void b7AutoConcernWithoutAreaIsRefused() {
		mainScreen();
		// Without an area, the checkbox stays unchecked, a toast asks for an area, and the list
		// keeps its three flights.
		screen.tap("autoconcern_cboxbut");
		assertEquals("请选择区域！", ShadowToast.getTextOfLatestToast());
		assertFalse(((CheckBox) screen.view("autoconcern_cboxbut")).isChecked());
		assertEquals(3, concerned().size());
	}

	@Test
	public void b8TapConcernedFlightOpensDetail() {
		mainScreen();
		// Position 0 is CA1501 in the default order. The detail screen receives it in the FLIGHTNO
		// extra and shows B-6601.
		screen.pick("concernflightlist", "0");
		assertEquals(FlightDetailActivity.class, phone.top().getClass());
		assertEquals("CA1501", phone.top().getIntent().getStringExtra("FLIGHTNO"));
		assertTrue(screen.text().contains("B-6601"));
	}

	@Test
	public void b9UncheckedColumnLeavesListAndIsSaved() {
		mainScreen();
		// flight_header_hide reveals the headers, with the flight number first. Unchecking that
		// column makes the time column first, so the first row starts with 10:15.
		screen.tap("flight_header_hide");
		assertEquals("航班号", ((TextView) screen.view("header_1")).getText().toString());
		screen.tap("flight_header");
		screen.pick("flightHeader_dragList", String.valueOf(rowOf("flightHeader_dragList", "航班号")));
		screen.tap("ok_but");
		assertEquals("起抵时间", ((TextView) screen.view("header_1")).getText().toString());
		assertTrue(rows("concernflightlist").get(0).startsWith("[oneList] 10:15"));
		// OR-ing over every row accepts a FLIGHTNO header with ischecked N wherever it sits in the
		// table.
		boolean saved = false;
		for (JsonElement e : server.store.table("flightheaders")) {
			JsonObject h = e.getAsJsonObject();
			saved |= "FLIGHTNO".equals(h.get("headcode").getAsString()) && "N".equals(h.get("ischecked").getAsString());
		}
		assertTrue(server.store.table("flightheaders").toString(), saved);
	}

	@Test
	public void b9MoreThanEightColumnsRefused() {
		mainScreen();
		screen.tap("flight_header_hide");
		screen.tap("flight_header");
		// Checking this further column takes the selection past eight. The save is refused with a
		// toast, and flightheaders stays empty on the server.
		screen.pick("flightHeader_dragList", String.valueOf(rowOf("flightHeader_dragList", "共享航班")));
		screen.tap("ok_but");
		assertEquals("选择不能超过8个，请重新选择！", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.store.table("flightheaders").size());
	}

	@Test
	public void b10SearchRangeIsKept() {
		mainScreen();
		screen.tap("concern_searchrange_but");
		// The start bound defaults to 15 minutes before arrival. The chosen bounds are read back
		// after reopening the dialog, which shows they were kept.
		assertEquals("到达前15分", ((TextView) screen.view("searchrangeStartText")).getText().toString());
		screen.tapInRow("searchrangeStartlistview", rowOf("searchrangeStartlistview", "到达后30分"), "searchrangelistText");
		screen.tapInRow("searchrangeEndlistview", rowOf("searchrangeEndlistview", "关舱门"), "searchrangelistText");
		screen.tap("searchrange_ok_but");
		assertTrue(screen.dialog() == null);
		screen.tap("concern_searchrange_but");
		assertEquals("到达后30分", ((TextView) screen.view("searchrangeStartText")).getText().toString());
		assertEquals("关舱门", ((TextView) screen.view("searchrangeEndText")).getText().toString());
	}

	@Test
	public void b11ReportServiceArea() {
		mainScreen();
		screen.tap("worktask_but");
		// The service-area chooser reuses abnormalBaseListView. Picking an area writes a record
		// for staffno 1001 on the server.
		screen.tap("currentServiceAreaselectText");
		screen.pick("abnormalBaseListView", String.valueOf(rowOf("abnormalBaseListView", "西区机坪")));
		assertEquals("西区机坪", ((TextView) screen.view("currentServiceAreaselectText")).getText().toString());
		JsonObject rec = server.store.find("servicearearecords", "staffno", "1001");
		assertEquals("西区机坪", rec.get("name").getAsString());
	}

	@Test
	public void b12NfcTagBindsDevice() throws Exception {
		mainScreen();
		// This tag belongs to equipment QY-02. Any bind row for 1001 holding that number passes,
		// and the whole table is the failure message.
		phone.nfc("E5E6E7E8");
		assertEquals("设备绑定成功！", ShadowToast.getTextOfLatestToast());
		boolean bound = false;
		for (JsonObject b : server.store.where("equipmentbinds", "staffno", "1001")) {
			bound |= "QY-02".equals(b.get("equipmentno").getAsString());
		}
		assertTrue(server.store.table("equipmentbinds").toString(), bound);
	}

	@Test
	public void b12DeviceOfTypeWithoutMyServiceIsRefused() throws Exception {
		mainScreen();
		// This tag's device type lies outside 1001's services, so the app refuses the binding with
		// a toast.
		phone.nfc("C1C2C3C4");
		assertEquals("无此设备的权限!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void b13FlightChangeLightsMessageButtonAndVibrates() {
		mainScreen();
		ImageButton message = (ImageButton) screen.view("message_but");
		// getCreatedFromResId shows which drawable the button holds. It is the plain icon before
		// the change and the tips icon once the refresh picks up the change.
		assertEquals(R.drawable.message, Shadows.shadowOf(message.getDrawable()).getCreatedFromResId());
		setFlight("10003", "stands", "106");
		screen.tap("myflight_refresh_but");
		assertEquals(R.drawable.message_tips, Shadows.shadowOf(message.getDrawable()).getCreatedFromResId());
		// The vibrator comes from the top activity, and Robolectric's shadow reports whether it is
		// vibrating.
		Vibrator vibrator = (Vibrator) phone.top().getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(Shadows.shadowOf(vibrator).isVibrating());
	}
}
