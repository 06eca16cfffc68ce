/*
 * Drives login and start-up through the phone and screen helpers. Results are checked on both
 * sides: on the app (the top activity, toasts, shared preferences and the singleton managers) and
 * on server.store. Tests that need a session log in through the inherited login helper, mostly as
 * staff 1001 with password 123456. token, text, shows and logout read the session token from
 * DynamicConfig, read a TextView by id, check whether a dialog shows a text, and go through the
 * home menu's logout confirmation. The update test rewrites files under /sdcard/CAACSRIUPDATE and
 * puts their earlier bytes back in a finally block, so later runs find the same files.
 */
package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Dialog;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.infomanage.ConfigManager;
import cn.com.galmetor.airport.infomanage.CraftAreaManager;
import cn.com.galmetor.airport.infomanage.CraftSiteBaseManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.viewv2.LoginActivity;
import cn.com.galmetor.airport.viewv2.MainActivity;
import stub.backend.AirportServer;
import stub.backend.OtherPeers;
import stub.host.Screen;

/** A: session, login and start-up. */
public class LoginJobsTest extends JobTest {

	@Test
	public void a1PasswordLoginOpensMainScreenWithConcernedFlights() {
		login("1001", "123456");
		assertEquals(MainActivity.class, phone.top().getClass());
		String shown = screen.text();
		// The whole screen text is the assertion message, so a failure shows what was on screen
		// when either flight number is missing.
		assertTrue(shown, shown.contains("CA1501") && shown.contains("MU5101"));
	}

	@Test
	public void a1ConfigDialogPointsTheAppAtAnotherServer() throws Exception {
		// The address below is built from other.port(), whatever port the second server reports.
		// The finally block stops that server even when an assertion fails.
		AirportServer other = AirportServer.start(0);
		try {
			// Tapping first_cfg_click and then second_cfg_click opens the address dialog, whose
			// netAddr field still holds the default server's address.
			screen.tap("first_cfg_click");
			screen.tap("second_cfg_click");
			assertEquals("127.0.0.1:" + server.port(), text("netAddr"));
			String addr = "127.0.0.1:" + other.port();
			screen.type("netAddr", addr);
			// Both the public and the private address point at the second server, so neither leads
			// to the default one.
			screen.type("privateNetAddr", addr);
			screen.dialogButton("positive");
			login("1001", "123456");
			assertEquals(MainActivity.class, phone.top().getClass());
			// The second server's store knowing the app's token shows that the login went there.
			// The address must also be persisted under Pref_NetAddr.
			assertNotNull(other.store.user(token()));
			assertEquals(addr, phone.app.getSharedPreferences("LoginSet_Pref", Context.MODE_PRIVATE)
					.getString("Pref_NetAddr", ""));
		} finally {
			other.stop();
		}
	}

	@Test
	public void a2DeviceRegistrationStoresTheDeviceCode() {
		// The third and fourth config taps open device registration, which takes a staff number
		// and a password. A success toast and a non-empty Pref_DeviceCode show that a device code
		// was stored.
		screen.tap("third_cfg_click");
		screen.tap("four_cfg_click");
		screen.type("work_no_content", "82909000");
		screen.type("password_content", "123456");
		screen.dialogButton("positive");
		assertEquals("设备初始化成功！", ShadowToast.getTextOfLatestToast());
		assertFalse(phone.app.getSharedPreferences("DeviceConfirm_Pref", Context.MODE_PRIVATE)
				.getString("Pref_DeviceCode", "").isEmpty());
	}

	@Test
	public void a3WrongPasswordIsRefused() {
		login("1001", "654321");
		assertEquals(LoginActivity.class, phone.top().getClass());
		assertEquals("账号或者密码错误！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void a4NfcStaffCardLogsIn() throws Exception {
		// A staff card read over NFC logs in without typing. The server's record for the resulting
		// token names user 1001.
		phone.nfc("A1B2C3D4");
		assertEquals(MainActivity.class, phone.top().getClass());
		assertTrue(screen.text().contains("CA1501"));
		assertEquals("1001", server.store.user(token()).get("usercode").getAsString());
	}

	@Test
	public void a6ChosenRoleIsTakenForTheSession() {
		login("1002", "123456");
		// Staff 1002 is stopped at a role chooser. Dialog button "1" picks the second entry and
		// positive confirms it, and UserActorsListManager then reports that role's name.
		assertTrue(Screen.texts(screen.dialog().getWindow().getDecorView()).contains("请选择角色！"));
		screen.dialogButton("1");
		screen.dialogButton("positive");
		assertEquals(MainActivity.class, phone.top().getClass());
		assertEquals("装卸调度", UserActorsListManager.getInstance().getUserActorsInfo().getName());
	}

	@Test
	public void a7LoginDownloadsTheReferenceData() {
		login("1001", "123456");
		assertEquals(MainActivity.class, phone.top().getClass());
		// Each assertion reads a different manager that login filled: 2 areas, 10 sites, one
		// dynamic argument and one state value.
		assertEquals(2, CraftAreaManager.getInstance().GetCraftAreaist().size());
		assertEquals(10, CraftSiteBaseManager.getInstance().GetCraftSiteBaseList().size());
		assertEquals("DEPARTMENT", DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG"));
		assertEquals("5", ConfigManager.getInstance().GetStateValue("hand_gpsfrequency"));
		// The account is remembered under its number in USERLOGINLIST_PREF, which feeds the
		// account dropdown used in a8.
		assertTrue(phone.app.getSharedPreferences("USERLOGINLIST_PREF", Context.MODE_PRIVATE).contains("1001"));
	}

	@Test
	public void a8RememberedAccountIsPickedThenForgotten() throws Exception {
		login("1001", "123456");
		logout();
		screen.tap("login_workno_dropdown_button");
		tapInAccountRow("1001", "userNoText");
		assertEquals("1001", text("login_worker_no_content"));
		screen.tap("login_workno_dropdown_button");
		// userDelBut in the same row deletes the account after a confirmation, and its key then
		// leaves USERLOGINLIST_PREF.
		tapInAccountRow("1001", "userDelBut");
		screen.dialogButton("positive");
		assertFalse(phone.app.getSharedPreferences("USERLOGINLIST_PREF", Context.MODE_PRIVATE).contains("1001"));
	}

	/** Taps a view in the row of that account in the remembered-accounts popup (accounts of earlier runs may be listed too). */
	private void tapInAccountRow(String no, String id) {
		ListView list = (ListView) screen.view("userList");
		for (int i = 0; i < list.getChildCount(); i++) {
			// Matching "] 1001\n" requires the number to stand as a whole field. A row for 21001
			// gives "] 21001\n" and one for 10010 gives "] 10010\n", so neither matches.
			if (Screen.texts(list.getChildAt(i)).contains("] " + no + "\n")) {
				// The id is taken from screen.view(id) and then searched only inside this row, so
				// the click hits this account's button rather than the first view holding that id.
				list.getChildAt(i).findViewById(screen.view(id).getId()).performClick();
				// settle runs the app's pending work so the next step sees the click's effects.
				phone.settle();
				return;
			}
		}
		throw new AssertionError("no account row " + no);
	}

	@Test
	public void a9PlateIsBoundForTheSession() {
		// No login comes first. ok_but closes the dialog, after which the button label shows the
		// plate and DynamicConfig keeps it under CARNOSET.
		screen.tap("bindcar_but");
		screen.type("carnosetInput", "京A12345");
		screen.tap("ok_but");
		assertNull(screen.dialog());
		assertTrue(text("bindcar_but").contains("京A12345"));
		assertEquals("京A12345", DynamicConfig.getInstance().GetDynamicArg("CARNOSET"));
	}

	@Test
	public void a10UpdateFetchedOverFtpIsOfferedAndItsSignatureChecked() throws Exception {
		// These paths sit outside any per-test folder, so their bytes are saved first. A null
		// entry marks a file that did not exist; such a file is deleted rather than written back.
		Path data = Paths.get("/sdcard/CAACSRIUPDATE/data");
		Path[] files = {data.resolve("update.txt"), data.resolve("BigHandTerminal.apk"),
				Paths.get("/sdcard/CAACSRIUPDATE/temp/update.txt"), Paths.get("/sdcard/CAACSRIUPDATE/temp/BigHandTerminal.apk")};
		byte[][] kept = new byte[files.length][];
		for (int i = 0; i < files.length; i++) {
			kept[i] = Files.exists(files[i]) ? Files.readAllBytes(files[i]) : null;
		}
		OtherPeers peers = new OtherPeers(server.store);
		try {
			// a download broken off: the version file says Doing, no package yet
			Files.createDirectories(data);
			Files.write(files[0], "Version=5.5(外)\nUpdateState=Doing\n".getBytes(StandardCharsets.UTF_8));
			// With the package gone from both data and temp, the package found later can only have
			// come over FTP.
			Files.deleteIfExists(files[1]);
			Files.deleteIfExists(files[3]);
			phone.pass(4500); // the check of this start (no FTP yet) gives up
			// an FTP address of this phone only, so that no other app run on this host finds the server
			screen.tap("first_cfg_click");
			screen.tap("second_cfg_click");
			screen.type("ftpNetAddr", "127.0.0.2");
			screen.dialogButton("positive");
			// The FTP peer starts only after the address is saved. The app's first check was
			// already given 4500 of phone time to end.
			peers.startFtp("127.0.0.2", 21, OtherPeers.FTP_ROOT);
			phone.back();
			// Going back and relaunching through the launcher intent starts the app again, and
			// that start checks for updates with the FTP address now set.
			phone.launch(phone.app.getPackageManager().getLaunchIntentForPackage(phone.app.getPackageName()));
			// The loop polls up to 120 times, passing 500 each time, until the upgrade dialog
			// appears; the next assertion fails if it never came.
			for (int i = 0; i < 120 && !shows(screen.dialog(), "软件升级"); i++) {
				phone.pass(500);
			}
			assertTrue(shows(screen.dialog(), "有新版本可以使用了，确定更新吗？"));
			// The fetched package must equal the FTP file byte for byte, and the version file must
			// have moved from Doing to Done.
			assertArrayEquals(Files.readAllBytes(OtherPeers.FTP_ROOT.resolve("BigHandTerminal.apk")), Files.readAllBytes(files[1]));
			assertTrue(new String(Files.readAllBytes(files[0]), StandardCharsets.UTF_8).contains("UpdateState=Done"));
			// Confirming the install checks the package signature. The failure toast appears, and
			// no system screen is opened.
			screen.dialogButton("positive");
			assertEquals("安装包校验失败！", ShadowToast.getTextOfLatestToast());
			assertTrue(phone.systemScreens.isEmpty());
		} finally {
			peers.stop();
			for (int i = 0; i < files.length; i++) {
				if (kept[i] != null) {
					Files.write(files[i], kept[i]);
				} else {
					Files.deleteIfExists(files[i]);
				}
			}
		}
	}

	@Test
	public void a11LogoutEndsTheSessionAndReturnsToLogin() throws Exception {
		login("1001", "123456");
		// The token is read before logout, so the server lookup afterwards concerns the session
		// that was ended.
		String token = token();
		logout();
		assertEquals(LoginActivity.class, phone.top().getClass());
		assertNull(server.store.user(token));
	}

	@Test
	public void a12ExpiredSessionReturnsToLogin() throws Exception {
		login("1001", "123456");
		// The session ends on the server side only. The app finds out on its next request, made by
		// opening a menu entry, returns to login and empties PREF_TOKEN. The default "x" tells an
		// emptied token apart from a missing key.
		server.store.logout(token());
		openMenu("系统/用户设置");
		assertEquals(LoginActivity.class, phone.top().getClass());
		assertEquals("", phone.app.getSharedPreferences("TOKENSET_PREF", Context.MODE_PRIVATE).getString("PREF_TOKEN", "x"));
	}

	private String token() {
		// CFG_TOKEN holds the app's session token, which the tests use as the key into
		// server.store.
		return DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN");
	}

	private String text(String id) {
		return ((TextView) screen.view(id)).getText().toString();
	}

	private static boolean shows(Dialog d, String text) {
		// A null dialog counts as not showing the text, which lets the polling loop in a10 call
		// this before any dialog exists.
		return d != null && Screen.texts(d.getWindow().getDecorView()).contains(text);
	}

	private void logout() throws Exception {
		// Logout is reached from the home side menu: trailer_title asks for confirmation, and
		// positive confirms it.
		screen.menu("home");
		screen.tap("trailer_title");
		screen.dialogButton("positive");
	}
}
