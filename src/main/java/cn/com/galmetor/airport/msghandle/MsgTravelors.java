/*
 * Stores the single traveller record from a query reply in TravelorManager and notifies
 * flightDetailHandler with code 26. The token-outdate marker instead sends code 20 to each of
 * flightDetailHandler, flightSearchHandler and mainHandler that is present.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlTravelorInfo;
import cn.com.galmetor.airport.infomanage.TravelorManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;

/**
 * 旅客信息查询 的消息处理类
 */
public class MsgTravelors extends MsgBase{

    public MsgTravelors() {
    }

    @Override
    public void HandleMsg(String data) {
        if(data == null) {
            return;
        }

        if("TOKEN_OUTDATE".equals(data)) {
            // 返回数据异常，token失效
            if(GlobalVar.flightDetailHandler != null){
                Message msg = Message.obtain();
                msg.what = 20;
                GlobalVar.flightDetailHandler.sendMessage(msg);
            }

	        if(GlobalVar.flightSearchHandler != null) {
		        Message msg = Message.obtain();
		        msg.what = 20;
		        GlobalVar.flightSearchHandler.sendMessage(msg);
	        }

            if(GlobalVar.mainHandler != null){
                Message msg = Message.obtain();
                msg.what = 20;
                GlobalVar.mainHandler.sendMessage(msg);
            }
            return;
        }

        Gson gson = new Gson();
        WlTravelorInfo travelorInfo = gson.fromJson(data, WlTravelorInfo.class);
        // The old record is cleared and the new one is set even when Gson returned null for an
        // empty body.
        TravelorManager.getInstance().clearTravelorInfo();
        TravelorManager.getInstance().setTravelorInfo(travelorInfo);

        // Success is reported only to flightDetailHandler, so the search and main screens get no
        // message on this path.
        if(GlobalVar.flightDetailHandler != null){
            Message msg = Message.obtain();
            msg.what = 26;
            GlobalVar.flightDetailHandler.sendMessage(msg);
        }
    }

}
