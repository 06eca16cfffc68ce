/*
 * Shows, for one flight, the launched cargo transfers in one list and the platform trailers in
 * another. It lets the user add a trailer by scanning or typing its code, check trailers, and
 * delete or launch the checked ones. onCreate reads the flow name, the off/in flag and the flight
 * id from the intent, publishes a MyHandler in GlobalVar, and fills both lists from singleton
 * managers. Button clicks only build HTTPSendTask requests; MyHandler reacts to message codes by
 * chaining further queries, add or update requests, and list refreshes. The two inner adapters
 * read the activity's fields directly, so each display method sets those fields and then installs
 * a new adapter.
 */
package cn.com.galmetor.airport.viewv2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.galmetor.airport.flow.info.FlightCargoTransfer;
import cn.com.galmetor.airport.flow.info.FlightPlatformTrailer;
import cn.com.galmetor.airport.flow.info.PlatformTrailer;
import cn.com.galmetor.airport.flow.infomanager.FlightCargoTransferManager;
import cn.com.galmetor.airport.flow.infomanager.FlightPlatformTrailerListTmpManager;
import cn.com.galmetor.airport.flow.infomanager.FlightPlatformTrailerManager;
import cn.com.galmetor.airport.flow.infomanager.PlatformTrailerManager;
import cn.com.galmetor.airport.infomanage.FlightDetailManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.KeyBroadConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Shows the launched cargo transfers of a flight and its platform trailers,
 * and lets trailers be added by scan or manual input, deleted and launched.
 */
public class FlowInCargoLoadActivity extends SherlockActivity {

    /**
     * Last code read by the scanner or typed in dialog 39. Case 119 of MyHandler reuses it for its
     * second query, so it must stay unchanged until that case runs.
     */
    private String scanContent;

    private ImageButton scan_but;
    private Button manualInput_but;
    private Button backSelect_but;
    private EditText lugCodeInput_edit;
    /**
     * Prefix of the action bar title, taken from the FLOWNAME extra.
     */
    private String flowNameStr = "";
    /**
     * Value of the ISOFFIN extra; "A" picks the first of the two labels of backSelect_but in init,
     * and the value is also sent with the launch request.
     */
    private String flightIsOffInStr = "";

    /**
     * The trailer list; FlowInCargoMainAdapter fills it from flightPlatformTrailerList.
     */
    ListView flowlist_load_listview = null;
    BaseAdapter trailerAdapter = null;
    /**
     * The launched transfer list; FlightCargoSelectAdapter fills it from flightCargoTransferList.
     */
    ListView transfer_listview = null;
    BaseAdapter listItemAdapterCargoSelect = null;

    Button select_but = null;
    Button delete_but = null;
    Button launch_but = null;

    /**
     * Both adapters read these lists on every getCount and getView call. Replacing a list only
     * shows on screen once a new adapter is installed.
     */
    List<FlightCargoTransfer> flightCargoTransferList = null;
    List<FlightPlatformTrailer> flightPlatformTrailerList = null;
    /**
     * Transfer whose row was clicked last; its trailer set becomes the shown trailer list.
     */
    private FlightCargoTransfer curFlightCargoTransfer;
    /**
     * Index of the highlighted transfer row; -1 means no transfer is selected and the back list is
     * shown, which is the state backSelect_but_cl restores.
     */
    private Integer selectMenuIndexNo = -1;
    /**
     * Codes, not ids, of the checked trailers. Delete and launch match trailers by code, so two
     * trailers that share a code are checked together. Only cases 122 and 131 clear it, so checks
     * carry over when another list is shown.
     */
    private List<String> trailerCheckList = new ArrayList<String>();
    /**
     * True while the checkboxes, the delete button and the launch button are shown.
     */
    private boolean isTrailerCheckFlag = false;

    private String flightIdStr;
    /**
     * "SCAN" or "INPUT", set by whichever path produced scanContent. Case 119 uses it to choose
     * the query by label or the query by code.
     */
    private String inputMethod = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView, so that it applies to
        // the inflated layout.
        setTheme(R.style.Theme_Sherlock);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_incargo_load);

        // Publishes this handler through a static field so that messages posted from elsewhere
        // reach MyHandler; onDestroy sets the field back to null.
        GlobalVar.flowInCargoLoadHandler = new MyHandler();
        // get the data from intent
        Intent intent = getIntent();
        flowNameStr = intent.getStringExtra("FLOWNAME");
        flightIsOffInStr = intent.getStringExtra("ISOFFIN");
        // getStringExtra returns null for a missing extra. A null or non-numeric flight id makes
        // Long.valueOf in case 119 throw NumberFormatException.
        flightIdStr = intent.getStringExtra("FLIGHTID");

        /**
         * initialize views, listeners and data
         */
        init();
        // init must run first because everything after it uses the views it looks up. setListener
        // must come before listenerEvent, since the listener fields are still null until it runs.
        setListener();
        listenerEvent();
        // Transfers first, then the trailers held by the temporary list manager, which is the
        // initial "back list" state.
        displaySelectList();
        displayBackList();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the shared singleton lists, so they do not carry this flight's data into the
        // next use of those managers.
        FlightPlatformTrailerListTmpManager.getInstance().clearList();
        FlightCargoTransferManager.getInstance().clearList();
        // Drops the static reference that onCreate set.
        GlobalVar.flowInCargoLoadHandler = null;
    }

    /**
     * Set up the action bar and the views
     */
    private void init() {
        // action bar with an up button
        this.getSupportActionBar().setDisplayShowHomeEnabled(false);
        // The up arrow arrives as android.R.id.home in onOptionsItemSelected.
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.top_drawable_bar));
        //set the flow name in action bar
        String flightNoTitle = FlightDetailManager.getInstance().getFlightDetailInfo().getFlightno();
        SpannableString msp = new SpannableString(flowNameStr + "-" + flightNoTitle);
        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, msp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.getSupportActionBar().setTitle(msp);

        // The custom bar view holds the scan and manual input buttons, so they are looked up in
        // this view rather than in the activity layout.
        View view = LayoutInflater.from(this).inflate(R.layout.flow_incargo_load_bar, null);
        this.getSupportActionBar().setCustomView(view);
        this.getSupportActionBar().setDisplayShowCustomEnabled(true);

        scan_but = (ImageButton) view.findViewById(R.id.scan_but);
        manualInput_but = (Button) view.findViewById(R.id.manualInput_but);

        backSelect_but = (Button) this.findViewById(R.id.backSelect_but);
        // Comparing on the literal keeps a null flag safe: "A" gives the first label, and any
        // other value, null included, gives the second.
        if ("A".equals(flightIsOffInStr)) {
            backSelect_but.setText("卸机货板");
        } else {
            backSelect_but.setText("装机货板");
        }
        // Pressed look from the start, because onCreate shows the back list first.
        backSelect_but.setBackgroundResource(R.drawable.button_blue_press);
        flowlist_load_listview = (ListView) this.findViewById(R.id.flow_incargo_load_listview);
        transfer_listview = (ListView) this.findViewById(R.id.transfer_listview);

        //set select , delete , launch button logic
        select_but = (Button) this.findViewById(R.id.select_but);
        delete_but = (Button) this.findViewById(R.id.delete_but);
        // Delete and launch stay hidden until select mode is turned on with select_but.
        delete_but.setVisibility(View.GONE);
        launch_but = (Button) this.findViewById(R.id.launch_but);
        launch_but.setVisibility(View.GONE);

    }

    /**
     * The back key closes the activity; home and menu keys are swallowed
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home and menu are consumed. Back closes the screen with a slide animation. Every other
        // key returns false.
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                return true;
            case KeyEvent.KEYCODE_MENU:
                return true;
            case KeyEvent.KEYCODE_BACK:
                finish();
                overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
                return true;
        }
        return false;
    }

    /**
     * Click listeners of the buttons
     */
    OnClickListener scan_but_cl;
    OnClickListener backSelect_but_cl;
    OnClickListener select_but_cl;
    OnClickListener delete_but_cl;
    OnClickListener launch_but_cl;
    OnClickListener manualInput_but_cl;

    private void setListener() {
        /* The listener of the scan button*/
        scan_but_cl = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(FlowInCargoLoadActivity.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("SCANTYPE_TITLE", "SCANTYPE_READCARID");
                startActivity(intent);
            }
        };
        //The listener of the back select button
        backSelect_but_cl = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops any selected transfer and leaves select mode, shows the select button
                // again, and rebuilds both lists, which also clears the transfer highlight.
                isTrailerCheckFlag = false;
                selectMenuIndexNo = -1;
                backSelect_but.setBackgroundResource(R.drawable.button_blue_press);
                select_but.setBackgroundResource(R.drawable.button_blue_default);
                select_but.setVisibility(View.VISIBLE);
                delete_but.setVisibility(View.GONE);
                launch_but.setVisibility(View.GONE);
                displaySelectList();
                displayBackList();
            }
        };
        //toggle the select mode of the trailer list
        select_but_cl = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips select mode. Both branches redraw the trailer list so that getView shows
                // or hides the checkboxes; the checked codes are kept when the mode is turned off.
                if (isTrailerCheckFlag) {
                    isTrailerCheckFlag = false;
                    select_but.setBackgroundResource(R.drawable.button_blue_default);
                    delete_but.setVisibility(View.GONE);
                    launch_but.setVisibility(View.GONE);
                    displayCargoList(flightPlatformTrailerList);
                } else {
                    isTrailerCheckFlag = true;
                    select_but.setBackgroundResource(R.drawable.button_blue_press);
                    delete_but.setVisibility(View.VISIBLE);
                    launch_but.setVisibility(View.VISIBLE);
                    displayCargoList(flightPlatformTrailerList);
                }
            }
        };
        //delete the checked trailers in the list
        delete_but_cl = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flightPlatformTrailerList != null && flightPlatformTrailerList.size() > 0) {
                    // Every checked trailer in the shown list gets its own delete request.
                    // The requests run as separate tasks with no guaranteed order.
                    // A null or empty list sends nothing.
                    for (FlightPlatformTrailer flightPlatformTrailer : flightPlatformTrailerList) {
                        if (flightPlatformTrailer.getPlatformTrailer() != null && trailerCheckList.contains(flightPlatformTrailer.getPlatformTrailer().getCode())) {
                            // The match above is by code, but each delete request carries the
                            // row's id.
                            HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTrailerDelete("" + flightPlatformTrailer.getId()), 1, FlowInCargoLoadActivity.this);
                            sendTask.execute();
                        }
                    }
                }
            }
        };
        //launch the checked trailers
        launch_but_cl = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flightPlatformTrailerList != null && flightPlatformTrailerList.size() > 0) {
                    // A set collects the checked trailers, so entries that are equal under the
                    // trailer's equals are sent only once.
                    Set<FlightPlatformTrailer> launchList = new HashSet<FlightPlatformTrailer>();
                    Iterator<FlightPlatformTrailer> itor = flightPlatformTrailerList.iterator();

                    while (itor.hasNext()) {
                        FlightPlatformTrailer trailer = itor.next();
                        // A trailer without a platform trailer has no code to match, so it is
                        // never launched.
                        if (trailer.getPlatformTrailer() != null && trailerCheckList.contains(trailer.getPlatformTrailer().getCode())) {
                            launchList.add(trailer);
                        }
                    }
                    // Gson writes the set as a JSON array. A non-empty list with nothing checked
                    // still sends a launch request with an empty array.
                    Type listType = new TypeToken<ArrayList<FlightPlatformTrailer>>() {
                    }.getType();
                    Gson gson = new Gson();
                    String itemsStr = gson.toJson(launchList, listType);

                    // The staff id comes from the dynamic config and goes into the launch request
                    // together with the flight id and the off/in flag.
                    String staffIdStr = DynamicConfig.getInstance().GetDynamicArg(
                            "CFG_STAFFID");
                    HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendLaunchInCargoFlow(flightIdStr, flightIsOffInStr, staffIdStr, itemsStr), 1, FlowInCargoLoadActivity.this);
                    sendTask.execute();
                }
            }
        };
        // open the manual code input dialog
        manualInput_but_cl = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first showDialog(39) goes through onCreateDialog; removeDialog(39) forces a
                // rebuild next time.
                showDialog(39);
            }
        };

    }

    /**
     * Register various listener
     */
    private void listenerEvent() {
        scan_but.setOnClickListener(scan_but_cl);
        manualInput_but.setOnClickListener(manualInput_but_cl);
        backSelect_but.setOnClickListener(backSelect_but_cl);
        select_but.setOnClickListener(select_but_cl);
        delete_but.setOnClickListener(delete_but_cl);
        launch_but.setOnClickListener(launch_but_cl);

    }

    /**
     * Show the given trailers in the trailer list
     *
     * @param trailerList
     */
    private void displayCargoList(List<FlightPlatformTrailer> trailerList) {
        // A null list is ignored, leaving the previous list and adapter in place.
        if (trailerList != null) {
            flightPlatformTrailerList = trailerList;
            // The field is set before the new adapter is installed, because the adapter reads the
            // field and not a copy.
            trailerAdapter = new FlowInCargoMainAdapter(FlowInCargoLoadActivity.this);
            flowlist_load_listview.setAdapter(trailerAdapter);
        }
    }

    /**
     * Show the trailers held by the temporary list manager
     */
    private void displayBackList() {
        // Falls back to an empty list so that the adapter's getCount returns 0 instead of failing
        // on null.
        flightPlatformTrailerList = FlightPlatformTrailerListTmpManager.getInstance().getFlightPlatformTrailerList();
        if (flightPlatformTrailerList == null) {
            flightPlatformTrailerList = new ArrayList<FlightPlatformTrailer>();
        }
        //set data to the main adapter
        trailerAdapter = new FlowInCargoMainAdapter(FlowInCargoLoadActivity.this);

        flowlist_load_listview.setAdapter(trailerAdapter);
    }

    /**
     * Show the launched cargo transfers
     */
    private void displaySelectList() {
        //get the data from the flightCargoTransferList
        flightCargoTransferList = FlightCargoTransferManager.getInstance().getFlightCargoTransferListWithStaff();
        //set data to the sub adapter
        listItemAdapterCargoSelect = new FlightCargoSelectAdapter(FlowInCargoLoadActivity.this);

        // Installing a new adapter also redraws the transfer rows against the current
        // selectMenuIndexNo, which is how the highlight moves.
        transfer_listview.setAdapter(listItemAdapterCargoSelect);
    }

    /**
     * Create the keyboard dialog (1) and the manual code input dialog (39)
     */
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Dialog 1 is the letter keyboard and writes into lugCodeInput_edit, which only exists
        // once dialog 39 has been built. Dialog 1 is therefore only opened from dialog 39.
        Dialog dialog = null;
        //set variable
        LayoutInflater inflater = null;
        WindowManager.LayoutParams layout = null;
        View v = null;
        Display display;
        switch (id) {
            case 1:
                dialog = new Dialog(this, R.style.popDialog);
                layout = dialog.getWindow().getAttributes();
                inflater = LayoutInflater.from(FlowInCargoLoadActivity.this);
                // keyboard layout
                v = inflater.inflate(R.layout.keyboard_abc_dlg, null);
                // args must not be null here; the only caller in this class, the touch listener of
                // dialog 39, always passes a bundle.
                if ("BUNDLE_VALUE_CARGOCODE".equals(args.get("BUNDLE_KEY"))) {
                    KeyBroadConfig.getInstance().keyBoardABCConfig(FlowInCargoLoadActivity.this, v, lugCodeInput_edit);
                }
                dialog.setContentView(v);
                display = this.getWindowManager().getDefaultDisplay();
                // size the dialog by screen width
                if (display.getWidth() <= 500) {
                    layout.width = 440;
                    layout.height = 700;
                } else if (display.getWidth() <= 800) {
                    layout.width = 600;
                    layout.height = 1000;
                } else if (display.getWidth() <= 1100) {
                    layout.width = 850;
                    layout.height = 1450;
                }
                dialog.getWindow().setAttributes(layout);
                break;
            case 39:
                dialog = new Dialog(this, R.style.popDialog);
                layout = dialog.getWindow().getAttributes();
                inflater = LayoutInflater.from(FlowInCargoLoadActivity.this);
                v = inflater.inflate(R.layout.flowincargocodeinput_dlg, null);

                // Reassigned each time dialog 39 is built, so dialog 1 writes into the newest
                // input field.
                lugCodeInput_edit = (EditText) v.findViewById(R.id.lugCodeInput);
                Button name_ok_but = (Button) v.findViewById(R.id.ok_but);
                Button name_cancel_but = (Button) v.findViewById(R.id.cancel_but);
                // set default value
                lugCodeInput_edit.setText("");

                // touching the input opens the keyboard dialog
                lugCodeInput_edit.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        Bundle bundle = new Bundle();
                        bundle.putString("BUNDLE_KEY", "BUNDLE_VALUE_CARGOCODE");
                        showDialog(1, bundle);
                        return false;
                    }
                });
                //click ok button
                name_ok_but.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the same query as the scan path but marks the input as "INPUT".
                        // Case 119 then queries the trailer by code and closes this dialog, so the
                        // dialog stays open until then.
                        inputMethod = "INPUT";
                        scanContent = lugCodeInput_edit.getText().toString();
                        HTTPSendTask sendTaskFL = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTransferQueryByFlightAndLabel(flightIdStr, scanContent), 1, FlowInCargoLoadActivity.this);
                        sendTaskFL.execute();
                    }
                });
                //the logic of cancel button
                name_cancel_but.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing the managed dialog means the next showDialog(39) rebuilds it
                        // with an empty field.
                        removeDialog(39);
                    }
                });
                dialog.setContentView(v);
                display = this.getWindowManager().getDefaultDisplay();
                // Same width thresholds, but square: a 720 px wide display gives a 600 x 600
                // dialog.
                if (display.getWidth() <= 500) {
                    layout.width = 440;
                    layout.height = 440;
                } else if (display.getWidth() <= 800) {
                    layout.width = 600;
                    layout.height = 600;
                } else if (display.getWidth() <= 1100) {
                    layout.width = 850;
                    layout.height = 850;
                }
                dialog.getWindow().setAttributes(layout);
        }
        // Copied into a final local so that the anonymous key listener removes the dialog it
        // belongs to.
        final int dialog_id = id;
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_HOME:
                        return true;
                    case KeyEvent.KEYCODE_MENU:
                        return true;
                    case KeyEvent.KEYCODE_BACK:
                        // Back removes the dialog. Home, menu, call, star and sym are consumed,
                        // and other keys pass through.
                        removeDialog(dialog_id);
                        return true;
                    case KeyEvent.KEYCODE_CALL:
                        return true;
                    case KeyEvent.KEYCODE_STAR:
                        return true;
                    case KeyEvent.KEYCODE_SYM:
                        return true;

                }
                return false;
            }
        });
        // Touches outside the dialog do not close it; it closes only by back, by cancel, or from
        // the handler.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setFlags(Integer.MIN_VALUE, Integer.MIN_VALUE);
        dialog.show();
        return dialog;
    }

    /**
     * 按下返回按钮时，退出页面
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.activity_hold, R.anim.activity_slide_left_to_right);
                break;
            default:
                ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    //output the flightidStr
    public String getFlightIdStr() {
        return flightIdStr;
    }

    //encapsulation flightIdStr
    public void setFlightIdStr(String flightIdStr) {
        // Changes the flight id used by every request sent after the change.
        this.flightIdStr = flightIdStr;
    }

    /**
     * Handles scan results and server replies of this activity
     */
    class MyHandler extends Handler {
        public MyHandler() {

        }

        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Code 20 closes the activity.
                case 20:
                    finish();
                    break;
                case GlobalVar.WHAT_SCANSUC:
                    inputMethod = "SCAN";
                    Bundle data = msg.getData();
                    String scanType = data.getString("SCANTYPE_TITLE");
                    // Only results tagged SCANTYPE_READCARID, as set by scan_but_cl, start the
                    // query; other scan types only switch inputMethod to "SCAN".
                    if ("SCANTYPE_READCARID".equals(scanType)) {
                        scanContent = data.getString("SCAN_CONTENT");
                        HTTPSendTask sendTaskFL = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTransferQueryByFlightAndLabel(flightIdStr, scanContent), 1, FlowInCargoLoadActivity.this);
                        sendTaskFL.execute();
                    }
                    break;
                // Reads whatever trailer FlightPlatformTrailerManager holds, which a row click in
                // the trailer list also sets. If it has a platform trailer, the whole object is
                // sent as JSON in an update request.
                case 119:
                    removeDialog(36);
                    FlightPlatformTrailer flightPlatformTrailer = FlightPlatformTrailerManager.getInstance().getFlightPlatformTrailer();
                    if (flightPlatformTrailer != null && flightPlatformTrailer.getPlatformTrailer() != null) {
                        PlatformTrailer platformTrailer = flightPlatformTrailer.getPlatformTrailer();
                        if (platformTrailer != null) {
                            Gson gson = new Gson();
                            String sendStr = gson.toJson(flightPlatformTrailer);
                            HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTrailerUpdate(sendStr), 1, FlowInCargoLoadActivity.this);
                            sendTask.execute();
                        } else {
                            Toast.makeText(FlowInCargoLoadActivity.this, "设备信息为空", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // Otherwise a new trailer for this flight is stored in the manager, where
                        // case 120 picks it up after the platform trailer lookup.
                        flightPlatformTrailer = new FlightPlatformTrailer();
                        flightPlatformTrailer.setFlightId(Long.valueOf(flightIdStr));
                        FlightPlatformTrailerManager.getInstance().setFlightPlatformTrailer(flightPlatformTrailer);
                        // The lookup uses scanContent by label for a scan or by code for manual
                        // input. An empty inputMethod sends neither query.
                        if ("SCAN".equals(inputMethod)) {
                            HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendPlatformTrailerQueryByLabel(scanContent), 1, FlowInCargoLoadActivity.this);
                            sendTask.execute();
                        } else if ("INPUT".equals(inputMethod)) {
                            // Only the manual input path closes dialog 39, because only that path
                            // opened it.
                            removeDialog(39);
                            HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendPlatformTrailerQueryByCode(scanContent), 1, FlowInCargoLoadActivity.this);
                            sendTask.execute();
                        }
                    }
                    break;
                case 120:
                    // Attaches the platform trailer from PlatformTrailerManager to the trailer
                    // that case 119 stored, then sends it as an add request. This depends on
                    // FlightPlatformTrailerManager already holding a trailer.
                    PlatformTrailer platformTrailer = PlatformTrailerManager.getInstance().getPlatformTrailer();
                    if (platformTrailer != null) {
                        FlightPlatformTrailer flightPlatformTrailerAdd = FlightPlatformTrailerManager.getInstance().getFlightPlatformTrailer();
                        flightPlatformTrailerAdd.setPlatformTrailer(platformTrailer);
                        Gson gson = new Gson();
                        String sendStr = gson.toJson(flightPlatformTrailerAdd);
                        HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance().sendFlightTrailerAdd(sendStr), 1, FlowInCargoLoadActivity.this);
                        sendTask.execute();
                    } else {
                        Toast.makeText(FlowInCargoLoadActivity.this, "设备信息为空", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 121:
                    // Leaves select mode and redraws. displayBackList runs last, so the trailer
                    // list ends up showing the manager's back list, not the list just passed to
                    // displayCargoList.
                    isTrailerCheckFlag = false;
                    select_but.setBackgroundResource(R.drawable.button_blue_default);
                    delete_but.setVisibility(View.GONE);
                    launch_but.setVisibility(View.GONE);
                    displayCargoList(flightPlatformTrailerList);
                    displaySelectList();
                    displayBackList();
                    break;
                case 122:
                    // Cases 122 and 131 clear the checked codes before they re-query the flight's
                    // trailers. Cases 123 and 125 re-query without clearing them.
                    trailerCheckList.clear();
                    HTTPSendTask sendTask = new HTTPSendTask(MsgSendContent.getInstance()
                            .sendFlightTrailersQueryByFlight(flightIdStr), 1, FlowInCargoLoadActivity.this);
                    sendTask.execute();
                    break;
                case 123:
                    HTTPSendTask sendTaskAdd = new HTTPSendTask(MsgSendContent
                            .getInstance().sendFlightTrailersQueryByFlight(flightIdStr), 1,
                            FlowInCargoLoadActivity.this);
                    sendTaskAdd.execute();
                    break;
                case 124:
                    // Code 124 re-queries the flight's cargo transfers.
                    HTTPSendTask sendTask2 = new HTTPSendTask(MsgSendContent.getInstance()
                            .sendFlightTransferQueryByFlight(flightIdStr), 1, FlowInCargoLoadActivity.this);
                    sendTask2.execute();
                    break;
                case 125:
                    HTTPSendTask sendTaskUpdate = new HTTPSendTask(MsgSendContent
                            .getInstance().sendFlightTrailersQueryByFlight(flightIdStr), 1,
                            FlowInCargoLoadActivity.this);
                    sendTaskUpdate.execute();
                    break;
                case 131:
                    trailerCheckList.clear();
                    HTTPSendTask sendTaskDel = new HTTPSendTask(MsgSendContent.getInstance()
                            .sendFlightTrailersQueryByFlight(flightIdStr), 1, FlowInCargoLoadActivity.this);
                    sendTaskDel.execute();
                    break;
            }
        }
    }

    // Adapter of the launched cargo transfer list
    class FlightCargoSelectAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public FlightCargoSelectAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Counts flightCargoTransferList as it is at call time; displaySelectList replaces
            // that list and the adapter together.
            return flightCargoTransferList.size();
        }

        @Override
        public Object getItem(int position) {
            return flightCargoTransferList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FlightCargoSelectHolder holder = null;
            if (convertView == null) {
                holder = new FlightCargoSelectHolder();
                convertView = mInflater.inflate(R.layout.listcontent_list, null);
                holder.flightCargoSelectText = (TextView) convertView.findViewById(R.id.contentText);
                convertView.setTag(holder);
            } else {
                holder = (FlightCargoSelectHolder) convertView.getTag();
            }
            if (position < flightCargoTransferList.size()) {
                // With no selection every row looks unpressed. The selected row is pressed and
                // also resets backSelect_but to its unpressed look.
                if (selectMenuIndexNo == -1) {
                    convertView.setBackgroundResource(R.drawable.button_blue_default);
                } else if (selectMenuIndexNo == position) {
                    backSelect_but.setBackgroundResource(R.drawable.button_bar_default);
                    convertView.setBackgroundResource(R.drawable.button_blue_press);
                } else {
                    convertView.setBackgroundResource(R.drawable.button_blue_default);
                }
                // A new listener is bound on every getView, so a recycled row always acts for its
                // current position.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isTrailerCheckFlag = false;
                        // Select, delete and launch are hidden, so the trailers of a launched
                        // transfer can only be viewed.
                        select_but.setVisibility(View.GONE);
                        delete_but.setVisibility(View.GONE);
                        launch_but.setVisibility(View.GONE);
                        selectMenuIndexNo = position;
                        curFlightCargoTransfer = flightCargoTransferList.get(position);
                        Set<FlightPlatformTrailer> flightPlatformTrailerSet = curFlightCargoTransfer.getFlightPlatformTrailers();
                        // Rebuilding the transfer adapter redraws the rows so the new selection is
                        // highlighted.
                        displaySelectList();
                        // The transfer's trailer set is copied into a new list, so rows follow the
                        // set's iteration order.
                        flightPlatformTrailerList = new ArrayList<FlightPlatformTrailer>(flightPlatformTrailerSet);
                        displayCargoList(flightPlatformTrailerList);
                    }
                });
                // A fixed prefix plus the 1-based row number; the third row shows 3.
                holder.flightCargoSelectText.setText("已发起" + (position + 1));
            }
            return convertView;
        }
    }

    /**
     * View holder of the transfer list
     */
    public final class FlightCargoSelectHolder {
        public TextView flightCargoSelectText;
    }

    /**
     * Adapter of the trailer list
     */
    class FlowInCargoMainAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public FlowInCargoMainAdapter(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Reads the activity's current flightPlatformTrailerList; every display method sets
            // that field before installing a new adapter.
            return flightPlatformTrailerList.size();
        }

        @Override
        public Object getItem(int position) {
            return flightPlatformTrailerList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FlowInCargoMainViewHolder holder = null;
            if (convertView == null) {
                holder = new FlowInCargoMainViewHolder();
                convertView = mInflater.inflate(R.layout.flow_incargo_load_list, null);
                holder.carCodeText = (TextView) convertView.findViewById(R.id.carCodeText);
                holder.statusText = (TextView) convertView.findViewById(R.id.statusText);
                holder.cargoNumText = (TextView) convertView.findViewById(R.id.cargoNumText);
                holder.cargoWeightText = (TextView) convertView.findViewById(R.id.cargoWeightText);
                holder.completeTimeText = (TextView) convertView.findViewById(R.id.completeTimeText);
                holder.select_check = (ImageView) convertView.findViewById(R.id.select_check);
                holder.del_but = (Button) convertView.findViewById(R.id.del_but);
                convertView.setTag(holder);
            } else {
                holder = (FlowInCargoMainViewHolder) convertView.getTag();
            }
            if (position < flightPlatformTrailerList.size()) {
                final FlightPlatformTrailer info = flightPlatformTrailerList.get(position);
                // Alternates the row background: position 0 uses the double selector, position 1
                // the single one, and so on.
                if (position % 2 == 1) {
                    convertView.setBackgroundResource(R.drawable.flight_item_single_selector);
                } else if (position % 2 == 0) {
                    convertView.setBackgroundResource(R.drawable.flight_item_double_selector);
                }
                // A trailer without a platform trailer shows an empty code.
                flowNameStr = (info.getPlatformTrailer() == null) ? "" : info.getPlatformTrailer().getCode();
                holder.carCodeText.setText(flowNameStr);
                // Null piece counts and weights show as 0.
                holder.cargoNumText.setText("" + (info.getPCS() == null ? 0 : info.getPCS().intValue()));
                holder.cargoWeightText.setText("" + (info.getWeight() == null ? 0 : info.getWeight().intValue()));

                // The checkbox is visible only in select mode, but its image always follows
                // trailerCheckList, so checks survive redraws.
                if (isTrailerCheckFlag) {
                    holder.select_check.setVisibility(View.VISIBLE);
                } else {
                    holder.select_check.setVisibility(View.GONE);
                }
                if (info.getPlatformTrailer() != null && trailerCheckList.contains(info.getPlatformTrailer().getCode())) {
                    holder.select_check.setImageResource(R.drawable.checkbox_selected_selector);
                } else {
                    holder.select_check.setImageResource(R.drawable.checkbox_unselect_selector);
                }
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stores this trailer in the shared manager, which is the object case 119
                        // of MyHandler reads.
                        FlightPlatformTrailerManager.getInstance().setFlightPlatformTrailer(info);
                    }
                });
                // The holder is captured as final so the checkbox listener updates the image of
                // the row it was bound to.
                final FlowInCargoMainViewHolder holderForCheck = holder;
                // toggle the check state of the trailer code
                holder.select_check.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String codeStr = info.getPlatformTrailer().getCode();
                        // Toggles the code in trailerCheckList. A code is added only when it is
                        // absent, so the list never holds a code twice.
                        if (trailerCheckList.contains(codeStr)) {
                            holderForCheck.select_check.setImageResource(R.drawable.checkbox_unselect_selector);
                            trailerCheckList.remove(codeStr);
                        } else {
                            holderForCheck.select_check.setImageResource(R.drawable.checkbox_selected_selector);
                            trailerCheckList.add(codeStr);
                        }
                    }
                });
                holder.del_but.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

            }
            return convertView;
        }
    }

    /**
     * View holder of the trailer list
     */
    public final class FlowInCargoMainViewHolder {
        public TextView carCodeText;
        public TextView statusText;
        public TextView cargoNumText;
        public TextView cargoWeightText;
        public TextView completeTimeText;
        public ImageView select_check;
        public Button del_but;
    }
}
