/*
 * Holds the company, employee and minimal-capital limits in static fields, which stay at zero
 * until setUp copies them from the plugin configuration using keys from Options.
 */
package cz.belbedor.companiesmanager.utils;

import cz.belbedor.companiesmanager.CompaniesManager;

public class Limits {

    public static int COMPANY_LIMIT;
    public static int EMPLOYEE_LIMIT;
    public static double MINIMAL_CAPITAL;
    public static void setUp(CompaniesManager plugin) {
        COMPANY_LIMIT = plugin.getConfig().getInt(Options.COMPANIES_LIMIT);
        EMPLOYEE_LIMIT = plugin.getConfig().getInt(Options.EMPLOYEES_LIMIT);
        MINIMAL_CAPITAL = plugin.getConfig().getDouble(Options.CAPITAL_MIN_LIMIT);
    }
}
