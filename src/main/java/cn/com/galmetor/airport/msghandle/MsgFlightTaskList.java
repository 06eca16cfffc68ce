/*
 * Refreshes the task list for the user's flights from a server reply parsed as
 * WlFlightTaskListInfo items. When the app is not in the foreground, or the screen is locked, each
 * task is posted as a notification. The previous FlightTaskKeyListManager entries are then
 * compared with the new list. Any arrival or departure flight id that no longer appears is removed
 * from the id list obtained from MyFlightListManager, and that list is sent as a flights-add
 * request when GlobalVar.flightAddHandler is set. Finally the stored list is replaced and code 34
 * goes to the main handler.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightTaskKeyListInfo;
import cn.com.galmetor.airport.info.WlFlightTaskListInfo;
import cn.com.galmetor.airport.infomanage.FlightTaskKeyListManager;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.NotificationTools;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * This class handles the task list
 * of the registed flights;
 **/
public class MsgFlightTaskList extends MsgBase{
    public MsgFlightTaskList(){
        super();
    }

    public void HandleMsg(String msg)
    {
        // Null input returns at once.
        if (msg == null)
            return ;

        // Only the main handler is told about token expiry here.
        if ("TOKEN_OUTDATE".equals(msg)){
            if (GlobalVar.mainHandler != null){
                Message msg1 = Message.obtain();
                msg1.what = 20;
                GlobalVar.mainHandler.sendMessage(msg1);
            }
        }
        else
        {
            //Store the flight task info to FlightTaskKeyListManager.
            //Tell the main handler to process
            final Type listType = new TypeToken<ArrayList<WlFlightTaskListInfo>>(){}.getType();
            Gson gson = new Gson();
            ArrayList<WlFlightTaskListInfo> aryFlightTaskList = gson.fromJson(msg, listType);

            //Post notifications when in background or the screen is locked
            if (!NotificationTools.getInstance().isRunningForeground() || NotificationTools.getInstance().isScreenLocked()){
                // A null parse result posts no notifications, but the rest of the method still
                // runs.
                if (aryFlightTaskList != null) {
                    for (WlFlightTaskListInfo task : aryFlightTaskList) {
                        NotificationTools.getInstance().postTaskNotification(task);
                    }
                }
            }

            ArrayList<String> flightIdArray = MyFlightListManager.getInstance().GetFlightIdList();
            // With no registered flight ids, both the comparison and the add request are skipped.
            // Only the store update and code 34 happen.
            if (flightIdArray != null && flightIdArray.size() != 0) {
                // The old list must be read here, before clearFlightTaskKeyList below, because the
                // comparison needs the previous tasks.
                ArrayList<WlFlightTaskKeyListInfo> oldFlightTaskList = FlightTaskKeyListManager.getInstance().getFlightTaskKeyList();
                if (oldFlightTaskList != null) {
                    for (WlFlightTaskKeyListInfo oldFlightTask : oldFlightTaskList) {
                        String aFlightId = oldFlightTask.getAflightid();
                        String dFlightId = oldFlightTask.getDflightid();

                        boolean isFindAFlight = false;
                        boolean isFindDFlight = false;
                        // A flight id survives only if some new task has the same arrival id, or
                        // the same departure id. Example: an old task has A1 and D1, and the new
                        // tasks mention only A1, so D1 is removed and A1 stays. If the new list is
                        // null, nothing is removed.
                        if (aryFlightTaskList != null) {
                            for (WlFlightTaskListInfo newFlightTask : aryFlightTaskList) {
                                if (newFlightTask.getAflightid() != null && newFlightTask.getAflightid().equals(aFlightId))
                                    isFindAFlight = true;
                                if (newFlightTask.getDflightid() != null && newFlightTask.getDflightid().equals(dFlightId))
                                    isFindDFlight = true;
                            }

                            if (isFindAFlight == false)
                                flightIdArray.remove(aFlightId);
                            if (isFindDFlight == false)
                                flightIdArray.remove(dFlightId);
                        }
                    }
                }

                //Send Flights Add request
                if (GlobalVar.flightAddHandler != null) {
                    // The request body is built from the trimmed flightIdArray through
                    // MsgSendContent and posted with httpPostBackGround.
                    HTTPSendTask sendTask = new HTTPSendTask();
                    sendTask.httpPostBackGround(MsgSendContent.getInstance().sendMyFlightsAdd(flightIdArray));
                }
            }
            // Clearing and then changing replaces the stored task list. This has to run after the
            // comparison above, which needed the old entries.
            FlightTaskKeyListManager.getInstance().clearFlightTaskKeyList();
            FlightTaskKeyListManager.getInstance().changeToFlightTaskKeyList(aryFlightTaskList);
            // Code 34 goes only to the main handler, and only after the store has been replaced.
            if (GlobalVar.mainHandler != null)
            {
                Message msg1 = Message.obtain();
                msg1.what = 34;
                GlobalVar.mainHandler.sendMessage(msg1);
            }
        }
    }
}
