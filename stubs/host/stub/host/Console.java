/*
 * Stand-in for the phone that runs the app (Robolectric is the host here): a console front.
 * Starts the backend stand-in on 127.0.0.1, boots the phone on the launcher activity and reads one
 * command a line (from the file in -Dscript, else from standard input); after each command it
 * prints the screen and writes a PNG of it into target/screens/. Run by ./run through JUnitCore.
 *
 *   type ID TEXT      type text into a view        tap ID / longtap ID   tap a view
 *   tapin LIST N ID   tap view ID in row N of a list      pull ID   pull a pull-to-refresh list and let go
 *   pick ID N         pick row N of a list or spinner ("G.C": child C of group G)
 *   longpick ID N     long-press row N             menu home|TITLE       action-bar item
 *   dialog WHICH      tap a dialog button (positive, negative, neutral, its text, or list row N)
 *   back / menukey    press BACK / MENU            notify N              tap notification N
 *   lock / unlock     lock or unlock the screen
 *   nfc HEX           hold an NFC tag              gps LAT LON           give a location
 *   scan TEXT         show the camera a code       wait SECONDS          let time pass
 *   show              print the screen again       quit
 */
package stub.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.view.KeyEvent;

import stub.backend.AirportServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Console {

	@Test
	public void run() throws Exception {
		AirportServer server = AirportServer.start(Integer.getInteger("backend.port", 0));
		server.startPeers();
		String script = System.getProperty("script");
		InputStream in = script == null || script.isEmpty() ? System.in : new FileInputStream(script);
		Phone phone = null;
		try {
			phone = Phone.boot("127.0.0.1:" + server.port());
			Screen screen = new Screen(phone);
			int n = 0;
			show(screen, n++);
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
					command(phone, screen, line);
				} catch (Exception e) {
					System.out.println("!! " + e);
				}
				show(screen, n++);
			}
		} finally {
			if (phone != null) {
				phone.off();
			}
			server.stop();
		}
	}

	private static void command(Phone phone, Screen screen, String line) throws Exception {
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
