/*
 * Password-recovery screen whose only wired field, the identity number input, opens a numeric
 * keypad dialog when touched. onCreate finds the field, builds the touch listener and attaches it.
 * The listener requests dialog id 2, and onCreateDialog builds that dialog, handing the keypad
 * view and the field to KeyBroadConfig. The dialog swallows several system keys and is not closed
 * by touches outside it.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import cn.com.galmetor.airport.utils.KeyBroadConfig;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class FindPwdActivity extends SherlockActivity {
	private EditText identity_no_content;
	private View.OnTouchListener identity_no_content_tl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 注意：在super.onCreate()之前调用setTheme()
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
	
		setContentView(R.layout.activity_findpwd);
		
		findPwdInit();
		setListener();
		listenerEvent();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			//页面退出动画
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	
	   
	private void findPwdInit(){
		//设置ActionBarTitle具体显示的内容
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		// Enabling Up               
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		//显示TitleBar相关
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_bar));
		getSupportActionBar().setTitle("找回密码");
		
		identity_no_content = (EditText)findViewById(R.id.identity_no_content);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu and Home are consumed. Other keys, Back included, are passed to the base activity.
		switch(keyCode){
		case KeyEvent.KEYCODE_MENU:
			return true;
		case KeyEvent.KEYCODE_HOME:
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
	
	private void setListener(){
		identity_no_content_tl = new View.OnTouchListener(){
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Dialog id 2 is the only case onCreateDialog builds; returning false leaves the
				// touch unconsumed so the field still handles it.
				showDialog(2);
				return false;
			}		
		};
	}
	
	private void listenerEvent(){
		identity_no_content.setOnTouchListener(identity_no_content_tl);
	}
	
	@Override
	protected Dialog onCreateDialog(int id, Bundle bundle){
		Dialog dialog = null;
		View view;
		WindowManager.LayoutParams param;
		switch (id) {
			case 2:
				dialog = new Dialog(this, R.style.popDialog);
				param = dialog.getWindow().getAttributes();
				view = LayoutInflater.from(this).inflate(R.layout.keyboard_123_dlg, null);
				// KeyBroadConfig receives both the keypad view and identity_no_content, so keys
				// pressed on the dialog go to that field.
				KeyBroadConfig.getInstance().keyBoard123Config(this, view, identity_no_content);	
				dialog.setContentView(view);
				// Width and height are fixed pixel sizes on the window attributes, applied by
				// setAttributes below.
				param.width = 440;
				param.height = 600;
				dialog.getWindow().setAttributes(param);
		}
			
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Home, Call, Star, Sym and Menu are consumed while the keypad is shown; Back and
				// all other keys return false and get the dialog's default handling.
				switch(keyCode)
				{
					case KeyEvent.KEYCODE_HOME: 
						return true; 
					case KeyEvent.KEYCODE_CALL:
						return true;
					case KeyEvent.KEYCODE_STAR:
						return true;
					case KeyEvent.KEYCODE_SYM:
						return true;
					case KeyEvent.KEYCODE_MENU: 
						return true;
				}
				return false;
			}
		});
		
		// Taps outside the keypad do not close it, but Back still reaches the default handling.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
		dialog.show();
		return dialog;
	}
}
