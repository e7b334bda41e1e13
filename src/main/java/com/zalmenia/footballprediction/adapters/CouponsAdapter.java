/*
 * Displays a paged list of betting coupons in a RecyclerView, each row showing the author, date,
 * status, odds, winnings, nested fixtures, like and share buttons, and a follow toggle. Null
 * entries in the coupon list act as a loading footer: addLoadingFooter and removeLoadingFooter
 * insert and drop them, getItemViewType turns them into spinner rows, and addItems or updateData
 * supply the real rows. The followed users are kept in followingList, which is read from the
 * "followings" string through genelAdapter and written back when a successful follow or unfollow
 * changes it, so all rows share one follow state. Follow and unfollow requests go through a
 * Retrofit ProfileApiService built in the constructor. Like and Play Now taps are handed to
 * listeners the host registers.
 */
package com.zalmenia.footballprediction.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.activitys.CouponActivity;
import com.zalmenia.footballprediction.activitys.ProfileActivity;
import com.zalmenia.footballprediction.activitys.ProfileOtherActivity;
import com.zalmenia.footballprediction.api.ProfileApiService;
import com.zalmenia.footballprediction.helper.GenelAdapter;
import com.zalmenia.footballprediction.modeller.FollowingUser;
import com.zalmenia.footballprediction.models.FollowResponse;
import com.zalmenia.footballprediction.models.ModelCoupon;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CouponsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType: real coupons use VIEW_TYPE_ITEM and null
     * placeholders use VIEW_TYPE_LOADING.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    private Context context;
    private List<ModelCoupon> coupons;
    /**
     * True from addLoadingFooter until removeLoadingFooter. It is set at once rather than inside
     * the posted runnable, so a second call made before the placeholder is inserted is ignored.
     */
    private boolean isLoading = false;
    private View emptyView;
    private RecyclerView recyclerView;
    private GenelAdapter genelAdapter;
    private OnPlayNowClickListener onPlayNowClickListener;
    private OnLikeClickListener onLikeClickListener;
    private Gson gson;
    private String currentUserId;

    /**
     * Followed users, compared by getId(). It is non-null after construction because
     * loadFollowingList falls back to an empty list.
     */
    private List<FollowingUser> followingList;
    private ProfileApiService apiService;

    /**
     * Stays null if loading fails in the constructor; setFollowButtonState then shows the
     * following text without an icon.
     */
    private Drawable followingIndicatorDrawable;
    private int followIndicatorPadding;

    /**
     * gson must exist before loadFollowingList and initializeApiService run, since both use it.
     * currentUserId is read only here and never reassigned afterwards.
     */
    public CouponsAdapter(Context context, View emptyView, RecyclerView recyclerView) {
        this.context = context;
        this.coupons = new ArrayList<>();
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.genelAdapter = new GenelAdapter(context);
        this.gson = new Gson();
        // Read from the value stored under "userid"; a null or empty value makes follow taps show
        // the login toast instead of sending a request.
        this.currentUserId = genelAdapter.StaringAl("userid");

        loadFollowingList();
        initializeApiService();

        // A missing drawable or dimension is only logged, and the adapter still works, with
        // followIndicatorPadding left at 0.
        try {
            this.followingIndicatorDrawable = AppCompatResources.getDrawable(context, R.drawable.ic_following_indicator);
            this.followIndicatorPadding = context.getResources().getDimensionPixelSize(R.dimen.follow_indicator_padding);
        } catch (Exception e) {
            Log.e("loglar_CouponsAdapter", "Error loading drawable or dimension", e);
        }
        // The list starts empty, so this shows emptyView and hides recyclerView until items
        // arrive.
        checkIfEmpty();
    }

    /**
     * Retrofit rejects a base URL whose path does not end in "/", so one is appended when absent.
     * If building fails, apiService stays null, and followUserApiCall and unfollowUserApiCall then
     * report an error instead of sending anything.
     */
    private void initializeApiService() {
        try {
            String baseUrl = context.getString(R.string.server_url_predictions);
            if (!baseUrl.endsWith("/")) {
                baseUrl += "/";
            }
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();
            apiService = retrofit.create(ProfileApiService.class);
            Log.d("loglar_CouponsAdapter", "ApiService initialized successfully.");
        } catch (Exception e) {
            Log.e("loglar_CouponsAdapter", "Error initializing ApiService", e);
        }
    }

    /**
     * Parses the JSON stored under "followings" into FollowingUser objects; missing, empty or
     * malformed text yields an empty list. updateData calls it again, so each full refresh picks
     * up whatever was last saved.
     */
    private void loadFollowingList() {
        String followingJson = genelAdapter.StaringAl("followings");
        if (followingJson != null && !followingJson.isEmpty()) {
            try {
                Type type = new TypeToken<ArrayList<FollowingUser>>() {}.getType();
                this.followingList = gson.fromJson(followingJson, type);
            } catch (Exception e) {
                Log.e("loglar_CouponsAdapter", "Error parsing following list JSON", e);
                this.followingList = new ArrayList<>();
            }
        } else {
            this.followingList = new ArrayList<>();
        }
        // Gson can return null, for example for the literal JSON null, so this keeps the field
        // non-null even when parsing does not throw.
        if (this.followingList == null) {
            this.followingList = new ArrayList<>();
        }
        Log.d("loglar_CouponsAdapter", "Loaded following list size: " + (followingList != null ? followingList.size() : 0));
    }

    /**
     * Linear scan by id that skips null entries; a null id is never treated as followed. It is
     * called at bind time and again on each tap, so a tap acts on the latest list.
     */
    private boolean isUserFollowed(String userIdToCheck) {
        if (followingList == null || userIdToCheck == null) {
            return false;
        }
        for (FollowingUser followedUser : followingList) {
            if (followedUser != null && userIdToCheck.equals(followedUser.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Applies a confirmed follow or unfollow to the local list and persists it. Adding a user who
     * is already present, or removing one who is absent, returns before saving, so duplicates
     * never enter the list and storage stays untouched. Otherwise the whole list is serialized
     * with gson and stored under "followings", the same key loadFollowingList reads.
     */
    private void updateFollowingList(String targetUserId, boolean isFollowing) {
        if (followingList == null) {
            followingList = new ArrayList<>();
        }

        if (targetUserId == null) return;

        FollowingUser userToModify = null;

        if (isFollowing) { // Takip et
            // Önce kullanıcının zaten var olup olmadığını kontrol et
            boolean found = false;
            for(FollowingUser user : followingList) {
                if(user != null && targetUserId.equals(user.getId())) {
                    found = true;
                    break;
                }
            }
            if(!found) {
                // Only the id is known here, so the second constructor argument is left null;
                // isUserFollowed compares ids only.
                followingList.add(new FollowingUser(targetUserId, null));
                Log.d("loglar_CouponsAdapter", "User " + targetUserId + " added to local following list.");
            } else {
                return;
            }
        } else { // Takipten çık
            // Kaldırılacak kullanıcıyı bul
            for (FollowingUser user : followingList) {
                if (user != null && targetUserId.equals(user.getId())) {
                    userToModify = user;
                    break;
                }
            }
            if (userToModify != null) {
                followingList.remove(userToModify);
                Log.d("loglar_CouponsAdapter", "User " + targetUserId + " removed from local following list.");
            } else {
                return; // Silmek için kullanıcı bulunamadı, işlem yapma
            }
        }

        String updatedFollowingJson = gson.toJson(followingList);
        Log.d("loglar_CouponsAdapter", "Saving updated followings JSON: " + updatedFollowingJson);
        genelAdapter.StaringKaydet("followings", updatedFollowingJson);
        Log.d("loglar_CouponsAdapter", "Following list updated and saved. New size: " + followingList.size());
    }

    public void setOnPlayNowClickListener(OnPlayNowClickListener listener) {
        this.onPlayNowClickListener = listener;
    }

    public void setOnLikeClickListener(OnLikeClickListener listener) {
        this.onLikeClickListener = listener;
    }

    /**
     * Positions outside the list count as loading rows, as do null entries. For example, with
     * three coupons followed by a null placeholder, position 3 returns VIEW_TYPE_LOADING.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < coupons.size() && coupons.get(position) != null) {
            return VIEW_TYPE_ITEM;
        } else {
            return VIEW_TYPE_LOADING;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false);
            return new ItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false);
            return new LoadingViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            populateItemRows((ItemViewHolder) holder, position);
        } else if (holder instanceof LoadingViewHolder) {
            showLoadingView((LoadingViewHolder) holder, position);
        }
    }

    /**
     * Binds every part of a coupon row, listeners included. Holders are recycled, so visibility,
     * text, colours and listeners are set explicitly on each bind to replace whatever the
     * previously bound coupon left.
     */
    private void populateItemRows(ItemViewHolder holder, int position) {
        ModelCoupon coupon = coupons.get(position);
        // Null placeholders are routed to LoadingViewHolder by getItemViewType, so this is only a
        // guard.
        if (coupon == null) return;

        holder.tvUsername.setText(coupon.getUserName());
        // The server date is parsed as UTC with milliseconds and shown as day, month, year and
        // time in the device time zone. For example, a value ending in 18:30:00.000Z shows 21:30
        // on a device three hours ahead of UTC. Any parse failure, including a null date, falls
        // back to the raw string.
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat outputFormat = new SimpleDateFormat("dd MM yyyy, HH:mm", Locale.getDefault());
            outputFormat.setTimeZone(TimeZone.getDefault());
            Date parsedDate = inputFormat.parse(coupon.getDate());
            holder.tvDate.setText(outputFormat.format(parsedDate));
        } catch (Exception e) {
            holder.tvDate.setText(coupon.getDate());
        }
        String fixtureCountText = String.format(Locale.ENGLISH, "%d/%d", coupon.getSuccessfulFixturesCount(), coupon.getTotalFixturesCount());
        holder.tvStatus.setText(fixtureCountText);
        // A null status becomes "unknown" and falls to the default branch. Matching ignores case,
        // so "WON" and "won" both select the won branch.
        String couponStatus = coupon.getDone() != null ? coupon.getDone().toLowerCase(Locale.ENGLISH) : "unknown";
        // Each known status gets its own background colour and label; any other value uses the
        // all-coupon colour and label.
        switch (couponStatus) {
            case "won":
                holder.tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.won_coupon));
                holder.tvStatus.setText(context.getString(R.string.coupon_status_won));
                break;
            case "lost":
                holder.tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.lost_coupon));
                holder.tvStatus.setText(context.getString(R.string.coupon_status_lost));
                break;
            case "active":
                holder.tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.open_coupon));
                holder.tvStatus.setText(context.getString(R.string.coupon_status_active));
                break;
            default:
                holder.tvStatus.setBackgroundColor(ContextCompat.getColor(context, R.color.all_coupon));
                holder.tvStatus.setText(context.getString(R.string.coupon_status_all));
        }
        // A fresh nested adapter and layout manager are created on each bind, so the fixture list
        // always matches the coupon currently shown.
        ModelFixtureAdapter fixtureAdapter = new ModelFixtureAdapter(context, coupon.getFixtures());
        holder.rvFixtures.setLayoutManager(new LinearLayoutManager(context));
        holder.rvFixtures.setAdapter(fixtureAdapter);
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale; for
        // example, 3.456 becomes "3.46".
        holder.tvTotalOdds.setText(String.format(Locale.ENGLISH, "%.2f", coupon.getPrice()));
        holder.tvStake.setText(String.format(Locale.ENGLISH, "%.2f", coupon.getTotalXWinnings()));
        holder.tvPotentialWin.setText(String.format(Locale.ENGLISH, "%.2f", coupon.getTotalPriceWinning()));
        // Won coupons swap in the counted stake and winnings in place of the totals set above.
        // Lost and other coupons keep the totals and differ only in text colour. White is set
        // explicitly so that a recycled row does not keep a win or loss colour.
        if (couponStatus.equals("won")) {
            holder.tvPotentialWin.setTextColor(ContextCompat.getColor(context, R.color.won_coupon));
            holder.tvStake.setText(String.format(Locale.ENGLISH, "%.2f", coupon.getCountedXWinnings()));
            holder.tvPotentialWin.setText(String.format(Locale.ENGLISH, "%.2f", coupon.getCountedPriceWinning()));
        } else if (couponStatus.equals("lost")) {
            holder.tvPotentialWin.setTextColor(ContextCompat.getColor(context, R.color.lost_coupon));
        } else {
            holder.tvPotentialWin.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        // votes may be absent, in which case the count shows 0.
        if (coupon.votes != null) {
            holder.tvLikeCount.setText(String.valueOf(coupon.votes.getLike()));
        } else {
            holder.tvLikeCount.setText("0");
        }
        // The liked flag is read per coupon from genelAdapter under "liked_" plus the coupon id.
        // Once it is set, the button shows the filled icon and is disabled, so its listener cannot
        // fire again for that coupon. The listener receives the row's button, progress bar and
        // count view so it can update them after its own request.
        boolean hasLiked = genelAdapter.BoolAl("liked_" + coupon.getId());
        holder.btnLike.setBackgroundResource(hasLiked ? R.drawable.ic_like_filled : R.drawable.ic_like);
        holder.btnLike.setEnabled(!hasLiked);
        holder.btnLike.setOnClickListener(v -> {
            if (onLikeClickListener != null) {
                onLikeClickListener.onLikeClick(coupon.getId(), holder.btnLike, holder.progressBarLike, holder.tvLikeCount);
            }
        });
        // The shared image is a snapshot of the whole row as currently drawn.
        holder.btnShare.setOnClickListener(v -> {
            Bitmap bitmap = getBitmapFromView(holder.itemView);
            shareBitmap(bitmap, coupon);
        });
        holder.btnPlayNow.setOnClickListener(v -> {
            Intent intent = new Intent(context, CouponActivity.class);
            intent.putExtra("couponId", coupon.getId());
            context.startActivity(intent);
        });
        // Play Now is shown only for active coupons whose fixtures list is present and has no
        // fixture with status category "l" in any case. For example, fixtures with categories "x"
        // and "y" keep it visible, and adding one "L" hides it. An empty list also leaves it
        // visible, while a null list hides it.
        if (holder.btnPlayNow != null) {
            if (couponStatus.equals("active")) {
                // Maç listesi yoksa veya "l" durumunda bir maç varsa buton gizlenir
                boolean allFixturesDeleted = false;
                if (coupon.getFixtures() != null) {
                    allFixturesDeleted = true;
                    for (ModelCoupon.Fixture fixture : coupon.getFixtures()) {
                        if (fixture != null && fixture.getStatusCat() != null && fixture.getStatusCat().toLowerCase().equals("l")) {
                            allFixturesDeleted = false;
                            break;
                        }
                    }
                }
                holder.btnPlayNow.setVisibility(allFixturesDeleted ? View.VISIBLE : View.GONE);
                if (allFixturesDeleted) {
                    // When the button is visible, this listener replaces the one set above and
                    // hands the whole coupon to onPlayNowClickListener; nothing happens if no
                    // listener is registered.
                    holder.btnPlayNow.setOnClickListener(v -> {
                        if (onPlayNowClickListener != null) {
                            onPlayNowClickListener.onPlayNowClick(coupon);
                        }
                    });
                }
            } else {
                holder.btnPlayNow.setVisibility(View.GONE);
            }
        }
        // Glide skips its memory and disk caches here, so each bind loads the avatar again. Load
        // errors show default_profile, while a null or empty path uses ic_profile_placeholder.
        try {
            String imagePath = coupon.getProfileImagePath();
            if (imagePath != null && !imagePath.isEmpty()) {
                Glide.with(context).load(imagePath).circleCrop().placeholder(R.drawable.default_profile).error(R.drawable.default_profile).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.ivUserAvatar);
            } else {
                holder.ivUserAvatar.setImageResource(R.drawable.ic_profile_placeholder);
            }
        } catch (Exception e) {
            holder.ivUserAvatar.setImageResource(R.drawable.ic_profile_placeholder);
            e.printStackTrace();
        }

        final String targetUserId = coupon.getUserId();
        // Storing the target id as the tag lets the follow callbacks check whether the recycled
        // view still shows this user before they change it.
        holder.txtFaloow.setTag(targetUserId);

        // Without a user id there is no follow toggle and no profile navigation. The listeners are
        // cleared because recycled views may still carry ones from another coupon.
        if (targetUserId == null || targetUserId.isEmpty()) {
            holder.txtFaloow.setVisibility(View.GONE);
            holder.tvUsername.setOnClickListener(null);
            holder.ivUserAvatar.setOnClickListener(null);
        } else {
            boolean alreadyFollowed = isUserFollowed(targetUserId);

            // The follow toggle is hidden on the current user's own coupons.
            if (currentUserId != null && currentUserId.equals(targetUserId)) {
                holder.txtFaloow.setVisibility(View.GONE);
            } else {
                holder.txtFaloow.setVisibility(View.VISIBLE);
                setFollowButtonState(holder.txtFaloow, alreadyFollowed);
                // Enabled and fully opaque on every bind, because a pending request may have left
                // this recycled view disabled and dimmed.
                holder.txtFaloow.setEnabled(true);
                holder.txtFaloow.setAlpha(1.0f);

                // A null or empty currentUserId stops here with a login toast, before any request
                // is made.
                holder.txtFaloow.setOnClickListener(v -> {
                    if (currentUserId == null || currentUserId.isEmpty()) {
                        Toast.makeText(context, R.string.login_required, Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // İstek sonuçlanana kadar butonu devre dışı bırak
                    holder.txtFaloow.setEnabled(false);
                    holder.txtFaloow.setAlpha(0.5f);

                    // KARAR MEKANİZMASI:
                    // 1. `isUserFollowed` her zaman en güncel duruma göre yeniden kontrol edilir.
                    // 2. Eğer kullanıcı takip ediliyorsa -> unfollowUserApiCall çağrılır.
                    // 3. Eğer kullanıcı takip edilmiyorsa -> followUserApiCall çağrılır.
                    if (isUserFollowed(targetUserId)) {
                        Log.d("loglar_FollowToggle", "Attempting to unfollow user: " + targetUserId);
                        unfollowUserApiCall(currentUserId, targetUserId, holder.txtFaloow);
                    } else {
                        Log.d("loglar_FollowToggle", "Attempting to follow user: " + targetUserId);
                        followUserApiCall(currentUserId, targetUserId, holder.txtFaloow);
                    }
                });
            }

            // Shared by the name and the avatar. Own coupons open ProfileActivity with no extras;
            // other users' coupons open ProfileOtherActivity with the target id under "userID".
            View.OnClickListener profileClickListener = v -> {
                if (targetUserId != null && !targetUserId.isEmpty()) {
                    Intent profileIntent;
                    if (currentUserId != null && currentUserId.equals(targetUserId)) {
                        profileIntent = new Intent(context, ProfileActivity.class);
                        Log.d("loglar_CouponsAdapter", "Navigating to own profile (ProfileActivity)");
                    } else {
                        profileIntent = new Intent(context, ProfileOtherActivity.class);
                        profileIntent.putExtra("userID", targetUserId);
                        Log.d("loglar_CouponsAdapter", "Navigating to other profile (ProfileOtherActivity) for user ID: " + targetUserId);
                    }
                    context.startActivity(profileIntent);
                } else {
                    Log.w("loglar_CouponsAdapter", "Target User ID is null or empty, cannot navigate to profile.");
                }
            };
            holder.tvUsername.setOnClickListener(profileClickListener);
            holder.ivUserAvatar.setOnClickListener(profileClickListener);
        }
    }

    /**
     * Sends {"operation":"follow","data":{"app":"1","userID":source,"targetUserID":target}}
     * asynchronously. The caller has already disabled the button. The early exits re-enable it
     * directly, and the null-service exit also resets the label to follow. The callbacks touch the
     * button only while its tag still matches the target.
     */
    private void followUserApiCall(String sourceUserId, String targetUserId, final TextView followButton) {
        if (apiService == null) {
            Log.e("loglar_FollowToggle", "ApiService is null, cannot follow.");
            Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            setFollowButtonState(followButton, false);
            followButton.setEnabled(true);
            followButton.setAlpha(1.0f);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("app", "1");
            dataObject.put("userID", sourceUserId);
            dataObject.put("targetUserID", targetUserId);
            jsonObject.put("operation", "follow");
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            Log.e("loglar_FollowToggle", "Error creating follow JSON", e);
            Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            followButton.setEnabled(true);
            followButton.setAlpha(1.0f);
            return;
        }

        // The body is the JSON text sent with a UTF-8 JSON media type, using OkHttp's
        // RequestBody.create(MediaType, String).
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Log.d("loglar_FollowToggle", "Follow Request: " + jsonObject.toString());

        Call<FollowResponse> call = apiService.followUser(body);
        call.enqueue(new Callback<FollowResponse>() {
            @Override
            public void onResponse(@NonNull Call<FollowResponse> call, @NonNull Response<FollowResponse> response) {
                // Retrofit on Android delivers callbacks on the main thread, so views may be
                // touched here. If the holder has since been rebound to another user, the view
                // updates are skipped, but the list update and the toast still run.
                boolean sameRow = targetUserId.equals(followButton.getTag());
                if (sameRow) {
                    followButton.setEnabled(true);
                    followButton.setAlpha(1.0f);
                }

                if (response.isSuccessful() && response.body() != null && response.body().getCode() == 0) { // Sunucunun başarı kodu 0
                    Log.d("loglar_FollowToggle", "Follow successful for user: " + targetUserId);
                    if (sameRow) {
                        setFollowButtonState(followButton, true);
                    }
                    // The local list changes only on success, so a failed request leaves the
                    // stored followings as they were.
                    updateFollowingList(targetUserId, true);
                    Toast.makeText(context, R.string.follow_success, Toast.LENGTH_SHORT).show();
                } else {
                    // A 2xx reply whose code is not 0 appends the body's message. A non-2xx reply
                    // with no parsed body appends the status instead, for example " (HTTP 500)".
                    String errorMsg = context.getString(R.string.follow_failed);
                    if (response.body() != null) {
                        errorMsg += ": " + response.body().getMessage();
                    } else if (!response.isSuccessful()) {
                        errorMsg += " (HTTP " + response.code() + ")";
                    }
                    Log.e("loglar_FollowToggle", errorMsg);
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    if (sameRow) {
                        setFollowButtonState(followButton, false);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<FollowResponse> call, @NonNull Throwable t) {
                // Network or conversion failure: the button returns to the follow label if it
                // still shows this user.
                boolean sameRow = targetUserId.equals(followButton.getTag());
                if (sameRow) {
                    followButton.setEnabled(true);
                    followButton.setAlpha(1.0f);
                }
                Log.e("loglar_FollowToggle", "Follow API call failed", t);
                Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                if (sameRow) {
                    setFollowButtonState(followButton, false);
                }
            }
        });
    }

    /**
     * Builds the same request as followUserApiCall with the operation "unfollow". Its callbacks
     * update followButton directly; on a failed reply or a network error the label returns to
     * following.
     */
    private void unfollowUserApiCall(String sourceUserId, String targetUserId, final TextView followButton) {
        if (apiService == null) {
            Log.e("loglar_FollowToggle", "ApiService is null, cannot unfollow.");
            Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            followButton.setEnabled(true);
            followButton.setAlpha(1.0f);
            return;
        }

        JSONObject jsonObject = new JSONObject();
        JSONObject dataObject = new JSONObject();
        try {
            dataObject.put("app", "1");
            dataObject.put("userID", sourceUserId);
            dataObject.put("targetUserID", targetUserId);
            jsonObject.put("operation", "unfollow");
            jsonObject.put("data", dataObject);
        } catch (JSONException e) {
            Log.e("loglar_FollowToggle", "Error creating unfollow JSON", e);
            Toast.makeText(context, R.string.error_occurred, Toast.LENGTH_SHORT).show();
            followButton.setEnabled(true);
            followButton.setAlpha(1.0f);
            return;
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        Log.d("loglar_FollowToggle", "Unfollow Request: " + jsonObject.toString());

        Call<FollowResponse> call = apiService.unfollowUser(body);
        call.enqueue(new Callback<FollowResponse>() {
            @Override
            public void onResponse(@NonNull Call<FollowResponse> call, @NonNull Response<FollowResponse> response) {
                followButton.setEnabled(true);
                followButton.setAlpha(1.0f);

                if (response.isSuccessful() && response.body() != null && response.body().getCode() == 0) { // Sunucunun başarı kodu 0
                    Log.d("loglar_FollowToggle", "Unfollow successful for user: " + targetUserId);
                    setFollowButtonState(followButton, false);
                    // After success the user is removed from followingList and from storage, so
                    // later binds and taps show follow.
                    updateFollowingList(targetUserId, false);
                    Toast.makeText(context, R.string.unfollow_success, Toast.LENGTH_SHORT).show();
                } else {
                    String errorMsg = context.getString(R.string.unfollow_failed);
                    if (response.body() != null) {
                        errorMsg += ": " + response.body().getMessage();
                    } else if (!response.isSuccessful()) {
                        errorMsg += " (HTTP " + response.code() + ")";
                    }
                    Log.e("loglar_FollowToggle", errorMsg);
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    setFollowButtonState(followButton, true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<FollowResponse> call, @NonNull Throwable t) {
                followButton.setEnabled(true);
                followButton.setAlpha(1.0f);
                Log.e("loglar_FollowToggle", "Unfollow API call failed", t);
                Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
                setFollowButtonState(followButton, true);
            }
        });
    }

    /**
     * Following shows the following text, plus the indicator icon at the start with its padding
     * when the icon loaded. Not following shows the follow text and clears all compound drawables,
     * which also removes an icon left from an earlier bind of the recycled view.
     */
    private void setFollowButtonState(TextView button, boolean isFollowing) {
        if (isFollowing) {
            button.setText(context.getString(R.string.following));
            if (followingIndicatorDrawable != null) {
                button.setCompoundDrawablesWithIntrinsicBounds(followingIndicatorDrawable, null, null, null);
                button.setCompoundDrawablePadding(followIndicatorPadding);
            }
        } else {
            button.setText(context.getString(R.string.follow));
            button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * The count includes null placeholder entries, so the loading footer counts as an item.
     */
    @Override
    public int getItemCount() {
        return coupons.size();
    }

    /**
     * Appends a null placeholder that getItemViewType shows as a loading row; for example, with 20
     * coupons it lands at index 20. The insert is posted to recyclerView so it runs outside any
     * layout or scroll pass in progress, since RecyclerView forbids adapter changes during those.
     */
    public void addLoadingFooter() {
        if (isLoading) {
            Log.d("CouponsAdapter", "addLoadingFooter called but already in loading state.");
            return;
        }
        isLoading = true;
        recyclerView.post(() -> {
            coupons.add(null);
            notifyItemInserted(coupons.size() - 1);
            Log.d("CouponsAdapter", "Placeholder added at index " + (coupons.size() - 1));
        });
    }

    /**
     * Clears the flag at once. The posted runnable then scans backwards, removes only the last
     * null entry it finds and notifies that single position.
     */
    public void removeLoadingFooter() {
        if (!isLoading) {
            Log.d("CouponsAdapter", "removeLoadingFooter called but not in loading state.");
            return;
        }
        isLoading = false;
        recyclerView.post(() -> {
            if(coupons.isEmpty()) {
                Log.w("CouponsAdapter", "removeLoadingFooter: coupons list is empty.");
                return;
            }
            for (int i = coupons.size() - 1; i >= 0; i--) {
                if (coupons.get(i) == null) {
                    coupons.remove(i);
                    notifyItemRemoved(i);
                    Log.d("CouponsAdapter", "Placeholder removed at index " + i);
                    return;
                }
            }
            Log.w("CouponsAdapter", "removeLoadingFooter: No placeholder (null item) found to remove.");
        });
    }

    /**
     * Returns null both for out-of-range positions and for the loading placeholder.
     */
    public ModelCoupon getItem(int position) {
        if (position >= 0 && position < coupons.size()) {
            return coupons.get(position);
        }
        return null;
    }

    /**
     * Null or empty input is ignored. Otherwise only the new range is notified, starting at the
     * old size; for example, 10 existing plus 5 new notifies positions 10 to 14.
     */
    public void addItems(List<ModelCoupon> newItems) {
        if (newItems == null || newItems.isEmpty()) return;
        int startPosition = coupons.size();
        coupons.addAll(newItems);
        notifyItemRangeInserted(startPosition, newItems.size());
        checkIfEmpty();
    }

    /**
     * Replaces the whole list, with a null argument leaving it empty, and redraws everything. The
     * followings are reloaded from storage so that the follow labels match what was last saved.
     */
    public void updateData(List<ModelCoupon> newCoupons) {
        coupons.clear();
        if(newCoupons != null) {
            coupons.addAll(newCoupons);
        }
        notifyDataSetChanged();
        loadFollowingList();
        checkIfEmpty();
    }

    public boolean isLoading() {
        return isLoading;
    }

    /**
     * Does nothing if either view was passed as null. A list holding only the loading placeholder
     * counts as not empty.
     */
    private void checkIfEmpty() {
        if (emptyView != null && recyclerView != null) {
            boolean isEmpty = coupons.isEmpty();
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Holder for placeholder rows; it holds the spinner view.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        ProgressBar progressBar;
        LoadingViewHolder(@NonNull View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    private void showLoadingView(LoadingViewHolder holder, int position) {
    }

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, capturing the row exactly as
     * shown, nested fixtures included.
     */
    private Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(
                view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as PNG to images/coupon_ plus id plus .png in the app cache, replacing any
     * earlier file for the same coupon. It then shares the file through a FileProvider URI whose
     * authority is the package name plus ".fileprovider", which must match the provider the app
     * declares. The text combines the share message, filled with the user name and the counted
     * winnings to two decimals, with the app download line. The read-permission flag lets the
     * chosen app open the image. Any failure is only printed, with no message to the user.
     */
    private void shareBitmap(Bitmap bitmap, ModelCoupon coupon) {
        try {
            File cachePath = new File(context.getCacheDir(), "images");
            cachePath.mkdirs();
            String fileName = "coupon_" + coupon.getId() + ".png";
            File imageFile = new File(cachePath, fileName);
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
            Uri imageUri = FileProvider.getUriForFile(
                    context, context.getPackageName() + ".fileprovider", imageFile
            );
            String appSpecificUrl = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
            String shareText = context.getString(R.string.coupon_share_message,
                    coupon.getUserName(), String.format(Locale.ENGLISH, "%.2f", coupon.getCountedPriceWinning()))
                    + "\n\n" + context.getString(R.string.app_download_message) + "\n" + appSpecificUrl;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.coupon_share_title)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up all row views once per holder so that binding does not repeat findViewById;
     * txtFaloow is the follow toggle.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView ivUserAvatar;
        TextView tvUsername, tvDate, tvStatus, tvTotalOdds, tvStake, tvPotentialWin, txtFaloow;
        RecyclerView rvFixtures;
        ImageButton btnLike;
        ProgressBar progressBarLike;
        ImageView btnShare;
        TextView tvLikeCount;
        Button btnPlayNow;
        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
            tvUsername = itemView.findViewById(R.id.tvUsername);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvTotalOdds = itemView.findViewById(R.id.tvTotalOdds);
            tvStake = itemView.findViewById(R.id.tvStake);
            tvPotentialWin = itemView.findViewById(R.id.tvPotentialWin);
            rvFixtures = itemView.findViewById(R.id.rvFixtures);
            btnLike = itemView.findViewById(R.id.btnLike);
            btnShare = itemView.findViewById(R.id.btnShare);
            tvLikeCount = itemView.findViewById(R.id.tvLikeCount);
            btnPlayNow = itemView.findViewById(R.id.btnPlayNow);
            progressBarLike = itemView.findViewById(R.id.progressBarLike);
            txtFaloow = itemView.findViewById(R.id.txtFaloow);
        }
    }

    /**
     * The host performs the like request; the adapter passes the row's views so the host can show
     * progress and update the count and the button.
     */
    public interface OnLikeClickListener {
        void onLikeClick(String couponId, ImageButton likeButton, ProgressBar progressBar, TextView tvLikeCount);
    }

    /**
     * Receives the whole coupon when a visible Play Now button is tapped.
     */
    public interface OnPlayNowClickListener {
        void onPlayNowClick(ModelCoupon coupon);
    }
}
