/*
 * Robolectric tests for the league pickers. The same screen class serves favourites, and its
 * BlockActivity subclass serves blocked leagues. Each is opened from a drawer item, and each tap
 * is expected to update the lists that GenelAdapter stores. The second test seeds those stored
 * lists before MainActivity opens. It then checks that the fixtures and stats tabs show the
 * favourites as chips and leave the blocked league's matches out.
 */
package com.zalmenia.footballprediction.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmenia.footballprediction.DrawerTest;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.MainActivityTest;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.fragments.FixtureFragment;
import com.zalmenia.footballprediction.fragments.StatsFragment;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.ModelLigler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class FovoriteActivityTest {

    /** Opens the screen from the drawer item, waits for the league list and taps the named league. */
    private static FovoriteActivity pick(MainActivity main, int item, Class<? extends FovoriteActivity> c, String league) throws Exception {
        // The drawer helper supplies the intent the drawer item would start, so the picker gets
        // the same extras as in the app.
        FovoriteActivity f = Robolectric.buildActivity(c, DrawerTest.drawer(main, item)).setup().get();
        ViewGroup list = f.findViewById(R.id.conLiglerAll);
        // The list is filled asynchronously; four rows are expected before any tap is attempted.
        assertTrue(TestHost.idleUntil(() -> list.getChildCount() == 4, 10000));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every row whose name matches is clicked, so duplicate names would be toggled more
            // than once.
            if (((TextView) row.findViewById(R.id.txtLagueName)).getText().toString().equals(league)) row.performClick();
        }
        return f;
    }

    @Test
    public void favouriteAndBlockedLeaguesAreChosenAndStored() throws Exception {
        MainActivity main = MainActivityTest.open();
        GenelAdapter ga = new GenelAdapter(main);
        // Super Lig is a first-run favourite: its box is ticked, a tap takes it out, a second puts it back.
        FovoriteActivity fav = pick(main, R.id.favoriEkle, FovoriteActivity.class, "Super Lig");
        // After one tap on a ticked favourite, its id "203" is gone from the stored list.
        assertFalse(ids(ga.GetLigFavorite()).contains("203"));
        // Row index 2 is the one holding "Super Lig" in this list.
        View row = ((ViewGroup) fav.findViewById(R.id.conLiglerAll)).getChildAt(2);
        ImageView box = row.findViewById(R.id.add_favorite);
        assertEquals(R.drawable.ic_check_box_pasif, shadowOf(box.getDrawable()).getCreatedFromResId());
        // The second tap re-adds it, and it lands at the end: index 7 of 8 stored favourites, with
        // name and country filled in.
        row.performClick();
        assertEquals(R.drawable.ic_check_box_aktif, shadowOf(box.getDrawable()).getCreatedFromResId());
        List<ModelLigler> favs = ga.GetLigFavorite();
        assertEquals(8, favs.size());
        assertEquals("203", favs.get(7).getLeague_id());
        assertEquals("Super Lig", favs.get(7).getLeague_name());
        assertEquals("TR", favs.get(7).getCountry_id());
        // The result asks MainActivity to restart; it is not delivered here (restart ends the process).
        assertEquals(Activity.RESULT_OK, shadowOf(fav).getResultCode());

        // Blocking "Eredivisie" stores only its id "88" and leaves the favourites count at 8.
        FovoriteActivity block = pick(main, R.id.blokLig, BlockActivity.class, "Eredivisie");
        assertEquals(List.of("88"), ids(ga.GetBlockLig()));
        assertEquals(8, ga.GetLigFavorite().size());
        // Unblocking the only blocked league leaves none.
        ((ViewGroup) block.findViewById(R.id.conLiglerAll)).getChildAt(3).performClick();
        assertEquals(List.of(), ga.GetBlockLig());
    }

    @Test
    public void fixturesAndStatsShowTheFavouritesAndHideBlockedLeagues() throws Exception {
        GenelAdapter ga = new GenelAdapter(RuntimeEnvironment.getApplication());
        // These values are written before MainActivity is opened so that it reads them on start.
        ga.IntKaydet("iFavori2", 1);
        ga.AddLigFavorite(List.of(liga("88", "Eredivisie"), liga("203", "Super Lig")));
        ga.AddBlockLig(List.of(liga("78", "Bundesliga")));
        MainActivity main = MainActivityTest.open();

        FixtureFragment fixtures = MainActivityTest.tab(main, R.id.anaBtnLiveScore, FixtureFragment.class);
        View root = fixtures.getView();
        // The fixtures strip holds two fixed chips first, then the favourites in the order they
        // were stored.
        assertEquals(List.of("Top leagues", "All leagues", "Eredivisie", "Super Lig"), chips(root.findViewById(R.id.conLigler)));
        // Top leagues (the first view) and all leagues both leave the blocked league out.
        assertTrue(TestHost.idleUntil(() -> String.join("", MainActivityTest.rows(root.findViewById(R.id.continerR))).contains("Westbury FC"), 15000));
        assertFalse(String.join("", MainActivityTest.rows(root.findViewById(R.id.continerR))).contains("Waldau 1899"));
        ((ViewGroup) root.findViewById(R.id.conLigler)).getChildAt(1).performClick();
        // Waits for the blocked club to disappear once the full list has loaded.
        assertTrue(TestHost.idleUntil(() -> !String.join("", MainActivityTest.rows(root.findViewById(R.id.continerR))).contains("Waldau 1899"), 15000));
        String rows = String.join("", MainActivityTest.rows(root.findViewById(R.id.continerR)));
        // The rows are passed as the failure message so a mismatch shows what was listed.
        assertTrue(rows, rows.contains("Westbury FC") && !rows.contains("Rheinstadt"));

        StatsFragment stats = MainActivityTest.tab(main, R.id.anaBtnStats, StatsFragment.class);
        // The stats strip has no fixed chips, only the favourites.
        assertEquals(List.of("Eredivisie", "Super Lig"), chips(stats.getView().findViewById(R.id.conLigler)));
        // With a blocked league the results of the shown one still list.
        View sv = stats.getView();
        // Results are tapped only after standings stop loading.
        assertTrue(TestHost.idleUntil(() -> sv.findViewById(R.id.conStandingLoading).getVisibility() == View.GONE, 15000));
        sv.findViewById(R.id.txtResults).performClick();
        assertTrue(TestHost.idleUntil(() -> !MainActivityTest.rows(sv.findViewById(R.id.conResults)).isEmpty(), 15000));
    }

    /**
     * Builds a league with only id and name set; other fields stay unset.
     */
    private static ModelLigler liga(String id, String name) {
        ModelLigler l = new ModelLigler();
        l.setLeague_id(id);
        l.setLeague_name(name);
        return l;
    }

    private static List<String> ids(List<ModelLigler> ligler) {
        List<String> out = new ArrayList<>();
        for (ModelLigler l : ligler) out.add(l.getLeague_id());
        return out;
    }

    /**
     * Reads the label of each chip in the strip in child order.
     */
    private static List<String> chips(ViewGroup strip) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) out.add(((TextView) strip.getChildAt(i).findViewById(R.id.txtLig)).getText().toString());
        return out;
    }
}
