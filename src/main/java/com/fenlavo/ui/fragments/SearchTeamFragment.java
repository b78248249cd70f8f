/*
 * Shows a searchable list of the teams of one centre, whose id and display name arrive as fragment
 * arguments. Once the view is ready, it fetches all centres from the web service and caches the
 * teams for idCenter in teamList. Each text change filters that cached list by a case-insensitive
 * name prefix and passes the result to the adapter. Picking a team stores it in shared preferences
 * and reports it to the host activity, which must implement OnFragmentInteractionListener. The
 * back control is reported to the host the same way.
 */
package com.fenlavo.ui.fragments;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.CustomView.MyTextView;
import com.fenlavo.R;
import com.fenlavo.adapter.SearchTeamAdapter;
import com.fenlavo.model.CentresResponse;
import com.fenlavo.model.NewTeam;
import com.fenlavo.model.TeamList;
import com.fenlavo.util.EditTextUtil;
import com.fenlavo.util.SharedPrefsUtil;
import com.fenlavo.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchTeamFragment extends BaseFragment implements TextWatcher, View.OnClickListener,
        SearchTeamAdapter.OnItemClickListener {

    private static final String ARG_ID_CENTER = "id_center";
    private static final String ARG_NAME_CENTER = "name_center";

    @BindView(R.id.search_edit_text) EditText searchEditText;
    @BindView(R.id.clear_search) View clearSearch;
    @BindView(R.id.teams_list) RecyclerView teamListRecycleView;
    @BindView(R.id.textTeamsNotFound) View textTeamsNotFound;
    @BindView(R.id.centerName) MyTextView centerName;
    @BindView(R.id.backToSelectionCenter) View backToSelectionCenter;

    /**
     * Starts empty, so a search typed before the centres response arrives, or after a failed
     * request, finds no teams. A successful response replaces it as a whole.
     */
    private TeamList teamList = new TeamList();

    private SearchTeamAdapter searchTeamAdapter;

    private int idCenter;
    private String nameCenter;
    private OnFragmentInteractionListener mListener;

    /**
     * The centre travels in the arguments bundle rather than in constructor parameters, so it is
     * still there when the fragment is re-created from its arguments.
     */
    public static SearchTeamFragment newInstance(int idCenter, String nameCenter) {
        SearchTeamFragment fragment = new SearchTeamFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ID_CENTER, idCenter);
        args.putString(ARG_NAME_CENTER, nameCenter);
        fragment.setArguments(args);
        return fragment;
    }

    public SearchTeamFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to -1 when the id argument is absent.
            idCenter = getArguments().getInt(ARG_ID_CENTER, -1);
            nameCenter = getArguments().getString(ARG_NAME_CENTER);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_team, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // replace removes every occurrence of the remove_prefix_center string anywhere in the
        // name, not just a leading one.
        centerName.setText(nameCenter.replace(getString(R.string.remove_prefix_center), ""));
        backToSelectionCenter.setOnClickListener(this);
        searchEditText.addTextChangedListener(this);
        AssetManager am = getContext().getAssets();
        Typeface typeFace = Typeface.createFromAsset(am, "fonts/AvenirBlack.otf");
        searchEditText.setTypeface(typeFace);
        clearSearch.setOnClickListener(this);
        teamListRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no list, so nothing is shown until the user types.
        searchTeamAdapter = new SearchTeamAdapter(null, this);
        teamListRecycleView.setAdapter(searchTeamAdapter);
        // The response only refills teamList and does not touch the adapter, so the visible
        // results change on the next text edit.
        getTeams();
    }

    private void getTeams() {
        showProgressDialog();
        webService.getCentres().enqueue(new Callback<CentresResponse>() {
            @Override
            public void onResponse(Call<CentresResponse> call, Response<CentresResponse> response) {
                if (response.isSuccessful()) {
                    // Builds the cached list from the response's centres and idCenter.
                    teamList = Utils.getTeamList(response.body().getCentres(), idCenter);
                }
                // Runs on both the successful and the unsuccessful HTTP path. In the unsuccessful
                // case teamList keeps its previous contents.
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<CentresResponse> call, Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host that does not implement the listener fails at attach time rather than on the
        // first click.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EditTextUtil.showKeyboard(searchEditText);
    }

    @Override
    public void onPause() {
        // Hides the keyboard before the superclass pause, mirroring onResume, which reopens it
        // each time the fragment returns.
        EditTextUtil.hideKeyboard(getContext());
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detachment, the null checks in onClick and onTeamClick make clicks do nothing.
        mListener = null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty query clears the list and hides the not-found text, rather than showing every
        // team.
        if (s.toString().isEmpty()) {
            searchTeamAdapter.setTeamList(null);
            setTeamsNotFound(false);
        } else {
            TeamList list = new TeamList();
            for (NewTeam team : teamList.getTeams()) {
                // Matches on a case-insensitive prefix. For example, the query "fc" matches "FC
                // Rovers" but not "Rovers FC". The lowercasing uses the default locale.
                if (team.getName().toLowerCase().startsWith(s.toString().toLowerCase())) {
                    list.getTeams().add(team);
                }
            }
            searchTeamAdapter.setTeamList(list);
            // A non-empty query with no matches swaps the list for the not-found text.
            if (list.getTeams().isEmpty()) {
                setTeamsNotFound(true);
            } else {
                setTeamsNotFound(false);
            }
        }
    }

    /**
     * Keeps exactly one of the list and the not-found text visible.
     */
    private void setTeamsNotFound(boolean show) {
        if (show) {
            teamListRecycleView.setVisibility(View.GONE);
            textTeamsNotFound.setVisibility(View.VISIBLE);
        } else {
            teamListRecycleView.setVisibility(View.VISIBLE);
            textTeamsNotFound.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backToSelectionCenter:
                if (mListener != null) {
                    mListener.onClickBackToSelectionCenter();
                }
                break;
            case R.id.clear_search:
                // Clearing the text triggers afterTextChanged with an empty value, which resets
                // the list and the not-found text.
                searchEditText.getText().clear();
                break;
        }
    }

    @Override
    public void onTeamClick(NewTeam team) {
        if (mListener != null) {
            // The team is saved before the host is notified. Nothing is saved when no listener is
            // attached.
            SharedPrefsUtil.setTeam(team);
            mListener.onTeamClickSearchScreen(team);
        }
    }

    /**
     * The host activity implements this to receive the chosen team and the request to go back to
     * centre selection.
     */
    public interface OnFragmentInteractionListener {
        void onTeamClickSearchScreen(NewTeam team);
        void onClickBackToSelectionCenter();
    }
}
