/*
 * Mutable holder of string fields and an int save value, with plain accessors and no JSON
 * annotations, so any Gson mapping would use the field names as keys.
 */
package com.pelvonix.ExpressTruckTax.core;

public class TaxableListModel
{
    String VIN;
    String VID;
    String ISA;
    String WCID;
    String TA;
    String ISS;
    String UN;
    String ISL;
    String RID;
    
    /**
     * Starts at -1 instead of int's default 0, so an instance whose setSave was never called reads
     * back -1.
     */
    int save=-1;

    public String getISA() {
		return ISA;
	}

	public void setISA(String iSA) {
		ISA = iSA;
	}

	public String getISL() {
		return ISL;
	}

	public void setISL(String iSL) {
		ISL = iSL;
	}

	public String getISS() {
		return ISS;
	}

	public void setISS(String iSS) {
		ISS = iSS;
	}

	public String getRID() {
		return RID;
	}

	public void setRID(String rID) {
		RID = rID;
	}

	public String getTA() {
		return TA;
	}

	public void setTA(String tA) {
		TA = tA;
	}

	public String getUN() {
		return UN;
	}

	public void setUN(String uN) {
		UN = uN;
	}

	public String getVID() {
		return VID;
	}

	public void setVID(String vID) {
		VID = vID;
	}

	public String getVIN() {
		return VIN;
	}

	public void setVIN(String vIN) {
		VIN = vIN;
	}

	public String getWCID() {
		return WCID;
	}

	public void setWCID(String wCID) {
		WCID = wCID;
	}


	public int getSave() {
		return save;
	}

	public void setSave(int save) {
		this.save = save;
	}
}
