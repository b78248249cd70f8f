/*
 * Shows one team's screen: its name, division and season, a follow toggle kept in shared
 * preferences, three tabs for fixtures, round results and a ladder table, and a pager of mobile
 * screens that advances on its own. Each onResume sends two web requests. One fetches mobile
 * screens, which feed the pager and its four-second auto-scroll timer. The other fetches centres,
 * from which the team's divisions are derived. With one division, or a saved team, team details
 * load at once; otherwise a non-cancelable dialog makes the user pick a division, which is written
 * into the team before details load.
 */
package com.fenlavo.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.CustomView.MyTextView;
import com.fenlavo.R;
import com.fenlavo.adapter.CustomPagerAdapter;
import com.fenlavo.adapter.DivisionAdapter;
import com.fenlavo.adapter.MatchAdapter;
import com.fenlavo.adapter.RoundsAdapter;
import com.fenlavo.model.CentresResponse;
import com.fenlavo.model.Division;
import com.fenlavo.model.MobileScreens;
import com.fenlavo.model.NewLadder;
import com.fenlavo.model.NewMatch;
import com.fenlavo.model.NewRound;
import com.fenlavo.model.NewTeam;
import com.fenlavo.model.TeamDetails;
import com.fenlavo.util.SharedPrefsUtil;
import com.fenlavo.util.Utils;
import com.fenlavo.viewPagerIndicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The host context must implement OnFragmentInteractionListener, or onAttach throws. The fragment
 * is itself the click listener for the favorite icon and the division header, and it receives
 * round taps from RoundsAdapter.
 */
public class TeamDetailsFragment extends BaseFragment implements View.OnClickListener, RoundsAdapter.OnItemClickListener {

    /**
     * Key under which newInstance stores the team parcelable and onCreate reads it back.
     */
    private static final String ARG_TEAM = "team";

    @BindView(R.id.recyclerFixtures)
    RecyclerView fixtureRecycleView;

    @BindView(R.id.rounds)
    RecyclerView roundsRecyclerView;

    @BindView(R.id.detailsRound)
    RecyclerView detailsRoundRecyclerView;

    @BindView(R.id.favorite)
    ImageView favorite;

    @BindView(R.id.teamName)
    MyTextView teamName;

    @BindView(R.id.teamDivision)
    MyTextView teamDivision;

    @BindView(R.id.teamSeason)
    MyTextView teamSeason;

    @BindView(R.id.table)
    LinearLayout table;

    @BindView(R.id.textTableNoResultYet)
    View textTableNoResultYet;

    @BindView(R.id.textResultNoResultYet)
    View textResultNoResultYet;

    @BindView(R.id.textFixturesNoScheduledGames)
    View textFixturesNoScheduledGames;

    @BindView(R.id.division)
    View division;

    @BindView(R.id.down)
    View down;

    @BindView(R.id.page_indicator)
    CirclePageIndicator pageindicator;

    @BindView(R.id.pager)
    ViewPager viewPager;

    @BindView(android.R.id.tabhost)
    TabHost tabHost;

    private OnFragmentInteractionListener mListener;
    private MatchAdapter fixturesAdapter;

    private MatchAdapter detailsRoundAdapter;
    private RoundsAdapter roundsAdapter;
    /**
     * These three lists are cleared and refilled in place by getFixturesList rather than replaced,
     * so the objects handed to the adapters in initFixtures and initResult are the ones that
     * change.
     */
    private ArrayList<NewMatch> fixtures = new ArrayList<>();
    private ArrayList<NewRound> results = new ArrayList<>();
    private ArrayList<NewMatch> detailsResult = new ArrayList<>();
    /**
     * Replaced on a successful centres response. Its size decides whether the dropdown arrow shows
     * and whether tapping the division header opens the picker, which needs more than one entry.
     */
    private ArrayList<Division> divisionList = new ArrayList<>();

    private NewTeam team;
    private TeamDetails teamDetails;
    /**
     * Team id to name, loaded from preferences in favoriteOrNot. setTeam and removeTeam update it
     * alongside preferences, so the icon and the next tap agree without a reload.
     */
    private HashMap<Integer, String> favoriteTeams;
    /**
     * Latest division picker; onPause dismisses it if it is still showing.
     */
    private Dialog dialog;
    private LinearLayoutManager linearLayoutManager;

    private MobileScreens mobileScreens;
    /**
     * Number of mobile screens, used as the wrap bound for auto-scrolling.
     */
    private int numberItems;
    /**
     * The Timer fires on its own background thread, so each tick posts runnable through handler
     * and the pager is moved on the thread that created handler.
     */
    private Timer timer;
    private Handler handler;
    private Runnable runnable;

    /**
     * The team travels in the arguments bundle, which the framework restores when it recreates the
     * fragment.
     */
    public static TeamDetailsFragment newInstance(NewTeam team) {
        TeamDetailsFragment fragment = new TeamDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_TEAM, team);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, team stays null, yet onViewCreated reads it at once, so the fragment
        // has to be created through newInstance.
        if (getArguments() != null) {
            team = getArguments().getParcelable(ARG_TEAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_details, container, false);
        // Fills every @BindView field from the inflated view before onViewCreated touches them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        division.setOnClickListener(this);
        // Runs before onResume starts any request, so the adapters exist by the time
        // getFixturesList notifies them.
        initFavorite();
        initTab();
        initFixtures();
        initResult();
    }

    private void getMobileAppScreens() {
        webService.getMobileScreens().enqueue(new Callback<MobileScreens>() {
            @Override
            public void onResponse(@NonNull Call<MobileScreens> call, @NonNull Response<MobileScreens> response) {
                // An answer that comes while the screen is paused or gone starts no timer and
                // builds no pager: onResume asks again.
                if (!isResumed()) return;
                if (response.isSuccessful()) {
                    mobileScreens = response.body();
                    automaticScrolling();
                }
                // The pager adapter is rebuilt on every HTTP response taken, successful or not.
                // onFailure leaves the pager unchanged.
                initViewPager();
            }

            @Override
            public void onFailure(@NonNull Call<MobileScreens> call, @NonNull Throwable t) {
            }
        });
    }

    private void initViewPager() {
        setupViewPager(viewPager);
    }

    /**
     * Cancels any earlier timer first, so repeated responses never stack timers. The first tick
     * comes after 4000 ms and then every 4000 ms, each moving one page and wrapping. With 3
     * screens on page 2, the next page is 3, which is not below 3, so it goes to 0.
     */
    private void automaticScrolling() {
        if (timer != null) {
            timer.cancel();
        }
        // With no body or no screen list, no new timer starts and the old one stays cancelled.
        if (mobileScreens != null && mobileScreens.getMobileScreenList() != null) {
            numberItems = mobileScreens.getMobileScreenList().size();
            timer = new Timer();
            handler = new Handler();
            runnable = new Runnable() {
                @Override
                public void run() {
                    int currentPage = viewPager.getCurrentItem() + 1;
                    if (currentPage >= numberItems) currentPage = 0;
                    viewPager.setCurrentItem(currentPage, true);
                }
            };
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.post(runnable);
                }
            }, 4000, 4000);
        }
    }

    /**
     * Builds a fresh CustomPagerAdapter on each call from the current mobileScreens. That field
     * stays null until a successful response arrives, so an unsuccessful first answer hands the
     * adapter null.
     */
    private void setupViewPager(ViewPager viewPager) {
        CustomPagerAdapter adapter = new CustomPagerAdapter(getActivity().getSupportFragmentManager(), pageindicator, mobileScreens);
        viewPager.setAdapter(adapter);
        pageindicator.setViewPager(viewPager);
    }

    private void initFavorite() {
        favorite.setOnClickListener(this);
        setDivision();
        favoriteOrNot();
    }

    private void setDivision() {
        teamName.setText(team.getName());
        teamDivision.setText(team.getDivisionName());
        teamSeason.setText(team.getSeasonName());
    }

    /**
     * Reloads the map from preferences on each call, which lets updateFavoriteTeam pick up changes
     * made elsewhere. A followed team gets the unfollow icon and is stored as last favorite with
     * false; otherwise the follow icon shows and the last favorite is cleared.
     */
    private void favoriteOrNot() {
        favoriteTeams = SharedPrefsUtil.getTeamsMap();
        if (favoriteTeams.containsKey(team.getId())) {
            favorite.setImageResource(R.drawable.unfollow_big);
            SharedPrefsUtil.setLastFavoriteTeam(team, false);
        } else {
            favorite.setImageResource(R.drawable.follow_big);
            SharedPrefsUtil.removeLastFavoriteTeam();
        }
    }

    private void initTab() {
        if (tabHost != null) {
            // A TabHost taken from a layout must be set up before tabs are added.
            tabHost.setup();
        }
        setupTab(R.string.fixtures, R.id.tab1, getString(R.string.tab1));
        setupTab(R.string.results, R.id.tab2, getString(R.string.tab2));
        setupTab(R.string.ladders, R.id.tab3, getString(R.string.tab3));
    }

    /**
     * Each tab pairs a title string with the content view id it shows and a tag; the indicator is
     * inflated from tabs_bg with no parent.
     */
    private void setupTab(@StringRes int name, int ID, String tag) {
        TabHost.TabSpec spec = tabHost.newTabSpec(tag);
        View tabIndicator = LayoutInflater.from(getContext()).inflate(R.layout.tabs_bg, null);
        MyTextView title = (MyTextView) tabIndicator.findViewById(R.id.tabsText);
        title.setText(name);
        spec.setIndicator(tabIndicator);
        spec.setContent(ID);
        tabHost.addTab(spec);
    }

    private void initFixtures() {
        // The placeholder replaces the list whenever fixtures is empty at setup.
        showTextFixturesNoScheduledGames(fixtures.isEmpty());
        fixtureRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        fixturesAdapter = new MatchAdapter(fixtures);
        fixtureRecycleView.setAdapter(fixturesAdapter);
    }

    /**
     * Pairs a horizontal strip of rounds with a vertical list of the matches in the chosen round;
     * round taps come back through onRoundClick.
     */
    private void initResult() {
        linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        roundsRecyclerView.setLayoutManager(linearLayoutManager);
        roundsAdapter = new RoundsAdapter(results, this);
        roundsRecyclerView.setAdapter(roundsAdapter);
        showTextResultNoResultYet(detailsResult.isEmpty());
        detailsRoundRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        detailsRoundAdapter = new MatchAdapter(detailsResult);
        detailsRoundRecyclerView.setAdapter(detailsRoundAdapter);
    }

    private void initTable() {
        // Old rows are removed first, so rebuilding after each details response never duplicates
        // rows.
        table.removeAllViews();
        List<NewLadder> tableRow = getTableRow();
        // An empty ladder hides the table and shows the no-result text instead.
        if (tableRow.size() <= 0) {
            showTextNoResultYet(true);
            return;
        }
        showTextNoResultYet(false);
        for (NewLadder ladder : tableRow) {
            View rowView = LayoutInflater.from(getContext()).inflate(R.layout.table_row, table, false);
            MyTextView teamName = (MyTextView) rowView.findViewById(R.id.teamNameRow);
            teamName.setText(ladder.getTeam().getName());
            MyTextView pRow = (MyTextView) rowView.findViewById(R.id.pRow);
            pRow.setText(String.valueOf(ladder.getPlayed()));
            MyTextView gdRow = (MyTextView) rowView.findViewById(R.id.gdRow);
            gdRow.setText(String.valueOf(ladder.getScorediff()));
            MyTextView ptsRow = (MyTextView) rowView.findViewById(R.id.ptsRow);
            ptsRow.setText(String.valueOf(ladder.getPoints()));

            int teamId = ladder.getTeam().getId();
            // Highlights the name cell of the row whose team id matches this team, with white text
            // on black.
            if (teamId == team.getId()) {
                teamName.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black));
                teamName.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
            table.addView(rowView);
        }
    }

    /**
     * Each show method makes either the content or its placeholder visible and sets the other to
     * GONE.
     */
    private void showTextNoResultYet(boolean show) {
        table.setVisibility(show ? View.GONE : View.VISIBLE);
        textTableNoResultYet.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showTextResultNoResultYet(boolean show) {
        detailsRoundRecyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        textResultNoResultYet.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void showTextFixturesNoScheduledGames(boolean show) {
        fixtureRecycleView.setVisibility(show ? View.GONE : View.VISIBLE);
        textFixturesNoScheduledGames.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void getDivisions() {
        // Cleared before the request, so an unsuccessful response or a failure leaves it empty.
        divisionList.clear();
        showProgressDialog();
        webService.getCentres().enqueue(new Callback<CentresResponse>() {
            @Override
            public void onResponse(@NonNull Call<CentresResponse> call, @NonNull Response<CentresResponse> response) {
                // The screen was left before the answer came.
                if (!isAdded()) return;
                if (response.isSuccessful()) {
                    divisionList = Utils.getDivisionList(response.body().getCentres(), team);
                }
                if (divisionList.size() > 0) {
                    // A single division needs no choice: the dropdown is hidden and details load
                    // for the team's current competition.
                    if (divisionList.size() == 1) {
                        showDropdownOption(false);
                        getTeamDetails(team.getCompetitionId());
                    } else {
                        // A saved team keeps its stored competition; the dropdown lets the user
                        // change it later.
                        if (team.isSaved()) {
                            showDropdownOption(true);
                            getTeamDetails(team.getCompetitionId());
                        } else {
                            // No request follows yet, so progress is dismissed before the picker
                            // opens; -1 is passed for each id instead of the team's own.
                            dismissProgressDialog();
                            showDropdownOption(true);
                            showDialog(-1, -1, -1);
                        }
                    }
                } else {
                    // No divisions: the dropdown is hidden and the table is built from whatever
                    // teamDetails already holds.
                    showDropdownOption(false);
                    initTable();
                    dismissProgressDialog();
                }
            }

            @Override
            public void onFailure(@NonNull Call<CentresResponse> call, @NonNull Throwable t) {
                // Only progress is closed; divisionList stays empty, so tapping the header opens
                // no picker.
                dismissProgressDialog();
            }
        });
    }

    private void showDropdownOption(boolean show) {
        down.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The dialog ignores back presses and outside touches, so picking a division or onPause are
     * the ways it closes. A pick copies five division fields into team, refreshes the header,
     * stores the team as last favorite with true, and loads details for the new competition.
     */
    private void showDialog(int divisionId, int seasonId, int competitionId) {
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.division);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        MyTextView teamName = (MyTextView) dialog.findViewById(R.id.teamName);
        teamName.setText(team.getName());
        MyTextView sportName = (MyTextView) dialog.findViewById(R.id.sportName);
        sportName.setText(team.getSportName());

        DivisionAdapter.OnItemClickListener listener = new DivisionAdapter.OnItemClickListener() {
            @Override
            public void onDivisionClick(Division division) {
                dialog.dismiss();
                team.setDivisionId(division.getDivisionID());
                team.setCompetitionId(division.getCompetitionID());
                team.setDivisionName(division.getDivisionName());
                team.setSeasonName(division.getSeasonName());
                team.setSeasonId(division.getSeasonID());
                setDivision();
                SharedPrefsUtil.setLastFavoriteTeam(team, true);
                getTeamDetails(team.getCompetitionId());
            }
        };
        RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.divisionList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DivisionAdapter divisionAdapter = new DivisionAdapter(divisionList, listener);
        recyclerView.setAdapter(divisionAdapter);
        divisionAdapter.setCurrentDivision(divisionId, seasonId, competitionId);
    }

    /**
     * A result counts only when the HTTP call succeeds and the body's own isSuccess flag is true.
     * Progress is dismissed in every outcome once the fragment is still added.
     */
    private void getTeamDetails(int competitionId) {
        showProgressDialog();
        webService.getTeamDetails(competitionId).enqueue(new Callback<TeamDetails>() {
            @Override
            public void onResponse(@NonNull Call<TeamDetails> call, @NonNull Response<TeamDetails> response) {
                // The screen was left before the answer came.
                if (!isAdded()) return;
                if (response.isSuccessful() && response.body().isSuccess()) {
                    teamDetails = response.body();
                    getFixturesList();
                    initTable();
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(@NonNull Call<TeamDetails> call, @NonNull Throwable t) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * Lets the host re-sync the follow icon after preferences change outside this screen.
     */
    public void updateFavoriteTeam() {
        favoriteOrNot();
    }

    public NewTeam getTeam() {
        return team;
    }

    private void getFixturesList() {
        fixtures.clear();
        results.clear();
        detailsResult.clear();

        // Fills fixtures and results from teamDetails; no_game is passed as the text for entries
        // that have no game.
        Utils.getFixturesAndResultsLists(teamDetails, fixtures, results, team, getString(R.string.no_game));

        showTextFixturesNoScheduledGames(fixtures.isEmpty());
        fixturesAdapter.notifyDataSetChanged();
        // detailsResult is not handed to the Utils call, so it is empty here and the match list
        // starts with its placeholder shown.
        detailsRoundAdapter.setData(detailsResult);
        showTextResultNoResultYet(detailsResult.isEmpty());
        roundsAdapter.emulationOfFirstPressing();
        // Scrolls the round strip to its last round; with 5 rounds that is position 4.
        linearLayoutManager.scrollToPosition(results.size() - 1);
    }

    /**
     * Ladder rows in the order returned by Utils.sortTeams for the current details.
     */
    private List<NewLadder> getTableRow() {
        return Utils.sortTeams(teamDetails);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.favorite:
                // The in-memory map decides the toggle, and setTeam and removeTeam keep it in step
                // with preferences.
                if (favoriteTeams.containsKey(team.getId())) {
                    removeTeam();
                } else {
                    setTeam();
                }
                break;
            case R.id.division:
                // Only a team with several divisions can change division; the picker opens with
                // the team's current ids.
                if (divisionList.size() > 0 && divisionList.size() != 1) {
                    showDialog(team.getDivisionId(), team.getSeasonId(), team.getCompetitionId());
                }
                break;
        }
    }

    /**
     * setTeam and removeTeam share one order: update the saved teams, notify the host, update the
     * last favorite, then the local map and the icon.
     */
    private void removeTeam() {
        SharedPrefsUtil.removeTeam(team);
        if (mListener != null) {
            mListener.onSetTeamClick();
        }
        SharedPrefsUtil.removeLastFavoriteTeam();
        favoriteTeams.remove(team.getId());
        favorite.setImageResource(R.drawable.follow_big);
    }

    private void setTeam() {
        SharedPrefsUtil.setTeam(team);
        if (mListener != null) {
            mListener.onSetTeamClick();
        }
        SharedPrefsUtil.setLastFavoriteTeam(team, true);
        favoriteTeams.put(team.getId(), team.getName());
        favorite.setImageResource(R.drawable.unfollow_big);
    }

    @Override
    public void onRoundClick(List<NewMatch> result) {
        // The tapped round's matches replace the detail list; an empty round shows the
        // placeholder.
        showTextResultNoResultYet(result.isEmpty());
        detailsRoundAdapter.setData(result);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both requests run again on every resume, so returning to the screen refreshes the pager,
        // divisions and details.
        getMobileAppScreens();
        getDivisions();
    }

    @Override
    public void onPause() {
        // A cancelled Timer cannot be reused, which is why automaticScrolling builds a new one on
        // the next response.
        if (timer != null) {
            timer.cancel();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host cannot receive follow changes.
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
        // Cleared so that setTeam and removeTeam skip the host callback after detach.
        mListener = null;
    }

    /**
     * Called after the user follows or unfollows the team.
     */
    public interface OnFragmentInteractionListener {
        void onSetTeamClick();
    }
}
