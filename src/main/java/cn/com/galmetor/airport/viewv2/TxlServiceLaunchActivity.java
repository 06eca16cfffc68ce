/*
 * Runs the screen for launching a luggage-pick request (挑行李). The user types or scans a flight
 * number, a boarding sequence and a ten-character bag id, searches, and gathers results into a
 * shared pool held by LuggagePoolManager. The whole pool is then sent as one JSON launch request.
 * Searches and launches go out through HTTPSendTask, and MyHandler, published in
 * GlobalVar.txlservicelaunchHandler, reacts to message 101 by redrawing the search list and to 102
 * by reporting the launch outcome. LuggageAdapter draws search rows whose add button depends on
 * launch records from TxlServiceTaskManager, while LuggagePoolAdapter draws the pool inside dialog
 * 34. After a launch is sent, a background countdown keeps that dialog's send button disabled
 * until it reaches zero.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlLuggageInfo;
import cn.com.galmetor.airport.info.WlLuggageLaunchInfo;
import cn.com.galmetor.airport.infomanage.LuggagePoolManager;
import cn.com.galmetor.airport.infomanage.TxlServiceSearchLugListManager;
import cn.com.galmetor.airport.infomanage.TxlServiceTaskManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class TxlServiceLaunchActivity extends SherlockActivity {

    /**
     * Touching any of these three fields opens the letter keyboard dialog (id 1), bound to the
     * touched field through temp_edit.
     */
    private EditText flightno_edit;
    private EditText boardnum_edit;
    private EditText bagid_edit;

    private ListView lugListView;
    /**
     * Rows shown by LuggageAdapter. It starts as an empty list, and displayLuggageList replaces it
     * with the search manager's list. The adapter reads this field on every call, so the new
     * reference takes effect on the next notifyDataSetChanged.
     */
    private ArrayList<WlLuggageInfo> lugList;
    private BaseAdapter lugAdapter;

    /**
     * Rows shown by LuggagePoolAdapter. It stays empty until dialog 34 is built and then points at
     * LuggagePoolManager's list, which the launch button also checks and serializes.
     */
    private ArrayList<WlLuggageInfo> luggagePoolList = new ArrayList<WlLuggageInfo>();

    private ImageButton bagid_but;
    private ImageButton lugsearch_but;
    private Button lugpool_but;
    private Button alladdin_but;

    private TextView noLuggageMetion;
    private EditText descript_content_nolug_Edit;
    private Button addLuggage_but;

    private LinearLayout noLuggageSearchLayout;

    /**
     * Flight and bag id captured when a search with a ten-character bag id returns nothing. The
     * manual add button builds its pool entry from these, not from the fields' current text, so
     * edits made before pressing add do not change the entry.
     */
    private String flightnoSave = "";
    private String bagCodeSave = "";
    /**
     * Created anew each time dialog 34 is built; the pool rows' delete buttons refresh it.
     */
    private BaseAdapter lugpoolAdapter;

    /**
     * The countdown thread that is currently allowed to run. timeCountRun stops once this field no
     * longer refers to its own thread, so clearing or replacing the field ends the old countdown
     * at its next check. The field is volatile so that the counting thread sees the UI thread's
     * write.
     */
    private volatile Thread timeCountThread = null;

    /**
     * Send button of the current pool dialog, kept so that message 107 can update its countdown
     * text and enabled state.
     */
    private Button pool_ok_but;

    /**
     * Flight number and header date of the last search. A new search with a different flight or
     * date empties the pool first, so entries gathered for one flight and date are dropped before
     * another is searched.
     */
    private String flightEditSave = "";

    private String flightExecuteSave = "";

    /**
     * Total-count label of the pool dialog, set when dialog 34 is built. The pool delete buttons
     * and message 102 write to it afterwards.
     */
    private TextView luggagepool_total_text;

    /**
     * The order matters. The handler is published first. launchLugInit must bind the views,
     * including the header date label, before setListener builds the listeners. listenerEvent
     * attaches them last; run earlier, it would attach listener fields that are still null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        this.setTheme(R.style.Theme_Sherlock);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_txlservicelaunch);

        GlobalVar.txlservicelaunchHandler = new MyHandler();

        initImageLoader(getApplicationContext());

        launchLugInit();
        setListener();
        listenerEvent();
    }

    /**
     * Clears the handler so GlobalVar no longer points at this finished activity. It then stops
     * the shared image loader and empties both of its caches.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        GlobalVar.txlservicelaunchHandler = null;

        ImageLoader.getInstance().stop();
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * Returns true without adding items, so the action bar carries only the title, the up arrow
     * and the custom date view.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * The up arrow finishes with the same slide-out animation that the back key uses in onKeyDown.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean bRet = false;

        switch (item.getItemId()) {
            case android.R.id.home:

                finish();

                super.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
                bRet = true;

                break;

            default:
                bRet = super.onOptionsItemSelected(item);
                break;
        }

        return bRet;
    }

    /**
     * Sets up the action bar with a white title and a custom view holding the execution date
     * label, then binds the form and list views. It empties the shared pool so the screen starts
     * with no leftover entries. The date label starts from the CURRENT_DATE dynamic argument and
     * is sent with each search.
     */
    private void launchLugInit() {

        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));

        // The span colours the whole title, from index 0 to its length.
        SpannableString msp = new SpannableString("发起挑行李");
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(msp);

        flightno_edit = (EditText) findViewById(R.id.flightno_edit);
        boardnum_edit = (EditText) findViewById(R.id.boardnum_edit);
        bagid_edit = (EditText) findViewById(R.id.bagid_edit);

        bagid_but = (ImageButton) findViewById(R.id.bagid_but);
        lugsearch_but = (ImageButton) findViewById(R.id.lugsearch_but);
        alladdin_but = (Button) findViewById(R.id.alladdin_but);
        lugpool_but = (Button) findViewById(R.id.lugpool_but);

        LuggagePoolManager.getInstance().clear();

        lugListView = (ListView) findViewById(R.id.searchlugListView);
        lugList = new ArrayList<WlLuggageInfo>();
        lugAdapter = new LuggageAdapter(this);
        lugListView.setAdapter(lugAdapter);

        noLuggageSearchLayout = (LinearLayout) findViewById(R.id.noLuggageSearchLayout);
        noLuggageMetion = (TextView) findViewById(R.id.noLuggageMetion);
        descript_content_nolug_Edit = (EditText) findViewById(R.id.descript_content_Edit);
        addLuggage_but = (Button) findViewById(R.id.addLuggage_but);

        // The custom bar view holds the date label; clicking the label opens the date picker set
        // up in setListener.
        View bulletinView = LayoutInflater.from(this).inflate(R.layout.txlluggagesearch_bar, null);
        this.getSupportActionBar().setCustomView(bulletinView);
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);

        currentDate_Txt = (TextView) bulletinView.findViewById(R.id.currentDate_Txt);

        currentDate_Txt.setText(DynamicConfig.getInstance().GetDynamicArg(
                "CURRENT_DATE"));

        LuggagePoolManager.getInstance().clear();
    }

    /**
     * Home and menu presses are consumed and do nothing, and back finishes with the slide
     * animation. Every other key returns false without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean bRet = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME: {
                bRet = true;
            }

            break;

            case KeyEvent.KEYCODE_BACK: {

                finish();

                super.overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);

                bRet = true;
            }

            break;

            case KeyEvent.KEYCODE_MENU: {
                bRet = true;
            }

            break;

            default:
                break;
        }
        return bRet;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Field that the letter keyboard types into; each touch listener sets it just before
     * showDialog(1).
     */
    private EditText temp_edit;

    private OnTouchListener flightno_edit_tl;

    /**
     * Only creates the listener objects and stores them in fields. Nothing is attached until
     * listenerEvent runs.
     */
    private void setListener() {
        // Returning false lets the touch carry on to the field after the keyboard is requested.
        // showDialog creates a dialog for an id only once until removeDialog is called. The
        // keyboard therefore stays bound to the field it was built with until its back key removes
        // it.
        flightno_edit_tl = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                temp_edit = flightno_edit;
                showDialog(1);
                return false;
            }
        };

        boardnum_edit_tl = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                temp_edit = boardnum_edit;
                showDialog(1);
                return false;
            }
        };

        bagid_edit_tl = new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                temp_edit = bagid_edit;
                showDialog(1);
                return false;
            }
        };

        // Opens the scanner with CLEAR_TOP and the SCANTYPE_READBAGID tag. The scanned code comes
        // back as a WHAT_SCANSUC message to MyHandler, which copies it into the bag id field only
        // when the tag matches.
        bagid_but_cl = new OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.setClass(TxlServiceLaunchActivity.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_READBAGID");
                startActivity(intent);
            }
        };
        // Adds each search result that is not already pooled, matching by getId. Unlike the
        // per-row button, this path does not consult launch records. The pool label is updated
        // only when the search list has entries, but the list is redrawn either way.
        alladdin_but_cl = new OnClickListener() {

            @Override
            public void onClick(View v) {

                ArrayList<WlLuggageInfo> _list = TxlServiceSearchLugListManager
                        .getInstance().getLuggageList();

                if (_list != null && _list.size() > 0) {
                    // 遍历行李
                    ListIterator<WlLuggageInfo> itr = _list.listIterator();
                    while (itr.hasNext()) {
                        WlLuggageInfo luggageTmp = itr.next();

                        // 判断行李是否在行李池
                        if (!LuggagePoolManager.getInstance().isContainBagId(
                                luggageTmp.getId())) {
                            LuggagePoolManager.getInstance().addLuggageList(luggageTmp);
                        }
                    }

                    // 更新“行李池”按钮
                    lugpool_but.setText("行李池("
                            + LuggagePoolManager.getInstance().getListSize() + ")");
                }

                // Redraws the search rows so that each newly pooled row switches to the 已加入行李池
                // label.
                lugAdapter.notifyDataSetChanged();
            }
        };

        // Opens the pool dialog, which onCreateDialog both builds and shows.
        lugpool_but_cl = new OnClickListener() {

            @Override
            public void onClick(View v) {

                showDialog(34);
            }
        };
        // Validates before searching. With a flight number, a boarding sequence or a bag id is
        // also required; without one, a bag id alone is enough. Any non-empty bag id must be
        // exactly ten characters. For example, a flight with an empty boarding field and a
        // five-character bag id stops at the 请输入10位行李编号 toast. An empty flight with an empty bag
        // id stops at 请输入航班号.
        lugsearch_but_cl = new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!"".equals(flightno_edit.getText().toString())) {

                    if (!"".equals(boardnum_edit.getText().toString())
                            || !"".equals(bagid_edit.getText().toString())) {
                        if (!"".equals(bagid_edit.getText().toString())) {
                            if (bagid_edit.getText().length() != 10) {
                                Toast.makeText(getApplicationContext(), "请输入10位行李编号",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "请输入航班号登机序号或行李编号",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else {
                    if (!"".equals(bagid_edit.getText().toString())) {
                        if (bagid_edit.getText().length() != 10) {
                            Toast.makeText(getApplicationContext(), "请输入10位行李编号",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "请输入航班号",
                                Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                // Compares with the previous search's flight and date. A change empties the pool
                // and resets the button label before the new values are saved below.
                if (!flightEditSave.equals(flightno_edit.getText().toString())
                        || !flightExecuteSave.equals(currentDate_Txt.getText().toString())) {
                    // 清空行李池
                    LuggagePoolManager.getInstance().clear();
                    lugpool_but.setText("行李池");
                }

                flightEditSave = flightno_edit.getText().toString();
                flightExecuteSave = currentDate_Txt.getText().toString();

                // Runs asynchronously, and this listener does not touch the list. The list is
                // redrawn by displayLuggageList when MyHandler receives message 101.
                HTTPSendTask sendTask = new HTTPSendTask(
                        MsgSendContent.getInstance().sendServiceTxlSearch(
                                flightno_edit.getText().toString(),
                                boardnum_edit.getText().toString(),
                                bagid_edit.getText().toString(),
                                currentDate_Txt.getText().toString()),
                        2, TxlServiceLaunchActivity.this);
                sendTask.execute();
            }
        };

        // Lets the user change the execution date shown in the header. The picker opens on today's
        // date, not on the label's current value.
        currentDate_Txt_cl = new OnClickListener() {

            @Override
            public void onClick(View v) {

                DatePickerDialog _dlg = new DatePickerDialog(TxlServiceLaunchActivity.this,

                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker view, int year,
                                                  int monthOfYear, int dayOfMonth) {

                                // DatePicker months are zero-based, so monthOfYear is incremented
                                // before formatting. Month index 0 becomes 01 and day 5 becomes
                                // 05, giving the yyyy-MM-dd form that the add button parses later.
                                String inputDateStr = String.format(
                                        "%04d" + "-" + "%02d" + "-" + "%02d", year,
                                        (++monthOfYear), dayOfMonth);

                                currentDate_Txt.setText(inputDateStr);
                            }
                        }, Calendar.getInstance().get(Calendar.YEAR), Calendar
                        .getInstance().get(Calendar.MONTH), Calendar
                        .getInstance().get(Calendar.DAY_OF_MONTH));

                // Consumes home, call, star, sym and menu while the picker is up; back and all
                // other keys keep their default behaviour.
                _dlg.setOnKeyListener(new OnKeyListener() {

                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode,
                                         KeyEvent event) {
                        boolean bRet = false;

                        switch (keyCode) {
                            case KeyEvent.KEYCODE_HOME:
                            case KeyEvent.KEYCODE_CALL:
                            case KeyEvent.KEYCODE_STAR:
                            case KeyEvent.KEYCODE_SYM:
                            case KeyEvent.KEYCODE_MENU: {
                                bRet = true;
                            }

                            break;

                            default:
                                break;
                        }

                        return bRet;
                    }
                });

                // Taps outside the picker do not close it.
                _dlg.setCanceledOnTouchOutside(false);
                _dlg.getWindow().setFlags(
                        Integer.MIN_VALUE,
                        Integer.MIN_VALUE);
                _dlg.show();
            }
        };

        // Manually pools the bag id that a search could not find. Flight and bag id come from
        // flightnoSave and bagCodeSave, and the date comes from the header label.
        addLuggage_but_cl = new OnClickListener() {

            @Override
            public void onClick(View v) {

                WlLuggageInfo luggageInfo = new WlLuggageInfo();
                luggageInfo.setFlightno(flightnoSave);
                luggageInfo.setBagid(bagCodeSave);

                SimpleDateFormat dateFormat = null;
                try {
                    dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    // The header text is parsed as yyyy-MM-dd. If parsing fails, the stack trace
                    // is printed and the entry is still added, without an execution date.
                    Date date = dateFormat.parse(currentDate_Txt
                            .getText().toString());
                    luggageInfo.setExcutedate(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                luggageInfo.setDescription(descript_content_nolug_Edit.getText().toString());

                // 行李加入行李池
                LuggagePoolManager.getInstance().addLuggageList(luggageInfo);


                // The label shows the pool size, for example 行李池(3) after a third entry.
                lugpool_but.setText("行李池("
                        + LuggagePoolManager.getInstance().getListSize() + ")");

                lugAdapter.notifyDataSetChanged();

                // Swaps the no-result panel back for the list and clears the description, the
                // prompt and the bag id, ready for the next miss.
                lugListView.setVisibility(View.VISIBLE);
                noLuggageSearchLayout.setVisibility(View.GONE);

                descript_content_nolug_Edit.setText("");
                noLuggageMetion.setText("");
                bagid_edit.setText("");
            }
        };
    }

    /**
     * Attaches the listeners made by setListener and must run after it, because those fields are
     * null until then.
     */
    private void listenerEvent() {
        flightno_edit.setOnTouchListener(flightno_edit_tl);
        boardnum_edit.setOnTouchListener(boardnum_edit_tl);
        bagid_edit.setOnTouchListener(bagid_edit_tl);

        bagid_but.setOnClickListener(bagid_but_cl);

        lugpool_but.setOnClickListener(lugpool_but_cl);

        alladdin_but.setOnClickListener(alladdin_but_cl);

        lugsearch_but.setOnClickListener(lugsearch_but_cl);

        currentDate_Txt.setOnClickListener(currentDate_Txt_cl);

        addLuggage_but.setOnClickListener(addLuggage_but_cl);
    }

    /**
     * Called for message 101. With results, it shows the search manager's list sorted by
     * SortList(37). With no results and a ten-character bag id, it shows the manual-add panel and
     * saves flight and bag id for addLuggage_but_cl. With no results otherwise, it shows the empty
     * list. For example, a boarding-sequence search with no bag id that finds nothing just shows
     * an empty list.
     */
    private void displayLuggageList() {

        lugList = TxlServiceSearchLugListManager.getInstance().getLuggageList();

        if (lugList != null && lugList.size() > 0) {

            lugListView.setVisibility(View.VISIBLE);
            noLuggageSearchLayout.setVisibility(View.GONE);

            Collections.sort(lugList, new SortList(37));
            lugAdapter.notifyDataSetChanged();

        } else {

            if (bagid_edit.getText().length() == 10) {

                lugListView.setVisibility(View.GONE);
                noLuggageSearchLayout.setVisibility(View.VISIBLE);

                flightnoSave = flightno_edit.getText().toString();
                bagCodeSave = bagid_edit.getText().toString();

                noLuggageMetion.setText("无行李编号查找结果，确认将行李（" + bagCodeSave + "）加入行李池吗？");
            } else {
                lugListView.setVisibility(View.VISIBLE);
                noLuggageSearchLayout.setVisibility(View.GONE);
            }

            lugAdapter.notifyDataSetChanged();
        }
    }

    private OnTouchListener boardnum_edit_tl;
    private OnTouchListener bagid_edit_tl;
    private OnClickListener bagid_but_cl;
    private OnClickListener lugpool_but_cl;
    private OnClickListener alladdin_but_cl;
    private OnClickListener lugsearch_but_cl;
    private TextView currentDate_Txt;
    private OnClickListener currentDate_Txt_cl;
    private OnClickListener addLuggage_but_cl;

    /**
     * Builds and shows dialog 1, the letter keyboard for temp_edit, or dialog 34, the luggage
     * pool. The activity keeps a created dialog per id until removeDialog, so each one is rebuilt
     * only after back, cancel or a successful launch removes it. The size follows the screen width
     * in three bands; at 1100 pixels or wider the window keeps its default size.
     */
    @Override
    protected Dialog onCreateDialog(final int id, Bundle args) {

        Dialog dialog = null;

        View dialogView;

        WindowManager.LayoutParams lp;

        // Final copy used by the key listener below, which removes this same dialog on back.
        final int _id = id;

        switch (id) {

            case 1: {
                // 字母键盘
                dialog = new Dialog(this, R.style.popDialog);
                lp = dialog.getWindow().getAttributes();

                dialogView = LayoutInflater.from(this).inflate(
                        R.layout.keyboard_abc_dlg, null);

                KeyBroadConfig.getInstance().keyBoardABCConfig(this, dialogView, temp_edit);

                dialog.setContentView(dialogView);

                Display displayabc = TxlServiceLaunchActivity.this.getWindowManager().getDefaultDisplay();

                // For example, a 720-pixel-wide screen falls in the second band and gets a 600 by
                // 1000 keyboard window.
                if (displayabc.getWidth() < 500) {

                    lp.width = 440;
                    lp.height = 700;
                } else if (displayabc.getWidth() < 800) {

                    lp.width = 600;
                    lp.height = 1000;
                } else if (displayabc.getWidth() < 1100) {

                    lp.width = 850;
                    lp.height = 1400;
                }
                dialog.getWindow().setAttributes(lp);
                break;
            }

            case 34: {
                dialog = new Dialog(this, R.style.popDialog);
                lp = dialog.getWindow().getAttributes();

                dialogView = LayoutInflater.from(this).inflate(
                        R.layout.luggagepool_dlg, null);

                TextView luggagepool_title_text = (TextView) dialogView
                        .findViewById(R.id.luggagepool_title_text);

                // Stored in a field because the pool delete buttons and message 102 update the
                // total after this method returns.
                luggagepool_total_text = (TextView) dialogView.findViewById(R.id.luggagepool_total_text);

                Button ok_but = (Button) dialogView.findViewById(R.id.ok_but);
                // Kept so that message 107 can drive this button's countdown.
                pool_ok_but = ok_but;

                Button cancel_but = (Button) dialogView
                        .findViewById(R.id.cancel_but);

                ListView lugpoolListView = (ListView) dialogView
                        .findViewById(R.id.lugpoolListView);
                lugpoolAdapter = new LuggagePoolAdapter(this);
                lugpoolListView.setAdapter(lugpoolAdapter);

                // The adapter reads luggagePoolList, so the field is pointed at the manager's list
                // before the first notify.
                luggagePoolList = LuggagePoolManager.getInstance().getLuggageList();

                if (luggagePoolList != null) {

                    // 排序
                    Collections.sort(luggagePoolList, new SortList(
                            37));

                    // Uses the same SortList(37) comparator as the search list.
                    lugpoolAdapter.notifyDataSetChanged();

                    // The title shows the first entry's flight number, with a count such as 3件. An
                    // empty pool shows 行李池 and 0件, and a null pool leaves the total label as
                    // inflated.
                    if (luggagePoolList.size() > 0) {
                        luggagepool_title_text.setText("行李池("
                                + luggagePoolList.get(0).getFlightno() + ")");
                        luggagepool_total_text.setText(luggagePoolList.size() + "件");
                    } else {
                        luggagepool_title_text.setText("行李池");
                        luggagepool_total_text.setText(luggagePoolList.size() + "件");
                    }

                } else {
                    luggagepool_title_text.setText("行李池");
                }

                // Refuses to send an empty pool. Otherwise it looks up each pooled bag id in
                // TxlServiceTaskManager's launch records. At the first bag with a record that has
                // neither a cancel time nor a find time, it shows 行李已发起成功！ and sends nothing. Only
                // when no bag is still open does it start the countdown and send the whole pool.
                ok_but.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (luggagePoolList == null
                                || luggagePoolList.size() == 0) {

                            Toast.makeText(getApplicationContext(),
                                    "请添加行李后，再发起", Toast.LENGTH_SHORT)
                                    .show();

                            return;
                        } else {

                            for (WlLuggageInfo wlLuggageInfoTmp : luggagePoolList) {

                                List<WlLuggageInfo> luggageInfoHasLaunchedList = TxlServiceTaskManager
                                        .getInstance().getLuggageInfoByBagId(wlLuggageInfoTmp.getBagid());

                                boolean isFlag = false;

                                for (WlLuggageInfo lug_each : luggageInfoHasLaunchedList) {

                                    // A record blocks the launch only when both its launch cancel
                                    // time and its find time are null; cancelled or found records
                                    // do not block it.
                                    if (lug_each != null
                                            && lug_each.getLaunchcanceltime() == null) {

                                        if (lug_each.getFindtime() == null) {
                                            isFlag = true;
                                            break;
                                        }
                                    }
                                }

                                if (isFlag) {
                                    Toast.makeText(getApplicationContext(),
                                            "行李已发起成功！", Toast.LENGTH_SHORT).show();

                                    return;
                                }
                            }

                            // 启动计时线程
                            timeCountThread = new Thread(timeCountRun);
                            // The countdown starts before the request is sent, so the button is
                            // disabled on the first tick whatever the reply. Any earlier countdown
                            // thread exits once this field is reassigned.
                            timeCountThread.start();

                            // Built from the pool exactly as it stands now; getLuggageLaunchJson
                            // takes the header fields from the first entry.
                            String luggageJson = getLuggageLaunchJson(luggagePoolList);

                            HTTPSendTask sendTask = new HTTPSendTask(
                                    MsgSendContent.getInstance().sendServiceTxlLaunch(luggageJson),
                                    1, TxlServiceLaunchActivity.this);
                            sendTask.execute();
                        }
                    }
                });

                // Clearing the field makes a running countdown stop at its next check. The dialog
                // is then removed, so the next open rebuilds it from the pool.
                cancel_but.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // 停止计时线程
                        if (timeCountThread != null) {
                            timeCountThread = null;
                        }

                        removeDialog(34);
                    }
                });

                dialog.setContentView(dialogView);

                Display displayAirayfilt = TxlServiceLaunchActivity.this.getWindowManager().getDefaultDisplay();

                if (displayAirayfilt.getWidth() < 500) {

                    lp.width = 440;
                    lp.height = 750;
                } else if (displayAirayfilt.getWidth() < 800) {

                    lp.width = 600;
                    lp.height = 950;
                } else if (displayAirayfilt.getWidth() < 1100) {

                    lp.width = 850;
                    lp.height = 1150;
                }
                dialog.getWindow().setAttributes(lp);
                break;
            }

        }
        // Applies to both dialogs. Back removes the dialog and then falls through to the shared
        // case, so it is consumed like home, call, star, sym and menu. Other keys are left
        // unhandled.
        dialog.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                boolean bRet = false;

                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        removeDialog(_id);
                    case KeyEvent.KEYCODE_HOME:
                    case KeyEvent.KEYCODE_CALL:
                    case KeyEvent.KEYCODE_STAR:
                    case KeyEvent.KEYCODE_SYM:
                    case KeyEvent.KEYCODE_MENU: {
                        bRet = true;
                    }

                    break;

                    default:
                        break;
                }

                return bRet;
            }
        });

        // Outside taps do not close either dialog. The dialog is shown here inside onCreateDialog
        // as well as returned.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setFlags(Integer.MIN_VALUE,
                Integer.MIN_VALUE);
        dialog.show();
        return dialog;
    }

    /**
     * Caches a row's views from txlservicelaunch_list, so getView looks them up only when it
     * inflates a new row.
     */
    public final class LuggageViewHolder {
        public ScrollTextView luggageNoText;
        public ScrollTextView passNameText;
        public ScrollTextView destination_Text;

        public EditText descript_content_Edit;

        public ScrollTextView descript_content_Txt;

        public Button addLugPool_but;
        private TextView addLugPool_txt;
    }

    /**
     * Caches a row's views from luggagepool_list in the same way, for LuggagePoolAdapter.
     */
    public final class LuggagePoolHolder {
        public ImageView luggage_small_img;
        public ScrollTextView luggageNoText;
        public ScrollTextView passNameText;
        public Button del_LugPool_but;
    }

    /**
     * Search result rows backed by the lugList field. getItemId always returns 0, so rows are told
     * apart only by position.
     */
    class LuggageAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public LuggageAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return lugList.size();
        }

        @Override
        public Object getItem(int position) {

            return lugList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Fills in bag id, passenger name and destination, then chooses the add control from pool
         * membership first and launch history second.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LuggageViewHolder holder;
            if (convertView == null) {
                holder = new LuggageViewHolder();
                convertView = mInflater.inflate(R.layout.txlservicelaunch_list, null);

                holder.luggageNoText = (ScrollTextView) convertView
                        .findViewById(R.id.luggageNoText);
                holder.passNameText = (ScrollTextView) convertView
                        .findViewById(R.id.passNameText);
                holder.destination_Text = (ScrollTextView) convertView
                        .findViewById(R.id.destination_Text);

                holder.descript_content_Edit = (EditText) convertView
                        .findViewById(R.id.descript_content_Edit);

                holder.descript_content_Txt = (ScrollTextView) convertView
                        .findViewById(R.id.descript_content_Txt);

                holder.addLugPool_but = (Button) convertView
                        .findViewById(R.id.addLugPool_but);
                holder.addLugPool_txt = (TextView) convertView
                        .findViewById(R.id.addLugPool_txt);

                convertView.setTag(holder);
            } else {
                holder = (LuggageViewHolder) convertView.getTag();
            }

            if (position < lugList.size()) {

                final WlLuggageInfo luggageInfo = lugList.get(position);

                holder.luggageNoText.setText(luggageInfo.getBagid());

                // Falls back to the English name when the Chinese name is null or empty.
                String nameShow = luggageInfo.getPsrchnname();

                if (luggageInfo.getPsrchnname() == null
                        || luggageInfo.getPsrchnname().equals("")) {

                    nameShow = luggageInfo.getPsrengname();
                }
                holder.passNameText.setText(nameShow);
                holder.destination_Text.setText(luggageInfo.getDestination());

                // Pool membership takes priority over launch history: a pooled row shows only the
                // 已加入行李池 label.
                if (LuggagePoolManager.getInstance().isContainBagId(luggageInfo.getId())) {

                    holder.addLugPool_but.setVisibility(View.GONE);
                    holder.addLugPool_txt.setVisibility(View.VISIBLE);
                    holder.addLugPool_txt.setText("已加入行李池");
                } else {
                    // Preset so that the open-record case below can show 已发起挑行李 without setting
                    // the text again.
                    holder.addLugPool_txt.setText("已发起挑行李");

                    boolean isFlag1 = false;
                    boolean isFlag2 = false;
                    boolean isFlag3 = false;

                    List<WlLuggageInfo> luggageInfoHasLaunchedList = TxlServiceTaskManager
                            .getInstance().getLuggageInfoByBagId(luggageInfo.getBagid());

                    if (luggageInfoHasLaunchedList != null
                            && luggageInfoHasLaunchedList.size() != 0) {

                        // 遍历行李
                        for (WlLuggageInfo lug_each : luggageInfoHasLaunchedList) {

                            // Each record sets one flag: open (no cancel time, no find time),
                            // found (find time, no cancel time), or otherwise cancelled. A bag can
                            // have several records, and the checks below rank them open, then
                            // found, then cancelled. A bag with one cancelled record and one open
                            // record therefore shows as launched.
                            if (lug_each.getLaunchcanceltime() == null
                                    && lug_each.getFindtime() == null) {
                                isFlag1 = true;
                            } else if (lug_each.getLaunchcanceltime() == null
                                    && lug_each.getFindtime() != null) {
                                // 已发起已找到
                                isFlag2 = true;
                            } else {
                                // 已发起已取消
                                isFlag3 = true;
                            }
                        }

                        // An open launch hides the button and shows only the preset label.
                        if (isFlag1) {

                            // 已发起未取消
                            holder.addLugPool_but.setVisibility(View.GONE);
                            holder.addLugPool_txt.setVisibility(View.VISIBLE);

                        } else if (isFlag2) {
                            // 已挑出
                            holder.addLugPool_but.setText("加入行李池(已挑出)");
                            // A found bag can be pooled again, so the button stays available,
                            // marked (已挑出).
                            holder.addLugPool_but.setVisibility(View.VISIBLE);
                            holder.addLugPool_txt.setVisibility(View.GONE);

                        } else if (isFlag3) {
                            // 已发起已取消
                            holder.addLugPool_but.setText("加入行李池");
                            holder.addLugPool_but.setVisibility(View.VISIBLE);
                            holder.addLugPool_txt.setVisibility(View.GONE);
                        }
                    } else {
                        // 未发起
                        holder.addLugPool_but.setText("加入行李池");
                        // No launch records at all: the plain add button.
                        holder.addLugPool_but.setVisibility(View.VISIBLE);
                        holder.addLugPool_txt.setVisibility(View.GONE);
                    }
                }

                // Every bind replaces the listener, so a recycled row adds the item it currently
                // shows. The refresh then redraws that row as pooled.
                holder.addLugPool_but.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // 行李加入行李池
                        LuggagePoolManager.getInstance().addLuggageList(luggageInfo);

                        lugpool_but.setText("行李池("
                                + LuggagePoolManager.getInstance()
                                .getListSize() + ")");

                        lugAdapter.notifyDataSetChanged();
                    }
                });
            }

            return convertView;
        }

    }

    /**
     * Pool rows backed by luggagePoolList. Each row's thumbnail goes through the shared
     * ImageLoader with rounded corners of radius 20, memory and disk caching, and stub, empty and
     * error placeholders.
     */
    class LuggagePoolAdapter extends BaseAdapter {

        private ImageLoadingListener animateFirstListener;
        private LayoutInflater mInflater;
        private DisplayImageOptions options;

        public LuggagePoolAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
            animateFirstListener = new AnimateFirstDisplayListener();

            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.ic_stub)
                    .showImageForEmptyUri(R.drawable.ic_empty)
                    .showImageOnFail(R.drawable.ic_error).cacheInMemory(true)
                    .cacheOnDisk(true).considerExifParams(true)
                    .displayer(new RoundedBitmapDisplayer(20)).build();
        }

        @Override
        public int getCount() {
            return luggagePoolList.size();
        }

        @Override
        public Object getItem(int position) {

            return luggagePoolList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LuggagePoolHolder holder;

            if (convertView == null) {
                holder = new LuggagePoolHolder();
                convertView = mInflater.inflate(R.layout.luggagepool_list, null);

                holder.luggage_small_img = (ImageView) convertView
                        .findViewById(R.id.luggage_small_img);
                holder.luggageNoText = (ScrollTextView) convertView
                        .findViewById(R.id.luggageNoText);
                holder.passNameText = (ScrollTextView) convertView
                        .findViewById(R.id.passNameText);

                holder.del_LugPool_but = (Button) convertView.findViewById(R.id.del_LugPool_but);

                convertView.setTag(holder);
            } else {
                holder = (LuggagePoolHolder) convertView.getTag();
            }

            if (position < luggagePoolList.size()) {
                final WlLuggageInfo luggageInfo = luggagePoolList.get(position);

                // Hands the thumbnail URL to the loader; animateFirstListener fades the image in
                // only the first time that URL finishes loading.
                ImageLoader.getInstance().displayImage(luggageInfo.getBagthumbnail(),
                        holder.luggage_small_img, options, animateFirstListener);

                // Tapping the thumbnail opens the full picture from getBagoriginpic in
                // StandardImageProgrammatic.
                holder.luggage_small_img.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(TxlServiceLaunchActivity.this, StandardImageProgrammatic.class);
                        intent.putExtra("IMAGEURL", luggageInfo.getBagoriginpic());
                        startActivity(intent);
                    }
                });

                holder.luggageNoText.setText(luggageInfo.getBagid());

                String nameShow = luggageInfo.getPsrchnname();

                if (luggageInfo.getPsrchnname() == null
                        || luggageInfo.getPsrchnname().equals("")) {

                    nameShow = luggageInfo.getPsrengname();
                }
                holder.passNameText.setText(nameShow);

                // Removes the entry by getId. It then resets the main pool label (plain 行李池 at
                // zero) and the dialog total, and refreshes both lists so the matching search row
                // gets its add button back.
                holder.del_LugPool_but.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        LuggagePoolManager.getInstance().deleteLuggageByBagId(luggageInfo.getId());

                        if (LuggagePoolManager.getInstance().getListSize() == 0) {
                            lugpool_but.setText("行李池");
                        } else {
                            lugpool_but
                                    .setText("行李池("
                                            + LuggagePoolManager.getInstance()
                                            .getListSize() + ")");
                        }
                        luggagepool_total_text.setText(LuggagePoolManager.getInstance()
                                .getListSize()+"件");

                        lugpoolAdapter.notifyDataSetChanged();

                        lugAdapter.notifyDataSetChanged();
                    }
                });
            }

            return convertView;
        }
    }

    /**
     * displayedImages is static and shared by every listener instance, so a URL fades in once per
     * process rather than once per adapter. A synchronized list wraps it.
     */
    private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

        static final List<String> displayedImages = Collections
                .synchronizedList(new LinkedList<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            if (loadedImage != null) {
                ImageView imageView = (ImageView) view;
                boolean isFirstDisplay = !displayedImages.contains(imageUri);
                if (isFirstDisplay) {
                    // Fades the freshly loaded bitmap in over 500 ms.
                    FadeInBitmapDisplayer.animate(imageView, 500);
                    displayedImages.add(imageUri);
                }
            }
        }
    }

    /**
     * Counts down from 16, one step per second, and posts each new value as message 107 under
     * COUNTBUNDLE, so the handler sees 15, 14 and so on down to 0 over about 16 seconds. Before
     * each tick it checks timeCountThread and returns once another thread or null has taken its
     * place. An interrupted sleep is printed, and the tick still happens.
     */
    private Runnable timeCountRun = new Runnable() {

        public void run() {
            int count = 16;

            try {
                do {
                    if (timeCountThread != Thread.currentThread()) {
                        return;
                    }

                    try {
                        Thread.sleep(1000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    count--;

                    Message msg = Message.obtain();
                    Bundle countBundle = new Bundle();
                    countBundle.putInt("COUNTBUNDLE", count);
                    msg.setData(countBundle);
                    msg.what = 107;
                    // Posts through the GlobalVar field. If onDestroy has already cleared it, this
                    // call throws and the outer catch ends the countdown.
                    GlobalVar.txlservicelaunchHandler.sendMessage(msg);

                } while (count != 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Wraps the list in a WlLuggageLaunchInfo and serializes it with Gson. Flight, estimate time,
     * execution date and lug ways are copied from the first entry only, and the whole list is
     * nested. Returns null for a null or empty list; the launch button never passes one, because
     * it rejects empty pools first.
     */
    private String getLuggageLaunchJson(ArrayList<WlLuggageInfo> luggageList) {
        String json = null;
        if (luggageList != null && luggageList.size() > 0) {
            WlLuggageInfo luggageInfo = luggageList.get(0);

            WlLuggageLaunchInfo wlLuggageLaunchInfo = new WlLuggageLaunchInfo();
            wlLuggageLaunchInfo.setFlightno(luggageInfo.getFlightno());
            wlLuggageLaunchInfo.setEstimatetime(luggageInfo.getEstimatetime());
            wlLuggageLaunchInfo.setExcutedate(luggageInfo.getExcutedate());
            wlLuggageLaunchInfo.setLugways(luggageInfo.getLugways());

            wlLuggageLaunchInfo.setLuggagelist(luggageList);

            Gson gson = new Gson();
            json = gson.toJson(wlLuggageLaunchInfo);
        }

        return json;
    }

    /**
     * Configures the process-wide ImageLoader singleton. It sets loader thread priority 3, keeps
     * one cached size per image in memory, names disk files by MD5 with a 50 MB cap, and processes
     * the newest request first.
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                context);

        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 Mb
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.writeDebugLogs(); // Remove for release app

        ImageLoader.getInstance().init(config.build());
    }

    /**
     * Created in onCreate on the main thread, so it runs there. It dispatches on msg.what: 20
     * finishes, WHAT_SCANSUC fills the bag id from a scan, 101 redraws the search list, 102
     * reports the launch result and 107 updates the countdown.
     */
    class MyHandler extends Handler {
        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 20) {

                finish();
            } else if (msg.what == GlobalVar.WHAT_SCANSUC) {

                Bundle data = msg.getData();

                String scanType = data.getString("SCANTYPE_TITLE");

                if ("SCANTYPE_READBAGID".equals(scanType)) {

                    String scanContent = data.getString("SCAN_CONTENT");

                    bagid_edit.setText(scanContent);
                }
            } else if (msg.what == 101) {
                // 刷新行李列表
                displayLuggageList();

            } else if (msg.what == 102) {

                // A non-empty LUGGAGENO is shown in a failure toast, and the pool and dialog are
                // left as they are. A null or empty value takes the success path.
                String lugNoImcomplete = msg.getData().getString("LUGGAGENO");

                if (lugNoImcomplete != null && lugNoImcomplete.length() > 0) {

                    Toast.makeText(
                            getApplicationContext(),
                            "发起失败！编号" + lugNoImcomplete
                                    + "行李正在执行!",
                            Toast.LENGTH_LONG).show();
                } else {

                    // 清空行李池
                    LuggagePoolManager.getInstance().clear();

                    // Resets the pool button and the dialog total from the manager's size after
                    // clearing.
                    if (LuggagePoolManager.getInstance().getListSize() == 0) {
                        lugpool_but.setText("行李池");
                    } else {
                        lugpool_but
                                .setText("行李池("
                                        + LuggagePoolManager.getInstance()
                                        .getListSize() + ")");
                    }
                    luggagepool_total_text.setText(LuggagePoolManager.getInstance()
                            .getListSize()+"件");

                    Toast.makeText(getApplicationContext(), "挑行李，发起成功!",
                            Toast.LENGTH_SHORT).show();

                    // After a success it sends the work task query and removes the pool dialog, so
                    // reopening it rebuilds from the now empty pool.
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance().sendServiceTxlWorkTaskQuery(),
                            1, TxlServiceLaunchActivity.this);
                    sendTask.execute();

                    removeDialog(34);
                }
            } else if (msg.what == 107) {

                // For example, count 15 shows 发起(15s) and disables the button; count 0 re-enables
                // it and sets the text back to 发起.
                int count = msg.getData().getInt("COUNTBUNDLE");

                pool_ok_but.setText("发起(" + count + "s)");

                if (count == 0) {
                    pool_ok_but.setEnabled(true);
                    pool_ok_but.setText("发起");
                } else {
                    pool_ok_but.setEnabled(false);
                }
            }
        }
    }
}
