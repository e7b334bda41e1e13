/*
 * Returns the device's default time zone ID, such as "Europe/London", read from a fresh Calendar.
 */
package com.zalmenia.footballprediction.helper;

import java.util.Calendar;
import java.util.TimeZone;

public class BolgeSaati {

    static  Calendar cal;
    static  TimeZone timeZone;
    public static String TimeZone(){

        cal = Calendar.getInstance();

        return cal.getTimeZone().getID();
    }

}
