/*
 * Builds the plugin's chest-style menus for managing a player's companies, their staff, job
 * requests and contracts, and turns clicks in those menus into navigation steps or controller
 * actions. Each setUp method fills a fresh 54-slot inventory from the plugin's managers, stores it
 * in a static field and opens it for the player. onInventoryClick tells the menus apart only by
 * comparing the clicked inventory's title with the titles of those fields, then acts on the
 * material of the clicked item. Context travels inside the items: slots 0 and 1 hold names such as
 * the company, member or contract, and the click handler reads these back from their display names
 * to open the next menu or call the controller.
 */
package cz.belbedor.companiesmanager.view;

import cz.belbedor.companiesmanager.CompaniesManager;
import cz.belbedor.companiesmanager.model.Company;
import cz.belbedor.companiesmanager.model.Contract;
import cz.belbedor.companiesmanager.model.JobRequest;
import cz.belbedor.companiesmanager.model.StaffMember;
import cz.belbedor.companiesmanager.utils.Utils;

import java.sql.SQLException;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryMenu implements Listener {
	
	
	/**
	 * Each menu is built in a fresh inventory when it opens, so players never share one; these
	 * fields keep the latest. Their titles come from the messages file and must all differ, or
	 * clicks go to the first matching branch in onInventoryClick.
	 */
	private static Inventory compMenu = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_COMP"));
	private static Inventory compEdit = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_EDIT"));
	
	private static Inventory staffMenu = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_STAFF"));
	private static Inventory staffDetail = Bukkit.createInventory(null, 54,CompaniesManager.getInstance().getMessages().getString("MENU_STAFF_DETAIL"));


	private static Inventory requestsMenu = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_REQUESTS"));
	private static Inventory requestDetail = Bukkit.createInventory(null, 54,CompaniesManager.getInstance().getMessages().getString("MENU_REQUESTS_DETAIL"));


	private static Inventory contractsMenu = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_CONTRACTS"));
	private static Inventory contractDetail = Bukkit.createInventory(null, 54,CompaniesManager.getInstance().getMessages().getString("MENU_CONTRACTS_DETAIL"));

	/**
	 * Captured once when the listener is created; the methods use it alongside direct
	 * CompaniesManager.getInstance() calls.
	 */
	private final CompaniesManager plugin = CompaniesManager.getInstance();


	//places item at the given position in the inventory
	public void setItem(int position, ItemStack is, Inventory inv){
		// The position is a raw slot index from 0 to 53 in these 54-slot menus, and a later call
		// on the same slot replaces the earlier item.
		inv.setItem(position, is);
	}

	//creates item with the given name and lore
	public ItemStack createItem(Material material, String name, String lore){
		// The name and the single lore line both pass through Utils.colorizer before they are set.
		// An empty lore string still yields a lore list with one empty line, which every button
		// built with "" gets.
		ItemStack is = new ItemStack(material);
		ItemMeta im = is.getItemMeta();
		im.setDisplayName(Utils.colorizer(name));
		im.setLore(Arrays.asList(Utils.colorizer(lore)));
		is.setItemMeta(im);
		return is;
	}

	//creates companies menu with items in it
	public void setUpCompMenu(Player player){

		// Every menu is replaced with a fresh empty inventory here, and each again when it opens,
		// so the later menus hold no items left over from an earlier visit.
		compMenu = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_COMP"));
		compEdit = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_EDIT"));

		staffMenu = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_STAFF"));
		staffDetail = Bukkit.createInventory(null, 54,CompaniesManager.getInstance().getMessages().getString("MENU_STAFF_DETAIL"));


		requestsMenu = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_REQUESTS"));
		requestDetail = Bukkit.createInventory(null, 54,CompaniesManager.getInstance().getMessages().getString("MENU_REQUESTS_DETAIL"));


		contractsMenu = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_CONTRACTS"));
		contractDetail = Bukkit.createInventory(null, 54,CompaniesManager.getInstance().getMessages().getString("MENU_CONTRACTS_DETAIL"));

		// Companies fill slots from 0 upward with no header item, in the order getCompanyByPlayer
		// returns them. Each lore shows the staff count: a company with 3 staff reads the
		// MENU_NUMBER_OF_MEMBERS text followed by 3.
		int index = 0;
		for(Company company : CompaniesManager.getInstance().getCompanyManager().getCompanyByPlayer(player.getName())){
			
			ItemStack is = createItem(Material.PAPER, company.getName(),
					CompaniesManager.getInstance().getMessages().getString("MENU_NUMBER_OF_MEMBERS") +
					String.valueOf(CompaniesManager.getInstance().getStaffManager().getStaffByCompany(company).size()));

            //nastavi itemStack na urcitou pozici
			setItem(index, is, compMenu);
			index++;
		}

				
        //otevre menu
		player.openInventory(compMenu);
		
	}

	//creates company edit menu
	public void setUpCompEditMenu(String companyName, Player player){

		compEdit = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_EDIT"));
		
		// The company name in slot 0 is how the click handler knows which company the staff,
		// request and contract buttons refer to, so it must stay in slot 0.
		ItemStack compName = createItem(Material.PAPER, companyName, "");
		setItem(0,compName, compEdit);
		
		//ziska spolecnost
		Company company = plugin.getCompanyManager().getCompanyByName(companyName);
		
		
		// The company lookup above feeds the balance, capital and value items below. If it yields
		// null, company.getMoney() throws NullPointerException, which onInventoryClick catches and
		// logs, so no menu opens.
		ItemStack request = createItem(Material.BOOK_AND_QUILL,
				CompaniesManager.getInstance().getMessages().getString("MENU_REQUEST_MANAGE"), "");
		setItem(4, request, compEdit);
		
		ItemStack contract = createItem(Material.FEATHER,
				CompaniesManager.getInstance().getMessages().getString("MENU_CONTRACTS_MANAGE"), "");
		setItem(5, contract, compEdit);


		ItemStack staff = createItem(Material.LEVER,
				CompaniesManager.getInstance().getMessages().getString("MENU_STAFF_MANAGE"), "");
		setItem(21, staff, compEdit);
		
		// The deposit and withdraw buttons only lead to help messages in onInventoryClick. The
		// balance, capital and value items in slots 30 to 32 have no click action and only display
		// figures.
		ItemStack deposit = createItem(Material.EMERALD_BLOCK,
				CompaniesManager.getInstance().getMessages().getString("MENU_COMPANY_DEPOSIT"), "");
		setItem(22, deposit, compEdit);
		
		ItemStack withdraw = createItem(Material.REDSTONE_BLOCK
				, CompaniesManager.getInstance().getMessages().getString("MENU_COMPANY_WITHDRAW"), "");
		setItem(23, withdraw, compEdit);
		
		
        //vyuzije metody predchozi, aby vytvoril itemy
		ItemStack is02 = createItem(Material.DIAMOND
				,CompaniesManager.getInstance().getMessages().getString("MENU_COMPANY_BALANCE")+ company.getMoney() + " $$$", "");
		setItem(30, is02, compEdit);
		
		ItemStack is03 = createItem(Material.GOLD_INGOT, CompaniesManager.getInstance().getMessages().getString("MENU_COMPANY_CAPITAL")
				+ company.getDefaultCapital() + " $$$", "");
		setItem(31, is03, compEdit);
		
		ItemStack is04 = createItem(Material.EMERALD, CompaniesManager.getInstance().getMessages().getString("MENU_COMPANY_VALUE")
						+ company.getValue() + " $$$", "");
		setItem(32,is04, compEdit);
		
		
		
		player.openInventory(compEdit);
		
	}

	//creates staff list editor
	public void setUpStaffMenu(String companyName, Player player){

		staffMenu = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_STAFF"));
		
		ItemStack compName = createItem(Material.BOOK, companyName, "");
		setItem(0, compName, staffMenu);
		
		// Staff start at slot 2 because slot 0 holds the company name that the click handler reads
		// back and slot 1 stays empty. The back arrow goes into slot 45, the first slot of the
		// bottom row.
		int index = 2;
		for(StaffMember staff : plugin.getStaffManager().getStaffByCompany(plugin.getCompanyManager().
				getCompanyByName(companyName))){
				
			// The member's name is the item title so that a click can pass it on to the detail
			// menu; the rank appears only in the lore.
			ItemStack is = createItem(Material.PAPER, staff.getName(), CompaniesManager.getInstance().getMessages().
					getString("MENU_STAFF_RANK_DISPLAY") + staff.getRank().toString());
			setItem(index, is, staffMenu);
			index++;
				
		}
		
		
		ItemStack backButton = createItem(Material.ARROW, CompaniesManager.getInstance().getMessages().
				getString("MENU_BACK"), "");
		setItem(45,backButton, staffMenu);
		
		
		player.openInventory(staffMenu);
		
	}

	//creates staff details menu
	public void setUpStaffDetailMenu(String memberName, String companyName, Player player){

		staffDetail = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_STAFF_DETAIL"));
		
		// The click handler reads the member name from slot 0 and the company from slot 1, and
		// passes them to the controller with the company first and the member second.
		ItemStack member = createItem(Material.PAPER, memberName, "");
		setItem(0,member, staffDetail);
		
		ItemStack compName = createItem(Material.BOOK, companyName, "");
		setItem(1, compName, staffDetail);
		
		// The salary button changes nothing itself; a click on it only sends the SALARY_HELP
		// message.
		ItemStack is = createItem(Material.GOLD_INGOT, CompaniesManager.getInstance().getMessages().
				getString("MENU_STAFF_EDIT_SALARY"), "");
		setItem(33,is, staffDetail);
		
		
		ItemStack is02 = createItem(Material.EMERALD_BLOCK, CompaniesManager.getInstance().getMessages().
				getString("MENU_STAFF_PROMOTE"), "");
		setItem(29,is02, staffDetail);
		
		
		ItemStack is03 = createItem(Material.REDSTONE_BLOCK, CompaniesManager.getInstance().getMessages().
				getString("MENU_STAFF_DEMOTE"), "");
		setItem(30,is03, staffDetail);
		
		
		ItemStack is04 = createItem(Material.BARRIER, CompaniesManager.getInstance().getMessages().
				getString("MENU_STAFF_KICK"), "");
		setItem(34,is04, staffDetail);
		
		
		player.openInventory(staffDetail);
		
	}

	//creation of request menu
	public void setUpRequestsMenu(String companyName, Player player){

		requestsMenu = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_REQUESTS"));
		
		ItemStack compName = createItem(Material.BOOK, companyName, "");
		setItem(0, compName, requestsMenu);
		
		// Same layout as the staff list: one paper per job request from slot 2, titled with the
		// applicant's name so that a click can open its detail, with the request text in the lore.
		int index = 2;
		for(JobRequest request : plugin.getJobRequestManager().getJobRequestsByCompany(plugin.getCompanyManager()
				.getCompanyByName(companyName))){
				
			ItemStack is = createItem(Material.PAPER, request.getPlayerName(), CompaniesManager.
					getInstance().getMessages().getString("MENU_REQUEST_TEXT_DISPLAY") + request.getText());
			setItem(index, is, requestsMenu);
			index++;
				
		}
		
		
		ItemStack backButton = createItem(Material.ARROW, CompaniesManager.getInstance().getMessages().
				getString("MENU_BACK"), "");
		setItem(45,backButton, requestsMenu);
		
		
		player.openInventory(requestsMenu);
		
	}

	//creation of request details
	public void setUpRequestDetailMenu(String memberName, String companyName, Player player){

		requestDetail = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_REQUESTS_DETAIL"));
		
		ItemStack member = createItem(Material.PAPER, memberName, "");
		setItem(0,member, requestDetail);
		
		ItemStack compName = createItem(Material.BOOK, companyName, "");
		setItem(1, compName, requestDetail);
		

		ItemStack is02 = createItem(Material.EMERALD_BLOCK, CompaniesManager.getInstance().
				getMessages().getString("MENU_REQUEST_ACCEPT"), "");
		setItem(29,is02, requestDetail);
		
		ItemStack is03 = createItem(Material.REDSTONE_BLOCK, CompaniesManager.getInstance().
				getMessages().getString("MENU_REQUEST_REJECT"), "");
		setItem(30,is03, requestDetail);
		
		// The full request text is looked up again by member and company name instead of being
		// taken from the list item, so this line depends on that lookup finding the request for
		// this pair of names.
		ItemStack is04 = createItem(Material.BOOK_AND_QUILL, CompaniesManager.getInstance().
				getMessages().getString("MENU_REQUEST_TEXT"),
				plugin.getJobRequestManager().getConcreteJobRequest(memberName, companyName).getText());
		setItem(34,is04, requestDetail);
		
		
		player.openInventory(requestDetail);
		
	}

	//creates contract menu
	public void setUpContractsMenu(String companyName, Player player){

		contractsMenu = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_CONTRACTS"));
		
		ItemStack compName = createItem(Material.BOOK, companyName, "");
		setItem(0, compName, contractsMenu);
		
		int index = 2;
		for(Contract contract : plugin.getContractManager().getContractByCompany(companyName)){

			// Accepted codes are 0 for rejected, 1 for accepted and 3 for waiting; any other value
			// keeps the default "Waiting" label. For example, a contract with money 500 and code 1
			// shows the lore "$$$ 500 State: Accepted".
			String answer = "Waiting";
			switch(contract.getAccepted()){
				case 0: {answer = "Rejected"; break;}
				case 1: {answer = "Accepted"; break;}
				case 3: {answer = "Waiting"; break;}
			}

			ItemStack is = createItem(Material.PAPER, contract.getName(),
					"$$$ " + contract.getMoney() + " State: " + answer);
			setItem(index, is, contractsMenu);
			index++;
				
		}

		ItemStack backButton = createItem(Material.ARROW, CompaniesManager.getInstance().getMessages().
				getString("MENU_BACK"), "");
		setItem(45,backButton, contractsMenu);
		
		
		player.openInventory(contractsMenu);
		
	}


	//creates contract details
	public void setUpContractDetailMenu(String name, String companyName, Player player){

		contractDetail = Bukkit.createInventory(null, 54, CompaniesManager.getInstance().getMessages().getString("MENU_CONTRACTS_DETAIL"));
		
		ItemStack contractName = createItem(Material.PAPER, name, "");
		setItem(0,contractName, contractDetail);
		
		ItemStack compName = createItem(Material.BOOK, companyName, "");
		setItem(1, compName, contractDetail);

		// The viewing company counts as provider when the contract's provider name matches
		// companyName ignoring case, so "Acme" matches "acme"; otherwise it is the client.
		boolean provider = false;
		if(plugin.getContractManager().getConcreteContract(name).getProvider().equalsIgnoreCase(companyName)){
			provider = true;
		}

		String status = "Provider";
		if(provider == false) {
			status = "Client";
		}

		ItemStack state = createItem(Material.BANNER, "Status",
				status);
		setItem(3, state, contractDetail);


		// Only a waiting contract (code 3) viewed by the client gets accept and reject buttons.
		// Accepted, rejected and provider-side waiting contracts show a diamond notice in slot 30
		// instead, which has no click action, and any other code leaves slot 30 empty.
		switch(plugin.getContractManager().getConcreteContract(name).getAccepted()){
			case 1:
			{
				ItemStack is3 = createItem(Material.DIAMOND, plugin.getMessages().getString("CONTRACT_ALREADY_ACCEPTED"), "");
				setItem(30,is3, contractDetail);
				break;
			}

			case 0: {
				ItemStack is2 = createItem(Material.DIAMOND, plugin.getMessages().getString("CONTRACT_ALREADY_REJECTED"), "");
				setItem(30,is2, contractDetail);
				break;
			}

			case 3: {
				if(provider == false){
					ItemStack is02 = createItem(Material.EMERALD_BLOCK, CompaniesManager.getInstance().
							getMessages().getString("MENU_CONTRACTS_ACCEPT"), "");
					setItem(29,is02, contractDetail);

					ItemStack is03 = createItem(Material.REDSTONE_BLOCK, CompaniesManager.getInstance().
							getMessages().getString("MENU_CONTRACTS_REJECT"), "");
					setItem(30,is03, contractDetail);
				}else{
					ItemStack is4 = createItem(Material.DIAMOND, plugin.getMessages().getString("CONTRACT_WAITING"), "");
					setItem(30,is4, contractDetail);
				}
				break;
			}
		}
		
		// The contract is fetched by name once more for its text, which becomes the lore of the
		// book in slot 34.
		ItemStack is04 = createItem(Material.BOOK_AND_QUILL, CompaniesManager.getInstance().
				getMessages().getString("MENU_CONTRACTS_TEXT"),
				plugin.getContractManager().getConcreteContract(name).getText());
		setItem(34,is04, contractDetail);
		

		player.openInventory(contractDetail);
		
	}

	//handles clicks in the plugin menus
	@EventHandler
	public void onInventoryClick(InventoryClickEvent event) throws SQLException, ClassNotFoundException{

		// Any NullPointerException in the handler, such as from an item without meta or a menu
		// missing its slot 0 or slot 1 item, lands in the catch below instead of propagating.
		try {


			//ziskani klikatora a iventare a ITEM
			Player player = (Player)event.getWhoClicked();
			ItemStack clicked = event.getCurrentItem();
			Inventory inventory = event.getInventory();



			// A click on an empty slot or outside the window has no item and does nothing. An item
			// in the player's own inventory below the menu is no menu button.
			if (clicked != null && event.getRawSlot() >= inventory.getSize()) clicked = new ItemStack(Material.AIR);
			if (clicked == null) return;

			else if (inventory.getName().equals(compMenu.getName())){
				event.setCancelled(true);
				player.closeInventory();

				if (clicked.getType() == Material.PAPER) {

					// The display name holds the company name as colorized by createItem, and
					// setUpCompEditMenu uses it directly for the company lookup.
					setUpCompEditMenu(clicked.getItemMeta().getDisplayName(), player);
				}
			}
			else if (inventory.getName().equals(compEdit.getName())){
				event.setCancelled(true);
				player.closeInventory();

				// Buttons read the company name back from slot 0 of the edit menu to open the
				// chosen sub-menu. Clicks on the name paper or on the figure items match no case
				// and only close the menu.
				switch(clicked.getType()){

					case LEVER:{
						setUpStaffMenu(inventory.getItem(0).getItemMeta().getDisplayName(),  player);
						break;
					}

					case BOOK_AND_QUILL:{
						setUpRequestsMenu(inventory.getItem(0).getItemMeta().getDisplayName(),  player);
						break;
					}

					case FEATHER:{
						setUpContractsMenu(inventory.getItem(0).getItemMeta().getDisplayName(),  player);
						break;
					}

					case EMERALD_BLOCK: {

						player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") +
								plugin.getMessages().getString("DEPOSIT_HELP")));
						break;
					}
					case REDSTONE_BLOCK: {
						player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") +
								plugin.getMessages().getString("WITHDRAW_HELP")));
						break;
					}

					case ARROW:{
						setUpCompMenu(player);
						break;
					}



				}
			}


			else if (inventory.getName().equals(requestsMenu.getName())){
				event.setCancelled(true);
				player.closeInventory();

				switch(clicked.getType()){
					// The back arrow rebuilds the company list from scratch, not the edit menu the
					// player came from.
					case ARROW:{
						setUpCompMenu(player);
						break;
					}

					case PAPER:{
						setUpRequestDetailMenu(clicked.getItemMeta().getDisplayName(),
								inventory.getItem(0).getItemMeta().getDisplayName(), player);
						break;
					}
				}


			}
			else if (inventory.getName().equals(requestDetail.getName())){
				event.setCancelled(true);
				player.closeInventory();

				switch(clicked.getType()){
					case EMERALD_BLOCK:{
						// The arguments are the company from slot 1, then the member from slot 0,
						// following the detail menu layout.
						plugin.getController().acceptRequest(player,
								inventory.getItem(1).getItemMeta().getDisplayName(), inventory.getItem(0).getItemMeta().getDisplayName());
						break;
					}

					case REDSTONE_BLOCK:{
						plugin.getController().rejectRequest(player,
								inventory.getItem(1).getItemMeta().getDisplayName(), inventory.getItem(0).getItemMeta().getDisplayName());
						break;
					}
				}

			}
			else if (inventory.getName().equals(contractsMenu.getName())){
				event.setCancelled(true);
				player.closeInventory();

				switch(clicked.getType()){
					case ARROW:{
						setUpCompMenu(player);
						break;
					}

					case PAPER:{
						setUpContractDetailMenu(clicked.getItemMeta().getDisplayName(),
								inventory.getItem(0).getItemMeta().getDisplayName(), player);
						break;
					}
				}


			}
			else if (inventory.getName().equals(contractDetail.getName())){
				event.setCancelled(true);
				player.closeInventory();

				switch(clicked.getType()){
					case EMERALD_BLOCK:{
						// Contract actions need only the contract name from slot 0. These buttons
						// appear only on a waiting contract viewed by the client, so clicks on the
						// diamond notices match no case.
						plugin.getController().acceptContract(player,
								inventory.getItem(0).getItemMeta().getDisplayName());
						break;
					}

					case REDSTONE_BLOCK:{
						plugin.getController().rejectContract(player,
								inventory.getItem(0).getItemMeta().getDisplayName());
						break;
					}

				}

			}
			else if (inventory.getName().equals(staffMenu.getName())){
				event.setCancelled(true);
				player.closeInventory();

				switch(clicked.getType()){
					case ARROW:{setUpCompMenu(player); break;}


					case PAPER:{
						setUpStaffDetailMenu(clicked.getItemMeta().getDisplayName(),
								inventory.getItem(0).getItemMeta().getDisplayName(),
								player);
						break;
					}


				}
			}

			else if (inventory.getName().equals(staffDetail.getName())){
				event.setCancelled(true);
				player.closeInventory();

				switch(clicked.getType()){

					case EMERALD_BLOCK:{

						// As with requests, the company name comes from slot 1 and the member name
						// from slot 0.
						plugin.getController().promotePlayer(player,inventory.getItem(1).getItemMeta().getDisplayName(),
								inventory.getItem(0).getItemMeta().getDisplayName());

						break;
					}
					case REDSTONE_BLOCK:{

						plugin.getController().demotePlayer(player, inventory.getItem(1).getItemMeta().getDisplayName(),
								inventory.getItem(0).getItemMeta().getDisplayName());
						break;

					}

					case GOLD_INGOT: {
						player.sendMessage(Utils.colorizer(plugin.getMessages().getString("PREFIX") +
								plugin.getMessages().getString("SALARY_HELP")));
						break;
					}


					case BARRIER:{
						plugin.getController().kickStaffMember(player, inventory.getItem(1).getItemMeta().getDisplayName(),
								inventory.getItem(0).getItemMeta().getDisplayName());
						break;
					}
				}
			}
		}
		catch(NullPointerException ex){
			// Prints to standard output and swallows the exception, so the click has no further
			// effect. The menu stays closed if the branch already called closeInventory before the
			// failure.
			System.out.println("[CompaniesSimulator] WARNING! Internal error happened in InventoryMenu " +
					"(Note: This error will not do anything with the game)");
		}
	}



}
