/*
 * Shows rounds as a row of "R" labels with one highlighted row, and hands the selected round's
 * matches to a listener. The selection is a row position. It is set either by a tap or by
 * emulationOfFirstPressing, which selects the last round as if it had been tapped. A tap rebinds
 * only the old and new rows, while the emulated press redraws the whole list.
 */
package com.fenlavo.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavo.R;
import com.fenlavo.model.NewMatch;
import com.fenlavo.model.NewRound;

import java.util.ArrayList;
import java.util.List;

public class RoundsAdapter extends RecyclerView.Adapter<RoundsAdapter.ViewHolder> {

    private ArrayList<NewRound> data;
    private OnItemClickListener listener;
    /**
     * Position of the highlighted round; -1 at the start matches no row.
     */
    private int selection = -1;

    public RoundsAdapter(ArrayList<NewRound> data, OnItemClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public RoundsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.round, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RoundsAdapter.ViewHolder holder, int position) {
        // The label is "R" followed by the round number, for example "R3" for round 3.
        holder.roundNumber.setText("R" + data.get(position).getRoundNumber());
        if (position == selection) {
            holder.itemRound.setBackgroundColor(ContextCompat.getColor(holder.itemRound.getContext(), R.color.light_blue));
            holder.roundNumber.setTextColor(ContextCompat.getColor(holder.roundNumber.getContext(), R.color.white));
        } else {
            holder.itemRound.setBackgroundColor(ContextCompat.getColor(holder.itemRound.getContext(), R.color.white));
            holder.roundNumber.setTextColor(ContextCompat.getColor(holder.roundNumber.getContext(), R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Selects the last round and reports its matches; with 5 rounds the selection becomes 4. The
     * list is redrawn even when nothing is selected, that is when there is no listener or no data.
     */
    public void emulationOfFirstPressing() {
        if (listener != null && data != null && data.size() > 0) {
            selection = data.size() - 1;
            listener.onRoundClick(data.get(selection).getMatch());
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onRoundClick(List<NewMatch> matches);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View itemRound;
        public TextView roundNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            itemRound = itemView.findViewById(R.id.itemRound);
            itemRound.setOnClickListener(this);
            roundNumber = (TextView) itemView.findViewById(R.id.roundNumber);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.itemRound:
                    if (listener != null) {
                        // The previous selection is kept so both the row losing the highlight and
                        // the row gaining it are rebound below.
                        int subSelection = selection;
                        selection = getAdapterPosition();
                        // The listener gets the tapped round's matches before the two rows are
                        // redrawn.
                        listener.onRoundClick(data.get(getAdapterPosition()).getMatch());
                        notifyItemChanged(subSelection);
                        notifyItemChanged(selection);

                    }
                    break;
            }
        }
    }
}
