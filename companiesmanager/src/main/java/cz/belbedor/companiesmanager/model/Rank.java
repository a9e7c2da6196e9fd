/*
 * Four staff ranks; getCompanyOwner looks for OWNER.
 */
package cz.belbedor.companiesmanager.model;

public enum Rank {
    EMPLOYEE,
    MANAGER,
    DEPUTY,
    OWNER
}
