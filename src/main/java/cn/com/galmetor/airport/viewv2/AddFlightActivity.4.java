package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.info.WlAirwayInfo;
import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlMyAirwayCaseInfo;
import cn.com.galmetor.airport.info.WlMyAirwayInfo;
import cn.com.galmetor.airport.info.WlTimeStampInfo;
import cn.com.galmetor.airport.infomanage.AirwayBaseManager;
import cn.com.galmetor.airport.infomanage.CraftAreaManager;
import cn.com.galmetor.airport.infomanage.FlightAddSearchListManager;
import cn.com.galmetor.airport.infomanage.FlightHeaderSelectManager;
import cn.com.galmetor.airport.infomanage.MyAirwayCaseManager;
import cn.com.galmetor.airport.infomanage.TimeStampManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.SortList;

import com.actionbarsherlock.app.SherlockActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobeta.android.dslv.DragSortListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class AddFlightActivity extends SherlockActivity {
	/**
	 * The values 0, 1 and 2 choose the search code "W", "A" or "D" in the searches below.
	 */
	private int inoutflightstate;

	private String isInclude; // Y:in,N:ex
	private ArrayList<String> airwayCheckList;
	private Spinner caseselect_spin;

	private BaseAdapter airwayCaseAdapter;
	private ArrayList<String> airwayCaseList;
	private ArrayList<WlAirwayInfo> airwayBaseList;

	private String currentMyAirwayCase;

	// 4:area 5:time
	private int flisearchspinner_state;
	private String myCaseSaveType;
	private String saveCraftSites;
	private String saveTimestampId;
	/**
	 * Reset to 0 before each new area or timestamp search and sent with it as a string.
	 */
	private int refreshcount;

	private ListView areaSelectListView;
	private ListView timestampSelectListView;
	private DragSortListView dragSortListView;
	private OnItemClickListener dragSortListView_icl;
	private DragSortListView.DropListener onDrop;

	private FliHeaderAdapter listItemAdapterFlightHeader;
	private CheckBox isfilt_cboxbut;
	/**
	 * -1 when no saved case is selected; otherwise an index into airwayCaseList.
	 */
	private int myCaseSelectPostion;
	private EditText selInput;

	private String myAirwayInputName;

	private Button allselect_but;
	private Button cancel_but;

	/**
	 * Builds the dialog for each id: 1 keyboard, 5 flight header order and selection, 24 airway
	 * filter cases, 36 case name entry, 6 area pick, 31 timestamp pick, and 18 filter settings.
	 */
	protected Dialog onCreateDialog(int id, Bundle b) {
		Dialog dialog;

		WindowManager.LayoutParams params;

		View view;
		LayoutInflater inflater;
		switch (id) {
			case 1:

				dialog = new Dialog(this, R.style.popDialog);
				params = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.keyboard_abc_dlg, null);

				KeyBroadConfig.getInstance().keyBoardABCConfig(this, view,
						selInput, GlobalVar.flightAddHandler, "搜索");


				dialog.setContentView(view);

				Display displayabc = getWindowManager().getDefaultDisplay();

				// Fixed pixel sizes by screen width. For example, width 720 gives 600 by 1000. At
				// 1100 or wider, none of the branches apply and the window keeps its default size.
				if (displayabc.getWidth() < 500) {
					params.width = 440;
					params.height = 700;
				} else if (displayabc.getWidth() < 800) {
					params.width = 600;
					params.height = 1000;
				} else if (displayabc.getWidth() < 1100) {
					params.width = 850;
					params.height = 1400;
				}

				dialog.getWindow().setAttributes(params);
				break;
			case 5:
				dialog = new Dialog(this, R.style.popDialog);
				params = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.flightheader_cfg_dlg, null);

				ArrayList<WlFlightHeaderInfo> tempFlightHeaderList = new ArrayList<WlFlightHeaderInfo>();
				tempFlightHeaderList.clear();
				tempFlightHeaderList = FlightHeaderSelectManager.getInstance().getFlightHeaderList();
				Button ok_but = (Button) view.findViewById(R.id.ok_but);
				Button cancel_but = (Button) view.findViewById(R.id.cancel_but);
				dragSortListView = (DragSortListView) view
						.findViewById(R.id.flightHeader_dragList);
				dragSortListView.setOnItemClickListener(dragSortListView_icl);
				dragSortListView.setDropListener(onDrop);
				listItemAdapterFlightHeader = new FliHeaderAdapter(
						tempFlightHeaderList);
				dragSortListView.setAdapter(listItemAdapterFlightHeader);

				ok_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// One to eight headers must be checked. Zero or more than eight shows a
						// toast, sends nothing and keeps the dialog open.
						int total = getCheckedCount();
						if (total == 0) {
							Toast.makeText(getApplicationContext(),
									"选择少于一个，请重新选择！",
									Toast.LENGTH_SHORT).show();
						} else if (total > 8) {
							Toast.makeText(getApplicationContext(),
									"选择不能超过8个，请重新选择！",
									Toast.LENGTH_SHORT).show();
						} else {
							int count = listItemAdapterFlightHeader.getCount();
							ArrayList<WlFlightHeaderInfo> flightHeaderListtoSend = new ArrayList<WlFlightHeaderInfo>();
							// Items are collected in adapter order, which is the order after any
							// drag, so the saved header order follows the list as shown.
							for (int i = 0; i < count; i++) {
								flightHeaderListtoSend
										.add((WlFlightHeaderInfo) listItemAdapterFlightHeader
												.getItem(i));
							}
							Type listType = new TypeToken<ArrayList<WlFlightInfo>>() {
							}.getType();
							Gson gson = new Gson();

							String itemsStr = gson.toJson(
									flightHeaderListtoSend, listType);

							HTTPSendTask sendTaskRefreshSub = new HTTPSendTask(
									MsgSendContent.getInstance()
											.sendFlightHeadSave(itemsStr),
									1,
									AddFlightActivity.this);
							sendTaskRefreshSub.execute();
							removeDialog(5);
						}
					}

				});
				cancel_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						removeDialog(5);
					}

				});
				// This replaces the item click listener set on dragSortListView above, because a
				// view keeps only one such listener. Clicks therefore toggle the header's check
				// flag.
				dragSortListView.setOnItemClickListener(new OnItemClickListener(){
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Flips "Y" to "N". Any other value, including null, becomes "Y".
						if("Y".equals(((WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(arg2)).getIschecked())){
							((WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(arg2)).setIschecked("N");
							
						}else{
							((WlFlightHeaderInfo)listItemAdapterFlightHeader.getItem(arg2)).setIschecked("Y");
						}						
					}

				});


				dialog.setContentView(view);

				Display displaydrag = getWindowManager().getDefaultDisplay();

				if (displaydrag.getWidth() < 500) {
					params.width = 440;
					params.height = 700;
				} else if (displaydrag.getWidth() < 800) {
					params.width = 600;
					params.height = 1000;
				} else if (displaydrag.getWidth() < 1100) {
					params.width = 850;
					params.height = 1450;
				}

				dialog.getWindow().setAttributes(params);
				break;

			case 24:
				dialog = new Dialog(this, R.style.popDialog);
				params = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.airwayconfig_dlg, null);
				caseselect_spin = (Spinner) view
						.findViewById(R.id.caseselect_spin);
				airwayCaseAdapter = new AirwayCaseSelectAdapter(this);

				Button casesave_but = (Button) view
						.findViewById(R.id.casesave_but);
				Button casedel_but = (Button) view
						.findViewById(R.id.casedel_but);

				airwayCaseList = MyAirwayCaseManager.getInstance()
						.GetMyAirwayCaseNameList();
				// Sorting must happen before indexOf below, so the stored position matches the
				// order the spinner shows.
				Collections.sort(airwayCaseList, new SortList(40));

				caseselect_spin.setAdapter(airwayCaseAdapter);

				currentMyAirwayCase = MyAirwayCaseManager.getInstance()
						.GetCurrentMyAirwayCaseInfo() == null ? "" : MyAirwayCaseManager
						.getInstance().GetCurrentMyAirwayCaseInfo().getName();

				// indexOf returns -1 when the current case name is not in the list, including the
				// "" used when there is no current case. -1 is the value the other handlers treat
				// as no selection.
				myCaseSelectPostion = airwayCaseList
						.indexOf(currentMyAirwayCase);

				caseselect_spin.setSelection(myCaseSelectPostion);
				airwayCaseAdapter.notifyDataSetChanged();

				RadioGroup airwaymode = (RadioGroup) view
						.findViewById(R.id.airwaymode);
				final RadioButton airwayinclude_but = (RadioButton) view
						.findViewById(R.id.airwayinclude_but);
				final RadioButton airwayexclude_but = (RadioButton) view
						.findViewById(R.id.airwayexclude_but);
				Button airwayok_but = (Button) view
						.findViewById(R.id.airwayok_but);
				Button airwaycancel_but = (Button) view
						.findViewById(R.id.airwaycancel_but);
				Button allselect_but = (Button) view
						.findViewById(R.id.allselect_but);
				Button allcancel_but = (Button) view
						.findViewById(R.id.allcancel_but);
				EditText airwaysearchInput = (EditText) view
						.findViewById(R.id.airwaysearchInput);

				ListView airwaylist = (ListView) view
						.findViewById(R.id.airwaylist);

				final BaseAdapter airwayAdapter = new AirwayBaseAdapter(this);

				airwaylist.setAdapter(airwayAdapter);

				final WlMyAirwayInfo wlMyAirwayInfo = (MyAirwayCaseManager
						.getInstance().GetCurrentMyAirwayCaseInfo() == null ? null
						: MyAirwayCaseManager.getInstance()
								.GetCurrentMyAirwayCaseInfo()
								.getMyAirwayInfo());

				// A case whose include flag is anything other than "Y" selects exclude mode. No
				// case at all defaults to include ("Y").
				if (wlMyAirwayInfo != null
						&& !wlMyAirwayInfo.getIsinclude().equals("Y")) {
					airwayinclude_but.setChecked(false);
					airwayexclude_but.setChecked(true);
					isInclude = "N";
				} else {
					airwayinclude_but.setChecked(true);
					airwayexclude_but.setChecked(false);
					isInclude = "Y";
				}

				// When there is no current case, airwayCheckList keeps whatever it held before.
				if (wlMyAirwayInfo != null)
					airwayCheckList = wlMyAirwayInfo.getMyairways();

				airwayBaseList = AirwayBaseManager.getInstance().getAirwayList();
				// A null airway list skips sorting and the adapter refresh.
				if (airwayBaseList != null) {
					Collections.sort(airwayBaseList, new SortList(25));
					airwayAdapter.notifyDataSetChanged();
				}

				OnCheckedChangeListener mChangeRadio = new OnCheckedChangeListener() {
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == airwayinclude_but.getId()) {
							isInclude = "Y";
						} else if (checkedId == airwayexclude_but.getId()) {
							isInclude = "N";
						}
					}
				};

				airwaymode.setOnCheckedChangeListener(mChangeRadio);

				caseselect_spin
						.setOnItemSelectedListener(new OnItemSelectedListener() {
							public void onItemSelected(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								// Only a non-null case name updates the selection, mode buttons
								// and checked airways.
								if (airwayCaseList.get(arg2) != null) {
									myCaseSelectPostion = arg2;

									WlMyAirwayCaseInfo myAirwayCaseInfo = MyAirwayCaseManager
											.getInstance()
											.GetMyAirwayCaseInfo(airwayCaseList
													.get(myCaseSelectPostion));
									final WlMyAirwayInfo wlMyAirwayInfo = (myAirwayCaseInfo == null ? null
											: myAirwayCaseInfo.getMyAirwayInfo());

									if (wlMyAirwayInfo != null
											&& !wlMyAirwayInfo.getIsinclude()
													.equals("Y")) {
										airwayinclude_but.setChecked(false);
										airwayexclude_but.setChecked(true);
										isInclude = "N";
									} else {
										airwayinclude_but.setChecked(true);
										airwayexclude_but.setChecked(false);
										isInclude = "Y";
									}

									// As at dialog creation, a case with no airway info leaves
									// airwayCheckList unchanged.
									if (wlMyAirwayInfo != null)
										airwayCheckList = wlMyAirwayInfo
												.getMyairways();

									airwayAdapter.notifyDataSetChanged();
								}
							}

							public void onNothingSelected(AdapterView<?> arg0) {
							}
						});

				casesave_but.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						showDialog(36);
					}
				});

				casedel_but.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// nothing to delete when no case is selected
						if (myCaseSelectPostion < 0
								|| myCaseSelectPostion >= airwayCaseList.size()) {
							return;
						}
						String selectItem = airwayCaseList
								.get(myCaseSelectPostion);
						if (selectItem != null) {
							MyAirwayCaseManager.getInstance()
									.DelMyAirwayCaseList(selectItem);
							ArrayList<WlMyAirwayCaseInfo> listTosave = MyAirwayCaseManager
									.getInstance().GetMyAirwayCaseList();
							Type listType = new TypeToken<ArrayList<WlMyAirwayCaseInfo>>() {
							}.getType();
							Gson gson = new Gson();

							String itemsStr = gson.toJson(listTosave, listType);
							// Records which kind of save this request is ("D" for delete) before
							// the task starts.
							myCaseSaveType = "D";
							HTTPSendTask sendTaskFavoriteSave = new HTTPSendTask(
									MsgSendContent.getInstance().sendAirwaySave(
											itemsStr),
									1,
									AddFlightActivity.this);
							sendTaskFavoriteSave.execute();
						}
					}
				});

				airwayok_but.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						WlMyAirwayInfo myAirwayInfo = new WlMyAirwayInfo();
						myAirwayInfo.setIsinclude(isInclude);
						myAirwayInfo.setMyairways(airwayCheckList);

						WlMyAirwayCaseInfo wlMyAirwayCaseInfo = new WlMyAirwayCaseInfo();
						String caseName = "";
						// caseName stays "" when no case is selected or the position is out of
						// range.
						if (airwayCaseList != null
								&& myCaseSelectPostion > -1
								&& airwayCaseList.size() > myCaseSelectPostion) {
							caseName = airwayCaseList.get(myCaseSelectPostion);
						}
						wlMyAirwayCaseInfo.setName(caseName);
						wlMyAirwayCaseInfo.setMyAirwayInfo(myAirwayInfo);

						// Saving from the filter dialog marks the case as current ("Y"), while
						// saving under a new name below marks it "N".
						wlMyAirwayCaseInfo.setCurrentCase("Y");
						MyAirwayCaseManager.getInstance()
								.SetCurrentMyAirwayCaseInfo(wlMyAirwayCaseInfo);

						ArrayList<WlMyAirwayCaseInfo> listTosave = MyAirwayCaseManager
								.getInstance().GetMyAirwayCaseList();

						Type listType = new TypeToken<ArrayList<WlMyAirwayCaseInfo>>() {
						}.getType();
						Gson gson = new Gson();

						String itemsStr = gson.toJson(listTosave, listType);
						// The serialized list of all cases must be 3500 characters or fewer. A
						// longer list shows a toast and sends nothing, and this dialog stays open.
						if (itemsStr != null && itemsStr.length() > 3500) {
							Toast.makeText(getApplicationContext(),
									"设置失败，请减少方案！",
									Toast.LENGTH_LONG).show();
						} else {
							// Marks this request as a save of the current selection ("W").
							myCaseSaveType = "W";
							HTTPSendTask sendTaskFavoriteSave = new HTTPSendTask(
									MsgSendContent.getInstance().sendAirwaySave(
											itemsStr),
									1,
									AddFlightActivity.this);
							sendTaskFavoriteSave.execute();
						}
					}
				});

				airwaycancel_but.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						removeDialog(24);
					}
				});

				// Adds only the codes in airwayBaseList, which after typing in the search box
				// holds just the filtered airways. Select-all therefore covers the visible rows
				// only, and the contains check keeps each code in airwayCheckList at most once.
				allselect_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						Iterator<WlAirwayInfo> iterator = airwayBaseList
								.iterator();
						WlAirwayInfo temp;
						while (iterator.hasNext()) {

							temp = iterator.next();
							if (!airwayCheckList.contains(temp.getCode())) {
								airwayCheckList.add(temp.getCode());
							}
						}
						airwayAdapter.notifyDataSetChanged();
					}
				});

				allcancel_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						// Unlike select-all, this clears every checked code, including ones the
						// current search filter hides.
						airwayCheckList.clear();
						airwayAdapter.notifyDataSetChanged();
					}
				});

				airwaysearchInput.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
							// A touch down clears focus from the search box. Returning false lets
							// the touch go on to normal handling.
							v.clearFocus();
						}
						return false;
					}
				});
				airwaysearchInput.addTextChangedListener(new TextWatcher() {
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					// Each text change replaces airwayBaseList with the manager's list for the
					// typed text and re-sorts it. A null result leaves the list shown as it was.
					public void afterTextChanged(Editable s) {
						airwayBaseList = AirwayBaseManager.getInstance()
								.getAirwayList(s.toString());
						if (airwayBaseList != null) {
							Collections.sort(airwayBaseList, new SortList(25));
							airwayAdapter.notifyDataSetChanged();
						}
					}
				});

				dialog.setContentView(view);

				Display displayAirayfilt = getWindowManager()
						.getDefaultDisplay();

				if (displayAirayfilt.getWidth() < 500) {
					params.width = 440;
					params.height = 750;
				} else if (displayAirayfilt.getWidth() < 800) {
					params.width = 600;
					params.height = 950;
				} else if (displayAirayfilt.getWidth() < 1100) {
					params.width = 850;
					params.height = 1150;
				}

				dialog.getWindow().setAttributes(params);
				break;

			case 36:
				dialog = new Dialog(this, R.style.popDialog);
				params = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.inputname_dlg, null);
				final EditText nameinput_edit = (EditText) view
						.findViewById(R.id.nameinput_edit);
				Button name_ok_but = (Button) view.findViewById(R.id.ok_but);
				Button name_cancel_but = (Button) view
						.findViewById(R.id.cancel_but);
				// -1 means no case is selected, so the name field starts empty. Otherwise it is
				// prefilled with the selected case name and the cursor goes to the end.
				String inputContent = (myCaseSelectPostion == -1 || airwayCaseList
						.get(myCaseSelectPostion) == null) ? "" : airwayCaseList
						.get(myCaseSelectPostion);
				nameinput_edit.setText(inputContent);
				nameinput_edit.setSelection(inputContent.length());
				name_ok_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						WlMyAirwayInfo myAirwayInfo = new WlMyAirwayInfo();
						myAirwayInfo.setIsinclude(isInclude);
						myAirwayInfo.setMyairways(airwayCheckList);

						WlMyAirwayCaseInfo wlMyAirwayCaseInfo = new WlMyAirwayCaseInfo();

						myAirwayInputName = nameinput_edit.getText()
								.toString();

						wlMyAirwayCaseInfo.setName(myAirwayInputName);
						wlMyAirwayCaseInfo.setMyAirwayInfo(myAirwayInfo);

						wlMyAirwayCaseInfo.setCurrentCase("N");

						MyAirwayCaseManager.getInstance()
								.SetCurrentMyAirwayCaseInfo(wlMyAirwayCaseInfo);
						ArrayList<WlMyAirwayCaseInfo> listTosave = MyAirwayCaseManager
								.getInstance().GetMyAirwayCaseList();

						Type listType = new TypeToken<ArrayList<WlMyAirwayCaseInfo>>() {
						}.getType();
						Gson gson = new Gson();

						String itemsStr = gson.toJson(listTosave, listType);
						// Same 3500-character limit as the airway dialog. Here an overflow also
						// closes the name dialog before the toast.
						if (itemsStr != null && itemsStr.length() > 3500) {
							removeDialog(36);
							Toast.makeText(getApplicationContext(),
									"保存失败，请减少方案！",
									Toast.LENGTH_LONG).show();
						} else {

							// Marks this request as a save under a typed name ("I").
							myCaseSaveType = "I";
							HTTPSendTask sendTaskFavoriteSave = new HTTPSendTask(
									MsgSendContent.getInstance().sendAirwaySave(
											itemsStr),
									1,
									AddFlightActivity.this);
							sendTaskFavoriteSave.execute();
						}
					}

				});
				name_cancel_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						removeDialog(36);
					}
				});

				dialog.setContentView(view);

				Display displaySystime = getWindowManager().getDefaultDisplay();

				// This dialog uses <= where the others use <, so a width of exactly 500 still gets
				// the 440 tier here.
				if (displaySystime.getWidth() <= 500) {
					params.width = 440;
					params.height = 440;
				} else if (displaySystime.getWidth() <= 800) {
					params.width = 600;
					params.height = 600;
				} else if (displaySystime.getWidth() <= 1100) {
					params.width = 850;
					params.height = 850;
				}

				dialog.getWindow().setAttributes(params);
				break;
			case 6:
				dialog = new Dialog(this, R.style.popDialog);
				params = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.abnormalbase_select_dlg, null);
				areaSelectListView = (ListView) view
						.findViewById(R.id.abnormalBaseListView);

				ArrayList<WlCraftAreaInfo> tempDataList = CraftAreaManager
						.getInstance().GetCraftAreaist();

				Collections.sort(tempDataList, new SortList(23));
				final AreaSelectAdapter listItemAdapterDataSelect = new AreaSelectAdapter(
						tempDataList);
				areaSelectListView.setAdapter(listItemAdapterDataSelect);

				areaSelectListView
						.setOnItemClickListener(new OnItemClickListener() {
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								WlCraftAreaInfo wlCraftAreaInfo = (WlCraftAreaInfo) listItemAdapterDataSelect
										.getItem(arg2);
								selInput.setText(wlCraftAreaInfo.getName());
								// Builds the area key as type, "#", content. For example, type 2
								// with content 5 gives "2#5".
								saveCraftSites = wlCraftAreaInfo.getType()
										+ "#" + wlCraftAreaInfo.getContent();
								removeDialog(6);
								FlightAddSearchListManager.getInstance()
										.ClearFlightList();
								// The old result list is cleared and refreshcount restarts at 0
								// before the new search request is built.
								refreshcount = 0;
								// An area pick triggers a search only in area mode (state 4). Only
								// inoutflightstate 1 ("A") or 2 ("D") sends a request; any other
								// value sends nothing.
								if (flisearchspinner_state == 4) {
									// selInput was just set to the area name, so this is empty
									// only when that name is empty.
									if (selInput.getText().length() < 1) {
										Toast.makeText(
												getApplicationContext(),
												"请选择区域", Toast.LENGTH_SHORT)
												.show();
									} else {
										if (inoutflightstate == 1) {
											HTTPSendTask sendTaskRefreshSub = new HTTPSendTask(
													MsgSendContent
															.getInstance()
															.sendFlightAddSearch(
																	getIsNoOnr(),
																	getIsDep(),
																	getIsArr(),
																	getIsNoAgree(),
																	"A",
																	"",
																	"",
																	"",
																	"",
																	saveCraftSites,
																	"",
																	String.valueOf(refreshcount),
																	isfilt_cboxbut
																			.isChecked()),
													1,
													AddFlightActivity.this);
											sendTaskRefreshSub.execute();
										} else if (inoutflightstate == 2) {
											HTTPSendTask sendTaskRefreshSub = new HTTPSendTask(
													MsgSendContent
															.getInstance()
															.sendFlightAddSearch(
																	getIsNoOnr(),
																	getIsDep(),
																	getIsArr(),
																	getIsNoAgree(),
																	"D",
																	"",
																	"",
																	"",
																	"",
																	saveCraftSites,
																	"",
																	String.valueOf(refreshcount),
																	isfilt_cboxbut
																			.isChecked()),
													1,
													AddFlightActivity.this);
											sendTaskRefreshSub.execute();
										}
									}
								}
							}

						});

				dialog.setContentView(view);

				Display displaydragselect = getWindowManager()
						.getDefaultDisplay();

				if (displaydragselect.getWidth() < 500) {
					params.width = 440;
					params.height = 600;
				} else if (displaydragselect.getWidth() < 800) {
					params.width = 600;
					params.height = 900;
				} else if (displaydragselect.getWidth() < 1100) {
					params.width = 850;
					params.height = 1250;
				}

				dialog.getWindow().setAttributes(params);

				break;
			case 31:
				dialog = new Dialog(this, R.style.popDialog);
				params = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.abnormalbase_select_dlg, null);
				timestampSelectListView = (ListView) view
						.findViewById(R.id.abnormalBaseListView);

				ArrayList<WlTimeStampInfo> tempTimestampList = TimeStampManager
						.getInstance().getTimestampList();

				Collections.sort(tempTimestampList, new SortList(30));
				final TimestampSelectAdapter listItemAdapterTimestampSelect = new TimestampSelectAdapter(
						tempTimestampList);
				timestampSelectListView
						.setAdapter(listItemAdapterTimestampSelect);

				timestampSelectListView
						.setOnItemClickListener(new OnItemClickListener() {
							public void onItemClick(AdapterView<?> arg0,
									View arg1, int arg2, long arg3) {
								WlTimeStampInfo wlTimestampInfo = (WlTimeStampInfo) listItemAdapterTimestampSelect
										.getItem(arg2);
								// An entry with an empty id clears the input text instead of
								// showing its name. saveTimestampId takes the entry's id in both
								// branches.
								if ("".equals(wlTimestampInfo.getId())) {
									selInput.setText("");
									saveTimestampId = wlTimestampInfo.getId();
								} else {
									selInput.setText(wlTimestampInfo.getName());
									saveTimestampId = wlTimestampInfo.getId();
								}
								removeDialog(31);
								FlightAddSearchListManager.getInstance()
										.ClearFlightList();
								refreshcount = 0;
								// A timestamp pick searches only in time mode (state 5).
								// inoutflightstate 0, 1 and 2 send "W", "A" and "D". Other values
								// send nothing.
								if (flisearchspinner_state == 5) {
									if (inoutflightstate == 0) {
										HTTPSendTask sendTaskRefreshSub = new HTTPSendTask(
												MsgSendContent
														.getInstance()
														.sendFlightAddSearch(
																getIsNoOnr(),
																getIsDep(),
																getIsArr(),
																getIsNoAgree(),
																"W",
																"",
																"",
																"",
																"",
																"",
																saveTimestampId,
																String.valueOf(refreshcount),
																isfilt_cboxbut
																		.isChecked()),
												1,
												AddFlightActivity.this);
										sendTaskRefreshSub.execute();
									} else if (inoutflightstate == 1) {
										HTTPSendTask sendTaskRefreshSub = new HTTPSendTask(
												MsgSendContent
														.getInstance()
														.sendFlightAddSearch(
																getIsNoOnr(),
																getIsDep(),
																getIsArr(),
																getIsNoAgree(),
																"A",
																"",
																"",
																"",
																"",
																"",
																saveTimestampId,
																String.valueOf(refreshcount),
																isfilt_cboxbut
																		.isChecked()),
												1,
												AddFlightActivity.this);
										sendTaskRefreshSub.execute();
									} else if (inoutflightstate == 2) {
										HTTPSendTask sendTaskRefreshSub = new HTTPSendTask(
												MsgSendContent
														.getInstance()
														.sendFlightAddSearch(
																getIsNoOnr(),
																getIsDep(),
																getIsArr(),
																getIsNoAgree(),
																"D",
																"",
																"",
																"",
																"",
																"",
																saveTimestampId,
																String.valueOf(refreshcount),
																isfilt_cboxbut
																		.isChecked()),
												1,
												AddFlightActivity.this);
										sendTaskRefreshSub.execute();
									}
								}
							}
						});

				dialog.setContentView(view);

				Display displayTimestampselect = getWindowManager()
						.getDefaultDisplay();

				if (displayTimestampselect.getWidth() < 500) {
					params.width = 440;
					params.height = 600;
				} else if (displayTimestampselect.getWidth() < 800) {
					params.width = 600;
					params.height = 900;
				} else if (displayTimestampselect.getWidth() < 1100) {
					params.width = 850;
					params.height = 1250;
				}

				dialog.getWindow().setAttributes(params);
				break;

			case 18:
				dialog = new Dialog(this, R.style.popDialog);
				params = dialog.getWindow().getAttributes();

				inflater = LayoutInflater.from(this);
				view = inflater.inflate(R.layout.flight_filtcfg_dlg, null);
				Button filt_ok_but = (Button) view.findViewById(R.id.ok_but);
				Button filt_cancel_but = (Button) view
						.findViewById(R.id.cancel_but);
				final CheckBox noonr_cboxbut = (CheckBox) view
						.findViewById(R.id.noonr_cboxbut);
				final CheckBox isdep_cboxbut = (CheckBox) view
						.findViewById(R.id.isdep_cboxbut);
				RadioGroup rg = (RadioGroup) view.findViewById(R.id.arr_ex_rg);
				final RadioButton ex_30m_but = (RadioButton) view
						.findViewById(R.id.ex_30m_but);
				final RadioButton ex_60m_but = (RadioButton) view
						.findViewById(R.id.ex_60m_but);
				final RadioButton ex_120m_but = (RadioButton) view
						.findViewById(R.id.ex_120m_but);
				final RadioButton ex_240m_but = (RadioButton) view
						.findViewById(R.id.ex_240m_but);
				final RadioButton in_arr_but = (RadioButton) view
						.findViewById(R.id.in_arr_but);
				final CheckBox isagree_cboxbut = (CheckBox) view
						.findViewById(R.id.isagree_cboxbut);

				// Each filter setting is stored in its own preferences file, keyed by the current
				// USERID, so users on one device keep separate settings. The boolean settings
				// default to true when unset.
				SharedPreferences noonr_read = getSharedPreferences(
						"NOONR_PREF", 0);
				boolean isonr = noonr_read.getBoolean(DynamicConfig
						.getInstance().GetDynamicArg("USERID"), true);
				noonr_cboxbut.setChecked(isonr);

				SharedPreferences isdep_read = getSharedPreferences(
						"ISDEP_PREF", 0);
				boolean isondep = isdep_read.getBoolean(DynamicConfig
						.getInstance().GetDynamicArg("USERID"), true);
				isdep_cboxbut.setChecked(isondep);

				SharedPreferences arr_read = getSharedPreferences(
						"ARRPARAM_PREF", 0);
				// The arrival setting defaults to "4". Only "1", "2", "4", "8" and "N" check a
				// button. Any other stored value, including "", leaves the group with nothing
				// checked.
				String arrStr = arr_read.getString(DynamicConfig.getInstance()
						.GetDynamicArg("USERID"), "4");
				if ("1".equals(arrStr)) {
					ex_30m_but.setChecked(true);
				} else if ("2".equals(arrStr)) {
					ex_60m_but.setChecked(true);
				} else if ("4".equals(arrStr)) {
					ex_120m_but.setChecked(true);
				} else if ("8".equals(arrStr)) {
					ex_240m_but.setChecked(true);
				} else if ("N".equals(arrStr)) {
					in_arr_but.setChecked(true);
				}

				SharedPreferences isagree_read = getSharedPreferences(
						"NOAGREE_PREF", 0);
				boolean isagreeSP = isagree_read.getBoolean(DynamicConfig
						.getInstance().GetDynamicArg("USERID"), true);
				isagree_cboxbut.setChecked(isagreeSP);

				filt_ok_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {

						SharedPreferences noonr_read = getSharedPreferences(
								"NOONR_PREF", 0);
						Editor noonr_edit = noonr_read.edit();
						noonr_edit.putBoolean(DynamicConfig.getInstance()
								.GetDynamicArg("USERID"),
								noonr_cboxbut.isChecked());
						// commit writes synchronously, so the value is on disk before the dialog
						// is removed.
						noonr_edit.commit();

						SharedPreferences isdep_read = getSharedPreferences(
								"ISDEP_PREF", 0);
						Editor isdep_edit = isdep_read.edit();
						isdep_edit.putBoolean(DynamicConfig.getInstance()
								.GetDynamicArg("USERID"),
								isdep_cboxbut.isChecked());
						isdep_edit.commit();

						SharedPreferences arr_read = getSharedPreferences(
								"ARRPARAM_PREF", 0);
						Editor arr_edit = arr_read.edit();
						// If no arrival button is checked, "" is stored, and reopening the dialog
						// then checks nothing.
						String arrStr = "";
						if (ex_30m_but.isChecked()) {
							arrStr = "1";
						} else if (ex_60m_but.isChecked()) {
							arrStr = "2";
						} else if (ex_120m_but.isChecked()) {
							arrStr = "4";
						} else if (ex_240m_but.isChecked()) {
							arrStr = "8";
						} else if (in_arr_but.isChecked()) {
							arrStr = "N";
						}
						arr_edit.putString(DynamicConfig.getInstance()
								.GetDynamicArg("USERID"), arrStr);
						arr_edit.commit();

						SharedPreferences isagree_read = getSharedPreferences(
								"NOAGREE_PREF", 0);
						Editor isagree_edit = isagree_read.edit();
						isagree_edit.putBoolean(DynamicConfig.getInstance()
								.GetDynamicArg("USERID"),
								isagree_cboxbut.isChecked());
						isagree_edit.commit();

						removeDialog(18);
					}

				});
				filt_cancel_but.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						removeDialog(18);
					}

				});

				dialog.setContentView(view);

				Display displayfilt = getWindowManager().getDefaultDisplay();

				if (displayfilt.getWidth() < 500) {
					params.width = 440;
					params.height = 750;
				} else if (displayfilt.getWidth() < 800) {
					params.width = 600;
					params.height = 950;
				} else if (displayfilt.getWidth() < 1100) {
					params.width = 850;
					params.height = 1150;
				}

				dialog.getWindow().setAttributes(params);
				break;

			default:
				dialog = null;
				break;
		}

		// The id is copied into a final local so the anonymous key listener can capture it.
		final int _dialogId = id;
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				boolean result = false;

				switch (keyCode) {
					// BACK removes the dialog and then falls through into the cases below, so it
					// is also consumed. HOME, MENU, STAR, CALL and SYM are swallowed without
					// closing anything. Every other key returns false and is handled as usual.
					case KeyEvent.KEYCODE_BACK:
						removeDialog(_dialogId);
					case KeyEvent.KEYCODE_HOME:
					case KeyEvent.KEYCODE_MENU:

					case KeyEvent.KEYCODE_STAR:
					case KeyEvent.KEYCODE_CALL:

					case KeyEvent.KEYCODE_SYM:
						result = true;
						break;
				}

				return result;
			}

		});
		// A touch outside does not close the dialog. Only its buttons or the back key remove it.
		dialog.setCanceledOnTouchOutside(false);

		dialog.getWindow().setFlags(0x80000000, 0x80000000);

		// The dialog is shown here, inside creation. The handlers close it with removeDialog
		// rather than dismiss, so the next showDialog with the same id runs onCreateDialog again
		// and reloads current state.
		dialog.show();
		return dialog;
	}

	/**
	 * Lists craft areas by name in the shared single-text row layout.
	 */
	class AreaSelectAdapter extends ArrayAdapter<WlCraftAreaInfo> {
		public AreaSelectAdapter(ArrayList<WlCraftAreaInfo> areaSelectListTmp) {
			super(AddFlightActivity.this,
					R.layout.spinner_seftdefine_list, R.id.contentText,
					areaSelectListTmp);
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View listItemView = super.getView(position, convertView, parent);
			// A holder is made only when the superclass returned a new row. A recycled row already
			// carries its holder in the tag.
			if (listItemView != convertView && listItemView != null) {
				AreaSelectHolder holder = new AreaSelectHolder();
				holder.areaSelectText = (TextView) listItemView
						.findViewById(R.id.contentText);
				listItemView.setTag(holder);
			}

			String areaSelectName = ((WlCraftAreaInfo) this.getItem(position))
					.getName();

			AreaSelectHolder holder = (AreaSelectHolder) listItemView.getTag();
			holder.areaSelectText.setText(areaSelectName);

			return listItemView;
		}
	}

	/**
	 * Lists timestamp entries by name in the same single-text row layout as the area list.
	 */
	class TimestampSelectAdapter extends ArrayAdapter<WlTimeStampInfo> {
		public TimestampSelectAdapter(
				ArrayList<WlTimeStampInfo> timeStampSelectListTmp) {
			super(AddFlightActivity.this,
					R.layout.spinner_seftdefine_list, R.id.contentText,
					timeStampSelectListTmp);
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			View listItemView = super.getView(position, convertView, parent);
			// As in the area adapter, only newly created rows get a new holder. Recycled rows keep
			// theirs.
			if (listItemView != convertView && listItemView != null) {
				TimestampSelectHolder holder = new TimestampSelectHolder();
				holder.timestampNameText = (TextView) listItemView
						.findViewById(R.id.contentText);
				listItemView.setTag(holder);
			}

			String timeStampSelectName = ((WlTimeStampInfo) this
					.getItem(position)).getName();

			TimestampSelectHolder holder = (TimestampSelectHolder) listItemView
					.getTag();
			holder.timestampNameText.setText(timeStampSelectName);

			return listItemView;
		}
	}

}
