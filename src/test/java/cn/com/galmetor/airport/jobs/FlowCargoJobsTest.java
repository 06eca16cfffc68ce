/*
 * Exercises the cargo handover flows of the hub screen: arrival handover on CA1501 and departure
 * handover and pull-back on CA1502, each hub listing sub-flows such as launch, driver and
 * inventory. openCargoFlow walks login, concerned flight, flow tab, flow row and hub row, so each
 * test starts on one sub-flow screen. Tests then act through `screen` and read the flowNewCargos
 * rows of the stub store by id, or the newest one, to check what the app saved. The seeded cargo
 * sits in different states, so most tests also check that a list shows a row in the wanted state
 * and leaves out another.
 */
package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.viewv2.NewFlowACHCargoLaunchActivity;
import stub.backend.Store;

/**
 * G9-G19: the cargo handover flows of the hub FlowInCargoMainActivity: arrival handover (CA1501,
 * id 10001), departure handover and departure pull-back (CA1502, id 10002).
 */
public class FlowCargoJobsTest extends JobTest {

	/**
	 * Row indexes in 1001's concerned flights list, not flight ids.
	 */
	private static final int CA1501 = 0;
	private static final int CA1502 = 1;

	/**
	 * Logs in as that user (1001, 装卸员, when null; 1007 物流员, 1008 货运交接员), opens the flight
	 * from the concerned flights, its flow tab, the flow of that row (the hub) and the hub's row
	 * (the sub-flow).
	 */
	private void openCargoFlow(String workNo, int flight, int flowRow, int hubRow) {
		// A null work number falls back to the default user 1001.
		login(workNo == null ? "1001" : workNo, "123456");
		screen.pick("concernflightlist", String.valueOf(flight));
		screen.tap("flow_but");
		screen.pick("flow_main_list", String.valueOf(flowRow));
		screen.pick("flow_incargo_main_listview", String.valueOf(hubRow));
	}

	private JsonObject cargo(String id) {
		return server.store.find("flowNewCargos", "id", id);
	}

	/**
	 * The newest cargo is the last row, relying on the store appending new rows.
	 */
	private JsonObject lastCargo() {
		JsonArray rows = server.store.table("flowNewCargos");
		return rows.get(rows.size() - 1).getAsJsonObject();
	}

	@Test
	public void g9OpensArrivalLaunchWithNotStartedCargo() {
		login("1001", "123456");
		screen.pick("concernflightlist", String.valueOf(CA1501));
		screen.tap("flow_but");
		screen.pick("flow_main_list", "0"); // 进港货物交接
		String hub = screen.text();
		// The arrival hub lists three sub-flows.
		assertTrue(hub, hub.contains("进港货物交接-发起") && hub.contains("进港货物交接-司机") && hub.contains("进港货物交接-货物盘点"));
		screen.pick("flow_incargo_main_listview", "0");
		assertEquals(NewFlowACHCargoLaunchActivity.class, phone.top().getClass());
		String shown = screen.text();
		// B01's cargo is not started yet, B02's is
		assertTrue(shown, shown.contains("999-12345675") && !shown.contains("999-22345670"));
	}

	@Test
	public void g10AddsScannedTrailerAndStartsHandover() throws Exception {
		openCargoFlow(null, CA1501, 0, 0); // 进港货物交接-发起
		screen.tap("addBox_but");
		screen.tap("codeScan_but");
		// phone.scan delivers "B09" as the result of the scan button tapped just before.
		phone.scan("B09");
		screen.tap("addCode_but");
		screen.tap("ok_but");
		// The added trailer reaches the server before the handover starts.
		assertNotNull(server.store.find("flowNewTrailers", "trailerCode", "B09"));
		assertTrue(screen.text(), screen.text().contains("板车B09"));
		// Ticking the trailer row selects all its cargo, so both 7001 and 7002 are started.
		screen.tapInRow("cargoList", 0, "item_check"); // trailer B01: all its cargo
		screen.tap("launchHand_but");
		assertEquals("1001", Store.str(cargo("7001"), "startorId"));
		assertNotNull(Store.str(cargo("7002"), "startTime"));
		// Started cargo leaves the launch list.
		assertFalse(screen.text(), screen.text().contains("999-12345675"));
	}

	@Test
	public void g11DriverHandsOverArrivalCargo() {
		openCargoFlow(null, CA1501, 0, 1); // 进港货物交接-司机: 待交接, all picked
		assertTrue(screen.text(), screen.text().contains("999-42345672"));
		screen.tap("handover_but"); // 交接
		// Handing over stamps driverEndTime, which takes the cargo off the driver's list.
		assertNotNull(Store.str(cargo("7005"), "driverEndTime"));
		assertFalse(screen.text(), screen.text().contains("999-42345672"));
	}

	@Test
	public void g12ShowsArrivalCargoByState() {
		openCargoFlow(null, CA1501, 0, 2); // 进港货物交接-货物盘点
		screen.pick("selType", "3"); // 待交接: with a driver, under way
		String shown = screen.text();
		// The filter keeps cargo with a driver and hides cargo that was never started.
		assertTrue(shown, shown.contains("999-42345672") && !shown.contains("999-12345675"));
	}

	@Test
	public void g13AddsDepartureCargo() {
		openCargoFlow("1007", CA1502, 0, 0); // 出港货物交接 → 离港货物交接-发起
		screen.tap("addGood_but");
		screen.type("goodType_content", "普货");
		screen.type("goodCode_edit", "999-55555555");
		screen.type("goodWeight_edit", "120");
		screen.type("goodCount_edit", "9");
		screen.tap("ok_but"); // 新增
		JsonObject c = lastCargo();
		// _flow is "D" for this flow and "P" for pull-back in g17.
		assertEquals("D", Store.str(c, "_flow"));
		assertEquals("10002", Store.str(c, "flightId"));
		assertEquals("999-55555555", Store.str(c, "cargoNo"));
		assertEquals("9", Store.str(c, "pieces"));
		// A cargo added without a trailer is grouped under the unknown-trailer label.
		assertTrue(screen.text(), screen.text().contains("未知板车"));
	}

	@Test
	public void g13StartsDepartureHandoverForTheChecker() {
		openCargoFlow("1007", CA1502, 0, 0); // 离港货物交接-发起
		screen.tapInRow("cargoList", 0, "item_check"); // trailer B11: its not started cargo
		screen.tap("launchHand_but"); // 发起交接
		assertEquals("1007", Store.str(cargo("7101"), "startorId"));
		assertFalse(screen.text(), screen.text().contains("999-62345674"));
		// nextUser lets a second user act in the same test, seeing the first user's change.
		nextUser();
		openCargoFlow("1008", CA1502, 0, 0); // 离港货物交接-交接: 待检查
		// The cargo just started now waits for the checker.
		assertTrue(screen.text(), screen.text().contains("999-62345674"));
	}

	@Test
	public void g14PassesDepartureCargoCheck() {
		openCargoFlow("1008", CA1502, 0, 0); // 离港货物交接-交接: 待检查, all picked
		assertTrue(screen.text(), screen.text().contains("MAIL-0101"));
		screen.tap("pass_but");
		// Passing the check records the result and who made it.
		assertEquals("Y", Store.str(cargo("7102"), "checkResult"));
		assertEquals("1008", Store.str(cargo("7102"), "checkerId"));
		assertFalse(screen.text(), screen.text().contains("MAIL-0101"));
	}

	@Test
	public void g15DriverReceivesDepartureCargo() {
		openCargoFlow(null, CA1502, 0, 0); // 离港货物交接-司机
		screen.tap("waitRecive_but"); // 待接收: started and checked
		assertTrue(screen.text(), screen.text().contains("999-72345675"));
		screen.tap("handover_but"); // 接单
		// Taking the order records the driver on the cargo and removes it from the waiting list.
		assertEquals("1001", Store.str(cargo("7103"), "driverStaffId"));
		assertFalse(screen.text(), screen.text().contains("999-72345675"));
	}

	@Test
	public void g16ShowsDepartureCargoByState() {
		openCargoFlow(null, CA1502, 0, 1); // 离港货物交接-盘点
		screen.pick("selType", "5"); // 已完成
		String shown = screen.text();
		// Only completed cargo remains after the state filter.
		assertTrue(shown, shown.contains("999-92345677") && !shown.contains("999-62345674"));
	}

	@Test
	public void g17ImportsHandedOverCargoForPullBack() {
		openCargoFlow(null, CA1502, 1, 0); // 出港货物拉回-发起
		screen.tap("import_but");
		// Importing copies handed-over cargo into a new pull-back row rather than changing the
		// original.
		JsonObject c = lastCargo();
		assertEquals("P", Store.str(c, "_flow"));
		assertEquals("999-92345677", Store.str(c, "cargoNo"));
		assertTrue(screen.text(), screen.text().contains("板车B12"));
	}

	@Test
	public void g18DriverReceivesPullBackCargo() {
		openCargoFlow(null, CA1502, 1, 1); // 出港货物拉回-司机
		screen.tap("waitRecive_but");
		assertTrue(screen.text(), screen.text().contains("999-23345679"));
		screen.tap("handover_but"); // 接单
		// Same order-taking step as g15, on pull-back cargo.
		assertEquals("1001", Store.str(cargo("7202"), "driverStaffId"));
		assertFalse(screen.text(), screen.text().contains("999-23345679"));
	}

	@Test
	public void g19ShowsPullBackCargoByState() {
		openCargoFlow(null, CA1502, 1, 2); // 出港货物拉回-盘点
		screen.pick("selType", "1"); // 待接收
		String shown = screen.text();
		// The waiting-to-receive filter excludes the other pull-back cargo.
		assertTrue(shown, shown.contains("999-23345679") && !shown.contains("999-13345678"));
	}
}
