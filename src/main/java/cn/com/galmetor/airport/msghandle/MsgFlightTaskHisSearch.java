/*
 * Loads history task search results into HisTaskSearchListManager and notifies the task search
 * screen. TOKEN_OUTDATE goes as code 20 to the task search handler and the main handler, each if
 * set. Other non-null replies are parsed as a JSON array of WlFlightTaskListInfo and converted
 * with changeToFlightTaskKeyList. Code 62 is then sent to the task search handler only.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightTaskListInfo;
import cn.com.galmetor.airport.infomanage.HisTaskSearchListManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgFlightTaskHisSearch extends MsgBase {
    public MsgFlightTaskHisSearch(){
        super();
    }

    public void HandleMsg(String msg)
    {
        if (msg == null)
            return ;

        if ("TOKEN_OUTDATE".equals(msg)){
            if (GlobalVar.taskSearchHandler != null){
                Message msg1 = Message.obtain();
                msg1.what = 20;
                GlobalVar.taskSearchHandler.sendMessage(msg1);
            }

            if (GlobalVar.mainHandler != null){
                Message msg1 = Message.obtain();
                msg1.what = 20;
                GlobalVar.mainHandler.sendMessage(msg1);
            }
        }
        else
        {
            //Store the history task list to HisTaskSearchListManager.
            //Tell the task search handler to process
            final Type listType = new TypeToken<ArrayList<WlFlightTaskListInfo>>(){}.getType();
            Gson gson = new Gson();

            ArrayList<WlFlightTaskListInfo> aryFlightTaskList = gson.fromJson(msg, listType);
            // The parsed list goes to the manager whether or not it is null or empty. The
            // conversion runs before code 62 is posted, so the search screen reads the new
            // results.
            HisTaskSearchListManager.getInstance().changeToFlightTaskKeyList(aryFlightTaskList);
            // With no task search handler set, the results are still stored but no screen is told.
            if (GlobalVar.taskSearchHandler != null)
            {
                Message msg1 = Message.obtain();
                msg1.what = 62;
                GlobalVar.taskSearchHandler.sendMessage(msg1);
            }
        }
    }
}
