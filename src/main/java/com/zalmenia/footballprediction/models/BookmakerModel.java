package com.zalmenia.footballprediction.models;

/**
 * A bookmaker from /odds/bookmakers: its numeric id and name.
 */
public class BookmakerModel {
    private int id;
    private String name;

    public BookmakerModel(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() { return id; }
    public String getName() { return name; }
}
