package com.fenlavo.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavo.R;
import com.fenlavo.Support;
import com.fenlavo.manager.CenterManager;
import com.fenlavo.ui.activity.MainActivity;
import com.fenlavo.ui.fragments.SearchTeamFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.fenlavo.Support.count;
import static com.fenlavo.Support.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickYourCenterTest {

    @Before
    public void setUp() throws Exception {
        Support.startServer();
    }

    @Test
    public void listsTheCentresAndOpensTheTeamSearchOfTheTappedOne() {
        MainActivity activity = Support.openPickYourCentre();
        // The dialog is already showing right after the search tap, before the centres have
        // arrived.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Support.idleUntil(() -> count(activity.findViewById(R.id.centersList)) == 2);
        // Once both rows are listed, the dialog has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, CenterManager.getInstance().getCentres().size());
        assertEquals("Southside", name(row(activity.findViewById(R.id.centersList), 1)));

        row(activity.findViewById(R.id.centersList), 0).performClick();
        SearchTeamFragment search = (SearchTeamFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.main_activity_frame_holder);
        assertEquals("Northside", ((TextView) search.getView().findViewById(R.id.centerName)).getText().toString());
        // The current centre is the index of the tapped row: tapping row 0 gives 0.
        assertEquals(0, CenterManager.getInstance().getCurrentCenter());

        Object cached = CenterManager.getInstance().getCentres();
        activity.findViewById(R.id.backToSelectionCenter).performClick();
        // The cached list shows at once, with no new request.
        assertEquals(2, count(activity.findViewById(R.id.centersList)));
        assertSame(cached, CenterManager.getInstance().getCentres());
        // The check image follows the current centre: row 0 shows check_on and row 1 shows
        // check_off.
        assertEquals(R.drawable.check_on, check(row(activity.findViewById(R.id.centersList), 0)));
        assertEquals(R.drawable.check_off, check(row(activity.findViewById(R.id.centersList), 1)));
    }

    @Test
    public void withTheServerDownTheListStaysEmpty() throws Exception {
        // With the server stopped, requests fail. The finally block restarts it on the same port,
        // so later tests find it where the app expects it.
        Support.stopServer();
        try {
            MainActivity activity = Support.openPickYourCentre();
            // Waits for the dialog to close after the failure, then checks that nothing was listed
            // or cached.
            Support.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals(0, count(activity.findViewById(R.id.centersList)));
            assertNull(CenterManager.getInstance().getCentres());
        } finally {
            Support.startServer();
        }
    }

    private static String name(android.view.View row) {
        return ((TextView) row.findViewById(R.id.centerName)).getText().toString();
    }

    private static int check(android.view.View row) {
        // getCreatedFromResId gives the drawable resource the image was built from, so rows are
        // compared by resource id rather than by pixels.
        return shadowOf(((ImageView) row.findViewById(R.id.check)).getDrawable()).getCreatedFromResId();
    }
}
