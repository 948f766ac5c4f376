/*
 * Shows a list of sound titles in Android's built-in one-line row layout and reports the tapped
 * row's sound id to the listener. setSounds swaps both lists at once and redraws every row. Each
 * bind reads the sound and the title at the same position and puts a fresh click listener on the
 * row, which may be a reused one.
 */
package be.renritra.intervaltrainer.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import be.renritra.intervaltrainer.interfaces.SoundSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per sound title; tapping a row hands the raw id of its sound to the listener.
 */
public class SoundsAdapter extends RecyclerView.Adapter<SoundsAdapter.SoundViewHolder> {
    /**
     * Both lists start empty, so the list shows no rows until setSounds is called.
     */
    private List<Integer> sounds = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private SoundSelectedListener onSoundSelectedListener;

    /**
     * sounds and titles are parallel lists: the title at index i labels the sound at index i.
     */
    public void setSounds(List<Integer> sounds, List<String> titles) {
        this.sounds = sounds;
        this.titles = titles;
        notifyDataSetChanged();
    }

    public void setOnSoundSelectedListener(SoundSelectedListener onSoundSelectedListener) {
        this.onSoundSelectedListener = onSoundSelectedListener;
    }

    @Override
    public SoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SoundViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(SoundViewHolder holder, int position) {
        // Kept final so the click listener keeps this row's id; when the row is reused, its next
        // bind gives it a new listener with the new id.
        final Integer soundResId = sounds.get(position);
        ((TextView) holder.itemView).setText(titles.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSoundSelectedListener.soundSelected(soundResId);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from titles, so sounds must be at least as long for each bind to
        // find its id.
        return titles.size();
    }

    static class SoundViewHolder extends RecyclerView.ViewHolder {
        SoundViewHolder(View itemView) {
            super(itemView);
        }
    }
}
