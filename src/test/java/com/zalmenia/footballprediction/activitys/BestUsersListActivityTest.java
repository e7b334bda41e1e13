/*
 * Opens the best-users list from MainActivity's drawer menu and checks its title. It waits for at
 * least three rows and checks that the progress bar is hidden. Every row must have a name and a
 * success index, with the indexes in non-increasing order and each shown only when above zero. The
 * next helper picks up the activity that the drawer started.
 */
package com.zalmenia.footballprediction.activitys;

import static com.zalmenia.footballprediction.activitys.ProfileOtherActivityTest.next;
import static com.zalmenia.footballprediction.activitys.ProfileOtherActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BestUsersListActivityTest {
    @Test
    public void drawerListsUsersBySuccessIndex() throws Exception {
        MainActivity m = start("tok-w4-bu1");
        ((NavigationView) m.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_my_bestusers, 0);
        BestUsersListActivity best = next(m, BestUsersListActivity.class);
        assertEquals("Best users", best.getSupportActionBar().getTitle().toString());
        RecyclerView rv = best.findViewById(R.id.recyclerViewProfiles);
        // Requiring more than two rows means the ordering check compares at least three values.
        assertTrue(TestHost.idleUntil(() -> rv.getChildCount() > 2, 15000));
        assertEquals(View.GONE, best.findViewById(R.id.progressBar).getVisibility());
        // Starting at Double.MAX_VALUE lets the first row pass. Each later index must not exceed
        // the one above it: 3.5, 3.5, 2.0 passes, but 2.0, 3.5 fails.
        double last = Double.MAX_VALUE;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            assertTrue(((TextView) row.findViewById(R.id.profileName)).getText().length() > 0);
            TextView index = row.findViewById(R.id.couponSuccessIndex);
            double v = Double.parseDouble(index.getText().toString());
            assertTrue(v <= last);
            // A zero index hides its view; any positive value must be visible.
            assertEquals(v > 0 ? View.VISIBLE : View.GONE, index.getVisibility());
            last = v;
        }
    }
}
