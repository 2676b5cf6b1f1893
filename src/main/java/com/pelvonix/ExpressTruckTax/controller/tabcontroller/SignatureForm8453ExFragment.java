/*
 * Runs the Form 8453-EX signing step of a tax return. It asks the server for the form's status,
 * then shows one of three things: the signed result, an e-sign progress tracker with send, resend
 * and preparer-sign actions, or an upload panel that turns a gallery image, camera photo or
 * browsed file into a Base64 string. onCreateView reads the return id, loads login and business
 * details, binds views and starts the status request. Later server replies arrive through
 * listeners that store their model in a field and mostly post a Runnable to a Handler to repaint.
 * The static Filename, byteArray, photo and galleryPicture fields, with Base64String and
 * byteCount, carry the chosen file from onActivityResult to the upload button.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.EsignBitmapInterface;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.BusinessDetailModel;
import com.pelvonix.ExpressTruckTax.core.Form8453ExModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SignatureFormModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.core.TaxReturn;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.AppConfigManager;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.GestureUtility.ZoomableImageView;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.DeleteForm8453Ex;
import com.pelvonix.ExpressTruckTax.webservices.service_class.Form8453ExSendEmail;
import com.pelvonix.ExpressTruckTax.webservices.service_class.Form8453ExSendFax;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetForm8453ExByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetForm8453ExNotificationDetails;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetForm8453ExStatusByReturnId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateForm8453Ex;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import static android.app.Activity.RESULT_OK;

public class SignatureForm8453ExFragment extends Fragment implements EsignBitmapInterface {

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult:
     * SELECT_PICTURE for the media store picker, CAMERA_REQUEST for the camera and SDCARD for
     * FileBrowseActivity.
     */
    private static final int SELECT_PICTURE = 1;
    private static final int SDCARD = 3;
    private static final int CAMERA_REQUEST = 2;
    /**
     * Static, so every instance of this fragment shares the chosen file name. onActivityResult,
     * getPath and ImageAsyncTask set it. The delete runnable resets it to the literal text "null",
     * which the upload button treats the same as no file.
     */
    public static String Filename;
    /**
     * Raw bytes of the last picked or captured file, also static. For gallery and file-browser
     * picks its length is checked against the 2,000,000-byte limit before anything is decoded.
     */
    public static byte[] byteArray;
    public static int eventid;
    public static int number;
    static Uri selectedImage;
    static String statusstring = "initialize";
    /**
     * Decoded bitmap of the last gallery or browsed image. It is recycled and nulled before each
     * new decode, so the previous pixel memory is released before the next bitmap is allocated.
     */
    static Bitmap galleryPicture;
    /**
     * Camera result bitmap, stored in onActivityResult and read later by ImageAsyncTask on its
     * background thread.
     */
    static Bitmap photo;
    public static InputStream imageStream;
    ImageView ThumbPhoto;
    TextView chooseFileButton, UploadButton, _FilenameTextview;
    CheckBox penaltyCheck;
    ProgressDialog dialog;
    JSONObject object;
    /**
     * Base64String holds the upload payload. FileBytes, fileNameText, F8453UT, RBidValue and
     * CPAEmail are copied from the SignatureFormModel by the two signature runnables. Whether
     * fileNameText is null decides if the upload chooser or the uploaded-file view is shown.
     */
    String Base64String, FileBytes,
            F8453UT, RBidValue, RBid, fileNameText, CPAEmail;
    String printUrl, printUrl1;
    LinearLayout bottomLayout, signFromBack, signToNext, SignedFormLayout, SignedESignFormLayout,
            eSignOrFileUploadLayout, uploadFileLayout, readMoreLayout,
            eSignContentLayout, eSignResendMailLayout, eSignRejectedLayout,
            taxpayerSignedLayout;
    LoginModel loginModel;
    ImageView syncButton;

    LinearLayout syncStatusUpdationLayout;
    TextView signedDate, esignSignedDate;
    ImageView signedDeleteButton, signedViewButton, emailButton, faxButton,
            signedEsignViewButton, signedEsignDeleteButton;
    AnyTextView preparerSignatureText, resendEmailText, resendEmailAfterRejectedText, eSignRejectedText, eSignRejectedReasonText, eSignRejectedReasonValue;
    AnyTextView sendEmailBtn, cpaSignClickBtn, resendEmailBtn, resendEmailAfterRejectedBtn;
    AnyTextView eSignFormLayout, uploadEsignLayout, readMoreText, readLessText, view8453EXFormBtn;
    Dialog emaildialog;
    BusinessDetailModel businessDetailModel;
    /**
     * Set to Email or Fax each time the email dialog opens. The Send button reads it to pick the
     * validator, and emailFaxRunnable reads it to pick the success message, so the last dialog
     * opened decides both.
     */
    String strActivityName = "";
    ViewGroup includeGroup;
    FrameLayout sendEsignFrame, taxpayerNotifiedFrame, taxpayerSignedFrame, cpaSignFrame,
            taxpayerSignedTextView, taxpayerRejectedTextView;
    AnyTextView sendEsignText, taxpayerNotifiedText, taxpayerSignedText, taxpayerRejectedText, cpaSignText;
    ImageView sendEsignLine, sendEsignCircle, taxpayerNotifyLine, taxpayerNotifyCircle, taxpayerSignedLine,
            taxpayerSignedCircle, cpaSignLine, cpaSignedCircle;
    /**
     * Set by the fax number watcher when the typed text reaches 3, 6 or 10 characters. It is
     * cleared after each reformat, so the setText inside the watcher re-enters without
     * reformatting again.
     */
    boolean flag = false;
    LinearLayout signAcknowledgementText;

    private Dialog _getCaptureImageorGallery;
    /**
     * Records which picker the storage permission was requested for. onRequestPermissionsResult
     * reopens the gallery when this is true and the file browser when it is false.
     */
    boolean isForGallery = true;
    /**
     * Collects matches across every getfile call, recursive ones included; nothing in this class
     * clears it, so repeated walks append to the same list.
     */
    private ArrayList<File> fileList = new ArrayList<>();
    File downloadfile = null;
    /**
     * Public DCIM directory, handed to the media scanner after a file-browser pick.
     */
    File filepath = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    /**
     * Pixel count divided by bytes per pixel of the last decoded image. The upload button reads it
     * to choose between its two missing-file messages.
     */
    int byteCount = 0;

    /**
     * Message text shown by ValidationErrorshowAlert; callers assign it just before calling that
     * method.
     */
    String ValidationString = null;

    SignatureFormModel signatureFormModel;
    int i = 0;
    ServiceManager serviceManager;

    String isPAValues, isPaid;
    TransmitIRSFragment transmitIRSFragment;
    /**
     * Filled by the Send button in a fixed layout: recipient at 0, subject at 1, message at 2 and
     * return id at 3. form8453ExSendEmail reads exactly those indexes.
     */
    ArrayList<String> emailArrayList = new ArrayList<>();
    View viewToLoad;
    String checkRID;
    /**
     * Latest model from the status or notification reply. The delete buttons, the e-sign dialog,
     * changeEsignStatus and viewFormRunnable all read this shared field.
     */
    Form8453ExModel form8453ExModel;

    PageConfiq.PageNavigation pageNavigation;
    SkuConfigModel skuConfigModel;
    AddCreditCardModel addCreditCardModel;
    Context mContext;
    ExpressTruckTaxDBHelper dBhelper;
    ReturnBaseActivityInterface returnBaseActivityInterface;
    AppConfigManager appConfigManager;
    SharedPrefernceValues sharedPrefernceValues;
    Fragment skuFragment;

    /**
     * Sets no fields; context, models, navigation state and the activity interface are supplied
     * only through the other constructor.
     */
    public SignatureForm8453ExFragment() {
    }

    /**
     * Stores the collaborators used later. mContext serves views, toasts and services; the
     * activity interface serves the title and progress spinner. isPaid and isPAValues are strings
     * passed on to the next pages, and the navigation buttons compare isPaid against "true" and
     * "false".
     */
    public SignatureForm8453ExFragment(Context mContext, AddCreditCardModel addCreditCardModel, SkuConfigModel skuConfigModel,
                                       PageConfiq.PageNavigation pageNavigation, ReturnBaseActivityInterface returnBaseActivityInterface,
                                       String isPAValues, String isPaid) {
        this.mContext = mContext;
        this.addCreditCardModel = addCreditCardModel;
        this.skuConfigModel = new SkuConfigModel();
        this.skuConfigModel = skuConfigModel;
        this.pageNavigation = pageNavigation;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isPaid = isPaid;
        this.isPAValues = isPAValues;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters here. The return id must be read before the status request parses it, and
        // views must be bound before listeners attach or the status reply touches them. The login
        // model must be loaded before any request copies its user id and token. Any exception is
        // reported through SendException and the inflated view is still returned.
        viewToLoad = inflater.inflate(R.layout.signatureform8453ex, container, false);
        try {
            DefaultDeclartion();
            initialization();
            getUserDetails();
            getForm8453ExStatusByReturnId();
            if (returnBaseActivityInterface != null) {
                returnBaseActivityInterface.titleText("SIGNATURE FORM 8453-EX");
            }
            setOnclickListeners();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return viewToLoad;
    }

    private void DefaultDeclartion() {
        try {
            // The return id is stored as a string in shared preferences.
            // getForm8453ExStatusByReturnId parses it with Integer.parseInt, so a non-numeric
            // value throws at that point.
            this.checkRID = SharedPrefernceValues.mGetRidValue(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Binds each widget from the inflated layout, and the tracker widgets from the included header
     * view. The resend, rejected and taxpayer-signed panels, the acknowledgement text and the sync
     * button start hidden until a status reply chooses what to show.
     */
    public void initialization() {
        try {
            chooseFileButton = viewToLoad.findViewById(R.id.chooseFileButton);
            UploadButton = viewToLoad.findViewById(R.id.UploadButton);
            _FilenameTextview = viewToLoad.findViewById(R.id.FilenameTextview);
            penaltyCheck = viewToLoad.findViewById(R.id.penaltyCheck);
            signFromBack = viewToLoad.findViewById(R.id.signFromBack);
            signToNext = viewToLoad.findViewById(R.id.signToNext);
            SignedFormLayout = viewToLoad.findViewById(R.id.SignedFormLayout);
            SignedESignFormLayout = viewToLoad.findViewById(R.id.SignedESignFormLayout);
            bottomLayout = viewToLoad.findViewById(R.id.bottomLayout);

            eSignFormLayout = viewToLoad.findViewById(R.id.eSignFormLayout);
            uploadEsignLayout = viewToLoad.findViewById(R.id.uploadEsignLayout);
            uploadFileLayout = viewToLoad.findViewById(R.id.uploadFileLayout);
            readMoreLayout = viewToLoad.findViewById(R.id.readMoreLayout);

            eSignContentLayout = viewToLoad.findViewById(R.id.eSignContentLayout);
            eSignResendMailLayout = viewToLoad.findViewById(R.id.eSignResendMailLayout);
            eSignResendMailLayout.setVisibility(View.GONE);
            eSignRejectedLayout = viewToLoad.findViewById(R.id.eSignRejectedLayout);
            eSignRejectedLayout.setVisibility(View.GONE);
            taxpayerSignedLayout = viewToLoad.findViewById(R.id.taxpayerSignedLayout);
            taxpayerSignedLayout.setVisibility(View.GONE);
            eSignOrFileUploadLayout = viewToLoad.findViewById(R.id.eSignOrFileUploadLayout);
            syncStatusUpdationLayout = viewToLoad.findViewById(R.id.syncStatusUpdationLayout);

            // The four-step e-sign tracker lives in this included view, so its frames, texts,
            // lines and circles are looked up on includeGroup rather than viewToLoad. The steps
            // are send, taxpayer notified, taxpayer signed or rejected, and preparer signed.
            includeGroup = viewToLoad.findViewById(R.id.esignStatusHeaderView);
            sendEsignFrame = includeGroup.findViewById(R.id.sendEsignFrame);
            taxpayerNotifiedFrame = includeGroup.findViewById(R.id.taxpayerNotifiedFrame);
            taxpayerSignedFrame = includeGroup.findViewById(R.id.taxpayerSignedFrame);
            cpaSignFrame = includeGroup.findViewById(R.id.cpaSignFrame);
            taxpayerSignedTextView = includeGroup.findViewById(R.id.taxpayerSignedTextView);
            taxpayerRejectedTextView = includeGroup.findViewById(R.id.taxpayerRejectedTextView);

            sendEsignText = includeGroup.findViewById(R.id.sendEsignText);
            taxpayerNotifiedText = includeGroup.findViewById(R.id.taxpayerNotifiedText);
            taxpayerSignedText = includeGroup.findViewById(R.id.taxpayerSignedText);
            taxpayerRejectedText = includeGroup.findViewById(R.id.taxpayerRejectedText);
            cpaSignText = includeGroup.findViewById(R.id.cpaSignText);

            sendEsignLine = includeGroup.findViewById(R.id.sendEsignLine);
            sendEsignCircle = includeGroup.findViewById(R.id.sendEsignCircle);
            taxpayerNotifyLine = includeGroup.findViewById(R.id.taxpayerNotifyLine);
            taxpayerNotifyCircle = includeGroup.findViewById(R.id.taxpayerNotifyCircle);
            taxpayerSignedLine = includeGroup.findViewById(R.id.taxpayerSignedLine);
            taxpayerSignedCircle = includeGroup.findViewById(R.id.taxpayerSignedCircle);
            cpaSignLine = includeGroup.findViewById(R.id.cpaSignLine);
            cpaSignedCircle = includeGroup.findViewById(R.id.cpaSignedCircle);

            sendEmailBtn = viewToLoad.findViewById(R.id.sendEmailBtn);
            cpaSignClickBtn = viewToLoad.findViewById(R.id.cpaSignClickBtn);
            view8453EXFormBtn = viewToLoad.findViewById(R.id.view8453EXFormBtn);
            resendEmailBtn = viewToLoad.findViewById(R.id.resendEmailBtn);
            resendEmailAfterRejectedBtn = viewToLoad.findViewById(R.id.resendEmailAfterRejectedBtn);
            resendEmailText = viewToLoad.findViewById(R.id.resendEmailText);
            resendEmailAfterRejectedText = viewToLoad.findViewById(R.id.resendEmailAfterRejectedText);
            eSignRejectedText = viewToLoad.findViewById(R.id.eSignRejectedText);
            eSignRejectedReasonText = viewToLoad.findViewById(R.id.eSignRejectedReasonText);
            eSignRejectedReasonValue = viewToLoad.findViewById(R.id.eSignRejectedReasonValue);
            preparerSignatureText = viewToLoad.findViewById(R.id.preparerSignatureText);

            readMoreText = viewToLoad.findViewById(R.id.readMoreText);
            // OR-ing the underline flag into the existing paint flags adds underlining while
            // keeping any flags already set.
            readMoreText.setPaintFlags(readMoreText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            readLessText = viewToLoad.findViewById(R.id.readLessText);
            readLessText.setPaintFlags(readLessText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            signAcknowledgementText = viewToLoad.findViewById(R.id.signAcknowledgementText);
            signAcknowledgementText.setVisibility(View.GONE);

            signedDeleteButton = viewToLoad.findViewById(R.id.signedDeleteButton);
            signedViewButton = viewToLoad.findViewById(R.id.signedViewButton);
            signedEsignViewButton = viewToLoad.findViewById(R.id.signedEsignViewButton);
            signedEsignDeleteButton = viewToLoad.findViewById(R.id.signedEsignDeleteButton);
            emailButton = viewToLoad.findViewById(R.id.emailButton);
            faxButton = viewToLoad.findViewById(R.id.faxButton);
            syncButton = viewToLoad.findViewById(R.id.syncButton);
            syncButton.setVisibility(View.GONE);

            signedDate = viewToLoad.findViewById(R.id.signedDate);
            esignSignedDate = viewToLoad.findViewById(R.id.esignSignedDate);
            ThumbPhoto = viewToLoad.findViewById(R.id.ThumbPhoto);

            // isSelected reports the view's selected state, and within this class only the delete
            // runnable sets it. When it is set, the e-sign tab is painted as chosen and the upload
            // panel hidden.
            if(eSignFormLayout.isSelected()){
                eSignFormLayout.setBackgroundResource(R.drawable.business_filter);
                uploadEsignLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                syncStatusUpdationLayout.setVisibility(View.VISIBLE);
                eSignContentLayout.setVisibility(View.VISIBLE);
                uploadFileLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    public void setOnclickListeners() {
        try {
            // Opens the chooser dialog offering gallery, camera or file browser.
            chooseFileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDialod();
                }
            });

            // Read more and read less swap visibility with each other and with the readMoreLayout
            // body. Both hide the acknowledgement text.
            readMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    readMoreText.setVisibility(View.GONE);
                    readMoreLayout.setVisibility(View.VISIBLE);
                    readLessText.setVisibility(View.VISIBLE);
                    signAcknowledgementText.setVisibility(View.GONE);
                }
            });

            readLessText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    readMoreText.setVisibility(View.VISIBLE);
                    readMoreLayout.setVisibility(View.GONE);
                    readLessText.setVisibility(View.GONE);
                    signAcknowledgementText.setVisibility(View.GONE);
                }
            });

            // Choosing the e-sign tab only restyles the tabs and hides the upload panel. Which
            // tracker panel appears is decided by the status reply that the request below
            // triggers.
            eSignFormLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eSignFormLayout.setBackgroundResource(R.drawable.business_filter);
                    uploadEsignLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                    syncStatusUpdationLayout.setVisibility(View.VISIBLE);
                    uploadFileLayout.setVisibility(View.GONE);

                    getForm8453ExStatusByReturnId();

                }
            });

            // Choosing the upload tab hides the sync area and every e-sign panel, leaving
            // uploadFileLayout as the only visible panel among them.
            uploadEsignLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadEsignLayout.setBackgroundResource(R.drawable.business_filter);
                    eSignFormLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                    syncStatusUpdationLayout.setVisibility(View.GONE);
                    uploadFileLayout.setVisibility(View.VISIBLE);

                    eSignContentLayout.setVisibility(View.GONE);
                    eSignResendMailLayout.setVisibility(View.GONE);
                    eSignRejectedLayout.setVisibility(View.GONE);
                    taxpayerSignedLayout.setVisibility(View.GONE);
                }
            });

            /*
             * on click sendEmailBtn then send email dialog open
             * */
            sendEmailBtn.setOnClickListener(new View.OnClickListener() {
                // Send, resend and resend-after-rejection all go through getNotificationDetails.
                // The email dialog opens only after the notification details come back from the
                // server.
                @Override
                public void onClick(View v) {
                    getNotificationDetails();
                }
            });

            /*
             * on click resendEmailBtn then send email dialog open
             * */
            resendEmailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getNotificationDetails();
                }
            });

            /*
             * on click cpaSignClickBtn then cpa esign dialog open
             * */
            cpaSignClickBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SignatureDialog();
                }
            });

            /*
             * on click resendEmailAfterRejectedBtn then send email dialog open
             * */
            resendEmailAfterRejectedBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getNotificationDetails();
                }
            });

            UploadButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // equalsIgnoreCase also matches the "No file Chosen" label that the signature
                    // runnables set. The agreement and file checks below still run after this
                    // message is shown.
                    if (_FilenameTextview.getText().toString().equalsIgnoreCase("No File Chosen")) {
                        ValidationString = "Please choose a file";
                        ValidationErrorshowAlert();
                    }
                    // An upload needs three things: the agreement box checked, a Filename that is
                    // neither null nor the literal "null", and a Base64String accepted by
                    // Util.isValidString. When the file is missing, a byteCount above 2,000,000
                    // selects the message asking for another image. That separates a rejected
                    // oversized pick from no pick at all.
                    if (penaltyCheck.isChecked()) {
                        if (Filename != null && !Filename.equalsIgnoreCase("null") && Util.isValidString(Base64String)) {
                            updateForm8453EX();
                        } else {
                            if (byteCount > 2000000) {
                                Toast.makeText(mContext, "Please upload another image", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "Please upload image", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        ValidationString = "Please agree";
                        ValidationErrorshowAlert();
                    }
                }
            });

            signToNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Moving on requires one of the two signed layouts to be visible, which only
                    // the status callback and the signature runnables make happen. isPaid "true"
                    // opens the paid-return transmit page. "false" opens the IRS page only when a
                    // card model was passed in, and any other value does nothing.
                    if (SignedFormLayout.getVisibility() == View.VISIBLE || SignedESignFormLayout.getVisibility() == View.VISIBLE) {
                        if (isPaid.equals("true")) {
                            transmitPaidReturn();
                        } else if (isPaid.equals("false") && addCreditCardModel != null) {
                            fragementIRSPage(addCreditCardModel);
                        }
                    } else {
                        ValidationString = "Please E-Sign or Upload Form 8453-EX to continue";
                        ValidationErrorshowAlert();
                    }
                }
            });

            signedDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both delete buttons ask for confirmation, then delete using the RBID from
                    // the current form8453ExModel.
                    Util.show_confirmationDialog(false, mContext,
                            "Are you sure you want to delete this File?",
                            "Delete", true, new PopupClickListener() {

                                @Override
                                public void onYesClickListener() {
                                    deleteForm8453Ex(form8453ExModel);
                                }

                                @Override
                                public void onNoClickListener() {

                                }
                            });
                }
            });

            // The three view buttons share ViewForm8453EX, which fetches the return's form and
            // then opens its file.
            signedViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewForm8453EX();
                }
            });

            view8453EXFormBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewForm8453EX();
                }
            });

            signedEsignViewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewForm8453EX();
                }
            });

            signedEsignDeleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Util.show_confirmationDialog(false, mContext,
                            "Are you sure you want to delete this File?",
                            "Delete", true, new PopupClickListener() {

                                @Override
                                public void onYesClickListener() {
                                    deleteForm8453Ex(form8453ExModel);
                                }

                                @Override
                                public void onNoClickListener() {

                                }
                            });
                }
            });

            // emailDialogView(true) builds the email dialog; the fax button passes false to build
            // the fax variant of the same layout.
            emailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emailDialogView(true);
                }
            });

            faxButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emailDialogView(false);
                }
            });

            signFromBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back goes to the audit page for a paid return and to the SKU page otherwise.
                    if (isPaid.equals("true"))
                        AuditFragment();
                    else
                        skuFragment();
                }
            });

            syncButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sync button re-requests the status, which repaints the tracker from the
                    // server's current e-sign state.
                    getForm8453ExStatusByReturnId();
                }
            });

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Shows progress, then requests the return's Form 8453-EX with the stored user id, token and
     * device id; on success it posts viewFormRunnable. That runnable reads the file paths from
     * form8453ExModel, the model kept from the last status or notification reply. The fetched data
     * goes to signatureFormModel. On failure only the progress is hidden.
     */
    private void ViewForm8453EX() {
        Showprogress();
        TaxReturn tr = new TaxReturn();
        tr.setRID(checkRID);
        tr.setUId(loginModel.getUserId());
        tr.setAT(loginModel.getAccessToken());
        tr.setDId(loginModel.getDeviceId());

        GetForm8453ExByReturnId sc = new GetForm8453ExByReturnId();
        sc.getForm8453ExByReturnId(mContext, tr);

        sc.setOnResultListener(new GetForm8453ExByReturnId.OnGetForm8453ExByReturnId() {
            @Override
            public void onResultSuccess(SignatureFormModel data) {
                try {
                    signatureFormModel = new SignatureFormModel();
                    signatureFormModel = data;

                    handlerObj.post(viewFormRunnable);


                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int error_id, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Opens the preparer e-sign dialog with the current status model, return id and user id. It is
     * given onRefreshLayout, whose refreshStatus re-requests the status.
     */
    private void SignatureDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        EsignDialog newFragment = new EsignDialog(mContext, this,
                form8453ExModel,
                checkRID,
                returnBaseActivityInterface, loginModel.getUserId(), onRefreshLayout);
        newFragment.setCancelable(true);
        newFragment.show(fragmentManager, "esign");
    }

    private void getNotificationDetails() {
        // The business id is stored as a string and parsed here; a non-numeric value throws
        // NumberFormatException before the request is sent.
        Showprogress();
        GetForm8453ExNotificationDetails sc = new GetForm8453ExNotificationDetails();
        sc.getForm_8453Ex_NotificationDetails(mContext, loginModel.getUserId(), Integer.parseInt(AppConfigManager.getBusinessID(mContext)));
        sc.setOnResultListener(onGetForm8453ExNotificationDetails);
    }

    /**
     * On success, replaces form8453ExModel with the notification details and opens the shared
     * send-email dialog with onRefreshLayout, whose refreshStatus re-requests the status. On
     * failure only the progress is hidden.
     */
    GetForm8453ExNotificationDetails.OnGetForm8453ExNotificationDetails onGetForm8453ExNotificationDetails
            = new GetForm8453ExNotificationDetails.OnGetForm8453ExNotificationDetails() {
        @Override
        public void onResultSuccess(Form8453ExModel data) {
            returnBaseActivityInterface.hideProgress();
            form8453ExModel = new Form8453ExModel();
            form8453ExModel = data;

            FragmentManager fragmentManager = getFragmentManager();
            new EsignSendEmailCommonDialog(mContext, form8453ExModel, returnBaseActivityInterface,
                    checkRID,
                    onRefreshLayout)
                    .show(fragmentManager, "email");
        }

        @Override
        public void onResultFail(int error_id, String message) {
            returnBaseActivityInterface.hideProgress();
        }
    };

    /**
     * Replaces the FUMDetails container and adds the transaction to the back stack, so the back
     * button returns here. commitAllowingStateLoss lets the commit happen even after the activity
     * has saved its state, but the change can be lost if that state is restored.
     */
    protected void AuditFragment() {
        AuditFragment auditReturn = new AuditFragment(mContext, false, returnBaseActivityInterface, skuConfigModel);
        FragmentTransaction fm = this.getFragmentManager().beginTransaction();
        fm.replace(R.id.FUMDetails, auditReturn);
        fm.addToBackStack(null);
        fm.commitAllowingStateLoss();
    }

    /**
     * Builds one dialog for both email (true) and fax (false). Tablets, as reported by
     * AndroidDeviceInfo.getDeviceType, get a fixed 600-pixel width; phones get the full width. The
     * Send button checks recipient, then subject, then message, and only when all three pass does
     * it fill emailArrayList and call form8453ExSendEmail.
     */
    protected void emailDialogView(final boolean emailORfax) {
        try {
            emaildialog = new Dialog(mContext);
            emaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            emaildialog.setContentView(R.layout.sendemail);
            if (AndroidDeviceInfo.getDeviceType()) {
                emaildialog.getWindow().setLayout(600, LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                emaildialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            emaildialog.setCancelable(true);
            emaildialog.show();


            final EditText emailToTextview = emaildialog.findViewById(R.id.emailTo);
            TextView emailText = emaildialog.findViewById(R.id.emailToTextView);
            TextView emailContentTextView = emaildialog.findViewById(R.id.email_content_textview);
            TextView dialogHeading = emaildialog.findViewById(R.id.dialogHeading);

            if (emailORfax) {
                // Email mode pre-fills the business email address; fax mode leaves the recipient
                // empty for the number.
                emailToTextview.setText(businessDetailModel.getEA());
                dialogHeading.setText("EMAIL");
                emailText.setText("To");
                emailContentTextView.setText("Message");
            } else {
                dialogHeading.setText("FAX");
                emailText.setText("To Fax Number");
                emailContentTextView.setText("Cover Letter");
                // 14 characters is exactly the length of the formatted number (123) 456-7890, the
                // only shape isValidPhone accepts.
                emailToTextview.setFilters(new InputFilter[]{new InputFilter.LengthFilter(14)});
                emailToTextview.setInputType(InputType.TYPE_CLASS_NUMBER);
            }

            final EditText emailSubject = emaildialog.findViewById(R.id.emailSubject);
            emailSubject
                    .setText("Sign and return 8453-EX");
            final EditText emailContent = emaildialog.findViewById(R.id.emailContent);
            // The address is built only when ADD1 is non-empty. It reads ADD1, then city, then the
            // state looked up from the country and state ids, then ZIP. Otherwise the address part
            // of the message is blank.
            String address = (businessDetailModel.getADD1() != null && businessDetailModel.getADD1().length() > 0) ?
                    businessDetailModel.getADD1() + ", "
                            + businessDetailModel.getCTY() + ", "
                            + ExpressTruckTaxDBHelper.getStateCity(businessDetailModel.getCID(), businessDetailModel.getSID())
                            + " " + businessDetailModel.getZIP() : "";

            // Html.fromHtml turns the br tags into line breaks in the editable message. CPAEmail
            // is filled by GETsignatureRunnable; until that runs it is null, and string
            // concatenation writes it as the word null.
            emailContent
                    .setText(Html
                            .fromHtml("Hello "
                                    + businessDetailModel.getBN()
                                    + ",<br/><br/>Here is the 8453-ex document for you to sign and return to me. here are my contact details"
                                    + "<br/>Email: " + CPAEmail
                                    + "<br/>Address: " + address
                                    + "<br/><br/><br/>Thanks,<br/>" + loginModel.getContactName()));


            TextView send = emaildialog.findViewById(R.id.sendEmail);
            ImageView emailCancel = emaildialog
                    .findViewById(R.id.emailCancel);

            if(!emailORfax) {
                // Fax mode sets strActivityName and adds the number formatter below; email mode
                // only sets the name.
                strActivityName = "Fax";

                // Formats the fax number as (xxx) xxx-xxxx while typing
                emailToTextview
                        .addTextChangedListener(new TextWatcher() {
                            @Override
                            public void afterTextChanged(Editable editable) {

                                // Trace: typing 123 makes the text length 3, so flag is set and
                                // the text becomes (123). That setText re-enters with length 5 and
                                // flag false, so nothing changes. Typing 4 reaches length 6 and
                                // sets flag again; at the sixth digit the text becomes (123) 456.
                                // Length 10 sets flag once more, and the tenth digit gives (123)
                                // 456-7890. Moving the selection to the end keeps typing after the
                                // inserted symbols.
                                String text = emailToTextview.getText().toString();
                                // \W removes every non-word character, so the parentheses, space
                                // and hyphen drop out and only the digits are counted.
                                String plainText = text.replaceAll("\\W", "");

                                if (text.length() == 3 || text.length() == 6 ||(text.length() == 10)) {
                                    flag= true;

                                }

                                if ((plainText.length()) == 3 && flag) {
                                    flag= false;

                                    emailToTextview.setText(String.format("(%s)", plainText.substring(0, 3)));
                                    emailToTextview.setSelection(emailToTextview.getText().length());
                                }
                                else if (plainText.length() == 6 && flag) {
                                    flag= false;
                                    emailToTextview.setText(String
                                            .format("(%s) %s", plainText.substring(0, 3), plainText.substring(3,6)));
                                    emailToTextview.setSelection(emailToTextview.getText().length());
                                }
                                else if((plainText.length()==10) && flag)
                                {
                                    flag = false;
                                    emailToTextview.setText(String.format("(%s) %s-%s", plainText.substring(0, 3), plainText
                                            .substring(3,6), plainText.substring(6,10)));
                                    emailToTextview.setSelection(emailToTextview.getText().length());
                                }

                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }
                        });
            }
            else {
                strActivityName = "Email";
            }
            emailCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    emaildialog.dismiss();
                }
            });
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh list on each press, so entries left by an earlier failed attempt
                    // cannot shift the indexes.
                    emailArrayList = new ArrayList<>();
                    boolean emailflag = false, emailSubjectFlag = false, emailContentFlag = false;

                    // The recipient is checked first, the subject only once the recipient passes,
                    // and the message only once both pass. So only the first failing field gets
                    // the error background on each press.
                    if (strActivityName.equalsIgnoreCase("Email")) {
                        if (emailToTextview.getText().toString().length() != 0 &&
                                emailValidation(emailToTextview.getText().toString().trim())) {
                            emailArrayList.add(0, emailToTextview.getText()
                                    .toString());
                            emailflag = true;
                        } else {
                            emailToTextview.setBackgroundResource(R.drawable.errorboxbg);
                        }
                    } else {
                        if (emailToTextview.getText().toString().length() != 0 &&
                                isValidPhone(emailToTextview.getText().toString().trim())) {
                            emailArrayList.add(0, emailToTextview.getText()
                                    .toString());
                            emailflag = true;
                        } else {
                            emailToTextview.setBackgroundResource(R.drawable.errorboxbg);
                        }
                    }

                    if (emailflag) {
                        if (emailSubject.getText().toString().length() != 0) {
                            emailArrayList.add(1, emailSubject.getText()
                                    .toString());
                            emailSubjectFlag = true;
                        } else {
                            emailSubject.setBackgroundResource(R.drawable.errorboxbg);
                        }
                    }

                    if (emailflag && emailSubjectFlag) {
                        if (emailContent.getText().toString().length() != 0) {
                            // Drop the line breaks from the message
                            String sub[] = emailContent.getText().toString()
                                    .split("([ \\t\\r]*\\n[ \\t\\r]*)+");
                            // Trace: "Hello A,\n\nHere is" splits into "Hello A," and "Here is",
                            // which are joined with no separator into "Hello A,Here is". Spaces,
                            // tabs and carriage returns around each break are removed too.
                            StringBuilder sb = new StringBuilder();
                            for (String value : sub) {
                                sb.append(value);
                            }
                            emailArrayList.add(2, sb.toString());
                            emailContentFlag = true;
                        } else {
                            emailContent
                                    .setBackgroundResource(R.drawable.errorboxbg);
                            // An empty message still fills index 2, keeping the list layout, but
                            // emailContentFlag stays false, so nothing is sent.
                            emailArrayList.add(2, "");
                        }
                    }
                    if (emailContentFlag && emailSubjectFlag && emailflag) {
                        // Index 3 carries the return id, which form8453ExSendEmail sends as the
                        // request's RID.
                        emailArrayList.add(3, checkRID);
                    }

                    if (emailContentFlag && emailSubjectFlag && emailflag) {
                        form8453ExSendEmail(emailORfax);
                    }
                }
            });

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Walks dir depth-first and keeps files ending in .png, .jpg, .jpeg or .pdf. The suffix match
     * is case-sensitive, so IMG.JPG is skipped. Recursive calls add to the shared fileList, and
     * their return value is not needed because it is the same list. A null listFiles result, for a
     * plain file or an unreadable folder, adds nothing.
     */
    public ArrayList<File> getfile(File dir) {
        File listFile[] = dir.listFiles();
        if (listFile != null && listFile.length > 0) {
            for (int i = 0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {
                    getfile(listFile[i]);
                } else if (listFile[i].getName().endsWith(".png")
                        || listFile[i].getName().endsWith(".jpg")
                        || listFile[i].getName().endsWith(".jpeg")
                        || listFile[i].getName().endsWith(".pdf")) {
                    fileList.add(listFile[i]);
                }

            }
        }
        return fileList;
    }

    /**
     * Builds the chooser dialog with a transparent window background, then sets the window to full
     * screen width before showing it. Gallery and camera close the dialog after starting their
     * picker. The file-browser option first sets isForGallery to false, so a later permission
     * grant reopens the browser rather than the gallery.
     */
    public void getDialod() {
        try {
            _getCaptureImageorGallery = new Dialog(mContext);
            _getCaptureImageorGallery.setContentView(R.layout.fileuploaddialog);
            _getCaptureImageorGallery.getWindow().setLayout(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            _getCaptureImageorGallery.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
            _getCaptureImageorGallery.setCancelable(true);

            TextView galleryText = _getCaptureImageorGallery
                    .findViewById(R.id.galleryimagetexview);
            TextView cameraText = _getCaptureImageorGallery
                    .findViewById(R.id.takephotoimagetextview);
            TextView sdcardText = _getCaptureImageorGallery
                    .findViewById(R.id.sdcardimagetexview);

            galleryText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    browseforimages();
                    _getCaptureImageorGallery.dismiss();
                }
            });
            cameraText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    captureimages();
                    _getCaptureImageorGallery.dismiss();

                }
            });

            sdcardText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _getCaptureImageorGallery.dismiss();
                    isForGallery = false;

                    try {
                        // The browser opens only when external storage is mounted and the storage
                        // permission is already held. Without permission a request is made
                        // instead, and onRequestPermissionsResult starts the browser after a
                        // grant.
                        boolean sdcardexit = Boolean.valueOf(Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED));

                        if (sdcardexit) {
                            if (checkStoragePerimission()) {
                                Intent intent = new Intent(mContext,
                                        FileBrowseActivity.class);
                                startActivityForResult(intent, SDCARD);
                            }
                        } else {
                            Toast.makeText(mContext, "Your device does not have an external storage", Toast.LENGTH_SHORT).show();
                        }
                    } catch (ActivityNotFoundException e) {
                        new SendException(mContext, e);
                    }
                }


            });
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            Window window = _getCaptureImageorGallery.getWindow();
            lp.copyFrom(window.getAttributes());
            //This makes the dialog take up the full width
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            _getCaptureImageorGallery.show();
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Records that the gallery was asked for, then opens the media store image picker if storage
     * is mounted and permission is held. Otherwise it requests permission or shows the no-storage
     * message.
     */
    protected void browseforimages() {
        isForGallery = true;

        try {
            boolean sdcardexit = Boolean.valueOf(Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED));
            if (sdcardexit) {
                if (checkStoragePerimission()) {
                    Intent i = new Intent(Intent.ACTION_PICK,
                            android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, SELECT_PICTURE);
                }
            } else {
                Toast.makeText(mContext, "Your device does not have an external storage", Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            new SendException(mContext, e);
        }
    }

    /**
     * From API 23 the camera permission is checked at run time. If it is missing, a request is
     * made and onRequestPermissionsResult starts the camera after a grant. Older versions start
     * the camera directly.
     */
    private void captureimages() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkCameraPerimission()) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        } else {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(cameraIntent, CAMERA_REQUEST);
        }
    }

    /**
     * Copies the stream into memory 1024 bytes at a time until read returns -1. The whole content
     * ends up in one array, and callers check the 2,000,000-byte limit only afterwards. The caller
     * closes the stream.
     */
    public byte[] getBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * Handles the three pickers. Camera results are encoded on a background task. Gallery and
     * file-browser results are size-checked against 2,000,000 bytes, decoded, measured into
     * byteCount and shown as a 50 by 50 thumbnail. They are then Base64-encoded into Base64String,
     * with their name in Filename. Results other than RESULT_OK change nothing except number,
     * which is reset to 0 first.
     */
    @Override
    public void onActivityResult(final int requestCode, int resultCode,
                                 Intent imagedata) {
        super.onActivityResult(requestCode, resultCode, imagedata);
        number = 0;
        switch (requestCode) {

            case CAMERA_REQUEST:
                if (resultCode == RESULT_OK) {
                    try {
                        // The camera returns its image as a Bitmap under the data extra. It is
                        // kept in the static photo field and shown at 200 by 200, and
                        // ImageAsyncTask then compresses and encodes it off the main thread.
                        photo = (Bitmap) imagedata.getExtras().get("data");
                        Bitmap thumbnail = Bitmap.createScaledBitmap(photo, 200, 200, false);
                        ThumbPhoto.setImageBitmap(thumbnail);
                        new ImageAsyncTask().execute();

                    } catch (Exception e) {
                        new SendException(mContext, e);
                    }
                }
                break;
            case SELECT_PICTURE:
                if (resultCode == RESULT_OK) {
                    try {
                        selectedImage = imagedata.getData();
                        try {
                            // Called to set the static Filename from the media store path. If the
                            // DATA column is missing, the last segment of the URI is used instead.
                            if (getPath(selectedImage) == null) {
                                Filename = selectedImage.getLastPathSegment();
                            }

                            // Opening through the content resolver reads the picked item by URI,
                            // whether or not getPath found a file path for it.
                            InputStream inputStream = mContext
                                    .getContentResolver().openInputStream(
                                            selectedImage);
                            try {
                                byteArray = getBytes(inputStream);
                            } finally {
                                inputStream.close();
                            }
                            // Files over 2,000,000 bytes are rejected before any bitmap is
                            // decoded, and Base64String is not updated. Filename, however, was
                            // already set by getPath above.
                            if (byteArray.length > 2000000) {
                                Toast.makeText(mContext, "Please upload Files less than 2MB.", Toast.LENGTH_LONG).show();
                            } else {
                                if (galleryPicture != null) {
                                    galleryPicture.recycle();
                                    galleryPicture = null;
                                }
                                galleryPicture = MediaStore.Images.Media.getBitmap(
                                        mContext.getContentResolver(), selectedImage);
                                if (galleryPicture != null) {
                                    // byteCount is pixels divided by bytes per pixel. A 2000 by
                                    // 1500 ARGB_8888 image has 3,000,000 pixels and gives 750,000,
                                    // under the limit; an 8000 by 6000 one gives 12,000,000 and is
                                    // rejected. A config not listed leaves bytesPerPixel at 0 and
                                    // byteCount at 0.
                                    int size = galleryPicture.getHeight() * galleryPicture.getWidth();
                                    int bytesPerPixel = 0;
                                    switch (galleryPicture.getConfig()) {
                                        case ALPHA_8:
                                            bytesPerPixel = 1;
                                            break;
                                        case RGB_565:
                                        case ARGB_4444:
                                            bytesPerPixel = 2;
                                            break;
                                        case ARGB_8888:
                                            bytesPerPixel = 4;
                                            break;
                                    }
                                    byteCount = bytesPerPixel == 0 ? 0 : size / bytesPerPixel;
                                    if (byteCount > 2000000) {
                                        Toast.makeText(mContext, "Please upload Files less than 2MB.", Toast.LENGTH_LONG).show();
                                    } else {
                                        ThumbPhoto.setImageBitmap(Bitmap
                                                .createScaledBitmap(galleryPicture, 50, 50,
                                                        false));

                                        // Upload the picture re-encoded as JPEG
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        galleryPicture.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                                        byte[] imagedata1 = stream.toByteArray();
                                        // The upload carries a JPEG re-encoding at quality 100,
                                        // not the picked file's original bytes. A PNG, for
                                        // example, is uploaded as JPEG data under its original
                                        // name.
                                        Base64String = Base64.encodeToString(imagedata1, Base64.DEFAULT);
                                        returnBaseActivityInterface.hideProgress();
                                        _FilenameTextview.setText(Filename);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // Any failure inside, such as a decode or content-resolver error,
                            // shows the size message and is also reported to SendException.
                            Toast.makeText(mContext, "Please upload Files less than 2MB.", Toast.LENGTH_LONG).show();
                            new SendException(mContext, e);
                        }
                    } catch (Exception e) {
                        new SendException(mContext, e);
                    }
                }
                break;

            case SDCARD:
                if (resultCode == RESULT_OK) {

                    try {

                        // The browsed file is read from the static AppConstantClass.vectorobj. The
                        // first entry is taken and the vector cleared, so the same entry is not
                        // read again on a later result.
                        if (AppConstantClass.vectorobj != null) {
                            if (AppConstantClass.vectorobj.size() > 0) {
                                downloadfile = AppConstantClass.vectorobj.firstElement();

                                AppConstantClass.vectorobj.clear();

                                try {
                                    FileInputStream fis = new FileInputStream(
                                            downloadfile);
                                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                    int len = 0;
                                    try {
                                        // The buffer is sized to the whole file length. The long
                                        // length is converted through a string, which throws
                                        // NumberFormatException for files over Integer.MAX_VALUE
                                        // bytes, and the Exception handler below reports that.
                                        byte[] buffer = new byte[Integer.valueOf(String.valueOf(downloadfile.length()))];

                                        while ((len = fis.read(buffer)) != -1) {
                                            bos.write(buffer, 0, len);
                                        }
                                    } finally {
                                        fis.close();
                                    }

                                    byteArray = bos.toByteArray();

                                    if (byteArray.length > 2000000) {
                                        Toast.makeText(mContext,
                                                "Please upload Files less than 2MB.", Toast.LENGTH_LONG)
                                                .show();
                                        // Returning here leaves onActivityResult at once, which
                                        // also skips the media scan below.
                                        return;
                                    } else {
                                        // Shows the byte count of the accepted file as a long
                                        // toast.
                                        Toast.makeText(mContext, String.valueOf(byteArray.length), Toast.LENGTH_LONG).show();
                                        if (galleryPicture != null) {
                                            galleryPicture.recycle();
                                            galleryPicture = null;
                                        }
                                        // Unlike the gallery path, the file's own bytes are
                                        // Base64-encoded below; the bitmap is decoded only for the
                                        // size check and the thumbnail.
                                        galleryPicture = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                                        int size = galleryPicture.getHeight() * galleryPicture.getWidth();
                                        int bytesPerPixel = 0;
                                        switch (galleryPicture.getConfig()) {
                                            case ALPHA_8:
                                                bytesPerPixel = 1;
                                                break;
                                            case RGB_565:
                                            case ARGB_4444:
                                                bytesPerPixel = 2;
                                                break;
                                            case ARGB_8888:
                                                bytesPerPixel = 4;
                                                break;
                                        }
                                        // Same pixels-per-byte measure as the gallery path:
                                        // 3,000,000 pixels at 4 bytes per pixel give 750,000.
                                        byteCount = bytesPerPixel == 0 ? 0 : size / bytesPerPixel;
                                        if (byteCount > 2000000) {
                                            Toast.makeText(mContext, "Please upload Files less than 2MB.", Toast.LENGTH_LONG).show();
                                        } else {
                                            ThumbPhoto.setImageBitmap(Bitmap.createScaledBitmap(galleryPicture, 50, 50, false));

                                            Base64String = Base64.encodeToString(byteArray,Base64.DEFAULT);
                                            Filename = this.downloadfile.getName();
                                            _FilenameTextview.setText(Filename);
                                        }
                                    }
                                } catch (OutOfMemoryError e) {
                                    // An OutOfMemoryError from a large buffer or bitmap is caught
                                    // here and reported with the size message.
                                    Toast.makeText(mContext, "Please upload Files less than 2MB.", Toast.LENGTH_LONG).show();
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    new SendException(mContext, e);
                                    e.printStackTrace();
                                }


                                // Connects to the media scanner for the DCIM directory. scanFile
                                // runs only if isConnected reports true, and the connection is
                                // closed either way.
                                Context ctx = this.mContext;
                                MediaScannerConnection msc = new MediaScannerConnection(ctx, null);
                                msc.connect();
                                if (msc.isConnected()) {
                                    String fileName = filepath.toString();
                                    msc.scanFile(fileName, null);
                                }
                                msc.disconnect();
                            } else {
                                // An empty vector and a missing vector both show the select-file
                                // message, with different titles.
                                Util.show_confirmationDialog(true, mContext,
                                        "PLEASE SELECT FILE FROM THE DIRECTORY",
                                        "ERROR MESSAGE", false, null);
                            }

                        } else {
                            Util.show_confirmationDialog(true, mContext,
                                    "PLEASE SELECT FILE FROM THE DIRECTORY", "Alert", true, null);
                        }
                    } catch (Exception e) {
                        new SendException(mContext, e);
                    }
                }
                break;
        }

    }

    /**
     * Queries the content resolver for the DATA column of uri and returns that path. It returns
     * null when uri is null or the column does not exist. As a side effect it sets the static
     * Filename to the path's last segment, which is where the gallery path's file name comes from.
     */
    public String getPath(Uri uri) {
        String path = null;
        if (uri == null) {
            return null;
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().getContentResolver().query(uri, projection, null, null, null);
        try {
            int columnindex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // Only the first row is read, since a picker result names a single item.
            cursor.moveToFirst();
            path = cursor.getString(columnindex);
            Filename = GetFileName(path);

        } catch (IllegalArgumentException e) {
            path = null;
        } finally {
            try {
                if (!cursor.isClosed())
                    cursor.close();
            } catch (Exception e) {
                Log.e("While closing cursor", String.valueOf(e));
            }
        }
        return path;
    }

    /**
     * Returns the part after the last slash: /storage/DCIM/a.jpg gives a.jpg. String.split drops
     * trailing empty parts, so dir/ gives dir.
     */
    private String GetFileName(String linkTxt) {
        String[] _tmpTxt = linkTxt.split("/");
        int len = _tmpTxt.length;
        if (len > 0) {
            return _tmpTxt[len - 1];
        }
        return linkTxt;
    }

    /**
     * Every request path calls this and relies on its own callbacks to call hideProgress.
     */
    void Showprogress() {
        returnBaseActivityInterface.showProgress();
    }

    /**
     * Loads the stored login and business details from the local database. Every request copies
     * the user id, access token and device id from loginModel, and businessDetailModel fills the
     * email dialog.
     */
    private void getUserDetails() {
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);

        businessDetailModel = new BusinessDetailModel();
        businessDetailModel = dBhelper.getBusinessdetails();
    }

    /**
     * Opens the IRS transmit page with the card model and the paid total from skuConfigModel,
     * using the same replace-and-back-stack pattern as AuditFragment.
     */
    protected void fragementIRSPage(AddCreditCardModel addCreditCardModel) {

        transmitIRSFragment = new TransmitIRSFragment(mContext, addCreditCardModel,
                skuConfigModel, pageNavigation,
                skuConfigModel.getPaidTotalAmount(),
                returnBaseActivityInterface, isPAValues, isPaid);
        FragmentTransaction fm = this.getFragmentManager().beginTransaction();
        fm.replace(R.id.FUMDetails, transmitIRSFragment);
        fm.addToBackStack(null);
        fm.commitAllowingStateLoss();
    }

    /**
     * Shows ValidationString as a short toast.
     */
    private void ValidationErrorshowAlert() {
        Toast.makeText(mContext, ValidationString, Toast.LENGTH_SHORT).show();
    }

    /**
     * Addresses ending in .pdf open in a web view through the document viewer, with the progress
     * hidden first. Anything else is treated as an image and previewed in PrintDialog, which hides
     * the progress once its download ends.
     */
    public void loadPrintUrl(String printInvoice_url) {
        String printUrl = printInvoice_url.toString();
        if (printUrl.endsWith(".pdf")) {
            returnBaseActivityInterface.hideProgress();
            loadFileUrl(printUrl);
        } else {
            PrintDialog(printUrl);
        }
    }

    /**
     * Reuses the emaildialog field for a full-height preview, 1000 pixels wide on tablets. The
     * image is downloaded on a new thread because network access is not allowed on the main
     * thread. The bitmap is then posted through handlerObj, because only the thread that owns the
     * views may change them.
     */
    private void PrintDialog(String printInvoice_url) {
        try {
            emaildialog = new Dialog(mContext);
            emaildialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            emaildialog.setContentView(R.layout.webview_alert);
            emaildialog.getWindow().setDimAmount(0.9f);

            if (AndroidDeviceInfo.getDeviceType()) {
                emaildialog.getWindow().setLayout(1000, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                emaildialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }

            emaildialog.setCancelable(true);
            emaildialog.show();

            ImageView cancelDialog = emaildialog.findViewById(R.id.emailCancel);
            final ZoomableImageView previewImage = emaildialog.findViewById(R.id.chatPreviewImage);
            cancelDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputMethodManager imm = (InputMethodManager) mContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    emaildialog.dismiss();
                }
            });

            final String imageUrl = printInvoice_url;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bmp = null;
                    InputStream inputStream = null;
                    try {
                        inputStream = new URL(imageUrl).openConnection().getInputStream();
                        bmp = BitmapFactory.decodeStream(inputStream);
                    } catch (Exception e) {
                        // No image is shown; the progress is still hidden below.
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                Log.e("While closing stream", String.valueOf(e));
                            }
                        }
                    }
                    final Bitmap image = bmp;
                    handlerObj.post(new Runnable() {
                        @Override
                        public void run() {
                            if (image != null) {
                                previewImage.setImageBitmap(image);
                            }
                            returnBaseActivityInterface.hideProgress();
                        }
                    });
                }
            }).start();

        } catch (Exception ex) {
            new SendException(mContext, ex);
        }
    }

    private void loadFileUrl(String printUrl) {
        // URL-encodes the file address and appends it as the url parameter of an online document
        // viewer, then opens that address in WebViewActivity under the URL extra.
        String forPdf = "https://docs.google.com/viewer?url=".concat(Uri.encode(printUrl));

        Intent webViewForPrint = new Intent(mContext, WebViewActivity.class);
        webViewForPrint.putExtra("URL", forPdf);
        mContext.startActivity(webViewForPrint);
    }

    /**
     * Opens the SKU page for this return and form id with the same replace-and-back-stack pattern.
     */
    protected void skuFragment() {
        skuFragment = new SkuFragment(mContext,
                skuConfigModel.getReturnId(),
                skuConfigModel.getFormId(),
                returnBaseActivityInterface, isPAValues, isPaid);
        FragmentTransaction fm = this.getFragmentManager().beginTransaction();
        fm.replace(R.id.FUMDetails, skuFragment);
        fm.addToBackStack(null);
        fm.commitAllowingStateLoss();
    }

    protected boolean emailValidation(String s) {
        return EMAIL_ADDRESS_PATTERN
                .matcher(s).matches();
    }

    /**
     * Built once per fragment instance during field initialization, before any method can run, and
     * used only by emailValidation.
     */
    private final java.util.regex.Pattern EMAIL_ADDRESS_PATTERN = Pattern
            .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
                    + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "("
                    + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");

    /**
     * Accepts only the exact (123) 456-7890 shape the fax watcher produces; 1234567890 and
     * (123)456-7890 both fail.
     */
    protected boolean isValidPhone(String phone) {
        if (Util.isValidString(phone)) {
            java.util.regex.Pattern pattern = Pattern.compile("\\([0-9]{3}\\) [0-9]{3}\\-[0-9]{4}");
            Matcher matcher = pattern.matcher(phone);
            return matcher.matches();
        }
        return false;
    }

    /**
     * Opens the paid-return transmit page with the same replace-and-back-stack pattern.
     */
    protected void transmitPaidReturn() {
        TransmitPaidReturnFragments paidReturn = new TransmitPaidReturnFragments(mContext,
                pageNavigation,
                returnBaseActivityInterface, isPAValues, isPaid,
                skuConfigModel);
        FragmentTransaction fm = this.getFragmentManager().beginTransaction();
        fm.replace(R.id.FUMDetails, paidReturn);
        fm.addToBackStack(null);
        fm.commitAllowingStateLoss();
    }

    /**
     * Returns true when the camera may be used now. On API 23 and above, a missing permission
     * triggers a request with code 358, which onRequestPermissionsResult matches, and returns
     * false so the caller starts nothing yet.
     */
    private boolean checkCameraPerimission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.mContext.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 358);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Same as the camera check, but for READ_EXTERNAL_STORAGE with request code 359.
     */
    private boolean checkStoragePerimission() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (this.mContext.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 359);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Finishes the action that was waiting for permission: 358 starts the camera, and 359 starts
     * the gallery or the file browser according to isForGallery. A denial, or an empty result when
     * the request is interrupted, does nothing. Other codes go to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 358: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, CAMERA_REQUEST);
                }
                break;
            }
            case 359: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (isForGallery) {
                        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        startActivityForResult(i, SELECT_PICTURE);
                    } else {
                        Intent intent = new Intent(mContext, FileBrowseActivity.class);
                        startActivityForResult(intent, SDCARD);
                    }

                }
            }
            break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Fetches the signature form data for the return and posts GETsignatureRunnable to render the
     * upload chooser or the uploaded-file view. The status callback calls this when the form is
     * audited but not yet agreed.
     */
    private void getForm8453EXByReturnId() {
        Showprogress();
        TaxReturn tr = new TaxReturn();
        tr.setRID(checkRID);
        tr.setUId(loginModel.getUserId());
        tr.setAT(loginModel.getAccessToken());
        tr.setDId(loginModel.getDeviceId());

        GetForm8453ExByReturnId sc = new GetForm8453ExByReturnId();
        sc.getForm8453ExByReturnId(mContext, tr);

        sc.setOnResultListener(new GetForm8453ExByReturnId.OnGetForm8453ExByReturnId() {
            @Override
            public void onResultSuccess(SignatureFormModel data) {
                returnBaseActivityInterface.hideProgress();
                try {
                    signatureFormModel = new SignatureFormModel();
                    signatureFormModel = data;

                    handlerObj.post(GETsignatureRunnable);


                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int error_id, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    private void getForm8453ExStatusByReturnId() {
        Showprogress();
        GetForm8453ExStatusByReturnId sc = new GetForm8453ExStatusByReturnId();
        // checkRID is parsed here, so it must hold a number.
        sc.getForm8453ExStatusByReturnId(mContext, Integer.parseInt(checkRID));
        sc.setOnResultListener(onGetForm8453ExStatusByReturnId);
    }

    /**
     * Three outcomes. Not audited shows the server message and goes back to the audit page.
     * Audited and agreed shows the signed e-sign or uploaded layout with its timestamp. Audited
     * but not agreed fetches the form data and paints the tracker from ESignStatus. The bottom
     * buttons become visible on both success and failure.
     */
    GetForm8453ExStatusByReturnId.OnGetForm8453ExStatusByReturnId onGetForm8453ExStatusByReturnId
            = new GetForm8453ExStatusByReturnId.OnGetForm8453ExStatusByReturnId() {
        @Override
        public void onResultSuccess(Form8453ExModel data) {
            returnBaseActivityInterface.hideProgress();
            bottomLayout.setVisibility(View.VISIBLE);
            try {
                form8453ExModel = new Form8453ExModel();
                form8453ExModel = data;

                if(form8453ExModel.isAudited()) {


                    // Agreed hides every choice and e-sign panel, leaving only one signed layout
                    // and the acknowledgement text.
                    if (form8453ExModel.isForm8453ExAgreed()) {
                        syncButton.setVisibility(View.GONE);
                        eSignOrFileUploadLayout.setVisibility(View.GONE);
                        readMoreLayout.setVisibility(View.GONE);
                        readMoreText.setVisibility(View.GONE);
                        readLessText.setVisibility(View.GONE);

                        eSignContentLayout.setVisibility(View.GONE);
                        eSignResendMailLayout.setVisibility(View.GONE);
                        eSignRejectedLayout.setVisibility(View.GONE);
                        taxpayerSignedLayout.setVisibility(View.GONE);
                        taxpayerSignedTextView.setVisibility(View.GONE);
                        taxpayerRejectedTextView.setVisibility(View.GONE);

                        Spanned timeStamp;

                        // isEsignUsed picks which signed layout shows, and whether the signing
                        // time or the upload time is displayed in bold.
                        if (form8453ExModel.isEsignUsed()) {
                            SignedESignFormLayout.setVisibility(View.VISIBLE);
                            SignedFormLayout.setVisibility(View.GONE);

                            timeStamp = Html.fromHtml("<b>" + form8453ExModel.getTimeSignedStr() + "</b>");
                            esignSignedDate.setText(timeStamp);
                        } else {

                            SignedESignFormLayout.setVisibility(View.GONE);
                            SignedFormLayout.setVisibility(View.VISIBLE);

                            timeStamp = Html.fromHtml("<b>" + form8453ExModel.getForm8453ExUploadedTimeStr() + "</b>");
                            signedDate.setText(timeStamp);

                        }
                        signAcknowledgementText.setVisibility(View.VISIBLE);
                    } else {
                        // Its reply arrives later and updates the upload area through
                        // GETsignatureRunnable, after the tracker below is already painted.
                        getForm8453EXByReturnId();
                        // A null or empty ESignStatus resets the tracker to its first step; any
                        // other value goes to changeEsignStatus.
                        if (form8453ExModel.getESignStatus() != null && !form8453ExModel.getESignStatus().equalsIgnoreCase("")) {
                            changeEsignStatus(form8453ExModel);
                        } else {
                            // The send step gets orange text and the sku_tic_small icon. The later
                            // steps get line2 and the disabled tick, and only the e-sign content
                            // panel is shown.
                            syncButton.setVisibility(View.GONE);
                            sendEsignText.setTextColor(ContextCompat.getColor(mContext, R.color.headerorange));
                            sendEsignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
                            sendEsignCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_tic_small));

                            taxpayerNotifiedText.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                            taxpayerNotifyLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line2));
                            taxpayerNotifyCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_tic_disable_small));

                            taxpayerRejectedText.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                            taxpayerSignedLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line2));
                            taxpayerSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_tic_disable_small));

                            cpaSignText.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                            cpaSignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line2));
                            cpaSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_tic_disable_small));

                            eSignContentLayout.setVisibility(View.VISIBLE);
                            eSignResendMailLayout.setVisibility(View.GONE);
                            eSignRejectedLayout.setVisibility(View.GONE);
                            taxpayerSignedLayout.setVisibility(View.GONE);
                            signAcknowledgementText.setVisibility(View.GONE);
                            taxpayerSignedTextView.setVisibility(View.VISIBLE);
                            taxpayerRejectedTextView.setVisibility(View.GONE);

                            SignedFormLayout.setVisibility(View.GONE);
                            SignedESignFormLayout.setVisibility(View.GONE);
                        }
                    }
                }
                else {
                    // Return is not audited: show the message and go back to the audit screen
                    new Util().SnackBar(mContext, form8453ExModel.getEM());
                    AuditFragment();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }

        @Override
        public void onResultFail(int error_id, String message) {
            bottomLayout.setVisibility(View.VISIBLE);
            returnBaseActivityInterface.hideProgress();
        }
    };

    /**
     * Callback handed to the e-sign and email dialogs; refreshStatus re-requests the status so the
     * tracker repaints.
     */
    public interface OnRefreshLayout {
        void refreshStatus();
    }

    OnRefreshLayout onRefreshLayout = new OnRefreshLayout() {
        @Override
        public void refreshStatus() {
            getForm8453ExStatusByReturnId();
        }
    };

    /**
     * Runs on the handler's thread after ViewForm8453EX succeeds. An invalid-token failure only
     * hides progress. Otherwise a path from form8453ExModel goes to loadPrintUrl, and a null model
     * shows a generic error message.
     */
    public Runnable viewFormRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (form8453ExModel != null) {
                    if (Util.validateString(form8453ExModel.getOS()).equalsIgnoreCase("Failure") &&
                            Util.validateString(form8453ExModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                        returnBaseActivityInterface.hideProgress();
                    } else {
                        if (form8453ExModel.getPath() != null && form8453ExModel.getPath().trim().length() > 0) {
                            // Path is preferred; Filepath is the fallback when Path is null or
                            // blank.
                            printUrl = form8453ExModel.getPath();
                            loadPrintUrl(printUrl);
                        } else {
                            printUrl1 = form8453ExModel.getFilepath();
                            loadPrintUrl(printUrl1);
                        }
                    }
                } else {
                    new Util().SnackBar(mContext, "Something went wrong!!");
                }

            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);
            }
        }
    };

    /**
     * Paints the tracker and panels for four ESignStatus values, compared ignoring case.
     * USERNOTIFY marks send done and notify reached, with the resend panel. USERSIGNED marks the
     * first three steps done and the preparer step reached, with the preparer-sign panel.
     * CPASIGNED requests the status again, and USERREJECTED shows the rejection panel. Any other
     * value only shows the sync button.
     */
    private void changeEsignStatus(Form8453ExModel form8453ExModel) {
        syncButton.setVisibility(View.VISIBLE);
        this.form8453ExModel = form8453ExModel;

        if (this.form8453ExModel.getESignStatus().equalsIgnoreCase("USERNOTIFY")) {
            sendEsignText.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
            sendEsignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            sendEsignCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_greentic_small));

            taxpayerNotifiedText.setTextColor(ContextCompat.getColor(mContext, R.color.headerorange));
            taxpayerNotifyLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            taxpayerNotifyCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_tic_small));

            taxpayerSignedTextView.setVisibility(View.VISIBLE);
            taxpayerRejectedTextView.setVisibility(View.GONE);
            taxpayerSignedLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line2));
            taxpayerSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_tic_disable_small));

            eSignContentLayout.setVisibility(View.GONE);
            eSignResendMailLayout.setVisibility(View.VISIBLE);
            eSignRejectedLayout.setVisibility(View.GONE);
            taxpayerSignedLayout.setVisibility(View.GONE);

            // The sentence is built from spans so that only Resend is bold and in textColor;
            // setText starts it and each append adds the next piece.
            resendEmailText.setText(spannableStringBlack("To "));
            resendEmailText.append(spannableStringColorBold("Resend "));
            resendEmailText.append(spannableStringBlack("8453-EX Form to your taxpayer, click the button below"));
        } else if (this.form8453ExModel.getESignStatus().equalsIgnoreCase("USERSIGNED")) {
            sendEsignText.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
            sendEsignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            sendEsignCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_greentic_small));

            taxpayerNotifiedText.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
            taxpayerNotifyLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            taxpayerNotifyCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_greentic_small));

            taxpayerSignedText.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
            taxpayerSignedLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            taxpayerSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_greentic_small));

            cpaSignText.setTextColor(ContextCompat.getColor(mContext, R.color.headerorange));
            cpaSignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            cpaSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_tic_small));

            eSignContentLayout.setVisibility(View.GONE);
            eSignResendMailLayout.setVisibility(View.GONE);
            eSignRejectedLayout.setVisibility(View.GONE);

            taxpayerSignedLayout.setVisibility(View.VISIBLE);
            taxpayerSignedTextView.setVisibility(View.VISIBLE);
            taxpayerRejectedTextView.setVisibility(View.GONE);

            preparerSignatureText.setText(spannableStringBlack("The taxpayer has signed the 8453-EX form. Sign "));
            preparerSignatureText.append(spannableStringColorBold("preparer's signature "));
            preparerSignatureText.append(spannableStringBlack("by clicking the button below."));
        } else if (this.form8453ExModel.getESignStatus().equalsIgnoreCase("CPASIGNED")) {
            // Requests the status again; the reply goes through the same callback and takes the
            // agreed branch once the server sets the agreed flag.
            getForm8453ExStatusByReturnId();
        } else if (this.form8453ExModel.getESignStatus().equalsIgnoreCase("USERREJECTED")) {

            taxpayerSignedTextView.setVisibility(View.GONE);
            taxpayerRejectedTextView.setVisibility(View.VISIBLE);

            sendEsignText.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
            sendEsignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            sendEsignCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_greentic_small));

            taxpayerNotifiedText.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
            taxpayerNotifyLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            taxpayerNotifyCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_greentic_small));

            taxpayerRejectedText.setTextColor(ContextCompat.getColor(mContext, R.color.headerorange));
            taxpayerSignedLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
            taxpayerSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_tic_small));

            eSignContentLayout.setVisibility(View.GONE);
            eSignResendMailLayout.setVisibility(View.GONE);
            eSignRejectedLayout.setVisibility(View.VISIBLE);

            taxpayerSignedLayout.setVisibility(View.GONE);

            resendEmailAfterRejectedText.setText(spannableStringBlack("To "));
            resendEmailAfterRejectedText.append(spannableStringColorBold("Resend "));
            resendEmailAfterRejectedText.append(spannableStringBlack("8453-EX Form to your taxpayer, click the button below"));

            eSignRejectedText.setText(spannableStringBlack("The taxpayer has rejected your 8453-EX form, "));
            // The Click here span carries its own listener; the navigation to the summary page is
            // attached to the whole text view just below.
            SpannableString link = makeLinkSpan("Click here", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, "2131313", Toast.LENGTH_SHORT);
                }
            });
            eSignRejectedText.append(link);
            // Tapping the rejection text opens the summary page in AUDIT_FRAGMENT navigation mode,
            // replacing the container and adding a back-stack entry.
            eSignRejectedText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SummaryFragment sf = new SummaryFragment(mContext,
                            PageConfiq.PageNavigation.AUDIT_FRAGMENT,
                            returnBaseActivityInterface, skuConfigModel);

                    FragmentTransaction fm = getFragmentManager().beginTransaction();
                    fm.replace(R.id.FUMDetails, sf);
                    fm.addToBackStack(null);
                    fm.commitAllowingStateLoss();
                }
            });
            // LinkMovementMethod is what makes a ClickableSpan respond to touches; without it the
            // span is drawn but ignored.
            eSignRejectedText.setMovementMethod(LinkMovementMethod.getInstance());
            makeLinksFocusable(eSignRejectedText);
            eSignRejectedText.append(" to edit the return.");

            // Shows the taxpayer's reason when Util.isValidString accepts it, and a dash
            // otherwise.
            eSignRejectedReasonText.setText(spannableStringBlack("Notes by Taxpayer: "));
            if(Util.isValidString(form8453ExModel.getReason())){
                eSignRejectedReasonValue.setText(form8453ExModel.getReason());
            }else
            {
                eSignRejectedReasonValue.setText("-");
            }
        }
    }

    /**
     * Adapts a View.OnClickListener to a ClickableSpan so a tap on the span is forwarded to it;
     * the listener must not be null.
     */
    private static class ClickableString extends ClickableSpan {
        private View.OnClickListener mListener;

        public ClickableString(View.OnClickListener listener) {
            mListener = listener;
        }

        @Override
        public void onClick(View widget) {
            mListener.onClick(widget);
        }
    }

    /**
     * Spans the whole string in the textColor resource and bold; used for the emphasised words in
     * the tracker sentences.
     */
    public SpannableString spannableStringColorBold(String string) {
        SpannableString v = new SpannableString(string);
        ForegroundColorSpan cs = new ForegroundColorSpan(
                ContextCompat.getColor(mContext, R.color.textColor));
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        v.setSpan(cs, 0, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        v.setSpan(span, 0, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return v;
    }

    /**
     * INCLUSIVE_EXCLUSIVE keeps text appended after the span outside it, so the trailing " to edit
     * the return." does not become part of the link.
     */
    private SpannableString makeLinkSpan(CharSequence text, View.OnClickListener listener) {
        SpannableString link = new SpannableString(text);
        link.setSpan(new ClickableString(listener), 0, text.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return link;
    }

    /**
     * Installs LinkMovementMethod only when the view has no movement method or a different one,
     * and its links are clickable. Here the method was set just before, so the call leaves it
     * unchanged.
     */
    private void makeLinksFocusable(TextView sum_Text) {
        MovementMethod m = sum_Text.getMovementMethod();
        if ((m == null) || !(m instanceof LinkMovementMethod)) {
            if (sum_Text.getLinksClickable()) {
                sum_Text.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Black, normal-weight span for the plain parts of the tracker sentences.
     */
    public SpannableString spannableStringBlack(String string) {
        SpannableString v = new SpannableString(string);
        StyleSpan span = new StyleSpan(Typeface.NORMAL);
        ForegroundColorSpan cs = new ForegroundColorSpan(Color.parseColor("#000000"));
        v.setSpan(cs, 0, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        v.setSpan(span, 0, string.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return v;
    }

    /**
     * Encodes the camera photo off the main thread. onPreExecute shows progress; doInBackground
     * compresses photo to JPEG at quality 100, stores the bytes and their Base64 text and builds a
     * file name; onPostExecute hides progress. The file name label is posted through handlerobj
     * because views cannot be changed from the background thread.
     */
    public class ImageAsyncTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected Object doInBackground(Object... params) {
            try {

                statusstring = " doInBackground" + loginModel.getUserId()
                        + "::" + eventid;

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byteArray = stream.toByteArray();
                Base64String = Base64.encodeToString(byteArray,Base64.DEFAULT);
                Calendar c = Calendar.getInstance();

                // Calendar.MONTH counts from 0, so 1 is added. Parts are joined without zero
                // padding, so day, month and year run together and a minute of 7 appears as 7, not
                // 07.
                Filename = "image_" + String.valueOf(c.get(Calendar.DATE)) + String.valueOf(c.get(Calendar.MONTH) + 1) + String.valueOf(c.get(Calendar.YEAR)) + "_" +
                        String.valueOf(c.get(Calendar.HOUR_OF_DAY)) + ":" + String.valueOf(c.get(Calendar.MINUTE)) + ":" + String.valueOf(c.get(Calendar.SECOND)) + ".jpg";
                handlerobj.post(setFilenameandCategory);

            } catch (Exception e) {
                new SendException(mContext, e);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            Showprogress();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Object result) {
            returnBaseActivityInterface.hideProgress();
            super.onPostExecute(result);
        }
    }

    /**
     * Handlers made with the no-argument constructor bind to the looper of the thread that builds
     * the fragment, and runnables posted to them run there.
     */
    private Handler handlerobj = new Handler();
    /**
     * Sets the file name label on the handler's thread; a null Filename leaves the label
     * unchanged.
     */
    private Runnable setFilenameandCategory = new Runnable() {

        @Override
        public void run() {
            if (Filename != null)
                _FilenameTextview.setText(Filename);
        }

    };

    /**
     * Interface callback for a signature bitmap; this fragment does nothing with it.
     */
    @Override
    public void EsignBitmap(Bitmap signatureBitmap) {

    }

    /**
     * handlerObj carries the response runnables and the preview image; the post-delete reset goes
     * through handlerObjdelete.
     */
    public Handler handlerObj = new Handler();
    /**
     * Renders the reply of getForm8453EXByReturnId. An invalid token hides progress and calls
     * ServiceManager.Logoff. Otherwise the file data, name, upload time, RBID and preparer email
     * are copied into fields. A null file name shows the upload or e-sign chooser; a present one
     * shows the uploaded file with its time.
     */
    public Runnable GETsignatureRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                penaltyCheck.setChecked(false);
                _FilenameTextview.setText("No file Chosen");
                // In both branches the checkbox is cleared and the file label reset before the
                // reply is examined.
                if (Util.validateString(signatureFormModel.getOS()).equalsIgnoreCase("Failure") &&
                        Util.validateString(signatureFormModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    returnBaseActivityInterface.hideProgress();
                    serviceManager = new ServiceManager(mContext);
                    serviceManager.Logoff();
                } else {
                    FileBytes = signatureFormModel.getF8453F();
                    fileNameText = signatureFormModel.getF8453FN();
                    // The upload time gets a leading space here; the delete runnable stores it
                    // without one.
                    F8453UT = " " + signatureFormModel.getF8453UT();
                    RBidValue = signatureFormModel.getRBID();
                    CPAEmail = signatureFormModel.getEA();
                    if (fileNameText == null) {
                        SignedFormLayout.setVisibility(View.GONE);
                        SignedESignFormLayout.setVisibility(View.GONE);
                        readMoreLayout.setVisibility(View.GONE);
                        readMoreText.setVisibility(View.VISIBLE);
                        readLessText.setVisibility(View.GONE);
                        eSignOrFileUploadLayout.setVisibility(View.VISIBLE);

                        // Keeps the upload tab styled as chosen when it is the selected view; the
                        // other branch does the same for the e-sign tab.
                        if(uploadEsignLayout.isSelected()){
                            eSignFormLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                            uploadEsignLayout.setBackgroundResource(R.drawable.business_filter);
                            syncStatusUpdationLayout.setVisibility(View.GONE);

                            eSignContentLayout.setVisibility(View.GONE);
                            uploadFileLayout.setVisibility(View.VISIBLE);
                        }
                        penaltyCheck.setChecked(false);
                        ThumbPhoto
                                .setImageResource(R.drawable.paper_document);

                    } else {
                        signedDate.setText(F8453UT);
                        SignedFormLayout.setVisibility(View.VISIBLE);
                        SignedESignFormLayout.setVisibility(View.GONE);
                        readMoreLayout.setVisibility(View.VISIBLE);
                        readMoreText.setVisibility(View.GONE);
                        readLessText.setVisibility(View.GONE);
                        eSignOrFileUploadLayout.setVisibility(View.GONE);
                        signAcknowledgementText.setVisibility(View.GONE);

                        if(eSignFormLayout.isSelected()){
                            eSignFormLayout.setBackgroundResource(R.drawable.business_filter);
                            uploadEsignLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                            syncStatusUpdationLayout.setVisibility(View.VISIBLE);

                            eSignContentLayout.setVisibility(View.VISIBLE);
                            uploadFileLayout.setVisibility(View.GONE);
                        }
                    }

                }

            } catch (Exception e) {
                new SendException(mContext, e);
                e.printStackTrace();
            }
        }
    };

    public Handler handlerObjdelete = new Handler();
    /**
     * Renders the state after a delete, using the SignatureFormModel from the delete reply. When
     * no file name remains, it selects the e-sign tab and resets the tracker to its first step. It
     * also sets Filename and Base64String to the literal text "null", which the upload button
     * rejects until a new file is picked.
     */
    public Runnable GETsignatureRunnabledelete = new Runnable() {

        @Override
        public void run() {
            try {
                penaltyCheck.setChecked(false);
                _FilenameTextview.setText("No file Chosen");
                if (Util.validateString(signatureFormModel.getOS()).equalsIgnoreCase("Failure") &&
                        Util.validateString(signatureFormModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    returnBaseActivityInterface.hideProgress();
                } else {
                    FileBytes = signatureFormModel.getF8453F();
                    fileNameText = signatureFormModel.getF8453FN();
                    F8453UT = signatureFormModel.getF8453UT();
                    RBidValue = signatureFormModel.getRBID();
                    CPAEmail = signatureFormModel.getEA();
                    if (fileNameText == null) {
                        SignedFormLayout.setVisibility(View.GONE);
                        SignedESignFormLayout.setVisibility(View.GONE);
                        signAcknowledgementText.setVisibility(View.GONE);

                        // The only setSelected call in this class; the isSelected checks in
                        // initialization and GETsignatureRunnable then treat the e-sign tab as
                        // chosen.
                        eSignFormLayout.setSelected(true);
                        readMoreLayout.setVisibility(View.GONE);
                        readMoreText.setVisibility(View.VISIBLE);
                        readLessText.setVisibility(View.GONE);
                        eSignOrFileUploadLayout.setVisibility(View.VISIBLE);
                        syncStatusUpdationLayout.setVisibility(View.VISIBLE);


                        eSignFormLayout.setBackgroundResource(R.drawable.business_filter);
                        uploadEsignLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                        uploadFileLayout.setVisibility(View.GONE);
                        syncButton.setVisibility(View.GONE);

                        sendEsignText.setTextColor(ContextCompat.getColor(mContext, R.color.headerorange));
                        sendEsignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line1));
                        sendEsignCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_tic_small));

                        taxpayerNotifiedText.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                        taxpayerNotifyLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line2));
                        taxpayerNotifyCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_tic_disable_small));

                        taxpayerRejectedText.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                        taxpayerSignedLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line2));
                        taxpayerSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_tic_disable_small));

                        cpaSignText.setTextColor(ContextCompat.getColor(mContext, R.color.themeColor));
                        cpaSignLine.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.line2));
                        cpaSignedCircle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.sku_tic_disable_small));

                        eSignContentLayout.setVisibility(View.VISIBLE);
                        eSignResendMailLayout.setVisibility(View.GONE);
                        eSignRejectedLayout.setVisibility(View.GONE);
                        taxpayerSignedLayout.setVisibility(View.GONE);
                        signAcknowledgementText.setVisibility(View.GONE);
                        taxpayerSignedTextView.setVisibility(View.VISIBLE);
                        taxpayerRejectedTextView.setVisibility(View.GONE);


                        // Only when the upload tab is the selected view does the upload panel
                        // replace the e-sign panels just shown.
                        if(uploadEsignLayout.isSelected()){
                            eSignFormLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                            uploadEsignLayout.setBackgroundResource(R.drawable.business_filter);
                            syncStatusUpdationLayout.setVisibility(View.GONE);

                            eSignContentLayout.setVisibility(View.GONE);
                            eSignResendMailLayout.setVisibility(View.GONE);
                            eSignRejectedLayout.setVisibility(View.GONE);
                            taxpayerSignedLayout.setVisibility(View.GONE);

                            uploadFileLayout.setVisibility(View.VISIBLE);
                        }

                        penaltyCheck.setChecked(false);
                        ThumbPhoto
                                .setImageResource(R.drawable.paper_document);

                        // The literal text "null", not a null reference; the upload button's
                        // Filename check rejects both.
                        Filename = "null";
                        Base64String = "null";
                    } else {
                        signedDate.setText(F8453UT);
                        eSignOrFileUploadLayout.setVisibility(View.GONE);
                        SignedFormLayout.setVisibility(View.VISIBLE);
                        SignedESignFormLayout.setVisibility(View.GONE);
                        readMoreLayout.setVisibility(View.VISIBLE);
                        readMoreText.setVisibility(View.GONE);
                        readLessText.setVisibility(View.GONE);
                        signAcknowledgementText.setVisibility(View.GONE);

                        if(eSignFormLayout.isSelected()){
                            eSignFormLayout.setBackgroundResource(R.drawable.business_filter);
                            uploadEsignLayout.setBackgroundResource(R.drawable.business_filter_non_selected);
                            syncStatusUpdationLayout.setVisibility(View.VISIBLE);

                            eSignContentLayout.setVisibility(View.VISIBLE);
                            uploadFileLayout.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                new SendException(mContext, e);
                e.printStackTrace();
            }
        }
    };

    /**
     * After an upload, an invalid token only hides progress. Any other reply hides progress and
     * re-requests the status, whose reply shows the signed layout once the form is reported
     * agreed.
     */
    public Runnable postUpdateRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (Util.validateString(signatureFormModel.getOS()).equalsIgnoreCase("Failure")
                        && Util.validateString(signatureFormModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    returnBaseActivityInterface.hideProgress();
                } else {
                    returnBaseActivityInterface.hideProgress();
                    getForm8453ExStatusByReturnId();
                }

            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);

            }

        }
    };

    /**
     * After a delete, an invalid token hides progress and logs off. Otherwise progress is hidden
     * and GETsignatureRunnabledelete is posted to reset the upload and tracker views.
     */
    public Runnable DeleteFormRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (Util.validateString(signatureFormModel.getOS()).equalsIgnoreCase("Failure")
                        && Util.validateString(signatureFormModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    returnBaseActivityInterface.hideProgress();
                    serviceManager = new ServiceManager(mContext);
                    serviceManager.Logoff();
                } else {
                    returnBaseActivityInterface.hideProgress();
                    handlerObjdelete.post(GETsignatureRunnabledelete);
                }

            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);

            }

        }
    };

    /**
     * Sends the agreement flag, Base64 file and file name, plus the current date and time in the
     * device's default date-time style, together with the login details. The upload button calls
     * this only with the box checked, so the flag sent is true. Success posts postUpdateRunnable;
     * failure only hides progress.
     */
    private void updateForm8453EX() {
        Showprogress();

        String RecentDate = DateFormat.getDateTimeInstance().format(new Date());
        TaxReturn tr = new TaxReturn();
        tr.setRID(checkRID);
        tr.setUId(loginModel.getUserId());
        tr.setAT(loginModel.getAccessToken());
        tr.setDId(loginModel.getDeviceId());
        tr.setRBID(RBid);
        tr.setAL(Util.getDeviceDetails());
        if (penaltyCheck.isChecked()) {
            tr.setISF8453AG("true");
        } else {
            tr.setISF8453AG("false");
        }
        tr.setF8453F(Base64String);
        tr.setF8453UT(RecentDate);
        tr.setF8453FN(Filename);


        UpdateForm8453Ex sc = new UpdateForm8453Ex();
        sc.updateForm8453Ex(mContext, tr);

        sc.setOnResultListener(new UpdateForm8453Ex.OnUpdateForm8453Ex() {
            @Override
            public void onResultSuccess(SignatureFormModel data) {
                returnBaseActivityInterface.hideProgress();
                try {
                    signatureFormModel = new SignatureFormModel();
                    signatureFormModel = data;


                    handlerObj.post(postUpdateRunnable);

                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int error_id, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Deletes the form identified by the given status model's RBID, converted to text, along with
     * the login details. Success posts DeleteFormRunnable; failure only hides progress.
     */
    private void deleteForm8453Ex(Form8453ExModel form8453ExModel) {
        Showprogress();

        TaxReturn tr = new TaxReturn();
        tr.setRID(checkRID);
        tr.setUId(loginModel.getUserId());
        tr.setAT(loginModel.getAccessToken());
        tr.setDId(loginModel.getDeviceId());
        tr.setRBID(String.valueOf(form8453ExModel.getRBID()));

        DeleteForm8453Ex sc = new DeleteForm8453Ex();
        sc.deleteForm8453Ex(mContext, tr);

        sc.setOnResultListener(new DeleteForm8453Ex.OnDeleteForm8453Ex() {
            @Override
            public void onResultSuccess(SignatureFormModel data) {
                returnBaseActivityInterface.hideProgress();
                try {
                    signatureFormModel = new SignatureFormModel();
                    signatureFormModel = data;


                    handlerObj.post(DeleteFormRunnable);

                } catch (Exception e) {
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int error_id, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Shows an email or fax success message according to strActivityName and closes the dialog. An
     * invalid token instead logs the user off and leaves the dialog open.
     */
    public Runnable emailFaxRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                if (Util.validateString(signatureFormModel.getOS()).equalsIgnoreCase("Failure")
                        && Util.validateString(signatureFormModel.getEM()).equalsIgnoreCase("Access Token is invalid")) {
                    returnBaseActivityInterface.hideProgress();
                    serviceManager = new ServiceManager(mContext);
                    serviceManager.Logoff();
                } else {
                    returnBaseActivityInterface.hideProgress();
                    if (strActivityName.equalsIgnoreCase("Email")) {
                        Toast.makeText(mContext, "Email sent Successfully", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, "Fax sent Successfully", Toast.LENGTH_LONG).show();
                    }
                    emaildialog.dismiss();
                }

            } catch (Exception e) {
                e.printStackTrace();
                new SendException(mContext, e);

            }

        }
    };

    /**
     * Reads emailArrayList by index: 0 is the email address or fax number, sent as SEA or SEF; 1
     * is the subject, 2 the message and 3 the return id. emailORfax then picks the email or fax
     * service, and both success paths post emailFaxRunnable.
     */
    private void form8453ExSendEmail(boolean emailORfax) {
        Showprogress();

        TaxReturn tr = new TaxReturn();
        tr.setRID(emailArrayList.get(3));
        tr.setDN(Util.getDeviceTypeEnum(mContext));
        tr.setUId(loginModel.getUserId());
        tr.setAT(loginModel.getAccessToken());
        tr.setDId(loginModel.getDeviceId());

        if (emailORfax) {
            tr.setSEA(emailArrayList.get(0));
        } else {
            tr.setSEF(emailArrayList.get(0));
        }
        tr.setSUB(emailArrayList.get(1));
        tr.setMES(emailArrayList.get(2));

        if (emailORfax) {
            Form8453ExSendEmail sc = new Form8453ExSendEmail();
            sc.form8453ExSendEmail(mContext, tr);

            sc.setOnResultListener(new Form8453ExSendEmail.OnForm8453ExSendEmail() {
                @Override
                public void onResultSuccess(SignatureFormModel data) {
                    returnBaseActivityInterface.hideProgress();
                    try {
                        signatureFormModel = new SignatureFormModel();
                        signatureFormModel = data;


                        handlerObj.post(emailFaxRunnable);

                    } catch (Exception e) {
                        new SendException(mContext, e);
                    }
                }

                @Override
                public void onResultFail(int error_id, String message) {
                    returnBaseActivityInterface.hideProgress();
                }
            });
        } else {
            Form8453ExSendFax sc = new Form8453ExSendFax();
            sc.form8453ExSendFax(mContext, tr);

            sc.setOnResultListener(new Form8453ExSendFax.OnForm8453ExSendFax() {
                @Override
                public void onResultSuccess(SignatureFormModel data) {
                    returnBaseActivityInterface.hideProgress();
                    try {
                        signatureFormModel = new SignatureFormModel();
                        signatureFormModel = data;


                        handlerObj.post(emailFaxRunnable);

                    } catch (Exception e) {
                        new SendException(mContext, e);
                    }
                }

                @Override
                public void onResultFail(int error_id, String message) {
                    returnBaseActivityInterface.hideProgress();
                }
            });
        }
    }

}
