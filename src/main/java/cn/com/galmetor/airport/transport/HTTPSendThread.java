/*
 * Posts queued HTTP requests from a background worker and keeps a separate list of update requests
 * that a second worker scans. startThread launches sendThread, which only starts the request and
 * update threads and then ends. Each worker loops while its own thread field still refers to
 * itself, so stopThread stops them by nulling the fields; each loop notices this after at most one
 * 500 ms sleep. Callers enqueue with SetRequestQueue, and the request worker takes one item per
 * pass.
 */
package cn.com.galmetor.airport.transport;

import com.wl.orignalrequest.RequestInfo;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class HTTPSendThread {

	private static HTTPSendThread instance = null;
	private volatile Thread sendThread = null;
	private volatile Thread requestThread = null;
	private volatile Thread updateThread = null;
	/**
	 * The queue holds 200 entries; offer returns false when it is full instead of blocking.
	 */
	private BlockingQueue<RequestInfo> requestQueue = null;
	private ArrayList<RequestInfo> updateList = null;

	private Runnable sendRun = new Runnable() {

		public void run() {
			try{				
					if( requestThread == null ){
						requestThread = new Thread(requestRun);
					}
					requestThread.start();	
					
					if( updateThread == null ){
						updateThread = new Thread(updateRun);
					}
					updateThread.start();	
			} catch(Exception e){
				e.printStackTrace();
			}		
		}

	};
	
	private Runnable requestRun = new Runnable() {
		public void run() {
			try{
				// Ends once stopThread nulls requestThread or a newer thread replaces it; at most
				// one request is posted per 500 ms pass.
				while (requestThread == Thread.currentThread()) {										
					RequestInfo requestInfo = GetRequestQueue();
					if (requestInfo != null) {
						new HTTPSendTask().httpPostBackGround(requestInfo);
					}
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				
			} catch(Exception e){
				e.printStackTrace();
			}		
		}
	};
	
	private Runnable updateRun = new Runnable() {
		public void run() {
			try{
				while (updateThread == Thread.currentThread()) {						
					// Iterates a clone taken under the lock, so SetUpdateList can add entries at
					// the same time without breaking this iterator.
					ListIterator<RequestInfo> itr = GetUpdateList().listIterator();
					while(itr.hasNext()){
						RequestInfo info = itr.next();
						
					}
					
					try {
						Thread.sleep(500);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}				
			} catch(Exception e){
				e.printStackTrace();
			}		
		}
	};

	private HTTPSendThread() {
		requestQueue = new ArrayBlockingQueue<RequestInfo>(200);
		updateList = new ArrayList<RequestInfo>();
	}

	public static synchronized HTTPSendThread getInstance() {
		if (instance == null) {
			instance = new HTTPSendThread();
		}
		return instance;
	}

	public void startThread() {
		// The null check makes repeated calls harmless while running; after stopThread, a call
		// builds a new sendThread.
		if (sendThread == null) {
			sendThread = new Thread(sendRun);
			sendThread.start();
		}
	}

	public void stopThread() {
		sendThread = null;
		requestThread = null;
		updateThread = null;
	}	

	public RequestInfo GetRequestQueue() {
		RequestInfo tmpStr = null;
		try {
			// When the queue is empty, the result stays null, which the request worker treats as
			// nothing to send.
			if (!requestQueue.isEmpty()) {
				if (requestQueue.size() > 0) {
					tmpStr = requestQueue.poll();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return tmpStr;

	}

	public boolean SetRequestQueue(RequestInfo msg) {
		return requestQueue.offer(msg);
	}
	
	public synchronized void SetUpdateList(RequestInfo msg){
		ListIterator<RequestInfo> itr = updateList.listIterator();
		// A fresh listIterator sits at index 0, so add inserts at the front: the newest entry
		// comes first.
		itr.add(msg);
	}
	
	@SuppressWarnings("unchecked")
	public synchronized ArrayList<RequestInfo> GetUpdateList(){
		if( updateList != null ){
			return (ArrayList<RequestInfo>)updateList.clone();
		} else {
			return null;
		}
	}

}
