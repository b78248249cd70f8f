/*
 * Robolectric tests for the side drawer that lists the stored favourite teams. Each test stores
 * its teams through SharedPrefsUtil before building MainActivity. Helpers look up the drawer list
 * rows, their delete views, the navigation button texts and the fragment in the main frame. The
 * first test opens the drawer, switches team, uses edit mode with remove, Save and Cancel, follows
 * the five links, and reaches Add new team. The second test checks that saving an empty list
 * resets the stored last favourite.
 */
package com.fenlavo.ui;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavo.R;
import com.fenlavo.Support;
import com.fenlavo.model.NewTeam;
import com.fenlavo.model.TeamList;
import com.fenlavo.ui.activity.MainActivity;
import com.fenlavo.ui.fragments.MainScreenFragment;
import com.fenlavo.ui.fragments.PickYourCenterFragment;
import com.fenlavo.util.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.fenlavo.Support.count;
import static com.fenlavo.Support.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {

    private MainActivity activity;
    private DrawerLayout drawer;

    /** Opens the app on Tigers' details with the given favourite teams stored. */
    private void start(NewTeam... teams) {
        // teams[0] becomes the last favourite and is the team shown at launch. Calling start with
        // no teams fails at teams[0].
        TeamList list = new TeamList();
        for (NewTeam team : teams) list.getTeams().add(team);
        SharedPrefsUtil.setTeamsList(list);
        SharedPrefsUtil.setLastFavoriteTeam(teams[0], true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    @Before
    public void setUp() throws Exception {
        Support.startServer();
    }

    private View list() {
        return activity.findViewById(R.id.favorite_teams_list);
    }

    /**
     * The delete view of a row. The checks after each Edit or Save tap expect it to be visible in
     * edit mode and gone otherwise.
     */
    private View delete(int position) {
        return row(list(), position).findViewById(R.id.delete);
    }

    private String button(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Object shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_frame_holder);
    }

    @Test
    public void managesTheFavouriteTeams() {
        start(Support.team(1003, "Tigers", 1, 100), Support.team(3001, "Storm", 2, 300));
        // The menu icon opens the drawer, and settle(true) runs the slide to the end before any
        // rows are read.
        activity.findViewById(R.id.menu_iv).performClick();
        settle(true);
        assertEquals(2, count(list()));
        assertEquals("Storm", ((TextView) row(list(), 1).findViewById(R.id.favorite_team_name)).getText().toString());

        Object tigers = shown();
        // Tapping the team that is already shown keeps the same fragment instance. Tapping Storm
        // then switches the details to Storm.
        row(list(), 0).findViewById(R.id.favorite_team_name).performClick();
        assertSame(tigers, shown());
        row(list(), 1).findViewById(R.id.favorite_team_name).performClick();
        assertEquals("Storm", button(R.id.teamName));
        settle(false);

        // The right button turns on edit mode. The labels become Cancel and Save, and both rows'
        // delete views turn visible.
        activity.findViewById(R.id.right_navigation_btn).performClick();
        assertEquals("Cancel Save", button(R.id.left_navigation_btn) + " " + button(R.id.right_navigation_btn));
        Support.idleUntil(() -> delete(0).getVisibility() == View.VISIBLE && delete(1).getVisibility() == View.VISIBLE);
        Object storm = shown();
        // In edit mode, tapping a name leaves the shown fragment unchanged.
        row(list(), 1).findViewById(R.id.favorite_team_name).performClick();
        assertSame(storm, shown());
        View remove = row(list(), 0).findViewById(R.id.remove_team_btn);
        remove.performClick();
        remove.performClick(); // a second tap while the row goes away
        // The double tap removes only one row: the list goes from two rows to one, not zero.
        assertEquals(1, count(list()));
        // Save writes the edited list. Storage keeps only Storm, and the labels go back to Add new
        // team and Edit.
        activity.findViewById(R.id.right_navigation_btn).performClick();
        assertEquals("Add new team Edit", button(R.id.left_navigation_btn) + " " + button(R.id.right_navigation_btn));
        Support.idleUntil(() -> delete(0).getVisibility() == View.GONE);
        assertEquals("Storm", SharedPrefsUtil.getTeamsList().getTeams().get(0).getName());
        assertEquals(1, SharedPrefsUtil.getTeamsList().getTeams().size());

        // Edit, remove the last row, then Cancel. The list shows one team again and storage still
        // holds one, so Cancel throws away removals that were not saved.
        activity.findViewById(R.id.right_navigation_btn).performClick();
        row(list(), 0).findViewById(R.id.remove_team_btn).performClick();
        assertEquals(0, count(list()));
        activity.findViewById(R.id.left_navigation_btn).performClick();
        assertEquals(1, count(list()));
        assertEquals(1, SharedPrefsUtil.getTeamsList().getTeams().size());

        // Each link must start an ACTION_VIEW intent whose data is its string resource. The two
        // arrays are paired by index.
        int[] links = {R.id.website, R.id.shop, R.id.instagram, R.id.twitter, R.id.facebook};
        int[] urls = {R.string.website_url, R.string.shop_url, R.string.instagram_url, R.string.twitter_url, R.string.facebook_url};
        for (int i = 0; i < links.length; i++) {
            activity.findViewById(links[i]).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(activity.getString(urls[i]), intent.getDataString());
        }

        // Opens the drawer, closes it with the menu icon inside the navigation view, then checks
        // that Add new team leads to the centre picker.
        activity.findViewById(R.id.menu_iv).performClick();
        settle(true);
        activity.findViewById(R.id.navigation).findViewById(R.id.menu_iv).performClick();
        settle(false);
        activity.findViewById(R.id.left_navigation_btn).performClick();
        assertTrue(shown() instanceof PickYourCenterFragment);
        settle(false);
    }

    /** Runs the drawer's slide, which frames drive on a device, until it is open or closed. */
    private void settle(boolean open) {
        Support.idleUntil(() -> {
            // computeScroll moves the drawer's scroller one step on each loop, doing the work that
            // frames do on a device. isDrawerVisible is false only once the drawer is fully
            // closed, so closing waits for the end of the slide, not its start.
            drawer.computeScroll();
            return open ? drawer.isDrawerOpen(Gravity.START) : !drawer.isDrawerVisible(Gravity.START);
        });
    }

    @Test
    public void savingAnEmptyListResetsTheLastFavourite() {
        // With one team stored: Edit, remove it, Save. The stored last favourite drops to id 0,
        // and the favourite image changes to follow_big.
        start(Support.team(1003, "Tigers", 1, 100));
        activity.findViewById(R.id.right_navigation_btn).performClick();
        row(list(), 0).findViewById(R.id.remove_team_btn).performClick();
        activity.findViewById(R.id.right_navigation_btn).performClick();
        assertEquals(0, SharedPrefsUtil.getLastFavoriteTeam().getId());
        ImageView favorite = activity.findViewById(R.id.favorite);
        assertEquals(R.drawable.follow_big, shadowOf(favorite.getDrawable()).getCreatedFromResId());

        // A fresh launch then finds no favourite stored and opens the welcome screen.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shown() instanceof MainScreenFragment);
    }
}
