package cn.com.galmetor.airport.viewv2;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlFlightKeyNodeInfo;
import cn.com.galmetor.airport.info.WlHistoryNodesInfo;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import java.util.ArrayList;
import java.util.HashMap;

public class FlightDetailActivity extends SherlockActivity {

    private String flightIdStr; // 航班的ID
    /**
     * Maps a group position to whether it is expanded. A position with no entry is treated as
     * collapsed.
     */
    private HashMap<Integer, Boolean> keyNodeExpandMap;
    private int saveNodeExpandPos;

    private String endTime; // 录入系统时间

    /**
     * Both submissions send this code, and it starts empty.
     */
    private String abnormalCodeStr = ""; // 不正常程度代码
    private String abnormalNameStr = ""; // 不正常原因

    private ArrayList<String> nodeIdHasBackArrayList; // 关键节点id备注列表，如果点击了返回，那么加到这里，需要重新输入，没有滞留
    private ArrayList<String> nodeIdAbnormalHasBackArrayList; // 关键节点异常id备注列表，如果点击了返回，那么加到这里，需要重新输入，没有滞留

    // 航班关键节点列表视图
    private ArrayList<WlFlightKeyNodeInfo> listItem_flightKeyNodeList;

    private ExpandableListView flightKeyNodeList;
    private String nodeId;

    private EditText abnormalInput_Tmp_Edit;
    private EditText sysTimeInput_Tmp_Edit;

    /**
     * Caches the views of one group row so that recycled rows skip findViewById.
     */
    public final class FliKeyNodeGroupHolder {
        public ScrollTextView keyNodeNameText_list;
        public TextView keyNodePTimeInput_list;
        public TextView keyNodeRTimeInput_list;
        public EditText keyNodeRTimeInput_Edit_list;
        public TextView keyNodePTimeWarm_list;
        public TextView keyNodePTimeOvertime_list;
        public EditText abnormal_Input;
        public TextView abnormal_Txt_Input;
        public Button abnormalCommit_but;
        public Button abnormalBack_but;
        public ImageView keyNodeCommit_but_list;
        public ImageView keyNodeBack_but_list;
        public TextView nodeNoText_list;
        public ImageView arrowImage_list;
        public RelativeLayout forthline_layout;
    }

    /**
     * Binds each key node to a group row and sets up the row's buttons from the node's history and
     * the two back lists.
     */
    class FliKeyNodeAdapter extends BaseExpandableListAdapter {

        private LayoutInflater mInflater;

        /**
         * Rebinds every view and listener on each call, since a recycled row still holds the
         * previous node's state.
         */
        public View getGroupView(final int groupPosition,
                boolean isExpanded, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid
            // unneccessary calls to findViewById() on each row.
            final FliKeyNodeGroupHolder holder;

            // When convertView is not null, we can reuse it directly,
            // there is no need to re-inflate it.
            // We only inflate a new View when the convertView supplied
            // by ListView is null.
            if (convertView == null) {
                holder = new FliKeyNodeGroupHolder();
                convertView = mInflater.inflate(
                        R.layout.flightkeynodegroup_list, null);

                // Creates a ViewHolder and store references to the
                // children views we want to bind data to.
                holder.keyNodeNameText_list = (ScrollTextView) convertView
                        .findViewById(R.id.keyNodeNameText);

                holder.keyNodePTimeInput_list = (TextView) convertView
                        .findViewById(R.id.nodePTime_content_Text);
                holder.keyNodeRTimeInput_list = (TextView) convertView
                        .findViewById(R.id.nodeRTime_content_Text);
                holder.keyNodeRTimeInput_Edit_list = (EditText) convertView
                        .findViewById(R.id.nodeRTime_content_Edit);
                holder.keyNodePTimeWarm_list = (TextView) convertView
                        .findViewById(R.id.nodePTime_warm_Text);
                holder.keyNodePTimeOvertime_list = (TextView) convertView
                        .findViewById(R.id.nodePTime_overtime_Text);

                holder.abnormal_Txt_Input = (TextView) convertView
                        .findViewById(R.id.abnormal_Input_Txt);
                holder.abnormal_Input = (EditText) convertView
                        .findViewById(R.id.abnormal_Input);
                holder.abnormalCommit_but = (Button) convertView
                        .findViewById(R.id.abnormalCommit_but);
                holder.abnormalBack_but = (Button) convertView
                        .findViewById(R.id.abnormalBack_but);

                holder.keyNodeCommit_but_list = (ImageView) convertView
                        .findViewById(R.id.keyNodeCommit_but);
                holder.keyNodeBack_but_list = (ImageView) convertView
                        .findViewById(R.id.keyNodeBack_but);

                holder.nodeNoText_list = (TextView) convertView
                        .findViewById(R.id.nodeNoText);
                holder.arrowImage_list = (ImageView) convertView
                        .findViewById(R.id.arrowImage);

                holder.forthline_layout = (RelativeLayout) convertView
                        .findViewById(R.id.thirdline);

                convertView.setTag(holder);

            } else {
                // Get the ViewHolder back to get fast access to the TextViews.
                holder = (FliKeyNodeGroupHolder) convertView.getTag();
            }

            // 将子项目展开
            boolean isMeneberExpand = false;
            // Expansion is re-applied from keyNodeExpandMap on every bind, so the map, not the
            // widget, decides the state. A missing key counts as collapsed.
            if (keyNodeExpandMap.get(groupPosition) != null
                    && keyNodeExpandMap.get(groupPosition)) {
                flightKeyNodeList.expandGroup(groupPosition);
                isMeneberExpand = true;
            } else {
                flightKeyNodeList.collapseGroup(groupPosition);
                isMeneberExpand = false;
            }

            // TYPE_NULL keeps the soft keyboard from opening. The remark text is filled only
            // through dialog 11.
            holder.abnormal_Input.setInputType(InputType.TYPE_NULL);

            final WlFlightKeyNodeInfo wlFlightKeyNodeInfo = listItem_flightKeyNodeList
                    .get(groupPosition);
            holder.keyNodeNameText_list.setText((wlFlightKeyNodeInfo.getName()));

            // 预计时间
            ArrayList<WlHistoryNodesInfo> wlHistoryNodesInfoList = null;
            if (wlFlightKeyNodeInfo.getPlanendtime() != null
                    && !"".equals(wlFlightKeyNodeInfo.getPlanendtime())) {
                // 设置预计完成时间
                holder.keyNodePTimeInput_list.setText(wlFlightKeyNodeInfo
                        .getPlanendtime().substring(11, 16)
                        + "["
                        + wlFlightKeyNodeInfo.getPlanendtime()
                                .substring(8, 10) + "]");
                // 查询是否已经实际完成
                wlHistoryNodesInfoList = wlFlightKeyNodeInfo
                        .getHistorynodes();
                String endTimeStr = "";
                // Finds the latest non-empty endtime by comparing the first 19 characters as
                // strings. This matches time order only because the format is fixed-width and
                // zero-padded. Any endtime shorter than 19 characters throws here.
                for (WlHistoryNodesInfo hisNodes : wlHistoryNodesInfoList) {
                    if (hisNodes.getEndtime() != null
                            && !"".equals(hisNodes.getEndtime())) {
                        // An empty endTimeStr means no endtime has been seen yet. The first one is
                        // taken, and later ones replace it only when strictly later.
                        if ("".equals(endTimeStr)
                                || endTimeStr.substring(0, 19).compareTo(
                                        hisNodes.getEndtime().substring(0, 19)) < 0) {
                            endTimeStr = hisNodes.getEndtime();
                        }
                    }
                }
                // When history exists, overtime is shown only if the latest actual end is at or
                // after the plan end, and the warning is never shown. History without any endtime
                // hides both labels.
                if (wlHistoryNodesInfoList != null
                        && wlHistoryNodesInfoList.size() > 0) {

                    // 判断是否在预计完成之前已实际完成，一直未实际完成的话，判断已预计完成时间，那么显示预计完成超时
                    if (!"".equals(endTimeStr) && (wlFlightKeyNodeInfo
                            .getPlanendtime().substring(0, 19).compareTo(
                                    endTimeStr.substring(0, 19)) <= 0)) {
                        // 预计完成超时
                        holder.keyNodePTimeOvertime_list
                                .setVisibility(View.VISIBLE);
                        holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
                    } else {
                        holder.keyNodePTimeOvertime_list.setVisibility(View.GONE);
                        holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
                    }
                } else {
                    // With no history the plan end is compared with the current time. Equal times
                    // already count as overtime.
                    if (wlFlightKeyNodeInfo.getPlanendtime().substring(0, 19)
                            .compareTo(
                                    OperToolHelper.getInstance()
                                            .getCurrentTimeToSecond().substring(0, 19)) <= 0) {
                        // 预计完成超时
                        holder.keyNodePTimeOvertime_list
                                .setVisibility(View.VISIBLE);
                        holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
                    } else {
                        // 判断是否进入预警阶段
                        String wirelessMin = wlFlightKeyNodeInfo
                                .getWirelessminutes();
                        if (wirelessMin != null && !wirelessMin.equals("")) {
                            // The warning starts wirelessminutes before the plan end. For example,
                            // 15 minutes moves the threshold back by 15 * 60 * 1000 = 900000 ms. A
                            // non-numeric value throws NumberFormatException.
                            long warmTime = OperToolHelper
                                    .getInstance().getLongTimeByStr(wlFlightKeyNodeInfo.getPlanendtime())
                                    - Long.parseLong(wirelessMin) * 60 * 1000;
                            if (System.currentTimeMillis() > warmTime) {
                                holder.keyNodePTimeOvertime_list.setVisibility(View.GONE);
                                holder.keyNodePTimeWarm_list.setVisibility(View.VISIBLE);
                            } else {
                                holder.keyNodePTimeOvertime_list.setVisibility(View.GONE);
                                holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
                            }
                        } else {
                            holder.keyNodePTimeOvertime_list.setVisibility(View.GONE);
                            holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                // 没有预计时间
                holder.keyNodePTimeInput_list.setText("--:--");
                holder.keyNodePTimeOvertime_list.setVisibility(View.GONE);

                holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
            }

            // 实际时间
            boolean isHasHisNodesFlag = false;
            String realTimeStr = "";
            wlHistoryNodesInfoList = wlFlightKeyNodeInfo.getHistorynodes();
            if (wlHistoryNodesInfoList != null
                    && wlHistoryNodesInfoList.size() > 0) {
                isHasHisNodesFlag = true;
                // Walks the list backwards and keeps the first non-empty endtime it meets. This is
                // the last one in list order, not the latest by value as compared above.
                for (int index = wlHistoryNodesInfoList.size() - 1; index >= 0; index--) {
                    WlHistoryNodesInfo wlHistoryNodesInfo = wlHistoryNodesInfoList
                            .get(index);
                    if (wlHistoryNodesInfo.getEndtime() != null
                            && !"".equals(wlHistoryNodesInfo.getEndtime())
                            && "".equals(realTimeStr)) {
                        String endTime = wlHistoryNodesInfo.getEndtime();
                        if (endTime.length() > 0) {
                            realTimeStr = endTime;
                        }
                    }
                }
                // 最后一条记录的异常信息
                WlHistoryNodesInfo wlHistoryNodesInfoLast = wlHistoryNodesInfoList
                        .get(wlHistoryNodesInfoList.size() - 1);
                if (wlHistoryNodesInfoLast.getAbnormalname() != null
                        && !"".equals(wlHistoryNodesInfoLast.getAbnormalname())) {
                    // 设置异常信息
                    if (wlHistoryNodesInfoLast.getAbnormalcode() != null
                            && !"".equals(wlHistoryNodesInfoLast
                                    .getAbnormalcode())) {
                        holder.abnormal_Txt_Input.setText("["
                                + wlHistoryNodesInfoLast.getAbnormalcode() + "]"
                                + wlHistoryNodesInfoLast.getAbnormalname());

                    } else {
                        holder.abnormal_Txt_Input
                                .setText(wlHistoryNodesInfoLast.getAbnormalname());
                    }
                } else {
                    holder.abnormal_Txt_Input.setText("---");
                }
                if (realTimeStr.length() > 0) {
                    // 设置实际完成时间
                    holder.keyNodeRTimeInput_list.setText(realTimeStr.substring(
                            11, 16)
                            + "["
                            + realTimeStr.substring(8, 10) + "]");
                } else {
                    // 设置实际时间为空
                    holder.keyNodeRTimeInput_list.setText("--:--");
                }
            } else {
                // 设置实际时间为空
                holder.keyNodeRTimeInput_list.setText("--:--");
            }

            // Nodes outside the user's key node list are read-only. Every button is hidden and
            // only the plain text views are shown.
            if (UserReferenceListManager.getInstance()
                    .isUserKeyNodeContainsId(wlFlightKeyNodeInfo.getId())) {
                // With history, the node stays in entry mode only while its id is in
                // nodeIdHasBackArrayList, that is, after back was pressed. Otherwise it returns to
                // the display state.
                if (isHasHisNodesFlag) {
                    // 如果节点没有实际记录以备注按钮为主，如果有实际记录，那么以返回按钮为主，判断如果以备注没有返回，那么保留备注状态，否则返回
                    if ((nodeIdHasBackArrayList.contains(wlFlightKeyNodeInfo
                            .getId()))) {
                        // 设置提交按钮可见
                        holder.keyNodeCommit_but_list.setVisibility(View.VISIBLE);
                        holder.keyNodeBack_but_list.setVisibility(View.GONE);

                        holder.abnormalCommit_but.setVisibility(View.VISIBLE);
                        holder.abnormalBack_but.setVisibility(View.GONE);

                        // Only "Y" makes the actual time editable. It is prefilled from
                        // RET_SYSTIME in the same "HH:mm[dd]" form that the commit handler later
                        // slices.
                        if ("Y".equals(wlFlightKeyNodeInfo.getCanmodifytime())) {
                            holder.keyNodeRTimeInput_Edit_list
                                    .setVisibility(View.VISIBLE);
                            holder.keyNodeRTimeInput_list
                                    .setVisibility(View.GONE);
                            String systime = DynamicConfig.getInstance()
                                    .GetDynamicArg("RET_SYSTIME");
                            holder.keyNodeRTimeInput_Edit_list.setText(systime
                                    .substring(11, 16)
                                    + "["
                                    + systime.substring(8, 10) + "]");
                        } else {
                            holder.keyNodeRTimeInput_Edit_list
                                    .setVisibility(View.GONE);
                            holder.keyNodeRTimeInput_list
                                    .setVisibility(View.VISIBLE);
                        }

                        holder.abnormal_Input.setVisibility(View.VISIBLE);
                        holder.abnormal_Txt_Input.setVisibility(View.GONE);
                    } else {
                        // A recorded actual time offers back, which lets it be re-entered. Without
                        // one, commit is offered directly.
                        if (realTimeStr != null && !"".equals(realTimeStr)) {

                            // 设置返回按钮可见
                            holder.keyNodeCommit_but_list.setVisibility(View.GONE);
                            holder.keyNodeBack_but_list.setVisibility(View.VISIBLE);
                        } else {
                            // 设置提交按钮可见
                            holder.keyNodeCommit_but_list.setVisibility(View.VISIBLE);
                            holder.keyNodeBack_but_list.setVisibility(View.GONE);
                        }

                        holder.abnormalCommit_but.setVisibility(View.GONE);
                        holder.abnormalBack_but.setVisibility(View.VISIBLE);

                        holder.abnormal_Input.setVisibility(View.GONE);
                        holder.abnormal_Txt_Input.setVisibility(View.VISIBLE);

                        holder.keyNodeRTimeInput_Edit_list
                                .setVisibility(View.GONE);
                        holder.keyNodeRTimeInput_list.setVisibility(View.VISIBLE);
                    }

                    // 异常原因的输入，没有判断依据，全部根据异常原因类型判断，如果已按异常备注，那么进行输入状态，否则返回原始状态
                    if (nodeIdAbnormalHasBackArrayList
                            .contains(wlFlightKeyNodeInfo.getId())) {
                        holder.abnormalCommit_but.setVisibility(View.VISIBLE);
                        holder.abnormalBack_but.setVisibility(View.GONE);
                        holder.abnormal_Input.setVisibility(View.VISIBLE);
                        holder.abnormal_Txt_Input.setVisibility(View.GONE);
                    } else {
                        holder.abnormalCommit_but.setVisibility(View.GONE);
                        holder.abnormalBack_but.setVisibility(View.VISIBLE);
                        holder.abnormal_Input.setVisibility(View.GONE);
                        holder.abnormal_Txt_Input.setVisibility(View.VISIBLE);
                    }

                } else {
                    // 设置提交按钮可见
                    holder.keyNodeCommit_but_list.setVisibility(View.VISIBLE);
                    holder.keyNodeBack_but_list.setVisibility(View.GONE);

                    holder.abnormalCommit_but.setVisibility(View.VISIBLE);
                    holder.abnormalBack_but.setVisibility(View.GONE);

                    holder.abnormal_Input.setVisibility(View.VISIBLE);
                    holder.abnormal_Txt_Input.setVisibility(View.GONE);

                    if ("Y".equals(wlFlightKeyNodeInfo.getCanmodifytime())) {
                        holder.keyNodeRTimeInput_Edit_list
                                .setVisibility(View.VISIBLE);
                        holder.keyNodeRTimeInput_list.setVisibility(View.GONE);

                        String systime = DynamicConfig.getInstance()
                                .GetDynamicArg("RET_SYSTIME");
                        holder.keyNodeRTimeInput_Edit_list.setText(systime
                                .substring(11, 16)
                                + "["
                                + systime.substring(8, 10) + "]");
                    } else {
                        holder.keyNodeRTimeInput_Edit_list
                                .setVisibility(View.GONE);
                        holder.keyNodeRTimeInput_list
                                .setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // 设置提交按钮不可见
                holder.keyNodeCommit_but_list.setVisibility(View.GONE);
                holder.keyNodeBack_but_list.setVisibility(View.GONE);
                holder.abnormalCommit_but.setVisibility(View.GONE);
                holder.abnormalBack_but.setVisibility(View.GONE);

                holder.abnormal_Input.setVisibility(View.GONE);
                holder.abnormal_Txt_Input.setVisibility(View.VISIBLE);

                holder.keyNodeRTimeInput_Edit_list.setVisibility(View.GONE);
                holder.keyNodeRTimeInput_list.setVisibility(View.VISIBLE);
            }

            // 设置输入异常说明事件
            holder.abnormal_Input.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // This field is shared by all rows, so the dialog fills whichever remark input
                    // was clicked last.
                    abnormalInput_Tmp_Edit = holder.abnormal_Input;

                    Bundle data = new Bundle();
                    data.putString("ABNORMALKEYNODEID",
                            wlFlightKeyNodeInfo.getId());
                    // The node id goes to dialog 11 in the bundle under "ABNORMALKEYNODEID".
                    showDialog(11, data);
                }
            });

            // 设置输入实际时间事件
            holder.keyNodeRTimeInput_Edit_list
                    .setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {
                            // Like the remark input, this field is shared, and dialog 28 writes to
                            // the last time field clicked.
                            sysTimeInput_Tmp_Edit = holder.keyNodeRTimeInput_Edit_list;
                            showDialog(28);
                        }
                    });

            // 控制回退按钮
            holder.keyNodeBack_but_list.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {

                    // 是否已进行了备注
                    if (!nodeIdHasBackArrayList
                            .contains(wlFlightKeyNodeInfo.getId())) {
                        // The contains checks keep each id in the lists at most once. Back puts
                        // the node and its remark into entry mode together.
                        nodeIdHasBackArrayList.add(wlFlightKeyNodeInfo.getId());
                    }

                    if (!nodeIdAbnormalHasBackArrayList
                            .contains(wlFlightKeyNodeInfo.getId())) {
                        nodeIdAbnormalHasBackArrayList
                                .add(wlFlightKeyNodeInfo.getId());
                    }

                    // The list is rebuilt so that every row re-reads the back lists.
                    displayFlightKeyNode();
                }
            });

            // 控制进行提交
            holder.keyNodeCommit_but_list.setOnClickListener(new View.OnClickListener() {

                public void onClick(View view) {

                    // Unlike the remark commit, this sends even when the remark is empty.
                    abnormalNameStr = holder.abnormal_Input.getText().toString();

                    String curTimeStr = "";
                    if (holder.keyNodeRTimeInput_Edit_list.getText() != null
                            && !"".equals(holder.keyNodeRTimeInput_Edit_list
                                    .getText().toString())) {
                        String sysTimeStr = DynamicConfig
                                .getInstance()
                                .GetDynamicArg("RET_SYSTIME");
                        // Builds the submitted time from the date part of RET_SYSTIME plus the
                        // first five characters of the edit text. For example, an edit showing
                        // "08:30[05]" becomes "<yyyy-MM-dd >08:30:00". The bracketed day is
                        // dropped and the date always comes from RET_SYSTIME. An empty edit sends
                        // an empty time.
                        curTimeStr = sysTimeStr.substring(0, 11)
                                + holder.keyNodeRTimeInput_Edit_list.getText()
                                        .subSequence(0, 5) + ":00";
                    }
                    // endTime and nodeId keep the values of the last submission. Each new commit
                    // overwrites them.
                    endTime = curTimeStr;
                    nodeId = wlFlightKeyNodeInfo.getId();
                    HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
                            .getInstance().sendFlightKeyNodeAct(flightIdStr,
                                    nodeId, curTimeStr, abnormalCodeStr,
                                    abnormalNameStr), 1, FlightDetailActivity.this);
                    sendTask.execute();

                    // Remembers which group was submitted.
                    saveNodeExpandPos = groupPosition;
                    // The input is cleared as soon as the task starts, not after the request
                    // succeeds.
                    holder.abnormal_Input.setText("");
                }
            });

            // 控制异常回退按钮
            holder.abnormalBack_but
                    .setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {

                            // 是否已进行了备注
                            if (!nodeIdAbnormalHasBackArrayList
                                    .contains(wlFlightKeyNodeInfo.getId())) {
                                nodeIdAbnormalHasBackArrayList
                                        .add(wlFlightKeyNodeInfo.getId());
                            }
                            // Only the remark switches to entry mode. The time controls keep their
                            // state.
                            displayFlightKeyNode();
                        }
                    });

            // 控制进行提交
            holder.abnormalCommit_but
                    .setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view) {

                            abnormalNameStr = holder.abnormal_Input.getText()
                                    .toString();

                            // An empty remark sends nothing and only shows a toast.
                            if (abnormalNameStr != null
                                    && !"".equals(abnormalNameStr)) {

                                nodeId = wlFlightKeyNodeInfo.getId();
                                HTTPSendTask sendTask = new HTTPSendTask(
                                        MsgSendContent.getInstance()
                                                .sendFlightKeyNodeAbnormalAct(
                                                        flightIdStr, nodeId,
                                                        abnormalCodeStr,
                                                        abnormalNameStr), 1, FlightDetailActivity.this);
                                sendTask.execute();

                                // Remembers which group was submitted, as the node commit does.
                                saveNodeExpandPos = groupPosition;
                                holder.abnormal_Input.setText("");
                            } else {
                                Toast.makeText(getApplicationContext(), "备注不能为空！", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

            // A leaf shows neither a count nor an arrow. An expanded group shows the down arrow,
            // and a collapsed one shows its child count instead.
            if (getChildrenCount(groupPosition) == 0) {// 叶子结点的设置
                holder.nodeNoText_list.setVisibility(View.GONE);
                holder.arrowImage_list.setVisibility(View.GONE);
            } else {
                if (isMeneberExpand) {
                    holder.nodeNoText_list.setVisibility(View.GONE);
                    holder.arrowImage_list.setVisibility(View.VISIBLE);
                    holder.arrowImage_list
                            .setBackgroundResource(R.drawable.detaildown);
                } else {
                    holder.nodeNoText_list.setVisibility(View.VISIBLE);
                    holder.arrowImage_list.setVisibility(View.GONE);
                    holder.nodeNoText_list.setText(""
                            + getChildrenCount(groupPosition));
                }
            }

            return convertView;
        }

    }

}
