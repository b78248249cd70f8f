/*
 * Keeps app-wide centre state in one instance, created when the class loads. It holds the centre
 * list, which is null until setCentres is called, and the current selection, which MainActivity
 * resets to -1.
 */
package com.fenlavo.manager;

import com.fenlavo.model.NewCentre;

import java.util.ArrayList;

public class CenterManager {

	private static CenterManager ourInstance = new CenterManager();

	public static CenterManager getInstance () {
		return ourInstance;
	}

	private CenterManager () {
	}

	private ArrayList<NewCentre> centres;
	private int currentCenter = -1; // no selected

	public ArrayList<NewCentre> getCentres () {
		return centres;
	}

	public void setCentres ( ArrayList<NewCentre> centres ) {
		this.centres = centres;
	}

	public int getCurrentCenter () {
		return currentCenter;
	}

	public void setCurrentCenter ( int currentCenter ) {
		this.currentCenter = currentCenter;
	}

}
