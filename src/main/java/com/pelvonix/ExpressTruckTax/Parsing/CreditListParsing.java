/*
 * Converts the card list inside an AddCreditCardModel into a vector of new AddCreditCardModel
 * objects, one per card, with fourteen card fields copied across under longer setter names. The
 * result is returned directly rather than held in a field.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.CCardList;
import com.pelvonix.ExpressTruckTax.utility.SendException;

import java.util.Vector;

public class CreditListParsing {
		Context mContext;
		
		public Vector<AddCreditCardModel> parse(AddCreditCardModel addCreditCardModelparse,
			Context context) {
		mContext = context;
		Vector<AddCreditCardModel> AddCreditCardModel = new Vector<AddCreditCardModel>();
		
		try {

			AddCreditCardModel = new Vector<AddCreditCardModel>();
			// A null card list throws here and the caller gets the empty vector. A null entry
			// stops the loop, so only the cards before it are returned, e.g. one card when the
			// second entry is null.
			for (int i = 0; i < addCreditCardModelparse.getCCardList().size(); i++) {
				CCardList tempObj = new CCardList();
				tempObj = addCreditCardModelparse.getCCardList().get(i);
				AddCreditCardModel addCreditCardModel = new AddCreditCardModel();
				addCreditCardModel.setCreditCardProfileId(tempObj.getCCPID());
				addCreditCardModel.setPaymentProfileId(tempObj.getPPID());
				addCreditCardModel.setCustomerProfileId(tempObj.getCUPID());
				addCreditCardModel.setCreditCardType(tempObj.getCT());
				addCreditCardModel.setCreditCardNumber(tempObj.getCNUM());
				addCreditCardModel.setCreditCardMonthAndYear(tempObj.getEXD());
				addCreditCardModel.setCreditCardAddress(tempObj.getADD1());
				addCreditCardModel.setCreditCity(tempObj.getCTY());
				addCreditCardModel.setCreditState(tempObj.getSN());
				addCreditCardModel.setCountryid(tempObj.getCID());
				addCreditCardModel.setStateid(tempObj.getSID());
				addCreditCardModel.setCreditNameOnCard(tempObj.getNoC());
				addCreditCardModel.setCreditZip(tempObj.getZIP());
				addCreditCardModel.setCVVAvailable(tempObj.isCVVAvailable());
				AddCreditCardModel.add(addCreditCardModel);
			}
		
		} catch (Exception e) {
			new SendException(mContext, e);
		}
		return AddCreditCardModel;

	}
}
