/*
 * Runs the app's single screen: a drawer holding the navigation fragment and one content frame
 * into which other screens are swapped by tag. The activity implements each fragment's callback
 * interface, so fragments report clicks and the activity decides what fills
 * R.id.main_activity_frame_holder. Fragments are looked up by tag before any are created, so a
 * screen already showing is reused instead of rebuilt. Every transaction is run at once, so the
 * next lookup by tag already sees it.
 */
package com.fenlavo.ui.activity;

import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenlavo.R;
import com.fenlavo.manager.CenterManager;
import com.fenlavo.model.NewCentre;
import com.fenlavo.model.NewTeam;
import com.fenlavo.ui.fragments.MainScreenFragment;
import com.fenlavo.ui.fragments.NavigationFragment;
import com.fenlavo.ui.fragments.PickYourCenterFragment;
import com.fenlavo.ui.fragments.SearchTeamFragment;
import com.fenlavo.ui.fragments.TeamDetailsFragment;
import com.fenlavo.util.SharedPrefsUtil;

public class MainActivity extends AppCompatActivity implements View.OnClickListener,
		NavigationFragment.OnFragmentInteractionListener, MainScreenFragment.OnFragmentInteractionListener,
		PickYourCenterFragment.OnFragmentInteractionListener, SearchTeamFragment.OnFragmentInteractionListener,
		TeamDetailsFragment.OnFragmentInteractionListener {

	/**
	 * These strings serve both as fragment-manager tags and as the switch keys in getFragment, so
	 * each value must stay unique.
	 */
	public static final String TAG_NAVIGATION_FRAGMENT = "navigation_fragment";
	public static final String TAG_MAIN_SCREEN_FRAGMENT = "main_screen_fragment";
	public static final String TAG_PICK_YOUR_CENTER_FRAGMENT = "pick_your_center_fragment";
	public static final String TAG_SEARCH_TEAM_FRAGMENT = "search_team_fragment";
	public static final String TAG_TEAM_DETAILS_FRAGMENT = "team_details_fragment";

	/**
	 * Filled by ButterKnife.bind in onCreate; both fields are null before that call.
	 */
	@BindView( R.id.menu_iv ) View menuBtn;
	@BindView( R.id.drawer_layout ) DrawerLayout navigationDrawer; // navigation drawer

	@Override
	protected void onCreate ( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_main );
		// Must run after setContentView so the views exist, and before menuBtn is used on the next
		// line.
		ButterKnife.bind( this );

		menuBtn.setOnClickListener( this );

		navigationDrawer.addDrawerListener( new DrawerLayout.DrawerListener() {
			@Override
			public void onDrawerSlide ( View drawerView, float slideOffset ) {
			}

			@Override
			public void onDrawerOpened ( View drawerView ) {
			}

			@Override
			public void onDrawerClosed ( View drawerView ) {
			}

			@Override
			public void onDrawerStateChanged ( int newState ) {
			}
		} );
		// When the activity is recreated, savedInstanceState is non-null and the fragment manager
		// brings back the tagged fragments itself. The first-time setup therefore runs only on a
		// fresh start.
		if (savedInstanceState == null) {
			firstInitFragment();
		}
	}


	/**
	 * Installs the drawer's navigation fragment, then opens the saved favourite team if one exists
	 * with a positive id. For example, no stored team, or a stored team with id 0, falls back to
	 * the main screen.
	 */
	private void firstInitFragment () {
		replaceFragment( R.id.navigation, TAG_NAVIGATION_FRAGMENT, null, 0, 0 );

		NewTeam favoriteTeam = SharedPrefsUtil.getLastFavoriteTeam();
		if (favoriteTeam != null && favoriteTeam.getId() > 0) {
			replaceFragment( R.id.main_activity_frame_holder, TAG_TEAM_DETAILS_FRAGMENT, favoriteTeam, 0, 0 );
		} else {
			replaceFragment( R.id.main_activity_frame_holder, TAG_MAIN_SCREEN_FRAGMENT, null, 0, 0 );
		}
	}

	/**
	 * Reuses the fragment already registered under the tag. A visible one is left alone, an
	 * existing but hidden one is put back in the frame, and a new one is built from tag and arg
	 * only when none exists. For example, once the pick-centre screen is visible, calling
	 * onClickMainScreen again does nothing.
	 */
	private void replaceFragment ( @IdRes int frameId, String tag, Object arg, @AnimRes int enterAnimId, @AnimRes int exitAnimId ) {
		Fragment currentFragment = getSupportFragmentManager().findFragmentByTag( tag );
		if (currentFragment == null) {
			currentFragment = getFragment( currentFragment, tag, arg );
			animReplaceFragment( frameId, tag, currentFragment, enterAnimId, exitAnimId );
		} else if (!currentFragment.isVisible()) {
			animReplaceFragment( frameId, tag, currentFragment, enterAnimId, exitAnimId );
		}
	}

    /**
     * Custom animations apply only when both ids are non-zero; a 0 in either gives a plain
     * replace. No back-stack entry is added, so Back does not return to the replaced screen.
     */
    private void animReplaceFragment ( @IdRes int frameId, String tag, Fragment currentFragment, @AnimRes int enterAnimId, @AnimRes int exitAnimId ) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (enterAnimId != 0 && exitAnimId != 0) {
            fragmentManager
                    .beginTransaction()
                    .setCustomAnimations(enterAnimId, exitAnimId)
                    .replace( frameId, currentFragment, tag )
                    .commit();
        } else {
            fragmentManager
                    .beginTransaction()
                    .replace( frameId, currentFragment, tag )
                    .commit();
        }
        // Runs the commit at once so a following findFragmentByTag, as in onClickSave or
        // showTeamDetails, sees the new fragment.
        fragmentManager.executePendingTransactions();
    }

    /**
     * Creates a new fragment for the tag. arg must be a non-null NewCentre for the search screen
     * and a NewTeam for team details, or the cast or getId call throws. Any other tag returns the
     * passed-in value unchanged.
     */
    private Fragment getFragment ( Fragment currentFragment, String tag, Object arg ) {
        switch (tag) {
            case TAG_NAVIGATION_FRAGMENT:
                currentFragment = NavigationFragment.newInstance();
                break;
            case TAG_MAIN_SCREEN_FRAGMENT:
				currentFragment = MainScreenFragment.newInstance();
                break;
            case TAG_PICK_YOUR_CENTER_FRAGMENT:
				currentFragment = PickYourCenterFragment.newInstance();
				break;
			case TAG_SEARCH_TEAM_FRAGMENT:
				// Only the centre's id and name are handed to the search screen, not the object
				// itself.
				NewCentre centre = ( (NewCentre) arg );
				currentFragment = SearchTeamFragment.newInstance( centre.getId(), centre.getName() );
                break;
            case TAG_TEAM_DETAILS_FRAGMENT:
                currentFragment = TeamDetailsFragment.newInstance( ( (NewTeam) arg ) );
                break;
        }
        return currentFragment;
    }

    /**
     * Locking hides the menu icon and holds the drawer closed so it cannot be swiped open;
     * unlocking restores both. Fragments reach this method through menuLock.
     */
    private void lockMenu ( boolean lock ) {
        menuBtn.setVisibility( lock ? View.GONE : View.VISIBLE );
        navigationDrawer.setDrawerLockMode( lock ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED );
    }

    @Override
	public void onClick ( View view ) {
		// Only the menu icon registers this listener; other ids fall through the switch and are
		// ignored.
		switch (view.getId()) {
			case R.id.menu_iv:
				navigationDrawer.openDrawer( Gravity.START );
				break;
		}
	}

	@Override
	public void onClickNewTeam () {
		// Clears the shared centre selection to -1 before the centre picker is shown.
		CenterManager.getInstance().setCurrentCenter( -1 );
		replaceFragment( R.id.main_activity_frame_holder, TAG_PICK_YOUR_CENTER_FRAGMENT, null, 0, 0 );
		navigationDrawer.closeDrawers();
	}

	@Override
	public void onTeamClickNavigationFragment ( NewTeam team ) {
		showTeamDetails( team );
		navigationDrawer.closeDrawers();
	}

	@Override
	public void onClickSave () {
		// Passes the save action only to a team-details screen that is currently visible;
		// otherwise the click is ignored.
		TeamDetailsFragment fragment = (TeamDetailsFragment) getSupportFragmentManager().findFragmentByTag( TAG_TEAM_DETAILS_FRAGMENT );
		if (fragment != null && fragment.isVisible()) {
			fragment.updateFavoriteTeam();
		}
	}

	@Override
	public void onClickMenuButton () {
		navigationDrawer.closeDrawers();
	}

	@Override
	public void onTeamClickSearchScreen ( NewTeam team ) {
		// Refreshes the drawer's team list first, then shows the chosen team.
		updateTeamList();
		showTeamDetails( team );
	}

	/**
	 * Does nothing if the navigation fragment has not been added yet.
	 */
	private void updateTeamList () {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag( TAG_NAVIGATION_FRAGMENT );
		if (fragment != null) {
			( (NavigationFragment) fragment ).updateTeamList();
		}
	}

	@Override
	public void onClickBackToSelectionCenter () {
		replaceFragment( R.id.main_activity_frame_holder, TAG_PICK_YOUR_CENTER_FRAGMENT, null, 0, 0 );
	}

	/**
	 * Unlike replaceFragment, this compares an existing details fragment by team id. It keeps the
	 * fragment for the same team and replaces it with a fresh instance for a different one. For
	 * example, showing team 7 while team 7 is displayed changes nothing, while showing team 9
	 * rebuilds the screen. The existing fragment's getTeam must not return null.
	 */
	private void showTeamDetails ( NewTeam team ) {
		FragmentManager manager = getSupportFragmentManager();
		TeamDetailsFragment detailsFragment = (TeamDetailsFragment) manager.findFragmentByTag( TAG_TEAM_DETAILS_FRAGMENT );
		if (detailsFragment != null) {
			if (detailsFragment.getTeam().getId() != team.getId()) {
				manager.beginTransaction()
						.replace( R.id.main_activity_frame_holder, TeamDetailsFragment.newInstance( team ), TAG_TEAM_DETAILS_FRAGMENT )
						.commit();
				manager.executePendingTransactions();
			}
		} else {
			manager.beginTransaction()
					.replace( R.id.main_activity_frame_holder, TeamDetailsFragment.newInstance( team ), TAG_TEAM_DETAILS_FRAGMENT )
					.commit();
			manager.executePendingTransactions();
		}
	}

	@Override
	public void onClickCenter ( NewCentre centre ) {
		// The centre is passed as arg, and getFragment unpacks it into id and name for the search
		// screen.
		replaceFragment( R.id.main_activity_frame_holder, TAG_SEARCH_TEAM_FRAGMENT,centre, 0, 0 );
	}

	@Override
	public void onClickMainScreen () {
		// The only transition that uses custom enter and exit animations.
		replaceFragment( R.id.main_activity_frame_holder, TAG_PICK_YOUR_CENTER_FRAGMENT, null, R.anim.enter, R.anim.exit );
	}

	@Override
	public void menuLock ( boolean lock ) {
		lockMenu( lock );
	}

	@Override
	public void onSetTeamClick () {
		// Only the drawer's team list is refreshed; the content frame is left as it is.
		updateTeamList();
	}
}
