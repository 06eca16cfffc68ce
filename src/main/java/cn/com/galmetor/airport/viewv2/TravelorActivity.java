/*
 * Shows an empty passenger data screen with an up arrow and a refresh button. onCreate sets up the
 * action bar, builds the button's listener and then attaches it.
 */
package cn.com.galmetor.airport.viewv2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;

public class TravelorActivity extends SherlockActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
	this.setTheme(R.style.Theme_Sherlock);
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_travelor);
	travelorInit();
	setListener();
	listenerEvent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
	return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
	switch (item.getItemId())
	{
	case android.R.id.home:
	    finish();
	    overridePendingTransition(R.anim.activity_hold,
		    R.anim.activity_slide_left_to_right);
	    return true;
	default:
	    return super.onOptionsItemSelected(item);
	}
    }

    private ListView flightListView;
    private ArrayList<HashMap<String, Object>> flightlistItem;
    private ImageButton refresh_but;

    private void travelorInit()
    {
	getSupportActionBar().setDisplayShowHomeEnabled(false);
	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	getSupportActionBar().setBackgroundDrawable(
		getResources().getDrawable(R.drawable.top_bar));
	getSupportActionBar().setTitle("旅客数据");
	// This is the only view looked up.
	refresh_but = (ImageButton)findViewById(R.id.refresh_but);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
	switch (keyCode)
	{
	case KeyEvent.KEYCODE_HOME:
	    return true;
	// After finishing, control falls into the MENU case, so the back key is consumed.
	case KeyEvent.KEYCODE_BACK:
	    finish();
	    overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
	case KeyEvent.KEYCODE_MENU:
	    return true;
	}
	return false;
    }

    private OnClickListener refresh_but_cl;

    // 监听设置区域
    private void setListener()
    {
	// The body is empty, so tapping refresh does nothing.
	refresh_but_cl = new OnClickListener(){
	    @Override
	    public void onClick(View v)
	    {
		
	    }
	};
    }

    private void listenerEvent()
    {
	// setListener must run first; otherwise a null listener would be attached and the button would
	// not react.
	refresh_but.setOnClickListener(refresh_but_cl);
    }
}
