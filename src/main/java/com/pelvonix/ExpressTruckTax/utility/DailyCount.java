package com.pelvonix.ExpressTruckTax.utility;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;

/**
 * Counts the returns transmitted from the app per day in the Realtime Database, under
 * FileStatusCount/MM-dd-yyyy. The count is raised in a transaction, so two devices transmitting
 * at once both get counted.
 */
public class DailyCount {

    DatabaseReference mDomain, mDate;

    public void updateFileStausCount(String date) {
        try {
            mDomain = FirebaseDatabase.getInstance().getReference("FileStatusCount");
            mDate = mDomain.child(date);
            mDate.runTransaction(new Transaction.Handler() {
                @Override
                public Transaction.Result doTransaction(MutableData mutableData) {
                    // A day with no count yet reads as null and starts at 1.
                    Long count = mutableData.getValue(Long.class);
                    mutableData.setValue(count == null ? 1L : count + 1);
                    return Transaction.success(mutableData);
                }

                @Override
                public void onComplete(DatabaseError databaseError, boolean committed,
                                       DataSnapshot dataSnapshot) {
                    System.out.println("Transaction completed");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
