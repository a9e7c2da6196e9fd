/*
 * Mutable in-memory record of one cs_companies row. CompanyManager builds it from the table and
 * updates its fields alongside each SQL update, so calling these setters directly changes memory
 * only, not the database.
 */
package cz.belbedor.companiesmanager.model;

public class Company {

    private String name;
    private String loc;
    /**
     * Filled from, and written back to, the capital column.
     */
    private double defaultCapital;
    private double money;
    private boolean isTrading;
    private boolean isHiring;
    /**
     * CompanyManager.setMoney adds the change in money to this field, so a change of balance moves
     * value by the same amount.
     */
    private double value;

    public Company(String name, double defaultCapital, double money, boolean isTrading, boolean isHiring, double value, String loc) {
        this.name = name;
        this.defaultCapital = defaultCapital;
        this.money = money;
        this.isTrading = isTrading;
        this.isHiring = isHiring;
        this.value = value;
        this.loc = loc;
    }

    public String getName() {
        return name;
    }

    /**
     * Renaming changes only this object; the cs_companies row, and other tables' companyName
     * columns, still hold the old name.
     */
    public void setName(String name) {
        this.name = name;
    }

    public double getDefaultCapital() {
        return defaultCapital;
    }

    public void setDefaultCapital(double defaultCapital) {
        this.defaultCapital = defaultCapital;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public boolean getIsTrading() {
        return isTrading;
    }

    public void setIsTrading(boolean trade) {
        this.isTrading = trade;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public boolean isHiring() {
        return isHiring;
    }

    public void setIsHiring(boolean hiring) {
        isHiring = hiring;
    }

    public String getLoc() {
        return loc;
    }

    public void setLoc(String loc) {
        this.loc = loc;
    }
}
