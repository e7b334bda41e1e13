package com.zalmenia.footballprediction.helper;

/**
 * Made from a fixture's Unix timestamp (seconds); the fragments create it and read nothing back.
 */
public class MyTimeSpan {
    public MyTimeSpan(int unixSeconds) {
    }
}
