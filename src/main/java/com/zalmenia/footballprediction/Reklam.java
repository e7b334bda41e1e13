/*
 * Loads at most one banner ad into a LinearLayout supplied by the caller, trying ad sources in the
 * order given by MainActivity.adBannerSiralamaList and moving to the next position when a source
 * reports failure. ReklamlarStart hides the views and calls BannerlariYukle, which checks the
 * subscription and banner switches before starting ReklamYukleSira1. Each ReklamYukleSiraN reads
 * list position N-1 and, from its failure callbacks, calls the next step, up to five positions.
 * Every success goes through BannerBoslukVer, which shows the container, sets the static
 * bannerYuklendimi flag and has NestedBoslukVer push the scroll view and comment container down.
 * All settings come from static fields of MainActivity, so every instance reads the same order,
 * links and switches.
 */
package com.zalmenia.footballprediction;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import kotlin.random.Random;

/**
 * Holds the views of one screen and runs the banner waterfall for them. Every ad view it creates
 * is appended to that instance's adContainer, and all callbacks run against this instance's
 * fields.
 */
public class Reklam {

    /**
     * Only ReklamlarStart uses this view, and only to hide it. The waterfall builds new AdView
     * objects of its own and never loads into this one.
     */
    public com.google.android.gms.ads.AdView bannerAdmob;
    /**
     * Each Reklam keeps its own container, so banners started by an instance always go to the
     * container that instance was built with.
     */
    public LinearLayout adContainer;
    /**
     * Per instance like adContainer. Only the five-argument constructor sets it, so it stays null
     * for the other constructors.
     */
    public FrameLayout comentContainer;
    public static AdView adView;
    /**
     * Null when the three-argument constructor is used, and NestedBoslukVer then changes no
     * margins.
     */
    NestedScrollView nestedScrollView;

    /**
     * Static, so a banner loaded by any instance sets it for all of them. This class only ever
     * sets it to true and never back to false.
     */
    public static boolean bannerYuklendimi = false;
    public static boolean bannerYandexYuklendimi = false;

    /**
     * Used to build views, read resources and start the click intent. The IronSource branches cast
     * it to Activity, so it must be an Activity whenever code 4 is in the list.
     */
    Context context;

    /**
     * With this constructor both nestedScrollView and comentContainer stay null, so a loaded
     * banner only becomes visible and no content is shifted.
     */
    public Reklam(Context context, com.google.android.gms.ads.AdView bannerAdmob,LinearLayout adContainer) {
        this.context = context;
        this.bannerAdmob = bannerAdmob;
        this.adContainer = adContainer;
    }
    /**
     * comentContainer is not set here, so NestedBoslukVer only moves the scroll view.
     */
    public Reklam(Context context, com.google.android.gms.ads.AdView bannerAdmob,LinearLayout adContainer,NestedScrollView nestedScrollView) {
        this.context = context;
        this.bannerAdmob = bannerAdmob;
        this.adContainer = adContainer;
        this.nestedScrollView = nestedScrollView;
    }
    /**
     * This is the only constructor with which NestedBoslukVer can move both the scroll view and
     * the comment container.
     */
    public Reklam(Context context,
                  com.google.android.gms.ads.AdView bannerAdmob,
                  LinearLayout adContainer,
                  NestedScrollView nestedScrollView,
                    FrameLayout comentContainer) {
        this.context = context;
        this.bannerAdmob = bannerAdmob;
        this.adContainer = adContainer;
        this.nestedScrollView = nestedScrollView;
        this.comentContainer = comentContainer;
    }


    //region reklam ilk açılış
    public void ReklamlarStart() {
        // Both views start hidden, so nothing takes space until a source loads. Only
        // BannerBoslukVer makes adContainer visible again, and nothing in this class shows
        // bannerAdmob again.
        bannerAdmob.setVisibility(View.GONE);
        adContainer.setVisibility(View.GONE);
        // Start the waterfall only after hiding the views. A success callback from the chain sets
        // the container back to VISIBLE, and the order ensures that callback has the last word.
        BannerlariYukle();
    }

    /**
     * Sets a top margin of reklamVarBosluk on the scroll view and then on the comment container.
     * The margin is assigned, not added, so repeated calls from several load callbacks leave the
     * same layout.
     */
    void NestedBoslukVer() {
        try {
            Log.d("asd", "girdi");
            // Only the scroll view is checked for null. A null comentContainer is handled by the
            // catch below.
            if (nestedScrollView != null) {
                // The cast needs the parent layout to give margin layout params. If it does not, a
                // ClassCastException goes to the empty catch and no margin changes.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) nestedScrollView.getLayoutParams();
                // getDimensionPixelSize turns the dimension resource into whole pixels for the
                // screen density. The result replaces the previous top margin.
                layoutParams.topMargin = context.getResources().getDimensionPixelSize(R.dimen.reklamVarBosluk);
                nestedScrollView.setLayoutParams(layoutParams);
                // The scroll view already has its margin by this point. If comentContainer is
                // null, the NullPointerException here is swallowed and only the scroll view has
                // moved.
                ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) comentContainer.getLayoutParams();
                layoutParams2.topMargin = context.getResources().getDimensionPixelSize(R.dimen.reklamVarBosluk);
                // Editing the params object alone does not relayout the view. Passing it back
                // through setLayoutParams makes the new margin take effect.
                comentContainer.setLayoutParams(layoutParams2);
            }
        } catch (Exception e) {}
    }


    //endregion

    //region BannerReklamYükle
    void BannerlariYukle() {
        // Ads run only when the user is not subscribed and the banner switch in MainActivity is
        // on. Otherwise the container stays GONE as ReklamlarStart left it.
        if (!MainActivity.subscribed && MainActivity.reklamAktifmiBanner) {
            // The try covers only the synchronous part of ReklamYukleSira1, such as view creation
            // and the Activity cast. Exceptions raised later inside SDK or Glide callbacks,
            // including the calls into later positions, are not caught here.
            try {
               ReklamYukleSira1();

            } catch (Exception e) {
                Log.d("reklam", "banner yüklenirken hata oluştu:"  + e.getMessage());
            }
        }
    }

    /**
     * First step of the waterfall, reading position 0. Codes 1, 2, 4, 5 and 10 each pick a source,
     * and each failure callback calls ReklamYukleSira2. Only failure callbacks advance the chain,
     * so a list like [3, 1] loads nothing at all: no branch matches code 3, and position 1 is
     * never reached.
     */
    void ReklamYukleSira1(){
        // An empty list ends the waterfall here with the container still hidden. The size check
        // also keeps get(0) from throwing IndexOutOfBoundsException.
        if (MainActivity.adBannerSiralamaList.size()>0) {
            // Code 1 creates a fresh Google Mobile Ads AdView for the reklam_admob_banner2 unit.
            if (MainActivity.adBannerSiralamaList.get(0)==1){
                //admob banner yükle
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
                adView.setAdUnitId(context.getString(R.string.reklam_admob_banner2));
                // AdSize.BANNER is the standard 320x50 size, the same size the IronSource branch
                // requests.
                adView.setAdSize(AdSize.BANNER);
                // The view is added while adContainer is still GONE, so it takes no space until a
                // load succeeds.
                adContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                // The listener is attached before loadAd below, so this request's result reaches
                // it.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        // Success shows the container and shifts the content below it.
                        BannerBoslukVer();

                        Log.d("reklam", "admob banner onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        Log.d("reklam", "admob banner error:" + loadAdError.getMessage());
                        // On failure this empty AdView stays in adContainer. The next position
                        // appends its own view after it.
                        ReklamYukleSira2();
                    }
                });
                adView.loadAd(adRequest);
            }
            else if (MainActivity.adBannerSiralamaList.get(0)==2){
                //admanager
                AdManagerAdView adView = new AdManagerAdView(context);
                // Code 2 creates an Ad Manager view for the reklam_admenager_banner unit. Code 5
                // follows the same steps with the adplus_banner unit.
                adView.setAdSizes(AdSize.BANNER);
                adView.setAdUnitId(context.getString(R.string.reklam_admenager_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                // Like code 1, the view goes into the hidden container before the request starts.
                adContainer.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("reklam", "adManager banner error:" + loadAdError.getMessage());
                        // An Ad Manager failure falls back to position 1.
                        ReklamYukleSira2();
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam", "adManager banner loaded:");
                        BannerBoslukVer();

                    }
                });
                adView.loadAd(adRequest);
            }
            else if (MainActivity.adBannerSiralamaList.get(0)==4){
                // Code 4 creates an IronSource LevelPlay banner of 320x50. The cast requires
                // context to be an Activity; any other Context throws ClassCastException here,
                // which the try in BannerlariYukle catches only at this first position.
                IronSourceBannerLayout banner = IronSource.createBanner((Activity) context, new ISBannerSize(320, 50));
                banner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        // Only LevelPlay's load-success callback makes the container visible.
                        BannerBoslukVer();

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        Log.d("reklam", "IronSourceError banner:" + ironSourceError.getErrorMessage());
                        // A LevelPlay load failure moves on to position 1, like the other sources.
                        ReklamYukleSira2();
                    }

                    // The click and screen callbacks are required by the listener interface and
                    // are empty. Only load success and failure drive the waterfall.
                    @Override
                    public void onAdClicked(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdScreenPresented(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdScreenDismissed(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLeftApplication(AdInfo adInfo) {

                    }
                });

                // The banner is requested with the placement name from the levelplay_banner
                // string, and the result arrives in the listener above.
                IronSource.loadBanner(banner,context.getResources().getString(R.string.levelplay_banner));
            }
            else if (MainActivity.adBannerSiralamaList.get(0)==5){
                // Code 5 uses an Ad Manager view again, this time with the adplus_banner unit.
                AdManagerAdView adView = new AdManagerAdView(context);
                adView.setAdSizes(AdSize.BANNER);
                adView.setAdUnitId(context.getString(R.string.adplus_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adContainer.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("reklam", "adplus banner error:" + loadAdError.getMessage());
                        // An adplus failure falls back to position 1.
                        ReklamYukleSira2();
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam", "adplus banner loaded:");
                        BannerBoslukVer();

                    }
                });
                adView.loadAd(adRequest);
            }

            // Code 10 is a custom GIF banner. This is a separate if rather than part of the
            // else-if chain, but a given value can match only one branch.
            if (MainActivity.adBannerSiralamaList.get(0)==10){

                ImageView imageView = new ImageView(context);
                // Add the view before reading its layout params. A view built in code has no
                // LayoutParams until LinearLayout.addView gives it defaults, so swapping these
                // lines would throw NullPointerException.
                adContainer.addView(imageView);
                // The params are edited in place before the first layout pass, so the image fills
                // the container in both directions.
                imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;


                // A tap opens MainActivity.customBannerLink with ACTION_VIEW and then records a
                // click for the banner.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If no installed app can handle the URI, startActivity throws
                        // ActivityNotFoundException inside this handler, and the click is not
                        // counted.
                        Intent goUrl = new Intent(Intent.ACTION_VIEW);
                        goUrl.setData(Uri.parse(MainActivity.customBannerLink));
                        context.startActivity(goUrl);
                        CustomCounter.Counter("clicked","banner","sub");
                    }
                });
                // fitCenter scales the GIF to fit inside the view without cropping. The bannertest
                // drawable shows while loading and stays as the error image if loading fails.
                RequestOptions requestOptions = new RequestOptions()
                        .fitCenter()
                        .placeholder(R.drawable.bannertest)
                        .error(R.drawable.bannertest);
                // Random.Default.nextInt(size) picks the URL index, from 0 to size-1; with three
                // URLs it is 0, 1 or 2. An empty array makes nextInt throw
                // IllegalArgumentException. Nothing is written to the disk cache, and the memory
                // cache is skipped unless MainActivity.customBannerCatch is true, so with that
                // flag off the GIF is fetched again each time.
                Glide.with(context).asGif()
                        .load(MainActivity.customBannerUrlArray.get(Random.Default.nextInt(MainActivity.customBannerUrlArray.size())))
                        .addListener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                Log.d("reklam", "cutom onLoadFailed");
                                // The image is hidden before the next position adds its own view,
                                // so the error drawable does not stay on screen.
                                imageView.setVisibility(View.GONE);
                                // A custom GIF failure falls back to position 1.
                                ReklamYukleSira2();

                                // Returning false lets Glide finish normally, here by putting the
                                // error drawable into the target.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                Log.d("reklam", "costum onResourceReady");
                                // A display is counted only once Glide has the GIF ready, not when
                                // the request starts.
                                CustomCounter.Counter("showed","banner","sub");
                                return false;
                            }
                        })
                        .apply(requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(!MainActivity.customBannerCatch)
                        .into(imageView);

                // This runs right after the request starts, not on success. The container becomes
                // visible with the placeholder even if the GIF later fails and a later position
                // loads.
                BannerBoslukVer();

                // This logs a second, separate random draw, so the number need not match the index
                // used for the load above.
                Log.d("reklam", "random:" + Random.Default.nextInt(MainActivity.customBannerUrlArray.size()));
            }
        }
    }
    /**
     * Same source codes and view setup as ReklamYukleSira1, but read from position 1, and every
     * failure moves on to ReklamYukleSira3. It runs only from a failure callback at position 0.
     * With [1, 10, 2], a failed AdMob load at position 0 brings the flow here to show the custom
     * GIF.
     */
    void ReklamYukleSira2(){
        // With a one-item list the waterfall ends here, and the container stays hidden unless a
        // custom banner already showed it.
        if (MainActivity.adBannerSiralamaList.size()>1) {
            // AdMob again, with the same unit id as position 0. Its view is appended after any
            // view a failed earlier position left behind.
            if (MainActivity.adBannerSiralamaList.get(1)==1){
                //admob banner yükle
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
                adView.setAdUnitId(context.getString(R.string.reklam_admob_banner2));
                adView.setAdSize(AdSize.BANNER);
                adContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        BannerBoslukVer();

                        Log.d("reklam", "admob banner onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        Log.d("reklam", "admob banner error:" + loadAdError.getMessage());
                        // An AdMob failure at position 1 moves on to position 2.
                        ReklamYukleSira3();
                    }
                });
                adView.loadAd(adRequest);
            }
            else if (MainActivity.adBannerSiralamaList.get(1)==2){
                //admanager
                AdManagerAdView adView = new AdManagerAdView(context);
                adView.setAdSizes(AdSize.BANNER);
                adView.setAdUnitId(context.getString(R.string.reklam_admenager_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adContainer.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("reklam", "adManager banner error:" + loadAdError.getMessage());
                        // An Ad Manager failure here also moves on to position 2.
                        ReklamYukleSira3();
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam", "adManager banner loaded:");
                        BannerBoslukVer();

                    }
                });
                adView.loadAd(adRequest);
            }
            else if (MainActivity.adBannerSiralamaList.get(1)==4){
                // The Activity cast applies here too. This code runs inside an earlier source's
                // failure callback, so the try in BannerlariYukle no longer surrounds it.
                IronSourceBannerLayout banner = IronSource.createBanner((Activity) context, new ISBannerSize(320, 50));
                banner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        BannerBoslukVer();

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        Log.d("reklam", "IronSourceError banner:" + ironSourceError.getErrorMessage());
                        // A LevelPlay failure at position 1 continues with ReklamYukleSira3.
                        ReklamYukleSira3();
                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdScreenPresented(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdScreenDismissed(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLeftApplication(AdInfo adInfo) {

                    }
                });

                IronSource.loadBanner(banner,context.getResources().getString(R.string.levelplay_banner));
            }
            else if (MainActivity.adBannerSiralamaList.get(1)==5){
                AdManagerAdView adView = new AdManagerAdView(context);
                adView.setAdSizes(AdSize.BANNER);
                adView.setAdUnitId(context.getString(R.string.adplus_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adContainer.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("reklam", "adplus banner error:" + loadAdError.getMessage());
                        // An adplus failure moves on to position 2.
                        ReklamYukleSira3();
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam", "adplus banner loaded:");
                        BannerBoslukVer();

                    }
                });
                adView.loadAd(adRequest);
            }

            // The custom GIF branch again draws a fresh random URL, independent of any draw made
            // at position 0.
            if (MainActivity.adBannerSiralamaList.get(1)==10){

                ImageView imageView = new ImageView(context);
                // As at position 0, the view is added before its layout params are read.
                adContainer.addView(imageView);
                imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;


                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent goUrl = new Intent(Intent.ACTION_VIEW);
                        goUrl.setData(Uri.parse(MainActivity.customBannerLink));
                        context.startActivity(goUrl);
                        CustomCounter.Counter("clicked","banner","sub");
                    }
                });
                RequestOptions requestOptions = new RequestOptions()
                        .fitCenter()
                        .placeholder(R.drawable.bannertest)
                        .error(R.drawable.bannertest);
                Glide.with(context).asGif()
                        .load(MainActivity.customBannerUrlArray.get(Random.Default.nextInt(MainActivity.customBannerUrlArray.size())))
                        .addListener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                Log.d("reklam", "cutom onLoadFailed");
                                imageView.setVisibility(View.GONE);
                                // A GIF failure here continues with position 2 after hiding the
                                // image.
                                ReklamYukleSira3();

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                Log.d("reklam", "costum onResourceReady");
                                CustomCounter.Counter("showed","banner","sub");
                                return false;
                            }
                        })
                        .apply(requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(!MainActivity.customBannerCatch)
                        .into(imageView);

                // adContainer becomes visible as soon as the GIF request starts. If an earlier
                // custom banner already ran, this call sets the same visibility and margins again.
                BannerBoslukVer();
            }
        }
    }
    /**
     * Third step, reading position 2. It is reached only after positions 0 and 1 have both failed,
     * and each failure here calls ReklamYukleSira4.
     */
    void ReklamYukleSira3(){
        // Lists shorter than three items end the waterfall here.
        if (MainActivity.adBannerSiralamaList.size()>2) {
            if (MainActivity.adBannerSiralamaList.get(2)==1){
                //admob banner yükle
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
                adView.setAdUnitId(context.getString(R.string.reklam_admob_banner2));
                adView.setAdSize(AdSize.BANNER);
                adContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        BannerBoslukVer();

                        Log.d("reklam", "admob banner onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        Log.d("reklam", "admob banner error:" + loadAdError.getMessage());
                        // An AdMob failure at position 2 passes control to position 3.
                        ReklamYukleSira4();
                    }
                });
                adView.loadAd(adRequest);
            }
            else if (MainActivity.adBannerSiralamaList.get(2)==2){
                //admanager
                AdManagerAdView adView = new AdManagerAdView(context);
                adView.setAdSizes(AdSize.BANNER);
                adView.setAdUnitId(context.getString(R.string.reklam_admenager_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adContainer.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("reklam", "adManager banner error:" + loadAdError.getMessage());
                        // An Ad Manager failure passes on to position 3.
                        ReklamYukleSira4();
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam", "adManager banner loaded:");
                        BannerBoslukVer();

                    }
                });
                adView.loadAd(adRequest);
            }
            else if (MainActivity.adBannerSiralamaList.get(2)==4){
                // context must again be an Activity for this cast, or a ClassCastException is
                // thrown inside the earlier failure callback that led here.
                IronSourceBannerLayout banner = IronSource.createBanner((Activity) context, new ISBannerSize(320, 50));
                banner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        BannerBoslukVer();

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        Log.d("reklam", "IronSourceError banner:" + ironSourceError.getErrorMessage());
                        // A LevelPlay failure continues with ReklamYukleSira4.
                        ReklamYukleSira4();
                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdScreenPresented(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdScreenDismissed(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLeftApplication(AdInfo adInfo) {

                    }
                });

                IronSource.loadBanner(banner,context.getResources().getString(R.string.levelplay_banner));
            }
            else if (MainActivity.adBannerSiralamaList.get(2)==5){
                AdManagerAdView adView = new AdManagerAdView(context);
                adView.setAdSizes(AdSize.BANNER);
                adView.setAdUnitId(context.getString(R.string.adplus_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adContainer.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("reklam", "adplus banner error:" + loadAdError.getMessage());
                        // An adplus failure passes on to position 3.
                        ReklamYukleSira4();
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam", "adplus banner loaded:");
                        BannerBoslukVer();

                    }
                });
                adView.loadAd(adRequest);
            }

            // Custom GIF at position 2, with its own random URL and the same click and display
            // counting as the earlier positions.
            if (MainActivity.adBannerSiralamaList.get(2)==10){

                ImageView imageView = new ImageView(context);
                // The view is added before its params are read, for the same reason as at position
                // 0.
                adContainer.addView(imageView);
                imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;


                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent goUrl = new Intent(Intent.ACTION_VIEW);
                        goUrl.setData(Uri.parse(MainActivity.customBannerLink));
                        context.startActivity(goUrl);
                        CustomCounter.Counter("clicked","banner","sub");
                    }
                });
                RequestOptions requestOptions = new RequestOptions()
                        .fitCenter()
                        .placeholder(R.drawable.bannertest)
                        .error(R.drawable.bannertest);
                Glide.with(context).asGif()
                        .load(MainActivity.customBannerUrlArray.get(Random.Default.nextInt(MainActivity.customBannerUrlArray.size())))
                        .addListener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                Log.d("reklam", "cutom onLoadFailed");
                                imageView.setVisibility(View.GONE);
                                // After hiding the failed image, the waterfall continues at
                                // position 3.
                                ReklamYukleSira4();

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                Log.d("reklam", "costum onResourceReady");
                                CustomCounter.Counter("showed","banner","sub");
                                return false;
                            }
                        })
                        .apply(requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(!MainActivity.customBannerCatch)
                        .into(imageView);

                // Shows the container immediately, as at the earlier positions, whatever the GIF
                // load later reports.
                BannerBoslukVer();
            }
        }
    }
    /**
     * Fourth step, reading position 3, reached only after three failures in a row. Each failure
     * here calls ReklamYukleSira5, the last step.
     */
    void ReklamYukleSira4(){
        // Lists with three or fewer items end here.
        if (MainActivity.adBannerSiralamaList.size()>3) {
            if (MainActivity.adBannerSiralamaList.get(3)==1){
                //admob banner yükle
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
                adView.setAdUnitId(context.getString(R.string.reklam_admob_banner2));
                adView.setAdSize(AdSize.BANNER);
                adContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        BannerBoslukVer();

                        Log.d("reklam", "admob banner onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        Log.d("reklam", "admob banner error:" + loadAdError.getMessage());
                        // An AdMob failure hands over to the final position, index 4.
                        ReklamYukleSira5();
                    }
                });
                adView.loadAd(adRequest);
            }
            else if (MainActivity.adBannerSiralamaList.get(3)==2){
                //admanager
                AdManagerAdView adView = new AdManagerAdView(context);
                adView.setAdSizes(AdSize.BANNER);
                adView.setAdUnitId(context.getString(R.string.reklam_admenager_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adContainer.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("reklam", "adManager banner error:" + loadAdError.getMessage());
                        // An Ad Manager failure hands over to position 4.
                        ReklamYukleSira5();
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam", "adManager banner loaded:");
                        BannerBoslukVer();

                    }
                });
                adView.loadAd(adRequest);
            }
            else if (MainActivity.adBannerSiralamaList.get(3)==4){
                // Same Activity precondition as the other LevelPlay branches.
                IronSourceBannerLayout banner = IronSource.createBanner((Activity) context, new ISBannerSize(320, 50));
                banner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        BannerBoslukVer();

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        Log.d("reklam", "IronSourceError banner:" + ironSourceError.getErrorMessage());
                        // A LevelPlay failure continues at position 4.
                        ReklamYukleSira5();
                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdScreenPresented(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdScreenDismissed(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLeftApplication(AdInfo adInfo) {

                    }
                });

                IronSource.loadBanner(banner,context.getResources().getString(R.string.levelplay_banner));
            }
            else if (MainActivity.adBannerSiralamaList.get(3)==5){
                AdManagerAdView adView = new AdManagerAdView(context);
                adView.setAdSizes(AdSize.BANNER);
                adView.setAdUnitId(context.getString(R.string.adplus_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adContainer.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("reklam", "adplus banner error:" + loadAdError.getMessage());
                        // An adplus failure continues at position 4.
                        ReklamYukleSira5();
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam", "adplus banner loaded:");
                        BannerBoslukVer();

                    }
                });
                adView.loadAd(adRequest);
            }

            // Custom GIF at position 3. Its failure path below is the last one that still falls
            // back.
            if (MainActivity.adBannerSiralamaList.get(3)==10){

                ImageView imageView = new ImageView(context);
                // Add first, then read the layout params, as in every custom branch.
                adContainer.addView(imageView);
                imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;


                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent goUrl = new Intent(Intent.ACTION_VIEW);
                        goUrl.setData(Uri.parse(MainActivity.customBannerLink));
                        context.startActivity(goUrl);
                        CustomCounter.Counter("clicked","banner","sub");
                    }
                });
                RequestOptions requestOptions = new RequestOptions()
                        .fitCenter()
                        .placeholder(R.drawable.bannertest)
                        .error(R.drawable.bannertest);
                Glide.with(context).asGif()
                        .load(MainActivity.customBannerUrlArray.get(Random.Default.nextInt(MainActivity.customBannerUrlArray.size())))
                        .addListener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                Log.d("reklam", "cutom onLoadFailed");
                                imageView.setVisibility(View.GONE);
                                // The image is hidden before position 4 gets its turn.
                                ReklamYukleSira5();

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                Log.d("reklam", "costum onResourceReady");
                                CustomCounter.Counter("showed","banner","sub");
                                return false;
                            }
                        })
                        .apply(requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(!MainActivity.customBannerCatch)
                        .into(imageView);

                // The container is shown right away, as at the other positions.
                BannerBoslukVer();
            }
        }
    }
    /**
     * Final step, reading position 4. The failure callbacks here only log or hide the view and
     * call nothing further, so entries after index 4 are never read. With six entries and the
     * first five all failing, the sixth is ignored and the waterfall stops.
     */
    void ReklamYukleSira5(){
        // Lists with four or fewer items never get past this check.
        if (MainActivity.adBannerSiralamaList.size()>4) {
            if (MainActivity.adBannerSiralamaList.get(4)==1){
                //admob banner yükle
                com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
                adView.setAdUnitId(context.getString(R.string.reklam_admob_banner2));
                adView.setAdSize(AdSize.BANNER);
                adContainer.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        BannerBoslukVer();

                        Log.d("reklam", "admob banner onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        // End of the chain: the failure is only logged and no other source is
                        // tried.
                        Log.d("reklam", "admob banner error:" + loadAdError.getMessage());
                    }
                });
                adView.loadAd(adRequest);
            }
            else if (MainActivity.adBannerSiralamaList.get(4)==2){
                //admanager
                AdManagerAdView adView = new AdManagerAdView(context);
                adView.setAdSizes(AdSize.BANNER);
                adView.setAdUnitId(context.getString(R.string.reklam_admenager_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adContainer.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // The last Ad Manager failure is only logged.
                        Log.d("reklam", "adManager banner error:" + loadAdError.getMessage());
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam", "adManager banner loaded:");
                        BannerBoslukVer();

                    }
                });
                adView.loadAd(adRequest);
            }
            else if (MainActivity.adBannerSiralamaList.get(4)==4){
                // The Activity cast applies here as in every LevelPlay branch.
                IronSourceBannerLayout banner = IronSource.createBanner((Activity) context, new ISBannerSize(320, 50));
                banner.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {
                        BannerBoslukVer();

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        // The last LevelPlay failure is only logged, and the container stays as it
                        // was.
                        Log.d("reklam", "IronSourceError banner:" + ironSourceError.getErrorMessage());
                    }

                    @Override
                    public void onAdClicked(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdScreenPresented(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdScreenDismissed(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLeftApplication(AdInfo adInfo) {

                    }
                });

                IronSource.loadBanner(banner,context.getResources().getString(R.string.levelplay_banner));
            }
            else if (MainActivity.adBannerSiralamaList.get(4)==5){
                AdManagerAdView adView = new AdManagerAdView(context);
                adView.setAdSizes(AdSize.BANNER);
                adView.setAdUnitId(context.getString(R.string.adplus_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                adContainer.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // The last adplus failure only logs.
                        Log.d("reklam", "adplus banner error:" + loadAdError.getMessage());
                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam", "adplus banner loaded:");
                        BannerBoslukVer();

                    }
                });
                adView.loadAd(adRequest);
            }

            // Custom GIF as the final fallback, set up the same way as at the other positions.
            if (MainActivity.adBannerSiralamaList.get(4)==10){

                ImageView imageView = new ImageView(context);
                // The params are read only after addView, as in the other custom branches.
                adContainer.addView(imageView);
                imageView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;


                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent goUrl = new Intent(Intent.ACTION_VIEW);
                        goUrl.setData(Uri.parse(MainActivity.customBannerLink));
                        context.startActivity(goUrl);
                        CustomCounter.Counter("clicked","banner","sub");
                    }
                });
                RequestOptions requestOptions = new RequestOptions()
                        .fitCenter()
                        .placeholder(R.drawable.bannertest)
                        .error(R.drawable.bannertest);
                Glide.with(context).asGif()
                        .load(MainActivity.customBannerUrlArray.get(Random.Default.nextInt(MainActivity.customBannerUrlArray.size())))
                        .addListener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                Log.d("reklam", "cutom onLoadFailed");
                                // No later position exists, so failure only hides the image.
                                // BannerBoslukVer has already run for this branch, so the
                                // container stays visible with nothing shown in it.
                                imageView.setVisibility(View.GONE);

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                Log.d("reklam", "costum onResourceReady");
                                CustomCounter.Counter("showed","banner","sub");
                                return false;
                            }
                        })
                        .apply(requestOptions)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(!MainActivity.customBannerCatch)
                        .into(imageView);

                // Runs right after the request starts, before the GIF result is known.
                BannerBoslukVer();
            }
        }
    }

    /**
     * Shared success step for every source. It sets the static flag, makes the container visible
     * and then applies the content margins. It can run several times for one instance, since each
     * custom GIF branch calls it directly and SDK load callbacks call it again, and each run sets
     * the same values.
     */
    void BannerBoslukVer(){
        // Static, so every Reklam instance sees the flag once any of them has loaded a banner.
        bannerYuklendimi = true;
        // The container is shown before the margins change, so the banner and the shifted content
        // appear in the same layout pass.
        adContainer.setVisibility(View.VISIBLE);
        // With null scroll or comment views this call changes nothing or only part of the layout,
        // as NestedBoslukVer describes, and it never throws.
        NestedBoslukVer();
    }
    //endregion

}
