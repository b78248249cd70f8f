/*
 * A sport offered at a centre, carrying an id, a name and its competitions.
 */
package com.fenlavo.model;

import java.util.List;

public class NewSport extends BasicModel {

	private List<NewCompetition> Competition;

	public List<NewCompetition> getCompetition () {
		return Competition;
	}
}
