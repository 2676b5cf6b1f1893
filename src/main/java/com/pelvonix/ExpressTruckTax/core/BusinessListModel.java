package com.pelvonix.ExpressTruckTax.core;

import java.util.Vector;

/**
 * Reply of the dashboard business list. The list starts empty; a JSON list replaces it and a JSON
 * null leaves it null.
 */
public class BusinessListModel {

    String OS;
    String EM;
    Vector<DbrdBusinessList> DbrdBusinessList = new Vector<DbrdBusinessList>();

    public String getOS() {
        return OS;
    }

    public String getEM() {
        return EM;
    }

    /**
     * The field shares its name with the element type, so the accessor names the type fully
     * qualified, as DbrdBusinessList does for ReturnList.
     */
    public Vector<com.pelvonix.ExpressTruckTax.core.DbrdBusinessList> getDbrdBusinessList() {
        return DbrdBusinessList;
    }
}
