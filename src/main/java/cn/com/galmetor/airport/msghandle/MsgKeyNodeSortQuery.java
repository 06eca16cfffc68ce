/*
 * Builds the key node ordering table from the reply. Each WlKeyNodeSortInfo adds a pair of code
 * and index number to KeyNodeSortManager, and loginHandler then receives code 88. A
 * "TOKEN_OUTDATE" reply sends code 20 to loginHandler only.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlKeyNodeSortInfo;
import cn.com.galmetor.airport.infomanage.KeyNodeSortManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 节点排序 查询
 * KeyNodeSortQuery
 */

public class MsgKeyNodeSortQuery extends MsgBase{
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
                ArrayList<WlKeyNodeSortInfo> wlKeyNodeSortInfoList;
                // The anonymous TypeToken subclass lets Gson build WlKeyNodeSortInfo elements
                // instead of untyped maps.
                Type filiedType = new TypeToken<ArrayList<WlKeyNodeSortInfo>>(){}.getType();
                Gson gson = new Gson();
                wlKeyNodeSortInfoList = gson.fromJson(info, filiedType);
                /**
                 * 节点 编码及顺序
                 * */
                if(wlKeyNodeSortInfoList != null && wlKeyNodeSortInfoList.size()>0) {
                    KeyNodeSortManager.getInstance().clearMap();
                    for (WlKeyNodeSortInfo wlKeyNodeSortInfo : wlKeyNodeSortInfoList) {
                        // Pairs are put in reply order, with one manager call per element.
                        KeyNodeSortManager.getInstance().putKeyNodeSortMap(wlKeyNodeSortInfo.getCode(), wlKeyNodeSortInfo.getIndexno());
                    }
                }

                // Code 88 is sent even when nothing was stored, so the login screen hears back for
                // every reply other than "TOKEN_OUTDATE".
                if(GlobalVar.loginHandler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 88;
                    GlobalVar.loginHandler.sendMessage(msg);
                }
            }
        }
    }
}
