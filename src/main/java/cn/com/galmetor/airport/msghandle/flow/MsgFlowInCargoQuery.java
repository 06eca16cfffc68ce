/*
 * Handles the reply to an inbound cargo query, storing the parsed list and waking one screen to
 * show it. A null reply does nothing. The exact string TOKEN_OUTDATE sends code 20 to each of six
 * handlers that is set: load, carry, handover, cargo main, flight detail and main. Any other reply
 * is parsed as a JSON array of FlightCargoTransfer with a fixed date pattern and written to the
 * FlightCargoTransferManager singleton. Only after that is code 121 signalled, so the receiver
 * reads the fresh list.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.flow.info.FlightCargoTransfer;
import cn.com.galmetor.airport.flow.infomanager.FlightCargoTransferManager;
import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MsgFlowInCargoQuery extends MsgBase {
    @Override
    public void HandleMsg(String data) {
        if(data != null){
            if ("TOKEN_OUTDATE".equals(data)){
                if(GlobalVar.flowInCargoLoadHandler != null){
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flowInCargoLoadHandler.sendMessage(message);
                }
                if(GlobalVar.flowInCargoCarryHandler != null){
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flowInCargoCarryHandler.sendMessage(message);
                }
                if(GlobalVar.flowInCargoHandoverHandler != null){
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flowInCargoHandoverHandler.sendMessage(message);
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
                if(GlobalVar.mainHandler != null){
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.mainHandler.sendMessage(message);
                }
            } else {
                java.lang.reflect.Type listType = new TypeToken<ArrayList<FlightCargoTransfer>>(){}
                        .getType();
                // Date fields in the JSON are read with the pattern of year, month and day, then
                // one space, then 24-hour hours, minutes and seconds.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                // Malformed JSON throws here, before the manager is touched, so the previous list
                // stays and no code 121 is sent.
                List<FlightCargoTransfer> flightCargoTransferList = gson.fromJson(data, listType);
                FlightCargoTransferManager.getInstance().setFlightCargoTransferList(flightCargoTransferList);
                // The else-if chain picks exactly one receiver: the first set handler in the order
                // load, carry, handover, cargo main. For example, with load null and both carry
                // and cargo main set, only carry gets 121.
                if(GlobalVar.flowInCargoLoadHandler != null){
                    Message message = Message.obtain();
                    message.what = 121;
                    GlobalVar.flowInCargoLoadHandler.sendMessage(message);
                }else
                if(GlobalVar.flowInCargoCarryHandler != null){
                    Message message = Message.obtain();
                    message.what = 121;
                    GlobalVar.flowInCargoCarryHandler.sendMessage(message);
                }else
                if(GlobalVar.flowInCargoHandoverHandler != null){
                    Message message = Message.obtain();
                    message.what = 121;
                    GlobalVar.flowInCargoHandoverHandler.sendMessage(message);
                }else{
                    // When all four are null, the list is still stored but no screen is told.
                    if(GlobalVar.flowInCargoMainHandler != null){
                        Message message = Message.obtain();
                        message.what = 121;
                        GlobalVar.flowInCargoMainHandler.sendMessage(message);
                    }
                }
            }
        }
    }
}
