/*
 * Shows the welcome layout and passes its taps on to the host activity. onCreateView inflates and
 * binds the views, and onViewCreated wires both buttons to onClick. onClick either swaps the two
 * expandable margins or calls onClickMainScreen. onAttach takes the host as the listener and fails
 * at once if the host does not implement it. onResume and onPause use that listener to lock and
 * unlock the menu, and onDetach clears it so no calls reach a detached activity.
 */
package com.fenlavo.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.fenlavo.R;

/**
 * Welcome screen, shown while no favourite team is stored. Start opens the search button; search
 * goes on to Pick your centre. The menu stays locked while this screen shows. The host activity
 * must implement OnFragmentInteractionListener.
 */
public class MainScreenFragment extends Fragment implements View.OnClickListener {

    @BindView(R.id.btn_search)
    TextView bntSearch;
    @BindView(R.id.search_btn_open)
    View searchBtnOpen;
    @BindView(R.id.start_btn)
    View startBtn;
    @BindView(R.id.top_margin)
    ExpandableRelativeLayout topMargin;
    @BindView(R.id.bottom_margin)
    ExpandableRelativeLayout bottomMargin;

    private OnFragmentInteractionListener mListener;

    public static MainScreenFragment newInstance() {
        return new MainScreenFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_screen, container, false);
        // The views must be bound here, because onViewCreated uses startBtn and bntSearch and
        // those fields are null until binding runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        startBtn.setOnClickListener(this);
        bntSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.start_btn:
                // The top margin gives way to the search button below the start button.
                topMargin.collapse();
                bottomMargin.expand();
                break;
            case R.id.btn_search:
                // The null check covers a click that arrives after onDetach has cleared the
                // listener.
                if (mListener != null) mListener.onClickMainScreen();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lock is taken in onResume and released in onPause, so it lasts only while this
        // screen is in the foreground. The menu cannot stay locked after another screen replaces
        // this one.
        if (mListener != null) mListener.menuLock(true);
    }

    @Override
    public void onPause() {
        if (mListener != null) mListener.menuLock(false);
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // Throwing here shows a missing interface when the fragment attaches, instead of the
            // first click silently doing nothing.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The host activity implements this. onClickMainScreen is called when search is tapped, and
     * menuLock(true) or menuLock(false) locks or unlocks the menu.
     */
    public interface OnFragmentInteractionListener {
        void onClickMainScreen();

        void menuLock(boolean lock);
    }
}
