/*
 * Tests the flight search tab, the history search and the flight messages as user 1001. Results
 * are read through texts(listId) and checked by which flight numbers appear or not. Some tests
 * seed or edit the store under its lock before the screen asks for data; others read the store
 * back after a save to confirm what the app sent. searchYesterday is shared by the history tests
 * and includes the date choice that d6 shows is required.
 */
package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.gson.JsonObject;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.viewv2.FlightDetailActivity;
import cn.com.galmetor.airport.viewv2.FlightMsgActivity;
import cn.com.galmetor.airport.viewv2.HisFlightDetailActivity;
import cn.com.galmetor.airport.viewv2.SearchHisFlightActivity;
import stub.backend.Store;

/** D: flight search (main screen tab), history search, flight messages. */
public class SearchJobsTest extends JobTest {

	/** Logs in as 1001 and opens the flight search tab of the main screen. */
	private void openSearch() {
		login("1001", "123456");
		screen.tap("searchflight_but");
	}

	/** Logs in as 1001, opens the history search from the side menu and searches yesterday's CA15… flights. */
	private void searchYesterday() throws Exception {
		login("1001", "123456");
		openMenu("历史航班查询");
		assertEquals(SearchHisFlightActivity.class, phone.top().getClass());
		screen.type("searchInput", "CA15");
		// Without this date box the history search is refused (see d6).
		screen.tap("thirddate_cboxbut");
		screen.tap("flisearch_but");
	}

	@Test
	public void d1SearchesTodaysFlightsByNumberAndDirection() {
		openSearch();
		screen.type("searchInput", "CA15");
		screen.tap("flisearch_but");
		String shown = texts("searchflightlist");
		// CA15 is a prefix match: both CA1501 and CA1502 appear, MU5101 does not.
		assertTrue(shown, shown.contains("CA1501") && shown.contains("CA1502") && !shown.contains("MU5101"));
		// The departures filter leaves only CA1502.
		screen.tap("depflight_but");
		shown = texts("searchflightlist");
		assertTrue(shown, shown.contains("CA1502") && !shown.contains("CA1501"));
	}

	@Test
	public void d2LoadsTheNextPageOnPullUp() {
		synchronized (server.store) {
			JsonObject model = server.store.find("flights", "flightid", "10003");
			// Adds 25 copies of flight 10003, ids 90000–90024 and numbers CA9100–CA9124.
			for (int i = 0; i < 25; i++) {
				JsonObject f = model.deepCopy();
				f.addProperty("flightid", String.valueOf(90000 + i));
				f.addProperty("flightno", "CA9" + (100 + i));
				server.store.table("flights").add(f);
			}
		}
		openSearch();
		screen.type("searchInput", "CA9");
		screen.tap("flisearch_but");
		// a page is 20 flights (the list adds a header and a footer row)
		assertTrue(texts("searchflightlist").startsWith("[list] 22 rows"));
		screen.pull("searchflightlist");
		String shown = texts("searchflightlist");
		// After the pull the remaining 5 flights are added: 25 flights plus header and footer give
		// 27 rows, with the last, CA9124, present.
		assertTrue(shown, shown.startsWith("[list] 27 rows") && shown.contains("CA9124"));
	}

	@Test
	public void d3RerunsASearchFromTheRecords() {
		openSearch();
		// Type 1 searches by registration, so B-5432 is stored as a record of that kind.
		screen.pick("selType", "1");
		screen.type("searchInput", "B-5432");
		screen.tap("flisearch_but");
		screen.pick("selType", "0");
		screen.type("searchInput", "CA15");
		screen.tap("flisearch_but");
		assertFalse(texts("searchflightlist").contains("MU5101"));
		screen.tap("flisearch_dropdown_but");
		String records = texts("flisearchrecordList");
		assertTrue(records, records.contains("B-5432") && records.contains("CA15"));
		// The order of the records is not fixed here, so whichever row holds B-5432 is picked.
		screen.pick("flisearchrecordList", records.contains("0: [fliSearchRecordText] B-5432") ? "0" : "1");
		String shown = texts("searchflightlist");
		// Rerunning the B-5432 record shows MU5101 and not CA1501, so the record ran that search
		// and not the CA15 one.
		assertTrue(shown, shown.contains("MU5101") && !shown.contains("CA1501"));
	}

	@Test
	public void d4FilterPreferencesChangeTheFilteredSearch() {
		openSearch();
		// Turns on filtering for the next search.
		screen.tap("isfilt_cboxbut");
		screen.tap("flisearch_but");
		// "no ONR" is on by default: CZ3301 has no state from its previous station
		String shown = texts("searchflightlist");
		assertTrue(shown, shown.contains("MU5101") && !shown.contains("CZ3301"));
		screen.tap("flightFiltCfg_but");
		screen.tap("noonr_cboxbut");
		// Switches "no ONR" off and turns on the in_arr_but option before saving with ok_but.
		screen.tap("in_arr_but");
		screen.tap("ok_but");
		screen.tap("flisearch_but");
		shown = texts("searchflightlist");
		assertTrue(shown, shown.contains("CZ3301"));
	}

	@Test
	public void d5SavesANewAirlineCase() {
		openSearch();
		screen.tap("airwayFiltCfg_but");
		// Clears all airlines first, so HU is the only one in the saved case.
		screen.tap("allcancel_but");
		screen.type("airwaysearchInput", "HU");
		screen.tapInRow("airwaylist", 0, "add_check");
		screen.tap("casesave_but");
		screen.type("nameinput_edit", "海航");
		screen.tap("ok_but");
		assertTrue(screen.text().contains("保存成功！"));
		JsonObject saved = null;
		for (JsonObject c : server.store.where("myairwaycases", "staffno", "1001")) {
			// Keeps the last 海航 case of 1001 if there are several.
			if ("海航".equals(Store.str(c, "name"))) {
				saved = c;
			}
		}
		assertTrue(String.valueOf(server.store.table("myairwaycases")), saved != null);
		assertEquals("[\"HU\"]", saved.getAsJsonObject("myAirwayInfo").get("myairways").toString());
	}

	@Test
	public void d6SearchesYesterdaysFlights() throws Exception {
		login("1001", "123456");
		openMenu("历史航班查询");
		screen.type("searchInput", "CA15");
		screen.tap("flisearch_but");
		assertTrue(screen.text().contains("请选择日期！"));
		screen.tap("thirddate_cboxbut");
		screen.tap("flisearch_but");
		String shown = texts("searchflightlist");
		assertTrue(shown, shown.contains("CA1501|[twoList] 09:52") && shown.contains("CA1502|[twoList] 11:41"));
	}

	@Test
	public void d7AppliesForATaskOnAHistoricalFlight() throws Exception {
		searchYesterday();
		screen.pick("searchflightlist", "0");
		assertEquals(HisFlightDetailActivity.class, phone.top().getClass());
		screen.tap("guard_but");
		screen.tapInRow("flightKeyServiceList", 0, "serviceApply_but");
		// A confirm dialog may or may not appear; it is accepted only when shown.
		if (screen.dialog() != null) {
			screen.dialogButton("positive");
		}
		assertTrue(screen.text().contains("请求收到，请等待审核！"));
		int applied = 0;
		for (JsonObject t : server.store.where("worktasks", "flightid", "20002")) {
			if ("INITIATE".equals(Store.str(t, "distributestate")) && "201".equals(Store.str(t, "keyserviceid"))) {
				applied++;
			}
		}
		// Exactly one INITIATE task for key service 201 on flight 20002: the apply creates one,
		// not two.
		assertEquals(1, applied);
	}

	@Test
	public void d7EntersKeyServiceDataOnAHistoricalFlight() throws Exception {
		searchYesterday();
		screen.pick("searchflightlist", "0");
		screen.tap("guard_but");
		// 行李装机 (on CA1502): its task, then its data row; no apply tapped before
		screen.pick("flightKeyServiceList", "0");
		screen.typeInRow("flightKeyServiceList", 2, "proSerDataInput", "12");
		screen.tapInRow("flightKeyServiceList", 2, "proSerDataCommit_but");
		String value = null;
		for (JsonObject k : server.store.where("flightkeyservices", "flightid", "20002")) {
			if ("201".equals(Store.str(k, "id"))) {
				// Reads the first service data entry of key service 201.
				value = Store.str(k.getAsJsonArray("servicedatas").get(0).getAsJsonObject(), "value");
			}
		}
		assertEquals("12", value);
		assertTrue(texts("flightKeyServiceList").contains("装机行李件数|[proSerDataShowText] 12"));
	}

	@Test
	public void d8ShowsAndClearsFlightChangeMessages() {
		login("1001", "123456");
		synchronized (server.store) {
			// Changing the stand of MU5101 (flight 10003) from 105 to 106 is what produces the
			// message checked below.
			server.store.find("flights", "flightid", "10003").addProperty("stands", "106");
		}
		// the concerned flights are asked for again when their tab is chosen
		screen.tap("worktask_but");
		screen.tap("conternflight_but");
		screen.tap("message_but");
		assertEquals(FlightMsgActivity.class, phone.top().getClass());
		String shown = texts("flightmsg_list");
		assertTrue(shown, shown.contains("航班MU5101机位由105变为106"));
		screen.pick("flightmsg_list", "0");
		assertEquals(FlightDetailActivity.class, phone.top().getClass());
		// Coming back from the flight detail keeps the message list.
		phone.back();
		screen.tap("clear_but");
		// After clearing, the list is empty.
		assertTrue(texts("flightmsg_list").startsWith("[flightmsg_list] 0 rows"));
	}

	@Test
	public void d9SavesTheChosenMessageTypes() {
		login("1001", "123456");
		screen.tap("message_but");
		screen.tap("config_but");
		String types = texts("flightmsgconfig_dragList");
		assertTrue(types, types.contains("0: [flightMsgTypeChecked]") && types.contains("保障预警"));
		// a tap on a row turns its type off (all are on at first)
		screen.pick("flightmsgconfig_dragList", "0");
		screen.tap("ok_but");
		// No dialog is left open after saving.
		assertEquals(null, screen.dialog());
		String guard = null;
		for (JsonObject t : server.store.where("flightmsgtypes", "staffno", "1001")) {
			if ("GUARDWARM".equals(Store.str(t, "headcode"))) {
				guard = Store.str(t, "ischecked");
			}
		}
		// Row 0 is expected to be 保障预警, stored under headcode GUARDWARM, now N.
		assertEquals("N", guard);
	}
}
