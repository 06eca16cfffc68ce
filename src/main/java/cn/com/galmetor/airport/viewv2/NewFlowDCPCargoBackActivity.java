/*
 * Shows one flight's carried-back cargo as an expandable list grouped by trailer key, and lets the
 * driver select cargo and send handover, start or receive requests. Each tab, refresh or action
 * builds an HTTPSendTask from MsgSendContent for flightIdStr. The handler registered in GlobalVar
 * redraws from NewDFlightCargoBackMapManager on message 164, and on 165 it re-runs the query for
 * the current tab. concern_cargoprogressstate picks the query, the button label and how rows are
 * drawn. readyToStartCargoIdSet and readyToStartCargoParentKeySet hold the selection that the
 * adapter draws and the action button sends.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlNewDCargoBackTrailerKey;
import cn.com.galmetor.airport.info.WlNewDFlightCargoBack;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.infomanage.NewDFlightCargoBackMapManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 新流程货邮运回交接明细界面
 * 
 */
public class NewFlowDCPCargoBackActivity extends SherlockActivity {
    /**
     * Taken from the "FLOWNAME" intent extra and used only as the first part of the action bar
     * title.
     */
    private String flowNameStr;
    /**
     * Taken from the "FLIGHTID" intent extra and passed unchanged to every query and action
     * request, so all requests from this screen are for one flight.
     */
    private String flightIdStr;
    /**
     * "A" or "D" from the "ISOFFIN" intent extra; it only chooses the direction word in the title.
     */
    private String isOffInStr;
    /**
     * Reads wlNewCargoTrailerKeyList straight from the field on every call, so replacing that
     * field and calling notifyDataSetChanged is enough to change what the list shows.
     */
    private BaseExpandableListAdapter wlNewCargoTrailerKeyAdapter;
    /**
     * Group rows of the list, one WlNewDCargoBackTrailerKey per trailer key, each with its own
     * list of cargo children. It is reassigned from the manager on each display.
     */
    List<WlNewDCargoBackTrailerKey> wlNewCargoTrailerKeyList;

    /**
     * Its label and meaning depend on the tab: "全选" (select all) in states 0 to 2, "仅看本人的数据" (only
     * my data) in state 3.
     */
    private CheckBox selectAll_cboxbut;
    private RadioGroup concern_cargoprogress_select;
    private RadioButton waitHand_but;
    private RadioButton waitStart_but;
    private RadioButton waitRecive_but;
    private RadioButton other_but;
    /**
     * Only visible in states 0 to 2. Its click sends the selected ids with the request that
     * matches the current state.
     */
    private Button handover_but;
    private Button refresh_but;
    private ExpandableListView cargoListView;
    // 标识关注(待交接、待开始、待接单、其他)的货物
    private int concern_cargoprogressstate = 0;

    /**
     * One-shot flag: when true, the next successful display expands every group and clears it. Tab
     * changes and the state-3 checkbox set it back to true, so a newly loaded list opens fully
     * expanded, while a refresh keeps the groups the user collapsed.
     */
    private boolean isExpanded = true;

    // 当前选中的货物id集合
    private Set<Long> readyToStartCargoIdSet = new HashSet<Long>();
    // 当前选中的分组键值(板车号)集合
    private Set<String> readyToStartCargoParentKeySet = new HashSet<String>();
    // 被选中的子项(货物)
    private WlNewDFlightCargoBack wlNewDFlightCargoBackToUpdate = new WlNewDFlightCargoBack();

    /**
     * Sets up the activity in a fixed order: theme, layout, handler registration, intent extras,
     * views, listener objects, listener binding, and then a first draw from whatever the manager
     * already holds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView; otherwise the
        // Sherlock action bar calls in init would run against the wrong theme.
        setTheme(R.style.Theme_Sherlock);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newflowcargo_handoverlist);
        // 交接操作上传任务返回handler实例化
        GlobalVar.newFlowDCPCargoHandoverHandler = new MyHandler();
        // Missing extras come back as null. The title would then contain the text "null", and
        // requests would carry a null flight id.
        flowNameStr = getIntent().getStringExtra("FLOWNAME");
        flightIdStr = getIntent().getStringExtra("FLIGHTID");
        isOffInStr = getIntent().getStringExtra("ISOFFIN");

        // setListener only creates listener objects and listenerEvent attaches them, so the fields
        // that listenerEvent reads are filled first. init must run before both because they use
        // the views it looks up.
        init();
        setListener();
        listenerEvent();
        // Draws the list with concern_cargoprogressstate still 0. No query is sent here, so only
        // data the manager already holds is shown until a tab, refresh or handler message triggers
        // a load.
        displayDFlightCargoBackList();
    }

    /**
     * Returns true without adding any items, so the action bar has no overflow menu entries. Only
     * the Up/Home item handled below can be selected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * 界面被销毁的时候要做的操作
     */
    @Override
    protected void onDestroy() {
        // Clears the global handler reference after the activity is destroyed, so that field no
        // longer points at this activity's MyHandler.
        super.onDestroy();
        // 交接操作上传任务返回handler置空处理
        GlobalVar.newFlowDCPCargoHandoverHandler = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up/Home finishes with the same hold and slide-right animation pair that the Back key
        // uses in onKeyDown, so both exits look the same.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.activity_hold,
                        R.anim.activity_slide_left_to_right);

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * 初始化操作
     */
    private void init() {
        // 设置actionbar
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // Shows the Up arrow whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(
                getResources().getDrawable(R.drawable.top_drawable_bar));

        // The flight number comes from the FlightDetailManager singleton, not from the intent, so
        // it reflects whichever flight that manager currently holds.
        String flightNoTitle = FlightDetailManager.getInstance()
                .getFlightDetailInfo().getFlightno();
        // "进港" is the default, so any value other than "D", including null, gives the arrival
        // label. For example "D" with flight number "1234" builds flowNameStr + " 出港1234", with no
        // space before the number.
        String isOffInCn = "进港";
        if ("A".equals(isOffInStr)) {
            isOffInCn = "进港";
        } else if ("D".equals(isOffInStr)) {
            isOffInCn = "出港";
        }

        // 设置actionbar标题颜色
        SpannableString msp = new SpannableString(flowNameStr + " " + isOffInCn
                + flightNoTitle);
        // A single white foreground span covers the whole title, from 0 to its length, so the text
        // stays readable on the top_drawable_bar background.
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0,
                msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(msp);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // These lookups must succeed before setListener and listenerEvent run, because the
        // listeners and displayDFlightCargoBackList use these fields directly.
        selectAll_cboxbut = (CheckBox) findViewById(R.id.selectall_cboxbut);
        concern_cargoprogress_select = (RadioGroup) findViewById(R.id.concern_cargoprogress_select);
        waitHand_but = (RadioButton) findViewById(R.id.waitHand_but);
        waitStart_but = (RadioButton) findViewById(R.id.waitStart_but);
        waitRecive_but = (RadioButton) findViewById(R.id.waitRecive_but);
        other_but = (RadioButton) findViewById(R.id.other_but);
        handover_but = (Button) findViewById(R.id.handover_but);
        refresh_but = (Button) findViewById(R.id.refresh_but);
        // Starts with an empty list before the adapter is attached, so getGroupCount returns 0
        // instead of touching a null field when the list first lays out.
        wlNewCargoTrailerKeyList = new ArrayList<WlNewDCargoBackTrailerKey>();
        cargoListView = (ExpandableListView) findViewById(R.id.cargoList);
        // One adapter instance serves the activity's lifetime. Later loads only swap
        // wlNewCargoTrailerKeyList and call notifyDataSetChanged.
        wlNewCargoTrailerKeyAdapter = new CargoAdapter(this);
        cargoListView.setAdapter(wlNewCargoTrailerKeyAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Menu and Home presses are consumed and do nothing. Back finishes with the slide
        // animation. Any other key returns false, so it is reported as unhandled and
        // super.onKeyDown is never called.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                return true;
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.activity_hold,
                        R.anim.activity_slide_left_to_right);

                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return false;
    }

    /**
     * Built in setListener and attached in listenerEvent. Attaching them before setListener runs
     * would register null listeners.
     */
    private OnClickListener selectAll_cboxbut_cl;
    private RadioGroup.OnCheckedChangeListener concern_cargoprogress_select_Listener;
    private OnClickListener handover_but_cl;
    private OnClickListener refresh_but_cl;

    /**
     * 界面显示货物列表
     */
    private void displayDFlightCargoBackList() {
        // Reloads the list from the manager singleton and then applies the tab's selection rule.
        // The steps after this line run only when the manager returned a non-null list.
        wlNewCargoTrailerKeyList = NewDFlightCargoBackMapManager.getInstance()
                .getCargoMapDisplay();
        if (wlNewCargoTrailerKeyList != null) {
            // In state 3 ("other"), a checked box means "only my data". Each cargo whose driver
            // staff id differs from this device's configured staff id is removed, and so is any
            // group left empty. The removal goes through the iterators, so it changes the list the
            // manager returned rather than a filtered copy.
            if (concern_cargoprogressstate == 3) {
                if (selectAll_cboxbut.isChecked()) {
                    for (Iterator<WlNewDCargoBackTrailerKey> itorPar = wlNewCargoTrailerKeyList
                            .iterator(); itorPar.hasNext();) {
                        WlNewDCargoBackTrailerKey parentElem = itorPar.next();
                        List<WlNewDFlightCargoBack> list = parentElem
                                .getWlNewDFlightCargoBackList();
                        if (list != null) {
                            for (Iterator<WlNewDFlightCargoBack> itor = list
                                    .iterator(); itor.hasNext();) {
                                WlNewDFlightCargoBack wlNewDFlightCargoBack = itor
                                        .next();
                                // CFG_STAFFID is parsed with Long.valueOf on every comparison, so
                                // the configured value must be a decimal long. equals against
                                // getDriverStaffId is false when the cargo has no driver id, so
                                // such cargo is removed as well.
                                if (!Long.valueOf(
                                        DynamicConfig.getInstance()
                                                .GetDynamicArg(
                                                        "CFG_STAFFID"))
                                        .equals(wlNewDFlightCargoBack
                                                .getDriverStaffId())) {
                                    // Iterator.remove is used because removing from the list
                                    // inside a for-each would throw
                                    // ConcurrentModificationException.
                                    itor.remove();
                                }
                            }
                            // Drops a trailer group once all its cargo has been filtered out, so
                            // no empty group headers show. For example, a group whose two items
                            // both belong to other drivers disappears.
                            if (list == null || list.size() == 0) {
                                itorPar.remove();
                            }
                        }
                    }
                }
            } else {
                // In states 0 to 2, each load preselects every displayed cargo. The id set is
                // cleared and refilled with all child ids, and every group key is added, so the
                // action button sends everything unless the user unticks items.
                int parentPos = 0;
                readyToStartCargoIdSet.clear();
                for (WlNewDCargoBackTrailerKey parentElem : wlNewCargoTrailerKeyList) {
                    List<WlNewDFlightCargoBack> list = parentElem
                            .getWlNewDFlightCargoBackList();
                    if (list != null) {
                        for (WlNewDFlightCargoBack childElem : list) {
                            readyToStartCargoIdSet.add(childElem.getId());
                        }
                    }

                    // The key set is not cleared first, so keys from earlier loads stay in it. A
                    // group that reappears later is drawn as checked.
                    readyToStartCargoParentKeySet.add(parentElem.getKey());
                    parentPos = parentPos + 1;
                }
            }

            // Redraws with the new list and selection. It must come before the expand loop so that
            // getGroupCount reflects the new data.
            wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();

            // Expands each group by index once after a load that follows a tab change, then clears
            // the flag. For example, with three trailer groups, indexes 0, 1 and 2 are expanded.
            if (isExpanded) {
                // 展开所有组
                for (int i = 0; i < wlNewCargoTrailerKeyAdapter.getGroupCount(); i++) {
                    cargoListView.expandGroup(i);
                }
                isExpanded = false;
            }
        }
    }

    /**
     * 设置监听器
     */
    private void setListener() {
        // The select-all checkbox. In state 3 it toggles the "only my data" filter; in states 0 to
        // 2 it selects or clears every cargo and group.
        selectAll_cboxbut_cl = new OnClickListener() {
            public void onClick(View v) {
                // Toggling the filter sends a fresh "other cargo" query instead of filtering
                // locally. The filter is applied in displayDFlightCargoBackList, which runs when
                // the handler gets message 164, so unticking brings back the cargo that was
                // removed earlier.
                if (concern_cargoprogressstate == 3) {
                    isExpanded = true;
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance()
                                    .sendNewBackOffcargoOtherCargosQuery(
                                            flightIdStr),
                            1,
                            NewFlowDCPCargoBackActivity.this);
                    sendTask.execute();
                } else {
                    // Adds every cargo id and group key from the manager's current list. Existing
                    // entries are kept, and the sets ignore duplicates.
                    if (selectAll_cboxbut.isChecked()) {
                        wlNewCargoTrailerKeyList = NewDFlightCargoBackMapManager
                                .getInstance().getCargoMapDisplay();
                        if (wlNewCargoTrailerKeyList != null) {
                            int parentPos = 0;
                            for (WlNewDCargoBackTrailerKey parentElem : wlNewCargoTrailerKeyList) {
                                List<WlNewDFlightCargoBack> list = parentElem
                                        .getWlNewDFlightCargoBackList();
                                if (list != null) {
                                    for (WlNewDFlightCargoBack childElem : list) {
                                        readyToStartCargoIdSet.add(childElem
                                                .getId());
                                    }
                                }
                                readyToStartCargoParentKeySet.add(parentElem
                                        .getKey());
                                parentPos = parentPos + 1;
                            }
                        }
                    } else {
                        // Unticking clears both sets. Every row and group then draws unchecked
                        // after the notify below, and the action button will show its "please
                        // select" toast.
                        readyToStartCargoParentKeySet.clear();
                        readyToStartCargoIdSet.clear();
                    }
                }
                // Runs for every branch, so the checkmarks update at once even though the state-3
                // branch only starts a new query.
                wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
            }
        };

        // Switching tabs resets the selection, restores expand-all, ticks the checkbox, sets the
        // state with its button label, and requests that tab's cargo from the server.
        concern_cargoprogress_select_Listener = new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Set so that the list from the new query opens fully expanded.
                isExpanded = true;
                // The old tab's selected ids are dropped so they cannot be sent with the new tab's
                // action. The group key set is not cleared here.
                readyToStartCargoIdSet.clear();

                // setChecked does not fire the checkbox's OnClickListener, so this only sets the
                // visual state. In state 3 it makes "only my data" the default filter for the next
                // display.
                selectAll_cboxbut.setChecked(true);

                // State mapping: 0 is "待交接" with the in-progress query and the "交接" button; 1 is
                // "待开始" with the not-started query and the "开始" button; 2 is "待接单" with the
                // not-received query and the "接单" button; 3 is "其他" with the other-cargo query and
                // no action button.
                if (checkedId == waitHand_but.getId()) {
                    concern_cargoprogressstate = 0;
                    handover_but.setText("交接");
                    handover_but.setVisibility(View.VISIBLE);
                    selectAll_cboxbut.setText("全选");
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance()
                                    .sendNewBackOffcargoDriverInProgressCargosQuery(
                                            flightIdStr),
                            1,
                            NewFlowDCPCargoBackActivity.this);
                    sendTask.execute();
                } else if (checkedId == waitStart_but.getId()) {
                    concern_cargoprogressstate = 1;
                    handover_but.setText("开始");
                    handover_but.setVisibility(View.VISIBLE);
                    selectAll_cboxbut.setText("全选");
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance()
                                    .sendNewBackOffcargoDriverNotStartCargosQuery(
                                            flightIdStr),
                            1,
                            NewFlowDCPCargoBackActivity.this);
                    sendTask.execute();
                } else if (checkedId == waitRecive_but.getId()) {
                    concern_cargoprogressstate = 2;
                    handover_but.setText("接单");
                    handover_but.setVisibility(View.VISIBLE);
                    selectAll_cboxbut.setText("全选");
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance()
                                    .sendNewBackOffcargoDriverNoReceivedCargosQuery(
                                            flightIdStr),
                            1,
                            NewFlowDCPCargoBackActivity.this);
                    sendTask.execute();
                } else if (checkedId == other_but.getId()) {
                    // The "other" tab only views cargo. Rows get progress colours and cannot be
                    // ticked, and group checkboxes are hidden by the adapter.
                    concern_cargoprogressstate = 3;
                    selectAll_cboxbut.setText("仅看本人的数据");
                    // GONE rather than INVISIBLE, so the button takes up no layout space. Because
                    // state 3 has no branch in handover_but_cl, no action can be sent from this
                    // tab.
                    handover_but.setVisibility(View.GONE);
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance()
                                    .sendNewBackOffcargoOtherCargosQuery(
                                            flightIdStr),
                            1,
                            NewFlowDCPCargoBackActivity.this);
                    sendTask.execute();
                }
            }
        };

        // Sends the selected cargo ids with the action that matches the current state. State 3 has
        // no branch, which matches the button being hidden there.
        handover_but_cl = new OnClickListener() {
            public void onClick(View v) {
                if (concern_cargoprogressstate == 0) {
                    // An empty selection only shows a short toast, and no request is sent.
                    if (readyToStartCargoIdSet == null
                            || readyToStartCargoIdSet.size() == 0) {
                        Toast.makeText(getApplicationContext(), "请选择要交接的货物",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // The id set is turned into a JSON array through Gson with a Set<Long>
                        // TypeToken. For example, ids 101 and 205 become "[101,205]", in HashSet
                        // order, which is not fixed.
                        Type listType = new TypeToken<Set<Long>>() {
                        }.getType();
                        Gson gson = new Gson();
                        String haveInputCodeStr = gson.toJson(
                                readyToStartCargoIdSet, listType);
                        // The result is expected as message 165 on the global handler, which
                        // re-queries the current tab so the list reflects the new status.
                        HTTPSendTask sendTask = new HTTPSendTask(
                                MsgSendContent.getInstance()
                                        .sendNewBackOffcargoDriverHandover(
                                                flightIdStr, haveInputCodeStr),
                                1,
                                NewFlowDCPCargoBackActivity.this);
                        sendTask.execute();
                    }
                } else if (concern_cargoprogressstate == 1) {
                    if (readyToStartCargoIdSet == null
                            || readyToStartCargoIdSet.size() == 0) {
                        Toast.makeText(getApplicationContext(), "请选择要开始的货物",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Type listType = new TypeToken<Set<Long>>() {
                        }.getType();
                        Gson gson = new Gson();
                        String haveInputCodeStr = gson.toJson(
                                readyToStartCargoIdSet, listType);
                        // Same flow as the handover branch, but it builds the driver-start request
                        // from the selected ids.
                        HTTPSendTask sendTask = new HTTPSendTask(
                                MsgSendContent.getInstance()
                                        .sendNewBackOffcargoDriverStart(
                                                flightIdStr, haveInputCodeStr),
                                1,
                                NewFlowDCPCargoBackActivity.this);
                        sendTask.execute();
                    }
                } else if (concern_cargoprogressstate == 2) {
                    if (readyToStartCargoIdSet == null
                            || readyToStartCargoIdSet.size() == 0) {
                        Toast.makeText(getApplicationContext(), "请选择要接单的货物",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Type listType = new TypeToken<Set<Long>>() {
                        }.getType();
                        Gson gson = new Gson();
                        String haveInputCodeStr = gson.toJson(
                                readyToStartCargoIdSet, listType);
                        // Same flow, building the driver-receive request.
                        HTTPSendTask sendTask = new HTTPSendTask(
                                MsgSendContent.getInstance()
                                        .sendNewBackOffcargoDriverReceive(
                                                flightIdStr, haveInputCodeStr),
                                1,
                                NewFlowDCPCargoBackActivity.this);
                        sendTask.execute();
                    }
                }
            }
        };

        // Re-sends the query for the current tab. It does not touch isExpanded or the selection,
        // so collapsed groups stay collapsed until the next tab change.
        refresh_but_cl = new OnClickListener() {
            public void onClick(View v) {
                if (concern_cargoprogressstate == 0) {
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance()
                                    .sendNewBackOffcargoDriverInProgressCargosQuery(
                                            flightIdStr),
                            1,
                            NewFlowDCPCargoBackActivity.this);
                    sendTask.execute();
                } else if (concern_cargoprogressstate == 1) {
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance()
                                    .sendNewBackOffcargoDriverNotStartCargosQuery(
                                            flightIdStr),
                            1,
                            NewFlowDCPCargoBackActivity.this);
                    sendTask.execute();
                } else if (concern_cargoprogressstate == 2) {
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance()
                                    .sendNewBackOffcargoDriverNoReceivedCargosQuery(
                                            flightIdStr),
                            1,
                            NewFlowDCPCargoBackActivity.this);
                    sendTask.execute();
                } else if (concern_cargoprogressstate == 3) {
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance()
                                    .sendNewBackOffcargoOtherCargosQuery(
                                            flightIdStr),
                            1,
                            NewFlowDCPCargoBackActivity.this);
                    sendTask.execute();
                }
            }
        };
    }

    /**
     * 将事件监听与对象绑定
     */
    private void listenerEvent() {
        // The checkbox uses a click listener, not a checked-change listener, so the programmatic
        // setChecked in the tab listener does not trigger a reload.
        selectAll_cboxbut.setOnClickListener(selectAll_cboxbut_cl);
        concern_cargoprogress_select
                .setOnCheckedChangeListener(concern_cargoprogress_select_Listener);
        handover_but.setOnClickListener(handover_but_cl);
        refresh_but.setOnClickListener(refresh_but_cl);
    }

    /**
     * Builds dialog 41, a read-only detail view of wlNewDFlightCargoBackToUpdate, or dialog 42,
     * which only has two close buttons. Both dialogs are closed with removeDialog, so the next
     * showDialog rebuilds them from the current field values rather than reusing a cached
     * instance.
     */
    protected Dialog onCreateDialog(final int id, Bundle bundle) {
        Dialog dialog = null;
        WindowManager.LayoutParams params;
        LayoutInflater inflater;
        View view;
        switch (id) {
        // 货物明细对话框
        case 41:
            // A new Dialog with the popDialog style. Its window attributes are read now and
            // resized further down, once the display width is known.
            dialog = new Dialog(NewFlowDCPCargoBackActivity.this,
                    R.style.popDialog);
            params = dialog.getWindow().getAttributes();

            // 创建布局引入器
            inflater = LayoutInflater.from(NewFlowDCPCargoBackActivity.this);
            // 装载布局文件
            view = inflater.inflate(R.layout.newflow_addgood_dlg, null);

            // 删除按钮
            final Button addgood_delete_but = (Button) view
                    .findViewById(R.id.delete_but);
            // The shared add-goods layout is reused for viewing only, so the delete and confirm
            // buttons are hidden and Cancel is the only way out.
            addgood_delete_but.setVisibility(View.GONE);
            // 确定按钮
            final Button addgood_ok_but = (Button) view
                    .findViewById(R.id.ok_but);
            addgood_ok_but.setVisibility(View.GONE);
            // 取消按钮
            final Button addgood_cancel_but = (Button) view
                    .findViewById(R.id.cancel_but);
            // 标题
            final TextView addgood_title = (TextView) view
                    .findViewById(R.id.addgood_title);

            // 货物类型
            final EditText goodType_content = (EditText) view
                    .findViewById(R.id.goodType_content);
            // Every field below is disabled or made non-clickable, so the dialog shows values that
            // cannot be edited.
            goodType_content.setEnabled(false);
            // 大板类型选择
            final EditText uldType_content = (EditText) view
                    .findViewById(R.id.uldType_content);
            uldType_content.setClickable(false);
            // 条状编号
            final EditText goodCode_edit = (EditText) view
                    .findViewById(R.id.goodCode_edit);
            goodCode_edit.setClickable(false);
            // 航空公司
            final EditText goodAirway_edit = (EditText) view
                    .findViewById(R.id.goodAirway_edit);
            goodAirway_edit.setClickable(false);
            // 货物重量
            final EditText goodWeight_edit = (EditText) view
                    .findViewById(R.id.goodWeight_edit);
            goodWeight_edit.setClickable(false);
            // 邮件重量
            final EditText mailWeight_edit = (EditText) view
                    .findViewById(R.id.mailWeight_edit);
            mailWeight_edit.setClickable(false);
            // 上机件数
            final EditText goodCount_edit = (EditText) view
                    .findViewById(R.id.goodCount_edit);
            goodCount_edit.setClickable(false);
            // 体积
            final EditText volume_edit = (EditText) view
                    .findViewById(R.id.volume_edit);
            volume_edit.setClickable(false);
            // 始发航站
            final TextView terminalStation_text = (TextView) view
                    .findViewById(R.id.terminalStation_text);
            terminalStation_text.setText("始发航站");
            final EditText terminalStation_edit = (EditText) view
                    .findViewById(R.id.terminalStation_edit);
            terminalStation_edit.setClickable(false);
            // 舱位
            final EditText class_edit = (EditText) view
                    .findViewById(R.id.class_edit);
            class_edit.setClickable(false);
            // 优先级
            final Spinner priority_spinner = (Spinner) view
                    .findViewById(R.id.priority_spinner);
            priority_spinner.setEnabled(false);
            // 备注
            final EditText remark_edit = (EditText) view
                    .findViewById(R.id.remark_edit);
            remark_edit.setClickable(false);
            // 特种代码1
            final EditText specialcode1_edit = (EditText) view
                    .findViewById(R.id.specialcode1_edit);
            specialcode1_edit.setClickable(false);
            // 特种代码2
            final EditText specialcode2_edit = (EditText) view
                    .findViewById(R.id.specialcode2_edit);
            specialcode2_edit.setClickable(false);
            // 特种代码3
            final EditText specialcode3_edit = (EditText) view
                    .findViewById(R.id.specialcode3_edit);
            specialcode3_edit.setClickable(false);
            // 特种代码4
            final EditText specialcode4_edit = (EditText) view
                    .findViewById(R.id.specialcode4_edit);
            specialcode4_edit.setClickable(false);
            // 特种代码5
            final EditText specialcode5_edit = (EditText) view
                    .findViewById(R.id.specialcode5_edit);
            specialcode5_edit.setClickable(false);
            // 特种件数
            final EditText specialCount_edit = (EditText) view
                    .findViewById(R.id.specialCount_edit);
            specialCount_edit.setClickable(false);
            // 特种重量
            final EditText specialWeight_edit = (EditText) view
                    .findViewById(R.id.specialWeight_edit);
            specialWeight_edit.setClickable(false);

            // 运载板类型或集装箱类型或基础组合单元类型
            final RadioGroup goodagreeset_rg = (RadioGroup) view
                    .findViewById(R.id.agreeset_rg);
            // Disabling the RadioGroup does not disable its children, which is why each of the
            // three radio buttons below is also made non-clickable.
            goodagreeset_rg.setEnabled(false);
            // 板类型
            final RadioButton goodradioPlate_but = (RadioButton) view
                    .findViewById(R.id.radioPlate_but);
            goodradioPlate_but.setClickable(false);
            // 集装箱类型
            final RadioButton goodradioBox_but = (RadioButton) view
                    .findViewById(R.id.radioBox_but);
            goodradioBox_but.setClickable(false);
            // 基础组合单元类型
            final RadioButton goodradioBase_but = (RadioButton) view
                    .findViewById(R.id.radioBase_but);
            goodradioBase_but.setClickable(false);
            // 板车号
            final EditText plateCode_edit = (EditText) view
                    .findViewById(R.id.plateCode_edit);
            plateCode_edit.setClickable(false);
            // 扫码图标
            final ImageButton goodcodeScan_but = (ImageButton) view
                    .findViewById(R.id.codeScan_but);
            goodcodeScan_but.setVisibility(View.GONE);

            // 始发数据来源
            final TextView datafrom_text = (TextView) view
                    .findViewById(R.id.datafrom_text);
            // 录入时间
            final TextView createTime_text = (TextView) view
                    .findViewById(R.id.createTime_text);
            // 手动启程人
            final TextView handLauncher_text = (TextView) view
                    .findViewById(R.id.handLauncher_text);
            // 启程时间
            final TextView launchTime_text = (TextView) view
                    .findViewById(R.id.launchTime_text);
            // 运送司机
            final TextView carryDriver_text = (TextView) view
                    .findViewById(R.id.carryDriver_text);
            // 接单时间
            final TextView reciveTime_text = (TextView) view
                    .findViewById(R.id.reciveTime_text);
            // 开始执行任务时间
            final TextView carryStartTime_text = (TextView) view
                    .findViewById(R.id.carryStartTime_text);
            // 完成时间
            final TextView carryEndTime_text = (TextView) view
                    .findViewById(R.id.carryEndTime_text);

            // The field starts as an empty WlNewDFlightCargoBack and is replaced only by a row
            // click, so if this dialog opens before any click, the fields are blank.
            if (wlNewDFlightCargoBackToUpdate != null) {
                addgood_title.setText("查看明细");
                goodType_content.setText(wlNewDFlightCargoBackToUpdate
                        .getCargoType());
                uldType_content.setText(wlNewDFlightCargoBackToUpdate
                        .getUldType());
                goodCode_edit.setText(wlNewDFlightCargoBackToUpdate
                        .getCargoNo());
                goodAirway_edit.setText(wlNewDFlightCargoBackToUpdate
                        .getAirline());
                // Decimal weights and volume use two decimal places. For example 12.5 shows as
                // "12.50", and a null value shows as an empty string instead of "null".
                DecimalFormat df = new DecimalFormat("0.00");
                goodWeight_edit
                        .setText(wlNewDFlightCargoBackToUpdate.getCargoWeight() == null ? ""
                                : df.format(wlNewDFlightCargoBackToUpdate
                                        .getCargoWeight()));
                mailWeight_edit
                        .setText(wlNewDFlightCargoBackToUpdate.getMailWeight() == null ? ""
                                : df.format(wlNewDFlightCargoBackToUpdate
                                        .getMailWeight()));
                // Pieces are shown as a plain number with no formatting, and as empty when null.
                goodCount_edit
                        .setText(wlNewDFlightCargoBackToUpdate.getPieces() == null ? ""
                                : wlNewDFlightCargoBackToUpdate.getPieces()
                                        + "");
                volume_edit
                        .setText(wlNewDFlightCargoBackToUpdate.getGrossVolume() == null ? ""
                                : df.format(wlNewDFlightCargoBackToUpdate
                                        .getGrossVolume()));
                terminalStation_edit.setText(wlNewDFlightCargoBackToUpdate
                        .getDestinationAirport());
                class_edit.setText(wlNewDFlightCargoBackToUpdate.getCabin());

                String priorityStr = wlNewDFlightCargoBackToUpdate
                        .getPriority();
                if (priorityStr != null) {
                    // Priority "1" to "4" is turned into spinner positions 0 to 3. A value that is
                    // not numeric makes Integer.valueOf throw NumberFormatException, and a null
                    // value leaves the spinner at its default.
                    priority_spinner.setSelection(Integer.valueOf(priorityStr)
                            .intValue() - 1);
                }
                remark_edit.setText(wlNewDFlightCargoBackToUpdate
                        .getCargoRemark());
                specialcode1_edit.setText(wlNewDFlightCargoBackToUpdate
                        .getSpecialCargoCode1());
                specialcode2_edit.setText(wlNewDFlightCargoBackToUpdate
                        .getSpecialCargoCode2());
                specialcode3_edit.setText(wlNewDFlightCargoBackToUpdate
                        .getSpecialCargoCode3());
                specialcode4_edit.setText(wlNewDFlightCargoBackToUpdate
                        .getSpecialCargoCode4());
                specialcode5_edit.setText(wlNewDFlightCargoBackToUpdate
                        .getSpecialCargoCode5());
                specialCount_edit
                        .setText(wlNewDFlightCargoBackToUpdate
                                .getSpecialCargoPieces() == null ? ""
                                : wlNewDFlightCargoBackToUpdate
                                        .getSpecialCargoPieces() + "");
                specialWeight_edit
                        .setText(wlNewDFlightCargoBackToUpdate
                                .getSpecialCargoWeight() == null ? ""
                                : df.format(wlNewDFlightCargoBackToUpdate
                                        .getSpecialCargoWeight()));

                String trailerType = wlNewDFlightCargoBackToUpdate
                        .getTrailerType();
                // "B" ticks the plate radio button, "X" the container button and "D" the base-unit
                // button. Any other value, including null, leaves all three unticked.
                if ("B".equals(trailerType)) {
                    goodradioPlate_but.setChecked(true);
                } else if ("X".equals(trailerType)) {
                    goodradioBox_but.setChecked(true);
                } else if ("D".equals(trailerType)) {
                    goodradioBase_but.setChecked(true);
                }
                plateCode_edit.setText(wlNewDFlightCargoBackToUpdate
                        .getTrailerCode());

                datafrom_text.setText(wlNewDFlightCargoBackToUpdate
                        .getDataSource());
                createTime_text.setText(wlNewDFlightCargoBackToUpdate
                        .getCreatedTime());
                handLauncher_text.setText(wlNewDFlightCargoBackToUpdate
                        .getStartorName());
                launchTime_text.setText(wlNewDFlightCargoBackToUpdate
                        .getStartTime());
                carryDriver_text.setText(wlNewDFlightCargoBackToUpdate
                        .getDriverName());
                reciveTime_text.setText(wlNewDFlightCargoBackToUpdate
                        .getDriverReceiveTime());
                carryStartTime_text.setText(wlNewDFlightCargoBackToUpdate
                        .getDriverStartTime());
                carryEndTime_text.setText(wlNewDFlightCargoBackToUpdate
                        .getDriverEndTime());
            }

            // removeDialog rather than dismiss drops the cached instance, so the next row click
            // shows that row's data.
            addgood_cancel_but.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    NewFlowDCPCargoBackActivity.this.removeDialog(id);
                }
            });

            dialog.setContentView(view);

            // 通过WindowManager获取
            Display gooddisplaySystime = getWindowManager().getDefaultDisplay();

            // 动态设置对话框的大小
            if (gooddisplaySystime.getWidth() <= 500) {
                // Dialog size follows display width in three tiers. A 480 px display gets 440x740,
                // 720 px gets 600x1000 and 1080 px gets 850x1450. Displays wider than 1100 px keep
                // the window's default size.
                params.width = 440;
                params.height = 740;
            } else if (gooddisplaySystime.getWidth() <= 800) {
                params.width = 600;
                params.height = 1000;
            } else if (gooddisplaySystime.getWidth() <= 1100) {
                params.width = 850;
                params.height = 1450;
            }
            // The modified params only take effect once they are set back on the window.
            dialog.getWindow().setAttributes(params);
            break;

        // 货物列表对话框
        case 42:
            // Dialog 42 inflates the cargo-detail layout and connects only its two buttons; its
            // code field and list get no content here.
            dialog = new Dialog(NewFlowDCPCargoBackActivity.this,
                    R.style.popDialog);
            params = dialog.getWindow().getAttributes();

            // 创建布局引入器
            inflater = LayoutInflater.from(NewFlowDCPCargoBackActivity.this);
            // 装载布局文件
            view = inflater.inflate(R.layout.newflow_addcargodetail_dlg, null);
            // 条状编号
            final EditText addcargodetail_goodCode_edit = (EditText) view
                    .findViewById(R.id.goodCode_edit);
            // 选到的货物List
            final ListView cargoList = (ListView) view
                    .findViewById(R.id.cargoList);

            // 确定按钮
            final Button addcargodetail_ok_but = (Button) view
                    .findViewById(R.id.ok_but);
            // 取消按钮
            final Button addcargodetail_cancel_but = (Button) view
                    .findViewById(R.id.cancel_but);

            // Confirm and Cancel both just remove the dialog; neither reads the code field.
            addcargodetail_ok_but.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    NewFlowDCPCargoBackActivity.this.removeDialog(id);
                }
            });

            addcargodetail_cancel_but.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    NewFlowDCPCargoBackActivity.this.removeDialog(id);
                }
            });

            dialog.setContentView(view);

            // 通过WindowManager获取
            Display addCargoDetailDisplay = getWindowManager()
                    .getDefaultDisplay();

            // 动态设置对话框的大小
            if (addCargoDetailDisplay.getWidth() <= 500) {
                // Uses the same width tiers as dialog 41, but square: 440, 600 or 850 px on each
                // side.
                params.width = 440;
                params.height = 440;
            } else if (addCargoDetailDisplay.getWidth() <= 800) {
                params.width = 600;
                params.height = 600;
            } else if (addCargoDetailDisplay.getWidth() <= 1100) {
                params.width = 850;
                params.height = 850;
            }

            dialog.getWindow().setAttributes(params);

            break;
        }

        // Shared by both dialogs. Menu, Home, Call, Star and Sym presses are consumed so they do
        // nothing while a dialog is up. Any other key returns false and is handled normally.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            public boolean onKey(DialogInterface dialog, int keyCode,
                    KeyEvent event) {
                switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    // Back removes the dialog, not just dismisses it, for the same rebuild reason
                    // as the Cancel buttons.
                    removeDialog(id);
                    return true;
                case KeyEvent.KEYCODE_HOME:
                    return true;
                case KeyEvent.KEYCODE_CALL:
                    return true;
                case KeyEvent.KEYCODE_STAR:
                    return true;
                case KeyEvent.KEYCODE_SYM:
                    return true;
                }

                return false;
            }
        });
        // Touches outside the dialog do not close it, so only Cancel, Confirm or Back close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
        dialog.show();
        return dialog;
    }

    /**
     * 装载Adapter
     */
    class CargoAdapter extends BaseExpandableListAdapter {
        private LayoutInflater mInflater;

        /**
         * The inflater is taken from the activity context once and reused for every group and
         * child row.
         */
        public CargoAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Ids are just positions, so they are not stable. They change whenever the list is
         * filtered or reloaded.
         */
        public boolean hasStableIds() {
            return false;
        }

        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        /**
         * Looks up the child through the current list field with no null check. The list view only
         * asks for positions below getChildrenCount.
         */
        public Object getChild(int groupPosition, int childPosition) {
            return wlNewCargoTrailerKeyList.get(groupPosition)
                    .getWlNewDFlightCargoBackList().get(childPosition);
        }

        /**
         * Binds one cargo row: code, ULD type, weights, volume, load description, a checkmark for
         * the selection or the progress colour, and click handlers. Both handlers are set again on
         * each bind, so a recycled view always acts on the cargo it currently shows.
         */
        public View getChildView(int groupPosition, int childPosition,
                boolean isLastChild, View convertView, ViewGroup parent) {
            final CargoChildHolder cargoChildHolder;
            // View-holder reuse: findViewById runs only when the row is first inflated. Recycled
            // rows get their holder back from the tag.
            if (convertView == null) {
                cargoChildHolder = new CargoChildHolder();
                convertView = mInflater.inflate(R.layout.newflow_cargo_sublist,
                        null);
                cargoChildHolder.item_check = (ImageView) convertView
                        .findViewById(R.id.item_check);
                cargoChildHolder.goodCode_content = (ScrollTextView) convertView
                        .findViewById(R.id.goodCode_content);
                cargoChildHolder.uld_content = (ScrollTextView) convertView
                        .findViewById(R.id.uld_content);
                cargoChildHolder.weight_content = (ScrollTextView) convertView
                        .findViewById(R.id.weight_content);
                cargoChildHolder.volumn_content = (ScrollTextView) convertView
                        .findViewById(R.id.volumn_content);
                cargoChildHolder.loadDescript_content = (ScrollTextView) convertView
                        .findViewById(R.id.loadDescript_content);
                convertView.setTag(cargoChildHolder);
            } else {
                cargoChildHolder = (CargoChildHolder) convertView.getTag();
            }

            // Alternates backgrounds by child index, so index 0 uses the double selector and index
            // 1 the single selector. Counting restarts at 0 in each group.
            if (childPosition % 2 == 1) {
                convertView
                        .setBackgroundResource(R.drawable.flight_item_single_selector);
            } else if (childPosition % 2 == 0) {
                convertView
                        .setBackgroundResource(R.drawable.flight_item_double_selector);
            }

            // 列表里面要显示的对象
            final WlNewDFlightCargoBack wlNewDFlightCargoBack = wlNewCargoTrailerKeyList
                    .get(groupPosition).getWlNewDFlightCargoBackList()
                    .get(childPosition);
            // 条状编号
            cargoChildHolder.goodCode_content
                    .setText(wlNewDFlightCargoBack.getCargoNo());
            // 大板类型
            cargoChildHolder.uld_content
                    .setText(wlNewDFlightCargoBack.getUldType());

            // Each weight is cut to its integer part with intValue, so 12.9 shows as 12. A missing
            // value shows as "--".
            String cargoWeightStr = "--";
            if (wlNewDFlightCargoBack.getCargoWeight() != null) {
                cargoWeightStr = wlNewDFlightCargoBack.getCargoWeight()
                        .intValue() + "";
            }
            String mailWeightStr = "--";
            if (wlNewDFlightCargoBack.getMailWeight() != null) {
                mailWeightStr = wlNewDFlightCargoBack.getMailWeight()
                        .intValue() + "";
            }

            // The three weights are joined as cargo/mail/gross. For example cargo 120, no mail and
            // gross 135 read "120/--/135".
            String grossWeightStr = "--";
            if (wlNewDFlightCargoBack.getGrossWeight() != null) {
                grossWeightStr = wlNewDFlightCargoBack.getGrossWeight()
                        .intValue() + "";
            }
            // 重量
            cargoChildHolder.weight_content.setText(cargoWeightStr + "/"
                    + mailWeightStr + "/" + grossWeightStr);
            // 体积
            cargoChildHolder.volumn_content
                    .setText(wlNewDFlightCargoBack.getGrossVolume() == null ? "-"
                            : wlNewDFlightCargoBack.getGrossVolume().intValue()
                                    + "");
            // 装机描述 优先级|备注
            String priorityStr = wlNewDFlightCargoBack.getPriority();
            // Maps priority codes "1" to "4" to their labels. Any other non-null value is shown as
            // it is, and null becomes "--" below.
            if ("1".equals(priorityStr)) {
                priorityStr = "1.先装";
            } else if ("2".equals(priorityStr)) {
                priorityStr = "2.后装";
            } else if ("3".equals(priorityStr)) {
                priorityStr = "3.实配";
            } else if ("4".equals(priorityStr)) {
                priorityStr = "4.预拉";
            }
            // Shown as "priority|remark". For example priority "2" with no remark shows "2.后装|--".
            cargoChildHolder.loadDescript_content.setText((priorityStr == null ? "--"
                    : priorityStr)
                    + "|"
                    + (wlNewDFlightCargoBack.getCargoRemark() == null ? "--"
                            : wlNewDFlightCargoBack.getCargoRemark()));

            // 显示是否选中
            if (readyToStartCargoIdSet.contains(wlNewDFlightCargoBack.getId())) {
                // The selected image is set first; in state 3 the progress colour set below
                // replaces it.
                cargoChildHolder.item_check
                        .setImageResource(R.drawable.checkbox_selected_selector);
            } else {
                cargoChildHolder.item_check
                        .setImageResource(R.drawable.checkbox_unselect_selector);
            }

            // In state 3 the checkbox becomes a progress indicator. It is disabled, so the click
            // listener attached below does not run for it.
            if (concern_cargoprogressstate == 3) {
                // 其他模式下按货物进度显示不同颜色，不可勾选
                cargoChildHolder.item_check.setEnabled(false);

                // The latest stage reached decides the colour: end time gives color5, then start
                // time color4, then receive time color3, then a start operator id color2, and
                // otherwise color1. These checks are null tests only, so an empty time string
                // still counts as reached.
                if (wlNewDFlightCargoBack.getDriverEndTime() != null) {
                    cargoChildHolder.item_check
                            .setImageResource(R.drawable.checkbox_color5);
                } else if (wlNewDFlightCargoBack.getDriverStartTime() != null) {
                    cargoChildHolder.item_check
                            .setImageResource(R.drawable.checkbox_color4);
                } else if (wlNewDFlightCargoBack.getDriverReceiveTime() != null) {
                    cargoChildHolder.item_check
                            .setImageResource(R.drawable.checkbox_color3);
                } else if (wlNewDFlightCargoBack.getStartorId() != null) {
                    cargoChildHolder.item_check
                            .setImageResource(R.drawable.checkbox_color2);
                } else {
                    cargoChildHolder.item_check
                            .setImageResource(R.drawable.checkbox_color1);
                }

                cargoChildHolder.item_check.setVisibility(View.VISIBLE);
            } else {
                // Enabled and visible state is restored on every bind, because a recycled row may
                // have been disabled or hidden in another state.
                cargoChildHolder.item_check.setEnabled(true);
                cargoChildHolder.item_check.setVisibility(View.VISIBLE);
                if (concern_cargoprogressstate == 0) {
                    // The checkbox is hidden when this tab's step is already recorded: an end time
                    // in state 0, a start time in state 1, a receive time in state 2. Here a null
                    // or empty time both count as not recorded.
                    if (wlNewDFlightCargoBack.getDriverEndTime() != null
                            && !wlNewDFlightCargoBack.getDriverEndTime()
                                    .equals("")) {
                        cargoChildHolder.item_check.setVisibility(View.GONE);
                    }
                } else if (concern_cargoprogressstate == 1) {
                    if (wlNewDFlightCargoBack.getDriverStartTime() != null
                            && !wlNewDFlightCargoBack.getDriverStartTime()
                                    .equals("")) {
                        cargoChildHolder.item_check.setVisibility(View.GONE);
                    }
                } else if (concern_cargoprogressstate == 2) {
                    if (wlNewDFlightCargoBack.getDriverReceiveTime() != null
                            && !wlNewDFlightCargoBack.getDriverReceiveTime()
                                    .equals("")) {
                        cargoChildHolder.item_check.setVisibility(View.GONE);
                    }
                }
            }

            // Ticking a cargo toggles its id in readyToStartCargoIdSet and swaps only this row's
            // image, without a full redraw. The group's key set is not updated, so the group
            // checkbox keeps its look.
            cargoChildHolder.item_check.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (readyToStartCargoIdSet.contains(wlNewDFlightCargoBack
                            .getId())) {
                        cargoChildHolder.item_check
                                .setImageResource(R.drawable.checkbox_unselect_selector);
                        readyToStartCargoIdSet
                                .remove(wlNewDFlightCargoBack.getId());
                    } else {
                        cargoChildHolder.item_check
                                .setImageResource(R.drawable.checkbox_selected_selector);
                        readyToStartCargoIdSet.add(wlNewDFlightCargoBack
                                .getId());
                    }
                }
            });

            // 设置列表中每一项视图的事件监听(查看子项—货物明细)
            convertView.setOnClickListener(new OnClickListener() {
                // Tapping the row body opens the detail dialog. Because isChildSelectable returns
                // false, the row's own listener handles the tap instead of ExpandableListView.
                public void onClick(View v) {
                    // The field is set before showDialog(41), because onCreateDialog reads it
                    // while building the dialog.
                    wlNewDFlightCargoBackToUpdate = wlNewDFlightCargoBack;
                    NewFlowDCPCargoBackActivity.this
                            .showDialog(41);
                }
            });

            return convertView;
        }

        /**
         * A group whose cargo list is null counts as having 0 children, so it shows as a header
         * with nothing under it.
         */
        public int getChildrenCount(int groupPosition) {
            return wlNewCargoTrailerKeyList.get(groupPosition)
                    .getWlNewDFlightCargoBackList() == null ? 0
                    : wlNewCargoTrailerKeyList.get(groupPosition)
                            .getWlNewDFlightCargoBackList().size();
        }

        public Object getGroup(int groupPosition) {
            return wlNewCargoTrailerKeyList.get(groupPosition);
        }

        public int getGroupCount() {
            // Uses the field with no null check, so the field must hold a list whenever the list
            // view lays out.
            return wlNewCargoTrailerKeyList.size();
        }

        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Binds one trailer group: name, expand arrow, group checkbox and their listeners. The
         * isExpanded parameter here is the list view's own expanded state, not the activity's
         * one-shot flag.
         */
        public View getGroupView(final int groupPosition, boolean isExpanded,
                View convertView, ViewGroup parent) {
            final CargoGroupHolder cargoGroupHolder;
            if (convertView == null) {
                cargoGroupHolder = new CargoGroupHolder();
                convertView = mInflater.inflate(R.layout.newflow_cargo_list,
                        null);
                cargoGroupHolder.item_check = (ImageView) convertView
                        .findViewById(R.id.item_check);
                cargoGroupHolder.name_text = (TextView) convertView
                        .findViewById(R.id.name_text);
                cargoGroupHolder.addItem_but = (ImageButton) convertView
                        .findViewById(R.id.addItem_but);
                cargoGroupHolder.arrowImage = (ImageView) convertView
                        .findViewById(R.id.arrowImage);
                convertView.setTag(cargoGroupHolder);
            } else {
                cargoGroupHolder = (CargoGroupHolder) convertView.getTag();
            }

            // 整个View添加单击事件(展开、收缩列表项)
            convertView.setOnClickListener(new OnClickListener() {
                // Tapping the header toggles the group and swaps the arrow. The arrow image is
                // only changed on a tap, not when the group is bound.
                public void onClick(View v) {
                    if (cargoListView.isGroupExpanded(groupPosition)) {
                        cargoGroupHolder.arrowImage
                                .setBackgroundResource(R.drawable.detail);
                        cargoListView.collapseGroup(groupPosition);
                    } else {
                        cargoGroupHolder.arrowImage
                                .setBackgroundResource(R.drawable.detaildown);
                        cargoListView.expandGroup(groupPosition);
                    }
                }
            });

            // The group's display name is its key, the same value kept in
            // readyToStartCargoParentKeySet.
            final WlNewDCargoBackTrailerKey wlNewDCargoBackTrailerKey = wlNewCargoTrailerKeyList
                    .get(groupPosition);
            cargoGroupHolder.name_text.setText(wlNewDCargoBackTrailerKey
                    .getKey());

            // 列表中每一个大项目，右侧的扫码按钮均不显示，不具有可操作性
            cargoGroupHolder.addItem_but.setVisibility(View.GONE);

            // 其他模式下不显示分组勾选框
            if (concern_cargoprogressstate == 3) {
                // State 3 hides group checkboxes, matching the disabled child checkboxes, so
                // nothing can be selected in that tab.
                cargoGroupHolder.item_check.setVisibility(View.GONE);
            } else {
                cargoGroupHolder.item_check.setVisibility(View.VISIBLE);
            }

            // A group is drawn as checked only when its key is in the key set, whatever the state
            // of its children.
            if (readyToStartCargoParentKeySet
                    .contains(wlNewDCargoBackTrailerKey.getKey())) {
                cargoGroupHolder.item_check
                        .setImageResource(R.drawable.checkbox_selected_selector);
            } else {
                cargoGroupHolder.item_check
                        .setImageResource(R.drawable.checkbox_unselect_selector);
            }

            // 分组全选 checkbox
            cargoGroupHolder.item_check.setOnClickListener(new OnClickListener() {
                // The group checkbox adds or removes all of the group's cargo ids and its key
                // together. For example, ticking a group with cargo 7 and 8 adds both ids. Then
                // notifyDataSetChanged redraws the children's checkmarks.
                public void onClick(View v) {
                    if (readyToStartCargoParentKeySet
                            .contains(wlNewDCargoBackTrailerKey.getKey())) {
                        cargoGroupHolder.item_check
                                .setImageResource(R.drawable.checkbox_unselect_selector);

                        List<WlNewDFlightCargoBack> list = wlNewDCargoBackTrailerKey
                                .getWlNewDFlightCargoBackList();
                        if (list != null) {
                            for (WlNewDFlightCargoBack elem : list) {
                                // 剔除该组下的货物id
                                readyToStartCargoIdSet.remove(elem.getId());
                            }
                        }

                        readyToStartCargoParentKeySet
                                .remove(wlNewDCargoBackTrailerKey.getKey());
                    } else {
                        List<WlNewDFlightCargoBack> list = wlNewDCargoBackTrailerKey
                                .getWlNewDFlightCargoBackList();
                        if (list != null) {
                            for (WlNewDFlightCargoBack elem : list) {
                                readyToStartCargoIdSet.add(elem.getId());
                            }
                        }
                        cargoGroupHolder.item_check
                                .setImageResource(R.drawable.checkbox_selected_selector);

                        readyToStartCargoParentKeySet
                                .add(wlNewDCargoBackTrailerKey.getKey());
                    }

                    // A full redraw is needed here, unlike the child toggle, because every child
                    // row of this group changes.
                    wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }

        /**
         * Returning false sends child taps to the row's own OnClickListener set in getChildView,
         * not to an ExpandableListView child-click listener.
         */
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }

    /**
     * View holder stored in each group row's tag so later binds can skip findViewById.
     */
    public final class CargoGroupHolder {
        public ImageView item_check;
        public TextView name_text;
        public ImageButton addItem_but;
        public ImageView arrowImage;
    }

    /**
     * View holder for a cargo row; the same item_check view shows either the selection mark or the
     * state-3 progress colour.
     */
    public final class CargoChildHolder {
        public ImageView item_check;
        public ScrollTextView goodCode_content;
        public ScrollTextView uld_content;
        public ScrollTextView weight_content;
        public ScrollTextView volumn_content;
        public ScrollTextView loadDescript_content;
    }

    /**
     * 定义一个Handler，用于处理下载完成的消息
     */
    class MyHandler extends Handler {

        /**
         * The no-argument Handler constructor binds to the looper of the thread that creates it.
         * onCreate runs on the main thread, so handleMessage can touch views directly.
         */
        public MyHandler() {
        }

        /**
         * Reached through GlobalVar.newFlowDCPCargoHandoverHandler. It redraws on 164, re-queries
         * after an action on 165 and closes the screen on 20. Other message codes are ignored.
         */
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            // 下载数据成功之后界面重新显示界面
            case 164:
                // Runs the same display logic as onCreate, so the current state's filter or
                // preselection is applied to the freshly stored data.
                displayDFlightCargoBackList();
                break;
            // 交接操作上传任务完成
            case 165:
                // Sends the query for whichever tab is active now, the same choice the refresh
                // button makes. Its result comes back to this handler as a redraw.
                if (concern_cargoprogressstate == 0) {
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance()
                                    .sendNewBackOffcargoDriverInProgressCargosQuery(
                                            flightIdStr),
                            1,
                            NewFlowDCPCargoBackActivity.this);
                    sendTask.execute();
                } else if (concern_cargoprogressstate == 1) {
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance()
                                    .sendNewBackOffcargoDriverNotStartCargosQuery(
                                            flightIdStr),
                            1,
                            NewFlowDCPCargoBackActivity.this);
                    sendTask.execute();
                } else if (concern_cargoprogressstate == 2) {
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance()
                                    .sendNewBackOffcargoDriverNoReceivedCargosQuery(
                                            flightIdStr),
                            1,
                            NewFlowDCPCargoBackActivity.this);
                    sendTask.execute();
                } else if (concern_cargoprogressstate == 3) {
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance()
                                    .sendNewBackOffcargoOtherCargosQuery(
                                            flightIdStr),
                            1,
                            NewFlowDCPCargoBackActivity.this);
                    sendTask.execute();
                }
                break;
            // 关闭界面
            case 20:
                // Closes without the slide animation used by Back and Up.
                finish();
                break;
            }
        }
    }

}
