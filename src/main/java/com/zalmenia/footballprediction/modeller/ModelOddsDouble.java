/*
 * Holds a name plus three string values, homeDraw, homeAway and drawAway, one for each pairing of
 * home, draw and away. The values stay unparsed text and start null.
 */
package com.zalmenia.footballprediction.modeller;

public class ModelOddsDouble {

	String name,homeDraw,homeAway,drawAway;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	
	public String getHomeDraw() {
		return homeDraw;
	}

	public void setHomeDraw(String homeDraw) {
		this.homeDraw = homeDraw;
	}

	public String getHomeAway() {
		return homeAway;
	}

	public void setHomeAway(String homeAway) {
		this.homeAway = homeAway;
	}

	public String getDrawAway() {
		return drawAway;
	}

	public void setDrawAway(String drawAway) {
		this.drawAway = drawAway;
	}

}
