/*
 * Binds and releases the three views ImageFragment declares with BindView, following the
 * ButterKnife Unbinder contract.
 */
package com.fenlavo.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.CustomView.MyTextView;
import com.fenlavo.R;

public class ImageFragment_ViewBinding implements Unbinder {
    private ImageFragment target;

    @UiThread
    public ImageFragment_ViewBinding(ImageFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a layout that lacks one of these ids, or holds a view of
        // another type, fails here rather than later.
        target.bgView = Utils.findRequiredViewAsType(source, R.id.pager_image, "field 'bgView'", ImageView.class);
        target.textTitel = Utils.findRequiredViewAsType(source, R.id.textTitel, "field 'textTitel'", MyTextView.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", MyTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a second unbind throw instead of silently doing nothing.
        this.target = null;

        target.bgView = null;
        target.textTitel = null;
        target.text = null;
    }
}
