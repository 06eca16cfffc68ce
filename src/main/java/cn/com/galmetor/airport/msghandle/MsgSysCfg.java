/*
 * Accepts the reply for this request and discards it, because HandleMsg has an empty body.
 */
package cn.com.galmetor.airport.msghandle;

/**
 * 获取地图图层 的消息处理类
 */
public class MsgSysCfg extends MsgBase {

    public MsgSysCfg() {
    }

    @Override
    public void HandleMsg(String data) {
    }

}
