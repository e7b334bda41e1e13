/*
 * Mutable holder for one list entry with five package-private string fields: haber_id,
 * haber_tarih, haber_title, haber_link and haber_resim. Each has a plain getter and setter and
 * stays null until set.
 */
package com.zalmenia.footballprediction.modeller;

public class ModelHaberList {

	String haber_id, haber_tarih,haber_title,haber_link,haber_resim;

	public String getHaber_id() {
		return haber_id;
	}

	public void setHaber_id(String haber_id) {
		this.haber_id = haber_id;
	}

	public String getHaber_tarih() {
		return haber_tarih;
	}

	public void setHaber_tarih(String haber_tarih) {
		this.haber_tarih = haber_tarih;
	}

	public String getHaber_title() {
		return haber_title;
	}

	public void setHaber_title(String haber_title) {
		this.haber_title = haber_title;
	}

	public String getHaber_link() {
		return haber_link;
	}

	public void setHaber_link(String haber_link) {
		this.haber_link = haber_link;
	}

	public String getHaber_resim() {
		return haber_resim;
	}

	public void setHaber_resim(String haber_resim) {
		this.haber_resim = haber_resim;
	}

}
