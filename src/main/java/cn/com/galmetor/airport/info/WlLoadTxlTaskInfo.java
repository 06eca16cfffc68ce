/*
 * Tracks the luggage handling task of one flight and derives its progress counters from the
 * attached luggage list. updateNum scans each WlLuggageInfo and counts bags by which of their
 * times are set. It copies any changed counter into its field, records that field's name in
 * updateFieldList, and sets isCompleted. Names pile up until clearUpdateFieldList is called, so a
 * round runs setLuggageList, updateNum, getUpdateFieldList, then clearUpdateFieldList.
 */
package cn.com.galmetor.airport.info;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WlLoadTxlTaskInfo {
    private long id;
    private String flightno; //航班号
    private Date estimatetime; //航班预计到达时间或起飞时间
    private Date excutedate; //航班执行日期
    private Date launchtime; //拖斗放行时间
    private String lugways; //靠接廊桥
    private int totalnum; //待分拣处理的行李总量
    private int acceptnum; //已领取待分拣行李数量
    private int findnum;  //已匹配（找到）航班的行李数量
    private int handovernum; //已交接（装上拖斗）行李数量
    private int launchcancelnum; //放行时取消航班的行李数量
    private int cancelnum; //由于各种原因丢弃取消的行李数量
    /**
     * Starts false; updateNum overwrites it on every call, so a value from setCompleted holds only
     * until then.
     */
    private boolean isCompleted = false;
    
    /**
     * Starts as an empty list; updateNum appends counter names to it and clearUpdateFieldList
     * empties it.
     */
    private List<String> updateFieldList = new ArrayList<>(); //需要更新的字段列表
    
    private List<WlLuggageInfo> luggagelist; //任务处理的相关行李列表
    
    /**
     * Counts are taken fresh from luggagelist on each call. Example: bag A has accepttime and
     * findtime, bag B has dealcanceltime, and bag C has only accepttime. That gives totalNum 3,
     * acceptNum 2, foundNum 1, cancelNum 1 and handledNum 2, so isCompleted becomes false.
     */
    public void updateNum() {
    		int totalNum = 0;
    		int acceptNum = 0;
    		int foundNum = 0;
    		int handoverNum = 0;
    		int launchCanceNum = 0;
    		int cancelNum = 0;
    		int handledNum = 0;
    		// A null list leaves every count at zero, so totalNum equals handledNum and the task
    		// is marked completed; an empty list does the same.
    		if(luggagelist != null) {
    			totalNum = luggagelist.size();
    			for(WlLuggageInfo luggage : luggagelist) {
    				if(luggage.getAccepttime() != null) {
    					acceptNum += 1;
    				}
    				if(luggage.getFindtime() != null) {
    					foundNum += 1;
    				}
    				if(luggage.getHandovertime() != null) {
    					handoverNum += 1;
    				}
    				if(luggage.getLaunchcanceltime() != null) {
    					launchCanceNum += 1;
    				}
    				if(luggage.getDealcanceltime() != null) {
    					cancelNum += 1;
    				}
    				if(luggage.getFindtime() != null || luggage.getDealcanceltime() != null) {
    					handledNum += 1;
    				}
    			}
    		}
    		// If updateFieldList has been set to null, the counters are not refreshed. isCompleted
    		// below is still recomputed, from the current luggage list.
    		if(updateFieldList != null) {
    			// Each counter is compared with its stored field, so a value put there by a setter
    			// is replaced and its name recorded on the next call. The list is not
    			// deduplicated: a counter that changes in two calls with no clear in between is
    			// named twice.
    			if(totalNum != totalnum) {
    				updateFieldList.add("totalnum");
    				totalnum = totalNum;
    			}
    			if(acceptNum != acceptnum) {
    				updateFieldList.add("acceptnum");
    				acceptnum = acceptNum;
    			}
    			if(foundNum != findnum) {
    				updateFieldList.add("findnum");
    				findnum = foundNum;
    			}
    			if(handoverNum != handovernum) {
    				updateFieldList.add("handovernum");
    				handovernum = handoverNum;
    			}
    			if(launchCanceNum != launchcancelnum) {
    				updateFieldList.add("launchcancelnum");
    				launchcancelnum = launchCanceNum;
    			}
    			if(cancelNum != cancelnum) {
    				updateFieldList.add("cancelnum");
    				cancelnum = cancelNum;
    			}
    		}
    		// Only findtime and dealcanceltime count toward completion; handover and launch cancel
    		// play no part. A bag with both findtime and dealcanceltime is counted once as handled.
    		if(totalNum == handledNum) {
    			isCompleted = true;
    		}else {
    			isCompleted = false;
    		}
    }
    
    /**
     * Empties the list in place rather than replacing it, and does nothing if the list was set to
     * null.
     */
    public void clearUpdateFieldList() {
    		if(updateFieldList != null)
    			updateFieldList.clear();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }
    
    public String getFlightno() {
        return flightno;
    }

    public void setFlightno(String flightno) {
        this.flightno = flightno;
    }

    public Date getEstimatetime() {
        return estimatetime;
    }

    public void setEstimatetime(Date estimatetime) {
        this.estimatetime = estimatetime;
    }

    public Date getExcutedate() {
        return excutedate;
    }

    public void setExcutedate(Date excutedate) {
        this.excutedate = excutedate;
    }

    public Date getLaunchtime() {
        return launchtime;
    }

    public void setLaunchtime(Date launchtime) {
        this.launchtime = launchtime;
    }

    public String getLugways() {
        return lugways;
    }

    public void setLugways(String lugways) {
        this.lugways = lugways;
    }

    public int getTotalnum() {
        return totalnum;
    }

    public void setTotalnum(int totalnum) {
        this.totalnum = totalnum;
    }

    public int getAcceptnum() {
        return acceptnum;
    }

    public void setAcceptnum(int acceptnum) {
        this.acceptnum = acceptnum;
    }

    public int getFindnum() {
        return findnum;
    }

    public void setFindnum(int findnum) {
        this.findnum = findnum;
    }

    public int getHandovernum() {
        return handovernum;
    }

    public void setHandovernum(int handovernum) {
        this.handovernum = handovernum;
    }

    public int getLaunchcancelnum() {
        return launchcancelnum;
    }

    public void setLaunchcancelnum(int launchcancelnum) {
        this.launchcancelnum = launchcancelnum;
    }

    public int getCancelnum() {
        return cancelnum;
    }

    public void setCancelnum(int cancelnum) {
        this.cancelnum = cancelnum;
    }

    public List<String> getUpdateFieldList() {
        return updateFieldList;
    }

    public void setUpdateFieldList(List<String> updateFieldList) {
        this.updateFieldList = updateFieldList;
    }

	public List<WlLuggageInfo> getLuggagelist() {
		return luggagelist;
	}

	/**
	 * Stores the reference; counters and isCompleted reflect it only as of the last updateNum
	 * call.
	 */
	public void setLuggageList(List<WlLuggageInfo> luggagelist) {
		this.luggagelist = luggagelist;
	}

	public boolean isCompleted() {
		return isCompleted;
	}

	public void setCompleted(boolean isCompleted) {
		this.isCompleted = isCompleted;
	}

}
