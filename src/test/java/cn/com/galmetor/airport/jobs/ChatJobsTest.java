package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.viewv2.UserChatActivity;
import cn.com.galmetor.airport.viewv2.UserIMListActivity;
import stub.backend.OtherPeers;

/**
 * K: instant messaging. Chat goes over UDP: the app sends to the server's host (127.0.0.1) port
 * 61010, where the relay of OtherPeers takes it and hands it on to the multicast group 230.0.0.1
 * with TTL 0 (it stays on this host), where the app listens.
 */
public class ChatJobsTest extends JobTest {

	private OtherPeers peers;

	@After
	public void stopRelay() {
		if (peers != null) {
			peers.stop();
		}
	}

	/** Starts the chat relay, logs in as 1001 and opens instant messaging from the side menu. */
	private void openIm() throws Exception {
		peers = new OtherPeers(server.store);
		peers.startChat(OtherPeers.CHAT_PORT);
		login("1001", "123456");
		openMenu("即时通信");
		assertEquals(UserIMListActivity.class, phone.top().getClass());
	}

	@Test
	public void k1ShowsTheOnlineColleaguesByDepartment() throws Exception {
		openIm();
		screen.tap("im_contact_but");
		String shown = texts("userimlist");
		assertTrue(shown, shown.contains("装卸部|[userOnlineNumberTxt] 1") && shown.contains("行李服务部|[userOnlineNumberTxt] 1"));
		// 李娜 comes online; the refresh button asks again
		synchronized (server.store) {
			server.store.find("chatusers", "staffno", "1002").addProperty("online", "Y");
		}
		screen.tap("refresh_but");
		screen.tap("im_contact_but");
		shown = texts("userimlist");
		assertTrue(shown, shown.contains("行李服务部|[userOnlineNumberTxt] 2"));
	}

	@Test
	public void k2SendsAMessageThroughTheServerRelay() throws Exception {
		openIm();
		screen.tap("im_contact_but");
		screen.pick("userimlist", "0.0");
		assertEquals(UserChatActivity.class, phone.top().getClass());
		assertFalse(screen.view("send_but").isEnabled()); // nothing to send in an empty box
		screen.type("chatcontent_edit", "你好");
		screen.tap("send_but");
		assertTrue(texts("chatlistView").contains("你好"));
		assertFalse(screen.view("send_but").isEnabled());
		// the send queue is looked at once a second
		phone.pass(1500);
		boolean relayed = false;
		for (String[] m : peers.chatRelayed) {
			relayed |= "1003".equals(m[0]) && "1001####你好####张伟####1001".equals(m[1]);
		}
		assertTrue(relayed);
	}

	@Test
	public void bg11ShowsAMessageRelayedFromAColleague() throws Exception {
		openIm();
		// 1003's phone sends to the relay (the server's host, port 61010)
		String msg = "1003####在吗####赵敏####127.0.0.1####1001####张伟";
		try (DatagramSocket ds = new DatagramSocket()) {
			byte[] b = msg.getBytes(StandardCharsets.UTF_8);
			ds.send(new DatagramPacket(b, b.length, InetAddress.getByName("127.0.0.1"), OtherPeers.CHAT_PORT));
		}
		phone.pass(1000);
		String shown = texts("userimMsglist");
		assertTrue(shown, shown.contains("在吗"));
		screen.pick("userimMsglist", "0");
		assertEquals(UserChatActivity.class, phone.top().getClass());
		assertTrue(texts("chatlistView").contains("在吗"));
	}
}
