/*
 * Shows bookmakers as a single-choice radio list, where each row shows a name and a radio that is
 * checked only when the row's id equals selectedBookmakerId. Tapping a row stores its id, tells
 * the OnBookmakerClickListener and rebinds every row so that only one stays checked.
 * setSelectedBookmakerId sets the choice from outside in the same way.
 */
package com.zalmenia.footballprediction.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalmenia.footballprediction.R;
import com.zalmenia.footballprediction.models.BookmakerModel;

import java.util.List;

public class BookmakersAdapter extends RecyclerView.Adapter<BookmakersAdapter.ViewHolder> {

    private List<BookmakerModel> bookmakerList;
    private OnBookmakerClickListener listener;

    /**
     * -1 starts with no radio checked, unless some bookmaker's id is itself -1.
     */
    private int selectedBookmakerId = -1; // Seçili radio butonu için ID

    public interface OnBookmakerClickListener {
        void onBookmakerClick(BookmakerModel bookmaker);
    }

    public BookmakersAdapter(List<BookmakerModel> bookmakerList, OnBookmakerClickListener listener) {
        this.bookmakerList = bookmakerList;
        this.listener = listener;
    }

    // Seçili radio butonu ID'sini güncelle
    public void setSelectedBookmakerId(int id) {
        // Rebinds the whole list rather than one item because the position of the previously
        // checked row is not tracked.
        selectedBookmakerId = id;
        notifyDataSetChanged();
    }

    public int getSelectedBookmakerId() {
        return selectedBookmakerId;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bookmaker, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BookmakerModel bookmaker = bookmakerList.get(position);
        holder.bookmakerName.setText(bookmaker.getName());

        // Radio butonunun seçilen bookmaker'a göre güncellenmesi
        holder.radioButton.setChecked(bookmaker.getId() == selectedBookmakerId);

        // Bookmaker tıklama işlemi
        holder.itemView.setOnClickListener(v -> {
            // The id is stored before the listener runs, so calling getSelectedBookmakerId inside
            // the callback already returns the new choice; the full rebind after it unchecks the
            // old row.
            selectedBookmakerId = bookmaker.getId();
            listener.onBookmakerClick(bookmaker);
            notifyDataSetChanged(); // Seçimin güncellenmesini sağla
        });
    }

    @Override
    public int getItemCount() {
        return bookmakerList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView bookmakerName;
        RadioButton radioButton;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            bookmakerName = itemView.findViewById(R.id.bookmakerName);
            radioButton = itemView.findViewById(R.id.radioButton);
        }
    }
}
