package cn.com.galmetor.airport.transport;

import android.os.Message;

import cn.com.galmetor.airport.info.WlChatContentInfo;
import cn.com.galmetor.airport.infomanage.ChatContentManager;
import cn.com.galmetor.airport.utils.DynamicConfig;
import cn.com.galmetor.airport.utils.GlobalVar;
import cn.com.galmetor.airport.utils.NotificationTools;
import cn.com.galmetor.airport.utils.OperToolHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.LinkedList;
import java.util.Queue;

/**
 * 该类用于在线聊天即组服务器交互，包括接收和发送
 * 
 */
public class UDPRecvSendThread {
	/**
	 * the tag used for log information
	 */
	private static final String TAG = "LogService";

	/**
	 * a single instance of UDPRecvSendThread
	 */
	private static UDPRecvSendThread instance = null;
	/**
	 * the queue to store message that should be sent to server
	 */
	private Queue<String> sendQueue = null;
	/**
	 * the queue to store message that should be handled from server
	 */
	private Queue<String> recvQueue = null;
	/**
	 * the thread that controll the sending and receiving
	 */

	private volatile Thread sendThread = null;
	private volatile Thread serverThread = null;	
	private PrintWriter mPrintWriter=null; //定义一个输出流对象 
	private BufferedReader mBufferedReader = null;
	private Socket mSocket = null;
	private boolean disConFlag = false;
	private boolean manuStopFlag = false;
	private int reConnectCount = 0;
	
	private Runnable serverRun = new Runnable() {
		public void run() {
			try {
				InetAddress group = InetAddress.getByName("230.0.0.1");
				MulticastSocket socket = new MulticastSocket(61010);			
				socket.joinGroup(group);
				while (serverThread == Thread.currentThread()) {
					// A fresh buffer for each datagram keeps bytes from a longer earlier message
					// out of a shorter one; datagrams longer than 1024 bytes are truncated by
					// receive.
					byte[] buffer = new byte[1024];
					
					DatagramPacket input = new DatagramPacket(buffer, buffer.length);
					try {
						socket.receive(input);
						// getData returns the whole 1024-byte buffer; trim removes the trailing
						// zero bytes because they are characters at or below space, leaving only
						// the payload decoded with the default charset.
						String data = new String(input.getData()).trim();
		                if( data.length() > 0 ){
		                	// The fields are separated by ####: staff number, content, user name,
		                	// then optional extras; datagrams with fewer than three fields are
		                	// skipped.
		                	String[] dataStr = data.split("####");
		                	if (dataStr.length < 3) continue;
		    				WlChatContentInfo wlChatContentInfo = new WlChatContentInfo();
		    				wlChatContentInfo.setStaffno(dataStr[0]);
		    				wlChatContentInfo.setContent(dataStr[1]);
		    				wlChatContentInfo.setUsername(dataStr[2]);
		    				String userIdStr = "";
		    				String reciveIpStr = "";
		    				String reciveType = "";
		    				// With four fields, the fourth is the user id and the type is C, e.g.
		    				// s1####hi####name####u9 gives sendid u9; with six fields, they are ip
		    				// and user id with type W; three fields give type C with empty ids;
		    				// five or seven and more leave the type empty.
		    				if( dataStr.length >= 4 && dataStr[3] != null ){
		    					if( dataStr.length == 4){
		    						userIdStr = dataStr[3];
		    						reciveType = "C";
		    					} else if( dataStr.length == 6){
		    						reciveIpStr = dataStr[3];
		    						userIdStr = dataStr[4];
		    						reciveType = "W";
		    					}
		    				} else {
		    					reciveType = "C";
		    				}
		    				wlChatContentInfo.setSendid(userIdStr);
		    				wlChatContentInfo.setTime(OperToolHelper.getInstance().getCurrentTimeToMinSecond());
		    				//消息到达提醒
		    				NotificationTools.getInstance().postIMNotification(dataStr[0], dataStr[2], dataStr[1], userIdStr, reciveIpStr, reciveType);
		    				if(dataStr[0] != null){
		    					ChatContentManager.getInstance().SetChatContentInfo(dataStr[0], userIdStr, dataStr[2], wlChatContentInfo);
		    					// If a chat screen handler is registered, only it receives what
		    					// 66; otherwise each of the other three handlers that is non-null
		    					// receives it.
		    					if(GlobalVar.userChatContentHandler != null){
		    						Message msg = Message.obtain();
		    						msg.what = 66;
		    						GlobalVar.userChatContentHandler.sendMessage(msg);
		    					} else {
		    						
		    						if(GlobalVar.userIMOnlineHandler != null){
		    							Message msg = Message.obtain();
		        						msg.what = 66;
		        						GlobalVar.userIMOnlineHandler.sendMessage(msg);
		        					}
		    						if(GlobalVar.mainHandler != null){
		    							Message msg = Message.obtain();
		        						msg.what = 66;
		        						GlobalVar.mainHandler.sendMessage(msg);
		        					}
		    						if(GlobalVar.fragMenuHandler != null){
		    							Message msg = Message.obtain();
		        						msg.what = 66;
		        						GlobalVar.fragMenuHandler.sendMessage(msg);
		        					}
		    					}
		    				}
		                }			                
					} catch (IOException e) {
						// A failed receive is logged, and the loop carries on to the next
						// datagram.
						e.printStackTrace();
					}				
				}
				// The group is left and the socket closed only when the loop ends normally; an
				// exception thrown outside the inner try skips both.
				socket.leaveGroup(group);
				socket.close();
			} catch (SocketException e) {
				e.printStackTrace();
			} catch (UnknownHostException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	};
	
	private Runnable sendRun = new Runnable() {
		public void run() {
			try {
				while (sendThread == Thread.currentThread()) {
					// 每次都检查集合中是否有需要发送到服务器的数据
					String dataStr = GetSendQueue();
					// GetSendQueue returns an empty string when nothing is queued, so this check
					// skips empty passes.
					if (dataStr.length() > 0) {
						String[] sendStr = dataStr.split("&&&&");
						// Entries must be ip&&&&type&&&&text; any other split count, including
						// text that itself contains &&&&, is dropped without sending.
						if( sendStr.length == 3){
							sendContent(sendStr[0], sendStr[1], sendStr[2]);
						}						
					} 
					try {
						// Sleeping one second after each pass limits sending to one message per
						// second.
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				mPrintWriter.close();
				mPrintWriter = null;	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	
	public boolean checkConnect(){
		boolean flag = false;
		// Returns true only when mSocket has been set and reports that it is connected.
		if( mSocket != null && mSocket.isConnected()){
			flag = true;
		}
		return flag;
	}
	
	/**
	 * Opens a new DatagramSocket for each message on an ephemeral port and sends the UTF-8 bytes
	 * to port 61010. Type W targets ipStr directly. Type C targets the part of SERVERREALIP before
	 * the first colon, e.g. host:8080 gives host. Any other type sends nothing.
	 */
	private void sendContent(String ipStr, String type, String sendStr) {
		DatagramSocket ds = null;
		try {
			if("W".equals(type)){
				ds = new DatagramSocket();
				InetAddress addr = InetAddress.getByName(ipStr);
				byte[] data = sendStr.getBytes("UTF-8");
				DatagramPacket packet = new DatagramPacket(data, data.length, addr, 61010);
				ds.send(packet);
				ds.close();
			} else if("C".equals(type)){
				String[] serverIps = DynamicConfig.getInstance().GetDynamicArg("SERVERREALIP").split(":");
				ds = new DatagramSocket();
				InetAddress addr = InetAddress.getByName(serverIps[0]);
				byte[] data = sendStr.getBytes("UTF-8");
				DatagramPacket packet = new DatagramPacket(data, data.length, addr, 61010);
				ds.send(packet);
				ds.close();	
			}
			
		} catch (SocketException e) {
			// The socket is closed on the failure paths where it may already have been created.
			if(ds != null){
				ds.close();
			}
			e.printStackTrace();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			if(ds != null){
				ds.close();
			}
			e.printStackTrace();
		} catch(Exception e){
			e.printStackTrace();
		}
		
		
	}

	
	public void startThread() {
		if (serverThread == null) {
			serverThread = new Thread(serverRun);
		}
		// isAlive keeps a running thread from being started twice when startThread is called
		// again.
		if(!serverThread.isAlive()){
			serverThread.start();
		}
		
		if (sendThread == null) {
			sendThread = new Thread(sendRun);
		}
		if(!sendThread.isAlive()){
			sendThread.start();
		}
	}

	public void stopThread() {
		serverThread = null;
		sendThread = null;
		instance = null;
	}

	public static synchronized UDPRecvSendThread getInstance() {

		if (instance == null) {

			instance = new UDPRecvSendThread();
		}

		return instance;

	}

	/**
	 * UDPRecvSendThread constructor
	 */
	private UDPRecvSendThread() {
		sendQueue = new LinkedList<String>();
	}
	
	public synchronized void clearQueue(){
		// Discards every pending outgoing message.
		sendQueue.clear();
	}
	
	public synchronized String  GetSendQueue(){
    	// Starts as an empty string rather than null, so sendRun can call length on the result
    	// without a null check.
    	String tmpStr = "";
        try
        {
            if (!sendQueue.isEmpty())
            {
            	if(sendQueue.size() > 0){
            		tmpStr = sendQueue.poll();
            	}
            } 
        }
        catch (Exception ex)
        {
        	ex.printStackTrace();
        }
        return tmpStr;

    }

	/**
	 * add a string to send queue, wait for being sent
	 * @param msg
	 * @return true if success
	 */
	public synchronized boolean AddSendQueue(String msg){
		// A LinkedList is unbounded, so offer adds the message and returns true.
		return sendQueue.offer(msg);
	}




}
