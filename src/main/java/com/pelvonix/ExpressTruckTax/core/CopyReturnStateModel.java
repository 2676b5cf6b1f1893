/*
 * Holds one state record as a mutable bean: a country id, a state id, a name, a code and a time
 * zone. Each setter stores its value as given with no checks. Ints start at 0 and strings at null,
 * and the time zone is kept as plain text without parsing.
 */
package com.pelvonix.ExpressTruckTax.core;

public class CopyReturnStateModel {
    public int getCountryId() {
        return CountryId;
    }

    public void setCountryId(int countryId) {
        CountryId = countryId;
    }

    private int CountryId;

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    private String TimeZone;

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public int getStateId() {
        return StateId;
    }

    public void setStateId(int stateId) {
        StateId = stateId;
    }

    public String getStateCode() {
        return StateCode;
    }

    public void setStateCode(String stateCode) {
        StateCode = stateCode;
    }

    private  String StateName;

    private int StateId;
    private String StateCode;

}
