package me.zalravik.BlockLock;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * Guards chests, furnaces and signs by storing the owner's name in the plugin config, keyed by
 * block position. Only blocks placed by a player holding bl.protect get an entry. Any other block
 * can be broken by anyone.
 */
public class BlockLockBlockListener extends BlockListener
{
  /**
   * Static, so every instance shares the plugin passed to the most recent constructor call.
   */
  public static BlockLock plugin;
  
  public BlockLockBlockListener(BlockLock instance)
  {
    plugin = instance;
  }
  
  public void onBlockPlace(BlockPlaceEvent event) {
	Player player = event.getPlayer();
	Block block = event.getBlockPlaced();
	Location loc = event.getBlockPlaced().getLocation(); //Get Location of the Placed Block
	// The key must be built exactly the same way in the break and interact handlers, or lookups
	// miss. For example, a block at 10,64,-5 in world "world" gives "10,64,-5,world".
	String blockloc = ((loc.getBlockX()) + "," + (loc.getBlockY()) + "," + (loc.getBlockZ()) + "," + (loc.getWorld().getName())); //Create A Code for the Location. Example: X,Y,Z,WorldName
	//Protect Chest
	if (block.getType().equals(Material.CHEST)) {
    	if (player.hasPermission("bl.protect")) {
    		player.sendMessage(ChatColor.GREEN + "This chest has been protected under your name!");
    		plugin.writeToConfig(blockloc, player.getName());
    		plugin.config.save();
    	}
	}
	//Protect Furnace
	if (block.getType().equals(Material.FURNACE)) {
		if (player.hasPermission("bl.protect")) {
			player.sendMessage(ChatColor.GREEN + "This furnace has been protected under your name!");
			plugin.writeToConfig(blockloc, player.getName());
			plugin.config.save();
		}
	}
	//Protect Lit Furnace
	if (block.getType().equals(Material.BURNING_FURNACE)) {
		if (player.hasPermission("bl.protect")) {
			player.sendMessage(ChatColor.GREEN + "This furnace has been protected under your name!");
			plugin.writeToConfig(blockloc, player.getName());
			plugin.config.save();
		}
	}
	//Protect Sign
	if (block.getType().equals(Material.SIGN) || block.getType().equals(Material.WALL_SIGN)) {
		if (player.hasPermission("bl.protect")) {
			player.sendMessage(ChatColor.GREEN + "This sign has been protected under your name!");
			plugin.writeToConfig(blockloc, player.getName());
			plugin.config.save();
		}
	}
	// Signs may report SIGN, WALL_SIGN or SIGN_POST, so all get the same protection.
	if (block.getType().equals(Material.SIGN_POST)) {
		if (player.hasPermission("bl.protect")) {
			player.sendMessage(ChatColor.GREEN + "This sign has been protected under your name!");
			plugin.writeToConfig(blockloc, player.getName());
			plugin.config.save();
		}
	}
  }
  
  /**
   * Only positions with a config entry are checked. A block with no entry breaks normally for
   * everyone.
   */
  public void onBlockBreak(BlockBreakEvent event) {
    Player player = event.getPlayer();
    Block block = event.getBlock();
    Location loc = event.getBlock().getLocation(); //Get Location of the Block Broken
    // Built the same way as in onBlockPlace, so the lookup finds the entry written when the block
    // was placed.
    String blockloc = ((loc.getBlockX()) + "," + (loc.getBlockY()) + "," + (loc.getBlockZ()) + "," + (loc.getWorld().getName())); //Create A Code for the Location. Example: X,Y,Z,WorldName
    //Break Protected Chest
    if (block.getType().equals(Material.CHEST)) {
    	if (plugin.config.getString(blockloc) != null) { //check if block is in config
    		// The stored name must match exactly, case included, and the owner also needs
    		// bl.break. An owner without it falls through to the admin check like anyone else, and
    		// is refused unless they are an admin.
    		if (plugin.config.getString(blockloc).equals(player.getName()) && player.hasPermission("bl.break")) { //Compare Player Broken Name to Player names from config
    			player.sendMessage(ChatColor.RED + "You removed your protected chest!");
    			// Removing the entry frees the position, so a block placed there later can be
    			// claimed again.
    			plugin.config.removeProperty(blockloc);
    			plugin.config.save();
    		} else { //If not, check if has admin permisions
    			// Admins may break any protected block, whoever owns it, and the entry is removed
    			// as for the owner.
    			if (player.hasPermission("bl.admin")) { //If admin, remove chest
    				player.sendMessage(ChatColor.RED + "You removed " + ChatColor.GREEN + plugin.config.getString(blockloc) + ChatColor.RED + "'s protected chest!");	
    				plugin.config.removeProperty(blockloc);
    				plugin.config.save();	
    			} else { //If not admin, dont break chest
    				player.sendMessage(ChatColor.RED + "You can't break becuase you do not own it!");
    				player.sendMessage(ChatColor.RED + "This chest belongs to: " + ChatColor.GREEN + plugin.config.getString(blockloc));
    				// Cancelling keeps the block in the world, and its entry stays in the config.
    				event.setCancelled(true);
    				plugin.config.save();
    			}
    		}
    	}
    }
    //Break Protected Furnace
    if (block.getType().equals(Material.FURNACE)) {
    	// Same rules as for chests. Each type check is a separate if, but a block has only one
    	// type, so at most one branch runs per event.
    	if (plugin.config.getString(blockloc) != null) { //check if block is in config
    		if (plugin.config.getString(blockloc).equals(player.getName()) && player.hasPermission("bl.break")) { //Compare Player Broken Name to Player names from config
    			player.sendMessage(ChatColor.RED + "You removed your protected furnace!");
    			plugin.config.removeProperty(blockloc);
    			plugin.config.save();
    		} else { //If not, check if has admin permisions
    			if (player.hasPermission("bl.admin")) { //If admin, remove furnace
    				player.sendMessage(ChatColor.RED + "You removed " + ChatColor.GREEN + plugin.config.getString(blockloc) + ChatColor.RED + "'s protected furnace!");	
    				plugin.config.removeProperty(blockloc);
    				plugin.config.save();	
    			} else { //If not admin, dont break furnace
    				player.sendMessage(ChatColor.RED + "You can't break this becuase you do not own it!");
    				player.sendMessage(ChatColor.RED + "This furnace belongs to: " + ChatColor.GREEN + plugin.config.getString(blockloc));
    				event.setCancelled(true);
    				plugin.config.save();
    			}
    		}
    	}
    }
    //Break Protected Furnace Lit
    if (block.getType().equals(Material.BURNING_FURNACE)) {
    	if (plugin.config.getString(blockloc) != null) { //check if block is in config
    		if (plugin.config.getString(blockloc).equals(player.getName()) && player.hasPermission("bl.break")) { //Compare Player Broken Name to Player names from config
    			player.sendMessage(ChatColor.RED + "You removed your protected furnace!");
    			plugin.config.removeProperty(blockloc);
    			plugin.config.save();
    		} else { //If not, check if has admin permisions
    			if (player.hasPermission("bl.admin")) { //If admin, remove furnace
    				player.sendMessage(ChatColor.RED + "You removed " + ChatColor.GREEN + plugin.config.getString(blockloc) + ChatColor.RED + "'s protected furnace!");
    				plugin.config.removeProperty(blockloc);
    				plugin.config.save();	
    			} else { //If not admin, dont break furnace
    				player.sendMessage(ChatColor.RED + "You can't break this becuase you do not own it!");
    				player.sendMessage(ChatColor.RED + "This furnace belongs to: " + ChatColor.GREEN + plugin.config.getString(blockloc));
    				event.setCancelled(true);
    				plugin.config.save();
    			}
    		}
    	}
    }
    //Break Protected Sign
    if (block.getType().equals(Material.SIGN) || block.getType().equals(Material.WALL_SIGN)) {
    	if (plugin.config.getString(blockloc) != null) { //check if block is in config
    		if (plugin.config.getString(blockloc).equals(player.getName()) && player.hasPermission("bl.break")) { //Compare Player Broken Name to Player names from config
    			player.sendMessage(ChatColor.RED + "You removed your protected sign!");
    			plugin.config.removeProperty(blockloc);
    			plugin.config.save();
    		} else { //If not, check if has admin permisions
    			if (player.hasPermission("bl.admin")) { //If admin, remove sign
    				player.sendMessage(ChatColor.RED + "You removed " + ChatColor.GREEN + plugin.config.getString(blockloc) + ChatColor.RED + "'s protected sign!");	
    				plugin.config.removeProperty(blockloc);
    				plugin.config.save();	
    			} else { //If not admin, dont break sign
    				player.sendMessage(ChatColor.RED + "You can't break this becuase you do not own it!");
    				player.sendMessage(ChatColor.RED + "This sign belongs to: " + ChatColor.GREEN + plugin.config.getString(blockloc));
    				event.setCancelled(true);
    				plugin.config.save();
    			}
    		}
    	}
    }
    // Standing signs follow the same owner, bl.break and admin rules as the other types.
    if (block.getType().equals(Material.SIGN_POST)) {
    	if (plugin.config.getString(blockloc) != null) { //check if block is in config
    		if (plugin.config.getString(blockloc).equals(player.getName()) && player.hasPermission("bl.break")) { //Compare Player Broken Name to Player names from config
    			player.sendMessage(ChatColor.RED + "You removed your protected sign!");
    			plugin.config.removeProperty(blockloc);
    			plugin.config.save();
    		} else { //If not, check if has admin permisions
    			if (player.hasPermission("bl.admin")) { //If admin, remove sign
    				player.sendMessage(ChatColor.RED + "You removed " + ChatColor.GREEN + plugin.config.getString(blockloc) + ChatColor.RED + "'s protected sign!");	
    				plugin.config.removeProperty(blockloc);
    				plugin.config.save();	
    			} else { //If not admin, dont break sign
    				player.sendMessage(ChatColor.RED + "You can't break this becuase you do not own it!");
    				player.sendMessage(ChatColor.RED + "This sign belongs to: " + ChatColor.GREEN + plugin.config.getString(blockloc));
    				event.setCancelled(true);
    				plugin.config.save();
    			}
    		}
    	}
    }
  }
}
