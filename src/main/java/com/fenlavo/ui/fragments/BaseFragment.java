/*
 * Gives subclass fragments a Retrofit web service and a modal progress dialog, both created in
 * onViewCreated. Subclasses that override onViewCreated must call super before they show the
 * dialog or make calls.
 */
package com.fenlavo.ui.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;

import com.fenlavo.R;
import com.fenlavo.model.WebService;

public class BaseFragment extends Fragment {

    private ProgressDialog progressDialog;
    protected WebService webService;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        webService = WebService.retrofit.create(WebService.class);
        initProgressDialog(getContext(), R.string.please_wait);
    }

    /**
     * Replaces any earlier dialog. The dialog cannot be cancelled with back or by an outside
     * touch, so only dismissProgressDialog closes it.
     */
    protected void initProgressDialog(Context context, @StringRes int msgId) {
        this.progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(context.getString(msgId));
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The isShowing guards here and in dismissProgressDialog make repeated show or dismiss calls
     * do nothing extra.
     */
    protected void showProgressDialog() {
        if (!progressDialog.isShowing()) progressDialog.show();
    }

    protected void dismissProgressDialog() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }
}
