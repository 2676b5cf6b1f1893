package com.pelvonix.ExpressTruckTax.utility;

import java.io.File;
import java.util.Vector;

/**
 * State shared between screens for the running session.
 */
public class AppConstantClass {

    /** The user has at least one business: cleared when the user signing in has none yet, set again by adding one or logging out. */
    public static boolean isBE = true;
    public static boolean isTransmit;
    public static boolean isNewUSer;
    public static boolean isSignUp;
    /** The expanded row of the business details list, as text; null when none. */
    public static String con_value;
    /** The files picked in FileBrowseActivity. */
    public static Vector<File> vectorobj = new Vector<>();
    public static String YouTubeUrl;
}
