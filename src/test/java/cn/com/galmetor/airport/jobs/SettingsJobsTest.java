/*
 * Exercises the settings screens opened from the side menu by label, checking each change in up to
 * three places. These are the widget (through text() and rows()), the latest toast via
 * Robolectric's ShadowToast, and the server store or the app's SharedPreferences. loginWithRole
 * answers the role dialog only when one is shown; user() reads a user's field from the store.
 */
package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.viewv2.CraftAreaActivity;
import cn.com.galmetor.airport.viewv2.MainActivity;
import cn.com.galmetor.airport.viewv2.ModifyPwdActivity;
import stub.backend.Store;
import stub.host.Screen;

/** J: settings and administration. */
public class SettingsJobsTest extends JobTest {

	@Test
	public void j1AgreeModeIsShownAndSaved() throws Exception {
		login("1001", "123456");
		openMenu("系统/用户设置");
		// The department button shows the stored agree mode on opening; tapping flight_but saves
		// FLIGHT at once, with no save button.
		assertTrue(((Checkable) screen.view("department_but")).isChecked());
		screen.tap("flight_but");
		assertEquals("FLIGHT", user("1001", "agreeset"));
	}

	@Test
	public void j2ScannedCardIsBoundToMe() throws Exception {
		loginWithRole("1002");
		openMenu("系统/用户设置");
		// The card read fills the input by itself; the bind tap then sends it.
		phone.nfc("0A0B0C0D");
		assertEquals("0A0B0C0D", text("nfcbindInput"));
		screen.tap("bindnfc_but");
		assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
		assertEquals("解绑", text("bindnfc_but"));
		assertEquals("0A0B0C0D", user("1002", "NFCCardNo"));
	}

	@Test
	public void j2CardOfAnotherUserIsRefused() throws Exception {
		loginWithRole("1002");
		openMenu("系统/用户设置");
		phone.nfc("A1B2C3D4");
		screen.tap("bindnfc_but");
		String toast = ShadowToast.getTextOfLatestToast();
		// Card A1B2C3D4 already belongs to 1001, so the refusal names that owner.
		assertTrue(toast, toast.startsWith("该卡已与账号：1001") && toast.endsWith("绑定，请联系管理员~"));
		assertEquals("绑定", text("bindnfc_but"));
		// 1002's card field stays empty after the refusal.
		assertEquals("", user("1002", "NFCCardNo"));
	}

	@Test
	public void j3WorkTaskAlarmIsShownAndSaved() throws Exception {
		login("1001", "123456");
		openMenu("系统/用户设置");
		// 15 is the alarm value stored for 1001, shown when the screen opens.
		assertEquals("15", text("worktaskalarmInput").trim());
		screen.type("worktaskalarmInput", "30");
		screen.tap("worktaskalarm_but");
		assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
		assertEquals("30", user("1001", "worktaskalarm"));
	}

	@Test
	public void j4SoundAlertIsSwitchedOff() throws Exception {
		login("1001", "123456");
		openMenu("系统/用户设置");
		screen.tap("sound_checkbox");
		SharedPreferences set = phone.app.getSharedPreferences("SYSTEMSET_PREF", Context.MODE_PRIVATE);
		// The defaults are the opposite of the expected values, so a missing key fails the check
		// instead of passing.
		assertFalse(set.getBoolean("PREF_SOUND", true));
		// Only sound is switched; vibration stays on.
		assertTrue(set.getBoolean("PREF_VIB", false));
	}

	@Test
	public void j5OtherSettingsOpensAndroidSettings() throws Exception {
		login("1001", "123456");
		openMenu("系统/用户设置");
		screen.tap("otherset_but");
		// The last system screen started is Android's own settings.
		assertEquals(Settings.ACTION_SETTINGS, phone.systemScreens.get(phone.systemScreens.size() - 1).getAction());
	}

	@Test
	public void j6PasswordIsChanged() throws Exception {
		login("1001", "123456");
		openMenu("密码修改");
		changePassword("123456", "abc123", "abc123");
		assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class, phone.top().getClass());
		assertEquals("abc123", user("1001", "password"));
		// A password change clears the stored token; the "x" default makes a missing key fail too.
		assertEquals("", phone.app.getSharedPreferences("TOKENSET_PREF", Context.MODE_PRIVATE).getString("PREF_TOKEN", "x"));
	}

	@Test
	public void j6WrongOldPasswordIsRefused() throws Exception {
		login("1001", "123456");
		openMenu("密码修改");
		changePassword("111111", "abc123", "abc123");
		assertEquals("原密码错误！", ShadowToast.getTextOfLatestToast());
		assertEquals(ModifyPwdActivity.class, phone.top().getClass());
		// A wrong old password leaves the stored password and the screen unchanged.
		assertEquals("123456", user("1001", "password"));
	}

	@Test
	public void j7CheckedAreaIsRemoved() throws Exception {
		login("1001", "123456");
		openMenu("保障区域设置");
		// The first field of the flattened row is the area name.
		assertEquals("A区登机口", rows("craftarealist").get(0).split("\\|")[0]);
		screen.tap("edit_but");
		screen.tap("remove_check");
		screen.tap("remove_but");
		screen.dialogButton("positive");
		// Only 东区机位 is left, on screen and in the store.
		assertEquals(1, rows("craftarealist").size());
		assertTrue(rows("craftarealist").get(0).contains("东区机位"));
		List<JsonObject> saved = server.store.where("craftareas", "staffno", "1001");
		assertEquals(1, saved.size());
		assertEquals("东区机位", Store.str(saved.get(0), "name"));
	}

	@Test
	public void j8StandAreaIsAdded() throws Exception {
		login("1001", "123456");
		openMenu("保障区域设置");
		screen.tap("addcraftsite_but");
		screen.type("craftareatitle_edit", "西区机位");
		// Ticks the stand that is stored as content 101, in an area of type C.
		screen.tap("add_check");
		screen.tap("add_but");
		screen.dialogButton("positive");
		assertEquals(CraftAreaActivity.class, phone.top().getClass());
		assertTrue(rows("craftarealist").toString().contains("西区机位|101"));
		JsonObject saved = server.store.find("craftareas", "name", "西区机位");
		assertEquals("C", Store.str(saved, "type"));
		assertEquals("101", Store.str(saved, "content"));
		// 1001 had two areas at start, so the new one makes three.
		assertEquals(3, server.store.where("craftareas", "staffno", "1001").size());
	}

	@Test
	public void j9EquipmentIsBoundToAKeyService() throws Exception {
		login("1001", "123456");
		openMenu("设备绑定设置");
		assertTrue(rows("equipmentBind_list").get(0).startsWith("行李装机"));
		screen.type("equipmentnoInput", "QY-02");
		// Binds to the first row's key service, 行李装机, stored under keyserviceid 201.
		screen.tap("bind_but");
		assertEquals("设备绑定成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(rows("equipmentBind_list").get(0).contains("QY-02|解绑"));
		JsonObject bind = server.store.find("equipmentbinds", "keyserviceid", "201");
		assertEquals("QY-02", Store.str(bind, "equipmentno"));
	}

	@Test
	public void j9BoundEquipmentIsUnbound() throws Exception {
		login("1001", "123456");
		openMenu("设备绑定设置");
		ListView list = (ListView) screen.view("equipmentBind_list");
		assertTrue(rows("equipmentBind_list").get(1).contains("QY-01|解绑"));
		// Clicks the bind button inside list child 1, found by the same id as the first bind_but
		// view; settle then lets the click's work finish.
		list.getChildAt(1).findViewById(screen.view("bind_but").getId()).performClick();
		phone.settle();
		assertEquals("设备解绑成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(rows("equipmentBind_list").get(1).endsWith("绑定"));
		// Unbinding deletes bind record 5001 from the store.
		assertTrue(server.store.where("equipmentbinds", "id", "5001").isEmpty());
	}

	@Test
	public void j10AboutShowsTheVersion() throws Exception {
		login("1001", "123456");
		openMenu("关于");
		assertEquals("V5.5(外)", text("version_content"));
	}

	@Test
	public void j11AdministratorSyncsFlightsAfterTheWarning() throws Exception {
		login("82909001", "123456");
		openMenu("远端同步");
		assertTrue(Screen.texts(screen.dialog().getWindow().getDecorView()).contains("该操作可能会暂时影响其余用户，确定进行吗？"));
		// Declining the warning sends nothing: the synflights table stays empty.
		screen.dialogButton("negative");
		assertEquals(0, server.store.table("synflights").size());
		openMenu("远端同步");
		// Accepting after reopening stores one sync row for the administrator.
		screen.dialogButton("positive");
		assertEquals(1, server.store.where("synflights", "staffno", "82909001").size());
	}

	@Test
	public void j12BulletinsAreListed() throws Exception {
		login("1001", "123456");
		phone.pass(2000);
		openMenu("公告消息");
		String shown = rows("bulletin_list").toString();
		assertTrue(shown, shown.contains("今日有雷雨天气") && shown.contains("行李转盘3号"));
	}

	private void loginWithRole(String no) {
		login(no, "123456");
		if (screen.dialog() != null) {
			screen.dialogButton("positive");
		}
	}

	private void changePassword(String old, String pwd, String again) {
		screen.type("old_password_content", old);
		screen.type("new_password_content", pwd);
		screen.type("renew_password_content", again);
		screen.tap("ok_but");
	}

	private String user(String no, String field) {
		return Store.str(server.store.find("users", "usercode", no), field);
	}

	private String text(String id) {
		return ((TextView) screen.view(id)).getText().toString();
	}

	/** The texts of each row of a list, joined by "|". */
	private List<String> rows(String id) {
		ListView list = (ListView) screen.view(id);
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Builds each row's view from the adapter, strips the "[id] " labels and joins the
			// lines with '|', e.g. "[a] 西区机位\n[b] 101" gives "西区机位|101".
			out.add(Screen.texts(list.getAdapter().getView(i, null, list)).trim().replaceAll("\\[[^\\]]*\\] ", "").replace('\n', '|'));
		}
		return out;
	}
}
