package cn.com.galmetor.airport;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Notification;
import android.widget.ListView;

import stub.backend.AirportServer;
import stub.host.Phone;
import stub.host.Screen;

/** A job's test: the backend stand-in on 127.0.0.1 and the app booted on its launcher screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

	protected AirportServer server;
	protected Phone phone;
	protected Screen screen;

	@Before
	public void boot() throws Exception {
		server = AirportServer.start(0);
		phone = Phone.boot("127.0.0.1:" + server.port());
		screen = new Screen(phone);
	}

	@After
	public void off() {
		phone.off();
		server.stop();
	}

	/** Opens the side menu and picks the row that shows this name. */
	protected void openMenu(String name) throws Exception {
		screen.menu("home");
		ListView list = (ListView) screen.view("goodCode_edit");
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (Screen.texts(list.getAdapter().getView(i, null, list)).contains(name)) {
				screen.pick("goodCode_edit", String.valueOf(i));
				return;
			}
		}
		throw new AssertionError("no menu row " + name);
	}

	/** What a view shows (a list: its rows one a line). */
	protected String texts(String id) {
		return Screen.texts(screen.view(id));
	}

	/** Runs the app until done holds (a minute at most, for a loaded machine), else fails. */
	protected void waitFor(BooleanSupplier done) {
		for (int i = 0; i < 120 && !done.getAsBoolean(); i++) {
			phone.pass(500);
		}
		if (!done.getAsBoolean()) {
			StringBuilder sb = new StringBuilder("waited in vain; notifications:");
			for (Notification n : phone.notifications()) {
				sb.append(' ').append(n.extras.getCharSequence(Notification.EXTRA_TITLE));
			}
			fail(sb + "\n" + screen.text());
		}
	}

	/** Logs in on the login screen with a work number and password. */
	protected void login(String workNo, String password) {
		screen.type("login_worker_no_content", workNo);
		screen.type("login_password_content", password);
		screen.tap("login_but");
	}

	/** The next user's turn: the phone is turned off and on again (the app starts anew) on the same server. */
	protected void nextUser() {
		phone.off();
		phone = Phone.boot("127.0.0.1:" + server.port());
		screen = new Screen(phone);
	}
}
