/*
 * Builds and posts Android status-bar notifications for new flight tasks, bulletins, flight
 * messages, chat messages, and luggage lookup, cancel and handover events, and reports whether the
 * app is in the foreground and whether the screen is locked. A single shared instance holds the
 * context, the NotificationManager taken from it and a running notification id.
 * setNotificationContext must run first, because every post method does nothing and both checks
 * return false while the context is null. Each notice that is posted gets an Intent for the screen
 * to open, wrapped in a PendingIntent, and is built with high priority, default sound, light and
 * vibration, and auto-cancel. It is then posted under the current id, and the id is incremented.
 * The three luggage methods also play a media cue and vibrate through MediaPlayManager.
 */
package cn.com.galmetor.airport.utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import cn.com.galmetor.airport.info.WlBulletinInfo;
import cn.com.galmetor.airport.info.WlFlightTaskListInfo;
import cn.com.galmetor.airport.info.WlFlightTaskListKeyServiceInfo;
import cn.com.galmetor.airport.info.WlFlightTaskListKeyTaskInfo;
import cn.com.galmetor.airport.info.WlIMUserInfo;
import cn.com.galmetor.airport.infomanage.FlightTaskKeyListManager;
import cn.com.galmetor.airport.infomanage.UserActorsListManager;
import cn.com.galmetor.airport.infomanage.UserIMOnlineListManager;
import cn.com.galmetor.airport.view.R;
import cn.com.galmetor.airport.viewv2.BulletinActivity;
import cn.com.galmetor.airport.viewv2.FlightMsgActivity;
import cn.com.galmetor.airport.viewv2.FlightTaskActActivity;
import cn.com.galmetor.airport.viewv2.HgDetailFromStateActivitiy;
import cn.com.galmetor.airport.viewv2.HgServiceLaunchDetailActivity;
import cn.com.galmetor.airport.viewv2.ServiceFindLugActivity;
import cn.com.galmetor.airport.viewv2.TxlLoadLeaderMainActivity;
import cn.com.galmetor.airport.viewv2.TxlLoadMainActivity;
import cn.com.galmetor.airport.viewv2.UserChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Kept as a lazily created singleton, so the context and id counter set once are shared by every
 * caller of getInstance.
 */
public class NotificationTools {
	/**
	 * 定义字段
	 */
    public static final String STATUS_ACCEPTED = "ACCEPTED";
	public static final String STATUS_SUBMITTED = "SUBMITTED";
	/**
	 * Compared against the handover status in postHandoverLugNotification, where a match sends
	 * users without the service control point to the launch detail screen.
	 */
	public static final String STATUS_PUBLISHED = "PUBLISHED";
	/**
	 * 声明变量
	 */
	private static NotificationTools instance = null;
	/**
	 * Null until setNotificationContext runs; every post method checks it before touching
	 * notificationManager, which is assigned in the same call.
	 */
	private Context context=null;
	private NotificationManager notificationManager=null;
	/**
	 * Id for the next posted notification; each post uses it and then increments it, so successive
	 * posts get distinct ids and do not replace one another.
	 */
	private int notificationId=0;
	
	/**
	 * 构造函数
	 */
	private NotificationTools(){
		
	}
	
	/**
	 * 获取实例
	 * @return
	 */
	public static synchronized NotificationTools getInstance(){
		// The method is synchronized, so concurrent first calls cannot create two instances with
		// separate contexts and counters.
		if (instance==null){
			instance=new NotificationTools();
		}
		return instance;
	}
	
	/**
	 * 设置通知号
	 * @param id
	 */
	public void setNotificationId(int id){
		// Moves the counter used by the next post; reusing an id still on screen makes the manager
		// replace that notification, and the task, chat and handover posts also reuse its
		// PendingIntent slot because the id is their request code.
		this.notificationId=id;
	}
	
	/**
	 * 设置上下文及通知管理器
	 * @param context
	 */
	public void setNotificationContext(Context context){
		this.context=context;
		// Must be called before any post; the manager is looked up once here and reused by all
		// later posts.
		notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
	
	/**
	 * 任务通知发布
	 * @param wlFlightTaskInfo
	 */
	public void postTaskNotification(WlFlightTaskListInfo wlFlightTaskInfo){
		if (context!=null){
			//消息通知栏
			NotificationCompat.Builder builder=new NotificationCompat.Builder(context);
			// One Intent and one builder are reused for every task posted by this call, so extras
			// set for an earlier task stay on the Intent unless a later task overwrites them.
			Intent notificationIntent = new Intent(context, FlightTaskActActivity.class); 
			//为notificationIntent添加属性，使其在点击通知后跳转到flighttaskactactivity界面，并根据属性显示任务关联的航班，服务和关联的任务
			notificationIntent.putExtra("NOTIFICATION_KEY_NAME", "TASK");
			// Isoffin picks which flight id is passed: A passes the arrival id and D the departure
			// id, while any other value leaves this extra unset.
			if ("A".equals(wlFlightTaskInfo.getIsoffin())== true){
				notificationIntent.putExtra("NOTIFICATION_FLIGHTIDTASK", wlFlightTaskInfo.getAflightid());
			}
			else if ("D".equals(wlFlightTaskInfo.getIsoffin())== true){
				notificationIntent.putExtra("NOTIFICATION_FLIGHTIDTASK", wlFlightTaskInfo.getDflightid());
			}
			//拼接进出港航班id，用#号分隔
			String flightinoffid=(wlFlightTaskInfo.getAflightid()==null?"":wlFlightTaskInfo.getAflightid())+"#"+(wlFlightTaskInfo.getDflightid()==null?"":wlFlightTaskInfo.getDflightid());
			//设置航班号，进场航班号，出场航班号
			String aflightno=wlFlightTaskInfo.getAflightno();
			String dflightno=wlFlightTaskInfo.getDflightno();
			//拼接进出港航班号，格式如CA1234/4321
			String flightinoffno="";
			//判断进出港航班号是否为空，如果有一个为空则直接用/拼接
			if (aflightno==null||"".equals(aflightno)||dflightno==null||"".equals(dflightno)){
				// In this branch only null is turned into --, so an empty arrival number with
				// departure MU5 gives "/MU5", whereas flightnoshow below gives "--/MU5".
				flightinoffno=(aflightno==null?"--":aflightno)+"/"+(dflightno==null?"--":dflightno);
			}else{
				//判断进出港航班号前两位是否相同
				if (aflightno.length()>1&&dflightno.length()>1){
					// Concatenating the first two characters with the rest rebuilds the whole
					// arrival number, so only the departure number loses its shared prefix.
					if (aflightno.substring(0, 2).equals(dflightno.substring(0, 2))){
						//如果相同，则形式为CA1234/4321
						flightinoffno=aflightno.substring(0, 2)+aflightno.substring(2,aflightno.length())+"/"+dflightno.substring(2,dflightno.length());
					}else{
						//如果不同，则形式为CA123/MU1234
						flightinoffno=aflightno+"/"+dflightno;
					}
				}else{
					// Reached when a number is one character long, as with A and MU5, which gives
					// A/MU5 without any prefix comparison.
					flightinoffno=(aflightno==null?"--":aflightno)+"/"+(dflightno==null?"--":dflightno);
				}
			}
			//定义extra属性
			notificationIntent.putExtra("NOTIFICATION_FLIGHTINOFFID", flightinoffid);
			notificationIntent.putExtra("NOTIFICATION_FLIGHTINOFFNO", flightinoffno);
			//设置flightnoshow形式为CA123/4567，空的航班号以--代替
			String flightnoshow="";
			//判断进出港航班号是否为空，如果有一个为空则以--代替
			if (aflightno==null||"".equals(aflightno)||dflightno==null||"".equals(dflightno)){
				// Unlike flightinoffno, empty numbers here also show as --; this string becomes
				// the notification title, while flightinoffno is only passed as an extra.
				flightnoshow=(aflightno==null||"".equals(aflightno)?"--":aflightno)+"/"+(dflightno==null||"".equals(dflightno)?"--":dflightno);
			}else{
				//判断进出港航班号前两位是否相同
				if (aflightno.length()>1&&dflightno.length()>1){
					if (aflightno.substring(0, 2).equals(dflightno.substring(0, 2))){
						//如果相同，则形式为CA1234/4321
						flightnoshow=aflightno.substring(0, 2)+aflightno.substring(2,aflightno.length())+"/"+dflightno.substring(2,dflightno.length());
					}else{
						//如果不同，则形式为CA123/MU1234
						flightnoshow=aflightno+"/"+dflightno;
					}
				}else{
					flightnoshow=(aflightno==null||"".equals(aflightno)?"--":aflightno)+"/"+(dflightno==null||"".equals(dflightno)?"--":dflightno);
				}
			}	
			//设置航班的进场时间planintime，和出场时间planofftime
			String flightintmp="";
			String flightofftmp="";
			//判断计划进场时间是否有值，如果有，赋值给flightintmp；
			if (wlFlightTaskInfo.getPlanintime()!=null&&wlFlightTaskInfo.getPlanintime().equals("")==false){
				flightintmp=wlFlightTaskInfo.getPlanintime();
			}
			//判断改期进场时间是否有值，如果有，赋值给flightintmp；
			if (wlFlightTaskInfo.getAlterintime()!=null&&wlFlightTaskInfo.getAlterintime().equals("")==false){
				flightintmp=wlFlightTaskInfo.getAlterintime();
			}
			//判断实际进场时间是否有值，如果有，赋值给flightintmp；
			if (wlFlightTaskInfo.getRealintime()!=null&&wlFlightTaskInfo.getRealintime().equals("")==false){
				flightintmp=wlFlightTaskInfo.getRealintime();
			}
			//如果flightintmp有值，则格式化日期，按 HH:mm[dd]的格式
			if (flightintmp!=null&&flightintmp.equals("")==false){
				// Expects a yyyy-MM-dd HH:mm layout of at least 16 characters: characters 11 to 15
				// give the time and 8 to 9 the day, so day 07 at 14:30 shows 14:30[07]; a shorter
				// string throws StringIndexOutOfBoundsException.
				flightintmp=flightintmp.substring(11, 16)+"["+flightintmp.substring(8,10)+"]";
			}else{
				//如果flightintmp没值，则赋值为--
				flightintmp="--";
			}
			//判断计划离场时间是否有值，如果有，赋值给flightofftmp；
			if (wlFlightTaskInfo.getPlanofftime()!=null&&wlFlightTaskInfo.getPlanofftime().equals("")==false){
				flightofftmp=wlFlightTaskInfo.getPlanofftime();
			}
			//判断改期离场时间是否有值，如果有，赋值给flightofftmp；
			if (wlFlightTaskInfo.getAlterofftime()!=null&&wlFlightTaskInfo.getAlterofftime().equals("")==false){
				flightofftmp=wlFlightTaskInfo.getAlterofftime();
			}
			//判断实际离场时间是否有值，如果有，赋值给flightofftmp；
			if (wlFlightTaskInfo.getRealofftime()!=null&&wlFlightTaskInfo.getRealofftime().equals("")==false){
				flightofftmp=wlFlightTaskInfo.getRealofftime();
			}
			//如果flightofftmp有值，则格式化日期，按 HH:mm[dd]的格式
			if (flightofftmp!=null&&flightofftmp.equals("")==false){
				flightofftmp=flightofftmp.substring(11, 16)+"["+flightofftmp.substring(8,10)+"]";
			}else{
				//如果flightofftmp没值，则赋值为--
				flightofftmp="--";
			}		
			//取进场机位和离场机位信息
			String astands="";
			String dstands="";
			//包含进场机位和离场机位
			String standshow="";
			//进场登机门和离场登机门
			String arrivegate="";
			String bordinggates="";
			String arrivegateshow="";
			String bordinggatesshow="";
			//包含进场登机门和离场登机门
			String gateshow="";
			//取进场机位
			if (wlFlightTaskInfo.getAstands()!=null){
				astands=wlFlightTaskInfo.getAstands();
			}
			//取离场机位
			if (wlFlightTaskInfo.getDstands()!=null){
				dstands=wlFlightTaskInfo.getDstands();
			}
			//取进场登机门信息
			if (wlFlightTaskInfo.getArrivegate()!=null){
				arrivegate=wlFlightTaskInfo.getArrivegate();
			}
			// Null was already mapped to empty above, so in practice this only turns an empty gate
			// into --.
			if (arrivegate==null||arrivegate.equals("")==true){
				arrivegateshow="--";
			}else{
				arrivegateshow=arrivegate;
			}
			//取离场登机门信息
			if (wlFlightTaskInfo.getBordinggates()!=null){
				bordinggates=wlFlightTaskInfo.getBordinggates();
			}
			if (bordinggates==null||bordinggates.equals("")){
				bordinggatesshow="--";
			}else{
				bordinggatesshow=bordinggates;
			}
			//判断是否需要显示进场机位和离场机位信息
			if (astands!=null&&astands.equals("")==false&&dstands!=null&&dstands.equals("")==false){
				if (astands.equals(dstands)==true){
					standshow=astands;
				}else{
					standshow=astands+"/"+dstands;
				}
			}else{
				if((astands==null||astands.equals("")==true)&&(dstands==null||dstands.equals("")==true)){
					standshow="--";
				}else{
					// Exactly one stand is present in this branch, so one of the two inner cases
					// always applies.
					if (astands==null||astands.equals("")==true){
						standshow="--/"+dstands;
					}else{
						if (dstands==null||dstands.equals("")==true){
							standshow=astands+"/--";
						}
					}
						
				}
			}
			//判断是否需要显示进场登机门和离场登机门信息
			if (arrivegateshow.equals("--")==true&&bordinggatesshow.equals("--")==true){
				gateshow="";
			}else{
				gateshow="("+arrivegateshow+"/"+bordinggatesshow+")";
			}
			//遍历保障服务
			for (WlFlightTaskListKeyServiceInfo wlFlightTaskListKeyServiceInfo:wlFlightTaskInfo.getKeyservices()){
				notificationIntent.putExtra("NOTIFICATION_KEYSERVICEID", wlFlightTaskListKeyServiceInfo.getId());	
				//遍历保障服务下的任务
				for (WlFlightTaskListKeyTaskInfo wlFlightTaskListKeyTaskInfo:wlFlightTaskListKeyServiceInfo.getWorktasks()){
					//如果任务派发状态不是未派发且任务在航班任务list中未找到，则为新任务
					if ("INITIATE".equals(wlFlightTaskListKeyTaskInfo.getDistributestate())==false&&FlightTaskKeyListManager.getInstance().isContainTaskId(wlFlightTaskListKeyTaskInfo.getId())==false){
						//传刷新的任务id
						notificationIntent.putExtra("NOTIFICATION_TASKID", wlFlightTaskListKeyTaskInfo.getId());
						// The request code is the notification id, so each task notification keeps
						// its own PendingIntent and extras, as do chat and handover notifications.
						// The other post methods carry no per-notice extras and use request code 0.
						PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
						builder.setContentIntent(contentIntent);
						//设置小图标
						builder.setSmallIcon(R.drawable.ico_tasksearch);
						//设置内容标题
						builder.setContentTitle("新任务："+flightnoshow);
						//设置内容内容
						builder.setContentText(wlFlightTaskListKeyServiceInfo.getName()+"  地点："+standshow+gateshow+"  时间："+flightintmp+"/"+flightofftmp);
						//设置发送时间
						builder.setWhen(System.currentTimeMillis());
						//设置自动取消
						builder.setAutoCancel(true);
						//设置高优先级
						builder.setPriority(Notification.PRIORITY_HIGH);
						//设置缺省值
						builder.setDefaults(Notification.DEFAULT_ALL);
						// Every setter runs again for each task, so the shared builder yields this
						// task's intent, title and text, such as service name, then 地点：12(A3/--),
						// then 时间：14:30[07]/--.
						Notification notification = builder.build();		
						//加入消息，消息id+1
						notificationManager.notify(notificationId++, notification);
					}
				}
			}
		}		
	}

	/**
	 * 公告推送
	 * @param wlBulletinInfo
	 */
	public void postBullNotification(WlBulletinInfo wlBulletinInfo){
		// Unlike the task notice, each call with a context set posts exactly one notification.
		if (context!=null){
			//消息通知栏
			NotificationCompat.Builder builder=new NotificationCompat.Builder(context);
			Intent notificationIntent = new Intent(context, BulletinActivity.class); 
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(contentIntent);
			//设置小图标
			builder.setSmallIcon(R.drawable.ico_bulletin);
			//设置内容标题
			builder.setContentTitle("公告："+wlBulletinInfo.getScreen_name());
			//设置内容内容
			builder.setContentText(wlBulletinInfo.getContent());
			//设置发送时间
			builder.setWhen(System.currentTimeMillis());
			//设置自动取消
			builder.setAutoCancel(true);
			//设置高优先级
			builder.setPriority(Notification.PRIORITY_HIGH);
			//设置缺省值
			builder.setDefaults(Notification.DEFAULT_ALL);
			Notification notification = builder.build();		
			//加入消息，消息id+1
			notificationManager.notify(notificationId++, notification);
			
		}
	}
	/**
	 * 航班消息推送
	 * @param flightno
	 * @param craftsite
	 * @param content
	 */
	public void postFlightMsgNotification(String flightno,String craftsite,String content){
		// The title joins the flight number and stand, as in CA1234   机位：12, and tapping opens the
		// flight message screen with no extras.
		if (context!=null){
			//消息通知栏
			NotificationCompat.Builder builder=new NotificationCompat.Builder(context);
			Intent notificationIntent = new Intent(context, FlightMsgActivity.class); 
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(contentIntent);
			//设置小图标
			builder.setSmallIcon(R.drawable.message);
			//设置内容标题
			builder.setContentTitle(flightno+"   机位："+craftsite);
			//设置内容内容
			builder.setContentText(content);
			//设置发送时间
			builder.setWhen(System.currentTimeMillis());
			//设置自动取消
			builder.setAutoCancel(true);
			//设置高优先级
			builder.setPriority(Notification.PRIORITY_HIGH);
			//设置缺省值
			builder.setDefaults(Notification.DEFAULT_ALL);
			Notification notification = builder.build();		
			//加入消息，消息id+1
			notificationManager.notify(notificationId++, notification);		
		}
	}
	
	/**
	 * 即时通讯消息推送
	 * @param staffno
	 * @param staffname
	 * @param content
	 * @param sendid
	 * @param reciveip
	 * @param recivetype
	 */
	public void postIMNotification(String staffno,String staffname,String content,String sendid,String reciveip,String recivetype){
		if (context!=null){
			//消息通知栏
			NotificationCompat.Builder builder=new NotificationCompat.Builder(context);
			Intent notificationIntent = new Intent(context, UserChatActivity.class); 
			// The online-user list is tried first; when it knows the staff number, its ip, user id
			// and type fill the chat extras, otherwise the values carried by the message are used.
			WlIMUserInfo wlIMUserInfo=UserIMOnlineListManager.getInstance().getUserImUserByStaffNo(staffno);
			//如果userimuserinfo未找到相关信息，则通过消息包来获取信息
			if (wlIMUserInfo==null){
				//如果消息包为C(CS)端发送的消息，则对ip地址赋值为""
				if ("C".equals(recivetype)){
					notificationIntent.putExtra("CHATIP", "");
					notificationIntent.putExtra("CFG_STAFFNO", staffno);
					notificationIntent.putExtra("USERID", sendid);
					notificationIntent.putExtra("USERNAME", staffname);
					notificationIntent.putExtra("CHATCLIENTTYPE", "C");
				}
				//如果消息包为w(web端)端发送的消息，则对ip地址赋值为消息包中的ip
				else if ("W".equals(recivetype)){
					notificationIntent.putExtra("CHATIP", reciveip);
					notificationIntent.putExtra("CFG_STAFFNO", staffno);
					notificationIntent.putExtra("USERID", sendid);
					notificationIntent.putExtra("USERNAME", staffname);
					notificationIntent.putExtra("CHATCLIENTTYPE", "W");
				}
			}
			//如果userimuserinfo找到相关信息，则赋值
			else{
				notificationIntent.putExtra("CHATIP", wlIMUserInfo.getIp());
				notificationIntent.putExtra("CFG_STAFFNO", staffno);
				notificationIntent.putExtra("USERID", wlIMUserInfo.getUserid());
				// The display name comes from staffname for W users and from username for C users;
				// any other type sets no USERNAME extra.
				if ("W".equals(wlIMUserInfo.getType())){
					notificationIntent.putExtra("USERNAME", wlIMUserInfo.getStaffname());
				}else if ("C".equals(wlIMUserInfo.getType())){
					notificationIntent.putExtra("USERNAME", wlIMUserInfo.getUsername());
				}
				notificationIntent.putExtra("CHATCLIENTTYPE", wlIMUserInfo.getType());
			}
			PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(contentIntent);
			//设置小图标
			builder.setSmallIcon(R.drawable.ico_im);
			//设置内容标题
			builder.setContentTitle("消息："+staffname+"("+staffno+")");
			//设置内容内容
			builder.setContentText(content);	
			//设置发送时间
			builder.setWhen(System.currentTimeMillis());
			//设置自动取消
			builder.setAutoCancel(true);
			//设置高优先级
			builder.setPriority(Notification.PRIORITY_HIGH);
			//设置缺省值
			builder.setDefaults(Notification.DEFAULT_ALL);
			Notification notification = builder.build();		
			//加入消息，消息id+1
			notificationManager.notify(notificationId++, notification);		
		}
	}

	/**
	 * 行李查询消息推送
	 * @param flightno
	 * @param title
	 * @param content
	 */
	public void postFindLugNotification(String flightno,String title,String content){
		if (context!=null){
			//消息通知栏
			NotificationCompat.Builder builder=new NotificationCompat.Builder(context);
			//根据配置的行李查询类型选择跳转界面
			if ("menulist/pickluggage/load".equals(DynamicConfig.getInstance().GetDynamicArg("TXL_TYPE")) == true){
				Intent notificationIntent = new Intent(context, TxlLoadMainActivity.class); 
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(contentIntent);
				//设置小图标
				builder.setSmallIcon(R.drawable.lugfind);
				//设置内容标题
				builder.setContentTitle(flightno+title);
				//设置内容内容
				builder.setContentText("行李编号："+content);	
				//设置发送时间
				builder.setWhen(System.currentTimeMillis());
				//设置自动取消
				builder.setAutoCancel(true);
				//设置高优先级
				builder.setPriority(Notification.PRIORITY_HIGH);
				//设置缺省值
				builder.setDefaults(Notification.DEFAULT_ALL);
				Notification notification = builder.build();		
				//加入消息，消息id+1
				notificationManager.notify(notificationId++, notification);		
			}
			else if ("menulist/pickluggage/loaddispatch".equals(DynamicConfig.getInstance().GetDynamicArg("TXL_TYPE")) == true){
				Intent notificationIntent = new Intent(context, TxlLoadLeaderMainActivity.class); 
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(contentIntent);
				//设置小图标
				builder.setSmallIcon(R.drawable.lugfind);
				//设置内容标题
				builder.setContentTitle(flightno+title);
				//设置内容内容
				builder.setContentText("行李编号："+content);	
				//设置发送时间
				builder.setWhen(System.currentTimeMillis());
				//设置自动取消
				builder.setAutoCancel(true);
				//设置高优先级
				builder.setPriority(Notification.PRIORITY_HIGH);
				//设置缺省值
				builder.setDefaults(Notification.DEFAULT_ALL);
				Notification notification = builder.build();		
				//加入消息，消息id+1
				notificationManager.notify(notificationId++, notification);		
			}
			else if ("menulist/pickluggage/service".equals(DynamicConfig.getInstance().GetDynamicArg("TXL_TYPE")) == true){
				Intent notificationIntent = new Intent(context, ServiceFindLugActivity.class); 
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(contentIntent);
				//设置小图标
				builder.setSmallIcon(R.drawable.lugfind);
				//设置内容标题
				builder.setContentTitle(flightno+title);
				//设置内容内容
				builder.setContentText("行李编号："+content);	
				//设置发送时间
				builder.setWhen(System.currentTimeMillis());
				//设置自动取消
				builder.setAutoCancel(true);
				//设置高优先级
				builder.setPriority(Notification.PRIORITY_HIGH);
				//设置缺省值
				builder.setDefaults(Notification.DEFAULT_ALL);
				Notification notification = builder.build();		
				//加入消息，消息id+1
				notificationManager.notify(notificationId++, notification);		
			}
			//播放媒体
			MediaPlayManager.getInstance().playMedia("MEDIA_LUGMSG");
			//启动播放振动
			MediaPlayManager.getInstance().playVibrate();
		}
	}
	
	/**
	 * 行李交接单推送
	 * @param handoverid
	 * @param status
	 * @param flightno
	 * @param title
	 * @param content
	 */
	public void postHandoverLugNotification(Long handoverid,String status,String flightno,String title,String content){
		if (context!=null){
			//消息通知栏
			NotificationCompat.Builder builder=new NotificationCompat.Builder(context);
			// Stays null only until the three branches below, which together cover every case,
			// assign it.
			Intent notificationIntent=null; 
			//获取用户权限功能点控制列表
			ArrayList<String> controlpoints= UserActorsListManager.getInstance().getUserActorsInfo().getControlpoints();
			//判断是否有服务功能点权限，如果没有，则按交接单状态选择跳转界面
			if (controlpoints.contains("menulist/handluggage/service")==false){
				//如果行李交接单为已经发布状态，跳转到基础详情页
				if (STATUS_PUBLISHED.equals(status)){
					notificationIntent = new Intent(context, HgServiceLaunchDetailActivity.class); 
				}
				//其它状态，跳转到状态详情
				else{
					notificationIntent = new Intent(context, HgDetailFromStateActivitiy.class); 
				}
			}
			//有服务功能点权限但没有装机功能点权限，跳转到状态详情
			else if (controlpoints.contains("menulist/handluggage/load")==false){
				notificationIntent = new Intent(context, HgDetailFromStateActivitiy.class); 
			}
			//同时有服务和装机功能点权限，跳转到状态详情
			else{
				notificationIntent = new Intent(context, HgDetailFromStateActivitiy.class); 
			}
			//传递推送信息参数，进入导航状态栏和推送详情页
			notificationIntent.putExtra("COMEFROMTYPE", "NOTIFICATION_TYPE");
			//传递handoverid
			notificationIntent.putExtra("HANDOVERID", handoverid);
			PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(contentIntent);
			//设置小图标
			builder.setSmallIcon(R.drawable.lugfind);
			//设置内容标题
			builder.setContentTitle(flightno+title);
			//设置内容内容
			builder.setContentText(content);	
			//设置发送时间
			builder.setWhen(System.currentTimeMillis());
			//设置自动取消
			builder.setAutoCancel(true);
			//设置高优先级
			builder.setPriority(Notification.PRIORITY_HIGH);
			//设置缺省值
			builder.setDefaults(Notification.DEFAULT_ALL);
			Notification notification = builder.build();		
			//加入消息，消息id+1
			notificationManager.notify(notificationId++, notification);
			//播放媒体
			MediaPlayManager.getInstance().playMedia("MEDIA_LUGMSG");
			//启动播放振动
			MediaPlayManager.getInstance().playVibrate();
		}
	}
	
	/**
	 * 取消行李查询推送
	 * @param flightno
	 * @param title
	 * @param content
	 */
	public void postCancelLugNotification(String flightno,String title,String content){
		if (context!=null){
			//消息通知栏
			NotificationCompat.Builder builder=new NotificationCompat.Builder(context);
			//根据配置的行李查询类型选择跳转界面
			if ("menulist/pickluggage/load".equals(DynamicConfig.getInstance().GetDynamicArg("TXL_TYPE"))==true){
				Intent notificationIntent = new Intent(context, TxlLoadMainActivity.class); 
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(contentIntent);
				//设置小图标
				builder.setSmallIcon(R.drawable.lugcancel);
				//设置内容标题
				builder.setContentTitle(flightno+title);
				//设置内容内容
				builder.setContentText("行李编号："+content);	
				//设置发送时间
				builder.setWhen(System.currentTimeMillis());
				//设置自动取消
				builder.setAutoCancel(true);
				//设置高优先级
				builder.setPriority(Notification.PRIORITY_HIGH);
				//设置缺省值
				builder.setDefaults(Notification.DEFAULT_ALL);
				Notification notification = builder.build();		
				//加入消息，消息id+1
				notificationManager.notify(notificationId++, notification);		
			}
			else if ("menulist/pickluggage/loaddispatch".equals(DynamicConfig.getInstance().GetDynamicArg("TXL_TYPE"))==true){
				Intent notificationIntent = new Intent(context, TxlLoadLeaderMainActivity.class); 
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(contentIntent);
				//设置小图标
				builder.setSmallIcon(R.drawable.lugcancel);
				//设置内容标题
				builder.setContentTitle(flightno+title);
				//设置内容内容
				builder.setContentText("行李编号："+content);	
				//设置发送时间
				builder.setWhen(System.currentTimeMillis());
				//设置自动取消
				builder.setAutoCancel(true);
				//设置高优先级
				builder.setPriority(Notification.PRIORITY_HIGH);
				//设置缺省值
				builder.setDefaults(Notification.DEFAULT_ALL);
				Notification notification = builder.build();		
				//加入消息，消息id+1
				notificationManager.notify(notificationId++, notification);		
			}
			else if ("menulist/pickluggage/service".equals(DynamicConfig.getInstance().GetDynamicArg("TXL_TYPE")) == true){
				Intent notificationIntent = new Intent(context, ServiceFindLugActivity.class); 
				PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				builder.setContentIntent(contentIntent);
				//设置小图标
				builder.setSmallIcon(R.drawable.lugcancel);
				//设置内容标题
				builder.setContentTitle(flightno+title);
				//设置内容内容
				builder.setContentText("行李编号："+content);	
				//设置发送时间
				builder.setWhen(System.currentTimeMillis());
				//设置自动取消
				builder.setAutoCancel(true);
				//设置高优先级
				builder.setPriority(Notification.PRIORITY_HIGH);
				//设置缺省值
				builder.setDefaults(Notification.DEFAULT_ALL);
				Notification notification = builder.build();		
				//加入消息，消息id+1
				notificationManager.notify(notificationId++, notification);		
			}
			//播放媒体
			MediaPlayManager.getInstance().playMedia("MEDIA_LUGMSG");
			//启动播放振动
			MediaPlayManager.getInstance().playVibrate();
		}
	}

	/**
	 * 检测程序是否为前台运行
	 * @return
	 */
	 public  boolean isRunningForeground () {
		 boolean result=false;
		 // Without a context, the app is reported as not in the foreground.
		 if (context==null){
			 result=false;
		 }
		 else{
		    ActivityManager am = (ActivityManager) context
		            .getSystemService(Context.ACTIVITY_SERVICE);
		    // 获得当前运行的task
		    List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
		    ComponentName topActivity = taskList.get(0).topActivity;
		    // 获得当前task栈顶activity的包名
		    String currentPackageName =topActivity.getPackageName() ;
		    // 判断是否为当前应用的包名
		    if (currentPackageName != null&& currentPackageName.equals(context.getPackageName())) {
		            result=true;
		        }
		    else{
		    	result=false;
		    }
		 }
		 return result;
	}

	 /**
	  * 判断是否锁屏
	  * @return
	  */
	 public boolean isScreenLocked(){
		 boolean result=false;
		 if (context!=null){
			 //定义键盘管理器
			 KeyguardManager mKeyguardManager;
			 mKeyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
			 //检查是否锁屏
			 if (mKeyguardManager.inKeyguardRestrictedInputMode()) {
				 result=true;
			 }	
		 }
		 return result;
	 }

}
