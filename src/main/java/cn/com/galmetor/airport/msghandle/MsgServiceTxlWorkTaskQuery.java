/*
 * Parses the task-query reply into WlServiceTxlTaskInfo objects and inserts them into
 * TxlServiceTaskManager. Code 99 then goes to each of txlservicetaskdetailHandler and
 * servicefindlugHandler that is present. The token-outdate marker reaches only
 * servicefindlugHandler, with code 20.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlServiceTxlTaskInfo;
import cn.com.galmetor.airport.infomanage.TxlServiceTaskManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 关键人任务处理查询 的消息处理类
 */
public class MsgServiceTxlWorkTaskQuery extends MsgBase {

    public MsgServiceTxlWorkTaskQuery() {
    }

    @Override
    public void HandleMsg(String data){
        if(data == null) {
            return;
        }

        if("TOKEN_OUTDATE".equals(data)) {
            // 返回数据异常，token失效
            if(GlobalVar.servicefindlugHandler != null){
                Message msg = Message.obtain();
                msg.what = 20;
                GlobalVar.servicefindlugHandler.sendMessage(msg);
            }
            return;
        }

        Type type = new TypeToken<ArrayList<WlServiceTxlTaskInfo>>() {}.getType();
        // Dates must follow yyyy-MM-dd HH:mm:ss:SSS Z, with a colon rather than a dot before the
        // milliseconds and a numeric zone offset at the end. A date in any other layout makes
        // fromJson throw.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss:SSS Z").create();
        ArrayList<WlServiceTxlTaskInfo> txlTaskList = gson.fromJson(data, type);
        // Nothing is cleared first, and only a non-empty list reaches
        // insertServiceTxlTaskMapByList; code 99 is sent even when no task arrived.
        if (txlTaskList != null && txlTaskList.size() > 0) {
            TxlServiceTaskManager.getInstance().insertServiceTxlTaskMapByList(txlTaskList);
        }

        if(GlobalVar.txlservicetaskdetailHandler != null){
            Message msg = Message.obtain();
            msg.what = 99;
            GlobalVar.txlservicetaskdetailHandler.sendMessage(msg);
        }

        // Both handlers are notified independently, with no early return, so two open screens each
        // get 99.
        if(GlobalVar.servicefindlugHandler != null){
            Message msg = Message.obtain();
            msg.what = 99;
            GlobalVar.servicefindlugHandler.sendMessage(msg);
        }
    }
}
