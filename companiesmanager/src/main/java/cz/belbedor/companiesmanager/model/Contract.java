/*
 * Holds one contract's provider, client, amount, text and name together with its state code. After
 * construction only the state can change, through setAccepted.
 */
package cz.belbedor.companiesmanager.model;

/**
 * In-memory copy of one cs_contracts row. ContractManager writes state changes to the database.
 */
public class Contract {

    private String provider;
    private String client;
    private double money;
    private String text;
    private String name;
    /**
     * The state: 3 waiting, 1 accepted, 0 rejected.
     */
    private int accepted;

    /**
     * Stores the state code as given; values other than 3, 1 and 0 are not rejected here.
     */
    public Contract(String provider, String client, double money, String text, String name, int accepted) {
        this.provider = provider;
        this.client = client;
        this.money = money;
        this.text = text;
        this.name = name;
        this.accepted = accepted;
    }

    public String getName() {
        return name;
    }

    public String getProvider() {
        return provider;
    }

    public String getClient() {
        return client;
    }

    public double getMoney() {
        return money;
    }

    public String getText() {
        return text;
    }

    public int getAccepted() {
        return accepted;
    }

    /**
     * Changes only this object; the cs_contracts row keeps its old state until it is written back.
     */
    public void setAccepted(int accepted) {
        this.accepted = accepted;
    }
}
