/*
 * Builds a dropdown field from a MaterialEditText child and a ListPopupWindow of strings.
 * setAdapter copies the list, shows its first item and makes a click on the field open the popup
 * below it at the field's width. Choosing a row writes the text, stores the position, notifies the
 * listener and closes the popup. setAdapter must run before setSelection, setText or
 * performItemClick, which use the list and popup it creates.
 */
package com.pelvonix.ExpressTruckTax.utility.widget.MaterialSpinner;

import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.utility.Util;

import java.util.ArrayList;

public class MaterialSpinner extends LinearLayout {
    Context mContext;


    private MaterialEditText spinnertext;

    ArrayList<String> objectList;
    ListPopupWindow popupWindow;
    onSpinnerItemClickListener onspinnerItemClickListener;
    /**
     * Index into objectList of the item shown; setText sets it to -1 when the text is not in the
     * list.
     */
    int selectedPosition = 0;

    /**
     * Called with the chosen row index and the row view after the field text and position are
     * updated.
     */
    public interface onSpinnerItemClickListener {
        void onSpinnerItemClick(int pos, View v);
    }

    public MaterialSpinner(Context context) {
        super(context);
        this.mContext = context;
        initViews(context, null);
    }

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initViews(context, attrs);
    }

    public MaterialSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initViews(context, attrs);
    }

    public void setOnItemClickListener(onSpinnerItemClickListener onspinnerItemClickListener) {
        this.onspinnerItemClickListener = onspinnerItemClickListener;
    }


    private void initViews(final Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);
        LayoutInflater linf = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        linf.inflate(R.layout.view_material_spinner, this, true);

        // The cast requires view_material_spinner to put the MaterialEditText at child index 0.
        spinnertext = (MaterialEditText) getChildAt(0);

    }


    /**
     * Each call makes a new list copy, adapter and popup and replaces the field's click listener,
     * so later edits to the caller's list do not reach the dropdown.
     */
    public void setAdapter(final ArrayList<String> objectList) {
        this.objectList = new ArrayList<>();
        this.objectList.addAll(objectList);
        // The first item is shown and selectedPosition is reset to 0. An empty list
        // leaves the field text unchanged.
        selectedPosition = 0;
        if (this.objectList.size() > 0) {
            spinnertext.setText(this.objectList.get(0));
        }
        popupWindow = new ListPopupWindow(mContext);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, R.layout.view_custom_spinner, this.objectList);
        popupWindow.setAdapter(adapter);
        popupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
                performclickItem(pos, v);
            }
        });
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ic_shadow_spinner_bg));
        spinnertext.setOnClickListener(new OnClickListener() {
                                           @Override
                                           public void onClick(final View v) {
                                               Util.hideSoftKeyBoard(v, mContext);
                                               try {
                                                   // Matches the popup width to the clicked field's
                                                   // current width.
                                                   popupWindow.setWidth(v.getRight() - v.getLeft());
                                                   popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
                                                   popupWindow.setAnchorView(v);
                                                   popupWindow.setVerticalOffset(0);
                                                   popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                                       @Override
                                                       public void onDismiss() {

                                                       }
                                                   });
                                                   // A click while open dismisses and reshows, so the
                                                   // popup is laid out again against the anchor rather
                                                   // than just closed.
                                                   if (!popupWindow.isShowing()) {
                                                       popupWindow.show();
                                                   } else {
                                                       popupWindow.dismiss();
                                                       popupWindow.show();
                                                   }
                                               } catch (Exception e) {
                                                   e.printStackTrace();
                                               }
                                           }
                                       }
        );
    }


    /**
     * pos must be a valid index into objectList. The listener runs before dismiss, so it sees the
     * new text and position while the popup is still open.
     */
    private void performclickItem(int pos, View v) {
        spinnertext.setText(objectList.get(pos));
        selectedPosition = pos;
        if (onspinnerItemClickListener != null) {
            onspinnerItemClickListener.onSpinnerItemClick(pos, v);
        }
        popupWindow.dismiss();
    }

    public void setError(String errortext) {
        spinnertext.setError(errortext);
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    /**
     * Returns the field's trimmed text, which after setText may not be a list item.
     */
    public String getSelectedItem() {
        return spinnertext.getText().toString().trim();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public void setSelection(int position) {
        selectedPosition = position;
        spinnertext.setText(objectList.get(position));
    }

    public void setText(String text) {
        selectedPosition = objectList.indexOf(text);
        spinnertext.setText(text);
    }

    /**
     * Matches the plain string of the Spannable against the list, while the field keeps the styled
     * text.
     */
    public void setText(Spannable text) {
        selectedPosition = objectList.indexOf(text.toString());
        spinnertext.setText(text);
    }
    public void performItemClick(int pos, View v) {
        performclickItem(pos, v);
    }




    /**
     * Only the inner field changes; the layout's own clickable state is left as is.
     */
    @Override
    public void setClickable(boolean isclickable) {
        spinnertext.setClickable(isclickable);
    }

    /**
     * Disabling the inner field stops its clicks from opening the popup; the layout itself stays
     * enabled.
     */
    @Override
    public void setEnabled(boolean isenabled) {
        spinnertext.setEnabled(isenabled);
    }
}
