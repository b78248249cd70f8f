package com.fenlavo;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavo.manager.CenterManager;
import com.fenlavo.stubs.LeaguesServer;

import org.robolectric.Shadows;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: the leagues stand-in, started once for the whole run because the app's
 * WebService reads its base URL once, and waiting for the network callbacks on the main looper.
 */
public final class Support {

    private static LeaguesServer server;
    private static int port;

    private Support() {
    }

    /** Starts the stand-in (again on the same port after stopServer) and points the app at it. */
    public static LeaguesServer startServer() throws IOException {
        if (server == null) {
            server = new LeaguesServer(port);
            port = server.getPort();
            System.setProperty("leagues.api", server.apiUrl());
            System.setProperty("media.host", server.mediaHost());
        }
        // The centre cache outlives a test: each one starts with none.
        CenterManager.getInstance().setCentres(null);
        CenterManager.getInstance().setCurrentCenter(-1);
        return server;
    }

    public static void stopServer() {
        server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("condition not met in time");
    }

    /** The texts of the shown TextViews under root, one a line. */
    public static String visibleTexts(View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return texts.toString();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
