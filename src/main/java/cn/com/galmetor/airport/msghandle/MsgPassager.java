/*
 * Turns the passenger-query reply into one passenger record held by PassengerManager, then
 * notifies one screen. The JSON array is parsed with Gson after quoted "null" strings are blanked.
 * The manager is then cleared, and one entry is picked by its event code in a fixed priority. Code
 * 45 then goes only to the first non-null handler in the order flightDetail, flightMsg, flightAdd,
 * flightSearch, main.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlPassengerInfo;
import cn.com.galmetor.airport.infomanage.PassengerManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 乘客信息查询 的消息处理类
 */
public class MsgPassager extends MsgBase{

    public MsgPassager() {
    }

    @Override
    public void HandleMsg(String data) {
        if(data == null) {
            return;
        }

        // The token-outdate notice goes with code 20 to every non-null handler listed here,
        // including bulletinHandler, which the success path never notifies.
        if("TOKEN_OUTDATE".equals(data)) {
            // 返回数据异常，token失效
            if(GlobalVar.flightDetailHandler != null){
                Message msg = Message.obtain();
                msg.what = 20;
                GlobalVar.flightDetailHandler.sendMessage(msg);
            }

            if(GlobalVar.bulletinHandler != null) {
	            Message msg = Message.obtain();
	            msg.what = 20;
	            GlobalVar.bulletinHandler.sendMessage(msg);
            }

            if(GlobalVar.flightMsgHandler != null) {
	            Message msg = Message.obtain();
	            msg.what = 20;
	            GlobalVar.flightMsgHandler.sendMessage(msg);
            }

            if(GlobalVar.flightAddHandler != null) {
	            Message msg = Message.obtain();
	            msg.what = 20;
	            GlobalVar.flightAddHandler.sendMessage(msg);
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

        String jsonDataString = data;
        if(jsonDataString != null) {
            // Turns the quoted text "null" into an empty string, so such fields deserialize as
            // empty strings. A bare JSON null is left untouched.
            jsonDataString = data.replace("\"null\"", "\"\"");
        }

        Type type = new TypeToken<ArrayList<WlPassengerInfo>>() {}.getType();
        Gson gson = new Gson();
        // Gson returns null for an empty body, and the size check below covers that. A malformed
        // body throws from fromJson before the manager is cleared.
        ArrayList<WlPassengerInfo> passagerList = gson.fromJson(jsonDataString, type);
        // Clearing happens before the list is checked, so an empty or null result leaves no
        // passenger stored but still sends code 45.
        PassengerManager.getInstance().clearPassagerInfo();
        if (passagerList != null && passagerList.size() > 0) {
            WlPassengerInfo passagerInfo = null;
            WlPassengerInfo passagerInfoCi = null;

	        WlPassengerInfo passagerInfoPok = null;
	        WlPassengerInfo passagerInfoDep = null;
	        WlPassengerInfo passagerInfoOnr = null;
	        WlPassengerInfo passagerInfoArr = null;

            // Each event code keeps the last matching entry; for example, two CKOE entries leave
            // the later one in passagerInfoCi. Entries with any other code are skipped.
            for(WlPassengerInfo lpInfo : passagerList) {
                if("DCSFLIF".equals(lpInfo.getEvcd())) { // 出票
                    passagerInfo = lpInfo;
                }
                else if("CKOE".equals(lpInfo.getEvcd())) { // 值机
                    passagerInfoCi = lpInfo;
                }
				else if("POKE".equals(lpInfo.getEvcd())) { //登机手续查询
					passagerInfoPok = lpInfo;
				}
				else if("DEPE".equals(lpInfo.getEvcd())) { //安检查询
					passagerInfoDep = lpInfo;
				}
				else if("ONRE".equals(lpInfo.getEvcd())) { //登机查询
					passagerInfoOnr = lpInfo;
				}
				else if("ARRE".equals(lpInfo.getEvcd())) {
					passagerInfoArr = lpInfo;
				}
            }

	        // The priority is DEPE, POKE, CKOE, DCSFLIF, ARRE, ONRE. A list holding CKOE and DEPE
	        // stores the DEPE entry, and a list with no known code stores nothing.
	        if (passagerInfoDep != null) {
		        PassengerManager.getInstance().setPassagerInfo(passagerInfoDep);
	        }
	        else if (passagerInfoPok != null) {
		        PassengerManager.getInstance().setPassagerInfo(passagerInfoPok);
	        }
            else if (passagerInfoCi != null) {
	            PassengerManager.getInstance().setPassagerInfo(passagerInfoCi);
            }
            else if(passagerInfo != null) {
	            PassengerManager.getInstance().setPassagerInfo(passagerInfo);
            }
	        else if (passagerInfoArr != null) {
		        PassengerManager.getInstance().setPassagerInfo(passagerInfoArr);
	        }
	        else if (passagerInfoOnr != null) {
		        PassengerManager.getInstance().setPassagerInfo(passagerInfoOnr);
	        }
        }

        // Each branch returns after sending, so with both flightDetailHandler and mainHandler
        // registered, only the detail screen gets 45.
        if(GlobalVar.flightDetailHandler != null) {
            Message msg = Message.obtain();
            msg.what = 45;
            GlobalVar.flightDetailHandler.sendMessage(msg);
            return;
        }

	    if(GlobalVar.flightMsgHandler != null) {
		    Message msg = Message.obtain();
		    msg.what = 45;
		    GlobalVar.flightMsgHandler.sendMessage(msg);
		    return;
	    }

	    if(GlobalVar.flightAddHandler != null) {
		    Message msg = Message.obtain();
		    msg.what = 45;
		    GlobalVar.flightAddHandler.sendMessage(msg);
		    return;
	    }

	    if(GlobalVar.flightSearchHandler != null) {
		    Message msg = Message.obtain();
		    msg.what = 45;
		    GlobalVar.flightSearchHandler.sendMessage(msg);
		    return;
	    }

        if(GlobalVar.mainHandler != null) {
            Message msg = Message.obtain();
            msg.what = 45;
            GlobalVar.mainHandler.sendMessage(msg);
            return;
        }
    }

}
