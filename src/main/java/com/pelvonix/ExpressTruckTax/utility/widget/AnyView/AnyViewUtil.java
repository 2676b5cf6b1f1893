/*
 * Sets fonts from app assets on text widgets, taking the font name from the AnyTextView attributes
 * of an XML layout. Loaded Typefaces are kept in one static map keyed by that name, so each name
 * is read from assets once and then shared by every overload and widget. Every path recycles the
 * TypedArray before it returns, and layout preview in edit mode skips all work.
 */
package com.pelvonix.ExpressTruckTax.utility.widget.AnyView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelvonix.ExpressTruckTax.R;

import java.util.HashMap;
import java.util.Map;

public class AnyViewUtil {

    /**
     * Keyed by the attribute value alone while the asset path differs by overload, so whichever
     * overload loads a name first decides the Typeface that later widgets with that name receive.
     */
    public static Map<String, Typeface> typefaceCache = new HashMap<>();

    public static void setTypeface(AttributeSet attrs, TextView target) {
        if (target.isInEditMode())
            return;

        // AnyTextView attribute 0 enables markup, attribute 1 is the font asset
        final TypedArray styledAttrs = target.getContext().obtainStyledAttributes(attrs, R.styleable.AnyTextView);
        String typefaceName = styledAttrs.getString(1);
        boolean markup = styledAttrs.getBoolean(0, false);
        // Replaces the text already set from XML with the styled result of the app-wide
        // Util.setSpannableTv before the font is applied.
        if (markup) {
            target.setText(com.pelvonix.ExpressTruckTax.utility.Util.setSpannableTv(target.getText().toString()));
        }

        if (typefaceCache.containsKey(typefaceName)) {
            target.setTypeface(typefaceCache.get(typefaceName));
        } else {
            Typeface tf;
            try {
                // The attribute value is the full asset path here, with no folder prefix.
                tf = Typeface.createFromAsset(target.getContext().getAssets(), typefaceName);
            } catch (Exception e) {
                styledAttrs.recycle();
                return;
            }
            typefaceCache.put(typefaceName, tf);
            target.setTypeface(tf);
        }
        styledAttrs.recycle();
    }

    public static void setTypeface(Typeface _Typeface, TextView target) {
        if (target.isInEditMode())
            return;

        target.setTypeface(_Typeface);
    }

    /**
     * Same lookup as the TextView overload minus markup, but loads from the assets_fonts_folder
     * string followed by the attribute value; the CheckBox overload below is identical.
     */
    public static void setTypeface(AttributeSet attrs, RadioButton target) {
        if (target.isInEditMode())
            return;

        Context context = target.getContext();
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.AnyTextView);
        String typefaceName = styledAttrs.getString(1);

        if (typefaceCache.containsKey(typefaceName)) {
            target.setTypeface(typefaceCache.get(typefaceName));
        } else {
            Typeface tf;
            try {
                tf = Typeface.createFromAsset(target.getContext().getAssets(), context.getString(R.string.assets_fonts_folder) + typefaceName);
            } catch (Exception e) {
                styledAttrs.recycle();
                return;
            }
            typefaceCache.put(typefaceName, tf);
            target.setTypeface(tf);
        }
        styledAttrs.recycle();
    }

    public static void setTypeface(AttributeSet attrs, CheckBox target) {
        if (target.isInEditMode())
            return;

        Context context = target.getContext();
        final TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.AnyTextView);
        String typefaceName = styledAttrs.getString(1);

        if (typefaceCache.containsKey(typefaceName)) {
            target.setTypeface(typefaceCache.get(typefaceName));
        } else {
            Typeface tf;
            try {
                tf = Typeface.createFromAsset(target.getContext().getAssets(), context.getString(R.string.assets_fonts_folder) + typefaceName);
            } catch (Exception e) {
                styledAttrs.recycle();
                return;
            }
            typefaceCache.put(typefaceName, tf);
            target.setTypeface(tf);
        }
        styledAttrs.recycle();
    }
}
