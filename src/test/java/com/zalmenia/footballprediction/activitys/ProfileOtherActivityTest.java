/*
 * Tests another user's profile screen and provides the app start-up helpers used by the other
 * activity tests. start runs the host, stores a device token and launches MainActivity, waiting
 * until the user's followings are stored. next turns the latest started intent into a running
 * activity of the expected class, and otherProfile chains these steps through the drawer's
 * best-users list. The tests cover following and unfollowing, the links to follower lists and
 * coupons, and the own-profile and missing-id cases.
 */
package com.zalmenia.footballprediction.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.FollowingUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ProfileOtherActivityTest {
    /** Opens MainActivity on a device whose FCM token is tok (handing out the token is the host's part; offline FCM gives none). */
    static MainActivity start(String tok) throws Exception {
        TestHost.start();
        GenelAdapter ga = new GenelAdapter(RuntimeEnvironment.getApplication());
        // The token is stored before MainActivity is built, so start-up finds a token that the
        // offline FCM would not hand out.
        ga.StaringKaydet("firebaseId", tok);
        // Clearing both statics makes start-up identify the user afresh instead of reusing values
        // a previous test left in this JVM.
        MainActivity.userid = MainActivity.username = null; // a new process, as on a device
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A non-empty followings entry marks the end of start-up; up to 20000 ms is allowed.
        assertTrue(TestHost.idleUntil(() -> !ga.StaringAl("followings").isEmpty(), 20000));
        return m;
    }

    static <T extends Activity> T next(Activity from, Class<T> c) {
        // Consumes the next started intent. The class check catches a click that opened the wrong
        // screen before the activity is created, started and resumed with that intent.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static String text(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    static String[] followingIds() {
        // followings is a JSON array stored as a string; Gson turns it into FollowingUser objects
        // and only their ids are kept.
        return Arrays.stream(new Gson().fromJson(new GenelAdapter(RuntimeEnvironment.getApplication()).StaringAl("followings"), FollowingUser[].class))
                .map(FollowingUser::getId).toArray(String[]::new);
    }

    /** Drawer → best users → the first row that is someone else → their profile. */
    static ProfileOtherActivity otherProfile(String tok) throws Exception {
        MainActivity m = start(tok);
        ((NavigationView) m.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_bestusers, 0);
        BestUsersListActivity best = next(m, BestUsersListActivity.class);
        RecyclerView rv = best.findViewById(R.id.recyclerViewProfiles);
        // More than one row is needed because the own user may be in the list and is skipped.
        assertTrue(TestHost.idleUntil(() -> rv.getChildCount() > 1, 15000));
        int i = 0;
        while (((TextView) rv.getChildAt(i).findViewById(R.id.profileName)).getText().toString().equals(MainActivity.username)) i++;
        rv.getChildAt(i).performClick();
        ProfileOtherActivity p = next(best, ProfileOtherActivity.class);
        assertTrue(TestHost.idleUntil(() -> !text(p, R.id.usernameText).isEmpty(), 10000));
        return p;
    }

    @Test
    public void showsProfileAndFollowsAndUnfollows() throws Exception {
        ProfileOtherActivity p = otherProfile("tok-w4-po1");
        String target = p.getIntent().getStringExtra("userID");
        // Only requires the count text to end in digits, whatever label comes before them.
        assertTrue(text(p, R.id.totalCouponsCount).matches(".*\\d+"));
        // PieChart's data field is read by reflection to count the entries the chart was given.
        Field data = PieChart.class.getDeclaredField("data");
        data.setAccessible(true);
        PieData pie = (PieData) data.get(p.findViewById(R.id.couponStatsChart));
        assertTrue(pie.getDataSet().getEntryCount() > 0);
        // This is the follower count before following. For example, 3 means the first click must
        // show 4 and the second click 3 again.
        int followers = Integer.parseInt(text(p, R.id.followersCount));
        TextView button = p.findViewById(R.id.followUnfollowButton);
        assertEquals("Follow", button.getText().toString());

        button.performClick();
        assertTrue(TestHost.idleUntil(() -> text(p, R.id.followersCount).equals("" + (followers + 1)), 10000));
        assertEquals("Unfollow", button.getText().toString());
        // Following must also add the target's id to the stored followings. After unfollowing,
        // that list must be empty, since this fresh user follows nobody else.
        assertTrue(Arrays.asList(followingIds()).contains(target));

        button.performClick();
        assertTrue(TestHost.idleUntil(() -> text(p, R.id.followersCount).equals("" + followers), 10000));
        assertEquals("Follow", button.getText().toString());
        assertEquals(0, followingIds().length);
    }

    /** A coupon's author in AllCouponsActivity (drawer) → their profile → their lists and coupons. */
    @Test
    public void couponAuthorsProfileOpensListsAndCoupons() throws Exception {
        MainActivity m = start("tok-w4-po2");
        ((NavigationView) m.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_all_coupons, 0);
        AllCouponsActivity all = next(m, AllCouponsActivity.class);
        RecyclerView rv = all.findViewById(R.id.recyclerView);
        assertTrue(TestHost.idleUntil(() -> rv.getChildCount() > 0, 15000));
        // The author is the first coupon row's username; clicking it must open that user's
        // profile.
        TextView author = rv.getChildAt(0).findViewById(R.id.tvUsername);
        author.performClick();
        ProfileOtherActivity p = next(all, ProfileOtherActivity.class);
        assertTrue(TestHost.idleUntil(() -> text(p, R.id.usernameText).equals(author.getText().toString()), 10000));
        String target = p.getIntent().getStringExtra("userID");
        p.findViewById(R.id.followingCountCon).performClick();
        // Each getNextStartedActivity call consumes one intent, so the followings and followers
        // links are checked one after the other.
        Intent list = shadowOf(p).getNextStartedActivity();
        assertEquals(ProfilesListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("followings", list.getStringExtra("listType"));
        assertEquals(target, list.getStringExtra("userID"));
        p.findViewById(R.id.followersCountCon).performClick();
        assertEquals("followers", shadowOf(p).getNextStartedActivity().getStringExtra("listType"));

        // The coupons button opens MyCouponsActivity for the viewed user, and its first coupon
        // must carry the same author.
        p.findViewById(R.id.btnCouponsProfile).performClick();
        MyCouponsActivity coupons = next(p, MyCouponsActivity.class);
        assertEquals(target, coupons.getIntent().getStringExtra("userID"));
        RecyclerView crv = coupons.findViewById(R.id.recyclerView);
        assertTrue(TestHost.idleUntil(() -> crv.getChildCount() > 0, 15000));
        assertEquals(author.getText().toString(), ((TextView) crv.getChildAt(0).findViewById(R.id.tvUsername)).getText().toString());
    }

    @Test
    public void ownProfileHasNoFollowButtonAndNoIdClosesTheScreen() throws Exception {
        start("tok-w4-po3");
        // start has set MainActivity.userid, so this intent points the other-profile screen at the
        // own user, for whom no follow button is shown.
        ProfileOtherActivity own = Robolectric.buildActivity(ProfileOtherActivity.class,
                new Intent().putExtra("userID", MainActivity.userid)).setup().get();
        assertTrue(TestHost.idleUntil(() -> !text(own, R.id.usernameText).isEmpty(), 10000));
        assertEquals(View.GONE, own.findViewById(R.id.followUnfollowButton).getVisibility());

        // Without a userID extra, the screen finishes during setup and shows a toast.
        ProfileOtherActivity none = Robolectric.buildActivity(ProfileOtherActivity.class).setup().get();
        assertTrue(none.isFinishing());
        assertEquals("User not found.", ShadowToast.getTextOfLatestToast());
    }
}
