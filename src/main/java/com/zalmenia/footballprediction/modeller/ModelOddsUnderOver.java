/*
 * Holds a set of under/over values as strings, six under and over pairs suffixed 05 through 55,
 * keyed by an id and name plus a second pair, idUnderOver and nameUnderOver. Every field has a
 * plain getter and setter and starts null. Nothing here parses or checks the values, so callers
 * must handle null and non-numeric text themselves.
 */
package com.zalmenia.footballprediction.modeller;

public class ModelOddsUnderOver {

	/**
	 * The two id/name pairs are separate fields set independently; setting one pair does not fill
	 * the other.
	 */
	String id,name,nameUnderOver,idUnderOver;
	/**
	 * Twelve independent values, one under and one over for each suffix; setting under25 leaves
	 * over25 untouched, so a pair can be half filled.
	 */
	String under05,over05,under15,over15,under25,over25,under35,over35,under45,over45,under55,over55;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNameUnderOver() {
		return nameUnderOver;
	}
	public void setNameUnderOver(String nameUnderOver) {
		this.nameUnderOver = nameUnderOver;
	}
	public String getIdUnderOver() {
		return idUnderOver;
	}
	public void setIdUnderOver(String idUnderOver) {
		this.idUnderOver = idUnderOver;
	}
	public String getUnder05() {
		return under05;
	}
	public void setUnder05(String under05) {
		this.under05 = under05;
	}
	public String getOver05() {
		return over05;
	}
	public void setOver05(String over05) {
		this.over05 = over05;
	}
	public String getUnder15() {
		return under15;
	}
	public void setUnder15(String under15) {
		this.under15 = under15;
	}
	public String getOver15() {
		return over15;
	}
	public void setOver15(String over15) {
		this.over15 = over15;
	}
	public String getUnder25() {
		return under25;
	}
	public void setUnder25(String under25) {
		this.under25 = under25;
	}
	public String getOver25() {
		return over25;
	}
	public void setOver25(String over25) {
		this.over25 = over25;
	}
	public String getUnder35() {
		return under35;
	}
	public void setUnder35(String under35) {
		this.under35 = under35;
	}
	public String getOver35() {
		return over35;
	}
	public void setOver35(String over35) {
		this.over35 = over35;
	}
	public String getUnder45() {
		return under45;
	}
	public void setUnder45(String under45) {
		this.under45 = under45;
	}
	public String getOver45() {
		return over45;
	}
	public void setOver45(String over45) {
		this.over45 = over45;
	}
	public String getUnder55() {
		return under55;
	}
	public void setUnder55(String under55) {
		this.under55 = under55;
	}
	public String getOver55() {
		return over55;
	}
	public void setOver55(String over55) {
		this.over55 = over55;
	}
	

}
