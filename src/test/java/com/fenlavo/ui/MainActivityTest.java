/*
 * Robolectric tests of which screen MainActivity opens at launch. With nothing stored, the welcome
 * screen appears, the menu icon is gone and the drawer is locked closed. Start and then search
 * lead to Pick your centre, where the menu icon shows and the drawer is unlocked. With a favourite
 * stored before launch, the activity opens that team's details with its name, division and season,
 * and the fragment's team is marked saved.
 */
package com.fenlavo.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fenlavo.R;
import com.fenlavo.Support;
import com.fenlavo.model.NewTeam;
import com.fenlavo.ui.activity.MainActivity;
import com.fenlavo.ui.fragments.MainScreenFragment;
import com.fenlavo.ui.fragments.PickYourCenterFragment;
import com.fenlavo.ui.fragments.TeamDetailsFragment;
import com.fenlavo.util.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        Support.startServer();
    }

    @Test
    public void withNothingStoredOpensTheLockedMainScreenThenPickYourCentre() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        assertTrue(current(activity) instanceof MainScreenFragment);
        assertEquals(View.GONE, activity.findViewById(R.id.menu_iv).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
        // bottom_margin starts out GONE. After Start it becomes VISIBLE and top_margin becomes
        // GONE, as onClick collapses one margin and expands the other.
        assertEquals(View.GONE, activity.findViewById(R.id.bottom_margin).getVisibility());

        activity.findViewById(R.id.start_btn).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.top_margin).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_margin).getVisibility());
        // The condition is always true, so this idles the looper for one 20 ms slice and lets work
        // queued by the Start tap run before search is tapped.
        Support.idleUntil(() -> true);
        activity.findViewById(R.id.btn_search).performClick();
        // The test waits until the frame holds the centre picker, and only then checks the menu
        // icon and the drawer lock.
        Support.idleUntil(() -> current(activity) instanceof PickYourCenterFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.menu_iv).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void withAStoredFavouriteOpensItsDetails() {
        NewTeam team = Support.team(1003, "Tigers", 1, 100);
        team.setDivisionName("Division 1");
        team.setSeasonName("Spring 2026");
        // The favourite is stored before the activity is built, so it is already there when the
        // activity launches.
        SharedPrefsUtil.setLastFavoriteTeam(team, true);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(current(activity) instanceof TeamDetailsFragment);
        assertEquals("Tigers", text(activity, R.id.teamName));
        assertEquals("Division 1", text(activity, R.id.teamDivision));
        assertEquals("Spring 2026", text(activity, R.id.teamSeason));
        // The test expects the saved flag to be true, matching the true passed to
        // setLastFavoriteTeam above.
        assertTrue(((TeamDetailsFragment) current(activity)).getTeam().isSaved());
    }

    private static Object current(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_frame_holder);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
