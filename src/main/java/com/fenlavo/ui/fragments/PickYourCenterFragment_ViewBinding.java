/*
 * Binds the single centres RecyclerView of PickYourCenterFragment and clears it on unbind.
 */
package com.fenlavo.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.R;

public class PickYourCenterFragment_ViewBinding implements Unbinder {
    private PickYourCenterFragment target;

    @UiThread
    public PickYourCenterFragment_ViewBinding(PickYourCenterFragment target, View source) {
        this.target = target;

        // This lookup is required, so the layout must contain a RecyclerView with this id or
        // binding fails here.
        target.centersListRecycleView = Utils.findRequiredViewAsType(source, R.id.centersList, "field 'centersListRecycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PickYourCenterFragment target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.centersListRecycleView = null;
    }
}
