/*
 * Checks the notifications the app posts and the screen each one opens. Each test changes
 * server.store under its lock and calls changed with a topic, sends a multicast chat datagram, or
 * simply logs in. awaitNotification then polls the posted list until a title or text matches.
 * Finally the test unlocks the phone if it locked it, taps the notification, and checks the top
 * activity and its extras.
 */
package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;

import com.google.gson.JsonObject;

import android.app.Notification;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.viewv2.BulletinActivity;
import cn.com.galmetor.airport.viewv2.FlightMsgActivity;
import cn.com.galmetor.airport.viewv2.FlightTaskActActivity;
import cn.com.galmetor.airport.viewv2.HgDetailFromStateActivitiy;
import cn.com.galmetor.airport.viewv2.ServiceFindLugActivity;
import cn.com.galmetor.airport.viewv2.UserChatActivity;
import stub.backend.Store;

/** L: the notifications the app posts and the screens they open when tapped. */
public class NotificationJobsTest extends JobTest {

	/**
	 * Lets the app run (its 15 s poll included) until a notification whose title or text has this
	 * text is posted; gives its index.
	 */
	private int awaitNotification(String shown, long maxMillis) {
		// The deadline is measured in real time, while phone.pass moves the app along in steps of
		// 500.
		long end = System.currentTimeMillis() + maxMillis;
		while (true) {
			List<Notification> ns = phone.notifications();
			// Searching from the end returns the latest matching notification, and tapNotification
			// takes that same index.
			for (int i = ns.size() - 1; i >= 0; i--) {
				if (shown(ns.get(i)).contains(shown)) {
					return i;
				}
			}
			if (System.currentTimeMillis() > end) {
				// On timeout, the message lists every posted notification's title and text.
				StringBuilder sb = new StringBuilder();
				for (Notification n : ns) {
					sb.append(shown(n)).append("; ");
				}
				throw new AssertionError("no notification " + shown + " in " + sb);
			}
			phone.pass(500);
		}
	}

	/** The title and text of a notification, as the tray shows them. */
	private static String shown(Notification n) {
		// Through concatenation and String.valueOf, a missing title or text appears as "null"
		// instead of throwing.
		return n.extras.getCharSequence(Notification.EXTRA_TITLE) + " | " + text(n);
	}

	private static String text(Notification n) {
		return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
	}

	@Test
	public void l1NewTaskWhileLockedNotifiesAndOpensTask() throws Exception {
		login("1001", "123456");
		phone.lock();
		synchronized (server.store) {
			// The new task copies task 50005 under id 59101, assigned to 1001 and published.
			// changed("worktask") flags the topic while the phone is locked.
			JsonObject t = server.store.find("worktasks", "id", "50005").deepCopy();
			t.addProperty("id", "59101");
			t.addProperty("staffno", "1001");
			t.addProperty("staffname", "张伟");
			t.addProperty("distributestate", "PUBLISH");
			server.store.table("worktasks").add(t);
			server.store.changed("worktask");
		}
		int n = awaitNotification("新任务：", 20000);
		Notification note = phone.notifications().get(n);
		// Title and text are checked together through the " | " joined form.
		assertTrue(shown(note), shown(note).startsWith("新任务：--/MU5101 | 行李装机  地点：--/105"));
		phone.unlock();
		phone.tapNotification(n);
		assertEquals(FlightTaskActActivity.class, phone.top().getClass());
		// The task screen receives the new task's id in NOTIFICATION_TASKID.
		assertEquals("59101", phone.top().getIntent().getStringExtra("NOTIFICATION_TASKID"));
		assertTrue(screen.text().contains("MU5101"));
	}

	@Test
	public void l2NewBulletinWhileLockedNotifiesAndOpensBulletins() throws Exception {
		login("1001", "123456");
		phone.lock();
		synchronized (server.store) {
			JsonObject b = new JsonObject();
			b.addProperty("id", "9201");
			b.addProperty("content", "今晚22点起2号机坪封闭。");
			// The publisher name becomes the notification title, and the content becomes its text.
			b.addProperty("create_date", Store.now());
			b.addProperty("screen_name", "机坪管理部");
			server.store.table("bulletins").add(b);
			server.store.changed("wirelessnotice");
		}
		int n = awaitNotification("公告：机坪管理部", 20000);
		assertEquals("今晚22点起2号机坪封闭。", text(phone.notifications().get(n)));
		phone.unlock();
		phone.tapNotification(n);
		assertEquals(BulletinActivity.class, phone.top().getClass());
		assertTrue(screen.text().contains("今晚22点起2号机坪封闭。"));
	}

	@Test
	public void l3FlightChangeWhileLockedNotifiesAndOpensMessages() throws Exception {
		login("1001", "123456");
		phone.lock();
		synchronized (server.store) {
			server.store.find("flights", "flightid", "10003").addProperty("stands", "106");
			server.store.changed("flight");
		}
		int n = awaitNotification("航班MU5101机位由105变为106", 20000);
		// The text reports MU5101's stand going from 105 to 106, and the title starts with the
		// flight and its new stand.
		assertTrue(shown(phone.notifications().get(n)).startsWith("MU5101   机位：106"));
		phone.unlock();
		phone.tapNotification(n);
		assertEquals(FlightMsgActivity.class, phone.top().getClass());
		assertTrue(screen.text().contains("航班MU5101机位由105变为106"));
	}

	@Test
	public void l4ChatMessageNotifiesAndOpensChat() throws Exception {
		login("1001", "123456");
		// 李娜 (1002) writes to 张伟; the server's chat relay hands it to the app's multicast group
		try (MulticastSocket ms = new MulticastSocket()) {
			// A TTL of 0 keeps the datagram on this host. Its fields are joined by ####, and the
			// second field is the text the notification shows.
			ms.setTimeToLive(0);
			byte[] b = "1002####装机单已签收####李娜####1002".getBytes(StandardCharsets.UTF_8);
			ms.send(new DatagramPacket(b, b.length, InetAddress.getByName("230.0.0.1"), 61010));
		}
		int n = awaitNotification("消息：李娜(1002)", 5000);
		assertEquals("装机单已签收", text(phone.notifications().get(n)));
		phone.tapNotification(n);
		assertEquals(UserChatActivity.class, phone.top().getClass());
		assertTrue(screen.text().contains("装机单已签收"));
	}

	@Test
	public void l5LuggageRequestNotifiesServiceDesk() throws Exception {
		login("1002", "123456");
		screen.dialogButton("0");	// role 行李服务
		screen.dialogButton("positive");
		// No store change is made here: logging in as 1002 with the first role is enough for a
		// luggage request on CA1502 to be notified.
		int n = awaitNotification("行李查找请求", 5000);
		assertTrue(shown(phone.notifications().get(n)).startsWith("CA1502行李查找请求 | 行李编号："));
		phone.tapNotification(n);
		assertEquals(ServiceFindLugActivity.class, phone.top().getClass());
		assertTrue(screen.text().contains("挑行李"));
	}

	@Test
	public void l6HandoverStatusChangeNotifiesAndOpensHandover() throws Exception {
		login("1001", "123456");
		// the first handover list the app gets is taken in without notifications
		server.store.changed("hgtask");
		// 16000 covers one 15 s poll, so the first list is taken in before the status changes.
		phone.pass(16000);
		synchronized (server.store) {
			// 赵敏 (1003) accepts the handover 9001 of CA1502
			JsonObject h = server.store.find("hghandovers", "id", "9001");
			// Handover 9001 becomes ACCEPTED with the accepter fields filled. The awaited
			// notification names CA1502, the station and the confirmed status.
			h.addProperty("status", "ACCEPTED");
			h.addProperty("accepterNo", "1003");
			h.addProperty("accepterName", "赵敏");
			h.addProperty("accepterTime", Store.now());
			server.store.changed("hgtask");
		}
		int n = awaitNotification("CA1502 PEK状态：确认", 20000);
		phone.tapNotification(n);
		assertEquals(HgDetailFromStateActivitiy.class, phone.top().getClass());
		// The handover screen receives id 9001 as a long extra, and the default 0 would show up as
		// a missing extra.
		assertEquals(9001L, phone.top().getIntent().getLongExtra("HANDOVERID", 0));
		String shown = screen.text();
		assertTrue(shown, shown.contains("CA1502") && shown.contains("赵敏"));
	}
}
