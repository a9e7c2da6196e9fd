/*
 * Holds every cs_jobReq row as a JobRequest in a copy-on-write list, loaded once in the
 * constructor. Each add and remove is mirrored to the table by opening and closing the shared
 * connection around the statement. A request is identified by player name plus company name, and
 * lookups scan the list.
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

public class JobRequestManager {

    private List<JobRequest> requests;
    private CompaniesManager plugin = CompaniesManager.getInstance();

    public JobRequestManager() throws SQLException, ClassNotFoundException {
        this.requests = new CopyOnWriteArrayList<>();
        plugin.getMysqlManager().getDb().openConnection();
        Statement statement = plugin.getMysqlManager().getDb().getConnection().createStatement();
        ResultSet result = statement.executeQuery("SELECT * FROM `cs_jobReq`;");
        while (result.next()) {
            // The name column becomes the player name that getPlayerName later returns.
            JobRequest newRequest = new JobRequest(result.getString("name"), result.getString("companyName"), result.getString("text"));
            this.requests.add(newRequest);
        }
        plugin.getMysqlManager().getDb().closeConnection();
    }

    /**
     * The row is inserted first and then added to the list, so a failed insert leaves memory
     * unchanged. An existing request for the same player and company is not checked, so duplicates
     * can be stored.
     */
    public void addJobRequest(String name, String companyName, String text) throws SQLException, ClassNotFoundException{
        plugin.getMysqlManager().getDb().openConnection();
        PreparedStatement statement = plugin.getMysqlManager().getDb().getConnection().prepareStatement("INSERT INTO cs_jobReq (name, companyName, text) VALUES ( ?, ?, ?)");
        statement.setString(1, name);
        statement.setString(2, companyName);
        statement.setString(3, text);
        statement.execute();
        plugin.getMysqlManager().getDb().closeConnection();
        JobRequest newRequest = new JobRequest(name, companyName, text);
        this.requests.add(newRequest);
    }

    /**
     * Every entry that matches both names ignoring case is removed, each with its own DELETE using
     * the arguments as given. The snapshot iterator lets the list change during the loop.
     */
    public void removeJobRequest(String name, String company) throws SQLException, ClassNotFoundException {
        Iterator<JobRequest> it = this.requests.iterator();
        while (it.hasNext()) {
            JobRequest value = it.next();
            if (value.getPlayerName().equalsIgnoreCase(name) && value.getCompanyName().equalsIgnoreCase(company)) {
                plugin.getMysqlManager().getDb().openConnection();
                PreparedStatement statement = plugin.getMysqlManager().getDb().getConnection().prepareStatement("DELETE FROM cs_jobReq WHERE name = ? AND companyName = ?");
                statement.setString(1, name);
                statement.setString(2, company);
                statement.execute();
                plugin.getMysqlManager().getDb().closeConnection();
                this.requests.remove(value);
            }
        }
    }

    public ArrayList<JobRequest> getRequestByPlayer(String name) {
        ArrayList<JobRequest> toReturn = new ArrayList<>();
        for (JobRequest request : this.requests) {
            if (request.getPlayerName().equalsIgnoreCase(name)) {
                toReturn.add(request);
            }
        }
        return toReturn;
    }

    /**
     * Compares against the company's name ignoring case, so company must not be null.
     */
    public ArrayList<JobRequest> getJobRequestsByCompany(Company company) {
    	ArrayList<JobRequest> toReturn = new ArrayList<>();
        for (JobRequest request : this.requests) {
            if (request.getCompanyName().equalsIgnoreCase(company.getName())) {
                toReturn.add(request);
            }
        }
        return toReturn;
    }

    public JobRequest getConcreteJobRequest(String player, String company) {
        for (JobRequest request : this.requests) {
            // The player name is compared exactly here, unlike the company name and the other
            // lookups in this class, so a name that differs only in letter case returns null.
            if (request.getPlayerName().equals(player) && request.getCompanyName().equalsIgnoreCase(company)) {
                return request;
            }
        }
        return null;
    }

    /**
     * Returns the live list, so direct changes to it bypass cs_jobReq.
     */
    public List<JobRequest> getJobRequests() {
        return this.requests;
    }
}
