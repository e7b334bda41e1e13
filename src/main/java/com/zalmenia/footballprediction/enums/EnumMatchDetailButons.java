package com.zalmenia.footballprediction.enums;

/**
 * There is one constant per match detail tab, and the order fixes their ordinals.
 */
public enum EnumMatchDetailButons {
    Events,         // OLAYLAR
    Stats,          // İSTATİSTİKLER
    Analistik,      // ANALİZ
    Lineup,         // İLK ON BİR
    Players,        // OYUNCULAR
    H2H,            // İKİSİ ARASI
    Standing,       // PUAN DURUMU
    Goals,          // GOLLER
    Odds,           // ORANLAR
    Comments        // YORUMLAR
}
