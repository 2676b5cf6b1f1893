/*
 * Screen for changing the account password: it checks three fields locally, then sends the old and
 * new passwords with the stored login tokens to the ChangePassword service and returns to
 * MainActivity on success. onCreate registers a connectivity receiver, binds the views, attaches
 * the listeners and reads the login row from the local database. Validationcheck() fills the
 * trimmed password strings that ChangePassword() sends, so it must pass first. onDestroy
 * unregisters the receiver and closes the database.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.core.ChangePasswordModel;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.SendException;
import com.pelvonix.ExpressTruckTax.utility.SharedPrefernceValues;
import com.pelvonix.ExpressTruckTax.utility.Util;
import com.pelvonix.ExpressTruckTax.utility.internet.NetworkChangeReceiver;
import com.pelvonix.ExpressTruckTax.utility.widget.ProgressDialog.CustomProgressDialog;
import com.pelvonix.ExpressTruckTax.webservices.service_class.ChangePassword;

public class ChangePasswordActivity extends Activity
{

    Context mContext = this;
    TextView ChangePassword, CancelPassword;
    /**
     * Taken from the login table; AT and DId are put into the change-password request.
     */
    String AT, DId, UID;
    EditText CurrentPassword, NewPassword, ConfirmPassword;
    ProgressDialog progress;
    /**
     * Kept between calls: each failing check sets it false, and only the final all-pass branch
     * sets it back to true.
     */
    boolean ValidationFlag = true;
    /**
     * Trimmed copies of the fields, assigned only once every length check passes; ChangePassword()
     * sends the current and new ones.
     */
    String currentpasswordstring, newpasswordstring, confirmpasswordstring;
    Cursor BusinessCursor;
    SharedPrefernceValues sharedPrefernceValues;
    ExpressTruckTaxDBHelper dBhelper;
    protected SQLiteDatabase db;
    Util utilClass;
    private NetworkChangeReceiver receiver;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Landscape when getDeviceType() returns true, portrait when it returns false.
        if (AndroidDeviceInfo.getDeviceType()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.changepassword);
        try
        {
            // register connection status listener
            receiver = new NetworkChangeReceiver();
            // Paired with the unregister in onDestroy. The null check there covers the case where
            // this block failed before the receiver was assigned.
            registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

            sharedPrefernceValues = new SharedPrefernceValues();
            // A plain ProgressDialog is created here. showProgress() builds the custom dialog only
            // if this line never ran.
            progress = new ProgressDialog(mContext);
            utilClass = new Util();

            Initialization();
            SetOnclickListerners();
            getLoginDetailsFrom_Database();
        } catch (Exception ex)
        {
            // Any exception in setup is reported through SendException, and the screen stays open
            // with whatever was set up before the failure.
            new SendException(mContext, ex);
        }

    }

    private void SetOnclickListerners()
    {
        try
        {
            CancelPassword.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    // Cancel opens MainActivity and finishes this screen, so this screen does not
                    // stay on the back stack.
                    Intent transactionintent = new Intent(mContext, MainActivity.class);
                    startActivity(transactionintent);
                    ((Activity) mContext).finish();
                    overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                }
            });
            ChangePassword.setOnClickListener(new View.OnClickListener()
            {
                public void onClick(View view)
                {
                    // Validation must pass first, because it also assigns the password strings
                    // used in the request.
                    if (Validationcheck())
                    {
                        ChangePassword();
                    }
                }
            });
        } catch (Exception ex)
        {
            new SendException(mContext, ex);
        }
    }

    private void Initialization()
    {
        try
        {
            ((ImageView) findViewById(R.id.homebuttonAbMob)).setVisibility(View.INVISIBLE);
            ((TextView)findViewById(R.id.lblCurrentPassword)).setText(Util.setSpannableTv("*Current Password"));
            ((TextView)findViewById(R.id.lblNewPassword)).setText(Util.setSpannableTv("*New Password"));
            ((TextView)findViewById(R.id.lblConfirmNewPassword)).setText(Util.setSpannableTv("*Confirm New Password"));

            ChangePassword = (TextView) findViewById(R.id.ChangePassword);
            CancelPassword = (TextView) findViewById(R.id.CancelPassword);
            CurrentPassword = (EditText) findViewById(R.id.CurrentPassword);
            NewPassword = (EditText) findViewById(R.id.NewPassword);
            ConfirmPassword = (EditText) findViewById(R.id.ConfirmPassword);

        } catch (Exception ex)
        {
            new SendException(mContext, ex);
        }
    }

    /*
     * Validation check
     */
    private boolean Validationcheck()
    {
        try
        {
            // Checks run in order and stop at the first failure, which shows a single toast; all
            // lengths use trimmed text. Example: current "abc" with new and confirm both "secret1"
            // passes the earlier checks, then fails the combined check with the current-password
            // message.
            if (CurrentPassword.getText().toString().trim().length() <= 0)
            {
                ValidationFlag = false;
                Toast.makeText(mContext, "Current password required", Toast.LENGTH_SHORT).show();
            } else if (NewPassword.getText().toString().trim().length() <= 0)
            {
                ValidationFlag = false;
                Toast.makeText(mContext, "New password required", Toast.LENGTH_SHORT).show();
            } else if (NewPassword.getText().toString().trim().length() < 6)
            {
                ValidationFlag = false;
                Toast.makeText(mContext, "Minimum six characters required for new password", Toast.LENGTH_SHORT).show();
            } else if (ConfirmPassword.getText().toString().trim().length() <= 0)
            {
                ValidationFlag = false;
                Toast.makeText(mContext, "Confirm password required", Toast.LENGTH_SHORT).show();
            } else if (ConfirmPassword.getText().toString().trim().length() < 6)
            {
                ValidationFlag = false;
                Toast.makeText(mContext, "Minimum six characters required", Toast.LENGTH_SHORT).show();
            } else if (CurrentPassword.getText().toString().trim().length() < 6 || NewPassword.getText().toString().trim().length() < 6 || ConfirmPassword.getText().toString().trim().length() < 6)
            {
                ValidationFlag = false;
                Toast.makeText(mContext, "Minimum six characters required for current password", Toast.LENGTH_SHORT).show();
                return ValidationFlag;
            } else
            {
                currentpasswordstring = CurrentPassword.getText().toString().trim();
                newpasswordstring = NewPassword.getText().toString().trim();
                confirmpasswordstring = ConfirmPassword.getText().toString().trim();

                // Example: current and new both "secret1" fail here. New "secret12" with confirm
                // "secret13" fails the match check below. New and confirm both "secret12" set the
                // flag to true.
                if (currentpasswordstring.equals(newpasswordstring))
                {
                    ValidationFlag = false;
                    Toast.makeText(mContext, "New password should be different from current password", Toast.LENGTH_LONG).show();
                } else
                {
                    if (newpasswordstring.equals(confirmpasswordstring))
                    {
                        ValidationFlag = true;
                    } else
                    {
                        ValidationFlag = false;
                        Toast.makeText(mContext, "Confirm password should be same as New password", Toast.LENGTH_LONG).show();
                    }
                }
            }
        } catch (Exception ex)
        {
            new SendException(mContext, ex);
        }
        return ValidationFlag;
    }

    /*
     * Setting Values from Data Base
     */
    private void getLoginDetailsFrom_Database()
    {
        try
        {
            // The helper and the writable database are opened once per activity; the database is
            // closed in onDestroy.
            if (dBhelper == null) {
                dBhelper = new ExpressTruckTaxDBHelper(mContext);
                db = new ExpressTruckTaxDBHelper.OpenHelper(ChangePasswordActivity.this).getWritableDatabase();
            }

            String sql = "SELECT UId, AT, DId, EmailAddress, Phone " +
                    "FROM et_login_details";

            BusinessCursor = db.rawQuery(sql, null);
            if (BusinessCursor != null && BusinessCursor.moveToFirst())
            {
                // Every row is read, but each pass overwrites the same fields, so the last row
                // wins; with no rows the fields stay null.
                do
                {
                    UID = BusinessCursor.getString(0);
                    AT = BusinessCursor.getString(1);
                    DId = BusinessCursor.getString(2);

                } while (BusinessCursor.moveToNext());
            }
            if (BusinessCursor != null && !BusinessCursor.isClosed())
            {
                // The cursor is closed as soon as the values are copied out; only the database
                // stays open.
                BusinessCursor.close();
            }
        } catch (Exception e)
        {
            new SendException(mContext, e);
        }
    }

    /*
     * Change Password
     */
    private void ChangePassword()
    {
        try
        {
            showProgress();
            ChangePasswordModel changePasswordModel = new ChangePasswordModel();
            changePasswordModel.setDId(DId);
            changePasswordModel.setAT(AT);
            // The sub-user ID comes from shared preferences rather than from the login table.
            changePasswordModel.setSUId(SharedPrefernceValues.mGetSubUserID(this));
            changePasswordModel.setOPWD(currentpasswordstring);
            changePasswordModel.setNPWD(newpasswordstring);
            // The sub-user flag is true only when the stored string equals "true" ignoring case;
            // null or any other value gives false.
            if (SharedPrefernceValues.mGetSubUser(mContext) != null && SharedPrefernceValues.mGetSubUser(mContext).equalsIgnoreCase("true")) {
                changePasswordModel.setSU(true);
            } else {
                changePasswordModel.setSU(false);
            }
            changePasswordModel.setAL(Util.getDeviceDetails());
            ChangePassword changePassword=new ChangePassword();
            changePassword.changePassword(ChangePasswordActivity.this, changePasswordModel);
            changePassword.setOnResultListener(new ChangePassword.OnChangePassword()
            {
                @Override
                public void onResultSuccess(ChangePasswordModel response)
                {
                    // Success needs a non-null response whose OS value, passed through
                    // Util.validateString, equals "Success" ignoring case. Any other response
                    // shows a retry toast and keeps the screen open.
                    if (response != null && Util.validateString(response.getOS()).equalsIgnoreCase("Success")) {
                        Toast.makeText(mContext, "Your Password was changed Successfully", Toast.LENGTH_SHORT).show();
                        Intent transactionintent = new Intent(mContext, MainActivity.class);
                        startActivity(transactionintent);
                        ((Activity) mContext).finish();
                        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                    } else {
                        Toast.makeText(mContext, "Please try after sometime", Toast.LENGTH_SHORT).show();
                    }
                    // The progress dialog is hidden on both outcomes, including after the screen
                    // has been finished on success.
                    Hideprogress();
                }

                @Override
                public void onResultFail(int resultCode, String errorMessage)  {
                    Hideprogress();
                }
            });

        } catch (Exception e)
        {
            new SendException(mContext, e);
        }
    }

    void Hideprogress()
    {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    void showProgress()
    {
        if (progress == null)
        {
            progress = CustomProgressDialog.pd(mContext);
        }
        if (!progress.isShowing())
        {
            progress.show();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (receiver != null)
        {
            unregisterReceiver(receiver);
        }
        // Closes the database opened in getLoginDetailsFrom_Database; the isOpen check skips it
        // when it was never opened or is already closed.
        if (db != null && db.isOpen())
        {
            db.close();
        }
    }
}
