/*
 * Body of the mobile_app_screens request. @SerializedName maps the JSON array "resources" onto the
 * screen list.
 */
package com.fenlavo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobileScreens {

	@SerializedName ("resources")
	private List<MobileScreen> mobileScreenList;

	public List<MobileScreen> getMobileScreenList () {
		return mobileScreenList;
	}

}
