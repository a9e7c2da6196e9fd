/*
 * Checks the rules that the company commands share: the rank each action needs, the commands kept
 * for ops, the clamping of amounts and points, the states a contract can end in, and how a command
 * is chosen by its number of arguments. Each test builds companies through the harness helpers,
 * then compares replies with message keys and reads rows back.
 */
package cz.belbedor.companiesmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import stubs.StandInPlayer;

/** The rules the jobs rest on: ranks, admins, money, contract states, review points, dispatch. */
class RulesTest extends ServerHarness {

    @Test
    void ranksDecideWhoManagesRequestsStaffAndTheCompany() throws Exception {
        StandInPlayer alice = acme();
        StandInPlayer bob = hire("Bob", "Acme", "Alice");
        hire("Carol", "Acme", "Alice");
        // Dave's request is left pending so that Bob can try to accept and deny it.
        run(server.player("Dave"), "cm join Acme hi");
        // At rank 1, Bob is refused request handling, kicking and the hiring switch, and each
        // refusal comes back as NOT_ENOUGH_MONEY. setLobby answers NOT_OWNER instead.
        assertEquals(msg("NOT_ENOUGH_MONEY"), run(bob, "cm requestAccept Acme Dave"));
        assertEquals(msg("NOT_ENOUGH_MONEY"), run(bob, "cm requestDeny Acme Dave"));
        assertEquals(msg("NOT_ENOUGH_MONEY"), run(bob, "cm kick Acme Carol"));
        assertEquals(msg("NOT_ENOUGH_MONEY"), run(bob, "cm hiring Acme false"));
        assertEquals(msg("NOT_OWNER"), run(bob, "cm setLobby Acme"));

        // One promotion gives rank 2, which may accept requests but may not change ranks.
        run(alice, "cm promote Acme Bob");
        assertEquals(msg("REQUEST_ACCEPTED") + "Dave", run(bob, "cm requestAccept Acme Dave"));
        assertEquals(msg("NOT_ENOUGH_MONEY"), run(bob, "cm promote Acme Carol"));
        assertEquals(msg("NOT_ENOUGH_MONEY"), run(bob, "cm demote Acme Carol"));

        // At rank 3, Bob may switch hiring, set the lobby and kick an employee, but he may not set
        // salaries or kick the owner.
        run(alice, "cm promote Acme Bob");
        assertEquals(msg("HIRING_CHANGED") + "false", run(bob, "cm hiring Acme false"));
        assertEquals(msg("LOCATION_SET"), run(bob, "cm setLobby Acme"));
        assertEquals(msg("NOT_ENOUGH_MONEY"), run(bob, "cm setSalary Acme Carol 5"));
        assertEquals(msg("NOT_ENOUGH_MONEY"), run(bob, "cm kick Acme Alice"));
        assertEquals(msg("PLAYER_KICK") + "Carol", run(bob, "cm kick Acme Carol"));
    }

    @Test
    void adminsWithdrawAndRemoveOthersCompaniesAndNothingReturnsWhenSwitchedOff() throws Exception {
        // The config is written before acme() starts the plug-in, so both switches are in place
        // when it enables.
        write("config.yml", "returnCapitalWhenCompanyRemoved: false\nreturnMoneyWhenCompanyRemoved: false\n");
        StandInPlayer alice = acme();
        run(alice, "cm deposit Acme 1000");
        StandInPlayer admin = server.player("Admin");
        admin.setOp(true);
        assertEquals(msg("MONEY_WITHDRAWED"), run(admin, "cm withdraw Acme 400"));
        // The op withdraws 400 from a company he does not belong to, and the 400 goes to him.
        assertEquals(400, balance("Admin"));
        assertEquals(msg("COMPANY_DELETED"), run(admin, "cm remove Acme"));
        assertEquals(400, balance("Admin"));
        // Alice's 100000 less the 60000 capital and the 1000 deposit leaves 39000, so the removal
        // returned neither capital nor money.
        assertEquals(39000, balance("Alice"));
        assertEquals("0", sql("SELECT COUNT(*) FROM cs_companies"));
    }

    @Test
    void adminCommandsAreRefusedToPlayersWhoAreNotOp() throws Exception {
        acme();
        StandInPlayer bob = server.player("Bob");
        run(bob, "cm review Acme 5 ok");
        assertEquals(msg("NO_PERMISSIONS"), run(bob, "cm reload"));
        assertEquals(msg("NO_PERMISSIONS"), run(bob, "cm salary Alice Acme"));
        // reload, salary with a player and a company, and reviewRemove with an author all need op.
        // Bob's review survives.
        assertEquals(msg("NO_PERMISSIONS"), run(server.player("Carol"), "cm reviewRemove Bob Acme"));
        assertEquals("1", sql("SELECT COUNT(*) FROM cs_reviews"));
    }

    @Test
    void moneyLimitsAndAmountsRaisedToOne() throws Exception {
        // Caps company money at 1000 and allows a capital below the usual minimum.
        write("config.yml", "maxBalanceLimit: 1000\nminDefaultCapital: 0\n");
        start();
        StandInPlayer alice = player("Alice", 2000);
        assertEquals(msg("COMPANY_CREATED"), run(alice, "cm create Acme -5"));
        // A negative capital is raised to 1.
        assertEquals("1.0", sql("SELECT capital FROM cs_companies WHERE name = ?", "Acme"));
        run(alice, "cm deposit Acme 0");
        // A zero deposit is also raised to 1, so money goes from 0 to 1.
        assertEquals("1.0", sql("SELECT money FROM cs_companies WHERE name = ?", "Acme"));
        // A deposit of 1000 would bring money to 1 + 1000, past the 1000 limit. A deposit of 999
        // brings it to 1000 exactly and is accepted.
        assertEquals(msg("BALANCE_LIMIT_REACHED"), run(alice, "cm deposit Acme 1000"));
        assertEquals(msg("MONEY_DEPOSITED"), run(alice, "cm deposit Acme 999"));
        run(alice, "cm withdraw Acme -3");
        // Withdrawing -3 takes 1, leaving 999.
        assertEquals("999.0", sql("SELECT money FROM cs_companies WHERE name = ?", "Acme"));
        assertEquals(msg("NOT_ENOUGH_MONEY"), run(alice, "cm withdraw Acme 1000"));
        // Alice now has 2000 − 1 − 1 − 999 + 1 = 1000, so a deposit of 1001 is refused for her
        // balance.
        assertEquals(msg("NOT_ENOUGH_MONEY"), run(alice, "cm deposit Acme 1001"));
        run(alice, "cm setSalary Acme Alice -3");
        // A negative salary becomes 1, but a salary of 0 is kept as 0.
        assertEquals("1.0", sql("SELECT salary FROM cs_staff WHERE name = ?", "Alice"));
        run(alice, "cm setSalary Acme Alice 0");
        assertEquals("0.0", sql("SELECT salary FROM cs_staff WHERE name = ?", "Alice"));
    }

    @Test
    void decidedContractsStayDecidedAndOnlyTheClientsLeadersDecide() throws Exception {
        StandInPlayer dave = acmeAndBetaWithContract();
        run(server.player("Alice"), "cm contract c2 Acme Beta 5000 more work");
        StandInPlayer eve = hire("Eve", "Beta", "Dave");
        // Eve is a Beta employee and Carol belongs to no company, so neither may decide on Beta's
        // contract.
        assertEquals(msg("NOT_OWNER"), run(eve, "cm contractAcc c1"));
        assertEquals(msg("NOT_OWNER"), run(server.player("Carol"), "cm contractAcc c1"));
        assertEquals(msg("NOT_OWNER"), run(server.player("Carol"), "cm contractRej c1"));
        // Offering a contract needs enough rank in the provider company. Eve, who is not in Acme,
        // gets PLAYER_NOT_WORKING.
        assertEquals(msg("NOT_OWNER"), run(hire("Bob", "Acme", "Alice"), "cm contract c3 Acme Beta 1 work"));
        assertEquals(msg("PLAYER_NOT_WORKING"), run(eve, "cm contract c3 Acme Beta 1 work"));
        // Beta holds 1000, less than c2's 5000, so acceptance fails and c2 stays waiting at 3.
        assertEquals(msg("NOT_ENOUGH_MONEY"), run(dave, "cm contractAcc c2"));
        assertEquals("3", sql("SELECT accepted FROM cs_contracts WHERE name = ?", "c2"));

        run(dave, "cm promote Beta Eve");
        run(dave, "cm promote Beta Eve");
        // Two promotions bring Eve to rank 3, which is enough to reject for Beta.
        assertEquals(msg("CONTRACT_REJECTED"), run(eve, "cm contractRej c2"));
        assertEquals(msg("CONTRACT_ALREADY_REJECTED"), run(dave, "cm contractRej c2"));
        assertEquals(msg("CONTRACT_ALREADY_REJECTED"), run(dave, "cm contractAcc c2"));
        run(dave, "cm contractAcc c1");
        // Once a contract is decided, both commands answer ALREADY_ACCEPTED or ALREADY_REJECTED
        // and its state is kept.
        assertEquals(msg("CONTRACT_ALREADY_ACCEPTED"), run(dave, "cm contractAcc c1"));
        assertEquals(msg("CONTRACT_ALREADY_ACCEPTED"), run(dave, "cm contractRej c1"));
        assertEquals(msg("CONTRACT_DOESNT_EXIST"), run(dave, "cm contractAcc c9"));
    }

    @Test
    void reviewPointsAreClampedToZeroToTen() throws Exception {
        acme();
        run(server.player("Bob"), "cm review Acme 15 superb");
        run(server.player("Carol"), "cm review Acme -2 awful");
        // Points above 10 are stored as 10, and points below 0 as 0.
        assertEquals("10", sql("SELECT points FROM cs_reviews WHERE playerName = ?", "Bob"));
        assertEquals("0", sql("SELECT points FROM cs_reviews WHERE playerName = ?", "Carol"));
        // Points that are not a number bring up the help page.
        assertTrue(run(server.player("Dave"), "cm review Acme many points").contains("Help page 1"));
    }

    @Test
    void dispatchGoesByArgumentCount() throws Exception {
        StandInPlayer alice = acme();
        run(alice, "cm hiring Acme true");
        // An unknown subcommand gives help with one to four arguments after cm, nothing at all
        // with five, and help again with six.
        assertTrue(run(alice, "cm nothing").contains("Help page 1"));
        assertTrue(run(alice, "cm nothing Acme").contains("Help page 1"));
        assertTrue(run(alice, "cm nothing Acme x").contains("Help page 1"));
        assertTrue(run(alice, "cm nothing Acme x y").contains("Help page 1"));
        assertEquals("", run(alice, "cm nothing Acme x y z"));
        assertTrue(run(alice, "cm nothing Acme x y z w").contains("Help page 1"));
        // join needs a request text after the company name.
        assertTrue(run(alice, "cm join Acme").contains("Help page 1"));
        assertTrue(run(server.player("Bob"), "cm join Acme a b c d e f").startsWith(msg("REQUEST_SENT")));
        // Every word after the company is joined into the request text, each with a space before
        // it.
        assertEquals(" a b c d e f", sql("SELECT text FROM cs_jobReq WHERE name = ?", "Bob"));
        assertEquals(msg("REVIEW_SENT"), run(server.player("Carol"), "cm review Acme 5 ok"));
        // review accepts any number of text words after the points.
        assertEquals(msg("REVIEW_SENT"), run(server.player("Dave"), "cm review Acme 5 a b c d"));
    }
}
