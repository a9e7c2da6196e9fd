/*
 * Keeps an in-memory list of staff members that mirrors the staff table, with ranks stored as
 * integers 1 to 4 for EMPLOYEE, MANAGER, DEPUTY and OWNER. The constructor loads every row once.
 * The add, remove, salary and rank methods each run one statement against the database and also
 * change the list, while the lookup methods read only the list. Each write opens the connection
 * held by the plugin's MySQL manager and closes it when the statement has run.
 */
package cz.belbedor.companiesmanager.model;

import cz.belbedor.companiesmanager.CompaniesManager;
import cz.belbedor.companiesmanager.utils.Options;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StaffManager {
	
	/**
	 * Copy-on-write list, so an iterator walks a snapshot; removeStaff can therefore remove
	 * entries while iterating without a concurrent-modification error.
	 */
	private List<StaffMember> staff;
	
	private CompaniesManager plugin;
	
	public StaffManager() throws SQLException, ClassNotFoundException {
		staff = new CopyOnWriteArrayList<StaffMember>();
		plugin = CompaniesManager.getInstance();
		
		plugin.getMysqlManager().getDb().openConnection();
		Statement statement = plugin.getMysqlManager().getDb().getConnection().createStatement();
		ResultSet result = statement.executeQuery("SELECT * FROM `" + Options.TABLE_STAFF + "`;");
		while(result.next()) {
			// A stored rank outside 1 to 4 matches no case and keeps this EMPLOYEE default.
			Rank rank = Rank.EMPLOYEE;
			switch (result.getInt("rank")) {
				case 1:
					rank = Rank.EMPLOYEE;
					break;
				case 2:
					rank = Rank.MANAGER;
					break;
				case 3:
					rank = Rank.DEPUTY;
					break;
				case 4:
					rank = Rank.OWNER;
					break;
			}
			StaffMember staffMember = new StaffMember(result.getString("name"), result.getDouble("salary"), result.getString("companyName"), rank);
			staff.add(staffMember);
		}
		plugin.getMysqlManager().getDb().closeConnection();
		
	}
	
	public void addStaff(StaffMember member) throws SQLException, ClassNotFoundException {
		String name = member.getName();
		double salary = member.getSalary();
		Rank rank = member.getRank();
		String company = member.getCompanyName();
		// Same encoding the constructor decodes; for example DEPUTY is written as 3.
		int realRank = 1;
		switch (rank) {
			case EMPLOYEE:
				realRank = 1;
				break;
			case MANAGER:
				realRank = 2;
				break;
			case DEPUTY:
				realRank = 3;
				break;
			case OWNER:
				realRank = 4;
				break;
		}
		
		plugin.getMysqlManager().getDb().openConnection();
		PreparedStatement statement = plugin.getMysqlManager().getDb().getConnection()
				.prepareStatement("INSERT INTO " + Options.TABLE_STAFF + " (name, salary, rank, companyName) VALUES ( ?, ?, ?, ?)");
		statement.setString(1, name);
		statement.setDouble(2, salary);
		statement.setInt(3, realRank);
		statement.setString(4, company);
		statement.execute();
		plugin.getMysqlManager().getDb().closeConnection();
		
		// The member joins the list only after the insert has run, so an insert that throws leaves
		// the list unchanged.
		staff.add(member);
	}
	
	public void removeStaff(String name, String company) throws SQLException, ClassNotFoundException {
		// Name and company match here ignoring case, while the DELETE compares the given strings
		// in the database; every matching entry is removed from the list, and each match runs the
		// delete again.
		for (Iterator<StaffMember> it = staff.iterator(); it.hasNext(); ) {
			StaffMember value = it.next();
			if(value.getName().equalsIgnoreCase(name) && value.getCompanyName().equalsIgnoreCase(company)) {
				plugin.getMysqlManager().getDb().openConnection();
				PreparedStatement statement = plugin.getMysqlManager().getDb().getConnection()
						.prepareStatement("DELETE FROM " + Options.TABLE_STAFF + " WHERE name = ? AND companyName = ?");
				statement.setString(1, name);
				statement.setString(2, company);
				statement.execute();
				plugin.getMysqlManager().getDb().closeConnection();
				
				staff.remove(value);
			}
		}
	}
	
	public ArrayList<StaffMember> getStaffByPlayer(String name) {
		ArrayList<StaffMember> toReturn = new ArrayList<>();
		// The loop variable shadows the field; names match ignoring case, so "Alex" and "alex"
		// return the same entries.
		for(StaffMember staff : staff) {
			if(staff.getName().equalsIgnoreCase(name)) {
				toReturn.add(staff);
			}
		}
		return toReturn;
	}
	
	public ArrayList<StaffMember> getStaffByCompany(Company company) {
		ArrayList<StaffMember> toReturn = new ArrayList<>();
		for(StaffMember staff : staff) {
			if(staff.getCompanyName().equalsIgnoreCase(company.getName())) {
				toReturn.add(staff);
			}
		}
		return toReturn;
	}
	
	public StaffMember getConcreteStaffMember(String player, String company) {
		for(StaffMember staffMember : staff) {
			// Unlike getStaffByPlayer, the player name must match exactly in case, and only the
			// company ignores case; returns the first match or null.
			if(staffMember.getName().equals(player) && staffMember.getCompanyName().equalsIgnoreCase(company)) {
				return staffMember;
			}
		}
		return null;
	}
	
	public void setSalary(StaffMember member, double salary) throws SQLException, ClassNotFoundException {
		// The object changes before the database does, so if the update throws, the in-memory
		// salary is already new.
		member.setSalary(salary);
		
		plugin.getMysqlManager().getDb().openConnection();
		PreparedStatement statement = plugin.getMysqlManager().getDb().getConnection()
				.prepareStatement("UPDATE " + Options.TABLE_STAFF + " SET salary = ? WHERE name = ? AND companyName = ?");
		statement.setDouble(1, salary);
		statement.setString(2, member.getName());
		statement.setString(3, member.getCompanyName());
		statement.execute();
		plugin.getMysqlManager().getDb().closeConnection();
		
	}
	
	public void setRank(StaffMember member, Rank newRank) throws SQLException, ClassNotFoundException {
		// As with salary, the object is updated first, then the rank is encoded 1 to 4 the same
		// way addStaff encodes it.
		member.setRank(newRank);
		int realRank = 1;
		switch (newRank) {
			case EMPLOYEE:
				realRank = 1;
				break;
			case MANAGER:
				realRank = 2;
				break;
			case DEPUTY:
				realRank = 3;
				break;
			case OWNER:
				realRank = 4;
				break;
		}
		
		plugin.getMysqlManager().getDb().openConnection();
		PreparedStatement statement = plugin.getMysqlManager().getDb().getConnection()
				.prepareStatement("UPDATE " + Options.TABLE_STAFF + " SET rank = ? WHERE name = ? AND companyName = ?");
		statement.setInt(1, realRank);
		statement.setString(2, member.getName());
		statement.setString(3, member.getCompanyName());
		statement.execute();
		plugin.getMysqlManager().getDb().closeConnection();
	}
	
	/**
	 * Returns the live list rather than a copy, so changes made by callers alter this manager's
	 * state.
	 */
	public List<StaffMember> getStaff() {
		return staff;
	}
	
	
}
