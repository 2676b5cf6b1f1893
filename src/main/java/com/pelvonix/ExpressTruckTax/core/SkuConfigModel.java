/*
 * Holds six values for one SKU configuration, each a String reached only through its getter and
 * setter since the fields are package-private; nothing is validated or parsed here.
 */
package com.pelvonix.ExpressTruckTax.core;

public class SkuConfigModel
{
	String ReturnId;
	String FormId;
	String SkuId;
	/**
	 * Amounts such as BasicSkuPay and PaidTotalAmount stay as text, so callers parse them before
	 * arithmetic, and any field never set reads as null.
	 */
	String BasicSkuPay;
	String UserId;
	String PaidTotalAmount;
	
	
	public String getReturnId() {
		return ReturnId;
	}
	public void setReturnId(String returnId) {
		ReturnId = returnId;
	}
	public String getFormId() {
		return FormId;
	}
	public void setFormId(String formId) {
		FormId = formId;
	}
	public String getSkuId() {
		return SkuId;
	}
	public void setSkuId(String skuId) {
		SkuId = skuId;
	}
	public String getBasicSkuPay() {
		return BasicSkuPay;
	}
	public void setBasicSkuPay(String basicSkuPay) {
		BasicSkuPay = basicSkuPay;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	/**
	 * @return the paidTotalAmount
	 */
	public String getPaidTotalAmount() {
		return PaidTotalAmount;
	}
	/**
	 * @param paidTotalAmount the paidTotalAmount to set
	 */
	public void setPaidTotalAmount(String paidTotalAmount) {
		PaidTotalAmount = paidTotalAmount;
	}
	
	
}
