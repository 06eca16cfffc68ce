/*
 * Parses an airline flight header reply, a JSON array of WlFlightHeaderInfo items, into
 * FlightHeaderSelectManager. It then sends what 21 to the login handler. An expired token sends
 * only what 20 to the login handler.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlFlightHeaderInfo;
import cn.com.galmetor.airport.infomanage.FlightHeaderSelectManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 航空公司航班头查询。
 * 
 */
public class MsgFlightHeadQuery extends MsgBase {

	@Override
	public void HandleMsg(String msg) {
		if (msg != null) {
			if ("TOKEN_OUTDATE".equals(msg)) {
				if (GlobalVar.loginHandler != null) {
					Message message = Message.obtain();
					message.what = 20;
					GlobalVar.loginHandler.sendMessage(message);
				}
			} else {
				Type FlightHeadSelectListType = new TypeToken<ArrayList<WlFlightHeaderInfo>>() {
				}.getType();
				Gson gson = new Gson();
				ArrayList<WlFlightHeaderInfo> FlightHeadSelectList = gson
						.fromJson(msg, FlightHeadSelectListType);

				// A null parse and an empty array both leave the manager untouched, yet the login
				// handler still gets what 21.
				if (FlightHeadSelectList != null
						&& FlightHeadSelectList.size() > 0) {
					// The stored list is replaced only when its current size equals the new list's
					// size. For example, 12 stored and 12 received swaps the contents, but 0
					// stored and 12 received leaves the manager unchanged.
					if (FlightHeaderSelectManager.getInstance()
							.getFlightHeaderListSize() == FlightHeadSelectList
							.size()) {
						FlightHeaderSelectManager.getInstance()
								.clearFlightHeaderList();
						FlightHeaderSelectManager.getInstance()
								.setFlightHeaderList(FlightHeadSelectList);
					}

				}
				// 通知loginhandler航班头查询完成
				if (GlobalVar.loginHandler != null) {
					Message message = Message.obtain();
					message.what = 21;
					GlobalVar.loginHandler.sendMessage(message);
				}
			}
		}
	}
}
