/*
 * Lists divisions as tappable rows and highlights the one current division in light blue with
 * white text. The current division is chosen by a division, season and competition ID triple
 * rather than by row position. A tap only reports the division to the listener and does not change
 * the highlight. The caller has to call setCurrentDivision for the highlight to move.
 */
package com.fenlavo.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavo.R;
import com.fenlavo.model.Division;

import java.util.ArrayList;

public class DivisionAdapter extends RecyclerView.Adapter<DivisionAdapter.ViewHolder> {

    private ArrayList<Division> data;
    private OnItemClickListener listener;
    /**
     * All three start at -1, which matches no row if the IDs in the data are never -1, so nothing
     * is highlighted at first.
     */
    private int currentDivision = -1, currentSeason = -1, currentCompetition = -1;


    public DivisionAdapter(ArrayList<Division> data, OnItemClickListener listener) {
        this.data = data;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.division_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Division item = data.get(position);
        // Puts the season name on a second line in parentheses; for a division named Premier in
        // season Spring the text is "Premier \n(Spring)".
        holder.divisionName.setText(item.getDivisionName() + " \n" + "(" + item.getSeasonName() + ")");
        // A row is highlighted only when all three IDs match. For example, after
        // setCurrentDivision(5, 2, 7), a row with division 5 and season 2 but competition 8 stays
        // white.
        if (item.getDivisionID() == currentDivision && item.getSeasonID() == currentSeason && item.getCompetitionID() == currentCompetition) {
            holder.itemDivision.setBackgroundColor(ContextCompat.getColor(holder.itemDivision.getContext(), R.color.light_blue));
            holder.divisionName.setTextColor(ContextCompat.getColor(holder.itemDivision.getContext(), R.color.white));
        } else {
            // The else branch resets colours, so a recycled holder that was highlighted before
            // shows white with black text.
            holder.itemDivision.setBackgroundColor(ContextCompat.getColor(holder.itemDivision.getContext(), R.color.white));
            holder.divisionName.setTextColor(ContextCompat.getColor(holder.itemDivision.getContext(), R.color.black));
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setCurrentDivision(int divID, int seasonID, int competitionID) {
        currentDivision = divID;
        currentSeason = seasonID;
        currentCompetition = competitionID;
        // Redraws every row, because the highlight depends on IDs and the adapter does not track
        // which position held the old match.
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onDivisionClick(Division division);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View itemDivision;
        public TextView divisionName;

        public ViewHolder(View itemView) {
            super(itemView);
            itemDivision = itemView.findViewById(R.id.itemDivision);
            itemDivision.setOnClickListener(this);
            divisionName = (TextView) itemView.findViewById(R.id.divisionName);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.itemDivision:
                    // The position is read before the listener check, but it is only used when a
                    // listener is set.
                    int pos = this.getAdapterPosition();
                    if (listener != null) {
                        listener.onDivisionClick(data.get(pos));
                    }
                    break;
            }

        }
    }
}
