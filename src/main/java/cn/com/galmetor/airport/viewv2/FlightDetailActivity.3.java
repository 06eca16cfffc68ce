package cn.com.galmetor.airport.viewv2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import cn.com.galmetor.airport.flow.info.FlightCargoTask;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.FlightNoticeManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;

import com.actionbarsherlock.app.SherlockActivity;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Flight detail screen for one flight and its associated flight. The current tab is held in
 * detailSelectIndexNo, and the key sub-tab in keySelectIndexNo.
 */
public class FlightDetailActivity extends SherlockActivity {

  private String flightIdStr;// 主航班id

  private String asscFlightIdStr;// 关联航班id

  private String flightIsOffInStr;// 进出港标志A/D

  private String fullAirlineStr;// 航班号全称

  private int detailSelectIndexNo;// 当前选择的详情项,从1开始

  private int keySelectIndexNo;// 当前选择关键节点或关键服务，1-关键服务，2-关键节点

  private Long flowNameId;// 当前点击的流程id

  private String flowNameStr;// 当前点击的流程名字

  private String flowTypeStr;// 当前点击的流程类型

  private CheckBox firstPage_cboxbut;// 设为首页勾选框

  private ListView flowlist_main;// 流程菜单

  private ListView goodListView; // 货物任务列表

  private HashMap<Integer, Boolean> keyServiceExpandMap; // 关键服务分组展开状态

  private HashMap<Integer, Boolean> keyNodeExpandMap; // 关键节点分组展开状态

  private ArrayList<String> nodeIdHasBackArrayList;

  private ArrayList<String> nodeIdAbnormalHasBackArrayList;

  private EditText flightnoticecontent_edit;// 航班动态内容

  private Button flightnotice_send_but;// 航班动态发送

  private View.OnClickListener firstPage_cboxbut_cl;

  private View.OnClickListener inoff_switch_but_cl;

  private View.OnClickListener refresh_but_cl;

  private View.OnClickListener flight_but_cl;

  private View.OnClickListener travelor_but_cl;

  private View.OnClickListener load_but_cl;

  private View.OnClickListener guard_but_cl;

  private View.OnClickListener keyservice_but_cl;

  private View.OnClickListener keynode_but_cl;

  private AdapterView.OnItemClickListener goodListView_icl;

  private ExpandableListView.OnGroupExpandListener flightKeyServiceList_ogel;// 航班关键服务总list

  private ExpandableListView.OnGroupExpandListener flightKeyNodeList_ogel;// 航班关键节点总list

  private ExpandableListView.OnGroupCollapseListener flightKeyServiceList_ogcl;// 航班关键服务总list

  private ExpandableListView.OnGroupCollapseListener flightKeyNodeList_ogcl;// 航班关键节点总list

  private View.OnClickListener flightnotice_but_cl;// 航班动态

  private View.OnClickListener flightnotice_send_but_cl;// 航班动态发送

  private View.OnClickListener flightnotice_refresh_but_cl;// 航班动态刷新

  private TextWatcher flightnoticecontent_edit_tw;

  private View.OnClickListener keysort_but_cl;// 关键节点服务关键排序

  private AdapterView.OnItemClickListener flowlist_main_icl;// 流程菜单单击事件

  private View.OnClickListener flow_but_cl;

  /**
   * Only assigns the listener fields and attaches none of them to a view. Every request uses the
   * current field values at click time, not the values from when this method ran.
   */
  private void setListener() {

    // 设为首页
    firstPage_cboxbut_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        if (firstPage_cboxbut.isChecked()) {

          String selectIndex = null;

          // Only tab 4 has sub-tabs, so its saved value carries both indexes, e.g. "4-2" for key
          // nodes; other tabs save just the tab, e.g. "3".
          if (detailSelectIndexNo == 4) {

            selectIndex = detailSelectIndexNo + "-" + keySelectIndexNo;

          } else {

            selectIndex = detailSelectIndexNo + "";
          }

          // Mode 0 is MODE_PRIVATE. The entry is keyed by the current USERID, so each user on the
          // device keeps their own first page.
          SharedPreferences preferences = getSharedPreferences("FIRSTPAGE_PREF", 0);
          SharedPreferences.Editor editor = preferences.edit();
          editor.putString(DynamicConfig.getInstance().GetDynamicArg("USERID"), selectIndex);
          // commit() writes synchronously on the UI thread and its boolean result is ignored.
          editor.commit();

        } else {

          // Unchecking is reverted at once, so a tap cannot clear the box. The saved first page
          // stays until another tab is saved over it.
          firstPage_cboxbut.setChecked(true);
        }
      }

    };

    // 进出港切换
    inoff_switch_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // The switch request is built from the associated flight id, not the current one.
        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightSwitchDetail(
            asscFlightIdStr), 1, FlightDetailActivity.this);
        httpSendTask.execute();
      }
    };

    // 刷新
    refresh_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // Refresh repeats the query of the current tab. Tab values other than 1 to 4, and sub-tab
        // values other than 1 or 2, send nothing.
        if (detailSelectIndexNo == 1) {

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightDetail(flightIdStr),
              1, FlightDetailActivity.this);
          httpSendTask.execute();

        } else if (detailSelectIndexNo == 2) {

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightPassengerQuery(
              flightIdStr), 1, FlightDetailActivity.this);
          httpSendTask.execute();

        } else if (detailSelectIndexNo == 3) {

          // Only "A" selects the unloading query; "D", null or any other flag falls to the loading
          // query.
          if ("A".equals(flightIsOffInStr)) {

            HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightUnLoadingQuery(
                flightIdStr), 1, FlightDetailActivity.this);
            httpSendTask.execute();

          } else {

            HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLoadGoodQuery(flightIdStr),
                1, FlightDetailActivity.this);
            httpSendTask.execute();
          }

        } else if (detailSelectIndexNo == 4) {

          if (keySelectIndexNo == 1) {

            // Out and in ids depend on the A/D flag. For "A", out is flightIdStr and in is
            // asscFlightIdStr; for "D" it is the reverse. Since the two checks test different
            // letters, any other flag, including null, sends asscFlightIdStr for both.
            String outFlightId = null;

            if ("A".equals(flightIsOffInStr)) {

              outFlightId = flightIdStr;

            } else {

              outFlightId = asscFlightIdStr;
            }

            String inFlightId = null;

            if ("D".equals(flightIsOffInStr)) {

              inFlightId = flightIdStr;

            } else {

              inFlightId = asscFlightIdStr;
            }

            // The manager is given the flight ids and flag before the request runs, so its state
            // matches the ids being queried.
            FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);

            HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(
                outFlightId, inFlightId, UserReferenceListManager.getInstance().getUserKeyServiceIdList(),
                UserReferenceListManager.getInstance().getOtherKeyServiceIdList()),
                1, FlightDetailActivity.this);
            httpSendTask.execute();

          } else if (keySelectIndexNo == 2) {

            // Join is true only for a non-null, non-empty associated id; null and "" are treated
            // alike.
            if (asscFlightIdStr != null && !"".equals(asscFlightIdStr)) {
              FlightKeyNodeListManager.getInstance().setJoin(true);
            } else {
              FlightKeyNodeListManager.getInstance().setJoin(false);
            }
            FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);

            HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyNodeQuery(
                flightIdStr, flightIsOffInStr, UserReferenceListManager.getInstance().getUserKeyNodeIdList(),
                UserReferenceListManager.getInstance().getOtherKeyNodeIdList()),
                1, FlightDetailActivity.this);
            httpSendTask.execute();
          }
        }
      }
    };

    // 航班信息
    flight_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View view) {

        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightDetail(flightIdStr),
            1, FlightDetailActivity.this);
        httpSendTask.execute();
      }
    };

    // 旅客
    travelor_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View view) {

        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightPassengerQuery(flightIdStr),
            1, FlightDetailActivity.this);
        httpSendTask.execute();
      }
    };

    // 货物
    load_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View view) {

        if ("A".equals(flightIsOffInStr)) {

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance()
              .sendFlightUnLoadingQuery(flightIdStr), 1, FlightDetailActivity.this);
          httpSendTask.execute();

        } else {

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLoadGoodQuery(flightIdStr),
              1, FlightDetailActivity.this);
          httpSendTask.execute();
        }

      }
    };

    // 关键服务/关键节点
    guard_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View view) {

        if (keySelectIndexNo == 1) {

          String outFlightId = null;

          if ("A".equals(flightIsOffInStr)) {

            outFlightId = flightIdStr;

          } else {

            outFlightId = asscFlightIdStr;
          }

          String inFlightId = null;

          if ("D".equals(flightIsOffInStr)) {

            inFlightId = flightIdStr;

          } else {

            inFlightId = asscFlightIdStr;
          }

          FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(
              outFlightId, inFlightId, UserReferenceListManager.getInstance().getUserKeyServiceIdList(),
              UserReferenceListManager.getInstance().getOtherKeyServiceIdList()),
              1, FlightDetailActivity.this);
          httpSendTask.execute();

        } else if (keySelectIndexNo == 2) {

          if (asscFlightIdStr != null && !"".equals(asscFlightIdStr)) {
            FlightKeyNodeListManager.getInstance().setJoin(true);
          } else {
            FlightKeyNodeListManager.getInstance().setJoin(false);
          }
          FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyNodeQuery(flightIdStr,
              flightIsOffInStr, UserReferenceListManager.getInstance().getUserKeyNodeIdList(),
              UserReferenceListManager.getInstance().getOtherKeyNodeIdList()), 1,
              FlightDetailActivity.this);
          httpSendTask.execute();
        }
      }
    };

    // 关键服务
    keyservice_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        String outFlightId = null;

        if ("A".equals(flightIsOffInStr)) {

          outFlightId = flightIdStr;

        } else {

          outFlightId = asscFlightIdStr;
        }

        String inFlightId = null;

        if ("D".equals(flightIsOffInStr)) {

          inFlightId = flightIdStr;

        } else {

          inFlightId = asscFlightIdStr;
        }

        FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);

        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(outFlightId,
            inFlightId, UserReferenceListManager.getInstance().getUserKeyServiceIdList(),
            UserReferenceListManager.getInstance().getOtherKeyServiceIdList()), 1,
            FlightDetailActivity.this);
        httpSendTask.execute();
      }
    };

    // 关键节点
    keynode_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        if (asscFlightIdStr != null && !"".equals(asscFlightIdStr)) {
          FlightKeyNodeListManager.getInstance().setJoin(true);
        } else {
          FlightKeyNodeListManager.getInstance().setJoin(false);
        }

        // Only this button empties the node lists before querying. Refresh and the guard button
        // re-query key nodes and keep them.
        nodeIdHasBackArrayList.clear();
        nodeIdAbnormalHasBackArrayList.clear();

        FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);

        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyNodeQuery(flightIdStr,
            flightIsOffInStr, UserReferenceListManager.getInstance().getUserKeyNodeIdList(),
            UserReferenceListManager.getInstance().getOtherKeyNodeIdList()), 1,
            FlightDetailActivity.this);
        httpSendTask.execute();
      }
    };

    // 货物列表
    goodListView_icl = new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Each row must be a HashMap whose "GOODID" is a String, or the casts throw
        // ClassCastException.
        HashMap<String, Object> itemData = (HashMap<String, Object>) goodListView.getItemAtPosition(position);

        Intent intent = new Intent(FlightDetailActivity.this, LoadGoodActivity.class);
        intent.putExtra("GOODID", (String) itemData.get("GOODID"));
        intent.putExtra("ISOFFIN", flightIsOffInStr);
        startActivity(intent);
        // Every screen opened from here uses the same right-to-left slide while this screen holds
        // still.
        overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);
      }

    };

    // 关键服务 -> 分组展开
    flightKeyServiceList_ogel = new ExpandableListView.OnGroupExpandListener() {

      @Override
      public void onGroupExpand(int groupPosition) {

        // State is keyed by group position, not by an id, so it stays right only while the group
        // order is unchanged.
        keyServiceExpandMap.put(groupPosition, true);
      }
    };

    // 关键服务 -> 分组收起
    flightKeyServiceList_ogcl = new ExpandableListView.OnGroupCollapseListener() {

      @Override
      public void onGroupCollapse(int groupPosition) {

        keyServiceExpandMap.put(groupPosition, false);
      }
    };

    // 关键节点 -> 分组展开
    flightKeyNodeList_ogel = new ExpandableListView.OnGroupExpandListener() {

      @Override
      public void onGroupExpand(int groupPosition) {

        keyNodeExpandMap.put(groupPosition, true);
      }
    };

    // 关键节点 -> 分组收起
    flightKeyNodeList_ogcl = new ExpandableListView.OnGroupCollapseListener() {

      @Override
      public void onGroupCollapse(int groupPosition) {

        keyNodeExpandMap.put(groupPosition, false);
      }
    };

    // 航班动态
    flightnotice_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // A missing maximum index becomes "0". Here only null is replaced; an empty string is
        // passed on as it is.
        String index = FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr);

        if (index == null) {

          index = "0";
        }

        FlightNoticeManager.getInstance().setCurFlightId(flightIdStr);

        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightNoticeQuery(flightIdStr,
            index), 1, FlightDetailActivity.this);
        httpSendTask.execute();
      }
    };

    // 航班动态发送
    flightnotice_send_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        String staffname_fn = DynamicConfig.getInstance().GetDynamicArg("STAFFNAME");
        String staffno_fn = DynamicConfig.getInstance().GetDynamicArg("CFG_STAFFNO");
        String content_fn = flightnoticecontent_edit.getText().toString();
        String index = null;
        // Unlike the two query paths, the send path maps both null and "" to "0". The lookup runs
        // up to three times and may return different values if the manager changes between calls.
        if (FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr) != null
            && !"".equals(FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr))) {
          index = FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr);
        } else {
          index = "0";
        }

        // The current flight id is set on the manager before each notice request, so it always
        // matches flightIdStr of the request.
        FlightNoticeManager.getInstance().setCurFlightId(flightIdStr);

        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightNoticeMsg(flightIdStr,
            staffname_fn, staffno_fn, content_fn, index), 1, FlightDetailActivity.this);
        // The send request runs without the progress dialog shown by the other requests.
        httpSendTask.setContainsDialog(false);
        httpSendTask.execute();
      }
    };

    // 航班动态内容为空时禁用发送按钮
    flightnoticecontent_edit_tw = new TextWatcher() {

      public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

      }

      public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

      }

      public void afterTextChanged(Editable arg0) {

        // Only a fully empty field disables sending; whitespace-only text keeps the button
        // enabled.
        if (arg0.toString().equals("")) {
          flightnotice_send_but.setEnabled(false);
        } else {
          flightnotice_send_but.setEnabled(true);
        }
      }
    };

    // 航班动态 ->刷新
    flightnotice_refresh_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View view) {

        String index = FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr);

        if (index == null) {

          index = "0";
        }

        FlightNoticeManager.getInstance().setCurFlightId(flightIdStr);

        HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightNoticeQuery(flightIdStr,
            index), 1, FlightDetailActivity.this);
        httpSendTask.execute();
      }
    };

    // 关键排序
    keysort_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // The sort dialog is picked by sub-tab; any other keySelectIndexNo shows no dialog.
        if (keySelectIndexNo == 1) {

          showDialog(29);

        } else if (keySelectIndexNo == 2) {

          showDialog(30);
        }
      }
    };

    // 流程菜单
    flowlist_main_icl = new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        HashMap<String, Object> itemData = (HashMap<String, Object>) flowlist_main.getItemAtPosition(position);

        // FLOWID must be stored as a Long. An Integer throws ClassCastException, and a null makes
        // the == comparisons below throw NullPointerException on unboxing.
        flowNameId = (Long) itemData.get("FLOWID");
        flowTypeStr = (String) itemData.get("FLOWTYPE");
        flowNameStr = (String) itemData.get("FLOWNAME");

        // Ids 0 and 5 open the same activity with the same extras. Id 1 also passes FULLAIRLINE.
        // Ids 2 to 4 send a query and open nothing. Any other id does nothing, though the three
        // flow fields above are still overwritten.
        if (flowNameId == 0) {

          Intent intent = new Intent(FlightDetailActivity.this, FlowInCargoMainActivity.class);
          intent.putExtra("FLIGHTID", flightIdStr);
          intent.putExtra("ISOFFIN", flightIsOffInStr);
          intent.putExtra("FLOWID", flowNameId);
          intent.putExtra("FLOWNAME", flowNameStr);
          startActivity(intent);
          overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);

        } else if (flowNameId == 5) {

          Intent intent = new Intent(FlightDetailActivity.this, FlowInCargoMainActivity.class);
          intent.putExtra("FLIGHTID", flightIdStr);
          intent.putExtra("ISOFFIN", flightIsOffInStr);
          intent.putExtra("FLOWID", flowNameId);
          intent.putExtra("FLOWNAME", flowNameStr);
          startActivity(intent);
          overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);

        } else if (flowNameId == 1) {

          Intent intent = new Intent(FlightDetailActivity.this, FlowLugHandoverMainActivity.class);
          intent.putExtra("FLIGHTID", flightIdStr);
          intent.putExtra("FULLAIRLINE", fullAirlineStr);
          intent.putExtra("ISOFFIN", flightIsOffInStr);
          intent.putExtra("FLOWID", flowNameId);
          intent.putExtra("FLOWNAME", flowNameStr);
          startActivity(intent);
          overridePendingTransition(R.anim.activity_slide_right_to_left, R.anim.activity_hold);

        } else if (flowNameId == 2) {

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLugReturnQuery(flightIdStr),
              1, FlightDetailActivity.this);
          httpSendTask.execute();

        } else if (flowNameId == 3) {

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendBigLugQuery(flightIdStr),
              1, FlightDetailActivity.this);
          httpSendTask.execute();

        } else if (flowNameId == 4) {

          HTTPSendTask httpSendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightCargoTaskQueryByFlight(
              flightIdStr, FlightCargoTask.cargoTaskType_outFlightCargoReturn), 1,
              FlightDetailActivity.this);
          httpSendTask.execute();
        }
      }
    };

    // 流程
    flow_but_cl = new View.OnClickListener() {

      @Override
      public void onClick(View v) {

        // The flow page is index 6 for both the layout and the selection. The check box and menu
        // list are refreshed after those two calls.
        setDetailLayoutControl(6);
        setDetailSelectControl(6);
        displayCheckBox();
        displayFlowMainList();
      }
    };

  }

}
