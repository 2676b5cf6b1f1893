/*
 * Full-screen dialog that plays a demo video in a WebView by loading an embedded player iframe
 * built from AppConstantClass.YouTubeUrl, with a close icon that dismisses it.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.business_logic.interfaces.MainActivityInterface;
import com.pelvonix.ExpressTruckTax.utility.AppConstantClass;
import com.pelvonix.ExpressTruckTax.utility.widget.DialogFragment.CommonDialog;

public class DemoVideoDialog extends CommonDialog {
    private Context mContext;
    private MainActivityInterface mainActivityInterface;

    private WebView demoVideoWebView;
    private ImageView imgCloseVideo;

    public DemoVideoDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.new_dialog_demo_video);
        // A touch outside the dialog does not close it, so the close icon is the on-screen way
        // out.
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawableResource(R.color.transparent);

        initialize();
        onClick();
    }

    private void initialize() {
        demoVideoWebView = (WebView) findViewById(R.id.demoVideoWebView);
        imgCloseVideo = (ImageView) findViewById(R.id.imgCloseVideo);

        // The embedded player needs JavaScript to run.
        demoVideoWebView.getSettings().setJavaScriptEnabled(true);
        // With no URL set, the dialog opens with an empty WebView.
        if (AppConstantClass.YouTubeUrl != null) {
            String urlPath = AppConstantClass.YouTubeUrl.trim();
            // video id follows the fixed-length URL prefix
            String mUrlPath = urlPath.substring(32, urlPath.length());
            String frameVideo = "<iframe class=\"youtube-player\" style=\"border: 0;overflow:hidden;width: 100%; height: 95%; padding:0px; margin:0px\"  type=\"text/html\" src=\"http://www.youtube.com/embed/" + mUrlPath + "?fs=0\" frameborder=\"0\" allowfullscreen>\n</iframe>\n";
            // The iframe markup is loaded as inline HTML with an empty base URL and no history
            // URL.
            demoVideoWebView.loadDataWithBaseURL("", frameVideo, "text/html", "UTF-8", "");
        }
    }

    private void onClick() {
        imgCloseVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
