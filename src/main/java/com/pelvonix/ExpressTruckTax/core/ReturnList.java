package com.pelvonix.ExpressTruckTax.core;

import java.io.Serializable;

/**
 * Pojo class of Return list data
 */
@SuppressWarnings("serial")
public class ReturnList implements Serializable {
	
	
	
	/**
	 * Serializable with no serialVersionUID, and the warning is suppressed, so the JVM derives one
	 * from the class shape; adding, removing or retyping a field makes previously serialized
	 * instances fail to deserialize.
	 */
	private String RID;

	private String FUM;
	private String RefundStatus;
	private String FUY;
	private String FSID;

	private String FID;
	private String CRT;
	/**
	 * ISPAID is a String, not a boolean, so callers compare its text; every field is null until
	 * its setter runs.
	 */
	private String ISPAID;
	private String FilingTypeStr;
	public String getRefundStatus() {
		return RefundStatus;
	}

	public void setRefundStatus(String refundStatus) {
		RefundStatus = refundStatus;
	}

	/**
	 * 
	 * @return FilingTypeStr value
	 */
	public String getFilingTypeStr() {
		return FilingTypeStr;
	}
	/**
	 * set  FilingTypeStr value
	 * @param filingTypeStr 
	 */
	public void setFilingTypeStr(String filingTypeStr) {
		this.FilingTypeStr = filingTypeStr;
	}
	
	/**
	 * 
	 * @return RID value
	 */
	public String getRID() {
		return RID;
	}
	/**
	 * set RID value
	 * @param rID
	 */
	public void setRID(String rID) {
		this.RID = rID;
	}
	
	/**
	 * 
	 * @return FUM value
	 */
	public String getFUM() {
		return FUM;
	}
	/**
	 * set FUM value
	 * @param fUM
	 */
	public void setFUM(String fUM) {
		this.FUM = fUM;
	}
	
	/**
	 * 
	 * @return FUY value
	 */
	public String getFUY() {
		return FUY;
	}
	/**
	 * set FUY value
	 * @param fUY
	 */
	public void setFUY(String fUY) {
		this.FUY = fUY;
	}
	
	/**
	 * 
	 * @return FSID value
	 */
	public String getFSID() {
		return FSID;
	}
	/**
	 * set FSID value
	 * @param fSID
	 */
	public void setFSID(String fSID) {
		this.FSID = fSID;
	}
	
	/**
	 * 
	 * @return FID value
	 */
	public String getFID() {
		return FID;
	}
	/**
	 * set FID value
	 * @param fID
	 */
	public void setFID(String fID) {
		this.FID = fID;
	}
	
	/**
	 * 
	 * @return CRT value
	 */
	public String getCRT() {
		return CRT;
	}
	/**
	 * set CRT value
	 * @param cRT
	 */
	public void setCRT(String cRT) {
		this.CRT = cRT;
	}
	
	/**
	 * 
	 * @return ISPAID value
	 */
	public String getISPAID() {
		return ISPAID;
	}
	/**
	 * set ISPAID value
	 * @param iSPAID
	 */
	public void setISPAID(String iSPAID) {
		this.ISPAID = iSPAID;
	}

}
