/*
 * Caches reference data, login and business details, and vehicle lists in a local SQLite database,
 * and reads them back into model objects. The nested OpenHelper defines the schema and rebuilds it
 * when the version changes. Constructing ExpressTruckTaxDBHelper opens the database through
 * OpenHelper, stores the handle in the static db field and precompiles the three vehicle insert
 * statements. Every insert method except insertLoginEmailAddress replaces its table's whole
 * contents: it deletes all rows, some also reset the AUTOINCREMENT counter, then it inserts one
 * row per element. The static readers getStateCity(String,String), getCity and getUserEmailAddress
 * use that static handle, so an instance must be constructed before they run, while
 * getWeightCategoryList and getLoginDetailsFromDatabase open their own connection.
 */
package com.pelvonix.ExpressTruckTax.Repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.BusinessTypeList;
import com.pelvonix.ExpressTruckTax.core.CountryList;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.PriorYearModel;
import com.pelvonix.ExpressTruckTax.core.ReturnErrorList;
import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.core.StateList;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.core.TaxableListModel;
import com.pelvonix.ExpressTruckTax.core.WeightCategoryList;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.util.Vector;

/**
 * Every constructor call creates a new OpenHelper and overwrites the static db, so the most
 * recently built instance decides which connection all instances and static readers share.
 */
public class ExpressTruckTaxDBHelper {

    /**
     * The table-name constants are used both in OpenHelper's schema and in most queries, but
     * several queries and the sqlite_sequence resets spell table names out literally, so a rename
     * must also update those strings.
     */
    public static final String  DATABASE_NAME = "ExpressTruckTax.db";
    public static final String  ET_TAXABLEVEHICLE_LIST = "et_taxable_list";
    public static final String  ET_SUSPENDEDVEHICLE_LIST = "et_suspended_list";
    public static final String  ET_PRIORVEHICLE_LIST = "et_prior_list";
    public static final String ET_LOGINDETAILS = "et_login_details";
    public static final String  ET_COPYRETURN_ACCEPTED_RETURN_LIST = "et_copyreturn_accepted_return_list";
    public static final String  et_Login_Page = "et_Login_Page";
    public static final String  et_Business_Country = "et_Business_Country";
    public static final String et_Business_State = "et_Business_State";
    public static final String ET_BUSINESS_TYPE = "et_business_type";
    public static final String ET_WEIGHTDETAILS = "et_weight_details";
    public static final String ET_ERROR_CODE_DETAILS = "et_error_code_details";
    public static final String ET_BUSINESS_DETAILS = "et_business_details";
    /**
     * OpenHelper.onUpgrade drops and recreates every table when the stored version differs from
     * this value, so any change to it discards all cached rows.
     */
    private static final int    DATABASE_VERSION = 2;
    /**
     * The column order here fixes the meaning of bind indexes 1 to 4 in insetTaxVehicle.
     */
    private static final String  INSERT_TAXABLELIST = "insert into et_taxable_list "
            + "(VINNumber,VID,UnitNumber,Tax)" + "values (?,?,?,?)";
    /**
     * Bind indexes 1 to 6 in insertSuspendedVehicle follow this column order.
     */
    private static final String  INSERT_SUSPENDEDLIST = "insert into et_suspended_list "
            + "(VINNumber,VID,UnitNumber,Tax,ISA,ISL)" + "values (?,?,?,?,?,?)";
    /**
     * Bind indexes 1 to 6 in insertPriorVehicle follow this column order.
     */
    private static final String  INSERT_PRIORLIST = "insert into et_prior_list "
            + "(VINNumber,UnitNumber,SR,SD,ST,PSVID)" + "values (?,?,?,?,?,?)";
    private static String DB_PATH = "/data/data/com.pelvonix.ExpressTruckTax/databases/";

    /**
     * These vectors are shared by every instance and static method; each reader replaces them with
     * a fresh Vector, and the instance readers return copies so callers never hold the shared one.
     */
    static Vector<StateList> stateListVector = new Vector<>();
    static Vector<CountryList> countryListVector = new Vector<>();

    /**
     * SendException receives this context when a write fails.
     */
    Context mContext;
    /**
     * Each statement is compiled once in the constructor and reused for every row, and its
     * bindings are cleared after each insert.
     */
    private SQLiteStatement insertTaxStmt;
    private SQLiteStatement insertSusStmt;
    private SQLiteStatement insertPriorStmt;
    static SQLiteDatabase db;

    /**
     * Only getLoginUserIdFrom_Database assigns this instance field.
     */
    Cursor cursor;

    /**
     * The vehicle insert loops reuse these as scratch references, and after a call they point at
     * the last element inserted.
     */
    PriorYearModel priorYearModel;
    TaxableListModel taxableListModel;

    public ExpressTruckTaxDBHelper( Context context ) {

        mContext = context;

        OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
        // getWritableDatabase runs onCreate on first use, or onUpgrade when the version differs,
        // so the tables exist before the statements below are compiled; compiling against a
        // missing table would throw.
        db = openHelper.getWritableDatabase();
        insertTaxStmt = db.compileStatement(INSERT_TAXABLELIST);
        insertSusStmt = db.compileStatement(INSERT_SUSPENDEDLIST);
        insertPriorStmt = db.compileStatement(INSERT_PRIORLIST);
    }

    /**
     * This method does not clear the table, so repeated calls keep adding rows.
     */
    public void insertLoginEmailAddress(String userEmailString) {

        DatabaseUtils.InsertHelper  iHelper = new DatabaseUtils.InsertHelper(db, et_Login_Page);
        int indexEmailAddress = iHelper.getColumnIndex("loginEmailAddress");

        // If bind or execute throws, setTransactionSuccessful is skipped, so endTransaction in the
        // finally block rolls the insert back, and the error is reported through SendException
        // instead of reaching the caller.
        db.beginTransaction();
        try {
            iHelper.prepareForInsert();
            iHelper.bind(indexEmailAddress, userEmailString);
            iHelper.execute();
            db.setTransactionSuccessful();
        } catch (Exception e) {
            new SendException(mContext, e);
        } finally {
            iHelper.close();
            db.endTransaction();
        }

    }

    /**
     * The deletes and inserts run outside a transaction, so an exception partway through leaves
     * only the rows inserted so far, and the exception is reported, not rethrown. Rows are stored
     * in vector order, which getCity relies on when it turns a number into a position.
     */
    public void insertCountryList(Vector<CountryList> countryModelsVector) {

        try {
            db.delete(et_Business_Country, null, null);

            for (int singleCountry = 0; singleCountry < countryModelsVector.size(); singleCountry++) {

                CountryList countryList = new CountryList();
                countryList = countryModelsVector.get(singleCountry);

                ContentValues contentValues = new ContentValues();

                contentValues.put("CC", countryList.getCC());
                contentValues.put("CID", countryList.getCID());
                contentValues.put("CN", countryList.getCN());

                db.insert(et_Business_Country, null, contentValues);

            }
        } catch (Exception e) {
            new SendException(mContext, e);

        }
    }

    /**
     * This method uses the same delete-then-insert pattern, mapping TaxReturn getters to short
     * column names, for example getFirstUsedMonth to FUM and getUpdateTimeStamp to
     * UpdatedTimeStamp.
     */
    public void insertAcceptedTaxReturnList(Vector<TaxReturn> acceptedTaxReturnVector)
    {
        try
        {
            db.delete(ET_COPYRETURN_ACCEPTED_RETURN_LIST, null, null);

            for(int singleReturn = 0; singleReturn < acceptedTaxReturnVector.size(); singleReturn++)
            {
                TaxReturn taxReturn = new TaxReturn();

                taxReturn = acceptedTaxReturnVector.get(singleReturn);

                ContentValues contentValues = new ContentValues();

                contentValues.put("ReturnId", taxReturn.getReturnId());
                contentValues.put("FUM", taxReturn.getFirstUsedMonth());
                contentValues.put("UpdatedTimeStamp", taxReturn.getUpdateTimeStamp());
                contentValues.put("FilingStatus", taxReturn.getFilingStatus());
                contentValues.put("TaxYear", taxReturn.getTaxYear());
                contentValues.put("BusinessDetailsId", taxReturn.getBusinessDetailsId());
                db.insert(ET_COPYRETURN_ACCEPTED_RETURN_LIST, null, contentValues);

            }
        }
        catch( Exception e)
        {
            new SendException(mContext, e);
        }
    }

    /**
     * Rows are stored in vector order without resetting the id counter, and
     * getStateCity(String,String) converts a state number into a position in that order.
     */
    public void inserStateList(Vector<StateList> stateModelsVector) {
        try {
            db.delete(et_Business_State, null, null);

            for (int singleState = 0; singleState < stateModelsVector.size(); singleState++) {
                StateList stateList = new StateList();
                stateList = stateModelsVector.get(singleState);

                ContentValues contentValues = new ContentValues();
                contentValues.put("CID", stateList.getCID());
                contentValues.put("SC", stateList.getSC());
                contentValues.put("SID", stateList.getSID());
                contentValues.put("SN", stateList.getSN());
                contentValues.put("TZ", stateList.getTZ());
                db.insert(et_Business_State, null, contentValues);
            }
        } catch (Exception e) {
            new SendException(mContext, e);

        }
    }

    /**
     * The table is cleared first, so after a successful call it holds exactly the given business
     * types; a failure is reported through SendException and leaves whatever rows were already
     * inserted.
     */
    public void insertBusinessType(Vector<BusinessTypeList> businessTypeVector) {
        try {
            db.delete(ET_BUSINESS_TYPE, null, null);
            for (int single = 0; single < businessTypeVector.size(); single++) {
                BusinessTypeList businessTypeList = new BusinessTypeList();

                businessTypeList = businessTypeVector.get(single);

                ContentValues contentValues = new ContentValues();
                contentValues.put("BT", businessTypeList.getBT());
                contentValues.put("BTCD",businessTypeList.getBTCD());
                contentValues.put("BTYID",businessTypeList.getBTYID());
                contentValues.put("SBT",businessTypeList.getSBT());

                db.insert(ET_BUSINESS_TYPE, null, contentValues);
            }
        } catch (Exception e) {
            new SendException(mContext, e);

        }
    }

    /**
     * Unlike the suspended and prior lists, this method does not reset sqlite_sequence, so
     * et_vehicle_Id keeps counting up from the previous highest value after the table is cleared.
     * There is no try/catch, so SQL errors reach the caller.
     */
    public void insetTaxVehicle( Vector<TaxableListModel> taxableListVector ) {

        db.delete(ET_TAXABLEVEHICLE_LIST, null, null);



        for(int singleVehicle = 0; singleVehicle < taxableListVector.size(); singleVehicle++) {
            taxableListModel = new TaxableListModel();

            taxableListModel = taxableListVector.get(singleVehicle);

            // bindString throws IllegalArgumentException on null, so whatever Util.validateString
            // returns must be non-null for the bind to succeed.
            this.insertTaxStmt.bindString(1, Util.validateString(taxableListModel.getVIN()));
            this.insertTaxStmt.bindString(2, Util.validateString(taxableListModel.getVID()));
            this.insertTaxStmt.bindString(3, Util.validateString(taxableListModel.getUN()));
            this.insertTaxStmt.bindString(4, Util.validateString(taxableListModel.getTA()));
            insertTaxStmt.executeInsert();
            // Clearing after every row keeps one vehicle's values from carrying into the next
            // statement run.
            insertTaxStmt.clearBindings();


        }

    }

    public void insertSuspendedVehicle( Vector<TaxableListModel> taxableListVector ) {

        db.delete(ET_SUSPENDEDVEHICLE_LIST, null, null);
        // Deleting the table's sqlite_sequence entry restarts AUTOINCREMENT, so after a reload the
        // rows are numbered 1 to n in vector order; three vehicles, for example, get ids 1, 2 and
        // 3.
        db.execSQL("delete from sqlite_sequence where name='et_suspended_list'");

        for( int trkNdx = 0; trkNdx < taxableListVector.size(); trkNdx++) {

            taxableListModel = new TaxableListModel();
            taxableListModel = taxableListVector.get(trkNdx);

            this.insertSusStmt.bindString(1, Util.validateString(taxableListModel.getVIN()));
            this.insertSusStmt.bindString(2, Util.validateString(taxableListModel.getVID()));
            this.insertSusStmt.bindString(3, Util.validateString(taxableListModel.getUN()));
            this.insertSusStmt.bindString(4, Util.validateString(taxableListModel.getTA()));
            // ISA and ISL fill slots 5 and 6, after the four fields shared with the taxable list.
            this.insertSusStmt.bindString(5, Util.validateString(taxableListModel.getISA()));
            this.insertSusStmt.bindString(6, Util.validateString(taxableListModel.getISL()));
            insertSusStmt.executeInsert();
            insertSusStmt.clearBindings();

        }


    }

    /**
     * This method does the same clear, counter reset and reload as insertSuspendedVehicle, with
     * the prior-year fields SR, SD, ST and PSVID in slots 3 to 6.
     */
    public void insertPriorVehicle( Vector<PriorYearModel> priorVector) {

        db.delete(ET_PRIORVEHICLE_LIST, null, null);
        db.execSQL("delete from sqlite_sequence where name='et_prior_list'");

        for(int preYear = 0; preYear < priorVector.size(); preYear++) {

            priorYearModel = new PriorYearModel();
            priorYearModel = priorVector.get(preYear);

            this.insertPriorStmt.bindString(1, Util.validateString(priorYearModel.getVIN()));
            this.insertPriorStmt.bindString(2, Util.validateString(priorYearModel.getUN()));
            this.insertPriorStmt.bindString(3, Util.validateString(priorYearModel.getSR()));
            this.insertPriorStmt.bindString(4, Util.validateString(priorYearModel.getSD()));
            this.insertPriorStmt.bindString(5, Util.validateString(priorYearModel.getST()));
            this.insertPriorStmt.bindString(6, Util.validateString(priorYearModel.getPSVID()));
            insertPriorStmt.executeInsert();
            insertPriorStmt.clearBindings();
        }
    }

    public void insertLoginDetails(SigninModel signinModel) {

        db.delete(ET_LOGINDETAILS, null, null);
        // The table keeps at most one login row, and the reset gives it id 1, so readers that take
        // the first or the last row both see this one.
        db.execSQL("delete from sqlite_sequence where name='et_login_details'");
        ContentValues values = new ContentValues();

        values.put("AT",Util.validateString(signinModel.getAT()));
        values.put("DId", Util.validateString(signinModel.getDId()));
        values.put("ISBE", Util.validateString(signinModel.getISBE()));
        values.put("OS", Util.validateString(signinModel.getOS()));
        values.put("TY", Util.validateString(signinModel.getTY()));
        values.put("UId", Util.validateString(signinModel.getUId()));
        values.put("EmailAddress", Util.validateString (signinModel.getEA()));
        values.put("ContactName", Util.validateString (signinModel.getCN()));
        // The schema declares the column as Phone, and SQLite column names are case-insensitive,
        // so "phone" fills that column.
        values.put("phone", Util.validateString (signinModel.getPH()));

        db.insert(ET_LOGINDETAILS, null, values);
        // Error codes come from the same sign-in model, so they are refreshed every time login
        // details are saved. Any exception other than SQLException from that call propagates after
        // the login row is already inserted.
        insertErrorList(signinModel);

    }

    /**
     * getStaticData().getReturnErrorList() is called again on each loop check and each fetch, and
     * each element is cast to ReturnErrorList.
     */
    private void insertErrorList(SigninModel signinModel) {
        try {
            db.delete(ET_ERROR_CODE_DETAILS, null, null);
            db.execSQL("delete from sqlite_sequence where name='et_error_code_details'");

            for (int single = 0; single < signinModel.getStaticData().getReturnErrorList().size(); single++) {
                ReturnErrorList errorList = new ReturnErrorList();

                errorList = (ReturnErrorList) signinModel.getStaticData().getReturnErrorList().get(single);

                ContentValues contentValues = new ContentValues();
                contentValues.put("Error_Code", errorList.getEC());
                contentValues.put("Error_Message", errorList.getEM());
                contentValues.put("Controller_Name", errorList.getCN());
                contentValues.put("Action_Name", errorList.getAN());
                contentValues.put("Field_Name", errorList.getFN());
                db.insert(ET_ERROR_CODE_DETAILS, null, contentValues);

            }
        } catch (SQLException e) {

            // Only android.database.SQLException is caught here; a null static data object or an
            // element of another type raises an unchecked exception that reaches
            // insertLoginDetails' caller.
            new SendException(mContext, e);
        }
    }

    /**
     * After the table is cleared, each WeightCategoryList is stored with all five fields,
     * including MAXGW and MINGW, which getWeightCategoryList does not read back.
     */
    public void insertWeightList(Vector<WeightCategoryList> weightCategoryModelVector) {
        try {
            db.delete(ET_WEIGHTDETAILS, null, null);
            for (int sing = 0; sing < weightCategoryModelVector.size(); sing++) {
                WeightCategoryList weightCategoryList = new WeightCategoryList();

                weightCategoryList = weightCategoryModelVector.get(sing);

                ContentValues contentValues = new ContentValues();
                contentValues.put("CC", weightCategoryList.getCC());
                contentValues.put("GWR", weightCategoryList.getGWR());
                contentValues.put("MAXGW", weightCategoryList.getMAXGW());
                contentValues.put("MINGW", weightCategoryList.getMINGW());
                contentValues.put("WCID", weightCategoryList.getWCID());
                db.insert(ET_WEIGHTDETAILS, null, contentValues);
            }
        } catch (Exception e) {
            new SendException(mContext, e);

        }
    }

    /**
     * The method is static and opens its own helper, so it works without a constructed instance.
     * It reads only GWR and WCID, and GWR is stored through setCC, so callers find the gross
     * weight range in the model's CC field.
     */
    public static Vector<WeightCategoryList> getWeightCategoryList(Context mContext) {

        OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper(mContext);
        SQLiteDatabase database = openHelper.getWritableDatabase();

        WeightCategoryList model = null;
        Vector<WeightCategoryList> weightList = new Vector<WeightCategoryList>();
        String gwr_cc = "SELECT GWR, WCID FROM " + ET_WEIGHTDETAILS ;
        Cursor cursor_gwr_cc = database.rawQuery (gwr_cc, null);
        if (cursor_gwr_cc != null && cursor_gwr_cc.moveToFirst()) {
            do {

                model = new WeightCategoryList();
                model.setCC(cursor_gwr_cc.getString(0));
                model.setWCID(cursor_gwr_cc.getString(1));
                weightList.add(model);
            } while(cursor_gwr_cc.moveToNext());
        }
        // When a cursor was obtained, both it and this method's own connection are closed before
        // returning.
        if (cursor_gwr_cc != null && !cursor_gwr_cc.isClosed()) {
            cursor_gwr_cc.close();
            database.close();
        }
        return weightList;
    }

    /**
     * The method loads every state row for all countries, in table order, into the shared
     * stateListVector, then treats StateValue as a 1-based position: "5" returns the SN of the
     * fifth row. A non-numeric value throws NumberFormatException, and a value above the row count
     * throws ArrayIndexOutOfBoundsException.
     */
    public static String getStateCity(String cidValue, String StateValue) {
        stateListVector.clear();
        stateListVector = new Vector<StateList>();
        String query = "SELECT CID, SC, SID, SN, TZ FROM " +  et_Business_State + " ";
        Cursor cursor_softlock_request = db.rawQuery (query, null);
        if (cursor_softlock_request != null && cursor_softlock_request.moveToFirst()) {
            do {
                StateList model = new StateList();
                model.setCID(cursor_softlock_request.getString(0));
                model.setSC(cursor_softlock_request.getString(1));

                model.setSID(cursor_softlock_request.getString(2));
                model.setSN(cursor_softlock_request.getString(3));

                stateListVector.add(model);

            } while(cursor_softlock_request.moveToNext());
        }
        if (cursor_softlock_request != null) cursor_softlock_request.close();

        return stateListVector.get(Integer.parseInt(StateValue) - 1 ).getSN();
    }

    /**
     * cidValue is used as a 1-based position among all country rows, so "1" returns the CN of the
     * first row stored by insertCountryList. Out-of-range or non-numeric values throw, as in
     * getStateCity.
     */
    public static String getCity(String cidValue) {
        countryListVector.clear();
        countryListVector = new Vector<CountryList>();
        String query = "SELECT CC, CID, CN FROM " + et_Business_Country;
        Cursor cursor_softlock_request = db.rawQuery (query, null);
        if (cursor_softlock_request != null && cursor_softlock_request.moveToFirst()) {
            do {
                CountryList model = new CountryList();
                model.setCC(cursor_softlock_request.getString(0));
                model.setCID(cursor_softlock_request.getString(1));
                model.setCN(cursor_softlock_request.getString(2));
                countryListVector.add(model);
            } while(cursor_softlock_request.moveToNext());
        }
        if (cursor_softlock_request != null) cursor_softlock_request.close();

        return countryListVector.get(Integer.parseInt(cidValue) - 1 ).getCN();
    }

    /**
     * The query compares the TEXT column CID with the decimal form of stateId, so 1 matches rows
     * whose CID is '1'. Column positions for SN, SID and CID are found once, before iteration.
     */
    public Vector<StateList> getStateCity(int stateId) {
        stateListVector =  new Vector<StateList>();
        Cursor cursor = db.rawQuery("SELECT * FROM " + et_Business_State + " where CID='" + String.valueOf(stateId) + "'", null);

        int SNindex = cursor.getColumnIndex("SN");
        int SIDindex = cursor.getColumnIndex("SID");
        int CIDindex = cursor.getColumnIndex("CID");

        if (cursor != null && cursor.moveToFirst()) {
            do {
                StateList stateList = new StateList();

                stateList.setCID(cursor.getString(CIDindex));
                // SELECT * puts et_Business_State_Id at index 0, so SC is looked up by name.
                stateList.setSC(cursor.getString(cursor.getColumnIndex("SC")));
                stateList.setSID(cursor.getString(SIDindex));
                stateList.setSN(cursor.getString(SNindex));
                stateListVector.add(stateList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Returning a copy keeps a later reload of the shared static vector from changing the
        // caller's list.
        return new Vector<StateList>(stateListVector);
    }

    /**
     * Returns every stored country with CC, CID and CN in table order; an empty table gives an
     * empty Vector.
     */
    public Vector<CountryList> getCountry() {
        countryListVector =  new Vector<CountryList>();

        Cursor cursor = db.rawQuery("SELECT * FROM " + et_Business_Country, null);

        int CIDindex = cursor.getColumnIndex("CID");
        int CNindex = cursor.getColumnIndex("CN");

        if (cursor != null && cursor.moveToFirst()) {
            do {
                CountryList countryList = new CountryList();

                countryList.setCC(cursor.getString(cursor.getColumnIndex("CC")));
                countryList.setCID(cursor.getString(CIDindex));
                countryList.setCN(cursor.getString(CNindex));

                countryListVector.add(countryList);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return new Vector<CountryList>(countryListVector);
    }

    /**
     * Returns the UId of the first login row, or null when the table is empty; insertLoginDetails
     * keeps at most one row.
     */
    public String getLoginUserIdFrom_Database(){

        String query ="SELECT UId FROM et_login_details";
        cursor = db.rawQuery (query, null);

        if (cursor != null && cursor.moveToFirst()) {
            String userId = cursor.getString(0);
            cursor.close();
            return userId;
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        return  null;
    }

    /**
     * The method is static and depends on the db handle set by the constructor. It returns null
     * when no login row exists.
     */
    public static String getUserEmailAddress(){


       String query ="SELECT EmailAddress FROM et_login_details";
        Cursor cursor = db.rawQuery (query, null);

        if (cursor != null && cursor.moveToFirst()) {
            String emailAddress = cursor.getString(cursor.getColumnIndex("EmailAddress"));
            cursor.close();
            return emailAddress;
        }

        if (cursor != null) cursor.close();
        return  null;
    }

    /**
     * Returns {Action_Name, Controller_Name}. If several rows share the code, the last row read
     * wins, and if none match, both entries stay null. The code is passed as a bind argument, so
     * no quoting of its characters is needed.
     */
    public String [] getErrorDetails(String errorCode) {
        String [] errorDetails = new String[2];
        String query = "select Action_Name, Controller_Name FROM et_error_code_details where Error_Code=?";
        Cursor cursor_Action = db.rawQuery (query, new String[] {String.valueOf(errorCode)});
        if (cursor_Action != null && cursor_Action.moveToFirst()) {
            do {
                errorDetails[0] = cursor_Action.getString(cursor_Action.getColumnIndex("Action_Name"));
                errorDetails[1] = cursor_Action.getString(cursor_Action.getColumnIndex("Controller_Name"));
            } while(cursor_Action.moveToNext());
        }
        if (cursor_Action != null) cursor_Action.close();
        return  errorDetails;
    }
    /**
     * Only the first element is stored, and an empty vector throws ArrayIndexOutOfBoundsException
     * before anything is inserted, although the table has already been cleared. The
     * sqlite_sequence reset gives the stored row businessDetailId 1, the id that
     * getBusinessdetails queries for.
     */
    public void updateBusinessdetails(Vector<BusinessDetailModel> businessDetailModels) {
        db.delete(ET_BUSINESS_DETAILS, null, null);
        db.execSQL("delete from sqlite_sequence where name='et_business_details'");

        BusinessDetailModel model = new BusinessDetailModel();
        model = businessDetailModels.get(0);

        ContentValues values = new ContentValues();
        values.put("addressOne",model.getADD1());
        values.put("addressCity", model.getCTY());
        values.put("addressState", model.getSID());
        values.put("addressCountry",model.getCID());
        values.put("addressZip", model.getZIP());
        values.put("BusinessId", model.getBId());
        values.put("BusinessName", model.getBN());
        values.put("BusinessEmailAddress", model.getEA());
        values.put("EIN", model.getEIN());

        db.insert(ET_BUSINESS_DETAILS, null, values);
    }

    /**
     * Reads the row with businessDetailId 1, which exists only after updateBusinessdetails has
     * run; without that row it returns a model with no fields set.
     */
    public BusinessDetailModel getBusinessdetails() {

        Cursor cursor = db.rawQuery("SELECT * FROM " + ET_BUSINESS_DETAILS + " where businessDetailId='1'", null);

        int addressOne = cursor.getColumnIndex("addressOne");
        int addressCity = cursor.getColumnIndex("addressCity");
        int addressState = cursor.getColumnIndex("addressState");
        int addressCountry = cursor.getColumnIndex("addressCountry");
        int addressZip = cursor.getColumnIndex("addressZip");
        int businessId = cursor.getColumnIndex("BusinessId");
        int businessName = cursor.getColumnIndex("BusinessName");
        int ein = cursor.getColumnIndex("EIN");
        int emailaddress = cursor.getColumnIndex("BusinessEmailAddress");
        BusinessDetailModel loginDetailsModel=new BusinessDetailModel();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                loginDetailsModel.setADD1(cursor.getString(addressOne));
                loginDetailsModel.setCTY(cursor.getString(addressCity));
                loginDetailsModel.setSID(cursor.getString(addressState));
                loginDetailsModel.setCID(cursor.getString(addressCountry));
                loginDetailsModel.setZIP(cursor.getString(addressZip));
                loginDetailsModel.setBId(cursor.getString(businessId));
                loginDetailsModel.setBN(cursor.getString(businessName));
                loginDetailsModel.setEA(cursor.getString(emailaddress));
                loginDetailsModel.setEIN(cursor.getString(ein));

            } while (cursor.moveToNext());
        }

        //The cursor should be closed
        cursor.close();


        return loginDetailsModel;
    }

    /**
     * Opens a separate helper and connection and closes them before returning, so the shared
     * static db stays open. The loop keeps the last row's values, and an empty table yields an
     * empty LoginModel.
     */
    public LoginModel getLoginDetailsFromDatabase(Context mContext) {

        OpenHelper openHelper = new ExpressTruckTaxDBHelper.OpenHelper((mContext));
        SQLiteDatabase database = openHelper.getWritableDatabase();

        Cursor cursor=null;

        cursor = database.rawQuery("SELECT UId, AT, DId,EmailAddress,ContactName,Phone FROM " + ET_LOGINDETAILS, null);

        LoginModel loginDetailsModel=new LoginModel();

        if (cursor != null && cursor.moveToFirst()) {
            do {
                loginDetailsModel.setUserId(cursor.getString(0));
                loginDetailsModel.setAccessToken(cursor.getString(1));
                loginDetailsModel.setDeviceId(cursor.getString(2));
                loginDetailsModel.setEmailAddress(cursor.getString(3));
                loginDetailsModel.setContactName(cursor.getString(4));
                loginDetailsModel.setPhone(cursor.getString(5));
            } while (cursor.moveToNext());
        }

        //The cursor should be closed
        cursor.close();

        database.close();

        return loginDetailsModel;
    }
    /**
     * OpenHelper is public and static, so static readers and outside callers can open the database
     * without the outer class. Every table has an AUTOINCREMENT integer id, followed by TEXT
     * columns, except BusinessId.
     */
    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper( Context context ) {

            // A null CursorFactory makes queries return the default cursor type.
            super( context, DATABASE_NAME, null, DATABASE_VERSION );

        }

        /**
         * This runs when the database file is first created. IF NOT EXISTS lets onUpgrade call it
         * again after dropping the tables.
         */
        @Override
        public void onCreate( SQLiteDatabase db ) {

            // insertErrorList fills five of these columns; User_Error_Message and Form_Type are
            // left NULL.
            db.execSQL( "CREATE TABLE IF NOT EXISTS et_error_code_details("
                    + "et_error_details_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "Error_Code TEXT,"
                    + "Error_Message TEXT,"
                    + "User_Error_Message TEXT,"
                    + "Controller_Name TEXT,"
                    + "Action_Name TEXT,"
                    + "Field_Name TEXT,"
                    + "Form_Type TEXT"+ ")" );

            db.execSQL("CREATE TABLE IF NOT EXISTS " + et_Login_Page + "("
                    + "et_Login_Page_Id INTEGER PRIMARY KEY AUTOINCREMENT, loginEmailAddress TEXT"+ ")" );


            db.execSQL("CREATE TABLE IF NOT EXISTS " + et_Business_Country + " ("
                            +"et_Business_Country_Id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "CC TEXT," +
                            "CID TEXT," +
                            "CN TEXT"+ ")" );


            db.execSQL("CREATE TABLE IF NOT EXISTS " + et_Business_State + " ("
                            +"et_Business_State_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            +"CID TEXT, "
                            +"SC TEXT, "
                            +"SID TEXT, "
                            +"SN TEXT, "
                            +"TZ TEXT"+ ")" );

            db.execSQL( "CREATE TABLE IF NOT EXISTS "+ET_BUSINESS_TYPE+" ("
                    +"et_Business_Type_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    +"BT TEXT, "
                    +"BTCD TEXT, "
                    +"BTYID TEXT, "
                    +"SBT TEXT"+ ")" );

            // insertLoginDetails writes every data column here, and getLoginDetailsFromDatabase
            // reads UId, AT, DId, EmailAddress, ContactName and Phone back by position.
            db.execSQL( "CREATE TABLE IF NOT EXISTS "+ ET_LOGINDETAILS +" ("
                    + "et_login_details_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "OS TEXT, "
                    + "UId TEXT, "
                    + "DId TEXT, "
                    + "AT TEXT,"
                    + "ISBE TEXT,"
                    + "TY TEXT, "
                    + "EmailAddress Text, "
                    + "ContactName Text, "
                    + "Phone Text" + ")" );

            db.execSQL( "CREATE TABLE IF NOT EXISTS "+ ET_WEIGHTDETAILS +" ("
                            + "et_weight_details_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "CC TEXT, "
                            + "GWR TEXT, "
                            + "MAXGW TEXT, "
                            + "MINGW TEXT, "
                            + "WCID TEXT"+ ")" );

            db.execSQL("CREATE TABLE IF NOT EXISTS " + ET_TAXABLEVEHICLE_LIST+ " ("
                            + "et_vehicle_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "VINNumber TEXT,"
                            + "VID TEXT, "
                            + "UnitNumber TEXT, "
                            + "Tax TEXT" + ")" );

            // BusinessId is the only INTEGER data column, so values from getBId are stored with
            // integer affinity, while getBusinessdetails reads it back as a string.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + ET_BUSINESS_DETAILS + " ("
                    + "businessDetailId INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "BusinessId INTEGER,"
                    + "BusinessName TEXT,"
                    + "BusinessEmailAddress TEXT, "
                    + "EIN TEXT,"
                    + "addressOne TEXT,"
                    + "addressTwo TEXT,"
                    + "addressCity TEXT,"
                    + "addressState TEXT,"
                    + "addressCountry TEXT,"
                    + "addressZip TEXT" + ")" );

            // The three vehicle tables share the id column name et_vehicle_Id, each with its own
            // AUTOINCREMENT counter in sqlite_sequence.
            db.execSQL("CREATE TABLE IF NOT EXISTS " + ET_SUSPENDEDVEHICLE_LIST+ " ("
                            + "et_vehicle_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "VINNumber TEXT,"
                            + "VID TEXT, "
                            + "UnitNumber TEXT, "
                            + "Tax TEXT, "
                            + "ISA TEXT, "
                            + "ISL TEXT" + ")" );

            db.execSQL("CREATE TABLE IF NOT EXISTS " + ET_PRIORVEHICLE_LIST + " ("
                            + "et_vehicle_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "VINNumber TEXT, "
                            + "UnitNumber TEXT, "
                            + "SR TEXT, "
                            + "SD TEXT, "
                            + "ST TEXT, "
                            + "PSVID TEXT" + ")" );

            db.execSQL("CREATE TABLE IF NOT EXISTS " + ET_COPYRETURN_ACCEPTED_RETURN_LIST + " ("
                            + "et_copyreturn_accepted_return_list_Id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + "ReturnId TEXT, "
                            + "FUM TEXT, "
                            + "UpdatedTimeStamp TEXT, "
                            + "FilingStatus TEXT, "
                            + "TaxYear TEXT, "
                            + "BusinessDetailsId TEXT" + ")" );


        }

        @Override
        public void onOpen(SQLiteDatabase db) {
        }

        /**
         * oldVersion and newVersion are not examined: every upgrade drops all twelve tables and
         * rebuilds the current schema, and the insert methods must then repopulate it.
         */
        @Override
        public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
            db.execSQL("DROP TABLE IF EXISTS " + et_Login_Page );
            db.execSQL("DROP TABLE IF EXISTS " + et_Business_Country);
            db.execSQL("DROP TABLE IF EXISTS " + et_Business_State);
            db.execSQL("DROP TABLE IF EXISTS " + ET_BUSINESS_TYPE);
            db.execSQL("DROP TABLE IF EXISTS " + ET_LOGINDETAILS);
            db.execSQL("DROP TABLE IF EXISTS " + ET_WEIGHTDETAILS);
            db.execSQL("DROP TABLE IF EXISTS " + ET_ERROR_CODE_DETAILS);
            db.execSQL("DROP TABLE IF EXISTS " + ET_TAXABLEVEHICLE_LIST);
            db.execSQL("DROP TABLE IF EXISTS " + ET_BUSINESS_DETAILS);
            db.execSQL("DROP TABLE IF EXISTS " + ET_SUSPENDEDVEHICLE_LIST);
            db.execSQL("DROP TABLE IF EXISTS " + ET_PRIORVEHICLE_LIST);
            db.execSQL("DROP TABLE IF EXISTS " + ET_COPYRETURN_ACCEPTED_RETURN_LIST);
            // SQLiteOpenHelper runs onUpgrade inside a transaction, so the drops, the new schema
            // and the version change commit together.
            onCreate(db);
        }
    }
}
