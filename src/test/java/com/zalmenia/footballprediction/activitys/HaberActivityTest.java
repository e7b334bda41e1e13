/*
 * Robolectric tests for the news article screen. The first opens the news tab and waits for a row
 * with a title. It taps the row, checks the image extra is built from the article key, then builds
 * the article screen from the recorded intent. There it waits for the title, the hidden loader and
 * HTML loaded into the WebView. The second opens an article key with no article and expects the
 * error layout and an empty title.
 */
package com.zalmenia.footballprediction.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.MainActivityTest;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;
import com.zalmenia.footballprediction.fragments.HaberlerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class HaberActivityTest {
    @Test
    public void aNewsRowOpensTheArticle() throws Exception {
        MainActivity main = MainActivityTest.open();
        RecyclerView list = MainActivityTest.tab(main, R.id.anaBtnNews, HaberlerFragment.class).getView().findViewById(R.id.conHaberlerRec);
        // Rows load asynchronously, so the test polls until a row with non-empty title text
        // exists.
        assertTrue(TestHost.idleUntil(() -> row(list) != null, 15000));
        View row = row(list);
        String title = ((TextView) row.findViewById(R.id.textTitle)).getText().toString();
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The image extra must end with "/img/news/" + url + ".png"; for url "abc" that is
        // ".../img/news/abc.png".
        assertTrue(intent.getStringExtra("resim").endsWith("/img/news/" + intent.getStringExtra("url") + ".png"));

        HaberActivity h = Robolectric.buildActivity(HaberActivity.class, intent).setup().get();
        TextView txtTitle = h.findViewById(R.id.txtTitle);
        assertTrue(TestHost.idleUntil(() -> txtTitle.length() > 0, 10000));
        assertEquals(title, txtTitle.getText().toString());
        assertEquals(View.GONE, h.findViewById(R.id.haberLoading).getVisibility());
        String body = shadowOf((WebView) h.findViewById(R.id.webHaber)).getLastLoadDataWithBaseURL().data;
        // Only the title's first word is searched in the body; the title must contain a space, or
        // indexOf returns -1 and substring throws.
        assertTrue(body, body.startsWith("<p>") && body.contains(title.substring(0, title.indexOf(' '))));
    }

    @Test
    public void anArticleThatIsMissingShowsTheErrorView() throws Exception {
        // No MainActivity is opened here, so the host must be started explicitly.
        TestHost.start();
        // The key "0" and an empty image extra are passed directly.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HaberActivity.class).putExtra("url", "0").putExtra("resim", "");
        HaberActivity h = Robolectric.buildActivity(HaberActivity.class, intent).setup().get();
        ViewGroup content = h.findViewById(R.id.conHaberler);
        // The content container is expected to reach five children once the failed load shows its
        // error view.
        assertTrue(TestHost.idleUntil(() -> content.getChildCount() == 5, 10000));
        assertEquals(0, ((TextView) h.findViewById(R.id.txtTitle)).length());
    }

    /**
     * Returns the first child whose title view exists and has text, or null while none is ready,
     * which the polling above relies on.
     */
    private static View row(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.textTitle);
            if (title != null && ((TextView) title).length() > 0) return list.getChildAt(i);
        }
        return null;
    }
}
