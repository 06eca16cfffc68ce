/*
 * Builds the behaviour of an on-screen keyboard shown inside a dialog. Each configuration method
 * looks up a hidden-input field and the key buttons in the given view, gives each key a listener
 * that appends one character to that field, and adds close, clear, confirm and usually delete
 * handlers. Confirm copies the composed text into the caller's EditText and then removes the
 * activity's managed dialog: id 1 for the three keyBoardABCConfig overloads and id 2 for the two
 * keyBoard123 methods. One lazily created instance holds a single flag recording whether the digit
 * or letter layout is showing. The switching variants reset that flag to true before wiring, so it
 * matches the digit layout they make visible; the view passed in must already contain every widget
 * id the chosen method looks up.
 */
package cn.com.galmetor.airport.utils;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.com.galmetor.airport.view.R;

/**
 * 键盘的配置类
 * 
 */
public class KeyBroadConfig {
	
	/**
	 * The one shared instance, created on the first getInstance call and kept for the life of the
	 * process; every configuration method runs against it, so all keyboards share its numberflag.
	 */
	private static KeyBroadConfig instance = null;
	
	/**
	 * True while the digit layout (key_123_layout) is visible and false while the letter layout
	 * (key_abc_layout) is visible; the switch button's listener reads and flips it, and the
	 * switching variants set it back to true at the start because they always open on the digit
	 * layout.
	 */
	private boolean numberflag = true;
	
	/**
	 * Private so that getInstance is the only way to obtain an instance, which keeps numberflag a
	 * single shared value.
	 */
	private KeyBroadConfig(){}
	
	/**
	 * Lazily creates the instance on first use; synchronized so two threads calling at the same
	 * moment cannot both see null and build two instances with separate flags.
	 */
	public static synchronized KeyBroadConfig getInstance(){
		if(instance == null){
			instance = new KeyBroadConfig();
		}
		return instance;
	}
	
	/**
	 * 字母和数字键盘
	 * @param activity 当前activity环境
	 * @param view 键盘所在的试图
	 * @param editText 返回值输入框控件
	 */
	public void keyBoardABCConfig(final Activity activity, View view, final EditText editText) {
		//初始化按钮
		numberflag = true;
	    // Every widget below is fetched from view and cast, so view must be the inflated keyboard
	    // layout holding all these ids with these widget types; a missing id yields null and the
	    // first setOnClickListener on it throws NullPointerException, and a wrong widget type
	    // throws ClassCastException here.
	    final EditText input_text = (EditText)view.findViewById(R.id.keyboard_ok); //输入框
	    // TYPE_NULL tells the input method framework this field takes no typed text, so the system
	    // soft keyboard is not used for it and characters arrive only through the button listeners
	    // below.
	    input_text.setInputType(InputType.TYPE_NULL);
	    
	    // Close button; its listener discards the dialog without touching the caller's editText,
	    // so anything typed so far is dropped.
	    final Button close_but = (Button)view.findViewById(R.id.keyboard_abc_layout); //关闭按钮
	    // Which character a button types is fixed by the literal string in its listener further
	    // down, not by the resource id used to find it; to change a key's output, edit the
	    // listener, and to move a key, edit the id lookup.
	    final Button keyboard_A = (Button)view.findViewById(R.id.keyboard_O); //A键
		final Button keyboard_B = (Button)view.findViewById(R.id.keyboard_P); //B键
		final Button keyboard_C = (Button)view.findViewById(R.id.keyboard_Q); //C键
		final Button keyboard_D = (Button)view.findViewById(R.id.keyboard_R); //D键
		final Button keyboard_E = (Button)view.findViewById(R.id.keyboard_S); //E键
		final Button keyboard_F = (Button)view.findViewById(R.id.keyboard_T); //F键
		final Button keyboard_G = (Button)view.findViewById(R.id.keyboard_U); //G键
		final Button keyboard_H = (Button)view.findViewById(R.id.keyboard_V); //H键
		final Button keyboard_I = (Button)view.findViewById(R.id.keyboard_W); //I键
		final Button keyboard_J = (Button)view.findViewById(R.id.keyboard_X); //J键
		final Button keyboard_K = (Button)view.findViewById(R.id.keyboard_Y); //K键
		final Button keyboard_L = (Button)view.findViewById(R.id.keyboard_Z); //L键
		final Button keyboard_M = (Button)view.findViewById(R.id.key_123_layout); //M键
		final Button keyboard_N = (Button)view.findViewById(R.id.keyboard_nc); //N键
		final Button keyboard_O = (Button)view.findViewById(R.id.keyboard_back); //O键
		final Button keyboard_P = (Button)view.findViewById(R.id.keynodesort_layout); //P键
		final Button keyboard_Q = (Button)view.findViewById(R.id.keynodesort_title); //Q键
		final Button keyboard_R = (Button)view.findViewById(R.id.keynodesortCtrlLayout); //R键
		final Button keyboard_S = (Button)view.findViewById(R.id.keynodesort_dragList); //S键
		final Button keyboard_T = (Button)view.findViewById(R.id.keyservicesort_layout); //T键
		final Button keyboard_U = (Button)view.findViewById(R.id.keyservicesort_title); //U键
		final Button keyboard_V = (Button)view.findViewById(R.id.keyservicesortCtrlLayout); //V键
		final Button keyboard_W = (Button)view.findViewById(R.id.keyservicesort_dragList); //W键
		final Button keyboard_X = (Button)view.findViewById(R.id.contentText); //X键
		final Button keyboard_Y = (Button)view.findViewById(R.id.loadingProgress); //Y键
		final Button keyboard_Z = (Button)view.findViewById(R.id.loadingText); //Z键
		
		// Digit buttons for the digit layout; like the letter keys, each is identified by the id
		// passed to findViewById, and the digit it appends comes only from its listener.
		final Button keyboard_0 = (Button)view.findViewById(R.id.keyboard_K); //0键
	    final Button keyboard_1 = (Button)view.findViewById(R.id.keyboard_A); //1键
		final Button keyboard_2 = (Button)view.findViewById(R.id.keyboard_B); //2键
		final Button keyboard_3 = (Button)view.findViewById(R.id.keyboard_C); //3键
		final Button keyboard_4 = (Button)view.findViewById(R.id.keyboard_D); //4键
		final Button keyboard_5 = (Button)view.findViewById(R.id.keyboard_E); //5键
		final Button keyboard_6 = (Button)view.findViewById(R.id.keyboard_F); //6键
		final Button keyboard_7 = (Button)view.findViewById(R.id.keyboard_G); //7键
		final Button keyboard_8 = (Button)view.findViewById(R.id.keyboard_H); //8键
		final Button keyboard_9 = (Button)view.findViewById(R.id.keyboard_I); //9键
	    
	    // Control buttons: the switch between layouts, delete-last-character, clear-all and
	    // confirm. The confirm button is the only one that writes into the caller's editText.
	    final Button keyboard_nc = (Button)view.findViewById(R.id.privateNetAddr); //转换按钮
	    final Button keyboard_back = (Button)view.findViewById(R.id.ftpNetAddr); //删除按钮
	    final Button keyboard_clear = (Button)view.findViewById(R.id.keyboard_J); //清空按钮
	    final Button keyboard_ok = (Button)view.findViewById(R.id.keyboard_L); //确认按钮
	    
	    // Start on the digit layout with the letter layout GONE; this matches numberflag having
	    // just been set to true, so the first tap on the switch button takes the true branch and
	    // shows letters. Without that pairing the first tap would re-show the digits already
	    // visible and look as if it did nothing.
	    final LinearLayout key_abc_layout = (LinearLayout)view.findViewById(R.id.keyboard_N); //abc键盘
	    key_abc_layout.setVisibility(View.GONE);
	    final LinearLayout key_123_layout = (LinearLayout)view.findViewById(R.id.netAddr); //123键盘
	    key_123_layout.setVisibility(View.VISIBLE);
	    
	    // The switch label names the layout a tap will bring up; it is "英" while digits show and
	    // changes to "数" once letters show.
	    keyboard_nc.setText("英");
	    
	    //初始化事件(关闭对话框)
	    close_but.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// removeDialog dismisses the activity's managed dialog with id 1 and discards it,
	    		// so the next showDialog with that id builds a new dialog and this method has to
	    		// be called again on its fresh view.
	    		activity.removeDialog(1);
	    	}
	    });
	    
	    //初始化ABC键盘事件
	    keyboard_A.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Each letter key rebuilds the whole field text with one character appended; for
	    		// example with "AB" in the field, tapping this key sets it to "ABA". The caller's
	    		// editText is untouched until confirm.
	    		input_text.setText(input_text.getText().toString()+"A");
	    	}
	    });
	    
	    keyboard_B.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"B");
	    	}
	    });
	    
	    keyboard_C.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"C");
	    	}
	    });
	    
	    keyboard_D.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"D");
	    	}
	    });
	    
	    keyboard_E.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"E");
	    	}
	    });
	    
	    keyboard_F.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"F");
	    	}
	    });
	    
	    keyboard_G.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"G");
	    	}
	    });
	    
	    keyboard_H.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"H");
	    	}
	    });
	    
	    keyboard_I.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"I");
	    	}
	    });
	    
	    keyboard_J.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"J");
	    	}
	    });
	    
	    keyboard_K.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"K");
	    	}
	    });
	    
	    keyboard_L.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"L");
	    	}
	    });
	    
	    keyboard_M.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"M");
	    	}
	    });
	    
	    keyboard_N.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"N");
	    	}
	    });
	    
	    keyboard_O.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"O");
	    	}
	    });
	    
	    keyboard_P.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"P");
	    	}
	    });
	    
	    keyboard_Q.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"Q");
	    	}
	    });
	    
	    keyboard_R.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"R");
	    	}
	    });
	    
	    keyboard_S.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"S");
	    	}
	    });
	    
	    keyboard_T.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"T");
	    	}
	    });
	    
	    keyboard_U.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"U");
	    	}
	    });
	    
	    keyboard_V.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"V");
	    	}
	    });
	    
	    keyboard_W.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"W");
	    	}
	    });
	    
	    keyboard_X.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"X");
	    	}
	    });
	    
	    keyboard_Y.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"Y");
	    	}
	    });
	    
	    keyboard_Z.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"Z");
	    	}
	    });
	    
	    // Digit keys work like the letter keys: with "A1" in the field, tapping 0 makes it "A10".
	    keyboard_0.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"0");
	    	}
	    });
	    
	    keyboard_1.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"1");
	    	}
	    });
	    
	    keyboard_2.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"2");
	    	}
	    });
	    
	    keyboard_3.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"3");
	    	}
	    });
	    
	    keyboard_4.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"4");
	    	}
	    });
	    
	    keyboard_5.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"5");
	    	}
	    });
	    
	    keyboard_6.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"6");
	    	}
	    });
	    
	    keyboard_7.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"7");
	    	}
	    });
	    
	    keyboard_8.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"8");
	    	}
	    });
	    
	    keyboard_9.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"9");
	    	}
	    });
	    
	    //切换abc键盘和123键盘
	    keyboard_nc.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Flips between the two layouts and keeps numberflag and the label in step. Trace:
	    		// after setup numberflag is true, so the first tap hides digits, shows letters,
	    		// sets the label to "数" and the flag to false; a second tap takes the else branch
	    		// and restores digits, "英" and true.
	    		if(numberflag){
		    		key_123_layout.setVisibility(View.GONE);
		    		key_abc_layout.setVisibility(View.VISIBLE);
		    		keyboard_nc.setText("数");
		    		numberflag = false;
	    		}
		    	else{
		    		key_123_layout.setVisibility(View.VISIBLE);
		    		key_abc_layout.setVisibility(View.GONE);
		    		numberflag = true;
		    		keyboard_nc.setText("英");
		    	}
	    		
	    	}
	    });
	    
	    //删除按钮事件
	    keyboard_back.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Removes only the last character; for example "AB12" becomes "AB1". The length
	    		// check keeps substring from being called with end -1 on an empty field, which
	    		// would throw, so tapping delete on an empty field simply leaves it empty.
	    		String editStr = input_text.getText().toString();
	    		if (editStr.length() > 0){
	    			editStr = editStr.substring(0, editStr.length() - 1);
	    		}
	    		else{
	    			editStr = "";
	    		}
	    		input_text.setText(editStr);
	    	}
	    });
	    
	    //清空按钮事件
	    keyboard_clear.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Empties the composing field only; the caller's editText keeps whatever value it
	    		// already had.
	    		input_text.setText("");
	    	}
	    });
	    
	    //确认按钮事件
	    keyboard_ok.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Copies the composed text into the caller's field before the dialog goes away;
	    		// editText is captured by the listener, so it must still be the field the caller
	    		// wants filled when the user taps confirm.
	    		editText.setText(input_text.getText());
	    		// Same dialog id as the close button, so confirm and close both end the same
	    		// managed dialog, and the copy above has already happened before removal.
	    		activity.removeDialog(1);
	    	}
	    });
	}
	
	/**
	 * Prepares the same full keyboard view but opens on digits with the switch button disabled,
	 * and removes managed dialog id 2 instead of 1 on close and confirm; otherwise the key, delete
	 * and clear handlers behave as in the first keyBoardABCConfig.
	 */
	public void keyBoard123OnlyConfig(final Activity activity, View view, final EditText editText) {
		// Reset so the flag matches the digit layout made visible below, even when an earlier
		// keyboard left it false.
		numberflag = true;
	    final EditText input_text = (EditText)view.findViewById(R.id.keyboard_ok); //输入框
	    input_text.setInputType(InputType.TYPE_NULL);
	    
	    // Close for this variant removes dialog id 2, so the dialog hosting this view must be the
	    // activity's managed dialog with that id.
	    final Button close_but = (Button)view.findViewById(R.id.keyboard_abc_layout); //关闭按钮
	    final Button keyboard_A = (Button)view.findViewById(R.id.keyboard_O); //A键
		final Button keyboard_B = (Button)view.findViewById(R.id.keyboard_P); //B键
		final Button keyboard_C = (Button)view.findViewById(R.id.keyboard_Q); //C键
		final Button keyboard_D = (Button)view.findViewById(R.id.keyboard_R); //D键
		final Button keyboard_E = (Button)view.findViewById(R.id.keyboard_S); //E键
		final Button keyboard_F = (Button)view.findViewById(R.id.keyboard_T); //F键
		final Button keyboard_G = (Button)view.findViewById(R.id.keyboard_U); //G键
		final Button keyboard_H = (Button)view.findViewById(R.id.keyboard_V); //H键
		final Button keyboard_I = (Button)view.findViewById(R.id.keyboard_W); //I键
		final Button keyboard_J = (Button)view.findViewById(R.id.keyboard_X); //J键
		final Button keyboard_K = (Button)view.findViewById(R.id.keyboard_Y); //K键
		final Button keyboard_L = (Button)view.findViewById(R.id.keyboard_Z); //L键
		final Button keyboard_M = (Button)view.findViewById(R.id.key_123_layout); //M键
		final Button keyboard_N = (Button)view.findViewById(R.id.keyboard_nc); //N键
		final Button keyboard_O = (Button)view.findViewById(R.id.keyboard_back); //O键
		final Button keyboard_P = (Button)view.findViewById(R.id.keynodesort_layout); //P键
		final Button keyboard_Q = (Button)view.findViewById(R.id.keynodesort_title); //Q键
		final Button keyboard_R = (Button)view.findViewById(R.id.keynodesortCtrlLayout); //R键
		final Button keyboard_S = (Button)view.findViewById(R.id.keynodesort_dragList); //S键
		final Button keyboard_T = (Button)view.findViewById(R.id.keyservicesort_layout); //T键
		final Button keyboard_U = (Button)view.findViewById(R.id.keyservicesort_title); //U键
		final Button keyboard_V = (Button)view.findViewById(R.id.keyservicesortCtrlLayout); //V键
		final Button keyboard_W = (Button)view.findViewById(R.id.keyservicesort_dragList); //W键
		final Button keyboard_X = (Button)view.findViewById(R.id.contentText); //X键
		final Button keyboard_Y = (Button)view.findViewById(R.id.loadingProgress); //Y键
		final Button keyboard_Z = (Button)view.findViewById(R.id.loadingText); //Z键
		
		final Button keyboard_0 = (Button)view.findViewById(R.id.keyboard_K); //0键
	    final Button keyboard_1 = (Button)view.findViewById(R.id.keyboard_A); //1键
		final Button keyboard_2 = (Button)view.findViewById(R.id.keyboard_B); //2键
		final Button keyboard_3 = (Button)view.findViewById(R.id.keyboard_C); //3键
		final Button keyboard_4 = (Button)view.findViewById(R.id.keyboard_D); //4键
		final Button keyboard_5 = (Button)view.findViewById(R.id.keyboard_E); //5键
		final Button keyboard_6 = (Button)view.findViewById(R.id.keyboard_F); //6键
		final Button keyboard_7 = (Button)view.findViewById(R.id.keyboard_G); //7键
		final Button keyboard_8 = (Button)view.findViewById(R.id.keyboard_H); //8键
		final Button keyboard_9 = (Button)view.findViewById(R.id.keyboard_I); //9键
	    
	    final Button keyboard_nc = (Button)view.findViewById(R.id.privateNetAddr); //转换按钮
	    final Button keyboard_back = (Button)view.findViewById(R.id.ftpNetAddr); //删除按钮
	    final Button keyboard_clear = (Button)view.findViewById(R.id.keyboard_J); //清空按钮
	    final Button keyboard_ok = (Button)view.findViewById(R.id.keyboard_L); //确认按钮
	    
	    final LinearLayout key_abc_layout = (LinearLayout)view.findViewById(R.id.keyboard_N); //abc键盘
	    key_abc_layout.setVisibility(View.GONE);
	    final LinearLayout key_123_layout = (LinearLayout)view.findViewById(R.id.netAddr); //123键盘
	    key_123_layout.setVisibility(View.VISIBLE);
	    
	    keyboard_nc.setText("英");
	    // A disabled button does not deliver taps, so while it stays disabled the user remains on
	    // the digit layout; the label still reads "英" and the toggle listener below runs only if
	    // the button is enabled again.
	    keyboard_nc.setEnabled(false);
	    
	    //初始化事件(关闭对话框)
	    close_but.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Removes the managed dialog with id 2; no text is copied to editText.
	    		activity.removeDialog(2);
	    	}
	    });
	    
	    //初始化ABC键盘事件
	    keyboard_A.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Letter listeners are still attached; they can receive taps only if the letter
	    		// layout becomes visible, which here depends on the disabled switch button.
	    		input_text.setText(input_text.getText().toString()+"A");
	    	}
	    });
	    
	    keyboard_B.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"B");
	    	}
	    });
	    
	    keyboard_C.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"C");
	    	}
	    });
	    
	    keyboard_D.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"D");
	    	}
	    });
	    
	    keyboard_E.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"E");
	    	}
	    });
	    
	    keyboard_F.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"F");
	    	}
	    });
	    
	    keyboard_G.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"G");
	    	}
	    });
	    
	    keyboard_H.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"H");
	    	}
	    });
	    
	    keyboard_I.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"I");
	    	}
	    });
	    
	    keyboard_J.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"J");
	    	}
	    });
	    
	    keyboard_K.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"K");
	    	}
	    });
	    
	    keyboard_L.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"L");
	    	}
	    });
	    
	    keyboard_M.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"M");
	    	}
	    });
	    
	    keyboard_N.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"N");
	    	}
	    });
	    
	    keyboard_O.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"O");
	    	}
	    });
	    
	    keyboard_P.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"P");
	    	}
	    });
	    
	    keyboard_Q.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"Q");
	    	}
	    });
	    
	    keyboard_R.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"R");
	    	}
	    });
	    
	    keyboard_S.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"S");
	    	}
	    });
	    
	    keyboard_T.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"T");
	    	}
	    });
	    
	    keyboard_U.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"U");
	    	}
	    });
	    
	    keyboard_V.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"V");
	    	}
	    });
	    
	    keyboard_W.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"W");
	    	}
	    });
	    
	    keyboard_X.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"X");
	    	}
	    });
	    
	    keyboard_Y.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"Y");
	    	}
	    });
	    
	    keyboard_Z.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"Z");
	    	}
	    });
	    
	    keyboard_0.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"0");
	    	}
	    });
	    
	    keyboard_1.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"1");
	    	}
	    });
	    
	    keyboard_2.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"2");
	    	}
	    });
	    
	    keyboard_3.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"3");
	    	}
	    });
	    
	    keyboard_4.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"4");
	    	}
	    });
	    
	    keyboard_5.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"5");
	    	}
	    });
	    
	    keyboard_6.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"6");
	    	}
	    });
	    
	    keyboard_7.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"7");
	    	}
	    });
	    
	    keyboard_8.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"8");
	    	}
	    });
	    
	    keyboard_9.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"9");
	    	}
	    });
	    
	    //切换abc键盘和123键盘
	    keyboard_nc.setOnClickListener(new OnClickListener(){
	    	// Same toggle as the other variants, kept in step with numberflag; it is reached only
	    	// if keyboard_nc is enabled again after the setEnabled(false) above.
	    	public void onClick(View v) {
	    		if(numberflag){
		    		key_123_layout.setVisibility(View.GONE);
		    		key_abc_layout.setVisibility(View.VISIBLE);
		    		keyboard_nc.setText("数");
		    		numberflag = false;
	    		}
		    	else{
		    		key_123_layout.setVisibility(View.VISIBLE);
		    		key_abc_layout.setVisibility(View.GONE);
		    		numberflag = true;
		    		keyboard_nc.setText("英");
		    	}
	    		
	    	}
	    });
	    
	    //删除按钮事件
	    keyboard_back.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Drops the last character, with the same empty-field guard; for example "907"
	    		// becomes "90", and "" stays "".
	    		String editStr = input_text.getText().toString();
	    		if (editStr.length() > 0){
	    			editStr = editStr.substring(0, editStr.length() - 1);
	    		}
	    		else{
	    			editStr = "";
	    		}
	    		input_text.setText(editStr);
	    	}
	    });
	    
	    //清空按钮事件
	    keyboard_clear.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Clears the composing field; the target editText is not changed until confirm.
	    		input_text.setText("");
	    	}
	    });
	    
	    //确认按钮事件
	    keyboard_ok.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Confirm writes the composed text into editText first, then removes dialog id 2,
	    		// matching the id used by close in this variant.
	    		editText.setText(input_text.getText());
	    		activity.removeDialog(2);
	    	}
	    });
	}
	
	/**
	 * 字母和数字键盘
	 * @param activity 当前activity环境
	 * @param view 键盘所在的试图
	 * @param editText 返回值输入框控件
	 */
	public void keyBoardABCConfig(final Activity activity, final Dialog dialog, 
			View view, final EditText editText) {
		//初始化按钮
		numberflag = true;
	    // Same setup as the three-argument overload, plus a Dialog reference captured by the close
	    // and confirm listeners; both listeners remove managed dialog id 1 and also call dismiss
	    // on that dialog.
	    final EditText input_text = (EditText)view.findViewById(R.id.keyboard_ok); //输入框
	    // TYPE_NULL again, so the system soft keyboard does not provide text for this field and
	    // only the buttons below fill it.
	    input_text.setInputType(InputType.TYPE_NULL);
	    
	    // Close button; together with the confirm button it is the only place the captured dialog
	    // is used.
	    final Button close_but = (Button)view.findViewById(R.id.keyboard_abc_layout); //关闭按钮
	    final Button keyboard_A = (Button)view.findViewById(R.id.keyboard_O); //A键
		final Button keyboard_B = (Button)view.findViewById(R.id.keyboard_P); //B键
		final Button keyboard_C = (Button)view.findViewById(R.id.keyboard_Q); //C键
		final Button keyboard_D = (Button)view.findViewById(R.id.keyboard_R); //D键
		final Button keyboard_E = (Button)view.findViewById(R.id.keyboard_S); //E键
		final Button keyboard_F = (Button)view.findViewById(R.id.keyboard_T); //F键
		final Button keyboard_G = (Button)view.findViewById(R.id.keyboard_U); //G键
		final Button keyboard_H = (Button)view.findViewById(R.id.keyboard_V); //H键
		final Button keyboard_I = (Button)view.findViewById(R.id.keyboard_W); //I键
		final Button keyboard_J = (Button)view.findViewById(R.id.keyboard_X); //J键
		final Button keyboard_K = (Button)view.findViewById(R.id.keyboard_Y); //K键
		final Button keyboard_L = (Button)view.findViewById(R.id.keyboard_Z); //L键
		final Button keyboard_M = (Button)view.findViewById(R.id.key_123_layout); //M键
		final Button keyboard_N = (Button)view.findViewById(R.id.keyboard_nc); //N键
		final Button keyboard_O = (Button)view.findViewById(R.id.keyboard_back); //O键
		final Button keyboard_P = (Button)view.findViewById(R.id.keynodesort_layout); //P键
		final Button keyboard_Q = (Button)view.findViewById(R.id.keynodesort_title); //Q键
		final Button keyboard_R = (Button)view.findViewById(R.id.keynodesortCtrlLayout); //R键
		final Button keyboard_S = (Button)view.findViewById(R.id.keynodesort_dragList); //S键
		final Button keyboard_T = (Button)view.findViewById(R.id.keyservicesort_layout); //T键
		final Button keyboard_U = (Button)view.findViewById(R.id.keyservicesort_title); //U键
		final Button keyboard_V = (Button)view.findViewById(R.id.keyservicesortCtrlLayout); //V键
		final Button keyboard_W = (Button)view.findViewById(R.id.keyservicesort_dragList); //W键
		final Button keyboard_X = (Button)view.findViewById(R.id.contentText); //X键
		final Button keyboard_Y = (Button)view.findViewById(R.id.loadingProgress); //Y键
		final Button keyboard_Z = (Button)view.findViewById(R.id.loadingText); //Z键
		
		final Button keyboard_0 = (Button)view.findViewById(R.id.keyboard_K); //0键
	    final Button keyboard_1 = (Button)view.findViewById(R.id.keyboard_A); //1键
		final Button keyboard_2 = (Button)view.findViewById(R.id.keyboard_B); //2键
		final Button keyboard_3 = (Button)view.findViewById(R.id.keyboard_C); //3键
		final Button keyboard_4 = (Button)view.findViewById(R.id.keyboard_D); //4键
		final Button keyboard_5 = (Button)view.findViewById(R.id.keyboard_E); //5键
		// Digit keys are wired the same way as in the other variants; the character each appends
		// is set by its own listener.
		final Button keyboard_6 = (Button)view.findViewById(R.id.keyboard_F); //6键
		final Button keyboard_7 = (Button)view.findViewById(R.id.keyboard_G); //7键
		final Button keyboard_8 = (Button)view.findViewById(R.id.keyboard_H); //8键
		final Button keyboard_9 = (Button)view.findViewById(R.id.keyboard_I); //9键
	    
	    final Button keyboard_nc = (Button)view.findViewById(R.id.privateNetAddr); //转换按钮
	    final Button keyboard_back = (Button)view.findViewById(R.id.ftpNetAddr); //删除按钮
	    final Button keyboard_clear = (Button)view.findViewById(R.id.keyboard_J); //清空按钮
	    final Button keyboard_ok = (Button)view.findViewById(R.id.keyboard_L); //确认按钮
	    
	    // Digit layout visible and letter layout GONE at start, in step with numberflag = true set
	    // at the top of this method.
	    final LinearLayout key_abc_layout = (LinearLayout)view.findViewById(R.id.keyboard_N); //abc键盘
	    key_abc_layout.setVisibility(View.GONE);
	    final LinearLayout key_123_layout = (LinearLayout)view.findViewById(R.id.netAddr); //123键盘
	    key_123_layout.setVisibility(View.VISIBLE);
	    
	    // Label offers the letter layout, matching the digit layout shown first.
	    keyboard_nc.setText("英");
	    
	    //初始化事件(关闭对话框)
	    close_but.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Close removes managed dialog id 1 and also dismisses the passed dialog, as OK
	    		// does.
	    		activity.removeDialog(1);
	    		dialog.dismiss();
	    	}
	    });
	    
	    //初始化ABC键盘事件
	    keyboard_A.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Appends one letter to the composing field; for example "X" becomes "XA".
	    		input_text.setText(input_text.getText().toString()+"A");
	    	}
	    });
	    
	    keyboard_B.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"B");
	    	}
	    });
	    
	    keyboard_C.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"C");
	    	}
	    });
	    
	    keyboard_D.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"D");
	    	}
	    });
	    
	    keyboard_E.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"E");
	    	}
	    });
	    
	    keyboard_F.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"F");
	    	}
	    });
	    
	    keyboard_G.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"G");
	    	}
	    });
	    
	    keyboard_H.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"H");
	    	}
	    });
	    
	    keyboard_I.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"I");
	    	}
	    });
	    
	    keyboard_J.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"J");
	    	}
	    });
	    
	    keyboard_K.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"K");
	    	}
	    });
	    
	    keyboard_L.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"L");
	    	}
	    });
	    
	    keyboard_M.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"M");
	    	}
	    });
	    
	    keyboard_N.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"N");
	    	}
	    });
	    
	    keyboard_O.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"O");
	    	}
	    });
	    
	    keyboard_P.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"P");
	    	}
	    });
	    
	    keyboard_Q.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"Q");
	    	}
	    });
	    
	    keyboard_R.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"R");
	    	}
	    });
	    
	    keyboard_S.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"S");
	    	}
	    });
	    
	    keyboard_T.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"T");
	    	}
	    });
	    
	    keyboard_U.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"U");
	    	}
	    });
	    
	    keyboard_V.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"V");
	    	}
	    });
	    
	    keyboard_W.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"W");
	    	}
	    });
	    
	    keyboard_X.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"X");
	    	}
	    });
	    
	    keyboard_Y.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"Y");
	    	}
	    });
	    
	    keyboard_Z.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"Z");
	    	}
	    });
	    
	    keyboard_0.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Appends one digit; for example an empty field becomes "0".
	    		input_text.setText(input_text.getText().toString()+"0");
	    	}
	    });
	    
	    keyboard_1.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"1");
	    	}
	    });
	    
	    keyboard_2.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"2");
	    	}
	    });
	    
	    keyboard_3.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"3");
	    	}
	    });
	    
	    keyboard_4.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"4");
	    	}
	    });
	    
	    keyboard_5.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"5");
	    	}
	    });
	    
	    keyboard_6.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"6");
	    	}
	    });
	    
	    keyboard_7.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"7");
	    	}
	    });
	    
	    keyboard_8.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"8");
	    	}
	    });
	    
	    keyboard_9.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"9");
	    	}
	    });
	    
	    //切换abc键盘和123键盘
	    keyboard_nc.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Toggles layouts using the shared flag. Because the flag lives on the singleton,
	    		// a second keyboard configured while this one is open resets it to true, so the
	    		// toggle direction follows the most recent configuration call.
	    		if(numberflag){
		    		key_123_layout.setVisibility(View.GONE);
		    		key_abc_layout.setVisibility(View.VISIBLE);
		    		keyboard_nc.setText("数");
		    		numberflag = false;
	    		}
		    	else{
		    		key_123_layout.setVisibility(View.VISIBLE);
		    		key_abc_layout.setVisibility(View.GONE);
		    		numberflag = true;
		    		keyboard_nc.setText("英");
		    	}
	    		
	    	}
	    });
	    
	    //删除按钮事件
	    keyboard_back.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Trims one trailing character; for example "Q9" becomes "Q", and an empty field
	    		// stays empty instead of calling substring with a negative end.
	    		String editStr = input_text.getText().toString();
	    		if (editStr.length() > 0){
	    			editStr = editStr.substring(0, editStr.length() - 1);
	    		}
	    		else{
	    			editStr = "";
	    		}
	    		input_text.setText(editStr);
	    	}
	    });
	    
	    //清空按钮事件
	    keyboard_clear.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Empties the composing field only.
	    		input_text.setText("");
	    	}
	    });
	    
	    //确认按钮事件
	    keyboard_ok.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Copies the composed text to the caller's field before any dialog is removed, so
	    		// the value survives even though the composing field's dialog is discarded.
	    		editText.setText(input_text.getText());
	    		
	    		// Removes managed dialog id 1 and then dismisses the passed dialog as well, so
	    		// confirm ends both whether or not they are the same object.
	    		activity.removeDialog(1);
	    		dialog.dismiss();
	    	}
	    });
	}
	
	/**
	 * 字母和数字键盘
	 * @param activity
	 * @param view
	 * @param editText
	 * @param handler
	 * @param ok_text 
	 */
	public void keyBoardABCConfig(final Activity activity, View view, final EditText editText, 
			final Handler handler, String ok_text) {
		//初始化按钮
		numberflag = true;
	    // Variant that also takes a Handler and a label for the confirm button; after confirm it
	    // sends a message to the handler so its owner can react once editText holds the new text.
	    final EditText input_text = (EditText)view.findViewById(R.id.keyboard_ok); //输入框
	    // Same TYPE_NULL setup, so this field is filled only by the keyboard's buttons.
	    input_text.setInputType(InputType.TYPE_NULL);
	    
	    // Close removes dialog id 1 but sends no handler message, so the handler's owner is told
	    // only about confirmed input.
	    final Button close_but = (Button)view.findViewById(R.id.keyboard_abc_layout); //关闭按钮
	    final Button keyboard_A = (Button)view.findViewById(R.id.keyboard_O); //A键
		final Button keyboard_B = (Button)view.findViewById(R.id.keyboard_P); //B键
		final Button keyboard_C = (Button)view.findViewById(R.id.keyboard_Q); //C键
		final Button keyboard_D = (Button)view.findViewById(R.id.keyboard_R); //D键
		final Button keyboard_E = (Button)view.findViewById(R.id.keyboard_S); //E键
		final Button keyboard_F = (Button)view.findViewById(R.id.keyboard_T); //F键
		final Button keyboard_G = (Button)view.findViewById(R.id.keyboard_U); //G键
		final Button keyboard_H = (Button)view.findViewById(R.id.keyboard_V); //H键
		final Button keyboard_I = (Button)view.findViewById(R.id.keyboard_W); //I键
		final Button keyboard_J = (Button)view.findViewById(R.id.keyboard_X); //J键
		final Button keyboard_K = (Button)view.findViewById(R.id.keyboard_Y); //K键
		final Button keyboard_L = (Button)view.findViewById(R.id.keyboard_Z); //L键
		// The M through Z letter keys follow the same rule as the others: the id passed to
		// findViewById only locates the button, and the character comes from its listener.
		final Button keyboard_M = (Button)view.findViewById(R.id.key_123_layout); //M键
		final Button keyboard_N = (Button)view.findViewById(R.id.keyboard_nc); //N键
		final Button keyboard_O = (Button)view.findViewById(R.id.keyboard_back); //O键
		final Button keyboard_P = (Button)view.findViewById(R.id.keynodesort_layout); //P键
		final Button keyboard_Q = (Button)view.findViewById(R.id.keynodesort_title); //Q键
		final Button keyboard_R = (Button)view.findViewById(R.id.keynodesortCtrlLayout); //R键
		final Button keyboard_S = (Button)view.findViewById(R.id.keynodesort_dragList); //S键
		final Button keyboard_T = (Button)view.findViewById(R.id.keyservicesort_layout); //T键
		final Button keyboard_U = (Button)view.findViewById(R.id.keyservicesort_title); //U键
		final Button keyboard_V = (Button)view.findViewById(R.id.keyservicesortCtrlLayout); //V键
		final Button keyboard_W = (Button)view.findViewById(R.id.keyservicesort_dragList); //W键
		final Button keyboard_X = (Button)view.findViewById(R.id.contentText); //X键
		final Button keyboard_Y = (Button)view.findViewById(R.id.loadingProgress); //Y键
		final Button keyboard_Z = (Button)view.findViewById(R.id.loadingText); //Z键
		
		final Button keyboard_0 = (Button)view.findViewById(R.id.keyboard_K); //0键
	    final Button keyboard_1 = (Button)view.findViewById(R.id.keyboard_A); //1键
		final Button keyboard_2 = (Button)view.findViewById(R.id.keyboard_B); //2键
		final Button keyboard_3 = (Button)view.findViewById(R.id.keyboard_C); //3键
		final Button keyboard_4 = (Button)view.findViewById(R.id.keyboard_D); //4键
		final Button keyboard_5 = (Button)view.findViewById(R.id.keyboard_E); //5键
		final Button keyboard_6 = (Button)view.findViewById(R.id.keyboard_F); //6键
		final Button keyboard_7 = (Button)view.findViewById(R.id.keyboard_G); //7键
		final Button keyboard_8 = (Button)view.findViewById(R.id.keyboard_H); //8键
		final Button keyboard_9 = (Button)view.findViewById(R.id.keyboard_I); //9键
	    
	    final Button keyboard_nc = (Button)view.findViewById(R.id.privateNetAddr); //转换按钮
	    final Button keyboard_back = (Button)view.findViewById(R.id.ftpNetAddr); //删除按钮
	    final Button keyboard_clear = (Button)view.findViewById(R.id.keyboard_J); //清空按钮
	    final Button keyboard_ok = (Button)view.findViewById(R.id.keyboard_L); //确认按钮
	    // ok_text sets the confirm button's caption; it must not be null, since calling toString
	    // on null throws NullPointerException here before any listener is wired.
	    keyboard_ok.setText(ok_text.toString());
	    
	    final LinearLayout key_abc_layout = (LinearLayout)view.findViewById(R.id.keyboard_N); //abc键盘
	    // Start with the letter layout hidden and digits showing, consistent with numberflag =
	    // true set at the top of this method.
	    key_abc_layout.setVisibility(View.GONE);
	    final LinearLayout key_123_layout = (LinearLayout)view.findViewById(R.id.netAddr); //123键盘
	    key_123_layout.setVisibility(View.VISIBLE);
	    
	    // Label "英" offers the switch to letters, as in the other switching variants.
	    keyboard_nc.setText("英");
	    
	    //初始化事件(关闭对话框)
	    close_but.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Closing removes dialog id 1 only; editText keeps its old value and no handler
	    		// message is posted.
	    		activity.removeDialog(1);
	    	}
	    });
	    
	    //初始化ABC键盘事件
	    keyboard_A.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Appends one character; the composing text grows one character per tap, for
	    		// example "AB" then "ABA".
	    		input_text.setText(input_text.getText().toString()+"A");
	    	}
	    });
	    
	    keyboard_B.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"B");
	    	}
	    });
	    
	    keyboard_C.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"C");
	    	}
	    });
	    
	    keyboard_D.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"D");
	    	}
	    });
	    
	    keyboard_E.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"E");
	    	}
	    });
	    
	    keyboard_F.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"F");
	    	}
	    });
	    
	    keyboard_G.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"G");
	    	}
	    });
	    
	    keyboard_H.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"H");
	    	}
	    });
	    
	    keyboard_I.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"I");
	    	}
	    });
	    
	    keyboard_J.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"J");
	    	}
	    });
	    
	    keyboard_K.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"K");
	    	}
	    });
	    
	    keyboard_L.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"L");
	    	}
	    });
	    
	    keyboard_M.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"M");
	    	}
	    });
	    
	    keyboard_N.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"N");
	    	}
	    });
	    
	    keyboard_O.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"O");
	    	}
	    });
	    
	    keyboard_P.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"P");
	    	}
	    });
	    
	    keyboard_Q.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"Q");
	    	}
	    });
	    
	    keyboard_R.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"R");
	    	}
	    });
	    
	    keyboard_S.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"S");
	    	}
	    });
	    
	    keyboard_T.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"T");
	    	}
	    });
	    
	    keyboard_U.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"U");
	    	}
	    });
	    
	    keyboard_V.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"V");
	    	}
	    });
	    
	    keyboard_W.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"W");
	    	}
	    });
	    
	    keyboard_X.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"X");
	    	}
	    });
	    
	    keyboard_Y.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"Y");
	    	}
	    });
	    
	    keyboard_Z.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"Z");
	    	}
	    });
	    
	    keyboard_0.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Appends a digit to the composing field; for example "K" becomes "K0".
	    		input_text.setText(input_text.getText().toString()+"0");
	    	}
	    });
	    
	    keyboard_1.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"1");
	    	}
	    });
	    
	    keyboard_2.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"2");
	    	}
	    });
	    
	    keyboard_3.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"3");
	    	}
	    });
	    
	    keyboard_4.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"4");
	    	}
	    });
	    
	    keyboard_5.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"5");
	    	}
	    });
	    
	    keyboard_6.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"6");
	    	}
	    });
	    
	    keyboard_7.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"7");
	    	}
	    });
	    
	    keyboard_8.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"8");
	    	}
	    });
	    
	    keyboard_9.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"9");
	    	}
	    });
	    
	    //切换abc键盘和123键盘
	    keyboard_nc.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Same flag-driven toggle: true shows letters and sets the flag to false, false
	    		// shows digits and sets it back to true.
	    		if(numberflag){
		    		key_123_layout.setVisibility(View.GONE);
		    		key_abc_layout.setVisibility(View.VISIBLE);
		    		keyboard_nc.setText("数");
		    		numberflag = false;
	    		}
		    	else{
		    		key_123_layout.setVisibility(View.VISIBLE);
		    		key_abc_layout.setVisibility(View.GONE);
		    		numberflag = true;
		    		keyboard_nc.setText("英");
		    	}
	    		
	    	}
	    });
	    
	    //删除按钮事件
	    keyboard_back.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Deletes the final character when there is one; for example "AB7" becomes "AB".
	    		// An empty field stays empty.
	    		String editStr = input_text.getText().toString();
	    		if (editStr.length() > 0){
	    			editStr = editStr.substring(0, editStr.length() - 1);
	    		}
	    		else{
	    			editStr = "";
	    		}
	    		input_text.setText(editStr);
	    	}
	    });
	    
	    //清空按钮事件
	    keyboard_clear.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Clears the composing field; the handler is not notified of this.
	    		input_text.setText("");
	    	}
	    });
	    
	    //确认按钮事件
	    keyboard_ok.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// editText is updated first so that when the handler processes the message below,
	    		// it already sees the confirmed text.
	    		editText.setText(input_text.getText());
	    		activity.removeDialog(1);
	    		// The handler is optional; with null, confirm behaves like the three-argument
	    		// overload.
	    		if(handler!=null){
					// Message.obtain takes a message from the shared pool instead of allocating a
					// new one; sendMessage queues it, so the handler runs after this click handler
					// returns when both share the main looper.
					Message msg = Message.obtain();
					// The receiving handler tells messages apart by what, so this value must match
					// the case that handler checks for confirmed keyboard input.
					msg.what = 82;
					handler.sendMessage(msg);
				}
	    	}
	    });
	}
	
	/**
	 * 数字和删除键键盘
	 * @param activity
	 * @param view
	 * @param editText
	 */
	public void keyBoard123Config(final Activity activity, View view, final EditText editText) {
	    // Digit-only keypad: it wires ten digit keys, clear, close and confirm, and has no letter
	    // keys, delete key or layout switch. It never touches numberflag or layout visibility, so
	    // the view's layout must already show the digit keys, and both close and confirm remove
	    // managed dialog id 2.
	    final EditText input_text = (EditText)view.findViewById(R.id.keyboard_ok); //输入框
	    // TYPE_NULL so the system soft keyboard does not supply text for this field; only the
	    // digit keys fill it.
	    input_text.setInputType(InputType.TYPE_NULL);
	    
	    // Close button; its listener removes dialog id 2 and leaves editText unchanged.
	    final Button close_but = (Button)view.findViewById(R.id.keyboard_abc_layout); //关闭按钮

		// Same id-to-digit lookups as the full keyboard, so the same layout ids must exist in the
		// view passed here.
		final Button keyboard_0 = (Button)view.findViewById(R.id.keyboard_K); //0键
	    final Button keyboard_1 = (Button)view.findViewById(R.id.keyboard_A); //1键
		final Button keyboard_2 = (Button)view.findViewById(R.id.keyboard_B); //2键
		final Button keyboard_3 = (Button)view.findViewById(R.id.keyboard_C); //3键
		final Button keyboard_4 = (Button)view.findViewById(R.id.keyboard_D); //4键
		final Button keyboard_5 = (Button)view.findViewById(R.id.keyboard_E); //5键
		final Button keyboard_6 = (Button)view.findViewById(R.id.keyboard_F); //6键
		final Button keyboard_7 = (Button)view.findViewById(R.id.keyboard_G); //7键
		final Button keyboard_8 = (Button)view.findViewById(R.id.keyboard_H); //8键
		final Button keyboard_9 = (Button)view.findViewById(R.id.keyboard_I); //9键
	    
	    // No delete button is wired in this keypad, so clear, which empties the whole field, is
	    // the only way to correct input.
	    final Button keyboard_clear = (Button)view.findViewById(R.id.keyboard_J); //清空按钮
	    final Button keyboard_ok = (Button)view.findViewById(R.id.keyboard_L); //确认按钮
	    
	    //初始化事件(关闭对话框)
	    close_but.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Dialog id 2 is removed and discarded; a later showDialog with id 2 builds a new
	    		// dialog that needs configuring again.
	    		activity.removeDialog(2);
	    	}
	    });
	    
	    //初始化键盘事件
	    keyboard_0.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Each digit key appends its digit; for example "12" becomes "120" on tapping 0.
	    		input_text.setText(input_text.getText().toString()+"0");
	    	}
	    });
	    
	    keyboard_1.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"1");
	    	}
	    });
	    
	    keyboard_2.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"2");
	    	}
	    });
	    
	    keyboard_3.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"3");
	    	}
	    });
	    
	    keyboard_4.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"4");
	    	}
	    });
	    
	    keyboard_5.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"5");
	    	}
	    });
	    
	    keyboard_6.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"6");
	    	}
	    });
	    
	    keyboard_7.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"7");
	    	}
	    });
	    
	    keyboard_8.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"8");
	    	}
	    });
	    
	    keyboard_9.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		input_text.setText(input_text.getText().toString()+"9");
	    	}
	    });
	    
	    //清空按钮事件
	    keyboard_clear.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Empties the composing field; editText is unchanged until confirm.
	    		input_text.setText("");
	    	}
	    });
	    
	    //确认按钮事件
	    keyboard_ok.setOnClickListener(new OnClickListener(){
	    	public void onClick(View v) {
	    		// Copies the digits to the caller's field before removing the dialog, so the value
	    		// is kept after the dialog and its composing field are discarded.
	    		editText.setText(input_text.getText());
	    		
	    		// Same id as close, so confirm and close always end the same managed dialog.
	    		activity.removeDialog(2);
	    	}
	    });
	}
}
