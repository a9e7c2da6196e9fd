/*
 * Exercises the membership commands as typed chat: join, requests, requestAccept, requestDeny,
 * staff, promote, demote, kick, leave, setSalary and salary. Each test starts from acme(), with
 * Alice as owner. Members are added through hire, which switches hiring on, sends a request and
 * has the owner accept it. Replies are compared with message keys, and the cs_staff and cs_jobReq
 * rows are read back.
 */
package cz.belbedor.companiesmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import stubs.StandInPlayer;

/** Requests, staff, ranks and salaries. */
class StaffCommandsTest extends ServerHarness {

    @Test
    void joinSendsARequestOnlyWhileHiring() throws Exception {
        StandInPlayer alice = acme();
        StandInPlayer bob = server.player("Bob");
        // A new company does not hire until its owner switches hiring on.
        assertEquals(msg("COMPANY_NOT_HIRING"), run(bob, "cm join Acme please"));
        run(alice, "cm hiring Acme true");
        assertEquals(msg("REQUEST_SENT"), run(bob, "cm join Acme I can build"));
        // The request text keeps the space before its first word.
        assertEquals(" I can build", sql("SELECT text FROM cs_jobReq WHERE name = ? AND companyName = ?", "Bob", "Acme"));
        // The owner, already a member, cannot request to join her own company.
        assertEquals(msg("PLAYER_ALREADY_WORKING"), run(alice, "cm join Acme me"));
    }

    @Test
    void requestsListsTheirTexts() throws Exception {
        StandInPlayer alice = acme();
        run(alice, "cm hiring Acme true");
        run(server.player("Bob"), "cm join Acme I can build");
        // The list shows the name, a separator, and the stored text with its own leading space.
        assertTrue(run(alice, "cm requests Acme").contains("Bob -   I can build"));
    }

    @Test
    void requestAcceptHiresAndRequestDenyDrops() throws Exception {
        StandInPlayer alice = acme();
        run(alice, "cm hiring Acme true");
        run(server.player("Bob"), "cm join Acme hi");
        run(server.player("Carol"), "cm join Acme hi");
        assertEquals(msg("REQUEST_ACCEPTED") + "Bob", run(alice, "cm requestAccept Acme Bob"));
        // An accepted player enters at rank 1, and his request no longer shows.
        assertEquals("1", sql("SELECT `rank` FROM cs_staff WHERE name = ? AND companyName = ?", "Bob", "Acme"));
        assertFalse(run(alice, "cm requests Acme").contains("Bob"));
        assertEquals(msg("REQUEST_REJECTED") + "Carol", run(alice, "cm requestDeny Acme Carol"));
        assertEquals("0", sql("SELECT COUNT(*) FROM cs_jobReq"));
        // Denying deletes Carol's request without hiring her, so Bob is the only member besides
        // Alice.
        assertEquals("1", sql("SELECT COUNT(*) FROM cs_staff WHERE name <> ?", "Alice"));
        // A second deny finds no request.
        assertEquals(msg("REQUEST_DOESNT_EXIST"), run(alice, "cm requestDeny Acme Carol"));
    }

    @Test
    void staffListsMembersAndRanks() throws Exception {
        StandInPlayer alice = acme();
        hire("Bob", "Acme", "Alice");
        String staff = run(alice, "cm staff Acme");
        // Members are listed in order with rank names: the owner as OWNER and rank 1 as EMPLOYEE.
        assertTrue(staff.contains("Alice -  OWNER\nBob -  EMPLOYEE"));
    }

    @Test
    void promoteAndDemoteStepThroughTheRanks() throws Exception {
        StandInPlayer alice = acme();
        hire("Bob", "Acme", "Alice");
        assertEquals(msg("STAFF_PROMOTED") + "Bob", run(alice, "cm promote Acme Bob"));
        assertEquals("2", sql("SELECT `rank` FROM cs_staff WHERE name = ?", "Bob"));
        run(alice, "cm promote Acme Bob");
        run(alice, "cm promote Acme Bob");
        // Two more promotions from rank 2 leave Bob at 3, so the rank stops there.
        assertEquals("3", sql("SELECT `rank` FROM cs_staff WHERE name = ?", "Bob"));
        assertEquals(msg("STAFF_DEMOTED") + "Bob", run(alice, "cm demote Acme Bob"));
        assertEquals("2", sql("SELECT `rank` FROM cs_staff WHERE name = ?", "Bob"));
        run(alice, "cm demote Acme Bob");
        run(alice, "cm demote Acme Bob");
        // Demotion likewise stops at 1.
        assertEquals("1", sql("SELECT `rank` FROM cs_staff WHERE name = ?", "Bob"));
        // A name that is not on the staff gets MEMBER_DOESNT_EXIST.
        assertEquals(msg("MEMBER_DOESNT_EXIST"), run(alice, "cm promote Acme Nobody"));
    }

    @Test
    void kickRemovesTheMember() throws Exception {
        StandInPlayer alice = acme();
        hire("Bob", "Acme", "Alice");
        assertEquals(msg("PLAYER_KICK") + "Bob", run(alice, "cm kick Acme Bob"));
        // Only Alice's row remains.
        assertEquals("1", sql("SELECT COUNT(*) FROM cs_staff"));
    }

    @Test
    void leaveIsForMembersButNotTheOwner() throws Exception {
        StandInPlayer alice = acme();
        StandInPlayer bob = hire("Bob", "Acme", "Alice");
        assertEquals(msg("COMPANY_LEFT") + "Acme", run(bob, "cm leave Acme"));
        assertEquals(msg("PLAYER_NOT_WORKING"), run(bob, "cm leave Acme"));
        // The owner cannot leave, and Bob, once gone, is no longer a member.
        assertEquals(msg("OWNER_WANTS_TO_LEAVE"), run(alice, "cm leave Acme"));
    }

    @Test
    void setSalaryIsStored() throws Exception {
        StandInPlayer alice = acme();
        hire("Bob", "Acme", "Alice");
        assertEquals(msg("SALARY_CHANGED") + "Bob", run(alice, "cm setSalary Acme Bob 250"));
        // Salaries are stored as decimals, so 250 reads back as 250.0.
        assertEquals("250.0", sql("SELECT salary FROM cs_staff WHERE name = ?", "Bob"));
    }

    @Test
    void salaryShowsOwnSalaryAndRankAndOthersToAdmins() throws Exception {
        StandInPlayer alice = acme();
        StandInPlayer bob = hire("Bob", "Acme", "Alice");
        run(alice, "cm setSalary Acme Bob 250");
        // These lines come without the prefix, so text rather than msg builds the expected reply.
        String expected = text("PLAYER_SALARY") + "250.0\n" + text("PLAYER_RANK") + "EMPLOYEE";
        assertEquals(expected, run(bob, "cm salary Acme"));
        StandInPlayer admin = server.player("Admin");
        admin.setOp(true);
        // Given a player and a company, an op reads Bob's salary and rank. Given the company
        // alone, the op asks about himself and is refused, because he does not work there.
        assertEquals(expected, run(admin, "cm salary Bob Acme"));
        assertEquals(msg("PLAYER_NOT_WORKING"), run(admin, "cm salary Acme"));
    }
}
