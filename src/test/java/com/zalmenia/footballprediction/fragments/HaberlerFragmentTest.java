/*
 * Robolectric test of the news tab on a 400 by 800 dp screen, where only part of the first page
 * fits. It checks that articles are ordered newest first, drags the list at its bottom to load a
 * further page, checks that page is older and holds no article from the first, and that a row
 * opens HaberActivity. ids() collects article ids from the fragment's list, which can also hold
 * other kinds of object.
 */
package com.zalmenia.footballprediction.fragments;

import static com.zalmenia.footballprediction.MainActivityTest.open;
import static com.zalmenia.footballprediction.MainActivityTest.rows;
import static com.zalmenia.footballprediction.MainActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.activitys.HaberActivity;
import com.zalmenia.footballprediction.modeller.ModelHaberList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class HaberlerFragmentTest {
    @Test
    public void newsListShowsArticlesNewestFirstAndLoadsTheNextPageAtTheBottom() throws Exception {
        MainActivity a = open();
        HaberlerFragment f = tab(a, R.id.anaBtnNews, HaberlerFragment.class);
        RecyclerView rv = f.getView().findViewById(R.id.conHaberlerRec);
        TestHost.idleUntil(() -> !rows(rv).isEmpty(), 15000);
        assertEquals(a.getString(R.string.news_title), a.getSupportActionBar().getTitle());
        List<String> first = rows(rv);
        // The second '|'-separated field of each row, compared as text, never increases down the
        // list.
        for (int i = 1; i < first.size(); i++) assertTrue(first.get(i - 1).split("\\|")[1].compareTo(first.get(i).split("\\|")[1]) >= 0);
        // Size of the first page, used below to tell when the next page has been appended.
        int page = f.modelHaberArray.size();
        List<String> firstIds = ids(f.modelHaberArray);

        // After scrolling to the last item, a touch drag from y 600 up to y 400 at x 200 over 1000
        // ms is sent to trigger loading the next page.
        rv.scrollToPosition(page - 1);
        TestHost.idleUntil(() -> false, 200);
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 600, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 200, 400, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 200, 400, 0));
        // The next page has arrived when the fragment's list grows past the first page's size.
        assertTrue(TestHost.idleUntil(() -> f.modelHaberArray.size() > page, 15000));
        rv.scrollToPosition(f.modelHaberArray.size() - 1);
        TestHost.idleUntil(() -> false, 200);
        List<String> next = rows(rv);
        String last = next.get(next.size() - 1);
        // The last row after loading must sort below the last row of the first page.
        assertTrue(last + " is older than " + first.get(first.size() - 1), last.split("\\|")[1].compareTo(first.get(first.size() - 1).split("\\|")[1]) < 0);
        // The cursor is a feed address with its own query: the next page's articles are new ones.
        for (String id : ids(f.modelHaberArray.subList(page, f.modelHaberArray.size()))) assertFalse(id + " was on the first page", firstIds.contains(id));

        // The last laid out row opens HaberActivity, and its "url" extra is the id of the last
        // item in the list.
        rv.getChildAt(rv.getChildCount() - 1).findViewById(R.id.parent_layout).performClick();
        Intent article = shadowOf(a).getNextStartedActivity();
        assertEquals(HaberActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(((ModelHaberList) f.modelHaberArray.get(f.modelHaberArray.size() - 1)).getHaber_id(), article.getStringExtra("url"));
    }

    private static List<String> ids(List<Object> rows) {
        List<String> out = new ArrayList<>();
        // Only ModelHaberList entries have ids; any other object in the list is skipped.
        for (Object o : rows) if (o instanceof ModelHaberList) out.add(((ModelHaberList) o).getHaber_id());
        return out;
    }
}
