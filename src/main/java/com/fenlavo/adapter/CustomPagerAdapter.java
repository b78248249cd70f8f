/*
 * Turns each entry of a MobileScreens list into one ViewPager page. FragmentStatePagerAdapter
 * calls getItem when a page needs a fragment, and each call builds an ImageFragment from that
 * screen's title, subheading and URLs. Every such call also tells the circle page indicator to
 * refresh.
 */
package com.fenlavo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.fenlavo.model.MobileScreen;
import com.fenlavo.model.MobileScreens;
import com.fenlavo.ui.fragments.ImageFragment;
import com.fenlavo.viewPagerIndicator.CirclePageIndicator;

public class CustomPagerAdapter extends FragmentStatePagerAdapter {

    private MobileScreens mobileScreens;
    private CirclePageIndicator pageIndicator;

    public CustomPagerAdapter(FragmentManager fm, CirclePageIndicator pageIndicator, MobileScreens mobileScreens) {
        super(fm);
        this.pageIndicator = pageIndicator;
        this.mobileScreens = mobileScreens;
    }

    @Override
    public Fragment getItem(int position) {
        MobileScreen mobileScreen = mobileScreens.getMobileScreenList().get(position);
        Fragment fragment = ImageFragment.newInstance(mobileScreen.getTitle(), mobileScreen.getSubheading(), mobileScreen.getUrl(), mobileScreen.getOriginal_image_url(), mobileScreen.getMobile_image_url());
        // Runs every time a page fragment is built, not only when the list is set.
        pageIndicator.notifyDataSetChanged();
        return fragment;
    }

    @Override
    public int getCount() {
        // Gives 0 pages when either the container or its list is null, so getItem is not asked for
        // a page.
        return mobileScreens == null || mobileScreens.getMobileScreenList() == null ? 0 : mobileScreens.getMobileScreenList().size();
    }
}
