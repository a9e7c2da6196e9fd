/*
 * Holds every cs_contracts row as a Contract in a copy-on-write list, loaded once in the
 * constructor. The list is kept in step with the table on each insert and on each change to
 * accepted. Queries filter the list by provider, client, either side, or contract name, all
 * ignoring case. The constructor needs MySQLManager.setup to have run first.
 */
package cz.belbedor.companiesmanager.model;

import cz.belbedor.companiesmanager.CompaniesManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContractManager {
	
	private final List<Contract> contracts;
	private final CompaniesManager plugin = CompaniesManager.getInstance();
	
	public ContractManager() throws SQLException, ClassNotFoundException {
		// Copy-on-write, so callers can iterate the list returned by getContracts while another
		// call adds to it.
		this.contracts = new CopyOnWriteArrayList<>(); 
		plugin.getMysqlManager().getDb().openConnection();
		Statement statement = plugin.getMysqlManager().getDb().getConnection().createStatement();
		ResultSet result = statement.executeQuery("SELECT * FROM `cs_contracts`;");
		while(result.next()) {
			// The constructor arguments follow a different order from the columns: provider,
			// client, money, text, name, accepted.
			Contract newContract = new Contract(result.getString("provider"), result.getString("client"), result.getDouble("money"), result.getString("text"), result.getString("name"), result.getInt("accepted"));
			this.contracts.add(newContract);
		}
		plugin.getMysqlManager().getDb().closeConnection();
	}
	
	public void addContract(String name, String provider, String client, String text, double money) throws SQLException, ClassNotFoundException {
		// Every new contract starts with accepted set to 3, in both the row and the object; only
		// setAccepted changes it afterwards.
		int waiting = 3;
        plugin.getMysqlManager().getDb().openConnection();
        PreparedStatement statement = plugin.getMysqlManager().getDb().getConnection().prepareStatement("INSERT INTO cs_contracts (name, provider, client, text, money, accepted) VALUES ( ?, ?, ?, ?, ?, ?)");
        statement.setString(1, name);
        statement.setString(2, provider);
        statement.setString(3, client);
        statement.setString(4, text);
        statement.setDouble(5, money);
        statement.setInt(6, waiting);
        // The insert runs before the object is added, so a failed insert leaves the list
        // unchanged.
        statement.execute();
        plugin.getMysqlManager().getDb().closeConnection();
        Contract newContract = new Contract(provider, client, money, text, name, waiting);
        this.contracts.add(newContract);
	}
	
	public void setAccepted(String name, int accepted) throws SQLException, ClassNotFoundException {
        // The name must belong to a loaded contract; otherwise getConcreteContract returns null
        // and the call fails before the update runs.
        getConcreteContract(name).setAccepted(accepted);
        plugin.getMysqlManager().getDb().openConnection();
        PreparedStatement statement = plugin.getMysqlManager().getDb().getConnection().prepareStatement("UPDATE cs_contracts SET accepted = ? WHERE name = ?");
        statement.setInt(1, accepted);
        statement.setString(2, name);
        statement.execute();
        plugin.getMysqlManager().getDb().closeConnection();
	}
	
	public ArrayList<Contract> getContractByProvider(String name) {
		ArrayList<Contract> toReturn = new ArrayList<>();
		for(Contract contract : this.contracts) {
			 if (contract.getProvider().equalsIgnoreCase(name)) {
		         toReturn.add(contract);
		     }
		}
		return toReturn;
	}
	
	/**
	 * Matches contracts where the company is on either side, and a contract whose provider and
	 * client are both that company is added only once.
	 */
	public ArrayList<Contract> getContractByCompany(String name) {
		ArrayList<Contract> toReturn = new ArrayList<>();
		for(Contract contract : this.contracts) {
			 if (contract.getClient().equalsIgnoreCase(name) || contract.getProvider().equalsIgnoreCase(name)) {
		         toReturn.add(contract);
		     }
		}
		return toReturn;
	}
	
	public ArrayList<Contract> getContractByClient(String name) {
		ArrayList<Contract> toReturn = new ArrayList<>();
		for(Contract contract : this.contracts) {
			 if (contract.getClient().equalsIgnoreCase(name)) {
		         toReturn.add(contract);
		     }
		}
		return toReturn;
	}
	
	/**
	 * Returns the first case-insensitive match in list order, or null.
	 */
	public Contract getConcreteContract(String name) {
		for(Contract contract : this.contracts) {
			 if (contract.getName().equalsIgnoreCase(name)) {
		         return contract;
		     }
		}
		return null;
	}
	
	public List<Contract> getContracts(){
		return this.contracts;
	}
}
