/*
 * Handles the reply to saving the key service ordering. A non-null reply other than
 * "TOKEN_OUTDATE" sends code 89 to flightDetailHandler, while "TOKEN_OUTDATE" sends code 20 to the
 * flight detail and main handlers. A null reply does nothing.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.utils.GlobalVar;

/**
 * 关键服务排序 保存
 * */
public class MsgKeyServiceSortSave extends MsgBase {
    @Override
    public void HandleMsg(String info) {
        if(info != null)
        {
            if("TOKEN_OUTDATE".equals(info))
            {
                if(GlobalVar.flightDetailHandler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.flightDetailHandler.sendMessage(msg);
                }
                if(GlobalVar.mainHandler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.mainHandler.sendMessage(msg);
                }
            }
            else
            {
                // The message carries no result data; the detail screen only learns that the save
                // call returned.
                if(GlobalVar.flightDetailHandler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 89;
                    GlobalVar.flightDetailHandler.sendMessage(msg);
                }
            }
        }
    }
}
