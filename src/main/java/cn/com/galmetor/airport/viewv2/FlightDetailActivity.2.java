package cn.com.galmetor.airport.viewv2;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.com.galmetor.airport.info.WlFlightKeyNodeInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceInfo;
import cn.com.galmetor.airport.info.WlUserActorsInfo;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.utils.RightConfig;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Detail screen for one flight, with separate arrival (进港) and departure (出港) field sets plus
 * panels for passengers, loading, notices, key services, key nodes and media. Which panels and
 * buttons show depends on the flight's direction, on whether it has a linked flight, and on the
 * user's rights.
 */
public class FlightDetailActivity extends SherlockActivity {

    private ScrollTextView providingState_in_content;
    private ScrollTextView abnormalState_in_content;
    private ScrollTextView planLand_in_content;
    private ScrollTextView alterLand_in_content;
    private ScrollTextView alterCDMLand_in_content;
    private ScrollTextView realLand_in_content;
    private ScrollTextView craftNo_in_content;
    private ScrollTextView craftType_in_content; // 机型
    private ScrollTextView attribute_in_content;
    private ScrollTextView isOffIn_in_content;
    private ScrollTextView task_in_content;
    private ScrollTextView belts_in_content; // 行李转盘
    private ScrollTextView runway_in_content; // 跑道
    private ScrollTextView airline_in_content; // 航空公司
    private ScrollTextView craftsite_in_content; // 机位
    private ScrollTextView arrivegate_in_content; // 到站

    private ScrollTextView providingState_off_content;
    private ScrollTextView abnormalState_off_content;
    private ScrollTextView planLand_off_content;
    private ScrollTextView alterLand_off_content;
    private ScrollTextView realLand_off_content;
    private ScrollTextView craftNo_off_content;
    private ScrollTextView craftType_off_content; // 机型
    private ScrollTextView attribute_off_content;
    private ScrollTextView isOffIn_off_content;
    private ScrollTextView task_off_content;
    private ScrollTextView luggageways_off_content; // 行李柜台
    private ScrollTextView runway_off_content; // 跑道
    private ScrollTextView airline_off_content; // 航空公司
    private ScrollTextView craftsite_off_content; // 机位
    private ScrollTextView bordinggate_off_content; // 登机口

    private TextView travelor_totalnumber_content;
    private TextView travelor_typenumber_content;
    private TextView travelor_luggagenumber_content;
    private TextView travelor_luggageweight_content;
    private TextView travelor_fcwy_content;
    private TextView travelor_vip_content;
    private TextView travelor_specialpassenger_content;
    private TextView travelor_risepassenger_content;
    private TextView travelor_specialdealnumber_content;
    private TextView travelor_specialdealseat_content;
    private TextView travelor_babynoseatnumber_content;
    private TextView travelor_babynoseatlocation_content;
    private TextView travelor_unitpeoplenumber_content;

    private Button keyservice_but, keynode_but, flightnotice_but, flow_but, flight_but, travelor_but,
            load_but, guard_but;
    private Button inoff_switch_but;
    private ProgressBar inoff_switch_Pro;
    private ImageButton refresh_but;
    private Button flightnotice_send_but;
    private ImageButton flightnotice_refresh_but;
    private Button keysort_but; // 排序按钮
    private RelativeLayout flightNotice_layout, travelor_layout, load_layout, flow_layout,
            flightTask_layout, load_in_layout;
    private ListView flightnoticelistView;
    private EditText flightnoticecontent_edit;
    private LinearLayout splitline;
    private CheckBox firstPage_cboxbut;

    private ExpandableListView flightKeyServiceList;
    private ExpandableListView flightKeyNodeList;
    private ArrayList<WlFlightKeyServiceInfo> listItem_flightKeyServiceList;
    private ArrayList<WlFlightKeyNodeInfo> listItem_flightKeyNodeList;
    private List<String> addLugageList;

    private ListView goodListView;
    private ArrayList<HashMap<String, Object>> goodListViewItem;
    private ListView unloadinglistView;
    private ListView flowlist_main;
    private ArrayList<HashMap<String, Object>> listItem_flowmain;

    private LinearLayout flightdetail_in_layout; // 进港
    private LinearLayout flightdetail_off_layout; // 出港
    private LinearLayout fd_function_select;
    private String asscFlightIdStr; // 关联ID
    private String flightNoStr;
    private String flightIsOffInStr;
    private BaseExpandableListAdapter keyServiceAdapter;
    private BaseExpandableListAdapter keyNodeAdapter;
    private BaseAdapter flightNoticeAdapter;
    private TextView header_1;

    private ArrayList<WlUserKeyServicesInfo> keyservices;
    private ArrayList<String> abnormalArrayList;
    private ArrayList<String> nodeIdHasBackArrayList;
    private ArrayList<String> nodeIdAbnormalHasBackArrayList;

    /**
     * Finds every view and sets up the lists and adapters. flightNoStr, asscFlightIdStr and
     * flightIsOffInStr must already be assigned, because they decide the title, the switch button
     * and the load label set here.
     */
    private void flightDetailInit() {
        // 标题栏
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        // 左侧添加一个默认的返回图标
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(
                getResources().getDrawable(R.drawable.top_drawable_bar));
        // 显示标题
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // The title is coloured with a span over the whole flight number, from 0 to its length, so
        // the whole string is white.
        SpannableString msp = new SpannableString(flightNoStr);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getSupportActionBar().setTitle(msp);

        // 导入自定义View
        View detailView = LayoutInflater.from(this).inflate(R.layout.flight_detail_bar, null);
        // 给ActionBar添加View
        getSupportActionBar().setCustomView(detailView);
        // 设置actionBar显示自定义view
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        // These views live in the inflated action bar layout, not in the activity content, so they
        // must be looked up on detailView after it is inflated.
        inoff_switch_but = (Button) detailView.findViewById(R.id.inoff_switch_but);
        inoff_switch_Pro = (ProgressBar) detailView.findViewById(R.id.inoff_switch_Pro);
        refresh_but = (ImageButton) detailView.findViewById(R.id.refresh_but);
        // The action bar refresh button is always hidden on this screen.
        refresh_but.setVisibility(View.GONE);
        firstPage_cboxbut = (CheckBox) detailView.findViewById(R.id.firstPage_cboxbut);
        splitline = (LinearLayout) detailView.findViewById(R.id.splitline);
        // The direction switch and its divider appear only when there is a non-empty linked flight
        // ID. With no linked flight there is nothing to switch to.
        if (asscFlightIdStr != null && !"".equals(asscFlightIdStr)) {
            inoff_switch_but.setVisibility(View.VISIBLE);
            splitline.setVisibility(View.VISIBLE);
            // "A" gets the label for switching to departure. Any other value, including null, gets
            // the label for switching to arrival.
            if (flightIsOffInStr != null && "A".equals(flightIsOffInStr)) {
                inoff_switch_but.setText(R.string.changedepart);
            } else {
                inoff_switch_but.setText(R.string.changearrive);
            }
        } else {
            inoff_switch_but.setVisibility(View.GONE);
            splitline.setVisibility(View.GONE);
        }

        // 航班信息
        // 进港
        flightdetail_in_layout = (LinearLayout) this.findViewById(R.id.flightdetail_in_layout);
        providingState_in_content = (ScrollTextView) this
                .findViewById(R.id.providingState_in_content); // 执行状态
        abnormalState_in_content = (ScrollTextView) this
                .findViewById(R.id.abnormalState_in_content); // 异常状态
        planLand_in_content = (ScrollTextView) this.findViewById(R.id.planLand_in_content); // 计划落地
        alterLand_in_content = (ScrollTextView) this.findViewById(R.id.alterLand_in_content); // 预警落地
        alterCDMLand_in_content = (ScrollTextView) this
                .findViewById(R.id.alterCDMLand_in_content);
        realLand_in_content = (ScrollTextView) this.findViewById(R.id.realLand_in_content); // 实际落地
        craftNo_in_content = (ScrollTextView) this.findViewById(R.id.craftNo_in_content);
        craftType_in_content = (ScrollTextView) this.findViewById(R.id.craftType_in_content); // 机型
        attribute_in_content = (ScrollTextView) this.findViewById(R.id.attribute_in_content);
        isOffIn_in_content = (ScrollTextView) this.findViewById(R.id.isOffIn_in_content);
        task_in_content = (ScrollTextView) this.findViewById(R.id.task_in_content);
        belts_in_content = (ScrollTextView) this.findViewById(R.id.belts_in_content); // 行李转盘
        runway_in_content = (ScrollTextView) this.findViewById(R.id.runway_in_content); // 跑道
        airline_in_content = (ScrollTextView) this.findViewById(R.id.airline_in_content); // 航空公司
        craftsite_in_content = (ScrollTextView) this.findViewById(R.id.craftsite_in_content); // 机位
        arrivegate_in_content = (ScrollTextView) this.findViewById(R.id.arrivegate_in_content); // 到站

        // 出港
        flightdetail_off_layout = (LinearLayout) this.findViewById(R.id.flightdetail_off_layout);
        providingState_off_content = (ScrollTextView) this
                .findViewById(R.id.providingState_off_content); // 执行状态
        abnormalState_off_content = (ScrollTextView) this
                .findViewById(R.id.abnormalState_off_content); // 异常状态
        planLand_off_content = (ScrollTextView) this.findViewById(R.id.planLand_off_content); // 计划起飞
        alterLand_off_content = (ScrollTextView) this.findViewById(R.id.alterLand_off_content); // 预警起飞
        realLand_off_content = (ScrollTextView) this.findViewById(R.id.realLand_off_content); // 实际起飞
        craftNo_off_content = (ScrollTextView) this.findViewById(R.id.craftNo_off_content);
        craftType_off_content = (ScrollTextView) this.findViewById(R.id.craftType_off_content); // 机型
        attribute_off_content = (ScrollTextView) this.findViewById(R.id.attribute_off_content);
        isOffIn_off_content = (ScrollTextView) this.findViewById(R.id.isOffIn_off_content);
        task_off_content = (ScrollTextView) this.findViewById(R.id.task_off_content);
        luggageways_off_content = (ScrollTextView) this.findViewById(R.id.luggageways_off_content); // 行李柜台
        runway_off_content = (ScrollTextView) this.findViewById(R.id.runway_off_content); // 跑道
        airline_off_content = (ScrollTextView) this.findViewById(R.id.airline_off_content); // 航空公司
        craftsite_off_content = (ScrollTextView) this.findViewById(R.id.craftsite_off_content); // 机位
        bordinggate_off_content = (ScrollTextView) this.findViewById(R.id.bordinggate_off_content); // 登机口

        // 旅客信息
        travelor_totalnumber_content = (TextView) this.findViewById(R.id.totalnumber); // 总数
        travelor_typenumber_content = (TextView) this.findViewById(R.id.typenumber); // 仓位
        travelor_luggagenumber_content = (TextView) this.findViewById(R.id.luggage_number); // 行李件数
        travelor_luggageweight_content = (TextView) this.findViewById(R.id.luggage_weight); // 行李重量
        travelor_fcwy_content = (TextView) this.findViewById(R.id.fcwy); // 候补旅客数
        travelor_vip_content = (TextView) this.findViewById(R.id.vip); // VIP
        travelor_specialpassenger_content = (TextView) this.findViewById(R.id.specialpassenger); // 特殊旅客数
        travelor_risepassenger_content = (TextView) this.findViewById(R.id.risepassenger); // 升舱旅客数
        travelor_specialdealnumber_content = (TextView) this.findViewById(R.id.specialdealnumber); // 需特殊处理旅客数
        travelor_specialdealseat_content = (TextView) this.findViewById(R.id.specialdealseat); // 需特殊处理旅客座位号
        travelor_babynoseatnumber_content = (TextView) this.findViewById(R.id.babynoseatnumber); // 婴儿未占座旅客数
        travelor_babynoseatlocation_content = (TextView) this
                .findViewById(R.id.babynoseatlocation); // 婴儿座位位置
        travelor_unitpeoplenumber_content = (TextView) this.findViewById(R.id.unitpeoplenumber); // 团体旅客数
       
        // 功能按钮
        keyservice_but = (Button) this.findViewById(R.id.keyservice_but); // 关键事件
        keynode_but = (Button) this.findViewById(R.id.keynode_but); // 关键节点
        flightnotice_but = (Button) this.findViewById(R.id.flightnotice_but); // 航班消息
        flow_but = (Button) this.findViewById(R.id.flow_but); // 流媒体信息
        fd_function_select = (LinearLayout) this.findViewById(R.id.fd_function_select);
        flight_but = (Button) this.findViewById(R.id.flight_but); // 航班详情
        travelor_but = (Button) this.findViewById(R.id.travelor_but); // 旅客信息
        load_but = (Button) this.findViewById(R.id.load_but); // 装卸详细
        // The same "A" test picks the label. "A" shows unload and anything else shows load.
        if (flightIsOffInStr != null && "A".equals(flightIsOffInStr)) {
            load_but.setText(R.string.unload);
        } else {
            load_but.setText(R.string.load);
        }
        guard_but = (Button) this.findViewById(R.id.guard_but); // 保障
        // Starts at 1 for the button that is always present. The bar is worth showing only when at
        // least one more button is added.
        int btnNum = 1; //功能按钮数量

        // 航空公司保障
        if(RightConfig.getInstance().GetStateValue("FDNO").intValue()!=0){ 
            btnNum++;
            guard_but.setVisibility(View.VISIBLE);
        }else{
            guard_but.setVisibility(View.GONE);
        }
        //按钮栏的显示
        if(btnNum>1){
            fd_function_select.setVisibility(View.VISIBLE);
        }else{
            fd_function_select.setVisibility(View.GONE);
        }
        
        // 保障任务
        flightTask_layout = (RelativeLayout) this.findViewById(R.id.flightTask_layout);
        // 旅客信息
        travelor_layout = (RelativeLayout) this.findViewById(R.id.travelor_layout);
        goodListView = (ListView) this.findViewById(R.id.goodlist);
        goodListViewItem = new ArrayList<HashMap<String, Object>>();
        load_layout = (RelativeLayout) this.findViewById(R.id.load_out_layout); // 装卸详细---出港布局
        load_in_layout = (RelativeLayout) this.findViewById(R.id.load_in_layout); // 装卸详细---进港布局
        // 航班消息
        flightNotice_layout = (RelativeLayout) this.findViewById(R.id.flightNotice_layout);
        flow_layout = (RelativeLayout) this.findViewById(R.id.flow_layout);
        flightnoticelistView = (ListView) this.findViewById(R.id.flightnoticelistView);
        flightnoticecontent_edit = (EditText) this.findViewById(R.id.flightnoticecontent_edit);
        flightnotice_send_but = (Button) this.findViewById(R.id.flightnotice_send_but);
        flightnotice_refresh_but = (ImageButton) this.findViewById(R.id.flightnotice_refresh_but);
        keysort_but = (Button) this.findViewById(R.id.keysort_but);
        flightNoticeAdapter = new FlightNoticeAdapter(this);
        flightnoticelistView.setAdapter(flightNoticeAdapter);
        // 关键事件 / 关键节点列表
        flightKeyServiceList = (ExpandableListView) this.findViewById(R.id.flightKeyServiceList);
        flightKeyNodeList = (ExpandableListView) this.findViewById(R.id.flightKeyNodeList);
        // The key service list starts visible and the key node list starts hidden, so only one of
        // the two is on screen at first.
        flightKeyServiceList.setVisibility(View.VISIBLE);
        flightKeyNodeList.setVisibility(View.GONE);
        listItem_flightKeyServiceList = new ArrayList<WlFlightKeyServiceInfo>();
        listItem_flightKeyNodeList = new ArrayList<WlFlightKeyNodeInfo>();
        addLugageList = new ArrayList<String>();
        header_1 = (TextView) this.findViewById(R.id.header_1);
        // These run after all the views above have been looked up, and before the key list
        // adapters are created.
        setDetailSelectControl(1);
        setDetailKeySelectControl(1);
        keyServiceAdapter = new FliKeyServiceAdapter(this);
        flightKeyServiceList.setAdapter(keyServiceAdapter);
        keyNodeAdapter = new FliKeyNodeAdapter(this);
        flightKeyNodeList.setAdapter(keyNodeAdapter);
        abnormalArrayList = new ArrayList<String>();
        // The user info is used here without a null check, so it must already be loaded when this
        // method runs. rightControl, by contrast, allows null.
        WlUserActorsInfo userActorInfo = UserActorsListManager.getInstance().getUserActorsInfo();
        keyservices = userActorInfo.getKeyservices();
        nodeIdHasBackArrayList = new ArrayList<String>();
        nodeIdAbnormalHasBackArrayList = new ArrayList<String>();
        flowlist_main = (ListView) this.findViewById(R.id.flow_main_list); // 媒体列表
        listItem_flowmain = new ArrayList<HashMap<String, Object>>();
        // 装卸详细
        unloadinglistView = (ListView) this.findViewById(R.id.unloadinglist);
        // This assigns a new empty list to goodListViewItem, replacing the one created earlier in
        // this method.
        goodListViewItem = new ArrayList<HashMap<String, Object>>();
    }

    // 按用户权限控制功能按钮的显示
    private void rightControl() {
        // With no user info loaded, nothing is changed and each button keeps whatever visibility
        // it already had.
        if (UserActorsListManager.getInstance().getUserActorsInfo() != null) {
            ArrayList<String> controlpoints = UserActorsListManager.getInstance()
                    .getUserActorsInfo().getControlpoints();
            if (!controlpoints.contains("widget/FlightDetailActivity/travelor_but")) {
                travelor_but.setVisibility(View.VISIBLE);
            } else {
                travelor_but.setVisibility(View.GONE);
            }
            if (!controlpoints.contains("widget/FlightDetailActivity/load_but")) {
                load_but.setVisibility(View.VISIBLE);
            } else {
                load_but.setVisibility(View.GONE);
            }
            // This can override the FDNO-based visibility set during init. Whichever of the two
            // runs last decides whether the guard button shows.
            if (!controlpoints.contains("widget/FlightDetailActivity/guard_but")) {
                guard_but.setVisibility(View.VISIBLE);
            } else {
                guard_but.setVisibility(View.GONE);
            }
            if (!controlpoints.contains("widget/FlightDetailActivity/flightnotice_but")) {
                flightnotice_but.setVisibility(View.GONE);
            } else {
                flightnotice_but.setVisibility(View.GONE);
            }
            if (!controlpoints.contains("widget/FlightDetailActivity/flow_but")) {
                flow_but.setVisibility(View.VISIBLE);
            } else {
                flow_but.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        // Menu and Home presses are consumed and do nothing on this screen.
        case KeyEvent.KEYCODE_MENU:
        case KeyEvent.KEYCODE_HOME:
            return true;
        case KeyEvent.KEYCODE_BACK:
            // The exit animation is applied straight after finish(), so the screen slides out left
            // to right instead of using the default transition.
            FlightDetailActivity.this.finish();
            // 加动画
            this.overridePendingTransition(R.anim.activity_hold,
                    R.anim.activity_slide_left_to_right);
            return true;
        }
        // Other keys return false without calling the superclass, so this method adds no default
        // handling for them.
        return false;
    }

}
