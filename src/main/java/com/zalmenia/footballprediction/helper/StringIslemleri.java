/*
 * Turns raw text values into display strings and styles a rating view. Static helpers map the
 * literal text "null" to placeholders, add units, and cut ratings to one decimal. The position,
 * surface and trophy helpers translate labels through string resources read from MainActivity.con,
 * so that context must be set before they are called. RatingBG parses a rating string and sets one
 * of four background drawables according to its band.
 */
package com.zalmenia.footballprediction.helper;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class StringIslemleri {
	
	/**
	 * A value of exactly "null" becomes "-". A one-character value such as "7" becomes "7.0".
	 * Anything else is parsed with its comma read as a decimal point, then cut to one decimal, so
	 * "7.89" gives "7.8". A null argument throws NullPointerException at equals, and longer
	 * non-numeric text throws NumberFormatException.
	 */
	public static String RatingDuzenle(String rating){
		
		String son_deger ="";
		if (rating.equals("null")) {
			son_deger="-";
		}else if(rating.length() == 1){
			son_deger = rating+".0";
		}else{
			double rating_float = Double.parseDouble(rating.replace(",", "."));
			DecimalFormat df = new DecimalFormat("0.0");
			// DOWN truncates toward zero instead of rounding, so "6.99" shows as "6.9" and never
			// as "7.0".
			df.setRoundingMode(RoundingMode.DOWN);
			son_deger = df.format(rating_float);
		}
		// DecimalFormat uses the default locale's separator, which may be a comma, so this replace
		// keeps the output in the "7.8" form.
		return son_deger.replace(",", ".");
		
	}
	
	/**
	 * The bands are below 6, 6 up to but not including 7, 7 up to but not including 8, and 8 or
	 * more. For example "6,5" parses as 6.5 and gets player_rating_6. The view is made visible
	 * only after a successful parse. Any exception, such as from the text "null", is swallowed and
	 * leaves the view's background and visibility as they were.
	 */
	public static void RatingBG(Context con, TextView view,String rating){
		
		if (rating == null) return;
		try {
			float rating_ = Float.parseFloat(rating.replace(",", "."));
			
			if (rating_ < 6) {
				view.setBackground(con.getResources().getDrawable(R.drawable.player_rating_5));
			}else if (rating_ >= 6 && rating_ < 7) {
				view.setBackground(con.getResources().getDrawable(R.drawable.player_rating_6));
			}else if (rating_ >= 7 && rating_ < 8) {
				view.setBackground(con.getResources().getDrawable(R.drawable.player_rating_7));
			}else if (rating_ >= 8) {
				view.setBackground(con.getResources().getDrawable(R.drawable.player_rating_8));
			}
			
			view.setVisibility(View.VISIBLE);
		} catch (Exception e) {
		}
		

		
	}
	
	/**
	 * Full names and one-letter codes both map to localized labels, and "Midfield" and
	 * "Midfielder" share one label. Values that match none of them are returned unchanged. A null
	 * argument throws.
	 */
	public static String PozFinder(String poz){
		
		String son_str = "";
		
		if (poz.equals("Goalkeeper")) {son_str = MainActivity.con.getString(R.string.player_goalkeeper);}
		else if(poz.equals("Defender")){son_str = MainActivity.con.getString(R.string.player_defender);}
		else if(poz.equals("Midfield")){son_str = MainActivity.con.getString(R.string.player_midfield);}
		else if(poz.equals("Midfielder")){son_str = MainActivity.con.getString(R.string.player_midfield);}
		else if(poz.equals("Forward")){son_str = MainActivity.con.getString(R.string.player_forward);}
		else if(poz.equals("Attacker")){son_str = MainActivity.con.getString(R.string.player_sttacker);}
		else if(poz.equals("G")){son_str = MainActivity.con.getString(R.string.player_goalkeeper);}
		else if(poz.equals("D")){son_str = MainActivity.con.getString(R.string.player_defender);}
		else if(poz.equals("M")){son_str = MainActivity.con.getString(R.string.player_midfield);}
		else if(poz.equals("F")){son_str = MainActivity.con.getString(R.string.player_forward);}
		else if(poz.equals("A")){son_str = MainActivity.con.getString(R.string.player_sttacker);}
		else {son_str = poz;}
		
		return son_str;
	}
	
	/**
	 * Only the exact text "grass" is translated; any other surface text is returned as given.
	 */
	public static String Saha(String saha){
		
		String sonuc = "";
		
		if (saha.equals("grass")) {
			sonuc = MainActivity.con.getString(R.string.team_detail_surface_grass);
		}else{
			sonuc = saha;
		}
		
		return sonuc;
	}
	
	/**
	 * Matches the exact texts "Winner", "2nd Place" and "3nd Place"; anything else is returned as
	 * given.
	 */
	public static String Tropihes(String place){
		String son_str = place;
		if (place.equals("Winner")) {son_str = MainActivity.con.getString(R.string.player_trophies_winner);}
		else if(place.equals("2nd Place")){son_str = MainActivity.con.getString(R.string.player_trophies_2);}
		else if(place.equals("3nd Place")){son_str = MainActivity.con.getString(R.string.player_trophies_3);}
        return son_str;
	}
	
	/**
	 * Both a Java null and the text "null" (ignoring surrounding whitespace) become "-". Other
	 * values, including the empty string, are returned untrimmed.
	 */
	public static String NullToTire(String value){
		
		if (value == null) return "-";
		
		if (value.trim().equals("null")) {
			return "-";
		}else{
			return value;
		}
	}
	
	/**
	 * Works like NullToTire but returns "0" for missing values.
	 */
	public static String NullToZiro(String value){
		if (value == null) return "0";
		
		if (value.trim().equals("null")) {
			return "0";
		}else{
			return value;
		}
	}
	
	/**
	 * Returns "0%" for missing values, but adds no "%" to other values, so callers must pass them
	 * already suffixed.
	 */
	public static String NullToZiroYuzdeli(String value){
		if (value == null) return "0%";
		
		if (value.trim().equals("null")) {
			return "0%";
		}else{
			return value;
		}
	}
	
	/**
	 * Appends a minute mark, so "90" becomes "90'". Unlike NullToTire, a Java null here throws
	 * NullPointerException at trim.
	 */
	public static String OynadigiDakika(String dakika){
		if (dakika.trim().equals("null")) {
			return "-";
		}else{
			return dakika+"'";
		}
	}
	
	/**
	 * Appends a percent sign, so "55" becomes "55%"; the text "null" becomes "-", and a Java null
	 * throws.
	 */
	public static String YuzdeEkle(String value){
		if (value.trim().equals("null")) {
			return "-";
		}else{
			return value+"%";
		}
	}
	
	/**
	 * Returns the ID of the default time zone as reported by a fresh Calendar, in a form such as
	 * "Europe/London".
	 */
	public static String GetTimeZone(){
		
		String str = "";
		
		Calendar cal = Calendar.getInstance();
		TimeZone tz = cal.getTimeZone();

		str = tz.getID();
		return str;
	}

}
