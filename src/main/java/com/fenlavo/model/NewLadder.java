/*
 * One row of a competition ladder: the team, its position and movement, its points and its won,
 * lost, drawn, forfeited and played counts. It is read-only.
 */
package com.fenlavo.model;

public class NewLadder {
	private int pos;
	private int change;
	private int points;
	private int won;
	private int lost;
	private int draw;
	private int forfeitFor;
	private int forfeitAgainst;
	/**
	 * The percentage and the score totals are held as strings, so a caller that needs to compare
	 * or sort them must parse them first.
	 */
	private String perc;
	private String forscore;
	private String againstscore;
	private String scorediff;
	private NewTeam Team;
	private int played;

	public String getAgainstscore () {
		return againstscore;
	}

	public int getChange () {
		return change;
	}

	public int getDraw () {
		return draw;
	}

	public int getForfeitAgainst () {
		return forfeitAgainst;
	}

	public int getForfeitFor () {
		return forfeitFor;
	}

	public String getForscore () {
		return forscore;
	}

	public int getLost () {
		return lost;
	}

	public String getPerc () {
		return perc;
	}

	public int getPlayed () {
		return played;
	}

	public int getPoints () {
		return points;
	}

	public int getPos () {
		return pos;
	}

	public String getScorediff () {
		return scorediff;
	}

	public NewTeam getTeam () {
		return Team;
	}

	public int getWon () {
		return won;
	}
}
