/*
 * Holds an order summary as flat string fields plus nested objects and Vectors, and every field
 * marked with @SerializedName uses its own name as the JSON key. When Gson reads it, a key found
 * in the JSON overwrites the field and a missing key leaves the starting value. So the nested
 * objects and lists stay non-null empty instances, while the plain strings stay null. No getter or
 * setter checks, copies or derives anything, so callers must allow for null strings and treat each
 * getter result as the stored object itself.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class GetOrderSummaryModel {

    private String ErrorCodeORErrorMessage;

    public String getErrorCodeORErrorMessage() {
		return ErrorCodeORErrorMessage;
	}

	public int getVehicleCount() {
		return VehicleCount;
	}

	public void setVehicleCount(int vehicleCount) {
		VehicleCount = vehicleCount;
	}

	public void setErrorCodeORErrorMessage(String errorCodeORErrorMessage) {
		ErrorCodeORErrorMessage = errorCodeORErrorMessage;
	}

	/**
	 * This is a primitive int, so when no value is ever set it reads 0 rather than null. Like the
	 * error field, it has no annotation and binds under its own name.
	 */
	private int VehicleCount;

    /**
     * Like the other public strings here, this field can be written directly or through its
     * setter. Both paths store the value unchanged, with no trimming or checking.
     */
    @SerializedName("PC")
    public String PC;

    public String getIRSPO() {
		return IRSPO;
	}

	public void setIRSPO(String iRSPO) {
		IRSPO = iRSPO;
	}

	@SerializedName("PSVC")
    public String PSVC;


    @SerializedName("IRSPO")
    public String IRSPO;

	public String getPSVC() {
		return PSVC;
	}

	public void setPSVC(String pSVC) {
		PSVC = pSVC;
	}

	public String getSVC() {
		return SVC;
	}

	public void setSVC(String sVC) {
		SVC = sVC;
	}

	public String getCRT() {
		return CRT;
	}

	public void setCRT(String cRT) {
		CRT = cRT;
	}

	public String getTDUE() {
		return TDUE;
	}

	public void setTDUE(String tDUE) {
		TDUE = tDUE;
	}

	public String getOF() {
		return OF;
	}

	public void setOF(String oF) {
		OF = oF;
	}

	public String getTOTax() {
		return TOTax;
	}

	public void setTOTax(String tOTax) {
		TOTax = tOTax;
	}

	public String getFUM() {
		return FUM;
	}

	public void setFUM(String fUM) {
		FUM = fUM;
	}

	public String getFUY() {
		return FUY;
	}

	public void setFUY(String fUY) {
		FUY = fUY;
	}

	public String getTVC() {
		return TVC;
	}

	public void setTVC(String tVC) {
		TVC = tVC;
	}

	@SerializedName("SVC")
    public String SVC;

    @SerializedName("CRT")
    public String CRT;

    @SerializedName("TDUE")
    public String TDUE;

    @SerializedName("OF")
    public String OF;

    @SerializedName("TOTax")
    public String TOTax;

    /**
     * FUM has no public modifier, unlike the strings around it. Outside this package it can be
     * reached only through getFUM and setFUM, yet Gson still binds it under the "FUM" key.
     */
    @SerializedName("FUM")
    String FUM;

    @SerializedName("FUY")
    public String FUY;

    @SerializedName("TVC")
    public String TVC;

    /**
     * Each nested object starts as a fresh empty instance, so a response without this key still
     * leaves a usable object rather than null. Calling a setter with null would replace it.
     */
    @SerializedName("Form2290")
    Form2290 Form2290 = new Form2290();

    /**
     * The annotation string, not the field name, is what Gson matches against the JSON. Renaming
     * the field keeps the binding, but editing "TransmitSummay" would stop this object from being
     * filled.
     */
    @SerializedName("TransmitSummay")
    TransmitSummay TransmitSummay = new TransmitSummay();

    /**
     * The declared type is Vector, so reading this array makes Gson build a new Vector in place of
     * the starting empty one rather than adding to it. The fully qualified name in the initializer
     * names the same class as the field's type.
     */
    @SerializedName("MobAuditErrors")
    Vector<MobAuditErrors> MobAuditErrors = new Vector<com.pelvonix.ExpressTruckTax.core.MobAuditErrors>();

    @SerializedName("Payment")
    Payment Payment = new Payment();


    @SerializedName("ReturnNotifications")
    ReturnNotifications ReturnNotifications = new ReturnNotifications();



    @SerializedName("IRSPayment")
    IRSPayment IRSPayment = new IRSPayment();

    @SerializedName("PaymentSKU")
    PaymentSKU PaymentSKU = new PaymentSKU();

    @SerializedName("TaxReturn")
    TaxReturn TaxReturn = new TaxReturn();

    /**
     * Because it starts empty, a loop over this list after a response without the key runs zero
     * times instead of throwing.
     */
    @SerializedName("PrepayCreditsList")
    Vector<PrepayCreditsList> PrepayCreditsList = new Vector<PrepayCreditsList>();

    @SerializedName("Discount")
    Discount Discount = new Discount();

    @SerializedName("PaymentSKUList")
    Vector<PaymentSKUList> PaymentSKUList = new Vector<PaymentSKUList>();

    @SerializedName("CCard")
    CCard CCard = new CCard();

    @SerializedName("CVC")
    public String CVC;

    @SerializedName("PADD1")
    public String PADD1;

    @SerializedName("PADD2")
    public String PADD2;

    @SerializedName("PSN")
    public String PSN;

    @SerializedName("IRSOP")
    public String IRSOP;

    @SerializedName("PZIP")
    public String PZIP;


    @SerializedName("ISPA")
    public String ISPA;

    @SerializedName("ISPAID")
    public String ISPAID;

    @SerializedName("PEINCOUNT")
    public String PEINCOUNT;

    @SerializedName("PEIN")
    public String PEIN;

    @SerializedName("ISPR")
    public String ISPR;

    @SerializedName("ISOP")
    public String ISOP;

    @SerializedName("FAX")
    public String FAX;

    @SerializedName("PH")
    public String PH;

    @SerializedName("OS")
    public String OS;

    @SerializedName("EM")
    public String EM;

    /**
     * Like every scalar here except VehicleCount, this is a String. A JSON number under this key
     * is kept as its text form, so any arithmetic needs a parse and a null check first.
     */
    @SerializedName("TotalCredits")
    public String TotalCredits;

    public String getTotalCredits() {
        return TotalCredits;
    }

    public void setTotalCredits(String totalCredits) {
        TotalCredits = totalCredits;
    }

    public String getPZIP() {
		return PZIP;
	}

	public void setPZIP(String pZIP) {
		PZIP = pZIP;
	}

	public TaxReturn getTaxReturn() {
		return TaxReturn;
	}

	public void setTaxReturn(TaxReturn taxReturn) {
		TaxReturn = taxReturn;
	}

	public PaymentSKU getPaymentSKU() {
		return PaymentSKU;
	}

	public void setPaymentSKU(PaymentSKU paymentSKU) {
		PaymentSKU = paymentSKU;
	}

	public String getPADD1() {
        return PADD1;
    }

    public void setPADD1(String PADD1) {
        this.PADD1 = PADD1;
    }

    public String getEM() {
        return EM;
    }

    public void setEM(String EM) {
        this.EM = EM;
    }

    public String getPADD2() {
        return PADD2;
    }

    public void setPADD2(String PADD2) {
        this.PADD2 = PADD2;
    }

    public String getIRSOP() {
        return IRSOP;
    }

    public void setIRSOP(String IRSOP) {
        this.IRSOP = IRSOP;
    }

    public String getPSN() {
        return PSN;
    }

    public String getPC() {
        return PC;
    }

    public void setPC(String PC) {
        this.PC = PC;
    }

    public void setPSN(String PSN) {
        this.PSN = PSN;
    }

    public String getFAX() {
        return FAX;
    }

    public void setFAX(String FAX) {
        this.FAX = FAX;
    }

    public String getPH() {
        return PH;
    }

    public void setPH(String PH) {
        this.PH = PH;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public ReturnNotifications getReturnNotifications() {
        return ReturnNotifications;
    }

    public void setReturnNotifications(ReturnNotifications returnNotifications) {
        ReturnNotifications = returnNotifications;
    }

    public Form2290 getForm2290() {
        return Form2290;
    }

    public void setForm2290(Form2290 form2290) {
        Form2290 = form2290;
    }

    public TransmitSummay getTransmitSummay() {
        return TransmitSummay;
    }

    public void setTransmitSummay(TransmitSummay transmitSummay) {
        TransmitSummay = transmitSummay;
    }

    public Payment getPayment() {
        return Payment;
    }

    public void setPayment(Payment payment) {
        Payment = payment;
    }

    public IRSPayment getIRSPayment() {
        return IRSPayment;
    }

    public void setIRSPayment(IRSPayment IRSPayment) {
        this.IRSPayment = IRSPayment;
    }

    /**
     * Returns the stored Vector itself, so adding to or clearing the result changes this model's
     * list. Vector's methods are synchronized, which matters only when threads share it.
     */
    public Vector<MobAuditErrors> getMobAuditErrors() {
        return MobAuditErrors;
    }

    /**
     * Stores the reference exactly as given, so the caller and this model then share one list. A
     * null argument makes getMobAuditErrors return null.
     */
    public void setMobAuditErrors(Vector<MobAuditErrors> mobAuditErrors) {
        MobAuditErrors = mobAuditErrors;
    }

    public Vector<PrepayCreditsList> getPrepayCreditsList() {
        return PrepayCreditsList;
    }

    public void setPrepayCreditsList(Vector<PrepayCreditsList> prepayCreditsList) {
        PrepayCreditsList = prepayCreditsList;
    }

    public String getISPA() {
        return ISPA;
    }

    public void setISPA(String ISPA) {
        this.ISPA = ISPA;
    }

    public String getISPAID() {
        return ISPAID;
    }

    public void setISPAID(String ISPAID) {
        this.ISPAID = ISPAID;
    }

    public String getPEINCOUNT() {
        return PEINCOUNT;
    }

    public void setPEINCOUNT(String PEINCOUNT) {
        this.PEINCOUNT = PEINCOUNT;
    }

    public String getPEIN() {
        return PEIN;
    }

    public void setPEIN(String PEIN) {
        this.PEIN = PEIN;
    }

    public String getISPR() {
        return ISPR;
    }

    public void setISPR(String ISPR) {
        this.ISPR = ISPR;
    }

    public String getISOP() {
        return ISOP;
    }

    public void setISOP(String ISOP) {
        this.ISOP = ISOP;
    }

    public Discount getDiscount() {
        return Discount;
    }

    public void setDiscount(Discount discount) {
        Discount = discount;
    }

    public CCard getCCard() {
        return CCard;
    }

    public void setCCard(CCard CCard) {
        this.CCard = CCard;
    }

    public Vector<PaymentSKUList> getPaymentSKUList() {
        return PaymentSKUList;
    }

    public void setPaymentSKUList(Vector<PaymentSKUList> paymentSKUList) {
        PaymentSKUList = paymentSKUList;
    }

    public String getCVC() {
        return CVC;
    }

    public void setCVC(String CVC) {
        this.CVC = CVC;
    }
}
