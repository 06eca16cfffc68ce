/*
 * When a task-update reply starts with Y, sends a fresh task query built by MsgSendContent through
 * a background HTTP post. No handler is notified, and the token-outdate marker is dropped
 * silently.
 */
package cn.com.galmetor.airport.msghandle;

import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.MsgSendContent;

/**
 * 执行特勤取消 的消息处理类
 */
public class MsgServiceTxlTaskUpdate extends MsgBase {

    public MsgServiceTxlTaskUpdate() {
    }

    @Override
    public void HandleMsg(String data) {
        if(data == null) {
            return;
        }

        if("TOKEN_OUTDATE".equals(data)) {
            return;
        }

        if(data.startsWith("Y")) {
            HTTPSendTask sendHttpTask = new HTTPSendTask();
            sendHttpTask.httpPostBackGround(MsgSendContent.getInstance().sendServiceTxlWorkTaskQuery());
        }
    }

}
