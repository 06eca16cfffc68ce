/*
 * Checks the my-tasks tab for staff 1001: which task groups it lists, what tapping one opens, and
 * the refusal when the server has handed the task to someone else. taskRows renders every adapter
 * row to text, and taskRow finds a row by substring, so the tests do not depend on row order.
 */
package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.widget.Adapter;
import android.widget.AdapterView;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.viewv2.FlightTaskActActivity;
import cn.com.galmetor.airport.viewv2.MainActivity;
import stub.host.Screen;

/** C: the my-tasks tab of the main screen. */
public class MyTasksJobsTest extends JobTest {

	/** 张伟 (1001) logs in and opens the 我的任务 tab. */
	private void myTasks() {
		login("1001", "123456");
		screen.tap("worktask_but");
	}

	/** The texts of the task list's rows (groups), one string a row. */
	private List<String> taskRows() {
		// Rows are built by the adapter with no recycled view, so every group is rendered, not
		// just the visible ones.
		AdapterView<?> av = (AdapterView<?>) screen.view("worktasklist");
		Adapter ad = av.getAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < ad.getCount(); i++) {
			out.add(Screen.texts(ad.getView(i, null, av)));
		}
		return out;
	}

	private int taskRow(String text) {
		List<String> rows = taskRows();
		for (int i = 0; i < rows.size(); i++) {
			if (rows.get(i).contains(text)) {
				return i;
			}
		}
		throw new AssertionError("no task row with " + text + " in " + rows);
	}

	@Test
	public void c1MyTasksTabShowsOnlyMyTasks() {
		myTasks();
		List<String> rows = taskRows();
		assertEquals(rows.toString(), 2, rows.size());
		String unload = rows.get(taskRow("行李卸机"));
		// The unload row joins flights CA1501 and CA1502, and its counters are checked as plain
		// text.
		assertTrue(unload, unload.contains("CA1501/1502") && unload.contains("未:1"));
		assertTrue(rows.get(taskRow("行李装机")).contains("正:1"));
		// 李娜's 行李查找 on the same flight is not 张伟's
		assertFalse(rows.toString().contains("行李查找"));
	}

	@Test
	public void c2TapTaskOpensTaskScreen() {
		myTasks();
		screen.pick("worktasklist", String.valueOf(taskRow("行李卸机")));
		assertEquals(FlightTaskActActivity.class, phone.top().getClass());
		// The task screen receives both flight ids, joined by #, in the FLIGHTID extra.
		assertEquals("10001#10002", phone.top().getIntent().getStringExtra("FLIGHTID"));
		assertTrue(screen.text().contains("开始卸机"));
	}

	@Test
	public void c2TaskTakenByOtherIsRefused() {
		myTasks();
		synchronized (server.store) {
			// Reassigning task 50001 to 1003 after the list loaded makes the tap find it taken.
			// The app stays on the main screen and shows a toast.
			server.store.find("worktasks", "id", "50001").addProperty("staffno", "1003");
		}
		screen.pick("worktasklist", String.valueOf(taskRow("行李卸机")));
		assertEquals(MainActivity.class, phone.top().getClass());
		assertEquals("亲，该任务已被别人抢！", ShadowToast.getTextOfLatestToast());
	}
}
