package com.pelvonix.ExpressTruckTax.utility.widget.AnyView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A CheckBox whose font (and markup) comes from the AnyTextView attributes of its layout.
 */
public class AnyCheckBox extends CheckBox {

    public AnyCheckBox(Context context) {
        super(context);
    }

    public AnyCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        AnyViewUtil.setTypeface(attrs, this);
    }

    public AnyCheckBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AnyViewUtil.setTypeface(attrs, this);
    }
}
