/*
 * Refreshes the key service ordering. The JSON array becomes WlKeyServiceSortInfo objects, whose
 * pairs of code and index number are written into KeyServiceSortManager, and loginHandler then
 * receives code 87. MsgKeyNodeSortQuery follows the same steps but reports code 88 to the same
 * handler.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlKeyServiceSortInfo;
import cn.com.galmetor.airport.infomanage.KeyServiceSortManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 关键服务排序
 * KeyServiceSortQuery
 * */
public class MsgKeyServiceSortQuery extends MsgBase {
    @Override
    public void HandleMsg(String info) {
        if(info != null)
        {
            if("TOKEN_OUTDATE".equals(info))
            {
                if(GlobalVar.loginHandler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 20;
                    GlobalVar.loginHandler.sendMessage(msg);
                }
            }
            else
            {
                ArrayList<WlKeyServiceSortInfo> wlKeyServiceSortInfoList;
                // The anonymous TypeToken subclass gives Gson the WlKeyServiceSortInfo element
                // type at runtime.
                Type filiedType = new TypeToken<ArrayList<WlKeyServiceSortInfo>>(){}.getType();
                Gson gson = new Gson();
                wlKeyServiceSortInfoList = gson.fromJson(info, filiedType);
                /**
                 * 服务 编码及顺序
                 * */
                if(wlKeyServiceSortInfoList != null && wlKeyServiceSortInfoList.size()>0) {
                    KeyServiceSortManager.getInstance().clearMap();
                    for (WlKeyServiceSortInfo wlKeyServiceSortInfo : wlKeyServiceSortInfoList) {
                        KeyServiceSortManager.getInstance().putKeyServiceSortMap(wlKeyServiceSortInfo.getCode(), wlKeyServiceSortInfo.getIndexno());
                    }
                }

                // Code 87 is sent whether or not any entry was stored.
                if(GlobalVar.loginHandler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 87;
                    GlobalVar.loginHandler.sendMessage(msg);
                }
            }
        }
    }
}
