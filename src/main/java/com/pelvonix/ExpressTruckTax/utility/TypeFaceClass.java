/*
 * Loads typefaces from the app's assets through the Context given at construction, with one method
 * per font file. Each call builds a new Typeface with createFromAsset, which throws if the file is
 * missing, and keeps the last one in tf; no typeface is cached between calls.
 */
package com.pelvonix.ExpressTruckTax.utility;

import android.content.Context;
import android.graphics.Typeface;

public class TypeFaceClass {
    /**
     * Holds only the typeface from the latest call; each method overwrites it.
     */
    Typeface tf;
    Context mContext;

    public TypeFaceClass(Context context) {
        mContext = context;
    }

    public Typeface RobtoCondensed() {
        tf = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Condensed.ttf");
        return tf;
    }

    public Typeface RobtoLight() {
        tf = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Light.ttf");
        return tf;
    }

    public Typeface RobtoMedium() {
        tf = Typeface.createFromAsset(mContext.getAssets(), "Roboto-Medium.ttf");
        return tf;
    }

    public Typeface NotoSans_Bold() {
        tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/NotoSans-Bold.ttf");
        return tf;
    }

    public Typeface NotoSans_Bold_Italic() {
        tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/NotoSans-BoldItalic.ttf");
        return tf;
    }

    public Typeface NotoSans_Italic() {
        tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/NotoSans-Italic.ttf");
        return tf;
    }

    public Typeface NotoSans_Regular() {
        tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/NotoSans-Regular.ttf");
        return tf;
    }
}
