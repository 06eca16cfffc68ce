/*
 * Shows the About screen: an action bar titled 关于 with an up arrow, and a text view holding a
 * fixed version string. Leaving through the up arrow or the back key finishes the activity and
 * plays the same hold and slide-right transition; the home and menu keys are swallowed.
 */
package cn.com.galmetor.airport.viewv2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

//关于主界面
public class AboutActivity extends SherlockActivity {
	
	private TextView version_content ;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and setContentView so the Sherlock action bar
		// exists when aboutInit calls getSupportActionBar.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);

		aboutInit();
	    setListener();
		
		listenerEvent();
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu is allowed to show but stays empty.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean ret = false;
		/* Handle item selection */
		switch (item.getItemId())
		{
		// The up arrow enabled in aboutInit sends this id.
		case android.R.id.home:
			finish();
			// Called right after finish so the closing screen uses these animations instead of the
			// default ones.
			overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
			ret = true;
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret = false;
		switch (keyCode)
		{

		// Returning true marks these keys as handled, so the activity does nothing further with
		// them.
		case KeyEvent.KEYCODE_HOME:
			ret = true;
			break;

		case KeyEvent.KEYCODE_MENU:
			ret = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
			ret = true;
			break;
		// Other keys return false without calling super.onKeyDown.
		default:
			break;
		}
		return ret;

	}

	
	
	/**
	 * 关于界面元素初始化
	 */
	private void aboutInit()
	{
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
		getSupportActionBar().setTitle("关于");
		version_content = (TextView)findViewById(R.id.version_content);
		// The version shown is this literal, not a value read from the package.
		version_content.setText("V5.5(外)");
		
	}
	
	
	/**
	 * 关于界面事件监听初始化
	 */	
	private void setListener()
	{	
	
	}

	
	/**
	 * 关于界面事件监听
	 */
	
	private void listenerEvent() {
		
	}

	
}
