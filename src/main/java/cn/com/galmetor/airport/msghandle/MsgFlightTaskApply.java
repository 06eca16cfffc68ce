/*
 * Processes the reply to a task apply request, parsed as one WlFlightKeyServiceTaskInfo, and
 * branches on its distribute state. INITIATE only notifies a detail screen with code 59. PUBLISH
 * adds the task to FlightKeyServiceListManager, merges that list, replaces the current task in
 * FlightTaskDetailManager and merges its data, then posts codes 30 and 98 to each detail handler
 * that is set. After either branch, code 61 with the task id goes to both detail handlers. On any
 * one handler, 61 is queued behind the earlier codes from the same call.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Bundle;
import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightKeyServiceTaskInfo;
import cn.com.galmetor.airport.infomanage.FlightKeyServiceListManager;
import cn.com.galmetor.airport.infomanage.FlightTaskDetailManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;

public class MsgFlightTaskApply extends MsgBase{
    public MsgFlightTaskApply(){
        super();
    }

    public void HandleMsg(String msg)
    {
        // Null input returns here before any handler is touched, so not even a token-expiry notice
        // is sent.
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
            // A null parse result ends the call with no message at all, including code 61.
            if (flightTaskDetailInfo == null)
                return ;

            // A null state, or any state other than INITIATE or PUBLISH, skips both branches, and
            // only code 61 is sent.
            if ("INITIATE".equals(flightTaskDetailInfo.getDistributestate())) {
                // Code 59 goes to the live detail screen, or to the history detail screen only
                // when the live one is unset.
                if (GlobalVar.flightDetailHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 59;
                    GlobalVar.flightDetailHandler.sendMessage(msg1);
                }
                else if (GlobalVar.hisFlightDetailHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 59;
                    GlobalVar.hisFlightDetailHandler.sendMessage(msg1);
                }
            }
            else if ("PUBLISH".equals(flightTaskDetailInfo.getDistributestate())) {
                // Both managers are updated before any message is posted, so receivers of codes 30
                // and 98 read the state that includes this task.
                FlightKeyServiceListManager.getInstance().addFlightTask(flightTaskDetailInfo);
                FlightKeyServiceListManager.getInstance().margeDynAndUserKeyService();
                // Clearing before setting makes this task the only current detail. margeData runs
                // after the set, so it works on this task.
                FlightTaskDetailManager.getInstance().clearFlightTaskDetailInfo();
                FlightTaskDetailManager.getInstance().setFlightTaskDetailInfo(flightTaskDetailInfo);
                FlightTaskDetailManager.getInstance().margeData();
                // Unlike the INITIATE branch, every set handler gets the messages, and each one
                // receives 30 followed by 98.
                if (GlobalVar.flightDetailHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 30;
                    GlobalVar.flightDetailHandler.sendMessage(msg1);
                }
                if (GlobalVar.flightDetailHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 98;
                    GlobalVar.flightDetailHandler.sendMessage(msg1);
                }
                if (GlobalVar.hisFlightDetailHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 30;
                    GlobalVar.hisFlightDetailHandler.sendMessage(msg1);
                }
                if (GlobalVar.hisFlightDetailHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 98;
                    GlobalVar.hisFlightDetailHandler.sendMessage(msg1);
                }
            }

            if (GlobalVar.flightDetailHandler != null){
                Message msg1 = Message.obtain();
                msg1.what = 61;
                Bundle b = new Bundle();
                // The parsed task's id is attached under TASKID. Each handler gets its own Bundle
                // and Message.
                b.putString("TASKID", flightTaskDetailInfo.getId());
                msg1.setData(b);
                GlobalVar.flightDetailHandler.sendMessage(msg1);
            }
            if (GlobalVar.hisFlightDetailHandler != null){
                Message msg1 = Message.obtain();
                msg1.what = 61;
                Bundle b = new Bundle();
                b.putString("TASKID", flightTaskDetailInfo.getId());
                msg1.setData(b);
                GlobalVar.hisFlightDetailHandler.sendMessage(msg1);
            }
        }
    }
}
