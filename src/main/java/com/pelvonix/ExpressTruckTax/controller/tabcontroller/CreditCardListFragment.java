/*
 * Shows the signed-in user's saved credit cards as a list of rows and makes the user confirm the
 * selected card's CVV before moving on to the next payment screen. onCreateView reads preferences,
 * binds views, loads the stored login and then asks GetCCardListByUserId for the cards; the parsed
 * cards are rendered one row per card by setCreditList and productView. Row taps, the edit and
 * delete icons and the Next button share several fields (selected index, CVV row index, profile
 * id, CVV length, flags). A passing ValidateCVV result leads to either the signature form or the
 * transmit screen, and a card without a CVV opens the edit screen instead.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.pelvonix.ExpressTruckTax.Parsing.CreditListParsing;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.business_logic.Enum.PageConfiq;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.PopupClickListener;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.ReturnBaseActivityInterface;
import com.pelvonix.ExpressTruckTax.core.AddCreditCardModel;
import com.pelvonix.ExpressTruckTax.core.CCard;
import com.pelvonix.ExpressTruckTax.core.CCardList;
import com.pelvonix.ExpressTruckTax.core.GetOrderSummaryModel;
import com.pelvonix.ExpressTruckTax.core.LoginModel;
import com.pelvonix.ExpressTruckTax.core.SkuConfigModel;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.webservices.ServiceManager;
import com.pelvonix.ExpressTruckTax.webservices.service_class.GetCCardListByUserId;
import com.pelvonix.ExpressTruckTax.webservices.service_class.UpdateCCard;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ValidateCVV;

import java.util.Vector;

public class CreditCardListFragment extends Fragment {
    Context mContext;
    View creditCardListView;

    SkuConfigModel skuConfigModel;
    PageConfiq.PageNavigation pageNavigation;
    ExpressTruckTaxDBHelper dBhelper;
    LoginModel loginModel;
    ReturnBaseActivityInterface returnBaseActivityInterface;

    ServiceManager serviceManager;
    SharedPrefernceValues sharedPrefernceValues;
    LinearLayout CreditListPageBack, CreditListPageNext;
    LinearLayout addCreditlistLayout;
    RadioButton creditRadioButton;
    TextView creditListCreditAdd, creditListPaymentAmount;
    AddCreditCardModel addCreditCardModel;
    /**
     * CreditCardProfileId is the profile id of the row whose CVV field is showing, and Next sends
     * it to ValidateCVV together with the typed CVV.
     */
    String userId, totalAmountValue, CreditCardProfileId;
    /**
     * Replaced by each list fetch; index i here is always the card drawn as child i of
     * addCreditlistLayout, which the row listeners and getCVV rely on.
     */
    Vector<AddCreditCardModel> addCreditCardModels = new Vector<>();
    /**
     * Index of the card chosen by a row tap, later passed to the signature or transmit screen; it
     * stays 0 until a tap, matching row 0 being preselected.
     */
    int creditCardPosition;
    String isPAValues, isPaid, UTTYPE, RStatus, checkRID;
    LinearLayout bottomLayout;

    /**
     * Set to true when the selected card has no CVV on file and never reset in this class, so from
     * then on Next and the CVV error dialog open the edit screen rather than validating.
     */
    boolean isCVVUnavailable = false;
    /**
     * Index of the card that navigateToEditPage and the edit icon open in AddCreditCardFragment.
     */
    int sendChildPosition;
    /**
     * Index of the row whose CVV EditText getCVV reads when Next is pressed.
     */
    int viewPosition;
    /**
     * Set to true by navigateToEditPage and passed as the last argument of AddCreditCardFragment
     * in UpdateCreditCard, so a plain edit-icon tap passes false only if no automatic edit
     * navigation has happened yet.
     */
    boolean gettingCvvFirstTime = false;
    /**
     * When true, building row 0 for a card without a CVV does not jump straight to the edit
     * screen.
     */
    boolean isFromAddCC = false;
    Fragment TransmitIRSFragment, addCreditCardFragment;
    /**
     * Single four-character length filter, applied only to the CVV field of cards detected as
     * Amex.
     */
    InputFilter[] inputFilter;
    int maxLengthFour = 4;
    /**
     * Expected CVV length (3 or 4) of the selected card, used only to word the mismatch message.
     */
    int cvvDigit = 0;


    /**
     * Leaves every field at its default, so mContext, userId and the callback interface are null
     * until set by other means.
     */
    public CreditCardListFragment() {

    }

    /**
     * Captures everything the screen needs up front; the context, amounts and flags are forwarded
     * unchanged to whichever fragment this screen opens next.
     */
    public CreditCardListFragment(boolean isFromAddCC, Context mContext, SkuConfigModel skuConfigModel, String userId,
                                  PageConfiq.PageNavigation pageNavigation, String totalAmount,
                                  ReturnBaseActivityInterface returnBaseActivityInterface, String isPAValues,
                                  String isPaid) {
        this.mContext = mContext;
        this.skuConfigModel = new SkuConfigModel();
        this.skuConfigModel = skuConfigModel;
        this.userId = userId;
        this.pageNavigation = pageNavigation;
        this.totalAmountValue = totalAmount;
        this.returnBaseActivityInterface = returnBaseActivityInterface;
        this.isPAValues = isPAValues;
        this.isPaid = isPaid;
        this.isFromAddCC = isFromAddCC;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        creditCardListView = inflater.inflate(R.layout.credit_list_page, null);

        // The order matters: preferences are read before UTTYPE is needed, views are bound before
        // listeners are attached to them, and loginModel is loaded before the card fetch reads its
        // user id, token and device id. Any exception is reported through SendException and the
        // view is still returned.
        try {
            DefaultDeclarion();
            initialization();
            getUserDetails();
            OnclickListener();
            getCCARDListByUserId();
        } catch (Exception e) {
            new SendException(mContext, e);
        }

        return creditCardListView;
    }

    private void DefaultDeclarion() {
        try {
            sharedPrefernceValues = new SharedPrefernceValues();
            // UTTYPE is compared against "2" after a successful CVV check to pick between the
            // signature form and the transmit screen.
            UTTYPE = SharedPrefernceValues.mGetUT(mContext);
            RStatus = SharedPrefernceValues.mGetReturnStatus(mContext);
            checkRID = SharedPrefernceValues.mGetRidValue(mContext);
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    private void initialization() {
        try {
            CreditListPageBack = (LinearLayout) creditCardListView.findViewById(R.id.CreditListPageBack);
            CreditListPageNext = (LinearLayout) creditCardListView.findViewById(R.id.CreditListPageNext);
            creditListCreditAdd = (TextView) creditCardListView.findViewById(R.id.creditListCreditAdd);
            addCreditlistLayout = (LinearLayout) creditCardListView.findViewById(R.id.addCreditlistLayout);
            creditListPaymentAmount = (TextView) creditCardListView.findViewById(R.id.creditListPaymentAmount);
            bottomLayout = (LinearLayout) creditCardListView.findViewById(R.id.bottomLayout);
            // The amount string is shown as given with a dollar sign in front, so "550.00" is
            // displayed as "$550.00".
            creditListPaymentAmount.setText("$" + totalAmountValue);
            inputFilter = new InputFilter[1];
            inputFilter[0] = new InputFilter.LengthFilter(maxLengthFour);

        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Wires the three fixed buttons: Add card, Back to the alert notifications screen, and Next,
     * which either validates the CVV or opens the edit screen.
     */
    private void OnclickListener() {
        try {
            creditListCreditAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCreditCardFragment(false);
                }
            });
            CreditListPageBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back opens AlertNotificationsFragment with this screen as the source page
                    // and the same SKU, user and payment flags.
                    AlertNotificationsFragment alertNotificationsFragment = new AlertNotificationsFragment(mContext,
                            userId, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, skuConfigModel, false,
                            returnBaseActivityInterface, isPAValues, isPaid);
                    // Each screen change in this class follows the same pattern: replace the
                    // FUMDetails container, add to the back stack so the system Back button
                    // returns here, and commit allowing state loss so the call does not throw
                    // after the activity has saved its state.
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.FUMDetails, alertNotificationsFragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            });
            CreditListPageNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // When a CVV is on file, the typed CVV of the row at viewPosition is checked
                    // against CreditCardProfileId; otherwise Next opens the edit page for
                    // sendChildPosition.
                    if (!isCVVUnavailable) {
                        String getCVVNumber = getCVV();

                        // A null result means getCVV has already shown the "Please enter CVV"
                        // dialog, so nothing else happens.
                        if (getCVVNumber == null) {
                        } else {
                            // navigate to CVV Api call
                            checkValidCVV(CreditCardProfileId, getCVVNumber);
                        }
                    } else {
                        navigateToEditPage();
                    }
                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }

    /**
     * Reads the CVV field of the row at viewPosition, which must be the selected row with its CVV
     * layout visible.
     */
    private String getCVV() {
        EditText editText = addCreditlistLayout.getChildAt(viewPosition)
                .findViewById(R.id.cvvEditText);

        // At least three non-space characters are required: "12" brings up the prompt and returns
        // null, while "123" is returned as typed, without trimming.
        if (editText.getText().toString() != null && editText.getText().toString().trim().length() > 2) {
            return editText.getText().toString();
        } else {
            Util.show_confirmationDialog(true, mContext, "Please enter CVV", "Alert", false,
                    new PopupClickListener() {
                        @Override
                        public void onYesClickListener() {
                        }

                        @Override
                        public void onNoClickListener() {
                        }
                    });
            return null;
        }
    }

    /**
     * Opens the transmit screen with the card at creditCardPosition; it is used when the validated
     * card does not lead to the signature form.
     */
    protected void TransmitIRSFragment() {
        TransmitIRSFragment = new TransmitIRSFragment(mContext, addCreditCardModels.get(creditCardPosition), skuConfigModel,
                PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, totalAmountValue, returnBaseActivityInterface,
                isPAValues, isPaid);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, TransmitIRSFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Opens AddCreditCardFragment in "ADD" mode with no card. The flag is true only when the
     * fetched list is empty, so that screen knows it was reached automatically.
     */
    protected void addCreditCardFragment(boolean autoNavigateEditPage) {
        addCreditCardFragment = new AddCreditCardFragment(mContext, userId,
                PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, null, skuConfigModel, "ADD",
                totalAmountValue, returnBaseActivityInterface, isPAValues, isPaid, autoNavigateEditPage, false);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, addCreditCardFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Rebuilds every row from the given list; each row's listeners capture its index, so the list
     * and the rows must stay in the same order.
     */
    public void setCreditList(Vector<AddCreditCardModel> addCreditCardModels) {

        try {
            // Clearing first keeps a re-fetch, such as the one after a delete, from stacking a
            // second copy of the rows.
            addCreditlistLayout.removeAllViews();
            AddCreditCardModel selectedProductDetailsListModels;
            for (int i = 0; i < addCreditCardModels.size(); i++) {
                selectedProductDetailsListModels = new AddCreditCardModel();
                View view = productView(addCreditCardModels.get(i), i);
                addCreditlistLayout.addView(view);
            }
        } catch (Exception e) {
            new SendException(mContext, e);
        }
    }


    //    Inflator Call
    private View productView(final AddCreditCardModel addCreditCardModel, final int childPosition) {
        // Builds one card row: icon by card type, selected or unselected styling by position,
        // masked number, name and expiry, plus the edit, delete and select listeners.
        LayoutInflater layoutInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.credit_list_inflator, null);

        try {
            LinearLayout creditCardListLayout = (LinearLayout) view.findViewById(R.id.creditCardListLayout);
            ImageView creditCardType = (ImageView) view.findViewById(R.id.creditCardType);
            final TextView creditCardNumber = (TextView) view.findViewById(R.id.creditCardNumber);
            final TextView CreditNameOnCard = (TextView) view.findViewById(R.id.CreditNameOnCard);
            final TextView CreditExpireOn = (TextView) view.findViewById(R.id.CreditExpireOn);
            final ImageView editImage = (ImageView) view.findViewById(R.id.creditEditImage);
            ImageView deleteImage = (ImageView) view.findViewById(R.id.creditDeleteImage);
            final EditText cvvEditText = (EditText) view.findViewById(R.id.cvvEditText);
            final TextView cvvText = (TextView) view.findViewById(R.id.cvvTextView);
            final LinearLayout cvvLayout = (LinearLayout) view.findViewById(R.id.cvvLayout);
            // The field is overwritten for every row, so after a full build it refers to the last
            // row's radio button.
            creditRadioButton = (RadioButton) view.findViewById(R.id.creditRadioButton);

            // The type is matched by name or by numeric code, in order; "0" must equal exactly,
            // while "1", "2" and "3" only need to appear, so a type string containing both "1" and
            // "3" takes the Mastercard branch. An unmatched type leaves the icon unset.
            if (addCreditCardModel.getCreditCardType().equalsIgnoreCase("Visa")) {
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.visa_img));
            } else if (addCreditCardModel.getCreditCardType().equalsIgnoreCase("Discover")) {
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discover_img));
            } else if (addCreditCardModel.getCreditCardType().contains("Amex")) {
                // Amex rows limit their CVV field to four characters; other rows get no length
                // filter here.
                cvvEditText.setFilters(inputFilter);
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.american_img));
            } else if (addCreditCardModel.getCreditCardType().contains("Master")) {
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.master_img));
            } else if (addCreditCardModel.getCreditCardType().equalsIgnoreCase("0")) {
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.visa_img));
            } else if (addCreditCardModel.getCreditCardType().contains("1")) {
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.master_img));
            } else if (addCreditCardModel.getCreditCardType().contains("2")) {
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.discover_img));
            } else if (addCreditCardModel.getCreditCardType().contains("3")) {
                cvvEditText.setFilters(inputFilter);
                creditCardType.setBackground(ContextCompat.getDrawable(mContext, R.drawable.american_img));
            }

            // The first card is drawn selected (theme background, white text and icons, radio
            // checked) and, if it has a CVV, its CVV field is shown.
            if (childPosition == 0) {
                cvvEditText.setText("");
                creditRadioButton.setChecked(true);
                deleteImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.delete_white_icon));
                editImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.edit_white));
                creditCardListLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.themeColor));
                cvvLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.themeColor));
                creditCardNumber.setTextColor(ContextCompat.getColor(mContext, R.color.White));
                cvvText.setTextColor(ContextCompat.getColor(mContext, R.color.White));
                CreditNameOnCard.setTextColor(ContextCompat.getColor(mContext, R.color.White));
                CreditExpireOn.setTextColor(ContextCompat.getColor(mContext, R.color.White));

                // CVV Functionality
                if (addCreditCardModel.isCVVAvailable()) {
                    // Amex cards, named or coded "3", take a 4-digit CVV and all others take 3;
                    // this sets the digit count quoted in the mismatch alert.
                    if (addCreditCardModel.getCreditCardType().contains("3") || addCreditCardModel.getCreditCardType().contains("Amex")) {
                        cvvDigit = 4;
                    } else {
                        cvvDigit = 3;
                    }
                    cvvLayout.setVisibility(View.VISIBLE);
                    viewPosition = 0;
                    CreditCardProfileId = addCreditCardModel.getCreditCardProfileId();

                } else {
                    // A first card with no CVV on file marks the screen as CVV-unavailable and,
                    // unless the screen was reached from adding a card, immediately opens that
                    // card's edit page while the list is still being built.
                    isCVVUnavailable = true;
                    sendChildPosition = 0;
                    if (!isFromAddCC)
                        navigateToEditPage();

                }

            } else {
                // Every other row starts unselected, with the CVV field hidden and the dark text
                // and icons.
                cvvEditText.setText("");
                creditRadioButton.setChecked(false);
                deleteImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.delete));
                editImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.edit));
                creditCardListLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.White));
                cvvLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.White));
                creditCardNumber.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
                cvvText.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
                CreditNameOnCard.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
                CreditExpireOn.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
                cvvLayout.setVisibility(View.GONE);
            }

            if (addCreditCardModel.getCreditCardNumber() != null) {
                // Twelve asterisks are put in front of whatever number the model holds, so a
                // stored "1234" shows as "************1234".
                creditCardNumber.setText("************" + addCreditCardModel.getCreditCardNumber());
            }
            if (addCreditCardModel.getCreditNameOnCard() != null) {
                CreditNameOnCard.setText(addCreditCardModel.getCreditNameOnCard());
            }
            if (addCreditCardModel.getCreditCardMonthAndYear() != null) {
                CreditExpireOn.setText(addCreditCardModel.getCreditCardMonthAndYear());
            }

            // Edit remembers the row index and opens this row's card in "UPDATE" mode.
            editImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendChildPosition = childPosition;
                    UpdateCreditCard(addCreditCardModels.get(childPosition), "UPDATE");
                }
            });
            // Delete asks for confirmation first; on Yes the card's profile id is sent with
            // "DELETE".
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showAlert(addCreditCardModels.get(childPosition).getCreditCardProfileId(), "DELETE");
                }
            });

            // Tapping a row makes it the selected card and restyles every row so exactly one is
            // highlighted.
            creditCardListLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    creditCardPosition = childPosition;

                    // Walks all drawn rows by child index, clearing every CVV field so a CVV typed
                    // for one card is never sent for another.
                    for (int i = 0; i < addCreditlistLayout.getChildCount(); i++) {
                        View customInflatorView = addCreditlistLayout.getChildAt(i);
                        TextView creditCardNumber = (TextView) customInflatorView.findViewById(R.id.creditCardNumber);
                        TextView CreditNameOnCard = (TextView) customInflatorView.findViewById(R.id.CreditNameOnCard);
                        TextView CreditExpireOn = (TextView) customInflatorView.findViewById(R.id.CreditExpireOn);
                        ImageView editImage = (ImageView) customInflatorView.findViewById(R.id.creditEditImage);
                        ImageView deleteImage = (ImageView) customInflatorView.findViewById(R.id.creditDeleteImage);
                        LinearLayout creditCardListLayout = (LinearLayout) customInflatorView.findViewById(R.id.creditCardListLayout);
                        RadioButton creditRadioButton = (RadioButton) customInflatorView.findViewById(R.id.creditRadioButton);
                        EditText cvvEditText = customInflatorView.findViewById(R.id.cvvEditText);
                        LinearLayout cvvLayout = customInflatorView.findViewById(R.id.cvvLayout);
                        TextView cvvText = customInflatorView.findViewById(R.id.cvvTextView);


                        // The tapped row repeats the row-0 styling and CVV handling for the card
                        // this listener was built with.
                        if (i == childPosition) {
                            // Selected position color change
                            cvvEditText.setText("");
                            creditCardNumber.setTextColor(ContextCompat.getColor(mContext, R.color.White));
                            CreditNameOnCard.setTextColor(ContextCompat.getColor(mContext, R.color.White));
                            CreditExpireOn.setTextColor(ContextCompat.getColor(mContext, R.color.White));
                            cvvText.setTextColor(ContextCompat.getColor(mContext, R.color.White));
                            cvvLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.themeColor));
                            editImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.edit_white));
                            deleteImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.delete_white_icon));
                            creditCardListLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.themeColor));
                            creditRadioButton.setChecked(true);

                            //cvv functionality
                            if (addCreditCardModel.isCVVAvailable()) {

                                // Same rule as for row 0: a type containing "3" or "Amex" expects
                                // 4 digits, anything else 3.
                                if (addCreditCardModel.getCreditCardType().contains("3") || addCreditCardModel.getCreditCardType().contains("Amex")) {
                                    cvvDigit = 4;
                                } else {
                                    cvvDigit = 3;
                                }
                                cvvLayout.setVisibility(View.VISIBLE);
                                // For example, tapping the third row sets creditCardPosition and
                                // viewPosition to 2 and CreditCardProfileId to that card's id, so
                                // Next reads and validates that row.
                                viewPosition = i;
                                CreditCardProfileId = addCreditCardModel.getCreditCardProfileId();

                            } else {
                                // Selecting a card with no CVV on file goes straight to its edit
                                // page, whatever isFromAddCC holds.
                                isCVVUnavailable = true;
                                sendChildPosition = i;
                                navigateToEditPage();
                            }
                        } else {
                            cvvEditText.setText("");
                            creditCardNumber.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
                            CreditNameOnCard.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
                            CreditExpireOn.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
                            cvvText.setTextColor(ContextCompat.getColor(mContext, R.color.textColor));
                            cvvLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.White));
                            editImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.edit));
                            deleteImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.delete));
                            creditCardListLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.White));
                            creditRadioButton.setChecked(false);
                            cvvLayout.setVisibility(View.GONE);

                        }
                    }
                }
            });


            creditRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                }
            });
        } catch (Exception e) {
            new SendException(mContext, e);
        }
        return view;
    }

    /**
     * Marks the edit as an automatic CVV-driven navigation, then opens the card at
     * sendChildPosition in "UPDATE" mode.
     */
    private void navigateToEditPage() {
        gettingCvvFirstTime = true;
        UpdateCreditCard(addCreditCardModels.get(sendChildPosition), "UPDATE");
    }

    /**
     * Sends the profile id and typed CVV to the CVV check; the listener only acts on a non-null
     * result and ignores failures.
     */
    private void checkValidCVV(String cCPID, String securityCode) {
        ValidateCVV validateCVV = new ValidateCVV();
        CCard cCard = new CCard();
        cCard.setCCPID(cCPID);
        cCard.setSC(securityCode);

        validateCVV.onCheckValidCVV(mContext, cCard);
        validateCVV.setOnResultListener(new ValidateCVV.OnCheckValidCVV() {
            @Override
            public void onResultSuccess(CCardList resultSet) {
                if (resultSet != null) {
                    String os = resultSet.getOS();
                    String em = resultSet.getEM();
                    // A non-null error message takes priority and is shown as is; only without one
                    // does the status decide the outcome.
                    if (em == null) {
                        if (os.equalsIgnoreCase("success")) {

                            // Only when isPAValues is "false" and the user type is "2" does a
                            // valid CVV lead to the signature form; every other combination goes
                            // to the transmit screen.
                            if (isPAValues.equals("false") && UTTYPE.equals("2")) {
                                if (addCreditCardModels.get(creditCardPosition) != null)
                                    signature(addCreditCardModels.get(creditCardPosition), skuConfigModel);
                            } else {
                                TransmitIRSFragment();
                            }

                        } else if (os.equalsIgnoreCase("failure")) {
                            // A "failure" status shows the generic mismatch message for the
                            // selected card's digit count; any other status with no message does
                            // nothing.
                            ValidationErrorShowAlert(null, cvvDigit);
                        }
                    } else {
                        ValidationErrorShowAlert(em, cvvDigit);
                    }
                }
            }

            @Override
            public void onResultFail(int statusCode, String message) {

            }
        });
    }

    /**
     * Builds the CVV error dialog: with digit 4 the default reads "...Please enter the correct
     * 4-digit number.", and a message that Util.isValidString accepts replaces it.
     */
    private void ValidationErrorShowAlert(String message, int digit) {
        String s1 = "The CVV number you entered doesn't match with your card number. Please enter the correct " + digit + "-digit number.";
        if (Util.isValidString(message)) {
            s1 = message;
        }
        Util.show_confirmationDialog(true, mContext,
                s1, "Alert", false, new PopupClickListener() {
                    @Override
                    public void onYesClickListener() {
                        // After the user dismisses the dialog, a card flagged as CVV-unavailable
                        // is sent to the edit page.
                        if (isCVVUnavailable)
                            navigateToEditPage();
                    }

                    @Override
                    public void onNoClickListener() {
                    }
                });
    }


    //   update Credit Card
    protected void UpdateCreditCard(AddCreditCardModel addCreditCardModel, String lgt) {
        // Opens AddCreditCardFragment with the given card and mode, passing gettingCvvFirstTime so
        // that screen can tell an automatic CVV-driven edit from a plain one.
        addCreditCardFragment = new AddCreditCardFragment(mContext, userId,
                PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT, addCreditCardModel, skuConfigModel, lgt,
                totalAmountValue, returnBaseActivityInterface, isPAValues, isPaid, false, gettingCvvFirstTime);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, addCreditCardFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();

    }

    //   Delete Credit Card
    protected void showAlert(final String creditCardProfileIdValue, final String lgt) {

        // Confirmation dialog for deleting a card; only Yes calls updateCCard, and No does
        // nothing.
        Util.show_confirmationDialog(false, mContext, "Are you sure you want to delete the Credit Card?", "Alert", true,
                new PopupClickListener() {
                    @Override
                    public void onYesClickListener() {
                        updateCCard(creditCardProfileIdValue, lgt);
                    }

                    @Override
                    public void onNoClickListener() {

                    }
                });
    }

    //  signature form navigation
    protected void signature(AddCreditCardModel addCreditCardModel, SkuConfigModel skuConfigModel) {
        // Opens the signature form for the chosen card, with this screen recorded as the source
        // page.
        SignatureForm8453ExFragment signatureForm8453ExFragment = new SignatureForm8453ExFragment(mContext,
                addCreditCardModel, skuConfigModel, PageConfiq.PageNavigation.CREDIT_LIST_CARD_FRAGMENT,
                returnBaseActivityInterface, isPAValues, isPaid);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, signatureForm8453ExFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    //   Navigate to add a new Credit Card
    public void updateAddCreditCardFragment() {
        // Unlike addCreditCardFragment, this opens the add screen with SKU_FRAGMENT as the source
        // page and true as the final flag.
        AddCreditCardFragment addCreditCardFragment = new AddCreditCardFragment(mContext, userId,
                PageConfiq.PageNavigation.SKU_FRAGMENT, null, skuConfigModel, "ADD",
                totalAmountValue, returnBaseActivityInterface, isPAValues, isPaid, false, true);
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.FUMDetails, addCreditCardFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }


    // db call
    private void getUserDetails() {
        // Loads the stored login from the local database; its user id, access token and device id
        // authenticate the list and delete calls.
        loginModel = new LoginModel();
        dBhelper = new ExpressTruckTaxDBHelper(mContext);
        loginModel = dBhelper.getLoginDetailsFromDatabase(mContext);
    }


    //get Credit Card List by User Id
    private void getCCARDListByUserId() {
        // Shows the progress indicator and requests the user's cards; both outcomes hide it again
        // and reveal the bottom button bar.
        returnBaseActivityInterface.showProgress();
        CCard cCard = new CCard();
        cCard.setUId(loginModel.getUserId());
        cCard.setAT(loginModel.getAccessToken());
        cCard.setDId(loginModel.getDeviceId());

        GetCCardListByUserId getCCardListByUserId = new GetCCardListByUserId();
        getCCardListByUserId.getCCardListByUserId(mContext, cCard);
        getCCardListByUserId.setOnResultListener(new GetCCardListByUserId.OnGetCCardListByUserId() {
            @Override
            public void onResultSuccess(AddCreditCardModel resultSet) {
                returnBaseActivityInterface.hideProgress();
                bottomLayout.setVisibility(View.VISIBLE);

                try {
                    addCreditCardModel = new AddCreditCardModel();
                    addCreditCardModel = resultSet;
                    CreditListParsing creditListParsing = new CreditListParsing();
                    // The parser turns the service response into one model per card, in the order
                    // the rows will be drawn.
                    addCreditCardModels = creditListParsing.parse(addCreditCardModel, mContext);

                    if (addCreditCardModels != null && addCreditCardModels.size() > 0) {
                        // Rendering is posted to the handler rather than done inline, so the rows
                        // are built on that handler's thread in a later pass of its message loop.
                        handler.post(runnable);
                    } else {
                        // With no saved cards the user is sent straight to adding one, with
                        // autoNavigateEditPage set to true.
                        addCreditCardFragment(true);
                    }
                } catch (Exception e) {
                    bottomLayout.setVisibility(View.VISIBLE);
                    new SendException(mContext, e);
                }
            }

            @Override
            public void onResultFail(int statusCode, String message) {
                // On failure only the spinner is cleared and the buttons shown; no rows are drawn
                // and no message appears.
                bottomLayout.setVisibility(View.VISIBLE);
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

    /**
     * Bound to the Looper of the thread that creates the fragment; it runs the list rendering
     * posted after a successful fetch.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Checks the list size again at run time; an empty list is sent to the add-card
                // screen, and the progress indicator is hidden first.
                if (addCreditCardModels.size() != 0) {
                    setCreditList(addCreditCardModels);
                } else {
                    returnBaseActivityInterface.hideProgress();
                    updateAddCreditCardFragment();
                }
            } catch (Exception e) {
                new SendException(mContext, e);
            }
        }
    };

    //   Update Credit Card
    private void updateCCard(String cCPID, String lgt) {
        // Sends a change for one card, identified by profile id and operation type ("DELETE" from
        // the confirmation dialog), along with login credentials and device details.
        returnBaseActivityInterface.showProgress();
        CCard cCard = new CCard();
        cCard.setCCPID(cCPID);
        cCard.setLGT(lgt);
        cCard.setUId(loginModel.getUserId());
        cCard.setAT(loginModel.getAccessToken());
        cCard.setDId(loginModel.getDeviceId());
        cCard.setAL(Util.getDeviceDetails());
        UpdateCCard updateCCard = new UpdateCCard();
        updateCCard.updateCCard(mContext, cCard);
        updateCCard.setOnResultListener(new UpdateCCard.OnUpdateCCard() {
            @Override
            public void onResultSuccess(GetOrderSummaryModel resultSet) {
                returnBaseActivityInterface.hideProgress();
                // After a successful change the whole list is fetched again, and setCreditList
                // then redraws the rows from scratch.
                getCCARDListByUserId();
            }

            @Override
            public void onResultFail(int statusCode, String message) {
                returnBaseActivityInterface.hideProgress();
            }
        });
    }

}
