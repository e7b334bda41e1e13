package com.zalmenia.footballprediction.enums;

/**
 * Substitutions are split by side, while goals and cards are not.
 */
public enum EnumEventsTip {
    Goal,           // GOL
    Cards,           // SARI VE KIRMIZI KART
    SubsHome,
    SubsAway
}
