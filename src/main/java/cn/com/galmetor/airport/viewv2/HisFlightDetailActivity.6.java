package cn.com.galmetor.airport.viewv2;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.com.galmetor.airport.info.WlFlightKeyServiceInfo;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class HisFlightDetailActivity extends SherlockActivity {
	private ArrayList<WlFlightKeyServiceInfo> listItem_flightKeyServiceList = null;

	public final class FliKeyNodeGroupHolder {
		public TextView nodeNoText_list;
		public ScrollTextView keyNodeNameText_list;
		public ImageView arrowImage_list;
		public RelativeLayout forthline_layout;
		public TextView keyNodePTimeInput_list;
		public TextView keyNodePTimeOvertime_list;
		public TextView keyNodePTimeWarm_list;
		public TextView keyNodeRTimeInput_list;
		public EditText keyNodeRTimeInput_Edit_list;
		public EditText abnormal_Input;
		public TextView abnormal_Txt_Input;
		public Button abnormalBack_but;
		public Button abnormalCommit_but;
		public ImageView keyNodeBack_but_list;
		public ImageView keyNodeCommit_but_list;
	}

	public final class FliKeyNodeChildHolder {
		public RelativeLayout nodeTimeLayout;
		public TextView keyNodeTimeTitle_list;
		public TextView keyNodeTimeText_list;
		public ScrollTextView keyNodeUserText_list;
		public RelativeLayout nodeAbnormalLayout;
		public TextView abnormal_content_Text;
		public TextView abnormal_title_Text;
	}


	class FliKeyServiceAdapter extends BaseExpandableListAdapter {
		private HashMap<Integer, View> groupViewMap = new HashMap<Integer, View>();
		private LayoutInflater mInflater;

		public FliKeyServiceAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		// Children of a key-service group are its work tasks.
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// listItem_flightKeyServiceList starts as null and must be filled before the list asks
			// for children; an out-of-range position throws.
			return listItem_flightKeyServiceList.get(groupPosition)
					.getWorktasks().get(childPosition);
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			// The id is only the position inside its group, so it is unique within one group alone
			// and shifts when work tasks are added or removed.
			return childPosition;
		}
	}

	/************* 关键节点条目Adapter ****************/
	class FliKeyNodeAdapter extends BaseExpandableListAdapter {

		@Override
		public boolean hasStableIds() {
			// The ids are unstable, so the list cannot use them to keep expanded state across data
			// changes.
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// The list treats child rows as disabled, so they receive no clicks or selection.
			return false;
		}
	}


}
