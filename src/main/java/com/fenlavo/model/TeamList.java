/*
 * Wraps a list of teams under the JSON key "teams".
 */
package com.fenlavo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TeamList {

    @Expose
    @SerializedName ( "teams" )
    List<NewTeam> teams = new ArrayList<>();

    public List<NewTeam> getTeams () {
        return teams;
    }

    public void setTeams ( List<NewTeam> teams ) {
        this.teams = teams;
    }
}
