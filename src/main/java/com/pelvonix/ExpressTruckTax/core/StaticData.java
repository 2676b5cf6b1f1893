/*
 * Bundles five lookup lists as Vectors, all non-null on a new instance, with getters that return
 * the live Vector and setters that replace it.
 */
package com.pelvonix.ExpressTruckTax.core;

import com.google.gson.annotations.SerializedName;

import java.util.Vector;

public class StaticData {


	/**
	 * Java runs the field initializers for BusinessTypeList and CountryList before this body, so
	 * all five lists exist once construction ends; because Gson calls this constructor, lists
	 * whose keys are absent from the JSON stay empty rather than null.
	 */
	public StaticData()
	{
		ReturnErrorList =new Vector<ReturnErrorList>();
		StateList =new Vector<StateList>();
		WeightCategoryList =new Vector<WeightCategoryList>();

	}

	Vector<BusinessTypeList> BusinessTypeList =new Vector<BusinessTypeList>();
	Vector<CountryList> CountryList =new Vector<CountryList>();
	@SerializedName("ReturnErrorList")	Vector<ReturnErrorList> ReturnErrorList ;
	@SerializedName("StateList")	Vector<StateList> 	 StateList ;

	@SerializedName("WeightCategoryList")  Vector<WeightCategoryList>  WeightCategoryList;

	public Vector<BusinessTypeList> getBusinessTypeList() {
		return BusinessTypeList;
	}
	public void setBusinessTypeList(Vector<BusinessTypeList> businessTypeList) {
		BusinessTypeList = businessTypeList;
	}
	public Vector<CountryList> getCountryList() {
		return CountryList;
	}
	public void setCountryList(Vector<CountryList> countryList) {
		CountryList = countryList;
	}
	public Vector<ReturnErrorList> getReturnErrorList() {
		return this.ReturnErrorList;
	}
	public void setReturnErrorList(Vector<ReturnErrorList> returnErrorList) {
		this.ReturnErrorList = returnErrorList;
	}
	public Vector<StateList> getStateList() {
		return this.StateList;
	}
	public void setStateList(Vector<StateList> stateList) {
		StateList = stateList;
	}
	public Vector<WeightCategoryList> getWeightCategoryList() {
		return WeightCategoryList;
	}
	public void setWeightCategoryList(Vector<WeightCategoryList> weightCategoryList) {
		WeightCategoryList = weightCategoryList;
	}




}
