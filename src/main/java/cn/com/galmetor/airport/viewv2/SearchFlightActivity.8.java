package cn.com.galmetor.airport.viewv2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import cn.com.galmetor.airport.info.WlTimeStampInfo;

import com.actionbarsherlock.app.SherlockActivity;
import java.util.ArrayList;

public class SearchFlightActivity extends SherlockActivity {

	class TimestampSelectAdapter extends ArrayAdapter<WlTimeStampInfo> {
		
		public TimestampSelectAdapter(ArrayList<WlTimeStampInfo> timeStampSelectListTmp){
			// ArrayAdapter inflates spinner_seftdefine_list for each new row and writes each
			// item's toString() into contentText.
			super(SearchFlightActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, timeStampSelectListTmp);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = super.getView(position, convertView, parent);

			// A newly inflated row gets a holder; a recycled row already has one
			if (v != convertView && v != null) {
				TimestampSelectHolder holder = new TimestampSelectHolder();

				holder.timestampNameText = (TextView) v
						.findViewById(R.id.contentText);

				v.setTag(holder);
			}

			// A recycled row comes back as the same convertView, so its tag is the holder attached
			// when it was first inflated.
			TimestampSelectHolder holder = (TimestampSelectHolder) v.getTag();
			WlTimeStampInfo info = getItem(position);
			String timeStampSelectName = info.getName();
			// Overwrites the toString() text that super.getView already set, so the row shows
			// getName() instead.
			holder.timestampNameText.setText(timeStampSelectName);

			return v;
		}

	}
	
	public final class TimestampSelectHolder {
		public TextView timestampNameText;
	}

}
