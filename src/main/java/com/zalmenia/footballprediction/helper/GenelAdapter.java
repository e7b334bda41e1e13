/*
 * Wraps the app's default SharedPreferences and a set of small helpers used across screens. Lists
 * (favourite leagues under "favoriligler", blocked leagues under "blokligler", votes under "vote",
 * subscriptions under "notifi") are kept as Gson JSON strings. Each getter reads the string
 * through StaringAl, which yields "" for a missing key, and returns a new empty ArrayList in that
 * case. Each mutator reads the whole list, changes it and writes all of it back, so nothing is
 * cached in the object. The other methods convert server timestamps to local dates and times,
 * check prediction tips, format percentages, pick ad positions and style views.
 */
package com.zalmenia.footballprediction.helper;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.modeller.ModelLigler;
import com.zalmenia.footballprediction.modeller.ModelNotifi;
import com.zalmenia.footballprediction.modeller.ModelVote;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class GenelAdapter {

    /**
     * Used for every preference access and for building the loading dialog.
     */
    private Context context;
    public GenelAdapter(Context con){
        context = con;
    }

    public static void RestartApp(Context con){

        // The application context works here because makeRestartActivityTask adds the new-task and
        // clear-task flags; the package must have a launcher activity, otherwise
        // getLaunchIntentForPackage yields null and getComponent throws.
        Context context = con.getApplicationContext();
        Intent mStartActivity = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName componentName = mStartActivity.getComponent();
        Intent mainIntent = Intent.makeRestartActivityTask(componentName);
        context.startActivity(mainIntent);
        // The process exits only after the launch intent is handed to the system, so the app comes
        // back as a fresh process with all static state reset.
        Runtime.getRuntime().exit(0);
    }
    //Favori Ligleri Kaydet
    public void AddLigFavorite(List<ModelLigler> favoriliglerKaydet){

        Gson gson = new Gson();
        // An empty list is written as "", which reads back as an empty list.
        if(!favoriliglerKaydet.isEmpty()){
            String favorilige = gson.toJson(favoriliglerKaydet);
            StaringKaydet("favoriligler",favorilige);
        }else{
            StaringKaydet("favoriligler","");
        }
    }

    //Favori Ligler Al
    public List<ModelLigler> GetLigFavorite(){

        Gson gson = new Gson();
        List<ModelLigler> favorilige =new ArrayList<ModelLigler>();
        String kaydettiklerim = StaringAl("favoriligler");
        // The "" guard keeps the empty ArrayList for a missing or cleared key, instead of passing
        // "" to Gson.
        if(!kaydettiklerim.isEmpty()) {
            favorilige = gson.fromJson(kaydettiklerim, new TypeToken<List<ModelLigler>>() {
            }.getType());

        }
        return favorilige;
    }

    //Blok Ligleri Kaydet
    public void AddBlockLig(List<ModelLigler> blokliglerKaydet){

        Gson gson = new Gson();
        if(!blokliglerKaydet.isEmpty()){
            String bloklige = gson.toJson(blokliglerKaydet);
            StaringKaydet("blokligler",bloklige);
        }else{
            StaringKaydet("blokligler","");
        }
    }

    //Blok Ligler Al
    public List<ModelLigler> GetBlockLig(){

        Gson gson = new Gson();
        List<ModelLigler> bloklige =new ArrayList<ModelLigler>();
        String kaydettiklerim = StaringAl("blokligler");
        if(!kaydettiklerim.isEmpty()) {
            bloklige = gson.fromJson(kaydettiklerim, new TypeToken<List<ModelLigler>>() {
            }.getType());

        }
        return bloklige;
    }

    //Favori ekle
    public void FovoriEkle(String league_id,String league_name){
        // Any existing entry with this league id is dropped before appending, so re-adding a
        // league moves it to the end and refreshes its stored name.
        List<ModelLigler> fligleral = GetLigFavorite();
        for (int i = 0;i < fligleral.size();i++){
            if(fligleral.get(i).getLeague_id().equals(league_id)){
                fligleral.remove(i);
            }
        }

        ModelLigler modelLigler = new ModelLigler();
        modelLigler.setLeague_id(league_id);
        modelLigler.setLeague_name(league_name);
        fligleral.add(modelLigler);
        AddLigFavorite(fligleral);
    }

    //Favori Çıkart
    public void FovoriCikart(String league_id){

        // When the last favourite is removed, AddLigFavorite stores "" rather than "[]".
        List<ModelLigler> fligleral = GetLigFavorite();
        for (int i = 0;i < fligleral.size();i++){
            if(fligleral.get(i).getLeague_id().equals(league_id)){
                fligleral.remove(i);
            }
        }
        AddLigFavorite(fligleral);

    }
    //Oy Getir
    public String GetVote(String match_id){
        // The first entry with this match id wins; "" means no vote was saved.
        List<ModelVote> gelean = GetVotes();
        for(int i = 0;i < gelean.size();i++){

            if(match_id.equals(gelean.get(i).getMatch_id()) ){
                return gelean.get(i).getVote();

            }
        }

        return "";
    }

    //Oy kaydet
    public void SaveVote(String match_id,String vote){

        Gson gson = new Gson();
        List<ModelVote> votelist = GetVotes();
        ModelVote modelvotes =new ModelVote();
        modelvotes.setMatch_id(match_id);
        modelvotes.setVote(vote);
        // Appends without looking for an earlier vote on the same match; since GetVote returns the
        // first match, the earliest saved vote is the one read back.
        votelist.add(modelvotes);
        String votekaydet = gson.toJson(votelist);

        StaringKaydet("vote",votekaydet);


    }

    //Votes getir
    private List<ModelVote> GetVotes(){
        Gson gson = new Gson();
        List<ModelVote> modelvotes = new ArrayList<ModelVote>();
        String getirkaydettiklerim = StaringAl("vote");
        if(!getirkaydettiklerim.isEmpty()) {
            modelvotes = gson.fromJson(getirkaydettiklerim, new TypeToken<List<ModelVote>>() {
            }.getType());

        }
        return modelvotes;
    }

    //Notifi kaydet
    public void SaveNotifi(String match_id,String value){

        Gson gson = new Gson();
        List<ModelNotifi> votelist = GetNotifi();
        ModelNotifi modelnotifi =new ModelNotifi();
        modelnotifi.setMatch_id(match_id);
        modelnotifi.setNotifi(value);
        // Appends without checking; BildirimKaydetSil only tests whether any entry exists, and
        // BildirimSil removes entries by match id.
        votelist.add(modelnotifi);
        String votekaydet = gson.toJson(votelist);

        StaringKaydet("notifi",votekaydet);


    }

    //Notifi getir
    public List<ModelNotifi> GetNotifi(){
        Gson gson = new Gson();
        List<ModelNotifi> modelvotes = new ArrayList<ModelNotifi>();
        String getirkaydettiklerim = StaringAl("notifi");
        if(!getirkaydettiklerim.isEmpty()) {
            modelvotes = gson.fromJson(getirkaydettiklerim, new TypeToken<List<ModelNotifi>>() {
            }.getType());

        }
        return modelvotes;
    }

    //Layout Inflate
    public static LayoutInflater InflateService(Context context){
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        context.createConfigurationContext(configuration);

        return (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //string Resources
    public static Resources  GetStringLocale(Context context){

        Configuration configuration = context.getResources().getConfiguration();
        // A new Resources over the same assets, metrics and current configuration, so strings
        // resolve in the context's present locale.
        Resources resources = new Resources(context.getAssets(), context.getResources().getDisplayMetrics(),configuration);

        return resources;
    }

    //Context locale
    public static Context ContextLanguage(Context context){

        return context;
    }

    //UTF TO Local Date
    public String UTFtoLocalDate(String date){
        String localDate = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale .getDefault() );
            sdf.setTimeZone( TimeZone.getTimeZone("UTC") );
            // XXX takes an ISO 8601 offset such as "Z" or "+03:00" from the text itself; malformed
            // text throws ParseException, which is caught so the result stays "", but a null date
            // throws NullPointerException, which is not caught.
            Date tarih = sdf.parse(date);

            Calendar start = Calendar.getInstance();
            start.setTime(tarih);
            TimeZone tzInAmerica = TimeZone.getDefault();
            start.setTimeZone(tzInAmerica);

            Calendar cal = Calendar.getInstance();
            // The Calendar copies keep the same instant; the shift to local time happens in
            // sdfLocal, which formats in the default time zone. For example, 22:30 at offset Z on
            // a UTC+3 device gives the following day's date.
            cal.setTime(start.getTime());
            SimpleDateFormat sdfLocal = new SimpleDateFormat( "yyyy-MM-dd");
            localDate = sdfLocal.format(cal.getTime());

        } catch (ParseException e) {
        }

        return localDate;
    }


    /**
     * Returns the local time as 24-hour "HH:mm", or "" when parsing fails.
     */
    public String UTFtoLocalTime(String date){
        String localDate = "";

        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale .getDefault() );
            sdf.setTimeZone( TimeZone.getTimeZone("UTC") );
            Date tarih = sdf.parse(date);

            Calendar start = Calendar.getInstance();
            start.setTime(tarih);
            TimeZone tzInAmerica = TimeZone.getDefault();
            start.setTimeZone(tzInAmerica);

            Calendar cal = Calendar.getInstance();
            cal.setTime(start.getTime());
            SimpleDateFormat sdfLocal = new SimpleDateFormat( "HH:mm");
            // Same conversion as UTFtoLocalDate: 22:30 at offset Z on a UTC+3 device gives
            // "01:30".
            localDate = sdfLocal.format(cal.getTime());

        } catch (ParseException e) {
        }

        return localDate;
    }

    public String TarihSimdi(){
        String todaysDate = "";
        Calendar today = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        todaysDate = df.format(today.getTime());

        return todaysDate;
    }

    //Tarih Gelecek
    public String TarihGelecek(int day){
        String todaysDate = "";
        Calendar today = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // Calendar.add carries over month and year ends, and a negative day moves into the past; 0
        // gives the same result as TarihSimdi.
        today.add(Calendar.DATE, day);
        todaysDate = df.format(today.getTime());

        return todaysDate;
    }

    //String Kaydet
    public void StaringKaydet(String key,String deger){
        SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prf.edit();
        editor.putString(key,deger);
        // apply() updates the in-memory values at once, so a following StaringAl sees the new
        // string, and it writes to disk in the background.
        editor.apply();
    }
    //String Al
    public String StaringAl(String key){
        SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(context);
        // A missing key reads as "", which the list getters treat as an empty list; reading a key
        // stored with another type throws ClassCastException.
        String deger = prf.getString(key,"");

        return deger;
    }

    //int Kaydet
    public void IntKaydet(String key, int deger){
        SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prf.edit();
        editor.putInt(key,deger);
        editor.apply();
    }
    //int Al
    public int IntAl(String key){
        SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(context);
        // Missing keys read as 0 here, false in BoolAl and 0 in FloatAl.
        int deger = prf.getInt(key,0);

        return deger;
    }
    //BoolKaydet
    public void BoolKaydet(String key, boolean deger){
        SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prf.edit();
        editor.putBoolean(key,deger);
        editor.apply();
    }
    //BoolAl
    public boolean BoolAl(String key){
        SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(context);
        boolean deger = prf.getBoolean(key,false);

        return deger;
    }

    //FloatKaydet
    public void FloatKaydet(String key, float deger){
        SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prf.edit();
        editor.putFloat(key,deger);
        // Unlike the other setters, this uses commit(), which writes synchronously on the calling
        // thread.
        editor.commit();
    }
    //FloatAl
    public float FloatAl(String key){
        SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(context);
        float deger = prf.getFloat(key,0);

        return deger;
    }




    /*********Genel Program Metodları************/
    //Progress dialog göster
    public Dialog ShowProgressDialog(Dialog progressDialog){


        // The passed dialog is replaced by a new one; callers must use the returned dialog, call
        // show() on it and dismiss it themselves, because back presses and outside taps cannot
        // cancel it.
        progressDialog = new Dialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawable(context.getResources().getDrawable(R.drawable.loading_window_bg));
        progressDialog.setContentView(R.layout.yukleniyor);
        progressDialog.setCancelable(false);

        return progressDialog;
    }

    public boolean TipTutumu(String alan,String deplasman,String tip){
        boolean dogrumu = false;
        // Scores must be integer text; anything else throws NumberFormatException to the caller.
        int alangol =Integer.parseInt(alan);
        int deplasgol =Integer.parseInt(deplasman);
        int sonuc = -1;// 1 ev sahibi 0 berabere 2 konuk kazandı
        if(alangol == deplasgol){
            sonuc = 0;
        }else if(alangol > deplasgol){
            sonuc = 1;
        }else if(deplasgol > alangol) {
            sonuc = 2;
        }

        // Tip codes: "1" home win, "10" or "1X" home win or draw, "2" away win, "02" or "X2" away
        // win or draw; any other tip returns false. Example: 2-2 with "X2" gives sonuc 0 and true.
        if(tip.equals("1")) {
            if(sonuc == 1) {
                dogrumu = true;
            }
        }else if(tip.equals("10") || tip.equals("1X")){
            if(sonuc == 1 || sonuc == 0) {
                dogrumu = true;
            }
        }else if(tip.equals("2")){
            if(sonuc == 2) {
                dogrumu = true;
            }
        }else if(tip.equals("02") || tip.equals("X2")){
            if(sonuc == 2 || sonuc == 0) {
                dogrumu = true;
            }
        }
        return dogrumu;
    }

    //Metin Sayıysa converter
    public float StringtoInt(String metni) {

        if(metni == null)
        {
            return 0;
        }
        float geridondur = 0;
        try
        {
            // Only whole numbers parse: "1.5" or "abc" return 0, and the int result is widened to
            // float.
            geridondur = Integer.parseInt(metni);
        }
        catch (NumberFormatException nfe)
        {
            geridondur =0;
        }

        return geridondur;

    }

    public String YuzdeHesapla(float sayi1,float sayi2)

    {
        int kucuksayi = Math.round(sayi1);
        int buyuksayi = Math.round(sayi2);
        // Both values are rounded before dividing: 3.4 and 10.6 become 3 and 11, giving 27.27 and
        // "27%". When sayi2 rounds to 0, the division gives Infinity, shown as Integer.MAX_VALUE
        // followed by "%", or NaN if both are 0, shown as "0%".
        float yuzde = (float) kucuksayi / buyuksayi * 100.0F;
        String yuzdegonder = String.valueOf(Math.round(yuzde))+"%";

        return yuzdegonder;

    }

    //Reklam İdexi bul
    public int ReklamIdexiniBul(int min,int max,int maxSayi,ArrayList<Integer> kayitli,int deger){

        int sonuc = -1;
        int toplam = 0;
        boolean varmi = false;
        // Walks the multiples of deger and stops at the first one in [min, max]; the last one
        // tried is the first multiple at or above maxSayi. Example: min 5, max 8, maxSayi 20,
        // deger 3 tries 3, then 6, and returns 6. deger must be positive; with 0 the loop never
        // ends unless 0 lies in the range.
        while(toplam < maxSayi){

            toplam = toplam + deger;
            if(toplam >= min && toplam<= max){
                sonuc = toplam;
                break;
            }
        }

        for (int i = 0;i < kayitli.size();i++){
            if(kayitli.get(i) == sonuc){
                varmi = true;
                break;
            }
        }

        // A position already in kayitli is rejected, so the result is either -1 or a position not
        // yet used.
        if(varmi){
            sonuc = -1;
        }


        return sonuc;

    }

    public static void setCouponSuccessIndexColor(TextView prof,double successrate) {

        try {
            Context applicationContext = prof.getContext();
            // The rate is truncated, not rounded: 6.9 gives 6 and the _6 background. The bands are
            // 5 or less, 6, 7, 8, and 9 or more.
            int calc = (int) successrate;
            // Black text is set first so a view reused after the white-on-_5 case gets its default
            // colour back; any exception is swallowed and leaves the view partly styled.
            prof.setTextColor(ContextCompat.getColor(applicationContext, (int) R.color.black));
            if (calc <= 5) {
                prof.setBackgroundResource(R.drawable.oval_inceks_5);
                prof.setTextColor(ContextCompat.getColor(applicationContext, (int) R.color.white));
            } else if (calc > 5 && calc < 7) {
                prof.setBackgroundResource(R.drawable.oval_inceks_6);
            } else if (calc > 6 && calc < 8) {
                prof.setBackgroundResource(R.drawable.oval_inceks_7);
            } else if (calc > 7 && calc < 9) {
                prof.setBackgroundResource(R.drawable.oval_inceks_8);
            }else if (calc > 8) {
                prof.setBackgroundResource(R.drawable.oval_inceks_9);
            }
        }catch (Exception e){

        }

    }

}
