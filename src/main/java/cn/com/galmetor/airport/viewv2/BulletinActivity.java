/*
 * Shows BulletinListManager's bulletins and keeps them current: each WHAT_MSGBULLETIN message sent
 * to the handler registered in GlobalVar reloads, sorts and redraws them. The adapter reads the
 * bulletinList field directly, so swapping that field and then calling notifyDataSetChanged is
 * what updates the rows.
 */
package cn.com.galmetor.airport.viewv2;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.galmetor.airport.info.WlBulletinInfo;
import cn.com.galmetor.airport.infomanage.BulletinListManager;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 公告消息: the bulletins of BulletinListManager, oldest first (by create date). Opening it marks
 * them all read.
 */
public class BulletinActivity extends SherlockActivity {

	private ListView bulletinListView;
	/**
	 * Starts empty so that the adapter, attached before the first load, reports zero rows instead
	 * of failing on null.
	 */
	private ArrayList<WlBulletinInfo> bulletinList = new ArrayList<WlBulletinInfo>();
	private BulletinAdapter bulletinAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is set before super.onCreate and setContentView so that the views and the
		// action bar are built with it.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bulletin);

		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_bar));
		getSupportActionBar().setTitle("公告消息");
		bulletinListView = (ListView) findViewById(R.id.bulletin_list);
		bulletinAdapter = new BulletinAdapter();
		bulletinListView.setAdapter(bulletinAdapter);

		// Created on the main thread, MyHandler runs reloads there, so they never race the
		// adapter's reads.
		GlobalVar.bulletinHandler = new MyHandler();
		displayBulletinList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The up arrow enabled above closes the screen with the same slide as the back key.
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Back is consumed by returning true, so the default back handling does not also run and the
	 * custom slide-out animation is kept.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// Cleared so that GlobalVar stops pointing at a handler of a destroyed activity.
		GlobalVar.bulletinHandler = null;
		super.onDestroy();
	}

	/** Shows the stored bulletins and marks them read. */
	private void displayBulletinList() {
		bulletinList = BulletinListManager.getInstance().GetBulletinList();
		Collections.sort(bulletinList, new SortList(3));
		// Bulletins are marked read after the fetch; each of the other two screens is told to
		// refresh only if its handler exists.
		BulletinListManager.getInstance().UpdateAllBulletinList();
		if (GlobalVar.mainHandler != null) {
			GlobalVar.mainHandler.sendEmptyMessage(GlobalVar.WHAT_BULLREADREFRESH);
		}
		if (GlobalVar.fragMenuHandler != null) {
			GlobalVar.fragMenuHandler.sendEmptyMessage(GlobalVar.WHAT_BULLREADREFRESH);
		}
		bulletinAdapter.notifyDataSetChanged();
	}

	class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case GlobalVar.WHAT_MSGBULLETIN:
				displayBulletinList();
				break;
			case 20:
				finish();
				break;
			default:
				break;
			}
		}
	}

	class BulletinAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return bulletinList.size();
		}

		@Override
		public Object getItem(int position) {
			return bulletinList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Inflated with a null parent, so the layout parameters of the row's root from XML
				// are not applied; recycled rows skip this.
				convertView = LayoutInflater.from(BulletinActivity.this).inflate(R.layout.bulletin_item, null);
			}
			// All three texts are set on every call, so a recycled row never keeps the previous
			// bulletin's text.
			WlBulletinInfo info = bulletinList.get(position);
			((TextView) convertView.findViewById(R.id.bulletin_title)).setText(info.getScreen_name());
			((TextView) convertView.findViewById(R.id.bulletin_content)).setText(info.getContent());
			((TextView) convertView.findViewById(R.id.bulletin_time)).setText(info.getCreate_date());
			return convertView;
		}
	}
}
