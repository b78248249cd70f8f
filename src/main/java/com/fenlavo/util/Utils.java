/*
 * Turns the centre, sport, competition and team tree, and a team's details, into flat lists for
 * display. getTeamList and getDivisionList walk the nested tree, and sortTeams orders a ladder by
 * position. getFixturesAndResultsLists splits a fixture into finished results grouped by round and
 * the team's upcoming matches, filling lists the caller passes in. setCompletedMatch and setMatch
 * build each output entry from fresh NewMatch and NewTeam objects and only read the source
 * matches.
 */
package com.fenlavo.util;

import com.fenlavo.model.Division;
import com.fenlavo.model.NewCentre;
import com.fenlavo.model.NewCompetition;
import com.fenlavo.model.NewLadder;
import com.fenlavo.model.NewMatch;
import com.fenlavo.model.NewRound;
import com.fenlavo.model.NewSport;
import com.fenlavo.model.NewTeam;
import com.fenlavo.model.TeamDetails;
import com.fenlavo.model.TeamList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class Utils {

    private static final String COMPLETED = "completed";
    private static final String BYE = "BYE";

    public static List<NewLadder> sortTeams(TeamDetails teamDetails) {
        List<NewLadder> sortedLadderList;
        if (teamDetails != null && teamDetails.getLadder() != null){
            sortedLadderList = teamDetails.getLadder();
            // Sorts the list that getLadder returns in place, ascending by pos, and returns that
            // same list. For example, pos 3 against pos 1 gives 2, so the team at pos 1 comes
            // first. With no details or no ladder, a new empty list is returned.
            Collections.sort(sortedLadderList, new Comparator<NewLadder>() {
                public int compare(NewLadder team, NewLadder anotherTeam) {
                    return team.getPos()-anotherTeam.getPos();
                }

            });
            return sortedLadderList;
        }
        else {
            return new ArrayList<>();
        }
    }




    /**
     * Collects each team of the centre whose id equals centreId, one entry per team id, as new
     * NewTeam copies. The first competition a team appears in supplies its sport, division,
     * competition and season fields, so team 7 listed in two divisions keeps only the first one.
     * An unmatched centreId gives an empty list.
     */
    public static TeamList getTeamList(List<NewCentre> centres, int centreId) {
        TeamList teamList = new TeamList();

        // Only the keys are used, as the set of team ids already added.
        HashMap<Integer,String> map = new HashMap<>();

        for (NewCentre centre : centres) {
            int _centreId = centre.getId();

            if(_centreId == centreId) {

                for (NewSport sport : centre.getSport()) {
                    String sportName = sport.getName();
                    int sportId = sport.getId();

                    for (NewCompetition competition : sport.getCompetition()) {

                        int divisionId = competition.getDivisionID();
                        int competitionId = competition.getCompetitionID();
                        int seasonId = competition.getSeasonID();

                        String divisionName = competition.getDivisionName();
                        String seasonName = competition.getSeasonName();

                        for (NewTeam team : competition.getTeam()) {

                            if(!map.containsKey(team.getId())) {

                                map.put(team.getId(), team.getName());

                                NewTeam newTeam = new NewTeam();
                                newTeam.setId(team.getId());
                                newTeam.setName(team.getName());
                                newTeam.setCentreId(_centreId);
                                newTeam.setSportId(sportId);
                                newTeam.setDivisionId(divisionId);
                                newTeam.setCompetitionId(competitionId);
                                newTeam.setSeasonId(seasonId);
                                newTeam.setSeasonName(seasonName);

                                newTeam.setSportName(sportName);
                                newTeam.setDivisionName(divisionName);

                                teamList.getTeams().add(newTeam);
                            }
                        }
                    }
                }
            }
        }
        return teamList;
    }


    /**
     * Returns one Division for each competition under the team's centre and sport that lists the
     * team's id, in tree order. A team entered in three competitions of its sport yields three
     * entries.
     */
    public static ArrayList<Division> getDivisionList(List<NewCentre> centres, NewTeam team) {
        ArrayList<Division> divisionList = new ArrayList<>();
        for (NewCentre centre : centres) {
            if(centre.getId() == team.getCentreId()) {
                for (NewSport sport : centre.getSport()) {
                    if(sport.getId() == team.getSportId()) {
                        for (NewCompetition competition : sport.getCompetition()) {
                            String divisionName = competition.getDivisionName();
                            String seasonName = competition.getSeasonName();
                            boolean isTeamFound = false;
                            for (NewTeam team1 : competition.getTeam()) {
                                // isTeamFound blocks a second entry when the same id appears twice
                                // in one competition; it is reset for each competition.
                                if(!isTeamFound) {
                                    if (team1.getId() == team.getId()) {
                                        Division division = new Division();
                                        division.setCentreID(centre.getId());
                                        division.setSportId(sport.getId());
                                        division.setDivisionID(competition.getDivisionID());
                                        division.setCompetitionID(competition.getCompetitionID());

                                        division.setDivisionName(divisionName);
                                        division.setSeasonID(competition.getSeasonID());
                                        division.setSeasonName(seasonName);
                                        divisionList.add(division);
                                        isTeamFound = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return divisionList;
    }


    /**
     * Gets the rounds of the fixture. Each round contains matches of that round.
     *
     * @param teamDetails
     * @param fixtures    List of upcoming matches of the team
     * @param results     List of rounds
     */
    public static void getFixturesAndResultsLists(TeamDetails teamDetails, ArrayList<NewMatch> fixtures,
                                                  ArrayList<NewRound> results, NewTeam team, String matchTime) {
        // A null details object, fixture or round list leaves both output lists untouched.
        if (teamDetails != null && teamDetails.getFixture() != null && teamDetails.getFixture().getRound() != null) {
            // Without current_round, currentRound stays -1, so no round number is below it and
            // every match takes the else branch. A non-numeric current_round makes parseInt throw
            // NumberFormatException.
            int currentRound = -1;
            if (teamDetails.getFixture().getCurrent_round() != null) {
                currentRound = Integer.parseInt(teamDetails.getFixture().getCurrent_round());
            }
            for (NewRound round : teamDetails.getFixture().getRound()) {
                for (NewMatch match : round.getMatch()) {
                    // Fresh output objects are made for every match; if neither helper runs, they
                    // are discarded.
                    NewMatch resultRound = new NewMatch();
                    resultRound.setMatchDate(round.getRoundDate());

                    NewTeam resultRoundTeam1 = new NewTeam();
                    NewTeam resultRoundTeam2 = new NewTeam();

                    // Rounds before the current one keep only completed matches and drop the rest.
                    // From the current round on, completed matches go to results and the team's
                    // other matches go to fixtures. With current_round "5", an unplayed round 3
                    // match is skipped, while a round 5 match involving the team becomes a
                    // fixture. Completed matches are added whether or not the team played in them.
                    if (Integer.valueOf(round.getRoundNumber()) < currentRound) {
                        // A match counts as finished when its match time holds the text completed
                        // rather than a time.
                        if (match.getMatchTime().equals(COMPLETED)) {
                            setCompletedMatch(results, round, match, resultRound, resultRoundTeam1, resultRoundTeam2);
                        }
                    } else {
                        if (match.getMatchTime().equals(COMPLETED)) {
                            setCompletedMatch(results, round, match, resultRound, resultRoundTeam1, resultRoundTeam2);
                        } else if (match.getHomeTeam().getId() == team.getId() || match.getAwayTeam().getId() == team.getId()) {
                            setMatch(fixtures, team, matchTime, match, resultRound, resultRoundTeam1, resultRoundTeam2);
                        }
                    }
                }
            }
        }
    }

    /**
     * If the match has completed then we fill the given NewMatch object and put it into corresponding round, or create this round and add match to this round.
     * <p>
     * During creating the item we add results to it.
     */
    private static void setCompletedMatch(ArrayList<NewRound> results, NewRound round, NewMatch match,
                                          NewMatch resultRound, NewTeam resultRoundTeam1,
                                          NewTeam resultRoundTeam2) {
        resultRoundTeam1.setName(match.getHomeTeam().getName());
        resultRound.setHomeTeam(resultRoundTeam1);
        resultRoundTeam2.setName(match.getAwayTeam().getName());
        resultRound.setAwayTeam(resultRoundTeam2);
        // The match time field carries the score here, for example "2 - 1". A null score becomes
        // empty, so two missing scores give " - ".
        resultRound.setMatchTime(String.format("%s - %s",
                match.getHomeTeamScore() == null ? "" : match.getHomeTeamScore(),
                match.getAwayTeamScore() == null ? "" : match.getAwayTeamScore()));

        boolean roundExistFlag = false;
        // Appends to the first result round whose round number string equals this one; otherwise a
        // new round goes at the end, so rounds appear in the order they are first met.
        for (NewRound existResultRound : results) {
            if (!roundExistFlag) {
                if (existResultRound.getRoundNumber().equals(round.getRoundNumber())) {
                    existResultRound.getMatch().add(resultRound);
                    roundExistFlag = true;
                }
            }
        }
        if (!roundExistFlag) {
            NewRound newResultRound = new NewRound();
            newResultRound.setRoundNumber(round.getRoundNumber());
            newResultRound.getMatch().add(resultRound);
            results.add(newResultRound);
        }
    }

    /**
     * Adds an upcoming match of the team to the fixtures list, with the team placed first.
     * The match time is used unless one side is a bye.
     */
    private static void setMatch(ArrayList<NewMatch> fixtures, NewTeam team, String matchTime, NewMatch match,
                                 NewMatch resultRound, NewTeam resultRoundTeam1,
                                 NewTeam resultRoundTeam2) {
        String tm1 = match.getHomeTeam().getName();
        String tm2 = match.getAwayTeam().getName();
        // The caller's matchTime is used only when either side is named BYE; otherwise the match's
        // own time replaces it. Reassigning the parameter has no effect outside this method.
        if(!tm1.equals(BYE) && !tm2.equals(BYE)){
            matchTime = match.getMatchTime();
        }
        // The tracked team goes into the home slot: when it plays away, the two names are swapped.
        if (match.getHomeTeam().getId() == team.getId()) {
            resultRoundTeam1.setName(tm1);
            resultRoundTeam2.setName(tm2);
        } else {
            resultRoundTeam1.setName(tm2);
            resultRoundTeam2.setName(tm1);
        }
        resultRound.setHomeTeam(resultRoundTeam1);
        resultRound.setAwayTeam(resultRoundTeam2);
        resultRound.setMatchTime(matchTime);
        fixtures.add(resultRound);
    }
}
