package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.viewv2.MainActivity;

/** A: session, login and start-up. */
public class LoginJobsTest extends JobTest {

	@Test
	public void a1PasswordLoginOpensMainScreenWithConcernedFlights() {
		login("1001", "123456");
		assertEquals(MainActivity.class, phone.top().getClass());
		String shown = screen.text();
		assertTrue(shown, shown.contains("CA1501") && shown.contains("MU5101"));
	}
}
