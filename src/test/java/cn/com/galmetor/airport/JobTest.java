package cn.com.galmetor.airport;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

	/** Logs in on the login screen with a work number and password. */
	protected void login(String workNo, String password) {
		screen.type("login_worker_no_content", workNo);
		screen.type("login_password_content", password);
		screen.tap("login_but");
	}
}
