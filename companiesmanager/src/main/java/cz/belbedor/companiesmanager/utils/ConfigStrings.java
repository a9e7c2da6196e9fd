/*
 * Names the configuration keys for the periodic check and for the company, employee and capital
 * limits, so callers share one spelling.
 */
package cz.belbedor.companiesmanager.utils;

public class ConfigStrings {

    //Checker
    public static final String CHECKING_PERIOD = "checkingPeriod";
    public static final String LAST_CHECK = "lastCheck";

    //Limits
    public static final  String COMPANIES_LIMIT = "maxCompaniesOwned";
    public static final  String EMPLOYEES_LIMIT = "maxEmployeesPerCompany";
    public static final  String CAPITAL_MIN_LIMIT = "minDefaultCapital";

}
