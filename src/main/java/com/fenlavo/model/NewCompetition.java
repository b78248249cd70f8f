/*
 * One competition within a sport: the division and season it belongs to and the list of teams
 * entered in it. It has no setters, so its values come only from deserialization, keyed by the
 * capitalized field names.
 */
package com.fenlavo.model;

import java.util.List;

public class NewCompetition {

    private int CompetitionID;
	private int DivisionID;
	private String DivisionName;
	private int SeasonID;
	private String SeasonName;
	private List<NewTeam> Team;

    public int getDivisionID () {
		return DivisionID;
	}

	public String getDivisionName () {
		return DivisionName;
	}

	public int getSeasonID () {
		return SeasonID;
	}

	public String getSeasonName () {
		return SeasonName;
	}

	public List<NewTeam> getTeam () {
		return Team;
	}

    public int getCompetitionID () {
        return CompetitionID;
    }
}
