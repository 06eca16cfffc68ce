/*
 * Stand-in for the airport's other servers, which can't be had here (all on 127.0.0.1):
 * - the FTP update server (ftp/FTPDownLoadThread): Apache FtpServer serving update.txt and
 *   BigHandTerminal.apk from a folder (stubs/backend/ftp), user handuser;
 * - the chat relay (transport/UDPRecvSendThread): takes the app's UDP message on port 61010 and hands it
 *   to its addressee only, when a phone here is logged in as the addressee (the app's multicast group
 *   230.0.0.1:61010), as "staffno####content####name####userId"; chat() plays a colleague who writes;
 * - the GPS collector (map/MifService): a UDP listener on the config's gps_ip/gps_port that keeps what arrives.
 * Usage: peers = new OtherPeers(server.store); peers.startFtp(21, OtherPeers.FTP_ROOT); peers.startChat(61010);
 * peers.startGps(0); … peers.stop();
 */
package stub.backend;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;

import com.google.gson.JsonObject;

public class OtherPeers {

	public static final Path FTP_ROOT = Paths.get("stubs", "backend", "ftp");
	/** The user and password ftp/FTPDownLoadThread logs in with. */
	public static final String FTP_USER = "handuser";
	public static final String FTP_PASSWORD = "FTP_PASSWORD_PLACEHOLDER";
	/** Where the app listens for chat (transport/UDPRecvSendThread). */
	public static final String CHAT_GROUP = "230.0.0.1";
	public static final int CHAT_PORT = 61010;

	/** Chat messages relayed: {addressee user id, text sent, "delivered" or why not}. */
	public final List<String[]> chatRelayed = Collections.synchronizedList(new ArrayList<String[]>());
	/** GPS packets received (GB2312 JSON as the app sends them). */
	public final List<String> gpsReceived = Collections.synchronizedList(new ArrayList<String>());

	private final Store store;
	private FtpServer ftp;
	private Listener ftpListener;
	private DatagramSocket chat;
	private DatagramSocket gps;

	public OtherPeers(Store store) {
		this.store = store;
	}

	/** FTP on 127.0.0.1:port (0 = a free one; the app itself always uses 21) serving the files of root. */
	public void startFtp(int port, Path root) throws Exception {
		startFtp("127.0.0.1", port, root);
	}

	/** FTP on host:port, e.g. another loopback address (127.0.0.2) that only a test's phone is pointed at. */
	public void startFtp(String host, int port, Path root) throws Exception {
		ListenerFactory lf = new ListenerFactory();
		lf.setServerAddress(host);
		lf.setPort(port);
		FtpServerFactory sf = new FtpServerFactory();
		ftpListener = lf.createListener();
		sf.addListener("default", ftpListener);
		PropertiesUserManagerFactory uf = new PropertiesUserManagerFactory();
		uf.setPasswordEncryptor(new ClearTextPasswordEncryptor());
		BaseUser u = new BaseUser();
		u.setName(FTP_USER);
		u.setPassword(FTP_PASSWORD);
		u.setHomeDirectory(root.toAbsolutePath().toString());
		sf.setUserManager(uf.createUserManager());
		sf.getUserManager().save(u);
		ftp = sf.createServer();
		ftp.start();
	}

	public int ftpPort() {
		return ftpListener.getPort();
	}

	/** The chat relay on UDP 127.0.0.1:port (the app sends to SERVERREALIP's host, port 61010). */
	public void startChat(int port) throws IOException {
		chat = new DatagramSocket(null);
		// the app's own MulticastSocket binds *:61010 with address reuse; this one takes what is sent to 127.0.0.1
		chat.setReuseAddress(true);
		chat.bind(new InetSocketAddress("127.0.0.1", port));
		listen(chat, StandardCharsets.UTF_8, this::relay);
	}

	/** The GPS collector on the config's gps_ip and the given port (0 = the config's gps_port). */
	public void startGps(int port) throws IOException {
		JsonObject ip;
		JsonObject portRow;
		synchronized (store) {
			ip = store.find("config", "key", "gps_ip");
			portRow = store.find("config", "key", "gps_port");
		}
		gps = new DatagramSocket(new InetSocketAddress(Store.str(ip, "value"),
				port != 0 ? port : Integer.parseInt(Store.str(portRow, "value"))));
		synchronized (store) {
			// the app reads the port from configquery: tell it where this listener is
			portRow.addProperty("value", String.valueOf(gps.getLocalPort()));
		}
		listen(gps, Charset.forName("GB2312"), gpsReceived::add);
	}

	public int gpsPort() {
		return gps.getLocalPort();
	}

	public void stop() {
		if (ftp != null) {
			ftp.stop();
		}
		if (chat != null) {
			chat.close();
		}
		if (gps != null) {
			gps.close();
		}
	}

	/**
	 * The app (UserChatActivity) sends "staffno####content####staffname####myIP####peerUserId####peerName";
	 * the addressee's receive loop reads 4 parts as a message via the server: sender staffno, content,
	 * sender name, sender user id.
	 */
	private void relay(String msg) {
		String[] p = msg.split("####");
		if (p.length < 5) {
			return;
		}
		String from = p[0];
		boolean on = false;
		synchronized (store) {
			JsonObject c = store.find("chatusers", "staffno", p[0]);
			if (c != null) {
				from = Store.str(c, "userid");
			}
			// the addressee's phone: one logged in as the chat user with that user id
			String to = Store.str(store.find("chatusers", "userid", p[4]), "staffno");
			for (JsonObject u : store.loggedIn()) {
				on |= Store.str(u, "staffno").equals(to);
			}
		}
		String out = p[0] + "####" + p[1] + "####" + p[2] + "####" + from;
		chatRelayed.add(new String[] {p[4], out, on ? "delivered" : "not delivered: no phone here is logged in as " + p[4]});
		if (!on) {
			return;
		}
		try (MulticastSocket ms = new MulticastSocket()) {
			// TTL 0: the datagram stays on this host (delivered through multicast loopback)
			ms.setTimeToLive(0);
			byte[] b = out.getBytes(StandardCharsets.UTF_8);
			ms.send(new DatagramPacket(b, b.length, InetAddress.getByName(CHAT_GROUP), CHAT_PORT));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/** A colleague (chat user with this staff number) writes to the phone's user (the latest login), as the colleague's app sends it. */
	public void chat(String staffno, String text) {
		JsonObject from;
		JsonObject to;
		synchronized (store) {
			List<JsonObject> on = store.loggedIn();
			from = store.find("chatusers", "staffno", staffno);
			to = on.isEmpty() ? null : store.find("chatusers", "staffno", Store.str(on.get(on.size() - 1), "staffno"));
		}
		if (from == null || to == null) {
			throw new IllegalArgumentException(from == null ? "no chat user " + staffno : "no phone is logged in");
		}
		relay(staffno + "####" + text + "####" + Store.str(from, "staffname") + "####127.0.0.1####" + Store.str(to, "userid")
				+ "####" + Store.str(to, "staffname"));
	}

	private interface Sink {
		void take(String s);
	}

	private static void listen(final DatagramSocket sock, final Charset cs, final Sink sink) {
		Thread t = new Thread(() -> {
			byte[] buf = new byte[4096];
			while (!sock.isClosed()) {
				DatagramPacket p = new DatagramPacket(buf, buf.length);
				try {
					sock.receive(p);
					sink.take(new String(p.getData(), 0, p.getLength(), cs));
				} catch (IOException e) {
					// closed by stop()
				}
			}
		}, "stub-peer-udp-" + sock.getLocalPort());
		t.setDaemon(true);
		t.start();
	}
}
