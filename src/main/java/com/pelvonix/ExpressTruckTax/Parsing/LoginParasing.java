/*
 * Converts a sign-in response into a single LoginPojo holding the session values and the server's
 * error-message list. It also unpacks the response's static data into four public catalogues:
 * business types, states, countries and weight categories. getPhrsingValue returns a vector with
 * that one LoginPojo, and callers read the catalogues from the instance fields after the call. It
 * writes the help-video link into the static AppConstantClass.YouTubeUrl, so every other reader of
 * that field sees the value from the most recent sign-in, and it passes any exception to
 * SendException.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.BusinessTypeList;
import com.pelvonix.ExpressTruckTax.core.CountryList;
import com.pelvonix.ExpressTruckTax.core.LoginPojo;
import com.pelvonix.ExpressTruckTax.core.ReturnErrorList;
import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.core.StateList;
import com.pelvonix.ExpressTruckTax.core.StaticData;
import com.pelvonix.ExpressTruckTax.core.WeightCategoryList;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class LoginParasing {
	Context mContext;
	public Vector<WeightCategoryList> WeightCategoryModelVector;
	WeightCategoryList weightCategoryModel;

	public Vector<CountryList> countryListVector;
	CountryList countryModels;
	public Vector<StateList> stateListVector;
	StateList stateModels;

	public Vector<BusinessTypeList> businessTypeListVector;
	BusinessTypeList businesstypeModels;
	
	Vector<LoginPojo> LoginVectotr;
	LoginPojo loPojoObj;
	List<ReturnErrorList> returnErrorList = new ArrayList<ReturnErrorList>();

	public Vector<LoginPojo> getPhrsingValue(SigninModel signinModel,
			Context context, boolean ExceptioncheckForStates) {
		mContext = context;
		try {
			// All five result vectors are recreated up front, so after any failure the caller sees
			// empty vectors instead of values left from a previous call.
			LoginVectotr = new Vector<LoginPojo>();

			businessTypeListVector = new Vector<BusinessTypeList>();
			WeightCategoryModelVector = new Vector<WeightCategoryList>();
			stateListVector = new Vector<StateList>();
			countryListVector = new Vector<CountryList>();
			loPojoObj = new LoginPojo();
			
			loPojoObj.setOS(Util.validateString(signinModel.getOS()));
			loPojoObj.setUid(Util.validateString(signinModel.getUId()));
			loPojoObj.setDid(Util.validateString(signinModel.getDId()));
			loPojoObj.setAT(Util.validateString(signinModel.getAT()));
			loPojoObj.setIsbe(Util.validateString(signinModel.getISBE()));
			// ISHPRO is set only when the validated UT equals "2". A valid ISHPRO is copied,
			// otherwise "false" is stored, and for any other UT the field is left unset.
			if(Util.validateString(signinModel.getUT()).equals("2")){
				if(Util.isValidString(signinModel.getISHPRO())){
					loPojoObj.setISHPRO(signinModel.getISHPRO());
				}else{
					loPojoObj.setISHPRO("false");
				}
			}
			// These four values are copied without Util.validateString, unlike the fields above.
			loPojoObj.setTY(signinModel.getTY());
			loPojoObj.setEA(signinModel.getEA());
			loPojoObj.setCN(signinModel.getCN());
			loPojoObj.setPH(signinModel.getPH());
			
			
			// Assigned even when getHVURL returns null, which then replaces any earlier link.
			AppConstantClass.YouTubeUrl=signinModel.getHVURL();
			
			
			StaticData staticDataObj = signinModel.getStaticData();
			returnErrorList = new ArrayList<ReturnErrorList>();
			LoginPojo logobj=new LoginPojo();
			// A null static data object or error list throws here, before the LoginPojo is added,
			// so the returned vector is empty and none of the catalogues are filled.
			for (int i = 0; i < staticDataObj.getReturnErrorList().size(); i++) {
				ReturnErrorList returnEr = staticDataObj.getReturnErrorList().get(i);
				
				String ErrormessageString = returnEr.getEM();
				String actionNameString = returnEr.getAN();
				String controllerNameString = returnEr.getCN();
				String errorCodeString = returnEr.getEC();
				String fieldnameString = returnEr.getFN();
				
				
				
				logobj.setErrorMessage(ErrormessageString);
				logobj.setActionName(actionNameString);
				logobj.setControllerName(controllerNameString);
				logobj.setErrorCode(errorCodeString);
				logobj.setFieldName(fieldnameString);
				
				
				// The list keeps the response's own ReturnErrorList objects, not copies.
				returnErrorList.add(returnEr);
				
				
			}
			loPojoObj.setErrorList(returnErrorList);
			// Added before the catalogue loops, so a failure in any of them still returns the
			// LoginPojo. The failing catalogue keeps the entries copied before the bad item, and
			// the catalogues after it stay empty.
			LoginVectotr.add(loPojoObj);
			
			// The four catalogue loops run in a fixed order (business types, states, countries,
			// weight categories), and each entry is copied into a new object with its values
			// unchanged.
			for (int i = 0; i < staticDataObj.getBusinessTypeList().size(); i++) {
				businesstypeModels = new BusinessTypeList();
				BusinessTypeList btl = staticDataObj.getBusinessTypeList().get(i);
				String bttl = btl.getBT();
				String bttcd = btl.getBTCD();
				String bttyid = btl.getBTYID();
				String sbttl = btl.getSBT();
				businesstypeModels.setBT(bttl);
				businesstypeModels.setBTCD(bttcd);
				businesstypeModels.setBTYID(bttyid);
				businesstypeModels.setSBT(sbttl);
				businessTypeListVector.add(businesstypeModels);
			}
			for (int i = 0; i < staticDataObj.getStateList().size(); i++) {
				stateModels = new StateList();
				StateList sc = staticDataObj.getStateList().get(i);
				String scid = sc.getCID();
				String scc = sc.getSC();
				String scid_ = sc.getSID();
				String scn = sc.getSN();
				String stz = sc.getTZ();
				stateModels.setCID(scid);
				stateModels.setSC(scc);
				stateModels.setSID(scid_);
				stateModels.setSID(scid_);
				stateModels.setSN(scn);
				stateModels.setTZ(stz);
				stateListVector.add(stateModels);
			}
			for (int i = 0; i < staticDataObj.getCountryList().size(); i++) {
				countryModels = new CountryList();
				CountryList cc = staticDataObj.getCountryList().get(i);
				String cccc = cc.getCC();
				String cccid = cc.getCID();
				String cccNAME = cc.getCN();
				countryModels.setCC(cccc);
				countryModels.setCID(cccid);
				countryModels.setCN(cccNAME);
				countryListVector.add(countryModels);
			}
			for (int i = 0; i < staticDataObj.getWeightCategoryList().size(); i++) {
				weightCategoryModel = new WeightCategoryList();
				WeightCategoryList wccl = staticDataObj.getWeightCategoryList().get(i);
				String ccwccl = wccl.getCC();
				String gWR = wccl.getGWR();
				String mAXG = wccl.getMAXGW();
				String mING = wccl.getMINGW();
				String wcid = wccl.getWCID();
				weightCategoryModel.setCC(ccwccl);
				weightCategoryModel.setGWR(gWR);
				weightCategoryModel.setMAXGW(mAXG);
				weightCategoryModel.setMINGW(mING);
				weightCategoryModel.setWCID(wcid);
				WeightCategoryModelVector.add(weightCategoryModel);
			}
		} catch (Exception e) {
			new SendException(mContext, e);
		}
		return LoginVectotr;

	}
}
