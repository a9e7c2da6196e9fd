/*
 * Runs contract and review commands as players and checks both the chat replies and the rows in
 * cs_contracts, cs_companies and cs_reviews. The contract tests start from
 * acmeAndBetaWithContract, so Beta holds 1000 $ and the contract c1 for 300 waits. The review
 * tests start from acme alone.
 */
package cz.belbedor.companiesmanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import stubs.StandInPlayer;

/** Contracts between companies, and reviews. */
class ContractReviewTest extends ServerHarness {

    @Test
    void contractIsCreatedWaiting() throws Exception {
        acmeAndBetaWithContract();
        assertEquals(msg("CONTRACT_CREATED"), plain(server.player("Alice").getMessages().get(0)));
        // A new contract is stored with accepted 3, the waiting state. Accepting sets it to 1 and
        // rejecting sets it to 0, as the next test shows.
        assertEquals("3", sql("SELECT accepted FROM cs_contracts WHERE name = ? AND provider = ? AND client = ? AND money = 300", "c1", "Acme", "Beta"));
    }

    @Test
    void contractsAndContractDetail() throws Exception {
        StandInPlayer dave = acmeAndBetaWithContract();
        assertTrue(run(server.player("Alice"), "cm contracts Acme").contains("Name: c1 - Your state: Provider"));
        assertTrue(run(dave, "cm contracts Beta").contains("Name: c1 - Your state: Client"));
        // The contract named c1 is found here under "C1", so the detail lookup does not depend on
        // case.
        assertTrue(run(dave, "cm contractDetail C1").contains("Client: Beta \nProvider: Acme \nMoney: 300.0 \nAccepted: waiting \nText:  build a house"));
    }

    @Test
    void acceptPaysTheProviderAndRejectPaysNothing() throws Exception {
        StandInPlayer dave = acmeAndBetaWithContract();
        run(server.player("Alice"), "cm contract c2 Acme Beta 50 paint it");
        // Accepting moves the 300 from Beta to Acme: Beta has 1000 − 300 = 700 and Acme has 0 +
        // 300 = 300. Acme's 60000 is capital, which is kept apart from money.
        assertEquals(msg("CONTRACT_ACCEPTED"), run(dave, "cm contractAcc c1"));
        assertEquals("300.0", sql("SELECT money FROM cs_companies WHERE name = ?", "Acme"));
        assertEquals("700.0", sql("SELECT money FROM cs_companies WHERE name = ?", "Beta"));
        assertEquals("1", sql("SELECT accepted FROM cs_contracts WHERE name = ?", "c1"));
        // Rejecting c2 sets accepted to 0 and moves no money, so Beta stays at 700.
        assertEquals(msg("CONTRACT_REJECTED"), run(dave, "cm contractRej c2"));
        assertEquals("0", sql("SELECT accepted FROM cs_contracts WHERE name = ?", "c2"));
        assertEquals("700.0", sql("SELECT money FROM cs_companies WHERE name = ?", "Beta"));
    }

    @Test
    void reviewIsOneAPlayer() throws Exception {
        acme();
        StandInPlayer bob = server.player("Bob");
        assertEquals(msg("REVIEW_SENT"), run(bob, "cm review Acme 8 great work"));
        // The stored text keeps the space before its first word.
        assertEquals(" great work", sql("SELECT text FROM cs_reviews WHERE playerName = ? AND companyName = ? AND points = 8", "Bob", "Acme"));
        // A second review by the same player for the same company is refused, whatever its points.
        assertEquals(msg("REVIEW_ALREADY_SENT"), run(bob, "cm review Acme 2 changed my mind"));
    }

    @Test
    void reviewsReviewDetailAndReputation() throws Exception {
        StandInPlayer alice = acme();
        run(server.player("Bob"), "cm review Acme 8 great");
        run(server.player("Carol"), "cm review Acme 3 slow");
        assertTrue(run(alice, "cm reviews Acme").contains("Bob -  8/10\nCarol -  3/10"));
        assertTrue(run(alice, "cm reviewDetail Carol Acme").contains("Author: Carol \nCompany: Acme \nPoints: 3/10 \nText:  slow"));
        // Reputation is the mean of the points: (8 + 3) / 2 = 5.5 over 2 reviews.
        assertEquals(msg("REPUTATION_MSG") + "5.5/10 (2 reviews)", run(alice, "cm reputation Acme"));
        player("Dave", 100000);
        run(server.player("Dave"), "cm create Beta 60000");
        // A company without reviews gets NO_REVIEW_YET instead of a score.
        assertEquals(msg("NO_REVIEW_YET"), run(alice, "cm reputation Beta"));
    }

    @Test
    void reviewRemoveOwnAndByAdmin() throws Exception {
        acme();
        StandInPlayer bob = server.player("Bob");
        run(bob, "cm review Acme 8 great");
        run(server.player("Carol"), "cm review Acme 3 slow");
        // With one argument, reviewRemove deletes the sender's own review, and a second call then
        // finds nothing to remove.
        assertEquals(msg("REVIEW_REMOVED"), run(bob, "cm reviewRemove Acme"));
        assertEquals(msg("REVIEW_DOESNT_EXIST"), run(bob, "cm reviewRemove Acme"));
        StandInPlayer admin = server.player("Admin");
        admin.setOp(true);
        // An op removes another player's review by naming the author and then the company. After
        // both removals the table is empty.
        assertEquals(msg("REVIEW_REMOVED"), run(admin, "cm reviewRemove Carol Acme"));
        assertEquals("0", sql("SELECT COUNT(*) FROM cs_reviews"));
    }
}
