package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.Repository.ExpressTruckTaxDBHelper;
import com.pelvonix.ExpressTruckTax.core.LoginModel;

/**
 * Reads a fingerprint. Opened from the signed-in menu ("iS_SignUp" true), a recognised finger
 * turns fingerprint sign-in on for the signed-in user. Opened from the sign-in screen ("iS_SignUp"
 * false), a recognised finger is accepted only when fingerprint sign-in was turned on for the user
 * whose sign-in is stored; it then opens the dashboard in place of the sign-in screen.
 */
public class FingerprintActivity extends AppCompatActivity {

	private static final String PREFS_FINGERPRINT = "FINGERPRINT";
	private static final String FINGERPRINT_EMAIL = "FINGERPRINT_EMAIL";

	private Context mContext;
	private boolean isSignUp;
	private TextView lblFingerprintMessage;
	private CancellationSignal cancellationSignal;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fingerprint);
		mContext = this;
		isSignUp = getIntent().getBooleanExtra("iS_SignUp", false);

		lblFingerprintMessage = (TextView) findViewById(R.id.lblFingerprintMessage);
		findViewById(R.id.btnFingerprintCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(mContext);
		if (!fingerprintManager.isHardwareDetected() || !fingerprintManager.hasEnrolledFingerprints()) {
			lblFingerprintMessage.setText("Add a fingerprint in the device settings first.");
			return;
		}
		lblFingerprintMessage.setText("Touch the fingerprint sensor.");
		cancellationSignal = new CancellationSignal();
		fingerprintManager.authenticate(null, 0, cancellationSignal, new FingerprintManagerCompat.AuthenticationCallback() {
			@Override
			public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
				fingerprintRecognised();
			}

			@Override
			public void onAuthenticationFailed() {
				lblFingerprintMessage.setText("Fingerprint not recognised. Try again.");
			}

			@Override
			public void onAuthenticationError(int errMsgId, CharSequence errString) {
				lblFingerprintMessage.setText(errString);
			}
		}, null);
	}

	@Override
	protected void onPause() {
		// The sensor is released whenever the screen is left; onResume starts a new read.
		if (cancellationSignal != null) {
			cancellationSignal.cancel();
			cancellationSignal = null;
		}
		super.onPause();
	}

	private void fingerprintRecognised() {
		LoginModel loginModel = new ExpressTruckTaxDBHelper(mContext).getLoginDetailsFromDatabase(mContext);
		if (isSignUp) {
			getSharedPreferences(PREFS_FINGERPRINT, MODE_PRIVATE).edit()
					.putString(FINGERPRINT_EMAIL, loginModel.getEmailAddress()).commit();
			Toast.makeText(mContext, "Fingerprint sign-in is on", Toast.LENGTH_SHORT).show();
			finish();
		} else if (!getSharedPreferences(PREFS_FINGERPRINT, MODE_PRIVATE).getString(FINGERPRINT_EMAIL, "").equals(loginModel.getEmailAddress())) {
			lblFingerprintMessage.setText("Turn on fingerprint sign-in from the menu after you sign in.");
		} else {
			startActivity(new Intent(mContext, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
			finish();
		}
	}
}
