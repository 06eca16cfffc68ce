package cn.com.galmetor.airport.viewv2;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.info.WlFlightSearchRecordInfo;
import cn.com.galmetor.airport.infomanage.FlightAddSearchListManager;
import cn.com.galmetor.airport.infomanage.FlightHeaderSelectManager;
import cn.com.galmetor.airport.infomanage.FlightSearchRecordManager;
import cn.com.galmetor.airport.infomanage.MyAirwayCaseManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.FlightHeaderMapManager;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Flight search screen. MyHandler receives numeric message codes and turns each into a UI step:
 * showing results, rebuilding column headers, opening details, sending a new search, or updating
 * saved cases.
 */
public class AddFlightActivity extends SherlockActivity {
	private BaseAdapter airwayCaseAdapter;
	private ArrayList<String> airwayCaseList;
	private String asscFlightExeDateStr;
	private String asscFlightIdStr;
	private String asscFlightNoStr;
	private Spinner caseselect_spin;
	private RelativeLayout concern_function_select;
	private String currentMyAirwayCase;
	private String flightExeDateStr;
	private LinearLayout flightHeaderLayout;
	private String flightIdStr;
	private String flightIsOffInStr;
	private String flightNoStr;
	private PullToRefreshListView flightRefreshListView;
	private LinearLayout flight_header_hide_layout;
	private TextView header_1;
	private TextView header_2;
	private TextView header_3;
	private TextView header_4;
	private TextView header_5;
	private TextView header_6;
	private TextView header_7;
	private TextView header_8;
	private String inputStr;
	private CheckBox isfilt_cboxbut;
	private FliHeaderAdapter listItemAdapterFlightHeader;
	private EditText selInput;
	private int inoutflightstate;
	private int flisearchspinner_state;
	private int saveProgressStateIndex;
	private int saveCDMAlterInTimeIndex;
	private String saveCraftSites;
	private String saveTimestampId;
	private int refreshcount;
	private String myAirwayInputName;
	private String myCaseSaveType;
	private int myCaseSelectPostion;

	/**
	 * Built with no Looper argument, so it is bound to the looper of the thread that constructs
	 * it. Every case touches views, so it must be constructed on the UI thread.
	 */
	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 17:// 查询航班完成
			{
				WlFlightSearchRecordInfo fliSearchRecordInfo;

				try {// 等待1秒钟
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				flightRefreshListView.onRefreshComplete();
				// Only a non-empty search is saved to history. An empty one still refreshes the
				// list below.
				if (selInput.getText() != null
						&& !"".equals(selInput.getText().toString())) {
					fliSearchRecordInfo = new WlFlightSearchRecordInfo();
					fliSearchRecordInfo.setSearchType(flisearchspinner_state);
					fliSearchRecordInfo.setSearchContent(selInput.getText()
							.toString());
					// Types 4 and 5 search by saveCraftSites or saveTimestampId rather than the
					// box text (see case 82), so the record stores that value as well. Other types
					// leave it unset.
					if (flisearchspinner_state == 4) {
						fliSearchRecordInfo
								.setSaveCraftSitesAndTime(saveCraftSites);
					} else if (flisearchspinner_state == 5) {
						fliSearchRecordInfo
								.setSaveCraftSitesAndTime(saveTimestampId);
					}
					fliSearchRecordInfo.setSearchTime(System
							.currentTimeMillis());
					FlightSearchRecordManager.getInstance().insertRecord(
							fliSearchRecordInfo);
				}

				displayFlightList();
			}
				break;
			case 19:
				finish();
				break;
			case 20:
				finish();
				break;
			// Slide the header away and show the collapsed bar in its place.
			case 84:// 隐藏表头
				flightHeaderLayout.startAnimation(AnimationUtils.loadAnimation(
						AddFlightActivity.this, R.anim.menu_slide_topup));
				flightHeaderLayout.setVisibility(View.GONE);
				flight_header_hide_layout.setVisibility(View.VISIBLE);
				break;
			case 22: { // 表头设置完成
				// index counts only checked headers, so the n-th checked header takes column n+1
				// and unchecked ones use no slot. If items 0 and 2 are checked, item 2 goes to
				// header_2 with map key 2. Checked headers after the eighth still go into the
				// select list but get no column.
				int index = 0;
				// Blank all eight titles and clear both managers first. Otherwise columns from an
				// earlier selection with more checked headers would keep their old text and codes.
				header_1.setText("");
				header_2.setText("");
				header_3.setText("");
				header_4.setText("");
				header_5.setText("");
				header_6.setText("");
				header_7.setText("");
				header_8.setText("");
				FlightHeaderMapManager.getInstance().clearSet();
				FlightHeaderSelectManager.getInstance()
						.clearFlightHeaderList();
				int size = listItemAdapterFlightHeader.getCount();
				for (int i = 0; i < size; i++) {
					WlFlightHeaderInfo tempTFHInfo = listItemAdapterFlightHeader
							.getItem(i);
					// Every item, checked or not, is added in adapter order, so the select list
					// keeps the full setup and its order.
					FlightHeaderSelectManager.getInstance()
							.addFlightHeaderList(tempTFHInfo);
					if (tempTFHInfo != null
							&& "Y".equals(tempTFHInfo.getIschecked())) {
						// This is matched with contains, not equals. The saved value is the
						// 0-based column position. If the header is unchecked, the value from an
						// earlier run is kept.
						if (tempTFHInfo.getHeadcode().contains(
								"FLIGHTPROGRESSNAME")) {
							saveProgressStateIndex = index;// 保存航班状态的位置
						}
						if (tempTFHInfo.getHeadcode().contains("CDMALTERINTIME")) {
							saveCDMAlterInTimeIndex = index;// 保存CDMALTERINTIME的位置
						}
						String code = tempTFHInfo.getHeadcode();
						if (index == 0) {
							header_1.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(1, code);
						} else if (index == 1) {
							header_2.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(2, code);
						} else if (index == 2) {
							header_3.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(3, code);
						} else if (index == 3) {
							header_4.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(4, code);
						} else if (index == 4) {
							header_5.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(5, code);
						} else if (index == 5) {
							header_6.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(6, code);
						} else if (index == 6) {
							header_7.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(7, code);
						} else if (index == 7) {
							header_8.setText(tempTFHInfo.getHeadname());
							FlightHeaderMapManager.getInstance()
									.setFlightHeader(8, code);
						}
						index++;
					}
				}
				// Titles and the column map must be filled before the list is redrawn, so rows use
				// the new column codes.
				displayHeaderTitle();
				displayFlightList();
			}
				break;
			case 25:
			case 30:
			case 31:
			case 45:
			case 47:
			// All these codes open the detail screen with the flight fields last stored on this
			// activity. Those fields must be set before one of these codes is sent.
			case 86: {
				Intent intent = new Intent(AddFlightActivity.this,
						FlightDetailActivity.class);
				intent.putExtra("FLIGHTID", flightIdStr);
				intent.putExtra("ISOFFIN", flightIsOffInStr);
				intent.putExtra("ASSCFLIGHTID", asscFlightIdStr);
				intent.putExtra("FLIGHTNO", flightNoStr);
				intent.putExtra("ASSCFLIGHTNO", asscFlightNoStr);
				intent.putExtra("FLIGHTEXEDATE", flightExeDateStr);
				intent.putExtra("ASSCFLIGHTEXEDATE", asscFlightExeDateStr);
				startActivity(intent);
				overridePendingTransition(R.anim.activity_slide_right_to_left,
						R.anim.activity_hold);
			}
				break;
			// A new search clears the previous results and resets refreshcount to 0, so the
			// request always sends "0" as its counter.
			case 82: // 切换条件更改
				FlightAddSearchListManager.getInstance().ClearFlightList();
				inputStr = selInput.getText().toString();
				refreshcount = 0;
				// The search type picks which slot of sendFlightAddSearch receives the value.
				// Types 0 to 3 put inputStr in the first to fourth slot after the direction flag.
				// Type 4 sends saveCraftSites in the fifth slot and type 5 sends saveTimestampId
				// in the sixth. All other slots stay "".
				if (flisearchspinner_state == 0) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
						break;
					}
					// Direction 1 sends "A" and 2 sends "D". Any other inoutflightstate sends no
					// request, even though the list has already been cleared.
					if (inoutflightstate == 1) { // 进港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "A", inputStr, "", "",
										"", "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					} else if (inoutflightstate == 2) { // 离港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "D", inputStr, "", "",
										"", "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					}
				} else if (flisearchspinner_state == 1) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
						break;
					}
					if (inoutflightstate == 1) { // 进港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "A", "", inputStr, "",
										"", "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					} else if (inoutflightstate == 2) { // 离港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "D", "", inputStr, "",
										"", "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					}
				} else if (flisearchspinner_state == 2) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
						break;
					}
					if (inoutflightstate == 1) { // 进港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "A", "", "", inputStr,
										"", "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					} else if (inoutflightstate == 2) { // 离港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "D", "", "", inputStr,
										"", "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					}
				} else if (flisearchspinner_state == 3) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
						break;
					}
					if (inoutflightstate == 1) { // 进港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "A", "", "", "",
										inputStr, "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					} else if (inoutflightstate == 2) { // 离港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "D", "", "", "",
										inputStr, "", "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					}
				} else if (flisearchspinner_state == 4) {// 地理区域
					// For area and time-slot searches the box text is not sent, but it must hold
					// at least one character before saveCraftSites or saveTimestampId is used.
					if (selInput.getText().length() < 1) {
						Toast.makeText(getApplicationContext(), "请选择区域",
								Toast.LENGTH_SHORT).show();
						break;
					}
					if (inoutflightstate == 1) { // 进港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "A", "", "", "", "",
										saveCraftSites, "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					} else if (inoutflightstate == 2) { // 离港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "D", "", "", "", "",
										saveCraftSites, "",
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					}
				} else if (flisearchspinner_state == 5) {// 时间区段
					if (selInput.getText().length() < 1) {
						Toast.makeText(getApplicationContext(), "请选择时间段",
								Toast.LENGTH_SHORT).show();
						break;
					}
					if (inoutflightstate == 1) { // 进港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "A", "", "", "", "",
										"", saveTimestampId,
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					} else if (inoutflightstate == 2) { // 离港
						HTTPSendTask tsMsg = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightAddSearch(
										getIsNoOnr(), getIsDep(), getIsArr(),
										getIsNoAgree(), "D", "", "", "", "",
										"", saveTimestampId,
										String.valueOf(refreshcount),
										isfilt_cboxbut.isChecked()),
								1,
								AddFlightActivity.this);
						tsMsg.execute();
					}
				}
				break;
			// Finish first, then override the transition so this screen slides out. The main
			// screen receives the same code 23.
			case 23:
				finish();
				overridePendingTransition(R.anim.activity_hold,
						R.anim.activity_slide_left_to_right);
				concern_function_select.setVisibility(View.GONE);
				// 通知主页面
				if(GlobalVar.mainHandler != null){
					Message msgMain = Message.obtain();
					msgMain.what = 23;
					GlobalVar.mainHandler.sendMessage(msgMain);
				}
				break;
			case 75: {
				// This runs before every branch, so the name list read below reflects the save,
				// default or delete just done.
				MyAirwayCaseManager.getInstance().copyMyAirwayCaseList();
				if ("I".equals(myCaseSaveType)) {// 保存
					removeDialog(36);
					Toast.makeText(getApplicationContext(), "保存成功！",
							Toast.LENGTH_SHORT).show();
					if (airwayCaseAdapter != null) {
						airwayCaseList = MyAirwayCaseManager.getInstance()
								.GetMyAirwayCaseNameList();
						// Sort before indexOf, because spinner positions follow the sorted order.
						Collections.sort(airwayCaseList, new SortList(
								40));
						myCaseSelectPostion = airwayCaseList
								.indexOf(myAirwayInputName);
						caseselect_spin.setSelection(myCaseSelectPostion);
					}
				} else if ("W".equals(myCaseSaveType)) {// 设为默认
					removeDialog(24);
					Toast.makeText(getApplicationContext(), "设置成功！",
							Toast.LENGTH_SHORT).show();
				} else if ("D".equals(myCaseSaveType)) {// 删除
					Toast.makeText(getApplicationContext(), "删除成功！",
							Toast.LENGTH_SHORT).show();
					airwayCaseList = MyAirwayCaseManager.getInstance()
							.GetMyAirwayCaseNameList();
					Collections.sort(airwayCaseList, new SortList(
							40));
					// After a delete, the spinner moves to the current case. If there is none, it
					// looks up "".
					currentMyAirwayCase = MyAirwayCaseManager.getInstance()
							.GetCurrentMyAirwayCaseInfo() == null ? ""
							: MyAirwayCaseManager.getInstance()
									.GetCurrentMyAirwayCaseInfo().getName();
					myCaseSelectPostion = airwayCaseList
							.indexOf(currentMyAirwayCase);
					caseselect_spin.setSelection(myCaseSelectPostion);
				}
			}
				break;
			default:
				break;
			}
		}
	}
}
