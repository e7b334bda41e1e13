/*
 * Five constants; ordinal() values 0 to 4 follow this order.
 */
package com.zalmenia.footballprediction.enums;

public enum EnumStatsButons {
    Table,
    Results,          // SONUÇLAR
    Fixture,         // BAŞLAMAMIŞ
    Goals,
    Teams
}
