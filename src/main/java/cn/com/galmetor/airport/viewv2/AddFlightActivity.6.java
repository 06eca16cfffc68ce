package cn.com.galmetor.airport.viewv2;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.FlightHeaderMapManager;
import cn.com.galmetor.airport.utils.OperToolHelper;
import cn.com.galmetor.airport.utils.ScrollTextView;

import com.actionbarsherlock.app.SherlockActivity;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * This activity lists flight search results. In concern mode, flights can be checked, and their
 * FLIGHTIDs are collected.
 */
public class AddFlightActivity extends SherlockActivity
{
    /**
     * Each map is one flight row, keyed by field names such as FLIGHTID, FLIGHTISOFFIN and
     * ISAGREE.
     */
    private ArrayList<HashMap<String, Object>> flightlistItem;// Data list
	
	/**
	 * This holds the FLIGHTIDs of the checked flights. The row checkbox adds or removes entries.
	 */
	private ArrayList<String> flightCheckList;
    
    /**
     * This caches a row's child views so a recycled row can be rebound without looking its
     * children up again.
     */
    public final class FliSearchViewHolder
    {
        public ImageView fli_inOffList;

        public ScrollTextView fli_oneList;

        public ScrollTextView fli_twoList;

        public ScrollTextView fli_threeList;

        public ScrollTextView fli_fourList;

        public ScrollTextView fli_fiveList;

        public ScrollTextView fli_sixList;

        public ScrollTextView fli_sevenList;

        public ScrollTextView fli_eightList;

        public ImageView add_check;
        
        public LinearLayout flight_layout_list1;

        public LinearLayout flight_layout_list2;
    }
	
    /**
     * This is a 0-based column index from 0 to 7, naming the column whose text color shows the
     * abnormal state.
     */
    private int saveProgressStateIndex;

    /**
     * When this is above 4, each row's second layout is shown.
     */
    private int headCount;
	
    // Save the value of the column index
    private int saveCDMAlterInTimeIndex;
	
	/**
	 * This decides whether rows show the selection checkbox in place of the fourth column.
	 */
	private boolean isConcern; // Is to add to concern flight
    
    // Flight query adapter
    class FliSearchAdapter extends BaseAdapter
    {
        private LayoutInflater mInflater;

        public FliSearchAdapter(Context context)
        {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount()
        {
            return flightlistItem.size();
        }

        @Override
        public Object getItem(int position)
        {
            return flightlistItem.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            FliSearchViewHolder holder;
            
            final int thisPosition = position;
            
            // The holder is stored as the view's tag, so later binds of a recycled view skip the
            // findViewById lookups.
            if (convertView == null)
            {
                holder = new FliSearchViewHolder();

                // Get the view by xml layout
                convertView = mInflater.inflate(R.layout.flightaddsearch_list, null);

                // Find the image control
                holder.fli_inOffList = (ImageView) convertView.findViewById(R.id.inOffList);

                // Query information
                holder.fli_oneList = (ScrollTextView) convertView.findViewById(R.id.oneList);

                holder.fli_twoList = (ScrollTextView) convertView.findViewById(R.id.twoList);

                holder.fli_threeList = (ScrollTextView) convertView.findViewById(R.id.threeList);

                holder.fli_fourList = (ScrollTextView) convertView.findViewById(R.id.fourList);

                holder.fli_fiveList = (ScrollTextView) convertView.findViewById(R.id.fiveList);
                
                holder.fli_sixList = (ScrollTextView) convertView.findViewById(R.id.sixList);
                
                holder.fli_sevenList = (ScrollTextView) convertView.findViewById(R.id.sevenList);

                holder.fli_eightList = (ScrollTextView) convertView.findViewById(R.id.eightList);
                
                holder.flight_layout_list1 = (LinearLayout) convertView.findViewById(R.id.flight_layout_list1);
                
                holder.flight_layout_list2 = (LinearLayout) convertView.findViewById(R.id.flight_layout_list2);
                
                holder.add_check = (ImageView) convertView.findViewById(R.id.add_check);
                
                convertView.setTag(holder);

            } else
            {
                holder = (FliSearchViewHolder) convertView.getTag();
            }

            // A position at or beyond the list size returns the view without binding any data or
            // listener.
            if (position < flightlistItem.size())
            {
                // Abnormal flights get red text in the progress state column, others yellow
                String abnormalStateStr = (String) flightlistItem.get(position).get("FLIGHTABNORMALCODE");
                
                // Null and empty codes both count as not abnormal, so those rows get yellow.
                if (abnormalStateStr != null && !"".equals(abnormalStateStr))
                {
                    // A value from 0 to 7 picks column one to eight. Any other value leaves every
                    // column's text color as it was.
                    if (saveProgressStateIndex == 0)
                    {
                        holder.fli_oneList.setTextColor(Color.RED);
                    } else if (saveProgressStateIndex == 1)
                    {
                        holder.fli_twoList.setTextColor(Color.RED);
                    } else if (saveProgressStateIndex == 2)
                    {
                        holder.fli_threeList.setTextColor(Color.RED);
                    } else if (saveProgressStateIndex == 3)
                    {
                        holder.fli_fourList.setTextColor(Color.RED);
                    } else if (saveProgressStateIndex == 4)
                    {
                        holder.fli_fiveList.setTextColor(Color.RED);
                    } else if (saveProgressStateIndex == 5)
                    {
                        holder.fli_sixList.setTextColor(Color.RED);
                    } else if (saveProgressStateIndex == 6)
                    {
                        holder.fli_sevenList.setTextColor(Color.RED);
                    } else if (saveProgressStateIndex == 7)
                    {
                        holder.fli_eightList.setTextColor(Color.RED);
                    }
                } else
                {
                    
                    if (saveProgressStateIndex == 0)
                    {
                        holder.fli_oneList.setTextColor(Color.YELLOW);
                    } else if (saveProgressStateIndex == 1)
                    {
                        holder.fli_twoList.setTextColor(Color.YELLOW);
                    } else if (saveProgressStateIndex == 2)
                    {
                        holder.fli_threeList.setTextColor(Color.YELLOW);
                    } else if (saveProgressStateIndex == 3)
                    {
                        holder.fli_fourList.setTextColor(Color.YELLOW);
                    } else if (saveProgressStateIndex == 4)
                    {
                        holder.fli_fiveList.setTextColor(Color.YELLOW);
                    } else if (saveProgressStateIndex == 5)
                    {
                        holder.fli_sixList.setTextColor(Color.YELLOW);
                    } else if (saveProgressStateIndex == 6)
                    {
                        holder.fli_sevenList.setTextColor(Color.YELLOW);
                    } else if (saveProgressStateIndex == 7)
                    {
                        holder.fli_eightList.setTextColor(Color.YELLOW);
                    }
                }

                String isOffInStr = (String) flightlistItem.get(position).get("FLIGHTISOFFIN");

                if ("A".equals(isOffInStr))
                {
                    holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_down_pressed);
                } else if ("D".equals(isOffInStr))
                {
                    holder.fli_inOffList.setBackgroundResource(R.drawable.ic_flight_up_pressed);
                }

                // Determine the CDM alter in time is over AODB initiative alter in time of five minutes
                if ("A".equals(isOffInStr))
                {
                    String cdmAlterInTimeStr = (String) flightlistItem.get(position)
                            .get("CDMALTERINTIMETOCOM");
                    String aodbAlterInTimeStr = (String) flightlistItem.get(position).get("AODBALTERINTIME");

                    boolean isCdmAlterInTimeOverTime = false;

                    // A null or empty CDM time never flags the row, whatever the AODB time is.
                    if (cdmAlterInTimeStr != null && !"".equals(cdmAlterInTimeStr))
                    {
                        if (aodbAlterInTimeStr != null && !"".equals(aodbAlterInTimeStr))
                        {
                            long cdmAlterInTimeLong = OperToolHelper.getInstance()
                                    .getLongTimeByStr(cdmAlterInTimeStr);
                            long aodbAlterInTimeLong = OperToolHelper.getInstance()
                                    .getLongTimeByStr(aodbAlterInTimeStr);

                            // A -1 from either parse leaves the flag off, so an unparsable time
                            // never marks the column.
                            if (cdmAlterInTimeLong != -1 && aodbAlterInTimeLong != -1)
                            {
                                // The gap is compared in milliseconds and in either direction, so
                                // 300000 is five minutes. For example, a CDM time of 10:06 against
                                // an AODB time of 10:00 gives 360000, which is flagged. A gap of
                                // exactly 300000 is not.
                                if (Math.abs(cdmAlterInTimeLong - aodbAlterInTimeLong) > 300000L)
                                {
                                    isCdmAlterInTimeOverTime = true;
                                }
                            }

                        } else
                        {
                            // A CDM time with no AODB time to compare against counts as over the
                            // limit.
                            isCdmAlterInTimeOverTime = true;
                        }
                    }

                    if (isCdmAlterInTimeOverTime)
                    {
                        if (saveCDMAlterInTimeIndex == 0)
                        {
                            holder.fli_oneList.setBackgroundColor(Color.parseColor("#CC0000"));
                        } else if (saveCDMAlterInTimeIndex == 1)
                        {
                            holder.fli_twoList.setBackgroundColor(Color.parseColor("#CC0000"));
                        } else if (saveCDMAlterInTimeIndex == 2)
                        {
                            holder.fli_threeList.setBackgroundColor(Color.parseColor("#CC0000"));
                        } else if (saveCDMAlterInTimeIndex == 3)
                        {
                            holder.fli_fourList.setBackgroundColor(Color.parseColor("#CC0000"));
                        } else if (saveCDMAlterInTimeIndex == 4)
                        {
                            holder.fli_fiveList.setBackgroundColor(Color.parseColor("#CC0000"));
                        } else if (saveCDMAlterInTimeIndex == 5)
                        {
                            holder.fli_sixList.setBackgroundColor(Color.parseColor("#CC0000"));
                        } else if (saveCDMAlterInTimeIndex == 6)
                        {
                            holder.fli_sevenList.setBackgroundColor(Color.parseColor("#CC0000"));
                        } else if (saveCDMAlterInTimeIndex == 7)
                        {
                            holder.fli_eightList.setBackgroundColor(Color.parseColor("#CC0000"));
                        }
                    } else
					// Within five minutes, the column background is transparent
                    {
                        // Every case writes the background explicitly, because rows are recycled
                        // and a reused view could otherwise keep the red of an earlier flight.
                        if (saveCDMAlterInTimeIndex == 0)
                        {
                            holder.fli_oneList.setBackgroundColor(Color.TRANSPARENT);
                        } else if (saveCDMAlterInTimeIndex == 1)
                        {
                            holder.fli_twoList.setBackgroundColor(Color.TRANSPARENT);
                        } else if (saveCDMAlterInTimeIndex == 2)
                        {
                            holder.fli_threeList.setBackgroundColor(Color.TRANSPARENT);
                        } else if (saveCDMAlterInTimeIndex == 3)
                        {
                            holder.fli_fourList.setBackgroundColor(Color.TRANSPARENT);
                        } else if (saveCDMAlterInTimeIndex == 4)
                        {
                            holder.fli_fiveList.setBackgroundColor(Color.TRANSPARENT);
                        } else if (saveCDMAlterInTimeIndex == 5)
                        {
                            holder.fli_sixList.setBackgroundColor(Color.TRANSPARENT);
                        } else if (saveCDMAlterInTimeIndex == 6)
                        {
                            holder.fli_sevenList.setBackgroundColor(Color.TRANSPARENT);
                        } else if (saveCDMAlterInTimeIndex == 7)
                        {
                            holder.fli_eightList.setBackgroundColor(Color.TRANSPARENT);
                        }
                    }
                } else
				// If the flight to leave, so the two column background color
                // displayed as transparent
                {
                    // For anything other than "A", the CDM column is always set to transparent, so
                    // a recycled arrival row does not pass its red on.
                    if (saveCDMAlterInTimeIndex == 0)
                    {
                        holder.fli_oneList.setBackgroundColor(Color.TRANSPARENT);
                    } else if (saveCDMAlterInTimeIndex == 1)
                    {
                        holder.fli_twoList.setBackgroundColor(Color.TRANSPARENT);
                    } else if (saveCDMAlterInTimeIndex == 2)
                    {
                        holder.fli_threeList.setBackgroundColor(Color.TRANSPARENT);
                    } else if (saveCDMAlterInTimeIndex == 3)
                    {
                        holder.fli_fourList.setBackgroundColor(Color.TRANSPARENT);
                    } else if (saveCDMAlterInTimeIndex == 4)
                    {
                        holder.fli_fiveList.setBackgroundColor(Color.TRANSPARENT);
                    } else if (saveCDMAlterInTimeIndex == 5)
                    {
                        holder.fli_sixList.setBackgroundColor(Color.TRANSPARENT);
                    } else if (saveCDMAlterInTimeIndex == 6)
                    {
                        holder.fli_sevenList.setBackgroundColor(Color.TRANSPARENT);
                    } else if (saveCDMAlterInTimeIndex == 7)
                    {
                        holder.fli_eightList.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
                
                // With "NOAGREE", per-flight ISAGREE is ignored and every row gets the alternating
                // background.
                if ("NOAGREE".equals(DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG")))
                {
                    // Odd positions get the single selector and even positions the double one, so
                    // position 0 uses the double selector.
                    if (position % 2 == 1)
                    {
                        convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
                    } else if (position % 2 == 0)
                    {
                        convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
                    }
                } else
                {
                    String isAgree = (String) flightlistItem.get(position).get("ISAGREE");
                    
                    if ("Y".equals(isAgree))
                    {
                        if (position % 2 == 1)
                        {
                            convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
                        } else if (position % 2 == 0)
                        {
                            convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
                        }
                    } else if ("N".equals(isAgree))
                    {
                        // This ARGB value is a gray with an alpha of 0x44, about 27% opaque. It
                        // marks flights with ISAGREE of "N".
                        convertView.setBackgroundColor(0x44666666);
                    }
                }
                
                // Set the header information, dynamic configured
                if (headCount > 4)
                {
                    holder.flight_layout_list2.setVisibility(View.VISIBLE);
                } else
                {
                    holder.flight_layout_list2.setVisibility(View.GONE);
                }
                
                // Header keys are 1-based, while the two column index fields are 0-based. Column
                // k+1 here matches index k there.
                holder.fli_oneList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(1)));
                holder.fli_twoList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(2)));
                holder.fli_threeList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(3)));
                holder.fli_fourList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(4)));
                holder.fli_fiveList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(5)));
                holder.fli_sixList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(6)));
                holder.fli_sevenList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(7)));
                holder.fli_eightList.setText((String) flightlistItem.get(position).get(
                        FlightHeaderMapManager.getInstance().getFlightHeader(8)));
                
                // Outside concern mode the checkbox is hidden and the fourth column shown. In
                // concern mode the checkbox takes the fourth column's place.
                if (!isConcern)
                {
                    holder.add_check.setVisibility(View.GONE);
                    holder.fli_fourList.setVisibility(View.VISIBLE);
                } else
                {
                    String isAgree = (String) flightlistItem.get(position).get("ISAGREE");
                    
                    // The "NOAGREE" config shows the checkbox for every flight, whatever ISAGREE
                    // says.
                    if ("Y".equals(isAgree) || "NOAGREE".equals(DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG")))
                    {
                        holder.add_check.setVisibility(View.VISIBLE);
                        holder.fli_fourList.setVisibility(View.GONE);
                    } else if ("N".equals(isAgree))
                    {
                        holder.add_check.setVisibility(View.GONE);
                        holder.fli_fourList.setVisibility(View.VISIBLE);
                    }
                    
                    // The checkbox image is always taken from flightCheckList, so a recycled row
                    // shows the checked state of its own flight.
                    if (flightCheckList.contains((String)flightlistItem.get(position).get("FLIGHTID")))
                    {
                        holder.add_check.setImageResource(R.drawable.checkbox_selected_selector);
                    }else
                    {
                        holder.add_check.setImageResource(R.drawable.checkbox_unselect_selector);
                    }
                }
                
                // A final copy is needed because holder is assigned in two branches, and the
                // anonymous listener can only capture a final local.
                final FliSearchViewHolder holder1 = holder;
                
                // The listener is set again on every bind so that it captures this row's position,
                // not the position of the row the recycled view last showed.
                holder.add_check.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v)
                    {
                        
                        // The flight ID is read when the click happens, using the captured
                        // position, so the list must still hold that position then.
                        String flightId = (String) flightlistItem.get(thisPosition).get("FLIGHTID");
                        
                        // This toggles by FLIGHTID. Because the ID is added only when absent, this
                        // path never puts the same flight in the list twice.
                        if (flightCheckList.contains(flightId))
                        {
                            holder1.add_check.setImageResource(R.drawable.checkbox_unselect_selector);
                            flightCheckList.remove(flightId);
                        }else
                        {
                            holder1.add_check.setImageResource(R.drawable.checkbox_selected_selector);
                            flightCheckList.add(flightId);
                        }
                    }
                    
                });
                
            }
            
            return convertView;
        }
        
    }

}
