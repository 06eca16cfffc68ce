/*
 * Checks three screens each reached the way a user gets there: the bulletin list from the side
 * menu, the scanner from the launch screen, and the photo viewer from a task detail row.
 * menuRowMarked reads a menu row's "new" mark from a freshly built row view; serviceDeskToday
 * repeats the service desk's login and date steps.
 */
package cn.com.galmetor.airport.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cn.com.galmetor.airport.JobTest;
import cn.com.galmetor.airport.viewv2.BulletinActivity;
import cn.com.galmetor.airport.viewv2.StandardImageProgrammatic;
import cn.com.galmetor.airport.viewv2.TxlServiceLaunchActivity;

/** The bulletin list, the scanner and the photo viewer, each reached from its caller. */
public class ScreensJobsTest extends JobTest {

	/** Whether the menu row (公告消息 is the 5th row for 1001) shows its "new" mark. */
	private boolean menuRowMarked(int row) {
		ListView menu = (ListView) screen.view("goodCode_edit");
		// getView with a null old view builds the row from the adapter's current data, not from
		// whatever child is on screen.
		View v = menu.getAdapter().getView(row, null, menu);
		int id = phone.app.getResources().getIdentifier("goodType_drop_button", "id", phone.app.getPackageName());
		ImageView mark = (ImageView) v.findViewById(id);
		// The mark counts only when it is visible and has an image; either alone is not enough.
		return mark.getVisibility() == View.VISIBLE && mark.getDrawable() != null;
	}

	/** The service desk (1002's first role) opens 挑行李 and today's tasks. */
	private void serviceDeskToday() throws Exception {
		login("1002", "123456");
		// 1002 always gets the role dialog, so it is answered without checking.
		screen.dialogButton("positive");
		screen.menu("home");
		screen.pick("goodCode_edit", "3");
		screen.tap("currentDate_Txt");
		screen.dialogButton("positive");
		screen.tap("refresh_but");
	}

	@Test
	public void bulletinListShowsStoredBulletinsAndClearsUnreadMark() throws Exception {
		login("1001", "123456");
		screen.menu("home");
		assertTrue(menuRowMarked(4));
		screen.pick("goodCode_edit", "4");
		assertEquals(BulletinActivity.class, phone.top().getClass());
		String shown = screen.text();
		assertTrue(shown, shown.contains("[bulletin_list] 2 rows") && shown.contains("运行指挥中心")
				&& shown.contains("行李转盘3号今日10点至12点检修"));
		phone.back();
		screen.menu("home");
		// After the list has been opened once, the mark is gone: viewing it clears the unread
		// state.
		assertTrue(!menuRowMarked(4));
	}

	@Test
	public void scannerHandsDecodedBagIdToLaunchScreen() throws Exception {
		serviceDeskToday();
		screen.tap("launchlug_but");
		screen.tap("bagid_but");
		phone.scan("0999100004");
		assertEquals(TxlServiceLaunchActivity.class, phone.top().getClass());
		assertTrue(screen.text().contains("[bagid_edit] 0999100004"));
	}

	@Test
	public void i9PhotoViewerShowsLuggagePhotoServedOverHttp() throws Exception {
		serviceDeskToday();
		screen.pick("findlugmainListView", "0");
		// row 0 of the pull-to-refresh list is its header
		screen.tapInRow("txlServiceTaskDetailListView", 1, "luggage_small_img");
		assertEquals(StandardImageProgrammatic.class, phone.top().getClass());
		ImageView image = (ImageView) screen.view("image_view");
		// The photo loads over HTTP after the screen opens, so this waits up to 20 passes of 250
		// ms (5 s) for the bitmap.
		for (int i = 0; i < 20 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
			phone.pass(250);
		}
		Drawable d = image.getDrawable();
		assertTrue(String.valueOf(d), d instanceof BitmapDrawable);
		// 160 is the width of the picture the stub serves, proving the served image was decoded.
		assertEquals(160, ((BitmapDrawable) d).getBitmap().getWidth());
	}
}
