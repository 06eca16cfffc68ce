/*
 * Stand-in for the phone that runs the app (Robolectric is the host here): a console front.
 * Starts the backend stand-in on 127.0.0.1, boots the phone on the launcher activity and reads one
 * command a line (from the file in -Dscript, else from standard input); after each command it
 * prints the screen, the notifications posted and what the server's peers received since the last
 * command, and writes a PNG of the screen into target/screens/. Run by ./run through JUnitCore.
 * A finger acts only on what is shown; ID is a view's id name, Android's own as android:NAME.
 *
 *   type ID TEXT      type text into a view        tap ID / longtap ID   tap a view
 *   tapin LIST N ID   tap view ID in row N of a list      pull ID   pull a pull-to-refresh list and let go
 *   typein LIST N ID TEXT   type into view ID in row N    drag LIST FROM TO   drag a row of a drag-sort list
 *   pick ID N         pick row N of a list or spinner ("G.C": child C of group G)
 *   longpick ID N     long-press row N             menu home|TITLE       action-bar item
 *   dialog WHICH      tap a dialog button (positive, negative, neutral, its text, or list row N)
 *   back / menukey    press BACK / MENU            notify N              tap notification N
 *   lock / unlock     lock or unlock the screen
 *   nfc HEX           hold an NFC tag              gps LAT LON           give a location
 *   scan TEXT         show the camera a code       wait SECONDS          let time pass
 *   chat STAFFNO TEXT a colleague writes to the phone's user through the chat relay
 *   show              print the screen again       quit
 */
package stub.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.app.Notification;
import android.view.KeyEvent;

import stub.backend.AirportServer;
import stub.backend.OtherPeers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Console {

	@Test
	public void run() throws Exception {
		AirportServer server = AirportServer.start(Integer.getInteger("backend.port", 0));
		OtherPeers peers = server.startPeers();
		String script = System.getProperty("script");
		InputStream in = script == null || script.isEmpty() ? System.in : new FileInputStream(script);
		Phone phone = null;
		try {
			phone = Phone.boot("127.0.0.1:" + server.port());
			Screen screen = new Screen(phone);
			int n = 0;
			show(screen, n++);
			news(phone, peers);
			BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
			String line;
			while ((line = r.readLine()) != null) {
				line = line.trim();
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				System.out.println("> " + line);
				if (line.equals("quit")) {
					break;
				}
				try {
					command(phone, screen, peers, line);
				} catch (Exception e) {
					System.out.println("!! " + e);
				}
				show(screen, n++);
				news(phone, peers);
			}
		} finally {
			if (phone != null) {
				phone.off();
			}
			server.stop();
		}
	}

	private static void command(Phone phone, Screen screen, OtherPeers peers, String line) throws Exception {
		String[] w = line.split("\\s+", 3);
		String arg = w.length > 1 ? w[1] : "";
		String rest = w.length > 2 ? w[2] : "";
		switch (w[0]) {
		case "type":
			screen.type(arg, rest);
			break;
		case "tap":
			screen.tap(arg);
			break;
		case "longtap":
			screen.longTap(arg);
			break;
		case "pull":
			screen.pull(arg);
			break;
		case "tapin":
			screen.tapInRow(arg, Integer.parseInt(rest.split("\\s+")[0]), rest.split("\\s+")[1]);
			break;
		case "typein":
			String[] t = rest.split("\\s+", 3);
			screen.typeInRow(arg, Integer.parseInt(t[0]), t[1], t.length > 2 ? t[2] : "");
			break;
		case "drag":
			screen.drag(arg, Integer.parseInt(rest.split("\\s+")[0]), Integer.parseInt(rest.split("\\s+")[1]));
			break;
		case "pick":
			screen.pick(arg, rest);
			break;
		case "longpick":
			screen.longPick(arg, Integer.parseInt(rest));
			break;
		case "menu":
			screen.menu(line.substring(5).trim());
			break;
		case "dialog":
			screen.dialogButton(line.substring(7).trim());
			break;
		case "back":
			phone.back();
			break;
		case "menukey":
			phone.press(KeyEvent.KEYCODE_MENU);
			break;
		case "lock":
			phone.lock();
			break;
		case "unlock":
			phone.unlock();
			break;
		case "notify":
			phone.tapNotification(Integer.parseInt(arg));
			break;
		case "nfc":
			phone.nfc(arg);
			break;
		case "gps":
			phone.location(Double.parseDouble(arg), Double.parseDouble(rest));
			break;
		case "scan":
			phone.scan(line.substring(5).trim());
			break;
		case "chat":
			peers.chat(arg, rest);
			// the app's receive loop takes it from the multicast group
			phone.pass(1000);
			break;
		case "wait":
			phone.pass((long) (Double.parseDouble(arg) * 1000));
			break;
		case "show":
			phone.settle();
			break;
		default:
			System.out.println("?? unknown command " + w[0]);
		}
	}

	private final Set<Notification> notified = new HashSet<Notification>();
	private int gpsSeen;
	private int chatSeen;

	/** Prints what the peers received and the notifications posted (with their index for notify N) since last time. */
	private void news(Phone phone, OtherPeers peers) {
		for (; gpsSeen < peers.gpsReceived.size(); gpsSeen++) {
			System.out.println("-- gps listener got: " + peers.gpsReceived.get(gpsSeen));
		}
		for (; chatSeen < peers.chatRelayed.size(); chatSeen++) {
			String[] m = peers.chatRelayed.get(chatSeen);
			System.out.println("-- chat relay to " + m[0] + ": " + m[1] + " (" + m[2] + ")");
		}
		List<Notification> all = phone.notifications();
		for (int i = 0; i < all.size(); i++) {
			if (notified.add(all.get(i))) {
				System.out.println("-- notification " + i + ": " + all.get(i).extras.getCharSequence(Notification.EXTRA_TITLE)
						+ " | " + all.get(i).extras.getCharSequence(Notification.EXTRA_TEXT));
			}
		}
	}

	private static void show(Screen screen, int n) {
		System.out.print(screen.text());
		if (!Boolean.getBoolean("noshots")) {
			File f = new File("target/screens/screen-" + String.format("%03d", n) + ".png");
			try {
				screen.png(f);
				System.out.println("   (" + f + ")");
			} catch (Exception e) {
				System.out.println("   (no picture: " + e + ")");
			}
		}
	}
}
