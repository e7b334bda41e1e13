/*
 * Pairs a match_id with a notifi string; both are package-private, start null and have plain
 * getters and setters.
 */
package com.zalmenia.footballprediction.modeller;

public class ModelNotifi {
	
	String match_id,notifi;

	public String getMatch_id() {
		return match_id;
	}

	public void setMatch_id(String match_id) {
		this.match_id = match_id;
	}

	public String getNotifi() {
		return notifi;
	}

	public void setNotifi(String notifi) {
		this.notifi = notifi;
	}

}
