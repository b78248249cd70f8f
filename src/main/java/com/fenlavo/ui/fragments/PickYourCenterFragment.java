/*
 * Lists centres for the user to choose from. The list comes from the shared CenterManager when it
 * already holds centres; otherwise it is fetched from the web service behind a blocking progress
 * dialog. A tap records the chosen position in CenterManager and passes the centre to the host
 * activity.
 */
package com.fenlavo.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.R;
import com.fenlavo.adapter.CentersAdapter;
import com.fenlavo.manager.CenterManager;
import com.fenlavo.model.CentresResponse;
import com.fenlavo.model.NewCentre;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PickYourCenterFragment extends BaseFragment implements CentersAdapter.OnItemClickListener {

    private OnFragmentInteractionListener mListener;
    @BindView(R.id.centersList)
    RecyclerView centersListRecycleView;
    private CentersAdapter centersAdapter;
    private CenterManager centerManager;

    public PickYourCenterFragment() {
    }

    public static PickYourCenterFragment newInstance() {
        return new PickYourCenterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pick_your_center, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super must run first, because it creates webService and the progress dialog that
        // getCentresFromServer uses.
        super.onViewCreated(view, savedInstanceState);
        centerManager = CenterManager.getInstance();
        centersListRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with no data and is filled either from the cache below or when the
        // request returns.
        centersAdapter = new CentersAdapter(null, this);
        centersListRecycleView.setAdapter(centersAdapter);

        // A null cache and an empty cache both trigger a fetch; only a non-empty cache is shown
        // directly, together with its current selection.
        if (centerManager.getCentres() == null) {
            getCentresFromServer();
        } else if (centerManager.getCentres().size() == 0) {
            getCentresFromServer();
        } else {
            centersAdapter.setCentres(centerManager.getCentres(), centerManager.getCurrentCenter());
        }
    }

    private void getCentresFromServer() {
        showProgressDialog();
        webService.getCentres().enqueue(new Callback<CentresResponse>() {
            @Override
            public void onResponse(Call<CentresResponse> call, Response<CentresResponse> response) {
                // Both the HTTP status and the success flag in the body must hold; otherwise the
                // list stays empty and only the dialog is closed.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // The centres are copied into a new ArrayList, which CenterManager and the
                    // adapter then share.
                    ArrayList<NewCentre> centres = new ArrayList<NewCentre>(response.body().getCentres());
                    centerManager.setCentres(centres);
                    // A freshly loaded list resets the current centre to -1, so a position from an
                    // earlier list is not applied to the new one.
                    centerManager.setCurrentCenter(-1);
                    centersAdapter.setCentres(centres);
                }
                dismissProgressDialog();
            }

            @Override
            public void onFailure(Call<CentresResponse> call, Throwable t) {
                // On a network failure the dialog is still dismissed, so the screen does not stay
                // blocked.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCenterClick(NewCentre centre, int position) {
        // Taps on a null centre, or after the fragment has detached, change nothing.
        if (centre != null && mListener != null) {
            centerManager.setCurrentCenter(position);
            mListener.onClickCenter(centre);
        }
    }

    public interface OnFragmentInteractionListener {
        void onClickCenter(NewCentre centre);
    }
}
