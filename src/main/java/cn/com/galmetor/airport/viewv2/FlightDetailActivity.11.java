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
import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskInfo;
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
 * Screen for one flight's key services. Each list group is a key service, and its children are its
 * work tasks followed by its service data entries.
 */
public class FlightDetailActivity extends SherlockActivity {
	
	/**
	 * Group data. Each group's child count is worktasks plus servicedatas, and getChildView
	 * depends on tasks coming first.
	 */
	private ArrayList<WlFlightKeyServiceInfo> listItem_flightKeyServiceList;
	
	/**
	 * Sent as the flight id with every service data submit, so it must be set before any commit
	 * button is pressed.
	 */
	private String flightIdSaveForApplyTask;//创建任务标识
	
	/**
	 * Holds the input of the row whose option list was opened. It is set just before
	 * showDialog(25) so that dialog has a target.
	 */
	private EditText serviceDataInputTemp;
	
	/**
	 * Holds the key service of the most recent service data submit.
	 */
	private String keyServiceId;
	
	private String servicedatasid;
	
	private String servicedatasvalue;
	
	/**
	 * False while a service data input has focus, and true once it loses focus.
	 */
	private boolean serviceQueryFlag;
	
	/**
	 * Options for dialog 25, rebuilt on every click from the comma-separated selectvalue.
	 */
	private ArrayList<String> serviceDataSelectArrayList;
	
	/**
	 * Caches the views of one child row. The row has a task mode and a service data mode, and only
	 * one of them is visible at a time.
	 */
	public final class FliKeyServiceTaskChildViewHolder {
		
		public RelativeLayout progressLayout_list;
		public TextView taskNameText_list;
		public TextView lastProcessNameText_list;
		public TextView dispatchTimeText_list;
		
		public RelativeLayout serviceDataLayout_list;
        public ScrollTextView proSerDataNameText_list;
        public TextView proSerDataShowText_list;
        public EditText proSerDataInput_list;
        public Button proSerDataCommit_but_list;

	}
	
	class FliKeyServiceAdapter extends BaseExpandableListAdapter {
		private LayoutInflater mInflater;

		/**
		 * A child index below the task count is a task row. Otherwise it is
		 * servicedatas[childPosition - taskSize]. With 2 tasks and 3 data entries, children 0-1
		 * are tasks and children 2-4 are data entries 0-2. Views are recycled, so each branch must
		 * reset visibility, text, colour and listeners.
		 */
		@Override
		public View getChildView(final int groupPosition, final int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			
			FliKeyServiceTaskChildViewHolder keyServiceTaskHolder;
			
			// Inflate only when there is no recycled view. The holder rides on the view's tag.
			if(convertView == null)
			{
				keyServiceTaskHolder = new FliKeyServiceTaskChildViewHolder();
				
				convertView = mInflater.inflate(R.layout.flightkeyservicetaskchild_list, null);
				
				keyServiceTaskHolder.progressLayout_list = (RelativeLayout)convertView.findViewById(R.id.progressLayout);
				keyServiceTaskHolder.taskNameText_list = (TextView)convertView.findViewById(R.id.taskNameText);
				keyServiceTaskHolder.lastProcessNameText_list = (TextView)convertView.findViewById(R.id.lastProcessNameText);
				keyServiceTaskHolder.dispatchTimeText_list = (TextView)convertView.findViewById(R.id.dispatchTimeText);
				
				keyServiceTaskHolder.serviceDataLayout_list = (RelativeLayout)convertView.findViewById(R.id.serviceDataLayout);
				keyServiceTaskHolder.proSerDataNameText_list = (ScrollTextView)convertView.findViewById(R.id.proSerDataNameText);
				keyServiceTaskHolder.proSerDataShowText_list = (TextView)convertView.findViewById(R.id.proSerDataShowText);
				keyServiceTaskHolder.proSerDataInput_list = (EditText)convertView.findViewById(R.id.proSerDataInput);
				keyServiceTaskHolder.proSerDataCommit_but_list = (Button)convertView.findViewById(R.id.proSerDataCommit_but);
				
				convertView.setTag(keyServiceTaskHolder);
			}else
			{
				keyServiceTaskHolder = (FliKeyServiceTaskChildViewHolder)convertView.getTag();
			}
			
			// Null worktasks counts as zero tasks, so every child index maps to servicedatas.
			int taskSize = listItem_flightKeyServiceList.get(groupPosition).getWorktasks()==null?0:
				listItem_flightKeyServiceList.get(groupPosition).getWorktasks().size();
			
			if(childPosition < taskSize)
			{
				keyServiceTaskHolder.progressLayout_list.setVisibility(View.VISIBLE);
				keyServiceTaskHolder.serviceDataLayout_list.setVisibility(View.GONE);
				
				// Task labels are numbered from 1.
				keyServiceTaskHolder.taskNameText_list.setText("任务"+(childPosition+1));
				
				String processName;
				
				// Precedence: a non-empty progress name first, then distribution state ACCEPT or
				// RESUSE, otherwise "未处理" in red. The colour is set in every branch because the
				// view may be recycled.
				if(listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getTaskprogressname()!=null&&
						!listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getTaskprogressname().equals(""))
				{
					processName = listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getTaskprogressname();
					
					keyServiceTaskHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#CAC2C2"));
				}else if("ACCEPT".equals(listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getDistributestate()))
				{
					processName = "接受";
					keyServiceTaskHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#CAC2C2"));
				}else if("RESUSE".equals(listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getDistributestate()))
				{
					processName = "拒绝";
					keyServiceTaskHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#CAC2C2"));
				}else
				{
					processName = "未处理";
					keyServiceTaskHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#FF0000"));
				}
				
				keyServiceTaskHolder.lastProcessNameText_list.setText(processName);
				
				if(listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getDispatchtime()!=null&&
						!listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getDispatchtime().equals(""))
				{
					// Takes chars 11-15. For a "yyyy-MM-dd HH:mm:ss" value this yields "HH:mm". A
					// non-empty value shorter than 16 chars throws
					// StringIndexOutOfBoundsException.
					keyServiceTaskHolder.dispatchTimeText_list.setText(listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getDispatchtime().substring(11,16));
				}else
				{
					keyServiceTaskHolder.dispatchTimeText_list.setText("");
				}
				
				convertView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Clear first so no earlier task's detail remains. Then set the flight and
						// key service ids before the query is sent.
						FlightTaskDetailManager.getInstance().clearFlightTaskDetailInfo();
						
						FlightTaskDetailManager.getInstance().setFlightId(getFlightIdByKeyServiceId(listItem_flightKeyServiceList.get(groupPosition).getId()));
						
						FlightTaskDetailManager.getInstance().setKeyServiceId(listItem_flightKeyServiceList.get(groupPosition).getId());
						
						String taskId = listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition).getId();
						
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskDetailQuery(taskId), 1, FlightDetailActivity.this);
						
						sendTask.execute();
					}
				});
			}else
			{
				keyServiceTaskHolder.progressLayout_list.setVisibility(View.GONE);
				keyServiceTaskHolder.serviceDataLayout_list.setVisibility(View.VISIBLE);
				
				// Offset past the tasks to index into servicedatas.
				WlFlightKeyServiceDataInfo wlFlightKeyServiceDataInfo = listItem_flightKeyServiceList.get(groupPosition).getServicedatas().get(childPosition - taskSize);
				String editType = wlFlightKeyServiceDataInfo.getType();
				if(editType!=null&&editType.equals("Integer"))
				{
					keyServiceTaskHolder.proSerDataInput_list.setInputType(InputType.TYPE_CLASS_NUMBER);
					
					keyServiceTaskHolder.proSerDataInput_list.setHint("数字");
				}else if(editType!=null&&editType.equals("Float"))
				{
					keyServiceTaskHolder.proSerDataInput_list.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
					
					keyServiceTaskHolder.proSerDataInput_list.setHint("小数点数字");
				}else if(editType!=null&&editType.equals("Date"))
				{
					// TYPE_NULL keeps the soft keyboard closed. These values come from pickers or
					// dialogs instead.
					keyServiceTaskHolder.proSerDataInput_list.setInputType(InputType.TYPE_NULL);
					
					keyServiceTaskHolder.proSerDataInput_list.setHint("日期");
				}else if(editType!=null&&editType.equals("DateTime"))
				{
					keyServiceTaskHolder.proSerDataInput_list.setInputType(InputType.TYPE_NULL);
					
					keyServiceTaskHolder.proSerDataInput_list.setHint("时间");
				}else if(editType!=null&&editType.equals("String"))
				{
					keyServiceTaskHolder.proSerDataInput_list.setHint("文本");
					keyServiceTaskHolder.proSerDataInput_list.setInputType(InputType.TYPE_CLASS_TEXT);
				}else if(editType!=null&&editType.equals("Boolean"))
				{
					keyServiceTaskHolder.proSerDataInput_list.setInputType(InputType.TYPE_NULL);
					
					keyServiceTaskHolder.proSerDataInput_list.setHint("文本");
					
					keyServiceTaskHolder.proSerDataInput_list.setHint("是/否");
				}
				
				keyServiceTaskHolder.proSerDataNameText_list.setText(listItem_flightKeyServiceList.get(groupPosition).getServicedatas().get(childPosition - taskSize).getName());
				
				keyServiceTaskHolder.proSerDataInput_list.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						if(hasFocus)
						{
							serviceQueryFlag = false;
						}else
						{
							serviceQueryFlag = true;
						}
					}
				});
				
				final String selectValue = wlFlightKeyServiceDataInfo.getSelectvalue();
				
				// Picker handling applies only when editType is non-null. Within it, a non-null
				// selectvalue wins over the type-specific picker.
				if(editType!=null&&(editType.equals("Date")||editType.equals("DateTime")||editType.equals("Boolean")||selectValue!=null))
				{
					keyServiceTaskHolder.proSerDataInput_list.setInputType(InputType.TYPE_NULL);
					
					keyServiceTaskHolder.proSerDataInput_list.requestFocus();
					
					// A final copy so the click listener and dialog callbacks can reach this row's
					// views.
					final FliKeyServiceTaskChildViewHolder holder = keyServiceTaskHolder;
					
					keyServiceTaskHolder.proSerDataInput_list.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							if(selectValue!=null)
							{
								String[] selectArray = null;
								
								// "A,B,C" gives three options. Empty segments in the middle are
								// kept and trailing empty ones are dropped.
								selectArray = selectValue.split(",");
								
								serviceDataSelectArrayList = new ArrayList<String>();
								
								for(String selectElem : selectArray)
									serviceDataSelectArrayList.add(selectElem);
								
								serviceDataInputTemp = holder.proSerDataInput_list;
								
								showDialog(25);
								
							}else if(editType!=null&&editType.equals("Date"))
							{
								DatePickerDialog dateDialog = new DatePickerDialog(FlightDetailActivity.this,
										new DatePickerDialog.OnDateSetListener() {
											
											@Override
											public void onDateSet(DatePicker view, int year,
													int monthOfYear, int dayOfMonth) {
												// The picker's month is zero-based. Month 0, day 5
												// becomes "yyyy-01-05".
												String inputDateStr = String.format("%04d-%02d-%02d", year,monthOfYear+1,dayOfMonth);
												holder.proSerDataInput_list.setText(inputDateStr);
											}
										}  , Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), 
										Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
								
								// Returning true consumes HOME, CALL, STAR, SYM and MENU while the
								// dialog is open. All other keys pass through.
								dateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
						
									@Override
									public boolean onKey(DialogInterface dialog, int keyCode,
											KeyEvent event) {
										switch (keyCode) {
										case KeyEvent.KEYCODE_HOME:
											return true;
										case KeyEvent.KEYCODE_CALL:
											return true;
										case KeyEvent.KEYCODE_STAR:
											return true;
										case KeyEvent.KEYCODE_SYM:
											return true;
										case KeyEvent.KEYCODE_MENU:
											return true;
										default:
											break;
										}	
										return false;
									}
								});
								// A touch outside does not dismiss the picker. Only its own
								// buttons or the back key close it.
								dateDialog.setCanceledOnTouchOutside(false);
								// window flag 0x80000000
								dateDialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
								dateDialog.show();
								
							}else if(editType!=null&&editType.equals("DateTime"))
							{
								TimePickerDialog timeDialog = new TimePickerDialog(FlightDetailActivity.this,
										new TimePickerDialog.OnTimeSetListener() {
											
											@Override
											public void onTimeSet(TimePicker view, int hourOfDay,
													int minute) {
												// Values arrive in 24-hour form, so the text is
												// "HH:mm" even though the dialog shows 12-hour mode.
												String inputDateStr = String.format("%02d:%02d", hourOfDay,minute);
												holder.proSerDataInput_list.setText(inputDateStr);
											}
										}, Calendar.getInstance().get(Calendar.HOUR_OF_DAY),
										Calendar.getInstance().get(Calendar.MINUTE), false);
								
								timeDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
									
									@Override
									public boolean onKey(DialogInterface dialog, int keyCode,
											KeyEvent event) {
										switch (keyCode) {
										case KeyEvent.KEYCODE_HOME:
											return true;
										case KeyEvent.KEYCODE_CALL:
											return true;
										case KeyEvent.KEYCODE_STAR:
											return true;
										case KeyEvent.KEYCODE_SYM:
											return true;
										case KeyEvent.KEYCODE_MENU:
											return true;
										default:
											break;
										}	
										return false;
									}
								});
								timeDialog.setCanceledOnTouchOutside(false);
								timeDialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
								timeDialog.show();
								
							}else if(editType!=null&&editType.equals("Boolean"))
							{
								// The user picks "是" or "否". The submit handler converts these to
								// Y or N.
								AlertDialog alertDialog = new AlertDialog.Builder(FlightDetailActivity.this)
								.setTitle("选择").setMessage(holder.proSerDataNameText_list.getText()).setPositiveButton("是", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										holder.proSerDataInput_list.setText("是");
									}
								}).setNegativeButton("否", new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog, int which) {
										holder.proSerDataInput_list.setText("否");
									}
								}).show();
								
								// Builder.show() returns the shown dialog, so the listener and
								// flags are applied after it is already visible.
								alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
									
									@Override
									public boolean onKey(DialogInterface dialog, int keyCode,
											KeyEvent event) {
										switch (keyCode) {
										case KeyEvent.KEYCODE_HOME:
											return true;
										case KeyEvent.KEYCODE_CALL:
											return true;
										case KeyEvent.KEYCODE_STAR:
											return true;
										case KeyEvent.KEYCODE_SYM:
											return true;
										case KeyEvent.KEYCODE_MENU:
											return true;
										default:
											break;
										}	
										return false;
									}
								});
								alertDialog.setCanceledOnTouchOutside(false);
								alertDialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
							}
						}
					});
				}
				
				String sdValue = listItem_flightKeyServiceList.get(groupPosition).getServicedatas().get(childPosition - taskSize).getValue();
				
				String wlFlightKeyServiceChildInfoID = listItem_flightKeyServiceList.get(groupPosition).getId();
        		
        		//判断用户是否具备该待办值班人员，是且是关键服务，且可进行编辑服务数据
        		if(UserReferenceListManager.getInstance().isUserKeyServiceContainsId(wlFlightKeyServiceChildInfoID)&&
        				(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getDispatchmode()!=null&&
        						(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getDispatchmode().equals("A")||
        		        				UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getDispatchmode().equals("M")||
        						UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getDispatchmode().equals("RW")||
        						UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getDispatchmode().equals("RC")||
        						UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getDispatchmode().equals("R"))&&
						("S".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getHumanrestype())||
								(("G".equals(UserKeyServiceListManager.getInstance().GetKeyService(wlFlightKeyServiceChildInfoID).getHumanrestype()))&&
										"Y".equals(DynamicConfig.getInstance().GetDynamicArg("ISHEADMAN"))))))
				{
					// Even an editable entry shows an existing value read-only. The input and
					// commit button appear only while the value is empty.
					if(sdValue!=null&&!"".equals(sdValue))
					{
						keyServiceTaskHolder.proSerDataShowText_list.setVisibility(View.VISIBLE);
						keyServiceTaskHolder.proSerDataInput_list.setVisibility(View.GONE);
						keyServiceTaskHolder.proSerDataCommit_but_list.setVisibility(View.GONE);
						
						if(editType!=null&&editType.equals("Date"))
						{
							// Shows chars 5-9, "MM-dd" of a "yyyy-MM-dd ..." value. DateTime below
							// shows chars 11-15, "HH:mm".
							sdValue = sdValue.substring(5,10);
						}else if(editType!=null&&editType.equals("DateTime"))
						{
							sdValue = sdValue.substring(11,16);
						}else if(editType!=null&&editType.equals("Boolean"))
						{
							// Stored Y and N display as "是" and "否". Any other value is shown
							// unchanged.
							if("Y".equals(sdValue)){
								
								sdValue = "是";
							}else if("N".equals(sdValue)){
								
								sdValue = "否";
							}
						}
						
						keyServiceTaskHolder.proSerDataShowText_list.setText(sdValue);
					}else
					{
						keyServiceTaskHolder.proSerDataShowText_list.setText("");
						keyServiceTaskHolder.proSerDataShowText_list.setVisibility(View.GONE);
						keyServiceTaskHolder.proSerDataInput_list.setVisibility(View.VISIBLE);
						keyServiceTaskHolder.proSerDataCommit_but_list.setVisibility(View.VISIBLE);
					}
				}else
				{
					keyServiceTaskHolder.proSerDataShowText_list.setVisibility(View.VISIBLE);
					keyServiceTaskHolder.proSerDataInput_list.setVisibility(View.GONE);
					keyServiceTaskHolder.proSerDataCommit_but_list.setVisibility(View.GONE);
					
					// A null value skips the date trimming, which would otherwise throw.
					if(sdValue!=null&&editType!=null&&editType.equals("Date"))
					{
						sdValue = sdValue.substring(5,10);
					}else if(sdValue!=null&&editType!=null&&editType.equals("DateTime"))
					{
						sdValue = sdValue.substring(11,16);
					}else if(editType!=null&&editType.equals("Boolean"))
					{
						if("Y".equals(sdValue)){
							
							sdValue = "是";
						}else if("N".equals(sdValue)){
							
							sdValue = "否";
						}
					}
					
					keyServiceTaskHolder.proSerDataShowText_list.setText(sdValue);
				}
				
				final FliKeyServiceTaskChildViewHolder holder = keyServiceTaskHolder;
				
				// The task count is copied to a final so the listener can recompute the data
				// index.
				final int i = taskSize;
				
				keyServiceTaskHolder.proSerDataCommit_but_list.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Empty input shows a toast and sends nothing.
						if(holder.proSerDataInput_list.getText().length()>0){
							servicedatasid = listItem_flightKeyServiceList.get(groupPosition).getServicedatas().get(childPosition - i).getId();
							servicedatasvalue = holder.proSerDataInput_list.getText().toString();
							
							if(editType!=null&&editType.equals("Date"))
							{
								// The indices assume a "yyyy-MM-dd HH:mm:ss" current time.
								// substring(10) is " HH:mm:ss", which is appended to the picked
								// "yyyy-MM-dd".
								servicedatasvalue += OperToolHelper.getInstance().getCurrentTimeToMinSecondByZone().substring(10);
							}else if(editType!=null&&editType.equals("DateTime"))
							{
								// Builds "yyyy-MM-dd " from today, then the picked "HH:mm", then
								// ":ss" from the current time, giving a full timestamp.
								servicedatasvalue = OperToolHelper.getInstance().getCurrentTimeToMinSecondByZone().substring(0,11)+servicedatasvalue+
										OperToolHelper.getInstance().getCurrentTimeToMinSecondByZone().substring(16);
							}else if(editType!=null&&editType.equals("Boolean"))
							{
								// Reverses the display mapping. Any other text is sent as typed.
								if("是".equals(servicedatasvalue)){
									servicedatasvalue = "Y";
								}else if("否".equals(servicedatasvalue)){
									servicedatasvalue = "N";
								}
							}
							
							// Single-element arrays because the request takes parallel id and
							// value arrays.
							String[] servicedatasidArray = new String[] {servicedatasid};
							String[] servicedatasvalueArray = new String[] {servicedatasvalue};
							
							// Kept on the activity when the request is sent.
							keyServiceId = listItem_flightKeyServiceList.get(groupPosition).getId();
							
		        			HTTPSendTask sendTask = new HTTPSendTask(
		        					MsgSendContent.getInstance().sendFlightServiceDataAct(flightIdSaveForApplyTask, listItem_flightKeyServiceList.get(groupPosition).getId(), 
		        					servicedatasidArray, servicedatasvalueArray), 1, FlightDetailActivity.this);
		        			
		        			sendTask.execute();
						}else
						{
							Toast.makeText(getApplicationContext(), "请填写内容！", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			
			return convertView;
		}

		
	}
}
