package com.zalmenia.footballprediction.activitys;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.TestHost;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class MatchDetail2ActivityTest {
    static String get(String path) throws Exception {
        try (InputStream in = new URL(TestHost.BASE + path).openStream()) { return new Scanner(in).useDelimiter("\\A").next(); }
    }

    @Test
    public void explore() throws Exception {
        ShadowLog.stream = System.out;
        TestHost.start();
        JSONArray fx = new JSONObject(get("core/fixture/fixtures?date=" + java.time.LocalDate.now(java.time.ZoneOffset.UTC) + "&timezone=UTC")).getJSONArray("response");
        String ns = null, live = null;
        for (int i = 0; i < fx.length(); i++) { JSONObject f = fx.getJSONObject(i).getJSONObject("fixture"); String st = f.getJSONObject("status").getString("short");
            if (st.equals("NS")) ns = f.get("id").toString(); if (st.equals("2H")) live = f.get("id").toString(); }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHost.idleUntil(() -> false, 6000);
        androidx.recyclerview.widget.RecyclerView rv = null;
        java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>(); q.add(main.getWindow().getDecorView());
        while (!q.isEmpty()) { View v = q.poll(); if (v.getId() == R.id.continerR) rv = (androidx.recyclerview.widget.RecyclerView) v; if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) q.add(((ViewGroup) v).getChildAt(i)); }
        System.out.println("== rv " + rv + " children " + (rv == null ? -1 : rv.getChildCount()));
        for (int i = 0; rv != null && i < rv.getChildCount(); i++) { View p = rv.getChildAt(i).findViewById(R.id.parent_layout); if (p != null) { p.performClick(); break; } }
        Intent row = shadowOf(main).getNextStartedActivity();
        System.out.println("== row intent " + row + " " + (row == null ? "" : row.getExtras()));
        for (String id : new String[]{ns, live}) {
            MatchDetail2Activity a = Robolectric.buildActivity(MatchDetail2Activity.class, new Intent().putExtra("MatchId", id)).setup().get();
            TestHost.idleUntil(() -> false, 4000);
            dump("header " + id, a.getWindow().getDecorView());
            for (int t : new int[]{R.id.txtAnalistik, R.id.txtEvents, R.id.txtLinesup, R.id.txtPlayers, R.id.txtH2HButton, R.id.txtStanding, R.id.txtGoals, R.id.txtOdds, R.id.txtStats, R.id.txtBtnHome, R.id.txtBtnAway}) {
                a.findViewById(t).performClick();
                TestHost.idleUntil(() -> false, 2000);
                dump(a.getResources().getResourceEntryName(t), a.findViewById(R.id.nestedScrollView));
            }
        }
    }

    static void dump(String title, View root) {
        StringBuilder sb = new StringBuilder();
        print(root, sb);
        System.out.println("==== " + title + "\n" + sb);
    }

    static void print(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), out);
    }
}
