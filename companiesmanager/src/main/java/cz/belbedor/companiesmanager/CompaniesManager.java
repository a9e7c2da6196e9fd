/*
 * Bukkit plugin entry point that, on enable, hooks into the Vault economy and loads or creates
 * three YAML files in the data folder, filling in default values. It then connects to MySQL,
 * builds the model managers and the controller, and registers the "/cm" command and an inventory
 * listener. A repeating sync task checks every 15 seconds whether the configured period since
 * "lastCheck" has passed; if so, it runs the controller's salary update and stores a new
 * timestamp. A missing Vault economy or a failed database connection disables the plugin before
 * commands, listeners and the task are registered.
 */
package cz.belbedor.companiesmanager;

import cz.belbedor.companiesmanager.controller.MainController;
import cz.belbedor.companiesmanager.database.MySQLManager;
import cz.belbedor.companiesmanager.model.CompanyManager;
import cz.belbedor.companiesmanager.model.ContractManager;
import cz.belbedor.companiesmanager.model.JobRequestManager;
import cz.belbedor.companiesmanager.model.ReviewsManager;
import cz.belbedor.companiesmanager.model.StaffManager;
import cz.belbedor.companiesmanager.utils.Limits;
import cz.belbedor.companiesmanager.utils.Utils;
import cz.belbedor.companiesmanager.view.InventoryMenu;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main CompaniesManager class
 * @see
 * <ul>
 * <li>{@link cz.belbedor.companiesmanager.model}</li>
 * <li>{@link cz.belbedor.companiesmanager.controller}</li>
 * </ul>
 */
public class CompaniesManager extends JavaPlugin
{

    /**
     * Assigned at the very start of onEnable, so getInstance returns null before the plugin is
     * enabled.
     */
    private static CompaniesManager instance; // plugin instance
    private CompanyManager companyManager;
    private StaffManager staffManager;
    private JobRequestManager jobRequestManager;
    private ContractManager contractManager;
    private ReviewsManager reviewsManager;

    private MySQLManager mysqlManager;
    private Economy econ;
    private MainController controller;

    private File configFile;
    private FileConfiguration config;

    private File databaseFile;
    private FileConfiguration database;

    private File messagesFile;
    private FileConfiguration messages;

    private static final Logger log = Logger.getLogger("Minecraft");

    /**
     * Enable method
     */
    @Override
    public void onEnable()
    {
        // Set before any early return, so the static instance is available even if the plugin
        // disables itself further down.
        instance = this;

        // Without an economy provider nothing else is loaded; configs, database and commands are
        // all skipped.
        if (!setupEconomy())
        {
            log.severe(String.format("[%s] - Disabled due to no Vault dependency found!", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;
        }
        System.out.println(Utils.colorizer("[CompaniesManager] Plugin successfully hooked to Vault"));

        // An IOException from loadConfigs is only logged, and enabling continues with whichever
        // config fields were already assigned.
        try
        {
            loadConfigs();
        } catch (IOException ex)
        {
            Logger.getLogger(CompaniesManager.class.getName()).log(Level.SEVERE, null, ex);
        }
        
        mysqlManager = new MySQLManager(this);
        try
        {
            // The managers and controller are built only after setup succeeds. An SQLException
            // from setup or from these constructors disables the plugin and returns, so no
            // commands, listeners or task are registered.
            mysqlManager.setup();
            companyManager = new CompanyManager();
            staffManager = new StaffManager();
            jobRequestManager = new JobRequestManager();
            contractManager = new ContractManager();
            reviewsManager = new ReviewsManager();
            controller = new MainController();

        } catch (SQLException ex)
        {
            log.severe(String.format("[%s] - Disabled, because plugin cannot connect to the database!", getDescription().getName()));
            getServer().getPluginManager().disablePlugin(this);
            return;

        } catch (ClassNotFoundException ex)
        {
            Logger.getLogger(CompaniesManager.class.getName()).log(Level.SEVERE, null, ex);
            getServer().getPluginManager().disablePlugin(this);
            return;
        }

        registerCommands();
        registerListeners();

        // Bukkit runs 20 ticks per second, so 20L * 15 = 300 ticks is both the initial delay and
        // the repeat period; the first check happens 15 seconds after enable.
        int sec = 15; // run task every {sec} seconds
        getServer().getScheduler().scheduleSyncRepeatingTask(this, new Runnable()
        {
            @Override
            public void run()
            {

                // "EMPTY" forces an update on the first run. Otherwise it fires once the current
                // time reaches lastCheck plus checkingPeriod; e.g. lastCheck 1000 with the default
                // 86400000 fires when currentTimeMillis is at least 86401000, one day later.
                // Because checks happen only every 15 seconds, an update can start up to 15
                // seconds late.
                if (getConfig().getString("lastCheck").equals("EMPTY") || System.currentTimeMillis() >= getConfig().getLong("lastCheck") + getConfig().getDouble("checkingPeriod"))
                {
                    try
                    {
                        controller.salaryUpdater();
                    } catch (SQLException ex)
                    {
                        Logger.getLogger(CompaniesManager.class.getName()).log(Level.SEVERE, null, ex);
                    } catch (ClassNotFoundException ex)
                    {
                        Logger.getLogger(CompaniesManager.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    // The timestamp is written even when salaryUpdater threw, so a failed update
                    // is not retried until the next full period has passed.
                    getConfig().set("lastCheck", System.currentTimeMillis());//set now
                    try
                    {
                        // Saves the configuration returned by getConfig() to configFile so the new
                        // lastCheck survives a restart.
                        getConfig().save(configFile);
                    } catch (IOException ex)
                    {
                        Logger.getLogger(CompaniesManager.class.getName()).log(Level.SEVERE, null, ex);
                    }

                }

            }
        }, 20L * sec, 20L * sec);

        System.out.println("[CompaniesManager] Plugin enabled!");
    }

    /**
     * Disable method
     */
    @Override
    public void onDisable()
    {
        // Nothing is written here; this method only prints status lines.
        System.out.println(Utils.colorizer("[CompaniesManager]  All data saved!"));
        System.out.println("[CompaniesManager] Plugin disabled!");
    }

    /**
     * Loading of config.yml, dbconfig.yml and messages.yml files
     *
     * @throws java.io.IOException
     */
    private void loadConfigs() throws IOException
    {
        System.out.println("[CompaniesManager] Loading configuration files...");
        // The data folder must exist before the three files below can be created inside it.
        if (!getDataFolder().exists())
        {
            getDataFolder().mkdir();
        }
        databaseFile = new File(getDataFolder(), "dbconfig.yml");
        configFile = new File(getDataFolder(), "config.yml");
        messagesFile = new File(getDataFolder(), "messages.yml");

        // A missing file is created empty, and loadConfiguration then yields an empty
        // configuration that the defaults below fill in.
        if (!configFile.exists())
        {
            try
            {
                System.out.println("[CompaniesManager] config.yml not found, was it deleted? Creating new config file...");
                configFile.createNewFile();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        config = YamlConfiguration.loadConfiguration(configFile);

        // A "minDayRepayments" key marks an old config format. It is replaced by an empty
        // configuration and saved, which discards every old setting before the defaults are
        // applied.
        if (config.contains("minDayRepayments"))
        { //old config file
            config = new YamlConfiguration();
            config.save(configFile);
        }

        // Reloading picks up the file as it now stands on disk, whether it was kept or just
        // emptied above.
        config = YamlConfiguration.loadConfiguration(configFile);

        if (!config.contains("checkingPeriod"))
        {
            // Each default is only added when its key is absent, so values already in the file are
            // never overwritten. 86400000 milliseconds is 24 hours between salary updates.
            config.set("checkingPeriod", 86400000);
        }
        if (!config.contains("maxBalanceLimit"))
        {
            config.set("maxBalanceLimit", 100000000);
        }
        if (!config.contains("lastCheck"))
        {
            // This string marks that no salary check has run yet; the scheduled task treats it as
            // due immediately.
            config.set("lastCheck", "EMPTY");
        }
        if (!config.contains("maxCompaniesOwned"))
        {
            config.set("maxCompaniesOwned", 5);
        }
        if (!config.contains("maxEmployeesPerCompany"))
        {
            config.set("maxEmployeesPerCompany", 5);
        }
        if (!config.contains("minDefaultCapital"))
        {
            config.set("minDefaultCapital", 50000);
        }
        if (!config.contains("returnCapitalWhenCompanyRemoved"))
        {
            config.set("returnCapitalWhenCompanyRemoved", true);
        }
        if (!config.contains("returnMoneyWhenCompanyRemoved"))
        {
            config.set("returnMoneyWhenCompanyRemoved", true);
        }

        System.out.println(Utils.colorizer("[CompaniesManager]  config.yml loaded"));

        if (!databaseFile.exists())
        {
            try
            {
                System.out.println("[CompaniesManager] dbconfig.yml not found, was it deleted? Creating new database config file...");
                databaseFile.createNewFile();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // Database connection defaults follow the same rule: only missing keys are filled, and
        // existing values are left unchanged.
        database = YamlConfiguration.loadConfiguration(databaseFile);
        if (!database.contains("host"))
        {
            database.set("host", "localhost");
        }
        if (!database.contains("port"))
        {
            database.set("port", "3306");
        }
        if (!database.contains("database"))
        {
            database.set("database", "db");
        }
        if (!database.contains("user"))
        {
            database.set("user", "root");
        }
        if (!database.contains("password"))
        {
            database.set("password", "pass12345");
        }
        System.out.println(Utils.colorizer("[CompaniesManager]  dbconfig.yml loaded"));

        if (!messagesFile.exists())
        {
            try
            {
                System.out.println("[CompaniesManager] messages.yml not found, was it deleted? Creating new messages file...");
                messagesFile.createNewFile();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        // Utils.setUpMessages runs after messages is assigned and before the three files are saved
        // below.
        messages = YamlConfiguration.loadConfiguration(messagesFile);
        Utils.setUpMessages(this);
        System.out.println(Utils.colorizer("[CompaniesManager]  messages.yml loaded"));

        try
        {
            // Saving writes the defaults added above back to disk, so a freshly created file holds
            // the full set of keys after the first start. A save error is only printed, not
            // rethrown.
            config.save(configFile);
            database.save(databaseFile);
            messages.save(messagesFile);

        } catch (IOException e)
        {
            e.printStackTrace();
        }
        // Limits.setUp is called only after all three configurations are loaded and saved.
        Limits.setUp(this);
        System.out.println(Utils.colorizer("[CompaniesManager]  Configuration files loaded"));

    }

    /**
     * Returns false when the Vault plugin is absent, when no Economy service is registered, or
     * when the registration has a null provider; otherwise econ holds the provider.
     */
    private boolean setupEconomy()
    {
        if (getServer().getPluginManager().getPlugin("Vault") == null)
        {
            return false;
        }
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null)
        {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
    }

    /**
     * This method register "/cm" commands
     */
    private void registerCommands()
    {
        // All "/cm" invocations go to this single NewCommands executor instance.
        this.getCommand("cm").setExecutor(new NewCommands());
    }

    /**
     * This method register listeners
     */
    private void registerListeners()
    {
        // InventoryMenu is registered as an event listener owned by this plugin.
        getServer().getPluginManager().registerEvents(new InventoryMenu(), this);
    }

    /**
     * Gets instance of plugin
     *
     * @return Plugin instance, used for Economy (vault) and rest of plugin
     */
    public static CompaniesManager getInstance()
    {
        // Returns the object set at the start of onEnable; the manager getters below stay null if
        // enabling stopped before they were built.
        return instance;
    }

    public CompanyManager getCompanyManager()
    {
        return companyManager;
    }

    public StaffManager getStaffManager()
    {
        return staffManager;
    }

    public MySQLManager getMysqlManager()
    {
        return mysqlManager;
    }

    public File getConfigFile()
    {
        return configFile;
    }

    public JobRequestManager getJobRequestManager()
    {
        return jobRequestManager;
    }

    public MainController getController()
    {
        return controller;
    }

    public Economy getEcon()
    {
        return econ;
    }

    public File getMessagesFile()
    {
        return messagesFile;
    }

    public FileConfiguration getMessages()
    {
        return messages;
    }

    public ContractManager getContractManager()
    {
        return contractManager;
    }

    public FileConfiguration getDatabaseCfg()
    {
        return database;
    }

    public ReviewsManager getReviewsManager()
    {
        return reviewsManager;
    }

    /**
     * These setters replace the messages file and configuration that getMessagesFile and
     * getMessages return afterwards.
     */
    public void setMessagesFile(File messagesFile)
    {
        this.messagesFile = messagesFile;
    }

    public void setMessages(FileConfiguration messages)
    {
        this.messages = messages;
    }

}
