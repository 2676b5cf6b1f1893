/*
 * Carries a String OS and a list of Integer years. The list starts empty, so
 * getLowMileageTaxYearList returns null only if a caller has passed null to the setter.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.ArrayList;

public class LowMileageTaxYearModel {

String OS;
/**
 * The getter hands out this live list, so callers that add to it change the model directly; the
 * setter swaps in the caller's list by reference.
 */
ArrayList<Integer> LowMileageTaxYearList=new ArrayList<>();

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public ArrayList<Integer> getLowMileageTaxYearList() {
        return LowMileageTaxYearList;
    }

    public void setLowMileageTaxYearList(ArrayList<Integer> lowMileageTaxYearList) {
        LowMileageTaxYearList = lowMileageTaxYearList;
    }
}
