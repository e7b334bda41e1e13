/*
 * Eight constants; their ordinal() values follow this declaration order.
 */
package com.zalmenia.footballprediction.enums;

public enum EnumBildirimTip {
    bos,
    Gol,
    KirmiziKart,
    SariKart,
    Balangic,
    Bitis,
    IlkYari,
    IkinciYari
}
