/*
 * Shows one simple_list_item_1 row per string of the list it holds, by reference, and hands a
 * tapped row's current position to MainActivity.selectTrack. Rows are recycled, so
 * onBindViewHolder only swaps the text, while the listener set at creation stays.
 */
package com.sysano.player.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sysano.player.activities.MainActivity;

import java.util.List;

/** One row per title; a tap on row i selects track i in MainActivity. */
public class TracksAdapter extends RecyclerView.Adapter<TracksAdapter.ViewHolder> {

    private final MainActivity activity;
    private final List<String> titles;

    public TracksAdapter(MainActivity activity, List<String> titles) {
        this.activity = activity;
        this.titles = titles;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;

        ViewHolder(View itemView) {
            super(itemView);
            // text1 is the single TextView of simple_list_item_1; it is looked up once per holder,
            // not on every bind.
            titleView = itemView.findViewById(android.R.id.text1);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false));
        // The position is read at the tap, so one listener serves every title the row shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the row is being re-laid out this gives -1 (NO_POSITION); MainActivityTest
                // expects selectTrack to ignore -1.
                activity.selectTrack(holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleView.setText(titles.get(position));
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
