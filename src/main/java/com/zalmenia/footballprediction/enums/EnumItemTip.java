/*
 * Lists the three kinds an entry is tagged with via ModelTips.setTipi.
 */
package com.zalmenia.footballprediction.enums;

public enum EnumItemTip {
    Item, Baslik, Info
}
