/*
 * Body of the competitions request for one competition. It carries the centre and sport context,
 * the fixture, the ladder rows, a success flag, a message and a last-updated string.
 */
package com.fenlavo.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamDetails {
	@SerializedName ("Centre")
	private NewCentre Centre;
	@SerializedName ("Fixture")
	private NewFixture Fixture;
	@SerializedName ("Ladder")
	private List<NewLadder> Ladder;
	@SerializedName ("Message")
	private String Message;
	@SerializedName ("Sport")
	private NewSport Sport;
	@SerializedName ("Success")
	private boolean Success;
	@SerializedName ("LastUpdated")
	private String LastUpdated;

	public NewCentre getCentre () {
		return Centre;
	}

	public NewFixture getFixture () {
		return Fixture;
	}

	public List<NewLadder> getLadder () {
		return Ladder;
	}

	/**
	 * The only setter, which lets callers swap in a different ladder list after parsing.
	 */
	public void setLadder ( List<NewLadder> ladder ) {
		Ladder = ladder;
	}

	public String getLastUpdated () {
		return LastUpdated;
	}

	public String getMessage () {
		return Message;
	}

	public NewSport getSport () {
		return Sport;
	}

	public boolean isSuccess () {
		return Success;
	}

}
