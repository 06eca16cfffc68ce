/*
 * Handles the reply to a luggage handover query for a flight, storing the shared handover list and
 * telling every open handover screen. A null reply does nothing. The exact string TOKEN_OUTDATE
 * sends code 20 to the handover launch, handover main, flight detail and main handlers that are
 * set. Any other reply is parsed as a JSON array of FlightLuggageHandover and put into the
 * FlightLugHandoverManager singleton after a clear. It is then broadcast as code 135.
 */
package cn.com.galmetor.airport.msghandle.flow;

import android.os.Message;

import cn.com.galmetor.airport.flow.info.FlightLuggageHandover;
import cn.com.galmetor.airport.flow.infomanager.FlightLugHandoverManager;
import cn.com.galmetor.airport.msghandle.MsgBase;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class MsgLugHandoverQueryByFlight extends MsgBase {
    @Override
    public void HandleMsg(String data) {
        if(data != null){
            if ("TOKEN_OUTDATE".equals(data)){
                if(GlobalVar.flowLugHandoverLaunchHandler != null){
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flowLugHandoverLaunchHandler.sendMessage(message);
                }
                if(GlobalVar.flowLugHandoverMainHandler != null){
                    Message message = Message.obtain();
                    message.what = 20;
                    GlobalVar.flowLugHandoverMainHandler.sendMessage(message);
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
                java.lang.reflect.Type listType = new TypeToken<ArrayList<FlightLuggageHandover>>(){}
                        .getType();
                // Date fields are read with the same year-month-day and 24-hour time pattern as
                // the cargo query.
                Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                // Malformed JSON throws before clear runs, so the manager is left untouched and no
                // code 135 is sent.
                List<FlightLuggageHandover> flightLuggageHandoverList = gson.fromJson(data, listType);
                // Clear and set both happen before any message is enqueued, so each receiver finds
                // the new list when it handles 135.
                FlightLugHandoverManager.getInstance().clear();
                FlightLugHandoverManager.getInstance().setFlightLuggageHandoverList(flightLuggageHandoverList);
                // Unlike the cargo query's else-if chain, these are separate ifs: each of the five
                // handlers that is set gets its own code 135. With all five null, the list is
                // still stored.
                if(GlobalVar.flowLugHandoverLaunchHandler != null){
                    Message message = Message.obtain();
                    message.what = 135;
                    GlobalVar.flowLugHandoverLaunchHandler.sendMessage(message);
                }
                if(GlobalVar.flowLugHandoverDoneHandler != null){
                    Message message = Message.obtain();
                    message.what = 135;
                    GlobalVar.flowLugHandoverDoneHandler.sendMessage(message);
                }
                if(GlobalVar.flowLugHandoverReturnHandler != null){
                    Message message = Message.obtain();
                    message.what = 135;
                    GlobalVar.flowLugHandoverReturnHandler.sendMessage(message);
                }
                if(GlobalVar.flowLugHandoverListShowHandler != null){
                    Message message = Message.obtain();
                    message.what = 135;
                    GlobalVar.flowLugHandoverListShowHandler.sendMessage(message);
                }
                if(GlobalVar.flowLugHandoverMainHandler != null){
                    Message message = Message.obtain();
                    message.what = 135;
                    GlobalVar.flowLugHandoverMainHandler.sendMessage(message);
                }
            }
        }
    }
}
