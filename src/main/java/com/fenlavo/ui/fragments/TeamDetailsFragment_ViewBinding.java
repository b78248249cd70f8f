/*
 * Links each @BindView field of TeamDetailsFragment to its view in the inflated layout, and clears
 * them again on unbind. ButterKnife.bind in the fragment creates this binding with the fragment's
 * root view as source.
 */
package com.fenlavo.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.CustomView.MyTextView;
import com.fenlavo.R;
import com.fenlavo.viewPagerIndicator.CirclePageIndicator;

public class TeamDetailsFragment_ViewBinding implements Unbinder {
  private TeamDetailsFragment target;

  @UiThread
  public TeamDetailsFragment_ViewBinding(TeamDetailsFragment target, View source) {
    this.target = target;

    target.fixtureRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerFixtures, "field 'fixtureRecycleView'", RecyclerView.class);
    target.roundsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rounds, "field 'roundsRecyclerView'", RecyclerView.class);
    target.detailsRoundRecyclerView = Utils.findRequiredViewAsType(source, R.id.detailsRound, "field 'detailsRoundRecyclerView'", RecyclerView.class);
    target.favorite = Utils.findRequiredViewAsType(source, R.id.favorite, "field 'favorite'", ImageView.class);
    target.teamName = Utils.findRequiredViewAsType(source, R.id.teamName, "field 'teamName'", MyTextView.class);
    target.teamDivision = Utils.findRequiredViewAsType(source, R.id.teamDivision, "field 'teamDivision'", MyTextView.class);
    target.teamSeason = Utils.findRequiredViewAsType(source, R.id.teamSeason, "field 'teamSeason'", MyTextView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.table, "field 'table'", LinearLayout.class);
    // These five are bound as plain View because the fragment only changes their visibility or
    // sets a click listener on them.
    target.textTableNoResultYet = Utils.findRequiredView(source, R.id.textTableNoResultYet, "field 'textTableNoResultYet'");
    target.textResultNoResultYet = Utils.findRequiredView(source, R.id.textResultNoResultYet, "field 'textResultNoResultYet'");
    target.textFixturesNoScheduledGames = Utils.findRequiredView(source, R.id.textFixturesNoScheduledGames, "field 'textFixturesNoScheduledGames'");
    target.division = Utils.findRequiredView(source, R.id.division, "field 'division'");
    target.down = Utils.findRequiredView(source, R.id.down, "field 'down'");
    target.pageindicator = Utils.findRequiredViewAsType(source, R.id.page_indicator, "field 'pageindicator'", CirclePageIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    // The tab host uses the framework id, which TabHost.setup needs in order to find its tab
    // widget and content.
    target.tabHost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabHost'", TabHost.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fixtureRecycleView = null;
    target.roundsRecyclerView = null;
    target.detailsRoundRecyclerView = null;
    target.favorite = null;
    target.teamName = null;
    target.teamDivision = null;
    target.teamSeason = null;
    target.table = null;
    target.textTableNoResultYet = null;
    target.textResultNoResultYet = null;
    target.textFixturesNoScheduledGames = null;
    target.division = null;
    target.down = null;
    target.pageindicator = null;
    target.viewPager = null;
    target.tabHost = null;
  }
}
