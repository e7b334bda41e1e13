/*
 * Tests the followers and followings list screen. The first test goes from a seeded user's own
 * profile to their followings list, into one followed profile, and then to that profile's
 * followers. The second opens the list directly with bad or empty input and, through message,
 * reads the text that replaces the list.
 */
package com.zalmenia.footballprediction.activitys;

import static com.zalmenia.footballprediction.activitys.ProfileOtherActivityTest.next;
import static com.zalmenia.footballprediction.activitys.ProfileOtherActivityTest.start;
import static com.zalmenia.footballprediction.activitys.ProfileOtherActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

@RunWith(RobolectricTestRunner.class)
public class ProfilesListActivityTest {
    /**
     * Reads the profileName label of the i-th laid-out row.
     */
    static String name(RecyclerView rv, int i) { return ((TextView) rv.getChildAt(i).findViewById(R.id.profileName)).getText().toString(); }

    /** The device of the back end's seeded user GoalGetter (token seed-token-1), who follows others. */
    @Test
    public void storedFollowingsListAndRowsOpenProfiles() throws Exception {
        MainActivity m = start("seed-token-1");
        // The followings stored at start-up are the expected rows, in the same order.
        FollowingUser[] stored = new Gson().fromJson(new GenelAdapter(m).StaringAl("followings"), FollowingUser[].class);
        assertTrue(stored.length > 0);

        assertTrue(TestHost.idleUntil(() -> m.findViewById(R.id.conProfile).hasOnClickListeners(), 10000));
        m.findViewById(R.id.conProfile).performClick();
        ProfileActivity own = next(m, ProfileActivity.class);
        own.findViewById(R.id.followingCountCon).performClick();
        ProfilesListActivity list = next(own, ProfilesListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerViewProfiles);
        // The list must show exactly as many rows as were stored, and each row's name must match
        // the stored username at the same position.
        assertTrue(TestHost.idleUntil(() -> rv.getChildCount() == stored.length, 10000));
        for (int i = 0; i < stored.length; i++) assertEquals(stored[i].getUsername(), name(rv, i));

        rv.getChildAt(0).performClick();
        ProfileOtherActivity other = next(list, ProfileOtherActivity.class);
        assertEquals(stored[0].getId(), other.getIntent().getStringExtra("userID"));
        assertTrue(TestHost.idleUntil(() -> text(other, R.id.usernameText).equals(stored[0].getUsername()), 10000));
        // This user was reached from the own followings list, so the button must already offer
        // Unfollow.
        assertEquals("Unfollow", text(other, R.id.followUnfollowButton));

        other.findViewById(R.id.followersCountCon).performClick();
        ProfilesListActivity followers = next(other, ProfilesListActivity.class);
        RecyclerView frv = followers.findViewById(R.id.recyclerViewProfiles);
        assertTrue(TestHost.idleUntil(() -> frv.getChildCount() > 0, 10000));
        // Searches the followed user's followers for the own username; clicking one's own row must
        // open ProfileActivity rather than the other-user screen.
        int i = 0;
        while (!name(frv, i).equals(MainActivity.username)) i++;
        frv.getChildAt(i).performClick();
        assertEquals(ProfileActivity.class.getName(), shadowOf(followers).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyListUnknownTypeAndMissingUserShowMessages() throws Exception {
        start("tok-w4-pl2");
        // Three cases: a fresh token's user has no followers, "friends" is not a known list type,
        // and the last intent has no userID.
        assertEquals("No followers yet.", message(new Intent().putExtra("listType", "followers").putExtra("userID", MainActivity.userid)));
        assertEquals("Unknown list type.", message(new Intent().putExtra("listType", "friends").putExtra("userID", MainActivity.userid)));
        assertEquals("User id is missing.", message(new Intent().putExtra("listType", "followings")));
    }

    static String message(Intent i) throws Exception {
        ProfilesListActivity a = Robolectric.buildActivity(ProfilesListActivity.class, i).setup().get();
        // The wait's result is ignored; the list must then be hidden, and the message text is
        // returned.
        TestHost.idleUntil(() -> a.findViewById(R.id.progressBar).getVisibility() == View.GONE, 10000);
        assertEquals(View.GONE, a.findViewById(R.id.recyclerViewProfiles).getVisibility());
        return text(a, R.id.textViewMessage);
    }
}
