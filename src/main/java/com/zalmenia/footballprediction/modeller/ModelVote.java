/*
 * Mutable pair of a match_id and a vote, both plain Strings. The setters assign without
 * validation, so any text, empty or null, is accepted.
 */
package com.zalmenia.footballprediction.modeller;

public class ModelVote {
    String match_id;
    String vote;

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }
}
