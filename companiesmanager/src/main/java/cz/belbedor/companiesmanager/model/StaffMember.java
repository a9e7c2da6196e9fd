package cz.belbedor.companiesmanager.model;

/**
 * In-memory copy of one cs_staff row. The setters change memory only; StaffManager writes the
 * changes to the database.
 */
public class StaffMember {

    private String name;
    private double salary;
    private String companyName;
    private Rank rank;

    public StaffMember(String name, double salary, String companyName, Rank rank) {
        this.name = name;
        this.salary = salary;
        this.companyName = companyName;
        this.rank = rank;
    }

    public String getName() {
        return name;
    }

    public double getSalary() {
        return salary;
    }

    public void setSalary(double salary) {
        this.salary = salary;
    }

    public String getCompanyName() {
        return companyName;
    }

    public Rank getRank() {
        return rank;
    }

    public void setRank(Rank rank) {
        this.rank = rank;
    }
}
