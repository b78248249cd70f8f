/*
 * Binds MainActivity's menu button and drawer fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * form searches any given root. Both lookups are required, so a layout missing either id fails at
 * bind time.
 */
package com.fenlavo.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlavo.R;

public class MainActivity_ViewBinding implements Unbinder {

	private MainActivity target;

	@UiThread
	public MainActivity_ViewBinding ( MainActivity target ) {
		this( target, target.getWindow().getDecorView() );
	}

	@UiThread
	public MainActivity_ViewBinding ( MainActivity target, View source ) {
		this.target = target;

		target.menuBtn = Utils.findRequiredView( source, R.id.menu_iv, "field 'menuBtn'" );
		target.navigationDrawer = Utils.findRequiredViewAsType( source, R.id.drawer_layout, "field 'navigationDrawer'", DrawerLayout.class );
	}

	@Override
	@CallSuper
	public void unbind () {
		MainActivity target = this.target;
		// Clearing target before the fields makes a second unbind throw IllegalStateException
		// instead of running again.
		if (target == null) throw new IllegalStateException( "Bindings already cleared." );
		this.target = null;

		target.menuBtn = null;
		target.navigationDrawer = null;
	}
}
