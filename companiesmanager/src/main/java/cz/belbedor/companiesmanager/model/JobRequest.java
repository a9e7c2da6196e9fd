package cz.belbedor.companiesmanager.model;

/**
 * In-memory copy of one cs_jobReq row: a player asking a company for a job.
 */
public class JobRequest {

    private String playerName;
    private String companyName;
    private String text;

    public JobRequest(String playerName, String companyName, String text) {
        this.playerName = playerName;
        this.companyName = companyName;
        this.text = text;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getText() {
        return text;
    }
}
