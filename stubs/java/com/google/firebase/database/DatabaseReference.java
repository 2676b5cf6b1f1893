/*
 * Stand-in for the Firebase Realtime Database (a server that can't be had here): a location in
 * the in-memory tree of FirebaseDatabase.
 */
package com.google.firebase.database;

import java.util.List;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, FirebaseDatabase.split(path, pathString));
    }

    /**
     * Runs the handler on the current value at this location and, when it answers success, stores
     * the value it left in the MutableData. No other change to the tree can happen in between, so
     * the real database's retry on a conflicting write is never needed. An exception thrown by
     * doTransaction aborts the transaction and reaches onComplete as a DatabaseError. onComplete
     * gets the value stored at the end.
     */
    public void runTransaction(Transaction.Handler handler) {
        DatabaseError error = null;
        boolean committed = false;
        Object value;
        synchronized (database) {
            MutableData mutableData = new MutableData(database.read(path));
            try {
                Transaction.Result result = handler.doTransaction(mutableData);
                if (result != null && result.isSuccess()) {
                    database.write(path, result.getValue());
                    committed = true;
                }
            } catch (RuntimeException e) {
                error = new DatabaseError("User code called from the Firebase Database runloop threw an exception: " + e);
            }
            value = database.read(path);
        }
        handler.onComplete(error, committed,
                new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value));
    }
}
