package com.fenlavo;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenlavo.manager.CenterManager;
import com.fenlavo.model.NewTeam;
import com.fenlavo.stubs.LeaguesServer;
import com.fenlavo.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.IOException;
import java.time.Duration;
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
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("condition not met in time");
    }

    /** A team of sport 10, as the search finds it in the stand-in's data. */
    public static NewTeam team(int id, String name, int centreId, int competitionId) {
        NewTeam team = new NewTeam();
        team.setId(id);
        team.setName(name);
        team.setCentreId(centreId);
        team.setSportId(10);
        team.setCompetitionId(competitionId);
        return team;
    }

    /** Starts the app with nothing stored and goes from the main screen to Pick your centre. */
    public static MainActivity openPickYourCentre() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.start_btn).performClick();
        idleUntil(() -> true);
        activity.findViewById(R.id.btn_search).performClick();
        return activity;
    }

    /** The row view at a position of a list, once laid out. */
    public static View row(View list, int position) {
        RecyclerView recyclerView = (RecyclerView) list;
        idleUntil(() -> recyclerView.findViewHolderForAdapterPosition(position) != null);
        return recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int count(View list) {
        return ((RecyclerView) list).getAdapter().getItemCount();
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
