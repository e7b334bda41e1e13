/*
 * Lists every league from the core server and lets the user mark or unmark each one in a saved
 * league list. onCreate reads the saved list once, an AsyncTask downloads the league JSON, and
 * VeriIslemeLigler parses it into rows built by LigEkle. Each row's tap flips its league in
 * seciliLigler, saves the whole list and sets RESULT_OK. The layout and resource fields and the
 * LigleriAl/LigleriKaydet pair are what BlockActivity replaces to run the same screen over another
 * list. All rows share the single seciliLigler list, which is both the source of each row's icon
 * and the list that is saved.
 */
package com.zalmenia.footballprediction.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.ModelLigler;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

/**
 * Favourite leagues: lists every league and toggles it in the "favoriligler" list. Any change
 * returns RESULT_OK with durum "true", so MainActivity restarts and the lists are read again.
 * BlockActivity is the same screen over "blokligler".
 */
public class FovoriteActivity extends AppCompatActivity {
    GenelAdapter ga;
    LayoutInflater inflater;
    LinearLayout conLiglerAll;
    ProgressBar progressBar;
    List<ModelLigler> seciliLigler;

    /**
     * A subclass constructor body runs after these initialisers, so its values replace them before
     * onCreate reads them.
     */
    int layout = R.layout.activity_fovorite, itemLayout = R.layout.item_fixture_all_ligle_favorite;
    int butonId = R.id.add_favorite, seciliResim = R.drawable.ic_check_box_aktif, baslik = R.string.favori_lig_ekle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);

        ga = new GenelAdapter(this);
        inflater = GenelAdapter.InflateService(this);
        getSupportActionBar().setTitle(baslik);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        conLiglerAll = findViewById(R.id.conLiglerAll);
        progressBar = findViewById(R.id.progressBar);
        // The saved list is read once, before any row exists; from then on every row's icon and
        // every save works from this in-memory copy.
        seciliLigler = LigleriAl();

        new BackroundWorkerLigler().execute();
    }

    List<ModelLigler> LigleriAl() {
        return ga.GetLigFavorite();
    }

    void LigleriKaydet(List<ModelLigler> ligler) {
        ga.AddLigFavorite(ligler);
    }

    /**
     * Membership is matched by league id, not object identity, so a league parsed from the server
     * matches a saved one with the same id; -1 means not selected.
     */
    int SeciliIndex(String ligId) {
        for (int i = 0; i < seciliLigler.size(); i++) {
            if (seciliLigler.get(i).getLeague_id().equals(ligId))
                return i;
        }
        return -1;
    }

    // Same parse as FixtureFragment.VeriIslemeLigler, one row per league.
    void VeriIslemeLigler(String sonuc) {
        // The spinner is hidden whether parsing succeeds or not.
        progressBar.setVisibility(View.GONE);
        try {
            // The JSON is expected as {"response":[{"country":{...},"league":{...}}, ...]}; an
            // empty string from a failed download throws here and adds one error row instead of
            // any leagues.
            JSONArray jsonArray = new JSONObject(sonuc).getJSONArray("response");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each entry has its own try, so a league missing one key, such as "logo", is
                // skipped while the others are still shown.
                try {
                    JSONObject country = jsonArray.getJSONObject(i).getJSONObject("country");
                    JSONObject league = jsonArray.getJSONObject(i).getJSONObject("league");
                    ModelLigler modelLigler = new ModelLigler();
                    modelLigler.setCountry_id(country.get("code").toString());
                    modelLigler.setCountry_name(country.get("name").toString());
                    modelLigler.setCountry_logo(country.get("flag").toString());
                    modelLigler.setLeague_id(league.get("id").toString());
                    modelLigler.setLeague_name(league.get("name").toString());
                    modelLigler.setLeague_logo(league.get("logo").toString());
                    LigEkle(modelLigler, country.get("name").toString());
                } catch (Exception e) {
                    Log.d("asd", e.toString());
                }
            }
        } catch (Exception e) {
            Log.d("asd", e.toString());
            conLiglerAll.addView(inflater.inflate(R.layout.hata_olustu, null));
        }
    }

    void LigEkle(ModelLigler modelLigler, String ulkeAdi) {
        // The row is inflated against conLiglerAll for its layout params but attached only at the
        // end, after its views and listener are set.
        View ligItem = inflater.inflate(itemLayout, conLiglerAll, false);
        ImageView imgLagueLogo = ligItem.findViewById(R.id.imgLagueLogo);
        // An empty logo URL skips Glide, leaving the image the row layout defines.
        if (!modelLigler.getLeague_logo().isEmpty()) {
            Glide.with(this).load(modelLigler.getLeague_logo()).placeholder(R.drawable.ic_no_emblema).into(imgLagueLogo);
        }
        ((TextView) ligItem.findViewById(R.id.txtLagueName)).setText(modelLigler.getLeague_name());
        ((TextView) ligItem.findViewById(R.id.txtUlkeAdi)).setText(ulkeAdi);
        ImageView buton = ligItem.findViewById(butonId);
        buton.setImageResource(SeciliIndex(modelLigler.getLeague_id()) >= 0 ? seciliResim : R.drawable.ic_check_box_pasif);

        ligItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index is looked up on each tap rather than captured, because taps on other
                // rows change positions in the shared list.
                int index = SeciliIndex(modelLigler.getLeague_id());
                if (index >= 0) {
                    seciliLigler.remove(index);
                    buton.setImageResource(R.drawable.ic_check_box_pasif);
                } else {
                    seciliLigler.add(modelLigler);
                    buton.setImageResource(seciliResim);
                }
                // The whole list is saved on every tap, and the result is set even when a league
                // is toggled back, so any tap counts as a change.
                LigleriKaydet(seciliLigler);
                setResult(Activity.RESULT_OK, new Intent().putExtra("durum", "true"));
            }
        });
        conLiglerAll.addView(ligItem);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public class BackroundWorkerLigler extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... strings) {
            // A failed download returns the empty string, which the parse step turns into the
            // error row.
            String json = "";
            try {
                // The league list comes from core_server_url plus "/fixture/leagues", with
                // 10-second connect and read timeouts.
                URLConnection yc = new URL(getString(R.string.core_server_url) + "/fixture/leagues").openConnection();
                yc.setRequestProperty("User-Agent", "Mozilla/5.0 (Android 8.1.0; Mobile; rv:62.0) Gecko/62.0 Firefox/62.0");
                yc.setConnectTimeout(10 * 1000);
                yc.setReadTimeout(10 * 1000);
                try (InputStream in = yc.getInputStream()) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    json = sb.toString();
                }
            } catch (Exception e) {
                Log.d("hata", e.toString());
            }
            return json;
        }

        @Override
        protected void onPostExecute(String sonuc) {
            super.onPostExecute(sonuc);
            VeriIslemeLigler(sonuc);
        }
    }
}
