/*
 * Holds one entry as a set of string fields plus an EnumItemTip kind, each with a getter and
 * setter that store and return the value unchanged. No constructor sets defaults and no setter
 * checks its input, so every field reads null until its setter is called.
 */
package com.zalmenia.footballprediction.models;

import com.zalmenia.footballprediction.enums.EnumItemTip;

public class ModelTips {
    /**
     * Read and written through getTitle and setTitle, whose names do not match this field's name.
     */
    String baslik;

    EnumItemTip tipi;

    /**
     * These fields have package access, so code in the models package can change them without
     * going through the setters.
     */
    String teamA;
    String teamB;
    String flag;
    String skor;
    String time;
    /**
     * The three yuzdey values are kept as text, so any parsing into numbers is left to callers.
     */
    String yuzdey1;
    String yuzdey2;
    String yuzdey3;
    String tip;
    String link;
    String indexNo;

    public String getTitle() {
        return baslik;
    }
    public void setTitle(String value) {
        baslik = value;
    }


    public String getFlag() {
        return flag;
    }
    public void setFlag(String value) {
        flag = value;
    }

    public EnumItemTip getTipi() {
        return tipi;
    }
    public void setTipi(EnumItemTip value) {
        tipi = value;
    }

    public String getTeamA() {
        return teamA;
    }
    public void setTeamA(String value) {
        teamA = value;
    }

    public String getTeamB() {
        return teamB;
    }
    public void setTeamB(String value) {
        teamB = value;
    }

    public String getSkor() {
        return skor;
    }
    public void setSkor(String value) {
        skor = value;
    }

    public String getTime() {return time; }
    public void setTime(String value) {
        time = value;
    }

    public String getYuzdey1() {
        return yuzdey1;
    }
    public void setYuzdey1(String value) {
        yuzdey1 = value;
    }

    public String getYuzdey2() {
        return yuzdey2;
    }
    public void setYuzdey2(String value) {
        yuzdey2 = value;
    }

    public String getYuzdey3() {
        return yuzdey3;
    }
    public void setYuzdey3(String value) {
        yuzdey3 = value;
    }

    public String getTip() {
        return tip;
    }
    public void setTip(String value) {
        tip = value;
    }

    public String getIndexNo() { return indexNo; }
    public void setIndexNo(String value) {
        indexNo = value;
    }

    public String getLink() { return link; }
    public void setLink(String value) {
        link = value;
    }
}
