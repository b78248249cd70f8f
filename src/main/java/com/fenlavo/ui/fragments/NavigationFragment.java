/*
 * Drives a navigation drawer that lists favourite teams and links to the website, shop and social
 * pages. The team list is read from SharedPrefsUtil, handed to a FavoriteTeamAdapter, and written
 * back only when an edit session is saved. Two header buttons switch between browse mode (add
 * team, edit) and edit mode (cancel, save). Menu, add, save and team taps reach the host activity
 * through OnFragmentInteractionListener.
 */
package com.fenlavo.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.R;
import com.fenlavo.adapter.FavoriteTeamAdapter;
import com.fenlavo.model.NewTeam;
import com.fenlavo.model.TeamList;
import com.fenlavo.util.SharedPrefsUtil;

public class NavigationFragment extends Fragment implements View.OnClickListener,
        FavoriteTeamAdapter.OnItemClickListener{

    /**
     * Set in onAttach and cleared in onDetach; every call through it is null-checked, so taps
     * after detaching do nothing.
     */
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.menu_iv)
    View menuBtn;
    @BindView(R.id.left_navigation_btn)
    TextView addNewTeamButton;
    @BindView(R.id.right_navigation_btn)
    TextView editButton;
    @BindView(R.id.favorite_teams_list)
    RecyclerView teamRecycleView;
    @BindView(R.id.website)
    View website;
    @BindView(R.id.shop)
    View shop;
    @BindView(R.id.instagram)
    View instagram;
    @BindView(R.id.twitter)
    View twitter;
    @BindView(R.id.facebook)
    View facebook;

    /**
     * False until the right button is first pressed. The adapter receives the value when it is
     * created and again through updateModeList.
     */
    private boolean editMode;
    private TeamList teamList;
    private FavoriteTeamAdapter favoriteTeamAdapter;


    public NavigationFragment() {
        teamList = SharedPrefsUtil.getTeamsList();
    }


    public static NavigationFragment newInstance() {
        return new NavigationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        website.setOnClickListener(this);
        shop.setOnClickListener(this);
        instagram.setOnClickListener(this);
        twitter.setOnClickListener(this);
        facebook.setOnClickListener(this);
        menuBtn.setOnClickListener(this);
        addNewTeamButton.setOnClickListener(this);
        editButton.setOnClickListener(this);

        teamRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // teamList.getTeams() is handed over as is; the save branch writes teamList back, and the
        // cancel branch reloads it from storage.
        favoriteTeamAdapter = new FavoriteTeamAdapter(teamList.getTeams(), editMode, this);
        teamRecycleView.setAdapter(favoriteTeamAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.menu_iv:
                if (mListener != null) mListener.onClickMenuButton();
                break;

            case R.id.left_navigation_btn:
                // In edit mode the left button acts as Cancel: reloading the stored list and
                // giving it to the adapter drops the session's changes, then the view returns to
                // browse mode.
                if (editMode) {
                    editMode = false;
                    teamList = SharedPrefsUtil.getTeamsList();
                    favoriteTeamAdapter.setTeamList(teamList.getTeams());
                    updateModeList();
                    changeButton(R.string.add_new_team, R.string.edit);
                } else {
                    // In browse mode the left button asks the host to start adding a team.
                    if (mListener != null) mListener.onClickNewTeam();
                }
                break;

            case R.id.right_navigation_btn:
                // In edit mode the right button acts as Save: the list is persisted before leaving
                // edit mode. An empty list also resets the stored last favourite team to a blank
                // NewTeam, and then the host is told through onClickSave.
                if (editMode) {
                    changeButton(R.string.add_new_team, R.string.edit);
                    SharedPrefsUtil.setTeamsList(teamList);
                    editMode = !editMode;
                    updateModeList();
                    if (teamList != null && teamList.getTeams().size() == 0)
                        SharedPrefsUtil.setLastFavoriteTeam(new NewTeam(), false);
                    if (mListener != null) mListener.onClickSave();
                } else {
                    // In browse mode the right button enters edit mode and relabels the buttons
                    // Cancel and Save.
                    changeButton(R.string.cancel, R.string.save);
                    editMode = !editMode;
                    updateModeList();
                }
                break;

            // Each link button opens the URL from its string resource in whatever app handles
            // ACTION_VIEW for it.
            case R.id.website: {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(getString(R.string.website_url)));
                startActivity(browserIntent);
                break;
            }


            case R.id.shop: {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(getString(R.string.shop_url)));
                startActivity(browserIntent);
                break;
            }

            case R.id.instagram: {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(getString(R.string.instagram_url)));
                startActivity(browserIntent);
                break;
            }
            case R.id.twitter: {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(getString(R.string.twitter_url)));
                startActivity(browserIntent);
                break;
            }

            case R.id.facebook: {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(getString(R.string.facebook_url)));
                startActivity(browserIntent);
                break;
            }
        }
    }

    /**
     * Sets the left and right header labels together so they always describe the same mode.
     */
    private void changeButton(int leftTextId, int rightTextId) {
        addNewTeamButton.setText(leftTextId);
        editButton.setText(rightTextId);
    }

    /**
     * notifyDataSetChanged redraws every row, since the mode is set on the whole adapter.
     */
    private void updateModeList() {
        favoriteTeamAdapter.setEditMode(editMode);
        favoriteTeamAdapter.notifyDataSetChanged();
    }

    /**
     * Public so the host can refresh the drawer after teams change elsewhere. It reloads from
     * storage and redraws but leaves editMode as it is.
     */
    public void updateTeamList() {
        teamList = SharedPrefsUtil.getTeamsList();
        favoriteTeamAdapter.setTeamList(teamList.getTeams());
        favoriteTeamAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; any other host fails at attach time with
        // a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onTeamClick(NewTeam team) {
        if (mListener != null) mListener.onTeamClickNavigationFragment(team);
    }

    public interface OnFragmentInteractionListener {
        void onClickMenuButton();

        void onClickNewTeam();

        void onClickSave();

        void onTeamClickNavigationFragment(NewTeam team);
    }
}
