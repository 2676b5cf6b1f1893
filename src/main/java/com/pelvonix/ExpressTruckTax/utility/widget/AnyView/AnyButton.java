package com.pelvonix.ExpressTruckTax.utility.widget.AnyView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A Button whose font (and markup) comes from the AnyTextView attributes of its layout.
 */
public class AnyButton extends Button {

    public AnyButton(Context context) {
        super(context);
    }

    public AnyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        AnyViewUtil.setTypeface(attrs, this);
    }

    public AnyButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AnyViewUtil.setTypeface(attrs, this);
    }
}
