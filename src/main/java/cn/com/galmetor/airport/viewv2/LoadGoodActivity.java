/*
 * Shows a read-only detail screen for one loading-list goods record. onCreate reads the record id
 * and a direction flag from the launching Intent, sets up the action bar and every TextView, then
 * looks the record up through LoadGoodManager and copies its fields into the views. The views must
 * be looked up before displayLoadGood runs, because it writes into them. Both the action bar up
 * button and the back key close the screen with the same slide-out animation.
 */
package cn.com.galmetor.airport.viewv2;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.com.galmetor.airport.info.WlLoadGoodInfo;
import cn.com.galmetor.airport.infomanage.LoadGoodManager;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class LoadGoodActivity extends SherlockActivity {
	
	private TextView station_title,load_station;//目的站或始发站
	private TextView goodssign;// 货物标识
	private TextView goodstype;// 货物类型
	private TextView uldnumber; // ULD编号
	private TextView trailernumber; // 拖车编号
	private TextView plateboxweight; // 板箱重量
	private TextView net;// 货物净重
	private TextView allweight;// 货物重量
	private TextView piecenumber;// 货物件数
	private TextView volume;// 货物体积
	private TextView platetype; // 板箱类型
	private TextView priority;// 装载优先级
	private TextView shippingspace; // 装机库位
	private TextView specialgoods1;// 特种货物1
	private TextView specialgoods2;// 特种货物2
	private TextView specialgoods3;// 特种货物3
	private TextView specialgoods4;// 特种货物4
	private TextView specialgoods5;// 特种货物5
	private TextView goodsremark;// 备注

	/**
	 * Key passed to LoadGoodManager.GetGoodInfo; it comes from the GOODID Intent extra and is null
	 * if that extra is absent.
	 */
	private String goodId;
	/**
	 * Direction flag from the ISOFFIN extra. Only the exact value "A" selects the start-station
	 * display; anything else, including null, selects the destination.
	 */
	private String isOffIn;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gooddetail_load);

		goodId = this.getIntent().getStringExtra("GOODID");
		isOffIn = this.getIntent().getStringExtra("ISOFFIN");
		
		// Order matters: this call looks the views up, and displayLoadGood dereferences those
		// fields, so it would throw on null views if it ran earlier.
		reportGoodInit();
		setListener();
		listenerEvent();
		displayLoadGood();
	}

	/**
	 * Returns true without adding items, so the only action left is the action bar up button.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean haddled = true;

		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			// Called right after finish so that the hold/slide-right pair replaces the default
			// exit transition.
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			break;
		default:
			// Any other item goes to the superclass, and its result decides whether the item
			// counts as handled.
			haddled = super.onOptionsItemSelected(item);
			break;
		}

		return haddled;
	}

	private void reportGoodInit() {
		// Hides the app icon and shows the up arrow instead, which reaches onOptionsItemSelected
		// as android.R.id.home.
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				LoadGoodActivity.this.getResources().getDrawable(
						R.drawable.top_bar));
		getSupportActionBar().setTitle("装机详细");
		
		station_title = (TextView) this.findViewById(R.id.station_title);
		load_station = (TextView) this.findViewById(R.id.load_station);
		goodssign = (TextView) this.findViewById(R.id.goodssign);
		goodstype = (TextView) this.findViewById(R.id.goodstype);
		uldnumber = (TextView) this.findViewById(R.id.uldnumber);
		trailernumber = (TextView) this.findViewById(R.id.trailernumber);
		plateboxweight = (TextView) this.findViewById(R.id.plateboxweight);
		net = (TextView) this.findViewById(R.id.net);
		allweight = (TextView) this.findViewById(R.id.allweight);
		piecenumber = (TextView) this.findViewById(R.id.piecenumber);
		volume =  (TextView) this.findViewById(R.id.volume);
		platetype =  (TextView) this.findViewById(R.id.platetype);
		priority =  (TextView) this.findViewById(R.id.priority);
		shippingspace =  (TextView) this.findViewById(R.id.shippingspace);
		specialgoods1 =  (TextView) this.findViewById(R.id.specialgoods1);
		specialgoods2 =  (TextView) this.findViewById(R.id.specialgoods2);
		specialgoods3 =  (TextView) this.findViewById(R.id.specialgoods3);
		specialgoods4 =  (TextView) this.findViewById(R.id.specialgoods4);
		specialgoods5 =  (TextView) this.findViewById(R.id.specialgoods5);
		goodsremark =  (TextView) this.findViewById(R.id.goodsremark);
		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean haddled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.activity_hold,
					R.anim.activity_slide_left_to_right);
			break;
		case KeyEvent.KEYCODE_HOME:
		case KeyEvent.KEYCODE_MENU:

			break;
		default:
			// Keys other than back, home and menu return false, so they are left unconsumed and
			// the superclass is not called.
			haddled = false;
			break;
		}

		return haddled;
	}

	private void setListener() {

	}

	private void listenerEvent() {

	}
	
	/**
	 * 初始化装机单详细
	 */
	private void displayLoadGood(){
		// A null result, such as for an unknown id, leaves every view showing its layout text.
		WlLoadGoodInfo item = LoadGoodManager.getInstance().GetGoodInfo(goodId);
		if(item != null){
			
			// For example, ISOFFIN "A" labels the row 始发站 and shows getCurrentstation, while
			// ISOFFIN "D" or a missing extra labels it 目的站 and shows getDestination.
			if("A".equals(isOffIn)){
				station_title.setText("始发站：");
				load_station.setText(item.getCurrentstation());
			}else{
				station_title.setText("目的站：");
				load_station.setText(item.getDestination());
			}
			
			// Each field is copied exactly as the record holds it, with no formatting or unit
			// added.
			goodssign.setText(item.getGoodssign());
			goodstype.setText(item.getGoodstype());
			uldnumber.setText(item.getUldnumber());
			trailernumber.setText(item.getTrailernumber());
			plateboxweight.setText(item.getPlateboxweight());
			net.setText(item.getNetweight());
			allweight.setText(item.getAllweight());
			piecenumber.setText(item.getPiecenumber());
			volume.setText(item.getVolume());
			platetype.setText(item.getPlatetype());
			priority.setText(item.getPriority());
			shippingspace.setText(item.getShippingspace());
			specialgoods1.setText(item.getSpecialgoods1());
			specialgoods2.setText(item.getSpecialgoods2());
			specialgoods3.setText(item.getSpecialgoods3());
			specialgoods4.setText(item.getSpecialgoods4());
			specialgoods5.setText(item.getSpecialgoods5());
			goodsremark.setText(item.getGoodsremark());
		}
	}
}
