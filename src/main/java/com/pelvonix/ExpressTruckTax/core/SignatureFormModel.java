package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

/**
 * Gson payload. The inline TaxReturn initializer runs in the implicit no-argument constructor, so
 * a new or parsed instance has a non-null TaxReturn. That holds unless the JSON sends null or the
 * setter is given null.
 */
public class SignatureFormModel
{
	@SerializedName("Path")		public String 			Path;
	@SerializedName("OS")		public String 			OS;
	@SerializedName("EM")		public String 			EM;
	@SerializedName("F8453F")	public String 			F8453F;
	@SerializedName("F8453FN")	public String 			F8453FN;
	@SerializedName("F8453UT")	public String 			F8453UT;
	@SerializedName("RBID")	    public String 			RBID;
	@SerializedName("EA")	    public String 			EA;
	/**
	 * Package-private, yet still serialized and parsed by Gson just like the public fields around
	 * it.
	 */
	@SerializedName("TaxReturn")    TaxReturn 			TaxReturn = new TaxReturn();

	public String getPath() {
		return Path;
	}

	public void setPath(String path) {
		Path = path;
	}

	public String getOS() {
		return OS;
	}

	public void setOS(String oS) {
		OS = oS;
	}

	public void setTaxReturn(TaxReturn taxReturn)
	{
		this.TaxReturn = taxReturn;
	}
	public TaxReturn getTaxReturn()
	{
		return this.TaxReturn;
	}

	/**
	 * @param EM the EM to set
	 */
	public void setEM(String EM)
	{
		this.EM = EM;
	}


	/**
	 * @return the EM
	 */
	public String getEM() {
		return EM;
	}


	/**
	 * @param f8453f the f8453f to set
	 */
	public void setF8453F(String f8453f) {
		F8453F = f8453f;
	}

	/**
	 * @param f8453f the f8453fn to set
	 */
	public void setF8453FN(String f8453f)
	{
		F8453FN = f8453f;
	}


	/**
	 * @param f8453ut the f8453ut to set
	 */
	public void setF8453UT(String f8453ut) {
		F8453UT = f8453ut;
	}


	/**
	 * @return the f8453f
	 */
	public String getF8453F() {
		return F8453F;
	}


	/**
	 * @return the f8453fn
	 */
	public String getF8453FN() {
		return F8453FN;
	}

	/**
	 * @return the f8453ut
	 */
	public String getF8453UT() {
		return F8453UT;
	}


	/**
	 * @return the rBID
	 */
	public String getRBID() {
		return RBID;
	}


	/**
	 * @param rBID the rBID to set
	 */
	public void setRBID(String rBID) {
		RBID = rBID;
	}


	/**
	 * @return the eA
	 */
	public String getEA() {
		return EA;
	}


	/**
	 * @param eA the eA to set
	 */
	public void setEA(String eA) {
		EA = eA;
	}


}
