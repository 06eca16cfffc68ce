package cn.com.galmetor.airport.viewv2;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlAbnormalReasonNodeInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightKeyNodeInfo;
import cn.com.galmetor.airport.info.WlHistoryNodesInfo;
import cn.com.galmetor.airport.info.WlUserKeyServiceServiceDataInfo;
import cn.com.galmetor.airport.infomanage.AbnormalReasonBaseManager;
import cn.com.galmetor.airport.infomanage.AddLugageManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.UserKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 航班详情
 */

public class FlightDetailActivity extends SherlockActivity {
	private String flightIdStr; // 当前航班ID
	private String asscFlightIdStr; // 关联航班ID
	private String flightIsOffInStr; // 故障航班的进出港

	// 航班基本信息显示
	private int detailSelectIndexNo;
	// 标记当前选择项,关键服务还是关键节点 1：关键服务 2：关键节点
	private int keySelectIndexNo;

	private List<String> addLugageList; // 已添加行李编码列表
	private Button cancel_but, ok_but; // 添加行李对话框上的按钮
	private EditText sysTimeInput_Tmp_Edit; // 系统时间 临时存放
	private EditText abnormalInput_Tmp_Edit; // 异常原因，暂存
	private EditText abnormalInput_DlgTmp_Edit; // 异常原因，暂存

	// 是否启动关键服务和关键节点的查询判断
	private boolean nodeQueryFlag;
	private boolean serviceQueryFlag;

	// 关键节点列表
	private ArrayList<WlFlightKeyNodeInfo> listItem_flightKeyNodeList;

	private String specialType; // 保存是哪个保障工作开始的
	private String endTime; // 保存请求下一环节用的时间
	private String keyServiceIdToSave;// 保存当前操作服务的ID，TXL使用

	// 后台自动更新变量声明
	private Timer updateTimer;

	private ArrayList<String> abnormalArrayList; // 异常原因暂存


	/**
	 * 航班关键节点页面的childlayout视图结构控件
	 */
	public final class FliKeyNodeChildHolder {
		// 上报人
		public ScrollTextView keyNodeUserText_list;
		// 上报时间
		public TextView keyNodeTimeTitle_list;
		public TextView keyNodeTimeText_list;
		// 异常原因
		public TextView abnormal_title_Text;
		public TextView abnormal_content_Text;
		public RelativeLayout nodeTimeLayout;
		public RelativeLayout nodeAbnormalLayout;
	}

	/**
	 * 关键节点数据适配器
	 */
	class FliKeyNodeAdapter extends BaseExpandableListAdapter {
		private LayoutInflater mInflater;

		public FliKeyNodeAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		/**
		 * 功能 获得childview的Id
		 * 
		 * @param groupPosition
		 *            大项
		 * @param childPosition
		 *            列项
		 */
		public long getChildId(int groupPosition, int childPosition) {
			// Ids are positions, so a child id is unique only within its group. The same child
			// position in two groups shares an id.
			return childPosition;
		}

		/**
		 * 功能 获得列项的数据
		 * 
		 * @param groupPosition
		 *            大项
		 * @param childPosition
		 *            列项
		 */
		public Object getChild(int groupPosition, int childPosition) {
			return listItem_flightKeyNodeList.get(groupPosition)
					.getHistorynodes().get(childPosition);
		}

		/**
		 * 功能 获取列项的数量
		 * 
		 * @param groupPosition
		 *            大项
		 */
		public int getChildrenCount(int groupPosition) {
			// A null history list counts as no children, so getChild and getChildView are never
			// asked for it.
			return listItem_flightKeyNodeList.get(groupPosition)
					.getHistorynodes() == null ? 0 : listItem_flightKeyNodeList
					.get(groupPosition).getHistorynodes().size();
		}

		/**
		 * 功能 获得大项的数据
		 * 
		 * @param groupPosition
		 *            大项
		 */
		public Object getGroup(int groupPosition) {
			return listItem_flightKeyNodeList.get(groupPosition);
		}

		/**
		 * 功能 获取大项的数量
		 */
		public int getGroupCount() {
			return listItem_flightKeyNodeList.size();
		}

		/**
		 * 功能 获得Group的Id
		 * 
		 * @param groupPosition
		 *            大项
		 */
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		/**
		 * 功能 获得childview的视图
		 * 
		 * @param groupPosition
		 *            大项
		 * @param childPosition
		 *            列项
		 * @param isLastChild
		 *            是否是最后一个列项
		 */
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			FliKeyNodeChildHolder fliKeyNodeChildHolder;
			if (convertView == null) {
				fliKeyNodeChildHolder = new FliKeyNodeChildHolder();
				// Inflating with a null parent ignores layout params on the XML root.
				convertView = mInflater
						.inflate(R.layout.flightkeynodechild_list, null);

				// 上报人
				fliKeyNodeChildHolder.keyNodeUserText_list = (ScrollTextView) convertView
						.findViewById(R.id.keyNodeUserText);
				// 上报时间
				fliKeyNodeChildHolder.keyNodeTimeTitle_list = (TextView) convertView
						.findViewById(R.id.keyNodeTimeTitle);
				fliKeyNodeChildHolder.keyNodeTimeText_list = (TextView) convertView
						.findViewById(R.id.keyNodeTimeText);
				// 异常原因
				fliKeyNodeChildHolder.abnormal_title_Text = (TextView) convertView
						.findViewById(R.id.abnormal_title_Text);
				fliKeyNodeChildHolder.abnormal_content_Text = (TextView) convertView
						.findViewById(R.id.abnormal_content_Text);
				fliKeyNodeChildHolder.nodeTimeLayout = (RelativeLayout) convertView
						.findViewById(R.id.nodeTimeLayout);
				fliKeyNodeChildHolder.nodeAbnormalLayout = (RelativeLayout) convertView
						.findViewById(R.id.nodeAbnormalLayout);
				// The holder is stored on the recycled view so its findViewById lookups happen
				// once per inflated row.
				convertView.setTag(fliKeyNodeChildHolder);
			} else {
				fliKeyNodeChildHolder = (FliKeyNodeChildHolder) convertView
						.getTag();
			}

			WlHistoryNodesInfo wlHistoryNodesInfo = (WlHistoryNodesInfo) listItem_flightKeyNodeList
					.get(groupPosition).getHistorynodes().get(childPosition);
			// 上报人
			fliKeyNodeChildHolder.keyNodeUserText_list
					.setText(wlHistoryNodesInfo.getReportuser());

			// 异常原因
			if ("".equals(wlHistoryNodesInfo.getAbnormalname())) {
				fliKeyNodeChildHolder.nodeAbnormalLayout
						.setVisibility(RelativeLayout.GONE);
			} else {
				fliKeyNodeChildHolder.nodeAbnormalLayout
						.setVisibility(RelativeLayout.VISIBLE);
				// 异常原因编号存在，显示[]
				if (wlHistoryNodesInfo.getAbnormalcode() != null
						&& !"".equals(wlHistoryNodesInfo.getAbnormalcode())) {
					// When a code is present it is shown as a prefix, so code "07" and name "X"
					// display as "[07]X".
					fliKeyNodeChildHolder.abnormal_content_Text.setText("["
							+ wlHistoryNodesInfo.getAbnormalcode() + "]"
							+ wlHistoryNodesInfo.getAbnormalname());
				} else {
					fliKeyNodeChildHolder.abnormal_content_Text
							.setText(wlHistoryNodesInfo.getAbnormalname());
				}
			}

			// 上报时间
			if (wlHistoryNodesInfo.getEndtime() != null
					&& !"".equals(wlHistoryNodesInfo.getEndtime())) {
				String endTime = wlHistoryNodesInfo.getEndtime();
				if (endTime.length() > 0) {
					fliKeyNodeChildHolder.keyNodeTimeTitle_list
							.setVisibility(RelativeLayout.VISIBLE);
					fliKeyNodeChildHolder.keyNodeTimeText_list
							.setVisibility(RelativeLayout.VISIBLE);
					// The end time is cut at fixed offsets, so it must be at least 16 characters
					// in the form yyyy-MM-dd HH:mm. For example, "yyyy-MM-dd 14:30:00" with day 05
					// is shown as "14:30[05]", which is the time followed by the day of month. A
					// shorter non-empty value throws StringIndexOutOfBoundsException.
					fliKeyNodeChildHolder.keyNodeTimeText_list
							.setText(endTime.substring(11, 16) + "["
									+ endTime.substring(8, 10) + "]");
				} else {
					fliKeyNodeChildHolder.keyNodeTimeTitle_list
							.setVisibility(RelativeLayout.GONE);
					fliKeyNodeChildHolder.keyNodeTimeText_list
							.setVisibility(RelativeLayout.GONE);
					fliKeyNodeChildHolder.keyNodeTimeText_list.setText("");
				}
			} else {
				fliKeyNodeChildHolder.keyNodeTimeTitle_list
						.setVisibility(RelativeLayout.GONE);
				fliKeyNodeChildHolder.keyNodeTimeText_list
						.setVisibility(RelativeLayout.GONE);
				fliKeyNodeChildHolder.keyNodeTimeText_list.setText("");
			}

			return convertView;
		}
	}
	

	/**
	 * 系统时间输入对话框设置
	 * 
	 * @return 无
	 */
	private void initSystimeDlg(View view) {
		final EditText yearinput_edit = (EditText) view
				.findViewById(R.id.yearinput_edit);
		final EditText monthinput_edit = (EditText) view
				.findViewById(R.id.monthinput_edit);
		final EditText dayinput_edit = (EditText) view
				.findViewById(R.id.dayinput_edit);
		final EditText timeinput_edit = (EditText) view
				.findViewById(R.id.timeinput_edit);
		Button ok_but = (Button) view.findViewById(R.id.ok_but);
		Button cancel_but = (Button) view.findViewById(R.id.cancel_but);

		// 从系统参数中取出系统时间
		final String sysTimeStr = DynamicConfig.getInstance().GetDynamicArg(
				"RET_SYSTIME");
		if (sysTimeStr != null && !"".equals(sysTimeStr)) {
			// RET_SYSTIME is read at fixed offsets: year 0-4, month 5-7, day 8-10, hour 11-13 and
			// minute 14-16. The time field is filled as HHmm with no colon, so 14:30 becomes
			// "1430". This matches the 4-character format the OK button expects.
			yearinput_edit.setText(sysTimeStr.subSequence(0, 4));
			monthinput_edit.setText(sysTimeStr.subSequence(5, 7));
			dayinput_edit.setText(sysTimeStr.subSequence(8, 10));
			timeinput_edit.setText("" + sysTimeStr.subSequence(11, 13)
					+ sysTimeStr.subSequence(14, 16));
		}

		ok_but.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				String sysTimeOnly = timeinput_edit.getText().toString();
				if (sysTimeOnly.length() == 4) {
					String hourStr = sysTimeOnly.substring(0, 2);
					String minStr = sysTimeOnly.substring(2, 4);
					// Only the length is checked before parsing, so all four characters must be
					// digits for Integer.valueOf to succeed.
					if (Integer.valueOf(hourStr) >= 0
							&& Integer.valueOf(hourStr) <= 23
							&& Integer.valueOf(minStr) >= 0
							&& Integer.valueOf(minStr) <= 59) {
						// Only the hour and minute come from the dialog. The day in brackets is
						// taken from sysTimeStr, not from the day field, and the year and month
						// fields are never read back. For example, input "0930" gives "09:30[dd]".
						sysTimeInput_Tmp_Edit.setText(hourStr + ":" + minStr
								+ "[" + sysTimeStr.subSequence(8, 10) + "]");
					} else {
						Toast.makeText(FlightDetailActivity.this, "时间格式不对，请重新输入!",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(FlightDetailActivity.this, "时间格式不对，请重新输入!",
							Toast.LENGTH_SHORT).show();
				}
				// This runs whether or not the time was accepted, so the periodic key-node query
				// resumes whenever this dialog closes.
				nodeQueryFlag = true;
				// removeDialog discards the managed dialog, so the next showDialog(28) rebuilds it
				// and reloads the system time.
				FlightDetailActivity.this.removeDialog(28);
			}
		});
		cancel_but.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				nodeQueryFlag = true;
				FlightDetailActivity.this.removeDialog(28);
			}
		});
	}

	/**
	 * 关键节点异常上报对话框
	 * 
	 * @return 无
	 */
	private void initAbnormalNode(View view, final String abnormalKeyNodeId) {
		final RadioGroup abnormalreportmode = (RadioGroup) view
				.findViewById(R.id.abnormalreportmode);
		final RadioButton abnormalselect_but = (RadioButton) view
				.findViewById(R.id.abnormalselect_but);
		final RadioButton abnormalinput_but = (RadioButton) view
				.findViewById(R.id.abnormalinput_but);
		final EditText abnormalinput_edit = (EditText) view
				.findViewById(R.id.abnormalinput_edit);
		Button confirm_but = (Button) view.findViewById(R.id.confirm_but);
		Button clear_but = (Button) view.findViewById(R.id.clear_but);

		abnormalinput_edit.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// A non-focusable field means select mode. In edit mode the touch passes straight
				// through to normal text editing.
				if (abnormalinput_edit.isFocusable() == false) {
					// 从数据库中装载异常原因列表
					List<WlAbnormalReasonNodeInfo> abnormalReasonSelectList = AbnormalReasonBaseManager
							.getInstance().GetAbnormalNodeList(
									abnormalKeyNodeId);
					// Only a null list shows the toast. An empty list still opens dialog 23, with
					// no entries.
					if (abnormalReasonSelectList != null) {
						// 排序
						Collections.sort(abnormalReasonSelectList,
								new SortList(11));
						ArrayList<WlAbnormalReasonNodeInfo> abnormalListTmp = new ArrayList<WlAbnormalReasonNodeInfo>();
						// The shared list is rebuilt on each touch in sorted order, with each
						// entry written as code、name.
						abnormalArrayList.clear();
						for (WlAbnormalReasonNodeInfo abnormalNodeInfo : abnormalReasonSelectList) {
							abnormalArrayList.add(abnormalNodeInfo.getCode()
									+ "、" + abnormalNodeInfo.getName());
						}

						// This keeps the current dialog's input field in a field, so it can still
						// be reached after dialog 23 is shown.
						abnormalInput_DlgTmp_Edit = abnormalinput_edit;
						// 弹窗选择异常项目
						Bundle bundle = new Bundle();
						bundle.putString("ABNORMALKEYNODEID", abnormalKeyNodeId);
						FlightDetailActivity.this.showDialog(23,
								bundle);
					} else {
						Toast.makeText(FlightDetailActivity.this,
								"没有可选项，请使用编辑模式！", Toast.LENGTH_SHORT).show();
					}
				}
				// Returning false lets the EditText handle the touch as usual. This listener fires
				// for every motion event of a tap, not only once.
				return false;
			}
		});

		abnormalreportmode
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == abnormalselect_but.getId()) {
							// 选择模式，使异常原因输入框不可编辑
							abnormalinput_edit.setFocusable(false); // 输入框不可编辑
						}
						// 编辑
						else if (checkedId == abnormalinput_but.getId()) {
							// 编辑模式，使输入框可编辑
							abnormalinput_edit.setFocusable(true);
							// setFocusable(false) also clears focusable-in-touch-mode. Edit mode
							// therefore has to restore both flags, or tapping the field would not
							// start editing.
							abnormalinput_edit.setFocusableInTouchMode(true); // 设置触摸激活编辑
						}
					}
				});

		confirm_but.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String abnormalStr = abnormalinput_edit.getText().toString();
				// abnormalInput_Tmp_Edit must be set before dialog 11 is built, or confirming
				// throws NullPointerException.
				abnormalInput_Tmp_Edit.setText(abnormalStr);
				nodeQueryFlag = true;
				// 返回主页面
				FlightDetailActivity.this.removeDialog(11);
			}
		});
		clear_but.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				abnormalInput_Tmp_Edit.setText("");
				nodeQueryFlag = true;
				// 返回主页面
				FlightDetailActivity.this.removeDialog(11);
			}
		});
	}

	/*************************************************************************************************************************************/
	/**************************************************** 自动更新工作区 start ********************************************************/
	/*************************************************************************************************************************************/
	/**
	 * 开始背景更新
	 * 
	 * @return 无
	 */
	private void startForUpdateBackground() {
		updateTimer = new Timer();
		// The first run starts immediately, then repeats every 30 s (30 * 1000 ms) on the Timer's
		// own thread, not the UI thread.
		updateTimer.schedule(new UpdateTask(), 0, 30 * 1000);
	}

	/**
	 * 停止背景更新
	 * 
	 * @return 无
	 */
	private void stopForUpdateBackground() {
		// A cancelled Timer cannot be rescheduled, so startForUpdateBackground creates a new one.
		// Calling this before start throws NullPointerException.
		updateTimer.cancel();
	}

	/**
	 * 更新任务类
	 */
	class UpdateTask extends TimerTask {
		/**
		 * This runs on the Timer thread and reads fields that are written on the UI thread.
		 */
		public void run() {
			/****** 启动数据更新操作 ************/
			FlightDetailActivity.this.updateTaskAuto();
		}
	}

	/**
	 * 启动更新操作
	 * 
	 * @return 无
	 */
	private void updateTaskAuto() {
		// 查询当前航班信息
		if (detailSelectIndexNo == 1) {
			// 发送查询航班状态
			HTTPSendTask sendTask = new HTTPSendTask();
			sendTask.httpPostBackGround(MsgSendContent.getInstance()
					.sendFlightDetail(flightIdStr));
		} else if (detailSelectIndexNo == 2) {
			// 发送查询航班人员列表
			HTTPSendTask sendTask = new HTTPSendTask();
			sendTask.httpPostBackGround(MsgSendContent.getInstance()
					.sendFlightPassengerQuery(flightIdStr));
		} else if (detailSelectIndexNo == 3) {
			// Only "A" counts as arrival. Any other value, including null, queries loading
			// instead.
			if ("A".equals(flightIsOffInStr)) {// 进港
				// 发送查询行李卸机
				HTTPSendTask sendTask = new HTTPSendTask();
				sendTask.httpPostBackGround(MsgSendContent.getInstance()
						.sendFlightUnLoadingQuery(flightIdStr));
			}
			// 出港航班查询行李装机
			else {
				// 发送装机子类消息
				HTTPSendTask sendTask = new HTTPSendTask();
				sendTask.httpPostBackGround(MsgSendContent.getInstance()
						.sendLoadGoodQuery(flightIdStr));
			}
		}
		// 关键服务
		else if (detailSelectIndexNo == 4) {
			// 当前任务为关键服务时
			if (keySelectIndexNo == 1) {
				// Key-service queries are sent only while serviceQueryFlag is set. When it is
				// false, the tick does nothing.
				if (serviceQueryFlag == true) {
					// 发送查询消息
					// 如果当前的航班是出港，则进港号是关联ID
					String aflightIdStr = "A".equals(flightIsOffInStr) ? flightIdStr
							: asscFlightIdStr;
					String departFlightIdStr = "D".equals(flightIsOffInStr) ? flightIdStr
							: asscFlightIdStr;

					FlightKeyServiceListManager.getInstance().setParam(
							flightIdStr, asscFlightIdStr, flightIsOffInStr);

					HTTPSendTask sendTask = new HTTPSendTask();
					sendTask.httpPostBackGround(MsgSendContent
							.getInstance()
							.sendFlightKeyServiceQuery(
									aflightIdStr,
									departFlightIdStr,
									UserReferenceListManager.getInstance()
											.getUserKeyServiceIdList(),
									UserReferenceListManager.getInstance()
											.getOtherKeyServiceIdList()));
				}
			}
			// 关键节点更新
			else if (keySelectIndexNo == 2) {
				// Key-node queries are skipped while nodeQueryFlag is false. The time and abnormal
				// dialogs set it back to true when they close.
				if (nodeQueryFlag == true) {
					// 发送查询消息
					HTTPSendTask sendTask = new HTTPSendTask();
					sendTask.httpPostBackGround(MsgSendContent
							.getInstance()
							.sendFlightKeyNodeQuery(
									flightIdStr,
									flightIsOffInStr,
									UserReferenceListManager.getInstance()
											.getUserKeyNodeIdList(),
									UserReferenceListManager.getInstance()
											.getOtherKeyNodeIdList()));
				}
			}
		}
	}

	/*************************************************************************************************************************************/
	/**************************************************** 自动更新工作区 end **********************************************************/
	/*************************************************************************************************************************************/

	/**
	 * 添加TXL保障记录使用
	 * 
	 * @return 无
	 */
	private void sendTxlServiceData(String taskID) {
		if (specialType != null) {
			// Only the TXL work type sends luggage data. For any other type this method sends
			// nothing.
			if ("TXL".equals(specialType)) {
				ArrayList<WlUserKeyServiceServiceDataInfo> serviceDataList = UserKeyServiceListManager
						.getInstance().GetKeyService(keyServiceIdToSave)
						.getServicedatas();

				if (serviceDataList != null) {
					for (WlUserKeyServiceServiceDataInfo userServiceDataInfo : serviceDataList) {
						// Only the first "W" record is handled. The loop stops there even when no
						// luggage code is sent.
						if ("W".equals(userServiceDataInfo.getRecordtype())) {
							// 定义字段ID
							String[] servicedatasidArray = new String[1];
							// 定义字段值
							String[] servicedatasvalueArray = new String[1];

							servicedatasidArray[0] = userServiceDataInfo
									.getId();

							// 当前记录的行李编码
							servicedatasvalueArray[0] = AddLugageManager
									.getInstance().getLugageCodeStr();

							// 发送此字段
							if (!servicedatasvalueArray[0].equals("")) {
								HTTPSendTask sendTaskServiceData = new HTTPSendTask(
										MsgSendContent
												.getInstance()
												.sendFlightTaskProgressDataOnlyAct(
														taskID,
														userServiceDataInfo
																.getProcessid(),
														servicedatasidArray,
														servicedatasvalueArray),
										1, this);
								sendTaskServiceData.execute();
							}
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * 行李条码信息列表类
	 */
	public final class AddLugageViewHolder {
		public TextView lugagecodeText; // 行李编码
	}

	/**
	 * 行李条码信息显示表适配器
	 */
	class AddLugageAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public AddLugageAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return addLugageList.size();
		}

		public Object getItem(int position) {
			return addLugageList.get(position);
		}

		public long getItemId(int position) {
			// Every row reports id 0, so ids cannot tell rows apart.
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			AddLugageViewHolder lugageHolder = null;
			if (convertView == null) {
				lugageHolder = new AddLugageViewHolder();
				convertView = mInflater.inflate(R.layout.lugageadd_list, null);
				lugageHolder.lugagecodeText = (TextView) convertView
						.findViewById(R.id.lugagecodeText); // 行李番号
				convertView.setTag(lugageHolder);
			} else {
				lugageHolder = (AddLugageViewHolder) convertView.getTag();
			}
			String lugagecodeStr = addLugageList.get(position);
			lugageHolder.lugagecodeText.setText(lugagecodeStr);
			return convertView;
		}
	}

	/**
	 * 异常原因定义类
	 */
	public final class AbnormalBaseHolder {
		public TextView abnormalBaseText;
	}

	/**
	 * 异常原因定义适配器
	 */
	class AbnormalBaseAdapter extends ArrayAdapter<String> {
		public AbnormalBaseAdapter(ArrayList<String> abnormalListTmp) {
			super(FlightDetailActivity.this,
					R.layout.spinner_seftdefine_list, R.id.contentText,
					abnormalListTmp);
		}

		// 每个convertView都会调用此方法，获得当前所需要的view样式
		public View getView(int position, View convertView, ViewGroup parent) {
			final View v = super.getView(position, convertView, parent);
			// super.getView returns a new view when it did not reuse convertView. Only such fresh
			// views need a holder, because recycled views already carry one.
			if (v != convertView && v != null) {
				// 把Holder内传入v
				AbnormalBaseHolder abnormalBaseHolder = new AbnormalBaseHolder();
				abnormalBaseHolder.abnormalBaseText = (TextView) v
						.findViewById(R.id.contentText);
				v.setTag(abnormalBaseHolder);
			}

			AbnormalBaseHolder abnormalBaseHolder = (AbnormalBaseHolder) v
					.getTag();
			String abnormalName = getItem(position);

			abnormalBaseHolder.abnormalBaseText.setText(abnormalName);
			return v;
		}
	}

	/**
	 * 航班选择页面对应的listview视图结构控件
	 */
	public final class AppTaskFlightSelectHolder {
		public TextView areaSelectText;
	}

	/**
	 * 航班选择页面listview的数据适配器
	 */
	class AppTaskFlightSelectAdapter extends ArrayAdapter<WlFlightInfo> {
		public AppTaskFlightSelectAdapter(
				ArrayList<WlFlightInfo> areaSelectListTmp) {
			super(FlightDetailActivity.this,
					R.layout.spinner_seftdefine_list, R.id.contentText,
					areaSelectListTmp);
		}

		// 每个convertView都会调用此方法，获得当前所需要的view样式
		public View getView(int position, View convertView, ViewGroup parent) {
			final View v = super.getView(position, convertView, parent);
			// This uses the same rule as AbnormalBaseAdapter: only a newly created view gets a new
			// holder.
			if (v != convertView && v != null) {
				// 把Holder内传入v
				AppTaskFlightSelectHolder appTaskFlightSelectHolder = new AppTaskFlightSelectHolder();
				appTaskFlightSelectHolder.areaSelectText = (TextView) v
						.findViewById(R.id.contentText);
				v.setTag(appTaskFlightSelectHolder);
			}

			AppTaskFlightSelectHolder appTaskFlightSelectHolder = (AppTaskFlightSelectHolder) v
					.getTag();
			String flightNoTmp = getItem(position).getFlightno();
			String isOffInTmp = getItem(position).getIsoffin();
			// 进港/出港
			if ("A".equals(isOffInTmp)) {
				// Anything other than "A", including null, is labelled 出港.
				isOffInTmp = "进港";
			} else {
				isOffInTmp = "出港";
			}
			appTaskFlightSelectHolder.areaSelectText.setText(flightNoTmp
					+ "  " + isOffInTmp);
			return v;
		}
	}

}
