/*
 * Stand-in for the Firebase Realtime Database (a server that can't be had here): what a
 * transaction runs (Handler) and how it ends (Result).
 */
package com.google.firebase.database;

public class Transaction {

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {

        private final boolean success;
        private final Object value;

        private Result(boolean success, Object value) {
            this.success = success;
            this.value = value;
        }

        boolean isSuccess() {
            return success;
        }

        Object getValue() {
            return value;
        }
    }

    /**
     * Commits the value resultData holds now.
     */
    public static Result success(MutableData resultData) {
        return new Result(true, resultData.getTreeValue());
    }
}
