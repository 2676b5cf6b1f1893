package com.pelvonix.ExpressTruckTax.business_logic.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelvonix.ExpressTruckTax.R;
import com.pelvonix.ExpressTruckTax.utility.TypeFaceClass;

import java.util.ArrayList;

/**
 * Adapter used to customize the spinner drop-down.
 *
 */
public class CustomizedSpinnerAdapter extends ArrayAdapter<String> {
    /**
     * Holds the same list instance that is passed to super, so changes to that list show in both.
     */
    ArrayList<String> data = new ArrayList<>();
    TypeFaceClass typeFaceClass;
    private Activity context;

    public CustomizedSpinnerAdapter(Activity context,
                                    int resource, int text1SpinnerId, ArrayList<String> optionName) {
        super(context, resource, text1SpinnerId, optionName);

        this.context = context;
        this.data = optionName;
        typeFaceClass = new TypeFaceClass(context);

    }

    /**
     * Only drop-down rows use spinnerlayout. The closed spinner uses the resource and text id
     * given to the constructor.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) { //Check to see if we are inflating the layout for the first time.

            LayoutInflater inflater = context.getLayoutInflater(); //Obtain a reference to the layout inflater associated with the current context.
            convertView = inflater.inflate(R.layout.spinnerlayout, parent, false);

        }

        String option = data.get(position);

        // A null option leaves the recycled row's previous text.
        if (option != null) {
            TextView ListItemtv = (TextView) convertView.findViewById(R.id.text1spinner);
            ListItemtv.setText(option);

        }

        return convertView; //Return the newly created or the recycled View object as the View for the item at the specified position.
    }
}
