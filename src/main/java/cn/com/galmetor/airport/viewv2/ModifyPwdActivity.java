/*
 * Lets the user change their password through three input fields that are filled with an in-app
 * ABC keyboard dialog. Touching a field opens dialog 1 with a bundle that names which field the
 * keyboard should write into. The confirm button checks the three values locally and, if they
 * pass, sends an HTTPSendTask whose request is built by MsgSendContent. Replies come back through
 * MyHandler, which onCreate publishes in GlobalVar.modifyPwdHandler so that other code can post to
 * it. onCreate sets things up in a fixed order: views first, then the listener objects, then
 * attaching them.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class ModifyPwdActivity extends SherlockActivity {
	
	private EditText old_password_content; // 原密码
	private EditText new_password_content; // 新密码
	private EditText renew_password_content; // 确认密码
	private Button ok_but; // 确认

	private View.OnTouchListener old_password_content_tl; // 原密码
	private View.OnTouchListener new_password_content_tl; // 新密码
	private View.OnTouchListener renew_password_content_tl; // 确认密码
	private View.OnClickListener ok_but_cl; // 确认

	/**
	 * Bundle key whose int value (OLDPWD, NEWPWD or RENEWPWD) tells onCreateDialog which EditText
	 * the keyboard dialog targets.
	 */
	private final String PWDTYPE = "PWDTYPE"; // 密码框类型Key

	private final int OLDPWD = 0x01;
	private final int NEWPWD = 0x02;
	private final int RENEWPWD = 0x03;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifypwd);
		// Set before any request can be sent, so a reply finds this activity's handler. Each new
		// instance of the activity replaces the previous handler.
		GlobalVar.modifyPwdHandler = new MyHandler();
		findPwdInit();
		// setListener must run before listenerEvent, which attaches the listener fields created
		// there; in the other order it would attach null listeners.
		setListener();
		listenerEvent();
	}

	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean haddled = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			break;
		default:
			haddled = super.onOptionsItemSelected(item);
			break;
		}

		return haddled;
	}

	private void findPwdInit() {
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
		ModifyPwdActivity.this.getResources().getDrawable(
		R.drawable.top_drawable_bar));
		SpannableString ssb = new SpannableString("修改密码");
		// 设置前景色
		ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, ssb.length(), 33);
		getSupportActionBar().setTitle(ssb);

		old_password_content = (EditText) this.findViewById(R.id.old_password_content);
		new_password_content = (EditText) this.findViewById(R.id.new_password_content);
		renew_password_content = (EditText) this.findViewById(R.id.renew_password_content);
		ok_but = (Button) this.findViewById(R.id.ok_but);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean haddled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			break;
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MENU:

			break;
		default:
			haddled = false;
			break;
		}

		return haddled;
	}

	private void setListener() {

		// The three touch listeners differ only in the field code they put in the bundle.
		// Message.obtain is used here only to get a Bundle through getData.
		old_password_content_tl = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Message msg = Message.obtain();
				Bundle bundle = msg.getData();
				bundle.putInt(PWDTYPE, OLDPWD);
				showDialog(1, bundle);
				// Returning false lets the EditText still process the touch itself.
				return false;
			}
		};

		new_password_content_tl = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Message msg = Message.obtain();
				Bundle bundle = msg.getData();
				bundle.putInt(PWDTYPE, NEWPWD);
				showDialog(1, bundle);
				return false;
			}
		};

		renew_password_content_tl = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				Message msg = Message.obtain();
				Bundle bundle = msg.getData();
				bundle.putInt(PWDTYPE, RENEWPWD);
				showDialog(1, bundle);
				return false;
			}
		};

		ok_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String oldpwdStr = old_password_content.getText().toString();
				String newpwdStr = new_password_content.getText().toString();
				String renewpwdStr = renew_password_content.getText().toString();

				// Checks run in order, and the first failure shows a toast and stops. The order
				// is: empty old password, then an empty new or confirm field (&& binds tighter
				// than ||), then new and confirm not matching.
				if (oldpwdStr != null && oldpwdStr.equals("")) {
					showToast("输入原密码不能为空");
				} else if (newpwdStr != null && newpwdStr.equals("")
						|| renewpwdStr != null && renewpwdStr.equals("")) {
					showToast("输入新密码不能为空");
				} else if (!newpwdStr.equals(renewpwdStr)) {
					showToast("新密码与确认密码不一致，请重新输入！");
				} else {
					// Reached only when all three values are non-empty and new equals confirm. For
					// example, old "a1", new "b2" and confirm "b2" sends sendModifyPwd("a1",
					// "b2"). The outcome arrives later through MyHandler, not here.
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance().sendModifyPwd(oldpwdStr, newpwdStr),
							1, ModifyPwdActivity.this);
					sendTask.execute();
				}

			}
		};
	}

	private void showToast(String content) {
		Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT)
				.show();
	}

	private void listenerEvent() {
		old_password_content.setOnTouchListener(old_password_content_tl);
		new_password_content.setOnTouchListener(new_password_content_tl);
		renew_password_content.setOnTouchListener(renew_password_content_tl);
		ok_but.setOnClickListener(ok_but_cl);
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle bundle) {
		Dialog dialog = null;
		switch (id) {
		case 1:

			// Dialog 1 hosts the keyboard layout. The bundle's PWDTYPE picks which EditText
			// keyBoardABCConfig connects the keys to.
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams params = dialog.getWindow()
					.getAttributes();

			LayoutInflater factory = LayoutInflater.from(this);
			final View view = factory.inflate(R.layout.keyboard_abc_dlg, null);

			if (bundle.getInt(PWDTYPE) == OLDPWD) {
				KeyBroadConfig.getInstance().keyBoardABCConfig(this, view,
						old_password_content);
			} else if (bundle.getInt(PWDTYPE) == NEWPWD) {
				KeyBroadConfig.getInstance().keyBoardABCConfig(this, view,
						new_password_content);
			} else if (bundle.getInt(PWDTYPE) == RENEWPWD) {
				KeyBroadConfig.getInstance().keyBoardABCConfig(this, view,
						renew_password_content);
			}

			dialog.setContentView(view);

			// The window size is chosen from the display width in pixels: up to 500 gives 440x700,
			// up to 800 gives 600x1000, and up to 1100 gives 850x1450. For example, a 720-wide
			// display falls in the second band. Wider displays keep the dialog's default size.
			Display displayabc = ModifyPwdActivity.this.getWindowManager()
					.getDefaultDisplay();
			if (displayabc.getWidth() <= 500) {
				params.width = 440;
				params.height = 700;
			} else if(displayabc.getWidth() <= 800){
				params.width = 600;
				params.height = 1000;
			} else if(displayabc.getWidth() <= 1100){
				params.width = 850;
				params.height = 1450;
			}

			// Pushes the chosen width and height to the dialog's window.
			dialog.getWindow().setAttributes(params);
			break;
		}

		// 屏蔽部分按键
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				// Home, back, call, star, sym and menu keys are swallowed while the keyboard
				// dialog is up, so back cannot dismiss it. Other keys return false and pass on to
				// the dialog.
				boolean haddled = true;
				switch (keyCode) {
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_BACK:
				case KeyEvent.KEYCODE_CALL:
				case KeyEvent.KEYCODE_STAR:
				case KeyEvent.KEYCODE_SYM:
				case KeyEvent.KEYCODE_MENU:
					break;

				default:
					haddled = false;
					break;
				}
				return haddled;
			}
		});

		// 设置窗口外按动无效
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);

		// The dialog is shown here, and it is also returned to the framework that requested it.
		dialog.show();

		return dialog;
	}
	
	/**
	 * Receives results posted through GlobalVar.modifyPwdHandler. Its no-argument constructor
	 * binds it to the looper of the thread running onCreate, so handleMessage runs on the UI
	 * thread.
	 */
	class MyHandler extends Handler{

		public MyHandler() {
			super();
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// what 24 reports success with a toast and closes the screen; what 20 closes it
			// without a message; any other code is ignored.
			if(msg.what == 24){
				showToast("密码修改成功！");
				finish();
			}else if(msg.what == 20){
				finish();
			}
			
		}
		
	}
}
