/*
 * Carries login fields and error details as package-visible strings, all null until set, plus two
 * lists that start empty. errorList holds ReturnErrorList entries, while returnErrorList nests
 * further LoginPojo objects. The same error fields can therefore appear at the top level and again
 * in each nested element. Getters return the stored list itself and setters replace it, so passing
 * null makes the matching getter return null.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class LoginPojo {
	
	String CN;
	String EA;
	String TY;
	String Isbe;
	String Did;
	String AT;
	String Uid;
	String OS;
	
	String errorMessage;
	String actionName;
	String controllerName;
	String errorCode;
	String fieldName;
	
	String ISHPRO;
	String PH;
	
	public String getISHPRO() {
		return ISHPRO;
	}

	public void setISHPRO(String iSHPRO) {
		ISHPRO = iSHPRO;
	}

	public String getPH() {
		return PH;
	}

	public void setPH(String pH) {
		PH = pH;
	}

	/**
	 * Both lists are declared as List, so callers see only the List interface. This one is an
	 * unsynchronized ArrayList, while returnErrorList starts as a synchronized Vector.
	 */
	List<ReturnErrorList> errorList=new ArrayList<>();
	/**
	 * Its element type is LoginPojo itself, so nesting can repeat to any depth. Each nested
	 * element created by this class starts with its own empty lists.
	 */
	List<LoginPojo> returnErrorList=new Vector<LoginPojo>();
	
	
	
	public List<ReturnErrorList> getErrorList() {
		return errorList;
	}

	public void setErrorList(List<ReturnErrorList> errorList) {
		this.errorList = errorList;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getControllerName() {
		return controllerName;
	}

	public void setControllerName(String controllerName) {
		this.controllerName = controllerName;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public List<LoginPojo> getReturnErrorList() {
		return returnErrorList;
	}

	public void setReturnErrorList(List<LoginPojo> returnErrorList) {
		this.returnErrorList = returnErrorList;
	}

	public String getCN() {
		return CN;
	}

	public void setCN(String cN) {
		CN = cN;
	}

	public String getEA() {
		return EA;
	}

	public void setEA(String eA) {
		EA = eA;
	}

	public String getTY() {
		return TY;
	}

	public void setTY(String tY) {
		TY = tY;
	}

	public String getIsbe() {
		return Isbe;
	}

	public void setIsbe(String isbe) {
		Isbe = isbe;
	}

	public String getDid() {
		return Did;
	}

	public void setDid(String did) {
		Did = did;
	}

	public String getAT() {
		return AT;
	}

	public void setAT(String aT) {
		AT = aT;
	}

	public String getUid() {
		return Uid;
	}

	public void setUid(String uid) {
		Uid = uid;
	}

	public String getOS() {
		return OS;
	}

	public void setOS(String oS) {
		OS = oS;
	}
}
