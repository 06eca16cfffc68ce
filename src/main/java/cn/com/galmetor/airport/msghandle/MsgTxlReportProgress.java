/*
 * Passes a progress-report reply, unparsed, to the task screens as code 100, with the raw string
 * stored under the Bundle key EXCUTETIME. The handlers are grouped in three pairs: service, load
 * and leader load. In each pair the detail handler is used first, and the second handler gets the
 * message only when the detail handler is null. So at most three messages go out, one per pair.
 * The reply TOKEN_OUTDATE instead posts code 20 to five handlers and returns.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Bundle;
import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

public class MsgTxlReportProgress extends MsgBase {
	public void HandleMsg(String msgStr) {
		if (msgStr != null) {
			// This branch reaches the service, find-luggage, load and main handlers; neither
			// leader handler is posted here.
			if ("TOKEN_OUTDATE".equals(msgStr)) {
				if (GlobalVar.txllaodtaskdetailHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.txllaodtaskdetailHandler.sendMessage(msg);
				}
				if (GlobalVar.txlservicetaskdetailHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.txlservicetaskdetailHandler.sendMessage(msg);
				}
				if (GlobalVar.servicefindlugHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.servicefindlugHandler.sendMessage(msg);
				}
				if (GlobalVar.txlloadmainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.txlloadmainHandler.sendMessage(msg);
				}
				if (GlobalVar.mainHandler != null) {
					Message msg = Message.obtain();
					msg.what = 20;
					GlobalVar.mainHandler.sendMessage(msg);
				}
				return;
			}
			
			// Service pair: the service task detail handler is used first, and
			// servicefindlugHandler is tried only if it is null.
			if (GlobalVar.txlservicetaskdetailHandler != null) {
				Message msg = Message.obtain();
				msg.what = 100;
				// Each message gets its own Bundle. The receiver reads the reply text verbatim,
				// for example the string "12:30" arrives as "12:30".
				Bundle b = new Bundle();
				b.putString("EXCUTETIME", msgStr);
				msg.setData(b);
				GlobalVar.txlservicetaskdetailHandler.sendMessage(msg);
			} else if (GlobalVar.servicefindlugHandler != null) {
                Message msg = Message.obtain();
                msg.what = 100;
                Bundle b = new Bundle();
                b.putString("EXCUTETIME", msgStr);
                msg.setData(b);
                GlobalVar.servicefindlugHandler.sendMessage(msg);
            }
			
			
			// Load pair: the load task detail handler is used first, with the load main handler as
			// fallback.
			if (GlobalVar.txllaodtaskdetailHandler != null) {
				Message msg = Message.obtain();
				msg.what = 100;
				Bundle b = new Bundle();
				b.putString("EXCUTETIME", msgStr);
				msg.setData(b);
				GlobalVar.txllaodtaskdetailHandler.sendMessage(msg);
			} else if (GlobalVar.txlloadmainHandler != null) {
                Message msg = Message.obtain();
                msg.what = 100;
                Bundle b = new Bundle();
                b.putString("EXCUTETIME", msgStr);
                msg.setData(b);
                GlobalVar.txlloadmainHandler.sendMessage(msg);
			}
			
			// Leader pair: same rule, with the leader detail handler first and the leader main
			// handler as fallback.
			if (GlobalVar.txllaodleadertaskdetailHandler != null) {
                Message msg = Message.obtain();
                msg.what = 100;
                Bundle b = new Bundle();
                b.putString("EXCUTETIME", msgStr);
                msg.setData(b);
                GlobalVar.txllaodleadertaskdetailHandler.sendMessage(msg);
            } else if (GlobalVar.txlloadleadermainHandler != null) {
                Message msg = Message.obtain();
                msg.what = 100;
                Bundle b = new Bundle();
                b.putString("EXCUTETIME", msgStr);
                msg.setData(b);
                GlobalVar.txlloadleadermainHandler.sendMessage(msg);
            }
		}
	}
}
