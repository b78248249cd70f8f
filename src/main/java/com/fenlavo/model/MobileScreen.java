/*
 * Read-only description of one app screen: title, subheading, link and two image URLs. Gson fills
 * the fields by reflection, matching the snake_case field names to the JSON keys.
 */
package com.fenlavo.model;

public class MobileScreen {
	private String title;
	private String url;
	private String subheading;
	private String mobile_image_url;
	private String original_image_url;

	public String getOriginal_image_url () {
		return original_image_url;
	}

	public String getSubheading () {
		return subheading;
	}

	public String getMobile_image_url () {
		return mobile_image_url;
	}

	public String getTitle () {
		return title;
	}

	public String getUrl () {
		return url;
	}

}
