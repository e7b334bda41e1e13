package com.zalmenia.footballprediction.modeller;

/**
 * A team's player; TeamDetailActivity keeps a list of these but reads no member.
 */
public class ModelPlayer {
}
