/*
 * Shows a list of centres as selectable rows, with a check image on the one selected row. The
 * selection is held as a row position in curentCenter. A tap on a row sets that position, redraws
 * the list and passes the centre and its position to the listener. Callers can also set the
 * selection from outside, either alone or together with a new list.
 */
package com.fenlavo.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenlavo.CustomView.MyTextView;
import com.fenlavo.R;
import com.fenlavo.model.NewCentre;

import java.util.ArrayList;

public class CentersAdapter extends RecyclerView.Adapter<CentersAdapter.CenterHolder> {

    /**
     * Read by position in binding and in clicks, so a list swapped in with setCentres is what the
     * next tap indexes into.
     */
    private ArrayList<NewCentre> centres;
    private OnItemClickListener listener;
    /**
     * Position of the checked row; the starting value -1 matches no row, because positions start
     * at 0, so nothing is checked until one is chosen.
     */
    private int curentCenter = -1;

    public CentersAdapter(ArrayList<NewCentre> centres, OnItemClickListener listener) {
        this.centres = centres;
        this.listener = listener;

    }

    @Override
    public CentersAdapter.CenterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.center, parent, false);
        return new CenterHolder(view);
    }

    @Override
    public void onBindViewHolder(CentersAdapter.CenterHolder holder, int position) {
        NewCentre centre = centres.get(position);
        // Every occurrence of the text held in the remove_prefix_center string resource is removed
        // from the centre name before it is shown.
        holder.centerName.setText(centre.getName().replace(holder.centerName.getContext().getString(R.string.remove_prefix_center), ""));
        // Both branches set an image, so a recycled holder that was checked for an earlier row is
        // reset to check_off.
        if (position == curentCenter) {
            holder.check.setImageDrawable(ContextCompat.getDrawable(holder.check.getContext(), R.drawable.check_on));
        } else {
            holder.check.setImageDrawable(ContextCompat.getDrawable(holder.check.getContext(), R.drawable.check_off));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView asks for no rows and onBindViewHolder
        // never reads it.
        return centres == null ? 0 : centres.size();
    }

    public void setCentres(ArrayList<NewCentre> centres) {
        this.centres = centres;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list and the checked position in one step, so a single full redraw shows both;
     * for example pos 2 checks the third row of the new list.
     */
    public void setCentres(ArrayList<NewCentre> centres, int pos) {
        this.centres = centres;
        curentCenter = pos;
        notifyDataSetChanged();
    }

    public void setCurentCenter(int pos) {
        curentCenter = pos;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onCenterClick(NewCentre centre, int position);
    }

    public class CenterHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public View centerView;
        public MyTextView centerName;
        public ImageView check;

        public CenterHolder(View itemView) {
            super(itemView);
            centerView = itemView.findViewById(R.id.center);
            // Only the view with id center takes taps; onClick below relies on that id to pick its
            // case.
            centerView.setOnClickListener(this);
            centerName = (MyTextView) itemView.findViewById(R.id.centerName);
            check = (ImageView) itemView.findViewById(R.id.check);
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.center:
                    // With no listener a tap does nothing, and the check does not move either.
                    if (listener != null) {
                        int pos = getAdapterPosition();
                        // The check is moved and the whole list redrawn before the listener is
                        // called.
                        setCurentCenter(pos);
                        listener.onCenterClick(centres.get(pos), pos);
                    }

                    break;
            }
        }
    }
}
