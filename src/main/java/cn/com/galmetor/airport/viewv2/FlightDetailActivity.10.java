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

/*
 * Holds the flight key-node and key-service adapters and their view holders,
 * which build the expandable lists for flight key services.
 */
public class FlightDetailActivity extends SherlockActivity {
    private ArrayList<WlFlightKeyServiceInfo> listItem_flightKeyServiceList;

    class FliKeyServiceAdapter extends BaseExpandableListAdapter{

        private LayoutInflater mInflater;
        private HashMap<Integer, View> groupViewMap = new HashMap<Integer, View>();

        public FliKeyServiceAdapter(Context context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // A child is a work task of its group, so groupPosition must index an existing entry
            // in listItem_flightKeyServiceList and childPosition must fall within that entry's
            // task list, or get throws.
            return listItem_flightKeyServiceList.get(groupPosition).getWorktasks().get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // The id is only the position within the group, so children of different groups share
            // ids. An id changes whenever a child moves.
            return childPosition;
        }

    }

    public final class FliKeyNodeGroupHolder{
        public ImageView keyNodeBack_but_list;
        public Button abnormalBack_but;
        public ImageView keyNodeCommit_but_list;
        public Button abnormalCommit_but;
        public ImageView arrowImage_list;
        public EditText keyNodeRTimeInput_Edit_list;
        public EditText abnormal_Input;
        public ScrollTextView keyNodeNameText_list;
        public TextView keyNodePTimeInput_list;
        public TextView keyNodePTimeOvertime_list;
        public TextView keyNodePTimeWarm_list;

        public TextView nodeNoText_list;
        public TextView keyNodeRTimeInput_list;
        public TextView abnormal_Txt_Input;
        public RelativeLayout forthline_layout;

    }
    public final class FliKeyNodeChildHolder{
        public TextView keyNodeTimeText_list;
        public TextView keyNodeTimeTitle_list;
        public ScrollTextView keyNodeUserText_list;

        public TextView abnormal_title_Text;
        public TextView abnormal_content_Text;
        public RelativeLayout nodeAbnormalLayout;
        public RelativeLayout nodeTimeLayout;
    }

    class FliKeyNodeAdapter extends BaseExpandableListAdapter{

        @Override
        public boolean hasStableIds() {

            // Returning false tells the list view that ids may not map to the same item after the
            // data changes.
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {

            // Returning false means taps on a child row are not reported as child clicks.
            return false;
        }

    }
}
