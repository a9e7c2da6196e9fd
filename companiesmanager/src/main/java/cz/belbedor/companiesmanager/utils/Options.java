/*
 * Collects the fixed strings the plugin shares between classes: the command name and its
 * subcommand words, database table names, and configuration keys. StaffManager builds its SQL from
 * the table names, and Limits reads three of the keys from the plugin configuration. Changing a
 * value here changes which table or configuration entry those lookups reach.
 */
package cz.belbedor.companiesmanager.utils;

public class Options {

    /**
     * Base command name; the ARG_ constants below hold its subcommand words exactly as written,
     * including their mixed case.
     */
    public static final String CMD_NAME = "cm";

    public static final String ARG_CREATE = "create";
    public static final String ARG_SET_LOC = "setLobby";
    public static final String ARG_DELETE = "remove";
    public static final String ARG_LEAVE = "leave";
    public static final String ARG_SET_SALARY = "setSalary";
    public static final String ARG_SET_HIRING = "hiring";
    public static final String ARG_KICK = "kick";
    public static final String ARG_JOIN = "join";
    public static final String ARG_HELP = "help";
    public static final String ARG_MENU = "menu";
    public static final String ARG_PROMOTE = "promote";
    public static final String ARG_DEMOTE = "demote";
    public static final String ARG_REQ_ACCEPT = "requestAccept";
    public static final String ARG_REQ_DENY = "requestDeny";
    public static final String ARG_TP = "tp";
    public static final String ARG_DEPOSIT = "deposit";
    public static final String ARG_WITHDRAW = "withdraw";
    public static final String ARG_COMPANY_LIST = "companies";
    public static final String ARG_STAFF_LIST = "staff";
    public static final String ARG_MONEY_GET = "balance";
    public static final String ARG_VALUE_GET = "value";
    public static final String ARG_CAPITAL_GET = "capital";
    public static final String ARG_REQUEST_LIST = "requests";
    public static final String ARG_CONTRACT_CREATE = "contract";
    public static final String ARG_CONTRACTS_LIST = "contracts";
    public static final String ARG_CONTRACT_DETAIL = "contractDetail";
    public static final String ARG_CONTRACT_REJECT = "contractRej";
    public static final String ARG_CONTRACT_ACCEPT = "contractAcc";
    public static final String ARG_REVIEW_LIST = "reviews";
    public static final String ARG_REVIEW_CREATE = "review";
    public static final String ARG_REVIEW_REMOVE = "reviewRemove";
    public static final String ARG_REVIEW_DETAIL = "reviewDetail";
    public static final String ARG_REPUTATION = "reputation";
    public static final String ARG_SALARY = "salary";
    public static final String ARG_INFO = "info";
    public static final String ARG_GET_OWNER = "owner";
    public static final String ARG_RELOAD = "reload";
    public static final String ARG_VERSION= "version";

    /**
     * Every table name gets this prefix, so staff rows live in cs_staff; changing the prefix
     * points all queries at different tables.
     */
    private static final String TABLES_PREFIX = "cs_";
    /**
     * Table names are pasted into SQL text rather than bound as parameters, so they must stay
     * plain identifiers without quotes or spaces.
     */
    public static final String TABLE_COMPANY = TABLES_PREFIX + "companies";
    public static final String TABLE_STAFF = TABLES_PREFIX + "staff";
    public static final String TABLE_REQUEST = TABLES_PREFIX + "jobReq";
    public static final String TABLE_CONTRACTS = TABLES_PREFIX + "contracts";
    public static final String TABLE_REVIEWS = TABLES_PREFIX + "reviews";

    /**
     * COMPANIES_LIMIT, EMPLOYEES_LIMIT and CAPITAL_MIN_LIMIT are the configuration keys
     * Limits.setUp reads; editing one of these strings makes it read a different entry.
     */
    public static final String CHECKING_PERIOD = "checkingPeriod";
    public static final String LAST_CHECK = "lastCheck";
    public static final String COMPANIES_LIMIT = "maxCompaniesOwned";
    public static final String EMPLOYEES_LIMIT = "maxEmployeesPerCompany";
    public static final String CAPITAL_MIN_LIMIT = "minDefaultCapital";
    public static final String BALANCE_LIMIT = "maxBalanceLimit";
    public static final String KEEP_MONEY_ON_DELETE = "returnMoneyWhenCompanyRemoved";
    public static final String KEEP_CAPITAL_ON_DELETE = "returnCapitalWhenCompanyRemoved";
}
