/*
 * Robolectric tests of the three-page pager on a stored favourite's details screen. setUp stores
 * Tigers, launches MainActivity and waits until the adapter reports three pages. page() waits for
 * the pager child whose title matches. installBrowser registers a fake activity for http and https
 * VIEW intents, so link taps can resolve. The tests check titles, the underline, text, the image,
 * link intents, the automatic page change, and taps that open nothing.
 */
package com.fenlavo.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlavo.R;
import com.fenlavo.Support;
import com.fenlavo.ui.activity.MainActivity;
import com.fenlavo.util.SharedPrefsUtil;
import com.fenlavo.viewPagerIndicator.CirclePageIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagerTest {

    private MainActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        Support.startServer();
        SharedPrefsUtil.setLastFavoriteTeam(Support.team(1003, "Tigers", 1, 100), true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        pager = activity.findViewById(R.id.pager);
        // Tests begin only once the adapter exists and reports three pages; until then the page
        // views cannot be looked up.
        Support.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
    }

    /** Lets a browser take http and https links. */
    private void installBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());
        // Together with the filter below, this makes Robolectric's package manager resolve http
        // and https VIEW intents to this one component.
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, filter);
    }

    private View page(String title) {
        Support.idleUntil(() -> find(title) != null);
        return find(title);
    }

    private View find(String title) {
        // Only the views the pager has currently created are searched, so a page it has not built
        // yet gives null and page() keeps waiting.
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView titleView = pager.getChildAt(i).findViewById(R.id.textTitel);
            if (titleView != null && titleView.getText().toString().equals(title)) return pager.getChildAt(i);
        }
        return null;
    }

    @Test
    public void showsTheScreensWithImagesLinksAndAutoScroll() {
        CirclePageIndicator indicator = activity.findViewById(R.id.page_indicator);
        assertEquals(3, indicator.getCount());
        View first = page("Winter season");
        TextView title = first.findViewById(R.id.textTitel);
        // The title must be drawn underlined, which the test checks through the paint flags.
        assertTrue((title.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        assertEquals("Registrations are open", ((TextView) first.findViewById(R.id.text)).getText().toString());
        ImageView image = first.findViewById(R.id.pager_image);
        // The test waits until the image view holds a BitmapDrawable, meaning the picture has been
        // set.
        Support.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable);

        installBrowser();
        image.performClick();
        // getNextStartedActivity returns the next intent the activity started and removes it, so
        // later checks see only newer intents.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://www.example.com/winter", started.getDataString());

        // The timer moves the pager one page every 4 s; the indicator follows it.
        Support.idleUntil(() -> pager.getCurrentItem() == 1);
        assertEquals(1, indicator.getCurrentPage());
    }

    @Test
    public void aTapOpensNothingWithoutAUrlOrABrowser() {
        // This tap comes before installBrowser, so nothing can take the link and no activity
        // starts.
        page("Winter season").findViewById(R.id.pager_image).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        installBrowser();
        // Moves to the third page so its view is created and page() can find it. That page's tap
        // is expected to start nothing, even with a browser installed.
        pager.setCurrentItem(2);
        page("Finals night").findViewById(R.id.pager_image).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
