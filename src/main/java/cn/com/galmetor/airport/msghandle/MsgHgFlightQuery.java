/*
 * Parses the Hg flight query reply into WlHgFlightInfo objects, hands them to HgFlightListManager,
 * then signals code 114 to the Hg service launch detail handler. For "TOKEN_OUTDATE", code 20 goes
 * to each registered handler among three: the launch detail, the launch screen and main. The list
 * goes to the manager as Gson returns it, with no "null" rewrite and no size check.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlHgFlightInfo;
import cn.com.galmetor.airport.infomanage.HgFlightListManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Hg航班查询
 */
public class MsgHgFlightQuery extends MsgBase{
    @Override
    public void HandleMsg(String info) {
        if(info != null)
        {
            if("TOKEN_OUTDATE".equals(info))
            {
                if(GlobalVar.hgservicelaunchdetailHandler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.hgservicelaunchdetailHandler.sendMessage(msg);
                }
                if(GlobalVar.hgservicelaunchHandler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.hgservicelaunchHandler.sendMessage(msg);
                }
                if(GlobalVar.mainHandler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.mainHandler.sendMessage(msg);
                }
            }
            else
            {
                ArrayList<WlHgFlightInfo> wlHgFlightInfoList;
                // The anonymous TypeToken subclass keeps the element type WlHgFlightInfo available
                // to Gson at runtime.
                Type filiedType = new TypeToken<ArrayList<WlHgFlightInfo>>(){}.getType();
                Gson gson = new Gson();
                wlHgFlightInfoList = gson.fromJson(info, filiedType);
                // Gson returns null for an empty reply, and that null is what reaches
                // setLugHandoverList in this case.
                HgFlightListManager.getInstance().setLugHandoverList(wlHgFlightInfoList);
                // Code 114 goes only to the detail handler. The launch screen receives code 20
                // above but no result signal here.
                if(GlobalVar.hgservicelaunchdetailHandler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 114;
                    GlobalVar.hgservicelaunchdetailHandler.sendMessage(msg);
                }

            }
        }
    }
}
