package cn.com.galmetor.airport.viewv2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import cn.com.galmetor.airport.info.WlTimeStampInfo;

import com.actionbarsherlock.app.SherlockActivity;
import java.util.ArrayList;

public class AddFlightActivity extends SherlockActivity {

	/**
	 * List adapter that shows the timestamp choices of a spinner by name.
	 */
	class TimestampSelectAdapter extends ArrayAdapter<WlTimeStampInfo> {
	    public TimestampSelectAdapter(ArrayList<WlTimeStampInfo> timeStampSelectListTmp) {
	      // The row layout must contain a TextView with id contentText.
	      super(AddFlightActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, timeStampSelectListTmp);
	    }

	    @Override
	    public View getView(int position, View convertView, ViewGroup parent) {

	      View v = super.getView(position, convertView, parent);

	      // A newly inflated row gets its holder; a recycled row already carries one.
	      if (v != convertView && v != null) {
			TimestampSelectHolder holder = new TimestampSelectHolder();
			holder.timestampNameText = ((TextView) v.findViewById(R.id.contentText));
	
			v.setTag(holder);
	      }
	      // Assumes every row arriving here carries a holder tag; a recycled view created outside
	      // this adapter would lack one.
	      TimestampSelectHolder holder = (TimestampSelectHolder) v.getTag();
	      String timeStampSelectName = getItem(position).getName();
	      // Replaces the item's toString() text that the base adapter wrote into the same view, so
	      // the row shows the name.
	      holder.timestampNameText.setText(timeStampSelectName);
	      return v;
	    }
	 }
	
	public final class TimestampSelectHolder {

		public TextView timestampNameText;
	}
	
}
