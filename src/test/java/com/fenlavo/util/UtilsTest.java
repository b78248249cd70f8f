/*
 * Plain JUnit tests, run without Robolectric, of the list builders in Utils, fed data that Gson
 * parses from single-quoted JSON, which it accepts because fromJson reads leniently. The CENTRES
 * text feeds the team and division lists. Small inline documents cover ladder sorting and the
 * split of a team's rounds into upcoming fixtures and result rounds.
 */
package com.fenlavo.util;

import com.fenlavo.model.CentresResponse;
import com.fenlavo.model.Division;
import com.fenlavo.model.NewLadder;
import com.fenlavo.model.NewMatch;
import com.fenlavo.model.NewRound;
import com.fenlavo.model.NewTeam;
import com.fenlavo.model.TeamDetails;
import com.fenlavo.model.TeamList;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class UtilsTest {

    // Centre 1: Lions (1) in competitions 100 and 101 of sport 10, Hawks (2) in 101 and in
    // sport 20; centre 2 lists Lions too.
    private static final String CENTRES = "{'Success':true,'Centres':["
            + "{'Id':1,'Name':'North','Sport':["
            + "{'Id':10,'Name':'Netball','Competition':["
            + "{'CompetitionID':100,'DivisionID':1,'DivisionName':'D1','SeasonID':5,'SeasonName':'Spring','Team':[{'Id':1,'Name':'Lions'},{'Id':1,'Name':'Lions'}]},"
            + "{'CompetitionID':101,'DivisionID':2,'DivisionName':'D2','SeasonID':6,'SeasonName':'Summer','Team':[{'Id':2,'Name':'Hawks'},{'Id':1,'Name':'Lions'}]}]},"
            + "{'Id':20,'Name':'Futsal','Competition':["
            + "{'CompetitionID':200,'DivisionID':3,'DivisionName':'Open','SeasonID':5,'SeasonName':'Spring','Team':[{'Id':2,'Name':'Hawks'},{'Id':1,'Name':'Lions'}]}]}]},"
            + "{'Id':2,'Name':'South','Sport':[{'Id':10,'Name':'Netball','Competition':["
            + "{'CompetitionID':300,'DivisionID':1,'DivisionName':'D1','SeasonID':5,'SeasonName':'Spring','Team':[{'Id':1,'Name':'Lions'},{'Id':3,'Name':'Storm'}]}]}]}]}";

    /**
     * Only id, name, centre and sport are set, and getDivisionList is given this team to pick out
     * its competitions.
     */
    private static NewTeam lions() {
        NewTeam team = new NewTeam();
        team.setId(1);
        team.setName("Lions");
        team.setCentreId(1);
        team.setSportId(10);
        return team;
    }

    @Test
    public void teamListHasOnlyTheCentresTeamsOnceWithTheirFirstCompetition() {
        // In centre 1, Lions appear in 100 (twice), 101 and 200 but count once, with 100, the
        // first met; Hawks first appear in 101 and so carry Summer; Storm, found only in centre 2,
        // is left out.
        TeamList list = Utils.getTeamList(new Gson().fromJson(CENTRES, CentresResponse.class).getCentres(), 1);
        assertEquals(2, list.getTeams().size());
        NewTeam lions = list.getTeams().get(0);
        assertEquals("Lions", lions.getName());
        assertEquals(100, lions.getCompetitionId());
        assertEquals("D1", lions.getDivisionName());
        assertEquals("Netball", lions.getSportName());
        assertEquals(1, lions.getCentreId());
        NewTeam hawks = list.getTeams().get(1);
        assertEquals(101, hawks.getCompetitionId());
        assertEquals("Summer", hawks.getSeasonName());
        // A centre id that no centre has gives an empty list.
        assertEquals(0, Utils.getTeamList(new Gson().fromJson(CENTRES, CentresResponse.class).getCentres(), 9).getTeams().size());
    }

    @Test
    public void divisionListHasTheTeamsCompetitionsOfItsCentreAndSport() {
        // For Lions in centre 1 and sport 10, competitions 100 and 101 match, while 200 is sport
        // 20 and 300 is centre 2, so there are two divisions in file order.
        ArrayList<Division> divisions = Utils.getDivisionList(new Gson().fromJson(CENTRES, CentresResponse.class).getCentres(), lions());
        assertEquals(2, divisions.size());
        assertEquals(100, divisions.get(0).getCompetitionID());
        assertEquals(101, divisions.get(1).getCompetitionID());
        assertEquals("D2", divisions.get(1).getDivisionName());
        assertEquals(6, divisions.get(1).getSeasonID());
        assertEquals("Summer", divisions.get(1).getSeasonName());
    }

    @Test
    public void sortTeamsOrdersTheLadderByPosition() {
        // Positions 3, 1, 2 come back as 1, 2, 3.
        TeamDetails details = new Gson().fromJson("{'Ladder':[{'pos':3},{'pos':1},{'pos':2}]}", TeamDetails.class);
        List<NewLadder> ladder = Utils.sortTeams(details);
        assertEquals(1, ladder.get(0).getPos());
        assertEquals(3, ladder.get(2).getPos());
        // A null details object, or one with no Ladder, gives an empty list and no exception.
        assertTrue(Utils.sortTeams(null).isEmpty());
        assertTrue(Utils.sortTeams(new TeamDetails()).isEmpty());
    }

    /**
     * Builds one match as JSON text: id 0 is named BYE and any other id n is named Tn; scores is
     * pasted in as is, so it is either empty or starts with a comma.
     */
    private static String match(int home, int away, String time, String scores) {
        return "{'homeTeam':{'Id':" + home + ",'Name':'" + (home == 0 ? "BYE" : "T" + home) + "'},'awayTeam':{'Id':" + away
                + ",'Name':'" + (away == 0 ? "BYE" : "T" + away) + "'},'matchTime':'" + time + "'" + scores + "}";
    }

    @Test
    public void fixturesAndResultsFollowTheCurrentRound() {
        // Round 2 is current. Round 1 holds a completed T1 v T2 at 3 to 2 and a T1 v T3 at 18:00.
        // Round 2 holds a completed T4 v T3 with only an away score, a T2 v T1 at 19:00 and a T4 v
        // T3 at 20:00. Round 3 holds a bye for T1.
        String json = "{'Fixture':{'current_round':'2','round':["
                + "{'roundNumber':'1','roundDate':'d1','match':[" + match(1, 2, "completed", ",'homeTeamScore':'3','awayTeamScore':'2'") + ","
                + match(1, 3, "18:00", "") + "]},"
                + "{'roundNumber':'2','roundDate':'d2','match':[" + match(4, 3, "completed", ",'awayTeamScore':'5'") + ","
                + match(2, 1, "19:00", "") + "," + match(4, 3, "20:00", "") + "]},"
                + "{'roundNumber':'3','roundDate':'d3','match':[" + match(0, 1, "BYE", "") + "]}]}}";
        NewTeam team = new NewTeam();
        team.setId(1);
        ArrayList<NewMatch> fixtures = new ArrayList<>();
        ArrayList<NewRound> results = new ArrayList<>();
        // Fills the two lists passed in; No game is the text given for a bye's time.
        Utils.getFixturesAndResultsLists(new Gson().fromJson(json, TeamDetails.class), fixtures, results, team, "No game");

        // Before the current round only completed matches count; completed ones of every team do.
        assertEquals(2, results.size());
        // Round 1's result shows its completed game's score in matchTime as 3 - 2; the 18:00 game
        // of round 1 appears in neither list checked below.
        assertEquals("1", results.get(0).getRoundNumber());
        assertEquals("3 - 2", results.get(0).getMatch().get(0).getMatchTime());
        // The completed round 2 game counts although team 1 is not in it, and its missing home
        // score leaves " - 5".
        assertEquals("T4", results.get(1).getMatch().get(0).getHomeTeam().getName());
        assertEquals(" - 5", results.get(1).getMatch().get(0).getMatchTime());

        // Upcoming: only the team's, the team first, a bye keeping the given time.
        assertEquals(2, fixtures.size());
        // T2 v T1 at 19:00 is turned round so team 1 is home, and takes d2, its round's date, as
        // the match date; T4 v T3 at 20:00 is not team 1's and is left out.
        assertEquals("T1", fixtures.get(0).getHomeTeam().getName());
        assertEquals("T2", fixtures.get(0).getAwayTeam().getName());
        assertEquals("19:00", fixtures.get(0).getMatchTime());
        assertEquals("d2", fixtures.get(0).getMatchDate());
        // The round 3 bye is turned round as well, with BYE away and its BYE time replaced by No
        // game.
        assertEquals("BYE", fixtures.get(1).getAwayTeam().getName());
        assertEquals("No game", fixtures.get(1).getMatchTime());
    }
}
