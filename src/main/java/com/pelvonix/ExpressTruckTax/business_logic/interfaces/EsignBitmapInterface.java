/*
 * Single-method callback that receives a Bitmap; it extends Serializable, so implementations must
 * be serializable too.
 */
package com.pelvonix.ExpressTruckTax.business_logic.interfaces;

import android.graphics.Bitmap;

import java.io.Serializable;

public interface EsignBitmapInterface extends Serializable {

    public void EsignBitmap(Bitmap bitmaps);
}
