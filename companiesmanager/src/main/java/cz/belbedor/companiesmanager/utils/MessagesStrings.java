/*
 * Defines message identifiers as public string constants whose values equal their own field names,
 * so callers can refer to a key through a field instead of retyping the literal. The class has no
 * methods, constructor logic or mutable state. Because each field is a static final String with a
 * literal initializer, the compiler inlines its value into every class that uses it.
 */
package cz.belbedor.companiesmanager.utils;

/**
 * Each value is an identifier string. The value, not the field name, is what any lookup receives,
 * so renaming a field is harmless but changing a value changes which text it matches.
 */
public class MessagesStrings {

    /**
     * Since these values are inlined at compile time, editing a literal here does not reach
     * already compiled callers until they are recompiled as well.
     */
    public static final String PREFIX = "PREFIX";
    /**
     * Keys are case-sensitive strings, so "NO_COMPANY" and "no_company" would count as different
     * identifiers in any String equality check.
     */
    public static final String NO_COMPANY = "NO_COMPANY";
    public static final String MAX_OWNED_COMPANIES_LIMIT_REACHED = "MAX_OWNED_COMPANIES_LIMIT_REACHED";
    public static final String CAPITAL_TOO_LOW = "CAPITAL_TOO_LOW";
    public static final String NOT_ENOUGH_MONEY = "NOT_ENOUGH_MONEY";
    public static final String NOT_OWNER = "NOT_OWNER";
    /**
     * NAME, CAPITAL, EMPLOYEES, OWNER and HIRING are separate keys from longer ones further down,
     * such as CAPITAL versus COMPANY_CAPITAL and MENU_COMPANY_CAPITAL, so the three are not
     * aliases of each other.
     */
    public static final String NAME = "NAME";
    public static final String CAPITAL = "CAPITAL";
    public static final String EMPLOYEES = "EMPLOYEES";
    public static final String OWNER = "OWNER";
    public static final String HIRING = "HIRING";
    public static final String BALANCE_LIMIT_REACHED = "BALANCE_LIMIT_REACHED";
    public static final String COMPANY_ALREADY_EXISTS = "COMPANY_ALREADY_EXISTS";
    public static final String PLAYER_ALREADY_WORKING = "PLAYER_ALREADY_WORKING";
    public static final String REQUEST_ALREADY_SENT = "REQUEST_ALREADY_SENT";
    public static final String REVIEW_ALREADY_SENT = "REVIEW_ALREADY_SENT";
    public static final String COMPANY_NOT_HIRING = "COMPANY_NOT_HIRING";
    public static final String DEPOSIT_HELP = "DEPOSIT_HELP";
    public static final String WITHDRAW_HELP = "WITHDRAW_HELP";
    public static final String SALARY_HELP = "SALARY_HELP";
    public static final String PLAYER_NOT_WORKING = "PLAYER_NOT_WORKING";
    public static final String NO_PERMISSIONS = "NO_PERMISSIONS";
    public static final String OWNER_WANTS_TO_LEAVE = "OWNER_WANTS_TO_LEAVE";
    public static final String CANNOT_KICK_SELF = "CANNOT_KICK_SELF";
    /**
     * The five *_DOESNT_EXIST keys spell DOESNT without an apostrophe, and text stored for them
     * must use that exact spelling.
     */
    public static final String REQUEST_DOESNT_EXIST = "REQUEST_DOESNT_EXIST";
    public static final String CONTRACT_DOESNT_EXIST = "CONTRACT_DOESNT_EXIST";
    public static final String REVIEW_DOESNT_EXIST = "REVIEW_DOESNT_EXIST";
    public static final String MEMBER_DOESNT_EXIST = "MEMBER_DOESNT_EXIST";
    public static final String COMPANY_DOESNT_EXIST = "COMPANY_DOESNT_EXIST";
    public static final String CONTRACT_CREATED = "CONTRACT_CREATED";
    public static final String CONTRACT_ACCEPTED = "CONTRACT_ACCEPTED";
    public static final String CONTRACT_REJECTED = "CONTRACT_REJECTED";
    public static final String LOCATION_NOT_SET = "LOCATION_NOT_SET";
    /**
     * Every value from here through MENU_REQUEST_TEXT_DISPLAY starts with MENU_. Several are
     * string prefixes of others, such as MENU_STAFF inside MENU_STAFF_DETAIL and MENU_STAFF_KICK,
     * so only whole-string comparison keeps them apart.
     */
    public static final String MENU_NUMBER_OF_MEMBERS = "MENU_NUMBER_OF_MEMBERS";
    public static final String MENU_STAFF_MANAGE = "MENU_STAFF_MANAGE";
    public static final String MENU_STAFF_RANK_DISPLAY = "MENU_STAFF_RANK_DISPLAY";
    public static final String MENU_STAFF_EDIT_SALARY = "MENU_STAFF_EDIT_SALARY";
    public static final String MENU_STAFF_PROMOTE = "MENU_STAFF_PROMOTE";
    public static final String MENU_STAFF_DEMOTE = "MENU_STAFF_DEMOTE";
    public static final String MENU_STAFF_KICK = "MENU_STAFF_KICK";
    public static final String MENU_COMP = "MENU_COMP";
    public static final String MENU_STAFF = "MENU_STAFF";
    public static final String MENU_STAFF_DETAIL = "MENU_STAFF_DETAIL";
    public static final String MENU_EDIT = "MENU_EDIT";
    public static final String MENU_COMPANY_BALANCE = "MENU_COMPANY_BALANCE";
    public static final String MENU_COMPANY_CAPITAL = "MENU_COMPANY_CAPITAL";
    public static final String MENU_COMPANY_VALUE = "MENU_COMPANY_VALUE";
    public static final String MENU_COMPANY_WITHDRAW = "MENU_COMPANY_WITHDRAW";
    public static final String MENU_COMPANY_DEPOSIT = "MENU_COMPANY_DEPOSIT";
    /**
     * MENU_REQUESTS and MENU_REQUESTS_DETAIL use the plural, unlike the MENU_REQUEST_ keys further
     * down.
     */
    public static final String MENU_REQUESTS = "MENU_REQUESTS";
    public static final String MENU_REQUESTS_DETAIL = "MENU_REQUESTS_DETAIL";
    public static final String MENU_CONTRACTS = "MENU_CONTRACTS";
    public static final String MENU_CONTRACTS_MANAGE = "MENU_CONTRACTS_MANAGE";
    public static final String MENU_CONTRACTS_DETAIL = "MENU_CONTRACTS_DETAIL";
    public static final String MENU_CONTRACTS_ACCEPT = "MENU_CONTRACTS_ACCEPT";
    public static final String MENU_CONTRACTS_REJECT = "MENU_CONTRACTS_REJECT";
    public static final String MENU_CONTRACTS_TEXT = "MENU_CONTRACTS_TEXT";
    /**
     * These request keys use the singular MENU_REQUEST_, while the contract keys above use the
     * plural MENU_CONTRACTS_, so singular or plural is part of each identifier.
     */
    public static final String MENU_REQUEST_ACCEPT = "MENU_REQUEST_ACCEPT";
    public static final String MENU_REQUEST_REJECT = "MENU_REQUEST_REJECT";
    public static final String MENU_REQUEST_TEXT = "MENU_REQUEST_TEXT";
    public static final String MENU_REQUEST_MANAGE = "MENU_REQUEST_MANAGE";
    public static final String MENU_REQUEST_TEXT_DISPLAY = "MENU_REQUEST_TEXT_DISPLAY";
    /**
     * COMPANY_VALUE, COMPANY_BALANCE and COMPANY_CAPITAL differ from the MENU_COMPANY_ keys with
     * the same endings, so changing text under one leaves the other as it was.
     */
    public static final String COMPANY_VALUE = "COMPANY_VALUE";
    public static final String COMPANY_BALANCE = "COMPANY_BALANCE";
    public static final String COMPANY_CAPITAL = "COMPANY_CAPITAL";
    public static final String COMPANY_CREATED = "COMPANY_CREATED";
    public static final String COMPANY_DELETED = "COMPANY_DELETED";
    public static final String COMPANY_LEFT = "COMPANY_LEFT";
    public static final String MONEY_DEPOSITED = "MONEY_DEPOSITED";
    /**
     * The value keeps the spelling "WITHDRAWED", so any text stored under it must use the same
     * key.
     */
    public static final String MONEY_WITHDRAWED = "MONEY_WITHDRAWED";
    public static final String REQUEST_SENT = "REQUEST_SENT";
    public static final String RELOAD = "RELOAD";
    /**
     * The missing space before the literal is only formatting, and the value still equals the
     * field name.
     */
    public static final String REQUEST_ACCEPTED ="REQUEST_ACCEPTED";
    public static final String REQUEST_REJECTED = "REQUEST_REJECTED";
    /**
     * CONTRACT_ALREADY_REJECTED and CONTRACT_ALREADY_ACCEPTED are distinct keys from
     * CONTRACT_REJECTED and CONTRACT_ACCEPTED above.
     */
    public static final String CONTRACT_ALREADY_REJECTED = "CONTRACT_ALREADY_REJECTED";
    public static final String CONTRACT_ALREADY_ACCEPTED = "CONTRACT_ALREADY_ACCEPTED";
    public static final String CONTRACT_WAITING = "CONTRACT_WAITING";
    public static final String REVIEW_SENT = "REVIEW_SENT";
    public static final String REVIEW_REMOVED = "REVIEW_REMOVED";
    public static final String NO_REVIEW_YET = "NO_REVIEW_YET";
    public static final String REPUTATION_MSG = "REPUTATION_MSG";
    public static final String PLAYER_KICK = "PLAYER_KICK";
    public static final String SALARY_CHANGED = "SALARY_CHANGED";
    public static final String HIRING_CHANGED = "HIRING_CHANGED";
    public static final String LOCATION_SET = "LOCATION_SET";
    public static final String STAFF_PROMOTED = "STAFF_PROMOTED";
    public static final String STAFF_DEMOTED = "STAFF_DEMOTED";
    public static final String PLAYER_TELEPORTED = "PLAYER_TELEPORTED";
    /**
     * MENU_BACK sits apart from the other MENU_ keys, but the order of fields has no effect on any
     * value. A new key needs its own field whose literal is the exact identifier wanted.
     */
    public static final String MENU_BACK = "MENU_BACK";
    public static final String PLAYER_SALARY = "PLAYER_SALARY";
    public static final String PLAYER_RANK = "PLAYER_RANK";


}
