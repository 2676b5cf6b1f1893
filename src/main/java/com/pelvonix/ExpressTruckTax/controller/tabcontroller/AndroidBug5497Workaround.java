/*
 * Resizes an activity's content view to the visible part of the window when the on-screen keyboard
 * covers it. assistActivity() attaches a global-layout listener to the first child of the content
 * frame. On each layout pass the listener measures the visible display frame. When that height
 * differs from the last pass, it sets the child's height and requests a new layout.
 */
package com.pelvonix.ExpressTruckTax.controller.tabcontroller;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround
{
    // To use this class, simply invoke assistActivity() on an Activity that already has its
    // content view set.

    public static void assistActivity(Activity activity)
    {
        // The instance stays reachable through the listener it registers, so the caller does not
        // need to keep it.
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass always counts as a change.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity)
    {
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout()
            {
                possiblyResizeChildOfContent();
            }
        });

        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent()
    {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious)
        {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap larger than a quarter of the root height counts as the keyboard. Example: root
            // 2000 px and visible 1200 px give a gap of 800 > 500, so the child becomes 1200 px.
            // Visible 1900 px gives a gap of 100, so the child goes back to 2000 px.
            if (heightDifference > (usableHeightSansKeyboard / 4))
            {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;

            } else
            {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            // Recorded only after a change. The layout requested above then sees the same height
            // and stops instead of resizing again.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight()
    {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Height in pixels of the part of the window not covered by system UI such as the
        // keyboard.
        return (r.bottom - r.top);
    }
}
