/*
 * A team's fixture: the ordered list of rounds plus the current round, which is kept as a string.
 */
package com.fenlavo.model;

import java.util.List;

public class NewFixture {

	private String current_round;
	private List<NewRound> round;

	public String getCurrent_round () {
		return current_round;
	}

	public List<NewRound> getRound () {
		return round;
	}
}
