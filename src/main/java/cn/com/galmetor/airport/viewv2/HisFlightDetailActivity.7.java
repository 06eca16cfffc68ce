package cn.com.galmetor.airport.viewv2;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlFlightKeyServiceDataInfo;
import cn.com.galmetor.airport.info.WlFlightKeyServiceInfo;
import cn.com.galmetor.airport.infomanage.FlightTaskDetailManager;
import cn.com.galmetor.airport.infomanage.UserKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Shows a historic flight's key services in an expandable list. Each group's children are its work
 * tasks followed by its service data entries.
 */
public class HisFlightDetailActivity extends SherlockActivity  {

	/**
	 * Groups of the expandable list, indexed by groupPosition.
	 */
	private ArrayList<WlFlightKeyServiceInfo> listItem_flightKeyServiceList;
	
	// 是否可以查询航班重点保障服务List
	private boolean serviceQueryFlag = true;
	
	// 用于存放重点保障中服务数据的下拉选择值的ArrayList
	private ArrayList<String> serviceDataSelectArrayList = null;
	
	// 用于存放服务数据输入框控件的临时变量
	private EditText serviceDataInputTemp;
	
	// 应用航班时，保存的id
	private String flightIdSaveForApplyTask = "";
	
	// 服务数据反馈时使用的变量
	private String servicedatasid;
	private String servicedatasvalue;
	private String keyServiceId;

	/**
	 * Holds the child row's views, stored as the row's tag so recycled rows skip findViewById.
	 */
	public final class FliKeyServiceTaskChildViewHolder {
		public TextView dispatchTimeText_list;
		public TextView lastProcessNameText_list;
		public Button proSerDataCommit_but_list;
		public EditText proSerDataInput_list;
		public ScrollTextView proSerDataNameText_list;
		public TextView proSerDataShowText_list;
		public RelativeLayout progressLayout_list;
		public RelativeLayout serviceDataLayout_list;
		public TextView taskNameText_list;
	}

	/**
	 * Binds work task rows and service data rows under each key service group.
	 */
	class FliKeyServiceAdapter extends BaseExpandableListAdapter {

		private LayoutInflater mInflater;

		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			// A recycled view already carries its holder as tag. A new view is inflated and tagged
			// once.
			FliKeyServiceTaskChildViewHolder keyServiceTaskHolder;
			if (convertView == null) {
				keyServiceTaskHolder = new FliKeyServiceTaskChildViewHolder();
				convertView = mInflater.inflate(
						R.layout.flightkeyservicetaskchild_list, null);
				keyServiceTaskHolder.progressLayout_list = (RelativeLayout) convertView
						.findViewById(R.id.progressLayout);
				keyServiceTaskHolder.taskNameText_list = (TextView) convertView
						.findViewById(R.id.taskNameText);
				keyServiceTaskHolder.lastProcessNameText_list = (TextView) convertView
						.findViewById(R.id.lastProcessNameText);
				keyServiceTaskHolder.dispatchTimeText_list = (TextView) convertView
						.findViewById(R.id.dispatchTimeText);
				keyServiceTaskHolder.serviceDataLayout_list = (RelativeLayout) convertView
						.findViewById(R.id.serviceDataLayout);
				keyServiceTaskHolder.proSerDataNameText_list = (ScrollTextView) convertView
						.findViewById(R.id.proSerDataNameText);
				keyServiceTaskHolder.proSerDataShowText_list = (TextView) convertView
						.findViewById(R.id.proSerDataShowText);
				keyServiceTaskHolder.proSerDataInput_list = (EditText) convertView
						.findViewById(R.id.proSerDataInput);
				keyServiceTaskHolder.proSerDataCommit_but_list = (Button) convertView
						.findViewById(R.id.proSerDataCommit_but);
				convertView.setTag(keyServiceTaskHolder);
			} else {
				keyServiceTaskHolder = (FliKeyServiceTaskChildViewHolder) convertView
						.getTag();
			}
			// Children of a group are its work tasks first, then its service data. With 2 tasks
			// and 3 service data, children 0 and 1 are tasks and children 2 to 4 map to service
			// data 0 to 2. A null task list counts as 0, so every child is service data.
			int taskSize;
			if (listItem_flightKeyServiceList.get(groupPosition).getWorktasks() == null) {
				taskSize = 0;
			} else {
				taskSize = listItem_flightKeyServiceList.get(groupPosition)
						.getWorktasks().size();
			}

			// Both layouts have their visibility set in each branch, because a recycled view may
			// come from the other kind of row.
			if (childPosition < taskSize) {
				keyServiceTaskHolder.progressLayout_list
						.setVisibility(View.VISIBLE);
				keyServiceTaskHolder.serviceDataLayout_list
						.setVisibility(View.GONE);
				keyServiceTaskHolder.taskNameText_list.setText("任务"
						+ (childPosition + 1));
				String processName;
				// The progress name wins if it is non-empty. Otherwise the distribute state picks
				// ACCEPT or RESUSE. Anything else shows 未处理 in red, and all other cases use grey.
				if (listItem_flightKeyServiceList.get(groupPosition)
						.getWorktasks().get(childPosition).getTaskprogressname() != null
						&& !listItem_flightKeyServiceList.get(groupPosition)
								.getWorktasks().get(childPosition)
								.getTaskprogressname().equals("")) {
					processName = listItem_flightKeyServiceList.get(
							groupPosition).getWorktasks().get(childPosition)
							.getTaskprogressname();
					keyServiceTaskHolder.lastProcessNameText_list
							.setTextColor(Color.parseColor("#CAC2C2"));
				} else if ("ACCEPT".equals(listItem_flightKeyServiceList.get(
						groupPosition).getWorktasks().get(childPosition)
						.getDistributestate())) {
					processName = "接受";
					keyServiceTaskHolder.lastProcessNameText_list
							.setTextColor(Color.parseColor("#CAC2C2"));
				} else if ("RESUSE".equals(listItem_flightKeyServiceList.get(
						groupPosition).getWorktasks().get(childPosition)
						.getDistributestate())) {
					processName = "拒绝";
					keyServiceTaskHolder.lastProcessNameText_list
							.setTextColor(Color.parseColor("#CAC2C2"));
				} else {
					processName = "未处理";
					keyServiceTaskHolder.lastProcessNameText_list
							.setTextColor(Color.parseColor("#FF0000"));
				}
				keyServiceTaskHolder.lastProcessNameText_list
						.setText(processName);
				// substring(11, 16) needs at least 16 chars. On yyyy-MM-dd HH:mm:ss it yields
				// HH:mm.
				if (listItem_flightKeyServiceList.get(groupPosition)
						.getWorktasks().get(childPosition).getDispatchtime() != null
						&& !listItem_flightKeyServiceList.get(groupPosition)
								.getWorktasks().get(childPosition)
								.getDispatchtime().equals("")) {
					keyServiceTaskHolder.dispatchTimeText_list
							.setText(listItem_flightKeyServiceList.get(
									groupPosition).getWorktasks().get(
									childPosition).getDispatchtime()
									.substring(11, 16));
				} else {
					keyServiceTaskHolder.dispatchTimeText_list.setText("");
				}
				convertView.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						// 清空已有的任务信息
						FlightTaskDetailManager.getInstance()
								.clearFlightTaskDetailInfo();
						// 保存航班id
						FlightTaskDetailManager.getInstance().setFlightId(
								getFlightIdByKeyServiceId(listItem_flightKeyServiceList
										.get(groupPosition).getId()));

						// 保存保障服务id
						FlightTaskDetailManager.getInstance().setKeyServiceId(
								listItem_flightKeyServiceList.get(groupPosition)
										.getId());

						// 获取任务id
						String taskId = listItem_flightKeyServiceList.get(
								groupPosition).getWorktasks().get(childPosition)
								.getId();
						// 初始化与服务器交互类
						HTTPSendTask sendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightTaskDetailQuery(taskId), 1,
								HisFlightDetailActivity.this);
						sendTask.execute();
					}
				});
			} else {
				keyServiceTaskHolder.progressLayout_list.setVisibility(View.GONE);
				keyServiceTaskHolder.serviceDataLayout_list
						.setVisibility(View.VISIBLE);

				// 在此判断服务数据值的类型，并在服务数据输入框做特殊处理
				WlFlightKeyServiceDataInfo wlFlightKeyServiceDataInfo = listItem_flightKeyServiceList
						.get(groupPosition).getServicedatas()
						.get(childPosition - taskSize);
				final String editType = wlFlightKeyServiceDataInfo.getType();

				if (editType != null && editType.equals("Integer")) {
					keyServiceTaskHolder.proSerDataInput_list
							.setInputType(InputType.TYPE_CLASS_NUMBER);
					keyServiceTaskHolder.proSerDataInput_list.setHint("数字");
				} else if (editType != null && editType.equals("Float")) {
					keyServiceTaskHolder.proSerDataInput_list
							.setInputType(InputType.TYPE_CLASS_NUMBER
									| InputType.TYPE_NUMBER_FLAG_DECIMAL);
					keyServiceTaskHolder.proSerDataInput_list.setHint("小数点数字");
				} else if (editType != null && editType.equals("Date")) {
					keyServiceTaskHolder.proSerDataInput_list
							.setInputType(InputType.TYPE_NULL);
					keyServiceTaskHolder.proSerDataInput_list.setHint("日期");
				} else if (editType != null && editType.equals("DateTime")) {
					keyServiceTaskHolder.proSerDataInput_list
							.setInputType(InputType.TYPE_NULL);
					keyServiceTaskHolder.proSerDataInput_list.setHint("时间");
				} else if (editType != null && editType.equals("String")) {
					keyServiceTaskHolder.proSerDataInput_list.setHint("文本");
					keyServiceTaskHolder.proSerDataInput_list
							.setInputType(InputType.TYPE_CLASS_TEXT);
				} else if (editType != null && editType.equals("Boolean")) {
					keyServiceTaskHolder.proSerDataInput_list
							.setInputType(InputType.TYPE_NULL);
					keyServiceTaskHolder.proSerDataInput_list.setHint("文本");
					keyServiceTaskHolder.proSerDataInput_list.setHint("是/否");
				}

				keyServiceTaskHolder.proSerDataNameText_list
						.setText(listItem_flightKeyServiceList.get(groupPosition)
								.getServicedatas().get(childPosition - taskSize)
								.getName());

				keyServiceTaskHolder.proSerDataInput_list
						.setOnFocusChangeListener(new View.OnFocusChangeListener() {
							@Override
							public void onFocusChange(View v, boolean hasFocus) {
								// The query flag stays false while any service data input has
								// focus, and true again once it loses focus.
								if (hasFocus) {
									serviceQueryFlag = false;
								} else {
									serviceQueryFlag = true;
								}
							}
						});

				final String selectValue = wlFlightKeyServiceDataInfo
						.getSelectvalue();

				// For Date, DateTime, Boolean, or any type that has select values, the keyboard is
				// turned off and the value comes only from a dialog. This overrides the input type
				// set above, even for Integer or String. If editType is null, no dialog is
				// attached, even when select values exist.
				if (editType != null
						&& (editType.equals("Date") || editType
								.equals("DateTime")
								|| editType.equals("Boolean") || selectValue != null)) {
					keyServiceTaskHolder.proSerDataInput_list
							.setInputType(InputType.TYPE_NULL);
					// The focus listener is already set, so this focus request also sets
					// serviceQueryFlag to false.
					keyServiceTaskHolder.proSerDataInput_list.requestFocus();

					// This is a final copy so the listeners can capture this row's views. Recycled
					// views get their listeners replaced on every bind.
					final FliKeyServiceTaskChildViewHolder holder = keyServiceTaskHolder;
					keyServiceTaskHolder.proSerDataInput_list
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									// Select values win over the type's own picker. The
									// comma-separated list becomes the options.
									if (selectValue != null) {

										String[] selectValueArray = selectValue
												.split(",");
										serviceDataSelectArrayList = new ArrayList<String>();
										for (String selectElem : selectValueArray) {
											serviceDataSelectArrayList
													.add(selectElem);
										}
										// The options and the target field are kept in activity
										// fields before showDialog(25), because showDialog passes
										// only an id.
										serviceDataInputTemp = holder.proSerDataInput_list;
										showDialog(25);
									} else {

										if (editType != null
												&& editType.equals("Date")) {
											DatePickerDialog dateDialog = new DatePickerDialog(
													HisFlightDetailActivity.this,
													new DatePickerDialog.OnDateSetListener() {
														@Override
														public void onDateSet(
																DatePicker view,
																int year,
																int monthOfYear,
																int dayOfMonth) {
															// 时间格式--年-月-日，月份从0开始
															String inputDateStr = String
																	.format("%04d-%02d-%02d",
																			year,
																			monthOfYear + 1,
																			dayOfMonth);
															holder.proSerDataInput_list
																	.setText(inputDateStr);
														}
													}, Calendar.getInstance()
															.get(Calendar.YEAR),
													Calendar.getInstance().get(
															Calendar.MONTH),
													Calendar.getInstance().get(
															Calendar.DATE));

											dateDialog
													.setOnKeyListener(new DialogInterface.OnKeyListener() {

														@Override
														public boolean onKey(
																DialogInterface dialog,
																int keyCode,
																KeyEvent event) {
															// HOME, CALL, STAR, SYM and MENU fall through to
															// true and are consumed while the dialog is open.
															// Other keys pass on.
															boolean isKeyUsed = false;
															switch (keyCode) {
															case KeyEvent.KEYCODE_HOME:
															case KeyEvent.KEYCODE_CALL:
															case KeyEvent.KEYCODE_STAR:
															case KeyEvent.KEYCODE_SYM:
															case KeyEvent.KEYCODE_MENU:
																isKeyUsed = true;
															default:
																break;
															}
															return isKeyUsed;
														}
													});
											dateDialog
													.setCanceledOnTouchOutside(false);
											dateDialog.getWindow().setFlags(
													Integer.MIN_VALUE,
													Integer.MIN_VALUE);
											// 显示日期选择控件
											dateDialog.show();
										} else if (editType != null
												&& editType.equals("DateTime")) {
											TimePickerDialog timeDialog = new TimePickerDialog(
													HisFlightDetailActivity.this,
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
													},
													Calendar.getInstance().get(
															Calendar.HOUR_OF_DAY),
													Calendar.getInstance().get(
															Calendar.MINUTE),
													false);
											timeDialog
													.setOnKeyListener(new DialogInterface.OnKeyListener() {

														@Override
														public boolean onKey(
																DialogInterface dialog,
																int keyCode,
																KeyEvent event) {
															boolean isKeyUsed = false;
															switch (keyCode) {
															case KeyEvent.KEYCODE_HOME:
															case KeyEvent.KEYCODE_CALL:
															case KeyEvent.KEYCODE_STAR:
															case KeyEvent.KEYCODE_SYM:
															case KeyEvent.KEYCODE_MENU:
																isKeyUsed = true;
															default:
																break;
															}
															return isKeyUsed;
														}
													});
											timeDialog
													.setCanceledOnTouchOutside(false);
											timeDialog.getWindow()
													.setFlags(
															Integer.MIN_VALUE,
															Integer.MIN_VALUE);
											// 显示时间选择控件
											timeDialog.show();
										} else if (editType != null
												&& editType.equals("Boolean")) {
											AlertDialog alertDialog = new AlertDialog.Builder(
													HisFlightDetailActivity.this)
													.setTitle("选择")
													.setMessage(
															holder.proSerDataNameText_list
																	.getText())
													.setPositiveButton(
															"是",
															new DialogInterface.OnClickListener() {
																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	holder.proSerDataInput_list
																			.setText("是");
																}
															})
													.setNegativeButton(
															"否",
															new DialogInterface.OnClickListener() {
																@Override
																public void onClick(
																		DialogInterface dialog,
																		int which) {
																	holder.proSerDataInput_list
																			.setText("否");
																}
															}).show();

											// The builder's show() returns the dialog, so the key
											// listener and window flags are applied after it is
											// already visible.
											alertDialog
													.setOnKeyListener(new DialogInterface.OnKeyListener() {

														@Override
														public boolean onKey(
																DialogInterface dialog,
																int keyCode,
																KeyEvent event) {
															boolean isKeyUsed = false;
															switch (keyCode) {
															case KeyEvent.KEYCODE_HOME:
															case KeyEvent.KEYCODE_CALL:
															case KeyEvent.KEYCODE_STAR:
															case KeyEvent.KEYCODE_SYM:
															case KeyEvent.KEYCODE_MENU:
																isKeyUsed = true;
															default:
																break;
															}
															return isKeyUsed;
														}
													});
											alertDialog
													.setCanceledOnTouchOutside(false);
											alertDialog
													.getWindow()
													.setFlags(
															Integer.MIN_VALUE,
															Integer.MIN_VALUE);
										}
									}	
								}
							});
				}
				
				String sdValue = listItem_flightKeyServiceList
						.get(groupPosition).getServicedatas()
						.get(childPosition - taskSize).getValue();
				String wlFlightKeyServiceChildInfoID = listItem_flightKeyServiceList
						.get(groupPosition).getId();
				// A row is editable only if this user's key services hold the id and its dispatch
				// mode is A, M, RW, RC or R. The human resource type must also be S, or be G with
				// the ISHEADMAN setting equal to "Y". Dispatch mode is null-checked before the
				// equals calls.
				if (UserReferenceListManager.getInstance()
						.isUserKeyServiceContainsId(
								wlFlightKeyServiceChildInfoID)
						&& UserKeyServiceListManager.getInstance()
								.GetKeyService(wlFlightKeyServiceChildInfoID)
								.getDispatchmode() != null
						&& (UserKeyServiceListManager.getInstance()
								.GetKeyService(wlFlightKeyServiceChildInfoID)
								.getDispatchmode().equals("A")
								|| UserKeyServiceListManager.getInstance()
										.GetKeyService(
												wlFlightKeyServiceChildInfoID)
										.getDispatchmode().equals("M")
								|| UserKeyServiceListManager.getInstance()
										.GetKeyService(
												wlFlightKeyServiceChildInfoID)
										.getDispatchmode().equals("RW")
								|| UserKeyServiceListManager.getInstance()
										.GetKeyService(
												wlFlightKeyServiceChildInfoID)
										.getDispatchmode().equals("RC") || UserKeyServiceListManager
									.getInstance()
									.GetKeyService(
											wlFlightKeyServiceChildInfoID)
									.getDispatchmode().equals("R"))
						&& ("S"
								.equals(UserKeyServiceListManager
										.getInstance()
										.GetKeyService(
												wlFlightKeyServiceChildInfoID)
										.getHumanrestype())
								|| (("G".equals(UserKeyServiceListManager
										.getInstance()
										.GetKeyService(
												wlFlightKeyServiceChildInfoID)
										.getHumanrestype()) && ("Y"
										.equals(DynamicConfig.getInstance()
												.GetDynamicArg("ISHEADMAN"))))))) {
					// Even for an editable row, a stored value is shown read-only. Input and
					// commit appear only while the value is null or empty.
					if (sdValue != null && !"".equals(sdValue)) {
						keyServiceTaskHolder.proSerDataShowText_list
								.setVisibility(View.VISIBLE);
						keyServiceTaskHolder.proSerDataInput_list
								.setVisibility(View.GONE);
						keyServiceTaskHolder.proSerDataCommit_but_list
								.setVisibility(View.GONE);

						// Display trims stored values. A Date shows chars 5 to 9 (MM-dd of
						// yyyy-MM-dd...), and a DateTime shows chars 11 to 15 (HH:mm). A Boolean
						// shows Y or N as 是 or 否, and other values are shown raw.
						if (editType != null && editType.equals("Date")) {
							sdValue = sdValue.substring(5, 10);
						} else if (editType != null
								&& editType.equals("DateTime")) {
							sdValue = sdValue.substring(11, 16);
						} else if (editType != null
								&& editType.equals("Boolean")) {
							if ("Y".equals(sdValue)) {
								sdValue = "是";
							} else if ("N".equals(sdValue)) {
								sdValue = "否";
							}
						}

						keyServiceTaskHolder.proSerDataShowText_list
								.setText(sdValue);
					} else {
						keyServiceTaskHolder.proSerDataShowText_list.setText("");
						keyServiceTaskHolder.proSerDataShowText_list
								.setVisibility(View.GONE);
						keyServiceTaskHolder.proSerDataInput_list
								.setVisibility(View.VISIBLE);
						keyServiceTaskHolder.proSerDataCommit_but_list
								.setVisibility(View.VISIBLE);
					}
				} else {
					keyServiceTaskHolder.proSerDataShowText_list
							.setVisibility(View.VISIBLE);
					keyServiceTaskHolder.proSerDataInput_list
							.setVisibility(View.GONE);
					keyServiceTaskHolder.proSerDataCommit_but_list
							.setVisibility(View.GONE);

					// Null or empty skips the substring calls, which would throw on short strings.
					if (sdValue == null || "".equals(sdValue)) {
						// 无值时不做格式转换
					} else if (editType != null && editType.equals("Date")) {
						sdValue = sdValue.substring(5, 10);
					} else if (editType != null && editType.equals("DateTime")) {
						sdValue = sdValue.substring(11, 16);
					} else if (editType != null && editType.equals("Boolean")) {
						if ("Y".equals(sdValue)) {
							sdValue = "是";
						} else if ("N".equals(sdValue)) {
							sdValue = "否";
						}
					}

					keyServiceTaskHolder.proSerDataShowText_list.setText(sdValue);
				}

				final FliKeyServiceTaskChildViewHolder holder = keyServiceTaskHolder;
				// This is a final copy for the commit listener. The service data index is
				// childPosition minus this count.
				final int taskCount = taskSize;
				keyServiceTaskHolder.proSerDataCommit_but_list
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Empty input sends nothing and only shows a toast.
								if (holder.proSerDataInput_list.getText()
										.length() > 0) {
									servicedatasid = listItem_flightKeyServiceList
											.get(groupPosition)
											.getServicedatas()
											.get(childPosition - taskCount)
											.getId();
									servicedatasvalue = holder.proSerDataInput_list
											.getText().toString();
									if (editType != null
											&& editType.equals("Date")) {
										// The picker gives yyyy-MM-dd, and the current-time string
										// from index 10 on is appended. If that string has the
										// form yyyy-MM-dd HH:mm:ss, the result is the picked date
										// followed by " HH:mm:ss" from now.
										servicedatasvalue += OperToolHelper
												.getInstance()
												.getCurrentTimeToMinSecondByZone()
												.substring(10);
									} else if (editType != null
											&& editType.equals("DateTime")) {
										// The picked HH:mm is placed between the current string's
										// first 11 chars and its tail from index 16. With a
										// current string of the form yyyy-MM-dd HH:mm:ss, picking
										// 08:30 gives today's date, 08:30 and the current seconds.
										servicedatasvalue = OperToolHelper
												.getInstance()
												.getCurrentTimeToMinSecondByZone()
												.substring(0, 11)
												+ servicedatasvalue
												+ OperToolHelper
														.getInstance()
														.getCurrentTimeToMinSecondByZone()
														.substring(16);
									} else if (editType != null
											&& editType.equals("Boolean")) {
										// This is the reverse of the display mapping, 是 to Y and 否
										// to N. Any other text is sent unchanged.
										if ("是".equals(servicedatasvalue)) {
											servicedatasvalue = "Y";
										} else if ("否"
												.equals(servicedatasvalue)) {
											servicedatasvalue = "N";
										}
									}

									String[] servicedatasidArray = {servicedatasid};
									String[] servicedatasvalueArray = {servicedatasvalue};
									// Kept with servicedatasid and servicedatasvalue as the last
									// commit's data in activity fields.
									keyServiceId = listItem_flightKeyServiceList
											.get(groupPosition).getId();
									// flightIdSaveForApplyTask is read just below, so this call
									// must stay before the request is built.
									applayTaskFlightSelect();

									HTTPSendTask sendTask = new HTTPSendTask(
											MsgSendContent
													.getInstance()
													.sendFlightServiceDataAct(
															flightIdSaveForApplyTask,
															listItem_flightKeyServiceList
																	.get(groupPosition)
																	.getId(),
															servicedatasidArray,
															servicedatasvalueArray),
											1, HisFlightDetailActivity.this);
									sendTask.execute();
								} else {
									Toast.makeText(getApplicationContext(),
											"请填写内容！", Toast.LENGTH_SHORT)
											.show();
								}
							}
						});
			}
			return convertView;
		}
	}

}
