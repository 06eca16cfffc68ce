/*
 * Handles the reply to saving the key node ordering. Success sends code 90 to the flight detail
 * screen; "TOKEN_OUTDATE" sends code 20 to the flight detail and main handlers. The reply text is
 * not otherwise used, and nothing is stored locally.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

/**
 * 节点排序 保存
 */

public class MsgKeyNodeSortSave extends MsgBase {
    @Override
    public void HandleMsg(String info) {
        if (info != null) {
            if ("TOKEN_OUTDATE".equals(info)) {
                if (GlobalVar.flightDetailHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.flightDetailHandler.sendMessage(msg);
                }
                if (GlobalVar.mainHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.mainHandler.sendMessage(msg);
                }
            } else {
                // Code 90 goes to the same handler that receives code 89 from
                // MsgKeyServiceSortSave, so the detail screen can tell the two save replies apart
                // by code.
                if (GlobalVar.flightDetailHandler != null) {
                    Message msg = Message.obtain();
                    msg.what = 90;
                    GlobalVar.flightDetailHandler.sendMessage(msg);
                }
            }
        }
    }
}
