/*
 * A centre (venue) with the id and name from BasicModel and the sports it offers, read from the
 * JSON key Sport.
 */
package com.fenlavo.model;

import java.util.List;

public class NewCentre extends BasicModel {

	private List<NewSport> Sport;

	public List<NewSport> getSport () {
		return Sport;
	}
}
