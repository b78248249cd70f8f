/*
 * Robolectric tests of the team search for the first centre in the picker. setUp opens the picker,
 * waits for both centres, taps the first one and waits for the loading dialog to close. One test
 * filters by prefix, follows the single match, and checks the details screen, the stored
 * favourites and the drawer list. The other test checks the not-found state, the clear button and
 * the back button to the picker.
 */
package com.fenlavo.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenlavo.R;
import com.fenlavo.Support;
import com.fenlavo.ui.activity.MainActivity;
import com.fenlavo.ui.fragments.PickYourCenterFragment;
import com.fenlavo.ui.fragments.TeamDetailsFragment;
import com.fenlavo.util.SharedPrefsUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.fenlavo.Support.count;
import static com.fenlavo.Support.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SearchTeamTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Support.startServer();
        activity = Support.openPickYourCentre();
        Support.idleUntil(() -> count(activity.findViewById(R.id.centersList)) == 2);
        row(activity.findViewById(R.id.centersList), 0).performClick();
        Support.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void findsATeamByPrefixAndFollowsIt() {
        EditText search = activity.findViewById(R.id.search_edit_text);
        // The count is read right after setText with no wait, so the test expects filtering to
        // happen on the text change itself.
        search.setText("li");
        assertEquals(1, count(activity.findViewById(R.id.teams_list)));
        View lions = row(activity.findViewById(R.id.teams_list), 0);
        // Each result row is itself a TextView holding the team name.
        assertEquals("Lions", ((TextView) lions).getText().toString());

        lions.performClick();
        Object shown = activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_frame_holder);
        assertTrue(shown instanceof TeamDetailsFragment);
        assertEquals("Lions", ((TextView) activity.findViewById(R.id.teamName)).getText().toString());
        // Following Lions stores it as the only favourite team, and it appears as the first row of
        // the drawer list.
        assertEquals(1, SharedPrefsUtil.getTeamsList().getTeams().size());
        assertEquals("Lions", ((TextView) row(activity.findViewById(R.id.favorite_teams_list), 0)
                .findViewById(R.id.favorite_team_name)).getText().toString());
    }

    @Test
    public void showsNotFoundClearsAndGoesBack() {
        EditText search = activity.findViewById(R.id.search_edit_text);
        search.setText("b");
        // Only this centre's teams: Bulls plays here, not in the other centre.
        assertEquals(1, count(activity.findViewById(R.id.teams_list)));
        search.setText("storm");
        // When nothing matches, the list is hidden and the not-found text is shown in its place.
        assertEquals(View.GONE, activity.findViewById(R.id.teams_list).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textTeamsNotFound).getVisibility());

        // Clear empties the field. With an empty query no teams are listed, the list is visible
        // again and the not-found text is gone.
        activity.findViewById(R.id.clear_search).performClick();
        assertEquals("", search.getText().toString());
        assertEquals(0, count(activity.findViewById(R.id.teams_list)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.teams_list).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.textTeamsNotFound).getVisibility());

        // The back button returns from the search to the centre picker.
        activity.findViewById(R.id.backToSelectionCenter).performClick();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_activity_frame_holder)
                instanceof PickYourCenterFragment);
    }
}
