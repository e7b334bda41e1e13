/*
 * Record of one past match: home and away names, score and date, all public strings set by the
 * constructor and writable directly afterwards.
 */
package com.zalmenia.footballprediction.modeller;

public class ModelLast5Match {
    public String homeName;
    public String awayName;
    public String score;
    public String date;
    
    public ModelLast5Match(String homeName, String awayName, String score, String date) {
        this.homeName = homeName;
        this.awayName = awayName;
        this.score = score;
        this.date = date;
    }
}
