package com.zalmenia.footballprediction.modeller;

/**
 * A country of the league picker; country_id is the code leagues are joined on.
 */
public class ModelUlkeler {
    String country_id, country_name, country_logo;

    public String getCountry_id() { return country_id; }
    public void setCountry_id(String country_id) { this.country_id = country_id; }
    public String getCountry_name() { return country_name; }
    public void setCountry_name(String country_name) { this.country_name = country_name; }
    public String getCountry_logo() { return country_logo; }
    public void setCountry_logo(String country_logo) { this.country_logo = country_logo; }
}
