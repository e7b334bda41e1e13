/*
 * Drives MainActivity under Robolectric against the back-end replacement that TestHost starts, and
 * checks the first start, a second start over the same storage, and the drawer and exit flow. The
 * public static helpers are shared with other test classes. open builds the activity and waits for
 * predictions, tab switches pages, and load waits for a refresh. rows and texts flatten what a
 * RecyclerView shows into strings the assertions compare. Waits go through TestHost.idleUntil,
 * which returns whether its condition came true within the given milliseconds. A condition that is
 * never true turns it into a plain pause of that length.
 */
package com.zalmenia.footballprediction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.navigation.NavigationView;
import com.zalmenia.footballprediction.helper.GenelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The fixed 400 by 800 dp screen decides how many rows the lists lay out, and rows reads only
 * laid-out children.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class MainActivityTest {

    /** Opens MainActivity as the launcher does and waits until the first tab (predictions) shows rows. */
    public static MainActivity open() throws Exception {
        // The back end must be up before setup, because the activity sends its first requests
        // while it is created.
        TestHost.start();
        // setup runs create, start, resume and makes the activity visible, so its views are
        // measured and laid out.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits up to 20000 ms until the predictions list shows at least one row with visible
        // text; an empty list, or one whose rows show no text, keeps it waiting.
        TestHost.idleUntil(() -> rows(a.findViewById(R.id.conHaberlerRec)).size() > 0, 20000);
        return a;
    }

    /** Clicks a bottom button of StartFragment and returns the page it shows (the pager's primary page). */
    public static <T extends Fragment> T tab(MainActivity a, int button, Class<T> c) throws Exception {
        // The fixed pause after the click lets the pager attach the new page and mark it as its
        // primary item.
        a.findViewById(button).performClick();
        TestHost.idleUntil(() -> false, 300);
        // Pages next to the current one stay attached too, so the class alone is not enough; of
        // these, only the pager's primary page has its menu visible.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f) && f.isMenuVisible()) return c.cast(f);
        throw new AssertionError(c.getSimpleName() + " not shown");
    }

    /** The texts of each row a RecyclerView shows, one string per row (texts joined by '|'). */
    public static List<String> rows(View v) {
        List<String> out = new ArrayList<>();
        // The cast is unchecked: a view that is not a RecyclerView throws ClassCastException.
        RecyclerView rv = (RecyclerView) v;
        // Only attached children are read, i.e. the rows on screen, not every item in the adapter.
        for (int i = 0; i < rv.getChildCount(); i++) {
            StringBuilder b = new StringBuilder();
            texts(rv.getChildAt(i), b);
            // A row with no visible text is left out, so the size counts only rows with text; a
            // kept row reads e.g. "Home|Away|", ending with the separator.
            if (b.length() > 0) out.add(b.toString());
        }
        return out;
    }

    /** Clicks target on a tab's page and waits until the page's pull-to-refresh spinner stops, i.e. the load it started is shown. */
    public static void load(View page, View target) throws Exception {
        target.performClick();
        SwipeRefreshLayout s = page.findViewById(R.id.simpleSwipeRefreshLayout);
        // The spinner is checked after the click, so if refreshing never started the condition
        // holds at once and load returns without waiting.
        TestHost.idleUntil(() -> !s.isRefreshing(), 15000);
    }

    /** POSTs a JSON body to a path of the back-end replacement (its test hooks). */
    public static void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestHost.BASE + path).openConnection();
        // Enabling output turns the request into a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // getResponseCode completes the request, so the body is written before it; any status
        // other than 200 fails the calling test.
        assertEquals(200, c.getResponseCode());
    }

    /** Clicks the item with the given title in the popup menu shown last (androidx PopupMenu, drawn as a list). */
    public static void popupItem(String title) throws Exception {
        // The pause lets the popup be shown before the latest popup window is read.
        TestHost.idleUntil(() -> false, 200);
        // The popup's content view can wrap its list, so list searches under it.
        ListView list = list(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Items are compared by their string form against the exact title, and the first match
            // is clicked.
            if (title.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no popup item " + title);
    }

    /**
     * Depth-first search for the first ListView under v, returning null when there is none.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView l = list(((ViewGroup) v).getChildAt(i));
            if (l != null) return l;
        }
        return null;
    }

    /** Appends the texts of the shown TextViews under v, each followed by '|'. */
    public static void texts(View v, StringBuilder out) {
        // A view that is not VISIBLE is skipped together with all its children, so hidden parts of
        // a row add no text.
        if (v.getVisibility() != View.VISIBLE) return;
        // An empty TextView adds nothing, not even a separator; buttons and other TextView
        // subclasses count as text too.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void firstRunStoresDefaultsAndShowsTheUserInTheDrawer() throws Exception {
        // The FCM token is the host's part (Play services); it is given as a stored token.
        new GenelAdapter(RuntimeEnvironment.getApplication()).StaringKaydet("firebaseId", "fcm-first-run");
        MainActivity a = open();
        GenelAdapter ga = new GenelAdapter(a);
        View header = ((NavigationView) a.findViewById(R.id.nav_view)).getHeaderView(0);
        TextView name = header.findViewById(R.id.txtUsernameDrawble), balance = header.findViewById(R.id.balanceText);
        // Waits until the balance is shown and followings has been stored, so the values below are
        // read after the start has written them.
        assertTrue(TestHost.idleUntil(() -> balance.getText().length() > 0 && !ga.StaringAl("followings").isEmpty(), 15000));
        assertTrue(ga.StaringAl("username").startsWith("player"));
        assertEquals(ga.StaringAl("username"), name.getText().toString());
        // The balance is formatted with two decimals in the default locale, e.g. "1000.00", or
        // "1000,00" where the comma is the decimal mark.
        assertEquals(String.format(Locale.getDefault(), "%.2f", 1000f), balance.getText().toString());
        assertEquals(1000f, ga.FloatAl("balans"), 0.001);
        assertEquals(1, ga.IntAl("iFavori2"));
        assertEquals(8, ga.GetLigFavorite().size());
        assertEquals("Bundesliga", ga.GetLigFavorite().get(0).getLeague_name());
        assertEquals("0", ga.StaringAl("bildirimgenel"));
        assertEquals("1", ga.StaringAl("bildirimgoal"));
        assertEquals("0", ga.StaringAl("bildirimyellow"));
        assertEquals(11, ga.IntAl("selected_bookmaker_id"));
        assertEquals("[]", ga.StaringAl("followings"));
    }

    @Test
    public void aSecondStartKeepsTheStoredUserAndWhatTheUserChanged() throws Exception {
        new GenelAdapter(RuntimeEnvironment.getApplication()).StaringKaydet("firebaseId", "fcm-second-start");
        MainActivity first = open();
        GenelAdapter ga = new GenelAdapter(first);
        // A stored userid means registration has finished, so the changes below are made to a
        // registered user.
        TestHost.idleUntil(() -> !ga.StaringAl("userid").isEmpty(), 15000);
        String user = ga.StaringAl("username");
        // Removing league 78 leaves 7 of the 8 default favourites; the second start must not bring
        // it back.
        ga.FovoriCikart("78");
        ga.StaringKaydet("bildirimgoal", "0");

        MainActivity second = open();
        TextView name = ((NavigationView) second.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.txtUsernameDrawble);
        // The same name shows that the second start reused the stored user instead of registering
        // a new player.
        assertTrue(TestHost.idleUntil(() -> user.equals(name.getText().toString()), 15000));
        // Still 7 and still "0": the second start kept the user's changes rather than writing the
        // defaults again.
        assertEquals(7, ga.GetLigFavorite().size());
        assertEquals("0", ga.StaringAl("bildirimgoal"));
    }

    @Test
    public void toolbarIconOpensTheDrawerAndBackClosesItThenAsksBeforeLeaving() throws Exception {
        MainActivity a = open();
        DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        // Takes the toolbar's first ImageButton child as its navigation icon.
        navButton(toolbar).performClick();
        // The drawer only finishes opening while frames are played.
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // With the drawer open, back only closes it and shows no dialog.
        a.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals(null, ShadowDialog.getLatestDialog());

        // With the drawer closed, back asks for confirmation instead of finishing.
        a.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(a.getString(R.string.do_you_want_exit), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The negative button dismisses the dialog and leaves the activity running.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestHost.idleUntil(() -> false, 200);
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        // A third back shows the dialog again; its positive button finishes the activity.
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idleUntil(() -> false, 200);
        assertTrue(a.isFinishing());
    }

    /** Plays the frames the drawer's slide needs (Robolectric draws none, so computeScroll is called per frame). */
    private static void settle(DrawerLayout drawer) {
        // 60 frames of 16 ms give the slide about one second of frames.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static View navButton(Toolbar t) {
        for (int i = 0; i < t.getChildCount(); i++) if (t.getChildAt(i) instanceof ImageButton) return t.getChildAt(i);
        throw new AssertionError("no navigation button");
    }
}
