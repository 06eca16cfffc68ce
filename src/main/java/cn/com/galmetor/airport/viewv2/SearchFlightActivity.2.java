package cn.com.galmetor.airport.viewv2;

import android.content.SharedPreferences;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.infomanage.CraftAreaManager;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.FlightNoticeManager;
import cn.com.galmetor.airport.infomanage.FlightSearchListManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;

import com.actionbarsherlock.app.SherlockActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Flight search screen. A search pairs one of six spinner modes (flight number, craft number,
 * stand, gate, area, time period) with one of three directions. Results arrive in pages, and each
 * pull-up appends the next page to the list.
 */
public class SearchFlightActivity extends SherlockActivity {

    /**
     * Direction filter, kept in step with the radio group. 0 sends "W", 1 sends "A" and 2 sends
     * "D" as the direction code of every search request. It starts at 0.
     */
    private int inoutflightstate = 0;
    //进出岗航班选择 全部航班 0 进港航班 1
    // 出港航班 2

    //进港航班是否执行
    private CheckBox isfilt_cboxbut;

    /**
     * The search text as it was when the last search ran. Pull-up paging reuses this value, so
     * editing the box without searching again does not change later pages.
     */
    private String inputStr;
    private String flightNoStr;
    private String flightIdStr;
    private String flightIsOffInStr;
    private String asscFlightIdStr;
    private String asscFlightNoStr;
    private String flightExeDateStr;
    private String asscFlightExeDateStr;

    /**
     * Page index sent with every search. A fresh search or a direction change sets it to 0, and
     * each pull-up adds one. A search followed by two pull-ups therefore sends "0", then "1", then
     * "2".
     */
    private int refreshcount;
    /**
     * Current spinner position, 0 to 5 in the order listed below. It selects which request
     * argument carries the search value.
     */
    private int flisearchspinner_state;
    //查询下拉框状态
    //"航班号"，"机号"，"机位"，"登机口"，"区域","时间段"
    private String saveCraftSites;
    /**
     * Reset to empty whenever the spinner switches to area mode.
     */
    private String saveAreaId;
    /**
     * Sent in place of the text for time period searches (mode 5). Reset to empty whenever the
     * spinner switches to that mode.
     */
    private String saveTimestampId;

    private PullToRefreshListView flightRefreshListView;
    private ListView flightListView;

    private View.OnClickListener airwayFiltCfg_but_cl;
    private View.OnClickListener flisearch_but_cl;
    private RadioButton allflight_but;
    private RadioButton arrflight_but;
    private RadioButton depflight_but;
    private View.OnClickListener flightFiltCfg_but_cl;

    private RadioGroup.OnCheckedChangeListener arrdep_select_Listener;

    private AdapterView.OnItemClickListener flightListView_icl;
    private PullToRefreshBase.OnRefreshListener2<ListView> flightRefreshListView_orl;

    private LinearLayout flightHeaderLayout;
    private View.OnClickListener flightHeaderLayout_cl;

    private LinearLayout flight_header_hide_layout;

    private View.OnTouchListener flight_header_hide_layout_tl;

    private GestureDetector gestureDetector;

    private View.OnClickListener flight_header_hide_layout_cl;

    private AdapterView.OnItemSelectedListener flisearch_spinner_listener;
    private EditText searchInput;
    private View.OnTouchListener searchInput_tl;

    /**
     * Creates every listener of the screen. The search button, a direction change and pull-up all
     * build the same search request, so a change to its arguments has to be made in all three
     * places.
     */
    private void setListener() {
        //查询下拉输入框事件管理
        searchInput_tl = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the picker that matches the mode: dialog 1 for the four text modes, 6 for
                // area and 31 for time period. Any other mode opens nothing.
                if (flisearchspinner_state == 0 ||
                        flisearchspinner_state == 1 ||
                        flisearchspinner_state == 2 ||
                        flisearchspinner_state == 3) {
                    showDialog(1);
                } else if (flisearchspinner_state == 4) {
                    //区域
                    ArrayList<WlCraftAreaInfo> crft_area_ilst = CraftAreaManager.getInstance().GetCraftAreaist();
                    // An empty area list never opens the area dialog. Instead, a toast asks the
                    // user to add areas from the main menu.
                    if (crft_area_ilst.size() > 0) {
                        showDialog(6);
                    } else {
                        Toast.makeText(getApplicationContext(), "请在主菜单中添加保障区域！", Toast.LENGTH_SHORT).show();
                    }
                } else if (flisearchspinner_state == 5) {
                    //时间段
                    showDialog(31);
                }
                // Returning false lets the touch continue to the edit text's own handling.
                return false;
            }
        };
        //查询下拉选择框事件管理
        flisearch_spinner_listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                // The position itself becomes the mode, so the spinner entries must stay in the 0
                // to 5 order that every branch in this class relies on.
                flisearchspinner_state = position;
                // The text is cleared on every mode change. Area and time searches therefore stay
                // blocked by their length check until a new value is picked. Only the text and the
                // two ids below are cleared; saveCraftSites keeps its last value.
                searchInput.setText("");
                if (flisearchspinner_state == 0) {
                    //航班号
                    searchInput.setHint("请输入航班号");
                } else if (flisearchspinner_state == 1) {
                    //机号
                    searchInput.setHint("请输入机号");
                } else if (flisearchspinner_state == 2) {
                    //机位
                    searchInput.setHint("请输入机位");
                } else if (flisearchspinner_state == 3) {
                    //登机口
                    searchInput.setHint("请输入登机口");
                } else if (flisearchspinner_state == 4) {
                    //区域
                    searchInput.setHint("请选择区域");
                    saveAreaId = "";
                } else if (flisearchspinner_state == 5) {
                    //时间段
                    searchInput.setHint("请选择时间段");
                    saveTimestampId = "";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };

        //航班号查询 机尾查询按钮点击事件
        flisearch_but_cl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Results of the previous search are dropped first, so a new first page is not
                // mixed with older pages.
                FlightSearchListManager.getInstance().ClearFlightList();

                inputStr = searchInput.getText().toString();
                // A new search always restarts at page 0.
                refreshcount = 0;
                // Argument layout of sendFlightSearch after the four filter flags: direction code,
                // flight number, craft number, stand, gate, saveCraftSites, saveTimestampId, page,
                // then the checkbox state. Each mode fills exactly one of the six value slots and
                // leaves the other five empty.
                if (flisearchspinner_state == 0) {
                    //航班号
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 1) {
                    //机号
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 2) {
                    //机位
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 3) {
                    //登机口
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 4) {
                    //区域
                    if (inputStr.length() < 1) {
                        Toast.makeText(getApplicationContext(), "请选择区域", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 5) {
                    //时间段
                    if (inputStr.length() < 1) {
                        Toast.makeText(getApplicationContext(), "请选择时间段", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                }
            }
        };

        //航班数据显示点击事件管理
        flightListView_icl = new AdapterView.OnItemClickListener() {

            @SuppressWarnings("unchecked")
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 所选航班是否在当前用户的查看权限范围之内，如果不是就什么都不做
                HashMap<String, Object> map = (HashMap<String, Object>) flightListView.getItemAtPosition(position);

                String isAgree = (String) map.get("ISAGREE");
                // A row marked "N" in ISAGREE is ignored unless the dynamic config AGREESET_CFG is
                // exactly "NOAGREE". Any other value, null included, keeps the click blocked.
                if ("N".equals(isAgree) && !"NOAGREE".equals(DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG"))) {
                    return;
                }

                //航班ID
                flightIdStr = (String) map.get("FLIGHTID");
                //进出港标志
                flightIsOffInStr = (String) map.get("FLIGHTISOFFIN");
                //关联航班ID
                asscFlightIdStr = (String) map.get("ASSCFLIGHTID");
                flightNoStr = (String) map.get("FLIGHTNO");
                asscFlightNoStr = (String) map.get("ASSCFLIGHTNO");
                //航班日期
                flightExeDateStr = (String) map.get("FLIGHTEXEDATE");
                //关联航班日期
                asscFlightExeDateStr = (String) map.get("ASSCFLIGHTEXEDATE");

                // Mode 0 is the private mode. The preferred first page is stored per user id as
                // "page-subpage", for example "4-1". With nothing stored, the default "1" matches
                // no page and leads to the detail branch.
                SharedPreferences ums = getSharedPreferences("FIRSTPAGE_PREF", 0);
                String is_first_str = ums.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1");
                String[] is_first_ar = is_first_str.split("-");
                ArrayList<String> controlpoints = UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();
                // Each preferred page is used only when controlpoints does not contain its entry.
                // Otherwise the click falls through to the detail branch, which also rewrites the
                // stored choice.
                if ("4".equals(is_first_ar[0]) && !controlpoints.contains("widget/FlightDetailActivity/guard_but")) {
                    // Sub-choice "1" queries key services and "2" queries key nodes. Any other sub
                    // value sends nothing.
                    if ("1".equals(is_first_ar[1])) {
                        // For an arrival ("A"), the row itself is the up flight and the associated
                        // flight is the down one; for "D" it is the other way round. Example: an
                        // "A" row with id X and associated id Y sends up X and down Y. Any other
                        // flag, null included, sends the associated id in both slots.
                        String upFlightId;
                        if ("A".equals(flightIsOffInStr)) {
                            upFlightId = flightIdStr;
                        } else {
                            upFlightId = asscFlightIdStr;
                        }
                        String downFlightId;
                        if ("D".equals(flightIsOffInStr)) {
                            downFlightId = flightIdStr;
                        } else {
                            downFlightId = asscFlightIdStr;
                        }
                        // The manager receives the pair and the flag before the request is sent.
                        FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);

                        // 请求数据
                        HTTPSendTask sendTask = new HTTPSendTask(
                                MsgSendContent.getInstance().sendFlightKeyServiceQuery(upFlightId, downFlightId,
                                        UserReferenceListManager.getInstance().getUserKeyServiceIdList(),
                                        UserReferenceListManager.getInstance().getOtherKeyServiceIdList()),
                                1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if ("2".equals(is_first_ar[1])) {
                        // Join is true only when an associated flight id exists and is not empty.
                        if (asscFlightIdStr == null || asscFlightIdStr.equals("")) {
                            FlightKeyNodeListManager.getInstance().setJoin(false);
                        } else {
                            FlightKeyNodeListManager.getInstance().setJoin(true);
                        }
                        // The flag is handed to the manager before the request is sent.
                        FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);
                        HTTPSendTask sendTask = new HTTPSendTask(
                                MsgSendContent.getInstance().sendFlightKeyNodeQuery(flightIdStr, flightIsOffInStr,
                                        UserReferenceListManager.getInstance().getUserKeyNodeIdList(),
                                        UserReferenceListManager.getInstance().getOtherKeyNodeIdList()),
                                1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if ("2".equals(is_first_ar[0]) && !controlpoints.contains("widget/FlightDetailActivity/travelor_but")) {
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance().sendFlightPassengerQuery(flightIdStr),
                            1, SearchFlightActivity.this);
                    sendTask.execute();
                } else if ("3".equals(is_first_ar[0]) && !controlpoints.contains("widget/FlightDetailActivity/load_but")) {
                    // Arrivals query unloading. Every other flag, null included, queries loaded
                    // goods.
                    if ("A".equals(flightIsOffInStr)) {
                        HTTPSendTask sendTask = new HTTPSendTask(
                                MsgSendContent.getInstance().sendFlightUnLoadingQuery(flightIdStr),
                                1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else {
                        HTTPSendTask sendTask = new HTTPSendTask(
                                MsgSendContent.getInstance().sendLoadGoodQuery(flightIdStr),
                                1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if ("5".equals(is_first_ar[0]) && !controlpoints.contains("widget/FlightDetailActivity/flightnotice_but")) {
                    // 获得当前最大的序号
                    String wldMaxIndexNo;
                    wldMaxIndexNo = FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr);
                    // When no index is stored for this flight, "0" is sent instead.
                    if (wldMaxIndexNo == null) {
                        wldMaxIndexNo = "0";
                    }
                    // The current flight id is set before the request is sent.
                    FlightNoticeManager.getInstance().setCurFlightId(flightIdStr);
                    HTTPSendTask sendTask = new HTTPSendTask(
                            MsgSendContent.getInstance().sendFlightNoticeQuery(flightIdStr, wldMaxIndexNo),
                            1, SearchFlightActivity.this);
                    sendTask.execute();
                } else {
                    //记住用户首次选择
                    SharedPreferences.Editor editor = getSharedPreferences("FIRSTPAGE_PREF", 0).edit();
                    editor.putString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1");
                    // commit writes synchronously before the detail request is built.
                    editor.commit();

                    //航班详情展示数据发送
                    HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightDetail(flightIdStr), 1, SearchFlightActivity.this);
                    sendTask.execute();
                }
            }
        };

        //刷新层点击后显示条件选择层
        flightHeaderLayout_cl = new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showDialog(5);
            }
        };

        //进出港航班查询过滤配置按钮点击事件管理
        flightFiltCfg_but_cl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(18);
            }
        };
        // 区域列表查询过滤配置按钮点击事件管理
        airwayFiltCfg_but_cl = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(24);
            }
        };

        //进出岗航班选择管理
        arrdep_select_Listener = new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checkedId matching none of the three buttons keeps the previous direction but
                // still reruns the search below.
                if (checkedId == allflight_but.getId()) {
                    //全部
                    inoutflightstate = 0;
                } else if (checkedId == arrflight_but.getId()) {
                    //进港
                    inoutflightstate = 1;
                } else if (checkedId == depflight_but.getId()) {
                    //出港
                    inoutflightstate = 2;
                }
                // A direction change reruns the search at once with the current text, from page 0,
                // exactly as the search button does.
                FlightSearchListManager.getInstance().ClearFlightList();
                inputStr = searchInput.getText().toString();
                refreshcount = 0;
                if (flisearchspinner_state == 0) {
                    //航班号
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 1) {
                    //机号
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 2) {
                    //机位
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 3) {
                    //登机口
                    if (inputStr.length() < 0) {
                        Toast.makeText(getApplicationContext(), "请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 4) {
                    //区域
                    if (inputStr.length() < 1) {
                        Toast.makeText(getApplicationContext(), "请选择区域", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 5) {
                    //时间段
                    if (inputStr.length() < 1) {
                        Toast.makeText(getApplicationContext(), "请选择时间段", Toast.LENGTH_SHORT).show();
                    } else if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                }
            }
        };

        //刷新位置显示数据监听事件
        flightRefreshListView_orl = new PullToRefreshBase.OnRefreshListener2<ListView>() {
            //下拉刷新
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            //上拉加载
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // The current date and time, abbreviated, shown as the last load time.
                String label = DateUtils.formatDateTime(SearchFlightActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                // The loading labels are set again on every pull-up, before the request goes out.
                flightRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
                flightRefreshListView.getLoadingLayoutProxy().setPullLabel("上拉加载更多");
                flightRefreshListView.getLoadingLayoutProxy().setReleaseLabel("释放开始加载");
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel("最后加载时间:" + label);
                // 追加多数据
                refreshcount++;
                if (flisearchspinner_state == 0) {
                    //航班号
                    if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", inputStr, "", "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 1) {
                    //机号
                    if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", inputStr, "", "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 2) {
                    //机位
                    if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", inputStr, "", "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 3) {
                    //登机口
                    if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", inputStr, "", "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 4) {
                    //区域
                    if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", "", saveCraftSites, "", String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                } else if (flisearchspinner_state == 5) {
                    //时间段
                    if (inoutflightstate == 0) {
                        //全部航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "W", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 1) {
                        //进港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "A", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    } else if (inoutflightstate == 2) {
                        //出港航班
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(), getIsDep(), getIsArr(), getIsNoAgree(), "D", "", "", "", "", "", saveTimestampId, String.valueOf(refreshcount), isfilt_cboxbut.isChecked()), 1, SearchFlightActivity.this);
                        sendTask.execute();
                    }
                }
            }
        };

        //点击隐藏层后显示条件选择层
        flight_header_hide_layout_cl = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Shows the condition header, hides the collapsed strip, and slides the header
                // down.
                flightHeaderLayout.setVisibility(View.VISIBLE);
                flight_header_hide_layout.setVisibility(View.GONE);
                flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(SearchFlightActivity.this, R.anim.menu_slide_topdown));

                // 创建一个线程,10秒后向flightSearchHandler发送消息
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Every click starts its own thread, so several clicks within 10
                            // seconds queue several messages with code 84.
                            Thread.sleep(10 * 1000);
                            // The handler is read only after the sleep, so nothing is sent if it
                            // is null by then. Any exception, an interrupted sleep included, is
                            // printed and the message is skipped.
                            if (GlobalVar.flightSearchHandler != null) {
                                Message msg1 = Message.obtain();
                                msg1.what = 84;
                                // sendMessage delivers the message on the handler's own looper
                                // thread, not on this background thread.
                                GlobalVar.flightSearchHandler.sendMessage(msg1);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

            }
        };

        //进行滑动手势监视
        flight_header_hide_layout_tl = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the detector's result consumes every touch it handles. A consumed
                // touch does not reach the view's own touch handling, so it cannot trigger the
                // click listener of the same view.
                return gestureDetector.onTouchEvent(event);
            }
        };
    }
}
