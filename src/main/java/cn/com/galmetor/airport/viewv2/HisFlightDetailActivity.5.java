package cn.com.galmetor.airport.viewv2;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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

/**
 * This shows a flight's key nodes in an expandable list. Each node has planned and actual times,
 * overtime or warning markers, and confirm and abnormal-report controls.
 */
public class HisFlightDetailActivity extends SherlockActivity {

	private String abnormalCodeStr = "";
	private String abnormalNameStr = ""; // 异常处理输入的异常内容

	private String nodeId;// Input 传入节点的ID
	private String endTime;// Input 现在的时间

	private EditText abnormalInput_Tmp_Edit; // 保存当前的输入框对象
	private EditText sysTimeInput_Tmp_Edit;
	private int saveNodeExpandPos = -1; // 保存节点状态扩展位置

	private ArrayList<WlFlightKeyNodeInfo> listItem_flightKeyNodeList; // 航班关键节点
	private ExpandableListView flightKeyNodeList; // 航班关键节点
	/**
	 * This maps group position to expanded. Positions that are absent or false are collapsed on
	 * every bind.
	 */
	private HashMap<Integer, Boolean> keyNodeExpandMap = new HashMap<Integer, Boolean>();
	/**
	 * These must be assigned before the list binds. getGroupView calls contains on them for
	 * permitted nodes that have history.
	 */
	private ArrayList<String> nodeIdHasBackArrayList = null;
	/**
	 * This holds the ids whose abnormal input was reopened with the back button, so it is shown
	 * again as editable.
	 */
	private ArrayList<String> nodeIdAbnormalHasBackArrayList = null;
	private String flightIdStr = "";

	// 设置ListView Item组件
	public final class FliKeyNodeGroupHolder {
		public ScrollTextView keyNodeNameText_list; // 关键节点名称
		public TextView keyNodePTimeInput_list; // 关键节点预计时间
		public TextView keyNodeRTimeInput_list; // 关键节点实际时间
		public EditText keyNodeRTimeInput_Edit_list; // 关键节点实际时间输入，修改时间
		public TextView keyNodePTimeWarm_list; // 关键节点预警时间
		public TextView keyNodePTimeOvertime_list; // 关键节点超时时间
		public TextView abnormal_Txt_Input; // 异常处理UI的非输入状态
		public EditText abnormal_Input; // 异常处理中UI的输入框
		public Button abnormalCommit_but; // 异常处理Button
		public Button abnormalBack_but; // 异常处理放弃
		public ImageView keyNodeCommit_but_list; // 关键节点Button
		public ImageView keyNodeBack_but_list; // 关键节点放弃
		public TextView nodeNoText_list;
		public ImageView arrowImage_list;
		public RelativeLayout forthline_layout;
	}

	// 航班关键节点信息
	class FliKeyNodeAdapter extends BaseExpandableListAdapter {

		private LayoutInflater mInflater;

		// 获取当前组的这里也就是预计时间时对应的View
		@Override
		public View getGroupView(final int groupPosition,
				final boolean isExpanded, View convertView, ViewGroup parent) {
			final FliKeyNodeGroupHolder holder;
			if (convertView == null) {
				holder = new FliKeyNodeGroupHolder();
				convertView = mInflater.inflate(R.layout.flightkeynodegroup_list,
						null);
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
				// 取出holder
				holder = (FliKeyNodeGroupHolder) convertView.getTag();
			}
			// 设置是否展开
			boolean isExpand = true;
			// A missing map entry counts as collapsed. The list's real expand state is forced to
			// match the map on every bind.
			if (HisFlightDetailActivity.this.keyNodeExpandMap
					.get(groupPosition) != null
					&& HisFlightDetailActivity.this.keyNodeExpandMap
							.get(groupPosition)) {
				flightKeyNodeList.expandGroup(groupPosition);
				isExpand = true;
			} else {
				flightKeyNodeList.collapseGroup(groupPosition);
				isExpand = false;
			}
			// TYPE_NULL keeps the soft keyboard from opening. A tap then goes to the click
			// listener, which opens dialog 11 instead of typing.
			holder.abnormal_Input.setInputType(InputType.TYPE_NULL);
			// 获取当前组的详细信息
			final WlFlightKeyNodeInfo wlFlightKeyNodeInfo = listItem_flightKeyNodeList
					.get(groupPosition);
			holder.keyNodeNameText_list.setText(wlFlightKeyNodeInfo.getName());
			if (wlFlightKeyNodeInfo.getPlanendtime() != null
					&& !"".equals(wlFlightKeyNodeInfo.getPlanendtime())) {
				// The planned time is assumed to be "yyyy-MM-dd HH:mm:ss". Characters 11-16 give
				// the time and 8-10 give the day, so "....-..-05 14:30:00" shows "14:30[05]". A
				// shorter non-empty value throws StringIndexOutOfBoundsException.
				holder.keyNodePTimeInput_list.setText(wlFlightKeyNodeInfo
						.getPlanendtime().substring(11, 16)
						+ "["
						+ wlFlightKeyNodeInfo.getPlanendtime().substring(8, 10)
						+ "]");
				final ArrayList<WlHistoryNodesInfo> lastHistoryNodeList = wlFlightKeyNodeInfo
						.getHistorynodes();
				// This local shadows the endTime field. It takes the first non-empty endtime from
				// the front of the list, while realTimeStr below takes the last one.
				String endTime = "";
				if (lastHistoryNodeList != null) {
					for (WlHistoryNodesInfo hisNodes : lastHistoryNodeList) {
						if (hisNodes.getEndtime() != null
								&& !"".equals(hisNodes.getEndtime())) {
							endTime = hisNodes.getEndtime();
							break;
						}
					}
				}
				// 如果计划时间<实际时间 显示超时
				if (lastHistoryNodeList != null
						&& lastHistoryNodeList.size() > 0) {
					// String comparison is chronological only because both sides have the same
					// fixed-width 19-character layout. An actual time equal to the plan also
					// counts as overtime.
					if (!"".equals(endTime)
							&& wlFlightKeyNodeInfo
									.getPlanendtime()
									.substring(0, 19)
									.compareTo(endTime.substring(0, 19)) <= 0) {
						holder.keyNodePTimeOvertime_list.setVisibility(View.VISIBLE);
						holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
					} else {
						holder.keyNodePTimeOvertime_list.setVisibility(View.GONE);
						holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
					}
				} else {
					// 与当前时间进行对比
					if (wlFlightKeyNodeInfo
							.getPlanendtime()
							.substring(0, 19)
							.compareTo(
									OperToolHelper.getInstance()
											.getCurrentTimeToSecond()
											.substring(0, 19)) <= 0) {
						// 显示超时
						holder.keyNodePTimeOvertime_list.setVisibility(View.VISIBLE);
						holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
					} else {
						// 判断当前时间 显示预警
						String wirelessMin = wlFlightKeyNodeInfo
								.getWirelessminutes();
						if (wirelessMin != null && !wirelessMin.equals("")) {
							long planEndTime = OperToolHelper.getInstance()
									.getLongTimeByStr(
											wlFlightKeyNodeInfo
													.getPlanendtime());
							// The warning starts wirelessminutes before the planned end. For
							// example, 15 gives 15 * 60 * 1000 = 900000 ms earlier. A non-numeric
							// value throws NumberFormatException.
							long warmTime = planEndTime
									- (long) Long.parseLong(wirelessMin)
									* 60 * 1000;
							if (System.currentTimeMillis() > warmTime) {
								// 显示预警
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
				holder.keyNodePTimeInput_list.setText("--:--");
				holder.keyNodePTimeOvertime_list.setVisibility(View.GONE);
				holder.keyNodePTimeWarm_list.setVisibility(View.GONE);
			}
			// 历史节点信息
			String realTimeStr = "";
			boolean isHasHisNodesFlag = false;
			final ArrayList<WlHistoryNodesInfo> historyNodesList = wlFlightKeyNodeInfo
					.getHistorynodes();
			if (historyNodesList != null && historyNodesList.size() > 0) {
				isHasHisNodesFlag = true;
				for (int i = historyNodesList.size() - 1; i >= 0; i--) {
					WlHistoryNodesInfo wlHistoryNodesInfo = historyNodesList
							.get(i);
					if (wlHistoryNodesInfo.getEndtime() != null
							&& !"".equals(wlHistoryNodesInfo.getEndtime())) {
						// Only the first hit is kept, and the loop runs backwards, so realTimeStr
						// ends up as the last non-empty endtime in the list.
						if ("".equals(realTimeStr)) {
							String endTime = wlHistoryNodesInfo.getEndtime();
							if (endTime.length() > 0) {
								realTimeStr = endTime;
							}
						}
					}
				}
				// 只取最后一个节点信息
				WlHistoryNodesInfo wlHistoryNodesInfoLast = historyNodesList
						.get(historyNodesList.size() - 1);
				// 异常处理显示
				if (wlHistoryNodesInfoLast.getAbnormalname() != null
						&& !"".equals(wlHistoryNodesInfoLast.getAbnormalname())) {
					if (wlHistoryNodesInfoLast.getAbnormalcode() != null
							&& !"".equals(wlHistoryNodesInfoLast
									.getAbnormalcode())) {
						holder.abnormal_Txt_Input.setText("["
								+ wlHistoryNodesInfoLast.getAbnormalcode()
								+ "]" + wlHistoryNodesInfoLast.getAbnormalname());
					} else {
						holder.abnormal_Txt_Input.setText(wlHistoryNodesInfoLast
								.getAbnormalname());
					}
				} else {
					holder.abnormal_Txt_Input.setText("---");
				}

				if (realTimeStr.length() > 0) {
					holder.keyNodeRTimeInput_list.setText(realTimeStr
							.substring(11, 16)
							+ "["
							+ realTimeStr.substring(8, 10) + "]");
				} else {
					holder.keyNodeRTimeInput_list.setText("--:--");
				}
			} else {
				holder.keyNodeRTimeInput_list.setText("--:--");
			}
			// 当前用户是否对此节点有权限
			if (UserReferenceListManager.getInstance().isUserKeyNodeContainsId(
					wlFlightKeyNodeInfo.getId())) {
				// 如果曾经点击了返回操作，它不显示确认状态
				if (isHasHisNodesFlag) {
					// 关键节点状态显示
					if (HisFlightDetailActivity.this.nodeIdHasBackArrayList
							.contains(wlFlightKeyNodeInfo.getId())) {
						holder.keyNodeCommit_but_list.setVisibility(View.VISIBLE);
						holder.keyNodeBack_but_list.setVisibility(View.GONE);
						holder.abnormalCommit_but.setVisibility(View.VISIBLE);
						holder.abnormalBack_but.setVisibility(View.GONE);
						// An editable time starts out as RET_SYSTIME, shown in the same
						// "HH:mm[dd]" layout.
						if ("Y".equals(wlFlightKeyNodeInfo.getCanmodifytime())) {
							holder.keyNodeRTimeInput_Edit_list
									.setVisibility(View.VISIBLE);
							holder.keyNodeRTimeInput_list.setVisibility(View.GONE);
							String systime = DynamicConfig
									.getInstance().GetDynamicArg("RET_SYSTIME");
							holder.keyNodeRTimeInput_Edit_list.setText(systime
									.substring(11, 16)
									+ "["
									+ systime.substring(8, 10) + "]");
						} else {
							holder.keyNodeRTimeInput_Edit_list.setVisibility(View.GONE);
							holder.keyNodeRTimeInput_list.setVisibility(View.VISIBLE);
						}
						holder.abnormal_Input.setVisibility(View.VISIBLE);
						holder.abnormal_Txt_Input.setVisibility(View.GONE);
					} else {
						if (realTimeStr != null && !"".equals(realTimeStr)) {
							holder.keyNodeCommit_but_list
									.setVisibility(View.GONE);
							holder.keyNodeBack_but_list
									.setVisibility(View.VISIBLE);
						} else {
							holder.keyNodeCommit_but_list
									.setVisibility(View.VISIBLE);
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

					// 异常处理状态显示
					if (HisFlightDetailActivity.this.nodeIdAbnormalHasBackArrayList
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
					// With no history, every input control is shown, so the node can be confirmed
					// for the first time.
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
						holder.keyNodeRTimeInput_Edit_list.setVisibility(View.GONE);
						holder.keyNodeRTimeInput_list.setVisibility(View.VISIBLE);
					}
				}
			} else {
				// 关键节点状态显示
				holder.keyNodeCommit_but_list.setVisibility(View.GONE);
				holder.keyNodeBack_but_list.setVisibility(View.GONE);
				holder.abnormalCommit_but.setVisibility(View.GONE);
				holder.abnormalBack_but.setVisibility(View.GONE);
				holder.abnormal_Input.setVisibility(View.GONE);
				holder.abnormal_Txt_Input.setVisibility(View.VISIBLE);
				holder.keyNodeRTimeInput_Edit_list.setVisibility(View.GONE);
				holder.keyNodeRTimeInput_list.setVisibility(View.VISIBLE);
			}
			// Views are recycled, so listeners are bound again on each bind. This way they capture
			// this row's holder and node rather than a previous one.
			holder.abnormal_Input.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// This remembers which edit box dialog 11 should fill.
					abnormalInput_Tmp_Edit = holder.abnormal_Input;
					Bundle b = new Bundle();
					b.putString("ABNORMALKEYNODEID",
							wlFlightKeyNodeInfo.getId());
					showDialog(11, b);

				}
			});
			holder.keyNodeRTimeInput_Edit_list
					.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// This remembers which time box dialog 28 should fill.
							sysTimeInput_Tmp_Edit = holder.keyNodeRTimeInput_Edit_list;
							showDialog(28);
						}
					});
			// Backing out reopens both the node confirmation and the abnormal input. The contains
			// checks keep each id listed only once.
			holder.keyNodeBack_but_list.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!HisFlightDetailActivity.this.nodeIdHasBackArrayList
							.contains(wlFlightKeyNodeInfo.getId())) {
						HisFlightDetailActivity.this.nodeIdHasBackArrayList
								.add(wlFlightKeyNodeInfo.getId());
					}
					if (!HisFlightDetailActivity.this.nodeIdAbnormalHasBackArrayList
							.contains(wlFlightKeyNodeInfo.getId())) {
						HisFlightDetailActivity.this.nodeIdAbnormalHasBackArrayList
								.add(wlFlightKeyNodeInfo.getId());
					}
					// The list is redrawn so that the changed back-lists take effect in
					// getGroupView.
					displayFlightKeyNode();
				}
			});
			holder.keyNodeCommit_but_list.setOnClickListener(new OnClickListener() {// 节点确认
						@Override
						public void onClick(View v) {
							abnormalNameStr = holder.abnormal_Input.getText()
									.toString();
							String curTimeStr ="";
							// 用系统日期加上输入的时分作为实际时间
							if (holder.keyNodeRTimeInput_Edit_list.getText() != null
									&& !"".equals(holder.keyNodeRTimeInput_Edit_list
											.getText().toString())) {
								String sysTimeStr = DynamicConfig
										.getInstance()
										.GetDynamicArg("RET_SYSTIME");
								// The date comes from RET_SYSTIME, including the trailing space.
								// The hour and minute come from the first five characters of the
								// edit text, and seconds are fixed at 00. An edit text of
								// "14:30[05]" gives "<date> 14:30:00", and its bracketed day is
								// ignored. If the edit text is empty, curTimeStr stays "" and is
								// sent as is.
								curTimeStr = sysTimeStr.substring(0, 11)
										+ holder.keyNodeRTimeInput_Edit_list
												.getText().subSequence(0, 5)
										+ ":00";
							}
							endTime = curTimeStr;
							nodeId = wlFlightKeyNodeInfo.getId();
							HTTPSendTask sendTask = new HTTPSendTask(
									MsgSendContent.getInstance()
											.sendFlightKeyNodeAct(flightIdStr,
													nodeId, curTimeStr,
													abnormalCodeStr,
													abnormalNameStr), 1,HisFlightDetailActivity.this);
							sendTask.execute();
							// This records which group the submission came from. The request has
							// only been started here, not completed.
							saveNodeExpandPos = groupPosition;
							holder.abnormal_Input.setText("");
						}
					});
			holder.abnormalBack_but.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!HisFlightDetailActivity.this.nodeIdAbnormalHasBackArrayList
							.contains(wlFlightKeyNodeInfo.getId())) {
						HisFlightDetailActivity.this.nodeIdAbnormalHasBackArrayList
								.add(wlFlightKeyNodeInfo.getId());
					}
					displayFlightKeyNode();
				}
			});
			holder.abnormalCommit_but.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					abnormalNameStr = holder.abnormal_Input.getText()
							.toString();
					// An empty remark is rejected before any request is built.
					if (abnormalNameStr == null
							|| "".equals(abnormalNameStr)) {
						Toast.makeText(getApplicationContext(), "备注不能为空！",
								Toast.LENGTH_SHORT).show();
						return;
					}
					nodeId = wlFlightKeyNodeInfo.getId();
					HTTPSendTask sendTask = new HTTPSendTask(
							MsgSendContent.getInstance()
									.sendFlightKeyNodeAbnormalAct(flightIdStr,
											nodeId, abnormalCodeStr,
											abnormalNameStr), 1,HisFlightDetailActivity.this);
					sendTask.execute();
					saveNodeExpandPos = groupPosition;
					holder.abnormal_Input.setText("");
				}
			});
			// 没有数据隐藏
			if (getChildrenCount(groupPosition) == 0) {
				holder.nodeNoText_list.setVisibility(View.GONE);
				holder.arrowImage_list.setVisibility(View.GONE);
			} else if (isExpand) {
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
			return convertView;
		}
	}

}
