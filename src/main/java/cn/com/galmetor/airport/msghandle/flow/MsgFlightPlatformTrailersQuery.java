/*
 * Handles the reply to a platform trailer query and passes the outcome to UI handlers kept in
 * GlobalVar. A null reply is ignored. The exact string TOKEN_OUTDATE sends code 20 to each handler
 * that is set. Any other reply is parsed as a JSON array of FlightPlatformTrailer, stored in the
 * FlightPlatformTrailerListTmpManager singleton, and then announced with code 124.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.flow.info.FlightPlatformTrailer;
import cn.com.galmetor.airport.flow.infomanager.FlightPlatformTrailerListTmpManager;
import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MsgFlightPlatformTrailersQuery extends MsgBase{
    @Override
    public void HandleMsg(String data) {
        if(data != null){
            if ("TOKEN_OUTDATE".equals(data)){
                if(GlobalVar.flowInCargoLoadHandler != null){
                    // A fresh Message is obtained for every send, since a Message passed to
                    // sendMessage is owned by the queue.
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flowInCargoLoadHandler.sendMessage(message);
                }
                if(GlobalVar.flowInCargoMainHandler != null){
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flowInCargoMainHandler.sendMessage(message);
                }
                if(GlobalVar.flightDetailHandler != null){
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flightDetailHandler.sendMessage(message);
                }
                if(GlobalVar.flowInCargoMainHandler != null){
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flowInCargoMainHandler.sendMessage(message);
                }
                if(GlobalVar.mainHandler != null){
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.mainHandler.sendMessage(message);
                }
            } else {
                // The TypeToken keeps the element type past erasure, so Gson builds
                // FlightPlatformTrailer objects rather than maps.
                java.lang.reflect.Type listType = new TypeToken<ArrayList<FlightPlatformTrailer>>(){}
                        .getType();
                Gson gson = new Gson();
                // Malformed JSON throws here, so nothing is stored or sent. A JSON null body gives
                // a null list, which is stored as is.
                List<FlightPlatformTrailer> flightPlatformTrailerList = gson.fromJson(data, listType);
                FlightPlatformTrailerListTmpManager.getInstance().setFlightPlatformTrailerList(flightPlatformTrailerList);
                // Only one handler gets code 124: the load handler if set, otherwise the main
                // handler. The list is stored first so that either one can read it.
                if(GlobalVar.flowInCargoLoadHandler != null){
                    Message message = Message.obtain();
                    message.what = 124;
                    GlobalVar.flowInCargoLoadHandler.sendMessage(message);
                }else{
                    if(GlobalVar.flowInCargoMainHandler != null){
                        Message message = Message.obtain();
                        message.what = 124;
                        GlobalVar.flowInCargoMainHandler.sendMessage(message);
                    }
                }
            }
        }
    }
}
