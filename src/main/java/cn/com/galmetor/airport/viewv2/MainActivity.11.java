package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import cn.com.galmetor.airport.info.WlFlightTaskKeyListInfo;
import cn.com.galmetor.airport.info.WlFlightTaskListKeyTaskInfo;
import cn.com.galmetor.airport.infomanage.FlightTaskDetailManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;

public class MainActivity extends SlidingFragmentActivity {
	//关键保障任务列表
	private ArrayList<WlFlightTaskKeyListInfo> listItem_flightTaskKeyList;
	private String flightInOffIdStr;//航班进离港Id,包含进港航班Id与离港航班Id   如：1111#2222   注意：若航班为空，则也用#分割，左为#：上一截站，右为#下一截站。
	private String flightInOffNoStr;//航班进离港No，左为进港航班号，右为离港航班号，如AA####/BB####
	

	
	/**
	 *  关键保障List适配器控制
	 */
	class FliTaskListAdapter extends BaseExpandableListAdapter{
		private LayoutInflater mInflater;
		public FliTaskListAdapter(Context context) {
			this.mInflater=LayoutInflater.from(context);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			ArrayList<WlFlightTaskListKeyTaskInfo> workTask = listItem_flightTaskKeyList.get(groupPosition).getWorktasks();
			return workTask.get(childPosition);
		}

		/**
		 * Ids are just positions, so they are not stable across data changes.
		 */
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
				View convertView, ViewGroup parent) {
			FliTaskKeyChildViewHolder fliTaskKeyChildViewHolder = null;
			
			// Recycled rows keep their old text and colour, so every branch below sets both.
			if(convertView==null){
				fliTaskKeyChildViewHolder=new FliTaskKeyChildViewHolder();
				convertView=mInflater.inflate(R.layout.flighttaskkeychild_list, null);	
				fliTaskKeyChildViewHolder.taskNameText_list=(TextView) convertView.findViewById(R.id.taskNameText);
				fliTaskKeyChildViewHolder.lastProcessNameText_list=(TextView) convertView.findViewById(R.id.lastProcessNameText);
				fliTaskKeyChildViewHolder.dispatchTimeText_list=(TextView) convertView.findViewById(R.id.dispatchTimeText);
				convertView.setTag(fliTaskKeyChildViewHolder);
			}else{
				fliTaskKeyChildViewHolder = (FliTaskKeyChildViewHolder)convertView.getTag();
			}
			
			
			final WlFlightTaskListKeyTaskInfo wlFlightTaskListKeyTaskInfo = listItem_flightTaskKeyList.get(groupPosition).getWorktasks().get(childPosition);
			
			// Task labels are numbered from 1.
			String taskName=new StringBuilder().append("任务").append(childPosition+1).toString();
			fliTaskKeyChildViewHolder.taskNameText_list.setText(taskName);
			
			String lastProcessName = "";
			// A non-empty progress name takes priority. The distribute state is only used when it
			// is null or empty, and only the unprocessed case shows red.
			if(wlFlightTaskListKeyTaskInfo.getTaskprogressname()!=null&&!wlFlightTaskListKeyTaskInfo.getTaskprogressname().equals("")){
				lastProcessName=wlFlightTaskListKeyTaskInfo.getTaskprogressname();
				fliTaskKeyChildViewHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#CAC2C2"));//灰色
			}else{
				// State values are compared exactly and case-sensitively, and a null state counts
				// as unprocessed.
				if("ACCEPT".equals(wlFlightTaskListKeyTaskInfo.getDistributestate())){
					lastProcessName="接受";
					fliTaskKeyChildViewHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#CAC2C2"));//灰色
				}else if("RESUSE".equals(wlFlightTaskListKeyTaskInfo.getDistributestate())){
					lastProcessName="拒绝";
					fliTaskKeyChildViewHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#CAC2C2"));//灰色
				}else{
					lastProcessName="未处理";
					fliTaskKeyChildViewHolder.lastProcessNameText_list.setTextColor(Color.parseColor("#FF0000"));//红色
				}
			}
			fliTaskKeyChildViewHolder.lastProcessNameText_list.setText(lastProcessName);
			
			if(wlFlightTaskListKeyTaskInfo.getDispatchtime()!=null&&!wlFlightTaskListKeyTaskInfo.getDispatchtime().equals("")){
				// Takes characters 11–16, so a value shaped "yyyy-MM-dd HH:mm:ss" shows as
				// "HH:mm". A non-empty value shorter than 16 characters throws
				// StringIndexOutOfBoundsException.
				fliTaskKeyChildViewHolder.dispatchTimeText_list.setText(wlFlightTaskListKeyTaskInfo.getDispatchtime().substring(11, 16));
			}else{
				fliTaskKeyChildViewHolder.dispatchTimeText_list.setText("");
			}
			
			// The click handler reads the group by its position when clicked, not when bound, so
			// the list must still hold that group at that index.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					//跳转至详情页面
					if("A".equals(listItem_flightTaskKeyList.get(groupPosition).getIsoffin())){//进港
						FlightTaskDetailManager.getInstance().setFlightId(listItem_flightTaskKeyList.get(groupPosition).getAflightid());//保存跳转至详情页面的航班Id
					}else if("D".equals(listItem_flightTaskKeyList.get(groupPosition).getIsoffin())){//离港
						FlightTaskDetailManager.getInstance().setFlightId(listItem_flightTaskKeyList.get(groupPosition).getDflightid());//保存跳转至详情页面的航班Id
					}
					// A null id becomes an empty string, so there is always exactly one '#'. A
					// group without a departure id gives "1111#".
					flightInOffIdStr=new StringBuilder().append(listItem_flightTaskKeyList.get(groupPosition).getAflightid()==null?"":listItem_flightTaskKeyList.get(groupPosition).getAflightid()).append("#").append(listItem_flightTaskKeyList.get(groupPosition).getDflightid()==null?"":listItem_flightTaskKeyList.get(groupPosition).getDflightid()).toString();//航班进离港Id
					//处理航班显示信息信息
					String a_flightNO_showStr=listItem_flightTaskKeyList.get(groupPosition).getAflightno();//进港航班展示内容
					String d_flightNO_showStr=listItem_flightTaskKeyList.get(groupPosition).getDflightno();//离港航班展示内容
					// Prefix merging needs both numbers to have at least two characters. Otherwise
					// they are joined as they are, with null shown as "--" and an empty string
					// left empty, e.g. null and "XY12" give "--/XY12".
					if(a_flightNO_showStr==null||"".equals(a_flightNO_showStr)||d_flightNO_showStr==null||"".equals(d_flightNO_showStr)||a_flightNO_showStr.length()<=1||d_flightNO_showStr.length()<=1){
						flightInOffNoStr=new StringBuilder().append(a_flightNO_showStr==null?"--":a_flightNO_showStr).append("/").append(d_flightNO_showStr==null?"--":d_flightNO_showStr).toString();//航班进离港No
					}else if(a_flightNO_showStr.substring(0, 2).equals(d_flightNO_showStr.substring(0, 2))){
						flightInOffNoStr=new StringBuilder().append(a_flightNO_showStr.substring(0, 2)).append(a_flightNO_showStr.substring(2, a_flightNO_showStr.length())).append("/").append(d_flightNO_showStr.substring(2, d_flightNO_showStr.length())).toString();//航班进离港No
					}else{
						flightInOffNoStr=new StringBuilder().append(a_flightNO_showStr).append("/").append(d_flightNO_showStr).toString();//航班进离港No
					}
					// Both manager values are set before the detail query starts.
					FlightTaskDetailManager.getInstance().setKeyServiceId(listItem_flightTaskKeyList.get(groupPosition).getKeyserviceid());
					HTTPSendTask httpsendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTaskDetailQuery(wlFlightTaskListKeyTaskInfo.getId(), wlFlightTaskListKeyTaskInfo.getNewTypeTask()),1,MainActivity.this);
					httpsendTask.execute(new Void[]{});//开启详情数据查询任务
				}
			});
			return convertView;
		}

		

		@Override
		public int getChildrenCount(int groupPosition) {
			// Throws if a group's work task list is null.
			ArrayList<WlFlightTaskListKeyTaskInfo> workTask = listItem_flightTaskKeyList.get(groupPosition).getWorktasks();
			return workTask.size();
		}


		@Override
		public Object getGroup(int groupPosition) {
			return listItem_flightTaskKeyList.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return listItem_flightTaskKeyList.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		
	}

	/*关键保障任务  Group中的控件*/
	public final class FliTaskKeyGroupViewHolder{
		public ScrollTextView taskStateList_list_un;// 未处理
		public ScrollTextView taskStateList_list_in;//进行中
		public ScrollTextView taskStateList_list_do;//完成
		public ScrollTextView flightTimeList_list;// 航班动态时间
		public ScrollTextView flightNoList_list;//  航班动态进港班号&离港班号
		public ScrollTextView craftSiteList_list;// 机位
		public ScrollTextView  taskTypeList_list;// 任务类型
		public ImageView arrowImage_list;
	}
	/*关键保障任务  Child中的控件*/
	public final class FliTaskKeyChildViewHolder{
		public TextView taskNameText_list;    //任务名称
		public TextView lastProcessNameText_list;    //最后处理进程
		public TextView dispatchTimeText_list;    //调度时间
	}
	
	
}
