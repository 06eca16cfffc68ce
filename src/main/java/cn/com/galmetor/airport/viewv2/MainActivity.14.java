package cn.com.galmetor.airport.viewv2;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import cn.com.galmetor.airport.info.WlServiceAreaInfo;
import cn.com.galmetor.airport.info.WlTimeStampInfo;
import cn.com.galmetor.airport.infomanage.EquipmentManager;
import com.slidingmenu.lib.app.SlidingFragmentActivity;
import java.util.ArrayList;
import java.util.TimerTask;

public class MainActivity extends SlidingFragmentActivity {

	/**
	 * Periodically probes the bound NFC tag; if it can no longer be reached,
	 * GPS is stopped and the current binding is cleared.
	 */
	class NfcBindCheck extends TimerTask
	{
		@Override
		public void run() 
		{
			// With no binding, no tag, or a tag without NDEF, there is nothing to probe and the
			// binding is kept.
			if (EquipmentManager.getInstance().getCurrentBindEquipmentInfo()==null)
			{
				return;
			}
			
			Tag bindTag = EquipmentManager.getInstance().getCurrentTag();
			if (bindTag==null)
			{
				return;
			}
			
			Ndef ndef = Ndef.get(bindTag);
			if (ndef==null)
			{
				return;
			}
			
			try 
			{
				// The connection only tests reachability. It is closed right away and nothing is
				// read.
				ndef.connect();
				if (ndef.isConnected())
				{
					ndef.close();
				}
			} 
			catch (Exception ex)
			{
				// Any exception while connecting, of any type, is taken to mean the bound tag is
				// out of reach. GPS stops and the binding is cleared, so later runs return at the
				// first check.
				stopGPS();
				EquipmentManager.getInstance().cleanCurrentBindEquipmenInfo();
			}
		}
	}
	
	/**
	 * 选择项名称列表
	 */
	class ServiceAreaSelectAdapter extends ArrayAdapter<WlServiceAreaInfo>
	{
		public ServiceAreaSelectAdapter(ArrayList<WlServiceAreaInfo> areaSelectList) 
		{
			//父类会为每个选择项(data内容)看参数了new一个TextView，这里构造函数的第四个参数几为父类新new的TextView的ID
			super(MainActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, areaSelectList);
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = super.getView(position, convertView, parent);
			
			//每个convertView都会缓存起来复用，当该方法被第一次执行时convertView内没有缓存的控件对象，则应该新建一个新的holder实例存放新建的控件对象，并且存入缓存
			//在新建holder对象时，第一次getView先实例化holder，把TextView放进去，convertView就有了内容，convertView就不是原来的null，之后就进行相应的赋值
			if (view!= convertView && view!=null) 
			{
				ServiceAreaSelectHolder holder = new ServiceAreaSelectHolder();
				holder.areaSelectText = (TextView)view.findViewById(R.id.contentText);
				
				view.setTag(holder);
			}
			
			//获取该convertView下缓存的Holder控件对象，接下来进行赋值。Tag是Object类型，可以包含任何类型的内容，在用的时候进行强转就OK
			ServiceAreaSelectHolder holder = (ServiceAreaSelectHolder)view.getTag();
			String areaSelectNamePara = getItem(position).getName();
			// super.getView already filled contentText from toString(); this replaces that text
			// with the item's name.
			holder.areaSelectText.setText(areaSelectNamePara);
			
			return view;
		}
	}
	
	public final class ServiceAreaSelectHolder
	{
		public TextView areaSelectText;
	}
	
	
	class TimestampSelectAdapter extends ArrayAdapter<WlTimeStampInfo>
	{
		public TimestampSelectAdapter(ArrayList<WlTimeStampInfo> timeStampSelectList) 
		{
			super(MainActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, timeStampSelectList);
					
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = super.getView(position, convertView, parent);
			
			// Same holder scheme as ServiceAreaSelectAdapter.getView.
			if (view != convertView && view!=null)
			{
				TimestampSelectHolder mHolder = new TimestampSelectHolder();
				mHolder.timestampNameText = (TextView)view.findViewById(R.id.contentText);
				
				view.setTag(mHolder);
			}
			
			TimestampSelectHolder mHolder = (TimestampSelectHolder)view.getTag();
			String timeStampSelectName = (getItem(position)).getName();
			mHolder.timestampNameText.setText(timeStampSelectName);
			
			return view;
		}
	}
	
	public final class TimestampSelectHolder
	{
		public TextView timestampNameText;
	}
	
}
