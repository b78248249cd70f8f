/*
 * Stores a favorite team and a list of teams as Gson JSON strings in the default shared
 * preferences, and parses them back on every read. A missing key reads as an empty string, which
 * Gson parses to null, so the getters return a fresh empty object instead. setTeam and removeTeam
 * load the whole list, change it and store it back. apply() writes asynchronously.
 */
package com.fenlavo.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.fenlavo.model.NewTeam;
import com.fenlavo.model.TeamList;

import java.util.HashMap;

public class SharedPrefsUtil {

    private static final String LAST_FAVORITE_TEAM = "last_favorite_team";
    private static final String TEAMS_LIST = "teams_list";

    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(DataHolder.getContext());
    }

    /**
     * isSaved can only turn the saved flag on; false leaves the team's current flag as it is. The
     * passed team object itself is modified before it is serialized.
     */
    public static void setLastFavoriteTeam(NewTeam team, boolean isSaved) {
        if (isSaved) {
            team.setSaved(true);
        }
        String teamJson = new Gson().toJson(team);
        getPrefs().edit().putString(LAST_FAVORITE_TEAM, teamJson).apply();
    }

    public static NewTeam getLastFavoriteTeam() {
        String teamJson = getPrefs().getString(LAST_FAVORITE_TEAM, "");
        NewTeam team = new Gson().fromJson(teamJson, NewTeam.class);
        if (team == null) {
            return new NewTeam();
        } else {
            return team;
        }
    }

    public static void removeLastFavoriteTeam() {
        getPrefs().edit().remove(LAST_FAVORITE_TEAM).apply();
    }

    public static void setTeamsList(TeamList teams) {
        String teamsJson = new Gson().toJson(teams);
        getPrefs().edit().putString(TEAMS_LIST, teamsJson).apply();
    }

    public static TeamList getTeamsList() {
        String teamsJson = getPrefs().getString(TEAMS_LIST, "");
        TeamList teamList = new Gson().fromJson(teamsJson, TeamList.class);
        if (teamList == null) {
            return new TeamList();
        } else {
            return teamList;
        }
    }

    public static HashMap<Integer, String> getTeamsMap() {
        HashMap<Integer, String> map = new HashMap<Integer, String>();
        TeamList teams = getTeamsList();
        if (teams != null) {
            for (NewTeam team : teams.getTeams()) {
                map.put(team.getId(), team.getName());
            }
        }
        return map;
    }

    public static void setTeam(NewTeam team) {
        HashMap<Integer, String> map = getTeamsMap();
        // A team whose id is already stored is skipped, so the stored list holds at most one entry
        // per id.
        if (!map.containsKey(team.getId())) {
            TeamList teamList = getTeamsList();
            teamList.getTeams().add(team);
            setTeamsList(teamList);
        }
    }

    public static void removeTeam(NewTeam team) {
        TeamList teamList = getTeamsList();
        teamList = removeFavoriteTeam(teamList, team);
        setTeamsList(teamList);
    }

    private static TeamList removeFavoriteTeam(TeamList teamList, NewTeam team) {
        // Only the first team with a matching id is removed. The break right after remove ends the
        // loop before the iterator can step over the changed list.
        for (NewTeam newTeam : teamList.getTeams()) {
            if (newTeam.getId() == team.getId()) {
                teamList.getTeams().remove(newTeam);
                break;
            }
        }
        return teamList;
    }
}
