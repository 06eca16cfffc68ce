/*
 * Polls the server in the background for as long as this Android service is alive, on fixed
 * schedules. onCreate creates five Timers and schedules the tasks that always run: a message query
 * every 15 s, merging task flights into the user's flight list every 15 s, and an auto-concern
 * query every 60 s. Depending on the TXL_TYPE config value, it also adds a 30 s load or service
 * task refresh, or sends one all-luggage query. Each nested TimerTask builds a single request
 * through MsgSendContent and posts it with a fresh HTTPSendTask. onDestroy cancels all five
 * timers.
 */
package cn.com.galmetor.airport.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.com.galmetor.airport.infomanage.BulletinListManager;
import cn.com.galmetor.airport.infomanage.FlightTaskKeyListManager;
import cn.com.galmetor.airport.infomanage.MyFlightListManager;
import cn.com.galmetor.airport.transport.HTTPSendTask;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.MsgSendContent;
import cn.com.galmetor.airport.utils.NotificationTools;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.Timer;
import java.util.TimerTask;

public class SynDataService extends Service {

	private boolean mAllowRebind;
	/**
	 * All five timers are created in onCreate, even when their task is never scheduled, so
	 * onDestroy can cancel each one without a null check; each Timer runs its tasks on its own
	 * background thread.
	 */
	private Timer updateMessageTimer = null;
	private Timer autoAddFlightTimer = null;
	private Timer autoConcernFlightTimer = null;
	private Timer loadLugTimer = null;
	private Timer serviceLugTimer = null;
	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null means clients can start this service but cannot bind to it.
		return null;
	}
	
	@Override
	public void onCreate() {
		Log.d("Create Service", "Create Service");
		updateMessageTimer = new Timer();
		autoAddFlightTimer = new Timer();
		autoConcernFlightTimer = new Timer();
		loadLugTimer = new Timer();
		serviceLugTimer = new Timer();
		// The delay and period are in milliseconds, so this query runs at once and then every 15
		// s; the next two tasks wait 5 s before their first run.
		updateMessageTimer.schedule(new UpdateMessage(), 0, 15000);
		autoAddFlightTimer.schedule(new AutoAddTasktoMyFlight(), 5000, 15000);
		autoConcernFlightTimer.schedule(new AutoConcernFlight(), 5000, 60000);		
		// The three TXL_TYPE checks compare against different strings, so at most one branch
		// fires; if none matches, only the three common timers run.
		if( "menulist/pickluggage/load".equals(DynamicConfig.getInstance().GetDynamicArg("TXL_TYPE"))){
			loadLugTimer.schedule(new UpdateLoadTask(), 0, 30000);
		}
		if( "menulist/pickluggage/service".equals(DynamicConfig.getInstance().GetDynamicArg("TXL_TYPE"))){
			serviceLugTimer.schedule(new UpdateServiceTask(), 0, 30000);
		}
		if( "menulist/pickluggage/loaddispatch".equals(DynamicConfig.getInstance().GetDynamicArg("TXL_TYPE"))){
			// The loaddispatch case sends one query at creation and does not repeat it.
			HTTPSendTask sendTask = new HTTPSendTask();
			sendTask.httpPostBackGround(MsgSendContent.getInstance().sendTxlLugAllQuery());
		}
		
		// Registers this service as the Context that NotificationTools works with.
		NotificationTools.getInstance().setNotificationContext(this);
	}

	@Override
	public void onDestroy(){
		Log.d("Destroy Service", "Destroy Service");
		// Timer.cancel stops future runs, but a task that is already executing is allowed to
		// finish.
		updateMessageTimer.cancel();
		autoAddFlightTimer.cancel();
		autoConcernFlightTimer.cancel();
		loadLugTimer.cancel();
		serviceLugTimer.cancel();
	}
	
	class UpdateLoadTask extends TimerTask{

		@Override
		public void run() {
			String flightno_bind = DynamicConfig.getInstance().GetDynamicArg("BIND_FLIGHTNO");
			// Posts only when a bound flight number is set and longer than three characters, e.g.
			// a four-character value is sent but a three-character one is skipped.
			if( flightno_bind != null && flightno_bind.length() > 3 ){
				HTTPSendTask sendTask = new HTTPSendTask();
				sendTask.httpPostBackGround(MsgSendContent.getInstance().sendLoadTxlTaskUpdate(flightno_bind));
			}
		}
		
	}
	
	class UpdateServiceTask extends TimerTask{

		@Override
		public void run() {
			HTTPSendTask sendTask = new HTTPSendTask();
			sendTask.httpPostBackGround(MsgSendContent.getInstance().sendServiceTxlTaskUpdate());
		}
		
	}
	
	class UpdateMessage extends TimerTask{
		@Override
		public void run() {
			HTTPSendTask sendTask = new HTTPSendTask();
			sendTask.httpPostBackGround(MsgSendContent.getInstance().sendUpdateMessageQuery());
		}
	}
	
	class AutoAddTasktoMyFlight extends TimerTask{
		
		@Override
		public void run() {
			// The merge happens only while MyFlightListManager's lock flag is set.
			if( MyFlightListManager.getInstance().isLockFlag()){
				ArrayList<String> myFlighIdList = MyFlightListManager.getInstance().GetFlightIdList();
				ArrayList<String> taskFlightIdList = FlightTaskKeyListManager.getInstance().getTaskFlightIdStr();
				boolean isAdd = false;
				@SuppressWarnings("unchecked")
				ListIterator<String> itr = ((ArrayList<String>)taskFlightIdList.clone()).listIterator();
				while(itr.hasNext()){
					String flightIdStr = itr.next();
					// Appends task ids that are missing; e.g. my list [A,B] and tasks [B,C] give
					// [A,B,C] with isAdd true, while tasks [A] add nothing.
					if(!myFlighIdList.contains(flightIdStr)){
						myFlighIdList.add(flightIdStr);
						isAdd = true;
					}
				}				
				// Sends the merged list only when something was added, so an unchanged list causes
				// no request every 15 s.
				if(isAdd){
					HTTPSendTask sendTask = new HTTPSendTask();
					sendTask.httpPostBackGround(MsgSendContent.getInstance().sendAutoMyFlightsAdd(myFlighIdList));
				}
			}
		}
		
	}
	
	class AutoConcernFlight extends TimerTask{

		@Override
		public void run() {
			// Runs only when ISAUTOCONCERNCHECKED is true, and queries the area stored under
			// AUTOCONCERNAREA.
			if(DynamicConfig.getInstance().GetDynamicArgBoolean("ISAUTOCONCERNCHECKED")){
				HTTPSendTask sendTask = new HTTPSendTask();
				sendTask.httpPostBackGround(MsgSendContent.getInstance().sendAutoConcernBackQuery(DynamicConfig.getInstance().GetDynamicArg("AUTOCONCERNAREA")));
			}
		}
		
	}
	
	class MyTask extends TimerTask{
		@Override
		public void run() {
			HTTPSendTask sendTask = new HTTPSendTask();
			sendTask.httpPostBackGround(MsgSendContent.getInstance().sendFlightTaskListQuery());
		}
	}
	
	class MyFlight extends TimerTask{
		@Override
		public void run() {
			HTTPSendTask sendTask = new HTTPSendTask();
			sendTask.httpPostBackGround(MsgSendContent.getInstance().sendMyFlightSearch());
		}	
	}
	
	class BulletinMsg extends TimerTask{
		@Override
		public void run() {
			HTTPSendTask sendTask = new HTTPSendTask();
			// Passes the value of BulletinListManager's getMaxId to the bulletin request.
			sendTask.httpPostBackGround(MsgSendContent.getInstance().sendBulletin(BulletinListManager.getInstance().getMaxId()));
		}	
	}
}
