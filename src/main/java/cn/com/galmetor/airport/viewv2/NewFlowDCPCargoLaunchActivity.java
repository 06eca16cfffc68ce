/*
 * Shows a flight's cargo grouped under trailer keys in an expandable list, lets the user tick
 * cargo and hand it over, and adds, edits, deletes or moves cargo through popup dialogs. Each
 * change goes out as an HTTPSendTask request built by MsgSendContent for flightIdStr. The
 * displayed list is only replaced from NewDFlightCargoBackMapManager when MyHandler, registered in
 * GlobalVar, receives a result code and either re-queries the cargo not yet handed over or
 * redraws. Both adapters read activity fields live (wlNewCargoTrailerKeyList, unknowCargoList and
 * the tick and expand sets), so replacing a field and calling notifyDataSetChanged refreshes a
 * view. Dialogs 40, 41 and 42 are rebuilt on each opening because their close buttons and the back
 * key call removeDialog, and wlNewDFlightCargoBackToUpdate, set before showDialog(41), decides
 * whether dialog 41 adds or edits.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupCollapseListener;
import android.widget.ExpandableListView.OnGroupExpandListener;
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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 交接货物界面
 */
public class NewFlowDCPCargoLaunchActivity extends SherlockActivity
{
    /**
     * The checked state is read on every click to choose between the "not started" query and the
     * "all cargo" query; it is never set from code, so it starts in whatever state the layout
     * gives it.
     */
    private CheckBox    shownolaunch_cboxbut;  //仅显示未交接货物
    private OnClickListener shownolaunch_cboxbut_cl;
    private Button      import_but;            //导入按钮
    private OnClickListener import_but_cl;
    private Button      addBox_but;           //添加板箱按钮
    private OnClickListener addBox_but_cl;
    private Button      addGood_but;          //添加货物按钮
    private OnClickListener addGood_but_cl;
    private Button      launchHand_but;       //手动交接按钮
    private OnClickListener launchHand_but_cl;
    private ExpandableListView cargoListView;
    /**
     * Built once in init and kept for the activity's life; it holds no data of its own and reads
     * wlNewCargoTrailerKeyList and the tick sets on every call, so swapping those fields and
     * notifying is enough to redraw.
     */
    private BaseExpandableListAdapter wlNewCargoTrailerKeyAdapter;
    /**
     * Keys (WlNewDCargoBackTrailerKey.getKey()) of groups that should be open. Keying by name
     * instead of position keeps a group open after a refresh even if the groups move to new
     * positions; getGroupView re-applies this set on every bind.
     */
    private Set<String> cargoExpandSet = new HashSet<String>();
    private HashMap<Integer,Boolean> cargoExpandMap = new HashMap<Integer,Boolean>(); // 展开标记Map
    private OnGroupExpandListener cargoListView_ogel;
    private OnGroupCollapseListener cargoListView_ogcl;
    /**
     * Replaced wholesale by displayDFlightCargoBackList with the manager's list and starts as an
     * empty list, so the adapter's getGroupCount never sees null before the first display.
     */
    List<WlNewDCargoBackTrailerKey>   wlNewCargoTrailerKeyList;
    /**
     * Swapped for a fresh list when dialog 42 is built and again on each keystroke in its search
     * box; UnknowCargoAdapter reads this field directly, so it must never be set to null.
     */
    private List<WlNewDFlightCargoBack>  unknowCargoList  = new ArrayList<WlNewDFlightCargoBack>();; //未知货物列表
    private Set<Long>  unknowCargIdToLoadSet = new HashSet<Long>();//添加到板箱的未知货物的集合
    /**
     * Acts as the add/edit switch for dialog 41: null means "add new cargo", non-null means "edit
     * this cargo". Child row clicks store the list's own object here, so edits made in the dialog
     * change the displayed object directly.
     */
    private WlNewDFlightCargoBack wlNewDFlightCargoBackToUpdate = new WlNewDFlightCargoBack(); //要修改的货物
    private Set<Long>  readyToStartCargoIdSet = new HashSet<Long>();; //准备交接的货物的Id
    /**
     * Keys of groups whose header tick is on. A header tick adds or removes all of its children's
     * ids in readyToStartCargoIdSet, while a child tick only touches readyToStartCargoIdSet and
     * leaves this set as it is.
     */
    private Set<String>  readyToStartCargoParentKeySet = new HashSet<String>();

    /**
     * Passed unchanged as the flight argument to every MsgSendContent request on this screen,
     * including the re-query sent by MyHandler.
     */
    private String   flightIdStr;    //航班的Id
    private String   flowCodeStr;
    private String   flowNameStr;
    /**
     * When true, the next successful displayDFlightCargoBackList opens every group; that call then
     * clears it, so later refreshes keep the groups the user opened or closed. It starts true, and
     * the filter checkbox sets it true again before re-querying.
     */
    private boolean   isExpandedTotelFlag = true;

    /**
     * Holds the radio id last chosen in dialog 40. It is reset to the plate button's id each time
     * the dialog is built, so an untouched group still maps to trailer type "B".
     */
    int checkedIdSave;
    /** 板车编号 **/
    private EditText codeinput_edit,plateCode_edit;
    /**
     * Priority code last picked in dialog 41's spinner, stored as the part before the first dot.
     * It is a field, not a dialog local, so its value carries over between openings until the
     * spinner fires again.
     */
    private String   prioritySelect = "1";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The theme has to be applied before super.onCreate and setContentView, or the views would
        // be inflated with the default theme.
        setTheme(R.style.Theme_Sherlock);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newflowcargo_launchlist);

        // Registered before any request is sent so that the result codes those requests produce
        // can reach this screen; onDestroy clears it again.
        GlobalVar.newFlowDCPCargoLaunchHandler = new MyHandler();

        Intent intent = getIntent();
        flowCodeStr = intent.getStringExtra("FLOWCODE");
        flowNameStr = intent.getStringExtra("FLOWNAME");
        flightIdStr = intent.getStringExtra("FLIGHTID");

        // The order matters: init finds the views, setListener builds the listener objects, and
        // listenerEvent attaches them; running listenerEvent earlier would pass null views or null
        // listeners.
        init();
        setListener();
        listenerEvent();

        // Because isExpandedTotelFlag is still true here, this first display opens every group
        // that the manager returns.
        displayDFlightCargoBackList(); //先显示保存在本地的货物数据
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returns true without inflating any items, so the action bar shows only the up button set
        // up in init.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference after the activity is destroyed so that GlobalVar does not
        // keep pointing at this activity or its handler.
        GlobalVar.newFlowDCPCargoLaunchHandler = null;
    }

    /** 处理ActionBar点击事件 **/
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = false;
        switch (item.getItemId())
        {
            case android.R.id.home:
            {
                // The up button behaves exactly like the back key in onKeyDown: close the screen
                // and play the slide-out animation.
                NewFlowDCPCargoLaunchActivity.this.finish();
                overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
                result = true;
                break;
            }
            default:
                // Any other item falls back to the Sherlock base handling and its result.
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    private void init()
    {
        // Hides the app icon but keeps the up arrow, which onOptionsItemSelected handles as
        // android.R.id.home.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));

        // The flight detail singleton supplies both the flight number and the direction flag; both
        // are read without a null check, so they are expected to be loaded before this screen
        // opens.
        String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
        String isOffInStr = FlightDetailManager.getInstance().getFlightDetailInfo().getIsoffin();
        String isOffInCn = "进港";
        // "D" gives 出港; "A" and any other value, including null, keep the default 进港. For example,
        // flow name "装机", flag "D" and flight number "XX100" produce the title "装机 出港XX100".
        if("A".equals(isOffInStr))
        {
            isOffInCn = "进港";
        }
        else if("D".equals(isOffInStr))
        {
            isOffInCn = "出港";
        }

        // A span over the whole title forces white text regardless of the theme's title color.
        SpannableString msp = new SpannableString(flowNameStr+" "+isOffInCn+flightNoTitle);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(msp);

        getSupportActionBar().setDisplayShowCustomEnabled(true);

        shownolaunch_cboxbut = (CheckBox)findViewById(R.id.shownolaunch_cboxbut);
        import_but = (Button)findViewById(R.id.import_but);
        // The import button is forced visible here whatever the layout declares.
        import_but.setVisibility(View.VISIBLE);
        addBox_but = (Button)findViewById(R.id.addBox_but);
        addGood_but = (Button)findViewById(R.id.addGood_but);
        launchHand_but = (Button)findViewById(R.id.launchHand_but);

        // An empty list is assigned before the adapter is attached so that getGroupCount returns 0
        // instead of failing before the first display.
        wlNewCargoTrailerKeyList = new ArrayList<WlNewDCargoBackTrailerKey>();
        cargoListView = (ExpandableListView)findViewById(R.id.cargoList);
        wlNewCargoTrailerKeyAdapter = new CargoAdapter(NewFlowDCPCargoLaunchActivity.this);
        cargoListView.setAdapter(wlNewCargoTrailerKeyAdapter);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = false;
        switch (keyCode)
        {
            // Back finishes with the slide animation and then falls through into the HOME/MENU
            // cases, so it also returns true. HOME and MENU are consumed without any action, and
            // every other key returns false.
            case KeyEvent.KEYCODE_BACK:
                NewFlowDCPCargoLaunchActivity.this.finish();
                overridePendingTransition(R.anim.activity_hold,R.anim.activity_slide_left_to_right);
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_MENU:
                result = true;
                break;
        }
        return result;
    }

    private void setListener()
    {
        shownolaunch_cboxbut_cl = new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {

                // Both branches reset the expand state the same way and differ only in the query:
                // checked asks for cargo not yet handed over, unchecked asks for all cargo.
                if(shownolaunch_cboxbut.isChecked())
                {
                    // Setting the flag and emptying cargoExpandSet means the next
                    // displayDFlightCargoBackList opens every group of the new result instead of
                    // keeping the old open set.
                    isExpandedTotelFlag = true;
                    cargoExpandSet.clear();
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance().sendNewBackOffcargoNotStartCargosQuery(flightIdStr),1,NewFlowDCPCargoLaunchActivity.this);
                    sendTask.execute();
                }
                else
                {
                    isExpandedTotelFlag = true;
                    cargoExpandSet.clear();
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance().sendNewBackOffcargoAllCargosQuery(flightIdStr),1,NewFlowDCPCargoLaunchActivity.this);
                    sendTask.execute();
                }
            }
        };

        import_but_cl = new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // The import request carries only the flight id; the list is not touched here and
                // changes only when MyHandler reacts to the result.
                HTTPSendTask sendTask = new HTTPSendTask(
                        MsgSendContent.getInstance().sendNewBackOffcargoImport(flightIdStr),1,NewFlowDCPCargoLaunchActivity.this);
                sendTask.execute();
            }
        };

        // Dialog 40 is removed by its OK, cancel and back paths, so every click here builds a
        // fresh dialog with empty inputs and the plate radio selected.
        addBox_but_cl = new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                //添加板箱
                showDialog(40);
            }
        };

        addGood_but_cl = new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                //添加货物
                wlNewDFlightCargoBackToUpdate = null;
                // Opens dialog 41 in add mode because the line above nulls
                // wlNewDFlightCargoBackToUpdate; a child row click instead stores that row's cargo
                // before calling showDialog(41).
                showDialog(41);
            }
        };

        launchHand_but_cl = new OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {
                // The selection is sent as a Gson JSON array of ids, e.g. [101,102]. The ticks are
                // cleared after sending.
                if(readyToStartCargoIdSet != null && readyToStartCargoIdSet.size() != 0)
                {
                    // The TypeToken gives Gson the generic Set<Long> type, so the ids are written
                    // as a plain JSON number array.
                    Type listType = new TypeToken<Set<Long>>(){}.getType();
                    Gson gson = new Gson();
                    String haveInputCodeStr = gson.toJson(readyToStartCargoIdSet,listType);
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance().sendNewBackOffcargoStart(flightIdStr,haveInputCodeStr),1,NewFlowDCPCargoLaunchActivity.this);
                    sendTask.execute();
                    // Both tick sets are cleared right after the request is queued and before any
                    // reply, so every child and header tick is drawn off on the following redraw.
                    readyToStartCargoIdSet.clear();
                    readyToStartCargoParentKeySet.clear();
                    wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "请选择要交接的货物", Toast.LENGTH_SHORT).show();
                }


            }
        };

        // These listeners record each group's open or closed state by position in cargoExpandMap
        // when the list expands or collapses it, including the calls made from getGroupView.
        cargoListView_ogel = new OnGroupExpandListener()
        {

            @Override
            public void onGroupExpand(int groupPosition)
            {
                cargoExpandMap.put(groupPosition, true);
            }
        };

        cargoListView_ogcl = new OnGroupCollapseListener()
        {
            @Override
            public void onGroupCollapse(int groupPosition)
            {
                cargoExpandMap.put(groupPosition, false);
            }
        };
    }

    private void listenerEvent()
    {
        // Attaches the listeners built in setListener to the views found in init; both must have
        // run first.
        shownolaunch_cboxbut.setOnClickListener(shownolaunch_cboxbut_cl);
        import_but.setOnClickListener(import_but_cl);
        addBox_but.setOnClickListener(addBox_but_cl);
        addGood_but.setOnClickListener(addGood_but_cl);
        launchHand_but.setOnClickListener(launchHand_but_cl);

        cargoListView.setOnGroupExpandListener(cargoListView_ogel);
        cargoListView.setOnGroupCollapseListener(cargoListView_ogcl);
    }

    private void displayDFlightCargoBackList()
    {
        // The manager's current grouped list replaces the field; when it returns null nothing
        // changes, and isExpandedTotelFlag stays set for the next try.
        wlNewCargoTrailerKeyList = NewDFlightCargoBackMapManager.getInstance().getCargoMapDisplay();
        if(wlNewCargoTrailerKeyList != null)
        {
            // With the flag set, every group key is added to cargoExpandSet, so getGroupView opens
            // all groups on this redraw.
            if(isExpandedTotelFlag)
            {
                for(WlNewDCargoBackTrailerKey wlNewDCargoBackTrailerKey : wlNewCargoTrailerKeyList)
                {
                    cargoExpandSet.add(wlNewDCargoBackTrailerKey.getKey());
                }
            }

            wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
            // Cleared only after a non-null list has been shown, so later refreshes keep whatever
            // groups the user opened or closed.
            isExpandedTotelFlag = false;
        }
    }

    /**
     * Checks that a numeric field in dialog 41 will parse: whole=true uses Integer.parseInt and
     * whole=false uses Double.parseDouble, the same parsers the save code uses afterwards, so
     * passing here means those later parse calls cannot throw. Examples: "12" passes either way,
     * "1.5" fails as whole and passes as decimal, "abc" fails both.
     */
    private boolean parsesOrEmpty(String text, boolean whole)
    {
        // An empty field counts as valid because the save code turns "" into a null value instead
        // of parsing it.
        if ("".equals(text))
        {
            return true;
        }
        try
        {
            // NumberFormatException is the only exception caught; the text comes from
            // getText().toString(), so it is not null here.
            if (whole)
            {
                Integer.parseInt(text);
            }
            else
            {
                Double.parseDouble(text);
            }
            return true;
        }
        catch (NumberFormatException e)
        {
            return false;
        }
    }

    /** 重写dialog事件 **/
    @Override
    protected Dialog onCreateDialog(final int id, Bundle bundle)
    {
        // Called by showDialog only when no dialog with this id is cached, with the bundle given
        // to showDialog(42, bundle). Each case builds and shows its dialog, and the shared tail
        // installs the key handling; the callers' removeDialog calls make sure each opening runs
        // this method again.
        Dialog dlg = null;
        View layout = null;
        Button name_ok_but, name_cancel_but;
        switch (id)
        {
            // Dialog 40 collects one or more trailer codes (typed or scanned) plus a trailer type
            // and sends them in a single add-trailer request.
            case 40: // 添加板箱
                dlg = new Dialog(NewFlowDCPCargoLaunchActivity.this,
                        R.style.popDialog);
                WindowManager.LayoutParams params = dlg.getWindow()
                        .getAttributes();

                LayoutInflater inflater = LayoutInflater.from(this);
                layout = inflater.inflate(R.layout.newflow_addbox_dlg, null);

                final RadioGroup agreeset_rg = (RadioGroup)layout.findViewById(R.id.agreeset_rg);
                RadioButton radioPlate_but = (RadioButton)layout.findViewById(R.id.radioPlate_but);
                RadioButton radioBox_but = (RadioButton)layout.findViewById(R.id.radioBox_but);
                RadioButton radioBase_but = (RadioButton)layout.findViewById(R.id.radioBase_but);
                // The plate type is preselected and checkedIdSave is set to match, because the
                // change listener below only fires when the user picks a different button.
                radioPlate_but.setChecked(true);
                checkedIdSave =   radioPlate_but.getId();
                codeinput_edit = (EditText)layout.findViewById(R.id.codeinput_edit);
                ImageButton codeScan_but = (ImageButton)layout.findViewById(R.id.codeScan_but);
                ImageButton addCode_but = (ImageButton)layout.findViewById(R.id.addCode_but);
                final EditText haveInputCode_edit = (EditText)layout.findViewById(R.id.haveInputCode_edit);

                name_ok_but = (Button) layout.findViewById(R.id.ok_but);
                name_cancel_but = (Button) layout.findViewById(R.id.cancel_but);

                final RadioButton finalRadioPlate_but = radioPlate_but;
                final RadioButton finalRadioBox_but = radioBox_but;
                final RadioButton finalRadioBase_but = radioBase_but;

                // Only the checked id is kept; the OK handler compares it against the three
                // buttons' ids.
                agreeset_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
                {
                    @Override
                    public void onCheckedChanged(RadioGroup group,
                                                 int checkedId)
                    {
                        checkedIdSave = checkedId;
                    }

                });

                // Starts the scanner activity; a scan result arrives later as a handler message,
                // and the WHAT_SCANSUC1 case writes it into codeinput_edit.
                codeScan_but.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent();
                        intent.setClass(NewFlowDCPCargoLaunchActivity.this, MipcaActivityCapture.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // The scanner receives this type string under the key SCANTYPE_TITLE; the
                        // handler reads a type string from the same key in the message it gets
                        // back.
                        intent.putExtra("SCANTYPE_TITLE","SCANTYPE_NEWINCARGOLAUNCH1");
                        startActivity(intent);
                    }
                });

                // Moves the typed code into the collected codes, so several codes can be queued
                // before pressing OK.
                addCode_but.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        String haveRecord = haveInputCode_edit.getText().toString();
                        // Each code is appended followed by ";", for example "A1;" plus "B2" gives
                        // "A1;B2;". An empty input still appends a lone ";".
                        haveRecord = haveRecord + codeinput_edit.getText().toString()+";";
                        haveInputCode_edit.setText(haveRecord);
                        codeinput_edit.setText("");
                    }
                });

                name_ok_but.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The collected codes are sent as one ";"-separated string; when nothing
                        // has been collected, a toast is shown and the dialog stays open.
                        String haveInputCodeStr = haveInputCode_edit.getText().toString();
                        if(haveInputCodeStr != null && haveInputCodeStr.length()>0)
                        {
                            // Maps the saved radio id to a code: plate "B", box "X", base "D". If
                            // checkedIdSave matches none of the three, "" is sent.
                            String trailerType = "";
                            if(checkedIdSave ==  finalRadioPlate_but.getId())
                            {
                                trailerType = "B";
                            }
                            else if(checkedIdSave ==  finalRadioBox_but.getId())
                            {
                                trailerType = "X";
                            }
                            else if(checkedIdSave ==  finalRadioBase_but.getId())
                            {
                                trailerType = "D";
                            }

                            // The dialog is removed right after the request is queued, before any
                            // reply, so the next opening starts empty.
                            HTTPSendTask sendTask = new HTTPSendTask(
                                    MsgSendContent.getInstance().sendNewBackOffcargoTrailerAdd(flightIdStr,trailerType, haveInputCodeStr),1,NewFlowDCPCargoLaunchActivity.this);
                            sendTask.execute();
                            removeDialog(40);
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), "请加入编号", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                name_cancel_but.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        removeDialog(40);
                    }
                });

                dlg.setContentView(layout);
                Display displaySystime = getWindowManager().getDefaultDisplay();
                // Sizes the dialog from the screen width in pixels: up to 500 gives 440x640, up to
                // 800 gives 600x800, and up to 1100 gives 850x1150. A 720-pixel-wide screen
                // therefore gets 600x800, and screens wider than 1100 keep the window's default
                // size.
                if (displaySystime.getWidth() <= 500) {
                    params.width = 440;
                    params.height = 640;
                } else if (displaySystime.getWidth() <= 800) {
                    params.width = 600;
                    params.height = 800;
                } else if (displaySystime.getWidth() <= 1100) {
                    params.width = 850;
                    params.height = 1150;
                }
                dlg.getWindow().setAttributes(params);
                break;

            // Dialog 41 is a single form used both to add new cargo and to edit or delete existing
            // cargo, depending on wlNewDFlightCargoBackToUpdate.
            case 41: // 添加/修改货物明细

                dlg = new Dialog(NewFlowDCPCargoLaunchActivity.this,
                        R.style.popDialog);
                WindowManager.LayoutParams add_cargo_params = dlg.getWindow()
                        .getAttributes();

                LayoutInflater add_cargo_inflater = LayoutInflater.from(this);
                layout = add_cargo_inflater.inflate(R.layout.newflow_addgood_dlg,
                        null);


                TextView addgood_title = (TextView) layout.findViewById(R.id.addgood_title);
                Button addgood_delete_but = (Button) layout.findViewById(R.id.delete_but);
                Button addgood_ok_but = (Button) layout.findViewById(R.id.ok_but);
                Button addgood_cancel_but = (Button) layout.findViewById(R.id.cancel_but);

                final EditText goodType_content = (EditText) layout.findViewById(R.id.goodType_content);
                final EditText uldType_content = (EditText) layout.findViewById(R.id.uldType_content);
                final EditText goodCode_edit = (EditText) layout.findViewById(R.id.goodCode_edit);
                final EditText goodAirway_edit = (EditText) layout.findViewById(R.id.goodAirway_edit);
                final EditText goodWeight_edit = (EditText) layout.findViewById(R.id.goodWeight_edit);
                final EditText mailWeight_edit = (EditText) layout.findViewById(R.id.mailWeight_edit);
                final EditText goodCount_edit = (EditText) layout.findViewById(R.id.goodCount_edit);
                final EditText volume_edit = (EditText) layout.findViewById(R.id.volume_edit);
                TextView terminalStation_text = (TextView) layout.findViewById(R.id.terminalStation_text);
                terminalStation_text.setText("始发航站");
                final EditText terminalStation_edit = (EditText) layout.findViewById(R.id.terminalStation_edit);
                final EditText class_edit = (EditText) layout.findViewById(R.id.class_edit);
                final Spinner priority_spinner = (Spinner) layout.findViewById(R.id.priority_spinner);
                final EditText remark_edit = (EditText) layout.findViewById(R.id.remark_edit);
                final EditText specialcode1_edit = (EditText) layout.findViewById(R.id.specialcode1_edit);
                final EditText specialcode2_edit = (EditText) layout.findViewById(R.id.specialcode2_edit);
                final EditText specialcode3_edit = (EditText) layout.findViewById(R.id.specialcode3_edit);
                final EditText specialcode4_edit = (EditText) layout.findViewById(R.id.specialcode4_edit);
                final EditText specialcode5_edit = (EditText) layout.findViewById(R.id.specialcode5_edit);
                final EditText specialCount_edit = (EditText) layout.findViewById(R.id.specialCount_edit);
                final EditText specialWeight_edit = (EditText) layout.findViewById(R.id.specialWeight_edit);
                final RadioGroup group1 = (RadioGroup) layout.findViewById(R.id.agreeset_rg);
                final RadioButton goodradioPlate_but = (RadioButton) layout.findViewById(R.id.radioPlate_but);
                final RadioButton goodradioBox_but = (RadioButton) layout.findViewById(R.id.radioBox_but);
                final RadioButton goodradioBase_but = (RadioButton) layout.findViewById(R.id.radioBase_but);
                plateCode_edit = (EditText) layout.findViewById(R.id.plateCode_edit);
                ImageButton goodcodeScan_but = (ImageButton) layout.findViewById(R.id.codeScan_but);

                TextView datafrom_text = (TextView) layout.findViewById(R.id.datafrom_text);
                TextView createTime_text = (TextView) layout.findViewById(R.id.createTime_text);
                TextView handLauncher_text = (TextView) layout.findViewById(R.id.handLauncher_text);
                TextView launchTime_text = (TextView) layout.findViewById(R.id.launchTime_text);
                TextView carryDriver_text = (TextView) layout.findViewById(R.id.carryDriver_text);
                TextView reciveTime_text = (TextView) layout.findViewById(R.id.reciveTime_text);
                TextView carryStartTime_text = (TextView) layout.findViewById(R.id.carryStartTime_text);
                TextView carryEndTime_text = (TextView) layout.findViewById(R.id.carryEndTime_text);

                // Edit mode: changes the title and button text, shows the delete button and copies
                // every field of the stored cargo into the form.
                if(wlNewDFlightCargoBackToUpdate != null)
                {
                    addgood_title.setText("修改明细");
                    addgood_ok_but.setText("修改");
                    addgood_delete_but.setVisibility(View.VISIBLE);
                    goodType_content.setText(wlNewDFlightCargoBackToUpdate.getCargoType());
                    uldType_content.setText(wlNewDFlightCargoBackToUpdate.getUldType());
                    goodCode_edit.setText(wlNewDFlightCargoBackToUpdate.getCargoNo());
                    goodAirway_edit.setText(wlNewDFlightCargoBackToUpdate.getAirline());

                    // Decimal values are shown with exactly two decimals, for example 12.5 becomes
                    // "12.50"; null values become "" so that parsesOrEmpty and the save code treat
                    // them as empty.
                    DecimalFormat df = new DecimalFormat("0.00");//格式化小数

                    goodWeight_edit.setText(wlNewDFlightCargoBackToUpdate.getCargoWeight()==null?""
                            :df.format(wlNewDFlightCargoBackToUpdate.getCargoWeight()));
                    mailWeight_edit.setText(wlNewDFlightCargoBackToUpdate.getMailWeight()==null?""
                            :df.format(wlNewDFlightCargoBackToUpdate.getMailWeight()));
                    goodCount_edit.setText(wlNewDFlightCargoBackToUpdate.getPieces()==null?""
                            :(""+wlNewDFlightCargoBackToUpdate.getPieces()));
                    volume_edit.setText(wlNewDFlightCargoBackToUpdate.getGrossVolume()==null?""
                            :df.format(wlNewDFlightCargoBackToUpdate.getGrossVolume()));
                    terminalStation_edit.setText(wlNewDFlightCargoBackToUpdate.getDestinationAirport());
                    class_edit.setText(wlNewDFlightCargoBackToUpdate.getCabin());

                    // Maps the stored priority code to a spinner position by subtracting one, for
                    // example "3" selects position 2; a null priority leaves the spinner's default
                    // selection.
                    String priorityStr = wlNewDFlightCargoBackToUpdate.getPriority();
                    if(priorityStr!= null)
                    {
                        priority_spinner.setSelection((Integer.valueOf(priorityStr) - 1));
                    }
                    remark_edit.setText(wlNewDFlightCargoBackToUpdate.getCargoRemark());
                    specialcode1_edit.setText(wlNewDFlightCargoBackToUpdate.getSpecialCargoCode1());
                    specialcode2_edit.setText(wlNewDFlightCargoBackToUpdate.getSpecialCargoCode2());
                    specialcode3_edit.setText(wlNewDFlightCargoBackToUpdate.getSpecialCargoCode3());
                    specialcode4_edit.setText(wlNewDFlightCargoBackToUpdate.getSpecialCargoCode4());
                    specialcode5_edit.setText(wlNewDFlightCargoBackToUpdate.getSpecialCargoCode5());
                    specialCount_edit.setText(wlNewDFlightCargoBackToUpdate.getSpecialCargoPieces()==null?""
                            :(""+wlNewDFlightCargoBackToUpdate.getSpecialCargoPieces()));
                    specialWeight_edit.setText(wlNewDFlightCargoBackToUpdate.getSpecialCargoWeight()==null?""
                            :df.format(wlNewDFlightCargoBackToUpdate.getSpecialCargoWeight()));

                    // Codes other than "B", "X" or "D" leave the radio group in its layout state.
                    String trailerType = wlNewDFlightCargoBackToUpdate.getTrailerType();
                    if("B".equals(trailerType))
                    {
                        goodradioPlate_but.setChecked(true);
                    }
                    else if("X".equals(trailerType))
                    {
                        goodradioBox_but.setChecked(true);
                    }
                    else if("D".equals(trailerType))
                    {
                        goodradioBase_but.setChecked(true);
                    }

                    plateCode_edit.setText(wlNewDFlightCargoBackToUpdate.getTrailerCode());

                    // These text views show the cargo's source, creation, handover and driver
                    // times; they are filled only in edit mode and are not read back on save.
                    datafrom_text.setText(wlNewDFlightCargoBackToUpdate.getDataSource());
                    createTime_text.setText(wlNewDFlightCargoBackToUpdate.getCreatedTime());
                    handLauncher_text.setText(wlNewDFlightCargoBackToUpdate.getStartorName());
                    launchTime_text.setText(wlNewDFlightCargoBackToUpdate.getStartTime());
                    carryDriver_text.setText(wlNewDFlightCargoBackToUpdate.getDriverName());
                    reciveTime_text.setText(wlNewDFlightCargoBackToUpdate.getDriverReceiveTime());
                    carryStartTime_text.setText(wlNewDFlightCargoBackToUpdate.getDriverStartTime());
                    carryEndTime_text.setText(wlNewDFlightCargoBackToUpdate.getDriverEndTime());
                }
                else
                {
                    // Add mode: the delete button is hidden, so the delete path below only runs
                    // for existing cargo.
                    addgood_title.setText("添加明细");
                    addgood_ok_but.setText("新增");
                    addgood_delete_but.setVisibility(View.GONE);
                }

                // Updates prioritySelect whenever the spinner reports a selection; the save code
                // reads that field, not the spinner.
                priority_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1,
                                               int arg2, long arg3)
                    {
                        TextView selectView = (TextView) arg1;
                        prioritySelect = selectView.getText().toString();
                        if (prioritySelect != null
                                || prioritySelect.length() > 0)
                        {
                            // The dot is escaped because split takes a regex; an entry such as
                            // "2.后装" leaves "2", and text without a dot is kept whole.
                            String[] priorityArray = prioritySelect.split("\\.");
                            prioritySelect = priorityArray[0];
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> arg0)
                    {
                    }
                });

                goodcodeScan_but.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent();
                        intent.setClass(NewFlowDCPCargoLaunchActivity.this, MipcaActivityCapture.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("SCANTYPE_TITLE","SCANTYPE_NEWINCARGOLAUNCH2");
                        startActivity(intent);
                    }
                });

                // Deletion asks for confirmation in a separate AlertDialog; the request is sent
                // only from its positive button.
                addgood_delete_but.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        AlertDialog.Builder builder = new AlertDialog.Builder(NewFlowDCPCargoLaunchActivity.this);

                        builder.setTitle("系统提示");
                        builder.setMessage("确定删除所选货物吗？");

                        builder.setPositiveButton(R.string.confirm,
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog,
                                                        int which)
                                    {
                                        // wlNewDFlightCargoBackToUpdate is read when confirm is
                                        // pressed, after dialog 41 has been removed; the field is
                                        // still set because removeDialog does not touch it.
                                        HTTPSendTask sendTask = new HTTPSendTask(
                                                MsgSendContent.getInstance().sendNewBackOffcargoDeleteCargo(flightIdStr,String.valueOf(wlNewDFlightCargoBackToUpdate.getId())),1,NewFlowDCPCargoLaunchActivity.this);
                                        sendTask.execute();

                                    }
                                });
                        builder.setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener()
                                {
                                    public void onClick(DialogInterface dialog,
                                                        int which)
                                    {
                                    }
                                });
                        // The confirm dialog swallows back, home, menu and the other listed keys
                        // and cannot be closed by touching outside, so only its two buttons close
                        // it.
                        final AlertDialog dialog = builder.create();

                        // 屏蔽点击键盘上面的按键使其无效
                        dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
                        {
                            @Override
                            public boolean onKey(DialogInterface dialog,
                                                 int keyCode, KeyEvent event)
                            {
                                boolean result = false;
                                switch (keyCode)
                                {
                                    case KeyEvent.KEYCODE_HOME:
                                    case KeyEvent.KEYCODE_BACK:
                                    case KeyEvent.KEYCODE_CALL:
                                    case KeyEvent.KEYCODE_STAR:
                                    case KeyEvent.KEYCODE_SYM:
                                    case KeyEvent.KEYCODE_MENU:
                                        result = true;
                                        break;
                                }
                                return result;
                            }
                        });
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.getWindow().setFlags(Integer.MIN_VALUE,Integer.MIN_VALUE);
                        dialog.show();

                        // The edit dialog is removed at once, while the confirmation is still
                        // showing, so it closes whether the user confirms or cancels.
                        removeDialog(41);
                    }
                });

                addgood_ok_but.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Cargo type is the only required field; when it is empty a toast is shown
                        // and nothing is sent.
                        if (!goodType_content.getText().toString().equals(null)
                                && !goodType_content.getText().toString().equals(""))
                        {

                            // All six numeric fields are checked before any setter runs, so an add
                            // or edit is either sent with every number parsed or not sent at all.
                            // Counts must be whole numbers and weights and volume may be decimals.
                            if (!parsesOrEmpty(goodWeight_edit.getText().toString(), false)
                                    || !parsesOrEmpty(mailWeight_edit.getText().toString(), false)
                                    || !parsesOrEmpty(goodCount_edit.getText().toString(), true)
                                    || !parsesOrEmpty(volume_edit.getText().toString(), false)
                                    || !parsesOrEmpty(specialCount_edit.getText().toString(), true)
                                    || !parsesOrEmpty(specialWeight_edit.getText().toString(), false))
                            {
                                Toast.makeText(getApplicationContext(), "请输入正确的数字", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Add mode builds a new object from the form and sends it with the
                            // add-cargo request; the id is left for the receiving side to assign.
                            if(wlNewDFlightCargoBackToUpdate == null)
                            {
                                WlNewDFlightCargoBack wlNewDFlightCargoBackToSave = new WlNewDFlightCargoBack();
                                wlNewDFlightCargoBackToSave.setCargoType(goodType_content.getText().toString());
                                wlNewDFlightCargoBackToSave.setUldType(uldType_content.getText().toString());
                                wlNewDFlightCargoBackToSave.setCargoNo(goodCode_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setAirline(goodAirway_edit.getText().toString());
                                String goodWeight = goodWeight_edit.getText().toString();
                                // An empty field is stored as null, not zero, so "no value" and
                                // "0" stay distinct; the same rule applies to each numeric field
                                // below.
                                wlNewDFlightCargoBackToSave.setCargoWeight("".equals(goodWeight)?null:Double.parseDouble(goodWeight));
                                String mailWeight = mailWeight_edit.getText().toString();
                                wlNewDFlightCargoBackToSave.setMailWeight("".equals(mailWeight)?null:Double.parseDouble(mailWeight));
                                String pieces = goodCount_edit.getText().toString();
                                wlNewDFlightCargoBackToSave.setPieces("".equals(pieces)?null:Integer.parseInt(pieces));
                                String volume = volume_edit.getText().toString();
                                wlNewDFlightCargoBackToSave.setGrossVolume("".equals(volume)?null:Double.parseDouble(volume));
                                wlNewDFlightCargoBackToSave.setDestinationAirport(terminalStation_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setCabin(class_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setPriority(prioritySelect);
                                wlNewDFlightCargoBackToSave.setCargoRemark(remark_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setSpecialCargoCode1(specialcode1_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setSpecialCargoCode2(specialcode2_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setSpecialCargoCode3(specialcode3_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setSpecialCargoCode4(specialcode4_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setSpecialCargoCode5(specialcode5_edit.getText().toString());
                                String specialPieces = specialCount_edit.getText().toString();
                                wlNewDFlightCargoBackToSave.setSpecialCargoPieces("".equals(specialPieces)?null:Integer.parseInt(specialPieces));
                                String specialWeight = specialWeight_edit.getText().toString();
                                wlNewDFlightCargoBackToSave.setSpecialCargoWeight("".equals(specialWeight)?null:Double.parseDouble(specialWeight));
                                wlNewDFlightCargoBackToSave.setTrailerCode(plateCode_edit.getText().toString());
                                // The first checked radio decides the trailer type; with none
                                // checked, setTrailerType is never called and the type stays at
                                // its default.
                                if (goodradioPlate_but.isChecked())
                                {
                                    wlNewDFlightCargoBackToSave.setTrailerType("B");
                                }
                                else if (goodradioBox_but.isChecked())
                                {
                                    wlNewDFlightCargoBackToSave.setTrailerType("X");
                                }
                                else if (goodradioBase_but.isChecked())
                                {
                                    wlNewDFlightCargoBackToSave.setTrailerType("D");
                                }

                                HTTPSendTask sendTask = new HTTPSendTask(
                                        MsgSendContent.getInstance().sendNewBackOffcargoAddCargo(flightIdStr,wlNewDFlightCargoBackToSave),1,NewFlowDCPCargoLaunchActivity.this);
                                sendTask.execute();
                            }
                            else
                            {
                                // This is the same object the list row holds, not a copy, so the
                                // setters below change the displayed cargo immediately, before the
                                // change request is answered.
                                WlNewDFlightCargoBack wlNewDFlightCargoBackToSave = wlNewDFlightCargoBackToUpdate;
                                wlNewDFlightCargoBackToSave.setCargoType(goodType_content.getText().toString());
                                wlNewDFlightCargoBackToSave.setUldType(uldType_content.getText().toString());
                                wlNewDFlightCargoBackToSave.setCargoNo(goodCode_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setAirline(goodAirway_edit.getText().toString());
                                String goodWeight = goodWeight_edit.getText().toString();
                                wlNewDFlightCargoBackToSave.setCargoWeight("".equals(goodWeight)?null:Double.parseDouble(goodWeight));
                                String mailWeight = mailWeight_edit.getText().toString();
                                wlNewDFlightCargoBackToSave.setMailWeight("".equals(mailWeight)?null:Double.parseDouble(mailWeight));
                                String pieces = goodCount_edit.getText().toString();
                                wlNewDFlightCargoBackToSave.setPieces("".equals(pieces)?null:Integer.parseInt(pieces));
                                String volume = volume_edit.getText().toString();
                                wlNewDFlightCargoBackToSave.setGrossVolume("".equals(volume)?null:Double.parseDouble(volume));
                                wlNewDFlightCargoBackToSave.setDestinationAirport(terminalStation_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setCabin(class_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setPriority(prioritySelect);
                                wlNewDFlightCargoBackToSave.setCargoRemark(remark_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setSpecialCargoCode1(specialcode1_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setSpecialCargoCode2(specialcode2_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setSpecialCargoCode3(specialcode3_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setSpecialCargoCode4(specialcode4_edit.getText().toString());
                                wlNewDFlightCargoBackToSave.setSpecialCargoCode5(specialcode5_edit.getText().toString());
                                String specialPieces = specialCount_edit.getText().toString();
                                wlNewDFlightCargoBackToSave.setSpecialCargoPieces("".equals(specialPieces)?null:Integer.parseInt(specialPieces));
                                String specialWeight = specialWeight_edit.getText().toString();
                                wlNewDFlightCargoBackToSave.setSpecialCargoWeight("".equals(specialWeight)?null:Double.parseDouble(specialWeight));
                                wlNewDFlightCargoBackToSave.setTrailerCode(plateCode_edit.getText().toString());
                                if (goodradioPlate_but.isChecked())
                                {
                                    wlNewDFlightCargoBackToSave.setTrailerType("B");
                                }
                                else if (goodradioBox_but.isChecked())
                                {
                                    wlNewDFlightCargoBackToSave.setTrailerType("X");
                                }
                                else if (goodradioBase_but.isChecked())
                                {
                                    wlNewDFlightCargoBackToSave.setTrailerType("D");
                                }

                                // The change request sends the cargo's id separately as well as
                                // the whole updated object.
                                HTTPSendTask sendTask = new HTTPSendTask(
                                        MsgSendContent.getInstance().sendNewBackOffcargoChangeCargo(flightIdStr,String.valueOf(wlNewDFlightCargoBackToSave.getId()),wlNewDFlightCargoBackToSave),1,NewFlowDCPCargoLaunchActivity.this);
                                sendTask.execute();
                            }

                            // Reached only after a request has been queued in either mode; failed
                            // validation returns earlier and keeps the form open.
                            removeDialog(41);
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), "请输入货物类型", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                addgood_cancel_but.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        removeDialog(41);
                    }
                });

                dlg.setContentView(layout);
                Display gooddisplaySystime = getWindowManager().getDefaultDisplay();
                // Same width tiers as dialog 40 but taller windows: 440x740, 600x1000 or 850x1450,
                // for example a 480-pixel-wide screen gets 440x740.
                if (gooddisplaySystime.getWidth() <= 500) {
                    add_cargo_params.width = 440;
                    add_cargo_params.height = 740;
                } else if (gooddisplaySystime.getWidth() <= 800) {
                    add_cargo_params.width = 600;
                    add_cargo_params.height = 1000;
                } else if (gooddisplaySystime.getWidth() <= 1100) {
                    add_cargo_params.width = 850;
                    add_cargo_params.height = 1450;
                }
                dlg.getWindow().setAttributes(add_cargo_params);
                break;

            // Dialog 42 lists cargo from the manager's unknown-cargo list and sends the ticked ids
            // to be placed on the trailer whose key opened it.
            case 42: // 将未知货物加入板箱

                dlg = new Dialog(NewFlowDCPCargoLaunchActivity.this,
                        R.style.popDialog);
                WindowManager.LayoutParams addCargoDetail_params = dlg.getWindow()
                        .getAttributes();

                LayoutInflater addCargoDetail_inflater = LayoutInflater.from(this);
                layout = addCargoDetail_inflater.inflate(R.layout.newflow_addcargodetail_dlg,
                        null);

                TextView trailer_title = (TextView) layout.findViewById(R.id.trailer_title);
                // The trailer key comes from the bundle passed by the group header's add button;
                // it is shown as the title and later sent as the target trailer, so this case
                // needs showDialog(42, bundle).
                String trailTitle = bundle.getString("TRAILTITLE");
                trailer_title.setText(trailTitle);

                EditText cargodetailgoodCode_edit = (EditText) layout.findViewById(R.id.goodCode_edit);
                ListView cargoList = (ListView) layout.findViewById(R.id.cargoList);

                Button addcargodetail_ok_but = (Button) layout.findViewById(R.id.ok_but);
                Button addcargodetail_cancel_but = (Button) layout.findViewById(R.id.cancel_but);

                final BaseAdapter unknowCargoAdapter = new UnknowCargoAdapter(NewFlowDCPCargoLaunchActivity.this);
                cargoList.setAdapter(unknowCargoAdapter);

                // The adapter reads unknowCargoList on every call, so replacing the field and
                // calling notifyDataSetChanged is enough to refill the list. unknowCargIdToLoadSet
                // is cleared here, so each opening starts with nothing ticked.
                unknowCargIdToLoadSet.clear();
                unknowCargoList = NewDFlightCargoBackMapManager.getInstance().getAllUnknowCargoList();
                unknowCargoAdapter.notifyDataSetChanged();

                // Ticked ids go out as a JSON array together with the trailer key; with nothing
                // ticked a toast is shown and the dialog stays open.
                addcargodetail_ok_but.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(unknowCargIdToLoadSet != null && unknowCargIdToLoadSet.size() != 0)
                        {
                            Type listType = new TypeToken<Set<Long>>(){}.getType();
                            Gson gson = new Gson();
                            String haveInputCodeStr = gson.toJson(unknowCargIdToLoadSet,listType);
                            HTTPSendTask sendTask = new HTTPSendTask(
                                    MsgSendContent.getInstance().sendNewBackOffcargoCargoToTrailer(flightIdStr,trailTitle, haveInputCodeStr),1,NewFlowDCPCargoLaunchActivity.this);
                            sendTask.execute();
                            removeDialog(42);
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), "请选择货物", Toast.LENGTH_SHORT).show();
                        }

                    }
                });

                addcargodetail_cancel_but.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        removeDialog(42);
                    }
                });

                // On press the box drops its focus; returning false still lets the EditText handle
                // the touch normally.
                cargodetailgoodCode_edit.setOnTouchListener(new View.OnTouchListener()
                {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        if (event.getAction() == MotionEvent.ACTION_DOWN)
                        {
                            v.clearFocus();
                        }
                        return false;
                    }
                });

                cargodetailgoodCode_edit.addTextChangedListener(new TextWatcher()
                {
                    @Override
                    public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                              int arg3)
                    {
                    }
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after)
                    {

                    }
                    @Override
                    public void afterTextChanged(Editable s)
                    {
                        // Each edit replaces the list with the manager's matches for the typed
                        // text. Ticks survive filtering because unknowCargIdToLoadSet is keyed by
                        // id and is cleared only when the dialog is built.
                        unknowCargoList = NewDFlightCargoBackMapManager.getInstance().getAllUnknowCargoListByCode(s.toString());
                        // A null result is replaced by an empty list, because UnknowCargoAdapter
                        // calls size() on this field.
                        if(unknowCargoList == null)
                        {
                            unknowCargoList = new ArrayList<WlNewDFlightCargoBack>();
                        }

                        unknowCargoAdapter.notifyDataSetChanged();

                    }
                });

                dlg.setContentView(layout);
                Display addCargoDetailDisplay = getWindowManager().getDefaultDisplay();
                // Width tiers as above with this dialog's own sizes: 460x740, 630x1000 or
                // 890x1550.
                if (addCargoDetailDisplay.getWidth() <= 500) {
                    addCargoDetail_params.width = 460;
                    addCargoDetail_params.height = 740;
                } else if (addCargoDetailDisplay.getWidth() <= 800) {
                    addCargoDetail_params.width = 630;
                    addCargoDetail_params.height = 1000;
                } else if (addCargoDetailDisplay.getWidth() <= 1100) {
                    addCargoDetail_params.width = 890;
                    addCargoDetail_params.height = 1550;
                }
                dlg.getWindow().setAttributes(addCargoDetail_params);
                break;
        }

        // Shared key handling for all three dialogs, installed after the switch so each case gets
        // it.
        dlg.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2)
            {
                boolean result = false;
                switch (keyCode)
                {
                    // Back removes the dialog from the cache, so the next showDialog rebuilds it,
                    // and then falls through to return true like the other listed keys, which are
                    // swallowed with no action.
                    case KeyEvent.KEYCODE_BACK:
                        removeDialog(id);
                    case KeyEvent.KEYCODE_HOME:
                    case KeyEvent.KEYCODE_CALL:
                    case KeyEvent.KEYCODE_STAR:
                    case KeyEvent.KEYCODE_SYM:
                    case KeyEvent.KEYCODE_MENU:
                        result = true;
                        break;
                }
                return result;
            }
        });

        // Touches outside do not close the dialog, so it closes only through its own buttons or
        // the back key.
        dlg.setCanceledOnTouchOutside(false);
        dlg.getWindow().setFlags(Integer.MIN_VALUE,Integer.MIN_VALUE);

        // The dialog is shown here as well as returned to showDialog.
        dlg.show();

        return dlg;
    }

    /**
     * Adapter for dialog 42's list; it keeps no copy of the data and reads unknowCargoList and
     * unknowCargIdToLoadSet from the activity on every call.
     */
    class UnknowCargoAdapter extends BaseAdapter
    {
        private LayoutInflater mInflater;
        public UnknowCargoAdapter(Context context)
        {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount()
        {
            // The size is read from the current field on each call, which is why the field must
            // never be null.
            return unknowCargoList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return unknowCargoList.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final UnknowCargoHolder holder;
            // Standard holder reuse: a new row is inflated only when no recycled view is offered;
            // otherwise the holder stored in its tag is reused.
            if (convertView == null)
            {
                holder = new UnknowCargoHolder();

                convertView = mInflater.inflate(R.layout.newflow_cargo_sublist,
                        null);
                holder.item_check = (ImageView) convertView
                        .findViewById(R.id.item_check);

                holder.goodCode_content = (ScrollTextView) convertView
                        .findViewById(R.id.goodCode_content);
                holder.uld_content = (ScrollTextView) convertView
                        .findViewById(R.id.uld_content);
                holder.weight_content = (ScrollTextView) convertView
                        .findViewById(R.id.weight_content);
                holder.volumn_content = (ScrollTextView) convertView
                        .findViewById(R.id.volumn_content);
                holder.loadDescript_content = (ScrollTextView) convertView
                        .findViewById(R.id.loadDescript_content);

                convertView.setTag(holder);
            }
            else
            {
                holder = (UnknowCargoHolder) convertView.getTag();
            }

            // The guard skips binding when the position lies beyond the list, leaving a recycled
            // row's old content in place.
            if (position < unknowCargoList.size())
            {
                final WlNewDFlightCargoBack wlNewDFlightCargoBack = unknowCargoList.get(position);
                final Long cargoId = wlNewDFlightCargoBack.getId();

                // Tick state comes from the id set, not from the view, so recycled rows show the
                // correct state after scrolling or filtering.
                if(unknowCargIdToLoadSet.contains(cargoId))
                {
                    holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
                }
                else
                {
                    holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
                }

                final UnknowCargoHolder itemHolder = holder;

                // The listener is bound again on each getView because the row may be recycled; the
                // closure captures this row's cargoId and flips both the image and the set.
                holder.item_check.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if(unknowCargIdToLoadSet.contains(cargoId))
                        {
                            itemHolder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
                            unknowCargIdToLoadSet.remove(cargoId);
                        }
                        else
                        {
                            itemHolder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
                            unknowCargIdToLoadSet.add(cargoId);
                        }
                    }
                });

                holder.goodCode_content.setText(wlNewDFlightCargoBack.getCargoNo());
                holder.uld_content.setText(wlNewDFlightCargoBack.getUldType());
                // Weights are truncated to whole numbers and joined as cargo/mail/gross with "--"
                // for null, for example 12.7, null and 30.2 give "12/--/30".
                String cargoWeightStr = "--";
                if(wlNewDFlightCargoBack.getCargoWeight() != null)
                {
                    cargoWeightStr = ""+wlNewDFlightCargoBack.getCargoWeight().intValue();
                }

                String mailWeightStr = "--";
                if(wlNewDFlightCargoBack.getMailWeight() != null)
                {
                    mailWeightStr = ""+wlNewDFlightCargoBack.getMailWeight().intValue();
                }

                String grossWeightStr = "--";
                if(wlNewDFlightCargoBack.getGrossWeight() != null)
                {
                    grossWeightStr = ""+wlNewDFlightCargoBack.getGrossWeight().intValue();
                }

                holder.weight_content.setText(cargoWeightStr+"/"+mailWeightStr+"/"+grossWeightStr);
                // Volume is also truncated, and a single "-" is shown for null.
                holder.volumn_content.setText(wlNewDFlightCargoBack.getGrossVolume()==null?"-":(""+wlNewDFlightCargoBack.getGrossVolume().intValue()));
                // Unlike the main list, the priority is shown as its raw code here, followed by
                // the remark; nulls become "--".
                holder.loadDescript_content.setText((wlNewDFlightCargoBack.getPriority()==null?"--":wlNewDFlightCargoBack.getPriority())
                        + "|"+ (wlNewDFlightCargoBack.getCargoRemark()==null?"--":wlNewDFlightCargoBack.getCargoRemark()));

            }

            return convertView;
        }
    }

    /**
     * View holder for dialog 42's rows, kept in each row's tag; it uses the same row layout as the
     * main list's children.
     */
    public final class UnknowCargoHolder
    {
        public ImageView item_check;
        public ScrollTextView goodCode_content;
        public ScrollTextView uld_content;
        public ScrollTextView weight_content;
        public ScrollTextView volumn_content;
        public ScrollTextView loadDescript_content;
    }

    /**
     * Adapter for the main list: groups are trailer keys and children are their cargo, both read
     * live from wlNewCargoTrailerKeyList, with ticks from readyToStartCargoIdSet and
     * readyToStartCargoParentKeySet and open state from cargoExpandSet.
     */
    class CargoAdapter extends BaseExpandableListAdapter
    {
        private LayoutInflater mInflater;
        public CargoAdapter(Context context)
        {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public boolean hasStableIds()
        {
            return false;
        }
        @Override
        public boolean isChildSelectable(int arg0, int arg1)
        {
            // Child rows set their own click listener in getChildView, which opens dialog 41 for
            // that cargo.
            return false;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition)
        {
            return childPosition;
        }
        @Override
        public Object getChild(int groupPosition, int childPosition)
        {
            // Positions are used as-is; they are valid only for the list currently held in the
            // field.
            return wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoBackList().get(childPosition);
        }
        @Override
        public View getChildView(int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent)
        {
            final CargoChildHolder cargoChildHolder;
            if (convertView == null)
            {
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
            }
            else
            {
                cargoChildHolder = (CargoChildHolder) convertView.getTag();
            }

            // Alternating backgrounds by child index: odd rows use the single selector and even
            // rows the double, for example child 0 gets double and child 1 gets single.
            if (childPosition % 2 == 1)
            {
                convertView
                        .setBackgroundResource(R.drawable.flight_item_single_selector);
            }
            else if (childPosition % 2 == 0)
            {
                convertView
                        .setBackgroundResource(R.drawable.flight_item_double_selector);
            }

            final WlNewDFlightCargoBack wlNewDFlightCargoBack = wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoBackList().get(childPosition);
            cargoChildHolder.goodCode_content.setText(wlNewDFlightCargoBack.getCargoNo());
            cargoChildHolder.uld_content.setText(wlNewDFlightCargoBack.getUldType());
            // Same cargo/mail/gross text as the unknown-cargo list: each value truncated to an
            // int, "--" for null, "/" between.
            String cargoWeightStr = "--";
            if(wlNewDFlightCargoBack.getCargoWeight() != null)
            {
                cargoWeightStr = ""+wlNewDFlightCargoBack.getCargoWeight().intValue();
            }

            String mailWeightStr = "--";
            if(wlNewDFlightCargoBack.getMailWeight() != null)
            {
                mailWeightStr = ""+wlNewDFlightCargoBack.getMailWeight().intValue();
            }

            String grossWeightStr = "--";
            if(wlNewDFlightCargoBack.getGrossWeight() != null)
            {
                grossWeightStr = ""+wlNewDFlightCargoBack.getGrossWeight().intValue();
            }

            cargoChildHolder.weight_content.setText(cargoWeightStr+"/"+mailWeightStr+"/"+grossWeightStr);
            cargoChildHolder.volumn_content.setText(wlNewDFlightCargoBack.getGrossVolume()==null?"-":(""+wlNewDFlightCargoBack.getGrossVolume().intValue()));

            // Codes "1" to "4" are expanded to their labels, such as "2" to "2.后装"; other codes
            // are shown unchanged and null becomes "--".
            String priorityStr = wlNewDFlightCargoBack.getPriority();
            if("1".equals(priorityStr))
            {
                priorityStr = "1.先装";
            }
            else if("2".equals(priorityStr))
            {
                priorityStr = "2.后装";
            }
            else if("3".equals(priorityStr))
            {
                priorityStr = "3.实配";
            }
            else if("4".equals(priorityStr))
            {
                priorityStr = "4.预拉";
            }

            cargoChildHolder.loadDescript_content.setText((priorityStr==null?"--":priorityStr)
                    + "|"+(wlNewDFlightCargoBack.getCargoRemark()==null?"--":wlNewDFlightCargoBack.getCargoRemark()));

            // Tick state is taken from the id set every bind, so ticks set through a group header
            // appear on children after the header calls notifyDataSetChanged.
            if(readyToStartCargoIdSet.contains(wlNewDFlightCargoBack.getId()))
            {
                cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
            }
            else
            {
                cargoChildHolder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
            }

            // When getStartorId() is non-null the tick is hidden, so that cargo cannot be added to
            // readyToStartCargoIdSet from its row.
            if(wlNewDFlightCargoBack.getStartorId() == null)
            {
                cargoChildHolder.item_check.setVisibility(View.VISIBLE);
            }
            else
            {
                cargoChildHolder.item_check.setVisibility(View.GONE);
            }

            final CargoChildHolder holder = cargoChildHolder;
            cargoChildHolder.item_check.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // Toggling updates both the image and readyToStartCargoIdSet directly, without
                    // notifying the adapter, so the group header's tick is not affected.
                    if(readyToStartCargoIdSet.contains(wlNewDFlightCargoBack.getId()) )
                    {
                        holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
                        readyToStartCargoIdSet.remove(wlNewDFlightCargoBack.getId());
                    }
                    else
                    {
                        holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
                        readyToStartCargoIdSet.add(wlNewDFlightCargoBack.getId());
                    }

                }
            });

            // A row click hands this list object to dialog 41 in edit mode; because it is the same
            // object, the edit dialog's setters change this row's data.
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    wlNewDFlightCargoBackToUpdate = wlNewDFlightCargoBack;
                    showDialog(41);
                }
            });
            return convertView;
        }
        @Override
        public int getChildrenCount(int groupPosition)
        {
            // A group with a null cargo list reports no children instead of failing.
            return wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoBackList() == null ? 0
                    : wlNewCargoTrailerKeyList.get(groupPosition).getWlNewDFlightCargoBackList().size();
        }
        @Override
        public Object getGroup(int groupPosition)
        {
            return wlNewCargoTrailerKeyList.get(groupPosition);
        }
        @Override
        public int getGroupCount()
        {
            // Reads the current list field; it is never null because init assigns an empty list
            // and displayDFlightCargoBackList only assigns non-null results.
            return wlNewCargoTrailerKeyList.size();
        }
        @Override
        public long getGroupId(int groupPosition)
        {
            return groupPosition;
        }
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent)
        {
            final CargoGroupHolder cargoGroupHolder;
            if (convertView == null)
            {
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
            }
            else
            {
                cargoGroupHolder = (CargoGroupHolder) convertView.getTag();
            }
            final WlNewDCargoBackTrailerKey wlNewDCargoBackTrailerKey = wlNewCargoTrailerKeyList.get(groupPosition);

            // Open state is driven from cargoExpandSet on every bind by calling expandGroup or
            // collapseGroup on the list itself, so the name-keyed set decides what is open after
            // each refresh.
            if (cargoExpandSet.contains(wlNewDCargoBackTrailerKey.getKey()))
            {
                cargoListView.expandGroup(groupPosition);
                cargoGroupHolder.arrowImage
                        .setBackgroundResource(R.drawable.detaildown);
            }
            else
            {
                cargoListView.collapseGroup(groupPosition);
                cargoGroupHolder.arrowImage
                        .setBackgroundResource(R.drawable.detail);
            }
            final CargoGroupHolder holder = cargoGroupHolder;
            convertView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {

                    // The header's own click listener toggles the list, the arrow and
                    // cargoExpandSet together, keeping the set in step with what the next bind
                    // re-applies.
                    if (cargoListView.isGroupExpanded(groupPosition))
                    {
                        holder.arrowImage
                                .setBackgroundResource(R.drawable.detail);
                        cargoListView.collapseGroup(groupPosition);
                        cargoExpandSet.remove(wlNewDCargoBackTrailerKey.getKey());
                    }
                    else
                    {
                        holder.arrowImage
                                .setBackgroundResource(R.drawable.detaildown);
                        cargoListView.expandGroup(groupPosition);
                        cargoExpandSet.add(wlNewDCargoBackTrailerKey.getKey());
                    }
                }
            });

            cargoGroupHolder.name_text.setText(wlNewDCargoBackTrailerKey.getKey());

            // Groups whose key contains "未知" get no add button; every other group can open dialog
            // 42 with itself as the target trailer.
            if(wlNewDCargoBackTrailerKey.getKey().contains("未知"))
            {
                cargoGroupHolder.addItem_but.setVisibility(View.GONE);
            }
            else
            {
                cargoGroupHolder.addItem_but.setVisibility(View.VISIBLE);
            }

            cargoGroupHolder.addItem_but.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v) {

                    // The key travels in the bundle so that onCreateDialog case 42 can read it as
                    // TRAILTITLE; this works only because dialog 42 is removed after use and
                    // rebuilt each time.
                    Bundle bundle = new Bundle();
                    bundle.putString("TRAILTITLE", wlNewDCargoBackTrailerKey.getKey());

                    showDialog(42, bundle);
                }
            });

            // The header tick reflects readyToStartCargoParentKeySet only, not whether all its
            // children are ticked.
            if(readyToStartCargoParentKeySet.contains(wlNewDCargoBackTrailerKey.getKey()))
            {
                cargoGroupHolder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
            }
            else
            {
                cargoGroupHolder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
            }

            cargoGroupHolder.item_check.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Toggling a header ticks or unticks all of its children's ids in
                    // readyToStartCargoIdSet, including children whose tick box is hidden, and
                    // records the header key; a null child list changes only the header.
                    if(readyToStartCargoParentKeySet.contains(wlNewDCargoBackTrailerKey.getKey()))
                    {
                        holder.item_check.setImageResource(R.drawable.checkbox_unselect_selector);
                        List<WlNewDFlightCargoBack> list = wlNewDCargoBackTrailerKey.getWlNewDFlightCargoBackList();
                        if(list != null)
                        {
                            for(WlNewDFlightCargoBack elem : list)
                            {
                                readyToStartCargoIdSet.remove(elem.getId());
                            }
                        }

                        readyToStartCargoParentKeySet.remove(wlNewDCargoBackTrailerKey.getKey());
                    }
                    else
                    {
                        List<WlNewDFlightCargoBack> list = wlNewDCargoBackTrailerKey.getWlNewDFlightCargoBackList();
                        if(list != null)
                        {
                            for(WlNewDFlightCargoBack elem : list)
                            {
                                readyToStartCargoIdSet.add(elem.getId());
                            }
                        }
                        holder.item_check.setImageResource(R.drawable.checkbox_selected_selector);
                        readyToStartCargoParentKeySet.add(wlNewDCargoBackTrailerKey.getKey());
                    }
                    // The full redraw is needed here, unlike the child tick, so that every child
                    // row of this group picks up the new tick state.
                    wlNewCargoTrailerKeyAdapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    /**
     * View holder for main-list child rows, stored in each row's tag.
     */
    public final class CargoChildHolder
    {
        public ImageView item_check;
        public ScrollTextView goodCode_content;
        public ScrollTextView uld_content;
        public ScrollTextView weight_content;
        public ScrollTextView volumn_content;
        public ScrollTextView loadDescript_content;
    }

    /**
     * View holder for group header rows, stored in each header's tag.
     */
    public final class CargoGroupHolder
    {
        public ImageView item_check;
        public ImageView arrowImage;
        public TextView name_text;
        public ImageButton addItem_but;
    }

    /**
     * Receives result codes and scan results through GlobalVar.newFlowDCPCargoLaunchHandler and
     * turns them into a re-query, a redraw, filled-in inputs or closing the screen.
     */
    class MyHandler extends Handler
    {
        public MyHandler()
        {
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Codes not listed in this switch are ignored.
            switch (msg.what)
            {
                // 操作完成后重新查询未交接货物
                case 156:
                case 158:
                case 159:
                case 160:
                case 161:
                case 162:
                case 166:
                {
                    // Always re-queries only the cargo not yet handed over, whatever the state of
                    // the filter checkbox, without resetting the expand state.
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance().sendNewBackOffcargoNotStartCargosQuery(flightIdStr),1,NewFlowDCPCargoLaunchActivity.this);
                    sendTask.execute();
                    break;
                }
                // 货物列表已更新
                case 157:
                case 163:
                {
                    // Redraws from the manager's current data; the expand state is kept unless
                    // isExpandedTotelFlag was set by the filter checkbox.
                    displayDFlightCargoBackList();
                    break;
                }

                // 扫码结果填入板箱编号
                case GlobalVar.WHAT_SCANSUC1:
                {
                    // The scanned code is written into codeinput_edit, the field set when dialog
                    // 40 was last built, only when the message's type matches this string.
                    Bundle bundle = msg.getData();
                    String scanType = bundle.getString("SCANTYPE_TITLE");
                    if("SCANTYPE_NEWINCARGOLAUNCHCODE".equals(scanType))
                    {
                        String scanContent = bundle.getString("SCAN_CONTENT");
                        codeinput_edit.setText(scanContent);
                    }
                    break;
                }
                // 扫码结果填入货物的板车编号
                case GlobalVar.WHAT_SCANSUC2:
                {
                    // Same as the case above, but the result goes into plateCode_edit, the field
                    // set when dialog 41 was last built.
                    Bundle bundle = msg.getData();
                    String scanType = bundle.getString("SCANTYPE_TITLE");
                    if("SCANTYPE_NEWINCARGOLAUNCHCODE".equals(scanType))
                    {
                        String scanContent = bundle.getString("SCAN_CONTENT");
                        plateCode_edit.setText(scanContent);
                    }
                    break;
                }
                // Closes this screen without the slide animation used by the back and up paths.
                case 20:
                {
                    NewFlowDCPCargoLaunchActivity.this.finish();
                    break;
                }
            }
        }

    }
}
