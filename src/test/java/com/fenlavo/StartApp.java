package com.fenlavo;

import android.app.Activity;

import com.fenlavo.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the leagues stand-in, launches MainActivity under
 * Robolectric pointed at it, and prints the texts of the screen it opened.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Support.startServer();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Support.idleUntil(() -> true);
        System.out.println("--- " + activity.getClass().getSimpleName() + " ---");
        System.out.print(Support.visibleTexts(activity.findViewById(R.id.main_activity_frame_holder)));
    }
}
