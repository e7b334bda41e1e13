/*
 * Holds only String constants to compare type values against. The texts differ in case, "coupon"
 * in lower case beside "Goal" and "FT", so equals checks against them are case-sensitive. RED_CARD
 * and YELLOW_CARD are separate values from the broader CARD.
 */
package com.zalmenia.footballprediction.models;

public class NotificationTypeModel {
    public static final String GOAL = "Goal";
    public static final String RED_CARD = "Red";
    public static final String YELLOW_CARD = "Yellow";
    public static final String CARD = "Card";
    public static final String HALF_TIME = "HT";
    public static final String FIRST_HALF = "1H";
    public static final String SECOND_HALF = "2H";
    public static final String FULL_TIME = "FT";
    public static final String COUPON = "coupon";
}
