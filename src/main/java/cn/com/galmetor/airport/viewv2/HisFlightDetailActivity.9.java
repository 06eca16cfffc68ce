package cn.com.galmetor.airport.viewv2;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;

public class HisFlightDetailActivity extends SherlockActivity {

	class MyHandler extends Handler {
		public MyHandler() {}
	}
	

	/**
	 * 关键服务排序适配器
	 * 
	 */
	class KeyServiceSortAdapter extends ArrayAdapter<WlUserKeyServicesInfo> {
		public KeyServiceSortAdapter(ArrayList<WlUserKeyServicesInfo> keyServiceBaseList) {
			// The superclass inflates drag_only_listview_item for each new row and binds each
			// item's toString() to R.id.name_text. The passed list itself backs the adapter, so
			// later changes to it reach the list.
			super(HisFlightDetailActivity.this, R.layout.drag_only_listview_item,
					R.id.name_text, keyServiceBaseList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			// A newly inflated row gets a holder attached to it
			if (v != convertView && v != null) {
				KeyServiceBaseHolder holder = new KeyServiceBaseHolder();
				
				TextView tv = (TextView) v.findViewById(R.id.name_text);
				holder.textView = tv;
				v.setTag(holder);
			}
			// A recycled row still carries the holder set when it was first inflated. This only
			// holds while every convertView comes from this adapter.
			KeyServiceBaseHolder holder = (KeyServiceBaseHolder) v.getTag();
			WlUserKeyServicesInfo keyServiceBase = getItem(position);
			String keyServiceBaseName = keyServiceBase.getName();
			// This replaces the toString() text the superclass wrote with the item's name.
			holder.textView.setText(keyServiceBaseName);			
			return v;
		}
	}
	
	/**
	 * Caches the name_text lookup so findViewById runs once per inflated row, not on every bind.
	 */
	public final class KeyServiceBaseHolder {
		public TextView textView;
	}

	/**
	 * 关键服务适配器
	 * 
	 */
	class FliKeyServiceAdapter extends BaseExpandableListAdapter {

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

		@Override
		public boolean hasStableIds() { 
			// Without stable ids, the list cannot match rows to items by id when the data changes.
			return false;
		}

	}

	/**
	 * 组视图所需要的类
	 * 
	 */
	public final class FliKeyServiceGroupViewHolder {
		public ImageView arrowImage_list;
		public LinearLayout arrowImage_list_layout;
		public ScrollTextView serviceNameText_list;
		public Button serviceApply_but_list;
		public TextView serviceSTime_list;
		public TextView serviceLTime_list;
		public TextView serviceETime_list;
		public ScrollTextView serviceSTitle_list;
		public ScrollTextView serviceLTitle_list;
		public ScrollTextView serviceETitle_list;
		public ScrollTextView serviceStateText_list_do;
		public ScrollTextView serviceStateText_list_un;
		public ScrollTextView serviceStateText_list_in;
		public TextView servicePSTime_list;
		public TextView servicePLTime_list;
		public TextView servicePETime_list;
		public LinearLayout secondline;
		public RelativeLayout thirdline;
		public LinearLayout fourthline_Layout;
		public TextView show_title_Text;
		public TextView show_Content_Text;
		public TextView input_title_Text;
		public EditText input_Content_Text;
		public LinearLayout serviceSTime_Layout;
		public LinearLayout serviceLTime_Layout;
		public LinearLayout serviceETime_Layout;
	}

	/**
	 * 子视图所需要的类
	 * 
	 */
	public final class FliKeyServiceTaskChildViewHolder {
		public TextView dispatchTimeText_list;
		public ScrollTextView proSerDataNameText_list;
		public RelativeLayout progressLayout_list;
		public TextView lastProcessNameText_list;
		public RelativeLayout serviceDataLayout_list;
		public TextView taskNameText_list;
		public EditText proSerDataInput_list;
		public TextView proSerDataShowText_list;
		public Button proSerDataCommit_but_list;
	}


}
