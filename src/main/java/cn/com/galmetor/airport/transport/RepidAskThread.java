/*
 * Posts a flight task list query every 30 s on one background thread once startThread is called.
 * stopThread only nulls the thread field, so the old loop exits after waking from its current
 * sleep, which can take up to 30 s, and a later startThread creates a new thread.
 */
package cn.com.galmetor.airport.transport;

import cn.com.galmetor.airport.utils.MsgSendContent;

public class RepidAskThread {
	
	private static RepidAskThread instance = null;
	private volatile Thread askThread = null;
	
	private Runnable askRun = new Runnable() {

		public void run() {
			try{
				while (askThread == Thread.currentThread()) {	
					HTTPSendTask sendTask = new HTTPSendTask();
					sendTask.httpPostBackGround(MsgSendContent.getInstance().sendFlightTaskListQuery());					
				
					try {
						Thread.sleep(30000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

			} catch(Exception e){
				e.printStackTrace();
			}		
		}

	};
	
	private RepidAskThread() {
	}
	
	public static synchronized RepidAskThread getInstance(){
		if( instance == null ){
			instance = new RepidAskThread();
		}
		return instance;
	}
	
	public void startThread(){
		if( askThread == null ){
			askThread = new Thread(askRun);
			askThread.start();
		}
	}
	
	public void stopThread(){
		askThread = null;
	}

}
