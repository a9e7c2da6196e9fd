package cz.belbedor.companiesmanager.model;

/**
 * In-memory copy of one cs_reviews row: a player's points (0 to 10) and text for a company.
 */
public class Review {

    private String playerName;
    private String companyName;
    private int points;
    private String text;

    public Review(String playerName, String companyName, int points, String text) {
        this.playerName = playerName;
        this.companyName = companyName;
        this.points = points;
        this.text = text;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getPoints() {
        return points;
    }

    public String getText() {
        return text;
    }
}
