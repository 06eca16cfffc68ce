/*
 * Builds a settings screen for vibration and sound alerts, the collaboration mode, binding an NFC
 * work card and a work task alarm value. The vibration and sound switches are saved to shared
 * preferences and copied into DynamicConfig. The other settings are sent as HTTPSendTask requests,
 * and their results are handled by MyHandler, which is stored in GlobalVar.systemSetHandler while
 * the activity exists. onCreate has to look up the views, then build the listeners, then attach
 * them, then load saved values. NFC tags are read through foreground dispatch, which is enabled in
 * onResume and disabled in onPause.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.RightConfig;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class SystemSetActivity extends SherlockActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
	this.setTheme(R.style.Theme_Sherlock);
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_sysset);
	// Registered before any request is sent, so that a result arriving early still finds a
	// handler; onDestroy clears it again.
	GlobalVar.systemSetHandler = new MyHandler();
	systemSetInit();
	setListener();
	listenerEvent();
	// Runs after the listeners are attached, so checking a radio button here fires
	// agreeset_select_ccl and sends a save request for that mode; setChecked on the check boxes
	// does not call their click listeners.
	readSystemSet();// 读取系统本地设置项
	// Requests the work task alarm on every open; the input is filled only by the handler's 172
	// branch, which reads FLIGHTWAORKTASKALARM from DynamicConfig.
	HTTPSendTask sendTask = new HTTPSendTask(
		MsgSendContent.getInstance().sendFlightWorkAlarmQuery(), 1,
		SystemSetActivity.this);
	sendTask.execute();
    }

    @Override
    public void onResume()
    {
	super.onResume();
	// nfcAdapter is null on devices without NFC; with null filters and tech lists, any tag seen
	// while this screen is in front is sent through mPendingIntent to onNewIntent.
	if (null != nfcAdapter)
	{
	    nfcAdapter.enableForegroundDispatch(this, mPendingIntent, null,
		    null);// onResume中，获取到焦点
	}

    }

    @Override
    public void onPause()
    {
	super.onPause();
	if (null != nfcAdapter)
	{
	    // Must pair with the enable in onResume, because foreground dispatch may only be active
	    // while the activity is resumed.
	    nfcAdapter.disableForegroundDispatch(this);// onPause中，失去焦点，暂停对NFC事件的捕获
	}
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
	// Returns true without adding items, so the action bar shows only the up arrow.
	return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
	switch (item.getItemId())
	{
	// The up arrow closes the screen with the same slide animation as the back key.
	case android.R.id.home:
	    finish();
	    overridePendingTransition(R.anim.activity_hold,
		    R.anim.activity_slide_left_to_right);
	    return true;
	default:
	    return super.onOptionsItemSelected(item);
	}
    }

    private RelativeLayout vibra_set_layout;// 震动设置布局
    private RelativeLayout sound_set_layout;// 声音设置布局
    private CheckBox vibra_set_cbox;// 震动开关
    private CheckBox sound_set_cbox;// 声音开关
    private Button otherset_but;// 其他设置按钮

    private RadioGroup agreeset_select;
    private RadioButton department_but;
    private RadioButton flight_but;
    private RadioButton noagree_but;
    /**
     * 0 = DEPARTMENT, 1 = FLIGHT, 2 = NOAGREE; set when a save is sent and read by the handler's
     * 69 branch.
     */
    private int curAgreeSet = 0;//当前的协同设置

    private EditText nfcbindInput;
    private Button bindnfc_but;
    /**
     * Chooses whether the button unbinds or binds, and stops onNewIntent from overwriting a bound
     * number.
     */
    private boolean isbinded = false;
    /**
     * Card number sent with the last bind request (empty for an unbind); the handler's 108 branch
     * stores exactly this value.
     */
    private String nfccarnoToSend = "";
    
    private EditText worktaskalarmInput;// 工作任务闹钟
    private Button worktaskalarm_but;

    private void systemSetInit()
    {
	getSupportActionBar().setDisplayShowHomeEnabled(false);
	getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	getSupportActionBar().setBackgroundDrawable(
		getResources().getDrawable(R.drawable.top_drawable_bar));
	SpannableString msp = new SpannableString("系统/用户设置");
	msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0,
		msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	getSupportActionBar().setTitle(msp);
	vibra_set_layout = (RelativeLayout)findViewById(R.id.vibra_set_layout);
	// A state value of 0 hides the option; any other value shows it.
	int temp = RightConfig.getInstance().GetStateValue("SSVS");
	if(temp == 0){
	    vibra_set_layout.setVisibility(View.GONE);
	}else{
	    vibra_set_layout.setVisibility(View.VISIBLE);
	}
	
	sound_set_layout = (RelativeLayout)findViewById(R.id.sound_set_layout);
	if(RightConfig.getInstance().GetStateValue("SSSC") == 0){
	    sound_set_layout.setVisibility(View.GONE);
	}else{
	    sound_set_layout.setVisibility(View.VISIBLE);
	}
	
	vibra_set_cbox = (CheckBox)findViewById(R.id.vibra_checkbox);
	sound_set_cbox = (CheckBox)findViewById(R.id.sound_checkbox);
	otherset_but = (Button)findViewById(R.id.otherset_but);
	agreeset_select = (RadioGroup)findViewById(R.id.agreeset_rg);
	department_but = (RadioButton)findViewById(R.id.department_but);
	flight_but = (RadioButton)findViewById(R.id.flight_but);
	noagree_but = (RadioButton) findViewById(R.id.noagree_but);

	nfcbindInput = (EditText)findViewById(R.id.nfcbindInput);
	bindnfc_but = (Button)findViewById(R.id.bindnfc_but);
	// An empty stored value means no card is bound.
	String nfcCardNo = DynamicConfig.getInstance().GetDynamicArg("BINDNFCCARDNO");
	if("".equals(nfcCardNo)){
	    isbinded = false;
	    nfcbindInput.setText("");
	    bindnfc_but.setText("绑定");
	}else{
	    isbinded = true;
	    nfcbindInput.setText(nfcCardNo);
	    bindnfc_but.setText("解绑");
	}
	
	nfcAdapter = NfcAdapter.getDefaultAdapter(this);
	if (null == nfcAdapter)
	{
	    Toast.makeText(this, "设备不支持NFC", Toast.LENGTH_SHORT).show();
	}
	else if (!nfcAdapter.isEnabled())
	{
	    Toast.makeText(this, "请在系统设置中先启用NFC功能！", Toast.LENGTH_SHORT)
		    .show();
	    Intent intent = new Intent(android.provider.Settings.ACTION_NFC_SETTINGS);
	    startActivity(intent);
	}

	// Targets this same activity class, so the tags caught by foreground dispatch arrive at
	// onNewIntent.
	mPendingIntent = PendingIntent.getActivity(this, 0, new Intent(this,
		getClass()), 0);
	
	worktaskalarmInput = (EditText) findViewById(R.id.worktaskalarmInput);
	worktaskalarm_but = (Button) findViewById(R.id.worktaskalarm_but);
    }

    private NfcAdapter nfcAdapter;
    private PendingIntent mPendingIntent;

    /**
     * Fills the card field with the upper-case hex ID of a scanned tag, for example id {0x04,
     * 0xA3} becomes "04A3"; this is ignored while a card is bound.
     */
    public void onNewIntent(Intent intent)
    {
	String action = intent.getAction();
	if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(action)
		|| NfcAdapter.ACTION_TECH_DISCOVERED.equals(action)
		|| NfcAdapter.ACTION_TAG_DISCOVERED.equals(action))
	{
	    Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
	    if (null != tagFromIntent)
	    {
		String nfcId = bytesToHexString(tagFromIntent.getId());
		// bytesToHexString returns null for an empty ID, so the field is left unchanged.
		if (null != nfcId && nfcId.length() > 0)
		{
		    if(!isbinded){
			nfcbindInput.setText(nfcId.toUpperCase());
		    }
		}
	    }
	}
    }
    
    protected void onDestroy()
    {
	super.onDestroy();
	GlobalVar.systemSetHandler = null;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
	switch (keyCode)
	{
	// The Home key is consumed here.
	case KeyEvent.KEYCODE_HOME:
	    return true;
	// After finishing, control falls into the MENU case, so the back key is also consumed with
	// true.
	case KeyEvent.KEYCODE_BACK:
	    finish();
	    overridePendingTransition(R.anim.activity_hold,
		    R.anim.activity_slide_left_to_right);
	case KeyEvent.KEYCODE_MENU:
	    return true;
	}
	return false;
    }

    /**
     * Turns each byte into two lower-case hex digits, high nibble first; null or empty input gives
     * null.
     */
    private String bytesToHexString(byte[] src)
    {
	StringBuilder stringBuilder = new StringBuilder("");
	if (src == null || src.length <= 0)
	{
	    return null;
	}
	char[] buffer = new char[2];
	for (int i = 0; i < src.length; i++)
	{
	    // The byte is promoted to int with sign extension, so the mask is needed: byte -93 (0xA3)
	    // gives 0xA, which becomes 'a', and then '3', so the pair is "a3".
	    buffer[0] = Character.forDigit((src[i] >>> 4) & 0x0F, 16);
	    buffer[1] = Character.forDigit(src[i] & 0x0F, 16);
	    System.out.println(buffer);
	    stringBuilder.append(buffer);
	}
	return stringBuilder.toString();
    }

    private OnCheckedChangeListener agreeset_select_ccl;
    private OnClickListener vibra_set_cbox_listener;
    private OnClickListener sound_set_cbox_listener;
    private OnClickListener otherset_but_listener;
    private OnClickListener bindnfc_but_ocl;
    private OnClickListener worktaskalarm_but_ocl;
    private OnTouchListener worktaskalarmInput_tl;

    /**
     * Only builds the listener objects; listenerEvent attaches them, so this must run first.
     */
    private void setListener()
    {
	agreeset_select_ccl = new OnCheckedChangeListener()
	{
	    @Override
	    public void onCheckedChanged(RadioGroup radioGroup,
		    int checkedRadioButtonId)
	    {
		if (checkedRadioButtonId == department_but.getId())
		{
		    HTTPSendTask sendTask = new HTTPSendTask(
			    MsgSendContent.getInstance().sendAgreeSetSave(
				    "DEPARTMENT"), 1, SystemSetActivity.this);
		    sendTask.execute();
		    // Set right after the request starts and before any reply; if the user switches again
		    // quickly, the handler stores whichever mode was chosen last.
		    curAgreeSet = 0;
		}else if(checkedRadioButtonId == flight_but.getId()){
		    HTTPSendTask sendTask = new HTTPSendTask(
			    MsgSendContent.getInstance().sendAgreeSetSave(
				    "FLIGHT"), 1, SystemSetActivity.this);
		    sendTask.execute();
		    curAgreeSet = 1;
		}else if(checkedRadioButtonId == noagree_but.getId()){
		    HTTPSendTask sendTask = new HTTPSendTask(
			    MsgSendContent.getInstance().sendAgreeSetSave(
				    "NOAGREE"), 1, SystemSetActivity.this);
		    sendTask.execute();
		    curAgreeSet = 2;
		}
	    }
	};
	vibra_set_cbox_listener = new OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
		// Both check boxes share one save routine that writes both values, so either click saves
		// the full state.
		saveSystemSoundConfig();
	    }
	};

	sound_set_cbox_listener = new OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
		saveSystemSoundConfig();
	    }
	};

	otherset_but_listener = new OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
		Intent intent = new Intent(Settings.ACTION_SETTINGS);
		startActivityForResult(intent, 0);
	    }
	};

	bindnfc_but_ocl = new OnClickListener()
	{
	    @Override
	    public void onClick(View v)
	    {
		// An unbind sends an empty card number.
		if(isbinded){
		    nfccarnoToSend = "";
		    HTTPSendTask sendTask = new HTTPSendTask(
			    MsgSendContent.getInstance().sendNfcBind(
				    nfccarnoToSend), 1, SystemSetActivity.this);
		    sendTask.execute();
		}else{
		    String nfcCardNo = nfcbindInput.getText().toString();
		   // The field holds either a scanned tag ID or typed text.
		   if("".equals(nfcCardNo)){
		       Toast.makeText(SystemSetActivity.this, "请先刷工牌", Toast.LENGTH_SHORT).show();
		   }else{
		       nfccarnoToSend = nfcCardNo;
		       HTTPSendTask sendTask = new HTTPSendTask(
			    MsgSendContent.getInstance().sendNfcBind(
				    nfccarnoToSend), 1, SystemSetActivity.this);
		       sendTask.execute();
		   }
		}
	    }
	};
	/*工作任务闹钟*/
	worktaskalarm_but_ocl = new OnClickListener(){
	    @Override
	    public void onClick(View v)
	    {
		String workTaskAlarmStr = worktaskalarmInput.getText().toString();
		// Empty text is rejected with a toast; any other text is sent as it is.
		if(workTaskAlarmStr == null || "".equals(workTaskAlarmStr)){
		    Toast.makeText(SystemSetActivity.this, "不能为空", Toast.LENGTH_SHORT).show();
		}else{
		    HTTPSendTask sendTask = new HTTPSendTask(
			    MsgSendContent.getInstance().sendFlightWorkTaskAlarmSave(
				    workTaskAlarmStr), 1, SystemSetActivity.this);
		    sendTask.execute();
		}
	    }
	};
	worktaskalarmInput_tl = new OnTouchListener(){
	    @Override
	    public boolean onTouch(View v, MotionEvent e)
	    {
		// Fires for every touch event on the field; showDialog builds the dialog only when none is
		// cached. Returning false lets the EditText still handle the touch.
		showDialog(Dialog_ID_abc, null);
		return false;
	    }
	};
    }

    /**
     * commit writes the preferences synchronously; the DynamicConfig copies keep the in-memory
     * flags in step with what was saved.
     */
    private void saveSystemSoundConfig()
    {
	SharedPreferences userInfo = getSharedPreferences(
		"SYSTEMSET_PREF", 0);
	SharedPreferences.Editor editor = userInfo.edit();
	editor.putBoolean("PREF_VIB", vibra_set_cbox.isChecked());
	editor.putBoolean("PREF_SOUND", sound_set_cbox.isChecked());
	editor.commit();
	DynamicConfig.getInstance().SetDynamicArgBoolean("SYSTEMSET_VIB", vibra_set_cbox.isChecked());
	DynamicConfig.getInstance().SetDynamicArgBoolean("SYSTEMSET_SOUND", sound_set_cbox.isChecked());
    }

    private void listenerEvent()
    {
	vibra_set_cbox.setOnClickListener(vibra_set_cbox_listener);
	sound_set_cbox.setOnClickListener(sound_set_cbox_listener);
	otherset_but.setOnClickListener(otherset_but_listener);
	agreeset_select.setOnCheckedChangeListener(agreeset_select_ccl);
	bindnfc_but.setOnClickListener(bindnfc_but_ocl);
	worktaskalarm_but.setOnClickListener(worktaskalarm_but_ocl);
	worktaskalarmInput.setOnTouchListener(worktaskalarmInput_tl);
    }
    
    // 读取设置项
    private void readSystemSet(){
	// Both switches default to on when nothing has been saved yet.
	SharedPreferences sh = getSharedPreferences(
		"SYSTEMSET_PREF", 0);
	vibra_set_cbox.setChecked(sh.getBoolean("PREF_VIB", true));
	sound_set_cbox.setChecked(sh.getBoolean("PREF_SOUND", true));
	DynamicConfig.getInstance().SetDynamicArgBoolean("SYSTEMSET_VIB", vibra_set_cbox.isChecked());
	DynamicConfig.getInstance().SetDynamicArgBoolean("SYSTEMSET_SOUND", sound_set_cbox.isChecked());
	String agreesetStr = DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG");
	// Null or empty counts as DEPARTMENT; any unknown string checks nothing and leaves the
	// layout's default.
	if(agreesetStr==null || "".equals(agreesetStr) || agreesetStr.equals("DEPARTMENT")){
	    department_but.setChecked(true);
	}else if(agreesetStr.equals("FLIGHT")){
	    flight_but.setChecked(true);
	}else if(agreesetStr.equals("NOAGREE")){
		noagree_but.setChecked(true);
	}
    }
    
    private final static int Dialog_ID_abc = 0x01;// 键盘ID
    @Override
    protected Dialog onCreateDialog(int id, Bundle b)
    {
	Dialog dialog = null;
	switch (id)
	{
	case Dialog_ID_abc:
	    dialog = new Dialog(this, R.style.popDialog);
	    WindowManager.LayoutParams params = dialog.getWindow()
		    .getAttributes();
	    View view =LayoutInflater.from(SystemSetActivity.this).inflate(R.layout.keyboard_abc_dlg, null);
	    // Connects the inflated keyboard view to worktaskalarmInput.
	    KeyBroadConfig.getInstance().keyBoardABCConfig(SystemSetActivity.this, view, worktaskalarmInput);
	    dialog.setContentView(view);
	    Display displayabc = getWindowManager().getDefaultDisplay();
	    // Chosen by screen width: a 720 px wide display takes the second branch, giving 600x1000;
	    // widths over 1100 keep the window's own size.
	    if (displayabc.getWidth() <= 500)
	    {
		params.width = 440;
		params.height = 700;
	    }
	    else if (displayabc.getWidth() <= 800)
	    {
		params.width = 600;
		params.height = 1000;
	    }
	    else if (displayabc.getWidth() <= 1100)
	    {
		params.width = 850;
		params.height = 1450;
	    }
	    dialog.getWindow().setAttributes(params);
	    break;
	default:
	    break;
	}

	// A final copy so the key listener below can remove this dialog by its id.
	final int dialogid = id;
	dialog.setOnKeyListener(new Dialog.OnKeyListener()
	{
	    @Override
	    public boolean onKey(DialogInterface dialog, int keyCode,
		    KeyEvent event)
	    {
		switch (keyCode)
		{
		// These keys are swallowed while the keyboard is open.
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_STAR:
		case KeyEvent.KEYCODE_SYM:
		case KeyEvent.KEYCODE_MENU:
		    return true;
		case KeyEvent.KEYCODE_BACK:
		    // removeDialog drops the cached dialog instead of hiding it, so the next touch builds
		    // a new one.
		    removeDialog(dialogid);// 根据Id在缓存中移除Dialog
		    return true;
		}
		return false;
	    }
	});
	dialog.setCanceledOnTouchOutside(false);
	dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE); 
	dialog.show();
	return dialog;
    }

    /**
     * Created in onCreate on the main thread, so handleMessage runs on the UI thread and can
     * update views directly.
     */
    class MyHandler extends Handler
    {
	public MyHandler()
	{
	};

	@Override
	public void handleMessage(Message msg)
	{
	    super.handleMessage(msg);
	    // Each branch matches one message code; 69 saves the mode held in curAgreeSet as its
	    // string form.
	    if (msg.what == 69)
	    {
		if(curAgreeSet == 0){
		    DynamicConfig.getInstance().SetDynamicArg("AGREESET_CFG", "DEPARTMENT");	
		}else if(curAgreeSet == 1){
		    DynamicConfig.getInstance().SetDynamicArg("AGREESET_CFG", "FLIGHT");
		}else if(curAgreeSet == 2){
		    DynamicConfig.getInstance().SetDynamicArg("AGREESET_CFG", "NOAGREE");
		}	
	    }else if(msg.what == 171)
	    {
		Toast.makeText(SystemSetActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
	    }
	    else if (msg.what == 108)
	    {
		// Saves nfccarnoToSend, then flips the bind state; after an unbind the value is "", which
		// clears the field.
		DynamicConfig.getInstance().SetDynamicArg("BINDNFCCARDNO", nfccarnoToSend);
		if(isbinded){
		    isbinded = false;
		    bindnfc_but.setText("绑定");
		    nfcbindInput.setText(nfccarnoToSend);
		    Toast.makeText(SystemSetActivity.this, "解绑成功", Toast.LENGTH_SHORT).show();
		}else{
		    isbinded = true;
		    bindnfc_but.setText("解绑");
		    nfcbindInput.setText(nfccarnoToSend);
		    Toast.makeText(SystemSetActivity.this, "绑定成功", Toast.LENGTH_SHORT).show();
		}
	    }else if(msg.what == 172)
	    {
		// 刷新
		String flightAlarmStr = DynamicConfig.getInstance().GetDynamicArg("FLIGHTWAORKTASKALARM");
		// The literal "null", empty or missing value falls back to "15".
		if(flightAlarmStr == null || "".equals(flightAlarmStr) || "null".equals(flightAlarmStr)){
		    worktaskalarmInput.setText("15");
		}else{
		    worktaskalarmInput.setText(flightAlarmStr);
		}
	    }
	    else if (msg.what == 20)
	    {
		// Message 20 closes the screen.
		finish();
	    }
	}
    }
}
