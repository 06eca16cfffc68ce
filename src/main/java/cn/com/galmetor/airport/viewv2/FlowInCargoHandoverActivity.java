/*
 * Runs the cargo handover screen for one flight, in arrival ("A") or departure ("D") mode taken
 * from the ISOFFIN extra. A selector list shows the flight's cargo transfers from
 * FlightCargoTransferManager. Below it, a second list shows the trailers of the selected transfer,
 * and a header button records the current staff member as cargo staff ("A") or loader ("D").
 * Requests go out through HTTPSendTask, and replies come back as message codes to MyHandler, which
 * is published in GlobalVar. MyHandler chains follow-up requests or redraws from the manager's
 * refreshed list. Both adapters read the activity's list fields directly, so each list field must
 * be replaced before its adapter is rebuilt.
 */
package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.flow.info.FlightCargoTransfer;
import cn.com.galmetor.airport.flow.info.FlightPlatformTrailer;
import cn.com.galmetor.airport.flow.infomanager.FlightCargoTransferManager;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class FlowInCargoHandoverActivity extends SherlockActivity {
    /**
     * Read from the FLOWNAME extra and used for the title in init; each drawn trailer row later
     * overwrites it with that trailer's code.
     */
    private String flowNameStr;
    /**
     * Flight id sent with every transfer query made from this screen.
     */
    private String flightIdStr;
    /**
     * "A" selects cargo staff and unload time, "D" selects loader and load time, in every header
     * check below.
     */
    private String flightIsOffInStr;//'A/D'
    /**
     * Adapter of the transfer selector; message 121 calls notifyDataSetChanged on it after
     * reloading the list.
     */
    private BaseAdapter listItemAdapterCargoSelect;
    private ImageButton scan_but;
    private ListView flowlist_handover_listview;
    private ListView transfer_listview;
    private BaseAdapter trailerAdapter;
    private OnClickListener scan_but_cl;
    /**
     * Transfer whose trailers and header state are on screen; onCreate, a selector tap or message
     * 121 sets it.
     */
    private FlightCargoTransfer curFlightCargoTransfer;
    private Button unload_but;
    private OnClickListener unload_but_cl;
    private LinearLayout unloadtime_layout;
    private TextView unloadTime_txt;
    /**
     * Id of the selected transfer, sent in staff and time updates; message 121 uses it to find the
     * same transfer again in a reloaded list.
     */
    private long flightCargoTransferId;
    /**
     * Trailer whose remark was last submitted; message 130 removes it from the reopened-row list.
     * Only the latest submission is kept.
     */
    private Long flightTrailerId;
    /**
     * Backing list of FlightCargoSelectAdapter, replaced on each displaySelectList call or message
     * 121.
     */
    List<FlightCargoTransfer> flightCargoTransferList = null;
    /**
     * Backing list of FlowInCargoMainAdapter, replaced by displayCargoList.
     */
    List<FlightPlatformTrailer> flightPlatformTrailerList = null;

    /**
     * Row of the selector drawn as pressed; it starts at 0 to match onCreate selecting the first
     * transfer.
     */
    private Integer selectMenuIndexNo = 0;//标记菜单选择索引号
    // 异常(挂回)按钮点击后nodeid
    private ArrayList<Long> nodeIdAbnormalHasBackArrayList = null;
    /**
     * Order matters here: init finds the views, the listeners are built and then attached, and
     * displaySelectList fills flightCargoTransferList before the check below reads it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Theme_Sherlock);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_incargo_handover);
        // Handler() binds to the looper of the thread running onCreate, so replies posted to it
        // are handled on the UI thread and may touch views.
        GlobalVar.flowInCargoHandoverHandler = new MyHandler();
        flowNameStr = getIntent().getStringExtra("FLOWNAME");
        flightIdStr = getIntent().getStringExtra("FLIGHTID");
        flightIsOffInStr = getIntent().getStringExtra("ISOFFIN");
        init();
        setListener();
        listenerEvent();
        displaySelectList();
        // With at least one transfer, the first one is selected by default, which matches
        // selectMenuIndexNo starting at 0.
        if(flightCargoTransferList != null && flightCargoTransferList.size() > 0) {
            unload_but.setVisibility(View.VISIBLE);
            curFlightCargoTransfer = flightCargoTransferList
                    .get(0);
            flightCargoTransferId = curFlightCargoTransfer.getId();
            // The button is enabled only while the role's staff field is empty. For example, in
            // mode "A" with cargostaffId null it is enabled; once a staff id is stored it is
            // disabled.
            if(("A".equals(flightIsOffInStr) && curFlightCargoTransfer.getCargostaffId() == null) || ("D".equals(flightIsOffInStr) && curFlightCargoTransfer.getLoaderId() == null)) {
                unload_but.setEnabled(true);
            } else {
                unload_but.setEnabled(false);
            }
            // Until the role's time is recorded, the button shows. After that, the button is
            // hidden and the time appears instead.
            if(("A".equals(flightIsOffInStr) && curFlightCargoTransfer.getUnloadTime() == null) || ("D".equals(flightIsOffInStr) && curFlightCargoTransfer.getLoadTime() == null)) {
                unload_but.setVisibility(View.VISIBLE);
                unloadtime_layout.setVisibility(View.GONE);
            } else {
                unload_but.setVisibility(View.GONE);
                unloadtime_layout.setVisibility(View.VISIBLE);
                Date unloadTime = null;
                if("A".equals(flightIsOffInStr)) {
                    unloadTime = curFlightCargoTransfer.getUnloadTime();
                } else if("D".equals(flightIsOffInStr)) {
                    unloadTime = curFlightCargoTransfer.getLoadTime();
                }
                // Formats with the device's default time zone, so a recorded time shows as hours
                // and minutes such as "09:05".
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                String handoverTimeString = formatter.format(unloadTime);
                unloadTime_txt.setText(handoverTimeString);
            }
            // The transfer's trailer Set is copied into a list so the adapter can index rows by
            // position; row order follows the set's iteration order.
            displayCargoList(new ArrayList<FlightPlatformTrailer>(curFlightCargoTransfer.getFlightPlatformTrailers()));
        } else {
            unload_but.setVisibility(View.GONE);
        }
    }
    /**
     * Adds no menu items; the up button is handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }


    /**
     * Empties the manager's list and drops the global handler reference set in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FlightCargoTransferManager.getInstance().clearList();
        GlobalVar.flowInCargoHandoverHandler = null;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Up navigation closes the screen with the same slide animation as the back key.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    /**
     * Must run before anything that touches the views, since every view field is assigned here.
     */
    private void init() {
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
        //加载所需流程航班号
        String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();

        // The title joins the flow name and flight number; for example, "Handover" and "AB123"
        // give "Handover-AB123", coloured white across its whole length.
        SpannableString msp = new SpannableString(flowNameStr + "-" + flightNoTitle);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")),
                0,
                msp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(msp);
        //加载所需航班信息
        View detailView = LayoutInflater.from(this).inflate(R.layout.flow_incargo_load_bar, null);
        getSupportActionBar().setCustomView(detailView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        scan_but = (ImageButton) detailView
                .findViewById(R.id.scan_but);
        // The scan button is hidden here, so its listener cannot be reached from the screen.
        scan_but.setVisibility(View.GONE);

        flowlist_handover_listview = (ListView)findViewById(R.id.flow_incargo_handover_listview);
        transfer_listview = (ListView)findViewById(R.id.transfer_listview);
        unload_but = (Button) findViewById(R.id.unload_but);
        unloadtime_layout = (LinearLayout) findViewById(R.id.unloadtime_layout);
        unloadTime_txt = (TextView) findViewById(R.id.unloadTime_txt);
        // This is the only assignment of the list, so the click handlers and message 130 use it
        // without null checks.
        nodeIdAbnormalHasBackArrayList = new ArrayList<Long>();
    }

    /**
     * Menu and home keys are consumed and do nothing. Back finishes with the slide animation.
     * Other keys return false instead of going to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            case KeyEvent.KEYCODE_HOME:
                return true;
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
                return true;
            default:
                break;
        }
        return false;
    }
    /**
     * Builds the click listeners; listenerEvent attaches them, so this must run first or null
     * listeners would be attached.
     */
    private void setListener() {
        scan_but_cl = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Queries the flight's transfers by flight id and a fixed label literal; the reply
                // arrives through MyHandler.
                HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTransferQueryByFlightAndLabel(flightIdStr, "123456"),1, FlowInCargoHandoverActivity.this);
                sendTask.execute();
            }
        };
        unload_but_cl = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends the staff id from the CFG_STAFFID dynamic setting as the selected
                // transfer's cargo staff ("A") or loader ("D"). The header is refreshed only when
                // a later reply reaches MyHandler.
                if("A".equals(flightIsOffInStr) ) {
                    HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendCargoCargoStaffUpdate(String.valueOf(flightCargoTransferId),DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID")),1, FlowInCargoHandoverActivity.this);
                    sendTask.execute();
                } else if("D".equals(flightIsOffInStr)) {
                    HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendCargoLoaderUpdate(String.valueOf(flightCargoTransferId),DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFID")),1, FlowInCargoHandoverActivity.this);
                    sendTask.execute();
                }

            }
        };

    }
    /**
     * Attaches the listeners built by setListener to the views found in init.
     */
    private void listenerEvent(){
        scan_but.setOnClickListener(scan_but_cl);
        unload_but.setOnClickListener(unload_but_cl);
    }
    /**
     * A null argument leaves the previous list and adapter in place. Otherwise a fresh adapter is
     * set, which makes the ListView redraw every row.
     */
    private void displayCargoList(List<FlightPlatformTrailer> flightPlatformTrailerList_val){
        if(flightPlatformTrailerList_val != null ) {
            flightPlatformTrailerList = flightPlatformTrailerList_val;
            trailerAdapter   = new FlowInCargoMainAdapter(this);
            flowlist_handover_listview.setAdapter(trailerAdapter);
        }
    }
    /**
     * Re-reads the manager's list and sets a new selector adapter, so every row's highlight is
     * recomputed from selectMenuIndexNo.
     */
    private void displaySelectList(){
        flightCargoTransferList = FlightCargoTransferManager.getInstance().getFlightCargoTransferListWithStaff();
        listItemAdapterCargoSelect = new FlightCargoSelectAdapter(this);
        transfer_listview.setAdapter(listItemAdapterCargoSelect);
    }


    /**
     * One row per transfer, labelled by its position and highlighted when it is the selected one.
     * Tapping a row makes that transfer current.
     */
    class FlightCargoSelectAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public FlightCargoSelectAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return flightCargoTransferList.size();
        }
        @Override
        public Object getItem(int position) {
            return flightCargoTransferList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; nothing here tells rows apart by id.
            return 0;
        }

        // 创建View方法
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Final copy so the click listener below can capture the row position.
            final int listPosition = position;
            FlightCargoSelectHolder holder = null;
            if (convertView == null) {
                holder = new FlightCargoSelectHolder();
                // 获得View对象
                convertView = mInflater.inflate(R.layout.listcontent_list,
                        null);
                holder.flightCargoSelectText = (TextView) convertView
                        .findViewById(R.id.contentText);

                // 保存View对象
                convertView.setTag(holder);
            } else {
                holder = (FlightCargoSelectHolder) convertView.getTag();
            }
            // Skips binding when the position is past the end of the current list.
            if (listPosition < flightCargoTransferList.size()) {
                // Only the row equal to selectMenuIndexNo gets the pressed background; -1 would
                // leave every row plain.
                if(selectMenuIndexNo == -1){
                    convertView.setBackgroundResource(R.drawable.button_blue_default);
                } else {
                    if (selectMenuIndexNo == listPosition) {
                        convertView.setBackgroundResource(R.drawable.button_blue_press);
                    } else {
                        convertView.setBackgroundResource(R.drawable.button_blue_default);
                    }
                }
                // The listener is reattached on every bind, so a recycled row always selects the
                // position it currently shows.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reopened-row ids belong to the previous transfer's trailers, so
                        // switching transfers drops them.
                        nodeIdAbnormalHasBackArrayList.clear();
                        selectMenuIndexNo = listPosition;
                        // The transfer is taken from the list before displaySelectList reloads it,
                        // so the selection is the object this row was drawn from.
                        curFlightCargoTransfer = flightCargoTransferList.get(listPosition);
                        flightCargoTransferId = curFlightCargoTransfer.getId();
                        Set<FlightPlatformTrailer> flightPlatformTrailerSet = curFlightCargoTransfer.getFlightPlatformTrailers();
                        // Rebuilds the selector so the newly selected row redraws as pressed.
                        displaySelectList();
                        flightPlatformTrailerList = new ArrayList<FlightPlatformTrailer>(flightPlatformTrailerSet);
                        if(flightPlatformTrailerList != null && flightPlatformTrailerList.size() != 0) {
                            unload_but.setVisibility(View.VISIBLE);
                        } else {
                            unload_but.setVisibility(View.GONE);
                        }
                        // Same enable rule as in onCreate, applied to the newly selected transfer.
                        if(("A".equals(flightIsOffInStr) && curFlightCargoTransfer.getCargostaffId() == null) || ("D".equals(flightIsOffInStr) && curFlightCargoTransfer.getLoaderId() == null)) {
                            unload_but.setEnabled(true);
                        } else {
                            unload_but.setEnabled(false);
                        }
                        // Same visibility rule as in onCreate: the button before the role's time
                        // is recorded, the formatted time after.
                        if(("A".equals(flightIsOffInStr) && curFlightCargoTransfer.getUnloadTime() == null) || ("D".equals(flightIsOffInStr) && curFlightCargoTransfer.getLoadTime() == null)) {
                            unload_but.setVisibility(View.VISIBLE);
                            unloadtime_layout.setVisibility(View.GONE);
                        } else {
                            unload_but.setVisibility(View.GONE);
                            unloadtime_layout.setVisibility(View.VISIBLE);
                            Date unloadTime = null;
                            if("A".equals(flightIsOffInStr)) {
                                unloadTime = curFlightCargoTransfer.getUnloadTime();
                            } else if("D".equals(flightIsOffInStr)) {
                                unloadTime = curFlightCargoTransfer.getLoadTime();
                            }
                            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                            String handoverTimeString = formatter.format(unloadTime);
                            unloadTime_txt.setText(handoverTimeString);
                        }
                        // Shows the selected transfer's trailers, cleared of any reopened rows
                        // above.
                        displayCargoList(flightPlatformTrailerList);
                    }
                });
                // The row label is the fixed prefix plus the one-based position, so the third row
                // reads "已发起3".
                holder.flightCargoSelectText.setText("已发起"+ (listPosition + 1));
            }


            return convertView;
        }
    }
    // 封装的数据对象
    public final class FlightCargoSelectHolder {
        public TextView flightCargoSelectText;
    }





    /**
     * One row per trailer of the selected transfer, showing its code, piece count and weight. Each
     * row also shows either its stored remark with a back button, or an input field with a commit
     * button.
     */
    class FlowInCargoMainAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public FlowInCargoMainAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return flightPlatformTrailerList.size();
        }
        @Override
        public Object getItem(int position) {
            return flightPlatformTrailerList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        // 创建View方法
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final int listPosition = position;
            FlowInCargoMainViewHolder holder = null;
            if (convertView == null) {
                holder = new FlowInCargoMainViewHolder();
                // 获得View对象
                convertView = mInflater.inflate(R.layout.flow_incargo_handover_list,
                        null);
                holder.carCodeText = (TextView) convertView
                        .findViewById(R.id.carCodeText);
                holder.cargoNumText = (TextView) convertView
                        .findViewById(R.id.cargoNumText);
                holder.cargoWeightText = (TextView) convertView
                        .findViewById(R.id.cargoWeightText);
                holder.abnormal_Input_Txt = (TextView) convertView
                        .findViewById(R.id.abnormal_Input_Txt);
                holder.abnormal_Input = (EditText) convertView
                        .findViewById(R.id.abnormal_Input);
                holder.abnormalCommit_but = (Button) convertView
                        .findViewById(R.id.abnormalCommit_but);
                holder.abnormalBack_but = (Button) convertView
                        .findViewById(R.id.abnormalBack_but);
                // 保存View对象
                convertView.setTag(holder);
            } else {
                holder = (FlowInCargoMainViewHolder) convertView.getTag();
            }
            if (listPosition < flightPlatformTrailerList.size()) {
                final FlightPlatformTrailer info = flightPlatformTrailerList.get(position);
                // Backgrounds alternate: odd positions use the single selector, even positions
                // (starting at 0) use the double selector.
                if (position % 2 == 1) {
                    convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
                } else if (position % 2 == 0) {
                    convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
                }
                // A trailer without a platform trailer shows an empty code.
                flowNameStr = info.getPlatformTrailer() == null ? "" : info.getPlatformTrailer().getCode();
                holder.carCodeText.setText(flowNameStr);
                holder.abnormal_Input_Txt.setText(info.getRemark());
                // While any row is reopened, this list alone decides each row's state. Example:
                // with trailers 5 and 7 and reopened {5}, row 5 shows the input and row 7 shows
                // its remark text, even if that remark is empty.
                if(nodeIdAbnormalHasBackArrayList != null && nodeIdAbnormalHasBackArrayList.size() != 0) {
                    if (nodeIdAbnormalHasBackArrayList.contains(info.getId())) {
                        holder.abnormalCommit_but.setVisibility(View.VISIBLE);
                        holder.abnormalBack_but.setVisibility(View.GONE);
                        holder.abnormal_Input.setVisibility(View.VISIBLE);
                        holder.abnormal_Input_Txt.setVisibility(View.GONE);
                    } else {
                        holder.abnormalCommit_but.setVisibility(View.GONE);
                        holder.abnormalBack_but.setVisibility(View.VISIBLE);
                        holder.abnormal_Input.setVisibility(View.GONE);
                        holder.abnormal_Input_Txt.setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no rows reopened, a trailer without a remark starts in input mode; a
                    // trailer with a remark shows it read-only.
                    if(info.getRemark() == null || "".equals(info.getRemark())) {
                        holder.abnormal_Input_Txt.setVisibility(View.GONE);
                        holder.abnormal_Input.setVisibility(View.VISIBLE);
                        holder.abnormalCommit_but.setVisibility(View.VISIBLE);
                        holder.abnormalBack_but.setVisibility(View.GONE);
                    } else {
                        holder.abnormal_Input_Txt.setVisibility(View.VISIBLE);
                        holder.abnormal_Input.setVisibility(View.GONE);
                        holder.abnormalCommit_but.setVisibility(View.GONE);
                        holder.abnormalBack_but.setVisibility(View.VISIBLE);
                    }
                }
                // Missing counts or weights show 0, and intValue() keeps only the integer part of
                // the value.
                holder.cargoNumText.setText((info.getPCS() == null ? 0 : info.getPCS().intValue()) + "");
                holder.cargoWeightText.setText((info.getWeight() == null ? 0 : info.getWeight().intValue()) + "");

                // Final copy of the row's holder so the commit listener can read and clear this
                // row's input.
                final FlowInCargoMainViewHolder holder1 = holder;
                // Commit sends the typed remark for this trailer. The reply reaches MyHandler,
                // where message 130 closes the reopened row and re-queries.
                holder.abnormalCommit_but.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String abnormalNameStr = holder1.abnormal_Input.getText().toString();
                        // Empty input shows a short toast and sends nothing.
                        if (abnormalNameStr == null || "".equals(abnormalNameStr)) {
                            Toast.makeText(getApplicationContext(), "异常不能为空！",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Saved for message 130; a second commit before that reply replaces it.
                        flightTrailerId = info.getId();
                        HTTPSendTask sendTaskTime = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTrailerRemarkUpdate(String.valueOf(flightTrailerId), abnormalNameStr),1, FlowInCargoHandoverActivity.this);
                        sendTaskTime.execute();
                        // The field is cleared at once, before the server has answered.
                        holder1.abnormal_Input.setText("");
                    }
                });

                // Back reopens a row that already has a remark so it can be edited.
                holder.abnormalBack_but.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The contains check keeps each trailer id in the list at most once.
                        if(!nodeIdAbnormalHasBackArrayList.contains(info.getId())) {
                            nodeIdAbnormalHasBackArrayList.add(info.getId());
                        }
                        // Redraws the header state and the trailer list from the selected
                        // transfer. Setting a new adapter makes getView run again, so the tapped
                        // row switches to the input state.
                        if(flightCargoTransferList != null && flightCargoTransferList.size() > 0) {
                            unload_but.setVisibility(View.VISIBLE);
                            // Redraws from the transfer currently on screen, not from the first in
                            // the list.
                            FlightCargoTransfer flightCargoTransfer = curFlightCargoTransfer;
                            flightCargoTransferId = flightCargoTransfer.getId();

                            // Same enable rule as in onCreate, reapplied to the current transfer.
                            if(("A".equals(flightIsOffInStr) && curFlightCargoTransfer.getCargostaffId() == null) || ("D".equals(flightIsOffInStr) && curFlightCargoTransfer.getLoaderId() == null)) {
                                unload_but.setEnabled(true);
                            } else {
                                unload_but.setEnabled(false);
                            }
                            if(("A".equals(flightIsOffInStr) && curFlightCargoTransfer.getUnloadTime() == null) || ("D".equals(flightIsOffInStr) && curFlightCargoTransfer.getLoadTime() == null)) {
                                unload_but.setVisibility(View.VISIBLE);
                                unloadtime_layout.setVisibility(View.GONE);
                            } else {
                                unload_but.setVisibility(View.GONE);
                                unloadtime_layout.setVisibility(View.VISIBLE);
                                Date unloadTime = null;
                                if("A".equals(flightIsOffInStr)) {
                                    unloadTime = curFlightCargoTransfer.getUnloadTime();
                                } else if("D".equals(flightIsOffInStr)) {
                                    unloadTime = curFlightCargoTransfer.getLoadTime();
                                }
                                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                                String handoverTimeString = formatter.format(unloadTime);
                                unloadTime_txt.setText(handoverTimeString);
                            }
                            // A fresh adapter is built here, which makes every row rebind against
                            // the updated reopened list.
                            displayCargoList(new ArrayList<FlightPlatformTrailer>(flightCargoTransfer.getFlightPlatformTrailers()));
                        } else {
                            unload_but.setVisibility(View.GONE);
                        }
                    }
                });

            }


            return convertView;
        }
    }
    // 封装的数据对象
    public final class FlowInCargoMainViewHolder {
        public TextView carCodeText;
        public TextView cargoNumText;
        public TextView cargoWeightText;
        public TextView abnormal_Input_Txt;
        public EditText abnormal_Input;
        public Button abnormalCommit_but;
        public Button abnormalBack_but;
    }

    /**
     * Receives reply codes from network tasks through GlobalVar.flowInCargoHandoverHandler and
     * either sends a follow-up request or redraws from the manager's data.
     */
    class MyHandler extends Handler {

        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 20 closes the screen.
                case 20:{
                    finish();
                    break;
                }
                // Codes 128 and 132 both re-query the flight's transfers, which refreshes the
                // manager's list.
                case 128:
                case 132:{
                    HTTPSendTask sendTaskTime = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTransferQueryByFlight(flightIdStr),1, FlowInCargoHandoverActivity.this);
                    sendTaskTime.execute();
                    break;
                }
                // Code 129 sends an unload-time update for the selected transfer.
                case 129:{
                    HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendCargoUnloadTimeUpdate(String.valueOf(flightCargoTransferId)),1, FlowInCargoHandoverActivity.this);
                    sendTask.execute();
                    break;
                }
                // Code 133 sends a load-time update for the selected transfer.
                case 133:{
                    HTTPSendTask sendTaskLoader = new HTTPSendTask(MsgSendContent.getInstance().sendCargoLoadTimeUpdate(String.valueOf(flightCargoTransferId)),1, FlowInCargoHandoverActivity.this);
                    sendTaskLoader.execute();
                    break;
                }
                // Code 121 reloads the transfers and redraws the header and trailers for the
                // transfer that was selected before the reload.
                case 121:{//显示所需要的货舱提卸
                    flightCargoTransferList = FlightCargoTransferManager.getInstance().getFlightCargoTransferListWithStaff();
                    listItemAdapterCargoSelect.notifyDataSetChanged();
                    if(flightCargoTransferList != null && flightCargoTransferList.size() > 0) {
                        unload_but.setVisibility(View.VISIBLE);
                        // The id is taken before the search so the matching fresh object can
                        // replace the old one. If no transfer matches, the old object stays
                        // current.
                        flightCargoTransferId = curFlightCargoTransfer.getId();
                        for(FlightCargoTransfer flightCargoTransfer : flightCargoTransferList) {
                            // flightCargoTransferId is a primitive long, so == compares values
                            // even if getId() returns a boxed Long.
                            if(flightCargoTransfer.getId() == flightCargoTransferId) {
                                curFlightCargoTransfer = flightCargoTransfer;
                                break;
                            }
                        }
                        // Same enable rule as in onCreate, applied to the refreshed transfer.
                        if(("A".equals(flightIsOffInStr) && curFlightCargoTransfer.getCargostaffId() == null) || ("D".equals(flightIsOffInStr) && curFlightCargoTransfer.getLoaderId() == null)) {
                            unload_but.setEnabled(true);
                        } else {
                            unload_but.setEnabled(false);
                        }
                        if(("A".equals(flightIsOffInStr) && curFlightCargoTransfer.getUnloadTime() == null) || ("D".equals(flightIsOffInStr) && curFlightCargoTransfer.getLoadTime() == null)) {
                            unload_but.setVisibility(View.VISIBLE);
                            unloadtime_layout.setVisibility(View.GONE);
                        } else {
                            unload_but.setVisibility(View.GONE);
                            unloadtime_layout.setVisibility(View.VISIBLE);
                            Date unloadTime = null;
                            if("A".equals(flightIsOffInStr)) {
                                unloadTime = curFlightCargoTransfer.getUnloadTime();
                            } else if("D".equals(flightIsOffInStr)) {
                                unloadTime = curFlightCargoTransfer.getLoadTime();
                            }
                            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                            String handoverTimeString = formatter.format(unloadTime);
                            unloadTime_txt.setText(handoverTimeString);
                        }
                        // Rebuilds the trailer list from the refreshed transfer, so remarks saved
                        // on the server show up.
                        displayCargoList(new ArrayList<FlightPlatformTrailer>(curFlightCargoTransfer.getFlightPlatformTrailers()));
                    } else {
                        unload_but.setVisibility(View.GONE);
                    }
                    break;
                }
                case 130: {
                    // flightTrailerId is a Long, so this calls remove(Object) and drops the id
                    // itself rather than an index. Its row then leaves edit mode when the list is
                    // redrawn after the re-query below.
                    nodeIdAbnormalHasBackArrayList.remove(flightTrailerId);
                    HTTPSendTask sendTaskTimeRemark = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTransferQueryByFlight(flightIdStr),1, FlowInCargoHandoverActivity.this);
                    sendTaskTimeRemark.execute();
                    break;
                }
                default:
                    break;
            }
        }
    }



}
