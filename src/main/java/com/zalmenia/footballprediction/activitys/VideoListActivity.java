/*
 * Builds a video browsing screen from local data: a row of league labels, a row of team cards with
 * logos loaded by Glide, and a list of twenty randomly generated match videos. Leagues and team
 * cards act as one selection group: a click on either clears the highlights of both rows,
 * highlights the clicked view and puts its name, in bold, in the toolbar. The click handlers
 * change only highlights and the toolbar title; the video list keeps the items built once in
 * onCreate.
 */
package com.zalmenia.footballprediction.activitys;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.adapters.VideoAdapter;
import com.zalmenia.footballprediction.models.VideoItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VideoListActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private LinearLayout leagueContainer;
    private RecyclerView recyclerView;
    private VideoAdapter adapter;
    /**
     * Relative image paths; createSampleData prefixes each with the core_server_url string
     * resource and picks one at random per item.
     */
    private String[] imageUrls = {
            "/img/video/296765.png",
            "/img/video/296738.png",
            "/img/video/296750.png",
            "/img/video/296755.png",
            "/img/video/296753.png"
    };

    /**
     * Pool for random match titles; it must hold at least two different names, or the loop that
     * rerolls the second team never ends.
     */
    private String[] teams = {
            "Real Madrid", "Barcelona", "Manchester United", "Liverpool", "Bayern Munich",
            "PSG", "Juventus", "Inter Milan", "Arsenal", "Chelsea",
            "Manchester City", "Atletico Madrid", "Borussia Dortmund", "AC Milan", "Napoli"
    };

    private LinearLayout menuContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);

        // Toolbar setup
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("All");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Toolbar başlığını kalın yap
        TextView titleTextView = ((TextView) toolbar.getChildAt(0));
        // Making the title bold relies on the toolbar's first child being its title TextView; the
        // click handlers repeat this step after each setTitle call.
        titleTextView.setTypeface(null, Typeface.BOLD);

        // Liglerin eklendiği container
        leagueContainer = findViewById(R.id.leagueContainer);
        menuContainer = findViewById(R.id.menuContainer);

        // Both rows are built before the list; their click handlers use leagueContainer and
        // menuContainer, which are already assigned above.
        setupLeaguesMenu();
        setupMenu();
        // RecyclerView setup
        recyclerView = findViewById(R.id.recyclerViewVideos);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The sample data is random, so each time the activity is created the list shows different
        // matches and dates.
        List<VideoItem> videoList = createSampleData();
        adapter = new VideoAdapter(videoList);
        recyclerView.setAdapter(adapter);
    }

    private void setupLeaguesMenu() {
        String[] leagues = {
                "All",
                "Premier League",
                "La Liga",
                "Bundesliga",
                "Serie A",
                "Ligue 1",
                "Eredivisie",
                "Primeira Liga",
                "Super Lig",
                "Pro League",
                "Premier Liga",
                "MLS",
                "Liga MX",
                "Brasileirão",
                "Primera División"
        };

        LayoutInflater inflater = LayoutInflater.from(this);

        for (String league : leagues) {
            // Inflating against leagueContainer without attaching gives the view LinearLayout
            // layout params, which the cast to LinearLayout.LayoutParams below relies on.
            TextView leagueView = (TextView) inflater.inflate(R.layout.item_menu_league, leagueContainer, false);
            leagueView.setText(league);

            // All seçili olarak başlayacak
            if (league.equals("All")) {
                // Only "All" starts highlighted; the other labels keep the look from the item
                // layout until a click resets them to league_item_bg.
                leagueView.setBackgroundResource(R.drawable.league_item_selected_bg);
                leagueView.setTextColor(getResources().getColor(R.color.black));
            }

            leagueContainer.addView(leagueView);

            // Margin ekle
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leagueView.getLayoutParams();
            // setMargins takes pixels, so this 16 px right gap differs in physical size across
            // screen densities.
            params.setMargins(0, 0, 16, 0);
            leagueView.setLayoutParams(params);

            leagueView.setOnClickListener(v -> {
                // Tüm lig öğelerinin seçimini kaldır
                for (int i = 0; i < leagueContainer.getChildCount(); i++) {
                    // Every child of leagueContainer is cast to TextView, so it must hold only
                    // these league labels.
                    TextView child = (TextView) leagueContainer.getChildAt(i);
                    child.setBackgroundResource(R.drawable.league_item_bg);
                    child.setTextColor(getResources().getColor(R.color.white));
                }

                // Seçili lig öğesini vurgula
                leagueView.setBackgroundResource(R.drawable.league_item_selected_bg);
                leagueView.setTextColor(getResources().getColor(R.color.black));

                // Choosing a league also clears the team selection, keeping at most one
                // highlighted item across both rows.
                for (int i = 0; i < menuContainer.getChildCount(); i++) {
                    View menuItem = menuContainer.getChildAt(i);
                    CardView cardView = menuItem.findViewById(R.id.cardViewCategory);
                    if (cardView != null) {
                        cardView.setBackground(getResources().getDrawable(R.drawable.team_border_normal));
                    }
                }
                // Toolbar başlığını güncelle
                toolbar.setTitle(league);
                TextView titleTextView = ((TextView) toolbar.getChildAt(0));
                titleTextView.setTypeface(null, Typeface.BOLD);

            });
        }
    }

    private void setupMenu() {
        List<VideoItem> categories = new ArrayList<>();
        String base = getString(R.string.core_server_url);

        // Each card uses the two-argument VideoItem, holding only a logo URL built from
        // core_server_url and a display name.
        categories.add(new VideoItem(
                base + "/img/logo/Barcelona-logo-tumb.jpg",
                "FC Barcelona"));
        categories.add(new VideoItem(
                base + "/img/logo/Bayern-München-Logo.jpg",
                "Bayern München"));

        categories.add(new VideoItem(
                base + "/img/logo/Benevento-Logo.jpg",
                "Benevento Calcio"));
        categories.add(new VideoItem(
                base + "/img/logo/Benfica-logo-tumb.jpg",
                "SL Benfica"));
        categories.add(new VideoItem(
                base + "/img/logo/Besiktas-logo-tumb.jpg",
                "Beşiktaş JK"));
        categories.add(new VideoItem(
                base + "/img/logo/Bologna-logo-tumb.jpg",
                "Bologna FC 1909"));
        categories.add(new VideoItem(
                base + "/img/logo/BVB-Logo.jpg",
                "Borussia Dortmund"));

        LayoutInflater inflater = LayoutInflater.from(this);

        for (VideoItem category : categories) {
            View menuItem = inflater.inflate(R.layout.item_menu_category, menuContainer, false);
            ImageView imageView = menuItem.findViewById(R.id.imageViewCategory);
            TextView textView = menuItem.findViewById(R.id.textViewCategory);
            CardView cardView = menuItem.findViewById(R.id.cardViewCategory);

            Glide.with(this)
                    .load(category.getImageUrl())
                    .centerCrop()
                    .into(imageView);

            // Eğer başlık uzunsa "..." ekle
            String title = category.getTitle();
            // Names over 15 characters become their first 12 plus "...": "Borussia Dortmund" (17)
            // shows as "Borussia Dor...", while "Bologna FC 1909" (exactly 15) is kept whole.
            if (title.length() > 15) {
                title = title.substring(0, 12) + "...";
            }
            textView.setText(title);

            // The toolbar gets the full name from the VideoItem, not the shortened label; cardView
            // is captured per item, so each listener highlights its own card.
            menuItem.setOnClickListener(v -> {
                // Önce tüm menü öğelerinin border'larını kaldır
                for (int i = 0; i < menuContainer.getChildCount(); i++) {
                    View child = menuContainer.getChildAt(i);
                    CardView cv = child.findViewById(R.id.cardViewCategory);
                    if (cv != null) {
                        cv.setBackground(getResources().getDrawable(R.drawable.team_border_normal));

                    }
                }// Tıklanan öğenin border'ını değiştir
                if (cardView != null) {
                    cardView.setBackground(getResources().getDrawable(R.drawable.team_border_selected));
                }

                // Liglerin seçimini kaldır
                for (int i = 0; i < leagueContainer.getChildCount(); i++) {
                    TextView leagueItem = (TextView) leagueContainer.getChildAt(i);
                    leagueItem.setBackgroundResource(R.drawable.league_item_bg);
                    leagueItem.setTextColor(getResources().getColor(R.color.white));
                }

                // Seçilen menü öğesini kullan (örneğin başlığı güncelle)
                toolbar.setTitle(category.getTitle());
                TextView titleTextView = ((TextView) toolbar.getChildAt(0));
                titleTextView.setTypeface(null, Typeface.BOLD);
            });

            menuContainer.addView(menuItem);
        }
    }

    private List<VideoItem> createSampleData() {
        List<VideoItem> list = new ArrayList<>();
        Random random = new Random();

        // Twenty items are built; each picks an image and two teams independently, so the same
        // pairing can appear more than once.
        for (int i = 0; i < 20; i++) {
            // Rastgele görsel seç
            String randomImage = getString(R.string.core_server_url) + imageUrls[random.nextInt(imageUrls.length)];

            // Rastgele iki takım seç
            String team1 = teams[random.nextInt(teams.length)];
            String team2 = teams[random.nextInt(teams.length)];

            // Aynı takım seçilirse yeniden seç
            while (team1.equals(team2)) {
                // Rerolls only the second team until it differs from the first, so no match pits a
                // team against itself.
                team2 = teams[random.nextInt(teams.length)];
            }

            // Maç başlığı oluştur
            String matchTitle = team1 + " vs " + team2;

            // Rastgele tarih oluştur (2024 yılı içinde)
            String date = String.format("%02d/%02d/2024",
                    random.nextInt(28) + 1,  // Gün
                    random.nextInt(12) + 1); // Ay

            // The day is drawn from 1 to 28 so it is valid in every month, and day and month are
            // zero-padded, e.g. draws of 4 and 0 give day 05 and month 01. Every item points at
            // the same stream path under core_server_url.
            VideoItem item = new VideoItem(randomImage, matchTitle, date, getString(R.string.core_server_url) + "/video/296765.m3u8");
            list.add(item);
        }
        return list;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this activity with finish() rather than a back press.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
