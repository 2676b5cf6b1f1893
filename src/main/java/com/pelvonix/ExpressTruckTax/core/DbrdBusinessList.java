/*
 * Holds three string values, a nested BusinessDetailModel and a Vector of ReturnList entries, each
 * behind a getter/setter pair that passes references through without copying.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

public class DbrdBusinessList {

  private String BId;
  private String BN;
  private String EIN;
    private BusinessDetailModel MobBusinessDetail;
    /**
     * Null until setReturnList runs; getReturnList hands back the stored Vector itself, so adding
     * or removing through it changes this object's list.
     */
    private Vector<ReturnList> ReturnList;

    public BusinessDetailModel getMobBusinessDetail() {
        return MobBusinessDetail;
    }

    public void setMobBusinessDetail(BusinessDetailModel mobBusinessDetail) {
        MobBusinessDetail = mobBusinessDetail;
    }

    public Vector<com.pelvonix.ExpressTruckTax.core.ReturnList> getReturnList() {
        return ReturnList;
    }

    public void setReturnList(Vector<com.pelvonix.ExpressTruckTax.core.ReturnList> returnList) {
        ReturnList = returnList;
    }

    public String getBId() {
        return BId;
    }

    public void setBId(String BId) {
        this.BId = BId;
    }

    public String getBN() {
        return BN;
    }

    public void setBN(String BN) {
        this.BN = BN;
    }

    public String getEIN() {
        return EIN;
    }

    public void setEIN(String EIN) {
        this.EIN = EIN;
    }


}
