/*
 * Converts an order summary into a Vector of SkuModels, one per payment SKU in list order, copying
 * each SKU's prices, limits and flags. An order-level discount, when present, is first turned into
 * its own SkuModels holding just the promo code and amount. That model is kept in the
 * skuModelDiscont field, and the same object is attached to every SKU model. Errors in either step
 * are reported through SendException rather than thrown.
 */
package com.pelvonix.ExpressTruckTax.Parsing;

import android.content.Context;

import com.pelvonix.ExpressTruckTax.core.Discount;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.PaymentSKUList;
import com.pelvonix.ExpressTruckTax.core.SkuModels;
import com.pelvonix.ExpressTruckTax.utility.SendException;

import java.util.Vector;

public class SkuParsing {
	
	SkuModels skuModel;
	
	Context mContext;

	
	
	public Vector<SkuModels> parse(GetOrderSummaryModel getOrderSummaryModel,Context context){
		mContext=context;
		Vector<SkuModels> skuDetails = new Vector<SkuModels>();
		
		try{
			skuDetails = new Vector<SkuModels>();
		
			// Without a discount this block is skipped, and skuModelDiscont keeps its current
			// value, which is null on a fresh instance.
			if(getOrderSummaryModel.getDiscount()!=null){
				skuModelDiscont = new SkuModels();
				skuModelDiscont=			getDiscount(getOrderSummaryModel.getDiscount());
			}
			
			
			// A null SKU list throws here; the exception is reported and the empty vector is
			// returned. If a later item fails, the SKUs already added are kept.
			for(int i=0;i<getOrderSummaryModel.getPaymentSKUList().size();i++){
				PaymentSKUList paymentSKUList= new PaymentSKUList();
				paymentSKUList=(PaymentSKUList) getOrderSummaryModel.getPaymentSKUList().get(i);
				
				skuModel=new SkuModels();
				skuModel.setSKU_Id(paymentSKUList.getSKUId());
				skuModel.setSKU_Name(paymentSKUList.getSNA());
				skuModel.setSKU_Description(paymentSKUList.getSDES());
				skuModel.setBO_Price(paymentSKUList.getBOP());
				skuModel.setCPA_Price(paymentSKUList.getCPAP());
				skuModel.setIsActive(paymentSKUList.getISACT());
				skuModel.setSpanishSKUName(paymentSKUList.getSSNA());
				skuModel.setSpanishSKUDescription(paymentSKUList.getSSDES());
				skuModel.setIsPackage(paymentSKUList.getISPA());
				skuModel.setIsAnnual(paymentSKUList.getISAN());
				skuModel.setIsMultiEIN(paymentSKUList.getISMU());
				skuModel.setMaxVehicle(paymentSKUList.getMAVEH());
				skuModel.setFilingType(paymentSKUList.getFT());
				skuModel.setIsVehicleBased(paymentSKUList.getISVEHB());
				skuModel.setSKUUserType(paymentSKUList.getSKUUT());
				skuModel.setBasePrice(paymentSKUList.getBP());
				skuModel.setMinEINCount(paymentSKUList.getMIEINC());
				skuModel.setMaxEINCount(paymentSKUList.getMAEINC());
				skuModel.setIsCreditBundle(paymentSKUList.getISCB());
				skuModel.setBundleReturnsCount(paymentSKUList.getBRCOUNT());
				skuModel.setIs_Default_SKU(paymentSKUList.getDSKU());
				skuModel.setTotal_Due(paymentSKUList.getTD());
				skuModel.setCredit_Card_Count(paymentSKUList.getCCOUNT());
				// The order-level discount is shared by every SKU
				skuModel.setDiscountmodel(skuModelDiscont);
				
				skuDetails.add(skuModel);
			
			}
		
		}catch ( Exception e) {
			new SendException(mContext,e);
		}
		return skuDetails;
		
	}
	
	/**
	 * parse sets this field and then reads it in its loop, so the discount must be built before
	 * the SKU models are created.
	 */
	SkuModels skuModelDiscont;
	private SkuModels getDiscount(Discount discountDetails) {
		SkuModels skuModel = new SkuModels();
		
		// If reading either value fails, the model is still returned, with only the values read
		// before the error.
		try{
			skuModel.setPromoCode(discountDetails.getDC());
			skuModel.setDiscountAmount(discountDetails.getDA());
		}catch (Exception e) {
			new SendException(mContext,e);
		}
			
			
		return skuModel ;
	}
	

 
}
