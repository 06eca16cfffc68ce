/*
 * Common base for reply handlers; each subclass handles one reply string.
 */
package cn.com.galmetor.airport.msghandle;

public abstract class MsgBase {
	public abstract void HandleMsg(String msgStr);
}
