package cn.com.galmetor.airport.viewv2;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import cn.com.galmetor.airport.info.WlMyFlightChgMetionInfo;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.FlightNoticeManager;
import cn.com.galmetor.airport.infomanage.FlightTaskKeyListManager;
import cn.com.galmetor.airport.infomanage.FlightUpdateMetionManager;
import cn.com.galmetor.airport.infomanage.MyFlightChgMetionManager;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.FlightHeaderMapManager;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.ScrollTextView;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;
import java.util.HashMap;

public class MainActivity extends SlidingFragmentActivity {
	private ArrayList<String> controlpoints;
	/**
	 * flightCheckList holds FLIGHTID strings toggled through the row checkboxes in edit mode.
	 */
	private ArrayList<String> flightCheckList;
	/**
	 * headCount is the number of header columns, and rows show a second layout only when it is
	 * above 4.
	 */
	private int headCount;
	private boolean isEdit = false;
	/**
	 * These are 0-based column indexes from 0 to 7 for the time highlight and the progress colour.
	 * Any other value marks no column.
	 */
	private int saveCDMAlterInTimeIndex;
	private int saveProgressStateIndex;
	private String flightIdStr;
	private String flightIsOffInStr;
	private String asscFlightIdStr;
	private String flightNoStr;
	private String asscFlightNoStr;
	private String asscFlightExeDateStr;
	private String flightExeDateStr;
	/**
	 * 航班ViewHolder，用于滑动加载时，提速
	 */
	public final class FliConcernViewHolder {
		public ImageView fli_inOffList;
		/**第1个*/
		public ScrollTextView fli_oneList;
		/**第2个*/
		public ScrollTextView fli_twoList;
		/**第3个*/
		public ScrollTextView fli_threeList;
		/**第4个*/
		public ScrollTextView fli_fourList;
		/**第5个*/
		public ScrollTextView fli_fiveList;
		/**第6个*/
		public ScrollTextView fli_sixList;
		/**第7个*/
		public ScrollTextView fli_sevenList;
		/**第8个*/
		public ScrollTextView fli_eightList;
		
		/**关联航班开始*/
		//航班号
		public ScrollTextView ass_flightno;
		//机位号
		public ScrollTextView ass_flightstands;
		//时间
		public ScrollTextView ass_flighttime;
		//关联航班
		public LinearLayout assflight_layout;
		/**关联航班结束*/
		
		public ImageView remove_check;
		public LinearLayout flight_layout_list1;
		public LinearLayout flight_layout_list2;
	}
	/**
	 * Each row map is keyed by field names such as FLIGHTID, FLIGHTISOFFIN and the header keys.
	 */
	private ArrayList<HashMap<String, Object>> flightlistItem;
	
	/**
     * 航班列表适配器
     */
    class FliConcernAdapter extends BaseAdapter {
        /**
         * mInflater must be set before the first getView call.
         */
        private LayoutInflater mInflater;

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final FliConcernViewHolder holder;
            if (convertView == null) {
				holder = new FliConcernViewHolder();
				// Inflating with a null parent ignores the root layout parameters of the row
				// layout.
				convertView = mInflater.inflate(R.layout.flightconcern_list, null);
				holder.fli_inOffList = (ImageView)convertView.findViewById(R.id.inOffList);
				/**第1个*/
				holder.fli_oneList =(ScrollTextView) convertView.findViewById(R.id.oneList);
				/**第2个*/
				holder.fli_twoList =(ScrollTextView) convertView.findViewById(R.id.twoList);
				/**第3个*/
				holder.fli_threeList =(ScrollTextView) convertView.findViewById(R.id.threeList);
				/**第4个*/
				holder.fli_fourList =(ScrollTextView) convertView.findViewById(R.id.fourList);
				/**第5个*/
				holder.fli_fiveList =(ScrollTextView) convertView.findViewById(R.id.fiveList);
				/**第6个*/
				holder.fli_sixList =(ScrollTextView) convertView.findViewById(R.id.sixList);
				/**第7个*/
				holder.fli_sevenList =(ScrollTextView) convertView.findViewById(R.id.sevenList);
				/**第8个*/
				holder.fli_eightList =(ScrollTextView) convertView.findViewById(R.id.eightList);
				holder.remove_check = (ImageView)convertView.findViewById(R.id.remove_check);
				
				holder.flight_layout_list1 = (LinearLayout)convertView.findViewById(R.id.flight_layout_list1);
				holder.flight_layout_list2 = (LinearLayout)convertView.findViewById(R.id.flight_layout_list2);
				
					//关联航班信息
				holder.assflight_layout = (LinearLayout)convertView.findViewById(R.id.assflight_layout);
				holder.ass_flightno = (ScrollTextView)convertView.findViewById(R.id.ass_flightno);
				holder.ass_flightstands = (ScrollTextView)convertView.findViewById(R.id.ass_flightstands);
				holder.ass_flighttime = (ScrollTextView)convertView.findViewById(R.id.ass_flighttime);
				
                // The holder is kept on the view so recycled rows skip the findViewById lookups.
                convertView.setTag(holder);
            } else {
				holder =(FliConcernViewHolder) convertView.getTag();
            }
            
            // When position is past the end of flightlistItem, the view is returned without
            // binding, keeping whatever a recycled view showed before.
            if (position < flightlistItem.size())
            {
            	//奇数
            	if ((position % 2) == 1) {
            		convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
            	} else if ((position % 2) == 0) {//偶数
            		convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
            	}
            	
                //取得航班变化动态信息
                WlMyFlightChgMetionInfo mMetioninfo = MyFlightChgMetionManager.getInstance().GetMyFlightChgInfo((String) flightlistItem.get(position).get("FLIGHTID"));
                ArrayList<String> changewordlist = new ArrayList<String>();
                if (mMetioninfo != null) {
                	changewordlist = MyFlightChgMetionManager.getInstance().GetMyFlightChgInfo((String) flightlistItem.get(position).get("FLIGHTID")).getChangeWordList();
                }
                
                // The second row layout is shown only with more than four header columns. For
                // example, headCount 6 shows it and 4 hides it.
                if (headCount > 4) {
                	holder.flight_layout_list2.setVisibility(View.VISIBLE);
                } else {
                	holder.flight_layout_list2.setVisibility(View.GONE);
                }

                String flightAbnormal = (String) flightlistItem.get(position).get("FLIGHTABNORMALCODE");
                if ((flightAbnormal != null) && !flightAbnormal.equals("")) {
                	// Only the column at saveProgressStateIndex is coloured: red when
                	// FLIGHTABNORMALCODE is non-empty, otherwise yellow. Both cases set a colour
                	// so a recycled row does not keep an old red. An index outside 0 to 7 colours
                	// no column.
                	if ((saveProgressStateIndex == 0))
                		holder.fli_oneList.setTextColor(Color.RED);
                	else if ((saveProgressStateIndex == 1))
                		holder.fli_twoList.setTextColor(Color.RED);
                	else if ((saveProgressStateIndex == 2))
                		holder.fli_threeList.setTextColor(Color.RED);
                	else if ((saveProgressStateIndex == 3))
                		holder.fli_fourList.setTextColor(Color.RED);
                	else if ((saveProgressStateIndex == 4))
                		holder.fli_fiveList.setTextColor(Color.RED);
                	else if ((saveProgressStateIndex == 5))
                		holder.fli_sixList.setTextColor(Color.RED);
                	else if ((saveProgressStateIndex == 6))
                		holder.fli_sevenList.setTextColor(Color.RED);
                	else if ((saveProgressStateIndex == 7))
                		holder.fli_eightList.setTextColor(Color.RED);
                } else {
                	if ((saveProgressStateIndex == 0))
                		holder.fli_oneList.setTextColor(Color.YELLOW);
                	else if ((saveProgressStateIndex == 1))
                		holder.fli_twoList.setTextColor(Color.YELLOW);
                	else if ((saveProgressStateIndex == 2))
                		holder.fli_threeList.setTextColor(Color.YELLOW);
                	else if ((saveProgressStateIndex == 3))
                		holder.fli_fourList.setTextColor(Color.YELLOW);
                	else if ((saveProgressStateIndex == 4))
                		holder.fli_fiveList.setTextColor(Color.YELLOW);
                	else if ((saveProgressStateIndex == 5))
                		holder.fli_sixList.setTextColor(Color.YELLOW);
                	else if ((saveProgressStateIndex == 6))
                		holder.fli_sevenList.setTextColor(Color.YELLOW);
                	else if ((saveProgressStateIndex == 7))
                		holder.fli_eightList.setTextColor(Color.YELLOW);
                }
                
				String isOffInStr = (String) flightlistItem.get(position)
						.get("FLIGHTISOFFIN");
				
				//航班预警信息
				if ("A".equals(isOffInStr)) {
					//无预警信息
					if ((MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))) == null) || "".equals(MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))))) {
						holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_down_pressed);
					} else if ("W".equals(MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))))) {//预警信息
						//添加预警图标
						holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_down_warm);
					} else if ("O".equals(MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))))) {//超时
						//添加超时图标
						holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_down_over);
					}
				} else if ("D".equals(isOffInStr)) {
					//无预警信息
					if ((MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))) == null) || "".equals(MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))))) {
						holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_up_pressed);
					} else if ("W".equals(MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))))) {//预警信息
						holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_up_warm);
					} else if ("O".equals(MyFlightListManager.getInstance().getFlightWarmType(Long.parseLong((String) flightlistItem.get(position).get("FLIGHTID"))))) {//超时
						holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_up_over);
					}
				}

				
				boolean isHighlight = false;
				// Arrivals are highlighted when a notice time exists and the update time is null,
				// empty or more than 300000 ms (5 minutes) away from it. For example, a notice at
				// 10:00 and an update at 10:06 differ by 360000 ms and are highlighted, while
				// 10:04 gives 240000 ms and is not.
				if ("A".equals(isOffInStr)) {
					//如果为进港航班
					String inOffOpenStr = (String) flightlistItem.get(position).get("CDMALTERINTIMETOCOM");//通告时间
					String inOffUpdateStr = (String) flightlistItem.get(position).get("AODBALTERINTIME");//更新时间
					if ((inOffOpenStr != null) && !"".equals(inOffOpenStr)) {
						if (inOffUpdateStr == null) {
							isHighlight = true;
						} else {
							if ("".equals(inOffUpdateStr)) {
								isHighlight = true;
							} else {
								//转换成时间戳，并比较前2者差,大于5分钟，突出显示
								long inOffOpenLong = OperToolHelper.getInstance().getLongTimeByStr(inOffOpenStr);
								long inOffUpdateLong = OperToolHelper.getInstance().getLongTimeByStr(inOffUpdateStr);
								// getLongTimeByStr returns -1 when it cannot use a time, and then
								// the row is not highlighted, even if the gap is large.
								if ((inOffOpenLong != -1) && (inOffUpdateLong != -1)) {
									long diffLong = Math.abs(inOffOpenLong-inOffUpdateLong);
									if (diffLong > 300000L) {
										isHighlight = true;
									}
								}
							}
						}
					}
					
					// The highlight colour goes to the column at saveCDMAlterInTimeIndex. The else
					// branch clears that column so a recycled view does not keep an earlier
					// highlight.
					if (isHighlight) {
	            		if ((saveCDMAlterInTimeIndex == 0)) {
	            			holder.fli_oneList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 1)) {
	            			holder.fli_twoList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 2)) {
	            			holder.fli_threeList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 3)) {
	            			holder.fli_fourList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 4)) {
	            			holder.fli_fiveList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 5)) {
	            			holder.fli_sixList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 6)) {
	            			holder.fli_sevenList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 7)) {
	            			holder.fli_eightList.setBackgroundColor(Color.parseColor("#CC0000"));
	            		}						
					} else {
	            		if ((saveCDMAlterInTimeIndex == 0)) {
	            			holder.fli_oneList.setBackgroundColor(Color.TRANSPARENT);
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 1)) {
	            			holder.fli_twoList.setBackgroundColor(Color.TRANSPARENT);
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 2)) {
	            			holder.fli_threeList.setBackgroundColor(Color.TRANSPARENT);
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 3)) {
	            			holder.fli_fourList.setBackgroundColor(Color.TRANSPARENT);
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 4)) {
	            			holder.fli_fiveList.setBackgroundColor(Color.TRANSPARENT);
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 5)) {
	            			holder.fli_sixList.setBackgroundColor(Color.TRANSPARENT);
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 6)) {
	            			holder.fli_sevenList.setBackgroundColor(Color.TRANSPARENT);
	            		}
	            		else if ((saveCDMAlterInTimeIndex == 7)) {
	            			holder.fli_eightList.setBackgroundColor(Color.TRANSPARENT);
	            		}						
					}
					
					// Arrivals hide the linked-flight block, and other rows show it with the
					// linked number, stand and time.
					holder.assflight_layout.setVisibility(View.GONE);
				} else {
					// Non-arrival rows never get the time highlight, but the column is still
					// cleared because the view may have shown an arrival before.
					if (saveCDMAlterInTimeIndex == 0) {
	        			holder.fli_oneList.setBackgroundColor(Color.TRANSPARENT);						
					} else if (saveCDMAlterInTimeIndex == 1) {
	        			holder.fli_twoList.setBackgroundColor(Color.TRANSPARENT);						
					} else if (saveCDMAlterInTimeIndex == 2) {
	        			holder.fli_threeList.setBackgroundColor(Color.TRANSPARENT);						
					} else if (saveCDMAlterInTimeIndex == 3) {
	        			holder.fli_fourList.setBackgroundColor(Color.TRANSPARENT);						
					} else if (saveCDMAlterInTimeIndex == 4) {
	        			holder.fli_fiveList.setBackgroundColor(Color.TRANSPARENT);						
					} else if (saveCDMAlterInTimeIndex == 5) {
	        			holder.fli_sixList.setBackgroundColor(Color.TRANSPARENT);						
					} else if (saveCDMAlterInTimeIndex == 6) {
	        			holder.fli_sevenList.setBackgroundColor(Color.TRANSPARENT);						
					} else if (saveCDMAlterInTimeIndex == 7) {
	        			holder.fli_eightList.setBackgroundColor(Color.TRANSPARENT);						
					}

					holder.assflight_layout.setVisibility(View.VISIBLE);
					//关联航班信息
					holder.ass_flightno.setText((String) flightlistItem.get(position).get("ASSCFLIGHTNO"));
					holder.ass_flightstands.setText((String) flightlistItem.get(position).get("ASSFLIGHTCRAFTSITE"));
					holder.ass_flighttime.setText((String) flightlistItem.get(position).get("ASSFLIGHTTIME"));
				}

				// Header indexes here run from 1 to 8, while saveProgressStateIndex and
				// saveCDMAlterInTimeIndex count from 0. So column index i shows the field of
				// header i+1.
				holder.fli_oneList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(1)));
				holder.fli_twoList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(2)));
				holder.fli_threeList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(3)));
				holder.fli_fourList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(4)));
				holder.fli_fiveList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(5)));
				holder.fli_sixList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(6)));
				holder.fli_sevenList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(7)));
				holder.fli_eightList.setText((String) flightlistItem.get(position).get(FlightHeaderMapManager.getInstance().getFlightHeader(8)));
				
				//处理更新内容
				ArrayList<String> updateList = FlightUpdateMetionManager.getInstance().getFlightFieldListByFlightId((String) flightlistItem.get(position).get("FLIGHTID"));
				// Updated fields get a blue background. The else branch skips the column at
				// saveCDMAlterInTimeIndex so the red time highlight set above survives, which is
				// why this block must run after the time block. Blue still wins over red when that
				// column's field is in the update list.
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(1))) {
					holder.fli_oneList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 0) {
					holder.fli_oneList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(2))) {
					holder.fli_twoList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 1) {
					holder.fli_twoList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(3))) {
					holder.fli_threeList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 2) {
					holder.fli_threeList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(4))) {
					holder.fli_fourList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 3) {
					holder.fli_fourList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(5))) {
					holder.fli_fiveList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 4) {
					holder.fli_fiveList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(6))) {
					holder.fli_sixList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 5) {
					holder.fli_sixList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(7))) {
					holder.fli_sevenList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 6) {
					holder.fli_sevenList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				if ((updateList != null) && updateList.contains(FlightHeaderMapManager.getInstance().getFlightHeader(8))) {
					holder.fli_eightList.setBackgroundColor(Color.parseColor("#457CDB"));
				} else if (saveCDMAlterInTimeIndex != 7) {
					holder.fli_eightList.setBackgroundColor(Color.TRANSPARENT);
				}
				
				// In edit mode, flights listed in FlightTaskKeyListManager cannot be selected, so
				// they keep column 4. For every other flight the checkbox takes the place of
				// column 4.
				if (isEdit == false) {
					holder.remove_check.setVisibility(View.GONE);
					holder.fli_fourList.setVisibility(View.VISIBLE);
				} else {
					if (FlightTaskKeyListManager.getInstance().isHasFlightId((String) flightlistItem.get(position).get("FLIGHTID"))) {
						holder.remove_check.setVisibility(View.GONE);
						holder.fli_fourList.setVisibility(View.VISIBLE);
					} else {
						holder.remove_check.setVisibility(View.VISIBLE);
						//第4列位置改为显示checkbox
						holder.fli_fourList.setVisibility(View.GONE);
						// Being in flightCheckList goes with the unselect image, and the click
						// handler below keeps that same pairing when it toggles.
						holder.remove_check.setImageResource(R.drawable.checkbox_unselect_selector);
						if (flightCheckList.contains((String) flightlistItem.get(position).get("FLIGHTID")))
							holder.remove_check.setImageResource(R.drawable.checkbox_unselect_selector);
						else
							holder.remove_check.setImageResource(R.drawable.checkbox_selected_selector);
					}
				}
				
				final FliConcernViewHolder holder1 = holder;
				
				// Listeners are set again on every bind so a recycled view reacts for its current
				// position. The item is read at that index when the click happens.
				holder.remove_check.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// This local shadows the activity field flightIdStr, so the checkbox click
						// leaves the field untouched.
						String flightIdStr = (String) flightlistItem.get(position).get("FLIGHTID");
						if (flightCheckList.contains(flightIdStr)) {
							holder1.remove_check.setImageResource(R.drawable.checkbox_selected_selector);
							flightCheckList.remove(flightIdStr);
						} else {
							holder1.remove_check.setImageResource(R.drawable.checkbox_unselect_selector);
							flightCheckList.add(flightIdStr);
						}
					}
				});
				
				
				// The row click writes the activity fields, not locals, with the values of the
				// clicked flight.
				convertView.setOnClickListener(new View.OnClickListener(){
					//点击事件关键按钮
					@Override
					public void onClick(View v) {
						//FLIGHTISOFFIN航班进离港标识A：进港航班 D：离港航班
						flightIdStr = (String) flightlistItem.get(position).get("FLIGHTID");
						flightIsOffInStr = (String) flightlistItem.get(position).get("FLIGHTISOFFIN");
						asscFlightIdStr = (String) flightlistItem.get(position).get("ASSCFLIGHTID");
						flightNoStr = (String) flightlistItem.get(position).get("FLIGHTNO");
						asscFlightNoStr = (String) flightlistItem.get(position).get("ASSCFLIGHTNO");
						flightExeDateStr = (String) flightlistItem.get(position).get("FLIGHTEXEDATE");
						asscFlightExeDateStr = (String) flightlistItem.get(position).get("ASSCFLIGHTEXEDATE");
						
						//为空的话，默认航班详情
						//判断航班关键操作Tag，如果已标识为航班关键操作，按指定航班详情显示，如果没标识，清空，按航班列表航班详情显示
						SharedPreferences keysharedPreferences = getSharedPreferences("FIRSTPAGE_PREF",MODE_PRIVATE);
						// The first-page setting is stored per user ID in the form "page-sub" and
						// defaults to "1". A value with no "-" splits into one element. Only the
						// "4" branch reads the second part, so a stored "4" needs one.
						String keyStr = keysharedPreferences.getString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1");
						String[] valueArray = keyStr.split("-");
						
						//按功能显示
						ArrayList<String> controlpoints = UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();
						// A page runs only when its control point is absent from the user's
						// control points. An unknown page, or one whose control point is present,
						// falls through to the default detail branch, which resets the setting.
						if ((("4".equals(valueArray[0])) && (!controlpoints.contains("widget/FlightDetailActivity/guard_but"))) ) {
							//查询航班保障节点
							if ("1".equals(valueArray[1])) {
								//离港航班，出港航班ID取航班ID,进港航班ID取关联航班ID
								String inID;
								// Arrivals use their own ID as inID and the linked ID as outID,
								// and departures the reverse. Any other direction value puts the
								// linked ID in both.
								if ("A".equals(flightIsOffInStr)) {//如果是进港，取进港的ID
									inID = flightIdStr;
								} else {
									inID = asscFlightIdStr;
								}
								
								String outID;
								if ("D".equals(flightIsOffInStr)) {//如果是离港，取离港的ID
									outID = flightIdStr;
								} else {
									outID = asscFlightIdStr;
								}
								
								// The parameters are recorded before the query is started.
								FlightKeyServiceListManager.getInstance().setParam(flightIdStr, asscFlightIdStr, flightIsOffInStr);
								HTTPSendTask mMethodTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyServiceQuery(inID, outID, UserReferenceListManager.getInstance().getUserKeyServiceIdList(), UserReferenceListManager.getInstance().getOtherKeyServiceIdList()), 1, MainActivity.this);
								mMethodTask.execute();
							} else if ("2".equals(valueArray[1])) {
								//关联航班操作
								if ((asscFlightIdStr != null) && !asscFlightIdStr.equals("")) {
									// The join flag is true only when the linked flight ID is
									// non-null and non-empty.
									FlightKeyNodeListManager.getInstance().setJoin(true);
								} else {
									FlightKeyNodeListManager.getInstance().setJoin(false);
								}
								FlightKeyNodeListManager.getInstance().setIsOffIn(flightIsOffInStr);
								
								HTTPSendTask mMethodTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightKeyNodeQuery(flightIdStr, flightIsOffInStr, UserReferenceListManager.getInstance().getUserKeyNodeIdList(), UserReferenceListManager.getInstance().getOtherKeyNodeIdList()), 1, MainActivity.this);
								mMethodTask.execute();
								
							}
						}  else if ((("2".equals(valueArray[0])) && (!controlpoints.contains("widget/FlightDetailActivity/travelor_but")))) {
							//查询航班旅客信息
							HTTPSendTask mMethodTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightPassengerQuery(flightIdStr), 1, MainActivity.this);
							mMethodTask.execute();
						} else if ((("3".equals(valueArray[0])) && (!controlpoints.contains("widget/FlightDetailActivity/load_but")))) {
							// Only arrivals ("A") query the unloading list. Departures and any
							// other value query the loading list.
							if ("A".equals(flightIsOffInStr)) {
								//查询航班卸机清单
								HTTPSendTask mMethodTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightUnLoadingQuery(flightIdStr), 1, MainActivity.this);
								mMethodTask.execute();
							} else {
								//查询航班装机清单
								HTTPSendTask mMethodTask = new HTTPSendTask(MsgSendContent.getInstance().sendLoadGoodQuery(flightIdStr), 1, MainActivity.this);
								mMethodTask.execute();
							}
						} else if ((("5".equals(valueArray[0])) && (!controlpoints.contains("widget/FlightDetailActivity/flightnotice_but")))) {
							// Without a stored index for this flight, "0" is sent as the notice
							// index.
							String flightIndexNo = FlightNoticeManager.getInstance().getMaxIndexNoById(flightIdStr);
							if (flightIndexNo == null)
								flightIndexNo = "0"; 
							//写下当前航班ID,提交后台查询通告信息使用
							FlightNoticeManager.getInstance().setCurFlightId(flightIdStr);
							HTTPSendTask mMethodTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightNoticeQuery(flightIdStr, flightIndexNo), 1, MainActivity.this);
							mMethodTask.execute();
						} else {//默认航班详情
							
							//强制显示航班详情
							SharedPreferences preferences = getSharedPreferences("FIRSTPAGE_PREF",MODE_PRIVATE);
							android.content.SharedPreferences.Editor editor = preferences.edit();
							//将首页设置重置为默认值
							editor.putString(DynamicConfig.getInstance().GetDynamicArg("USERID"), "1");
							editor.commit();
							
							HTTPSendTask mMethodTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightDetail(flightIdStr), 1, MainActivity.this);
							mMethodTask.execute();
						}
					}
				});
            }
            
            return convertView;
        }

    }
}
