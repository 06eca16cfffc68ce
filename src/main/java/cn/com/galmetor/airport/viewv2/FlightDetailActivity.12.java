package cn.com.galmetor.airport.viewv2;
import android.annotation.SuppressLint;
import android.widget.BaseExpandableListAdapter;
import cn.com.galmetor.airport.info.WlFlightKeyServiceInfo;

import com.actionbarsherlock.app.SherlockActivity;
import java.util.ArrayList;

/**
 * 
 * @role 近期航班 相关信息
 *
 */
@SuppressLint("InlinedApi")
public class FlightDetailActivity extends SherlockActivity 
{	
	/**
	 * Each entry is one group; this must be set before the adapter is queried.
	 */
	private ArrayList<WlFlightKeyServiceInfo> listItem_flightKeyServiceList;
	
	
	class FliKeyServiceAdapter extends BaseExpandableListAdapter 
	{

	// 子项由服务任务和服务数据两部分组成
	@Override
		public int getChildrenCount(int groupPosition) 
		{
			int counts =0;
			// A null list adds nothing, so 3 work tasks and null service data give 3 children.
			if(listItem_flightKeyServiceList.get(groupPosition).getWorktasks()!=null)
			{
				counts+=listItem_flightKeyServiceList.get(groupPosition).getWorktasks().size();
			}
			if(listItem_flightKeyServiceList.get(groupPosition).getServicedatas()!=null)
			{
				counts+=listItem_flightKeyServiceList.get(groupPosition).getServicedatas().size();
			}
			return counts;
		}

		@Override
		public Object getGroup(int groupPosition) 
		{
			return listItem_flightKeyServiceList.get(groupPosition);
		}

		@Override
		public int getGroupCount() 
		{
			return listItem_flightKeyServiceList.size();
		}

		@Override
		public long getGroupId(int groupPosition) 
		{
			// The id is just the position, so it changes whenever the list is reordered or
			// trimmed.
			return groupPosition;
		}
	}
}
