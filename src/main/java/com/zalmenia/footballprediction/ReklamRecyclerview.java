/*
 * Inserts FrameLayout placeholders into a mixed list of prediction items at a fixed stride, then
 * fills a placeholder with a banner taken from a configurable chain of ad sources. addBannerAds
 * changes the list. loadBannerAds then sends the item at index 0 through BannerSira, which does
 * nothing while MainActivity.subscribed is true. The stages ReklamYukleSira1 to ReklamYukleSira5
 * each read one position of MainActivity.adBannerSiralamaList, build the matching view inside the
 * same FrameLayout, and on a failure callback or unmet condition call the next stage, so the order
 * of that list is the fallback order. All settings come from MainActivity statics: the order list,
 * the SDK readiness flag, and the custom banner URLs, link, quota and cache flag.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayBannerListener;

import java.util.ArrayList;

import kotlin.random.Random;

/**
 * Keeps only the Context that every view, resource lookup and Intent here is built from. The
 * IronSource branches cast it to Activity, so it must be an Activity whenever code 4 appears in
 * the order list.
 */
public class ReklamRecyclerview {
    Context context;

    public ReklamRecyclerview(Context context) {
        this.context = context;
    }

    /**
     * Walks the list in steps of listItem and inserts a new FrameLayout at each visited index
     * unless the item there is an AdView. Each insertion shifts later items right by one, and the
     * next i already counts that extra slot. The result is a placeholder every listItem slots,
     * with listItem-1 predictions between them. Example with listItem 4 and ten predictions: it
     * inserts at 0, 4, 8 and 12, giving size 14, and then i=16 exceeds 14 and the loop stops.
     * listItem must be positive for i to advance.
     */
    public void addBannerAds(ArrayList<Object> predictionsArray,int listItem) {

        // An index equal to the current size makes get throw, for instance three predictions with
        // listItem 4 reach i=4 at size 4. The catch swallows that and any other exception
        // silently, and placeholders already inserted stay in the list.
        try{
            // Loop through the items array and insert a banner placeholder every listItem items.
            for (int i = 0; i <= predictionsArray.size(); i += listItem) {
                // Runtime class name of the current item, compared as a plain string. Only an item
                // whose class is exactly AdView counts as already holding an ad; a subclass or a
                // FrameLayout placeholder does not match.
                String string_reklam = predictionsArray.get(i).getClass().getName();

                // Built here so that its getClass().getName() supplies the comparison key for the
                // current item; a new instance is created on every step of the walk.
                AdView adView = new AdView(context);
                String string_not_reklam = adView.getClass().getName();
                boolean bannerEkli = false;
                // The empty then-branch means a matching AdView leaves bannerEkli false and the
                // slot is left as it is.
                if (string_not_reklam.equals(string_reklam)) {

                } else{
                    bannerEkli= true;
                }

                if(bannerEkli){
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    adView.setAdUnitId(context.getString(R.string.reklam_admob_banner));
                    // Inserting at i pushes the item that was at i to i+1, so the next step of
                    // listItem lands listItem slots after this placeholder. Only the FrameLayout
                    // goes into the list, and the loaders later cast the item at an index back to
                    // FrameLayout.
                    predictionsArray.add(i, new FrameLayout(context));
                }


            }
        }catch (Exception e){
        }
    }


    /**
     * Starts the chain for index 0 only; this method visits no other placeholder in the list.
     */
    public void loadBannerAds(ArrayList<Object> ModelPredictionsArraySon) {
        loadBannerAd(0, ModelPredictionsArraySon);
    }

    /**
     * Reads the item at index and hands it to BannerSira. An index at or past the size returns
     * with nothing loaded, so an empty list is a no-op. A negative index or a null list throws
     * inside the try and is only logged under the tag hata-reklam.
     */
    public void loadBannerAd(int index,ArrayList<Object> ModelPredictionsArraySon) {
        try {
            // Return if index is out of bounds(taşmak)
            if (index >= ModelPredictionsArraySon.size()) {
                return;
            }


            Object item = ModelPredictionsArraySon.get(index);
            // The item travels as Object and every stage casts it to FrameLayout, so the slot at
            // index must hold a placeholder from addBannerAds or the cast throws.
            BannerSira(item,index,ModelPredictionsArraySon);

        }catch (Exception e){
            Log.d("hata-reklam","reklam try: "+e.getMessage());
        }
    }


    /**
     * Gate for the whole chain: while MainActivity.subscribed is true no ad view is created at
     * all. The try here covers only what ReklamYukleSira1 does before it returns, such as a failed
     * FrameLayout or Activity cast. Failures that ad listeners or Glide report later run outside
     * this try, and they move on to the next stage themselves.
     */
    void BannerSira( Object item,int index,ArrayList<Object> ModelPredictionsArraySon){
        Log.d("hata-reklam","banner sorgu index:"+index);
        //reklamları kapatma sorgusu
        if(!MainActivity.subscribed){
            try{
                ReklamYukleSira1(item,index,ModelPredictionsArraySon);
            }catch (Exception e){
                Log.d("reklam","banner yüklenirken hata oluştu:"+e.getMessage());
            }
        }

    }

    // Loads the ad network at position 0 of adBannerSiralamaList; on failure the next position is tried.
    void ReklamYukleSira1(Object item,int index,ArrayList<Object> ModelPredictionsArraySon){
        // The size guard keeps get(0) in range. An empty order list means no banner and no
        // fallback for this slot.
        if(MainActivity.adBannerSiralamaList.size()>0){
            // Code 1 builds a standard AdView of MEDIUM_RECTANGLE size on the reklam_admob_banner
            // unit.
            if (MainActivity.adBannerSiralamaList.get(0) == 1) {
                FrameLayout frameLayout = (FrameLayout) item;
                AdView adView = new AdView(context);
                // Kept GONE so this view takes no space in the frame unless onAdLoaded makes it
                // VISIBLE. If later stages run, it stays a hidden child of the frame beside their
                // views.
                adView.setVisibility(View.GONE);
                adView.setAdUnitId(context.getString(R.string.reklam_admob_banner));
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                // The frame is the list item itself, so whatever is added here appears wherever
                // the list shows that item.
                frameLayout.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("reklam","admob banner onAdLoaded");
                        // Becoming visible only on success is the one place in stage 1 where the
                        // view's visibility changes.
                        adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("reklam","admob banner error:"+loadAdError.getMessage());
                        // On failure the same item, index and list go to ReklamYukleSira2, which
                        // reads position 1 of the order list.
                        ReklamYukleSira2(item,index,ModelPredictionsArraySon);
                    }
                });
                // Before the Mobile Ads SDK reports ready, no request is made. The chain goes
                // straight to stage 2 rather than waiting, so this slot does not come back to code
                // 1 later.
                if (MainActivity.isMobileAdsInitialized) {
                    adView.loadAd(new AdRequest.Builder().build());
                } else {
                     Log.w("ReklamRecyclerview", "Admob SDK not ready yet (MainActivity.isMobileAdsInitialized=false), skipping banner load in ReklamYukleSira1.");
                     ReklamYukleSira2(item, index, ModelPredictionsArraySon); // Go to the next ad if Admob SDK not ready for this one
                }
            }  else if (MainActivity.adBannerSiralamaList.get(0) == 2) {
                FrameLayout      frameLayout = (FrameLayout)item;
                AdManagerAdView adManagerAdView = new AdManagerAdView(context);
                adManagerAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adManagerAdView.setAdUnitId(context.getString(R.string.reklam_admenager_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                frameLayout.addView(adManagerAdView);
                adManagerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("reklam","adManager banner error:"+loadAdError.getMessage());
                        // Any load error from Ad Manager falls through to stage 2 with the
                        // unchanged arguments.
                        ReklamYukleSira2(item,index,ModelPredictionsArraySon);

                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam","adManager banner loaded:");
                    }
                });

                // Same readiness gate as code 1: without the SDK the view stays in the frame
                // unloaded and stage 2 runs at once.
                if (MainActivity.isMobileAdsInitialized) {
                    adManagerAdView.loadAd(adRequest);
                } else {
                     Log.w("ReklamRecyclerview", "AdManager SDK not ready yet (MainActivity.isMobileAdsInitialized=false), skipping banner load in ReklamYukleSira1 (AdManager).");
                     ReklamYukleSira2(item, index, ModelPredictionsArraySon);
                }
            }else if (MainActivity.adBannerSiralamaList.get(0) == 4) {
                FrameLayout      frameLayout = (FrameLayout)item;
                IronSourceBannerLayout bannerLayout = IronSource.createBanner((Activity) context,new ISBannerSize(320,50));
                // Only onAdLoadFailed acts. The other five callbacks are empty, so a load, click
                // or screen event changes nothing here.
                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        Log.d("reklam","IronSourceError banner:"+ironSourceError.getErrorMessage());
                        ReklamYukleSira2(item,index,ModelPredictionsArraySon);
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
                // The banner is asked to load before the layout is attached; it is added to the
                // frame right after, within the same call.
                IronSource.loadBanner(bannerLayout,context.getResources().getString(R.string.levelplay_banner));
                frameLayout.addView(bannerLayout);
            }
            else if (MainActivity.adBannerSiralamaList.get(0) == 5) {
                FrameLayout      frameLayout = (FrameLayout)item;
                AdManagerAdView adManagerAdView = new AdManagerAdView(context);
                adManagerAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adManagerAdView.setAdUnitId(context.getString(R.string.adplus_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                frameLayout.addView(adManagerAdView);
                adManagerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("reklam","adplus banner error:"+loadAdError.getMessage());
                        ReklamYukleSira2(item,index,ModelPredictionsArraySon);

                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam","adplus banner loaded:");
                    }
                });
                adManagerAdView.loadAd(adRequest);

            }
            // Code 10 sits in a separate if rather than another else-if. The position holds one
            // value, so at most one branch runs. A code matching none of 1, 2, 4, 5 or 10 builds
            // nothing and ends the chain for this slot.
            if (MainActivity.adBannerSiralamaList.get(0) == 10) {
                // Integer division maps the list index to the placeholder's ordinal when
                // ITEMS_PER_AD equals the stride used in addBannerAds. Example with ITEMS_PER_AD
                // 4: index 8 gives 2, the third placeholder. With customBannerMainAdet 2, the test
                // 2 < 2 fails and stage 2 runs instead.
                int itemPosition = index / MainActivity.ITEMS_PER_AD;
                if(itemPosition < MainActivity.customBannerMainAdet){
                    // Pixel sizes are read from dimension resources and truncated to int. hight
                    // comes from banner_hight and whight from banner_wight, and override below
                    // takes them as width first, then height.
                    int hight = (int) context.getResources().getDimension(R.dimen.banner_hight);
                    int whight = (int) context.getResources().getDimension(R.dimen.banner_wight);
                    // Filled in below. Together with the disk cache turned off and the memory
                    // cache skipped unless MainActivity.customBannerMainCatch is true, this means
                    // each load can fetch the GIF again.
                    RequestOptions options = new RequestOptions();
                    FrameLayout frameLayout = (FrameLayout)item;
                    ImageView imageView = new ImageView(context);
                    // The ImageView has to be in the frame before getLayoutParams is read. addView
                    // gives it default FrameLayout params, whereas a view not yet attached returns
                    // null and the next line would throw.
                    frameLayout.addView(imageView);
                    imageView.getLayoutParams().width= ViewGroup.LayoutParams.MATCH_PARENT;
                    imageView.getLayoutParams().height= ViewGroup.LayoutParams.MATCH_PARENT;
                    // Each tap opens MainActivity.customBannerMainLink with ACTION_VIEW through
                    // the stored Context and then records a click through CustomCounter.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent internet = new Intent(Intent.ACTION_VIEW);
                            internet.setData(Uri.parse(MainActivity.customBannerMainLink));
                            context.startActivity(internet);
                            CustomCounter.Counter("clicked","banner","main");
                        }
                    });
                    // fitCenter scales the GIF inside the override box, and the bannertest
                    // drawable shows both while loading and as the error image.
                    options.fitCenter()
                            .placeholder(R.drawable.bannertest)
                            .error(R.drawable.bannertest)
                            .override(whight, hight);
                    // One URL is picked at random per load: Random.Default.nextInt(size) returns 0
                    // to size-1. An empty customBannerMainUrlArray makes nextInt throw
                    // IllegalArgumentException before any request is made. asGif means only
                    // animated GIF content is accepted as a result.
                    Glide.with(context).asGif().load(MainActivity.customBannerMainUrlArray.get(Random.Default.nextInt(MainActivity.customBannerMainUrlArray.size())))
                            .addListener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    Log.d("reklam","cutom onLoadFailed");
                                    // The image is hidden so the error drawable does not take up
                                    // the slot, and stage 2 is tried in the same frame. Returning
                                    // false lets Glide still hand the error drawable to the target
                                    // as usual.
                                    imageView.setVisibility(View.GONE);
                                    ReklamYukleSira2(item,index,ModelPredictionsArraySon);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Log.d("reklam","costum onResourceReady");
                                    // A showing is counted only once Glide has a decoded GIF.
                                    // Returning false lets Glide put the drawable into the
                                    // ImageView itself.
                                    CustomCounter.Counter("showed","banner","main");
                                    return false;
                                }
                            })
                            .apply(options).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(!MainActivity.customBannerMainCatch).into(imageView);
                }else{
                    // The custom banner quota is used up for this placeholder, so no custom view
                    // is added and stage 2 decides.
                    ReklamYukleSira2(item,index,ModelPredictionsArraySon);

                }
            }

        }
    }

    /**
     * Stage 2 is reached only from stage 1's failure paths. It reads the same five codes from
     * position 1, and every failure path here leads to ReklamYukleSira3.
     */
    void ReklamYukleSira2(Object item,int index,ArrayList<Object> ModelPredictionsArraySon){
        // With a one-entry order list this is a no-op, so a stage 1 failure leaves only the views
        // stage 1 already added.
        if(MainActivity.adBannerSiralamaList.size()>1){

            if (MainActivity.adBannerSiralamaList.get(1) == 1) {
                FrameLayout frameLayout = (FrameLayout) item;
                // Unlike stage 1, this AdView is never set to GONE, so it takes its space in the
                // frame even if it never loads.
                AdView adView = new AdView(context);
                adView.setAdUnitId(context.getString(R.string.reklam_admob_banner));
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                frameLayout.addView(adView);
                // onAdLoaded only logs here, since there is no hidden state to undo.
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("reklam","admob banner onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.d("reklam","admob banner error:"+loadAdError.getMessage());
                        // Failure passes the same arguments on, so the original index still drives
                        // the custom banner quota in later stages.
                        ReklamYukleSira3(item,index,ModelPredictionsArraySon);

                    }
                });
                // An SDK that is not ready skips the request and moves straight to stage 3 without
                // retrying.
                if (MainActivity.isMobileAdsInitialized) {
                    adView.loadAd(new AdRequest.Builder().build());
                } else {
                     Log.w("ReklamRecyclerview", "Admob SDK not ready yet (MainActivity.isMobileAdsInitialized=false), skipping banner load in ReklamYukleSira2 (Admob).");
                     ReklamYukleSira3(item, index, ModelPredictionsArraySon);
                }
            }  else if (MainActivity.adBannerSiralamaList.get(1) == 2) {
                // This is another child of the same frame; any views stage 1 added stay as earlier
                // children.
                FrameLayout      frameLayout = (FrameLayout)item;
                AdManagerAdView adManagerAdView = new AdManagerAdView(context);
                adManagerAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adManagerAdView.setAdUnitId(context.getString(R.string.reklam_admenager_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                frameLayout.addView(adManagerAdView);
                adManagerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("reklam","adManager banner error:"+loadAdError.getMessage());
                        // Ad Manager errors move the slot on to stage 3.
                        ReklamYukleSira3(item,index,ModelPredictionsArraySon);

                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam","adManager banner loaded:");

                    }
                });

                if (MainActivity.isMobileAdsInitialized) {
                    adManagerAdView.loadAd(adRequest);
                } else {
                     Log.w("ReklamRecyclerview", "AdManager SDK not ready yet (MainActivity.isMobileAdsInitialized=false), skipping banner load in ReklamYukleSira2 (AdManager).");
                     ReklamYukleSira3(item, index, ModelPredictionsArraySon);
                }
            }else if (MainActivity.adBannerSiralamaList.get(1) == 4) {
                // Same IronSource path as stage 1. When this stage is entered from a failure
                // callback, a ClassCastException from the Activity cast is not under BannerSira's
                // try.
                FrameLayout      frameLayout = (FrameLayout)item;
                IronSourceBannerLayout bannerLayout = IronSource.createBanner((Activity) context,new ISBannerSize(320,50));
                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        Log.d("reklam","IronSourceError banner:"+ironSourceError.getErrorMessage());
                        // An IronSource load error hands the slot to stage 3.
                        ReklamYukleSira3(item,index,ModelPredictionsArraySon);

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
                // Every stage uses the same levelplay_banner ad unit string for IronSource.
                IronSource.loadBanner(bannerLayout,context.getResources().getString(R.string.levelplay_banner));
                frameLayout.addView(bannerLayout);
            }
            else if (MainActivity.adBannerSiralamaList.get(1) == 5) {
                // Same adplus_banner unit as stage 1's code 5, now at position 1.
                FrameLayout      frameLayout = (FrameLayout)item;
                AdManagerAdView adManagerAdView = new AdManagerAdView(context);
                adManagerAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adManagerAdView.setAdUnitId(context.getString(R.string.adplus_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                frameLayout.addView(adManagerAdView);
                adManagerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("reklam","adplus banner error:"+loadAdError.getMessage());
                        ReklamYukleSira3(item,index,ModelPredictionsArraySon);

                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam","adplus banner loaded:");
                    }
                });
                adManagerAdView.loadAd(adRequest);

            }
            if (MainActivity.adBannerSiralamaList.get(1) == 10) {
                // Example with ITEMS_PER_AD 5 and customBannerMainAdet 3: index 10 gives 2, and 2
                // < 3 passes, so this placeholder still gets a custom banner. Index 15 gives 3 and
                // goes to stage 3.
                int itemPosition = index / MainActivity.ITEMS_PER_AD;
                if(itemPosition < MainActivity.customBannerMainAdet){
                    int hight = (int) context.getResources().getDimension(R.dimen.banner_hight);
                    int whight = (int) context.getResources().getDimension(R.dimen.banner_wight);
                    RequestOptions options = new RequestOptions();
                    FrameLayout frameLayout = (FrameLayout)item;
                    ImageView imageView = new ImageView(context);
                    // A new ImageView is created for this stage; a hidden one from an earlier
                    // stage may already sit in the frame.
                    frameLayout.addView(imageView);
                    imageView.getLayoutParams().width= ViewGroup.LayoutParams.MATCH_PARENT;
                    imageView.getLayoutParams().height= ViewGroup.LayoutParams.MATCH_PARENT;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent internet = new Intent(Intent.ACTION_VIEW);
                            internet.setData(Uri.parse(MainActivity.customBannerMainLink));
                            context.startActivity(internet);
                            CustomCounter.Counter("clicked","banner","main");
                        }
                    });
                    options.fitCenter()
                            .placeholder(R.drawable.bannertest)
                            .error(R.drawable.bannertest)
                            .override(whight, hight);
                    // A fresh random URL is drawn, independent of any draw made by earlier stages
                    // for the same slot, so a failed URL may be picked again.
                    Glide.with(context).asGif().load(MainActivity.customBannerMainUrlArray.get(Random.Default.nextInt(MainActivity.customBannerMainUrlArray.size())))
                            .addListener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    Log.d("reklam","cutom onLoadFailed");
                                    // This stage's image is hidden before stage 3 runs; it remains
                                    // a child of the frame.
                                    imageView.setVisibility(View.GONE);
                                    ReklamYukleSira3(item,index,ModelPredictionsArraySon);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Log.d("reklam","costum onResourceReady");
                                    CustomCounter.Counter("showed","banner","main");
                                    return false;
                                }
                            })
                            .apply(options).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(!MainActivity.customBannerMainCatch).into(imageView);
                }else{
                    // Past the quota, stage 3 takes over with nothing added here.
                    ReklamYukleSira3(item,index,ModelPredictionsArraySon);

                }
            }

        }
    }

    /**
     * Stage 3 reads position 2 with the same branches as stage 2 and hands every failure to
     * ReklamYukleSira4.
     */
    void ReklamYukleSira3(Object item,int index,ArrayList<Object> ModelPredictionsArraySon){
        // Fewer than three entries in the order list make this a no-op.
        if(MainActivity.adBannerSiralamaList.size()>2){
            if (MainActivity.adBannerSiralamaList.get(2) == 1) {
                FrameLayout frameLayout = (FrameLayout) item;
                // Like stage 2, this AdView is visible from the start, with no GONE state.
                AdView adView = new AdView(context);
                adView.setAdUnitId(context.getString(R.string.reklam_admob_banner));
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                frameLayout.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("reklam","admob banner onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.d("reklam","admob banner error:"+loadAdError.getMessage());
                        // The AdMob error moves on to stage 4.
                        ReklamYukleSira4(item,index,ModelPredictionsArraySon);
                    }
                });
                // Without SDK readiness the request is skipped and stage 4 runs at once.
                if (MainActivity.isMobileAdsInitialized) {
                    adView.loadAd(new AdRequest.Builder().build());
                } else {
                     Log.w("ReklamRecyclerview", "Admob SDK not ready yet (MainActivity.isMobileAdsInitialized=false), skipping banner load in ReklamYukleSira3 (Admob).");
                     ReklamYukleSira4(item, index, ModelPredictionsArraySon);
                }
            }else if (MainActivity.adBannerSiralamaList.get(2) == 2) {
                FrameLayout frameLayout = (FrameLayout)item;
                // Uses the reklam_admenager_banner unit as in earlier stages.
                AdManagerAdView adManagerAdView = new AdManagerAdView(context);
                adManagerAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adManagerAdView.setAdUnitId(context.getString(R.string.reklam_admenager_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                frameLayout.addView(adManagerAdView);
                adManagerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("reklam","adManager banner error:"+loadAdError.getMessage());
                        // Ad Manager errors go to stage 4.
                        ReklamYukleSira4(item,index,ModelPredictionsArraySon);

                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam","adManager banner loaded:");

                    }
                });

                if (MainActivity.isMobileAdsInitialized) {
                    adManagerAdView.loadAd(adRequest);
                } else {
                     Log.w("ReklamRecyclerview", "AdManager SDK not ready yet (MainActivity.isMobileAdsInitialized=false), skipping banner load in ReklamYukleSira3 (AdManager).");
                     ReklamYukleSira4(item, index, ModelPredictionsArraySon);
                }
            }else if (MainActivity.adBannerSiralamaList.get(2) == 4) {
                FrameLayout      frameLayout = (FrameLayout)item;
                // The Activity cast again requires the stored Context to be an Activity.
                IronSourceBannerLayout bannerLayout = IronSource.createBanner((Activity) context,new ISBannerSize(320,50));

                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        Log.d("reklam","IronSourceError banner:"+ironSourceError.getErrorMessage());
                        // IronSource errors go to stage 4.
                        ReklamYukleSira4(item,index,ModelPredictionsArraySon);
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
                IronSource.loadBanner(bannerLayout,context.getResources().getString(R.string.levelplay_banner));
                frameLayout.addView(bannerLayout);
            }
            else if (MainActivity.adBannerSiralamaList.get(2) == 5) {
                FrameLayout      frameLayout = (FrameLayout)item;
                // The adplus_banner unit again, now at position 2.
                AdManagerAdView adManagerAdView = new AdManagerAdView(context);
                adManagerAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adManagerAdView.setAdUnitId(context.getString(R.string.adplus_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                frameLayout.addView(adManagerAdView);
                adManagerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("reklam","adplus banner error:"+loadAdError.getMessage());
                        // Failure moves on to stage 4.
                        ReklamYukleSira4(item,index,ModelPredictionsArraySon);

                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam","adplus banner loaded:");
                    }
                });
                adManagerAdView.loadAd(adRequest);

            }
            if (MainActivity.adBannerSiralamaList.get(2) == 10) {
                // Example with ITEMS_PER_AD 4 and customBannerMainAdet 1: index 0 gives 0, which
                // passes, while index 4 gives 1, which fails and falls to stage 4.
                int itemPosition = index / MainActivity.ITEMS_PER_AD;
                if(itemPosition < MainActivity.customBannerMainAdet){
                    int hight = (int) context.getResources().getDimension(R.dimen.banner_hight);
                    int whight = (int) context.getResources().getDimension(R.dimen.banner_wight);
                    RequestOptions options = new RequestOptions();
                    FrameLayout frameLayout = (FrameLayout)item;
                    // The ImageView is added to the frame before its params are read, for the same
                    // null-params reason as in stage 1.
                    ImageView imageView = new ImageView(context);
                    frameLayout.addView(imageView);
                    imageView.getLayoutParams().width= ViewGroup.LayoutParams.MATCH_PARENT;
                    imageView.getLayoutParams().height= ViewGroup.LayoutParams.MATCH_PARENT;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent internet = new Intent(Intent.ACTION_VIEW);
                            internet.setData(Uri.parse(MainActivity.customBannerMainLink));
                            context.startActivity(internet);
                            CustomCounter.Counter("clicked","banner","main");
                        }
                    });
                    options.fitCenter()
                            .placeholder(R.drawable.bannertest)
                            .error(R.drawable.bannertest)
                            .override(whight, hight);
                    // The random pick throws on an empty URL array here as well.
                    Glide.with(context).asGif().load(MainActivity.customBannerMainUrlArray.get(Random.Default.nextInt(MainActivity.customBannerMainUrlArray.size())))
                            .addListener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    Log.d("reklam","cutom onLoadFailed");
                                    imageView.setVisibility(View.GONE);
                                    // The hidden image stays in the frame, and stage 4 takes over.
                                    ReklamYukleSira4(item,index,ModelPredictionsArraySon);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Log.d("reklam","costum onResourceReady");
                                    CustomCounter.Counter("showed","banner","main");
                                    return false;
                                }
                            })
                            .apply(options).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(!MainActivity.customBannerMainCatch).into(imageView);
                }else{
                    // Stage 4 runs without adding anything.
                    ReklamYukleSira4(item,index,ModelPredictionsArraySon);

                }
            }

        }
    }

    /**
     * Stage 4 reads position 3 and forwards every failure to ReklamYukleSira5.
     */
    void ReklamYukleSira4(Object item,int index,ArrayList<Object> ModelPredictionsArraySon){
        // An order list of three or fewer entries stops the chain here.
        if(MainActivity.adBannerSiralamaList.size()>3){
            if (MainActivity.adBannerSiralamaList.get(3) == 1) {
                FrameLayout frameLayout = (FrameLayout) item;
                // Visible from creation, like stages 2 and 3.
                AdView adView = new AdView(context);
                adView.setAdUnitId(context.getString(R.string.reklam_admob_banner));
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                frameLayout.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("reklam","admob banner onAdLoaded");


                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.d("reklam","admob banner error:"+loadAdError.getMessage());
                        // Hands the slot to stage 5.
                        ReklamYukleSira5(item,index,ModelPredictionsArraySon);

                    }
                });
                // An SDK that is not ready goes to stage 5 without a request.
                if (MainActivity.isMobileAdsInitialized) {
                    adView.loadAd(new AdRequest.Builder().build());
                } else {
                     Log.w("ReklamRecyclerview", "Admob SDK not ready yet (MainActivity.isMobileAdsInitialized=false), skipping banner load in ReklamYukleSira4 (Admob).");
                     ReklamYukleSira5(item, index, ModelPredictionsArraySon);
                }
            }else if (MainActivity.adBannerSiralamaList.get(3) == 2) {
                FrameLayout frameLayout = (FrameLayout)item;
                // Added on top of any views earlier stages left in the frame.
                AdManagerAdView adManagerAdView = new AdManagerAdView(context);
                adManagerAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adManagerAdView.setAdUnitId(context.getString(R.string.reklam_admenager_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                frameLayout.addView(adManagerAdView);
                adManagerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("reklam","adManager banner error:"+loadAdError.getMessage());
                        // Ad Manager errors move on to stage 5.
                        ReklamYukleSira5(item,index,ModelPredictionsArraySon);

                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam","adManager banner loaded:");

                    }
                });
                if (MainActivity.isMobileAdsInitialized) {
                    adManagerAdView.loadAd(adRequest);
                } else {
                     Log.w("ReklamRecyclerview", "AdManager SDK not ready yet (MainActivity.isMobileAdsInitialized=false), skipping banner load in ReklamYukleSira4 (AdManager).");
                     ReklamYukleSira5(item, index, ModelPredictionsArraySon);
                }
            }else if (MainActivity.adBannerSiralamaList.get(3) == 4) {
                FrameLayout      frameLayout = (FrameLayout)item;
                // A non-Activity Context makes this cast throw.
                IronSourceBannerLayout bannerLayout = IronSource.createBanner((Activity) context,new ISBannerSize(320,50));

                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        Log.d("reklam","IronSourceError banner:"+ironSourceError.getErrorMessage());
                        // IronSource errors go to stage 5.
                        ReklamYukleSira5(item,index,ModelPredictionsArraySon);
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
                IronSource.loadBanner(bannerLayout,context.getResources().getString(R.string.levelplay_banner));
                frameLayout.addView(bannerLayout);
            }else if (MainActivity.adBannerSiralamaList.get(3) == 5) {
                FrameLayout      frameLayout = (FrameLayout)item;
                // The adplus_banner AdManagerAdView again, now at position 3.
                AdManagerAdView adManagerAdView = new AdManagerAdView(context);
                adManagerAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adManagerAdView.setAdUnitId(context.getString(R.string.adplus_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                frameLayout.addView(adManagerAdView);
                adManagerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("reklam","adplus banner error:"+loadAdError.getMessage());
                        // Failure goes to stage 5.
                        ReklamYukleSira5(item,index,ModelPredictionsArraySon);

                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam","adplus banner loaded:");
                    }
                });
                adManagerAdView.loadAd(adRequest);

            }
            if (MainActivity.adBannerSiralamaList.get(3) == 10) {
                // Example with ITEMS_PER_AD 3: index 9 gives 3, so a customBannerMainAdet of 4 or
                // more allows the custom banner.
                int itemPosition = index / MainActivity.ITEMS_PER_AD;
                // When the custom-banner quota is used up, this placeholder moves on to the last
                // position.
                if(itemPosition < MainActivity.customBannerMainAdet){
                    int hight = (int) context.getResources().getDimension(R.dimen.banner_hight);
                    int whight = (int) context.getResources().getDimension(R.dimen.banner_wight);
                    RequestOptions options = new RequestOptions();
                    FrameLayout frameLayout = (FrameLayout)item;
                    // A fresh ImageView is added before its params are set.
                    ImageView imageView = new ImageView(context);
                    frameLayout.addView(imageView);
                    imageView.getLayoutParams().width= ViewGroup.LayoutParams.MATCH_PARENT;
                    imageView.getLayoutParams().height= ViewGroup.LayoutParams.MATCH_PARENT;
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent internet = new Intent(Intent.ACTION_VIEW);
                            internet.setData(Uri.parse(MainActivity.customBannerMainLink));
                            context.startActivity(internet);
                            CustomCounter.Counter("clicked","banner","main");
                        }
                    });
                    options.fitCenter()
                            .placeholder(R.drawable.bannertest)
                            .error(R.drawable.bannertest)
                            .override(whight, hight);
                    // A random URL pick, with no disk cache.
                    Glide.with(context).asGif().load(MainActivity.customBannerMainUrlArray.get(Random.Default.nextInt(MainActivity.customBannerMainUrlArray.size())))
                            .addListener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    Log.d("reklam","cutom onLoadFailed");
                                    imageView.setVisibility(View.GONE);
                                    // The image is hidden and stage 5 is tried.
                                    ReklamYukleSira5(item,index,ModelPredictionsArraySon);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Log.d("reklam","costum onResourceReady");
                                    CustomCounter.Counter("showed","banner","main");
                                    return false;
                                }
                            })
                            .apply(options).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(!MainActivity.customBannerMainCatch).into(imageView);
                }else{
                    ReklamYukleSira5(item,index,ModelPredictionsArraySon);

                }
            }

        }
    }

    /**
     * Last stage, at position 4. It builds the same views as earlier stages, but its failure
     * callbacks and readiness gates only log. A slot that fails here stays without an ad, and
     * entries past position 4 are never read.
     */
    void ReklamYukleSira5(Object item,int index,ArrayList<Object> ModelPredictionsArraySon){

        // Needs at least five entries in the order list; otherwise nothing happens.
        if(MainActivity.adBannerSiralamaList.size()>4){
            if (MainActivity.adBannerSiralamaList.get(4) == 1) {
                FrameLayout frameLayout = (FrameLayout) item;
                // This AdView is visible from creation, and nothing hides it even if it fails.
                AdView adView = new AdView(context);
                adView.setAdUnitId(context.getString(R.string.reklam_admob_banner));
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                frameLayout.addView(adView);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        Log.d("reklam","admob banner onAdLoaded");

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        // Only logs: there is no next stage.
                        Log.d("reklam","admob banner error:"+loadAdError.getMessage());

                    }
                });
                if (MainActivity.isMobileAdsInitialized) {
                    adView.loadAd(new AdRequest.Builder().build());
                } else {
                     // The AdView stays in the frame unloaded and nothing else is tried.
                     Log.w("ReklamRecyclerview", "Admob SDK not ready yet (MainActivity.isMobileAdsInitialized=false), skipping banner load in ReklamYukleSira5 (Admob).");
                }
            }else if (MainActivity.adBannerSiralamaList.get(4) == 2) {
                FrameLayout frameLayout = (FrameLayout)item;
                // Ad Manager with the reklam_admenager_banner unit, the final attempt for this
                // slot.
                AdManagerAdView adManagerAdView = new AdManagerAdView(context);
                adManagerAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adManagerAdView.setAdUnitId(context.getString(R.string.reklam_admenager_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                frameLayout.addView(adManagerAdView);
                adManagerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The error is only logged, and the slot keeps whatever views earlier
                        // stages left in it.
                        Log.d("reklam","adManager banner error:"+loadAdError.getMessage());

                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam","adManager banner loaded:");
                    }
                });
                if (MainActivity.isMobileAdsInitialized) {
                    adManagerAdView.loadAd(adRequest);
                } else {
                     // The SDK is not ready, so there is no request and no fallback.
                     Log.w("ReklamRecyclerview", "AdManager SDK not ready yet (MainActivity.isMobileAdsInitialized=false), skipping banner load in ReklamYukleSira5 (AdManager).");
                }
            }else if (MainActivity.adBannerSiralamaList.get(4) == 4) {
                FrameLayout      frameLayout = (FrameLayout)item;
                // A non-Activity Context throws here too.
                IronSourceBannerLayout bannerLayout = IronSource.createBanner((Activity) context,new ISBannerSize(320,50));

                bannerLayout.setLevelPlayBannerListener(new LevelPlayBannerListener() {
                    @Override
                    public void onAdLoaded(AdInfo adInfo) {

                    }

                    @Override
                    public void onAdLoadFailed(IronSourceError ironSourceError) {
                        // Logging is the whole failure handling at this stage.
                        Log.d("reklam","IronSourceError banner:"+ironSourceError.getErrorMessage());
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
                // Loads with the same levelplay_banner unit as every other stage.
                IronSource.loadBanner(bannerLayout,context.getResources().getString(R.string.levelplay_banner));
                frameLayout.addView(bannerLayout);
            }else if (MainActivity.adBannerSiralamaList.get(4) == 5) {
                FrameLayout      frameLayout = (FrameLayout)item;
                // The adplus_banner view, the last one that can be added for this slot.
                AdManagerAdView adManagerAdView = new AdManagerAdView(context);
                adManagerAdView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
                adManagerAdView.setAdUnitId(context.getString(R.string.adplus_banner));
                AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
                frameLayout.addView(adManagerAdView);
                adManagerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // The failure is only logged.
                        Log.d("reklam","adplus banner error:"+loadAdError.getMessage());

                    }

                    @Override
                    public void onAdLoaded() {
                        Log.d("reklam","adplus banner loaded:");
                    }
                });
                adManagerAdView.loadAd(adRequest);

            }

            // Custom GIF banner as the last resort; when the quota fails there is no else branch,
            // so nothing is added.
            if (MainActivity.adBannerSiralamaList.get(4) == 10) {
                // Same ordinal calculation as the other stages, for example index 12 with
                // ITEMS_PER_AD 4 gives 3.
                int itemPosition = index / MainActivity.ITEMS_PER_AD;
                if(itemPosition < MainActivity.customBannerMainAdet){
                    int hight = (int) context.getResources().getDimension(R.dimen.banner_hight);
                    int whight = (int) context.getResources().getDimension(R.dimen.banner_wight);
                    RequestOptions options = new RequestOptions();
                    FrameLayout frameLayout = (FrameLayout)item;
                    ImageView imageView = new ImageView(context);
                    // Added before the params are read so that getLayoutParams is not null.
                    frameLayout.addView(imageView);
                    imageView.getLayoutParams().width= ViewGroup.LayoutParams.MATCH_PARENT;
                    imageView.getLayoutParams().height= ViewGroup.LayoutParams.MATCH_PARENT;
                    // Same click handling as earlier stages: the link opens and a click is
                    // counted.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent internet = new Intent(Intent.ACTION_VIEW);
                            internet.setData(Uri.parse(MainActivity.customBannerMainLink));
                            context.startActivity(internet);
                            CustomCounter.Counter("clicked","banner","main");
                        }
                    });
                    // There is no override here, unlike stages 1 to 4, so Glide sizes the GIF from
                    // the ImageView's own laid-out bounds inside the frame.
                    options.fitCenter()
                            .placeholder(R.drawable.bannertest)
                            .error(R.drawable.bannertest);
                    // The URL array must not be empty, because nextInt(0) throws.
                    Glide.with(context).asGif().load(MainActivity.customBannerMainUrlArray.get(Random.Default.nextInt(MainActivity.customBannerMainUrlArray.size())))
                            .addListener(new RequestListener<GifDrawable>() {
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                    Log.d("reklam","cutom onLoadFailed");
                                    // Hiding the image is all that happens on failure, since no
                                    // later stage exists.
                                    imageView.setVisibility(View.GONE);

                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                    Log.d("reklam","costum onResourceReady");
                                    // A showing is counted at this stage the same way as in every
                                    // earlier stage.
                                    CustomCounter.Counter("showed","banner","main");
                                    return false;
                                }
                            })
                            .apply(options).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(!MainActivity.customBannerMainCatch).into(imageView);
                }
            }

        }

    }
}
