/*
 * Hosts the main ViewPager and four bottom buttons that mirror its pages: 0 predictions, 1 live
 * score, 2 stats, 3 news. A button click moves the pager and calls MainActivity.ReklamKontrol. The
 * page change then reaches AnaButonSec through the listener, so the highlight follows swipes as
 * well as clicks. AnaButonSec resets all four buttons to their normal look and then styles only
 * the selected one.
 */
package com.zalmenia.footballprediction.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalmenia.footballprediction.MainActivity;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.SectionsPagerAdapter;

public class StartFragment extends Fragment {

    View root;
    Toolbar toolbar;
    ViewPager viewPager;
    SectionsPagerAdapter sectionsPagerAdapter;
    FirebaseAnalytics mFirebaseAnalytics;

    /**
     * AnaButonSec looks these views up again by id instead of reading these fields.
     */
    LinearLayout anaBtnLiveScore, anaBtnStats,anaBtnNews, anaBtnPridictions;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        root = inflater.inflate(R.layout.fragment_start, container, false);
        // Runs before viewPager is assigned below; this works because the click handlers read the
        // field only when clicked.
        AnaButonlarBasla();


        // The adapter is given the activity's fragment manager, not this fragment's child manager.
        sectionsPagerAdapter = new SectionsPagerAdapter(getContext(), getActivity().getSupportFragmentManager());
        viewPager = root.findViewById(R.id.view_pager);
        // ViewPager raises a limit below 1 to its default of 1, so the neighbouring pages are
        // still created and kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(sectionsPagerAdapter);


        // onPageSelected fires when the current page actually changes, from a swipe or from
        // setCurrentItem, and keeps the button highlight in step.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {



            }

            @Override
            public void onPageSelected(int position) {
                Log.d("asd","onPageSelected");
                AnaButonSec(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        return root;
    }


    /**
     * Finds the four buttons, wires each to its page index and ends by highlighting page 0,
     * because this runs before the page-change listener is attached.
     */
    void AnaButonlarBasla(){
        anaBtnLiveScore = root.findViewById(R.id.anaBtnLiveScore);
        anaBtnStats = root.findViewById(R.id.anaBtnStats);
        anaBtnNews = root.findViewById(R.id.anaBtnNews);
        anaBtnPridictions = root.findViewById(R.id.anaBtnPridictions);

        anaBtnPridictions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("asd","anaBtnPridictions");
                // Re-tapping the current page's button changes nothing and fires no page change,
                // but ReklamKontrol is still called.
                viewPager.setCurrentItem(0);
                MainActivity.ReklamKontrol();
            }
        });
        anaBtnLiveScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("asd","anaBtnLiveScore");
                viewPager.setCurrentItem(1);
                MainActivity.ReklamKontrol();
            }
        });
        anaBtnStats.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("asd","anaBtnStats");
                viewPager.setCurrentItem(2);
                MainActivity.ReklamKontrol();
            }
        });
        anaBtnNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("asd","anaBtnNews");
                viewPager.setCurrentItem(3);
                MainActivity.ReklamKontrol();
            }
        });


        AnaButonSec(0);
    }

    /**
     * gelenSecim is a page index from 0 to 3; any other value leaves all four buttons in their
     * normal look. Returns early when the fragment is detached, since every resource lookup goes
     * through getActivity().
     */
    void AnaButonSec(int gelenSecim){

        if(getActivity()==null)return;

        // Reset phase: each button gets its normal icon, normal text colour, transparent
        // background and non-bold text before the selected one is styled.
        ImageView imgAnaScorer = root.findViewById(R.id.imgAnaScorer);
        if(imgAnaScorer!=null)
        imgAnaScorer.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_score_icon));

        TextView txtAnaScorer = root.findViewById(R.id.txtAnaScorer);
        if(txtAnaScorer!=null)
        txtAnaScorer.setTextColor(getActivity().getResources().getColor(R.color.altbtns_text_normal));
        LinearLayout anaBtnScorer = root.findViewById(R.id.anaBtnLiveScore);
        if(anaBtnScorer!=null)
        anaBtnScorer.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        // The score label's typeface is reset first with Typeface.create, and the other labels
        // reuse it, so this step must stay ahead of them.
        if(txtAnaScorer!=null)
        txtAnaScorer.setTypeface(Typeface.create(txtAnaScorer.getTypeface(), Typeface.NORMAL));



        ImageView imgPredictions = root.findViewById(R.id.imgPredictions);
        if(imgPredictions!=null)
            imgPredictions.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.prediction_icon));


        TextView txtPredictions = root.findViewById(R.id.txtPredictions);
        if(txtPredictions!=null)
            txtPredictions.setTextColor(getActivity().getResources().getColor(R.color.altbtns_text_normal));
        LinearLayout txtPridictions = root.findViewById(R.id.anaBtnPridictions);
        if(txtPridictions!=null)
            txtPridictions.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        // From here on there are no null checks: the layout must define every id looked up, or
        // these calls throw.
        txtPredictions.setTypeface(txtAnaScorer.getTypeface(), Typeface.NORMAL);


        ImageView imgAnaStats = root.findViewById(R.id.imgAnaStats);
        imgAnaStats.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_stats_icon));

        TextView txtAnaStats = root.findViewById(R.id.txtAnaStats);
        txtAnaStats.setTextColor(getActivity().getResources().getColor(R.color.altbtns_text_normal));

        LinearLayout anaBtnStats = root.findViewById(R.id.anaBtnStats);
        anaBtnStats.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));

        txtAnaStats.setTypeface(txtAnaScorer.getTypeface(), Typeface.NORMAL);


        ImageView imgAnaNews = root.findViewById(R.id.imgAnaNews);
        imgAnaNews.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_news_icon));

        TextView txtAnaNews = root.findViewById(R.id.txtAnaNews);
        txtAnaNews.setTextColor(getActivity().getResources().getColor(R.color.altbtns_text_normal));

        LinearLayout anaBtnNews = root.findViewById(R.id.anaBtnNews);
        anaBtnNews.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));

        txtAnaNews.setTypeface(txtAnaScorer.getTypeface(), Typeface.NORMAL);



        // Highlight phase: the chosen button gets its active icon, active text colour, active
        // background and bold text; views are looked up again rather than reusing the reset-phase
        // locals.
        if(gelenSecim==0){
            ImageView imgP = root.findViewById(R.id.imgPredictions);
            imgP.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.prediction_icon_aktif));

            TextView txtP = root.findViewById(R.id.txtPredictions);
            txtP.setTextColor(getActivity().getResources().getColor(R.color.altbtns_text_aktif));

            LinearLayout anaBtnP = root.findViewById(R.id.anaBtnPridictions);
            anaBtnP.setBackgroundColor(getActivity().getResources().getColor(R.color.altbtns_aktif_bg));

            // Bold is applied on top of the label's current typeface, which the reset phase has
            // just set to normal.
            txtP.setTypeface(txtP.getTypeface(), Typeface.BOLD);

        }else  if(gelenSecim==1){
            ImageView imgAnaScorer2 = root.findViewById(R.id.imgAnaScorer);
            imgAnaScorer2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_score_icon_aktif));

            TextView txtAnaScorer2 = root.findViewById(R.id.txtAnaScorer);
            txtAnaScorer2.setTextColor(getActivity().getResources().getColor(R.color.altbtns_text_aktif));

            LinearLayout anaBtnScorer2 = root.findViewById(R.id.anaBtnLiveScore);
            anaBtnScorer2.setBackgroundColor(getActivity().getResources().getColor(R.color.altbtns_aktif_bg));

            txtAnaScorer2.setTypeface(txtAnaScorer2.getTypeface(), Typeface.BOLD);
        }
        else  if(gelenSecim==2){
            ImageView imgAnaScorer2 = root.findViewById(R.id.imgAnaStats);
            imgAnaScorer2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_stats_icon_aktif));

            TextView txtAnaScorer2 = root.findViewById(R.id.txtAnaStats);
            txtAnaScorer2.setTextColor(getActivity().getResources().getColor(R.color.altbtns_text_aktif));

            LinearLayout anaBtnScorer2 = root.findViewById(R.id.anaBtnStats);
            anaBtnScorer2.setBackgroundColor(getActivity().getResources().getColor(R.color.altbtns_aktif_bg));

            txtAnaScorer2.setTypeface(txtAnaScorer2.getTypeface(), Typeface.BOLD);
        }
        else  if(gelenSecim==3){
            ImageView imgAnaScorer2 = root.findViewById(R.id.imgAnaNews);
            imgAnaScorer2.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_news_icon_aktif));

            TextView txtAnaScorer2 = root.findViewById(R.id.txtAnaNews);
            txtAnaScorer2.setTextColor(getActivity().getResources().getColor(R.color.altbtns_text_aktif));

            LinearLayout anaBtnScorer2 = root.findViewById(R.id.anaBtnNews);
            anaBtnScorer2.setBackgroundColor(getActivity().getResources().getColor(R.color.altbtns_aktif_bg));

            txtAnaScorer2.setTypeface(txtAnaScorer2.getTypeface(), Typeface.BOLD);
        }


    }

}
