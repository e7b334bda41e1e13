/*
 * A plain holder of a player's details, all as Strings set one by one. Id, first name, last name
 * and the injured flag have setters but no getter, so they are written and never read back through
 * this class.
 */
package com.zalmenia.footballprediction.modeller;

/**
 * A player's personal data from the player statistics reply.
 */
public class ModelPlayerInfo {
    /**
     * Each field is null until its setter runs, so a reader must handle null for any detail the
     * source left out, for example a missing birth place.
     */
    String player_id, player_name, player_firstname, player_lastname, player_age, player_birth_date,
            player_birth_place, player_birth_country, player_nationality, player_height,
            player_weight, player_injured, player_photo;

    public void setPlayer_id(String player_id) { this.player_id = player_id; }
    public String getPlayer_name() { return player_name; }
    public void setPlayer_name(String player_name) { this.player_name = player_name; }
    public void setPlayer_firstname(String player_firstname) { this.player_firstname = player_firstname; }
    public void setPlayer_lastname(String player_lastname) { this.player_lastname = player_lastname; }
    /**
     * Age is text too and is kept apart from the birth date, so the two are never checked against
     * each other.
     */
    public String getPlayer_age() { return player_age; }
    public void setPlayer_age(String player_age) { this.player_age = player_age; }
    public String getPlayer_birth_date() { return player_birth_date; }
    public void setPlayer_birth_date(String player_birth_date) { this.player_birth_date = player_birth_date; }
    public String getPlayer_birth_place() { return player_birth_place; }
    public void setPlayer_birth_place(String player_birth_place) { this.player_birth_place = player_birth_place; }
    public String getPlayer_birth_country() { return player_birth_country; }
    public void setPlayer_birth_country(String player_birth_country) { this.player_birth_country = player_birth_country; }
    public String getPlayer_nationality() { return player_nationality; }
    public void setPlayer_nationality(String player_nationality) { this.player_nationality = player_nationality; }
    /**
     * Height and weight stay exactly as the text given; any numeric work on them needs parsing
     * first.
     */
    public String getPlayer_height() { return player_height; }
    public void setPlayer_height(String player_height) { this.player_height = player_height; }
    public String getPlayer_weight() { return player_weight; }
    public void setPlayer_weight(String player_weight) { this.player_weight = player_weight; }
    public void setPlayer_injured(String player_injured) { this.player_injured = player_injured; }
    public String getPlayer_photo() { return player_photo; }
    public void setPlayer_photo(String player_photo) { this.player_photo = player_photo; }
}
