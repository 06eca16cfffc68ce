package cn.com.galmetor.airport.utils;

import cn.com.galmetor.airport.info.WlHttpParamsInfo;
import com.wl.orignalrequest.RequestInfo;

import java.util.ArrayList;

/**
 * Builds request objects for a range of server endpoints, such as task reports,
 * passenger and cargo queries, area and base queries, and settings save calls.
 */
public class MsgSendContent {
	
    /**
     * 发送航班任务异常原因报告信息
     */
    public RequestInfo sendFlightTaskAbnormalReason(String worktaskid, String abnormalcode, String abnormalname)
    {
        // Parameters go in a fixed order: token, worktaskid, abnormalcode, abnormalname. The
        // arguments are stored without any check, so null or empty strings reach the list as they
        // are.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	// The token is read from DynamicConfig each time a request is built rather than kept in a
    	// field. A changed CFG_TOKEN therefore applies to requests built afterwards, while
    	// requests already built keep the old value. In every method that sends a token, it is the
    	// first entry in the list.
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	// A fresh WlHttpParamsInfo is needed for each entry because the list stores references.
    	// Setting key and value again on the same object would change the entry already added, and
    	// the list would end up with repeated copies of the last pair.
    	parms = new WlHttpParamsInfo();
    	parms.setKey("worktaskid");
    	parms.setValue(worktaskid);
    	lstParams.add(parms);
      
    	parms = new WlHttpParamsInfo();
    	parms.setKey("abnormalcode");
    	parms.setValue(abnormalcode);
    	lstParams.add(parms);

    	parms = new WlHttpParamsInfo();
    	parms.setKey("abnormalname");
    	parms.setValue(abnormalname);
    	lstParams.add(parms);
    	
    	
    	// The URL is the configured SERVERIP followed directly by the endpoint path and a trailing
    	// "?", with no separator added. For a SERVERIP value S this gives S +
    	// "/mobile/reporttaskabnormalreason.do?". The parameters travel separately in lstParams.
    	// The last argument is a tag that no other method in this class reuses.
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/reporttaskabnormalreason.do" + "?", lstParams, "REQUEST_ABNORMALREASONTASK");
    	return request;
    }
    
 
    
    /**
     * 同步航班信息
     */
    public RequestInfo sendSynFlight()
    {
        // Token-only request: the list has a single entry. The area, IM online, settings and base
        // queries below use the same shape.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/synflight.do" + "?", lstParams, "REQUEST_SYNFLIGHT");
    	return request;
    }
    
    /**
     * 发送航班旅客查询请求
     */
    public RequestInfo sendFlightPassengerQuery(String flightid)
    {
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	parms = new WlHttpParamsInfo();
    	parms.setKey("flightid");
    	parms.setValue(flightid);
    	lstParams.add(parms);
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/passengerquery.do" + "?", lstParams, "REQUEST_FLIGHTPASSAGER");
    	return request;
    }
    
    
    /**
     * 发送历史任务查询请求
     */
    public RequestInfo sendTaskHisQuery(String flightno)
    {
        // This endpoint is keyed by flight number under flightno, while the passenger and goods
        // queries send flightid.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	parms = new WlHttpParamsInfo();
    	parms.setKey("flightno");
    	parms.setValue(flightno);
    	lstParams.add(parms);

    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/usertaskhisquery.do" + "?", lstParams, "REQUEST_TASKHISSEARCH");
    	return request;
    }
    
    /**
     * 1.装卸货物报告查询
     */    
    public RequestInfo sendReportGoodQuery(String flightid)
    {
        // The three goods queries (reportgood, loadgood, unloadgood) build identical lists of
        // token and flightid. Only the path and the tag tell them apart, so a swapped path would
        // not show up in the parameters.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	
    	parms = new WlHttpParamsInfo();
    	parms.setKey("flightid");
    	parms.setValue(flightid);
    	lstParams.add(parms);
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/reportgood.do" + "?", lstParams, "REQUEST_REPORTGOOD");
    	return request;
    }
    
    
    /**
     * 2.航班装货查询
     */    
    public RequestInfo sendLoadGoodQuery(String flightid)
    {
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	
    	parms = new WlHttpParamsInfo();
    	parms.setKey("flightid");
    	parms.setValue(flightid);
    	lstParams.add(parms);
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/loadgood.do" + "?", lstParams, "REQUEST_LOADGOOD");
    	return request;
    }
    
    
    /**
     * 3.机坪作业区域查询
     */    
    public RequestInfo sendServiceAreaQuery()
    {
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/servicecraftareaquery.do" + "?", lstParams, "REQUEST_SERVICEAREAQUERY");
    	return request;
    }   
    
    /**
     * 4.机坪作业区域上报
     */    
    public RequestInfo sendServiceAreaReport(String id)
    {
        // The area is sent under the plain key id, not flightid.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	parms =new WlHttpParamsInfo();
    	parms.setKey("id");
    	parms.setValue(id);
    	lstParams.add(parms);
    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/servicecraftareareport.do" + "?", lstParams, "REQUEST_SERVICEAREAREPORT");
    	return request;
    }
        
    
    /**
     * 5.用户IM在线用户查询
     */    
    public RequestInfo sendUserIMOnlineQuery()
    {
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/userimonline.do" + "?", lstParams, "REQUEST_USERIMONLINE");
    	return request;
    }       
       
    
    
    /**
     * 6.设备确认接口
     */    
    public RequestInfo sendDeviceConfirm(String userStr,String passwordStr)
    {
        RequestInfo request;        
           
    	// Unlike every other builder here, this one adds no token. The list holds only username
    	// and password, in that order. It reads SERVERIP but never CFG_TOKEN, so it can be built
    	// before any token has been configured.
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("username");
    	parms.setValue(userStr);
    	lstParams.add(parms);
    	
    	parms =new WlHttpParamsInfo();
    	parms.setKey("password");
    	parms.setValue(passwordStr);
    	lstParams.add(parms);
    	   	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/deviceconfirm.do" + "?", lstParams, "REQUEST_DEVICECONFIRM");
    	return request;
    }        
        
    /**
     * 7.航班卸货查询
     */    
    public RequestInfo sendUnLoadGoodQuery(String flightid)
    {
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	parms =new WlHttpParamsInfo();
    	parms.setKey("flightid");
    	parms.setValue(flightid);
    	lstParams.add(parms);
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/unloadgood.do" + "?", lstParams, "REQUEST_UNLOADGOOD");
    	return request;
    }   
    
    
    /**
     * 8.约机配置信息查询
     */    
    public RequestInfo sendAgreeSetQuery()
    {
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/agreesetquery.do" + "?", lstParams, "REQUEST_AGREESETQUERY");
    	return request;
    }  
    
    
    
    /**
     * 9.约机时间配置信息保存
     */    
    public RequestInfo sendAgreeSetSave(String item)
    {
        // The whole setting is sent as one string under the key item. This class neither splits
        // nor encodes it. sendCraftAreaSave and sendAirwaySave follow the same shape against their
        // own endpoints.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	parms =new WlHttpParamsInfo();
    	parms.setKey("item");
    	parms.setValue(item);
    	lstParams.add(parms);
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/agreesetsave.do" + "?", lstParams, "REQUEST_AGREESETSAVE");
    	return request;
    }
    
    
    /**
     * 10.上机坪区域信息设置查询
     */    
    public RequestInfo sendCraftAreaQuery()
    {
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/craftareaquery.do" + "?", lstParams, "REQUEST_CRAFTAREAQUERY");
    	return request;
    }        
    
    
    /**
     * 11.上机坪区域信息设置保存
     */    
    public RequestInfo sendCraftAreaSave(String item)
    {
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);
    	
    	parms =new WlHttpParamsInfo();
    	parms.setKey("item");
    	parms.setValue(item);
    	lstParams.add(parms);
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/craftareasave.do" + "?", lstParams, "REQUEST_CRAFTAREASAVE");
    	return request;
    }        
    
    
    /**
     * 12.基地信息查询
     */    
    public RequestInfo sendCraftBaseQuery()
    {
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/craftsitebasequery.do" + "?", lstParams, "REQUEST_CRAFTSITEBASEQUERY");
    	return request;
    }
    
    
    /**
     * 13.登机口信息查询
     */    
    public RequestInfo sendBoardinggateBaseQuery()
    {
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/boardinggatebasequery.do" + "?", lstParams, "REQUEST_BOARDINGGATE");
    	return request;
    }
    
    
    /**
     * 14.转盘信息查询
     */    
    public RequestInfo sendBeltsBaseQuery()
    {
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/beltsbasequery.do" + "?", lstParams, "REQUEST_BELTS");
    	return request;
    }
    
    
    /**
     * 15.航路信息查询
     */    
    public RequestInfo sendAirwayBaseQuery()
    {
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/airwaybasequery.do" + "?", lstParams, "REQUEST_AIRWAYBASEQUERY");
    	return request;
    }
    
    
    /**
     * 16.航路信息设置查询 
     */    
    public RequestInfo sendAirwayQuery()
    {
        // Uses myairwayquery.do, not airwaybasequery.do as sendAirwayBaseQuery does. The two build
        // the same token-only list and differ only in path and tag.
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/myairwayquery.do" + "?", lstParams, "REQUEST_AIRWAYQUERY");
    	return request;
    }
    
    
    /**
     * 17.航路信息设置保存 
     */    
    public RequestInfo sendAirwaySave(String item)
    {
        RequestInfo request;        
           
    	ArrayList<WlHttpParamsInfo> lstParams = new ArrayList<WlHttpParamsInfo>();
    			
    	WlHttpParamsInfo parms =new WlHttpParamsInfo();
    	
    	parms.setKey("token");
    	parms.setValue(DynamicConfig.getInstance().GetDynamicArg("CFG_TOKEN"));
    	lstParams.add(parms);    	
    	
    	parms =new WlHttpParamsInfo();
    	parms.setKey("item");
    	parms.setValue(item);
    	lstParams.add(parms);
    	
    	request = new RequestInfo(DynamicConfig.getInstance().GetDynamicArg("SERVERIP") + "/mobile/airwaysave.do" + "?", lstParams, "REQUEST_AIRWAYSAVE");
    	return request;
    }
    
}
