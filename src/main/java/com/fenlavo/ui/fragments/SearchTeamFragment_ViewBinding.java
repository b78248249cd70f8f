/*
 * Connects SearchTeamFragment's six view fields to views in the inflated layout by id, and later
 * clears them. The constructor looks up each id in source and throws if a view is missing or, for
 * typed fields, of the wrong class. unbind nulls every field and may run only once.
 */
package com.fenlavo.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.CustomView.MyTextView;
import com.fenlavo.R;

public class SearchTeamFragment_ViewBinding implements Unbinder {
  private SearchTeamFragment target;

  @UiThread
  public SearchTeamFragment_ViewBinding(SearchTeamFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the exception thrown when the id cannot be
    // resolved.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'searchEditText'", EditText.class);
    target.clearSearch = Utils.findRequiredView(source, R.id.clear_search, "field 'clearSearch'");
    target.teamListRecycleView = Utils.findRequiredViewAsType(source, R.id.teams_list, "field 'teamListRecycleView'", RecyclerView.class);
    target.textTeamsNotFound = Utils.findRequiredView(source, R.id.textTeamsNotFound, "field 'textTeamsNotFound'");
    target.centerName = Utils.findRequiredViewAsType(source, R.id.centerName, "field 'centerName'", MyTextView.class);
    target.backToSelectionCenter = Utils.findRequiredView(source, R.id.backToSelectionCenter, "field 'backToSelectionCenter'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchTeamFragment target = this.target;
    // A second unbind throws. Otherwise target is cleared before the fields, so the binding stops
    // referencing the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
    target.clearSearch = null;
    target.teamListRecycleView = null;
    target.textTeamsNotFound = null;
    target.centerName = null;
    target.backToSelectionCenter = null;
  }
}
