/*
 * Mutable holder for one division's identifiers within a centre, sport, competition and season,
 * together with the division and season names.
 */
package com.fenlavo.model;

public class Division {

	/**
	 * Every ID starts at -1 and every name at an empty string, so a new Division never returns
	 * null and -1 marks a value not yet set. The setters do no validation.
	 */
	private int centreID = -1;
	private int sportId = -1;
	private int divisionID = -1;
	private int competitionID = -1;
	private String divisionName = "";
	private int seasonID = -1;
	private String seasonName = "";

	public int getCentreID () {
		return centreID;
	}

	public void setCentreID ( int centreID ) {
		this.centreID = centreID;
	}

	public int getDivisionID () {
		return divisionID;
	}

	public void setDivisionID ( int divisionID ) {
		this.divisionID = divisionID;
	}

	public int getCompetitionID () {
		return competitionID;
	}

	public void setCompetitionID ( int competitionID ) {
		this.competitionID = competitionID;
	}

	public String getDivisionName () {
		return divisionName;
	}

	public void setDivisionName ( String divisionName ) {
		this.divisionName = divisionName;
	}

	public int getSeasonID () {
		return seasonID;
	}

	public void setSeasonID ( int seasonID ) {
		this.seasonID = seasonID;
	}

	public String getSeasonName () {
		return seasonName;
	}

	public void setSeasonName ( String seasonName ) {
		this.seasonName = seasonName;
	}

	public int getSportId () {
		return sportId;
	}

	public void setSportId ( int sportId ) {
		this.sportId = sportId;
	}
}
