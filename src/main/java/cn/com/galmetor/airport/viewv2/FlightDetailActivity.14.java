package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.com.galmetor.airport.flow.info.FlightUnLoading;
import cn.com.galmetor.airport.info.WlFlightNoticeInfo;
import cn.com.galmetor.airport.info.WlUserKeyNodeInfo;
import cn.com.galmetor.airport.info.WlUserKeyServicesInfo;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FlightDetailActivity extends SherlockActivity {
	private ArrayList<HashMap<String, Object>> listItem_flowmain; // 航班流程项目列表填充内容
	private List<FlightUnLoading> flightUnLoadingList;
	private List<WlFlightNoticeInfo> flightNoticeContentList = new ArrayList<WlFlightNoticeInfo>();
	private ArrayList<HashMap<String, Object>> goodListViewItem;

	/*
	 * 重点服务信息
	 */
	class FliKeyServiceAdapter extends BaseExpandableListAdapter {

		/**
		 * Ids are not stable across data changes.
		 */
		@Override
		public boolean hasStableIds() {
			return false;
		}

		/**
		 * Child rows never take selection or click highlighting in the expandable list.
		 */
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return false;
		}

	}

	/**
	 * Caches the views of one key service group row, so each lookup runs once per inflated view.
	 */
	public final class FliKeyServiceGroupViewHolder {
		public ScrollTextView serviceNameText_list;
		public ScrollTextView serviceStateText_list_do;
		public ScrollTextView serviceStateText_list_in;
		public ScrollTextView serviceStateText_list_un;
		public Button serviceApply_but_list;
		public LinearLayout arrowImage_list_layout;
		public LinearLayout secondline, fourthline_Layout;
		public RelativeLayout thirdline;
		public ImageView arrowImage_list;
		public TextView input_title_Text;
		public EditText input_Content_Text;
		public TextView show_title_Text;
		public TextView show_Content_Text;
		public TextView servicePSTime_list;
		public TextView serviceSTime_list, servicePLTime_list;
		public ScrollTextView serviceSTitle_list;
		public LinearLayout serviceSTime_Layout;
		public TextView servicePETime_list;
		public TextView serviceETime_list;
		public ScrollTextView serviceETitle_list;
		public LinearLayout serviceETime_Layout;
		public TextView serviceLTime_list;
		public ScrollTextView serviceLTitle_list;
		public LinearLayout serviceLTime_Layout;
	}

	/**
	 * Caches the views of one task child row under a key service group.
	 */
	public final class FliKeyServiceTaskChildViewHolder {
		public TextView taskNameText_list;
		public TextView lastProcessNameText_list;
		public TextView dispatchTimeText_list;
		public Button proSerDataCommit_but_list;
		public EditText proSerDataInput_list;
		public TextView proSerDataShowText_list;
		public RelativeLayout progressLayout_list;
		public RelativeLayout serviceDataLayout_list;
		public ScrollTextView proSerDataNameText_list;
	}

	/*
	 * 飞行通知
	 */
	class FlightNoticeAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public FlightNoticeAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return flightNoticeContentList == null ? 0 : flightNoticeContentList
					.size();
		}

		public Object getItem(int position) {
			return flightNoticeContentList == null ? null
					: flightNoticeContentList.get(position);
		}

		/**
		 * All rows share id 0, so ids cannot tell items apart. The same holds for the other
		 * adapters in this file.
		 */
		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			FlightNoticeViewHolder holder;
			if (convertView == null) {

				holder = new FlightNoticeViewHolder();

				convertView = mInflater.inflate(R.layout.flightnotice_list,
						null);
				holder.sender_text = (TextView) convertView
						.findViewById(R.id.sender_text);
				holder.send_time_text = (TextView) convertView
						.findViewById(R.id.send_time_text);
				holder.send_content_text = (TextView) convertView
						.findViewById(R.id.send_content_text);

				convertView.setTag(holder);

			} else {
				holder = (FlightNoticeViewHolder) convertView.getTag();
			}
			// getCount and getItem also tolerate a null list, so an adapter with no notices shows
			// zero rows instead of failing.
			if (flightNoticeContentList != null
					&& position < flightNoticeContentList.size()) {
				// The background is set on every bind because a recycled row keeps the background
				// of the position it last showed. Odd positions get the single selector and even
				// positions the double one. For example, rows 0, 1, 2 get double, single, double.
				if (position % 2 == 1) {
					convertView
							.setBackgroundResource(R.drawable.flight_item_single_selector);
				} else if (position % 2 == 0) {
					convertView
							.setBackgroundResource(R.drawable.flight_item_double_selector);
				}

				WlFlightNoticeInfo wlFlightNoticeInfo = flightNoticeContentList
						.get(position);
				holder.sender_text.setText(wlFlightNoticeInfo.getStaffname()
						+ "(" + wlFlightNoticeInfo.getStaffno() + ")");
				// Keeps the five characters at indexes 11 through 15. For a value laid out as
				// "yyyy-MM-dd HH:mm:ss" that is the HH:mm part. A time shorter than 16 characters
				// throws StringIndexOutOfBoundsException, and a null time throws
				// NullPointerException.
				holder.send_time_text.setText(wlFlightNoticeInfo.getTime()
						.substring(11, 16));
				holder.send_content_text.setText(wlFlightNoticeInfo
						.getContent());

			}

			return convertView;
		}

	}

	/**
	 * Stored as the tag of each notice row so reused rows skip findViewById.
	 */
	public final class FlightNoticeViewHolder {
		public TextView sender_text;
		public TextView send_time_text;
		public TextView send_content_text;
	}

	/*
	 * 航班卸机时的卸货信息
	 */
	class FlightUnLoadingAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public FlightUnLoadingAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// This list is read without a null check, so it must be assigned before the adapter is
			// attached to a list view.
			return flightUnLoadingList.size();
		}

		public Object getItem(int position) {
			return flightUnLoadingList.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			FlightUnLoadingViewHolder holder;
			if (convertView == null) {

				holder = new FlightUnLoadingViewHolder();

				convertView = mInflater.inflate(R.layout.flightunloadlist_list,
						null);

				holder.dest_content = (ScrollTextView) convertView
						.findViewById(R.id.dest_content);
				holder.cabinWeight1 = (ScrollTextView) convertView
						.findViewById(R.id.cabinWeight1);
				holder.cabinWeight2 = (ScrollTextView) convertView
						.findViewById(R.id.cabinWeight2);
				holder.cabinWeight3 = (ScrollTextView) convertView
						.findViewById(R.id.cabinWeight3);
				holder.cabinWeight4 = (ScrollTextView) convertView
						.findViewById(R.id.cabinWeight4);
				holder.cabinWeight5 = (ScrollTextView) convertView
						.findViewById(R.id.cabinWeight5);
				holder.cargoWeight = (ScrollTextView) convertView
						.findViewById(R.id.cargoWeight);
				holder.mailWeight = (ScrollTextView) convertView
						.findViewById(R.id.mailWeight);
				holder.luggageWeight = (ScrollTextView) convertView
						.findViewById(R.id.luggageWeight);
				holder.luggage = (ScrollTextView) convertView
						.findViewById(R.id.luggage);
				holder.other = (ScrollTextView) convertView
						.findViewById(R.id.other);
				holder.unload_remark = (TextView) convertView
						.findViewById(R.id.unload_remark);
				convertView.setTag(holder);

			} else {
				holder = (FlightUnLoadingViewHolder) convertView.getTag();
			}
			// Rows outside the list keep whatever text the recycled view held.
			if (position < flightUnLoadingList.size()) {
				FlightUnLoading flightUnLoading = flightUnLoadingList
						.get(position);
				if (position % 2 == 1) {
					convertView
							.setBackgroundResource(R.drawable.flight_item_single_selector);
				} else if (position % 2 == 0) {
					convertView
							.setBackgroundResource(R.drawable.flight_item_double_selector);
				}

				holder.dest_content.setText(flightUnLoading.getDest());
				// The null check keeps empty cells blank. String.valueOf on a null object would
				// print the text "null". The same rule applies to every weight field below.
				holder.cabinWeight1
						.setText(flightUnLoading.getCabinWeight1() == null ? ""
								: String.valueOf(flightUnLoading
										.getCabinWeight1()));
				holder.cabinWeight2
						.setText(flightUnLoading.getCabinWeight2() == null ? ""
								: String.valueOf(flightUnLoading
										.getCabinWeight2()));
				holder.cabinWeight3
						.setText(flightUnLoading.getCabinWeight3() == null ? ""
								: String.valueOf(flightUnLoading
										.getCabinWeight3()));
				holder.cabinWeight4
						.setText(flightUnLoading.getCabinWeight4() == null ? ""
								: String.valueOf(flightUnLoading
										.getCabinWeight4()));
				holder.cabinWeight5
						.setText(flightUnLoading.getCabinWeight5() == null ? ""
								: String.valueOf(flightUnLoading
										.getCabinWeight5()));
				holder.cargoWeight
						.setText(flightUnLoading.getCargoWeight() == null ? ""
								: String.valueOf(flightUnLoading
										.getCargoWeight()));
				holder.mailWeight
						.setText(flightUnLoading.getMailWeight() == null ? ""
								: String.valueOf(flightUnLoading.getMailWeight()));
				holder.luggageWeight
						.setText(flightUnLoading.getLuggageWeight() == null ? ""
								: String.valueOf(flightUnLoading
										.getLuggageWeight()));
				holder.luggage
						.setText(flightUnLoading.getLuggage() == null ? ""
								: String.valueOf(flightUnLoading.getLuggage()));
				holder.other.setText(flightUnLoading.getOther());

				holder.unload_remark.setText(flightUnLoading.getRemark());
			}

			return convertView;
		}

	}

	/**
	 * Holds one view per unloading column. Each one is looked up once when the row is inflated.
	 */
	public final class FlightUnLoadingViewHolder {
		public ScrollTextView dest_content;
		public ScrollTextView cabinWeight1;
		public ScrollTextView cabinWeight2;
		public ScrollTextView cabinWeight3;
		public ScrollTextView cabinWeight4;
		public ScrollTextView cabinWeight5;
		public ScrollTextView cargoWeight;
		public ScrollTextView mailWeight;
		public ScrollTextView luggageWeight;
		public ScrollTextView luggage;
		public ScrollTextView other;
		public TextView unload_remark;
	}

	/*
	 * 航班基础流程
	 */
	class FlowMainAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public FlowMainAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// listItem_flowmain must be assigned before this adapter is used, for the same reason.
			return listItem_flowmain.size();
		}

		public Object getItem(int position) {
			return listItem_flowmain.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			FlowMainViewHolder holder;
			if (convertView == null) {

				holder = new FlowMainViewHolder();

				convertView = mInflater.inflate(R.layout.flow_main_list, null);
				holder.flowMainContentText = (TextView) convertView
						.findViewById(R.id.flowMainContentText);
				convertView.setTag(holder);

			} else {
				holder = (FlowMainViewHolder) convertView.getTag();
			}
			if (position < listItem_flowmain.size()) {
				if (position % 2 == 1) {
					convertView
							.setBackgroundResource(R.drawable.flight_item_single_selector);
				} else if (position % 2 == 0) {
					convertView
							.setBackgroundResource(R.drawable.flight_item_double_selector);
				}
				// Each row map must hold a String under "FLOWNAME". Any other type fails the cast,
				// and a missing key shows an empty row.
				holder.flowMainContentText.setText((String) listItem_flowmain
						.get(position).get("FLOWNAME"));
			}

			return convertView;
		}

	}

	/**
	 * The only cached view in a flow row.
	 */
	public final class FlowMainViewHolder {
		public TextView flowMainContentText;
	}

	/*
	 * 货运单
	 */
	class GoodListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public GoodListAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			// goodListViewItem must be assigned before this adapter is used.
			return goodListViewItem.size();
		}

		public Object getItem(int position) {
			return goodListViewItem.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			GoodListViewHolder holder;
			if (convertView == null) {

				holder = new GoodListViewHolder();

				convertView = mInflater.inflate(
						R.layout.flightgoodlist_list, null);
				holder.stationList = (ScrollTextView) convertView
						.findViewById(R.id.stationList);
				holder.goodShipSpaceList = (ScrollTextView) convertView
						.findViewById(R.id.goodshipspaceList);
				holder.goodTypeList = (ScrollTextView) convertView
						.findViewById(R.id.goodstypeList);
				holder.goodTrailerList = (ScrollTextView) convertView
						.findViewById(R.id.goodTrailerList);
				holder.allWeightList = (ScrollTextView) convertView
						.findViewById(R.id.allweightList);
				holder.specialList = (ScrollTextView) convertView
						.findViewById(R.id.goodSpecialList);

				convertView.setTag(holder);

			} else {
				holder = (GoodListViewHolder) convertView.getTag();
			}
			if (position < goodListViewItem.size()) {
				if (position % 2 == 1) {
					convertView
							.setBackgroundResource(R.drawable.good_item_single_selector);
				} else if (position % 2 == 0) {
					convertView
							.setBackgroundResource(R.drawable.good_item_double_selector);
				}
				// Each row map must hold String values under STATION, GOODSHIPSPACE, GOODTYPE,
				// GOODTRAILER, ALLWEIGHT and GOODSPECIAL1. A non-String value fails its cast.
				holder.stationList.setText((String) goodListViewItem
						.get(position).get("STATION"));
				holder.goodShipSpaceList
						.setText((String) goodListViewItem.get(position).get(
								"GOODSHIPSPACE"));
				holder.goodTypeList.setText((String) goodListViewItem.get(
						position).get("GOODTYPE"));
				holder.goodTrailerList.setText((String) goodListViewItem.get(
						position).get("GOODTRAILER"));
				holder.allWeightList.setText((String) goodListViewItem.get(
						position).get("ALLWEIGHT"));
				holder.specialList.setText((String) goodListViewItem.get(
						position).get("GOODSPECIAL1"));
			}

			return convertView;
		}

	}

	/**
	 * Cached views for one cargo row, filled from the matching map keys.
	 */
	public final class GoodListViewHolder {
		public ScrollTextView stationList;
		public ScrollTextView goodShipSpaceList;
		public ScrollTextView goodTypeList;
		public ScrollTextView goodTrailerList;
		public ScrollTextView allWeightList;
		public ScrollTextView specialList;
	}

	/*
	 * 关键节点名称排序Adapter
	 */
	public final class KeyNodeBaseHolder {
		public TextView textView;
	}

	class KeyNodeSortAdapter extends ArrayAdapter<WlUserKeyNodeInfo> {

		public KeyNodeSortAdapter(ArrayList<WlUserKeyNodeInfo> keyNodeBaseList) {

			// The base class fills name_text from toString(); getView then overwrites that text
			// with getName().
			super(FlightDetailActivity.this, R.layout.drag_only_listview_item,
					R.id.name_text, keyNodeBaseList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			// ArrayAdapter hands back convertView when it is reused, so a different non-null view
			// was just inflated and needs its holder attached here. A reused view keeps the tag
			// set on its first pass.
			if (v != convertView && v != null) {
				KeyNodeBaseHolder holder = new KeyNodeBaseHolder();
				TextView tv = (TextView) v.findViewById(R.id.name_text);
				holder.textView = tv;
				v.setTag(holder);
			}
			// Every view from this adapter carries a KeyNodeBaseHolder, so this cast holds only
			// while recycled views come from this same adapter.
			KeyNodeBaseHolder holder = (KeyNodeBaseHolder) v.getTag();
			WlUserKeyNodeInfo wlUserKeyNodeInfo = (WlUserKeyNodeInfo) getItem(position);
			String keyNodeBaseName = wlUserKeyNodeInfo.getName();
			holder.textView.setText(keyNodeBaseName);
			return v;
		}
	}

	/*
	 * 重点服务名称排序Adapter
	 */
	public final class KeyServiceBaseHolder {
		public TextView textView;
	}

	class KeyServiceSortAdapter extends ArrayAdapter<WlUserKeyServicesInfo> {

		public KeyServiceSortAdapter(
				ArrayList<WlUserKeyServicesInfo> keyServiceBaseList) {

			super(FlightDetailActivity.this, R.layout.drag_only_listview_item,
					R.id.name_text, keyServiceBaseList);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			// Same pattern as the key node adapter. A freshly inflated view gets its
			// KeyServiceBaseHolder here, and a reused one already has it.
			if (v != convertView && v != null) {
				KeyServiceBaseHolder holder = new KeyServiceBaseHolder();
				TextView tv = (TextView) v.findViewById(R.id.name_text);
				holder.textView = tv;
				v.setTag(holder);
			}
			KeyServiceBaseHolder holder = (KeyServiceBaseHolder) v.getTag();
			WlUserKeyServicesInfo wlUserKeyServicesInfo = (WlUserKeyServicesInfo) getItem(position);
			String keyServiceBaseName = wlUserKeyServicesInfo.getName();
			holder.textView.setText(keyServiceBaseName);
			return v;
		}
	}

	class MyHandler extends Handler {

		/**
		 * The no-argument Handler binds to the Looper of the thread that creates it. It must
		 * therefore be built on a thread that has one, such as the main thread, or construction
		 * throws.
		 */
		public MyHandler() {
		}
	}
}
