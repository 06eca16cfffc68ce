package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import android.content.Context;
import android.os.Vibrator;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.infomanage.EquipmentManager;
import cn.com.galmetor.airport.map.MifService;
import cn.com.galmetor.airport.utils.LogService;
import cn.com.galmetor.airport.viewv2.HisFlightDetailActivity;
import cn.com.galmetor.airport.viewv2.LoginActivity;
import cn.com.galmetor.airport.viewv2.MainActivity;
import cn.com.galmetor.airport.viewv2.TxlLoadLeaderMainActivity;
import stub.backend.OtherPeers;
import stub.backend.Store;

/** BG: background jobs (timers of SynDataService and the main screen, GPS, FTP update, log service, NFC, alerts). */
public class BackgroundJobsTest extends JobTest {

	private OtherPeers peers;

	@After
	public void stopPeers() {
		if (peers != null) {
			peers.stop();
		}
	}

	/** Logs in as 1002 with the role of that row of the role dialog. */
	private void login1002(int role) {
		login("1002", "123456");
		screen.dialogButton(String.valueOf(role));
		screen.dialogButton("positive");
		assertEquals(MainActivity.class, phone.top().getClass());
	}

	@Test
	public void bg1PollBringsAChangedFlightIntoTheConcernList() {
		login("1001", "123456");
		synchronized (server.store) {
			server.store.find("flights", "flightid", "10003").addProperty("stands", "106");
			server.store.changed("flight");
		}
		// the poll runs every 15 s from the main screen's start
		phone.pass(15500);
		waitFor(() -> texts("concernflightlist").contains("[fiveList] 106"));
		String shown = texts("concernflightlist");
		// the time shows its day of the month in brackets
		assertTrue(shown, shown.contains("MU5101|[twoList] 15:20[") && shown.contains("[threeList] A320|[fourList] B-5432|[fiveList] 106"));
	}

	@Test
	public void bg2AlarmOfTheServerBecomesAFlightMessage() {
		// the stand-in holds an alarm for 1002; the first poll (at once) brings it
		login1002(0);
		phone.pass(1000);
		screen.tap("message_but");
		String shown = texts("flightmsg_list");
		assertTrue(shown, shown.contains("CA1501 行李卸机任务15分钟后开始"));
	}

	@Test
	public void bg3AddsTheFlightsOfMyTasksToMyConcernList() {
		synchronized (server.store) {
			server.store.table("concerns").remove(0);
		}
		login("1001", "123456");
		assertTrue(!texts("concernflightlist").contains("[oneList] CA1501"));
		// 5 s after the main screen starts
		phone.pass(6000);
		boolean concerned = false;
		for (JsonObject c : server.store.where("concerns", "staffno", "1001")) {
			concerned |= "10001".equals(Store.str(c, "flightid"));
		}
		assertTrue(concerned);
		assertTrue(texts("concernflightlist").contains("[oneList] CA1501"));
	}

	@Test
	public void bg4AutoConcernTakesNewFlightsOfTheArea() throws Exception {
		login("1001", "123456");
		// auto-concern by the area 东区机位 (stands 101-104)
		screen.tap("areaselectText");
		screen.pick("abnormalBaseListView", "0");
		screen.tap("autoconcern_cboxbut");
		// a new flight at stand 104 after that
		synchronized (server.store) {
			JsonObject f = server.store.find("flights", "flightid", "10004").deepCopy();
			f.addProperty("flightid", "10005");
			f.addProperty("flightno", "CZ3399");
			f.addProperty("stands", "104");
			server.store.table("flights").add(f);
		}
		// the check runs 5 s after the main screen starts, then every minute
		for (int i = 0; i < 70 && !texts("concernflightlist").contains("[oneList] CZ3399"); i++) {
			phone.pass(1000);
		}
		assertTrue(texts("concernflightlist").contains("[oneList] CZ3399"));
	}

	@Test
	public void bg5ServiceDeskHearsOfNewLuggageToFind() throws Exception {
		yesterdaysPickTask("0999100091");
		// 1002 as 行李服务 works at the service desk
		login1002(0);
		phone.pass(1000);
		assertTrue(!notified("0999100092"));
		yesterdaysPickTask("0999100092");
		// the update check runs every 30 s
		phone.pass(30500);
		waitFor(() -> notified("0999100092"));
	}

	@Test
	public void bg6LoaderHearsOfNewLuggageOfTheBoundFlight() throws Exception {
		yesterdaysPickTask("0999100091");
		login("1001", "123456");
		openMenu("挑行李");
		screen.type("selInput1", "CA1502");
		screen.tap("bind_but");
		yesterdaysPickTask("0999100092");
		// the update check runs every 30 s
		phone.pass(30500);
		waitFor(() -> notified("0999100092"));
	}

	@Test
	public void bg7LoadingLeaderGetsTheDaysPickTasksAtStart() throws Exception {
		yesterdaysPickTask("0999100091");
		// 1002 as 装卸调度 leads the loading: the day's pick tasks are loaded at once
		login1002(1);
		// a later change is told as such only for a task already loaded (a new task is stored silently)
		yesterdaysPickTask("0999100092");
		synchronized (server.store) {
			server.store.changed("txltask");
		}
		phone.pass(15500);
		waitFor(() -> notified("0999100092"));
		assertTrue(!notified("0999100091"));
		phone.tapNotification(phone.notifications().size() - 1);
		assertEquals(TxlLoadLeaderMainActivity.class, phone.top().getClass());
		String shown = texts("findlugmainListView");
		assertTrue(shown, shown.contains("CA1502"));
	}

	@Test
	public void bg8DownloadsANewVersionOverFtp() throws Exception {
		File data = new File("/sdcard/CAACSRIUPDATE/data");
		File temp = new File("/sdcard/CAACSRIUPDATE/temp");
		File[] files = { new File(data, "update.txt"), new File(data, "BigHandTerminal.apk"),
				new File(temp, "update.txt"), new File(temp, "BigHandTerminal.apk") };
		byte[][] kept = new byte[files.length][];
		for (int i = 0; i < files.length; i++) {
			kept[i] = files[i].exists() ? Files.readAllBytes(files[i].toPath()) : null;
		}
		try {
			// a phone that has never updated
			for (File f : files) {
				f.delete();
			}
			// an FTP address of this phone only (no other app run on this host finds the server)
			screen.tap("first_cfg_click");
			screen.tap("second_cfg_click");
			screen.type("ftpNetAddr", "127.0.0.2");
			screen.dialogButton("positive");
			peers = new OtherPeers(server.store);
			peers.startFtp("127.0.0.2", 21, OtherPeers.FTP_ROOT);
			// the app is started again: the login screen checks the FTP server for a new version
			phone.back();
			phone.launch(phone.app.getPackageManager().getLaunchIntentForPackage(phone.app.getPackageName()));
			for (int i = 0; i < 40 && screen.dialog() == null; i++) {
				phone.pass(500);
			}
			assertArrayEquals(Files.readAllBytes(OtherPeers.FTP_ROOT.resolve("BigHandTerminal.apk")),
					Files.readAllBytes(files[1].toPath()));
			String version = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
			assertTrue(version, version.contains("Version=5.5(外)") && version.contains("UpdateState=Done"));
			assertEquals(LoginActivity.class, phone.top().getClass());
			String shown = screen.text();
			assertTrue(shown, shown.contains("有新版本可以使用了，确定更新吗？"));
		} finally {
			for (int i = 0; i < files.length; i++) {
				if (kept[i] != null) {
					Files.write(files[i].toPath(), kept[i]);
				} else {
					files[i].delete();
				}
			}
		}
	}

	@Test
	public void bg8OffersNoUpdateWhenTheServerLacksThePackage() throws Exception {
		File[] files = { new File("/sdcard/CAACSRIUPDATE/data/update.txt"), new File("/sdcard/CAACSRIUPDATE/data/BigHandTerminal.apk"),
				new File("/sdcard/CAACSRIUPDATE/temp/update.txt"), new File("/sdcard/CAACSRIUPDATE/temp/BigHandTerminal.apk") };
		byte[][] kept = new byte[files.length][];
		for (int i = 0; i < files.length; i++) {
			kept[i] = files[i].exists() ? Files.readAllBytes(files[i].toPath()) : null;
			files[i].delete();
		}
		try {
			// the server has the new version's update.txt but not its package
			Path root = Files.createTempDirectory("ftp");
			Files.copy(OtherPeers.FTP_ROOT.resolve("update.txt"), root.resolve("update.txt"));
			screen.tap("first_cfg_click");
			screen.tap("second_cfg_click");
			screen.type("ftpNetAddr", "127.0.0.2");
			screen.dialogButton("positive");
			peers = new OtherPeers(server.store);
			peers.startFtp("127.0.0.2", 21, root);
			phone.back();
			phone.launch(phone.app.getPackageManager().getLaunchIntentForPackage(phone.app.getPackageName()));
			for (int i = 0; i < 40 && screen.dialog() == null; i++) {
				phone.pass(500);
			}
			assertNull(screen.dialog());
			String version = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
			assertTrue(version, version.contains("UpdateState=Doing"));
		} finally {
			for (int i = 0; i < files.length; i++) {
				if (kept[i] != null) {
					Files.write(files[i].toPath(), kept[i]);
				} else {
					files[i].delete();
				}
			}
		}
	}

	@Test
	public void bg10WarnsOfMyKeyNodesDueOrOverdue() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long now = System.currentTimeMillis();
		synchronized (server.store) {
			// my key node LOADEND: on MU5101 due in 5 minutes (warned 10 minutes ahead), on CA1502 5 minutes overdue
			for (String[] fm : new String[][] { { "10003", "5" }, { "10002", "-5" } }) {
				for (JsonObject n : server.store.where("flightkeynodes", "flightid", fm[0])) {
					if ("403".equals(Store.str(n, "id"))) {
						n.addProperty("planendtime", f.format(new Date(now + Integer.parseInt(fm[1]) * 60000L)));
					}
				}
			}
		}
		login("1001", "123456");
		// the check runs 5 s after the main screen starts, then every 45 s
		phone.pass(6000);
		screen.tap("message_but");
		String shown = texts("flightmsg_list");
		assertTrue(shown, shown.contains("预警：航班MU5101 装机完成 没执行，请及时执行！")
				&& shown.contains("超时：航班CA1502 装机完成 没执行，请及时执行！"));
	}

	@Test
	public void bg12SendsGpsPositionsOnceADeviceIsBound() throws Exception {
		peers = new OtherPeers(server.store);
		peers.startGps(0);
		login("1001", "123456");
		assertNull(phone.service(MifService.class));
		// the tractor's card binds the device; the GPS service starts
		phone.nfc("E1E2E3E4");
		assertTrue(screen.text().contains("设备绑定成功！"));
		assertNotNull(phone.service(MifService.class));
		phone.location(30.5, 114.25);
		for (int i = 0; i < 20 && peers.gpsReceived.isEmpty(); i++) {
			phone.pass(100);
		}
		assertTrue(!peers.gpsReceived.isEmpty());
		JsonObject p = com.google.gson.JsonParser.parseString(peers.gpsReceived.get(0)).getAsJsonObject();
		// sent scaled as whole numbers: longitude × 1 000 000, latitude × 1 150 000
		assertEquals("114250000", Store.str(p, "longitude"));
		assertEquals("35075000", Store.str(p, "latitude"));
		assertEquals("张伟", Store.str(p, "staff"));
		assertEquals("QY-01", Store.str(p, "carno"));
		// a later fix, past the app's 5-s interval, is sent as well
		phone.pass(6000);
		phone.location(30.6, 114.35);
		waitFor(() -> peers.gpsReceived.size() > 1);
		assertTrue(peers.gpsReceived.get(1), peers.gpsReceived.get(1).contains("114350000"));
	}

	@Test
	public void bg9ProbeOfTheBoundDeviceClearsTheBindingOnceItsTagIsGone() throws Exception {
		peers = new OtherPeers(server.store);
		peers.startGps(0);
		login("1001", "123456");
		phone.nfc("E1E2E3E4");
		// the tag stays in range: the 15-s probe keeps the binding and GPS
		phone.pass(16000);
		assertNotNull(EquipmentManager.getInstance().getCurrentBindEquipmentInfo());
		assertNotNull(phone.service(MifService.class));
		phone.nfc("off");
		waitFor(() -> EquipmentManager.getInstance().getCurrentBindEquipmentInfo() == null);
		phone.pass(200);
		assertNull(phone.service(MifService.class));
		phone.location(30.5, 114.25);
		phone.pass(1000);
		assertTrue(peers.gpsReceived.toString(), peers.gpsReceived.isEmpty());
		phone.nfc("E1E2E3E4");
		assertNotNull(EquipmentManager.getInstance().getCurrentBindEquipmentInfo());
	}

	@Test
	public void bg13RefreshesTheOpenHistoricalFlight() throws Exception {
		login("1001", "123456");
		openMenu("历史航班查询");
		screen.type("searchInput", "CA15");
		screen.tap("thirddate_cboxbut");
		screen.tap("flisearch_but");
		screen.pick("searchflightlist", "0");
		assertEquals(HisFlightDetailActivity.class, phone.top().getClass());
		screen.tap("keynode_but");
		assertTrue(texts("flightKeyNodeList").contains("[nodeRTime_content_Text] 09:57"));
		synchronized (server.store) {
			JsonObject n = server.store.where("flightkeynodes", "flightid", "20001").get(0);
			JsonArray h = n.getAsJsonArray("historynodes");
			h.get(0).getAsJsonObject().addProperty("endtime", Store.day(-1) + " 09:59:00");
		}
		phone.pass(31000);
		waitFor(() -> texts("flightKeyNodeList").contains("[nodeRTime_content_Text] 09:59"));
		String shown = texts("flightKeyNodeList");
		assertTrue(shown, shown.contains("[nodeRTime_content_Text] 09:59"));
	}

	@Test
	public void bg14LogServiceRunsWhileTheLoginScreenIsOpen() {
		assertNotNull(phone.service(LogService.class));
		login("1001", "123456");
		assertNull(phone.service(LogService.class));
	}

	@Test
	public void bg15NfcCardGoesToTheScreenInFront() throws Exception {
		// on the login screen the staff card logs in
		phone.nfc("A1B2C3D4");
		assertEquals(MainActivity.class, phone.top().getClass());
		// on the main screen a card is taken for a device to bind
		phone.nfc("A1B2C3D4");
		assertEquals(MainActivity.class, phone.top().getClass());
		assertTrue(screen.text().contains("无此设备，无法绑定！"));
	}

	@Test
	public void bg16VibratesOnANewFlightMessage() {
		login("1001", "123456");
		Vibrator v = (Vibrator) phone.app.getSystemService(Context.VIBRATOR_SERVICE);
		synchronized (server.store) {
			server.store.find("flights", "flightid", "10003").addProperty("stands", "106");
		}
		screen.tap("worktask_but");
		screen.tap("conternflight_but");
		assertArrayEquals(new long[] { 100L, 400L, 100L, 400L }, Shadows.shadowOf(v).getPattern());
	}

	/** Adds a bag to find to yesterday's pick task of CA1502 (the app's pick-luggage date starts as yesterday). */
	private void yesterdaysPickTask(String bagid) {
		synchronized (server.store) {
			if (server.store.find("txltasks", "id", "7999") == null) {
				JsonObject t = server.store.find("txltasks", "id", "7001").deepCopy();
				t.addProperty("id", 7999);
				t.addProperty("excutedate", Store.day(-1));
				t.addProperty("estimatetime", Store.day(-1) + " 11:30:00");
				t.addProperty("launchtime", Store.day(-1) + " 08:10:00");
				server.store.table("txltasks").add(t);
			}
			JsonObject b = server.store.find("txlluggage", "id", "8001").deepCopy();
			b.addProperty("id", Long.parseLong(bagid.substring(4)));
			b.addProperty("taskid", 7999);
			b.addProperty("bagid", bagid);
			b.addProperty("excutedate", Store.day(-1));
			server.store.table("txlluggage").add(b);
		}
	}

	/** Whether a pick-luggage notification names this bag. */
	private boolean notified(String bagid) {
		for (android.app.Notification n : phone.notifications()) {
			if (String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)).contains(bagid)) {
				return true;
			}
		}
		return false;
	}
}
