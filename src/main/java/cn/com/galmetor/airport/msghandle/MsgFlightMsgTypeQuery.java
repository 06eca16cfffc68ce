/*
 * Replaces the cached flight-message types with a list from the server and signals the UI.
 * TOKEN_OUTDATE goes as code 20 to the flight-message handler and the main handler, each if set.
 * Otherwise the JSON array is parsed, and the FlightMsgTypeManager contents are swapped only when
 * the result holds at least one entry. Code 43 is then sent to the flight-message handler, or to
 * the login handler if the first is null.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightMsgTypeInfo;
import cn.com.galmetor.airport.infomanage.FlightMsgTypeManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgFlightMsgTypeQuery extends MsgBase{
    public MsgFlightMsgTypeQuery(){
        super();
    }

    public void HandleMsg(String msg){
        if (msg != null){
            if ("TOKEN_OUTDATE".equals(msg)){
                if (GlobalVar.flightMsgHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 20;
                    GlobalVar.flightMsgHandler.sendMessage(msg1);
                }
                if (GlobalVar.mainHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 20;
                    GlobalVar.mainHandler.sendMessage(msg1);
                }
            }
            else{
                final Type listType = new TypeToken<ArrayList<WlFlightMsgTypeInfo>>(){}.getType();
                Gson gson = new Gson();
                ArrayList<WlFlightMsgTypeInfo> aryFlightMsgType = gson.fromJson(msg,listType);
                // The clear happens only inside this check. A null or empty list leaves the
                // earlier types in place, and code 43 is still sent.
                if (aryFlightMsgType != null && aryFlightMsgType.size() > 0) {
                    FlightMsgTypeManager.getInstance().clearFlightMsgTypeList();
                    FlightMsgTypeManager.getInstance().setFlightMsgTypeList(aryFlightMsgType);
                }
                // Unlike the token case, there is no main-handler fallback here. With neither
                // handler set, the notice is dropped.
                if (GlobalVar.flightMsgHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 43;
                    GlobalVar.flightMsgHandler.sendMessage(msg1);
                }
                else if (GlobalVar.loginHandler != null){
                    Message msg1 = Message.obtain();
                    msg1.what = 43;
                    GlobalVar.loginHandler.sendMessage(msg1);
                }
            }
        }
    }
}
