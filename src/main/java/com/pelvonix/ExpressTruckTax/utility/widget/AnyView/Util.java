/*
 * Sets fonts from app assets on text widgets, using the font name in their AnyTextView XML
 * attributes and caching each loaded Typeface in a static map keyed by that name. Its cache is
 * separate from AnyViewUtil's, so the same font used through both classes is loaded once per
 * class. Unlike AnyViewUtil, the TextView overload has no markup step.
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

public class Util {

    /**
     * Keyed by attribute value; the TextView overload loads the name as a bare asset path and the
     * RadioButton and CheckBox overloads prefix the assets_fonts_folder string, yet all share
     * entries by name.
     */
    public static Map<String, Typeface> typefaceCache = new HashMap<>();

    public static void setTypeface(AttributeSet attrs, TextView target) {
        if (target.isInEditMode())
            return;

        // AnyTextView attribute 1 is the font asset
        final TypedArray styledAttrs = target.getContext().obtainStyledAttributes(attrs, R.styleable.AnyTextView);
        String typefaceName = styledAttrs.getString(1);

        if (typefaceCache.containsKey(typefaceName)) {
            target.setTypeface(typefaceCache.get(typefaceName));
        } else {
            Typeface tf;
            try {
                tf = Typeface.createFromAsset(target.getContext().getAssets(),  typefaceName);
            } catch (Exception e) {
                styledAttrs.recycle();
                return;
            }
            typefaceCache.put(typefaceName, tf);
            target.setTypeface(tf);
        }
        styledAttrs.recycle();
    }

    /**
     * Applies a ready Typeface directly, without touching the cache, outside edit mode.
     */
    public static void setTypeface(Typeface _Typeface, TextView target) {
        if (target.isInEditMode())
            return;

        target.setTypeface(_Typeface);
    }

    /**
     * Reads attribute index 1 like the TextView overload but prefixes the fonts folder string to
     * build the asset path.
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

    /**
     * Identical to the RadioButton overload apart from the widget type.
     */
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
