/*
 * Shows one flight service task and lets the user report progress on its processes, fill in
 * service data, report an abnormal condition and bind a vehicle, sending each action to the server
 * through HTTPSendTask. The task is held by FlightTaskDetailManager. displayFlightTaskAct copies
 * it into the wlFlightTaskInfo field, which the other display and send code reads, so it has to
 * run before them. Messages arriving on MyHandler, which is registered in
 * GlobalVar.flightTaskActHandler from onCreate until onDestroy, patch the stored task from pending
 * state (taskProcessMap, processId, processCode, servicedatasid, servicedatasvalue) and redraw.
 * Popups are managed dialogs built in onCreateDialog and removed after use, so each showing is
 * built again.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlAbnormalReasonServiceInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceDataInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskCommitInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskProcessInfo;
import cn.com.galmetor.airport.info.WlTXLLugageInfo;
import cn.com.galmetor.airport.infomanage.AbnormalReasonBaseManager;
import cn.com.galmetor.airport.infomanage.EquipmentBindManager;
import cn.com.galmetor.airport.infomanage.FlightTaskDetailManager;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
import cn.com.galmetor.airport.infomanage.TXLLugageManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.CProgressStateMap;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.FlightAttributeCodeMap;
import cn.com.galmetor.airport.utils.FlightTaskCodeMap;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class FlightTaskActActivity extends  SherlockActivity{
	
	/**
	 * List inside the luggage dialog (22). initLugageTXLDetail finds it each time that dialog is
	 * built, and displayTXLLugageList fills it.
	 */
	private ListView lugagetxllistView;
 
	
	/**
	 * Created with no Looper argument inside onCreate, so it runs on the UI thread and each case
	 * may touch views directly. Message codes: 25 opens the flight detail dialog (19), 20 closes
	 * the screen, 32 draws the task and sets up the vehicle button (the deferred part of a
	 * notification start), 35 and 153 apply a reported process or data value to the stored task,
	 * 40 shows a submitted abnormal report, and 97 applies a vehicle binding.
	 */
	class MyHandler extends Handler {

		public MyHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 25:
				FlightTaskActActivity.this.showDialog(19);
				break;
			case 20:
				FlightTaskActActivity.this.finish();
				break;
			case 32:
				// Follows the same sequence as the non-notification path of onCreate. Display runs
				// first so that wlFlightTaskInfo is loaded before the acknowledgement checks read
				// it. For humanresource "S", an acknowledgement goes out only when isprivate is
				// "Y" or "N". Any other humanresource value acknowledges every PUBLISH task.
				// NewTypeTask "Y" picks sendFlightTaskNewReceive; anything else picks
				// sendFlightTaskReceive.
				displayFlightTaskAct();
				displayDispatchDataList();
				initBindCar();

				// 已发布的任务通知服务端已接收
				if ("S".equals(wlFlightTaskInfo.getHumanresource())) {
					if (wlFlightTaskInfo.getDistributestate() != null
							&& wlFlightTaskInfo.getDistributestate().equals("PUBLISH")) {
						if ("Y".equals(wlFlightTaskInfo.getNewTypeTask())) {
							if ("Y".equals(wlFlightTaskInfo.getIsprivate())) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskNewReceive(wlFlightTaskInfo.getId()), 1, FlightTaskActActivity.this);
								sendTask.execute();
							} else if ("N".equals(wlFlightTaskInfo.getIsprivate())) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskNewReceive(wlFlightTaskInfo.getId()), 1, FlightTaskActActivity.this);
								sendTask.execute();
							}
						} else {
							if ("Y".equals(wlFlightTaskInfo.getIsprivate())) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskReceive(wlFlightTaskInfo.getId()), 1, FlightTaskActActivity.this);
								sendTask.execute();
							} else if ("N".equals(wlFlightTaskInfo.getIsprivate())) {
								HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskReceive(wlFlightTaskInfo.getId()), 1, FlightTaskActActivity.this);
								sendTask.execute();
							}
						}
					}
				} else if (wlFlightTaskInfo.getDistributestate() != null
						&& wlFlightTaskInfo.getDistributestate().equals("PUBLISH")) {
					if ("Y".equals(wlFlightTaskInfo.getNewTypeTask())) {
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskNewReceive(wlFlightTaskInfo.getId()), 1, FlightTaskActActivity.this);
						sendTask.execute();
					} else {
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskReceive(wlFlightTaskInfo.getId()), 1, FlightTaskActActivity.this);
						sendTask.execute();
					}
				}
				break;
			case 35:
				// Finds the process whose id equals processId, which is set when a group's commit
				// ran. The matched process becomes the task's current progress (code and name),
				// takes EXCUTETIME from the message bundle, and gets every value the user typed
				// for it from taskProcessMap. Data ids missing from that map keep their old
				// values. Because of the break, only the first matching process changes.
				WlFlightKeyServiceTaskInfo wlFlightKeyServiceTaskInfoTmp = FlightTaskDetailManager
						.getInstance().getFlighTaskDetailInfo();
				ArrayList<WlFlightKeyServiceTaskProcessInfo> taskProcessListTmp = wlFlightKeyServiceTaskInfoTmp
						.getProgresses();
				// 遍历进程，根据processId匹配到进程，把该进程数据Map中的数据设置到需要刷新的进程中去
				ListIterator<WlFlightKeyServiceTaskProcessInfo> itr = taskProcessListTmp
						.listIterator();
				while (itr.hasNext()) {
					WlFlightKeyServiceTaskProcessInfo taskProcessTmp = itr
							.next();
					if (taskProcessTmp.getId().equals(processId)) {
						wlFlightKeyServiceTaskInfoTmp.setTaskprogresscode(taskProcessTmp
								.getCode());
						wlFlightKeyServiceTaskInfoTmp.setTaskprogressname(taskProcessTmp
								.getName());
						// Message.getData() creates an empty Bundle when none was attached. A
						// message without EXCUTETIME therefore leaves executetime null, and the
						// group view then shows --:-- and the commit button again.
						taskProcessTmp
								.setExecutetime(msg.getData() == null ? "" : msg
										.getData().getString("EXCUTETIME"));
						if (taskProcessTmp != null) {
							ArrayList<WlFlightKeyServiceDataInfo> serviceDataListTmp = taskProcessTmp
									.getServicedatas();

							HashMap<String, String> serviceDataMap = taskProcessMap
									.get(processId);
							if (serviceDataMap != null) {

								ListIterator<WlFlightKeyServiceDataInfo> sditr = serviceDataListTmp
										.listIterator();
								while (sditr.hasNext()) {
									WlFlightKeyServiceDataInfo serviceDataTmp = sditr
											.next();
									// 如果进程Map中有该服务数据，则把数据更新到流程数据中
									if (serviceDataMap
											.containsKey(serviceDataTmp.getId())) {
										serviceDataTmp
												.setValue(serviceDataMap
														.get(serviceDataTmp
																.getId()));
										sditr.set(serviceDataTmp);
									}
								}
							}
							taskProcessTmp.setServicedatas(serviceDataListTmp);
						}

						itr.set(taskProcessTmp);
						break;
					} else {
						continue;
					}
				}
				// 更新任务中服务数据
				ArrayList<WlFlightKeyServiceDataInfo> taskDataListTmp = wlFlightKeyServiceTaskInfoTmp
						.getServicedatas();
				// Applies the pending task-level value saved by the data tab's commit button. The
				// id and value are cleared after a match, so a later message cannot write them a
				// second time. If nothing matches, they stay pending.
				Iterator<WlFlightKeyServiceDataInfo> itor = taskDataListTmp.iterator();
				while(itor.hasNext()){
					WlFlightKeyServiceDataInfo wlFlightKeyServiceDataInfo = itor.next();
					if(wlFlightKeyServiceDataInfo.getId().equals(servicedatasid)){
						wlFlightKeyServiceDataInfo.setValue(servicedatasvalue);
						servicedatasid = "";
						servicedatasvalue = "";
						break;
					}					
				}
				//重新设置TASK
				wlFlightKeyServiceTaskInfoTmp.setProgresses(taskProcessListTmp);
				// Storing the task back and redrawing both lists makes the process row show its
				// new execute time. It also makes the data tab show the new value as read-only
				// text.
				FlightTaskDetailManager.getInstance().setFlightTaskDetailInfo(
						wlFlightKeyServiceTaskInfoTmp);
				//重新刷新TASK
				displayFlightTaskAct();
				displayTaskDataList();
				break;
			// Message 40 shows the reason just reported. abnormalNameStr holds the submitted text,
			// and abnormalCodeStr is cleared because the report is sent with an empty code. Only
			// empty strings count as missing: code "R1" with name "x" gives "R1、x".
			case 40:
				abnormalCodeStr = "";
				if ("".equals(abnormalCodeStr)) {
					cur_abnormal_content.setText(abnormalNameStr);
				} else if ("".equals(abnormalNameStr)) {
					cur_abnormal_content.setText(abnormalCodeStr);
				} else {
					cur_abnormal_content.setText(abnormalCodeStr + "、"
							+ abnormalNameStr);
				}

				// Clearing the box readies it for the next report; the submitted text stays
				// visible in cur_abnormal_content.
				abnormalinput_edit.setText("");
				Toast.makeText(getApplicationContext(), "报告成功!",
						Toast.LENGTH_SHORT).show();
				break;
			// Works like message 35, except that the process is found by processCode, which was
			// set together with processId at commit time. The typed values are still looked up in
			// taskProcessMap under processId.
			case 153:
				// 获得任务对象
				WlFlightKeyServiceTaskInfo wlFlightKeyServiceTaskInfoTmpNew = FlightTaskDetailManager
						.getInstance().getFlighTaskDetailInfo();
				// 获得所有流程对象
				ArrayList<WlFlightKeyServiceTaskProcessInfo> taskProcessListTmpNew = wlFlightKeyServiceTaskInfoTmpNew
						.getProgresses();
				// 遍历进程，根据processCode匹配到进程，把该进程数据Map中的数据设置到需要刷新的进程中去
				ListIterator<WlFlightKeyServiceTaskProcessInfo> itrNew = taskProcessListTmpNew
						.listIterator();
				while (itrNew.hasNext()) {
					WlFlightKeyServiceTaskProcessInfo taskProcessTmp = itrNew
							.next();
					if (taskProcessTmp.getCode().equals(processCode)) {
						wlFlightKeyServiceTaskInfoTmpNew
								.setTaskprogresscode(taskProcessTmp.getCode());
						wlFlightKeyServiceTaskInfoTmpNew
								.setTaskprogressname(taskProcessTmp.getName());
						taskProcessTmp
								.setExecutetime(msg.getData() == null ? "" : msg
										.getData().getString("EXCUTETIME"));
						if (taskProcessTmp != null) {
							ArrayList<WlFlightKeyServiceDataInfo> serviceDataListTmp = taskProcessTmp
									.getServicedatas();

							HashMap<String, String> serviceDataMap = taskProcessMap
									.get(processId);
							if (serviceDataMap != null) {

								ListIterator<WlFlightKeyServiceDataInfo> sditr = serviceDataListTmp
										.listIterator();
								while (sditr.hasNext()) {
									WlFlightKeyServiceDataInfo serviceDataTmp = sditr
											.next();
									// 如果进程Map中有该服务数据，则把数据更新到流程数据中
									if (serviceDataMap
											.containsKey(serviceDataTmp.getId())) {
										serviceDataTmp
												.setValue(serviceDataMap
														.get(serviceDataTmp
																.getId()));
										sditr.set(serviceDataTmp);
									}
								}
							}
							taskProcessTmp.setServicedatas(serviceDataListTmp);
						}

						itrNew.set(taskProcessTmp);
						break;
					} else {
						continue;
					}
				}
				//更新任务中服务数据
				ArrayList<WlFlightKeyServiceDataInfo> taskDataListTmpNew = wlFlightKeyServiceTaskInfoTmpNew
						.getServicedatas();
				Iterator<WlFlightKeyServiceDataInfo> itorNew = taskDataListTmpNew.iterator();
				while(itorNew.hasNext()){
					WlFlightKeyServiceDataInfo wlFlightKeyServiceDataInfo = itorNew.next();
					if(wlFlightKeyServiceDataInfo.getId().equals(servicedatasid)){
						wlFlightKeyServiceDataInfo.setValue(servicedatasvalue);
						servicedatasid = "";
						servicedatasvalue = "";
						break;
					}					
				}
				//重新设置TASK
				wlFlightKeyServiceTaskInfoTmpNew.setProgresses(taskProcessListTmpNew);
				FlightTaskDetailManager.getInstance().setFlightTaskDetailInfo(
						wlFlightKeyServiceTaskInfoTmpNew);
				//重新刷新TASK
				displayFlightTaskAct();
				displayTaskDataList();
				break;
			// Applies a vehicle binding, using saveCarNo as set by the OK button of the car
			// dialog. A non-empty value is stored as CARNOSET, goes onto the button on a second
			// line, and lifts the must-bind gate on process commits. An empty value resets the
			// button, clears CARNOSET and restores the gate.
			case 97:
				if(saveCarNo!=null && !"".equals(saveCarNo)){
					DynamicConfig.getInstance().SetDynamicArg("CARNOSET", saveCarNo);
					bindcar_but.setText("修改绑定\r\n" + carnosetInput.getText().toString());
					bindcar_but.setTextSize(16);
					isMustHasEquipment = false;
				}else{
					bindcar_but.setText("绑定车辆");
					bindcar_but.setTextSize(18);
					DynamicConfig.getInstance().SetDynamicArg("CARNOSET", "");
					isMustHasEquipment = true;
				}
				// The button label above reads carnosetInput, which belongs to dialog 26, so that
				// dialog is removed only afterwards. Removal also makes the next tap build the
				// dialog again.
				removeDialog(26);
				break;
			default:
				break;
			}
		}

	}

	/**
	 * Id and code of the process last submitted from a group row. Messages 35 and 153 use them to
	 * find which process to update.
	 */
	private String processId;
	private String processCode;
	// 车牌保存
	private String saveCarNo = "";

	// 服务数据通过Handler更新后的全局服务数据ID
	private String servicedatasid;
	/**
	 * Value to store for servicedatasid, already in server form: Y or N for Boolean, and a full
	 * timestamp for Date and DateTime.
	 */
	private String servicedatasvalue;
	
	/**
	 * Action bar title text, taken from FLIGHTNO or from the notification extra.
	 */
	private String flightNoStr;
	/**
	 * Flight id string in the form arrival#departure. When it is null or "#", the abnormal tab is
	 * hidden and process commits go through sendFlightTaskNewProcessRecord.
	 */
	private String flightIdStr;

	/**
	 * Special flow code of the task, refreshed by displayFlightTaskAct. "TXL" turns each child row
	 * into a luggage-list button and makes the END process parse the luggage data.
	 */
	private String specialCode;

	private boolean adapter_commit_1;
	private boolean adapter_commit_2;

	/**
	 * 任务列表控件
	 */
	private ExpandableListView taskActList;
	/**
	 * Task-level service data list on the data tab, fed by displayTaskDataList.
	 */
	private ListView taskDataList;
	// 任务页面绑定设备
	private Button bindcar_but;
	// 任务车牌设置
	private EditText carnosetInput;
	/**
	 * 调度服务数据
	 */
	private ListView dispatchlist;
	/**
	 * 以下三个分别是bar的进程、服务、异常的三个状态显示的按钮
	 */
	private Button process_but;
	private Button data_but;
	private Button abnormal_but;

	// 进程、服务、异常 的布局入口
	private RelativeLayout process_in_layout;
	private RelativeLayout taskdata_in_layout;
	private RelativeLayout abnormal_in_layout;

	/**
	 * 异常布局所需要的控件
	 */
	private RadioGroup abnormalreportmode;
	private RadioButton abnormalselect_but;
	private RadioButton abnormalinput_but;
	// 异常布局中的输入框
	private EditText abnormalinput_edit;
	// 异常任务提交按钮
	private Button commit_but;
	// 异常布局中显示异常内容
	private TextView cur_abnormal_content;
	// 用来键入abnormal的String值，传入http
	private String abnormalCodeStr = "";
	/**
	 * displayFlightTaskAct sets this from the task. The commit button then overwrites it with the
	 * typed text, which message 40 shows.
	 */
	private String abnormalNameStr = "";

	/**
	 * Shared by dialogs 23 and 25; it holds whichever of the two was built last.
	 */
	private ListView abnormalBaseListView = null;
	/**
	 * Choices for dialog 23. Each touch of the abnormal box in select mode rebuilds it as
	 * code、name strings.
	 */
	private ArrayList<String> abnormalArrayList = null;
	
	//判断当前任务是否需要绑定设备
	private boolean isMustHasEquipment=false;
	
	/**
	 * Single-column adapter for the choice dialogs 23 and 25. It draws each string into
	 * contentText of the spinner_seftdefine_list layout.
	 */
	class AbnormalBaseAdapter extends ArrayAdapter<String> {
		public AbnormalBaseAdapter(ArrayList<String> abnormalListTmp) {
			super(FlightTaskActActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText,
					abnormalListTmp);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);

			// ArrayAdapter hands back the recycled view when it is given one, so a holder is
			// attached only when a fresh view was inflated. Recycled views already carry their
			// holder.
			if (v != convertView && v != null) {
				AbnormalBaseHolder holder = new AbnormalBaseHolder();
				holder.abnormalBaseText = (TextView) v
						.findViewById(R.id.contentText);
				v.setTag(holder);
			}

			AbnormalBaseHolder holder = (AbnormalBaseHolder) v.getTag();
			String abnormalName = (String) getItem(position);
			holder.abnormalBaseText.setText(abnormalName);
			
			return v;
		}
	}

	public final class AbnormalBaseHolder {
		public TextView abnormalBaseText;
	}
	
	
	
	/**
	 * setListener creates these listeners and listenerEvent attaches them. listenerEvent must run
	 * after flightTaskActInit has found the views and after setListener, or it would attach nulls.
	 */
	private View.OnClickListener process_but_cl;
	private View.OnClickListener data_but_cl;
	private View.OnClickListener abnormal_but_cl;
	//异常布局监听事件
	private RadioGroup.OnCheckedChangeListener abnormalreportmode_Listener;
	private View.OnClickListener commit_but_cl;
	private View.OnClickListener bindcar_but_cl;
	private View.OnClickListener flightDetail_but_cl;
	private View.OnTouchListener abnormalinput_edit_otl;
	
	/**
	 * Input box and choice list handed to dialog 25. A row's tap handler sets both just before
	 * showDialog(25), because that dialog is built in onCreateDialog and reads them there; the
	 * picked string is written into that box.
	 */
	private EditText serviceDataInputTemp=null;
	private ArrayList<String> serviceDataSelectArrayList=null;
	
	// 行李列表对话框的确定按钮
	private Button ok_but;
	/**
	 * Luggage entries for the task, loaded from TXLLugageManager whenever dialog 22 is built.
	 */
	private ArrayList<WlTXLLugageInfo> txlLugageList;

	/**
	 * Typed but uncommitted process data, keyed by process id and then by service data id.
	 * Child-row text watchers fill it. A group's commit checks it for blanks and sends it, and
	 * messages 35 and 153 copy it into the stored task. Nothing in this class removes entries, so
	 * a typed value stays for later commits.
	 */
	private HashMap<String, HashMap<String, String>> taskProcessMap = new HashMap<String, HashMap<String, String>>();

	// 屏蔽Home、拨号、星号、符号、菜单键，返回键不处理
	private DialogInterface.OnKeyListener keylistener_disabled_allbutbackhome = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			// Returning true swallows the key. Back and every other key fall through to the
			// dialog's default handling, so back still cancels the picker.
			switch (keyCode) {
			case KeyEvent.KEYCODE_HOME:
			case KeyEvent.KEYCODE_CALL:
			case KeyEvent.KEYCODE_STAR:
			case KeyEvent.KEYCODE_SYM:
			case KeyEvent.KEYCODE_MENU:
				return true;
			default:
				return false;
			}
		}
	};

	/**
	 * Rows for the task's own service data on the data tab. A row with a value shows it read-only.
	 * A row without one shows an input and a commit button that sends only that value, with an
	 * empty process id, through sendFlightTaskProgressAct.
	 */
	class FliTaskServiceDataAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public FliTaskServiceDataAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Reads the field on each call, so when a later displayTaskDataList swaps the list,
			// what an existing adapter reports changes too.
			return listItem_flightTaskDataList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return listItem_flightTaskDataList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup p) {
			final FliTaskServiceDataViewHolder serviceDataHolder;

			// Row views are recycled, so every setting after this block is applied on each call,
			// not only when a view is inflated.
			if (convertView == null) {
				serviceDataHolder = new FliTaskServiceDataViewHolder();
				convertView = mInflater.inflate(
						R.layout.flightkeyservicedatachild_list, null);

				serviceDataHolder.proSerDataNameText_list = (ScrollTextView) convertView
						.findViewById(R.id.proSerDataNameText);

				serviceDataHolder.proSerDataShowText_list = (TextView) convertView
						.findViewById(R.id.proSerDataShowText);
				serviceDataHolder.proSerDataInput_list = (EditText) convertView
						.findViewById(R.id.proSerDataInput);
				serviceDataHolder.proSerDataCommit_but_list = (Button) convertView
						.findViewById(R.id.proSerDataCommit_but);

				convertView.setTag(serviceDataHolder);
			} else {
				serviceDataHolder = (FliTaskServiceDataViewHolder) convertView
						.getTag();
			}
			// The type string picks the keyboard and hint: Integer gets numeric, Float gets
			// numeric with a decimal point, Date gets the date variation, and String gets text.
			// DateTime and Boolean get no keyboard, because a picker fills them. Other types
			// change neither setting.
			final String editType = ((WlFlightKeyServiceDataInfo) listItem_flightTaskDataList
					.get(position)).getType();
			if (editType != null && editType.equals("Integer")) {
				serviceDataHolder.proSerDataInput_list
						.setInputType(InputType.TYPE_CLASS_NUMBER);
				serviceDataHolder.proSerDataInput_list.setHint("数字");
			} else if (editType != null && editType.equals("Float")) {
				serviceDataHolder.proSerDataInput_list
						.setInputType(InputType.TYPE_CLASS_NUMBER
								| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				serviceDataHolder.proSerDataInput_list.setHint("小数点数字");
			} else if (editType != null && editType.equals("Date")) {
				serviceDataHolder.proSerDataInput_list
						.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);
				serviceDataHolder.proSerDataInput_list.setHint("日期");
			} else if ((editType != null && editType
					.equals("DateTime"))) {
				serviceDataHolder.proSerDataInput_list
						.setInputType(InputType.TYPE_NULL);
				serviceDataHolder.proSerDataInput_list.setHint("时间");
			} else if ((editType != null && editType
					.equals("String"))) {
				serviceDataHolder.proSerDataInput_list.setHint("文本");
				serviceDataHolder.proSerDataInput_list
						.setInputType(InputType.TYPE_CLASS_TEXT);
			}else if ((editType != null && editType
					.equals("Boolean"))) {
				serviceDataHolder.proSerDataInput_list
						.setInputType(InputType.TYPE_NULL);
				serviceDataHolder.proSerDataInput_list.setHint("文本");
				serviceDataHolder.proSerDataInput_list.setHint("是/否");
			}
			final WlFlightKeyServiceDataInfo wlFlightKeyServiceDataInfo = listItem_flightTaskDataList
					.get(position);
			serviceDataHolder.proSerDataNameText_list
					.setText(wlFlightKeyServiceDataInfo
							.getName());
			
			final String selectValue = wlFlightKeyServiceDataInfo
					.getSelectvalue();

			// Rows of type Date, DateTime or Boolean, and rows with a selectvalue list, are filled
			// by tapping. Choices take priority over the type, so a Date row with choices opens
			// the choice dialog. A row with a null type never gets this tap handler, even when it
			// has choices.
			if (editType != null
					&& (editType.equals("Date")
							|| editType.equals("DateTime")
							||editType.equals("Boolean")
							|| selectValue != null)) {
				// 日期、时间、是否及可选值类型通过弹框选择
				serviceDataHolder.proSerDataInput_list
						.setInputType(InputType.TYPE_NULL);
				serviceDataHolder.proSerDataInput_list.requestFocus();
				final FliTaskServiceDataViewHolder holder = serviceDataHolder;
				serviceDataHolder.proSerDataInput_list
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if(selectValue!=null){
									// Choices are comma-separated, so "a,b,c" gives three entries.
									// A fresh list is built on each tap.
									String[] selectArray=selectValue.split(",");
									serviceDataSelectArrayList=new ArrayList<String>();
									for(String selectElem : selectArray){
										serviceDataSelectArrayList.add(selectElem);
									}
									serviceDataInputTemp=holder.proSerDataInput_list;
									showDialog(25);
								}else if (editType != null
										&& editType
												.equals("Date")) {
									// 获得当前时间年月日
									Calendar calendar = Calendar.getInstance();
									int year = calendar
											.get(Calendar.YEAR);
									int month = calendar
											.get(Calendar.MONTH);
									int day = calendar
											.get(Calendar.DAY_OF_MONTH);

									// 弹出年月日日期填写框
									DatePickerDialog dateDialog = new DatePickerDialog(
											FlightTaskActActivity.this,
											new DatePickerDialog.OnDateSetListener() {
												// The %04d-%02d-%02d pattern pads each part and adds
												// 1 to the zero-based month. For example, month
												// index 2 and day 7 give -03-07 after the four-digit
												// year.
												public void onDateSet(
														DatePicker view,
														int year,
														int monthOfYear,
														int dayOfMonth) {
													// DatePicker的月份从0开始
													String inputDateStr = String
															.format("%04d-%02d-%02d",
																	year,
																	monthOfYear + 1,
																	dayOfMonth);
													holder.proSerDataInput_list
															.setText(inputDateStr);
												}
											}, year, month, day);

									// 屏蔽弹出时间选择框的键盘事件
									dateDialog
											.setOnKeyListener(keylistener_disabled_allbutbackhome);

									// Taps outside the picker do not dismiss it; a date has to be
									// chosen or the picker cancelled.
									dateDialog.setCanceledOnTouchOutside(false);
									dateDialog
											.getWindow()
											.setFlags(
													Integer.MIN_VALUE,
													Integer.MIN_VALUE);
									dateDialog.show();
								} else if (editType != null
										&& editType
												.equals("DateTime")) {
									// 获得当前时间时分
									Calendar calendar = Calendar.getInstance();
									int hourOfDay = calendar
											.get(Calendar.HOUR_OF_DAY);
									int minute = calendar
											.get(Calendar.MINUTE);
									// 弹出时间填写框
									TimePickerDialog timeDialog = new TimePickerDialog(
											FlightTaskActActivity.this,
											new TimePickerDialog.OnTimeSetListener() {

												@Override
												public void onTimeSet(
														TimePicker view,
														int hourOfDay,
														int minute) {
													// %02d:%02d gives HH:mm, so 9 and 5 become 09:05.
													// The false argument opens the picker in 12-hour
													// mode, but hourOfDay is still 0 to 23, so the text
													// stays in 24-hour form.
													String inputDateStr = String
															.format("%02d:%02d",
																	hourOfDay,
																	minute);
													holder.proSerDataInput_list
															.setText(inputDateStr);
												}
											}, hourOfDay, minute, false);

									// 屏蔽弹出时间选择框的键盘事件
									timeDialog
											.setOnKeyListener(keylistener_disabled_allbutbackhome);
									timeDialog.setCanceledOnTouchOutside(false);
									timeDialog
											.getWindow()
											.setFlags(
													Integer.MIN_VALUE,
													Integer.MIN_VALUE);
									timeDialog.show();
								}
								else if (editType != null && editType
										.equals("Boolean")) {

									 // Writes the display words 是 or 否 into the box; the commit
									 // step turns them into Y or N.
									 AlertDialog alertDialog = new AlertDialog.Builder(FlightTaskActActivity.this)
									.setTitle("选择")
									.setMessage(wlFlightKeyServiceDataInfo
											.getName())
									.setPositiveButton("是", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											holder.proSerDataInput_list
											.setText("是");
										}
									})
									.setNegativeButton("否", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											holder.proSerDataInput_list
											.setText("否");
										}
									}).show();
									 alertDialog.setOnKeyListener(keylistener_disabled_allbutbackhome);
									 alertDialog.setCanceledOnTouchOutside(false);
									 alertDialog.getWindow().setFlags(
												Integer.MIN_VALUE,
												Integer.MIN_VALUE);
								}
							}
						});
			} else {
				// Clears any tap handler that a recycled row kept from an item of a picker type.
				serviceDataHolder.proSerDataInput_list.setOnClickListener(null);
			}

			// A present value means the item has already been reported, so only formatted text
			// shows. Date values show characters 5 to 10 and DateTime values show characters 11 to
			// 16, which for a yyyy-MM-dd HH:mm:ss value are MM-dd and HH:mm. Boolean Y and N show
			// as 是 and 否, and other values show as stored.
			String showValue = wlFlightKeyServiceDataInfo
					.getValue();
			if (showValue != null && !showValue.equals("")) {

				serviceDataHolder.proSerDataShowText_list.setVisibility(View.VISIBLE);

				serviceDataHolder.proSerDataInput_list.setVisibility(View.GONE);
				if (editType != null && editType.equals("Date")) {
					showValue = showValue.substring(5, 10);
				} else if (editType != null
						&& editType.equals("DateTime")) {
					showValue = showValue.substring(11, 16);
				}else if ((editType != null && editType
						.equals("Boolean"))) {
					if(showValue.equals("Y")){
						showValue="是";
					}else if(showValue.equals("N")){
						showValue="否";
					}
				}
				serviceDataHolder.proSerDataShowText_list
						.setText(showValue);
				serviceDataHolder.proSerDataCommit_but_list
						.setVisibility(View.GONE);
			} else {

				serviceDataHolder.proSerDataShowText_list.setVisibility(View.GONE);

				serviceDataHolder.proSerDataInput_list.setVisibility(View.VISIBLE);
				serviceDataHolder.proSerDataCommit_but_list
						.setVisibility(View.VISIBLE);
			}
			final FliTaskServiceDataViewHolder holder = serviceDataHolder;
			serviceDataHolder.proSerDataCommit_but_list
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// An empty box only shows a toast. Otherwise the id and value go into
							// fields because messages 35 and 153 read them to update the stored
							// task, and clear them after a match.
							if (holder.proSerDataInput_list.getText().length() > 0) {
								servicedatasid = ((WlFlightKeyServiceDataInfo) listItem_flightTaskDataList
										.get(position)).getId();

								servicedatasvalue = holder.proSerDataInput_list
										.getText().toString();
								// 日期、时间与当前时间拼接成完整的时间格式
								if (editType != null && editType.equals("Date")) {
									// A picked yyyy-MM-dd date gets the current-time string from
									// index 10 onward appended. A picked HH:mm replaces characters
									// 11 to 16 of the current-time string. Both therefore reach
									// the server as a full timestamp in the same shape as that
									// string. Boolean words are mapped back to Y and N.
									servicedatasvalue += OperToolHelper
											.getInstance()
											.getCurrentTimeToMinSecondByZone()
											.substring(10);
								} else if (editType != null
										&& editType
												.equals("DateTime")) {
									servicedatasvalue = OperToolHelper
											.getInstance()
											.getCurrentTimeToMinSecondByZone()
											.substring(0, 11)
											+ servicedatasvalue
											+ OperToolHelper
													.getInstance()
													.getCurrentTimeToMinSecondByZone()
													.substring(16);
								}else if((editType != null && editType
										.equals("Boolean"))){
									if("是".equals(servicedatasvalue)){
										servicedatasvalue="Y";
									}else if("否".equals(servicedatasvalue)){
										servicedatasvalue="N";
									}
								}

								// The value goes in single-element arrays, the form
								// sendFlightTaskProgressAct takes for several values. The process
								// id, username and password are passed as empty strings.
								String[] servicedatasidArray = { servicedatasid };
								String[] servicedatasvalueArray = { servicedatasvalue };
								HTTPSendTask sendTask = new HTTPSendTask(
										MsgSendContent.getInstance()
												.sendFlightTaskProgressAct(
														wlFlightTaskInfo.getId(),
														"",
														servicedatasidArray,
														servicedatasvalueArray,
														"", ""),
										1,
										FlightTaskActActivity.this);
								sendTask.execute();
							}else {
								Toast.makeText(getApplicationContext(),
										"请填写内容！", Toast.LENGTH_SHORT).show();
							}
						}
					});

			return convertView;
		}

	}

	// 任务的list的对象
	private ArrayList<WlFlightKeyServiceDataInfo> listItem_flightTaskDataList;
	// 调度数据
	private ArrayList<WlFlightKeyServiceDataInfo> listItem_dispatchDataList;
	// 任务进程的list对象
	private ArrayList<WlFlightKeyServiceTaskProcessInfo> listItem_flightTaskProcessList;
	// 任务进程的lIST对象显示按钮控制
	private ArrayList<WlFlightKeyServiceTaskCommitInfo> listItem_flightTaskCommitList;

	/**
	 * Task being shown, reloaded from FlightTaskDetailManager on every displayFlightTaskAct call.
	 * It is null until the first call, so any code that reads it must run after that call.
	 */
	private WlFlightKeyServiceTaskInfo wlFlightTaskInfo;
	
	// 航班详情按钮
	private Button flightDetail_but;
		
	/**
	 * Username and password boxes of dialog 16. They are kept as fields so that the keyboard
	 * dialog (1) can find its target.
	 */
	private EditText work_no_content;
	private EditText password_content;
	/**
	 * The order matters: the handler is registered, the views are found, and then the listeners
	 * are created and attached. When started from a notification (NOTIFICATION_KEY_NAME "TASK"),
	 * it stores the flight and key service ids, sets the title and asks the server for the task,
	 * leaving display to message 32. Otherwise it draws the task already held by
	 * FlightTaskDetailManager, acknowledges it if it is published, and takes the title from
	 * FLIGHTNO.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		this.setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taskact);
		// Registered before any request below is sent.
		GlobalVar.flightTaskActHandler = new MyHandler();

		flightTaskActInit();
		setListener();
		listenerEvent();
		
		/***由通知进入时按照任务ID请求任务信息*/
		String notifyKeyName = getIntent().getStringExtra("NOTIFICATION_KEY_NAME");
		if("TASK".equals(notifyKeyName)){	
			FlightTaskDetailManager.getInstance().setFlightId(getIntent().getStringExtra("NOTIFICATION_FLIGHTIDTASK"));
			flightIdStr=getIntent().getStringExtra("NOTIFICATION_FLIGHTINOFFID");
			flightNoStr=getIntent().getStringExtra("NOTIFICATION_FLIGHTINOFFNO");
			// Only a non-empty flight number replaces the default title 任务执行 set in
			// flightTaskActInit; the white span colours the text.
			if(flightNoStr!=null && !flightNoStr.equals("")){
				//当存在航班标题时才进行绑定
				SpannableString msp = new SpannableString(flightNoStr);
				msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				getSupportActionBar().setTitle(msp);
			}
			FlightTaskDetailManager.getInstance().setKeyServiceId(getIntent().getStringExtra("NOTIFICATION_KEYSERVICEID"));
			HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskDetailQuery(getIntent().getStringExtra("NOTIFICATION_TASKID")), 1, this);
			sendTask.execute();	
		}else{
			// Display must come first, because the checks below read wlFlightTaskInfo, which
			// displayFlightTaskAct loads. The acknowledgement rules are the same as in message 32.
			displayFlightTaskAct();
			displayDispatchDataList();
			
			// 已发布的任务通知服务端已接收
			if("S".equals(wlFlightTaskInfo.getHumanresource())){
				if((wlFlightTaskInfo.getDistributestate()!=null && wlFlightTaskInfo.getDistributestate().equals("PUBLISH"))){
					if("Y".equals(wlFlightTaskInfo.getNewTypeTask())){
						if ("Y".equals(wlFlightTaskInfo.getIsprivate())) {
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskNewReceive(wlFlightTaskInfo.getId()),1, this);
							sendTask.execute();
						} else if ("N".equals(wlFlightTaskInfo
								.getIsprivate())) {
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskNewReceive(wlFlightTaskInfo.getId()),1, this);
							sendTask.execute();
						}	
					}else{
						if ("Y".equals(wlFlightTaskInfo.getIsprivate())) {
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskReceive(wlFlightTaskInfo.getId()),1, this);
							sendTask.execute();
						} else if ("N".equals(wlFlightTaskInfo
								.getIsprivate())) {
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskReceive(wlFlightTaskInfo.getId()),1, this);
							sendTask.execute();
						}
					}
					
				}
			}else{
				if((wlFlightTaskInfo.getDistributestate()!=null && wlFlightTaskInfo.getDistributestate().equals("PUBLISH"))){
					if("Y".equals(wlFlightTaskInfo.getNewTypeTask())){
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskNewReceive(wlFlightTaskInfo.getId()),1, this);
						sendTask.execute();
					}else{
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskReceive(wlFlightTaskInfo.getId()),1, this);
						sendTask.execute();
					}
					
				}
			}

			// Read after the acknowledgement is sent; FLIGHTID is split on # by initFlightDetail
			// into arrival and departure ids.
			flightIdStr = getIntent().getStringExtra("FLIGHTID");
			flightNoStr = getIntent().getStringExtra("FLIGHTNO");
			if (flightNoStr != null && !flightNoStr.equals("")) {
				// 当存在航班标题时才进行绑定
				SpannableString msp = new SpannableString(flightNoStr);
				msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				getSupportActionBar().setTitle(msp);
			}
			
		}
		//flightId为空或为#时没有航班,不能提供异常报告
		if(flightIdStr==null || "#".equals(flightIdStr)){
			abnormal_but.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the global reference so that it no longer points at this destroyed screen's
		// handler.
		GlobalVar.flightTaskActHandler = null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// The up arrow closes the screen with the same slide-out animation as the back key.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	private void flightTaskActInit() {
		// 设置标题栏图标不显示
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));

		SpannableString msp = new SpannableString("任务执行");
		msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getSupportActionBar().setTitle(msp);

		// 将自定义Bar绑定到Activity上
		LayoutInflater in = LayoutInflater.from(this);
		// The custom bar view holds the flight detail button, so that button is looked up in this
		// view rather than in the content layout.
		View taskActView = in.inflate(R.layout.task_act_bar, null);
		getSupportActionBar().setCustomView(taskActView);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		
		// 航班bar中航班详情按钮
		flightDetail_but = (Button) taskActView
				.findViewById(R.id.flightDetail_but);
		
		// 任务列表控件
		taskActList = (ExpandableListView) findViewById(R.id.taskActList);
		
		taskDataList=(ListView) findViewById(R.id.taskdatalist);
		// 调度展示
		dispatchlist = (ListView) findViewById(R.id.dispatchlist);

		// 进程服务的bar
		process_but = (Button) findViewById(R.id.process_but);
		data_but = (Button) findViewById(R.id.data_but);
		abnormal_but = (Button) findViewById(R.id.abnormal_but);

		process_in_layout = (RelativeLayout) findViewById(R.id.process_in_layout);
		taskdata_in_layout = (RelativeLayout) findViewById(R.id.taskdata_in_layout);
		abnormal_in_layout = (RelativeLayout) findViewById(R.id.abnormal_in_layout);

		// 将控制状态设置为进程
		setTaskLayoutControl(1);
		setTaskSelectControl(1);

		// 异常报告模式：选择或编辑
		abnormalreportmode = (RadioGroup) findViewById(R.id.abnormalreportmode);
		// 选择模式按钮
		abnormalselect_but = (RadioButton) findViewById(R.id.abnormalselect_but);
		// 编辑按钮
		abnormalinput_but = (RadioButton) findViewById(R.id.abnormalinput_but);
		// 异常输入框
		abnormalinput_edit = (EditText) findViewById(R.id.abnormalinput_edit);
		// The abnormal box starts out unfocusable, which is select mode: a touch opens the reason
		// list instead of a keyboard. The mode radio buttons switch this.
		abnormalinput_edit.setFocusable(false);
		// 提交按钮
		commit_but = (Button) findViewById(R.id.commit_but);
		// 当前异常显示文本
		cur_abnormal_content = (TextView) findViewById(R.id.cur_abnormal_content);
		
		abnormalArrayList = new ArrayList<String>();
		
		/**初始化绑定设备按钮**/
		bindcar_but=(Button)findViewById(R.id.bindcar_but);
		// When opened from a notification, this runs from message 32 once the detail is loaded.
		if(!"TASK".equals(getIntent().getStringExtra("NOTIFICATION_KEY_NAME"))){
			initBindCar();
		}
	}

	/**
	 * Decides whether the vehicle button shows and whether process commits are blocked. Only key
	 * services that need equipment show the button. The equipment number comes from the task, or
	 * else from EquipmentBindManager for the key service. If both are empty, the button asks for a
	 * binding and commits are refused until message 97 reports one.
	 */
	private void initBindCar() {
		
		if(EquipmentBindManager.getInstance().isKeyServiceHasEquipment(FlightTaskDetailManager.getInstance().getKeyServiceId())){
			bindcar_but.setVisibility(View.VISIBLE);
			WlFlightKeyServiceTaskInfo taskTmp = FlightTaskDetailManager.getInstance().getFlighTaskDetailInfo();
			String equipmentNo=taskTmp.getEquipmentno();
			if(equipmentNo==null || "".equals(equipmentNo)){
				equipmentNo=EquipmentBindManager.getInstance().getEquipmentNoByKeyServiceId(FlightTaskDetailManager.getInstance().getKeyServiceId());
			}
			if(equipmentNo==null || "".equals(equipmentNo)){
				bindcar_but.setText("绑定车牌");
				bindcar_but.setTextSize(18);
				isMustHasEquipment=true;
			}else{
				// \r\n puts the bound number on a second line, and the smaller text size makes
				// room for it.
				bindcar_but.setText("修改绑定\r\n" + equipmentNo);
				bindcar_but.setTextSize(16);
				isMustHasEquipment=false;
			}
		}else{
			bindcar_but.setVisibility(View.GONE);
			isMustHasEquipment=false;
		}
	}
	/**
	 * Back closes the screen with the slide-out animation. Home and menu are swallowed, and every
	 * other key is reported as unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 处理后退按钮事件
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
			return true;
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MENU:
			return true;
		default:
			return false;
		}
	}

	/**
	 * 对控件设置的一系列监听事件
	 */
	private void setListener() {
		// Reloads the task and the dispatch data before showing the process tab, so it reflects
		// the latest stored task.
		process_but_cl = new View.OnClickListener() {
			public void onClick(View arg0) {
				displayFlightTaskAct();
				displayDispatchDataList();

				// 将进程页面显示在前端
				setTaskLayoutControl(1);
				// 设置进程操作栏显示为状态
				setTaskSelectControl(1);
				
			}
		};

		// Uses wlFlightTaskInfo as last loaded; it does not reload it from the manager.
		data_but_cl = new View.OnClickListener() {
			public void onClick(View arg0) {
				displayTaskDataList();

				// 将服务页面显示在前端
				setTaskLayoutControl(2);
				// 设置服务操作栏显示为状态
				setTaskSelectControl(2);
			}
		};

		// Reloads the task so that cur_abnormal_content shows the abnormal code and name stored on
		// it.
		abnormal_but_cl = new View.OnClickListener() {
			public void onClick(View arg0) {
				displayFlightTaskAct();
				
				// 将异常页面显示在前端
				setTaskLayoutControl(3);
				// 设置异常操作栏显示为状态
				setTaskSelectControl(3);
			}
		};

		// Select mode makes the box unfocusable so that a touch lists reasons; input mode makes it
		// focusable, including in touch mode, for typing.
		abnormalreportmode_Listener = new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				if (arg1 == abnormalselect_but.getId()) {
					abnormalinput_edit.setFocusable(false);
				} else if (arg1 == abnormalinput_but.getId()) {
					abnormalinput_edit.setFocusable(true);
					abnormalinput_edit.setFocusableInTouchMode(true);
				}
			}
		};
		
		// Both modes submit the box text as the reason name with an empty code. In select mode
		// that text is the chosen code、name string. Empty text is refused with a toast. The
		// handler's message 40 later shows the name.
		commit_but_cl = new View.OnClickListener() {
			public void onClick(View arg0) {

				// 处理异常信息的提交
				abnormalNameStr = "";
				String temp = abnormalinput_edit.getText().toString();
				abnormalNameStr = temp;

				if ("".equals(abnormalNameStr)) {
					Toast.makeText(FlightTaskActActivity.this, "请输入报告内容！",
							Toast.LENGTH_SHORT).show();
				} else {

					HTTPSendTask sendTask = new HTTPSendTask(
							MsgSendContent.getInstance()
									.sendFlightTaskAbnormalReason(
											wlFlightTaskInfo.getId(), "",
											abnormalNameStr),
							1,
							FlightTaskActActivity.this);
					sendTask.execute();
				}
			}
		};
		
		// 车牌编辑界面
		bindcar_but_cl = new View.OnClickListener() {
			public void onClick(View arg0) {
				showDialog(26);
			}
		};

		// Dialog 19 is removed on close, so it is rebuilt from flightIdStr each time it opens.
		flightDetail_but_cl = new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				showDialog(19);
			}
		};
		
		// In select mode, each touch rebuilds abnormalArrayList from the key service's reasons,
		// sorted with SortList(10), and opens dialog 23. A null reason list shows a toast that
		// points to input mode. Returning false lets the touch carry on to the view.
		abnormalinput_edit_otl = new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				if(!abnormalinput_edit.isFocusable()){
					List<WlAbnormalReasonServiceInfo> abnormalReasonSelectList = AbnormalReasonBaseManager.getInstance().GetAbnormalServiceList(
							FlightTaskDetailManager.getInstance().getKeyServiceId());
					if(abnormalReasonSelectList!=null){
						Collections.sort(abnormalReasonSelectList, new SortList(10));
						
						ArrayList<String> abnormalReasonStrList=new ArrayList<String>();
						abnormalArrayList.clear();
						for(WlAbnormalReasonServiceInfo abnormalServiceInfo : abnormalReasonSelectList){
							abnormalArrayList.add(abnormalServiceInfo.getCode() + "、" + abnormalServiceInfo.getName());
						}
						 
						showDialog(23);
						return false;
					}else{
						Toast.makeText(FlightTaskActActivity.this, "没有可选项，请使用编辑模式！",
								Toast.LENGTH_SHORT).show();
					}
				}
				return false;
			}
		};
		
		
	}

	/**
	 * 开启监听模式
	 */
	private void listenerEvent() {

		// Every view and listener must already exist here, so this runs after flightTaskActInit
		// and setListener.
		process_but.setOnClickListener(process_but_cl);
		data_but.setOnClickListener(data_but_cl);
		abnormal_but.setOnClickListener(abnormal_but_cl);
		
		abnormalreportmode.setOnCheckedChangeListener(abnormalreportmode_Listener);
		commit_but.setOnClickListener(commit_but_cl);
		
		abnormalinput_edit.setOnTouchListener(abnormalinput_edit_otl);
		
		// 航班信息详情按钮
		flightDetail_but.setOnClickListener(flightDetail_but_cl);
		
		bindcar_but.setOnClickListener(bindcar_but_cl);
	}

	/**
	 * 设置布局入口
	 * 
	 * @param type
	 *            -1进程-2服务-3异常
	 */
	private void setTaskLayoutControl(int type) {
		// Only 1, 2 and 3 change anything. After one of them, exactly one of the three panes is
		// visible.
		if (type == 1) {
			process_in_layout.setVisibility(View.VISIBLE);
			taskdata_in_layout.setVisibility(View.GONE);
			abnormal_in_layout.setVisibility(View.GONE);
		} else if (type == 2) {
			process_in_layout.setVisibility(View.GONE);
			taskdata_in_layout.setVisibility(View.VISIBLE);
			abnormal_in_layout.setVisibility(View.GONE);
		} else if (type == 3) {
			process_in_layout.setVisibility(View.GONE);
			taskdata_in_layout.setVisibility(View.GONE);
			abnormal_in_layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置三个栏目的控制显示
	 * 
	 * @param type
	 *            -1进程-2服务-3异常
	 */
	private void setTaskSelectControl(int type) {
		// The chosen tab gets the accent colour at size 20, and the other two get opaque white at
		// size 18. Other values change nothing.
		if (type == 1) {
			process_but.setTextColor(0xFF3BA3CA);
			process_but.setTextSize(20);
			data_but.setTextColor(0xFFFFFFFF);
			data_but.setTextSize(18);
			abnormal_but.setTextColor(0xFFFFFFFF);
			abnormal_but.setTextSize(18);
		} else if (type == 2) {
			process_but.setTextColor(0xFFFFFFFF);
			process_but.setTextSize(18);
			data_but.setTextColor(0xFF3BA3CA);
			data_but.setTextSize(20);
			abnormal_but.setTextColor(0xFFFFFFFF);
			abnormal_but.setTextSize(18);
		} else if (type == 3) {
			process_but.setTextColor(0xFFFFFFFF);
			process_but.setTextSize(18);
			data_but.setTextColor(0xFFFFFFFF);
			data_but.setTextSize(18);
			abnormal_but.setTextColor(0xFF3BA3CA);
			abnormal_but.setTextSize(20);
		}
	}

	/**
	 * 显示航班任务进程
	 */
	private void displayFlightTaskAct() {
		// Reloads the task into wlFlightTaskInfo. The other display methods, the group rows and
		// every send handler read this field.
		wlFlightTaskInfo = FlightTaskDetailManager.getInstance()
				.getFlighTaskDetailInfo();
		specialCode = wlFlightTaskInfo.getSpecialflowcode();
		
		abnormalCodeStr = wlFlightTaskInfo.getAbnormalcode();
		abnormalNameStr = wlFlightTaskInfo.getAbnormalname();
		// Uses the same joining rule as message 40, applied to the abnormal code and name stored
		// on the task.
		if ("".equals(abnormalCodeStr)) {
			cur_abnormal_content.setText(abnormalNameStr);
		} else if ("".equals(abnormalNameStr)) {
			cur_abnormal_content.setText(abnormalCodeStr);
		} else {
			cur_abnormal_content.setText(abnormalCodeStr + "、" + abnormalNameStr);
		}
		
		listItem_flightTaskProcessList = wlFlightTaskInfo.getProgresses();
		if (listItem_flightTaskProcessList != null) {
			// 按进程排序后展示
			Collections.sort(listItem_flightTaskProcessList, new SortList(6));
			// The commit list runs parallel to the sorted process list, with one entry per process
			// at the same index. getGroupView indexes both by group position.
			listItem_flightTaskCommitList = new ArrayList<WlFlightKeyServiceTaskCommitInfo>();
			for (int i = 0; i < listItem_flightTaskProcessList.size(); i++) {
			   WlFlightKeyServiceTaskCommitInfo wlTaskCommit = new WlFlightKeyServiceTaskCommitInfo();
			   wlTaskCommit.setIndexno(listItem_flightTaskProcessList.get(i).getIndexno());
			   wlTaskCommit.setName(listItem_flightTaskProcessList.get(i).getName());
			   listItem_flightTaskCommitList.add(wlTaskCommit);
			}
			// A new adapter each time makes the list redraw from the current process list.
			taskActList.setAdapter(new FliTaskDetailAdapter(this));
		}
	}
	
	/**
	 * 显示任务服务数据
	 */
	private void displayTaskDataList() {
		listItem_flightTaskDataList = wlFlightTaskInfo.getServicedatas();
		// A null or empty list leaves the adapter that was set before in place.
		if (listItem_flightTaskDataList != null && listItem_flightTaskDataList.size()>0) {
			taskDataList.setAdapter(new FliTaskServiceDataAdapter(this));
		}
	}

	/**
	 * 显示调度数据
	 */
	private void displayDispatchDataList() {
		 listItem_dispatchDataList=wlFlightTaskInfo.getDispatchdatas();
		 if(listItem_dispatchDataList!=null && listItem_dispatchDataList.size()>0){
			 dispatchlist.setAdapter(new DispatchServiceDataAdapter(this));
		 }
	}

	/*
	 * 显示行李列表对话框内容
	 */
	private void initLugageTXLDetail(View lugageTXLDetailView) {
		ok_but = (Button) lugageTXLDetailView.findViewById(R.id.ok_but);
		lugagetxllistView = (ListView) lugageTXLDetailView.findViewById(R.id.lugagetxllist);

		displayTXLLugageList();

		// OK removes dialog 22, so the next opening rebuilds it with a fresh luggage list.
		ok_but.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				removeDialog(22);
			}
		});
	}

	/*
	 * 函数描述：显示行李列表
	 */
	private void displayTXLLugageList() {
		// Reads the list that TXLLugageManager holds for this task id. It is filled while the END
		// process group of a TXL flow is drawn.
		txlLugageList = TXLLugageManager.getInstance().GetTXLLugageListByWorkId(wlFlightTaskInfo.getId());
		if (txlLugageList != null) {
			lugagetxllistView.setAdapter(new TXLLugageAdapter(this));
		}
	}

	/*
	 * 行李列表的适配器
	 */
	class TXLLugageAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public TXLLugageAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return txlLugageList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return txlLugageList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup p) {
			final TxlLugageViewHolder holder;

			if (convertView == null) {
				holder = new TxlLugageViewHolder();
				convertView = mInflater.inflate(R.layout.lugagetxl_list, null);

				holder.lugagecodeText = (TextView) convertView
						.findViewById(R.id.lugagecodeText);
				holder.picturetxl_but_list = (Button) convertView
						.findViewById(R.id.picturetxl_but_list);
				convertView.setTag(holder);
			} else {
				holder = (TxlLugageViewHolder) convertView.getTag();
			}

			// Shows each luggage code. The picture button opens a dialog with the photo layout,
			// which closes when its view is tapped.
			holder.lugagecodeText.setText(((WlTXLLugageInfo) txlLugageList
					.get(position)).getLugageCode());
			holder.picturetxl_but_list
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// 弹出图片框
							View imgEntryView = LayoutInflater.from(FlightTaskActActivity.this).inflate(R.layout.photo_entry_dlg, null); 
							final AlertDialog dialog= new AlertDialog.Builder(FlightTaskActActivity.this).create();			
							final ImageView view = (ImageView) imgEntryView
									.findViewById(R.id.large_image);
							dialog.setView(imgEntryView);
							dialog.show();
							// 点击大图隐藏
							imgEntryView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View paramView) {
									dialog.cancel();
								}
							});
						}
					});
			return convertView;
		}
	}

	/**
	 * 行李列表展示所需要的viewHolder
	 * 
	 */
	public final class TxlLugageViewHolder {
		// 行李条码
		public TextView lugagecodeText;
		// 查看图片
		public Button picturetxl_but_list;
		public Button lugagetxl_but_list;
	}
	
	/**
	 * TYPE_NULL keeps the system keyboard away. Touching the box opens the letter keyboard dialog
	 * (1) aimed at carnosetInput.
	 */
	private void initCarNoSet(View carNoSetView) {
		carnosetInput = (EditText) carNoSetView
				.findViewById(R.id.carnosetInput);
		
		//车牌只允许自定义键盘输入
		carnosetInput.setInputType(InputType.TYPE_NULL); 

		Button ok_but = (Button) carNoSetView.findViewById(R.id.ok_but);
		Button cancel_but = (Button) carNoSetView.findViewById(R.id.cancel_but);

		carnosetInput.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				Bundle b=new Bundle();
				b.putString("BUNDLE_KEY", "BUNDLE_VALUE_CARNOSET");
				showDialog(1,b);
				return false;
			}
		});
		
		// 任务车牌设置
		ok_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// saveCarNo is kept in a field because message 97 reads it to update the button
				// and CARNOSET. Empty input only shows a toast.
				saveCarNo = carnosetInput.getText().toString();

				if (saveCarNo == null || saveCarNo.equals("")) {
					Toast.makeText(getApplicationContext(),"请填写设备号",Toast.LENGTH_SHORT).show();
				} else {
					// The equipment type id is looked up for the current key service and sent with
					// the task id and the entered number.
					String equipmenttypeid=EquipmentBindManager.getInstance().getEquipmentTypeIdByKeyServiceId(FlightTaskDetailManager.getInstance().getKeyServiceId());
					
					HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendTaskEquipmentBindUpdate(wlFlightTaskInfo.getId(),equipmenttypeid ,saveCarNo),1, FlightTaskActActivity.this);
					sendTask.execute();
				}
			}
		});

		cancel_but.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Removed rather than dismissed, so the next opening builds a fresh dialog.
				removeDialog(26);
			}
		});
	}

	/*
	 * 函数描述：显示航班详情对话框内容
	 */
	private void initFlightDetail(View flightDetailInOffView) {

		// Fills the flight detail dialog. Most fields read arrival/departure, with -- for a
		// missing side or an empty value. Fields that exist on one side only, such as gates, belt
		// and luggage ways, show a single value.
		TextView flightno_content = (TextView) flightDetailInOffView.findViewById(R.id.flightno_content);
		ScrollTextView craftNo_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.craftNo_content);
		ScrollTextView craftsite_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.craftsite_content);
		ScrollTextView craftType_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.craftType_content);
		ScrollTextView runway_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.runway_content);
		ScrollTextView arrivegate_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.arrivegate_content);
		ScrollTextView bordinggate_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.bordinggate_content);
		ScrollTextView belts_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.belts_content);
		ScrollTextView luggageways_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.luggageways_content);
		ScrollTextView attribute_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.attribute_content);
		ScrollTextView task_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.task_content);
		ScrollTextView airline_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.airline_content);

		ScrollTextView plantime_in_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.plantime_in_content);
		ScrollTextView altertime_in_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.altertime_in_content);
		ScrollTextView realtime_in_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.realtime_in_content);
		ScrollTextView plantime_off_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.plantime_off_content);
		ScrollTextView altertime_off_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.altertime_off_content);
		ScrollTextView realtime_off_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.realtime_off_content);

		ScrollTextView providingState_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.providingState_content);
		ScrollTextView abnormalState_content = (ScrollTextView) flightDetailInOffView.findViewById(R.id.abnormalState_content);

		Button ok_but = (Button) flightDetailInOffView.findViewById(R.id.ok_but);
		ok_but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				removeDialog(19);
			}
		});

		// 根据传入的Id显示相应的航班--进港FLIGHTID在前，离港在后
		String[] flightIdArray = flightIdStr == null ? new String[0] : flightIdStr.split("#");
		// split drops trailing empty parts: "A#B" gives [A, B], "A#" gives [A] for arrival only,
		// and "#B" gives ["", B], leaving the lookup of "" to decide the arrival side. A null
		// flightIdStr gives no parts.
		WlFlightInfo wlFlightInInfo = null;
		WlFlightInfo wlFlightOffInfo = null;
		// The arrival id comes first and the departure id second; a single id is treated as
		// arrival only.
		if (flightIdArray.length >= 1) {
			wlFlightInInfo = MyFlightListManager.getInstance().GetFlightInfo(
					flightIdArray[0]);
		}
		if (flightIdArray.length == 2) {
			wlFlightOffInfo = MyFlightListManager.getInstance().GetFlightInfo(
					flightIdArray[1]);
		}
		// Arrival only: shared fields read value/--, and departure-only fields (boarding gate,
		// luggage ways, departure times) show --.
		if (wlFlightInInfo != null && wlFlightOffInfo == null) {
			flightno_content.setText(wlFlightInInfo.getFlightno() + "/--");
			String aCraftNoStr = "--";
			if (wlFlightInInfo.getCraftno() != null
					&& !wlFlightInInfo.getCraftno().equals("")) {
				aCraftNoStr = wlFlightInInfo.getCraftno();
			}
			craftNo_content.setText(aCraftNoStr + "/--");

			String aCraftSiteStr = "--";
			if (wlFlightInInfo.getStands() != null
					&& !wlFlightInInfo.getStands().equals("")) {
				aCraftSiteStr = wlFlightInInfo.getStands();
			}
			craftsite_content.setText(aCraftSiteStr + "/--");

			String aCraftTypeStr = "--";
			if (wlFlightInInfo.getCrafttype() != null
					&& !wlFlightInInfo.getCrafttype().equals("")) {
				aCraftTypeStr = wlFlightInInfo.getCrafttype();
			}
			craftType_content.setText(aCraftTypeStr + "/--");

			String aRunWayStr = "--";
			if (wlFlightInInfo.getRunway() != null
					&& !wlFlightInInfo.getRunway().equals("")) {
				aRunWayStr = wlFlightInInfo.getRunway();
			}
			runway_content.setText(aRunWayStr + "/--");

			String arrivegate = "--";
			if (wlFlightInInfo.getArrivegate() != null
					&& !wlFlightInInfo.getArrivegate().equals("")) {
				arrivegate = wlFlightInInfo.getArrivegate();
			}
			arrivegate_content.setText(arrivegate);

			String bordinggate = "--";
			bordinggate_content.setText(bordinggate);

			String beltsStr = "--";
			if (wlFlightInInfo.getBelt() != null
					&& !wlFlightInInfo.getBelt().equals("")) {
				beltsStr = wlFlightInInfo.getBelt();
			}
			belts_content.setText(beltsStr);

			String luggageways = "--";
			luggageways_content.setText(luggageways);

			String attributeStr = "--";
			if (wlFlightInInfo.getAttribute() != null
					&& !wlFlightInInfo.getAttribute().equals("")) {
				attributeStr = FlightAttributeCodeMap.getInstance()
						.GetCodeValue(wlFlightInInfo.getAttribute());
			}
			attribute_content.setText(attributeStr + "/--");

			String taskStr = "--";
			if (wlFlightInInfo.getTask() != null
					&& !wlFlightInInfo.getTask().equals("")) {
				taskStr = FlightTaskCodeMap.getInstance().GetCodeValue(
						wlFlightInInfo.getTask());
			}
			task_content.setText(taskStr + "/--");

			String airlineStr = "--";
			if (wlFlightInInfo.getRoute() != null
					&& !wlFlightInInfo.getRoute().equals("")) {
				airlineStr = wlFlightInInfo.getRoute();
			}
			airline_content.setText(airlineStr);
			// 计划时间
			String scheduletimeStr = "--";
			if (wlFlightInInfo.getScheduletime() != null
					&& !wlFlightInInfo.getScheduletime().equals("")) {
				// A time shows characters 11 to 16 followed by characters 8 to 10 in brackets,
				// which for a yyyy-MM-dd HH:mm:ss value is HH:mm[dd], the day of the month.
				scheduletimeStr = wlFlightInInfo.getScheduletime().substring(
						11, 16)
						+ "["
						+ wlFlightInInfo.getScheduletime().substring(8, 10)
						+ "]";
			}
			plantime_in_content.setText(scheduletimeStr);
			// 预计时间
			String altertimeStr = "--";
			if (wlFlightInInfo.getAltertime() != null
					&& !wlFlightInInfo.getAltertime().equals("")) {
				altertimeStr = wlFlightInInfo.getAltertime().substring(11, 16)
						+ "[" + wlFlightInInfo.getAltertime().substring(8, 10)
						+ "]";
			}
			altertime_in_content.setText(altertimeStr);
			// 实际时间
			String realtimeStr = "--";
			if (wlFlightInInfo.getRealtime() != null
					&& !wlFlightInInfo.getRealtime().equals("")) {
				realtimeStr = wlFlightInInfo.getRealtime().substring(11, 16)
						+ "[" + wlFlightInInfo.getRealtime().substring(8, 10)
						+ "]";
			}
			realtime_in_content.setText(realtimeStr);

			String planLeaveTimeStr = "--";
			plantime_off_content.setText(planLeaveTimeStr);

			String alertLeaveTimeStr = "--";
			altertime_off_content.setText(alertLeaveTimeStr);

			String realLeaveTimeStr = "--";
			realtime_off_content.setText(realLeaveTimeStr);

			String stateLeaveStr = "--";
			if (wlFlightInInfo.getNormalstate() != null
					&& !wlFlightInInfo.getNormalstate().equals("")) {
				stateLeaveStr = CProgressStateMap.getInstance().GetStateValue(
						wlFlightInInfo.getNormalstate());
			}
			providingState_content.setText(stateLeaveStr + "/--");

			String abnormalLeaveStr = "--";
			if (wlFlightInInfo.getAbnormalstate() != null
					&& !wlFlightInInfo.getAbnormalstate().equals("")) {

				abnormalLeaveStr = CProgressStateMap.getInstance().GetStateValue(
						wlFlightInInfo.getAbnormalstate());
			}
			abnormalState_content.setText(abnormalLeaveStr + " "
					+ wlFlightInInfo.getAbnormalreason() + "/--");
		} else if (wlFlightInInfo == null && wlFlightOffInfo != null) {
			// Departure only: the mirror of the arrival case, --/value, with arrival-only fields
			// (arrival gate, belt, arrival times) showing --.
			flightno_content.setText("--/" + wlFlightOffInfo.getFlightno());

			String aCraftNoStr = "--";

			if (wlFlightOffInfo.getCraftno() != null
					&& !wlFlightOffInfo.getCraftno().equals("")) {
				aCraftNoStr = wlFlightOffInfo.getCraftno();
			}
			craftNo_content.setText("--/" + aCraftNoStr);

			String aCraftSiteStr = "--";

			if (wlFlightOffInfo.getStands() != null
					&& !wlFlightOffInfo.getStands().equals("")) {
				aCraftSiteStr = wlFlightOffInfo.getStands();
			}
			craftsite_content.setText("--/" + aCraftSiteStr);

			String aCraftTypeStr = "--";

			if (wlFlightOffInfo.getCrafttype() != null
					&& !wlFlightOffInfo.getCrafttype().equals("")) {
				aCraftTypeStr = wlFlightOffInfo.getCrafttype();
			}
			craftType_content.setText("--/" + aCraftTypeStr);

			String aRunWayStr = "--";

			if (wlFlightOffInfo.getRunway() != null
					&& !wlFlightOffInfo.getRunway().equals("")) {
				aRunWayStr = wlFlightOffInfo.getRunway();
			}
			runway_content.setText("--/" + aRunWayStr);

			String arrivegate = "--";
			arrivegate_content.setText(arrivegate);

			String bordinggate = "--";
			if (wlFlightOffInfo.getBordinggate() != null
					&& !wlFlightOffInfo.getBordinggate().equals("")) {
				bordinggate = wlFlightOffInfo.getBordinggate();
			}
			bordinggate_content.setText(bordinggate);

			String beltsStr = "--";
			belts_content.setText(beltsStr);

			String luggageways = "--";
			if (wlFlightOffInfo.getLuggageways() != null
					&& !wlFlightOffInfo.getLuggageways().equals("")) {
				luggageways = wlFlightOffInfo.getLuggageways();
			}
			luggageways_content.setText(luggageways);

			String attributeStr = "--";
			if (wlFlightOffInfo.getAttribute() != null
					&& !wlFlightOffInfo.getAttribute().equals("")) {
				attributeStr = FlightAttributeCodeMap.getInstance()
						.GetCodeValue(wlFlightOffInfo.getAttribute());
			}
			attribute_content.setText("--/" + attributeStr);

			String taskStr = "--";
			if (wlFlightOffInfo.getTask() != null
					&& !wlFlightOffInfo.getTask().equals("")) {
				taskStr = FlightTaskCodeMap.getInstance().GetCodeValue(
						wlFlightOffInfo.getTask());
			}
			task_content.setText("--/" + taskStr);

			String airlineStr = "--";
			if (wlFlightOffInfo.getRoute() != null
					&& !wlFlightOffInfo.getRoute().equals("")) {
				airlineStr = wlFlightOffInfo.getRoute();
			}
			airline_content.setText(airlineStr);
			// 计划时间
			String scheduletimeStr = "--";
			if (wlFlightOffInfo.getScheduletime() != null
					&& !wlFlightOffInfo.getScheduletime().equals("")) {
				scheduletimeStr = wlFlightOffInfo.getScheduletime().substring(
						11, 16)
						+ "["
						+ wlFlightOffInfo.getScheduletime().substring(8, 10)
						+ "]";
			}
			plantime_off_content.setText(scheduletimeStr);

			// 预计时间
			String altertimeStr = "--";
			if (wlFlightOffInfo.getAltertime() != null
					&& !wlFlightOffInfo.getAltertime().equals("")) {
				altertimeStr = wlFlightOffInfo.getAltertime()
						.substring(11, 16)
						+ "["
						+ wlFlightOffInfo.getAltertime().substring(8, 10) + "]";
			}
			altertime_off_content.setText(altertimeStr);

			// 实际时间
			String realtimeStr = "--";
			if (wlFlightOffInfo.getRealtime() != null
					&& !wlFlightOffInfo.getRealtime().equals("")) {
				realtimeStr = wlFlightOffInfo.getRealtime().substring(11, 16)
						+ "["
						+ wlFlightOffInfo.getRealtime().substring(8, 10) + "]";
			}
			realtime_off_content.setText(realtimeStr);

			String planLeaveTimeStr = "--";
			plantime_in_content.setText(planLeaveTimeStr);

			String alertLeaveTimeStr = "--";
			altertime_in_content.setText(alertLeaveTimeStr);

			String realLeaveTimeStr = "--";
			realtime_in_content.setText(realLeaveTimeStr);

			String stateLeaveStr = "--";
			if (wlFlightOffInfo.getNormalstate() != null
					&& !wlFlightOffInfo.getNormalstate().equals("")) {
				stateLeaveStr = CProgressStateMap.getInstance().GetStateValue(
						wlFlightOffInfo.getNormalstate());
			}
			providingState_content.setText("--/" + stateLeaveStr);

			String abnormalLeaveStr = "--";
			if (wlFlightOffInfo.getAbnormalstate() != null
					&& !wlFlightOffInfo.getAbnormalstate().equals("")) {
				abnormalLeaveStr = CProgressStateMap.getInstance().GetStateValue(
						wlFlightOffInfo.getAbnormalstate());
			}
			abnormalState_content.setText("--/" + abnormalLeaveStr + " "
					+ wlFlightOffInfo.getAbnormalreason());
		} else if (wlFlightInInfo != null && wlFlightOffInfo != null) {
			// Both flights: each field combines the two sides, and some fields collapse to one
			// value when both sides match.
			String flightnoshow = "--";
			// 进港离港航班号前两位相同时只显示一次
			String aflightNoStr = wlFlightInInfo.getFlightno();
			String dflightNoStr = wlFlightOffInfo.getFlightno();
			// When both numbers have at least two characters and share the first two, that prefix
			// is written once, so XY123 and XY456 give XY123/456. Otherwise both are written in
			// full, and a null number becomes --.
			if (aflightNoStr != null && !"".equals(aflightNoStr)
					&& dflightNoStr != null && !"".equals(dflightNoStr)
					&& aflightNoStr.length() > 1 && dflightNoStr.length() > 1) {
				if (aflightNoStr.substring(0, 2).equals(
						dflightNoStr.substring(0, 2))) {
					flightnoshow = aflightNoStr.substring(0, 2)
							+ aflightNoStr.substring(2, aflightNoStr.length())
							+ "/"
							+ dflightNoStr.substring(2, dflightNoStr.length());
				} else {
					flightnoshow = aflightNoStr + "/" + dflightNoStr;
				}
			} else {
				if (aflightNoStr == null) {
					aflightNoStr = "--";
				}
				if (dflightNoStr == null) {
					dflightNoStr = "--";
				}
				flightnoshow = aflightNoStr + "/" + dflightNoStr;
			}
			flightno_content.setText(flightnoshow);

			String aCraftNoStr;
			if (wlFlightInInfo.getCraftno() != null
					&& !wlFlightInInfo.getCraftno().equals("")) {
				aCraftNoStr = wlFlightInInfo.getCraftno();
			} else {
				aCraftNoStr = "--";
			}

			String dCraftNoStr;
			if (wlFlightOffInfo.getCraftno() != null
					&& !wlFlightOffInfo.getCraftno().equals("")) {
				dCraftNoStr = wlFlightOffInfo.getCraftno();
			} else {
				dCraftNoStr = "--";
			}
			// Equal aircraft numbers show once and different ones show as arrival/departure, so
			// when both are missing a single -- shows. Stands and aircraft types below follow the
			// same rule.
			if (!aCraftNoStr.equals(dCraftNoStr)) {
				aCraftNoStr += "/" + dCraftNoStr;
			}

			craftNo_content.setText(aCraftNoStr);

			String aCraftSiteStr = "--";
			if (wlFlightInInfo.getStands() != null
					&& !wlFlightInInfo.getStands().equals("")) {
				aCraftSiteStr = wlFlightInInfo.getStands();
			}

			String dCraftSiteStr = "--";
			if (wlFlightOffInfo.getStands() != null
					&& !wlFlightOffInfo.getStands().equals("")) {
				dCraftSiteStr = wlFlightOffInfo.getStands();
			}
			if (!aCraftSiteStr.equals(dCraftSiteStr)) {
				aCraftSiteStr += "/" + dCraftSiteStr;
			}

			craftsite_content.setText(aCraftSiteStr);

			String aCraftTypeStr = "--";

			if (wlFlightInInfo.getCrafttype() != null
					&& !wlFlightInInfo.getCrafttype().equals("")) {
				aCraftTypeStr = wlFlightInInfo.getCrafttype();
			}
			String dCraftTypeStr = "--";
			if (wlFlightOffInfo.getCrafttype() != null
					&& !wlFlightOffInfo.getCrafttype().equals("")) {
				dCraftTypeStr = wlFlightOffInfo.getCrafttype();
			}
			if (!aCraftTypeStr.equals(dCraftTypeStr)) {
				aCraftTypeStr += "/" + dCraftTypeStr;
			}

			craftType_content.setText(aCraftTypeStr);

			String aRunWayStr = "--";

			if (wlFlightInInfo.getRunway() != null
					&& !wlFlightInInfo.getRunway().equals("")) {
				aRunWayStr = wlFlightInInfo.getRunway();
			}
			String dRunWayStr = "--";
			if (wlFlightOffInfo.getRunway() != null
					&& !wlFlightOffInfo.getRunway().equals("")) {
				dRunWayStr = wlFlightOffInfo.getRunway();
			}
			runway_content.setText(aRunWayStr + "/" + dRunWayStr);

			String arrivegate = "--";
			if (wlFlightInInfo.getArrivegate() != null
					&& !wlFlightInInfo.getArrivegate().equals("")) {
				arrivegate = wlFlightInInfo.getArrivegate();
			}
			arrivegate_content.setText(arrivegate);

			String bordinggate = "--";
			if (wlFlightOffInfo.getBordinggate() != null
					&& !wlFlightOffInfo.getBordinggate().equals("")) {
				bordinggate = wlFlightOffInfo.getBordinggate();
			}
			bordinggate_content.setText(bordinggate);

			String beltsStr = "--";
			if (wlFlightInInfo.getBelt() != null
					&& !wlFlightInInfo.getBelt().equals("")) {
				beltsStr = wlFlightInInfo.getBelt();
			}
			belts_content.setText(beltsStr);

			String luggageways = "--";
			if (wlFlightOffInfo.getLuggageways() != null
					&& !wlFlightOffInfo.getLuggageways().equals("")) {
				luggageways = wlFlightOffInfo.getLuggageways();
			}
			luggageways_content.setText(luggageways);

			String attributeStr = "--";
			if (wlFlightInInfo.getAttribute() != null
					&& !wlFlightInInfo.getAttribute().equals("")) {
				attributeStr = FlightAttributeCodeMap.getInstance()
						.GetCodeValue(wlFlightInInfo.getAttribute());
			}
			String dAttributeStr = "--";
			if (wlFlightOffInfo.getAttribute() != null
					&& !wlFlightOffInfo.getAttribute().equals("")) {
				dAttributeStr = FlightAttributeCodeMap.getInstance()
						.GetCodeValue(wlFlightOffInfo.getAttribute());
			}
			attribute_content.setText(attributeStr + "/" + dAttributeStr);

			String taskStr = "--";
			if (wlFlightInInfo.getTask() != null
					&& !wlFlightInInfo.getTask().equals("")) {
				taskStr = FlightTaskCodeMap.getInstance().GetCodeValue(
						wlFlightInInfo.getTask());
			}
			String dtaskStr = "--";
			if (wlFlightOffInfo.getTask() != null
					&& !wlFlightOffInfo.getTask().equals("")) {
				dtaskStr = FlightTaskCodeMap.getInstance().GetCodeValue(
						wlFlightOffInfo.getTask());
			}
			task_content.setText(taskStr + "/" + dtaskStr);

			// The route is merged from the arrival route up to and including its last -, followed
			// by the whole departure route. Arrival A-B and departure B-C give A-B-C. With no
			// arrival route, only the departure route shows.
			String airlineStr = "";
			if (wlFlightInInfo.getRoute() != null
					&& !wlFlightInInfo.getRoute().equals("")) {
				int lastIndex = wlFlightInInfo.getRoute().lastIndexOf("-");
				airlineStr = wlFlightInInfo.getRoute().substring(0,
						lastIndex + 1);
			}
			airlineStr += wlFlightOffInfo.getRoute();
			airline_content.setText(airlineStr);

			// 计划时间
			String planLeaveTimeStr = "--";
			if (wlFlightOffInfo.getScheduletime() != null
					&& !wlFlightOffInfo.getScheduletime().equals("")) {
				planLeaveTimeStr = wlFlightOffInfo.getScheduletime()
						.substring(11, 16)
						+ "["
						+ wlFlightOffInfo.getScheduletime().substring(8, 10)
						+ "]";
			}
			plantime_off_content.setText(planLeaveTimeStr);

			// 预计时间
			String alertLeaveTimeStr = "--";
			if (wlFlightOffInfo.getAltertime() != null
					&& !wlFlightOffInfo.getAltertime().equals("")) {
				alertLeaveTimeStr = wlFlightOffInfo.getAltertime().substring(
						11, 16)
						+ "["
						+ wlFlightOffInfo.getAltertime().substring(8, 10) + "]";
			}
			altertime_off_content.setText(alertLeaveTimeStr);

			// 实际时间
			String realLeaveTimeStr = "--";
			if (wlFlightOffInfo.getRealtime() != null
					&& !wlFlightOffInfo.getRealtime().equals("")) {
				realLeaveTimeStr = wlFlightOffInfo.getRealtime().substring(11,
						16)
						+ "["
						+ wlFlightOffInfo.getRealtime().substring(8, 10) + "]";
			}
			realtime_off_content.setText(realLeaveTimeStr);

			// 计划时间
			String planInTimeStr = "--";
			if (wlFlightInInfo.getScheduletime() != null
					&& !wlFlightInInfo.getScheduletime().equals("")) {
				planInTimeStr = wlFlightInInfo.getScheduletime().substring(11,
						16)
						+ "["
						+ wlFlightInInfo.getScheduletime().substring(8, 10)
						+ "]";
			}
			plantime_in_content.setText(planInTimeStr);

			// 预计时间
			String alertInTimeStr = "--";
			if (wlFlightInInfo.getAltertime() != null
					&& !wlFlightInInfo.getAltertime().equals("")) {
				alertInTimeStr = wlFlightInInfo.getAltertime()
						.substring(11, 16)
						+ "["
						+ wlFlightInInfo.getAltertime().substring(8, 10) + "]";
			}

			altertime_in_content.setText(alertInTimeStr);

			// 实际时间
			String realInTimeStr = "--";
			if (wlFlightInInfo.getRealtime() != null
					&& !wlFlightInInfo.getRealtime().equals("")) {
				realInTimeStr = wlFlightInInfo.getRealtime().substring(11, 16)
						+ "["
						+ wlFlightInInfo.getRealtime().substring(8, 10) + "]";
			}
			realtime_in_content.setText(realInTimeStr);

			String stateInStr = "--";
			if (wlFlightInInfo.getNormalstate() != null
					&& !wlFlightInInfo.getNormalstate().equals("")) {
				stateInStr = CProgressStateMap.getInstance().GetStateValue(
						wlFlightInInfo.getNormalstate());
			}
			String stateLeaveStr = "--";
			if (wlFlightOffInfo.getNormalstate() != null
					&& !wlFlightOffInfo.getNormalstate().equals("")) {
				stateLeaveStr = CProgressStateMap.getInstance().GetStateValue(
						wlFlightOffInfo.getNormalstate());
			}
			providingState_content.setText(stateInStr + "/" + stateLeaveStr);

			String abnormalInStr = "--";
			if (wlFlightInInfo.getAbnormalstate() != null
					&& !wlFlightInInfo.getAbnormalstate().equals("")) {
				abnormalInStr = CProgressStateMap.getInstance().GetStateValue(
						wlFlightInInfo.getAbnormalstate());
			}

			String abnormalLeaveStr = "--";
			if (wlFlightOffInfo.getAbnormalstate() != null
					&& !wlFlightOffInfo.getAbnormalstate().equals("")) {
				abnormalLeaveStr = CProgressStateMap.getInstance().GetStateValue(
						wlFlightOffInfo.getAbnormalstate());
			}

			abnormalState_content.setText(abnormalInStr + " "
					+ wlFlightInInfo.getAbnormalreason() + "/" + abnormalLeaveStr
					+ " " + wlFlightOffInfo.getAbnormalreason());
		}
	}
	
	/**
	 * Read-only rows for the task's dispatch data. Values are formatted as on the data tab: MM-dd
	 * for Date, HH:mm for DateTime, 是 or 否 for Boolean Y or N, and other values as stored.
	 */
	class DispatchServiceDataAdapter extends BaseAdapter {

		private LayoutInflater mInflater;

		public DispatchServiceDataAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listItem_dispatchDataList.size();
		}

		@Override
		public Object getItem(int arg0) {
			return listItem_dispatchDataList.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup p) {
			final DispatchServiceDataViewHolder serviceDataHolder;

			if (convertView == null) {
				serviceDataHolder = new DispatchServiceDataViewHolder();
				convertView = mInflater.inflate(
						R.layout.flightservicedispatch_list, null);

				serviceDataHolder.proSerDataNameText_list = (ScrollTextView) convertView
						.findViewById(R.id.proSerDataNameText);

				serviceDataHolder.proSerDataShowText_list = (TextView) convertView
						.findViewById(R.id.proSerDataShowText);

				convertView.setTag(serviceDataHolder);
			} else {
				serviceDataHolder = (DispatchServiceDataViewHolder) convertView
						.getTag();
			}

			final String editType = ((WlFlightKeyServiceDataInfo) listItem_dispatchDataList
					.get(position)).getType();
			
			WlFlightKeyServiceDataInfo wlFlightKeyServiceDataInfo = listItem_dispatchDataList
					.get(position);
			serviceDataHolder.proSerDataNameText_list
					.setText(wlFlightKeyServiceDataInfo
							.getName());

			final String showValue = wlFlightKeyServiceDataInfo
					.getValue();

			// Only rows with a value set the value text and its visibility.
			if (showValue != null && (!showValue.equals(""))) {
				serviceDataHolder.proSerDataShowText_list.setVisibility(View.VISIBLE);

				final String proSerDataValueText = showValue;
				if (editType != null
						&& editType.equals("Date")) {
					serviceDataHolder.proSerDataShowText_list
							.setText(showValue.substring(5,
									10));
				} else if (editType != null
						&& editType.equals("DateTime")) {
					serviceDataHolder.proSerDataShowText_list
							.setText((showValue.substring(
									11, 16)));
				}else if ((editType != null && editType
						.equals("Boolean"))) {
					String showGoalValue=proSerDataValueText;
					if(proSerDataValueText.equals("Y")){
						showGoalValue="是";
					}else if(proSerDataValueText.equals("N")){
						showGoalValue="否";
					}
					serviceDataHolder.proSerDataShowText_list
							.setText(showGoalValue);
				}else {
					serviceDataHolder.proSerDataShowText_list
							.setText(proSerDataValueText);
				}
			}

			return convertView;
		}
	}

	public final class DispatchServiceDataViewHolder {

		public ScrollTextView proSerDataNameText_list;

		public TextView proSerDataShowText_list;
	}
	
	/**
	 * Builds the managed dialogs: 1 letter keyboard, 16 user check, 19 flight detail, 22 luggage
	 * list, 23 abnormal reason choice, 25 service data choice, 26 vehicle binding. The Activity
	 * calls this only the first time an id is shown, and the Bundle given to showDialog reaches it
	 * only then, so each dialog is removed after use. Each dialog is sized by display width;
	 * widths over 1100 keep the default size. The dialog is shown here before it is returned.
	 */
	@Override
	protected Dialog onCreateDialog(final int id, final Bundle b) {
		Dialog diag = null;
		WindowManager.LayoutParams params;
		View dlgView;
		LayoutInflater inflater;
		switch (id) {
		case 1:
			// 自定义键盘
			diag = new Dialog(this, R.style.popDialog);
			params = diag.getWindow().getAttributes();
			inflater = LayoutInflater.from(this);
			View keyboardView = inflater.inflate(R.layout.keyboard_abc_dlg, null);
			
			// The BUNDLE_KEY value picks the target box: the username or password box of dialog
			// 16, or carnosetInput of dialog 26.
			if("BUNDLE_VALUE_USERNO".equals(b.get("BUNDLE_KEY"))){
				KeyBroadConfig.getInstance().keyBoardABCConfig(this,keyboardView,work_no_content);
			}else if("BUNDLE_VALUE_PWD".equals(b.get("BUNDLE_KEY"))){
				KeyBroadConfig.getInstance().keyBoardABCConfig(this,keyboardView,password_content);
			}else if("BUNDLE_VALUE_CARNOSET".equals(b.get("BUNDLE_KEY"))){
				KeyBroadConfig.getInstance().keyBoardABCConfig(this,keyboardView,carnosetInput);
			}
			diag.setContentView(keyboardView);
			Display displayabc = this.getWindowManager().getDefaultDisplay();

			// getWidth is the display width in pixels. Up to 500 gives 440×700, up to 800 gives
			// 600×1000, and up to 1100 gives 850×1450.
			if (displayabc.getWidth() <= 500) {
				params.width = 440;
				params.height = 700;
			} else if (displayabc.getWidth() <= 800) {
				params.width = 600;
				params.height = 1000;
			} else if (displayabc.getWidth() <= 1100) {
				params.width = 850;
				params.height = 1450;
			}
			diag.getWindow().setAttributes(params);
			break;
		// Asks for a username and password before sending progress for a JJ process. The task id,
		// process id and data arrays come in the Bundle from the LOGIN confirmation.
		case 16:
			// 用户验证
			AlertDialog.Builder builder=new AlertDialog.Builder(this);
			builder.setTitle("用户验证");
			inflater = LayoutInflater.from(this);
			View userConfirmLoginView = inflater.inflate(R.layout.userconfirm, null);
			
			work_no_content = (EditText) userConfirmLoginView.findViewById(R.id.work_no_content);
			password_content = (EditText) userConfirmLoginView.findViewById(R.id.password_content);
			
			work_no_content.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					Bundle b=new Bundle();
					b.putString("BUNDLE_KEY", "BUNDLE_VALUE_USERNO");
					showDialog(1,b);
					return false;
				}
			});
			
			password_content.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View arg0, MotionEvent arg1) {
					Bundle b=new Bundle();
					b.putString("BUNDLE_KEY", "BUNDLE_VALUE_PWD");
					showDialog(1,b);
					return false;
				}
			});
			
			builder.setView(userConfirmLoginView);
			
			builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					String username = work_no_content.getText().toString();
					String password = password_content.getText().toString();
					// Both fields must be non-empty. SENDTYPE is set to SENDTYPE_JJ_USER before
					// execute, and the credentials go out together with the process data from the
					// Bundle.
					if (username != null && !username.equals("") && password != null && !password.equals(""))
					{
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskProgressAct(b.getString("bund_taskid"), b
								.getString("bund_processid"), b.getStringArray("bund_dataidarray"), b.getStringArray("bund_datavaluearray"),
								username, password),
								1, FlightTaskActActivity.this);
						DynamicConfig.getInstance().SetDynamicArg("SENDTYPE", "SENDTYPE_JJ_USER");
						sendTask.execute();
						removeDialog(16);
					} else
					{
						Toast.makeText(FlightTaskActActivity.this
								.getApplicationContext(), "请输入账号或密码", Toast.LENGTH_SHORT).show();
					}
				}
			});
			builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					 removeDialog(16);
				}
			});
			
			diag = builder.create();
			break;
		
		case 19:
			// 航班详情
			diag = new Dialog(this, R.style.popDialog);
			params = diag.getWindow().getAttributes();

			inflater = LayoutInflater.from(this);
			View flightDetailInOffView = inflater.inflate(
					R.layout.flightdetail_inoff_dlg, null);
			initFlightDetail(flightDetailInOffView);

			diag.setContentView(flightDetailInOffView);
			Display display = this.getWindowManager().getDefaultDisplay();

			// Flight detail sizes are 460×700, 620×1000 and 880×1450 for widths up to 500, 800 and
			// 1100.
			if (display.getWidth() <= 500) {
				params.width = 460;
				params.height = 700;
			} else if (display.getWidth() <= 800) {
				params.width = 620;
				params.height = 1000;
			} else if (display.getWidth() <= 1100) {
				params.width = 880;
				params.height = 1450;
			}
			diag.getWindow().setAttributes(params);
			break;
	
		case 22:
			// 行李列表
			diag = new Dialog(this, R.style.popDialog);
			params = diag.getWindow().getAttributes();

			inflater = LayoutInflater.from(this);
			View lugageTXLDetailView = inflater.inflate(
					R.layout.txllugage_dlg, null);
			initLugageTXLDetail(lugageTXLDetailView);

			diag.setContentView(lugageTXLDetailView);
			Display txlDisplay = this
					.getWindowManager().getDefaultDisplay();

			// The luggage list uses 440×700, 600×1000 and 850×1150 for widths up to 500, 800 and
			// 1100.
			if (txlDisplay.getWidth() <= 500) {
				params.width = 440;
				params.height = 700;
			} else if (txlDisplay.getWidth() <= 800) {
				params.width = 600;
				params.height = 1000;
			} else if (txlDisplay.getWidth() <= 1100) {
				params.width = 850;
				params.height = 1150;
			}

			diag.getWindow().setAttributes(params);
			break;
		
		case 23:
			// 异常原因选择
			diag = new Dialog(this, R.style.popDialog);
			params = diag.getWindow().getAttributes();

			inflater = LayoutInflater.from(this);
			dlgView = inflater.inflate(R.layout.abnormalbase_select_dlg, null);
			abnormalBaseListView=(ListView) dlgView.findViewById(R.id.abnormalBaseListView);
			final AbnormalBaseAdapter listItemAdapterAbnormalBase = new AbnormalBaseAdapter(
					abnormalArrayList);
			abnormalBaseListView.setAdapter(listItemAdapterAbnormalBase);
			// A pick writes the reason string into the abnormal box and removes the dialog, so the
			// next touch builds it from the refreshed list.
			abnormalBaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					abnormalinput_edit.setText(listItemAdapterAbnormalBase.getItem(arg2));
					removeDialog(23);
				}
			});
			diag.setContentView(dlgView);
			Display displaydrag = this.getWindowManager().getDefaultDisplay();

			// These choice dialogs compare with < rather than <=, so a display exactly 500 px wide
			// gets the 600×900 size.
			if (displaydrag.getWidth() < 500) {
				params.width = 440;
				params.height = 600;
			} else if (displaydrag.getWidth() < 800) {
				params.width = 600;
				params.height = 900;
			} else if (displaydrag.getWidth() < 1100) {
				params.width = 850;
				params.height = 1250;
			}
			diag.getWindow().setAttributes(params);
			
			break;
		case 25:
			// 服务数据可选值选择
			diag = new Dialog(this, R.style.popDialog);
			params = diag.getWindow().getAttributes();
			// Content is built only when a row has set both the target box and the choices;
			// otherwise the dialog stays empty.
			if(serviceDataInputTemp!=null && serviceDataSelectArrayList!=null ){
				inflater = LayoutInflater.from(this);
				dlgView = inflater.inflate(R.layout.abnormalbase_select_dlg, null);
				abnormalBaseListView=(ListView) dlgView.findViewById(R.id.abnormalBaseListView);
				final AbnormalBaseAdapter listItemAdapterDataSelect = new AbnormalBaseAdapter(
						serviceDataSelectArrayList);
				abnormalBaseListView.setAdapter(listItemAdapterDataSelect);
				abnormalBaseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// The picked choice goes into the row's box. In a process row, that row's
						// text watcher then records it in taskProcessMap.
						serviceDataInputTemp.setText(listItemAdapterDataSelect.getItem(arg2));
						removeDialog(25);
					}
				});
				diag.setContentView(dlgView);
				Display displaydragselect = this.getWindowManager().getDefaultDisplay();

				if (displaydragselect.getWidth() < 500) {
					params.width = 440;
					params.height = 600;
				} else if (displaydragselect.getWidth() < 800) {
					params.width = 600;
					params.height = 900;
				} else if (displaydragselect.getWidth() < 1100) {
					params.width = 850;
					params.height = 1250;
				}
				diag.getWindow().setAttributes(params);
			}
			
			break;
		
		case 26:
			// 车牌设置
			diag = new Dialog(this, R.style.popDialog);
			params = diag.getWindow().getAttributes();

			inflater = LayoutInflater.from(this);
			View carNoSetView = inflater.inflate(R.layout.carnoset_dlg, null);
			initCarNoSet(carNoSetView);

			diag.setContentView(carNoSetView);
			Display displaycarNoSet = this.getWindowManager()
					.getDefaultDisplay();

			// The vehicle dialog is square: 440, 600 or 850 on each side for widths below 500, 800
			// and 1100.
			if (displaycarNoSet.getWidth() < 500) {
				params.width = 440;
				params.height = 440;
			} else if (displaycarNoSet.getWidth() < 800) {
				params.width = 600;
				params.height = 600;
			} else if (displaycarNoSet.getWidth() < 1100) {
				params.width = 850;
				params.height = 850;
			}
			diag.getWindow().setAttributes(params);
			break;
		default:
			diag = null;
			break;
		}
		// 返回键关闭对话框，屏蔽其余系统按键
		diag.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					// Back removes the dialog rather than dismissing it, so this id is rebuilt the
					// next time it is shown.
					removeDialog(id);
					return true;
				case KeyEvent.KEYCODE_HOME:
				case KeyEvent.KEYCODE_CALL:
				case KeyEvent.KEYCODE_STAR:
				case KeyEvent.KEYCODE_SYM:
				case KeyEvent.KEYCODE_MENU:
					return true;
				default:
					return false;
				}
			}
		});
		// Outside taps do not close any of these dialogs.
		diag.setCanceledOnTouchOutside(false);
		diag.getWindow().setFlags(
				Integer.MIN_VALUE,
				Integer.MIN_VALUE);
		diag.show();
		return diag;
	}

	
	
	
	
	public final class FliTaskProcessGroupViewHolder {
		public ImageView arrowImage_list;
		public ImageView progressCommit_but_list;
		public ScrollTextView progressNameText_list;
		public TextView progressTimeText_list;
	}
	
	/**
	 * Expandable list with the task's processes as groups and each process's service data as
	 * children. Groups carry the execute time and a commit button. Children take input for items
	 * without a value and record it in taskProcessMap until the group's commit sends it.
	 */
	class FliTaskDetailAdapter extends BaseExpandableListAdapter{
		private HashMap<Integer,View> groupViewMap=new HashMap<Integer, View>();

		private LayoutInflater mInflater;

		public FliTaskDetailAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}
		
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return listItem_flightTaskProcessList
					.get(groupPosition).getServicedatas().get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			final FliTaskProcessServiceDataChildViewHolder serviceDataHolder;

			if (convertView == null) {
				serviceDataHolder = new FliTaskProcessServiceDataChildViewHolder();
				convertView = mInflater.inflate(
						R.layout.flighttaskprocessservicedatachild_list, null);

				serviceDataHolder.proSerDataNameText_list = (TextView) convertView
						.findViewById(R.id.proSerDataNameText);
				serviceDataHolder.proSerDataCommit_but_list = (Button) convertView
						.findViewById(R.id.proSerDataCommit_but_list);
				serviceDataHolder.proSerDataShowText_list = (TextView) convertView
						.findViewById(R.id.proSerDataShowText);
				serviceDataHolder.proSerDataInput_list = (EditText) convertView
						.findViewById(R.id.proSerDataInput);

				convertView.setTag(serviceDataHolder);
			} else {
				serviceDataHolder = (FliTaskProcessServiceDataChildViewHolder) convertView
						.getTag();
			}
			final WlFlightKeyServiceTaskProcessInfo wlFlightKeyServiceTaskProcessInfo = listItem_flightTaskProcessList.get(groupPosition);
			final WlFlightKeyServiceDataInfo wlFlightKeyServiceDataInfo = wlFlightKeyServiceTaskProcessInfo
					.getServicedatas().get(childPosition);
			final String editType = ((WlFlightKeyServiceDataInfo) listItem_flightTaskProcessList
					.get(groupPosition).getServicedatas().get(childPosition)).getType();
			
			// Uses the same type-to-keyboard mapping as the data tab rows.
			if (editType != null && editType.equals("Integer")) {
				serviceDataHolder.proSerDataInput_list
						.setInputType(InputType.TYPE_CLASS_NUMBER);
				serviceDataHolder.proSerDataInput_list.setHint("数字");
			} else if (editType != null && editType.equals("Float")) {
				serviceDataHolder.proSerDataInput_list
						.setInputType(InputType.TYPE_CLASS_NUMBER
								| InputType.TYPE_NUMBER_FLAG_DECIMAL);
				serviceDataHolder.proSerDataInput_list.setHint("小数点数字");
			} else if (editType != null && editType.equals("Date")) {
				serviceDataHolder.proSerDataInput_list
						.setInputType(InputType.TYPE_DATETIME_VARIATION_DATE);
				serviceDataHolder.proSerDataInput_list.setHint("日期");
			} else if ((editType != null && editType
					.equals("DateTime"))) {
				serviceDataHolder.proSerDataInput_list
						.setInputType(InputType.TYPE_NULL);
				serviceDataHolder.proSerDataInput_list.setHint("时间");
			} else if ((editType != null && editType
					.equals("String"))) {
				serviceDataHolder.proSerDataInput_list.setHint("文本");
				serviceDataHolder.proSerDataInput_list
						.setInputType(InputType.TYPE_CLASS_TEXT);
			}else if ((editType != null && editType
					.equals("Boolean"))) {
				serviceDataHolder.proSerDataInput_list
						.setInputType(InputType.TYPE_NULL);
				serviceDataHolder.proSerDataInput_list.setHint("文本");
				serviceDataHolder.proSerDataInput_list.setHint("是/否");
			}
			
			serviceDataHolder.proSerDataNameText_list
					.setText(wlFlightKeyServiceDataInfo
							.getName());

			final String selectValue = wlFlightKeyServiceDataInfo
					.getSelectvalue();

			// Uses the same tap-to-pick rule as the data tab: choices first, then Date, DateTime
			// or Boolean.
			if (editType != null
					&& (editType.equals("Date")
							|| editType.equals("DateTime")
							||editType.equals("Boolean")
							|| selectValue != null)) {
				// 日期、时间、是否及可选值类型通过弹框选择
				serviceDataHolder.proSerDataInput_list
						.setInputType(InputType.TYPE_NULL);
				serviceDataHolder.proSerDataInput_list.requestFocus();
				final FliTaskProcessServiceDataChildViewHolder holder = serviceDataHolder;
				serviceDataHolder.proSerDataInput_list
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								if(selectValue!=null){
									String[] selectArray=selectValue.split(",");
									serviceDataSelectArrayList=new ArrayList<String>();
									for(String selectElem : selectArray){
										serviceDataSelectArrayList.add(selectElem);
									}
									serviceDataInputTemp=holder.proSerDataInput_list;
									showDialog(25);
								}else if (editType != null
										&& editType
												.equals("Date")) {
									// 获得当前时间年月日
									Calendar calendar = Calendar.getInstance();
									int year = calendar
											.get(Calendar.YEAR);
									int month = calendar
											.get(Calendar.MONTH);
									int day = calendar
											.get(Calendar.DAY_OF_MONTH);

									// 弹出年月日日期填写框
									DatePickerDialog dateDialog = new DatePickerDialog(
										FlightTaskActActivity.this,

											new DatePickerDialog.OnDateSetListener() {
												public void onDateSet(
														DatePicker view,
														int year,
														int monthOfYear,
														int dayOfMonth) {
													// DatePicker的月份从0开始
													String inputDateStr = String
															.format("%04d-%02d-%02d",
																	year,
																	monthOfYear + 1,
																	dayOfMonth);
													holder.proSerDataInput_list
															.setText(inputDateStr);
												}
											}, year, month, day);

									// 屏蔽弹出时间选择框的键盘事件
									dateDialog.setOnKeyListener(keylistener_disabled_allbutbackhome);

									dateDialog.setCanceledOnTouchOutside(false);
									dateDialog
											.getWindow()
											.setFlags(
													Integer.MIN_VALUE,
													Integer.MIN_VALUE);
									dateDialog.show();
								} else if (editType != null
										&& editType
												.equals("DateTime")) {
									// 获得当前时间时分
									Calendar calendar = Calendar.getInstance();
									int hourOfDay = calendar
											.get(Calendar.HOUR_OF_DAY);
									int minute = calendar
											.get(Calendar.MINUTE);
									// 弹出时间填写框
									TimePickerDialog timeDialog = new TimePickerDialog(
										 FlightTaskActActivity.this,
											new TimePickerDialog.OnTimeSetListener() {

												@Override
												public void onTimeSet(
														TimePicker view,
														int hourOfDay,
														int minute) {
													String inputDateStr = String
															.format("%02d:%02d",
																	hourOfDay,
																	minute);
													holder.proSerDataInput_list
															.setText(inputDateStr);
												}
											}, hourOfDay, minute, false);

									// 屏蔽弹出时间选择框的键盘事件
									timeDialog.setOnKeyListener(keylistener_disabled_allbutbackhome);
									timeDialog.setCanceledOnTouchOutside(false);
									timeDialog
											.getWindow()
											.setFlags(
													Integer.MIN_VALUE,
													Integer.MIN_VALUE);
									timeDialog.show();
								}
								else if (editType != null && editType
										.equals("Boolean")) {

									 AlertDialog alertDialog = new AlertDialog.Builder(FlightTaskActActivity.this)
									.setTitle("选择")
									.setMessage(wlFlightKeyServiceDataInfo
											.getName())
									.setPositiveButton("是", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											holder.proSerDataInput_list
											.setText("是");
										}
									})
									.setNegativeButton("否", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											holder.proSerDataInput_list
											.setText("否");
										}
									}).show();
									 alertDialog.setOnKeyListener(keylistener_disabled_allbutbackhome);
									 alertDialog.setCanceledOnTouchOutside(false);
									 alertDialog.getWindow().setFlags(
												Integer.MIN_VALUE,
												Integer.MIN_VALUE);
								}
							}
						});
			}
			// A recycled row still carries the watcher of the item it showed before. Removing it
			// stops text set here, and later typing, from being recorded under that other item's
			// ids.
			if (serviceDataHolder.dataWatcher != null) {
				serviceDataHolder.proSerDataInput_list.removeTextChangedListener(serviceDataHolder.dataWatcher);
				serviceDataHolder.dataWatcher = null;
			}
			final String proSerDataValueText = wlFlightKeyServiceDataInfo
					.getValue();

			// Items with a value show read-only text; the rest get an input whose every change is
			// recorded.
			if (proSerDataValueText != null
					&& (!proSerDataValueText.equals(""))) {

				serviceDataHolder.proSerDataShowText_list.setVisibility(View.VISIBLE);

				serviceDataHolder.proSerDataInput_list.setVisibility(View.GONE);
				String showValue = proSerDataValueText;
				if (editType != null && editType.equals("Date")) {
					showValue = showValue.substring(5, 10);
				} else if (editType != null
						&& editType.equals("DateTime")) {
					showValue = showValue.substring(11, 16);
				}else if ((editType != null && editType
						.equals("Boolean"))) {
					if(showValue.equals("Y")){
						showValue="是";
					}else if(showValue.equals("N")){
						showValue="否";
					}
				}
				serviceDataHolder.proSerDataShowText_list
						.setText(showValue);

			} else {

				serviceDataHolder.proSerDataShowText_list.setVisibility(View.GONE);

				serviceDataHolder.proSerDataInput_list.setVisibility(View.VISIBLE);
				serviceDataHolder.proSerDataInput_list.requestFocus();
				final WlFlightKeyServiceDataInfo wlKeyServiceDataInfo = wlFlightKeyServiceDataInfo;
				final WlFlightKeyServiceTaskProcessInfo wlTaskProcessInfo = wlFlightKeyServiceTaskProcessInfo;
				serviceDataHolder.dataWatcher = new TextWatcher() {
							@Override
							public void onTextChanged(CharSequence s,
									int start, int before, int count) {

							}

							@Override
							public void beforeTextChanged(CharSequence s,
									int start, int count, int after) {

							}

							// Each edit converts the text to server form and stores it. 是 and 否
							// become Y and N. A Date gets the current-time tail from index 10
							// appended, and an HH:mm is placed into characters 11 to 16 of the
							// current time. The current time is taken when the text changes, not
							// when the process is committed.
							@Override
							public void afterTextChanged(Editable s) {
								String dataInput = s.toString();
								// 是否类型转换为Y/N，日期时间类型与当前时间拼接成完整的时间格式
								if(editType != null && editType
										.equals("Boolean")){
									if (dataInput.equals("是")) {
										dataInput = "Y";
									} else if(dataInput.equals("否")){
										dataInput = "N";
									}
								}else if (editType != null && editType
										.equals("Date")) {
									dataInput += OperToolHelper.getInstance()
											.getCurrentTimeToMinSecondByZone().substring(10);
								}else if (editType != null && editType
										.equals("DateTime")) {
									dataInput = OperToolHelper.getInstance()
											.getCurrentTimeToMinSecondByZone().substring(0, 11)
											+ dataInput
											+ OperToolHelper.getInstance()
													.getCurrentTimeToMinSecondByZone().substring(16);
								}
								// The first value for a process creates its inner map. Later
								// values are added to it, replacing an earlier value for the same
								// data id.
								if (taskProcessMap.get(wlTaskProcessInfo
										.getId()) == null) {
									HashMap<String,String> serviceDataMap = new HashMap<String,String>();
									serviceDataMap.put(wlKeyServiceDataInfo.getId(), dataInput.toString());
									taskProcessMap.put(
											listItem_flightTaskProcessList
													.get(groupPosition).getId(),
											serviceDataMap);
								} else {
									HashMap<String,String> serviceDataMap = taskProcessMap.get(wlTaskProcessInfo
											.getId());
									serviceDataMap.put(wlKeyServiceDataInfo
											.getId(), dataInput.toString());

									taskProcessMap
											.put(listItem_flightTaskProcessList
													.get(groupPosition).getId(),
													serviceDataMap);
								}
							}
						};
				serviceDataHolder.proSerDataInput_list
						.addTextChangedListener(serviceDataHolder.dataWatcher);
			}

			// TXL流程中通过按钮查看行李列表
			if (specialCode != null
					&& specialCode
							.equals("TXL")) {
				// In a TXL flow the row shows only the button, which opens the luggage dialog
				// (22).
				serviceDataHolder.proSerDataShowText_list.setVisibility(View.GONE);
				serviceDataHolder.proSerDataInput_list.setVisibility(View.GONE);
				serviceDataHolder.proSerDataCommit_but_list.setText("点击查看");
				serviceDataHolder.proSerDataCommit_but_list.setVisibility(View.VISIBLE);

				serviceDataHolder.proSerDataCommit_but_list
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								showDialog(22);
							}
						});
			} else {
				// In other flows the button stays hidden, so children have no commit of their own.
				serviceDataHolder.proSerDataCommit_but_list
						.setVisibility(View.GONE);
			}
			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return listItem_flightTaskProcessList
					.get(groupPosition).getServicedatas().size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return listItem_flightTaskProcessList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return listItem_flightTaskProcessList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			FliTaskProcessGroupViewHolder keyTaskProcessholder;

			if (convertView == null) {
				keyTaskProcessholder = new FliTaskProcessGroupViewHolder();
				convertView = mInflater.inflate(
						R.layout.flightkeyservicetaskprocessgroup_list, null);

				keyTaskProcessholder.progressNameText_list = (ScrollTextView) convertView
						.findViewById(R.id.progressNameText);

				keyTaskProcessholder.progressTimeText_list = (TextView) convertView
						.findViewById(R.id.progressTimeText);

				keyTaskProcessholder.progressCommit_but_list = (ImageView) convertView
						.findViewById(R.id.progressCommit_but);
				keyTaskProcessholder.arrowImage_list = (ImageView) convertView
						.findViewById(R.id.arrowImage);

				convertView.setTag(keyTaskProcessholder);
			} else {
				keyTaskProcessholder = (FliTaskProcessGroupViewHolder) convertView
						.getTag();
			}

			final WlFlightKeyServiceTaskProcessInfo wlFlightKeyServiceTaskProcessInfo=listItem_flightTaskProcessList
					.get(groupPosition);
			// A process id that is neither null nor the text "null" shows the flight detail
			// button. Every group drawn sets it, so the last group drawn decides.
			if ((wlFlightKeyServiceTaskProcessInfo.getId()!=null) && !"null".equals(wlFlightKeyServiceTaskProcessInfo.getId())){
				flightDetail_but.setVisibility(View.VISIBLE);
			}else{
				flightDetail_but.setVisibility(View.GONE);
			}
			keyTaskProcessholder.progressNameText_list
					.setText(wlFlightKeyServiceTaskProcessInfo
							.getName());

			// A non-empty execute time marks the process as done: characters 11 to 16 (HH:mm of a
			// full timestamp) show and the commit button hides. Otherwise --:-- shows together
			// with the button.
			if (wlFlightKeyServiceTaskProcessInfo
					.getExecutetime() != null
					&& !wlFlightKeyServiceTaskProcessInfo
							.getExecutetime().equals("")) {
				keyTaskProcessholder.progressTimeText_list
						.setText(wlFlightKeyServiceTaskProcessInfo
								.getExecutetime().subSequence(11, 16));
				keyTaskProcessholder.progressCommit_but_list
						.setVisibility(View.GONE);
			} else {
				// 未执行的进程显示提交按钮
				keyTaskProcessholder.progressTimeText_list.setText("--:--");
				keyTaskProcessholder.progressCommit_but_list
						.setVisibility(View.VISIBLE);
			}
			// Copies the same test into the parallel commit list at this group's index.
			if (listItem_flightTaskProcessList
					.get(groupPosition).getExecutetime() != null
					&& !listItem_flightTaskProcessList.get(groupPosition)
							.getExecutetime().equals("")) {
				listItem_flightTaskCommitList.get(groupPosition)
						.setCommit_but_bool(true);
			} else {
				listItem_flightTaskCommitList.get(groupPosition)
						.setCommit_but_bool(false);
			}

			// TXL流程的END进程：解析其第一个服务数据中的行李信息
			if (specialCode != null
					&& specialCode
							.equals("TXL")
					&& "END"
							.equals(wlFlightKeyServiceTaskProcessInfo
									.getCode())) {
				// Takes the first service data value of the END process as the task's luggage
				// string, empty when there is none. The luggage dialog later lists what
				// TXLLugageManager parsed from it.
				ArrayList<WlFlightKeyServiceDataInfo> wlDataInfoList = wlFlightKeyServiceTaskProcessInfo
						.getServicedatas();
				String lugageStr = "";
				if (wlDataInfoList != null && wlDataInfoList.size() > 0) {
					lugageStr = wlDataInfoList.get(0).getValue();
				}
				TXLLugageManager.getInstance().parseLugageStrToList(
						wlFlightTaskInfo.getId(), lugageStr);
			}

			keyTaskProcessholder.progressCommit_but_list
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Commit is refused while a vehicle must be bound; initBindCar and
							// message 97 set this flag.
							if(isMustHasEquipment){
								Toast.makeText(FlightTaskActActivity.this, "请先绑定设备",
										Toast.LENGTH_SHORT).show();
							}else{
								Dialog dialog = new Dialog(FlightTaskActActivity.this,
										R.style.popDialog);
								AlertDialog.Builder builder = new AlertDialog.Builder(
										FlightTaskActActivity.this);
								builder.setTitle("提示");
								boolean msgDataFlag = true;
								String dialogType = "";
								// Read again from the task for this click, shadowing the field of
								// the same name.
								String specialCode = wlFlightTaskInfo
										.getSpecialflowcode();
								// msgDataFlag ends up true in three cases: when the process has no
								// service data; when its typed values in taskProcessMap number at
								// least one and are all non-empty; or, with nothing typed, when
								// every stored value is non-empty. For example, with two items
								// where one is typed as 12 and the other is untouched, the map
								// holds one non-empty entry, so the flag is true.
								if (listItem_flightTaskProcessList
										.get(groupPosition).getServicedatas()
										.size()>0) {
									
									if (taskProcessMap
											.get(wlFlightKeyServiceTaskProcessInfo
													.getId()) != null) {
										// Map中每个值都不能为空串
										int size = taskProcessMap.get(
												wlFlightKeyServiceTaskProcessInfo.getId()).size();
										Iterator<Map.Entry<String,String>> it = taskProcessMap.get(
												wlFlightKeyServiceTaskProcessInfo
														.getId()).entrySet()
												.iterator();
										while (it.hasNext()) {
											Map.Entry<String,String> entry = it
													.next();
											if (entry.getValue() == null
													|| entry.getValue().equals("")) {
												msgDataFlag = false;
												break;
											}
										}
										if(size==0)
												msgDataFlag = false;
									} else {
										// 未填写时检查已有服务数据是否都有值
										msgDataFlag =true;
										for(WlFlightKeyServiceDataInfo wlKeyServiceDataInfo:wlFlightKeyServiceTaskProcessInfo.getServicedatas()){
											if(wlKeyServiceDataInfo.getValue()==null || "".equals(wlKeyServiceDataInfo.getValue())){
												msgDataFlag =false;
												break;
											}
										}
									}
								}
								
								// JJ flows differ by process index. Index 1 needs complete data
								// and otherwise only shows a prompt (SINGLE). Index 2 asks for
								// user verification (LOGIN). Any other index leaves dialogType
								// empty, so none of the branches below runs. Other flows always
								// use DOUBLE, with a warning in the message when data is missing.
								if (specialCode != null
										&& specialCode
												.equals("JJ")) {
									if ("1"
											.equals(wlFlightKeyServiceTaskProcessInfo
													.getIndexno())) {
										
										if(msgDataFlag){
											builder.setMessage("确定汇报<"
													+ wlFlightKeyServiceTaskProcessInfo
															.getName() + ">吗？");
											dialogType="DOUBLE";
										}else{
											builder.setMessage("请填写交接信息");
											dialogType="SINGLE";
										}
									} else if ("2"
											.equals(wlFlightKeyServiceTaskProcessInfo
													.getIndexno())) {
										builder.setMessage("确定汇报<"
												+ wlFlightKeyServiceTaskProcessInfo
														.getName() + ">吗？");
										dialogType="LOGIN";
									}
								} else {
									if(msgDataFlag){
										builder.setMessage("确定汇报<"
												+ wlFlightKeyServiceTaskProcessInfo
														.getName() + ">吗？");
									}else{
										builder.setMessage("未填报数据，确定汇报<"
												+ wlFlightKeyServiceTaskProcessInfo
														.getName() + ">吗？");
									}
									dialogType="DOUBLE";
								}
								if ("SINGLE".equals(dialogType)) {
									// 仅提示，确定按钮不提交数据
									builder.setPositiveButton(
											R.string.confirm,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
												}
											});
									dialog = builder.create();
									dialog.setOnKeyListener(keylistener_disabled_allbutbackhome);
									dialog.setCanceledOnTouchOutside(false);
									dialog.getWindow()
											.setFlags(
													Integer.MIN_VALUE,
													Integer.MIN_VALUE);
									dialog.show();
								}else if ("DOUBLE".equals(dialogType)) {
									// With complete data, DOUBLE sends at once and the
									// confirmation message set above is never shown. With missing
									// data, it asks first and the same send runs on confirm.
									if(msgDataFlag){
										// 数据已填写完整，直接提交
										String[] servicedatasidArray = {};
										String[] servicedatasvalueArray = {};
										if (taskProcessMap
												.get(wlFlightKeyServiceTaskProcessInfo
														.getId()) != null) {

											// The inner map's entries become two parallel arrays
											// in iteration order, with each id and its value at
											// the same index. Without a map, both arrays stay
											// empty.
											servicedatasidArray = new String[taskProcessMap
													.get(wlFlightKeyServiceTaskProcessInfo
															.getId()).size()];
											servicedatasvalueArray = new String[taskProcessMap
													.get(wlFlightKeyServiceTaskProcessInfo
															.getId()).size()];

											Iterator<Map.Entry<String,String>> it = taskProcessMap
													.get(wlFlightKeyServiceTaskProcessInfo
															.getId()).entrySet()
													.iterator();

											int index = 0;
											while (it.hasNext()) {
												Map.Entry<String,String> entry = it
														.next();
												servicedatasidArray[index] = entry
														.getKey();
												servicedatasvalueArray[index] = entry
														.getValue();
												index++;
											}
										}
										// Remembered for messages 35 and 153, which find the
										// process by this id and code.
										processId = wlFlightKeyServiceTaskProcessInfo
												.getId();
										processCode = wlFlightKeyServiceTaskProcessInfo
												.getCode();
										// A real flight (flightIdStr present and not the
										// one-character "#") together with a real process id uses
										// sendFlightTaskProgressAct with the data. Otherwise
										// sendFlightTaskNewProcessRecord sends only the task id
										// and the process code, without the typed data.
										if (flightIdStr != null
												&& flightIdStr.length() != 1
												&& processId != null
												&& !"null".equals(processId)) {
											HTTPSendTask sendTask = new HTTPSendTask(
													MsgSendContent
															.getInstance()
															.sendFlightTaskProgressAct(
																	wlFlightTaskInfo
																			.getId(),
																	wlFlightKeyServiceTaskProcessInfo
																			.getId(),
																	servicedatasidArray,
																	servicedatasvalueArray,
																	"", ""),
													1,
													FlightTaskActActivity.this);
											sendTask.execute();
										} else {
											HTTPSendTask sendTask = new HTTPSendTask(
													MsgSendContent
															.getInstance()
															.sendFlightTaskNewProcessRecord(
																	wlFlightTaskInfo
																			.getId(),
																	wlFlightKeyServiceTaskProcessInfo
																			.getCode()),
													1,
													FlightTaskActActivity.this);
											sendTask.execute();
										}
										// Marks the commit list entry at once, before any reply
										// arrives; the next redraw sets it again from the execute
										// time.
										listItem_flightTaskCommitList.get(
												groupPosition).setCommit_but_bool(
												true);
									}else{
										builder.setPositiveButton(
												 R.string.confirm,
												 new DialogInterface.OnClickListener(){
													 public void onClick(DialogInterface dialog,int which){
														 String[] servicedatasidArray = {};
															String[] servicedatasvalueArray = {};
															if (taskProcessMap
																	.get(wlFlightKeyServiceTaskProcessInfo
																			.getId()) != null) {

																servicedatasidArray = new String[taskProcessMap
																		.get(wlFlightKeyServiceTaskProcessInfo
																				.getId()).size()];
																servicedatasvalueArray = new String[taskProcessMap
																		.get(wlFlightKeyServiceTaskProcessInfo
																				.getId()).size()];

																Iterator<Map.Entry<String,String>> it = taskProcessMap
																		.get(wlFlightKeyServiceTaskProcessInfo
																				.getId()).entrySet()
																		.iterator();

																int index = 0;
																while (it.hasNext()) {
																	Map.Entry<String,String> entry = it
																			.next();
																	servicedatasidArray[index] = entry
																			.getKey();
																	servicedatasvalueArray[index] = entry
																			.getValue();
																	index++;
																}
															}
															processId = wlFlightKeyServiceTaskProcessInfo
																	.getId();
															processCode = wlFlightKeyServiceTaskProcessInfo
																	.getCode();
															if (flightIdStr != null
																	&& flightIdStr.length() != 1
																	&& processId != null
																	&& !"null".equals(processId)) {
																HTTPSendTask sendTask = new HTTPSendTask(
																		MsgSendContent
																				.getInstance()
																				.sendFlightTaskProgressAct(
																						wlFlightTaskInfo
																								.getId(),
																						wlFlightKeyServiceTaskProcessInfo
																								.getId(),
																						servicedatasidArray,
																						servicedatasvalueArray,
																						"", ""),
																		1,
																		FlightTaskActActivity.this);
																sendTask.execute();
															} else {
																HTTPSendTask sendTask = new HTTPSendTask(
																		MsgSendContent
																				.getInstance()
																				.sendFlightTaskNewProcessRecord(
																						wlFlightTaskInfo
																								.getId(),
																						wlFlightKeyServiceTaskProcessInfo
																								.getCode()),
																		1,
																		FlightTaskActActivity.this);
																sendTask.execute();
															}
															listItem_flightTaskCommitList.get(
																			groupPosition).setCommit_but_bool(
																			true);
													 }
												 });
										 	builder.setNegativeButton(
										 			R.string.cancel,
										 			new DialogInterface.OnClickListener() {
										 				public void onClick(
										 						DialogInterface dialog,
										 						int which) {
										 					//取消按钮无动作
										 				}
										 			});
										 	
										 	// Same treatment as the other popups: system keys are
										 	// blocked and outside taps are ignored.
										 	dialog = builder.create();
											dialog.setOnKeyListener(keylistener_disabled_allbutbackhome);
											dialog.setCanceledOnTouchOutside(false);
											dialog.getWindow()
													.setFlags(
															Integer.MIN_VALUE,
															Integer.MIN_VALUE);
											dialog.show();
									 }
								} else if (dialogType
										.equals("LOGIN")) {
									// 需要用户验证后才提交
									builder.setPositiveButton(
											R.string.confirm,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													// Collects the same arrays as a direct send but
													// passes them to dialog 16 in a Bundle; the
													// credentials entered there go out with them.
													String[] servicedatasidArray = {};
													String[] servicedatasvalueArray = {};

													if (taskProcessMap
															.get(wlFlightKeyServiceTaskProcessInfo
																	.getId()) != null) {

														servicedatasidArray = new String[taskProcessMap
																.get(wlFlightKeyServiceTaskProcessInfo
																		.getId()).size()];
														servicedatasvalueArray = new String[taskProcessMap
																.get(wlFlightKeyServiceTaskProcessInfo
																		.getId()).size()];

														Iterator<Map.Entry<String,String>> it = taskProcessMap
																.get(wlFlightKeyServiceTaskProcessInfo
																		.getId()).entrySet()
																.iterator();

														int index = 0;
														while (it.hasNext()) {
															Map.Entry<String,String> entry = it
																	.next();
															servicedatasidArray[index] = entry
																	.getKey();
															servicedatasvalueArray[index] = entry
																	.getValue();
															index++;
														}
													}
													processId = wlFlightKeyServiceTaskProcessInfo
															.getId();
													processCode = wlFlightKeyServiceTaskProcessInfo
															.getCode();
													Bundle b=new Bundle();
													b.putString("bund_taskid",wlFlightTaskInfo
															.getId());
													b.putString("bund_processid",wlFlightKeyServiceTaskProcessInfo
															.getId());
													b.putStringArray("bund_dataidarray",servicedatasidArray);
													b.putStringArray("bund_datavaluearray",servicedatasvalueArray);
													
													showDialog(16,b);
												}
											});
									builder.setNegativeButton(
											R.string.cancel,
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													// 取消按钮无动作
												}
											});
									
									dialog = builder.create();
									dialog.setOnKeyListener(keylistener_disabled_allbutbackhome);
									dialog.setCanceledOnTouchOutside(false);
									dialog.getWindow()
											.setFlags(
													Integer.MIN_VALUE,
													Integer.MIN_VALUE);
									dialog.show();
								}
							}
						}
					});
			// Groups with children are expanded each time they are drawn and groups without
			// children are collapsed; the arrow image follows the same choice.
			if(getChildrenCount(groupPosition)==0){
				taskActList.collapseGroup(groupPosition);
				keyTaskProcessholder.arrowImage_list.setBackgroundResource(R.drawable.detailzone);
			}else{
				taskActList.expandGroup(groupPosition);
				keyTaskProcessholder.arrowImage_list.setBackgroundResource(R.drawable.detaildown);
			}
			convertView.setClickable(false);
			return convertView;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Children are not selectable; input happens through the views inside each child row.
			return false;
		}
		
	}
	
	/**
	 * dataWatcher keeps a reference to the watcher attached to the input, so it can be removed
	 * when the row is reused.
	 */
	public final class FliTaskProcessServiceDataChildViewHolder {
		public TextWatcher dataWatcher;
		public Button proSerDataCommit_but_list;
		public EditText proSerDataInput_list;
		public TextView proSerDataNameText_list;
		public TextView proSerDataShowText_list;
	}
	public final class FliTaskServiceDataViewHolder {
		public Button proSerDataCommit_but_list;
		public EditText proSerDataInput_list;
		public ScrollTextView proSerDataNameText_list;		
		public TextView proSerDataShowText_list;
	}
}
