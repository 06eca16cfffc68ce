/*
 * Parses a JSON array of load tasks from a query reply, adds them to the shared
 * TxlLoadTaskManager, then posts code 103 to each of the four load-screen handlers that is
 * registered. The handlers are static fields on GlobalVar that can be null, and each one is
 * checked before a message is posted. The literal reply TOKEN_OUTDATE skips parsing; it only posts
 * code 20 to the load main handler, if that handler is set.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlLoadTxlTaskInfo;
import cn.com.galmetor.airport.infomanage.TxlLoadTaskManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MsgTxlLuggageFlightQuery extends MsgBase {
	public void HandleMsg(String msgStr) {
		if (msgStr != null) {
			if ("TOKEN_OUTDATE".equals(msgStr)) {
				if (GlobalVar.txlloadmainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.txlloadmainHandler.sendMessage(msg);
				}
				return;
			}
			
			// The anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// WlLoadTxlTaskInfo objects instead of generic maps.
			Type hisflightListType = new TypeToken<ArrayList<WlLoadTxlTaskInfo>>(){}.getType();
			// Dates in the reply must follow this exact pattern, with the milliseconds after a
			// colon and then a zone offset.
			Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss:SSS Z").create();
			ArrayList<WlLoadTxlTaskInfo> flightsInfo = gson.fromJson(msgStr, hisflightListType);
			// If the reply is an empty array or JSON null, nothing is inserted, but the refresh
			// messages below are still posted.
			if (flightsInfo != null && flightsInfo.size() > 0) {
				TxlLoadTaskManager.getInstance().insertLoadTxlTaskMapByList(flightsInfo);
			}
			// Each of the four handlers is checked on its own, so every registered screen gets
			// code 103.
			if (GlobalVar.txllaodtaskdetailHandler != null) {
				Message msg = Message.obtain();
				msg.what = 103;
				GlobalVar.txllaodtaskdetailHandler.sendMessage(msg);
			}
			
			if (GlobalVar.txlloadmainHandler != null) {
				Message msg = Message.obtain();
				msg.what = 103;
				GlobalVar.txlloadmainHandler.sendMessage(msg);
			}
			
            if (GlobalVar.txllaodleadertaskdetailHandler != null) {
                Message msg = Message.obtain();
                msg.what = 103;
                GlobalVar.txllaodleadertaskdetailHandler.sendMessage(msg);
            }
            
            if (GlobalVar.txlloadleadermainHandler != null) {
                Message msg = Message.obtain();
                msg.what = 103;
                GlobalVar.txlloadleadermainHandler.sendMessage(msg);
            }
		}
	}
}
