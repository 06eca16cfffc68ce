/*
 * Runs 1001's two tasks through the task screen and the task history search, checking screen text
 * and the task records in the store. openTask logs in and picks the first child of a group in the
 * 我的任务 list, addressed as "group.child". stepTime reads the time of one step from a task's
 * progresses array, and task() fetches the record by id.
 */
package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.viewv2.FlightTaskActActivity;
import cn.com.galmetor.airport.viewv2.TaskSearchActivity;
import stub.backend.Store;
import stub.host.Screen;

/** F: task execution and task history (1001's tasks: group 0 行李卸机 50001 published, group 1 行李装机 50002 received). */
public class TaskJobsTest extends JobTest {

	/** Logs in as 1001 and opens the first task of group n of the 我的任务 tab. */
	private void openTask(int group) {
		login("1001", "123456");
		screen.tap("worktask_but");
		// "0.0" is group 0, child 0.
		screen.pick("worktasklist", group + ".0");
		assertEquals(FlightTaskActActivity.class, phone.top().getClass());
	}

	private JsonObject task(String id) {
		return server.store.find("worktasks", "id", id);
	}

	/** The time a step of a task was done, or null. */
	private String stepTime(String taskId, String stepId) {
		for (JsonElement p : task(taskId).getAsJsonArray("progresses")) {
			if (stepId.equals(Store.str(p.getAsJsonObject(), "id"))) {
				// Returns the time of the first progress whose id matches.
				return Store.str(p.getAsJsonObject(), "executetime");
			}
		}
		// Null also when no progress has this id.
		return null;
	}

	@Test
	public void f1OpeningAPublishedTaskAcceptsIt() {
		assertEquals("PUBLISH", Store.str(task("50001"), "distributestate"));
		openTask(0);
		String shown = screen.text();
		assertTrue(shown, shown.contains("CA1501/1502") && shown.contains("开始卸机") && shown.contains("卸机完成"));
		// Opening the task alone moves it from PUBLISH to RECEIVE.
		assertEquals("RECEIVE", Store.str(task("50001"), "distributestate"));
	}

	@Test
	public void f2ReportsATaskStepAfterConfirming() {
		openTask(0);
		// 卸机完成 (group 1) has a data field not filled in: the app asks first
		screen.tapInRow("taskActList", 1, "progressCommit_but");
		assertTrue(screen.text().contains("未填报数据，确定汇报<卸机完成>吗？"));
		// The step is reported only after the warning is accepted.
		screen.dialogButton("positive");
		String done = stepTime("50001", "2022");
		assertTrue(String.valueOf(done), done != null && done.startsWith(Store.day(0)));
		assertEquals("BAGUNLOAD_END", Store.str(task("50001"), "taskprogresscode"));
		String shown = screen.text();
		// Characters 11–15 of the stored time are the hour and minute after the 10-character date
		// and a space, as the list row shows them.
		assertTrue(shown, shown.contains("卸机完成|[progressTimeText] " + done.substring(11, 16)));
	}

	@Test
	public void f3EntersTaskData() {
		openTask(0);
		screen.tap("data_but");
		assertTrue(screen.text().contains("卸机人数"));
		screen.tapInRow("taskdatalist", 0, "proSerDataCommit_but");
		// An empty value is refused before anything is sent.
		assertTrue(screen.text().contains("请填写内容！"));
		screen.typeInRow("taskdatalist", 0, "proSerDataInput", "6");
		screen.tapInRow("taskdatalist", 0, "proSerDataCommit_but");
		JsonObject d = task("50001").getAsJsonArray("servicedatas").get(0).getAsJsonObject();
		assertEquals("2024", Store.str(d, "id"));
		assertEquals("6", Store.str(d, "value"));
		String shown = screen.text();
		assertTrue(shown, shown.contains("卸机人数|[proSerDataShowText] 6"));
	}

	@Test
	public void f4ReportsATaskAbnormality() {
		openTask(0);
		screen.tap("abnormal_but");
		screen.tap("commit_but");
		assertTrue(screen.text().contains("请输入报告内容！"));
		// Tapping the input opens the list of standard abnormalities; row 0 is S03、航班延误.
		screen.tap("abnormalinput_edit");
		screen.pick("abnormalBaseListView", "0");
		screen.tap("commit_but");
		assertEquals("S03、航班延误", Store.str(task("50001"), "abnormalname"));
		String shown = screen.text();
		assertTrue(shown, shown.contains("报告成功!") && shown.contains("[cur_abnormal_content] S03、航班延误"));
	}

	@Test
	public void f5BindsADeviceBeforeReporting() {
		openTask(1);
		screen.tapInRow("taskActList", 1, "progressCommit_but");
		// The step of group 1's task is blocked until a device is bound.
		assertTrue(screen.text().contains("请先绑定设备"));
		screen.tap("bindcar_but");
		screen.type("carnosetInput", "QY-02");
		screen.tap("ok_but");
		assertEquals("QY-02", Store.str(task("50002"), "equipmentno"));
		String button = String.valueOf(((TextView) screen.view("bindcar_but")).getText());
		// The button shows its label and the device on two lines, separated by \r\n.
		assertEquals("修改绑定\r\nQY-02", button);
		screen.tapInRow("taskActList", 1, "progressCommit_but");
		screen.dialogButton("positive");
		// Once bound, the same report goes through and step 2012 gets a time.
		assertTrue(stepTime("50002", "2012") != null);
	}

	@Test
	public void f6ShowsTheFlightsOfTheTask() {
		openTask(0);
		screen.tap("flightDetail_but");
		String shown = Screen.texts(screen.dialog().getWindow().getDecorView());
		assertTrue(shown, shown.contains("CA1501/1502") && shown.contains("B-6601") && shown.contains("PEK-CAN-PEK"));
	}

	@Test
	public void f7SearchesMyTaskHistoryAndOpensATask() throws Exception {
		login("1001", "123456");
		screen.menu("home");
		String rows = Screen.texts(screen.view("goodCode_edit"));
		String row = null;
		for (String line : rows.split("\n")) {
			if (line.contains("任务查询")) {
				// The menu row number is read from the text line holding 任务查询, the part before the
				// ':'.
				row = line.trim().substring(0, line.trim().indexOf(':'));
			}
		}
		screen.pick("goodCode_edit", row);
		assertEquals(TaskSearchActivity.class, phone.top().getClass());
		screen.type("searchInput", "CA1502");
		screen.tap("tasksearch_but");
		// yesterday's CA1502 (finished) and today's (in progress)
		String shown = screen.text();
		// One finished (完) and one in progress (正): yesterday's CA1502 and today's.
		assertTrue(shown, shown.contains("[worktasklist] 2 rows") && shown.contains("完:1") && shown.contains("正:1"));
		// The order of the two rows is not fixed, so today's is found by its first-row text.
		int today = shown.contains("0: [flightNoList] CA1501/1502|[craftSiteList] 102") ? 0 : 1;
		screen.pick("worktasklist", today + ".0");
		assertEquals(FlightTaskActActivity.class, phone.top().getClass());
		shown = screen.text();
		assertTrue(shown, shown.contains("开始装机|[progressTimeText] 10:52"));
	}
}
