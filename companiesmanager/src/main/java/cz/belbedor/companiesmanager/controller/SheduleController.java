/*
 * Pays each staff member's salary from their company's balance through the Vault economy, and
 * removes any company that cannot cover a salary. Companies are found by the staff member's
 * company name, and new balances go back through the company manager.
 */
package cz.belbedor.companiesmanager.controller;

import cz.belbedor.companiesmanager.CompaniesManager;
import cz.belbedor.companiesmanager.model.Company;
import cz.belbedor.companiesmanager.model.StaffMember;

import java.sql.SQLException;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;

public class SheduleController {
    private SheduleController instance = this;
    private CompaniesManager plugin = CompaniesManager.getInstance();
    /**
     * The plugin and its economy are read once when the object is built, so it must be created
     * after both exist.
     */
    private Economy econ = plugin.getEcon();

    public void salaryUpdater() throws SQLException, ClassNotFoundException {

        for (StaffMember staff : plugin.getStaffManager().getStaff()){

            Company company = plugin.getCompanyManager().getCompanyByName(staff.getCompanyName());

            //Company can't afford the salary: pay out what is left and remove the company
            if (staff.getSalary()>company.getMoney()) {

                OfflinePlayer off = Bukkit.getServer().getOfflinePlayer(staff.getName());
                econ.depositPlayer(off, company.getMoney());
                plugin.getCompanyManager().removeCompany(company);

            }else{

                OfflinePlayer off = Bukkit.getServer().getOfflinePlayer(staff.getName());
                econ.depositPlayer(off, staff.getSalary());
                // A salary equal to the balance lands here: with salary 60 and balance 60, the
                // member gets 60 and the company keeps 0.
                plugin.getCompanyManager().setMoney(company.getName(), company.getMoney()-staff.getSalary());

            }

        }

    }


}
