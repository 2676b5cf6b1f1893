/*
 * Wraps AutoCompleteTextView so that views inflated from XML get the font named in their
 * AnyTextView attributes through AnyViewUtil. settypeface applies a given Typeface instead and
 * ignores its Context argument.
 */
package com.pelvonix.ExpressTruckTax.utility.widget.AnyView;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class AnyAutoCompleteTextView extends AutoCompleteTextView {

    /**
     * Created from code with no attributes, so no font is applied here.
     */
    public AnyAutoCompleteTextView(Context context) {
        super(context);
    }

    public AnyAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AnyViewUtil.setTypeface(attrs, this);
    }

    public AnyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AnyViewUtil.setTypeface(attrs, this);
    }

    public void settypeface(Context _Context, Typeface _Typeface) {
        AnyViewUtil.setTypeface(_Typeface, this);
    }
}
