/*
 * Returns the current local hour, 0 to 23, as a decimal string.
 */
package com.example.jifenproject.udate;

import java.util.Calendar;

public class Utils {
    public static String getTime() {
        return String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
    }
}
