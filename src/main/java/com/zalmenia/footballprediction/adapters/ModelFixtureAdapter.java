/*
 * Renders each fixture of a coupon as a row showing the league, the kickoff time in the device
 * time zone, the teams, the score or a "vs" label, the odds, a localized bet description, and a
 * status tint and icon picked from the fixture's outcome. All values are set on every bind, and
 * fields such as the score color are reset first, so recycled rows don't keep another fixture's
 * look. Tapping a row opens MatchDetail2Activity with the match id and short status in a Bundle;
 * the other two keys are sent as empty strings.
 */
package com.zalmenia.footballprediction.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.activitys.MatchDetail2Activity;
import com.zalmenia.footballprediction.models.ModelCoupon;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ModelFixtureAdapter extends RecyclerView.Adapter<ModelFixtureAdapter.ViewHolder> {

    private Context context;
    private List<ModelCoupon.Fixture> fixtures;

    /**
     * The fixture list is kept by reference, so the owner must notify the adapter after changing
     * it.
     */
    public ModelFixtureAdapter(Context context, List<ModelCoupon.Fixture> fixtures) {
        this.context = context;
        this.fixtures = fixtures;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mycoupons_fixture, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelCoupon.Fixture fixture = fixtures.get(position);

        // The match id and short status are read when the row is tapped, not when it is bound.
        holder.itemView.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            bundle.putString("MatchId", String.valueOf(fixture.getDetails().getId()));
            bundle.putString("DataJson", "");
            bundle.putString("MatchStatus", fixture.getDetails().getStatus().getShortStatus());
            bundle.putString("MatchSeason", "");
            Intent intent = new Intent(context, MatchDetail2Activity.class);
            intent.putExtras(bundle);
            context.startActivity(intent);
        });

        holder.tvLeagueName.setText(fixture.getLeague().getName());

        try {
            // The input pattern expects literal T and Z with milliseconds and is read as UTC; the
            // output is day month year, hour:minute in the device zone. Any exception, such as a
            // differently shaped string or a missing date, leaves the time field blank instead of
            // crashing the bind.
            SimpleDateFormat sdfInput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
            sdfInput.setTimeZone(TimeZone.getTimeZone("UTC"));

            SimpleDateFormat sdfOutput = new SimpleDateFormat("dd MM yyyy, HH:mm", Locale.getDefault());
            sdfOutput.setTimeZone(TimeZone.getDefault());

            Date date = sdfInput.parse(fixture.getDetails().getDate());

            String formattedDate = sdfOutput.format(date);
            holder.tvMatchStatus.setText(formattedDate);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("loglar_date", "Error parsing date: " + e.getMessage());
            holder.tvMatchStatus.setText("");
        }

        // The status views are looked up on each bind rather than being held by the ViewHolder.
        View statusIndicator = holder.itemView.findViewById(R.id.statusIndicator);
        ImageView statusIcon = holder.itemView.findViewById(R.id.statusIcon);


        //ortak alanlar
        holder.tvOdds.setText(String.format(Locale.ENGLISH, "%.2f", fixture.getStaticRatio()));
        // The static ratio alone is shown by default. When the counted ratio is nonzero and
        // differs from it, both are shown with the counted ratio first. Example: counted 1.85 and
        // static 2.10 give "1.85 / 2.10".
        if (fixture.getCountedRatio() != 0 && fixture.getCountedRatio() != 0 && fixture.getCountedRatio() != fixture.getStaticRatio()) {
            holder.tvOdds.setText(
                    String.format(Locale.ENGLISH, "%.2f", fixture.getCountedRatio()) +
                            " / " +
                            String.format(Locale.ENGLISH, "%.2f", fixture.getStaticRatio())
            );
        }

        // The outcome string is matched case-insensitively. "active" first gets the not-started
        // look and switches to the live look when the status category is "l". Any unknown value
        // gets the neutral tint and no icon.
        switch (fixture.getDone().toLowerCase(Locale.ENGLISH)) {
            case "won":
                statusIndicator.setBackgroundTintList(
                        ContextCompat.getColorStateList(context, R.color.won_coupon));
                statusIcon.setImageResource(R.drawable.ic_status_won);
                break;
            case "lost":
                statusIndicator.setBackgroundTintList(
                        ContextCompat.getColorStateList(context, R.color.lost_coupon)
                );
                statusIcon.setImageResource(R.drawable.ic_status_lost);
                break;
            case "cancel":
                statusIndicator.setBackgroundTintList(
                        ContextCompat.getColorStateList(context, R.color.cancel_cupon)
                );
                statusIcon.setImageResource(R.drawable.ic_status_cancel);
                break;
            case "live":
                statusIndicator.setBackgroundTintList(
                        ContextCompat.getColorStateList(context, R.color.open_coupon)
                );
                statusIcon.setImageResource(R.drawable.ic_status_active);
                break;
            case "active":
                statusIndicator.setBackgroundTintList(
                        ContextCompat.getColorStateList(context, R.color.coupon_ns)
                );
                statusIcon.setImageResource(R.drawable.ic_status_notstarted);
                switch (fixture.getStatusCat().toLowerCase()) {
                    case "l":
                        statusIndicator.setBackgroundTintList(
                                ContextCompat.getColorStateList(context, R.color.open_coupon)
                        );
                        statusIcon.setImageResource(R.drawable.ic_status_active);
                        break;
                }
                break;
            default:
                statusIndicator.setBackgroundTintList(
                        ContextCompat.getColorStateList(context, R.color.all_coupon));
                statusIcon.setImageDrawable(null);
                statusIcon.setVisibility(View.VISIBLE);
                break;

        }

        Log.d("loglar", fixture.getStatusCat().toLowerCase());
        // The score color is reset to the default on each bind; only a live category "l" switches
        // it to the highlight color, while "n" and "f" keep the default.
        holder.tvScore.setTextColor(ContextCompat.getColor(context, R.color.text_koyu_bir));

        switch (fixture.getStatusCat().toLowerCase()) {
            case "l":
                holder.tvScore.setTextColor(ContextCompat.getColor(context, R.color.sari_ana_renk));
                break;
            case "n":

                break;
            case "f":

                break;
        }

        // Status text
        String statusText = "";
        if (fixture.getDetails() != null && fixture.getDetails().getStatus() != null) {
            if (fixture.getDetails().getStatus().getElapsed() != null) {
                statusText = context.getString(R.string.coupon_match_minute, fixture.getDetails().getStatus().getElapsed());
            } else {
                statusText = fixture.getDetails().getStatus().getShortStatus();
            }
        }

        // Teams
        holder.tvHomeTeam.setText(fixture.getTeams().getHome().getName());
        holder.tvAwayTeam.setText(fixture.getTeams().getAway().getName());

        // Score or VS
        if (fixture.getGoals() != null &&
                fixture.getGoals().getHome() != null &&
                fixture.getGoals().getAway() != null) {
            // Format score with localization
            String scoreText = context.getString(R.string.coupon_score_format,
                    fixture.getGoals().getHome(),
                    fixture.getGoals().getAway());
            holder.tvScore.setText(scoreText);
        } else {
            holder.tvScore.setText(context.getString(R.string.coupon_vs));
        }

        // Set bet type and detail with localization
        String betType = fixture.getOddType();
        Log.d("loglar_betType", fixture.getOddType() + " * " + fixture.getParameter1() + " * " + fixture.getParameter2());

        // Known odd types, matched case-insensitively, are replaced by a localized label followed
        // by their parameters. An unknown type is shown as its raw string.
        if (betType != null) {

            switch (betType.toLowerCase()) {
                case "matchresult":
                    betType = context.getString(R.string.matchresult);
                    if (fixture.getParameter1() != null) {
                        betType += " " + fixture.getParameter1();
                    }
                    break;
                case "overunder":
                    // The over/under text is the label, then parameter1, then parameter2,
                    // separated by spaces, once parameter1 is present.
                    betType = context.getString(R.string.overunder);
                    if (fixture.getParameter1() != null) {
                        betType += " " + fixture.getParameter1() + " " + fixture.getParameter2();
                    }
                    break;
                case "btts":
                    betType = context.getString(R.string.btts);
                    // "true" and "false" in any case map to the localized yes and no strings; any
                    // other value leaves only the label and a trailing space.
                    if (fixture.getParameter1() != null) {
                        betType += " " + ((fixture.getParameter1().toLowerCase().equals("true")) ?
                                context.getString(R.string.btts_true)
                                :
                                fixture.getParameter1().toLowerCase().equals("false") ?
                                        context.getString(R.string.btts_false)
                                        : "");
                    }
                    break;
                case "correctscore":
                    betType = context.getString(R.string.correctScore);
                    if (fixture.getParameter1() != null) {
                        // parameter2 goes through a string, is parsed as a double, and is then
                        // truncated to an int. Example: parameter1 "2" with parameter2 1.0 gives
                        // "2:1".
                        betType += " " + fixture.getParameter1() + ":" + (int) Double.parseDouble(String.valueOf(fixture.getParameter2()));
                    }
                    break;
                case "doublechance":
                    betType = context.getString(R.string.doublechance);
                    if (fixture.getParameter1() != null) {
                        betType += " " + fixture.getParameter1();
                    }
                    break;

            }
        }

        holder.tvBetType.setText(betType);

    }

    @Override
    public int getItemCount() {
        return fixtures.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvLeagueName, tvMatchStatus, tvHomeTeam, tvAwayTeam;
        TextView tvScore, tvBetType, tvOdds;

        ViewHolder(View itemView) {
            super(itemView);
            tvLeagueName = itemView.findViewById(R.id.tvLeagueName);
            tvMatchStatus = itemView.findViewById(R.id.tvMatchStatus);
            tvHomeTeam = itemView.findViewById(R.id.tvHomeTeam);
            tvAwayTeam = itemView.findViewById(R.id.tvAwayTeam);
            tvScore = itemView.findViewById(R.id.tvScore);
            tvBetType = itemView.findViewById(R.id.tvBetType);
            tvOdds = itemView.findViewById(R.id.tvOdds);
        }
    }
}
