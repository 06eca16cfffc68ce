package cn.com.galmetor.airport.viewv2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import cn.com.galmetor.airport.info.WlAirwayInfo;
import cn.com.galmetor.airport.info.WlCraftAreaInfo;
import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.info.WlFlightInfo;
import cn.com.galmetor.airport.info.WlFlightSearchRangeInfo;
import cn.com.galmetor.airport.info.WlMyAirwayCaseInfo;
import cn.com.galmetor.airport.info.WlMyAirwayInfo;
import cn.com.galmetor.airport.info.WlServiceAreaInfo;
import cn.com.galmetor.airport.info.WlTimeStampInfo;
import cn.com.galmetor.airport.infomanage.AirwayBaseManager;
import cn.com.galmetor.airport.infomanage.CraftAreaManager;
import cn.com.galmetor.airport.infomanage.FlightHeaderSelectManager;
import cn.com.galmetor.airport.infomanage.FlightSearchListManager;
import cn.com.galmetor.airport.infomanage.FlightSearchRangeManager;
import cn.com.galmetor.airport.infomanage.MyAirwayCaseManager;
import cn.com.galmetor.airport.infomanage.ServiceAreaManager;
import cn.com.galmetor.airport.infomanage.TimeStampManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.ScrollTextView;
import cn.com.galmetor.airport.utils.SortList;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobeta.android.dslv.DragSortListView;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends SlidingFragmentActivity {

	private BaseAdapter airwayCaseAdapter;	
	private BaseAdapter fliSearchRangeStartAdapter;
	private BaseAdapter fliSearchRangeEndAdapter;
	
	
	private EditText searchInput;	
	private Button cancel_but;
	private Button allselect_but;
	private Spinner caseselect_spin;
	private int flisearchspinner_state;
	private int inoutflightstate;
	
	
	private String saveTimestampId;
	private String saveCraftSites;
	private String saveSearchCraftSites;
	private int refreshcount;
	private String saveFliRangeStartCode;
	private String saveFliRangeEndCode;
	private String saveFliRangeStartName;
	private String saveFliRangeEndName;
	
	private AdapterView.OnItemClickListener dragSortListView_icl;
	private DragSortListView dragSortListView;
	private DragSortListView.DropListener onDrop;
	private FliHeaderAdapter listItemAdapterFlightHeader;
	private ScrollTextView areaselectText;
	private String curServiceName;
	
	private ArrayList<WlFlightSearchRangeInfo> searchRangeStartList;
	private ArrayList<WlFlightSearchRangeInfo> searchRangeEndList;
	
	private CheckBox isfilt_cboxbut;
	
	private ScrollTextView searchrangeStartText;
	private ScrollTextView searchrangeEndText;
	
	private String currentMyAirwayCase;
	private int myCaseSelectPostion;
	private ArrayList<String> airwayCaseList;
	private ArrayList<WlAirwayInfo> airwayBaseList;
	private String isInclude;
	private ArrayList<String> airwayCheckList;
	private String myAirwayInputName;
	private String myCaseSaveType;	
	private ListView areaSelectListView;
	private ListView areaSelectSearchListView;
	private ListView timestampSelectListView;

	class AreaSelectAdapter extends ArrayAdapter<WlCraftAreaInfo> {
		public AreaSelectAdapter(ArrayList<WlCraftAreaInfo> areaSelectListTmp) {
			super(MainActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, areaSelectListTmp);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			if (v != convertView && v != null) {
				AreaSelectHolder holder = new AreaSelectHolder();
				holder.areaSelectText = (TextView) v.findViewById(R.id.contentText);
				v.setTag(holder);
			}
			AreaSelectHolder holder = (AreaSelectHolder) v.getTag();
			WlCraftAreaInfo tmp = this.getItem(position);
			String areaSelectName = tmp.getName();
			holder.areaSelectText.setText(areaSelectName);
			return v;
		}
	}

	class ServiceAreaSelectAdapter extends ArrayAdapter<WlServiceAreaInfo> {
		public ServiceAreaSelectAdapter(ArrayList<WlServiceAreaInfo> areaSelectListTmp) {
			super(MainActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, areaSelectListTmp);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			if (v != convertView && v != null) {
				ServiceAreaSelectHolder holder = new ServiceAreaSelectHolder();
				holder.areaSelectText = (TextView) v.findViewById(R.id.contentText);
				v.setTag(holder);
			}
			ServiceAreaSelectHolder holder = (ServiceAreaSelectHolder) v.getTag();
			WlServiceAreaInfo tmp = this.getItem(position);
			String areaSelectName = tmp.getName();
			holder.areaSelectText.setText(areaSelectName);
			return v;
		}
	}

	class TimestampSelectAdapter extends ArrayAdapter<WlTimeStampInfo> {
		public TimestampSelectAdapter(ArrayList<WlTimeStampInfo> timeStampSelectListTmp) {
			super(MainActivity.this, R.layout.spinner_seftdefine_list, R.id.contentText, timeStampSelectListTmp);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = super.getView(position, convertView, parent);
			if (v != convertView && v != null) {
				TimestampSelectHolder holder = new TimestampSelectHolder();
				holder.timestampNameText = (TextView) v.findViewById(R.id.contentText);
				v.setTag(holder);
			}
			TimestampSelectHolder holder = (TimestampSelectHolder) v.getTag();
			WlTimeStampInfo tmp = this.getItem(position);
			String timeStampSelectName = tmp.getName();
			holder.timestampNameText.setText(timeStampSelectName);
			return v;
		}
	}

	@Override
	protected Dialog onCreateDialog(int id, final Bundle args) {
		Dialog dialog = null;
		switch (id) {
		case 1:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_abc = dialog.getWindow().getAttributes();
			LayoutInflater inflaterabc = LayoutInflater.from(this);
			View viewabc = inflaterabc.inflate(R.layout.keyboard_abc_dlg, null);
			KeyBroadConfig.getInstance().keyBoardABCConfig(this, viewabc,
					searchInput, GlobalVar.mainHandler, "搜索");
			dialog.setContentView(viewabc);
			Display display_abc = getWindowManager().getDefaultDisplay();
			if (display_abc.getWidth() <= 500) {
				pa_abc.width = 440;
				pa_abc.height = 700;
			} else if (display_abc.getWidth() <= 800) {
				pa_abc.width = 600;
				pa_abc.height = 1000;
			} else if (display_abc.getWidth() <= 1100) {
				pa_abc.width = 850;
				pa_abc.height = 1450;
			}
			dialog.getWindow().setAttributes(pa_abc);
			break;

		case 6:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_ds = dialog.getWindow().getAttributes();
			LayoutInflater inflater_ds = LayoutInflater.from(this);
			View view_ds = inflater_ds.inflate(R.layout.abnormalbase_select_dlg,
					null);
			areaSelectListView = (ListView) view_ds
					.findViewById(R.id.abnormalBaseListView);

			ArrayList<WlCraftAreaInfo> craftAreaList = CraftAreaManager
					.getInstance().GetCraftAreaist();
			WlCraftAreaInfo craftAreaInfo = new WlCraftAreaInfo();
			craftAreaInfo.setName("*全部区域");
			craftAreaInfo.setType("ALL");
			craftAreaList.add(craftAreaInfo);

			Collections.sort(craftAreaList, new SortList(23));

			final AreaSelectAdapter listItemAdapterDataSelect = new AreaSelectAdapter(
					craftAreaList);
			areaSelectListView.setAdapter(listItemAdapterDataSelect);
			areaSelectListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View view,
								int position, long id) {
							WlCraftAreaInfo wlCraftAreaInfo = (WlCraftAreaInfo) listItemAdapterDataSelect
									.getItem(position);

							areaselectText.setText(wlCraftAreaInfo.getName());
							if ("ALL".equals(wlCraftAreaInfo.getType())) {
								saveCraftSites = "";
							} else {
								saveCraftSites = wlCraftAreaInfo.getType()+"#"+wlCraftAreaInfo.getContent();
							}
							removeDialog(6);
						}
					});

			dialog.setContentView(view_ds);
			Display display_ds = getWindowManager().getDefaultDisplay();
			if (display_ds.getWidth() < 500) {
				pa_ds.width = 440;
				pa_ds.height = 600;
			} else if (display_ds.getWidth() < 800) {
				pa_ds.width = 600;
				pa_ds.height = 900;
			} else if (display_ds.getWidth() < 1100) {
				pa_ds.width = 850;
				pa_ds.height = 1250;
			}
			dialog.getWindow().setAttributes(pa_ds);
			break;
			
		case 31:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_timestampdata = dialog.getWindow().getAttributes();
			LayoutInflater inflater_timestampdatadlg = LayoutInflater
					.from(this);
			View view_timestampdatass = inflater_timestampdatadlg.inflate(
					R.layout.abnormalbase_select_dlg, null);
			timestampSelectListView = (ListView) view_timestampdatass
					.findViewById(R.id.abnormalBaseListView);

			ArrayList<WlTimeStampInfo> timeStampList = TimeStampManager
					.getInstance().getTimestampList();

			Collections.sort(timeStampList, new SortList(30));

			final TimestampSelectAdapter listItemAdapterTimestampSearchSelect = new TimestampSelectAdapter(
					timeStampList);
			timestampSelectListView
					.setAdapter(listItemAdapterTimestampSearchSelect);
			timestampSelectListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View view,
								int position, long id) {
							WlTimeStampInfo wlTimestampInfo = (WlTimeStampInfo) listItemAdapterTimestampSearchSelect
									.getItem(position);

							if ("".equals(wlTimestampInfo.getId())) {
								searchInput.setText("");
								saveTimestampId = wlTimestampInfo.getId();
							} else {
								searchInput.setText(wlTimestampInfo.getName());
								saveTimestampId = wlTimestampInfo.getId();
							}
							removeDialog(31);
							FlightSearchListManager.getInstance().ClearFlightList();
							refreshcount = 0;
							if(flisearchspinner_state == 5){
								if(inoutflightstate == 0){
									
									HTTPSendTask sendTask = new HTTPSendTask(
											MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 1,
											MainActivity.this);
									sendTask.execute();
									
								}else if(inoutflightstate == 1){
									
									HTTPSendTask sendTask = new HTTPSendTask(
											MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 1,
											MainActivity.this);
									sendTask.execute();
									
								}else if(inoutflightstate == 2){
									
									HTTPSendTask sendTask = new HTTPSendTask(
											MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","","","","",saveTimestampId,String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 1,
											MainActivity.this);
									sendTask.execute();
									
								}
							}
							
						}
					});

			dialog.setContentView(view_timestampdatass);
			Display display_timestampdata = getWindowManager()
					.getDefaultDisplay();
			if (display_timestampdata.getWidth() < 500) {
				pa_timestampdata.width = 440;
				pa_timestampdata.height = 600;
			} else if (display_timestampdata.getWidth() < 800) {
				pa_timestampdata.width = 600;
				pa_timestampdata.height = 900;
			} else if (display_timestampdata.getWidth() < 1100) {
				pa_timestampdata.width = 850;
				pa_timestampdata.height = 1250;
			}
			dialog.getWindow().setAttributes(pa_timestampdata);
			break;
			
		case 27:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_serviceselectdata = dialog.getWindow()
					.getAttributes();
			LayoutInflater inflater_serviceselectdata = LayoutInflater
					.from(this);
			View view_serviceselectxx = inflater_serviceselectdata.inflate(
					R.layout.abnormalbase_select_dlg, null);
			areaSelectListView = (ListView) view_serviceselectxx
					.findViewById(R.id.abnormalBaseListView);

			ArrayList<WlServiceAreaInfo> serviceAreaList = ServiceAreaManager
					.getInstance().GetServiceAreaList();

			Collections.sort(serviceAreaList, new SortList(26));

			final ServiceAreaSelectAdapter listItemAdapterServiceAreaSelect = new ServiceAreaSelectAdapter(
					serviceAreaList);
			areaSelectListView
					.setAdapter(listItemAdapterServiceAreaSelect);
			areaSelectListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View view,
								int position, long id) {
							WlServiceAreaInfo wlServiceAreaInfo = (WlServiceAreaInfo) listItemAdapterServiceAreaSelect
									.getItem(position);


							curServiceName = wlServiceAreaInfo.getName();
							

							HTTPSendTask sendTask = new HTTPSendTask(
									MsgSendContent.getInstance().sendServiceAreaReport(
											wlServiceAreaInfo.getId()), 1,
									MainActivity.this);
							sendTask.execute();
							
							removeDialog(27);
						}
					});

			dialog.setContentView(view_serviceselectxx);
			Display display_serviceselectdata = getWindowManager()
					.getDefaultDisplay();
			if (display_serviceselectdata.getWidth() < 500) {
				pa_serviceselectdata.width = 440;
				pa_serviceselectdata.height = 600;
			} else if (display_serviceselectdata.getWidth() < 800) {
				pa_serviceselectdata.width = 600;
				pa_serviceselectdata.height = 900;
			} else if (display_serviceselectdata.getWidth() < 1100) {
				pa_serviceselectdata.width = 850;
				pa_serviceselectdata.height = 1250;
			}
			dialog.getWindow().setAttributes(pa_serviceselectdata);
			break;

		case 5:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_flightheader = dialog.getWindow().getAttributes();
			LayoutInflater inflaterflightheader = LayoutInflater.from(this);
			View viewflightheader = inflaterflightheader.inflate(
					R.layout.flightheader_cfg_dlg, null);

			final ArrayList<WlFlightHeaderInfo> flightHeaderListtoSave = new ArrayList<WlFlightHeaderInfo>();
			flightHeaderListtoSave.clear();

			final ArrayList<WlFlightHeaderInfo> flightHeaderList = FlightHeaderSelectManager
					.getInstance().getFlightHeaderList();

			Button ok_but = (Button) viewflightheader.findViewById(R.id.ok_but);
			Button cancel_but = (Button) viewflightheader
					.findViewById(R.id.cancel_but);

			dragSortListView = (DragSortListView) viewflightheader
					.findViewById(R.id.flightHeader_dragList);

			dragSortListView.setOnItemClickListener(dragSortListView_icl);
			dragSortListView.setDropListener(onDrop);

			listItemAdapterFlightHeader = new FliHeaderAdapter(flightHeaderList);

			dragSortListView.setAdapter(listItemAdapterFlightHeader);

			ok_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int checkedTotal = getCheckedCount();
					if (checkedTotal == 0) {
						
						Toast toast = Toast.makeText(getApplicationContext(),
								"选择少于一个，请重新选择！",
								Toast.LENGTH_SHORT);

						toast.show();

					} else if(checkedTotal <= 8){
						int size = listItemAdapterFlightHeader.getCount();
						ArrayList<WlFlightHeaderInfo> flightHeaderListtoSend = new ArrayList<WlFlightHeaderInfo>();
						for (int i = 0; i < size; i++) {
							flightHeaderListtoSend
									.add((WlFlightHeaderInfo) listItemAdapterFlightHeader
											.getItem(i));
						}
						Type listType = new TypeToken<ArrayList<WlFlightInfo>>() {
						}.getType();
						Gson gson = new Gson();
						String itemsStr = gson.toJson(
								flightHeaderListtoSend, listType);
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
								.getInstance().sendFlightHeadSave(itemsStr),
								1, MainActivity.this);
						sendTask.execute();
						removeDialog(5);
					}else{
						Toast toast = Toast.makeText(getApplicationContext(),
								"选择不能超过8个，请重新选择！",
								Toast.LENGTH_SHORT);

						toast.show();
					}
				}
			});

			cancel_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					removeDialog(5);
				}
			});

			dragSortListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View view,
								int position, long id) {
							if ("Y"
									.equals(((WlFlightHeaderInfo) listItemAdapterFlightHeader
											.getItem(position)).getIschecked())) {
								((WlFlightHeaderInfo) listItemAdapterFlightHeader
										.getItem(position))
										.setIschecked("N");
							} else {
								((WlFlightHeaderInfo) listItemAdapterFlightHeader
										.getItem(position))
										.setIschecked("Y");
							}

						}
					});

			dialog.setContentView(viewflightheader);
			Display displayselectsites = getWindowManager()
					.getDefaultDisplay();
			if (displayselectsites.getWidth() < 500) {
				pa_flightheader.width = 440;
				pa_flightheader.height = 700;
			} else if (displayselectsites.getWidth() < 800) {
				pa_flightheader.width = 600;
				pa_flightheader.height = 1000;
			} else if (displayselectsites.getWidth() < 1100) {
				pa_flightheader.width = 850;
				pa_flightheader.height = 1350;
			}
			dialog.getWindow().setAttributes(pa_flightheader);

			break;

		case 8:
			AlertDialog.Builder vub = new AlertDialog.Builder(this);
			vub.setTitle("软件升级");
			vub.setMessage("有新版本可以使用了，确定更新吗？");
			vub.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							intent.setAction(android.content.Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.parse("file:///sdcard/CAACSRIUPDATE/data"
									+ File.separator
									+ "BigHandTerminal.apk"),
									"application/vnd.android.package-archive");
							startActivity(intent);

						}
					});
			vub.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(8);
						}
					});
			dialog = vub.create();
			break;

		case 10:
			AlertDialog.Builder qsb = new AlertDialog.Builder(this);
			qsb.setTitle("注销");
			qsb.setMessage("确定注销吗？");
			qsb.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
									.getInstance().sendLogoutParam(), 1,
									MainActivity.this);
							sendTask.execute();
							startActivity(new Intent(MainActivity.this,
									LoginActivity.class));
							finish();

						}
					});
			qsb.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			dialog = qsb.create();
			dialog.show();
			break;

		case 14:
			AlertDialog.Builder qsb2 = new AlertDialog.Builder(this);
			qsb2.setTitle("警告！");
			qsb2.setMessage("该操作可能会暂时影响其余用户，确定进行吗？");
			qsb2.setPositiveButton(R.string.confirm,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
									.getInstance().sendSynFlight(), 1,
									MainActivity.this);
							sendTask.execute();
							removeDialog(14);

						}
					});
			qsb2.setNegativeButton(R.string.cancel,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							removeDialog(14);
						}
					});
			dialog = qsb2.create();
			dialog.show();
			break;

		case 33:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_searchrangeselect = dialog.getWindow()
					.getAttributes();
			LayoutInflater inflater_searchrangeselect = LayoutInflater
					.from(this);
			View view_searchrangeselect = inflater_searchrangeselect.inflate(
					R.layout.flight_searchrange_dlg, null);
			
			Button searchrange_ok_but = (Button) view_searchrangeselect
					.findViewById(R.id.searchrange_ok_but);
			Button searchrange_cancel_but = (Button) view_searchrangeselect
					.findViewById(R.id.searchrange_cancel_but);

			searchrangeStartText = (ScrollTextView) view_searchrangeselect.findViewById(R.id.searchrangeStartText);
			searchrangeEndText = (ScrollTextView) view_searchrangeselect.findViewById(R.id.searchrangeEndText);
			
			ListView searchrangeStartlistview = (ListView) view_searchrangeselect
					.findViewById(R.id.searchrangeStartlistview);

			ListView searchrangeEndlistview = (ListView) view_searchrangeselect
					.findViewById(R.id.searchrangeEndlistview);

			searchRangeStartList = FlightSearchRangeManager.getInstance()
					.GetFlightSearchRangeList();
			Collections.sort(searchRangeStartList, new SortList(34));

			searchRangeEndList = FlightSearchRangeManager.getInstance()
					.GetFlightSearchRangeList();
			Collections.sort(searchRangeEndList, new SortList(34));
			
			SharedPreferences fliSearchRangeReader = getSharedPreferences(
					"FLISEARCHRANGE_PREF", MODE_PRIVATE);
			String saveFlightSearchRangeStartCodeTmp = fliSearchRangeReader
					.getString("PREF_FLIRANGE_STARTCODE", "001PREARR15");
			saveFliRangeStartCode = saveFlightSearchRangeStartCodeTmp; 
			FlightSearchRangeManager.getInstance().setStartCode(saveFliRangeStartCode);
			saveFlightSearchRangeStartCodeTmp = fliSearchRangeReader
						.getString("PREF_FLIRANGE_ENDCODE", "999DEPARTED");
			saveFliRangeEndCode = saveFlightSearchRangeStartCodeTmp; 
			FlightSearchRangeManager.getInstance().setEndCode(saveFliRangeEndCode);
			saveFlightSearchRangeStartCodeTmp = fliSearchRangeReader
						.getString("PREF_FLIRANGE_STARTNAME", "到达前15分");
			FlightSearchRangeManager.getInstance().setStartName(saveFlightSearchRangeStartCodeTmp);
			saveFlightSearchRangeStartCodeTmp = fliSearchRangeReader
					.getString("PREF_FLIRANGE_ENDNAME", "起飞");
			FlightSearchRangeManager.getInstance().setEndName(saveFlightSearchRangeStartCodeTmp);

			searchrangeStartText.setText(FlightSearchRangeManager.getInstance().getStartName());
			searchrangeEndText.setText(FlightSearchRangeManager.getInstance().getEndName());

			fliSearchRangeStartAdapter = new FliSearchRangeStartAdapter(this);
			
			searchrangeStartlistview
					.setAdapter(fliSearchRangeStartAdapter);
			
			fliSearchRangeStartAdapter.notifyDataSetChanged();
			
			fliSearchRangeEndAdapter = new FliSearchRangeEndAdapter(this);
			searchrangeEndlistview
					.setAdapter(fliSearchRangeEndAdapter);
			
			fliSearchRangeEndAdapter.notifyDataSetChanged();

			
			searchrange_ok_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
						SharedPreferences.Editor editor = getSharedPreferences("FLISEARCHRANGE_PREF", MODE_PRIVATE).edit();
						editor.putString("PREF_FLIRANGE_STARTCODE", saveFliRangeStartCode);
						editor.commit();
						FlightSearchRangeManager.getInstance().setStartCode(saveFliRangeStartCode);
						editor.putString("PREF_FLIRANGE_ENDCODE", saveFliRangeEndCode);
						editor.commit();
						FlightSearchRangeManager.getInstance().setEndCode(saveFliRangeEndCode);
						editor.putString("PREF_FLIRANGE_STARTNAME", saveFliRangeStartName);
						editor.commit();
						editor.putString("PREF_FLIRANGE_ENDNAME", saveFliRangeEndName);
						editor.commit();
						
						removeDialog(33);
				}
			});

			searchrange_cancel_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					removeDialog(33);
				}
			});

			dialog.setContentView(view_searchrangeselect);
			Display displaySearchRange = getWindowManager()
					.getDefaultDisplay();
			if (displaySearchRange.getWidth() < 500) {
				pa_searchrangeselect.width = 440;
				pa_searchrangeselect.height = 750;
			} else if (displaySearchRange.getWidth() < 800) {
				pa_searchrangeselect.width = 600;
				pa_searchrangeselect.height = 950;
			} else if (displaySearchRange.getWidth() < 1100) {
				pa_searchrangeselect.width = 850;
				pa_searchrangeselect.height = 1150;
			}
			dialog.getWindow().setAttributes(pa_searchrangeselect);

			break;

		case 18:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_fliechtfilt_cfg = dialog.getWindow()
					.getAttributes();
			LayoutInflater inflater_fliechtfilt_cfg = LayoutInflater.from(this);
			View view_fliechtfilt_cfg = inflater_fliechtfilt_cfg.inflate(
					R.layout.flight_filtcfg_dlg, null);
			Button filt_ok_but = (Button) view_fliechtfilt_cfg
					.findViewById(R.id.ok_but);
			Button filt_cancel_but = (Button) view_fliechtfilt_cfg
					.findViewById(R.id.cancel_but);
			
			final CheckBox noonr_cboxbut = (CheckBox) view_fliechtfilt_cfg
					.findViewById(R.id.noonr_cboxbut);
			final CheckBox isdep_cboxbut = (CheckBox) view_fliechtfilt_cfg
					.findViewById(R.id.isdep_cboxbut);
			
			
			final RadioGroup group = (RadioGroup) view_fliechtfilt_cfg.findViewById(R.id.arr_ex_rg);
			final RadioButton ex_30m_but = (RadioButton) view_fliechtfilt_cfg.findViewById(R.id.ex_30m_but);
			final RadioButton ex_60m_but = (RadioButton) view_fliechtfilt_cfg.findViewById(R.id.ex_60m_but);
			final RadioButton ex_120m_but = (RadioButton) view_fliechtfilt_cfg.findViewById(R.id.ex_120m_but);
			final RadioButton ex_240m_but = (RadioButton) view_fliechtfilt_cfg.findViewById(R.id.ex_240m_but);
			final RadioButton in_arr_but = (RadioButton) view_fliechtfilt_cfg.findViewById(R.id.in_arr_but);
			
			LinearLayout isagree_layout = (LinearLayout) view_fliechtfilt_cfg
					.findViewById(R.id.isagree_layout);
			final CheckBox isagree_cboxbut = (CheckBox) view_fliechtfilt_cfg
					.findViewById(R.id.isagree_cboxbut);
			
			SharedPreferences noOnRReader = getSharedPreferences(
					"NOONR_PREF", MODE_PRIVATE);
			boolean isNoOnRtmp = noOnRReader
					.getBoolean(
							DynamicConfig.getInstance().GetDynamicArg("USERID"),
							true);
			noonr_cboxbut.setChecked(isNoOnRtmp);
			SharedPreferences isDepReader = getSharedPreferences(
					"ISDEP_PREF", MODE_PRIVATE);
			boolean isUnDeptmp = isDepReader
					.getBoolean(
							DynamicConfig.getInstance().GetDynamicArg("USERID"),
							true);
			isdep_cboxbut.setChecked(isUnDeptmp);
			
			SharedPreferences arrparamReader = getSharedPreferences(
					"ARRPARAM_PREF", MODE_PRIVATE);
			String arrparamtmp = arrparamReader
					.getString(
							DynamicConfig.getInstance().GetDynamicArg("USERID"),
							"4");
			if("1".equals(arrparamtmp)){
				ex_30m_but.setChecked(true);
			}else if("2".equals(arrparamtmp)){
				ex_60m_but.setChecked(true);
			}else if("4".equals(arrparamtmp)){
				ex_120m_but.setChecked(true);
			}else if("8".equals(arrparamtmp)){
				ex_240m_but.setChecked(true);
			}else if("N".equals(arrparamtmp)){
				in_arr_but.setChecked(true);
			}
			
			SharedPreferences noAgreeReader = getSharedPreferences(
					"NOAGREE_PREF", MODE_PRIVATE);
			boolean isnoAgreetmp = noAgreeReader
					.getBoolean(
							DynamicConfig.getInstance().GetDynamicArg("USERID"),
							true);
			isagree_cboxbut.setChecked(isnoAgreetmp);
			if("NOAGREE".equals(DynamicConfig.getInstance().GetDynamicArg("AGREESET_CFG"))){
				isagree_layout.setVisibility(View.GONE);
			}else{
				isagree_layout.setVisibility(View.VISIBLE);
			}
			
			filt_ok_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SharedPreferences.Editor editor = getSharedPreferences("NOONR_PREF", MODE_PRIVATE).edit();
					editor.putBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), noonr_cboxbut.isChecked());
					editor.commit();
					
					editor = getSharedPreferences("ISDEP_PREF", MODE_PRIVATE).edit();
					editor.putBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), isdep_cboxbut.isChecked());
					editor.commit();
					
					editor = getSharedPreferences("ARRPARAM_PREF", MODE_PRIVATE).edit();
					String arrparamSave = "";
					if(ex_30m_but.isChecked()){
						arrparamSave = "1";
					}else if(ex_60m_but.isChecked()){
						arrparamSave = "2";
					}else if(ex_120m_but.isChecked()){
						arrparamSave = "4";
					}else if(ex_240m_but.isChecked()){
						arrparamSave = "8";
					}else if(in_arr_but.isChecked()){
						arrparamSave = "N";
					}
					editor.putString(DynamicConfig.getInstance().GetDynamicArg("USERID"), arrparamSave);
					editor.commit();
					
					editor = getSharedPreferences("NOAGREE_PREF", MODE_PRIVATE).edit();
					editor.putBoolean(DynamicConfig.getInstance().GetDynamicArg("USERID"), isagree_cboxbut.isChecked());
					editor.commit();
					removeDialog(18);
				}
			});
			
			filt_cancel_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					removeDialog(18);
				}
			});
			dialog.setContentView(view_fliechtfilt_cfg);
			Display displayfilt = getWindowManager().getDefaultDisplay();
			if (displayfilt.getWidth() < 500) {
				pa_fliechtfilt_cfg.width = 440;
				pa_fliechtfilt_cfg.height = 750;
			} else if (displayfilt.getWidth() < 800) {
				pa_fliechtfilt_cfg.width = 600;
				pa_fliechtfilt_cfg.height = 950;
			} else if (displayfilt.getWidth() < 1100) {
				pa_fliechtfilt_cfg.width = 850;
				pa_fliechtfilt_cfg.height = 1150;
			}
			dialog.getWindow().setAttributes(pa_fliechtfilt_cfg);
			break;

		case 32:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_areaselecsearcht = dialog.getWindow().getAttributes();
			LayoutInflater inflater_areaselecsearcth = LayoutInflater.from(this);
			View view_areaselecsearcht = inflater_areaselecsearcth.inflate(
					R.layout.abnormalbase_select_dlg, null);
			areaSelectSearchListView = (ListView) view_areaselecsearcht
					.findViewById(R.id.abnormalBaseListView);

			ArrayList<WlCraftAreaInfo> craftAreaSearchList = CraftAreaManager
					.getInstance().GetCraftAreaist();
			
			Collections.sort(craftAreaSearchList, new SortList(23));

			final AreaSelectAdapter listItemAdapterDataSearchSelect = new AreaSelectAdapter(
					craftAreaSearchList);
			areaSelectSearchListView.setAdapter(listItemAdapterDataSearchSelect);
			areaSelectSearchListView
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> arg0, View view,
								int position, long id) {
							WlCraftAreaInfo wlCraftAreaInfo = (WlCraftAreaInfo) listItemAdapterDataSearchSelect
									.getItem(position);

							searchInput.setText(wlCraftAreaInfo.getName());
							saveSearchCraftSites = wlCraftAreaInfo.getType()+"#"+wlCraftAreaInfo.getContent();
							removeDialog(32);
							FlightSearchListManager.getInstance().ClearFlightList();
							refreshcount = 0;
							if(flisearchspinner_state == 4){
								if (searchInput.getText().length() < 1) {
									
									Toast toast = Toast.makeText(getApplicationContext(),
											"请选择区域",
											Toast.LENGTH_SHORT);

									toast.show();
									
								} else{
									if(inoutflightstate == 0){
										
										HTTPSendTask sendTask = new HTTPSendTask(
												MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"W","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 1,
												MainActivity.this);
										sendTask.execute();
										
									}else if(inoutflightstate == 1){
										
										HTTPSendTask sendTask = new HTTPSendTask(
												MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"A","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 1,
												MainActivity.this);
										sendTask.execute();
										
									}else if(inoutflightstate == 2){
										
										HTTPSendTask sendTask = new HTTPSendTask(
												MsgSendContent.getInstance().sendFlightSearch(getIsNoOnr(),getIsDep(),getIsArr(),getIsNoAgree(),"D","","","","",saveSearchCraftSites,"",String.valueOf(refreshcount),isfilt_cboxbut.isChecked()), 1,
												MainActivity.this);
										sendTask.execute();
										
									}
								}
							}	
						}
					});

			dialog.setContentView(view_areaselecsearcht);
			Display display_ds2 = getWindowManager().getDefaultDisplay();
			if (display_ds2.getWidth() < 500) {
				pa_areaselecsearcht.width = 440;
				pa_areaselecsearcht.height = 600;
			} else if (display_ds2.getWidth() < 800) {
				pa_areaselecsearcht.width = 600;
				pa_areaselecsearcht.height = 900;
			} else if (display_ds2.getWidth() < 1100) {
				pa_areaselecsearcht.width = 850;
				pa_areaselecsearcht.height = 1250;
			}
			dialog.getWindow().setAttributes(pa_areaselecsearcht);
			break;

		case 24:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_airwayconfig = dialog.getWindow().getAttributes();
			LayoutInflater inflaterairwayconfig = LayoutInflater.from(this);
			View viewairwayconfig = inflaterairwayconfig.inflate(
					R.layout.airwayconfig_dlg, null);

			caseselect_spin = (Spinner) viewairwayconfig.findViewById(R.id.caseselect_spin);
			airwayCaseAdapter = new AirwayCaseSelectAdapter(this);
		
			Button casesave_but = (Button) viewairwayconfig
					.findViewById(R.id.casesave_but);
			Button casedel_but = (Button) viewairwayconfig
					.findViewById(R.id.casedel_but);
			
			
			this.airwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseNameList();
			Collections.sort(this.airwayCaseList, new SortList(40));			
			caseselect_spin.setAdapter(airwayCaseAdapter);
			
			WlMyAirwayCaseInfo currentMyAirwayCaseInfo = MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo();
			this.currentMyAirwayCase = currentMyAirwayCaseInfo == null?"":MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getName();
			
			this.myCaseSelectPostion = this.airwayCaseList.indexOf(currentMyAirwayCase);
			caseselect_spin.setSelection(this.myCaseSelectPostion);				
			airwayCaseAdapter.notifyDataSetChanged();			
			
			final RadioGroup airwaymode = (RadioGroup) viewairwayconfig.findViewById(R.id.airwaymode);
			final RadioButton airwayinclude_but = (RadioButton) viewairwayconfig.findViewById(R.id.airwayinclude_but);
			final RadioButton airwayexclude_but = (RadioButton) viewairwayconfig.findViewById(R.id.airwayexclude_but);
			Button airwayok_but = (Button) viewairwayconfig.findViewById(R.id.airwayok_but);
			Button airwaycancel_but = (Button) viewairwayconfig.findViewById(R.id.airwaycancel_but);
			Button allselect_but = (Button) viewairwayconfig
					.findViewById(R.id.allselect_but);
			Button allcancel_but = (Button) viewairwayconfig
					.findViewById(R.id.allcancel_but);
			final EditText airwaySearchInput = (EditText) viewairwayconfig
					.findViewById(R.id.airwaysearchInput);
			
			final ListView airwaylist = (ListView) viewairwayconfig
					.findViewById(R.id.airwaylist);
			final BaseAdapter airwayAdapter = new AirwayBaseAdapter(this);	
			airwaylist.setAdapter(airwayAdapter);
			
			WlMyAirwayInfo wlMyAirwayInfo = MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo()==null?null:
						MyAirwayCaseManager.getInstance().GetCurrentMyAirwayCaseInfo().getMyAirwayInfo();
			
			if(wlMyAirwayInfo != null && !wlMyAirwayInfo.getIsinclude().equals("Y")){
				airwayinclude_but.setChecked(false);
				airwayexclude_but.setChecked(true);
				isInclude = "N";
			}else{
				airwayinclude_but.setChecked(true);
				airwayexclude_but.setChecked(false);
				isInclude = "Y";
			}
			
			if(wlMyAirwayInfo != null){
				airwayCheckList = wlMyAirwayInfo.getMyairways();				
			}else{
				this.airwayCheckList.clear();
			}
			
			airwayBaseList = AirwayBaseManager.getInstance().getAirwayList();
			if (airwayBaseList != null) {
				Collections.sort(airwayBaseList, new SortList(25));
				airwayAdapter.notifyDataSetChanged();
			}
			
			airwaymode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {  		  
                @Override
                public void onCheckedChanged(RadioGroup airwaymode, int checkedId) {   
                    if(checkedId == airwayinclude_but.getId()){  
                    	isInclude = "Y";
                    }else if(checkedId == airwayexclude_but.getId()){  
                    	isInclude = "N";	
                    }  
                }  
            });  
		
			caseselect_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					if(airwayCaseList.get(position)!= null){
						
						myCaseSelectPostion = position;
						
						WlMyAirwayCaseInfo myAirwayCaseInfo = MyAirwayCaseManager.getInstance().GetMyAirwayCaseInfo(airwayCaseList.get(myCaseSelectPostion));
						WlMyAirwayInfo wlMyAirwayInfo = myAirwayCaseInfo==null?null:
							myAirwayCaseInfo.getMyAirwayInfo();
						
						if(wlMyAirwayInfo != null && !wlMyAirwayInfo.getIsinclude().equals("Y")){
							airwayinclude_but.setChecked(false);
							airwayexclude_but.setChecked(true);
							isInclude = "N";
						}else{
							airwayinclude_but.setChecked(true);
							airwayexclude_but.setChecked(false);
							isInclude = "Y";
						}
						
						if(wlMyAirwayInfo != null){
							airwayCheckList = wlMyAirwayInfo.getMyairways();					
						}
						airwayAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
				}
		     });
			
			casesave_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showDialog(36);
				}
			});
			
			casedel_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					String selectItem = null;
					if(myCaseSelectPostion > -1 && airwayCaseList.size() > myCaseSelectPostion){
						selectItem = airwayCaseList.get(myCaseSelectPostion);
					}
					if(selectItem!= null){
						MyAirwayCaseManager.getInstance().DelMyAirwayCaseList(selectItem);
						ArrayList<WlMyAirwayCaseInfo> myAirwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseList();
						Type listType = new TypeToken<ArrayList<WlMyAirwayCaseInfo>>() {}.getType();
						Gson gson = new Gson();
						String itemsStr = gson.toJson(myAirwayCaseList, listType);
						myCaseSaveType = "D";
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
								.getInstance().sendAirwaySave(itemsStr),
								1, MainActivity.this);
						sendTask.execute();
					}
					
				}
			});
			
			airwayok_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					WlMyAirwayInfo myAirwayInfo = new WlMyAirwayInfo();
				    myAirwayInfo.setIsinclude(isInclude);
				    myAirwayInfo.setMyairways(airwayCheckList);
				    WlMyAirwayCaseInfo myAirwayCaseInfo = new WlMyAirwayCaseInfo();
				    String name = "";
				    if(airwayCaseList != null && myCaseSelectPostion > -1 && airwayCaseList.size() > myCaseSelectPostion){
				    	name = airwayCaseList.get(myCaseSelectPostion);
				    }				   
				    myAirwayCaseInfo.setName(name);
					myAirwayCaseInfo.setMyAirwayInfo(myAirwayInfo);
					myAirwayCaseInfo.setCurrentCase("Y");
					MyAirwayCaseManager.getInstance().SetCurrentMyAirwayCaseInfo(myAirwayCaseInfo);
					ArrayList<WlMyAirwayCaseInfo> myAirwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseList();
					Type listType = new TypeToken<ArrayList<WlMyAirwayCaseInfo>>() {}.getType();
					Gson gson = new Gson();
					String itemsStr = gson.toJson(myAirwayCaseList, listType);
					if(itemsStr!=null&&itemsStr.length()>3500){
						Toast sendErrtoast = Toast.makeText(
								getApplicationContext(),
								"设置失败，请减少方案！", 1);
						sendErrtoast.show();
					}else{
						myCaseSaveType = "W";
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
								.getInstance().sendAirwaySave(itemsStr),
								1, MainActivity.this);
						sendTask.execute();
						
					}				 
				}
			});
			
			airwaycancel_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					 removeDialog(24);
				}
			});

			allselect_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					for(WlAirwayInfo airwayInfo : airwayBaseList){
						if(!airwayCheckList.contains(airwayInfo.getCode())){
							airwayCheckList.add(airwayInfo.getCode());
						}
					}
					airwayAdapter.notifyDataSetChanged();
				}
			});

			allcancel_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					airwayCheckList.clear();
					airwayAdapter.notifyDataSetChanged();
				}
			});	
			
			airwaySearchInput.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						v.clearFocus();
					}
					return false;
				}
			});

			airwaySearchInput.addTextChangedListener(new TextWatcher() {

				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				public void afterTextChanged(Editable s) {
					airwayBaseList = AirwayBaseManager.getInstance().getAirwayList(s.toString());
					if (airwayBaseList != null) {
						Collections.sort(airwayBaseList, new SortList(25));
						airwayAdapter.notifyDataSetChanged();
						
					}

				}

			});
			
			dialog.setContentView(viewairwayconfig);
			Display displayAirayfilt = getWindowManager().getDefaultDisplay();
			if (displayAirayfilt.getWidth() < 500) {
				pa_airwayconfig.width = 440;
				pa_airwayconfig.height = 750;
			} else if (displayAirayfilt.getWidth() < 800) {
				pa_airwayconfig.width = 600;
				pa_airwayconfig.height = 950;
			} else if (displayAirayfilt.getWidth() < 1100) {
				pa_airwayconfig.width = 850;
				pa_airwayconfig.height = 1250;
			}
			dialog.getWindow().setAttributes(pa_airwayconfig);
			break;
		case 36:
			dialog = new Dialog(this, R.style.popDialog);
			WindowManager.LayoutParams pa_systimename = dialog.getWindow().getAttributes();
			LayoutInflater inflater_systimename = LayoutInflater.from(this);
			View view_systimename = inflater_systimename.inflate(
					R.layout.inputname_dlg, null);
			final EditText nameinput_edit = (EditText) view_systimename.findViewById(R.id.nameinput_edit);
			Button name_ok_but = (Button) view_systimename.findViewById(R.id.ok_but);
			Button name_cancel_but = (Button) view_systimename.findViewById(R.id.cancel_but);
			String inputContent = "";
			if(myCaseSelectPostion != -1 && this.airwayCaseList.get(myCaseSelectPostion) != null){
				inputContent = this.airwayCaseList.get(myCaseSelectPostion);
			}
			nameinput_edit.setText(inputContent);
			nameinput_edit.setSelection(inputContent.length());
			name_ok_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				    WlMyAirwayInfo myAirwayInfo = new WlMyAirwayInfo();
				    myAirwayInfo.setIsinclude(isInclude);
				    myAirwayInfo.setMyairways(airwayCheckList);
				    WlMyAirwayCaseInfo myAirwayCaseInfo = new WlMyAirwayCaseInfo();
					myAirwayInputName = nameinput_edit.getText().toString();
				    myAirwayCaseInfo.setName(myAirwayInputName);
					myAirwayCaseInfo.setMyAirwayInfo(myAirwayInfo);
					myAirwayCaseInfo.setCurrentCase("N");
					MyAirwayCaseManager.getInstance().SetCurrentMyAirwayCaseInfo(myAirwayCaseInfo);
					ArrayList<WlMyAirwayCaseInfo> myAirwayCaseList = MyAirwayCaseManager.getInstance().GetMyAirwayCaseList();
					Type listType = new TypeToken<ArrayList<WlMyAirwayCaseInfo>>() {}.getType();
					Gson gson = new Gson();
					String itemsStr = gson.toJson(myAirwayCaseList, listType);
					if(itemsStr!=null&&itemsStr.length()>3500){
						removeDialog(36);
						Toast sendErrtoast = Toast.makeText(
								getApplicationContext(),
								"保存失败，请减少方案！", 1);
						sendErrtoast.show();
					}else{
						myCaseSaveType = "I";
						HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent
								.getInstance().sendAirwaySave(itemsStr),
								1, MainActivity.this);
						sendTask.execute();
					}	
				}
			});
			
			name_cancel_but.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					removeDialog(36);
				}
			});
			
			dialog.setContentView(view_systimename);
			Display display_systime = getWindowManager().getDefaultDisplay();
			if (display_systime.getWidth() <= 500) {
				pa_systimename.width = 440;
				pa_systimename.height = 440;
			} else if (display_systime.getWidth() <= 800) {
				pa_systimename.width = 600;
				pa_systimename.height = 600;
			} else if (display_systime.getWidth() <= 1100) {
				pa_systimename.width = 850;
				pa_systimename.height = 850;
			}
			dialog.getWindow().setAttributes(pa_systimename);
			break;
		}
		dialog.setOnKeyListener(new Dialog.OnKeyListener() {
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {

				switch (keyCode) {
				case KeyEvent.KEYCODE_HOME:
					return true;
				case KeyEvent.KEYCODE_CALL:
					return true;
				case KeyEvent.KEYCODE_STAR:
					return true;
				case KeyEvent.KEYCODE_SYM:
					return true;
				case KeyEvent.KEYCODE_MENU:
					return true;
				}
				return false;
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setFlags(Integer.MIN_VALUE,
				Integer.MIN_VALUE);
		dialog.show();
		return dialog;
	}
	
}
