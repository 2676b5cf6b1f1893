/*
 * Gson model for one vehicle entry: a nested Vehicle object, two Vector lists and a set of string
 * attributes, each bound by @SerializedName to its JSON key. Accessors read and replace the fields
 * directly, including whole nested objects and lists.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

@SuppressWarnings("serial")
public class TaxableVehicleDetail
{

	
	/**
	 * Package-private yet included by Gson, which serializes non-static, non-transient fields
	 * whatever their access. The field shares its type's name; in new Vehicle() the name is read
	 * as the type, but a bare Vehicle in an expression inside this class means this field.
	 */
	@SerializedName("Vehicle")
	Vehicle Vehicle=new Vehicle();
	
	/**
	 * Both lists start empty rather than null, so their getters return a usable Vector on a new
	 * object. Getters hand out the internal Vector, and setters keep the caller's Vector itself,
	 * so later changes through either reference show up here.
	 */
	@SerializedName("PriorYearSusVehicleList")
	Vector<PriorYearSusVehicleList> PriorYearSusVehicleList=new Vector<>();
	
	@SerializedName("SusVehicleList")
	Vector<SusVehicleList> SusVehicleList=new Vector<>();
	@SerializedName("LTA")
	public String LTA;
	@SerializedName("ISA")
	public String ISA;
	@SerializedName("ISL")
	public String ISL;
	@SerializedName("ISS")
	public String ISS;
	@SerializedName("RID")
	public String RID;
	@SerializedName("IPP")
	public String IPP;
	@SerializedName("PY")
	public String PY;
	@SerializedName("PM")
	public String PM;
	@SerializedName("TA")
	public String TA;
	@SerializedName("UN")
	public String UN;
	@SerializedName("VID")
	public String VID;
	/**
	 * VIN and the other strings are stored exactly as received; no length or format check is done
	 * here.
	 */
	@SerializedName("VIN")
	public String VIN;
	@SerializedName("WCID")
	public String WCID;
	@SerializedName("CID")
	public String CID;
	
	
	
	public Vehicle getVehicle() {
		return Vehicle;
	}
	public void setVehicle(Vehicle vehicle) {
		Vehicle = vehicle;
	}
	public String getLTA() {
		return LTA;
	}
	public void setLTA(String lTA) {
		LTA = lTA;
	}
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
	public String getIPP() {
		return IPP;
	}
	public void setIPP(String iPP) {
		IPP = iPP;
	}
	public String getPY() {
		return PY;
	}
	public void setPY(String pY) {
		PY = pY;
	}
	public String getPM() {
		return PM;
	}
	public void setPM(String pM) {
		PM = pM;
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
	public String getCID() {
		return CID;
	}
	public void setCID(String cID) {
		CID = cID;
	}
	public Vector<SusVehicleList> getSusVehicleList() {
		return SusVehicleList;
	}
	public void setSusVehicleList(Vector<SusVehicleList> susVehicleList) {
		SusVehicleList = susVehicleList;
	}
	public Vector<PriorYearSusVehicleList> getPriorYearSusVehicleList() {
		return PriorYearSusVehicleList;
	}
	public void setPriorYearSusVehicleList(
			Vector<PriorYearSusVehicleList> priorYearSusVehicleList) {
		PriorYearSusVehicleList = priorYearSusVehicleList;
	} 
	
	
}
