/*
 * Stores a task's full detail from a server reply in FlightTaskDetailManager and tells one screen
 * to refresh. TOKEN_OUTDATE goes as code 20 to the detail, history detail and main handlers that
 * are set. Otherwise the reply is parsed as a single WlFlightKeyServiceTaskInfo, replaces the
 * manager's current detail, and is merged unless its new-type flag is Y. Code 32 then goes to the
 * first set handler in a fixed order.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskInfo;
import cn.com.galmetor.airport.infomanage.FlightTaskDetailManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;

public class MsgFlightTaskDetail extends MsgBase {
    public MsgFlightTaskDetail(){
        super();
    }

    public void HandleMsg(String msg)
    {
        // Null input returns at once with no message sent.
        if (msg == null)
            return ;

        if ("TOKEN_OUTDATE".equals(msg)){
            if (GlobalVar.flightDetailHandler != null){
                Message msg1 = Message.obtain();
                msg1.what = 20;
                GlobalVar.flightDetailHandler.sendMessage(msg1);
            }
            if (GlobalVar.hisFlightDetailHandler != null){
                Message msg1 = Message.obtain();
                msg1.what = 20;
                GlobalVar.hisFlightDetailHandler.sendMessage(msg1);
            }

            if (GlobalVar.mainHandler != null){
                Message msg1 = Message.obtain();
                msg1.what = 20;
                GlobalVar.mainHandler.sendMessage(msg1);
            }
        }
        else {
            Gson gson = new Gson();
            WlFlightKeyServiceTaskInfo flightTaskDetailInfo = gson.fromJson(msg,WlFlightKeyServiceTaskInfo.class);
            // A null parse result returns before the manager is cleared, so the earlier detail
            // stays in place.
            if (flightTaskDetailInfo == null)
                return ;

            FlightTaskDetailManager.getInstance().clearFlightTaskDetailInfo();
            FlightTaskDetailManager.getInstance().setFlightTaskDetailInfo(flightTaskDetailInfo);
            // margeData is skipped only when getNewTypeTask is exactly "Y". A null value, or any
            // other value such as "N", runs it.
            if (!"Y".equals(flightTaskDetailInfo.getNewTypeTask())) {
                FlightTaskDetailManager.getInstance().margeData();
            }

            // The priority is task screen, task search, flight detail, history detail, then main.
            // Only the first non-null handler receives code 32.
            if (GlobalVar.flightTaskActHandler != null) {
                Message msg1 = Message.obtain();
                msg1.what = 32;
                GlobalVar.flightTaskActHandler.sendMessage(msg1);
            }
            else if (GlobalVar.taskSearchHandler != null) {
                Message msg1 = Message.obtain();
                msg1.what = 32;
                GlobalVar.taskSearchHandler.sendMessage(msg1);
            }
            else if (GlobalVar.flightDetailHandler != null) {
                Message msg1 = Message.obtain();
                msg1.what = 32;
                GlobalVar.flightDetailHandler.sendMessage(msg1);
            }
            else if (GlobalVar.hisFlightDetailHandler != null) {
                Message msg1 = Message.obtain();
                msg1.what = 32;
                GlobalVar.hisFlightDetailHandler.sendMessage(msg1);
            }
            else if (GlobalVar.mainHandler != null) {
                Message msg1 = Message.obtain();
                msg1.what = 32;
                GlobalVar.mainHandler.sendMessage(msg1);
            }
        }
    }
}
