/*
 * Declares the client side of the filing service's HTTP API for Retrofit, which builds an
 * implementation of this interface at runtime and turns each annotated method into a request.
 * Every method carries an absolute URL, so the base URL given to Retrofit does not decide where
 * these requests go; all but the two IP-address lookups share one host and path prefix. Calling a
 * method only builds a Call: nothing is sent until the caller runs execute() or enqueue(), and a
 * Call can run only once, so a retry needs clone(). Request objects are serialized into the POST
 * body, and responses are converted into the declared model types by the converter the Retrofit
 * instance was built with. For every method except the two IP lookups, the caller passes that
 * request's headers in a map.
 */
package com.pelvonix.ExpressTruckTax.webservices.web_services;

import com.pelvonix.ExpressTruckTax.core.AddBusinessModel;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetail;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.BusinessListModel;
import com.pelvonix.ExpressTruckTax.core.BusinessMobForm2290;
import com.pelvonix.ExpressTruckTax.core.CCard;
import com.pelvonix.ExpressTruckTax.core.CCardList;
import com.pelvonix.ExpressTruckTax.core.ChangePasswordModel;
import com.pelvonix.ExpressTruckTax.core.CheckValidEmailModel;
import com.pelvonix.ExpressTruckTax.core.CopyReturnModel;
import com.pelvonix.ExpressTruckTax.core.CreditVehicleModel;
import com.pelvonix.ExpressTruckTax.core.DashboardModel;
import com.pelvonix.ExpressTruckTax.core.FUMModel;
import com.pelvonix.ExpressTruckTax.core.Form2290;
import com.pelvonix.ExpressTruckTax.core.Form2290Amendment;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.core.Form8849Model;
import com.pelvonix.ExpressTruckTax.core.Form8849Schedule6;
import com.pelvonix.ExpressTruckTax.core.GetAlertModel;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.HowYouFindUsModel;
import com.pelvonix.ExpressTruckTax.core.IRSModel;
import com.pelvonix.ExpressTruckTax.core.IRSPayment;
import com.pelvonix.ExpressTruckTax.core.LatestVersion;
import com.pelvonix.ExpressTruckTax.core.LowMileageCreditVehiclesModel;
import com.pelvonix.ExpressTruckTax.core.LowMileageTaxYearModel;
import com.pelvonix.ExpressTruckTax.core.ManageBusinessModel;
import com.pelvonix.ExpressTruckTax.core.MobForm2290Model;
import com.pelvonix.ExpressTruckTax.core.MobTaxUser;
import com.pelvonix.ExpressTruckTax.core.Payment;
import com.pelvonix.ExpressTruckTax.core.PaymentSKU;
import com.pelvonix.ExpressTruckTax.core.PrivateVehicleModel;
import com.pelvonix.ExpressTruckTax.core.Return;
import com.pelvonix.ExpressTruckTax.core.SendEmailModel;
import com.pelvonix.ExpressTruckTax.core.SendResetPasswordEmailModel;
import com.pelvonix.ExpressTruckTax.core.SignatureFormModel;
import com.pelvonix.ExpressTruckTax.core.SigninModel;
import com.pelvonix.ExpressTruckTax.core.SoldDestroyedTaxYearModel;
import com.pelvonix.ExpressTruckTax.core.TaxPreparer;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.core.TaxableVehicleDetail;
import com.pelvonix.ExpressTruckTax.core.ThirdPartyModel;
import com.pelvonix.ExpressTruckTax.core.TransmitSummay;
import com.pelvonix.ExpressTruckTax.core.UserLogin;
import com.pelvonix.ExpressTruckTax.core.Vehicle;
import com.pelvonix.ExpressTruckTax.core.VehicleDetailsModel;

import java.util.Map;
import java.util.Vector;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiInterface {
    //signup from email
    @POST("https://api.filingservice.example/partner/android/5.2.1/User/RegisterMobUser")
    Call<SigninModel> RegisterMobUser(@HeaderMap Map<String, String> headerMap, @Body MobTaxUser mobTaxUser);
    //forgot password
    @POST("https://api.filingservice.example/partner/android/5.2.1/User/SendResetPasswordEmail")
    Call<SendResetPasswordEmailModel> ForgotPassword(@HeaderMap Map<String, String> headerMap, @Body UserLogin userLogin);
    //change password
    @POST("https://api.filingservice.example/partner/android/5.2.1/User/ChangePassword")
    Call<ChangePasswordModel> ChangePassword(@HeaderMap Map<String, String> headerMap, @Body ChangePasswordModel changePasswordModel);

    //IsEmailAddressAvailable
    @POST("https://api.filingservice.example/partner/android/5.2.1/User/IsEmailAddressAvailable")
    Call<CheckValidEmailModel> IsEmailAddressAvailable(@HeaderMap Map<String, String> headerMap, @Body UserLogin userLogin);

    //signin
    @POST("https://api.filingservice.example/partner/android/5.2.1/User/GetUserForSignIn")
    Call<SigninModel> GetUserForSignIn(@HeaderMap Map<String, String> headerMap, @Body Object dataObj);

    //GetLatestVersion
    @Headers({"ActionName: User","Accept: application/json","Content-Type: application/json"})
    @GET("https://api.filingservice.example/partner/android/5.2.1/User/CheckLatestVersion")
    Call<LatestVersion> GetLatestVersion(@HeaderMap Map<String, String> headerMap);

    //getBusinessListForUser
    @POST("https://api.filingservice.example/partner/android/5.2.1/Home/GetDashBoardBusinessList")
    Call<BusinessListModel> GetDashBoardBusinessList(@HeaderMap Map<String, String> headerMap, @Body DashboardModel businessListModel);

    //get getReturnListForUser
    @POST("https://api.filingservice.example/partner/android/5.2.1/Home/GetReturnDetailsForDashboard")
    Call<BusinessMobForm2290> GetReturnDetailsForDashboard(@HeaderMap Map<String, String> headerMap, @Body Return dashReturn);

    //get getSkuByReturnId
    @POST("https://api.filingservice.example/partner/android/5.2.1/Commerce/GetSKUForReturnId")
    Call<GetOrderSummaryModel> GetSKUForReturnId(@HeaderMap Map<String, String> headerMap, @Body PaymentSKU dashReturn);

    //get Vehicle List
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetVehicleList")
    Call<Vector<TaxableVehicleDetail>> GetVehicleList(@HeaderMap Map<String, String> headerMap, @Body Vehicle vehicle);

    //get TaxableVehicleDetail details
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetVehicleDetailsByReturnId")
    Call<TaxableVehicleDetail> GetVehicleDetailsByReturnId(@HeaderMap Map<String, String> headerMap, @Body Vehicle vehicle);

    //get suspended vehicle list
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetSuspendedVehicleList")
    Call<TaxableVehicleDetail> GetSuspendedVehicleList(@HeaderMap Map<String, String> headerMap, @Body Vehicle vehicle);

    //get prior year suspended vehicle list
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetPriorYearSuspendedVehicleList")
    Call<TaxableVehicleDetail> GetPriorYearSuspendedVehicleList(@HeaderMap Map<String, String> headerMap, @Body Vehicle vehicle);

    //update TaxableVehicleDetail details
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/UpdateVehicle")
    Call<DashboardModel> UpdateVehicle(@HeaderMap Map<String, String> headerMap, @Body VehicleDetailsModel vehicleModel);

    //update suspended TaxableVehicleDetail details
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/UpdateSuspendedVehicle")
    Call<DashboardModel> UpdateSuspendedVehicle(@HeaderMap Map<String, String> headerMap, @Body VehicleDetailsModel vehicleModel);

    //update prior year suspended TaxableVehicleDetail details
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/UpdatePriorYearSuspendedVehicle")
    Call<DashboardModel> updatePriorYearSuspendedVehicle(@HeaderMap Map<String, String> headerMap, @Body VehicleDetailsModel vehicleModel);

    //past return summary
    @GET("https://api.filingservice.example/partner/android/5.2.1/Form2290/PastReturnSummary")
    Call<CopyReturnModel> getPastReturnSummary(@HeaderMap Map<String, String> headerMap,@Query("returnId") int returnId);

    //view 2290 schedule1
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/ViewSchedule1")
    Call<TaxReturn> ViewSchedule1(@HeaderMap Map<String, String> headerMap, @Body TaxReturn taxReturn);

    //send 2290 schedule1
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/SendSchedule1")
    Call<TaxReturn> SendSchedule1(@HeaderMap Map<String, String> headerMap, @Body TaxReturn taxReturn);

    //GetBusinessInformationById
    @POST("https://api.filingservice.example/partner/android/5.2.1/Business/GetBusinessDetailById")
    Call<BusinessDetailModel> GetBusinessDetailById(@HeaderMap Map<String, String> headerMap, @Body BusinessDetailModel businessDetailModel);

    //ManageBusiness
    @POST("https://api.filingservice.example/partner/android/5.2.1/Business/ManageBusiness")
    Call<ManageBusinessModel> ManageBusiness(@HeaderMap Map<String, String> headerMap, @Body BusinessDetail model);

    //GetSummaryInfoFor2290
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetOrderSummaryFor2290")
    Call<GetOrderSummaryModel> GetOrderSummaryFor2290(@HeaderMap Map<String, String> headerMap, @Body Form2290 form2290);

    //GetAlertNotificationByReturnId
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetAlertNotificationByReturnId")
    Call<GetAlertModel> GetAlertNotificationByReturnId(@HeaderMap Map<String, String> headerMap, @Body GetAlertModel getAlertModel);

    //UpdateAlertNotification
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/UpdateAlertNotifications")
    Call<GetAlertModel> UpdateAlertNotifications(@HeaderMap Map<String, String> headerMap, @Body GetAlertModel getAlertModel);

    //GetLowMileageCreditVehicleById
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetLowMileageCreditVehicleById")
    Call<LowMileageCreditVehiclesModel> GetLowMileageCreditVehicleById(@HeaderMap Map<String, String> headerMap, @Body LowMileageCreditVehiclesModel lowMile);

    //DeleteLowMileageCreditVehicle
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/DeleteLowMileageCreditVehicle")
    Call<LowMileageCreditVehiclesModel> DeleteLowMileageCreditVehicle(@HeaderMap Map<String, String> headerMap, @Body LowMileageCreditVehiclesModel lowMile);

    //SaveBusinessFromServices
    @POST("https://api.filingservice.example/partner/android/5.2.1/Business/UpdateBusiness")
    Call<AddBusinessModel> UpdateBusiness(@HeaderMap Map<String, String> headerMap, @Body BusinessDetail model);

    //SendForm2290Amendment
    @POST("https://api.filingservice.example/partner/android/5.2.1/Amendment/SendForm2290Amendment")
    Call<SendEmailModel> SendForm2290Amendment(@HeaderMap Map<String, String> headerMap, @Body Form2290Amendment obj);

    //DeleteReturn
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/DeleteReturn")
    Call<TaxReturn> DeleteReturn(@HeaderMap Map<String, String> headerMap, @Body TaxReturn obj);
    //CreateForm2290
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/CreateForm2290")
    Call<FUMModel> CreateForm2290(@HeaderMap Map<String, String> headerMap, @Body Form2290 form2290);

    //GetLeftMenuInfoByReturnId
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetLeftMenuInfoByReturnId")
    Call<SendEmailModel> GetLeftMenuInfoByReturnId(@HeaderMap Map<String, String> headerMap, @Body Form2290 form2290);

    //GetConsentToDisclosure
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetConsentToDisclosure")
    Call<ThirdPartyModel> GetConsentToDisclosure(@HeaderMap Map<String, String> headerMap, @Body Form2290 form2290);

    //UpdateConsentToDisclosure
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/UpdateConsentToDisclosure")
    Call<ThirdPartyModel> UpdateConsentToDisclosure(@HeaderMap Map<String, String> headerMap, @Body Form2290 form2290);

    //GetSummaryFor2290
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetSummaryFor2290")
    Call<ThirdPartyModel> GetSummaryFor2290(@HeaderMap Map<String, String> headerMap, @Body Form2290 form2290);

    //GetThirdPartyDesigneeInfo
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetThirdPartyDesginee")
    Call<ThirdPartyModel> GetThirdPartyDesginee(@HeaderMap Map<String, String> headerMap, @Body Form2290 form2290);

    //UpdateThirdPartyDesigneeInfo
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/UpdateThirdPartyDesginee")
    Call<ThirdPartyModel> UpdateThirdPartyDesginee(@HeaderMap Map<String, String> headerMap, @Body Form2290 form2290);

    //GetFUM
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetFUM")
    Call<FUMModel> GetFUM(@HeaderMap Map<String, String> headerMap, @Body Form2290 form2290);

    //GetDueDateForForm2290
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetDueDateForForm2290")
    Call<FUMModel> GetDueDateForForm2290(@HeaderMap Map<String, String> headerMap, @Body Form2290 form2290);

    //Signature Form
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetForm8453EXByReturnId")
    Call<SignatureFormModel> GetForm8453EXByReturnId(@HeaderMap Map<String, String> headerMap, @Body TaxReturn taxReturn);

    //Signature Form
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/UpdateForm8453EX")
    Call<SignatureFormModel> UpdateForm8453EX(@HeaderMap Map<String, String> headerMap, @Body TaxReturn taxReturn);

    //Signature Form
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/DeleteForm8543Ex")
    Call<SignatureFormModel> DeleteForm8453Ex(@HeaderMap Map<String, String> headerMap, @Body TaxReturn taxReturn);

    //Signature Form
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/Form8453ExSendEmail")
    Call<SignatureFormModel> Form8453ExSendEmail(@HeaderMap Map<String, String> headerMap, @Body TaxReturn taxReturn);

    //Signature Form
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/Form8453ExSendFax")
    Call<SignatureFormModel> form8453ExSendFax(@HeaderMap Map<String, String> headerMap, @Body TaxReturn taxReturn);

    //Get IrsPayment
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetIRSPayment")
    Call<IRSModel> GetIRSPayment(@HeaderMap Map<String, String> headerMap, @Body IRSPayment irsPayment);

    /**
     * Posts an IRSPayment to the update endpoint and shares both its body and result types with
     * GetIRSPayment just above. A payment read there can therefore be edited and sent here in the
     * same shape, and both calls return an IRSModel.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/UpdateIRSPayment")
    Call<IRSModel> UpdateIRSPayment(@HeaderMap Map<String, String> headerMap, @Body IRSPayment irsPayment);

    //GetCPAProfileByUserId
    @POST("https://api.filingservice.example/partner/android/5.2.1/TaxPreparer/GetCPAProfileByUserId")
    retrofit2.Call<BusinessDetail> GetCPAProfileByUserId(@HeaderMap Map<String, String> headerMap, @Body TaxPreparer taxPreparer);

    //UpdateCPAProfileByUserId
    @POST("https://api.filingservice.example/partner/android/5.2.1/TaxPreparer/UpdateCPAProfile")
    retrofit2.Call<BusinessDetail> UpdateCPAProfile(@HeaderMap Map<String, String> headerMap, @Body TaxPreparer taxPreparer);

    //GetCCARDListByUserId
    @POST("https://api.filingservice.example/partner/android/5.2.1/Commerce/GetCCARDListByUserId")
    retrofit2.Call<AddCreditCardModel> GetCCARDListByUserId(@HeaderMap Map<String, String> headerMap, @Body CCard userId);

    //UpdateCCard
    @POST("https://api.filingservice.example/partner/android/5.2.1/Commerce/UpdateCCard")
    retrofit2.Call<GetOrderSummaryModel> UpdateCCard (@HeaderMap Map<String, String> headerMap, @Body CCard cCard);

    //ValidateCVV
    @POST("https://api.filingservice.example/partner/android/5.2.1/Commerce/ValidateCVV")
    retrofit2.Call<CCardList> ValidateCVV(@HeaderMap Map<String, String> headerMap, @Body CCard cCard);

    //GetDiscountByCode
    @POST("https://api.filingservice.example/partner/android/5.2.1/Commerce/GetDiscountByCode")
    retrofit2.Call<GetOrderSummaryModel> GetDiscountByCode(@HeaderMap Map<String, String> headerMap, @Body Payment payment);

    //PayFromOrderPackage
    @POST("https://api.filingservice.example/partner/android/5.2.1/Commerce/PayFromOrderPackage")
    retrofit2.Call<GetOrderSummaryModel> PayFromOrderPackage(@HeaderMap Map<String, String> headerMap, @Body TaxReturn taxReturn);

    //TransmitForm2290
    @POST("https://api.filingservice.example/partner/android/5.2.1/File/TransmitForm2290")
    retrofit2.Call<GetOrderSummaryModel> TransmitForm2290(@HeaderMap Map<String, String> headerMap, @Body TransmitSummay transmitSummay);

    //TransmitAlertNotifiedReturn
    @POST("https://api.filingservice.example/partner/android/5.2.1/File/TransmitAlertNotifiedReturn")
    retrofit2.Call<GetOrderSummaryModel> TransmitAlertNotifiedReturn(@HeaderMap Map<String, String> headerMap, @Body Payment payment);

    //AuditForm2290
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/Audit2290")
    retrofit2.Call<GetOrderSummaryModel> Audit2290(@HeaderMap Map<String, String> headerMap, @Body TaxReturn payment);

    //TransmitPaidReturn
    @POST("https://api.filingservice.example/partner/android/5.2.1/File/TransmitPaidReturn")
    retrofit2.Call<GetOrderSummaryModel> TransmitPaidReturn(@HeaderMap Map<String, String> headerMap, @Body Payment payment);

    //UpdatePrepayEIN
    @POST("https://api.filingservice.example/partner/android/5.2.1/Commerce/UpdatePrepayEIN")
    retrofit2.Call<GetOrderSummaryModel> UpdatePrepayEIN(@HeaderMap Map<String, String> headerMap, @Body PaymentSKU payment);

    //UpdatePrepayCreditCount
    @POST("https://api.filingservice.example/partner/android/5.2.1/Commerce/UpdatePrepayCreditCount")
    retrofit2.Call<GetOrderSummaryModel> UpdatePrepayCreditCount(@HeaderMap Map<String, String> headerMap, @Body PaymentSKU payment);

    //updateSkuForReturnId
    @POST("https://api.filingservice.example/partner/android/5.2.1/Commerce/UpdateSkuForReturnId")
    retrofit2.Call<GetOrderSummaryModel> UpdateSkuForReturnId(@HeaderMap Map<String, String> headerMap, @Body PaymentSKU payment);

    /**
     * A GET with no body and no query parameters. The request carries only the caller's header
     * map, and the answer is converted into HowYouFindUsModel.
     */
    @GET("https://api.filingservice.example/partner/android/5.2.1/User/GetRegisterMobUser")
    retrofit2.Call<HowYouFindUsModel> getRegisterMobUser(@HeaderMap Map<String, String> headerMap);

    /**
     * Posts a CreditVehicleModel instead of the LowMileageCreditVehiclesModel that the other
     * low-mileage calls send. It still returns LowMileageCreditVehiclesModel, so its result is
     * read the same way as the list, get-by-id and delete results.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/SaveLowMileageCreditVehicle")
    retrofit2.Call<LowMileageCreditVehiclesModel> saveLowMileageCreditVehicle(@HeaderMap Map<String, String> headerMap, @Body CreditVehicleModel payment);

    /**
     * Because returnId is a primitive int, it is always appended, even when it is 0. A return id
     * of 57 produces a request to GetLowMileageTaxYearList?returnId=57, and the answer arrives as
     * a LowMileageTaxYearModel.
     */
    @GET("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetLowMileageTaxYearList")
    retrofit2.Call<LowMileageTaxYearModel> getLowMileageTaxYearList(@HeaderMap Map<String, String> headerMap, @Query("returnId") int returnId);

    /**
     * Posts a LowMileageCreditVehiclesModel and gets the same type back, so one model type serves
     * as both the request and the returned list. The method name lacks the s that the URL path has
     * in Credits, which matters when searching by path.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetLowMileageCreditsVehicleList")
    retrofit2.Call<LowMileageCreditVehiclesModel> GetLowMileageCreditVehicleList(@HeaderMap Map<String, String> headerMap, @Body LowMileageCreditVehiclesModel payment);

    /**
     * Sends both values as query parameters. businessId is an int and is always present; taxYear
     * is a String that Retrofit leaves out of the URL when it is null and URL-encodes otherwise.
     * With businessId 12 and taxYear "T", the request ends in
     * PrevYearAcceptedReturn?businessId=12&taxYear=T. The result uses Form8453ExModel, the same
     * type as the Form 8453-EX notification and signature calls below.
     */
    @GET("https://api.filingservice.example/partner/android/5.2.1/Form2290/PrevYearAcceptedReturn")
    retrofit2.Call<Form8453ExModel> getPreviousYearAcceptedReturn(@HeaderMap Map<String, String> headerMap, @Query("businessId") int businessId, @Query("taxYear") String taxYear);

    /**
     * Sold or destroyed counterpart of getLowMileageTaxYearList. It has the same GET shape with a
     * required int returnId query parameter and is answered with a SoldDestroyedTaxYearModel.
     */
    @GET("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetSoldDestroyedTaxYearList")
    retrofit2.Call<SoldDestroyedTaxYearModel> getSoldDestroyedTaxYearList(@HeaderMap Map<String, String> headerMap, @Query("returnId") int returnId);

    /**
     * Sold or destroyed counterpart of saveLowMileageCreditVehicle. It posts a CreditVehicleModel
     * and returns LowMileageCreditVehiclesModel, so both credit kinds share one request type for
     * saving and one result type.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/SaveSoldDestroyedCreditVehicle")
    retrofit2.Call<LowMileageCreditVehiclesModel> saveSoldDestroyedCreditVehicle(@HeaderMap Map<String, String> headerMap, @Body CreditVehicleModel payment);

    /**
     * Lists sold or destroyed credit vehicles. Request and response are both
     * LowMileageCreditVehiclesModel, the same type the low-mileage list uses, so only the URL
     * tells the server which credit kind is meant.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetSoldDestroyedCreditsVehicleList")
    retrofit2.Call<LowMileageCreditVehiclesModel> GetSoldDestroyedCreditsVehicleList(@HeaderMap Map<String, String> headerMap, @Body LowMileageCreditVehiclesModel payment);

    /**
     * Deletes a sold or destroyed credit vehicle. Apart from the headers, the posted
     * LowMileageCreditVehiclesModel is the only input, and the answer comes back as the same type.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/DeleteSoldDestroyedCreditVehicle")
    retrofit2.Call<LowMileageCreditVehiclesModel> DeleteSoldDestroyedCreditVehicle(@HeaderMap Map<String, String> headerMap, @Body LowMileageCreditVehiclesModel payment);

    /**
     * Fetches a single sold or destroyed credit vehicle. Together with the tax-year, save, list
     * and delete calls above, it mirrors the low-mileage endpoints one for one, with the same
     * request and result types.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetSoldDestroyedCreditVehicleById")
    retrofit2.Call<LowMileageCreditVehiclesModel> GetSoldDestroyedCreditVehicleById(@HeaderMap Map<String, String> headerMap, @Body LowMileageCreditVehiclesModel payment);

    /**
     * First of six consecutive calls that all post a MobForm2290Model and return a
     * PrivateVehicleModel. MobForm2290Model is used nowhere else in this interface, so changing it
     * affects only this group.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/IsPrivatelyPurchasedReturn")
    retrofit2.Call<PrivateVehicleModel> IsPrivatelyPurchasedReturn(@HeaderMap Map<String, String> headerMap, @Body MobForm2290Model form2290Model);

    /**
     * Reads from GetPrivatelyPurchasedReturn. Request and result types are fixed across this
     * group, so one MobForm2290Model can be built once and passed to the get, save and update
     * calls.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetPrivatelyPurchasedReturn")
    retrofit2.Call<PrivateVehicleModel> GetPrivatelyPurchasedReturn(@HeaderMap Map<String, String> headerMap, @Body MobForm2290Model form2290Model);

    /**
     * Save and the update below post the same body type to different URLs, so passing the model to
     * the wrong one is not caught at compile time. What each endpoint does with the model is
     * decided by the server.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/SavePrivatelyPurchasedReturn")
    retrofit2.Call<PrivateVehicleModel> SavePrivatelyPurchasedReturn(@HeaderMap Map<String, String> headerMap, @Body MobForm2290Model form2290Model);

    /**
     * Same MobForm2290Model body and PrivateVehicleModel result as the save call; only the URL
     * path differs.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/UpdatePrivatelyPurchasedReturn")
    retrofit2.Call<PrivateVehicleModel> UpdatePrivatelyPurchasedReturn(@HeaderMap Map<String, String> headerMap, @Body MobForm2290Model form2290Model);

    /**
     * Posts to UpdateTaxRatePrivatelyPurchasedReturn, an endpoint separate from the general update
     * above. It uses the same MobForm2290Model body and PrivateVehicleModel result.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/UpdateTaxRatePrivatelyPurchasedReturn")
    retrofit2.Call<PrivateVehicleModel> UpdateTaxRatePrivatelyPurchasedReturn(@HeaderMap Map<String, String> headerMap, @Body MobForm2290Model form2290Model);

    /**
     * Its name does not mention private purchase, but it belongs to the same
     * MobForm2290Model-to-PrivateVehicleModel group, so changes to either model type affect it
     * too.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GetReturnDetailsForAfterTransmit")
    retrofit2.Call<PrivateVehicleModel> GetReturnDetailsForAfterTransmit(@HeaderMap Map<String, String> headerMap, @Body MobForm2290Model form2290Model);

    /**
     * IP lookup sent to a fixed public host outside the filing service, with no header map, so
     * only the client's default headers go out. The service answers in plain text, so the body is
     * returned as a raw ResponseBody without conversion. The caller must read it, for example with
     * string(), and close it, or the connection is not released.
     */
    @GET("http://checkip.amazonaws.com")
    retrofit2.Call<ResponseBody> GetIpAddress();

    /**
     * Second IP lookup, against a different public service. The format=json query is part of the
     * URL literal, so the answer is a small JSON object. It is still returned as a raw
     * ResponseBody that the caller must parse and close.
     */
    @GET("https://api.ipify.org/?format=json")
    retrofit2.Call<ResponseBody> GetIpAddress1();

    /**
     * A GET with userId as a String query parameter, which is omitted if null, and businessId as
     * an int, which is always sent. With userId "u1" and businessId 12, the URL ends in
     * Form8453ESignNotification?userId=u1&businessId=12.
     */
    @GET("https://api.filingservice.example/partner/android/5.2.1/File/Form8453ESignNotification")
    retrofit2.Call<Form8453ExModel> getForm8453ExNotificationDetails(@HeaderMap Map<String, String> headerMap,@Query("userId") String userId, @Query("businessId") int businessId);

    /**
     * Posts a Form8453ExModel to the save endpoint beside the notification GET above and receives
     * the same type back. The object read by getForm8453ExNotificationDetails can therefore be
     * edited and sent here.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/File/Form8453ESignNotificationSave")
    retrofit2.Call<Form8453ExModel> UpdateForm8453ExDetails(@HeaderMap Map<String, String> headerMap,@Body Form8453ExModel form8453ExModel);

    /**
     * Posts to CPASignedForm8453EX with Form8453ExModel both in and out. It differs from the save
     * call above only by URL.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/File/CPASignedForm8453EX")
    retrofit2.Call<Form8453ExModel> UpdateCpaSignDetails(@HeaderMap Map<String, String> headerMap, @Body Form8453ExModel form8453ExModel);

    /**
     * Reads the Form 8453-EX signature status of one return through a required int returnId query
     * parameter. The result type is again Form8453ExModel.
     */
    @GET("https://api.filingservice.example/partner/android/5.2.1/File/SignatureForm8453Ex")
    retrofit2.Call<Form8453ExModel> getStatusSignatureForm8453Ex(@HeaderMap Map<String, String> headerMap, @Query("returnId") int returnId);

    /**
     * Passes three query parameters: two ints that are always sent, and returnIds as one String.
     * Several return ids must therefore be joined into a single value by the caller; Retrofit
     * URL-encodes that value but does not split or check it. Although the result type is
     * Form8453ExModel, this endpoint sits under the Form2290 path, not File.
     */
    @GET("https://api.filingservice.example/partner/android/5.2.1/Form2290/CopyMultipleReturns")
    retrofit2.Call<Form8453ExModel> getCopyMultipleReturns(@HeaderMap Map<String, String> headerMap, @Query("newReturnId") int newReturnId, @Query("businessId") int businessId,
                                                             @Query("returnIds") String returnIds);

    /**
     * Posts a Form8849Model to GenerateForm8849 and receives a Form8849Model back. This call and
     * the two Schedule 6 calls below are the only ones whose URLs mention 8849.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/GenerateForm8849")
    retrofit2.Call<Form8849Model> generateForm8849(@HeaderMap Map<String, String> headerMap, @Body Form8849Model form8849Model);

    /**
     * Sends Schedule 6 by posting a TaxReturn and returns a SendEmailModel. SendForm2290Amendment
     * uses the same result type, so success handling for both can share code.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form8849/SendForm8849Schedule6")
    retrofit2.Call<SendEmailModel> SendForm8849Schedule6(@HeaderMap Map<String, String> headerMap, @Body TaxReturn  taxReturn);

    /**
     * The view counterpart takes and returns a Form8849Schedule6 instead of a TaxReturn, so
     * viewing and sending the same schedule need different request objects.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form8849/ViewForm8849Schedule6")
    retrofit2.Call<Form8849Schedule6> ViewForm8849Schedule6(@HeaderMap Map<String, String> headerMap, @Body Form8849Schedule6  form8849Schedule6);

    /**
     * Views a Form 2290 amendment, with Form2290Amendment in and out. The matching
     * SendForm2290Amendment posts the same type but returns a SendEmailModel.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Amendment/ViewForm2290Amendment")
    retrofit2.Call<Form2290Amendment> ViewForm2290Amendment(@HeaderMap Map<String, String> headerMap, @Body Form2290Amendment form2290Amendment);

    /**
     * Views Form 2290-V. Both the view and send calls post a TaxReturn and get a TaxReturn back,
     * the same pattern as the ViewSchedule1 and SendSchedule1 pair.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/ViewForm2290V")
    retrofit2.Call<TaxReturn> ViewForm2290V(@HeaderMap Map<String, String> headerMap, @Body TaxReturn taxReturn);

    /**
     * Send counterpart of ViewForm2290V. Only the URL differs, so the compiler cannot tell the two
     * apart by their signatures.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/SendForm2290V")
    retrofit2.Call<TaxReturn> sendForm2290V(@HeaderMap Map<String, String> headerMap, @Body TaxReturn taxReturn);

    /**
     * Sends Form 2290 itself, posting and receiving a Form2290. The same model is also the request
     * body for CreateForm2290, GetFUM and the third-party designee calls.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/SendForm2290")
    retrofit2.Call<Form2290> sendForm2290(@HeaderMap Map<String, String> headerMap, @Body Form2290 form2290);

    /**
     * View counterpart of sendForm2290, with the same Form2290 in and out. The URLs are the only
     * difference between the two declarations.
     */
    @POST("https://api.filingservice.example/partner/android/5.2.1/Form2290/ViewForm2290")
    retrofit2.Call<Form2290> ViewForm2290(@HeaderMap Map<String, String> headerMap, @Body Form2290 form2290);

}
