/*
 * Holds one bag result row with upper-case fields: a numeric SID, photo paths, and flight,
 * carousel, boarding and passenger values, all as Strings. Each field has one getter and setter
 * that stores the value unchanged.
 */
package cn.com.galmetor.airport.info;

/**
 * 行李信息实体类
 *
 */
public class WlLuggageSearchInfo {

    /**
     * Primitive long, so an unset SID reads 0.
     */
    private long SID;

    /**
     * Stored as given; no format or length check is made here.
     */
    private String SLUGCODE;

    private String SPHOTOURL;

    private String SPHOTOURL_THUMB;

    /** 航班ID */
    private String SFLID;

    /** 预计起飞时间 */
    private String DFLIGHTETD;

    /** 航班目的地 */
    private String SFIGHTDEST;

    /** 航班日期 */
    private String DFLIGHTDATE;

    /** 转盘号 */
    private String SRUNNER;

    /** 登机编号 */
    private String SBOARDNO;

    /** 乘机人英文名字 */
    private String SPASSENGER_EN;

    /** 乘机人中文名字 */
    private String SPASSENGER_CN;


    /**
     * Never null, unlike the String getters, which return null until set.
     */
    public long getSID() {
        return SID;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment targets the field
     * without needing this.
     */
    public void setSID(long sID) {
        SID = sID;
    }

    public String getSLUGCODE() {
        return SLUGCODE;
    }

    public void setSLUGCODE(String sLUGCODE) {
        SLUGCODE = sLUGCODE;
    }

    public String getSPHOTOURL() {
        return SPHOTOURL;
    }

    public void setSPHOTOURL(String sPHOTOURL) {
        SPHOTOURL = sPHOTOURL;
    }

    public String getSPHOTOURL_THUMB() {
        return SPHOTOURL_THUMB;
    }

    public void setSPHOTOURL_THUMB(String sPHOTOURL_THUMB) {
        SPHOTOURL_THUMB = sPHOTOURL_THUMB;
    }

    public String getSFLID() {
        return SFLID;
    }

    public void setSFLID(String sFLID) {
        SFLID = sFLID;
    }

    public String getDFLIGHTETD() {
        return DFLIGHTETD;
    }

    public void setDFLIGHTETD(String dFLIGHTETD) {
        DFLIGHTETD = dFLIGHTETD;
    }

    public String getSFIGHTDEST() {
        return SFIGHTDEST;
    }

    public void setSFIGHTDEST(String sFIGHTDEST) {
        SFIGHTDEST = sFIGHTDEST;
    }

    public String getDFLIGHTDATE() {
        return DFLIGHTDATE;
    }

    public void setDFLIGHTDATE(String dFLIGHTDATE) {
        DFLIGHTDATE = dFLIGHTDATE;
    }

    public String getSRUNNER() {
        return SRUNNER;
    }

    public void setSRUNNER(String sRUNNER) {
        SRUNNER = sRUNNER;
    }

    public String getSBOARDNO() {
        return SBOARDNO;
    }

    public void setSBOARDNO(String sBOARDNO) {
        SBOARDNO = sBOARDNO;
    }

    public String getSPASSENGER_EN() {
        return SPASSENGER_EN;
    }

    public void setSPASSENGER_EN(String sPASSENGER_EN) {
        SPASSENGER_EN = sPASSENGER_EN;
    }

    public String getSPASSENGER_CN() {
        return SPASSENGER_CN;
    }

    public void setSPASSENGER_CN(String sPASSENGER_CN) {
        SPASSENGER_CN = sPASSENGER_CN;
    }
}
