/*
 * One match in a round: the two teams, court, date, time, both scores and whether a result has
 * been submitted. Scores are strings, so an unplayed match can carry an empty or placeholder
 * value.
 */
package com.fenlavo.model;

public class NewMatch {

	private String CourtName;
	private NewTeam awayTeam;
	private NewTeam homeTeam;
	private String matchTime;
	private String awayTeamScore;
	private String homeTeamScore;
	private boolean ResultSubmitted;
	private String matchDate;

	public NewTeam getAwayTeam () {
		return awayTeam;
	}

	public String getAwayTeamScore () {
		return awayTeamScore;
	}

	public String getCourtName () {
		return CourtName;
	}

	public NewTeam getHomeTeam () {
		return homeTeam;
	}

	public String getHomeTeamScore () {
		return homeTeamScore;
	}

	public String getMatchTime () {
		return matchTime;
	}

	public boolean isResultSubmitted () {
		return ResultSubmitted;
	}

	public String getMatchDate () {
		return matchDate;
	}

	/**
	 * Only the date, time and teams have setters, so these can be filled in after parsing; the
	 * court, scores and result flag come only from deserialization.
	 */
	public void setMatchDate ( String matchDate ) {
		this.matchDate = matchDate;
	}

	public void setAwayTeam ( NewTeam awayTeam ) {
		this.awayTeam = awayTeam;
	}

	public void setHomeTeam ( NewTeam homeTeam ) {
		this.homeTeam = homeTeam;
	}

	public void setMatchTime ( String matchTime ) {
		this.matchTime = matchTime;
	}
}
