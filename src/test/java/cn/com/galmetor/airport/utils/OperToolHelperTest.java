/*
 * Checks one shared helper instance. It turns server time strings into milliseconds, giving -1 for
 * empty, null or date-less input. It also formats dates counted back from today, formats the
 * current time and clock times (empty for a null date), and accepts only plain dotted IPv4
 * addresses.
 */
package cn.com.galmetor.airport.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/** The date rules the flight lists, the history search and the update check rest on. */
public class OperToolHelperTest {

	private final OperToolHelper tool = OperToolHelper.getInstance();

	@Test
	public void serverTimesParseAndBadOnesGiveMinusOne() {
		long a = tool.getLongTimeByStr("2026-12-15 08:00:00");
		long b = tool.getLongTimeByStr("2026-12-15 08:05:00");
		// Five minutes apart gives 5 × 60 × 1000 = 300000 ms, so seconds and minutes are both
		// parsed.
		assertEquals(300000, b - a);
		assertEquals(-1, tool.getLongTimeByStr(""));
		assertEquals(-1, tool.getLongTimeByStr(null));
		assertEquals(-1, tool.getLongTimeByStr("08:05"));
	}

	@Test
	public void historyDatesCountBackFromToday() {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -1);
		assertEquals(f.format(c.getTime()), tool.get1YesDate());
		// The calendar already stands one day back, so two more days reach three days before
		// today.
		c.add(Calendar.DAY_OF_MONTH, -2);
		assertEquals(f.format(c.getTime()), tool.get3YesDate());
		// Nineteen characters is the length of yyyy-MM-dd HH:mm:ss.
		assertEquals(19, tool.getCurrentTimeToSecond().length());
		// A space at index 10 means the zoned time begins with a ten-character date.
		assertEquals(" ", tool.getCurrentTimeToMinSecondByZone().substring(10, 11));
	}

	@Test
	public void clockTimesToleratesNoDate() {
		assertEquals("", tool.getHHMMTimeFromDate(null));
		assertEquals("08:05", tool.getHHMMTimeFromDate(tool.getDateTimeByStr("2026-12-15 08:05:00")));
	}

	@Test
	public void onlyDottedQuadsAreAddresses() {
		assertTrue(tool.isIP("127.0.0.1"));
		// Each part must stay within 0..255.
		assertFalse(tool.isIP("256.0.0.1"));
		assertFalse(tool.isIP("ftp.example"));
		// An address followed by a port is rejected.
		assertFalse(tool.isIP("127.0.0.1:21"));
	}
}
