package com.zalmenia.footballprediction.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.activitys.PredictionsMatchDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GenelAdapterTest {
    /** A vote on a coming match is kept on the device: reopened, that match shows it and takes no other; the next match still takes one. */
    @Test
    public void aVoteIsRememberedPerMatch() throws Exception {
        TestHost.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.idleUntil(() -> shownList(main.getWindow().getDecorView()) != null, 30000);
        RecyclerView list = shownList(main.getWindow().getDecorView());
        List<Intent> coming = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount() && coming.size() < 2; i++) {
            list.scrollToPosition(i);
            TestHost.idleUntil(() -> true, 0);
            View row = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.parent_layout);
            if (row == null) continue;
            row.performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            if ("NS".equals(intent.getStringExtra("MatchStatus"))) coming.add(intent);
        }
        assertEquals(2, coming.size());

        PredictionsMatchDetailActivity detail = Robolectric.buildActivity(PredictionsMatchDetailActivity.class, coming.get(0)).setup().get();
        assertTrue(detail.findViewById(R.id.txtVote0).isEnabled());
        detail.findViewById(R.id.txtVote0).performClick();

        PredictionsMatchDetailActivity again = Robolectric.buildActivity(PredictionsMatchDetailActivity.class, coming.get(0)).setup().get();
        TextView draw = again.findViewById(R.id.txtVote0), home = again.findViewById(R.id.txtVote1);
        assertFalse(draw.isEnabled() || home.isEnabled());
        assertNotNull(draw.getCompoundDrawables()[2]);
        assertNull(home.getCompoundDrawables()[2]);
        assertTrue(Robolectric.buildActivity(PredictionsMatchDetailActivity.class, coming.get(1)).setup().get().findViewById(R.id.txtVote0).isEnabled());
    }

    private static RecyclerView shownList(View v) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getChildCount() > 0) return (RecyclerView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = shownList(((ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }
}
