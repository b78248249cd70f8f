/*
 * Robolectric tests of MainActivity's team details screen. Each test stores a last favourite team
 * through SharedPrefsUtil before it builds the activity, because the activity is set up from those
 * preferences. The tests check fixtures, result rounds and the ladder, the division picker dialog,
 * following and unfollowing across rebuilt activities, answers that arrive after the team has
 * changed or while paused, and empty screens for unknown ids. Support supplies the teams, row
 * lookups and idleUntil polling, and the helpers open, text, background, idle and tap build on it.
 * Preferences written early in a test carry into every activity it builds later.
 */
package com.fenlavo.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.fenlavo.R;
import com.fenlavo.Support;
import com.fenlavo.model.NewTeam;
import com.fenlavo.ui.activity.MainActivity;
import com.fenlavo.ui.fragments.MainScreenFragment;
import com.fenlavo.util.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static com.fenlavo.Support.count;
import static com.fenlavo.Support.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TeamDetailsTest {

    /**
     * Runs before every test, so Support.startServer has been called before any activity in the
     * test is built.
     */
    @Before
    public void setUp() throws Exception {
        Support.startServer();
    }

    /** Stores the team as the last favourite, so that the app opens on its details. */
    private static MainActivity open(int id, String name, int competitionId, boolean saved) {
        NewTeam team = Support.team(id, name, 1, competitionId);
        team.setSportName("Netball");
        team.setDivisionName("Division 1");
        team.setSeasonName("Spring 2026");
        // Written before buildActivity, because the activity reads the last favourite team while
        // it is set up; the saved flag is stored with the team.
        SharedPrefsUtil.setLastFavoriteTeam(team, saved);
        // setup() takes the activity through create, start and resume, so the screen is live but
        // answers may still be pending; callers wait with Support.idleUntil or idle.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Fails with an exception if the id is not found under root or names a view that is not a
     * TextView; the text becomes a String so that equals can compare it.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the latest dialog Robolectric recorded is no longer showing; tests call it after
     * actions that bring one up, so later checks see the settled screen.
     */
    private static void idle() {
        Support.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void showsFixturesResultsAndLadderOfATeamInOneCompetition() {
        MainActivity activity = open(1003, "Tigers", 100, false);
        TabHost tabs = activity.findViewById(android.R.id.tabhost);
        assertNotNull(shadowOf(tabs).getSpecByTag("tab3"));
        // Four ladder rows mark that the competition's answer has been applied; every check below
        // reads views filled from it.
        Support.idleUntil(() -> ((LinearLayout) activity.findViewById(R.id.table)).getChildCount() == 4);
        // With one competition the division arrow stays GONE; the picker test expects it VISIBLE
        // for a team with several divisions.
        assertEquals(View.GONE, activity.findViewById(R.id.down).getVisibility());

        assertEquals(3, count(activity.findViewById(R.id.recyclerFixtures)));
        View first = row(activity.findViewById(R.id.recyclerFixtures), 0);
        // The first fixture row is read as date, home, away and time joined by spaces: 14/12/2026,
        // Tigers, Lions, 19:00.
        assertEquals("14/12/2026 Tigers Lions 19:00", text(first, R.id.dateFixture) + " " + text(first, R.id.team1Fixture)
                + " " + text(first, R.id.team2Fixture) + " " + text(first, R.id.timeFixture));

        assertEquals(3, count(activity.findViewById(R.id.rounds)));
        assertEquals("R3", text(row(activity.findViewById(R.id.rounds), 2), R.id.roundNumber));
        // Before any click, detailsRound shows a round whose first match carries its score, 7 - 6,
        // in the timeFixture field that fixtures use for the time.
        assertEquals("7 - 6", text(row(activity.findViewById(R.id.detailsRound), 0), R.id.timeFixture));
        // Clicking the first round replaces the shown matches with that round's two.
        row(activity.findViewById(R.id.rounds), 0).performClick();
        assertEquals(2, count(activity.findViewById(R.id.detailsRound)));
        // The clicked round turns 0xFF1E88E5 while the third keeps 0xFFFFFFFF; the test waits for
        // the colour instead of asserting it at once.
        Support.idleUntil(() -> background(row(activity.findViewById(R.id.rounds), 0)) == 0xFF1E88E5);
        assertEquals(0xFFFFFFFF, background(row(activity.findViewById(R.id.rounds), 2)));

        LinearLayout table = activity.findViewById(R.id.table);
        // Ladder rows are read as name, pRow, gdRow and ptsRow; the first row is Lions with 2, +8
        // and 6.
        assertEquals("Lions 2 +8 6", text(table.getChildAt(0), R.id.teamNameRow) + " " + text(table.getChildAt(0), R.id.pRow)
                + " " + text(table.getChildAt(0), R.id.gdRow) + " " + text(table.getChildAt(0), R.id.ptsRow));
        // The third row is the viewed team, Tigers, marked with white text on a black background.
        TextView own = table.getChildAt(2).findViewById(R.id.teamNameRow);
        assertEquals("Tigers", own.getText().toString());
        assertEquals(0xFFFFFFFF, own.getCurrentTextColor());
        assertEquals(0xFF000000, ((ColorDrawable) own.getBackground()).getColor());
    }

    /**
     * Assumes a ColorDrawable background; any other drawable makes the cast throw.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void picksAmongSeveralDivisions() {
        MainActivity activity = open(1001, "Lions", 100, false);
        // Lions in competition 100 bring up a division picker, so the test first waits for a
        // dialog that holds divisionList.
        Support.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.divisionList) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals("Lions", text(picker.findViewById(android.R.id.content), R.id.teamName));
        assertEquals("Netball", text(picker.findViewById(android.R.id.content), R.id.sportName));
        // Each division row reads its name, a space, a line break and the season in brackets.
        assertEquals("Division 2 \n(Spring 2026)", text(row(picker.findViewById(R.id.divisionList), 1), R.id.divisionName));

        // Choosing the second division closes the picker at once, shows Division 2, and stores the
        // team with competition 101 and saved true, although open stored it unsaved.
        row(picker.findViewById(R.id.divisionList), 1).performClick();
        assertFalse(picker.isShowing());
        assertEquals("Division 2", text(activity.findViewById(android.R.id.content), R.id.teamDivision));
        NewTeam stored = SharedPrefsUtil.getLastFavoriteTeam();
        assertEquals(101, stored.getCompetitionId());
        assertTrue(stored.isSaved());
        // The new competition's ladder has three rows, and the division arrow is now VISIBLE.
        Support.idleUntil(() -> ((LinearLayout) activity.findViewById(R.id.table)).getChildCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.down).getVisibility());
        View fixture = row(activity.findViewById(R.id.recyclerFixtures), 0);
        assertEquals("Lions Eagles 17:00", text(fixture, R.id.team1Fixture) + " " + text(fixture, R.id.team2Fixture)
                + " " + text(fixture, R.id.timeFixture));

        // Tapping the division field opens the picker again, with the chosen row at index 1 in
        // 0xFF1E88E5 and row 0 in white.
        activity.findViewById(R.id.division).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(0xFF1E88E5, background(row(again.findViewById(R.id.divisionList), 1)));
        assertEquals(0xFFFFFFFF, background(row(again.findViewById(R.id.divisionList), 0)));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes, so that the controls lie where a device puts them
    public void followThenUnfollowLastsThroughARestart() {
        MainActivity activity = open(1003, "Tigers", 100, true);
        ImageView favorite = activity.findViewById(R.id.favorite);
        // Tigers stored with saved true start with follow_big; the tap switches it to unfollow_big
        // and puts one team in favourite_teams_list.
        assertEquals(R.drawable.follow_big, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        tap(activity, favorite);
        assertEquals(R.drawable.unfollow_big, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        assertEquals(1, count(activity.findViewById(R.id.favorite_teams_list)));
        // Waits for the dialog this brings up to close before the activity is rebuilt.
        idle();

        // A second activity built from the same preferences stands for a restart: it opens on
        // Tigers again and still shows unfollow_big.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Tigers", text(activity.findViewById(android.R.id.content), R.id.teamName));
        favorite = activity.findViewById(R.id.favorite);
        assertEquals(R.drawable.unfollow_big, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        tap(activity, favorite);
        assertEquals(R.drawable.follow_big, shadowOf(favorite.getDrawable()).getCreatedFromResId());
        // Unfollowing clears both the stored teams list and the drawer's list.
        assertEquals(0, SharedPrefsUtil.getTeamsList().getTeams().size());
        assertEquals(0, count(activity.findViewById(R.id.favorite_teams_list)));
        idle();

        // With the team unfollowed, the next start shows MainScreenFragment in
        // main_activity_frame_holder instead of the details.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_frame_holder)
                instanceof MainScreenFragment);
    }

    /** Touches the centre of the laid-out control as a finger would; the drawer must stay closed. */
    private static void tap(MainActivity activity, View control) {
        // Waits for layout, because before it the width and height are 0 and the tap would land on
        // the control's corner.
        Support.idleUntil(() -> control.getWidth() > 0);
        int[] at = new int[2];
        control.getLocationOnScreen(at);
        // The centre on screen: a control at (10, 200) sized 100 by 40 is hit at (60, 220).
        float x = at[0] + control.getWidth() / 2f;
        float y = at[1] + control.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point 50 ms apart make a tap, dispatched through the
        // activity's window like a finger rather than through performClick.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Five idle passes, each followed by computeScroll, let any drawer movement the touch
        // started run on before the check that the start drawer is not visible.
        for (int i = 0; i < 5; i++) {
            Support.idleUntil(() -> true);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerVisible(Gravity.START));
    }

    @Test
    public void answersThatComeAfterATeamIsLeftOrPausedChangeNothing() {
        // Stored directly rather than through open, so this Lions has no sport, division or season
        // names; the controller is kept for the pause and resume below.
        SharedPrefsUtil.setLastFavoriteTeam(Support.team(1001, "Lions", 1, 100), false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        Support.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.divisionList) != null);
        // Lions' details, then Tigers' and Lions' screens and divisions are asked for, and each team is left at once.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.divisionList), 1).performClick();
        // The three switches follow each other without waiting, so earlier answers arrive after
        // their team has been left; only Storm, in competition 300, may end on screen.
        activity.onTeamClickNavigationFragment(Support.team(1003, "Tigers", 1, 100));
        activity.onTeamClickNavigationFragment(Support.team(1001, "Lions", 1, 100));
        activity.onTeamClickNavigationFragment(Support.team(3001, "Storm", 2, 300));
        idle();
        assertEquals("Storm", text(activity.findViewById(android.R.id.content), R.id.teamName));
        // Storm's ladder must still fill, so its own answer is applied.
        Support.idleUntil(() -> ((LinearLayout) activity.findViewById(R.id.table)).getChildCount() > 0);

        // Screens that come while paused start no timer: the pager stays still until the app resumes.
        activity.onTeamClickNavigationFragment(Support.team(1003, "Tigers", 1, 100));
        controller.pause();
        ViewPager pager = activity.findViewById(R.id.pager);
        // Idles for five wall-clock seconds; the pager must still be on item 0 after them.
        long end = System.currentTimeMillis() + 5000;
        Support.idleUntil(() -> System.currentTimeMillis() > end);
        assertEquals(0, pager.getCurrentItem());
        controller.resume();
        // After resume the pager gets an adapter with three pages.
        Support.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
    }

    @Test
    public void anUnknownCompetitionOrTeamLeavesTheListsEmpty() {
        // Competition 999 gives no fixtures and shows the no-scheduled-games text.
        MainActivity activity = open(1003, "Tigers", 999, true);
        idle();
        assertEquals(0, count(activity.findViewById(R.id.recyclerFixtures)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textFixturesNoScheduledGames).getVisibility());

        // A fresh activity for team 4242 in the known competition 100: the ladder table is GONE
        // and the no-result text shows instead.
        activity = open(4242, "Nobody", 100, true);
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textTableNoResultYet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.table).getVisibility());
    }
}
