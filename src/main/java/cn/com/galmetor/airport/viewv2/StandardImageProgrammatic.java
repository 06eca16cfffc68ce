/*
 * Shows a single image: onCreate sets up the action bar, makes sure the shared Universal Image
 * Loader is initialised, and asks it to load the URL from the "IMAGEURL" extra into the ImageView.
 * Back or the up arrow closes the screen.
 */
package cn.com.galmetor.airport.viewv2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 行李照片: shows the full-size luggage photo whose URL comes in the extra IMAGEURL.
 */
public class StandardImageProgrammatic extends SherlockActivity {

	private ImageView image_view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);

		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_bar));
		getSupportActionBar().setTitle("行李照片");
		image_view = (ImageView) findViewById(R.id.image_view);

		// The loader is a process-wide singleton, so it is initialised only when no other screen
		// has done so already. A configuration set up elsewhere is kept, and the default
		// configuration is used otherwise.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
		// Loading runs asynchronously, and the ImageView receives the bitmap once it is ready.
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("IMAGEURL"), image_view);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
