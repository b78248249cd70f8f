/*
 * Wires NavigationFragment's nine bound views from the inflated drawer layout and releases them
 * again on unbind, following the ButterKnife Unbinder contract.
 */
package com.fenlavo.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.R;

public class NavigationFragment_ViewBinding implements Unbinder {
    private NavigationFragment target;

    @UiThread
    public NavigationFragment_ViewBinding(NavigationFragment target, View source) {
        this.target = target;

        // Views that only receive click listeners are bound as plain View. The header buttons and
        // the list need their concrete types because the fragment calls setText and setAdapter on
        // them. Each lookup is required, so a missing id fails at bind time.
        target.menuBtn = Utils.findRequiredView(source, R.id.menu_iv, "field 'menuBtn'");
        target.addNewTeamButton = Utils.findRequiredViewAsType(source, R.id.left_navigation_btn, "field 'addNewTeamButton'", TextView.class);
        target.editButton = Utils.findRequiredViewAsType(source, R.id.right_navigation_btn, "field 'editButton'", TextView.class);
        target.teamRecycleView = Utils.findRequiredViewAsType(source, R.id.favorite_teams_list, "field 'teamRecycleView'", RecyclerView.class);
        target.website = Utils.findRequiredView(source, R.id.website, "field 'website'");
        target.shop = Utils.findRequiredView(source, R.id.shop, "field 'shop'");
        target.instagram = Utils.findRequiredView(source, R.id.instagram, "field 'instagram'");
        target.twitter = Utils.findRequiredView(source, R.id.twitter, "field 'twitter'");
        target.facebook = Utils.findRequiredView(source, R.id.facebook, "field 'facebook'");
    }

    @Override
    @CallSuper
    public void unbind() {
        NavigationFragment target = this.target;
        // Unbinding twice throws, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the fragment from holding views of a destroyed layout;
        // touching them afterwards throws NullPointerException.
        target.menuBtn = null;
        target.addNewTeamButton = null;
        target.editButton = null;
        target.teamRecycleView = null;
        target.website = null;
        target.shop = null;
        target.instagram = null;
        target.twitter = null;
        target.facebook = null;
    }
}
