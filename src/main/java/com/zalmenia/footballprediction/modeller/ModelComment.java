/*
 * Mutable holder for a comment record: comment_id, comment_comment, comment_title, comment_tarih
 * and comment_resim, each with a plain getter and setter. The fields are package-private and start
 * null, so readers get null until the setter runs.
 */
package com.zalmenia.footballprediction.modeller;

public class ModelComment {

	String comment_id, comment_comment, comment_tarih,comment_title,comment_resim;

	public String getComment_comment() {
		return comment_comment;
	}

	public void setComment_comment(String comment_comment) {
		this.comment_comment = comment_comment;
	}

	public String getComment_id() {
		return comment_id;
	}

	public void setComment_id(String comment_id) {
		this.comment_id = comment_id;
	}

	public String getComment_tarih() {
		return comment_tarih;
	}

	public void setComment_tarih(String comment_tarih) {
		this.comment_tarih = comment_tarih;
	}

	public String getComment_title() {
		return comment_title;
	}

	public void setComment_title(String comment_title) {
		this.comment_title = comment_title;
	}

	public String getComment_resim() {
		return comment_resim;
	}

	public void setComment_resim(String comment_resim) {
		this.comment_resim = comment_resim;
	}

}
