/*
 * Keeps every cs_companies row as a Company in a copy-on-write list and mirrors each change to the
 * database. Each write opens the shared connection, runs its statement and closes it again, and it
 * also updates the in-memory object. Lookups are case-insensitive scans of that list, and the
 * owner and membership queries combine it with StaffManager's staff list. The constructor needs
 * MySQLManager.setup to have run, and the writes that take a name expect that company to be loaded
 * already.
 */
package cz.belbedor.companiesmanager.model;

import cz.belbedor.companiesmanager.CompaniesManager;
import cz.belbedor.companiesmanager.utils.Utils;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;

public class CompanyManager {

    /**
     * Iteration works on a snapshot, so removeCompany can delete entries while looping, and
     * readers never see a change that is only half applied.
     */
    private List<Company> companies;
    private CompaniesManager plugin = CompaniesManager.getInstance();

    public CompanyManager() throws SQLException, ClassNotFoundException {
    	this.companies = new CopyOnWriteArrayList<>();
        // The connection is opened for the initial load only, and every later write opens and
        // closes it again.
        plugin.getMysqlManager().getDb().openConnection();
        Statement statement = plugin.getMysqlManager().getDb().getConnection().createStatement();
        ResultSet result = statement.executeQuery("SELECT * FROM `cs_companies`;");
        while (result.next()) {
            boolean trading;
            boolean hiring;
            // Any non-zero value counts as true, which matches the 1 or 0 that addCompany and
            // setHiring write.
            if (result.getInt("trading") == 0) trading = false;
            else trading = true;
            if (result.getInt("hiring") == 0) hiring = false;
            else hiring = true;
            Company comp = new Company(
                    result.getString("name"),
                    result.getDouble("capital"),
                    result.getDouble("money"),
                    trading,
                    hiring,
                    result.getDouble("value"),
                    result.getString("location")
            );
            companies.add(comp);
        }
        plugin.getMysqlManager().getDb().closeConnection();
    }

    /**
     * The row is written first and only then added to the list, so a failed insert leaves memory
     * unchanged. An existing name is not checked, and getCompanyByName would then return whichever
     * company was added first.
     */
    public void addCompany(Company company) throws SQLException, ClassNotFoundException {
        String name = company.getName();
        double capital = company.getDefaultCapital();
        double money = company.getMoney();
        boolean tradingBl = company.getIsTrading();
        boolean hiringBl = company.isHiring();
        double value = company.getValue();
        int trading;
        // Booleans are stored as the int 1 or 0 in the trading and hiring columns.
        if (tradingBl)
        	trading = 1;
        else
        	trading = 0;
        int hiring;
        if (hiringBl)
        	hiring = 1;
        else
        	hiring= 0;
        String loc = company.getLoc();
        plugin.getMysqlManager().getDb().openConnection();
        PreparedStatement statement = plugin.getMysqlManager().getDb().getConnection().prepareStatement("INSERT INTO cs_companies (name, capital, money, value, trading, hiring, location) VALUES ( ?, ?, ?, ?, ?, ?, ?)");
        statement.setString(1, name);
        statement.setDouble(2, capital);
        statement.setDouble(3, money);
        statement.setDouble(4, value);
        statement.setInt(5, trading);
        statement.setInt(6, hiring);
        statement.setString(7, loc);
        statement.execute();
        plugin.getMysqlManager().getDb().closeConnection();
        companies.add(company);
    }

    /**
     * Names match ignoring case, and every match is removed, each with its own DELETE that uses
     * the argument's name exactly as given.
     */
    public void removeCompany(Company company) throws SQLException, ClassNotFoundException {
        Iterator<Company> it = companies.iterator();
        while (it.hasNext()) {
            Company value = it.next();
            if (value.getName().equalsIgnoreCase(company.getName())) {
            	String name = company.getName();
                plugin.getMysqlManager().getDb().openConnection();
                PreparedStatement statement = plugin.getMysqlManager().getDb().getConnection().prepareStatement("DELETE FROM cs_companies WHERE name = ?");
                statement.setString(1, name);
                statement.execute();
                plugin.getMysqlManager().getDb().closeConnection();
                companies.remove(value);
            }
        }
    }

    public void setHiring(String name, boolean hiring) throws SQLException, ClassNotFoundException {
        // The in-memory flag is set before the SQL runs, so if the update throws, the object and
        // the row hold different values.
        getCompanyByName(name).setIsHiring(hiring);
        int integerHelp;
    	if (hiring)
    		integerHelp = 1;
    	else
    		integerHelp = 0;
        plugin.getMysqlManager().getDb().openConnection();
        PreparedStatement statement = plugin.getMysqlManager().getDb().getConnection().prepareStatement("UPDATE cs_companies SET hiring = ? WHERE name = ?");
        statement.setInt(1, integerHelp);
        statement.setString(2, name);
        statement.execute();
        plugin.getMysqlManager().getDb().closeConnection();
    }

    public void setLoc(String name, Location loc) throws SQLException, ClassNotFoundException {
        // The location is kept as the string from Utils.serializeLocation, both in the Company and
        // in the location column.
        getCompanyByName(name).setLoc(Utils.serializeLocation(loc));
        String location = Utils.serializeLocation(loc);
        plugin.getMysqlManager().getDb().openConnection();
        PreparedStatement statement = plugin.getMysqlManager().getDb().getConnection().prepareStatement("UPDATE cs_companies SET location = ? WHERE name = ?");
        statement.setString(1, location);
        statement.setString(2, name);
        statement.execute();
        plugin.getMysqlManager().getDb().closeConnection();
    }

    public void setMoney(String name, double money) throws SQLException, ClassNotFoundException {
        // Captured before setMoney so that value can move by the difference: with value 1000 and
        // money 200, setting money to 500 gives 1000 - 200 + 500 = 1300.
        double oldBalance = getCompanyByName(name).getMoney();
        getCompanyByName(name).setMoney(money);
        getCompanyByName(name).setValue(getCompanyByName(name).getValue()-oldBalance+money);
        plugin.getMysqlManager().getDb().openConnection();
        PreparedStatement statement = plugin.getMysqlManager().getDb().getConnection().prepareStatement("UPDATE cs_companies SET money = ? WHERE name = ?");
        statement.setDouble(1, money);
        statement.setString(2, name);
        statement.execute();
        // Both updates run on the same open connection, and the value written is the recomputed
        // one already held in memory.
        PreparedStatement statement02 = plugin.getMysqlManager().getDb().getConnection().prepareStatement("UPDATE cs_companies SET value = ? WHERE name = ?");
        statement02.setDouble(1, getCompanyByName(name).getValue());
        statement02.setString(2, name);
        statement02.execute();
        plugin.getMysqlManager().getDb().closeConnection();
    }

    /**
     * Returns the first case-insensitive match in list order, or null if none matches; setHiring,
     * setLoc and setMoney call methods on this result directly.
     */
    public Company getCompanyByName (String name){
        for (Company company : companies) {
            if (company.getName().equalsIgnoreCase(name)) {
                return company;
            }
        }
        return null;
    }

    /**
     * Returns the first staff member with Rank.OWNER from StaffManager's list for the company, or
     * null when the company is null or has no owner.
     */
    public StaffMember getCompanyOwner(Company company) {
		if(company != null) {
	        ArrayList<StaffMember> staff = plugin.getStaffManager().getStaffByCompany(company);
	        StaffMember owner = null;
	        for (StaffMember staff1 : staff) {
	            if (staff1.getRank() == Rank.OWNER) {
	                owner = staff1;
	                break;
	            }
	        }
	        return owner;
		} else {
			return null;
		}
    }

    /**
     * A company is added once for each staff entry that links the player to it, with names
     * compared ignoring case. A player listed twice in one company therefore yields that company
     * twice, and the order follows the companies list.
     */
    public ArrayList<Company> getCompanyByPlayer(String name) {
        ArrayList<Company> comps = new ArrayList<>();
        for (Company company : companies) {
            for (StaffMember member : plugin.getStaffManager().getStaff()) {
                if (member.getName().equalsIgnoreCase(name) && member.getCompanyName().equalsIgnoreCase(company.getName())) {
                    comps.add(company);
                }
            }
        }
        return comps;
    }

    /**
     * Returns the live list, so adding to or removing from it changes memory without touching
     * cs_companies.
     */
    public List<Company> getCompanies() {
        return this.companies;
    }

}
