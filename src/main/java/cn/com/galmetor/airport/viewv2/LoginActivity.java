/*
 * Runs the login screen. At creation it writes default server settings into preferences, loads
 * them into DynamicConfig, wires the widgets, wipes the data held by many singleton managers, and
 * starts the FTP check thread and a log service. A login goes out through HTTPSendTask from one of
 * three sources: account and password, an NFC tag ID, or a scanned account. Numbered results come
 * back to MyHandler, which is published in GlobalVar.loginHandler. MyHandler then starts further
 * queries one at a time and, on its final codes, opens MainActivity. Dialogs are built by numeric
 * id in onCreateDialog, and most text fields are filled through one shared on-screen keyboard
 * dialog.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.InputType;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.ftp.FTPDownLoadThread;
import cn.com.galmetor.airport.info.WlUserActorsInfo;
import cn.com.galmetor.airport.info.WlUserLoginInfo;
import cn.com.galmetor.airport.infomanage.AirwayBaseManager;
import cn.com.galmetor.airport.infomanage.BulletinListManager;
import cn.com.galmetor.airport.infomanage.ChatContentManager;
import cn.com.galmetor.airport.infomanage.CraftAreaManager;
import cn.com.galmetor.airport.infomanage.CraftSiteBaseManager;
import cn.com.galmetor.airport.infomanage.EquipmentBindManager;
import cn.com.galmetor.airport.infomanage.FlightHeaderSelectManager;
import cn.com.galmetor.airport.infomanage.FlightMsgChgManager;
import cn.com.galmetor.airport.infomanage.FlightMsgTypeManager;
import cn.com.galmetor.airport.infomanage.FlightNoticeManager;
import cn.com.galmetor.airport.infomanage.FlightSearchRangeManager;
import cn.com.galmetor.airport.infomanage.FlightSearchRecordManager;
import cn.com.galmetor.airport.infomanage.FlightTaskKeyListManager;
import cn.com.galmetor.airport.infomanage.FlightUpdateMetionManager;
import cn.com.galmetor.airport.infomanage.LuggagePoolManager;
import cn.com.galmetor.airport.infomanage.MyAirwayCaseManager;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
import cn.com.galmetor.airport.infomanage.TxlLoadTaskManager;
import cn.com.galmetor.airport.infomanage.TxlServiceSearchLugListManager;
import cn.com.galmetor.airport.infomanage.TxlServiceTaskManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.infomanage.UserKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.UserKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.UserLoginListManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.transport.UDPRecvSendThread;
import cn.com.galmetor.airport.utils.CookieStoreManager;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.NotificationTools;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.PasswordManager;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;

/**
 * Login screen built on the ActionBarSherlock activity. Its state is split between its own fields
 * and process-wide singletons such as DynamicConfig and the list managers, which other screens
 * read after login.
 */
public class LoginActivity extends SherlockActivity {

	/**
	 * Limits error dialogs for message code 8 to one per login attempt. Each login send sets it to
	 * true, and the first code-8 message clears it after showing its dialog.
	 */
	private boolean pop_netErrorFlag = true;

	private final String ACTORID = "ACTORID";
	private final String ACTORNAME = "ACTORNAME";

	/**
	 * Account and password fields of the device-initialisation dialog. They stay null until
	 * onCreateDialog builds dialog 17, and they are replaced each time that dialog is rebuilt.
	 */
	private EditText work_no_content;
	private EditText password_content;
	private Button login_but;
	private Button scan_login_but;

	private EditText login_worker_no_content;
	private EditText login_password_content;
	private Button login_workno_dropdown_button;
	private PopupWindow pop;

	private TextView firstCfgBut;
	private TextView secondCfgBut;
	private TextView thirdCfgBut;
	private TextView fourCfgBut;

	/**
	 * Arm a hidden two-tap gesture. Tapping the first label sets configFlag so that the second
	 * label opens the server-address dialog 12. Tapping the third label sets deviceFlag so that
	 * the fourth opens device initialisation (dialog 17). Nothing in this class sets them back to
	 * false.
	 */
	private boolean configFlag = false;
	private boolean deviceFlag = false;

	/**
	 * Rows shown in the recent-account popup, one map per account under the key "UserNo".
	 * readUserList rebuilds it, and the adapter and dialog 20 index it by row position.
	 */
	private ArrayList<HashMap<String, Object>> userLoginList = null;
	private RadioGroup net_select;
	private RadioButton publicnet_but;
	private RadioButton privatenet_but;
	private ListView userListView = null;
	private TextView version_txt;

	private View v_Child;

	private NfcAdapter nfcAdapter;
	private PendingIntent mPendingIntent;
	private Button bindcar_but;
	private EditText carnosetInput;

	/**
	 * Bundle key that carries the tapped row index from the popup's delete button to dialog 20.
	 */
	private final String SELECTID = "SELECTID";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate and setContentView, or the layout would be
		// inflated with the manifest theme.
		setTheme(R.style.Theme_Sherlock_NoActionBar);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		// Publishes the handler in a static field so that other components can post login and
		// download results to this activity. onDestroy sets it back to null.
		GlobalVar.loginHandler = new MyHandler();
		// setLoginSet must run first: it writes a default into each empty server preference, so
		// readLoginSet below always finds an address and a network type to load.
		setLoginSet();
		readLoginSet();
		// loginInit looks up the views, setListener creates the listener objects, and
		// listenerEvent attaches them. Swapping these calls would attach null listeners or
		// dereference views that have not been looked up yet.
		loginInit();
		setListener();
		listenerEvent();
		checkUpdateFile();

		// Drops cookies and cached lists left over from any earlier session in this process, so
		// the new login starts empty.
		clearManagerdata();

		// Stops the UDP thread, then sets the FTP thread's run flag before starting its check
		// loop. onDestroy decides whether that loop keeps running.
		UDPRecvSendThread.getInstance().stopThread();
		FTPDownLoadThread.getInstance().setRunFlag(true);
		FTPDownLoadThread.getInstance().startCheckThread();

		// Starts the log service through an implicit action. onDestroy stops it with an intent
		// built the same way.
		Intent intent = new Intent();  
        intent.setAction("cn.com.galmetor.airport.utils.LogService");  
        startService(intent);  
	}

	@Override
	public void onResume() {
		super.onResume();

		// Foreground dispatch sends any tag read while this screen is in front to onNewIntent
		// through mPendingIntent. Android requires it to be switched off in onPause, which the
		// next method does.
		if (nfcAdapter != null) {
			nfcAdapter.enableForegroundDispatch(this, mPendingIntent, null,
					null);
		}
		// Handles the case where the activity itself was launched by an NFC intent. getIntent()
		// keeps returning that launching intent, so this runs again on every resume.
		onNewIntentFromMan();
	}

	@Override
	public void onPause() {
		super.onPause();

		if (nfcAdapter != null) {
			nfcAdapter.disableForegroundDispatch(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The FTP check thread is stopped only when GlobalVar.mainHandler is null. While that
		// handler is set, the thread outlives this screen.
		GlobalVar.loginHandler = null;
		if (GlobalVar.mainHandler == null) {
			FTPDownLoadThread.getInstance().stopCheckThread();
		}
		
		Intent intent = new Intent();  
        intent.setAction("cn.com.galmetor.airport.utils.LogService");  
        stopService(intent);  
	}

	/*
	 * 按键事件的处理
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// HOME and MENU are consumed and BACK finishes the activity. Any other key returns false
		// without calling super.
		boolean b = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_HOME:
			b = true;
			break;
		case KeyEvent.KEYCODE_BACK:
			finish();
			b = true;
			break;
		case KeyEvent.KEYCODE_MENU:
			b = true;
			break;
		default:
			break;
		}

		return b;
	}

	/**
	 * Looks up the login widgets, prepares the popup content and NFC dispatch, and clears USERID.
	 * It has to run before setListener and listenerEvent.
	 */
	private void loginInit() {
		userLoginList = new ArrayList<HashMap<String, Object>>();

		login_worker_no_content = (EditText) findViewById(R.id.login_worker_no_content);
		// TYPE_NULL stops the system soft keyboard from opening. Text reaches this field only
		// through keyboard dialog 1, which the touch listener opens.
		login_worker_no_content.setInputType(InputType.TYPE_NULL);
		login_worker_no_content.setText("");
		login_workno_dropdown_button = (Button) findViewById(R.id.login_workno_dropdown_button);

		login_password_content = (EditText) findViewById(R.id.login_password_content);
		login_password_content.setText("");

		login_but = (Button) findViewById(R.id.login_but);
		firstCfgBut = (TextView) findViewById(R.id.first_cfg_click);
		secondCfgBut = (TextView) findViewById(R.id.second_cfg_click);
		thirdCfgBut = (TextView) findViewById(R.id.third_cfg_click);
		fourCfgBut = (TextView) findViewById(R.id.four_cfg_click);
		DynamicConfig.getInstance().SetDynamicArg("USERID", "");

		// 添加popupwindow
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(this.LAYOUT_INFLATER_SERVICE);
		// The popup's content view is inflated once here and reused by each PopupWindow the
		// drop-down button creates.
		v_Child = inflater.inflate(R.layout.userlistview, null);
		userListView = (ListView) v_Child.findViewById(R.id.userList);

		net_select = (RadioGroup) findViewById(R.id.net_select);
		publicnet_but = (RadioButton) findViewById(R.id.publicnet_but);
		privatenet_but = (RadioButton) findViewById(R.id.privatenet_but);

		// The radio button is checked here, before listenerEvent attaches net_select_Listener, so
		// restoring the saved choice does not run that listener or rewrite preferences.
		if ("NET_PUBLIC"
				.equals(DynamicConfig.getInstance().GetDynamicArg("CURRENTNET"))) {
			publicnet_but.setChecked(true);
		} else if ("NET_PRIVATE"
				.equals(DynamicConfig.getInstance().GetDynamicArg("CURRENTNET"))) {
			privatenet_but.setChecked(true);
		}

		bindcar_but = (Button)findViewById(R.id.bindcar_but);
		
		nfcAdapter = NfcAdapter.getDefaultAdapter(this);  
		
	    // With no NFC hardware only a toast is shown. If NFC is present but off, the system NFC
	    // settings screen is opened as well. In both cases login by account and password still
	    // works.
	    if (nfcAdapter == null) {  
	        Toast.makeText(this, "设备不支持NFC", Toast.LENGTH_SHORT).show();  
	    } else if (!nfcAdapter.isEnabled()) {  
	        Toast.makeText(this, "请在系统设置中先启用NFC功能！", Toast.LENGTH_SHORT).show();  
	        
	        Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);  
	        startActivity(intent);  
	    }
	    
	    // The PendingIntent relaunches this same class, so foreground-dispatched tags arrive at
	    // onNewIntent.
	    mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, getClass()), 0);

	    version_txt = (TextView) findViewById(R.id.version_txt);
	    // Visible version label. checkUpdateFile compares the same text, without the leading "V",
	    // against the Version key read from update.txt.
	    version_txt.setText("V5.5(外)");
	}

	/**
	 * Same tag handling as onNewIntent, but it reads the intent that started the activity. A tag
	 * action with a readable, non-empty ID sends an NFC user query.
	 */
	private void onNewIntentFromMan() {
	    String action = getIntent().getAction();  
	    if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)   
	            || NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)   
	            || NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {  
	            Tag tagFromIntent = getIntent().getParcelableExtra(NfcAdapter.EXTRA_TAG);  
	            if (tagFromIntent != null) {  
	               // The tag ID becomes lowercase hex, for example bytes {0x04, 0xA1} give "04a1".
	               // An empty or missing ID returns null, which the next check filters out.
	               String nfcCardStr = bytesToHexString(tagFromIntent.getId());
	               if ((nfcCardStr != null) && (nfcCardStr.length() > 0)) {
	            	   HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
								.getInstance().sendUserQueryByNfc(nfcCardStr),
								1, this);
						sendTask.execute();
	               }
	            }		
	    }
	}
	
	/**
	 * Receives tags delivered by foreground dispatch while the screen is in front. It does not
	 * call setIntent, so onNewIntentFromMan keeps seeing the original launch intent.
	 */
	@Override   
	public void onNewIntent(Intent intent) {
		String action = intent.getAction();  
		if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)   
				|| NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)   
				|| NfcAdapter.ACTION_TAG_DISCOVERED.equals(action)) {  
				Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);  
				if (tagFromIntent != null) {  
					String nfcCardStr = bytesToHexString(tagFromIntent.getId());
					if ((nfcCardStr != null) && (nfcCardStr.length() > 0)) {
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
								.getInstance().sendUserQueryByNfc(nfcCardStr),
								1, this);
						sendTask.execute();
	               }
				}		
		}
	}
	
	/**
	 * Builds two lowercase hex characters per byte, high nibble first. Returns null, not an empty
	 * string, for a null or empty array.
	 */
	private String bytesToHexString(byte[] src){    
	    StringBuilder stringBuilder = new StringBuilder("");    
	    if (src == null || src.length <= 0) {    
	        return null;    
	    }    
	    char[] buffer = new char[2];    
	    for (int i = 0; i < src.length; i++) {    
	        // >>> works on the sign-extended int, so the mask keeps only the nibble. For byte 0xA1
	        // (-95 as int, 0xFFFFFFA1): >>>4 then &0x0F gives 0xA, giving 'a', and the low nibble
	        // gives '1'.
	        buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);    
	        buffer[1] = Character.forDigit(src[i] & 0x0F, 16); 
	        System.out.println(buffer);
	        stringBuilder.append(buffer);    
	    }    
	    return stringBuilder.toString();    
	}
	
	/**
	 * Resets per-session state in the singleton managers and DynamicConfig: cookies, cached lists,
	 * the car plate, the bound flight, the bound NFC card and the notification counter. It also
	 * unlocks the flight list. It runs at creation and when HOME is pressed inside any dialog.
	 */
	private void clearManagerdata() {
		CookieStoreManager.getInstance().setCookieStore(null);

		BulletinListManager.getInstance().ClearBulletinList();

		FlightTaskKeyListManager.getInstance().clearFlightTaskKeyList();

		FlightMsgChgManager.getInstance().ClearFlightMsg();

		MyFlightListManager.getInstance().ClearFlightList();
		MyFlightListManager.getInstance().setLockFlag(false);

		UserActorsListManager.getInstance().ClearList();

		CraftAreaManager.getInstance().ClearCraftAreaList();

		CraftSiteBaseManager.getInstance().clearCraftSiteBaseList();

		AirwayBaseManager.getInstance().clearAirwayList();

		MyAirwayCaseManager.getInstance().ClearMyAirwayCaseList();

		FlightNoticeManager.getInstance().clear();

		FlightUpdateMetionManager.getInstance().clearFlightFieldUpdateMap();

		DynamicConfig.getInstance().SetDynamicArg("CARNOSET", "");
		NotificationTools.getInstance().setNotificationId(0);

		EquipmentBindManager.getInstance().clearEquipmentBindList();

		FlightSearchRecordManager.getInstance().clear();

		FlightSearchRangeManager.getInstance().clearFlightSearchRangeList();

		LuggagePoolManager.getInstance().clear();

		TxlServiceSearchLugListManager.getInstance().clear();

		TxlServiceTaskManager.getInstance().ClearServiceTxlTask();

		TxlLoadTaskManager.getInstance().ClearLoadTxlTask();

		DynamicConfig.getInstance().SetDynamicArg("BIND_FLIGHTNO", "");

		ChatContentManager.getInstance().ClearChatList();
		
		DynamicConfig.getInstance().SetDynamicArg("BINDNFCCARDNO", "");
	}

	/**
	 * Listener fields: setListener creates them and listenerEvent attaches them to the views.
	 */
	private View.OnTouchListener login_worker_no_content_tl;
	private View.OnTouchListener login_password_content_tl;

	private View.OnClickListener login_but_cl;
	private View.OnClickListener firstCfgBut_cl;
	private View.OnClickListener secondCfgBut_cl;
	private View.OnClickListener thirdCfgBut_cl;
	private View.OnClickListener fourCfgBut_cl;

	private View.OnClickListener login_workno_dropdown_button_cl;

	private RadioGroup.OnCheckedChangeListener net_select_Listener;
	
	private View.OnClickListener bindcar_but_cl;
	
	private void setListener() {
		// Each touch on the account field opens keyboard dialog 1, aimed at this field through
		// BUNDLE_KEY. Returning false lets the EditText still handle the touch itself.
		login_worker_no_content_tl = new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				Bundle b = new Bundle();
				b.putString("BUNDLE_KEY", "BUNDLE_VALUE_USERNO");
				// showDialog reuses a dialog until removeDialog is called for its id, so the
				// keyboard's target field is fixed when dialog 1 is first created and changes only
				// after it has been removed.
				showDialog(1, b);
				return false;
			}

		};

		login_password_content_tl = new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {
				Bundle b = new Bundle();
				b.putString("BUNDLE_KEY", "BUNDLE_VALUE_PWD");
				showDialog(1, b);
				return false;
			}

		};

		// Sends account and password with mode "N". A scanned login (message 63) sends mode "S"
		// with an empty password. Re-arming pop_netErrorFlag lets the next code-8 error show its
		// dialog.
		login_but_cl = new View.OnClickListener() {

			public void onClick(View v) {
				String userNoStr = login_worker_no_content.getText().toString();
				String passwordStr = login_password_content.getText()
						.toString();

				// Both fields must be non-empty, otherwise only a toast is shown and nothing is
				// sent.
				if ((userNoStr != null && !userNoStr.equals(""))
						&& (passwordStr != null && !passwordStr.equals(""))) {
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance().sendLoginParam(userNoStr,
									passwordStr, "N"), 1,
							LoginActivity.this);
					sendTask.execute();
					pop_netErrorFlag = true;
				}
				else {
					showToast("请输入账号或密码");
				}
			}
		};

		firstCfgBut_cl = new View.OnClickListener() {

			public void onClick(View v) {
				configFlag = true;
			}
		};

		secondCfgBut_cl = new View.OnClickListener() {

			public void onClick(View v) {
				if (configFlag) {
					showDialog(12);
				}
			}
		};

		thirdCfgBut_cl = new View.OnClickListener() {

			public void onClick(View v) {
				deviceFlag = true;
			}
		};

		fourCfgBut_cl = new View.OnClickListener() {

			public void onClick(View v) {
				if (deviceFlag) {
					showDialog(17);
				}
			}
		};

		// Each tap reloads the recent accounts from preferences, binds a new adapter, and creates
		// and shows a new popup under the account field, shifted 2 px right.
		login_workno_dropdown_button_cl = new View.OnClickListener() {

			public void onClick(View v) {
				readUserList();

				userListView.setItemsCanFocus(true);
				userListView.setAdapter(new UserLoginAdapter(LoginActivity.this));

				pop = new PopupWindow(v_Child, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
				pop.setTouchable(true);
				pop.setFocusable(true);
				WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				int wdNum = manager.getDefaultDisplay().getWidth() / 2 - pop.getWidth() / 2 - login_workno_dropdown_button.getWidth() - 3;
				// PopupWindow needs a background drawable before a touch outside it can dismiss
				// it. Together with setFocusable this lets the user close the list by tapping
				// elsewhere.
				pop.setBackgroundDrawable(new BitmapDrawable());
				pop.showAsDropDown(login_worker_no_content, 2, 0);

			}
		};

		net_select_Listener = new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				SharedPreferences myPrefs = getSharedPreferences(
						"LoginSet_Pref", Context.MODE_PRIVATE);
				String publicNetAddrStr = myPrefs.getString("Pref_NetAddr", "");
				String privateNetAddrStr = myPrefs.getString(
						"PREF_PRIVATENETADDR", "");

				if (checkedId == publicnet_but.getId()) {
					DynamicConfig.getInstance().SetDynamicArg("SERVERIP",
							"http://" + publicNetAddrStr);
					DynamicConfig.getInstance().SetDynamicArg("CURRENTNET",
							"NET_PUBLIC");

					SharedPreferences myNetPrefs = getSharedPreferences(
							"LoginSet_Pref", Context.MODE_PRIVATE);
					SharedPreferences.Editor myEditor = myNetPrefs.edit();
					myEditor.putString("PREF_CURRENTNETTYPE",
							"NET_PUBLIC");
					myEditor.commit();
				} else if (checkedId == privatenet_but.getId()) {
					DynamicConfig.getInstance().SetDynamicArg("SERVERIP",
							"http://" + privateNetAddrStr);
					DynamicConfig.getInstance().SetDynamicArg("CURRENTNET",
							"NET_PRIVATE");

					SharedPreferences myNetPrefs = getSharedPreferences(
							"LoginSet_Pref", Context.MODE_PRIVATE);
					SharedPreferences.Editor myEditor = myNetPrefs.edit();
					myEditor.putString("PREF_CURRENTNETTYPE",
							"NET_PRIVATE");
					myEditor.commit();
				}
			}

		};

		// Toggle. With no plate stored it opens entry dialog 26. With a plate stored it clears
		// CARNOSET and resets the label. Dialog 26 is what stores the plate and changes the label.
		bindcar_but_cl = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if((DynamicConfig.getInstance().GetDynamicArg("CARNOSET") == null)
					||("".equals(DynamicConfig.getInstance().GetDynamicArg("CARNOSET")))) {
					showDialog(26);
				}
				else {
					DynamicConfig.getInstance().SetDynamicArg("CARNOSET", "");
					bindcar_but.setText("绑定车牌");
				}
			}
		};
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				String scanuserNo = bundle.getString("result");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Attaches the listeners created in setListener. The views must already be set by loginInit.
	 */
	private void listenerEvent() {
		login_worker_no_content.setOnTouchListener(login_worker_no_content_tl);
		login_password_content.setOnTouchListener(login_password_content_tl);

		login_but.setOnClickListener(login_but_cl);
		firstCfgBut.setOnClickListener(firstCfgBut_cl);
		secondCfgBut.setOnClickListener(secondCfgBut_cl);
		thirdCfgBut.setOnClickListener(thirdCfgBut_cl);
		fourCfgBut.setOnClickListener(fourCfgBut_cl);

		login_workno_dropdown_button
				.setOnClickListener(login_workno_dropdown_button_cl);

		net_select.setOnCheckedChangeListener(net_select_Listener);
		
		bindcar_but.setOnClickListener(bindcar_but_cl);
	}

	private void showToast(String content) {
		Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Loads USERLOGINLIST_PREF (key is the user number, value is the login time) into
	 * UserLoginListManager and sorts it with SortList(16). It keeps the leading entries for the
	 * popup and replaces the manager's list with just those.
	 */
	private void readUserList() {
		UserLoginListManager.getInstance().ClearUserList();

		SharedPreferences myPrefs = this.getSharedPreferences(
				"USERLOGINLIST_PREF", this.MODE_PRIVATE);

		Iterator itr = myPrefs.getAll().entrySet().iterator();
		while (itr.hasNext()) {
			Map.Entry<String, String> entry = (Map.Entry) itr.next();
			WlUserLoginInfo loginInfo = new WlUserLoginInfo();
			loginInfo.SetUserNo(entry.getKey());
			loginInfo.SetLoginTime(entry.getValue());

			UserLoginListManager.getInstance().AddLoginInfo(loginInfo);
		}

		ArrayList<WlUserLoginInfo> loginList = UserLoginListManager
				.getInstance().GetUserList();
		Collections.sort(loginList, new SortList(16));

		// The break is tested after each add, so at most four accounts are kept. With five stored,
		// the adds happen at count 0, 1, 2 and 3, and at 3 the test count > 2 stops the loop.
		int count = 0;
		userLoginList.clear();

		ArrayList<WlUserLoginInfo> loginListTmp = new ArrayList<WlUserLoginInfo>();
		for (WlUserLoginInfo loginInfo : loginList) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("UserNo", loginInfo.GetUserNo());
			userLoginList.add(map);
			loginListTmp.add(loginInfo);

			if (count > 2) {
				break;
			}
			count++;
		}

		// The manager now holds only the kept accounts. The next writeUserList rewrites
		// preferences from this list, which deletes the dropped ones from storage.
		UserLoginListManager.getInstance().ClearUserList();
		UserLoginListManager.getInstance().SetUserList(loginListTmp);
	}

	/**
	 * Clears the preference file and rewrites it from the manager, so storage matches the
	 * manager's list. If the list holds the same user number twice, the later putString for that
	 * key wins.
	 */
	private void writeUserList() {
		SharedPreferences myPrefs = getSharedPreferences("USERLOGINLIST_PREF",
				MODE_PRIVATE);
		SharedPreferences.Editor myEditor = myPrefs.edit();
		myEditor.clear();

		ArrayList<WlUserLoginInfo> loginList = UserLoginListManager
				.getInstance().GetUserList();
		for (WlUserLoginInfo logininfo : loginList) {
			myEditor.putString(logininfo.GetUserNo(), logininfo.GetLoginTime());
		}

		myEditor.commit();
	}

	/**
	 * Copies the stored token into CFG_TOKEN. Message code 1 saves CFG_TOKEN back under the same
	 * preference key.
	 */
	private String readToken() {
		SharedPreferences myPrefs = getSharedPreferences("TOKENSET_PREF",
				MODE_PRIVATE);
		String tokenStr = myPrefs.getString("PREF_TOKEN", "");

		DynamicConfig.getInstance().SetDynamicArg("CFG_TOKEN", tokenStr);
		return tokenStr;
	}

	/**
	 * Returns at once if external storage is not mounted. Otherwise it loads update.txt and offers
	 * dialog 8 under three conditions: the Version read differs from this build's version text,
	 * UpdateState is "Done", and the update APK exists.
	 */
	private void checkUpdateFile() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return;
		}
		// Polls every 100 ms until storage reports mounted. Interrupts are only logged, so the
		// loop keeps waiting.
		while (true) {
			if (Environment.MEDIA_MOUNTED.equals(Environment
					.getExternalStorageState())) {
				break;
			}
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

		}

		boolean b = readDataVer();

		if ("5.5(外)".compareTo(DynamicConfig.getInstance()
				.GetDynamicArg("Version")) != 0) {
			if (DynamicConfig.getInstance().GetDynamicArg("UpdateState")
					.equals("Done")) {
				File f = new File("/sdcard/CAACSRIUPDATE/data" + File.separator
						+ "BigHandTerminal.apk");
				if (f.exists() == true) {
					showDialog(8);
				}
			}
		}
	}

	/**
	 * Reads update.txt as key=value lines into DynamicConfig, creating an empty file if there is
	 * none. Returns false only when an IOException occurs while creating, reading or closing the
	 * file.
	 */
	private boolean readDataVer() {
		BufferedReader bfin = null;
		boolean b = true;
		try {
			File f = new File("/sdcard/CAACSRIUPDATE/data" + File.separator
					+ "update.txt");
			if (f.exists() == false) {
				f.createNewFile();
			}

			// An empty file sets Version to "" and returns true, so the version check above sees a
			// mismatch.
			if (f.length() == 0) {
				DynamicConfig.getInstance().SetDynamicArg("Version", "");
				return b;
			}

			bfin = new BufferedReader(new FileReader(f));
			String rLine = bfin.readLine();
			while (rLine != null) {
				// Only the first two parts of the split are stored. For example "a=b=c" stores key
				// a with value b, and any text after a second "=" is dropped.
				String[] keyValue = rLine.split("=");
				DynamicConfig.getInstance().SetDynamicArg(keyValue[0],
						keyValue[1]);
				rLine = bfin.readLine();
			}
		} catch (IOException e) {
			e.printStackTrace();
			b = false;
		} finally {
			if (bfin != null) {
				try {
					bfin.close();
				} catch (IOException e) {
					e.printStackTrace();
					b = false;
				}
			}
		}

		return b;
	}

	/**
	 * Created in onCreate on the UI thread, so it runs there and may touch views and dialogs. It
	 * branches on msg.what. Codes 6, 8, 9 and 14 first remove loading dialog 3. Code 1 handles
	 * login success. Codes 9 and 105 open MainActivity and finish this screen.
	 */
	class MyHandler extends Handler {
		public MyHandler() {
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 6) {
				removeDialog(3);
				Bundle b = msg.getData();
				showDialog(4, b);
			} else if (msg.what == 8) {
				removeDialog(3);
				if (pop_netErrorFlag) {
					pop_netErrorFlag = false;
					Bundle b = msg.getData();
					showDialog(4, b);
				}
			} else if (msg.what == 9) {
				removeDialog(3);

				Intent intent = new Intent(LoginActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();
			} else if (msg.what == 14) {
				removeDialog(3);
				showToast("数据传输超时，请稍后再试！");
			} else if (msg.what == 1) {
				SharedPreferences myPrefs = getSharedPreferences(
						"TOKENSET_PREF", MODE_PRIVATE);

				SharedPreferences.Editor myEditor = myPrefs.edit();

				myEditor.putString("PREF_TOKEN", DynamicConfig.getInstance()
						.GetDynamicArg("CFG_TOKEN"));
				myEditor.commit();
								
				// Applying a role means storing it as current and loading its key services and key
				// nodes into their managers before dealReferences. Codes 21 and 87 later need the
				// chosen role's id.
				if (UserActorsListManager.getInstance().getListSize() == 1) {
					WlUserActorsInfo userActorInfo = UserActorsListManager
							.getInstance().GetActorList().get(0);
					UserActorsListManager.getInstance().setUserActorsInfo(
							userActorInfo);

					UserKeyServiceListManager.getInstance()
							.SetKeyServiceList(
									userActorInfo.getKeyservices());
					UserKeyNodeListManager.getInstance().SetKeyNodeList(
							userActorInfo.getKeynodes());
					UserReferenceListManager.getInstance()
							.dealReferences();
					
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance().sendCraftAreaQuery(),
							1, LoginActivity.this);
					sendTask.execute();
				} else if (UserActorsListManager.getInstance().getListSize() >= 1) {
					showDialog(9);
				}
				else {
					showToast("该用户非无线用户，请重新输入！");
				}
			} else if (msg.what == 70) {
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendCraftBaseQuery(),
						1, LoginActivity.this);
				sendTask.execute();
			} else if (msg.what == 72) {
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendBoardinggateBaseQuery(),
						1, LoginActivity.this);
				sendTask.execute();
			} else if (msg.what == 77) {
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendBeltsBaseQuery(),
						1, LoginActivity.this);
				sendTask.execute();
			} else if (msg.what == 93) {
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendAirwayBaseQuery(),
						1, LoginActivity.this);
				sendTask.execute();
			} else if (msg.what == 74) {
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendAirwayQuery(),
						1, LoginActivity.this);
				sendTask.execute();
			} else if (msg.what == 76) {
				FlightHeaderSelectManager.getInstance().initFlightHeaderManager();
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendFlightHeadQuery(),
						1, LoginActivity.this);
				sendTask.execute();
			} else  if (msg.what == 21) {
				// Needs a role chosen by code 1 or dialog 9. getUserActorsInfo() is dereferenced
				// directly.
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendKeyServiceSortQuery(UserActorsListManager.getInstance().getUserActorsInfo().getId()),
						1, LoginActivity.this);
				sendTask.execute();
			} else if (msg.what == 87) {
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendKeyNodeSortQuery(UserActorsListManager.getInstance().getUserActorsInfo().getId()),
						1, LoginActivity.this);
				sendTask.execute();
			} else if (msg.what == 88) {
				FlightMsgTypeManager.getInstance().initFlightMsgTypeManager();
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendFlightMsgTypeQuery(),
						1, LoginActivity.this);
				sendTask.execute();
			} else if (msg.what == 43) {
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendAgreeSetQuery(),
						1, LoginActivity.this);
				sendTask.execute();
			} else if (msg.what == 68) {
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendEquipmentBindQuery(),
						1, LoginActivity.this);
				sendTask.execute();
			} else if (msg.what == 94) {
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendAbnormalReasonBase(),
						1, LoginActivity.this);
				sendTask.execute();
			} else if (msg.what == 39) {
				HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
						.getInstance().sendConfigQuery(), 1,
						LoginActivity.this);
				sendTask.execute();
			} else if (msg.what == 51) {
				showToast("设备初始化成功！");
				deviceConfirmInit();
			} else if (msg.what == 63) {
				String scanUserNo = msg.getData().getString("USERNO");
				if ((scanUserNo != null) && (! "".equals(scanUserNo))) {
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
							.getInstance().sendLoginParam(
									scanUserNo, "", "S"), 1,
							LoginActivity.this);
					sendTask.execute();
					pop_netErrorFlag = true;
				}
				else {
					showToast("账号为空！");
				}
			} else if (msg.what == 64) {
				showDialog(8);
			} else if (msg.what == 105) {
				WlUserLoginInfo wlUserLoginInfo = new WlUserLoginInfo();
				wlUserLoginInfo.SetUserNo(DynamicConfig.getInstance().GetDynamicArg("USERID"));
				wlUserLoginInfo.SetLoginTime(OperToolHelper.getInstance().getCurrentTimeToSecond());
				
				UserLoginListManager.getInstance().AddLoginInfo(wlUserLoginInfo);
				writeUserList();
				
				Intent intent = new Intent(LoginActivity.this,
						MainActivity.class);
				startActivity(intent);
				finish();
			}
		}
	}

    
	/**
	 * Builds each dialog by id, then applies shared handling: the key filter, no cancel on outside
	 * touch, the window flags, and an immediate show. Every id passed to showDialog needs its own
	 * case, because the shared part below dereferences dialog. Because Android caches the result
	 * per id, dialogs that show changing data are removed after use.
	 */
	@Override
	protected Dialog onCreateDialog(final int id, Bundle b) {
		Dialog dialog = null;
		final int userid = id;
		switch (id) {
		// Letter keyboard. BUNDLE_KEY picks which EditText KeyBroadConfig types into. Size depends
		// on display width: up to 500 gives 440x700, up to 800 gives 600x1000, up to 1100 gives
		// 850x1450. A wider display keeps the default size. For example, a 720-wide display gets
		// 600x1000.
		case 1: {
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams lp_keyboard = dialog.getWindow()
					.getAttributes();

			LayoutInflater li = LayoutInflater.from(this);
			View v_keyboard = li.inflate(R.layout.keyboard_abc_dlg, null);

			if ("BUNDLE_VALUE_USERNO".equals(b.get("BUNDLE_KEY"))) {
				KeyBroadConfig.getInstance().keyBoardABCConfig(this,
						v_keyboard, login_worker_no_content);
			} else if ("BUNDLE_VALUE_PWD".equals(b.get("BUNDLE_KEY"))) {
				KeyBroadConfig.getInstance().keyBoardABCConfig(this,
						v_keyboard, login_password_content);
			}
			// deviceSoap
			else if ("BUNDLE_VALUE_DEVICEUSERNO".equals(b
					.get("BUNDLE_KEY"))) {
				KeyBroadConfig.getInstance().keyBoardABCConfig(this,
						v_keyboard, work_no_content);
			} else if ("BUNDLE_VALUE_DEVICEPWD".equals(b
					.get("BUNDLE_KEY"))) {
				KeyBroadConfig.getInstance().keyBoardABCConfig(this,
						v_keyboard, password_content);
			} else if ("BUNDLE_VALUE_CARNOSET".equals(b
			.get("BUNDLE_KEY"))) {
				KeyBroadConfig.getInstance().keyBoardABCConfig(this,
						v_keyboard, carnosetInput);
			}

			dialog.setContentView(v_keyboard);

			Display displayabc = getWindowManager().getDefaultDisplay();
			if (displayabc.getWidth() <= 500) {
				lp_keyboard.width = 440;
				lp_keyboard.height = 700;
			} else if (displayabc.getWidth() <= 800) {
				lp_keyboard.width = 600;
				lp_keyboard.height = 1000;
			} else if (displayabc.getWidth() <= 1100) {
				lp_keyboard.width = 850;
				lp_keyboard.height = 1450;
			}

			dialog.getWindow().setAttributes(lp_keyboard);
			break;
		}
		// Numeric keyboard with the same routing, except there is no car-plate target. The width
		// buckets match case 1 but the heights are smaller, for example 600x850 at width 720.
		case 2: {
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams lp_keyboard = dialog.getWindow()
					.getAttributes();

			LayoutInflater li = LayoutInflater.from(this);
			View v_keyboard = li.inflate(R.layout.keyboard_123_dlg, null);

			if ("BUNDLE_VALUE_USERNO".equals(b.get("BUNDLE_KEY"))) {
				KeyBroadConfig.getInstance().keyBoard123Config(this,
						v_keyboard, login_worker_no_content);
			} else if ("BUNDLE_VALUE_PWD".equals(b.get("BUNDLE_KEY"))) {
				KeyBroadConfig.getInstance().keyBoard123Config(this,
						v_keyboard, login_password_content);
			}
			// deviceSoap
			else if ("BUNDLE_VALUE_DEVICEUSERNO".equals(b
					.get("BUNDLE_KEY"))) {
				KeyBroadConfig.getInstance().keyBoard123Config(this,
						v_keyboard, work_no_content);
			} else if ("BUNDLE_VALUE_DEVICEPWD".equals(b
					.get("BUNDLE_KEY"))) {
				KeyBroadConfig.getInstance().keyBoard123Config(this,
						v_keyboard, password_content);
			}

			dialog.setContentView(v_keyboard);

			Display display123 = getWindowManager().getDefaultDisplay();
			if (display123.getWidth() <= 500) {
				lp_keyboard.width = 440;
				lp_keyboard.height = 600;
			} else if (display123.getWidth() <= 800) {
				lp_keyboard.width = 600;
				lp_keyboard.height = 850;
			} else if (display123.getWidth() <= 1100) {
				lp_keyboard.width = 850;
				lp_keyboard.height = 1150;
			}

			dialog.getWindow().setAttributes(lp_keyboard);
			break;
		}
		// Loading dialog of fixed size 350x150. The handler removes it when a result or error
		// arrives.
		case 3: {
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();

			LayoutInflater li = LayoutInflater.from(this);
			View v = li.inflate(R.layout.loading_dlg, null);

			TextView loading_dialogTitle = (TextView) v
					.findViewById(R.id.loadingText);
			loading_dialogTitle.setText("数据加载中……");

			dialog.setContentView(v);

			lp.width = 350;
			lp.height = 150;
			dialog.getWindow().setAttributes(lp);
			break;
		}
		// Error dialog showing the bundle's "MESSAGE". Confirm removes it, so the next error
		// builds a new dialog with the new text rather than reusing the cached one.
		case 4: {
			Dialog errormsg_dia = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams lp = errormsg_dia.getWindow()
					.getAttributes();

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(b.getString("MESSAGE"));

			builder.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(4);
						}
					});

			dialog = builder.create();
			break;
		}
		// Update prompt. Confirm installs only after isUpdateSignedAsInstalled passes, then hands
		// the APK to the system installer through ACTION_VIEW with the package-archive MIME type.
		case 8: {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("软件升级");
			builder.setMessage("有新版本可以使用了，确定更新吗？");
			builder.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if (!isUpdateSignedAsInstalled("/sdcard/CAACSRIUPDATE/data"
									+ File.separator + "BigHandTerminal.apk")) {
								showToast("安装包校验失败！");
								removeDialog(8);
								return;
							}
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setAction(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri
									.parse("file:///sdcard/CAACSRIUPDATE/data"
											+ File.separator
											+ "BigHandTerminal.apk"),
									"application/vnd.android.package-archive");
							startActivity(intent);
						}
					});
			builder.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(8);
						}
					});
			dialog = builder.create();
			break;
		}
		// Role chooser. The first role is applied before the dialog shows and is pre-checked, so
		// pressing confirm without tapping uses it. Confirm starts the craft-area query, the same
		// path code 1 takes for a single role.
		case 9: {
			String[] actorArray = getActorsListAdapter();
			
			WlUserActorsInfo userActorInfo = UserActorsListManager.getInstance()
					.GetActorList().get(0);
			
			UserActorsListManager.getInstance().setUserActorsInfo(userActorInfo);

			UserKeyServiceListManager.getInstance()
					.SetKeyServiceList(userActorInfo.getKeyservices());
			UserKeyNodeListManager.getInstance().SetKeyNodeList(
					userActorInfo.getKeynodes());
			UserReferenceListManager.getInstance().dealReferences();
				
			AlertDialog.Builder actorbuilder = new AlertDialog.Builder(LoginActivity.this);
			actorbuilder.setTitle("请选择角色！");
			actorbuilder.setSingleChoiceItems(actorArray, 0,
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {

							// The tapped index is applied to GetActorList(), so that list must
							// keep the order getActorsListAdapter gave the names in actorArray.
							WlUserActorsInfo userActorInfo = UserActorsListManager
									.getInstance().GetActorList().get(which);
							UserActorsListManager.getInstance().setUserActorsInfo(userActorInfo);

							UserKeyServiceListManager.getInstance()
									.SetKeyServiceList(userActorInfo.getKeyservices());
							UserKeyNodeListManager.getInstance().SetKeyNodeList(
									userActorInfo.getKeynodes());
							UserReferenceListManager.getInstance()
									.dealReferences();

						}
					});
			actorbuilder.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(9);

							// 下载数据
							HTTPSendTask sendTask = new HTTPSendTask(
									MsgSendContent.getInstance()
											.sendCraftAreaQuery(),
									1, LoginActivity.this);
							sendTask.execute();
						}
					});
			dialog = actorbuilder.create();

			break;
		}
		// Edits the public, private and FTP server addresses, pre-filled from LoginSet_Pref.
		// Confirm requires both the public and the private address to be non-empty.
		case 12: {
			AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
			builder.setTitle("服务器IP地址");

			LayoutInflater li = LayoutInflater.from(this);
			View ipView = li.inflate(R.layout.loginset, null);

			final EditText netAddrEdit = (EditText) ipView
					.findViewById(R.id.netAddr);
			final EditText privateNetAddrEdit = (EditText) ipView
					.findViewById(R.id.privateNetAddr);
			final EditText ftpNetAddrEdit = (EditText) ipView
					.findViewById(R.id.ftpNetAddr);

			SharedPreferences myPrefs = getSharedPreferences("LoginSet_Pref",
					Context.MODE_PRIVATE);
			String netAddr = myPrefs.getString("Pref_NetAddr", "");
			String privateNetAddr = myPrefs.getString("PREF_PRIVATENETADDR",
					"");
			String ftpNetAddr = myPrefs.getString("PREF_FTPNETADDR", "");
			netAddrEdit.setText(netAddr);
			privateNetAddrEdit.setText(privateNetAddr);
			ftpNetAddrEdit.setText(ftpNetAddr);

			builder.setView(ipView);
			builder.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							String publicNetAddrStr = netAddrEdit.getText()
									.toString();
							String privateNetAddrStr = privateNetAddrEdit
									.getText().toString();
							String ftpNetAddrStr = ftpNetAddrEdit.getText()
									.toString();
							if ((publicNetAddrStr != null)
									&& (!publicNetAddrStr.equals(""))
									&& (privateNetAddrStr != null)
									&& (!privateNetAddrStr.equals(""))) {
								SharedPreferences myPrefs = getSharedPreferences(
										"LoginSet_Pref", Context.MODE_PRIVATE);
								SharedPreferences.Editor myEditor = myPrefs
										.edit();

								// Only the currently selected network's address becomes SERVERIP
								// and SERVERREALIP. Both addresses are still saved, so switching
								// networks later picks up the other one.
								if ("NET_PUBLIC"
										.equals(DynamicConfig.getInstance()
												.GetDynamicArg("CURRENTNET"))) {
									DynamicConfig.getInstance()
											.SetDynamicArg(
													"SERVERIP",
													"http://" + publicNetAddrStr);
									DynamicConfig.getInstance()
											.SetDynamicArg("SERVERREALIP",
													publicNetAddrStr);
								} else if ("NET_PRIVATE"
										.equals(DynamicConfig.getInstance()
												.GetDynamicArg("CURRENTNET"))) {
									DynamicConfig.getInstance()
											.SetDynamicArg(
													"SERVERIP",
													"http://"
															+ privateNetAddrStr);
									DynamicConfig.getInstance()
											.SetDynamicArg("SERVERREALIP",
													privateNetAddrStr);
								}

								myEditor.putString("Pref_NetAddr",
										publicNetAddrStr);
								myEditor.putString("PREF_PRIVATENETADDR",
										privateNetAddrStr);

								DynamicConfig.getInstance().SetDynamicArg(
										"FTPSERVERIP", ftpNetAddrStr);
								myEditor.putString("PREF_FTPNETADDR",
										ftpNetAddrStr);

								myEditor.commit();

								removeDialog(12);
							} else {
								Toast.makeText(LoginActivity.this,
										"公网或专网以及FTP地址为空", Toast.LENGTH_SHORT)
										.show();
							}
						}
					});

			builder.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(12);
						}
					});

			dialog = builder.create();
			break;
		}
		// Device initialisation. Both fields get their text from keyboard dialog 1 through the
		// device BUNDLE_KEY values. Confirm sends sendDeviceConfirm only when both fields are
		// filled and the account contains the fixed digit string checked below.
		case 17: {
			AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
			builder.setTitle("设备初始化");

			LayoutInflater li = LayoutInflater.from(this);
			View ipView = li.inflate(R.layout.userconfirm, null);

			work_no_content = (EditText) ipView
					.findViewById(R.id.work_no_content);
			password_content = (EditText) ipView
					.findViewById(R.id.password_content);

			work_no_content.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					Bundle b = new Bundle();
					b.putString("BUNDLE_KEY", "BUNDLE_VALUE_DEVICEUSERNO");
					showDialog(1, b);
					return false;
				}
			});

			password_content.setOnTouchListener(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					Bundle b = new Bundle();
					b.putString("BUNDLE_KEY", "BUNDLE_VALUE_DEVICEPWD");
					showDialog(1, b);
					return false;
				}

			});

			builder.setView(ipView);
			builder.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							String username = work_no_content.getText()
									.toString();
							String password = password_content.getText()
									.toString();
							if ((username != null) && (!username.equals(""))
									&& (password != null)
									&& (!password.equals(""))) {

								// An account without that substring gets the same
								// wrong-credentials toast and no request is sent.
								if (username.contains("82909000") == false) {
									Toast.makeText(LoginActivity.this,
											"账号或密码错误！", Toast.LENGTH_SHORT)
											.show();
								} else {
									HTTPSendTask sendTask = new HTTPSendTask(
											MsgSendContent.getInstance()
													.sendDeviceConfirm(
															username, password),
											1,
											LoginActivity.this);
									sendTask.execute();

									removeDialog(17);
								}
							} else {
								Toast.makeText(LoginActivity.this, "请输入账号或密码",
										Toast.LENGTH_SHORT).show();
							}
						}
					});

			builder.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(17);
						}
					});

			dialog = builder.create();
			break;
		}
		// Confirms removing one recent account. selectId, from the popup row, indexes
		// userLoginList. The first manager entry with that user number is removed, then
		// writeUserList deletes it from preferences as well.
		case 20: {
			AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
			final int selectId = b.getInt(SELECTID);

			builder.setTitle("清除账号");
			builder.setMessage("您确定从列表清除该账号:\r\n"
					+ userLoginList.get(selectId).get("UserNo"));

			builder.setPositiveButton(R.string.clear,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int i) {
							new ArrayList<WlUserLoginInfo>();
							ArrayList<WlUserLoginInfo> loginList = UserLoginListManager
									.getInstance().GetUserList();

							for (Iterator<WlUserLoginInfo> itor = loginList
									.iterator(); itor.hasNext();) {
								WlUserLoginInfo loginInfo = itor.next();
								if (loginInfo
										.GetUserNo()
										.equals((String) userLoginList.get(
												selectId).get("UserNo"))) {
									itor.remove();
									break;
								}
							}

							writeUserList();						

							removeDialog(20);
						}
					});

			builder.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int i) {
							removeDialog(20);
						}
					});

			dialog = builder.create();
			break;
		}
		// Car-plate entry. A non-empty plate is stored in CARNOSET and shown on the bind button,
		// and an empty one only raises a toast. The width bands use < rather than the <= of case
		// 1, so a display exactly 800 wide gets 850x850 here but the 600x1000 band there.
		case 26: {
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams lp_keyboard = dialog.getWindow()
					.getAttributes();

			LayoutInflater carnoset_li = LayoutInflater.from(this);
			View v_keyboard = carnoset_li.inflate(R.layout.carnoset_dlg, null);

			carnosetInput = (EditText) v_keyboard.findViewById(R.id.carnosetInput);
			carnosetInput.setInputType(InputType.TYPE_NULL);
			
			Button ok_but = (Button) v_keyboard.findViewById(R.id.ok_but);
			Button cancel_but = (Button) v_keyboard.findViewById(R.id.cancel_but);
			
			carnosetInput.setOnTouchListener(new View.OnTouchListener() {

				public boolean onTouch(View v, MotionEvent event) {
					Bundle b = new Bundle();
					b.putString("BUNDLE_KEY", "BUNDLE_VALUE_CARNOSET");
					showDialog(1, b);
					return false;
				}

			});
			
			ok_but.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					String saveCarNo = carnosetInput.getText().toString();
					if ((saveCarNo != null) && (! "".equals(saveCarNo))) {
						DynamicConfig.getInstance().SetDynamicArg("CARNOSET", carnosetInput.getText().toString());
						bindcar_but.setText("取消绑定\r\n" + carnosetInput.getText().toString());
						removeDialog(26);
					}
					else {
						Toast.makeText(getApplicationContext(), "请填写车牌号", Toast.LENGTH_SHORT).show();
					}
				}
			});
			
			cancel_but.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					removeDialog(26);
				}
			});
			
			dialog.setContentView(v_keyboard);

			Display displaydrag = getWindowManager()
					.getDefaultDisplay();
			if (displaydrag.getWidth() < 500) {
				lp_keyboard.width = 440;
				lp_keyboard.height = 440;
			} else if (displaydrag.getWidth() < 800) {
				lp_keyboard.width = 600;
				lp_keyboard.height = 600;
			} else if (displaydrag.getWidth() < 1100) {
				lp_keyboard.width = 850;
				lp_keyboard.height = 850;
			}

			dialog.getWindow().setAttributes(lp_keyboard);
			break;
		}
		default:
			break;
		}

		// Shared key filter. HOME clears the manager data and falls through to be consumed like
		// CALL, STAR, SYM and MENU. BACK removes this dialog by its id. Other keys return false.
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {
				boolean b = false;

				switch (keyCode) {
				case KeyEvent.KEYCODE_HOME:
					clearManagerdata();
				case KeyEvent.KEYCODE_CALL:
				case KeyEvent.KEYCODE_STAR:
				case KeyEvent.KEYCODE_SYM:
				case KeyEvent.KEYCODE_MENU:
					b = true;
					break;
				case KeyEvent.KEYCODE_BACK:
					removeDialog(userid);
					b = true;
				default:
					break;
				}

				return b;
			}
		});

		// A touch outside the dialog never closes it. Buttons or BACK must remove it, and removal
		// is what lets a new instance be built next time.
		dialog.setCanceledOnTouchOutside(false);

		dialog.getWindow().setFlags(
				Integer.MIN_VALUE,
				Integer.MIN_VALUE);
		dialog.show();

		return dialog;
	}

	/**
	 * Loads the saved server settings into DynamicConfig. SERVERIP and SERVERREALIP are set only
	 * for the public or private network type. FTPSERVERIP and CURRENTNET are always set.
	 */
	private void readLoginSet() {
		SharedPreferences myPrefs = getSharedPreferences("LoginSet_Pref",
				MODE_PRIVATE);
		String netAddr = myPrefs.getString("Pref_NetAddr", "");
		String privateNetAddr = myPrefs.getString("PREF_PRIVATENETADDR", "");
		String ftpNetAddr = myPrefs.getString("PREF_FTPNETADDR", "");
		String currentNet = myPrefs.getString("PREF_CURRENTNETTYPE", "");
		if ("NET_PUBLIC".equals(currentNet)) {
			DynamicConfig.getInstance().SetDynamicArg("SERVERIP",
					"http://" + netAddr);
			DynamicConfig.getInstance().SetDynamicArg("SERVERREALIP", netAddr);
		} else if ("NET_PRIVATE".equals(currentNet)) {
			DynamicConfig.getInstance().SetDynamicArg("SERVERIP",
					"http://" + privateNetAddr);
			DynamicConfig.getInstance().SetDynamicArg("SERVERREALIP",
					privateNetAddr);
		}

		DynamicConfig.getInstance().SetDynamicArg("FTPSERVERIP", ftpNetAddr);
		DynamicConfig.getInstance().SetDynamicArg("CURRENTNET", currentNet);
	}

	/**
	 * For each of the four LoginSet_Pref keys that is empty, writes a built-in default with its
	 * own commit. Existing values are never overwritten.
	 */
	private void setLoginSet() {
		SharedPreferences myPrefs = getSharedPreferences("LoginSet_Pref",
				MODE_PRIVATE);
		String netAddrStr = myPrefs.getString("Pref_NetAddr", "");
		String privateNetAddrStr = myPrefs.getString("PREF_PRIVATENETADDR", "");
		String ftpNetAddrStr = myPrefs.getString("PREF_FTPNETADDR", "");
		String currNetStr = myPrefs.getString("PREF_CURRENTNETTYPE", "");

		if ((netAddrStr == null) || (netAddrStr.equals(""))) {
			SharedPreferences myNetPrefs = getSharedPreferences(
					"LoginSet_Pref", MODE_PRIVATE);
			SharedPreferences.Editor myEditor = myNetPrefs.edit();

			myEditor.putString("Pref_NetAddr", "203.0.113.10:8081");
			myEditor.commit();
		}

		if ((privateNetAddrStr == null) || (privateNetAddrStr.equals(""))) {
			SharedPreferences myNetPrefs = getSharedPreferences(
					"LoginSet_Pref", MODE_PRIVATE);
			SharedPreferences.Editor myEditor = myNetPrefs.edit();

			myEditor.putString("PREF_PRIVATENETADDR",
					"203.0.113.10:8081");
			myEditor.commit();
		}

		if ((ftpNetAddrStr == null) || (ftpNetAddrStr.equals(""))) {
			SharedPreferences myNetPrefs = getSharedPreferences(
					"LoginSet_Pref", MODE_PRIVATE);
			SharedPreferences.Editor myEditor = myNetPrefs.edit();

			myEditor.putString("PREF_FTPNETADDR",
					"172.16.171.71");
			myEditor.commit();
		}

		if ((currNetStr == null) || (currNetStr.equals(""))) {
			SharedPreferences myNetPrefs = getSharedPreferences(
					"LoginSet_Pref", MODE_PRIVATE);
			SharedPreferences.Editor myEditor = myNetPrefs.edit();

			myEditor.putString("PREF_CURRENTNETTYPE",
					"NET_PUBLIC");
			myEditor.commit();
		}
	}

	/**
	 * Sorts the role list with SortList(9), stores it through SetKeyActorList, and returns the
	 * names in that same order, so array index i names list element i. An empty role list gives an
	 * empty array.
	 */
	private String[] getActorsListAdapter() {
		ArrayList<WlUserActorsInfo> actorList = UserActorsListManager
				.getInstance().GetActorList();
		Collections.sort(actorList, new SortList(9));
		UserActorsListManager.getInstance().SetKeyActorList(actorList);

		ListIterator<WlUserActorsInfo> itr = actorList.listIterator();

		String[] actorNameArray = new String[actorList.size()];
		int i = 0;
		while (itr.hasNext()) {
			WlUserActorsInfo actorInfo = itr.next();

			actorNameArray[i] = actorInfo.getName();
			i++;
		}
		return actorNameArray;
	}

	/**
	 * True only when decoding the stored device code yields this device's ANDROID_ID. A decode
	 * exception is logged and returns false. deviceConfirmInit writes the value it checks.
	 */
	private boolean isDeviceValid() {
		boolean b = false;

		SharedPreferences myPrefs = getSharedPreferences("DeviceConfirm_Pref",
				MODE_PRIVATE);
		String deviceCodeStr = myPrefs.getString("Pref_DeviceCode", "");
		String macAddr = Settings.Secure.getString(
				this.getContentResolver(), Settings.Secure.ANDROID_ID);

		try {
			String desDcode = PasswordManager.getInstance().DcodeStr(
					deviceCodeStr);
			if (macAddr.equals(desDcode)) {
				b = true;
			} else {
				b = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return b;
	}

	/**
	 * Accepts the APK only if it parses, has this app's package name, and has a non-empty
	 * signature array equal element by element and in order to the installed package's signatures.
	 */
	private boolean isUpdateSignedAsInstalled(String apkPath) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkPath,
					PackageManager.GET_SIGNATURES);
			if (archiveInfo == null
					|| !getPackageName().equals(archiveInfo.packageName)) {
				return false;
			}
			PackageInfo installedInfo = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			Signature[] archiveSigs = archiveInfo.signatures;
			return archiveSigs != null && archiveSigs.length > 0
					&& Arrays.equals(archiveSigs, installedInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Clears DeviceConfirm_Pref and stores ANDROID_ID encoded by PasswordManager, the form
	 * isDeviceValid decodes and compares.
	 */
	private void deviceConfirmInit() {
		String macAddr = Settings.Secure.getString(
				this.getContentResolver(), Settings.Secure.ANDROID_ID);

		SharedPreferences myPrefs = getSharedPreferences("DeviceConfirm_Pref",
				MODE_PRIVATE);
		SharedPreferences.Editor myEditor = myPrefs.edit();
		myEditor.clear();
		String encodeStr = PasswordManager.getInstance().CodeStr(macAddr);
		myEditor.putString("Pref_DeviceCode", encodeStr);
		myEditor.commit();
	}

	/**
	 * Adapter for the recent-account popup, backed directly by userLoginList. Rows reuse views
	 * through UserLoginHolder.
	 */
	public class UserLoginAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public UserLoginAdapter(Context context) {
			mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return userLoginList.size();
		}

		public Object getItem(int arg0) {
			return null;
		}

		public long getItemId(int arg0) {
			return 0;
		}

		/**
		 * Listeners are set again on every bind, so a recycled row acts on its current position
		 * and not on the one it was first built for.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			final int selectID = position;
			UserLoginHolder holder;
			if (convertView == null) {
				holder = new UserLoginHolder();
				convertView = mInflater.inflate(R.layout.userlist, null);
				holder.userNoText = (TextView) convertView
						.findViewById(R.id.userNoText);
				holder.userNoDel = (Button) convertView
						.findViewById(R.id.userDelBut);
				convertView.setTag(holder);
			} else {
				holder = (UserLoginHolder) convertView.getTag();
			}

			holder.userNoText.setText((String) userLoginList.get(position)
					.get("UserNo"));

			holder.userNoText.setOnClickListener(new View.OnClickListener() {

				// Copies the tapped account into the account field and closes the popup.
				public void onClick(View arg0) {
					login_worker_no_content.setText(userLoginList
							.get(selectID).get("UserNo").toString());
					pop.dismiss();
				}
			});

			holder.userNoDel.setOnClickListener(new View.OnClickListener() {

				// Closes the popup and drops it before opening confirm dialog 20 with the row
				// index. The next drop-down tap creates a new popup.
				public void onClick(View v) {
					pop.dismiss();
					pop = null;

					Bundle b = new Bundle();
					b.putInt(SELECTID, selectID);
					showDialog(20, b);
				}
			});

			return convertView;
		}
	}

	/**
	 * Holds one row's views as the tag of the recycled convertView, so getView can skip
	 * findViewById on reuse.
	 */
	public final class UserLoginHolder {
		public Button userNoDel;
		public TextView userNoText;
	}
	
}
