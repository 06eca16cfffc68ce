/*
 * Parses the service-area reply, a JSON array, into WlServiceAreaInfo objects with Gson and hands
 * them to ServiceAreaManager. It then posts code 80 to mainHandler. The token-outdate marker
 * instead posts code 20 and skips parsing.
 */
package cn.com.galmetor.airport.msghandle;

import android.os.Message;

import cn.com.galmetor.airport.info.WlServiceAreaInfo;
import cn.com.galmetor.airport.infomanage.ServiceAreaManager;
import cn.com.galmetor.airport.utils.GlobalVar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 服务区域查询 的消息处理类
 */
public class MsgServiceAreaQuery extends MsgBase {

    public MsgServiceAreaQuery() {
    }

    @Override
    public void HandleMsg(String data) {
        if(data == null) {
            return;
        }

        if("TOKEN_OUTDATE".equals(data)) {
            // 返回数据异常，token失效
            if(GlobalVar.mainHandler != null){
                Message msg = Message.obtain();
                msg.what = 20;
                GlobalVar.mainHandler.sendMessage(msg);
            }
            return;
        }

        Type type = new TypeToken<ArrayList<WlServiceAreaInfo>>() {}.getType();
        Gson gson = new Gson();
        ArrayList<WlServiceAreaInfo> serviceAreaList = gson.fromJson(data, type);
        // Nothing is cleared here, so an empty or null list leaves the manager's earlier areas in
        // place, yet code 80 is still sent. A malformed body throws from fromJson and nothing is
        // posted.
        if (serviceAreaList != null && serviceAreaList.size() > 0) {
            ServiceAreaManager.getInstance().SetServiceAreaList(serviceAreaList);
        }

        if(GlobalVar.mainHandler != null){
            Message msg = Message.obtain();
            msg.what = 80;
            GlobalVar.mainHandler.sendMessage(msg);
        }
    }
}
