/*
 * Receives the vehicle task query reply, but HandleMsg leaves its argument and the fields
 * untouched, so it changes no state and notifies no handler.
 */
package cn.com.galmetor.airport.msghandle;

import cn.com.galmetor.airport.info.FlightInfo;
import cn.com.galmetor.airport.info.TaskGuardInfo;

import java.text.SimpleDateFormat;

/**
 * 车辆保障所有相关任务查询
 * 
 */

public class MsgCarTaskAll extends MsgBase {
	private FlightInfo flightInfo;
	private TaskGuardInfo taskGuardInfo;
	private SimpleDateFormat format;

	@Override
	public void HandleMsg(String msgStr) {
	}

}
