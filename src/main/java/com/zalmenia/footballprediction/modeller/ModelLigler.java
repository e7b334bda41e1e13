package com.zalmenia.footballprediction.modeller;

/**
 * A league with its country. GenelAdapter stores lists of these with Gson under the prefs
 * "favoriligler" and "blokligler", so the field names are the stored JSON keys.
 */
public class ModelLigler {
    String league_id, league_name, league_logo, country_id, country_name, country_logo;

    public String getLeague_id() { return league_id; }
    public void setLeague_id(String league_id) { this.league_id = league_id; }
    public String getLeague_name() { return league_name; }
    public void setLeague_name(String league_name) { this.league_name = league_name; }
    public String getLeague_logo() { return league_logo; }
    public void setLeague_logo(String league_logo) { this.league_logo = league_logo; }
    public String getCountry_id() { return country_id; }
    public void setCountry_id(String country_id) { this.country_id = country_id; }
    public void setCountry_name(String country_name) { this.country_name = country_name; }
    public void setCountry_logo(String country_logo) { this.country_logo = country_logo; }
}
