/*
 * Holds every cs_reviews row as a Review in a copy-on-write list, loaded once in the constructor.
 * Each add and remove is mirrored to the table, opening and closing the shared connection around
 * each statement. A review is identified by player name and company name, and lookups scan the
 * list by either name or by both.
 */
package cz.belbedor.companiesmanager.model;

import cz.belbedor.companiesmanager.CompaniesManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReviewsManager {

    private List<Review> reviews;
    private CompaniesManager plugin = CompaniesManager.getInstance();

    public ReviewsManager() throws SQLException, ClassNotFoundException {
        this.reviews = new CopyOnWriteArrayList<>();
        plugin.getMysqlManager().getDb().openConnection();
        Statement statement = plugin.getMysqlManager().getDb().getConnection().createStatement();
        ResultSet result = statement.executeQuery("SELECT * FROM `cs_reviews`;");
        while (result.next()) {
            // Points are read as an int, and no range is enforced here or in addReview.
            Review newReview = new Review(result.getString("playerName"), result.getString("companyName"), result.getInt("points"), result.getString("text"));
            this.reviews.add(newReview);
        }
        plugin.getMysqlManager().getDb().closeConnection();
    }

    /**
     * The row is inserted before the Review joins the list, so a failed insert leaves memory as it
     * was. An existing review by the same player for the same company is not replaced, so both are
     * kept.
     */
    public void addReview(String playerName, String companyName, int points, String text) throws SQLException, ClassNotFoundException {
        plugin.getMysqlManager().getDb().openConnection();
        PreparedStatement statement = plugin.getMysqlManager().getDb().getConnection().prepareStatement("INSERT INTO cs_reviews (playerName, companyName, points, text) VALUES ( ?, ?, ?, ?)");
        statement.setString(1, playerName);
        statement.setString(2, companyName);
        statement.setInt(3, points);
        statement.setString(4, text);
        statement.execute();
        plugin.getMysqlManager().getDb().closeConnection();
        Review newReview = new Review(playerName, companyName, points, text);
        this.reviews.add(newReview);
    }

    /**
     * Removes every entry whose player and company match ignoring case, issuing one DELETE per
     * match with the arguments as given. Iterating a copy-on-write snapshot keeps the loop valid
     * while entries are removed.
     */
    public void removeReview(String playerName, String companyName) throws SQLException, ClassNotFoundException {
        Iterator<Review> it = this.reviews.iterator();
        while (it.hasNext()) {
            Review value = it.next();
            if (value.getPlayerName().equalsIgnoreCase(playerName) && value.getCompanyName().equalsIgnoreCase(companyName)) {
                plugin.getMysqlManager().getDb().openConnection();
                PreparedStatement statement = plugin.getMysqlManager().getDb().getConnection().prepareStatement("DELETE FROM cs_reviews WHERE playerName = ? AND companyName = ?");
                statement.setString(1, playerName);
                statement.setString(2, companyName);
                statement.execute();
                plugin.getMysqlManager().getDb().closeConnection();
                this.reviews.remove(value);
            }
        }
    }

    /**
     * Builds a new list, so callers may change the result without affecting the stored reviews.
     */
    public ArrayList<Review> getReviewsByPlayer(String playerName) {
        ArrayList<Review> toReturn = new ArrayList<>();
        for (Review review : this.reviews) {
            if (review.getPlayerName().equalsIgnoreCase(playerName)) {
                toReturn.add(review);
            }
        }
        return toReturn;
    }

    /**
     * Also builds a new list on each call; company names match ignoring case.
     */
    public ArrayList<Review> getReviewsByCompany(String companyName) {
        ArrayList<Review> toReturn = new ArrayList<>();
        for (Review review : this.reviews) {
            if (review.getCompanyName().equalsIgnoreCase(companyName)) {
                toReturn.add(review);
            }
        }
        return toReturn;
    }

    public Review getConcreteReview(String playerName, String companyName) {
        for (Review review : this.reviews) {
            // The player name must match exactly and the company name ignoring case; returns null
            // when no review matches.
            if (review.getPlayerName().equals(playerName) && review.getCompanyName().equalsIgnoreCase(companyName)) {
                return review;
            }
        }
        return null;
    }

    /**
     * Returns the live list, so direct changes to it bypass cs_reviews.
     */
    public List<Review> getReviews() {
        return this.reviews;
    }
}
