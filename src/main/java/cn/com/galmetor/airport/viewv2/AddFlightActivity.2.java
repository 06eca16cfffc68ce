package cn.com.galmetor.airport.viewv2;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;
import cn.com.galmetor.airport.R;
import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightSearchRecordInfo;
import cn.com.galmetor.airport.infomanage.CraftAreaManager;
import cn.com.galmetor.airport.infomanage.FlightAddSearchListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyNodeListManager;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.FlightNoticeManager;
import cn.com.galmetor.airport.infomanage.FlightSearchRecordManager;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.infomanage.UserReferenceListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.ListIterator;

/**
 * Flight search screen for following flights. Searches run in the arrival or departure direction
 * and page on pull-up. Results can be checked and sent as followed flights.
 */
public class AddFlightActivity extends SherlockActivity {

	private RadioButton arrflight_but;
	private RadioButton depflight_but;
	private EditText selInput;
	private Button concern_but;
	private RelativeLayout concern_function_select;
	private boolean isConcern;
	private ListView flightListView;
	private ListView flisearchrecordListView;
	private PullToRefreshListView flightRefreshListView;
	private LinearLayout flightHeaderLayout;
	private LinearLayout flight_header_hide_layout;
	private ArrayList<String> flightCheckList;
	private CheckBox isfilt_cboxbut;
	private Button flisearch_dropdown_but;
	private ArrayList<WlFlightSearchRecordInfo> flightSearchRecordList;
	private View v_Child;

	private int refreshcount;
	private ArrayList<WlFlightInfo> searchFlightList;

	private int inoutflightstate;
	private int flisearchspinner_state;
	private String inputStr;
	private PopupWindow pop;
	private boolean isRecordSearch;

	private String saveCraftSites;
	private String saveTimestampId;
	private String saveAreaId;

	private String flightIdStr;
	private String flightIsOffInStr;
	private String asscFlightIdStr;
	private String flightNoStr;
	private String asscFlightNoStr;
	private String flightExeDateStr;
	private String asscFlightExeDateStr;

	private GestureDetector gestureDetector;

	private View.OnTouchListener selInput_tl;
	private AdapterView.OnItemSelectedListener flisearch_spinner_listener;
	private View.OnClickListener flisearch_but_cl;
	private RadioGroup.OnCheckedChangeListener arrdep_select_Listener;
	private AdapterView.OnItemClickListener flightListView_icl;
	private View.OnClickListener flightHeaderLayout_cl;
	private View.OnClickListener concern_but_cl;
	private View.OnClickListener cancel_but_cl;
	private View.OnClickListener allselect_but_cl;
	private View.OnClickListener allunselect_but_cl;
	private View.OnClickListener flightFiltCfg_but_cl;
	private View.OnClickListener airwayFiltCfg_but_cl;
	private PullToRefreshBase.OnRefreshListener2<ListView> flightRefreshListView_orl;
	private View.OnClickListener flight_header_hide_layout_cl;
	private View.OnTouchListener flight_header_hide_layout_tl;
	private View.OnClickListener flisearch_dropdown_but_cl;

	/**
	 * This method only creates the listener objects and stores them in fields; none of them is
	 * attached to a view here.
	 */
	private void setListener() {
		selInput_tl = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// States 0 to 3 open dialog 1 on touch. State 4 needs at least one stored area,
				// otherwise a toast asks the user to add one. State 5 opens dialog 31.
				if (flisearchspinner_state == 0 || flisearchspinner_state == 1
						|| flisearchspinner_state == 2
						|| flisearchspinner_state == 3) {
					showDialog(1);
				} else if (flisearchspinner_state == 4) {
					ArrayList<WlCraftAreaInfo> craftAreaList = CraftAreaManager
							.getInstance().GetCraftAreaist();

					if (craftAreaList.size() > 0) {

						showDialog(6);

					} else {
						Toast.makeText(getApplicationContext(),
								"请在主菜单中添加保障区域！", Toast.LENGTH_SHORT)
								.show();
					}
				} else if (flisearchspinner_state == 5) {

					showDialog(31);
				}
				// Returning false leaves the touch unconsumed, so the EditText still handles it.
				return false;
			}

		};

		// The spinner position becomes flisearchspinner_state. Position order must match the state
		// numbers 0 to 5 used by every handler in this method.
		flisearch_spinner_listener = new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {

				// 记录当前选择的记录状态
				flisearchspinner_state = arg2;

				// Spinner下拉一次，文本框内容刷新一次

				if (isRecordSearch == true) {
					// The box keeps inputStr only for a record search. Otherwise it is emptied on
					// every selection, including the one the spinner reports when it is first laid
					// out.
					selInput.setText(inputStr);
				} else {
					selInput.setText("");
				}

				if (flisearchspinner_state == 0) {

					selInput.setHint("输入航班号");
				} else if (flisearchspinner_state == 1) {

					selInput.setHint("输入机号");
				} else if (flisearchspinner_state == 2) {

					selInput.setHint("输入机位");
				} else if (flisearchspinner_state == 3) {
					selInput.setHint("输入登机口");
				} else if (flisearchspinner_state == 4) {
					selInput.setHint("选择区域");
					// The area id and time-slot id are reset so a choice made under an earlier
					// selection is not carried over.
					saveAreaId = "";
				} else if (flisearchspinner_state == 5) {
					selInput.setHint("选择时间段");
					saveTimestampId = "";
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		};

		// Search clears the shared result list and restarts paging at 0 before sending one query.
		flisearch_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 清除列表
				FlightAddSearchListManager.getInstance().ClearFlightList();
				// inputStr is captured only here and on a direction change. Pull-up paging sends
				// this stored value, so later edits to the box do not affect paging until the next
				// search.
				inputStr = selInput.getText().toString();

				refreshcount = 0;

				// The search value goes into the argument slot matching the spinner state, in
				// order 0 to 3, then saveCraftSites for state 4 and saveTimestampId for state 5.
				// The other slots stay empty. "A" is sent for inoutflightstate 1 and "D" for 2.
				// Any other value, including the field default 0, sends nothing.
				if (flisearchspinner_state == 0) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						// sendNewMeassage

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", inputStr,
												"", "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", inputStr,
												"", "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					}

				} else if (flisearchspinner_state == 1) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						// sendNewMeassage

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "",
												inputStr, "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "",
												inputStr, "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					}
				} else if (flisearchspinner_state == 2) {

					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
					} else if (inoutflightstate == 1) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												inputStr, "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						// sendNewMeassage

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												inputStr, "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					}

				} else if (flisearchspinner_state == 3) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", inputStr, "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", inputStr, "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				} else if (flisearchspinner_state == 4) {
					if (selInput.getText().length() < 0) {

						Toast.makeText(getApplicationContext(),
								"请选择区域",
								Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {

						// The area search sends saveCraftSites, not the text shown in the box.
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", "", saveCraftSites, "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", "", saveCraftSites, "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				} else if (flisearchspinner_state == 5) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请选择时间段",
								Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", "", "", saveTimestampId,
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", "", "", saveTimestampId,
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				}
			}
		};

		// Changing direction re-runs the current search at once from page 0 with the current box
		// text. Unlike the search button, states 4 and 5 here need a non-empty box, which stands
		// for a chosen area or time slot.
		arrdep_select_Listener = new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {

				if (arg1 == arrflight_but.getId()) {
					inoutflightstate = 1;
				} else if (arg1 == depflight_but.getId()) {
					inoutflightstate = 2;
				}
				// 清除列表
				FlightAddSearchListManager.getInstance().ClearFlightList();
				inputStr = selInput.getText().toString();
				refreshcount = 0;

				if (flisearchspinner_state == 0) {

					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", inputStr,
												"", "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						// sendNewMeassage

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", inputStr,
												"", "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					}

				} else if (flisearchspinner_state == 1) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "",
												inputStr, "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						// sendNewMeassage

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "",
												inputStr, "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					}
				} else if (flisearchspinner_state == 2) {

					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();
					} else if (inoutflightstate == 1) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												inputStr, "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					} else if (inoutflightstate == 2) {
						// sendNewMeassage

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												inputStr, "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					}

				} else if (flisearchspinner_state == 3) {
					if (selInput.getText().length() < 0) {
						Toast.makeText(getApplicationContext(),
								"请输入1位以上的查询内容", Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", inputStr, "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", inputStr, "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				} else if (flisearchspinner_state == 4) {
					// An empty box means no area has been chosen yet, so a toast replaces the
					// request.
					if (selInput.getText().length() < 1) {
						Toast.makeText(getApplicationContext(), "请选择区域",
								Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", "", saveCraftSites, "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", "", saveCraftSites, "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				} else if (flisearchspinner_state == 5) {
					if (selInput.getText().length() < 1) {
						Toast.makeText(getApplicationContext(),
								"请选择时间段",
								Toast.LENGTH_SHORT).show();

					} else if (inoutflightstate == 1) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", "", "", saveTimestampId,
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", "", "", saveTimestampId,
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				}
			}

		};

		flightListView_icl = new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// This assumes every list item is a HashMap keyed by upper-case column names with
				// String values. Any other item type fails the cast here.
				@SuppressWarnings("unchecked")
				HashMap<String, Object> map = (HashMap<String, Object>) flightListView
				.getItemAtPosition(position);

				String agreeNo = (String) map.get("ISAGREE");
				// The click only acts when ISAGREE is not "N", or when AGREESET_CFG is "NOAGREE".
				// Otherwise it is ignored without any message. A missing ISAGREE value counts as
				// not "N".
				if (!"N".equals(agreeNo)
						|| "NOAGREE".equals(DynamicConfig.getInstance()
								.GetDynamicArg("AGREESET_CFG"))) {
					flightIdStr = (String) map.get("FLIGHTID");
					flightIsOffInStr = (String) map.get("FLIGHTISOFFIN");
					asscFlightIdStr = (String) map.get("ASSCFLIGHTID");
					flightNoStr = (String) map.get("FLIGHTNO");
					asscFlightNoStr = (String) map.get("ASSCFLIGHTNO");
					flightExeDateStr = (String) map.get("FLIGHTEXEDATE");
					asscFlightExeDateStr = (String) map.get("ASSCFLIGHTEXEDATE");
					// 读取用户的首页设置，先判断权限条件
					SharedPreferences userfirstPreferences = getSharedPreferences(
							"FIRSTPAGE_PREF", Context.MODE_PRIVATE);
					// The choice is stored per user id, as "first-second" parts split on "-", for
					// example "4-1". The default "1" has no dash, so flag has one element and only
					// flag[0] is read, which sends the flow to the plain detail query below. A
					// stored value starting with "4" must also carry a second part, because
					// flag[1] is read in that branch.
					String userMatchId = userfirstPreferences.getString(
							DynamicConfig.getInstance().GetDynamicArg("USERID"),
							"1");
					String[] flag = userMatchId.split("-");

					// 航班详情界面控制点
					ArrayList<String> controlPointsList = UserActorsListManager
							.getInstance().getUserActorsInfo()
							.getControlpoints();
					// Each first-page choice applies only while the user's control points do not
					// list the matching detail button. If the button is listed, the flow falls
					// through to the final else branch.
					if ("4".equals(flag[0])
							&& !controlPointsList
							.contains("widget/FlightDetailActivity/guard_but")) {
						// When flag[0] is "4" and flag[1] is neither "1" nor "2", no request is
						// sent and the stored choice is not reset.
						if ("1".equals(flag[1])) {
							String checkFlightIdStr1;
							String checkFlightIdStr2;

							// checkFlightIdStr1 takes the arrival side and checkFlightIdStr2 the
							// departure side. The clicked flight fills its own direction and the
							// associated flight fills the other. For example, a "D" flight with id
							// X and associated id Y gives 1 = Y and 2 = X. If FLIGHTISOFFIN is
							// neither "A" nor "D", both get the associated id.
							if ("A"
									.equals(flightIsOffInStr)) {
								checkFlightIdStr1 = flightIdStr;
							} else {
								checkFlightIdStr1 = asscFlightIdStr;
							}
							if ("D"
									.equals(flightIsOffInStr)) {
								checkFlightIdStr2 = flightIdStr;
							} else {
								checkFlightIdStr2 = asscFlightIdStr;
							}

							// The ids and direction are handed to the manager before the query is
							// sent.
							FlightKeyServiceListManager.getInstance().setParam(
									flightIdStr, asscFlightIdStr,
									flightIsOffInStr);

							HTTPSendTask httpSendTask = new HTTPSendTask(
									MsgSendContent.getInstance()
									.sendFlightKeyServiceQuery(
											checkFlightIdStr1,
											checkFlightIdStr2,
											UserReferenceListManager
											.getInstance()
											.getUserKeyServiceIdList(),
											UserReferenceListManager
											.getInstance()
											.getOtherKeyServiceIdList()),
											1, AddFlightActivity.this);
							httpSendTask.execute();

						} else if ("2".equals(flag[1])) {
							// 判断联程航班是否存在
							if (asscFlightIdStr != null
									&& !asscFlightIdStr.equals("")) {
								FlightKeyNodeListManager.getInstance()
								.setJoin(true);
							} else {
								FlightKeyNodeListManager.getInstance()
								.setJoin(false);
							}

							FlightKeyNodeListManager.getInstance().setIsOffIn(
									flightIsOffInStr);

							HTTPSendTask httpSendTask = new HTTPSendTask(
									MsgSendContent.getInstance()
									.sendFlightKeyNodeQuery(
											flightIdStr,
											flightIsOffInStr,
											UserReferenceListManager
											.getInstance()
											.getUserKeyNodeIdList(),
											UserReferenceListManager
											.getInstance()
											.getOtherKeyNodeIdList()),
											1, AddFlightActivity.this);
							httpSendTask.execute();
						}

					}
					else if ("2".equals(flag[0])
							&& !controlPointsList
							.contains("widget/FlightDetailActivity/travelor_but")) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
								.sendFlightPassengerQuery(flightIdStr), 1,
								AddFlightActivity.this);
						httpSendTask.execute();
					}
					else if ("3".equals(flag[0])
							&& !controlPointsList
							.contains("widget/FlightDetailActivity/load_but")) {
						// 进港航班查询卸载信息
						if ("A".equals(flightIsOffInStr)) {
							HTTPSendTask httpSendTask = new HTTPSendTask(
									MsgSendContent.getInstance()
									.sendFlightUnLoadingQuery(
											flightIdStr), 1,
											AddFlightActivity.this);
							httpSendTask.execute();
						} else
							// 其余航班查询装载信息
						{
							HTTPSendTask httpSendTask = new HTTPSendTask(
									MsgSendContent.getInstance()
									.sendLoadGoodQuery(flightIdStr), 1,
									AddFlightActivity.this);
							httpSendTask.execute();
						}

					} else if ("5".equals(flag[0])
							&& !controlPointsList
							.contains("widget/FlightDetailActivity/flightnotice_but")) {

						String maxIndexNo = FlightNoticeManager.getInstance()
								.getMaxIndexNoById(flightIdStr);

						// A flight with no stored notices asks from index "0".
						if (maxIndexNo == null) {
							maxIndexNo = "0";
						}

						FlightNoticeManager.getInstance().setCurFlightId(
								flightIdStr);

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
								.sendFlightNoticeQuery(flightIdStr,
										maxIndexNo), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					} else {

						// This is the fallback when no first-page choice applies or its control
						// point is listed. It overwrites the user's stored choice with "1" and
						// commits synchronously before the plain detail request, so later clicks
						// also take this path until the choice is stored again.
						SharedPreferences userinfoPreferences = getSharedPreferences(
								"FIRSTPAGE_PREF", Context.MODE_PRIVATE);

						SharedPreferences.Editor myeditor = userinfoPreferences
								.edit();
						myeditor.putString(DynamicConfig.getInstance()
								.GetDynamicArg("USERID"), "1");
						myeditor.commit();
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance().sendFlightDetail(
										flightIdStr), 1, AddFlightActivity.this);
						httpSendTask.execute();
					}
				}
			}

		};

		flightHeaderLayout_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(5);
			}

		};

		concern_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// On first press this enters selection mode, starting from the ids already
				// followed. On second press it sends the checked list and leaves isConcern
				// unchanged.
				if (!isConcern) {
					// clear() empties the list object held before the reassignment. The field then
					// refers to whatever GetFlightIdList returns, and later add() calls from
					// select-all write into that object.
					flightCheckList.clear();
					flightCheckList = MyFlightListManager.getInstance()
							.GetFlightIdList();

					isConcern = isConcern ? false : true;
					concern_but.setText("完成");

					concern_function_select.setVisibility(View.VISIBLE);
					displayFlightList();
				} else {

					HTTPSendTask httpSendTask = new HTTPSendTask(
							MsgSendContent.getInstance().sendMyFlightsAdd(
									flightCheckList), 1, AddFlightActivity.this);
					httpSendTask.execute();
				}
			}
		};

		cancel_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Cancel leaves selection mode and keeps the checked list as it is.
				isConcern = isConcern ? false : true;
				concern_function_select.setVisibility(View.GONE);
				concern_but.setText("关注");
				displayFlightList();
			}
		};

		allselect_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ListIterator<WlFlightInfo> itr = searchFlightList
						.listIterator();
				while (itr.hasNext()) {
					WlFlightInfo flightInfo = itr.next();
					// Ids already in the list are skipped, so select-all never adds duplicates.
					if (!flightCheckList.contains(flightInfo.getFlightid())) {
						flightCheckList.add(flightInfo.getFlightid());
					}
				}
				displayFlightList();
			}
		};

		allunselect_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Unselect-all resets to the already-followed ids rather than to an empty list, so
				// followed flights stay checked.
				flightCheckList.clear();
				flightCheckList = MyFlightListManager.getInstance()
						.GetFlightIdList();

				displayFlightList();
			}
		};

		flightFiltCfg_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(18);
			}
		};

		airwayFiltCfg_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(24);
			}
		};

		flightRefreshListView_orl = new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {

			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(AddFlightActivity.this,
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

				flightRefreshListView.getLoadingLayoutProxy().setRefreshingLabel(
						"正在加载");
				flightRefreshListView.getLoadingLayoutProxy().setPullLabel(
						"上拉加载更多");
				flightRefreshListView.getLoadingLayoutProxy().setReleaseLabel(
						"释放开始加载");
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
						"最后加载时间:" + label);

				// The page counter is raised before the request, so the first pull after a search
				// asks for page 1. This path reuses the stored inputStr, does no empty-input check
				// and does not clear the list, unlike the search button.
				refreshcount += 1;

				if (flisearchspinner_state == 0) {

					if (inoutflightstate == 1) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", inputStr,
												"", "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", inputStr,
												"", "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}

				} else if (flisearchspinner_state == 1) {
					if (inoutflightstate == 1) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "",
												inputStr, "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "",
												inputStr, "", "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				} else if (flisearchspinner_state == 2) {

					if (inoutflightstate == 1) {
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												inputStr, "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												inputStr, "", "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();

					}

				} else if (flisearchspinner_state == 3) {

					if (inoutflightstate == 1) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", inputStr, "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", inputStr, "", "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				} else if (flisearchspinner_state == 4) {
					if (inoutflightstate == 1) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", "", saveCraftSites, "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", "", saveCraftSites, "",
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				} else if (flisearchspinner_state == 5) {
					if (inoutflightstate == 1) {

						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "A", "", "",
												"", "", "", saveTimestampId,
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					} else if (inoutflightstate == 2) {
						// sendNewMeassage
						HTTPSendTask httpSendTask = new HTTPSendTask(
								MsgSendContent.getInstance()
										.sendFlightAddSearch(getIsNoOnr(),
												getIsDep(), getIsArr(),
												getIsNoAgree(), "D", "", "",
												"", "", "", saveTimestampId,
												String.valueOf(refreshcount),
												isfilt_cboxbut.isChecked()), 1,
										AddFlightActivity.this);
						httpSendTask.execute();
					}
				}
			}
		};

		flight_header_hide_layout_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				flightHeaderLayout.setVisibility(View.VISIBLE);
				flight_header_hide_layout.setVisibility(View.GONE);
				flightHeaderLayout.startAnimation(AnimationUtils
						.loadAnimation(AddFlightActivity.this,
								R.anim.menu_slide_topdown));

				// 10秒后通知隐藏航班表头
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							Thread.sleep(10000L);

							if (GlobalVar.flightAddHandler != null) {
								Message msg = Message.obtain();
								msg.what = 84;
								GlobalVar.flightAddHandler.sendMessage(msg);
							}

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}).start();
			}
		};

		flight_header_hide_layout_tl = new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Touches on the hidden header go through the gesture detector, and its return
				// value decides whether the touch is consumed.
				return gestureDetector.onTouchEvent(event);
			}
		};

		flisearch_dropdown_but_cl = new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				flightSearchRecordList = FlightSearchRecordManager
				.getInstance().getFlightSearchRecordList();
				// With no record list, no popup is shown.
				if (flightSearchRecordList != null) {
					Collections.sort(flightSearchRecordList, new SortList(
							33));

					// 只保留前8条搜索记录
					ArrayList<WlFlightSearchRecordInfo> flightSearchRecordListTmp = new ArrayList<WlFlightSearchRecordInfo>();
					// Only the first 8 records in sorted order are kept. For example, 12 records
					// become records 0 to 7. With 8 or fewer, the list is used as returned.
					if (flightSearchRecordList.size() > 8) {

						for (int i = 0; i < 8; i++) {
							flightSearchRecordListTmp
							.add(flightSearchRecordList.get(i));
						}

						// clear() empties the list object returned by the manager, not the new
						// copy. After this the field holds only the trimmed copy.
						flightSearchRecordList.clear();
						flightSearchRecordList = flightSearchRecordListTmp;

					}

					flisearchrecordListView.setItemsCanFocus(true);

					flisearchrecordListView
					.setAdapter(new FliSearchRecordAdapter(AddFlightActivity.this));

					// 创建一个PopupWindow对象
					pop = new PopupWindow(v_Child, LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);

					// 设置弹出窗口可触摸并获得焦点
					pop.setTouchable(true);
					pop.setFocusable(true);

					WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

					// Integer arithmetic. With the popup built as WRAP_CONTENT, getWidth gives -2,
					// and -2 / 2 is -1. For example, a 720 px screen and a 60 px button give 360 +
					// 1 - 60 - 3 = 298.
					int xoff = wm.getDefaultDisplay().getWidth()
							/ 2
							- pop.getWidth()
							/ 2
							- flisearch_dropdown_but.getWidth()
							- 3;

					// A background drawable is what lets a focusable PopupWindow close on an
					// outside touch or the back key on older platform versions.
					pop.setBackgroundDrawable(new BitmapDrawable());
					// The popup is anchored under the input box, 2 px to the right, with no
					// vertical offset.
					pop.showAsDropDown(selInput, 2, 0);
				}

			}

		};

	}

}
