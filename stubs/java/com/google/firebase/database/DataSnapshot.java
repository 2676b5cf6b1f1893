/*
 * Stand-in for the Firebase Realtime Database (a server that can't be had here): the value at one
 * location when it was read, as stored in the tree (see FirebaseDatabase).
 */
package com.google.firebase.database;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The last part of the location's path; null for the root.
     */
    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
