/*
 * Lists favourite teams, where each row's delete area is expanded or collapsed according to an
 * edit-mode flag. In edit mode a tap on the remove button takes the team out of the list the
 * adapter holds and animates the row away. Outside edit mode a tap on the team name goes to the
 * listener. setEditMode and setTeamList only change fields, so rows show the new state when they
 * are next bound.
 */
package com.fenlavo.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.fenlavo.R;
import com.fenlavo.model.NewTeam;

import java.util.List;

public class FavoriteTeamAdapter extends RecyclerView.Adapter<FavoriteTeamAdapter.TeamHolder> {

    private List<NewTeam> teamList;
    private OnItemClickListener listener;
    /**
     * Read in two places: in onBindViewHolder to expand or collapse the delete area, and in
     * onClick to ignore name taps while editing.
     */
    private boolean editMode;

    public FavoriteTeamAdapter(List<NewTeam> teamList, boolean editMode, OnItemClickListener onItemClickListener) {
        this.teamList = teamList;
        this.editMode = editMode;
        listener = onItemClickListener;
    }

    @Override
    public FavoriteTeamAdapter.TeamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.favorite_team, parent, false);
        return new TeamHolder(view);
    }

    @Override
    public void onBindViewHolder(final TeamHolder holder, int position) {
        NewTeam team = teamList.get(position);
        holder.teamName.setText(team.getName());
        // The expand or collapse is posted 10 ms later on the activity's decor view, so it runs
        // after this bind has returned. The cast needs the row's context to be an Activity,
        // otherwise a ClassCastException is thrown.
        if (editMode) {
            ((Activity) holder.delete.getContext()).getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.delete.expand();
                }
            }, 10);
        } else {
            ((Activity) holder.delete.getContext()).getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.delete.collapse();
                }
            }, 10);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return teamList == null ? 0 : teamList.size();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setTeamList(List<NewTeam> teamList) {
        // No notify is sent here, so the shown rows change only when the RecyclerView next
        // rebinds.
        this.teamList = teamList;
    }

    public interface OnItemClickListener {
        void onTeamClick(NewTeam team);
    }

    public class TeamHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView teamName;
        public ImageView removeButton;
        public ExpandableRelativeLayout delete;

        public TeamHolder(View itemView) {
            super(itemView);
            delete = (ExpandableRelativeLayout) itemView.findViewById(R.id.delete);
            teamName = (TextView) itemView.findViewById(R.id.favorite_team_name);
            teamName.setOnClickListener(this);
            removeButton = (ImageView) itemView.findViewById(R.id.remove_team_btn);
            removeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A row that is being removed has no position, so a second tap on it does nothing.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            switch (view.getId()) {
                case R.id.remove_team_btn:
                    // Removes by object: the team at the tapped position is looked up and then its
                    // first equal element is removed from the list.
                    teamList.remove(teamList.get(getAdapterPosition()));
                    // Uses the same position, so the removal animation targets the row whose team
                    // was just taken out.
                    notifyItemRemoved(getAdapterPosition());
                    break;
                case R.id.favorite_team_name:
                    // Name taps are dropped while editMode is true, even if a listener is set.
                    if (!editMode && listener != null) {
                        listener.onTeamClick(teamList.get(getAdapterPosition()));
                    }
                    break;
            }
        }
    }
}
