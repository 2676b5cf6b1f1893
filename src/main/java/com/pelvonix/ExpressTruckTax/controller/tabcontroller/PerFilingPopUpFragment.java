/*
 * Dialog that shows a pre-filing image and closes when the "fileNow" view is tapped. When image
 * bytes are passed in, they are decoded and shown straight away. Otherwise DownloadImageTask
 * fetches the image from the tab URL in the background and sets it when done. Either way
 * hideProgress is called after the image is set, and on creation the host activity's orientation
 * is locked according to AndroidDeviceInfo.getDeviceType().
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.utility.AndroidDeviceInfo;
import com.pelvonix.ExpressTruckTax.utility.widget.AnyView.AnyTextView;
import com.pelvonix.ExpressTruckTax.utility.widget.DialogFragment.CommonDialog;

import java.io.InputStream;
import java.net.URL;

public class PerFilingPopUpFragment extends CommonDialog {

    Context mContext;
    AnyTextView fileNow;
    ImageView preFilingPopupImage;
    String StartUpPopupPhoneURL, StartUpPopupTabURL;
    /**
     * When non-null, these bytes are decoded instead of downloading anything.
     */
    byte[] BitMapByteArray;



    /**
     * The context must be an Activity, because onCreate casts it to set the screen orientation.
     */
    public PerFilingPopUpFragment(Context context, String StartUpPopupPhoneURL, String StartUpPopupTabURL, byte[] image) {
        super(context);
        mContext = context;
        this.StartUpPopupPhoneURL = StartUpPopupPhoneURL;
        this.StartUpPopupTabURL = StartUpPopupTabURL;
        this.BitMapByteArray = image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.perfilingpopup);
        // This changes the orientation of the host activity, not only the dialog, and nothing here
        // restores it on dismiss.
        if (AndroidDeviceInfo.getDeviceType())
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            ((Activity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Taps outside the dialog do not close it; the "fileNow" view's click listener calls
        // dismiss.
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        initialization();
        onClick();
    }

    private void onClick() {
        fileNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private void initialization() {
        fileNow = (AnyTextView) findViewById(R.id.fileNow);
        preFilingPopupImage = (ImageView) findViewById(R.id.preFilingPopupImage);
        if(BitMapByteArray!=null){
            // The Handler is bound to the thread running onCreate, so decoding happens on that
            // thread right after setup; bytes that cannot be decoded give a null bitmap and an
            // empty image.
            Handler progressbarHandler = new Handler();
            progressbarHandler.post(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap;
                    bitmap =
                            BitmapFactory.decodeByteArray(BitMapByteArray, 0, BitMapByteArray.length);
                    preFilingPopupImage.setImageBitmap(bitmap);
                    hideProgress();
                }
            });
        }else{
            // The URL is passed both to the constructor and to execute; doInBackground reads only
            // the execute argument.
            new DownloadImageTask(StartUpPopupTabURL).execute(StartUpPopupTabURL);
        }

    }

    private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
        String StartUpPopupTabURL;
        public DownloadImageTask(String StartUpPopupTabURL) {
            this.StartUpPopupTabURL = StartUpPopupTabURL;

        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            String urldisplay = urls[0];
            Bitmap Finalbitmap = null;
            try {
                // The stream is closed in the inner finally even when decoding fails; any error
                // leaves Finalbitmap null.
                InputStream in = new URL(urldisplay).openStream();
                try {
                    Finalbitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
                e.printStackTrace();
            }
            return Finalbitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            preFilingPopupImage.setImageBitmap(result);
            hideProgress();
        }
    }
}
