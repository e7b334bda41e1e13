/*
 * Holds one static helper that returns a fixed base URL string.
 */
package com.zalmenia.footballprediction;

public class GenelAmaclar {

    public static String GetBaseUrl(){return "";}

}
