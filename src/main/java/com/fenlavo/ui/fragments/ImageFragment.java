/*
 * Shows one image page with an underlined title, a subheading and a background image; tapping the
 * image opens a link in a browser. Text and URLs travel as fragment arguments written by
 * newInstance and read back in onCreate, so they survive the system recreating the fragment. Views
 * are bound in onCreateView and filled in onViewCreated.
 */
package com.fenlavo.ui.fragments;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenlavo.CustomView.MyTextView;
import com.fenlavo.R;

import java.util.List;

public class ImageFragment extends Fragment implements View.OnClickListener {


    /**
     * These Bundle keys are shared by newInstance and onCreate; changing one without the other
     * leaves the matching field null.
     */
    private static final String TITLE = "title";
    private static final String SUBHEADING = "subheading";
    private static final String URL = "url";
    private static final String ORIGINAL_IMAGE_URL = "originalImageUrl";
    private static final String MOBILE_IMAGE_URL = "mobileImageUrl";
    private String title;
    private String subheading;
    private String url;
    private String originalImageUrl;
    private String mobileImageUrl;
    @BindView(R.id.pager_image)
    ImageView bgView;
    @BindView(R.id.textTitel)
    MyTextView textTitel;
    @BindView(R.id.text)
    MyTextView text;

    public ImageFragment() {
        // Required empty public constructor
    }


    /**
     * Use this instead of the constructor, because the system rebuilds fragments with the empty
     * constructor and only the arguments Bundle is carried over.
     */
    public static ImageFragment newInstance(String title, String subheading, String url, String originalImageUrl, String mobileImageUrl) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(SUBHEADING, subheading);
        args.putString(URL, url);
        args.putString(ORIGINAL_IMAGE_URL, originalImageUrl);
        args.putString(MOBILE_IMAGE_URL, mobileImageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, as when the fragment is built by the bare constructor, all five
        // fields stay null.
        if (getArguments() != null) {
            title = getArguments().getString(TITLE);
            subheading = getArguments().getString(SUBHEADING);
            url = getArguments().getString(URL);
            originalImageUrl = getArguments().getString(ORIGINAL_IMAGE_URL);
            mobileImageUrl = getArguments().getString(MOBILE_IMAGE_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_image, container, false);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // OR-ing in the underline flag keeps the paint flags already set on the view.
        textTitel.setPaintFlags(textTitel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        bgView.setOnClickListener(this);
        textTitel.setText(title);
        text.setText(subheading);
        // The system property "media.host" can point the images at another server.
        Glide
                .with(getContext())
                .load(System.getProperty("media.host", "https://media-server.example") + mobileImageUrl)
                .apply(new RequestOptions().centerCrop())
                .into(bgView);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pager_image:
                if (!url.isEmpty()) {
                    if (Uri.parse(url).getScheme() == null) url = "http://" + url;
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(url));
                    // Starting an intent that no app can handle would throw, so the tap is ignored
                    // when nothing resolves it.
                    if (isIntentAvailable(browserIntent)) startActivity(browserIntent);
                }
                break;
        }
    }

    /**
     * Returns true when at least one activity matches the intent under default-category matching.
     */
    private boolean isIntentAvailable(Intent intent) {
        PackageManager mgr = getActivity().getPackageManager();
        List<ResolveInfo> list = mgr.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
}
