/*
 * Looks up the five views MainScreenFragment binds and assigns them into its fields. unbind then
 * clears them, so the fragment no longer holds views of a destroyed layout.
 */
package com.fenlavo.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.fenlavo.R;

public class MainScreenFragment_ViewBinding implements Unbinder {
    private MainScreenFragment target;

    @UiThread
    public MainScreenFragment_ViewBinding(MainScreenFragment target, View source) {
        this.target = target;

        target.bntSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'bntSearch'", TextView.class);
        // These two are bound as plain View, so any view type with these ids satisfies them, while
        // the other three must match their declared class.
        target.searchBtnOpen = Utils.findRequiredView(source, R.id.search_btn_open, "field 'searchBtnOpen'");
        target.startBtn = Utils.findRequiredView(source, R.id.start_btn, "field 'startBtn'");
        target.topMargin = Utils.findRequiredViewAsType(source, R.id.top_margin, "field 'topMargin'", ExpandableRelativeLayout.class);
        target.bottomMargin = Utils.findRequiredViewAsType(source, R.id.bottom_margin, "field 'bottomMargin'", ExpandableRelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be nulled after the target reference is cleared; a second
        // call finds null and throws.
        MainScreenFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bntSearch = null;
        target.searchBtnOpen = null;
        target.startBtn = null;
        target.topMargin = null;
        target.bottomMargin = null;
    }
}
