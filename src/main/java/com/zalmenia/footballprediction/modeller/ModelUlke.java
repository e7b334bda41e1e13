/*
 * Holds two strings and an int, all set once by the constructor and read only through getters, so
 * an instance doesn't change after it is built; CountryItem has the same shape.
 */
package com.zalmenia.footballprediction.modeller;

public class ModelUlke {
    private String ulkeKodu;
    private String ulkeAdi;
    private int bayrakResimId;

    public ModelUlke(String ulkeKodu, String ulkeAdi, int bayrakResimId) {
        this.ulkeKodu = ulkeKodu;
        this.ulkeAdi = ulkeAdi;
        this.bayrakResimId = bayrakResimId;
    }

    public String getUlkeKodu() {
        return ulkeKodu;
    }

    public String getUlkeAdi() {
        return ulkeAdi;
    }

    public int getBayrakResimId() {
        return bayrakResimId;
    }
}
