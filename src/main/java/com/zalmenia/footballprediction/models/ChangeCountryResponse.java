package com.zalmenia.footballprediction.models;

/**
 * Reply of users/change_country; nothing reads its content.
 */
public class ChangeCountryResponse {
}
