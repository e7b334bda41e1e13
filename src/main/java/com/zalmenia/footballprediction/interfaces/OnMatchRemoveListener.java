/*
 * Callback contract that hands one BetSelection to a removal handler.
 */
package com.zalmenia.footballprediction.interfaces;

import com.zalmenia.footballprediction.models.BetSelection;

public interface OnMatchRemoveListener {
    void onMatchRemove(BetSelection selection);
}
