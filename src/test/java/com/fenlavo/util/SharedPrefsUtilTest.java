/*
 * Checks the favourite-team store in SharedPrefsUtil under Robolectric: setTeam keeps one entry
 * per id, while removeTeam drops only the first entry with that id.
 */
package com.fenlavo.util;

import com.fenlavo.model.NewTeam;
import com.fenlavo.model.TeamList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SharedPrefsUtilTest {

    private static NewTeam team(int id, String name) {
        NewTeam team = new NewTeam();
        team.setId(id);
        team.setName(name);
        return team;
    }

    @Test
    public void aTeamIsStoredOnceByIdAndRemoveTakesTheFirstWithThatId() {
        SharedPrefsUtil.setTeam(team(1, "Lions"));
        SharedPrefsUtil.setTeam(team(1, "Lions again"));
        SharedPrefsUtil.setTeam(team(2, "Hawks"));
        assertEquals(2, SharedPrefsUtil.getTeamsList().getTeams().size());

        // setTeamsList stores the list as given, so a second id 1 gets in; removeTeam, given id 1
        // and an empty name, removes only the first, which leaves Hawks and Lions copy.
        TeamList twice = SharedPrefsUtil.getTeamsList();
        twice.getTeams().add(team(1, "Lions copy"));
        SharedPrefsUtil.setTeamsList(twice);
        SharedPrefsUtil.removeTeam(team(1, ""));
        TeamList left = SharedPrefsUtil.getTeamsList();
        assertEquals(2, left.getTeams().size());
        assertEquals("Hawks", left.getTeams().get(0).getName());
        assertEquals("Lions copy", left.getTeams().get(1).getName());
    }
}
