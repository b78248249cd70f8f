/*
 * Shows matches as fixture rows with date, home team, away team and time. Row backgrounds
 * alternate between white and light gray. The rows are display only, since no click handling is
 * set up. setData swaps in a new list and redraws every row.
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

import java.util.List;

public class MatchAdapter extends RecyclerView.Adapter<MatchAdapter.ViewHolder> {

    /**
     * May be null, in which case the list shows no rows.
     */
    private List<NewMatch> data;

    public MatchAdapter(List<NewMatch> data) {
        this.data = data;
    }

    @Override
    public MatchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fixture_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MatchAdapter.ViewHolder holder, int position) {
        // Even positions are white and odd ones light gray; for example rows 0 and 2 are white and
        // row 1 is gray. Because the colour comes from the position, it stays correct for recycled
        // holders.
        if (position % 2 == 0) {
            holder.itemFixture.setBackgroundColor(ContextCompat.getColor(holder.itemFixture.getContext(), R.color.white));
        } else {
            holder.itemFixture.setBackgroundColor(ContextCompat.getColor(holder.itemFixture.getContext(), R.color.gray_light));
        }
        NewMatch match = data.get(position);
        holder.dateFixture.setText(match.getMatchDate());
        // Expects each match to have home and away team objects; each name is read straight from
        // them.
        holder.team1Fixture.setText(match.getHomeTeam().getName());
        holder.team2Fixture.setText(match.getAwayTeam().getName());
        holder.timeFixture.setText(match.getMatchTime());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<NewMatch> data) {
        this.data = data;
        // Redraws every row, since the new list may differ in length and contents.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View itemFixture;
        /**
         * The four text views are filled in onBindViewHolder from each match's date, home team
         * name, away team name and time.
         */
        public TextView dateFixture, team1Fixture, team2Fixture, timeFixture;

        public ViewHolder(View itemView) {
            super(itemView);
            itemFixture = itemView.findViewById(R.id.itemFixture);
            dateFixture = (TextView) itemView.findViewById(R.id.dateFixture);
            team1Fixture = (TextView) itemView.findViewById(R.id.team1Fixture);
            team2Fixture = (TextView) itemView.findViewById(R.id.team2Fixture);
            timeFixture = (TextView) itemView.findViewById(R.id.timeFixture);
        }
    }
}
