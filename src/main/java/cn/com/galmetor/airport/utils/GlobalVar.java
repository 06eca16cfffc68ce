/*
 * Holds the app-wide constants and the shared Handler references that screens and background work
 * use to reach each other: server and FTP settings, timeouts, Message.what codes, request tags,
 * storage and bundle keys, status letters, menu and widget permission paths, dialog ids and
 * sort-mode ids. Every member is static, so callers read GlobalVar.NAME directly with no instance.
 * The Handler fields are the only mutable state. Each starts null and points at a receiver only
 * after some code assigns it. Then any thread can send that receiver messages tagged with the
 * WHAT_ codes. The codes and keys work only as agreements, so sender and receiver must use the
 * same constant.
 */
package cn.com.galmetor.airport.utils;

import android.os.Handler;

/**
 * Acts purely as a namespace; nothing here needs an instance. Changing a final constant's value
 * changes behaviour everywhere it is read, because Java copies static final primitives and String
 * literals into calling classes at compile time, so every class that reads a changed value must be
 * rebuilt.
 */
public class GlobalVar {
    /**
     * Timeouts declared as long literals (the L suffix), so they pass straight into APIs that take
     * a long duration without a cast. Both the system-parameter and login waits share one value,
     * while the flight list and single-flight queries get three times as long.
     */
    public static final long SYSPARM_TIMEOUT = 5000L;
    public static final long LOGIN_TIMEOUT = 5000L;
    public static final long FLIGHTQUERY_TIMEOUT = 15000L;
    public static final long FLIGHT_TIMEOUT = 15000L;
    public static final long FLIGHTDETAILQUERY_TIMEOUT = 5000L;
    /**
     * Stored as host and port joined by a colon, with no scheme and no trailing path, so code
     * building a request URL has to add the scheme in front and the slash-separated path after.
     */
    public static final String NETADDRESS = "203.0.113.26:8081";
	/**
	 * Holds exactly the same host and port text as NETADDRESS, so choosing the private network
	 * over the public one yields the same address unless a stored override is read instead.
	 */
	public static final String PRIVATENETADDRESS = "203.0.113.26:8081";

    /**
     * Its text is the same as its own name, which keeps a key seen in stored data or a log easy to
     * map back to this constant.
     */
    public static final String AUTOCONCERNAREA = "AUTOCONCERNAREA";
    public static final String SLASH = "/";
    public static final String SHORTLINE = "-";
    /**
     * As a plain String this is a literal bar. When passed to String.split it is read as a regular
     * expression, where a lone bar is an empty alternation. So "a|b".split(VLINE) breaks the text
     * between every character rather than at the bar, and callers need Pattern.quote(VLINE) or an
     * escaped bar.
     */
    public static final String VLINE = "|";
    /**
     * Contains only the bar character, the same text as VLINE, with no line break, so joining with
     * either constant gives identical output.
     */
    public static final String VLINERETURN = "|";
    /**
     * Carriage return followed by line feed, two characters. Splitting text on this constant will
     * not break lines that end with a lone line feed.
     */
    public static final String CODERETURN = "\r\n";
    /**
     * Five characters in all: CRLF, a bar, CRLF. A record joined with it puts the bar on a line of
     * its own.
     */
    public static final String RETURNRETURN = "\r\n|\r\n";
    public static final String COLON = ":";
    public static final String SPACE = " ";
    public static final String PERCENT = "%";
    /**
     * Key for the area kind, whose values follow. Belts use the two letters "BE", which begin with
     * the boarding-gate letter "B", so a startsWith("B") test would match both; the value has to
     * be compared as a whole string with equals.
     */
    public static final String FLIGHTAREATYPE = "FLIGHTAREATYPE";
    public static final String FLIGHTAREATYPE_BOARDINGGATE = "B";// 登机口
    public static final String FLIGHTAREATYPE_CRAFTSITE = "C";// 机位
    public static final String FLIGHTAREATYPE_BELTS = "BE";// 行李转盘
    /**
     * Extra names for passing an area's name and content between screens; the sender and the
     * receiver must use these same keys or the receiver gets nothing back.
     */
    public static final String INTENT_CRAFTAREANAME = "INTENT_CRAFTAREANAME";
    public static final String INTENT_CRAFTAREACONTENT = "INTENT_CRAFTAREACONTENT";

    /**
     * 数字常量
     */
    public static final float FLOAT_NONE = 0f;
    /**
     * Kept as a String, not a number, so arithmetic on it needs Integer.parseInt first, and it
     * must be compared with equals rather than against the int zero.
     */
    public static final String ZONE_STR = "0";// 时区
    public static final int INT_NONE = 0;
    public static final String STR_NONE = "";
    /**
     * An int, unlike the long timeouts above; it widens to long automatically wherever a long is
     * expected. Passed to an API that takes an int, it goes in with no cast.
     */
    public static final int DEFAULT_TIMEOUT = 8000;

    /**
     * Message.what codes: the receiving Handler switches on msg.what to decide what arrived. Two
     * codes only need distinct values if they can reach the same Handler, because equal values
     * cannot be told apart there, and equal constants used as case labels in one switch stop it
     * compiling. The values are not contiguous, so check the whole list before picking a new one.
     */
    public static final int WHAT_LOGINSUCCESS = 1;
    public static final int WHAT_MENU_ID_SELECT = 2;
    public static final int WHAT_LOGINSETMISMATCH = 3;
    public static final int WHAT_TASKREPONSE = 4;
    public static final int WHAT_LOGOUT = 5;
    public static final int WHAT_LOGINMISMATCH = 6;
    public static final int WHAT_LOGINNETERROR = 7;
    public static final int WHAT_NETERROR = 8;
    public static final int WHAT_FLIGHTLOADSUCCESS = 9;
    public static final int WHAT_REFLIGHTSEARCH = 10;
    public static final int WHAT_FLIGHTSEARCH = 11;
    public static final int WHAT_TASKGUARDQUERY = 12;
    public static final int WHAT_MSGBULLETIN = 13;
    /**
     * Sent when a request runs past its wait limit, as distinct from the network-error codes
     * nearby, so a receiver can report a slow server differently from an unreachable one.
     */
    public static final int WHAT_TIMEOUT = 14;// 链接超时
    public static final int WHAT_LOGOUTSUCCESS = 15;
    public static final int WHAT_AREACONDITION = 16;
    public static final int WHAT_FLIGHTADDSEARCH = 17;
    public static final int WHAT_MYFLIGHTREFRESH = 18;
    public static final int WHAT_CLOSEACTIVITY = 19;// 关闭页面
    /**
     * Lets a receiver react to an expired session token separately from a plain login failure; the
     * matching stored keys are TOKEN_OUTDATE and RET_TOKEN further down.
     */
    public static final int WHAT_TOKENOUTDATE = 20;
    public static final int WHAT_FLIGHTHEADQUERY = 21;// 航段信息查询
    public static final int WHAT_FLIGHTHEADSAVE = 22;// 航段信息保存
    public static final int WHAT_MYFLIGHTSADD = 23;
    public static final int WHAT_MODIFYPWD = 24;
    public static final int WHAT_FLIGHTDETAILQUERY = 25;
    public static final int WHAT_TRAVELORS = 26;
    public static final int WHAT_MYFLIGHTSCANCEL = 27;

    public static final int WHAT_FLIGHTMSG = 28;// 航班留言

    public static final int WHAT_MYFLIGHTQUERY = 29;
    public static final int WHAT_FLIGHTKEYSERVICE = 30;// 增值服务关键节点
    public static final int WHAT_FLIGHTKEYNODE = 31;// 航班关键节点

    public static final int WHAT_FLIGHTTASKDETAILQUERY = 32;// 航班任务状态查询
    public static final int WHAT_FLIGHTTASKACTCOMMIT = 33;// 航班任务状态提交
    public static final int WHAT_FLIGHTTASKLISTQUERY = 34;// 航班任务状态列表查询
    public static final int WHAT_FLIGHTTASKACT = 35;// 航班任务状态更新
    public static final int WHAT_FLIGHTKEYNODEACT = 36;// 航班关键节点
    public static final int WHAT_USERKEY = 37;
    public static final int WHAT_REFRESHHEAD = 38;
	public static final int WHAT_ABNORMALREASONBASE = 39;// 查询航班异常原因基础信息
	public static final int WHAT_ABNORMALREASONTASK = 40;// 查询航班异常原因任务信息
    public static final int WHAT_BULLREADREFRESH = 41;
	public static final int WHAT_TASKQUERYBYKEYSERIVCE = 42;
    public static final int WHAT_FLIGHTMSGTYPEQUERY = 43;// 查询行为事件相关设置列表
    public static final int WHAT_FLIGHTMSGTYPESAVE = 44;// 保存行为事件相关设置列表
    public static final int WHAT_PASSAGER = 45;// 乘客列表
    public static final int WHAT_REPORTGOOD = 46;
    public static final int WHAT_LOADGOOD = 47;// 装载货物
    public static final int WHAT_UNLOADGOOD = 48;
    public static final int WHAT_TASKROBFAI = 50;
    public static final int WHAT_DEVICECONFIRMSUCCESS = 51;
    public static final int WHAT_DISPLAYREFRESH = 52;
    public static final int WHAT_FLIGHTDETAILSWITCHQUERY = 53;// 航班实时信息查询-----------进站登机人数等建站信息
    public static final int WHAT_FLIGHTKEYSERVICEDETAILQUERY = 54;// 增值服务关键任务详细查询
    public static final int WHAT_FLIGHTKEYSERVICEDATAACT = 55;// 提交关键节点表单数据
    public static final int WHAT_FLIGHTKEYSERVICEPROGRESSACT = 56;// 提交关键节点表单数据（带任务进度推送）
    public static final int WHAT_FLIGHTKEYSERVICEOTHERDATAACT = 57;// 更新关键服务节点-----------其他更新服务数据节点列表更新
    public static final int WHAT_FLIGHTDETAILSWITCHQUERYNULL = 58;
    public static final int WHAT_WAITVERIFIER = 59;

    /**
     * Declared ahead of the three codes numbered just below it; declaration order has no effect,
     * only the int value reaches the Handler.
     */
    public static final int WHAT_CHATMSGREAFRESH = 67;
    public static final int WHAT_SOFTUPDATE = 64;
    public static final int WHAT_USERIMONLINEQUERY = 65;
    public static final int WHAT_NEWIMMSG = 66;


    public static final int WHAT_AGREESETQUERY = 68;
    public static final int WHAT_AGREESETSAVE = 69;
    public static final int WHAT_CRAFTAREAQUERY = 70;
    public static final int WHAT_CRAFTAREASAVE = 71;
    public static final int WHAT_CRAFTSITEBASEQUERY = 72;
    public static final int WHAT_CRAFTAREAREFRESH = 73;
    public static final int WHAT_AIRWAYBASEQUERY = 74;
    public static final int WHAT_AIRWAYSAVE = 75;
    public static final int WHAT_AIRWAYQUERY = 76;
    public static final int WHAT_BOARDINGGATEBASEQUERY = 77;
    public static final int WHAT_AUTOCONCERN = 78;
    public static final int WHAT_BINDCARNO = 79;
	/**
	 * Its value sits above the handheld-dispatch codes declared after it, so the numbers in this
	 * part of the class do not follow the order the lines appear in.
	 */
	public static final int WHAT_KEYNODESORTSAVE = 90;

    //手持机载调度
    public static final int WHAT_SERVICEAREAQUERY = 80;
    public static final int WHAT_SERVICEAREAREPORT = 81;
    public static final int WHAT_DIRECTSEARCH = 82;

    public static final int WHAT_FLIGHTKEYNODEABNORMALACT = 83;

    public static final int WHAT_HIDEHEAD = 84;

    public static final int WHAT_FLIGHTNOTICESEND = 85;

    public static final int WHAT_FLIGHTNOTICEQUERY = 86;

    public static final int WHAT_KEYSERVICESORTQUERY = 87;

	public static final int WHAT_KEYNODESORTQUERY = 88;

    public static final int WHAT_KEYSERVICESORTSAVE = 89;

    public static final int WHAT_EQUIPMENTBINSAVE = 92;

    public static final int WHAT_EQUIPMENTBINDQUERY = 91;

    public static final int WHAT_BELTSBASEQUERY = 93;

    //手持台获取人员绑定设备
    public static final int WHAT_STAFFEQUIPMENTBINDQUERY = 94;
    //手持台绑定人员设备
    public static final int WHAT_STAFFEQUIPMENTBINDSAVE = 95;
    //人员绑定设备删除
    public static final int WHAT_STAFFEQUIPMENTBINDDELETE = 96;
    public static final int WHAT_TASKEQUIPMENTBINDUPDATE = 97;
    //空防任务进入正式任务
    public static final int WHAT_APPLYDIRECTINTOTASK = 98;

    //行李牵引进入正式任务
    public static final int WHAT_TXLSERVICEWORKTASKQUERY = 99;

    //行李牵引上报进度
    public static final int WHAT_TXLREPORTPROGRESS = 100;
	//行李查询
    public static final int WHAT_TXLLUGGAGESEARCH = 101;

    //行李牵引货物装载
    public static final int WHAT_TXLLUGGAGELAUNCH = 102;
    //行李牵引班组长任务查询
    public static final int WHAT_TXLLOADWORKTASKQUERY = 103;
	//根据nfc或者器材二维码查询器材关联信息
    public static final int WHAT_EQUIPMENTQUERYBYNFC = 104;

    //启动gps配置
    public static final int WHAT_STARTGPSCONFIG = 105;

    //节点预警
    public static final int WHAT_NODEWARMMSG = 106;

    //发送消息
    public static final int WHAT_SENDMESSAGE = 107;

    //nfc绑定
    public static final int WHAT_NFCBIND = 108;

    //值机手持差异服务列表
    public static final int WHAT_HGSERVICELIST = 109;
    //值机手持班组长任务管理列表
    public static final int WHAT_HGLOADLIST = 110;
    //值机手持服务获取接口
    public static final int WHAT_HGDETAILQUERY = 111;
    //值机手持差异服务开始
    public static final int WHAT_HGSERVICELAUNCH = 112;
    //值机手持服务列表查询
    public static final int WHAT_HGSERVICELISTQUERY = 113;
    //值机手持托运行李航班信息查询
    public static final int WHAT_HGFLIGHTQUERY = 114;
    //值机手持接收
    public static final int WHAT_HGLOADACCEPT = 115;
    //值机手持提交
    public static final int WHAT_HGLOADSUBMIT = 116;

	/**
	 * IOFF流程类
	 */
    public static final int WHAT_FLOW_MAIN = 117;
    /**
     * The IOFF flow codes run on from the main flow code. Within the group, the trailer-delete
     * code is declared last even though its value falls between the remark-update and
     * load-time-update codes.
     */
    public static final int WHAT_FLOW_INCARGO_MAIN = 118;
    public static final int WHAT_FLOW_TRAILERQUERY_FLIGHTLABEL = 119;
    public static final int WHAT_FLOW_TRAILERBASEQUERY_LABEL = 120;
    public static final int WHAT_FLOW_TRAILERQUERY_FLIGHT = 121;
    public static final int WHAT_FLOW_INCARGO_LAUNCH = 122;
    public static final int WHAT_FLOW_TRAILERADD = 123;
    public static final int WHAT_FLOW_FLIGHTTRAILERSQUERY_FLIGHT = 124;
    public static final int WHAT_FLOW_TRAILERUPDATE = 125;
    public static final int WHAT_FLOW_CARGO_DRIVERUPDATE = 126;
    public static final int WHAT_FLOW_CARGO_HANDOVERTIMEUPDATE = 127;
    public static final int WHAT_FLOW_CARGO_UNLOADTIMEUPDATE = 128;
    public static final int WHAT_FLOW_CARGO_CARGOSTAFFUPDATE = 129;
    public static final int WHAT_FLOW_CARGO_TRAILERREMARKUPDATE = 130;
    public static final int WHAT_FLOW_CARGO_LOADTIMEUPDATE = 132;
    public static final int WHAT_FLOW_CARGO_LOADERUPDATE = 133;
    public static final int WHAT_FLOW_TRAILERDEL = 131;

	//行李交接
    public static final int WHAT_FLOW_LUGHANDOVER_MAIN = 134;
    public static final int WHAT_FLOW_FLIGHTHANDOVERQUERY_FLIGHT = 135;
    public static final int WHAT_FLOW_FLIGHTHANDOVERNEW = 136;
    public static final int WHAT_FLOW_FLIGHTHANDOVERUPDATE = 137;
    public static final int WHAT_FLOW_FLIGHTHANDOVERCANCEL = 138;
    public static final int WHAT_FLOW_FLIGHTHANDOVERCONFIRM = 139;
    public static final int WHAT_FLOW_FLIGHTHANDOVERCANCELCONFIRM = 140;
    public static final int WHAT_FLOW_FLIGHTRETURNQUERY_FLIGHT = 141;
    public static final int WHAT_FLOW_FLIGHTRETURNRETURN = 142;
    public static final int WHAT_FLOW_FLIGHTRETURNCANCEL = 143;
    /**
     * These two values are far above the neighbouring sequence, so adding further small sequential
     * codes will not collide with them.
     */
    public static final int WHAT_FLOW_FLIGHTHANDOVERRETURN = 1391;
    public static final int WHAT_FLOW_FLIGHTHANDOVERCANCELRETURN = 1401;

	//大件行李交接
    public static final int WHAT_FLOW_BIGLUG_MAIN = 144;
    public static final int WHAT_FLOW_BIGLUG_RECEIVE = 145;
    public static final int WHAT_FLOW_BIGLUG_STARTEND = 146;
    public static final int WHAT_FLOW_BIGLUG_LAUNCH = 147;
	//行李牵引
    public static final int WHAT_FLOW_LUGPULLQUERY_FLIGHT = 148;
    public static final int WHAT_FLOW_LUGPULL_LAUNCH = 149;
    public static final int WHAT_FLOW_LUGPULL_CONFIRM = 150;
    public static final int WHAT_FLOW_LUGPULL_DRIVERSTART = 151;
    public static final int WHAT_FLOW_LUGPULL_DRIVEREND = 152;
    public static final int WHAT_FLOW_LUGPULL_DRIVERACCEPT = 154;

    /**
     * Its value lies between the driver-end and driver-accept codes of the luggage-pull group
     * although it belongs to the key-service progress messages.
     */
    public static final int WHAT_FLIGHTKEYSERVICEPROGRESSNEWACT = 153;

    /**
     * These codes fill the gap below the software-update code, which is why they appear here
     * rather than next to their numeric neighbours.
     */
    public static final int WHAT_FLIGHTPROGRESSDATAONLYACT = 60;
    public static final int WHAT_TXLSERVICEDATAREPORT = 61;

    public static final int WHAT_TASKSEARCH = 62;
    public static final int WHAT_SCANSUC = 63;
    /**
     * The two further scan-success codes take values above the new-flow codes, while the first
     * keeps its low value; a receiver that treats every successful scan alike has to list all
     * three in its switch.
     */
    public static final int WHAT_SCANSUC1 = 169;
    public static final int WHAT_SCANSUC2 = 170;

	/*新流程位置*/
    /**
     * 交接-卸货数据更新
     */
    public static final int WHAT_NEWFLOW_CARGO_DRIVERCARGOSAVE = 165;

    /**
     * 交接-卸货数据获取
     */
    public static final int WHAT_NEWFLOW_CARGO_DRIVERCARGOQUERY = 164;


    /**
     * 删除货物
     */
    public static final int WHAT_NEWFLOW_DELETECARGO = 161;

    /**
     * 接收
     */
    public static final int WHAT_NEWFLOW_START = 162;

    /**
     * 录入货物
     */
    public static final int WHAT_NEWFLOW_ADDCARGO = 159;

    /**
     * 更改货物
     */
    public static final int WHAT_NEWFLOW_CHANGECARGO = 160;

    /**
     * 查询未关联的货物
     */
    public static final int WHAT_NEWFLOW_CARGO_NOTSTARTQUERY = 157;

    /**
     * 查询全部货物
     */
    public static final int WHAT_NEWFLOW_CARGO_ALLCARGOSQUERY = 163;

    /**
     * 关联货物到集装器
     */
    public static final int WHAT_NEWFLOW_CARGOTOTRAILER = 158;
    /**
     * 进港集装器录入
     */
    public static final int WHAT_NEWFLOW_TRAILERADD = 156;

    /**
     * The cargo-check codes come after the new-flow save code in value. A receiver that handles
     * both a code here and the import code below must make sure their values differ, or one switch
     * case cannot tell them apart.
     */
    public static final int WHAT_NEWFLOW_CHECKCARGOS = 166;
    public static final int WHAT_NEWFLOW_CHECKCARGOSQUERY = 167;
    public static final int WHAT_NEWFLOW_CHECKCARGOSTOBE = 168;
    public static final int WHAT_NEWFLOW_IMPORT = 166;

    /**
     * Save and query for work-task alarms take the next two free values after the extra scan
     * codes.
     */
    public static final int WHAT_FLIGHTWORKTASKALARMSAVE = 171;
    public static final int WHAT_FLIGHTWORKTASKALARMQUERY = 172;
    
    /************APP次版本及大版本号***************/
    public static final String SOFTVERSION = "5.5(外)";
    
	/*************************************************************************
	 * 
	 * 以下为常用静态变量
	 * 
	 * ******************************************************************************************
	 */
    /**
     * 所有Handler
     */
    public static Handler loginHandler = null;
    /**
     * Each Handler field starts null and means "no receiver yet". A sender must test for null
     * before sending. A Handler delivers messages on the thread whose Looper it was created with,
     * so a message sent from a network thread is handled on that thread. Whoever assigns a field
     * owns it. Setting it back to null when the receiving screen goes away is the only signal
     * senders get that nobody is listening.
     */
    public static Handler mainHandler = null;
    public static Handler flightDynHandler = null;
    public static Handler flightDetailHandler = null;
    public static Handler flightSearchHandler = null;
    public static Handler bulletinHandler = null;
    public static Handler flightAddHandler = null;
    public static Handler modifyPwdHandler = null;
    public static Handler flightMsgHandler = null;
    public static Handler flightTaskActHandler = null;

    public static Handler fragMenuHandler = null;

    public static Handler goodlistHandler = null;
    /** 关键服务handler **/
    public static Handler keyserviceActHandler = null;
    /**
     * Task search, instant-message presence and chat content, settings, aircraft-area editing,
     * history search and equipment binding each get their own receiver, so a reply tagged with a
     * WHAT_ code reaches only the screen stored here.
     */
    public static Handler taskSearchHandler = null;
    public static Handler userIMOnlineHandler = null;
    public static Handler userChatContentHandler = null;
    public static Handler systemSetHandler = null;
    public static Handler craftAreaHandler = null;
    public static Handler craftAreaAddHandler = null;
    public static Handler flightHisSearchHandler = null;
    public static Handler mifServiceHandler = null;
    public static Handler equipmentBindHandler = null;
    
    public static Handler hisFlightDetailHandler = null;
    
    public static Handler servicefindlugHandler = null;
    
    public static Handler txlservicetaskdetailHandler = null;
    
    public static Handler txlservicelaunchHandler = null;
    
    public static Handler txlloadmainHandler = null;
    
    public static Handler txllaodtaskdetailHandler = null;
    
    public static Handler txlloadleadermainHandler = null;
    
    public static Handler txllaodleadertaskdetailHandler = null;
    
    public static Handler hgservicelaunchHandler = null;
    
    public static Handler hgservicelaunchdetailHandler = null;

    public static Handler hgloadmainHandler = null;
    
    public static Handler hgdetailfromstateHandler = null;
    
    /**IOFF流程Handler*/
    public static Handler flowMainHandler = null;
    /**
     * One receiver per screen of the IOFF cargo and luggage flows. Replies for one flow step go
     * only to the Handler stored for that step, so the step's screen must assign its field before
     * it starts a request.
     */
    public static Handler flowInCargoMainHandler = null;
    public static Handler flowInCargoLoadHandler = null;
    public static Handler flowInCargoLoadDetailHandler = null;
    public static Handler flowInCargoCarryHandler = null;
    public static Handler flowInCargoCarryDetailHandler = null;
    public static Handler flowInCargoHandoverHandler = null;
    public static Handler flowLugHandoverMainHandler = null;
    public static Handler flowLugHandoverListShowHandler = null;
    public static Handler flowLugHandoverLaunchHandler = null;
    public static Handler flowLugHandoverDoneHandler = null;
    public static Handler flowLugHandoverReturnHandler = null;

    public static Handler flowLugReturnMainHandler = null;
    public static Handler flowLugReturnReturnHandler = null;

    public static Handler flowBigLugMainHandler = null;
    public static Handler flowBigLugDealHandler = null;
    public static Handler flowBigLugLaunchHandler = null;
    public static Handler flowLugPullMainHandler = null;
    public static Handler flowLugPullDealHandler = null;

    /**
     * 新流程Handler
     */
    public static Handler newFlowACHCargoLaunchHandler = null;
    /**
     * Receivers for the new-flow screens, in groups of launch, handover, check and pullback. Only
     * one of the three groups has a check receiver.
     */
    public static Handler newFlowACHCargoHandoverHandler = null;
    public static Handler newFlowACHCargoPullbackHandler = null;
    public static Handler newFlowDCHCargoLaunchHandler = null;
    public static Handler newFlowDCHCargoHandoverHandler = null;
    public static Handler newFlowDCHCargoCheckHandler = null;
    public static Handler newFlowDCHCargoPullbackHandler = null;
    public static Handler newFlowDCPCargoLaunchHandler = null;
    public static Handler newFlowDCPCargoHandoverHandler = null;
    public static Handler newFlowDCPCargoPullbackHandler = null;

	/** 服务器地址 **/
	public static final String PREF_NETADDR = "Pref_NetAddr";// 服务器地址
	/**
	 * Holds the same text as NET_PUBLIC, so code comparing it against the two network-type
	 * constants finds the public choice.
	 */
	public static final String CURRENTNETTYPE = "NET_PUBLIC";
	/**
	 * The public and private values equal their own names, so a stored network type reads back as
	 * one of these exactly when the same constant was written.
	 */
	public static final String NET_PUBLIC = "NET_PUBLIC";
	public static final String NET_PRIVATE = "NET_PRIVATE";
	/**
	 * Holds the same text as FTPADDRESS, so the external-network FTP default and the general FTP
	 * default are the same host.
	 */
	public static final String FTPNETADDRESS = "172.16.171.71";
	public static final String PREF_FTPNETADDR = "PREF_FTPNETADDR";// 外网FTP服务器地址
	public static final String CURRENTNET = "CURRENTNET";
	public static final String SERVERREALIP = "SERVERREALIP";// 当前连接的服务器真实IP地址段

	public static final String FTPSERVERIP = "FTPSERVERIP";
	public static final String FTPADDRESS = "172.16.171.71";// FTP服务器地址
	/**
	 * Port 21 is the standard FTP control port; data transfers open separate connections, so an
	 * FTP client only needs this value for the control link.
	 */
	public static final int FTPPORT = 21;// FTP服务器端口
	public static final String FTPUSERNAME = "ftpclient";
	public static final String FTPUSERPWD = "FTP_PASSWORD_PLACEHOLDER";
	public static final String REMOTE_PATH = "";// 远程相对路径

	/** UPDATE **/
	public static final String UPDATEFILE = "BigHandTerminal.apk";
	/**
	 * Name of the small file read to learn the available version. It and the package file are
	 * relative names, joined under the update folders below.
	 */
	public static final String UPDATEVERFILE = "update.txt";
	/**
	 * Key whose stored value is either the Doing or Done text just below; an update is marked in
	 * progress or finished by rewriting this one entry.
	 */
	public static final String UPDATESTATE = "UpdateState";
	public static final String UPDATESTATE_DOING = "Doing";// 正在更新
	public static final String UPDATESTATE_DONE = "Done";// 更新完毕
	/**
	 * Separate key for whether a backup copy of a version was downloaded, so it can be tracked
	 * apart from the main update state.
	 */
	public static final String UPDATESTATE_TEMP = "UpdateState_temp";// 是否下载了版本备份
	public static final String VERSION = "Version";// 记录版本号
	public static final String VERSION_TEMP = "Version_temp";// 记录版本号
	/** 文件夹 **/
	public static final String UPDATETEMPPATH = "/sdcard/CAACSRIUPDATE/temp";
	/**
	 * Sibling of the temp folder under the same parent. Both are absolute paths fixed at build
	 * time, so they do not follow a device whose external storage is mounted elsewhere.
	 */
	public static final String UPDATEDATAPATH = "/sdcard/CAACSRIUPDATE/data";

	/**
	 * Keys for three kinds of alert sound or media, kept distinct so each message kind can be
	 * configured separately.
	 */
	public static final String MEDIA_LUGMSG = "MEDIA_LUGMSG";
	public static final String MEDIA_WARMMSG = "MEDIA_WARMMSG";
    public static final String MEDIA_FLICHGMSG = "MEDIA_FLICHGMSG";

	/** 本地登录信息 **/
	public static final String USERLOGINLIST_PREF = "USERLOGINLIST_PREF";// 系统当前用户
	/**
	 * Stored-data keys for login and session state. Keys are case-sensitive: "LoginSet_Pref" and
	 * "LOGINSET_PREF" would name two different entries, so the mixed-case texts here must be
	 * copied exactly.
	 */
	public static final String TOKENSET_PREF = "TOKENSET_PREF";// token
	public static final String TOKEN_OUTDATE = "TOKEN_OUTDATE";
	public static final String RET_TOKEN = "RET_TOKEN";
	public static final String LOGINSET_PREF = "LoginSet_Pref";// 登录配置
	/**
	 * Its text reads "DeviceConfirm_Pref", which differs from the constant's own spelling; only
	 * the text matters for storage.
	 */
	public static final String DEVICEFONFIRM_PREF = "DeviceConfirm_Pref";
	public static final String SYSTEMSET_PREF = "SYSTEMSET_PREF";// 系统配置
	public static final String SYSTEMSET_SOUND = "SYSTEMSET_SOUND";
	public static final String SYSTEMSET_VIB = "SYSTEMSET_VIB";
	public static final String FIRSTPAGE_PREF = "FIRSTPAGE_PREF";// 第一页配置
	public static final String CZAIRWAY_PREF = "CZAIRWAY_PREF";
	public static final String NOCZAIRWAY_PREF = "NOCZAIRWAY_PREF";
	public static final String ISARR_PREF = "ISARR_PREF";// 是否到达状态
	public static final String ISDEP_PREF = "ISDEP_PREF";// 是否起飞状态
	public static final String NOONR_PREF = "NOONR_PREF";
	public static final String NOAGREE_PREF = "NOAGREE_PREF";// Agree状态
	public static final String ARRPARAM_PREF = "ARRPARAM_PREF";
	/**
	 * Key for the saved flight search range, whose start and end names and codes are held under
	 * the PREF_FLIRANGE_ keys below.
	 */
	public static final String FLISEARCHRANGE_PREF = "FLISEARCHRANGE_PREF";

	/**
	 * Key for an overriding private-network address. Whatever is saved under it takes the place of
	 * the compiled-in PRIVATENETADDRESS only where code reads this key first.
	 */
	public static final String PREF_PRIVATENETADDR = "PREF_PRIVATENETADDR";// 专网服务器地址
	public static final String PREF_CURRENTNETTYPE = "PREF_CURRENTNETTYPE";
	/**
	 * The device, car and department keys use mixed-case text while the token and sound keys are
	 * all upper case; a reader must use the same constant as the writer, not a retyped string.
	 */
	public static final String PREF_DEVICECODE = "Pref_DeviceCode";// 设备编码
	public static final String PREF_CARNO = "Pref_CarNo";// 车牌号码
	public static final String PREF_TOKEN = "PREF_TOKEN";// TOKEN
	public static final String PREF_CARTYPE = "Pref_CarType";// 车型
	public static final String PREF_CARID = "Pref_CarId";
	public static final String PREF_DEPARTMENTID = "Pref_DepartmentId";
	public static final String PREF_SOUND = "PREF_SOUND";
	public static final String PREF_VIB = "PREF_VIB";

	/**
	 * The search range is stored as two pairs: names for display and codes for the query. Updating
	 * only one of a pair leaves the shown range and the queried range out of step.
	 */
	public static final String PREF_FLIRANGE_STARTNAME = "PREF_FLIRANGE_STARTNAME";
	public static final String PREF_FLIRANGE_ENDNAME = "PREF_FLIRANGE_ENDNAME";

	public static final String PREF_FLIRANGE_STARTCODE = "PREF_FLIRANGE_STARTCODE";
	public static final String PREF_FLIRANGE_ENDCODE = "PREF_FLIRANGE_ENDCODE";

	/** 通知 **/
	public static final String NOTIFICATION_TASKID = "NOTIFICATION_TASKID";
	/**
	 * Extra names carried by a notification so the screen it opens can find the task, flight and
	 * text it refers to.
	 */
	public static final String NOTIFICATION_FLIGHTIDTASK = "NOTIFICATION_FLIGHTIDTASK";
	public static final String NOTIFICATION_FLIGHTINOFFID = "NOTIFICATION_FLIGHTINOFFID";
	public static final String NOTIFICATION_CONTENT = "NOTIFICATION_CONTENT";

	/**
	 * Four distinct small ints, one per notification kind, so task, flight-message, bulletin and
	 * chat notifications can be told apart by number.
	 */
	public static final int NOTIFICATION_INDEX_TASK = 1;
	public static final int NOTIFICATION_INDEX_FLIGHTMSG = 2;
	public static final int NOTIFICATION_INDEX_BULL = 3;
	public static final int NOTIFICATION_INDEX_IM = 4;

	/**
	 * Single-letter read flags. "U" also appears below as an unconfirmed guard state and as an
	 * undistributed bulletin state, so a flag must be read against the field it came from.
	 */
	public static final String READ_UNDONE = "U";
	public static final String READ_DONE = "D";

	/** 当前登录用户信息 **/
	public static final String USERNO = "USERNO";
	/**
	 * Keys for the signed-in user's number and name, with matching keys that notifications carry
	 * for staff and flight numbers.
	 */
	public static final String USERNAME = "USERNAME";
	public static final String NOTIFICATION_STAFFNO = "NOTIFICATION_STAFFNO";
	public static final String NOTIFICATION_STAFFNAME = "NOTIFICATION_STAFFNAME";
	public static final String NOTIFICATION_FLIGHTINOFFNO = "NOTIFICATION_FLIGHTINOFFNO";

	/**
	 * Keys for staff identity: employee id and name, department, user id, plus the CFG_ keys that
	 * hold the token and staff id and number in configuration.
	 */
	public static final String EMPLOYEEID = "EMPLOYEEID";
	public static final String EMPLOYEENAME = "EMPLOYEENAME";
	public static final String DEPARTMENTID = "DEPARTMENTID";
	public static final String USERID = "USERID";
	public static final String CFG_TOKEN = "CFG_TOKEN";
	public static final String CFG_STAFFID = "CFG_STAFFID";
	public static final String CFG_STAFFNO = "CFG_STAFFNO";
	/** 登录方式 **/
	public static final String LOGIN_TYPE = "LOGIN_TYPE";
	/**
	 * "NONFC" contains "NFC" as a substring, so a contains("NFC") test is true for both login
	 * types; telling them apart needs equals on the whole value.
	 */
	public static final String LOGIN_NFC = "NFC";
	public static final String LOGIN_NNFC = "NONFC";
	/** 航班参数缓存 **/
	public static final String PROCESSID = "PROCESSID";
	/**
	 * Keys for flight-related values cached between screens: the process, job and task names, and
	 * the id of the selected menu.
	 */
	public static final String JOBNAME = "JOBNAME";
	public static final String TASKNAME = "TASKNAME";
	public static final String MENU_ID_SELECT = "MENU_ID_SELECT";

	/**
	 * Keys for values passed in a Bundle; the receiving side must use the same constant to get
	 * each value back.
	 */
	public static final String BUNDLE_KEY = "BUNDLE_KEY";
	public static final String BUNDLE_VALUE_USERNO = "BUNDLE_VALUE_USERNO";
	public static final String BUNDLE_VALUE_PWD = "BUNDLE_VALUE_PWD";
	public static final String BUNDLE_VALUE_DEVICEUSERNO = "BUNDLE_VALUE_DEVICEUSERNO";
	public static final String BUNDLE_VALUE_DEVICEPWD = "BUNDLE_VALUE_DEVICEPWD";
	public static final String BUNDLE_VALUE_CARNOSET = "BUNDLE_VALUE_CARNOSET";
	public static final String BUNDLE_VALUE_CARGOCODE = "BUNDLE_VALUE_CARGOCODE";
	public static final String BUNDLE_VALUE_WEIGHT = "BUNDLE_VALUE_WEIGHT";
	public static final String BUNDLE_VALUE_PIECES = "BUNDLE_VALUE_PIECES";
	public static final String BUNDLE_VALUE_CREW = "BUNDLE_VALUE_CREW";
	public static final String BUNDLE_VALUE_VIP = "BUNDLE_VALUE_VIP";
	public static final String BUNDLE_VALUE_FAST = "BUNDLE_VALUE_FAST";
	public static final String BUNDLE_VALUE_ANI = "BUNDLE_VALUE_ANI";
	public static final String BUNDLE_VALUE_BOX = "BUNDLE_VALUE_BOX";
	public static final String BUNDLE_VALUE_RLO = "BUNDLE_VALUE_RLO";
	public static final String BUNDLE_VALUE_RGE = "BUNDLE_VALUE_RGE";
	public static final String BUNDLE_VALUE_BOA = "BUNDLE_VALUE_BOA";
	public static final String BUNDLE_VALUE_LAO = "BUNDLE_VALUE_LAO";

	/**
	 * Selector for the HTTP method, where 0 means GET, 1 means POST and 2 means anything else; a
	 * method switch handles exactly these three values.
	 */
	public static final int HTTP_GET = 0;
	public static final int HTTP_POST = 1;
	public static final int HTTP_OTHER = 2;

	/**
	 * Request tags, each spelling its own constant name, so a tag seen in a log or reply maps
	 * straight back to the constant. A reply handler tells requests apart only by this text, so
	 * two requests sharing a tag would be indistinguishable.
	 */
	public static final String REQUEST_LOGIN = "REQUEST_LOGIN";
	public static final String REQUEST_FLIGHT = "REQUEST_FLIGHT";// 根据航班id查询单个航班
	public static final String REQUEST_FLIGHTQUERY = "REQUEST_FLIGHTQUERY";// 查询所有航班
	public static final String REQUEST_PARAMETER = "REQUEST_PARAMETER";
	public static final String REQUEST_SYNFLIGHT = "REQUEST_SYNFLIGHT";
	public static final String REQUEST_BULLETIN = "REQUEST_BULLETIN";
	public static final String REQUEST_CONFIGQUERY = "REQUEST_CONFIGQUERY";
	public static final String REQUEST_USERIMONLINE = "REQUEST_USERIMONLINE";
	public static final String REQUEST_USERIMSENDRES = "REQUEST_USERIMSENDRES";
	public static final String REQUEST_AGREESETQUERY = "REQUEST_AGREESETQUERY";
	public static final String REQUEST_AGREESETSAVE = "REQUEST_AGREESETSAVE";
	public static final String REQUEST_CRAFTAREAQUERY = "REQUEST_CRAFTAREAQUERY";
	public static final String REQUEST_CRAFTAREASAVE = "REQUEST_CRAFTAREASAVE";
	public static final String REQUEST_CRAFTSITEBASEQUERY = "REQUEST_CRAFTSITEBASEQUERY";
	public static final String REQUEST_AIRWAYBASEQUERY = "REQUEST_AIRWAYBASEQUERY";
	public static final String REQUEST_AIRWAYSAVE = "REQUEST_AIRWAYSAVE";
	public static final String REQUEST_AIRWAYQUERY = "REQUEST_AIRWAYQUERY";
	public static final String REQUEST_BOARDINGGATE = "REQUEST_BOARDINGGATE";
	/**
	 * "REQUEST_AUTOCONCERNBACK" begins with "REQUEST_AUTOCONCERN", so tags must be matched with
	 * equals; a startsWith test would take the back tag for the plain one.
	 */
	public static final String 	REQUEST_AUTOCONCERN = "REQUEST_AUTOCONCERN";
	public static final String 	REQUEST_AUTOCONCERNBACK = "REQUEST_AUTOCONCERNBACK";
	public static final String 	REQUEST_BINDCARNO = "REQUEST_BINDCARNO";
	/**
	 * Key for whether automatic concern is switched on, stored apart from the request tags around
	 * it.
	 */
	public static final String ISAUTOCONCERNCHECKED = "ISAUTOCONCERNCHECKED";



	public static final String REQUEST_AREACONDITION = "REQUEST_AREACONDITION";
	public static final String REQUEST_LOGOUT = "REQUEST_LOGOUT";
	public static final String REQUEST_UPDATEMESSAGE = "REQUEST_UPDATEMESSAGE";
	public static final String REQUEST_FLIGHTADDQUERY = "REQUEST_FLIGHTADDQUERY";
	public static final String REQUEST_MYFLIGHTQUERY = "REQUEST_MYFLIGHTQUERY";
	public static final String REQUEST_MYFLIGHTSADD = "REQUEST_MYFLIGHTSADD";
	public static final String REQUEST_AUTOMYFLIGHTSADD = "REQUEST_AUTOMYFLIGHTSADD";
	public static final String REQUEST_MYFLIGHTSCANCEL = "REQUEST_MYFLIGHTSCANCEL";
	public static final String REQUEST_FLIGHTHEADQUERY = "REQUEST_FLIGHTHEADQUERY";
	public static final String REQUEST_FLIGHTHEADSAVE = "REQUEST_FLIGHTHEADSAVE";
	public static final String REQUEST_BELTS = "REQUEST_BELTS";
	public static final String REQUEST_MODIFYPWD = "REQUEST_MODIFYPWD";
	/**
	 * The detail query and the detail-switch query are separate tags; the switch query matches the
	 * live-information message code and its empty-result counterpart.
	 */
	public static final String REQUEST_FLIGHTDETAILQUERY = "REQUEST_FLIGHTDETAILQUERY";
	public static final String REQUEST_FLIGHTDETAILSWITCHQUERY = "REQUEST_FLIGHTDETAILSWITCHQUERY";
	public static final String REQUEST_FLIGHTKEYNODEQUERY = "REQUEST_FLIGHTKEYNODEQUERY";

	public static final String REQUEST_FLIGHTTASKDETAILQUERY = "REQUEST_FLIGHTTASKDETAILQUERY";
	public static final String REQUEST_FLIGHTTASKPROGRESSFINISH = "REQUEST_FLIGHTTASKPROGRESSFINISH";
	public static final String REQUEST_FLIGHTSERVICEDATAFINISH = "REQUEST_FLIGHTSERVICEDATAFINISH";
	public static final String REQUEST_FLIGHTTASKLISTQUERY = "REQUEST_FLIGHTTASKLISTQUERY";

	public static final String REQUEST_TASKPROGRESSDATA = "REQUEST_TASKPROGRESSDATA";
	public static final String REQUEST_FLIGHTMSG = "REQUEST_FLIGHTMSG";// 航班留言
	public static final String REQUEST_FLIGHTNOTICESEND = "REQUEST_FLIGHTNOTICESEND";
	public static final String REQUEST_FLIGHTNOTICEQUERY = "REQUEST_FLIGHTNOTICEQUERY";


	public static final String REQUEST_FLIGHTKEYSERVICEQUERY = "REQUEST_FLIGHTKEYSERVICEQUERY";// 增值服务关键节点
	public static final String REQUEST_FLIGHTTASKRECEIVE = "REQUEST_FLIGHTTASKRECEIVE";// 航班任务接受
	public static final String REQUEST_FLIGHTTASKNEWPROCESSRECORD = "REQUEST_FLIGHTTASKNEWPROCESSRECORD";// 航班任务状态信息
	public static final String REQUEST_FLIGHTTASKAPPLY = "REQUEST_FLIGHTTASKAPPLY";// 航班任务申请
	public static final String REQUEST_USERKEY = "REQUEST_USERKEY";// 用户key
    public static final String REQUEST_FLIGHTKEYSERVICEDETAILQUERY = "REQUEST_FLIGHTKEYSERVICEDETAILQUERY";// 增值关键节点管理详细查询
    /**
     * Tags for key-service detail and progress. The progress tag ends a service's progress, as
     * opposed to the node-level FINISH tags further down.
     */
    public static final String REQUEST_FLIGHTKEYSERVICEPROGRESSFINISH = "REQUEST_FLIGHTKEYSERVICEPROGRESSFINISH";// 结束增值关键服务进度
    public static final String REQUEST_FLIGHTMSGTYPEQUERY = "REQUEST_FLIGHTMSGTYPEQUERY";// 查询节点动作相关配置
	public static final String REQUEST_FLIGHTMSGTYPESAVE = "REQUEST_FLIGHTMSGTYPESAVE";// 保存节点动作相关配置
    public static final String REQUEST_FLIGHTTASKQUERYBYKEYSERIVCE = "REQUEST_FLIGHTTASKQUERYBYKEYSERIVCE";// 查询行为事件相关任务
    public static final String REQUEST_ROBTASK = "REQUEST_ROBTASK";// 任务抢单
    public static final String REQUEST_FLIGHTTRAVELORS = "REQUEST_FLIGHTTRAVELORS";// 旅客主页


	public static final String REQUEST_HISFLIGHTQUERY = "REQUEST_HISFLIGHTQUERY";
	public static final String REQUEST_TASKHISSEARCH = "REQUEST_TASKHISSEARCH";

	public static final String REQUEST_ABNORMALREASONBASE = "REQUEST_ABNORMALREASONBASE";// 获取任务异常原因基础数据
	public static final String REQUEST_ABNORMALREASONTASK = "REQUEST_ABNORMALREASONTASK";//获取任务异常原因

    public static final String REQUEST_FLIGHTPASSAGER = "REQUEST_FLIGHTPASSAGER";// 旅客列表
    public static final String REQUEST_REPORTGOOD = "REQUEST_REPORTGOOD";
    public static final String REQUEST_LOADGOOD = "REQUEST_LOADGOOD";// 装载货物
    public static final String REQUEST_UNLOADGOOD = "REQUEST_UNLOADGOOD";

    public static final String REQUEST_DEVICECONFIRM = "REQUEST_DEVICECONFIRM";

    // 更新设备方返回信息
    public static final String RET_MSG = "RET_MSG";
    /**
     * Key for the system time a device-update reply returns; RET_MSG is the key for its message
     * text.
     */
    public static final String RET_SYSTIME = "RET_SYSTIME";// 系统时间
    /**
     * Result codes are Strings, not ints. Compare a reply field with RE_SUCCESS.equals(value),
     * which also returns false when the value is null. Using == is not reliable for strings built
     * from network data, and the int 0 never equals the String "0".
     */
    public static final String RE_SUCCESS = "0";
    public static final String RE_FAIL = "1";
    // JJ备忘录
    public static final String SENDTYPE_JJ_USER = "SENDTYPE_JJ_USER";// 用户
    // 航班
    public static final String FULLAIRLINE = "FULLAIRLINE";// 航段
    public static final String FLIGHTID = "FLIGHTID";// 航班ID
    public static final String FLIGHTNO = "FLIGHTNO";
    public static final String FLIGHTEXEDATE = "FLIGHTEXEDATE";// 执行日期
    public static final String ASSCFLIGHTID = "ASSCFLIGHTID";// 航班ID
    public static final String ASSCFLIGHTNO = "ASSCFLIGHTNO";
    public static final String ASSCFLIGHTEXEDATE = "ASSCFLIGHTEXEDATE";// 执行日期
    /**
     * Key for a flight number bound to the current work, separate from FLIGHTNO so a bound number
     * and a viewed flight can coexist.
     */
    public static final String BIND_FLIGHTNO = "BIND_FLIGHTNO";// 绑定航班号
    public static final String CURRENT_DATE = "CURRENT_DATE";
    public static final String EXCUTETIME = "EXCUTETIME";
    public static final String GOODID = "GOODID";
    public static final String LUGGAGENO = "LUGGAGENO";

    // 车辆
    public static final String CARID = "CARID";
    /**
     * Keys for car id, plate number, plate setting and car type, held apart from the PREF_CAR keys
     * used for persistent storage.
     */
    public static final String CARNO = "CARNO";
    public static final String CARNOSET = "CARNOSET";
    public static final String CARTYPE = "CARTYPE";

	// NFC
	public static final String BINDNFCCARDNO = "BINDNFCCARDNO";// NCF 绑定卡号

	/**
	 * A compile-time String literal is interned, so every use of this constant in the process
	 * refers to one object. That single identity is what lets it act as a shared monitor when code
	 * synchronizes on it.
	 */
	public static final String HTTPREQUEST_LOCK = "HTTPREQUEST_LOCK";
    public static final String REQUEST_NFCBIND = "REQUEST_NFCBIND";

    //手持机载调度
	public static final String REQUEST_SERVICEAREAQUERY = "REQUEST_SERVICEAREAQUERY";
	/**
	 * Tags for querying and reporting the service area, paired with the service-area message
	 * codes.
	 */
	public static final String REQUEST_SERVICEAREAREPORT = "REQUEST_SERVICEAREAREPORT";

	// 航班异常进度
	public static final String REQUEST_FLIGHTKEYNODEABNORMALFINISH = "REQUEST_FLIGHTKEYNODEABNORMALFINISH";
	public static final String REQUEST_FLIGHTKEYNODEFINISH = "REQUEST_FLIGHTKEYNODEFINISH";
    /**
     * Finish tags for abnormal node progress, normal node progress and the other data nodes of a
     * key service.
     */
    public static final String REQUEST_FLIGHTKEYSERVICEOTHERDATAFINISH = "REQUEST_FLIGHTKEYSERVICEOTHERDATAFINISH";//航班大数据服务其他节点更新

    /**
     * The three scope values stored under the agree-setting key are short texts that differ from
     * their constant names, so stored data holds "DEPARTMENT", "FLIGHT" or "NOAGREE".
     */
    public static final String AGREESET_CFG = "AGREESET_CFG";// Agree配置
    public static final String AGREESET_DEPARTMENT = "DEPARTMENT";// 部門範圍
    public static final String AGREESET_FLIGHT = "FLIGHT";// 航班范围
    public static final String AGREESET_NOAGREE = "NOAGREE";// 无单位范围

	public static final String STAFFNAME = "STAFFNAME";
	public static final String TASKID = "TASKID";
	public static final String SENDTIME = "SENDTIME";
	public static final String SENDTYPE = "SENDTYPE";
	/**
	 * Text shown in place of missing content. The time placeholder keeps the hours-colon-minutes
	 * shape with dashes in place of digits, so it fits where a time would go.
	 */
	public static final String CONTENT_NULL = "--";
	public static final String TIME_NULL = "--:--";


    /**
     * Menu ids run from 1 to 19 without gaps; MENU_ID_SELECT holds the key under which the chosen
     * id is passed on.
     */
    public static final int MENU_ID_FLIGHTDYN = 1;// 航班动态
    public static final int MENU_ID_FLIGHTSEARCH = 2;// 航班查询
    public static final int MENU_ID_TRAVELORSEARCH = 3; // 旅客服务
    public static final int MENU_ID_IMSG= 4;// 即时消息

    public static final int MENU_ID_BULLETIN= 5;// 公告
    public static final int MENU_ID_SYSSET= 6;// 设置
    public static final int	MENU_ID_ABOUT = 7;// 关于
    public static final int	MENU_ID_PASSWORD = 8;// 修改密码
    public static final int	MENU_ID_SYNFLIGHT = 9;// 远端同步

    public static final int	MENU_ID_REPORTGOOD = 10;// 上报货运
    public static final int	MENU_ID_LOADGOOD = 11;// 装载货运
    public static final int	MENU_ID_UNLOADGOOD = 12;// 卸货货运

    public static final int	MENU_ID_TASKSEARCH = 13;// 空防查询等任务
    public static final int	MENU_ID_CRAFTAREA= 14;// 机位地址

    public static final int	MENU_ID_HISFLIGHTSEARCH = 15;// 历史查询
    public static final int	MENU_ID_EQUIPMENTBIND = 16;// 设备绑定
    public static final int	MENU_ID_FINDLUGGAGE = 17;// 找行李
    public static final int	MENU_ID_HANDGOOD = 18;// 手上货
    public static final int	MENU_ID_FLOWMAIN = 19;// 流程

	/**
	 * Permission paths for menu items, written as slash-separated segments under the common
	 * "menulist" root.
	 */
	public static final String RIGHT_MENU_FM = "menulist/flowmain";
	public static final String RIGHT_MENU_RG = "menulist/reportgood";
	public static final String RIGHT_MENU_LD = "menulist/loadgood";
	public static final String RIGHT_MENU_UNLD = "menulist/unloadgood";


	/**
	 * Each child path extends its parent by one segment. For example "menulist/findluggage/ck" is
	 * the find-luggage path plus "/ck", so a check on the parent's prefix followed by a slash also
	 * covers the children.
	 */
	public static final String RIGHT_MENU_FL = "menulist/findluggage";
	public static final String RIGHT_MENU_FLCK = "menulist/findluggage/ck";
	public static final String RIGHT_MENU_FLNL = "menulist/findluggage/nl";
	public static final String RIGHT_MENU_FLDL = "menulist/findluggage/dl";
	public static final String RIGHT_MENU_FLBD = "menulist/findluggage/bd";

	public static final String RIGHT_MENU_SF = "menulist/searchflight";
	public static final String RIGHT_MENU_DB = "menulist/dispatchbus";
	public static final String RIGHT_MENU_IM = "menulist/im";
	public static final String RIGHT_MENU_BU = "menulist/bulletin";
	public static final String RIGHT_MENU_SS = "menulist/systemset";
	public static final String RIGHT_MENU_AL = "menulist/addbigluggage";
	public static final String RIGHT_MENU_HL = "menulist/handpriorluggage";
	public static final String RIGHT_MENU_YF = "menulist/synflight";
	/**
	 * The hand-luggage child paths are declared before their parent; the nesting comes from the
	 * text, not from declaration order.
	 */
	public static final String RIGHT_MENU_HGSE = "menulist/handluggage/service";
	public static final String RIGHT_MENU_HGLO = "menulist/handluggage/load";
	public static final String RIGHT_MENU_HG = "menulist/handluggage";
	/**
	 * The pick-luggage parent has three children: load dispatch, service and load.
	 */
	public static final String RIGHT_MENU_PL = "menulist/pickluggage";
	public static final String RIGHT_MENU_FLLD = "menulist/pickluggage/loaddispatch";
	public static final String RIGHT_MENU_FLSE = "menulist/pickluggage/service";
	public static final String RIGHT_MENU_FLLO = "menulist/pickluggage/load";

    /**
     * Widget permission paths of the form widget, activity name, button name. They are plain text,
     * so renaming an activity class does not change them.
     */
    public static final String RIGHT_WIDGET_MAIN_MB = "widget/MainActivity/message_but";
    public static final String RIGHT_WIDGET_MAIN_CB = "widget/MainActivity/conternflight_but";
    public static final String RIGHT_WIDGET_MAIN_WB = "widget/MainActivity/worktask_but";

    /**
     * 航班详情界面Menu
     */
    public static final String RIGHT_WIDGET_FLIGHTDETAIL_TB = "widget/FlightDetailActivity/travelor_but";
    /**
     * Flight-detail button paths. The flow button nests incargo beneath it, and incargo nests
     * handover, load and carry, giving three levels below the button.
     */
    public static final String RIGHT_WIDGET_FLIGHTDETAIL_NB = "widget/FlightDetailActivity/flightnotice_but";
    public static final String RIGHT_WIDGET_FLIGHTDETAIL_GB = "widget/FlightDetailActivity/guard_but";
    public static final String RIGHT_WIDGET_FLIGHTDETAIL_LB = "widget/FlightDetailActivity/load_but";
    public static final String RIGHT_WIDGET_FLIGHTDETAIL_FB = "widget/FlightDetailActivity/flow_but";
    public static final String RIGHT_WIDGET_FLIGHTDETAIL_FB_IC = "widget/FlightDetailActivity/flow_but/incargo";
    public static final String RIGHT_WIDGET_FLIGHTDETAIL_FB_IC_HO = "widget/FlightDetailActivity/flow_but/incargo/handover";
    public static final String RIGHT_WIDGET_FLIGHTDETAIL_FB_IC_LD = "widget/FlightDetailActivity/flow_but/incargo/load";
    public static final String RIGHT_WIDGET_FLIGHTDETAIL_FB_IC_CY = "widget/FlightDetailActivity/flow_but/incargo/carry";


	/**************流程flow BEGIN****************/
	public static final String FLOW_CARGO_LOAD = "LOAD";//装机
	/**
	 * Short upper-case values for the cargo flow stages: load, carry and handover.
	 */
	public static final String FLOW_CARGO_CARRY = "CARRY";//拖车
	public static final String FLOW_CARGO_HANDOVER = "HANDOVER";//交接


	/**
	 * Values for the luggage-handover stages: launch, done and return.
	 */
	public static final String FLOW_LUGHANDOVER_LAUNCH = "LAUNCH";
	public static final String FLOW_LUGHANDOVER_DONE = "DONE";
	public static final String FLOW_LUGHANDOVER_RETURN = "RETURN";

	/**************流程flow END****************/

	/**************行李服务****************/

	/** 行李任务明细详细 返回从哪个activity **/
	public static final String ACTIVITYFROM = "ACTIVITYFROM";
	/**
	 * The value stored under ACTIVITYFROM when the luggage task detail is opened from the
	 * flight-detail screen, telling the detail screen where to return.
	 */
	public static final String ACTIVITY_FLIGHTDETAIL = "ACTIVITY_FLIGHTDETAIL";

	public static final String COMEFROMTYPE = "COMEFROMTYPE";// activity来源
	
	/**
	 * Keys for a saved position, with latitude and longitude in separate entries so each is read
	 * back on its own.
	 */
	public static final String LATLON_SAVE = "LATLON_SAVE";// 经纬度保存
	public static final String LAT_SAVE = "LAT_SAVE";//纬度
	public static final String LON_SAVE = "LON_SAVE";// 经度
	
	
	/**出港**/
	 public static final String TXL_TYPE = "TXL_TYPE";//出港 进港
	
	
	/********************新流程*******************/
	public static final String NEWFLOW_CARGO_LAUNCH = "NEWFLOW_CARGO_LAUNCH";
	/**
	 * New-flow stage values, each equal to its own constant name: launch, carry, check and back.
	 */
	public static final String NEWFLOW_CARGO_CARRY = "NEWFLOW_CARGO_CARRY";
	public static final String NEWFLOW_CARGO_CHECK = "NEWFLOW_CARGO_CHECK";
	public static final String NEWFLOW_CARGO_BACK = "NEWFLOW_CARGO_BACK";
    
    
    /***************航班明细流程中*****************/
    public static final String NOTIFICATION_VALUE_TASK = "TASK";// 航班任务
    /**
     * Values for the notification type. The key name and key-service id that follow carry the rest
     * of what a notification needs to open the right item.
     */
    public static final String NOTIFICATION_VALUE_IMCHAT = "IMCHAT";// IM消息
    

    /****   Notification跳转  *****/ 
    public static final String NOTIFICATION_KEY_NAME = "NOTIFICATION_KEY_NAME";//服务关键键值名称
    public static final String NOTIFICATION_KEYSERVICEID = "NOTIFICATION_KEYSERVICEID";//服务关键ID
    
    /**
     * "Y" marks a bulletin as approved for distribution. It is a different letter from the
     * distributed guard state "G" below, so the two flags are not interchangeable.
     */
    public static final String BULLETIN_DISTR = "Y"; // （是否获准分发）
    
    
	/****** Activity请求状态 *****/
	public static final String SCANTYPE_NEWINCARGOLAUNCH1 = "SCANTYPE_NEWINCARGOLAUNCH1";
	/**
	 * Scan request types: they tell the screen that receives a scan result which action started
	 * the scan, such as reading a car id or a bag id.
	 */
	public static final String SCANTYPE_NEWINCARGOLAUNCH2 = "SCANTYPE_NEWINCARGOLAUNCH2";
	public static final String SCANTYPE_NEWINCARGOLAUNCHCODE = "SCANTYPE_NEWINCARGOLAUNCHCODE";
	public static final String SCANTYPE_READCARID = "SCANTYPE_READCARID";
	public static final String SCANTYPE_READBAGID = "SCANTYPE_READBAGID";
	public static final String SCANTYPE_CIRMHAND = "SCANTYPE_CIRMHAND";//确认
	public static final String SCANTYPE_CIRMREHAND = "SCANTYPE_CIRMREHAND";//取消
	
	public static final String SCANTYPE_CIRMDETAILHAND = "SCANTYPE_CIRMDETAILHAND";//确认
	
	public static final String SCANTYPE_BIGLUG = "SCANTYPE_BIGLUG";//添加大件
	
	public static final String SCANTYPE_LOADCIRMHAND = "SCANTYPE_LOADCIRMHAND";//确认
	public static final String SCANTYPE_LOADCANCELUG = "SCANTYPE_LOADCANCELUG";//拒绝
	public static final String SCANTYPE_LOADCANCEDETAILLUG = "SCANTYPE_LOADCANCEDETAILLUG";//拒绝
	public static final String SCANTYPE_LOADCIRMDETAILHAND = "SCANTYPE_LOADCIRMDETAILHAND";//确认
	
	public static final String SCANTYPE_LOADFINDLUG = "SCANTYPE_LOADFINDLUG";//查找行李添加行李 MIFD
	public static final String SCANTYPE_LOADFINDDETAILLUG = "SCANTYPE_LOADFINDDETAILLUG";//查找行李添加行李 MIFD
	
	public static final String SCANTYPE_CANCELUG = "SCANTYPE_CANCELUG";//手持台副班组长--拒绝接受
	public static final String SCANTYPE_CANCEDETAILLUG = "SCANTYPE_CANCEDETAILLUG";
	
	public static final String SCANTYPE_TITLE = "SCANTYPE_TITLE";

	/**
	 * Key under which the text read by a scan is handed back to the screen that asked for it.
	 */
	public static final String SCAN_CONTENT = "SCAN_CONTENT";//扫描返回的内容
	
	/**
	 * Keys for the chat server address and for the client type reported to it.
	 */
	public static final String CHATIP = "CHATIP";
	public static final String CHATCLIENTTYPE = "CHATCLIENTTYPE";//客户端类型
	
	//新流程
	public static final String FLOWID = "FLOWID";
	/**
	 * New-flow parameters passed between screens: flow id, name and code, the chosen input,
	 * whether sending is allowed, the direction flag, the handover id and whether the user is a
	 * team leader.
	 */
	public static final String FLOWNAME = "FLOWNAME";
	public static final String FLOWCODE = "FLOWCODE";//流程类别【进港IN】【出港OUT】
	public static final String INPUT_SELECT = "INPUT_SELECT";
	public static final String ISCANSEND = "ISCANSEND";
	public static final String ISOFFIN = "ISOFFIN";
	public static final String HANDOVERID = "HANDOVERID";
	public static final String ISHEADMAN = "ISHEADMAN";//是否是班组长
	
	public static final String HG_TYPE = "HG_TYPE";

    public static final String SERVERIP = "SERVERIP";

	/**
	 * Guard task states as single letters. The distribution states below reuse "U" and "C" with
	 * other meanings, so a status must be read against the set its own field uses, never by the
	 * letter alone.
	 */
	public static final String GUARD_UNDEAL = "D";//未处理
	public static final String GUARD_ACCEPT = "A";//接受
	public static final String GUARD_REJECT = "R";//拒绝
	public static final String GUARD_UNCONFIRM = "U";//未确认
	public static final String GUARD_CONFIRM = "C";
	public static final String GUARD_START = "S";//出发
	
	/**
	 * Distribution and cancel states for guard items. "C" here means cancelled, while in the
	 * task-state set above it is the confirm state.
	 */
	public static final String GUARD_UNDISTR = "U"; // U （未分发）
	public static final String GUARD_DISTR = "G"; // G （已分发未读）
	public static final String GUARD_CANCEL = "C"; //  C （作废）
	
	public static final String GUARD_LOCATION = "L"; // L （位置调整）
	
	public static final String GUARD_END = "E";//到达，服务结束
    
    /**
     * Task-state words, upper case, compared as whole strings.
     */
    public static final String TASK_APPLY = "APPLY"; // 申请
    public static final String TASK_RECEIVE = "RECEIVE"; // 分配接收
    public static final String TASK_ACCEPT = "ACCEPT"; // 服务接受
    public static final String TASK_INITIATE = "INITIATE"; // 发起
    public static final String TASK_RESUSE = "RESUSE"; // 重启
    public static final String TASK_PUBLISH = "PUBLISH"; // 公布

	/**
	 * Port for the instant-messaging server, within the valid TCP range of 0 to 65535.
	 */
	public static final int IMSERVERPORT = 61010;
	
	/**
	 * Sort-setting tags for key services and key nodes, paired with the sort query and save
	 * message codes.
	 */
	public static final String REQUEST_KEYSERVICESORTQUERY = "REQUEST_KEYSERVICESORTQUERY";
	public static final String REQUEST_KEYNODESORTQUERY = "REQUEST_KEYNODESORTQUERY";
	public static final String REQUEST_KEYSERVICESORTSAVE = "REQUEST_KEYSERVICESORTSAVE";
	
	
	public static final String REQUEST_KEYNODESORTSAVE = "REQUEST_KEYNODESORTSAVE";
	
	/**
	 * Tags for equipment binding: query, save and delete, plus looking up equipment by NFC or
	 * barcode.
	 */
	public static final String REQUEST_EQUIPMENTBIND = "REQUEST_EQUIPMENTBIND";
	public static final String REQUEST_EQUIPMENTBINDSAVE = "REQUEST_EQUIPMENTBINDSAVE";
	public static final String REQUEST_EQUIPMENTBINDDELETE = "REQUEST_EQUIPMENTBINDDELETE";
	public static final String REQUEST_EQUIPMENTQUERYBYNFC = "REQUEST_EQUIPMENTQUERYBYNFC";
	
	public static final String REQUEST_TASKEQUIPMENTBINDUPDATE = "REQUEST_TASKEQUIPMENTBINDUPDATE";
	
	public static final String REQUEST_FLIGHTWORKTASKALARMQUERY = "REQUEST_FLIGHTWORKTASKALARMQUERY";
	public static final String REQUEST_FLIGHTWORKTASKALARMSAVE = "REQUEST_FLIGHTWORKTASKALARMSAVE";
	
	/**
	 * Trailer add and delete tags; the query tags below differ only by how the trailer is found.
	 */
	public static final String REQUEST_FLIGHTTRAILERDELETE = "REQUEST_FLIGHTTRAILERDELETE";
	
	public static final String REQUEST_FLIGHTTRAILERADD = "REQUEST_FLIGHTTRAILERADD";
	
	public static final String REQUEST_FLIGHTTRAILERSQUERYBYFLIGHT = "REQUEST_FLIGHTTRAILERSQUERYBYFLIGHT";
	/**
	 * "QUERYBYFLIGHT" is a prefix of the "ANDCODE" and "ANDLABEL" tags, so these tags also need
	 * exact matching.
	 */
	public static final String REQUEST_FLIGHTTRAILERQUERYBYFLIGHT = "REQUEST_FLIGHTTRAILERQUERYBYFLIGHT";
	public static final String REQUEST_FLIGHTTRAILERQUERYBYFLIGHTANDCODE = "REQUEST_FLIGHTTRAILERQUERYBYFLIGHTANDCODE";
	public static final String REQUEST_FLIGHTTRAILERQUERYBYFLIGHTANDLABEL = "REQUEST_FLIGHTTRAILERQUERYBYFLIGHTANDLABEL";
	public static final String REQUEST_FLIGHTTRAILERUPDATE = "REQUEST_FLIGHTTRAILERUPDATE";
	
	public static final String REQUEST_FLIGHTCARGOTASKQUERYBYFLIGHTANDTYPE = "REQUEST_FLIGHTCARGOTASKQUERYBYFLIGHTANDTYPE";
	
	/**
	 * Cargo-task tags for a flight: unloading query, driver start and accept, launch, driver end
	 * and confirm.
	 */
	public static final String REQUEST_FLIGHTUNLOADINGQUERYBYFLIGHT = "REQUEST_FLIGHTUNLOADINGQUERYBYFLIGHT";
	public static final String REQUEST_FLIGHTCARGOTASKDRIVERSTART = "REQUEST_FLIGHTCARGOTASKDRIVERSTART";
	public static final String REQUEST_FLIGHTCARGOTASKDRIVERACCEPT = "REQUEST_FLIGHTCARGOTASKDRIVERACCEPT";
	
	public static final String REQUEST_FLIGHTCARGOTASKLAUNCH = "REQUEST_FLIGHTCARGOTASKLAUNCH";
	public static final String REQUEST_FLIGHTCARGOTASKDRIVEREND = "REQUEST_FLIGHTCARGOTASKDRIVEREND";
	public static final String REQUEST_FLIGHTCARGOTASKCONFIRM = "REQUEST_FLIGHTCARGOTASKCONFIRM";
	
	/**
	 * Separate update tags for each field of a cargo record: driver, handover time, unload time,
	 * staff, trailer remark, load time and loader.
	 */
	public static final String REQUEST_CARGODRIVERUPDATE = "REQUEST_CARGODRIVERUPDATE";
	public static final String REQUEST_CARGOHANDOVERTIMEUPDATE = "REQUEST_CARGOHANDOVERTIMEUPDATE";
	public static final String REQUEST_CARGOUNLOADTIMEUPDATE = "REQUEST_CARGOUNLOADTIMEUPDATE";
	public static final String REQUEST_CARGOCARGOSTAFFUPDATE = "REQUEST_CARGOCARGOSTAFFUPDATE";
	public static final String REQUEST_CARGOTRAILERREMARKUPDATE = "REQUEST_CARGOTRAILERREMARKUPDATE";
	public static final String REQUEST_CARGOLOADTIMEUPDATE = "REQUEST_CARGOLOADTIMEUPDATE";
	public static final String REQUEST_CARGOLOADERUPDATE = "REQUEST_CARGOLOADERUPDATE";
	
	public static final String REQUEST_TXLREPORTPROGRESS = "REQUEST_TXLREPORTPROGRESS";
	public static final String REQUEST_TXLLUGGAGEQUERY = "REQUEST_TXLLUGGAGEQUERY";
	
	/**
	 * Luggage-pull tags for the service side (work-task query and task update) and the load side
	 * (flight query and task update), plus launching luggage.
	 */
	public static final String REQUEST_SERVICETXLWORKTASKQUERY = "REQUEST_SERVICETXLWORKTASKQUERY";
	public static final String REQUEST_SERVICETXLTASKUPDATE = "REQUEST_SERVICETXLTASKUPDATE";
	public static final String REQUEST_LOADTXLFLIGHTQUERY = "REQUEST_LOADTXLFLIGHTQUERY";
	public static final String REQUEST_LOADTXLTASKUPDATE = "REQUEST_LOADTXLTASKUPDATE";
	public static final String REQUEST_TXLLUGGAGELAUNCH = "REQUEST_TXLLUGGAGELAUNCH";
	
	/**
	 * Big-luggage tags: end, start, receive, query by flight and launch, matching the big-luggage
	 * message codes.
	 */
	public static final String REQUEST_BIGLUGEND = "REQUEST_BIGLUGEND";
	
	/**
	 * Luggage-handover confirm and cancel, with return variants whose message codes lie far above
	 * the main sequence.
	 */
	public static final String REQUEST_LUGHANDOVERCANCEL = "REQUEST_LUGHANDOVERCANCEL";
	public static final String REQUEST_LUGHANDOVERCONFIRM = "REQUEST_LUGHANDOVERCONFIRM";
	
	public static final String REQUEST_LUGHANDOVERRETURN = "REQUEST_LUGHANDOVERRETURN";
	
	public static final String REQUEST_LUGHANDOVERCANCELCONFIRM = "REQUEST_LUGHANDOVERCANCELCONFIRM";
	public static final String REQUEST_LUGHANDOVERCANCELRETURN = "REQUEST_LUGHANDOVERCANCELRETURN";
	public static final String REQUEST_BIGLUGSTART = "REQUEST_BIGLUGSTART";
	
	public static final String REQUEST_BIGLUGRECEIVE = "REQUEST_BIGLUGRECEIVE";
	public static final String REQUEST_BIGLUGQUERYBYFLIGHT = "REQUEST_BIGLUGQUERYBYFLIGHT";
	
	public static final String REQUEST_FLOWINCARGOLAUNCH = "REQUEST_FLOWINCARGOLAUNCH";
	
	public static final String REQUEST_BIGLUGLAUNCH = "REQUEST_BIGLUGLAUNCH";
	
	/**
	 * Handover detail, flight, list, new and update tags, plus the return-to-port query, return
	 * and cancel.
	 */
	public static final String REQUEST_LUGHANDOVERDETAILQUERY = "REQUEST_LUGHANDOVERDETAILQUERY";//行李任务详情明细查询
	
	public static final String REQUEST_LUGRETURNQUERYBYFLIGHT = "REQUEST_LUGRETURNQUERYBYFLIGHT";//行李返港航班查询
	public static final String REQUEST_LUGHANDOVERQUERYBYFLIGHT = "REQUEST_LUGHANDOVERQUERYBYFLIGHT";
	
	public static final String REQUEST_LUGHANDOVERLISTQUERY = "REQUEST_LUGHANDOVERLISTQUERY";
	
	public static final String REQUEST_LUGHANDOVERNEW = "REQUEST_LUGHANDOVERNEW";
	
	public static final String REQUEST_LUGHANDOVERUPDATE = "REQUEST_LUGHANDOVERUPDATE";
	
	public static final String REQUEST_LUGRETURNRETURN = "REQUEST_LUGRETURNRETURN";
	
	public static final String REQUEST_LUGRETURNCANCEL = "REQUEST_LUGRETURNCANCEL";
	
	/**
	 * Tags for the handover flight query and the task submit, publish and accept steps.
	 */
	public static final String REQUEST_LUGHANDOVERDFLIGHTQUERY = "REQUEST_LUGHANDOVERDFLIGHTQUERY";
	public static final String REQUEST_LUGHANDOVERDTASKSUBMIT = "REQUEST_LUGHANDOVERDTASKSUBMIT";
	public static final String REQUEST_LUGHANDOVERDTASKPUBLISH = "REQUEST_LUGHANDOVERDTASKPUBLISH";
	public static final String REQUEST_LUGHANDOVERDTASKACCEPT = "REQUEST_LUGHANDOVERDTASKACCEPT";
	

	
	//新流程
	public static final String REQUEST_NEWINCARGODRIVERNOTSTARTQUERY = "REQUEST_NEWINCARGODRIVERNOTSTARTQUERY";
	/**
	 * New inbound cargo flow, driver side: queries for tasks not started, not received, in
	 * progress, finished and other, plus receive, start and handover.
	 */
	public static final String REQUEST_NEWINCARGODRIVERRECEIVE = "REQUEST_NEWINCARGODRIVERRECEIVE";
	public static final String REQUEST_NEWINCARGODRIVERSTART = "REQUEST_NEWINCARGODRIVERSTART";
	public static final String REQUEST_NEWINCARGODRIVERNORECEIVEQUERY = "REQUEST_NEWINCARGODRIVERNORECEIVEQUERY";
	public static final String REQUEST_NEWINCARGODRIVERINPORGRESSQUERY = "REQUEST_NEWINCARGODRIVERINPORGRESSQUERY";
	public static final String REQUEST_NEWINCARGODRIVERFNISHEDQUERY = "REQUEST_NEWINCARGODRIVERFNISHEDQUERY";
	public static final String REQUEST_NEWINCARGODRIVEROTHERQUERY = "REQUEST_NEWINCARGODRIVEROTHERQUERY";
	public static final String REQUEST_NEWINCARGODRIVERHANDOVER = "REQUEST_NEWINCARGODRIVERHANDOVER";
	
	/**
	 * New inbound cargo flow, cargo side: start, adding trailers, adding, deleting and changing
	 * cargo, and linking cargo to a trailer.
	 */
	public static final String REQUEST_NEWINCARGOSTART = "REQUEST_NEWINCARGOSTART";
	public static final String REQUEST_NEWINCARGOTRAILERADD = "REQUEST_NEWINCARGOTRAILERADD";
	public static final String REQUEST_NEWINCARGOADDCARGO = "REQUEST_NEWINCARGOADDCARGO";
	public static final String REQUEST_NEWINCARGODELETECARGO = "REQUEST_NEWINCARGODELETECARGO";
	public static final String REQUEST_NEWINCARGOCHANGECARGO= "REQUEST_NEWINCARGOCHANGECARGO";
	public static final String REQUEST_NEWINCARGONOTSTARTQUERY = "REQUEST_NEWINCARGONOTSTARTQUERY";
	
	public static final String REQUEST_NEWINCARGOCARGOTOTRAILER= "REQUEST_NEWINCARGOCARGOTOTRAILER";
	
	public static final String REQUEST_NEWINCARGOALLCARGOSQUERY= "REQUEST_NEWINCARGOALLCARGOSQUERY";

	/**
	 * New back-off cargo flow, driver side; these mirror the inbound driver tags with a different
	 * prefix, so a reply handler must check the full tag to know which flow it belongs to.
	 */
	public static final String REQUEST_NEWBACKOFFCARGODRIVERNOTSTARTQUERY = "REQUEST_NEWBACKOFFCARGODRIVERNOTSTARTQUERY";
	public static final String REQUEST_NEWBACKOFFCARGODRIVERRECEIVE = "REQUEST_NEWBACKOFFCARGODRIVERRECEIVE";
	public static final String REQUEST_NEWBACKOFFCARGODRIVERSTART = "REQUEST_NEWBACKOFFCARGODRIVERSTART";
	public static final String REQUEST_NEWBACKOFFCARGODRIVERNORECEIVEQUERY = "REQUEST_NEWBACKOFFCARGODRIVERNORECEIVEQUERY";
	public static final String REQUEST_NEWBACKOFFCARGODRIVERINPORGRESSQUERY = "REQUEST_NEWBACKOFFCARGODRIVERINPORGRESSQUERY";
	public static final String REQUEST_NEWBACKOFFCARGODRIVERFNISHEDQUERY = "REQUEST_NEWBACKOFFCARGODRIVERFNISHEDQUERY";
	public static final String REQUEST_NEWBACKOFFCARGODRIVEROTHERQUERY = "REQUEST_NEWBACKOFFCARGODRIVEROTHERQUERY";
	public static final String REQUEST_NEWBACKOFFCARGODRIVERHANDOVER = "REQUEST_NEWBACKOFFCARGODRIVERHANDOVER";
	
	/**
	 * Back-off cargo side, including an import tag that has no inbound counterpart.
	 */
	public static final String REQUEST_NEWBACKOFFCARGOALLCARGOSQUERY = "REQUEST_NEWBACKOFFCARGOALLCARGOSQUERY";
	public static final String REQUEST_NEWBACKOFFCARGOSTART = "REQUEST_NEWBACKOFFCARGOSTART";
	
	public static final String REQUEST_NEWBACKOFFCARGOCARGOTOTRAILER = "REQUEST_NEWBACKOFFCARGOCARGOTOTRAILER";
	public static final String REQUEST_NEWBACKOFFCARGONOTSTARTQUERY = "REQUEST_NEWBACKOFFCARGONOTSTARTQUERY";
	public static final String REQUEST_NEWBACKOFFCARGOADDCARGO = "REQUEST_NEWBACKOFFCARGOADDCARGO";
	public static final String REQUEST_NEWBACKOFFCARGODELETECARGO = "REQUEST_NEWBACKOFFCARGODELETECARGO";
	public static final String REQUEST_NEWBACKOFFCARGOCHANGECARGO = "REQUEST_NEWBACKOFFCARGOCHANGECARGO";
	public static final String REQUEST_NEWBACKOFFCARGOIMPORT=  "REQUEST_NEWBACKOFFCARGOIMPORT";
	public static final String REQUEST_NEWBACKOFFCARGOTRAILERADD = "REQUEST_NEWBACKOFFCARGOTRAILERADD";
	
	/**
	 * New outbound cargo flow; unlike the other two flows it also has check-cargo tags for doing a
	 * check, querying it and listing what is still to be checked.
	 */
	public static final String REQUEST_NEWOFFCARGOSTART = "REQUEST_NEWOFFCARGOSTART";
	public static final String REQUEST_NEWOFFCARGOCHECKCARGOS = "REQUEST_NEWOFFCARGOCHECKCARGOS";
	public static final String REQUEST_NEWOFFCARGOCHECKCARGOSQUERY = "REQUEST_NEWOFFCARGOCHECKCARGOSQUERY";
	public static final String REQUEST_NEWOFFCARGOCHECKCARGOSTOBE = "REQUEST_NEWOFFCARGOCHECKCARGOSTOBE";
	public static final String REQUEST_NEWOFFCARGOTRAILERADD = "REQUEST_NEWOFFCARGOTRAILERADD";
	public static final String REQUEST_NEWOFFCARGOADDCARGO = "REQUEST_NEWOFFCARGOADDCARGO";
	public static final String REQUEST_NEWOFFCARGODELETECARGO = "REQUEST_NEWOFFCARGODELETECARGO";
	public static final String REQUEST_NEWOFFCARGOCHANGECARGO = "REQUEST_NEWOFFCARGOCHANGECARGO";
	public static final String REQUEST_NEWOFFCARGOCARGOTOTRAILER = "REQUEST_NEWOFFCARGOCARGOTOTRAILER";
	public static final String REQUEST_NEWOFFCARGONOTSTARTQUERY = "REQUEST_NEWOFFCARGONOTSTARTQUERY";
	public static final String REQUEST_NEWOFFCARGOALLCARGOSQUERY = "REQUEST_NEWOFFCARGOALLCARGOSQUERY";
	public static final String REQUEST_NEWOFFCARGODRIVERNOTSTARTQUERY = "REQUEST_NEWOFFCARGODRIVERNOTSTARTQUERY";
	public static final String REQUEST_NEWOFFCARGODRIVERRECEIVE = "REQUEST_NEWOFFCARGODRIVERRECEIVE";
	public static final String REQUEST_NEWOFFCARGODRIVERSTART = "REQUEST_NEWOFFCARGODRIVERSTART";
	public static final String REQUEST_NEWOFFCARGODRIVERNORECEIVEQUERY = "REQUEST_NEWOFFCARGODRIVERNORECEIVEQUERY";
	public static final String REQUEST_NEWOFFCARGODRIVERINPORGRESSQUERY = "REQUEST_NEWOFFCARGODRIVERINPORGRESSQUERY";
	public static final String REQUEST_NEWOFFCARGODRIVERFNISHEDQUERY = "REQUEST_NEWOFFCARGODRIVERFNISHEDQUERY";
	public static final String REQUEST_NEWOFFCARGODRIVEROTHERQUERY = "REQUEST_NEWOFFCARGODRIVEROTHERQUERY";
	public static final String REQUEST_NEWOFFCARGODRIVERHANDOVER = "REQUEST_NEWOFFCARGODRIVERHANDOVER";
	
	/**
	 * Platform trailer lookups by label or by code.
	 */
	public static final String REQUEST_PLATFORMTRAILERQUERYBYLABEL = "REQUEST_PLATFORMTRAILERQUERYBYLABEL";
	public static final String REQUEST_PLATFORMTRAILERQUERYBYCODE = "REQUEST_PLATFORMTRAILERQUERYBYCODE";

	/** 详情进入方式 **/
	public static final String GOINDETAILTYPE = "GOINDETAILTYPE";
	/**
	 * Values stored under GOINDETAILTYPE, telling a detail screen whether it was opened from a
	 * list, for a new record, from a scan or to update an existing one.
	 */
	public static final String GOINDETAILTYPE_LIST = "GOINDETAILTYPE_LIST";
	public static final String GOINDETAILTYPE_NEW = "GOINDETAILTYPE_NEW";
	public static final String GOINDETAILTYPE_SCAN = "GOINDETAILTYPE_SCAN";
	public static final String GOINDETAILTYPE_UPDATE = "GOINDETAILTYPE_UPDATE";

	/** 货物类别 **/
	public static final String GOOD_KINDS_KEY = "GOOD_KINDS_KEY";
	/**
	 * Values stored under GOOD_KINDS_KEY that choose between the load, report and unload goods
	 * lists.
	 */
	public static final String GOOD_KINDS_LOAD_VALUE = "GOOD_KINDS_LOAD_VALUE";
	public static final String GOOD_KINDS_REPORT_VALUE = "GOOD_KINDS_REPORT_VALUE";
	public static final String GOOD_KINDS_UNLOAD_VALUE = "GOOD_KINDS_UNLOAD_VALUE";

	/** 对话框 **/
	public static final int DIALOG_KEYBOARD_ABC = 1;
	/**
	 * Dialog ids run from 1 to 42 without gaps or repeats; a new dialog should take the next free
	 * number so it does not match an existing one.
	 */
	public static final int DIALOG_KEYBOARD_123 = 2;
	public static final int DIALOG_LOADING = 3;
	public static final int DIALOG_MESSAGE_SINGLE = 4;
	public static final int DIALOG_FLIGHTHEADER_CFG = 5;
	public static final int DIALOG_AREACONDITION = 6;
	public static final int DIALOG_MESSAGE_DOUBLE = 7;
	public static final int DIALOG_SOFTWARE_UPDATE = 8;
	public static final int DIALOG_ACTORSELECT = 9;
	public static final int DIALOG_LOGOUT = 10;
	public static final int DIALOG_ABNORMALNODE = 11;
	public static final int DIALOG_LOGIN_CONFIG = 12;
	public static final int DIALOG_TASKQUERYBYKEYSERVICE = 13;
	public static final int DIALOG_CONFIRMSYNFLIGHT = 14;
	public static final int DIALOG_FLIGHTMSGTYPE_CFG = 15;
	public static final int DIALOG_USER_CONFIRM = 16;
	public static final int DIALOG_DEVICE_CONFIRM = 17;
	public static final int DIALOG_FLIGHTFILTCFG = 18;
	public static final int DIALOG_FLIGHTDETAIL = 19;
	public static final int DIALOG_LOGIN_DEL = 20;
	public static final int DIALOG_LUGAGEINPUTDETAIL = 21;
	public static final int DIALOG_LUGAGETXLDETAIL = 22;
	public static final int DIALOG_ABNORMALBASESELECT = 23;
	public static final int DIALOG_AIRWAYFILTCFG = 24;
	public static final int DIALOG_SERVICEDATASELECT = 25;
	public static final int DIALOG_CARNOSET = 26;
	public static final int DIALOG_SERVICEAREA = 27;
	public static final int DIALOG_SYSTIME = 28;
	public static final int DIALOG_KEYSERVICESORT_CFG = 29;
	public static final int DIALOG_KEYNODESORT_CFG = 30;
	public static final int DIALOG_TIMESTAMPSELECT = 31;
	public static final int DIALOG_AREACONDITIONSEARCH = 32;
	public static final int DIALOG_FLIGHTSEAERCHRANGE = 33;
	public static final int DIALOG_LUGGAGEPOOL = 34;
	public static final int DIALOG_LUGGAGEDESCRIPTION = 35;
	public static final int DIALOG_INPUTNAME = 36;
	public static final int DIALOG_HGFLIGHTSELECT = 37;
	public static final int DIALOG_HGDESTINATIONSELECT = 38;
	public static final int DIALOG_INPUTCODE = 39;
	public static final int DIALOG_NEWFLOW_ADDBOX = 40;
	public static final int DIALOG_NEWFLOW_ADDGOOD = 41;
	public static final int DIALOG_NEWFLOW_ADDCARGODETAIL = 42;

	/** 排序方式 **/
	public static final int SORT_ACTTIME = 0;
	/**
	 * Sort-mode ids run from 0 to 46 without gaps, one per list ordering.
	 */
	public static final int SORT_TASKIDRISE = 1;
	public static final int SORT_TASKIDDIS = 2;
	public static final int SORT_BULLETINTIME = 3;
	public static final int SORT_AREACONDITON = 4;
	public static final int SORT_FLIGHTMSGCREATETIME = 5;
	public static final int SORT_TASKPROCESSINDEXNO = 6;
	public static final int SORT_TASKlIST = 7;
	public static final int SORT_TASKNOTETIMElIST = 8;
	public static final int SORT_ACTORID = 9;
	public static final int SORT_ABNORMALSERIVCE = 10;
	public static final int SORT_ABNORMALNODE = 11;
	public static final int SORT_GOODLIST = 12;
	public static final int SORT_KEYNODECODE = 13;
	public static final int SORT_KEYSERVICEINDEX = 14;
	public static final int SORT_KEYSERVICE = 15;
	public static final int SORT_LOGINTIME = 16;
	public static final int SORT_KEYTASKID = 17;
	public static final int SORT_TASKTASKID = 18;
	public static final int SORT_DEPARTMENTCODE = 19;
	public static final int SORT_USERNAME = 20;
	public static final int SORT_CHATCONTENT = 21;
	public static final int SORT_IMMSG = 22;
	public static final int SORT_CRAFTAREANAME = 23;
	public static final int SORT_CRAFTSITENAME = 24;
	public static final int SORT_AIRWAYCODE = 25;
	public static final int SORT_SERVICEAREANAME = 26;
	public static final int SORT_FLIGHTNOTICE = 27;
	public static final int SORT_KEYSERVICEBASESORT = 28;
	public static final int SORT_KEYNODEBASESORT = 29;
	public static final int SORT_TIMESTAMPIDSORT = 30;
	public static final int SORT_KEYDATAID = 31;
	public static final int SORT_EQUIPMENTKEYSERVICEID = 32;
	public static final int SORT_FLISEARCHRECORD = 33;
	public static final int SORT_FLISEARCHRANGECORD = 34;
	public static final int SORT_TXLSERVICEMAIN = 35;
	public static final int SORT_TXLLUGDETAILSORT = 36;
	public static final int SORT_TXLLUGNOSORT = 37;
	public static final int SORT_TXLLOADMAIN = 38;
	public static final int SORT_FLIGHTSORTBYID = 39;
	public static final int SORT_MYAIRWAYCASENAME = 40;
	public static final int SORT_LUGGAGEHANDOVERLIST = 41;
	public static final int SORT_HGFLIGHTLIST = 42;
	public static final int SORT_LUGHANDOVERLAUNCHTIMELIST = 43;
	public static final int SORT_BIGLUGLAUNCHTIMELIST = 44;
	public static final int SORT_LUGPULLLAUNCHTIMELIST = 45;
	/**
	 * Highest sort id in use; a new ordering takes the next value after this one.
	 */
	public static final int SORT_BIGLUGNOLIST = 46;
}
