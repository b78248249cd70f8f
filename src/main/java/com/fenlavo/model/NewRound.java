/*
 * One fixture round: its number, its date and the matches played in it.
 */
package com.fenlavo.model;

import java.util.ArrayList;
import java.util.List;

public class NewRound {
	private String roundNumber;
	private String roundDate;
	private List<NewMatch> match;

	/**
	 * Starts with empty strings and an empty, mutable match list, so a round built in code is safe
	 * to read and add matches to. Gson also calls a no-argument constructor when one exists, so
	 * JSON keys that are missing keep these defaults.
	 */
	public NewRound () {
		this.roundNumber = "";
		this.roundDate = "";
		this.match = new ArrayList<>();
	}

	public List<NewMatch> getMatch () {
		return match;
	}

	public String getRoundDate () {
		return roundDate;
	}

	public String getRoundNumber () {
		return roundNumber;
	}

	public void setRoundNumber ( String roundNumber ) {
		this.roundNumber = roundNumber;
	}

	public void setRoundDate ( String roundDate ) {
		this.roundDate = roundDate;
	}
}
