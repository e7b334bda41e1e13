/*
 * Mutable holder for one record with an id, a name, a date, a type and two groups of team fields,
 * one prefixed team_in and one team_out, each with a name, an id and a logo. Every value, ids and
 * date included, is a plain String, and each getter and setter only reads or assigns its field,
 * with no parsing or checks.
 */
package com.zalmenia.footballprediction.modeller;

public class ModelTransfer {
    String id;
    String name;
    /**
     * The date is kept as whatever string was given; no format is enforced or parsed.
     */
    String transfer_date;
    String transfer_type;
    /**
     * The three team_in fields and the three team_out fields are set independently, and nothing
     * ties a name to its id or logo, so code filling one side must set all three itself.
     */
    String team_in_name;
    String team_in_id;
    String team_in_logo;
    String team_out_name;
    String team_out_id;
    String team_out_logo;
    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTransfer_date() {
        return transfer_date;
    }

    public void setTransfer_date(String transfer_date) {
        this.transfer_date = transfer_date;
    }

    public String getTransfer_type() {
        return transfer_type;
    }

    public void setTransfer_type(String transfer_type) {
        this.transfer_type = transfer_type;
    }

    public String getTeam_in_name() {
        return team_in_name;
    }

    public void setTeam_in_name(String team_in_name) {
        this.team_in_name = team_in_name;
    }

    public String getTeam_in_id() {
        return team_in_id;
    }

    public void setTeam_in_id(String team_in_id) {
        this.team_in_id = team_in_id;
    }

    public String getTeam_in_logo() {
        return team_in_logo;
    }

    public void setTeam_in_logo(String team_in_logo) {
        this.team_in_logo = team_in_logo;
    }

    public String getTeam_out_name() {
        return team_out_name;
    }

    public void setTeam_out_name(String team_out_name) {
        this.team_out_name = team_out_name;
    }

    public String getTeam_out_id() {
        return team_out_id;
    }

    public void setTeam_out_id(String team_out_id) {
        this.team_out_id = team_out_id;
    }

    public String getTeam_out_logo() {
        return team_out_logo;
    }

    public void setTeam_out_logo(String team_out_logo) {
        this.team_out_logo = team_out_logo;
    }
}
