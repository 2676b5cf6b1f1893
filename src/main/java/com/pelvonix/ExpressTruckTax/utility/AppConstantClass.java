package com.pelvonix.ExpressTruckTax.utility;

import java.io.File;
import java.util.Vector;

/**
 * State shared between screens for the running session.
 */
public class AppConstantClass {

    /** The user has at least one business. */
    public static boolean isBE;
    public static boolean isTransmit;
    public static boolean isNewUSer;
    public static boolean isSignUp;
    /** The expanded row of the business details list, as text; null when none. */
    public static String con_value;
    /** The files picked in FileBrowseActivity. */
    public static Vector<File> vectorobj = new Vector<>();
    public static String YouTubeUrl;
}
