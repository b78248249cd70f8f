/*
 * Shows the teams of a TeamList as tappable names and passes the tapped team to a listener.
 * setTeamList replaces the whole TeamList and redraws every row. Clicks read the team from the
 * current TeamList by adapter position.
 */
package com.fenlavo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavo.R;
import com.fenlavo.model.NewTeam;
import com.fenlavo.model.TeamList;

public class SearchTeamAdapter extends RecyclerView.Adapter<SearchTeamAdapter.TeamHolder> {

    private OnItemClickListener listener;
    /**
     * Rows are read through getTeams on each bind and each click, so they always follow the
     * TeamList set most recently.
     */
    private TeamList teamList;

    public SearchTeamAdapter(TeamList teamList, OnItemClickListener listener) {
        this.teamList = teamList;
        this.listener = listener;
    }

    @Override
    public SearchTeamAdapter.TeamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_team, parent, false);
        return new TeamHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchTeamAdapter.TeamHolder holder, int position) {
        NewTeam teamItem = teamList.getTeams().get(position);
        holder.teamName.setText(teamItem.getName());
    }

    @Override
    public int getItemCount() {
        // A null TeamList gives zero rows. A non-null one is expected to return a list from
        // getTeams.
        return teamList == null ? 0 : teamList.getTeams().size();
    }

    public void setTeamList(TeamList teamList) {
        this.teamList = teamList;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onTeamClick(NewTeam team);
    }

    public class TeamHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView teamName;

        public TeamHolder(View itemView) {
            super(itemView);
            teamName = (TextView) itemView.findViewById(R.id.team_name);
            // Only the name view takes taps; onClick matches its id.
            teamName.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.team_name:
                    // With no listener a tap does nothing.
                    if(listener != null) {
                        listener.onTeamClick(teamList.getTeams().get(getAdapterPosition()));
                    }
                    break;
            }
        }
    }
}
