/*
 * Seven constants; ordinal() values 0 to 6 follow this order.
 */
package com.zalmenia.footballprediction.enums;

public enum EnumTeamPanel {
    Player,
    Fixture,
    Table,
    Stats,
    Transfers,
    Resualts,
    Injuries
}
