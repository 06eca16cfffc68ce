/*
 * Carries the fields of one luggage request as upper-case named String properties, each with a
 * plain getter and setter.
 */
package cn.com.galmetor.airport.info;

public class WlLugRequestInfo {
	private String SUSER;
	private String SPASSWORD;
	private String SBOARDNO;
	private String SLUGCODE;
	private String SFLID;
	private String DFLIGHTDATE;
	public String getSUSER() {
		return SUSER;
	}
	/**
	 * The parameter starts lower case, so the unqualified upper-case name in the body refers to
	 * the field and no this. is needed.
	 */
	public void setSUSER(String sUSER) {
		SUSER = sUSER;
	}
	public String getSPASSWORD() {
		return SPASSWORD;
	}
	public void setSPASSWORD(String sPASSWORD) {
		SPASSWORD = sPASSWORD;
	}
	public String getSBOARDNO() {
		return SBOARDNO;
	}
	public void setSBOARDNO(String sBOARDNO) {
		SBOARDNO = sBOARDNO;
	}
	public String getSLUGCODE() {
		return SLUGCODE;
	}
	public void setSLUGCODE(String sLUGCODE) {
		SLUGCODE = sLUGCODE;
	}
	public String getSFLID() {
		return SFLID;
	}
	public void setSFLID(String sFLID) {
		SFLID = sFLID;
	}
	public String getDFLIGHTDATE() {
		return DFLIGHTDATE;
	}
	public void setDFLIGHTDATE(String dFLIGHTDATE) {
		DFLIGHTDATE = dFLIGHTDATE;
	}
	
	

}
