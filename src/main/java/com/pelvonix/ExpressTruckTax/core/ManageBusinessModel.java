/*
 * Groups BusinessDetailModel entries into two Vectors, one for active and one for inactive
 * entries. Each is created empty, so readers can iterate without a null check until a setter
 * replaces it.
 */
package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

public class ManageBusinessModel {

    /**
     * The getters return these Vectors themselves, not copies, so changes made through a getter
     * persist in the model.
     */
    Vector<BusinessDetailModel> BDActiveList = new Vector<BusinessDetailModel>();
    Vector<BusinessDetailModel> BDInactiveList = new Vector<BusinessDetailModel>();

    public Vector<BusinessDetailModel> getBDActiveList() {
        return BDActiveList;
    }

    public void setBDActiveList(Vector<BusinessDetailModel> BDActiveList) {
        this.BDActiveList = BDActiveList;
    }

    public Vector<BusinessDetailModel> getBDInactiveList() {
        return BDInactiveList;
    }

    public void setBDInactiveList(Vector<BusinessDetailModel> BDInactiveList) {
        this.BDInactiveList = BDInactiveList;
    }
}
