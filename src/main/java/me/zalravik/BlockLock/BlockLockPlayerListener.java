package me.zalravik.BlockLock;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerListener;

/**
 * Stops anyone but the owner or an admin from opening a protected chest or furnace. Signs are not
 * checked on interaction. Left clicks are handled by the break listener.
 */
public class BlockLockPlayerListener extends PlayerListener
{
  /**
   * Static, so the plugin from the most recently constructed instance is used by all instances.
   */
  public static BlockLock plugin;
  
  public BlockLockPlayerListener (BlockLock instance)
  {
    plugin = instance;
  }
  
  public void onPlayerInteract (PlayerInteractEvent event)
  {
	// Clicking air gives no block. Returning here avoids calling getLocation on null.
	if (event.getClickedBlock() == null) {
		return; //No block was clicked
	} 
	//Get Player when Player Interacts
    Player player = event.getPlayer();
    //Get Block when Player Interacts
    Block block = event.getClickedBlock();
    //Get Location of the Block Player Interacts
    Location loc = block.getLocation();
    //Create A Code for the Location. Example: X,Y,Z,WorldName
    String blockloc = ((loc.getBlockX()) + "," + (loc.getBlockY()) + "," + (loc.getBlockZ()) + "," + (loc.getWorld().getName()));
    //Only handle right clicks on blocks
    if (event.getAction() == Action.RIGHT_CLICK_BLOCK) {
    	//Chest Interact
    	if (block.getType().equals(Material.CHEST)) {
    		// A block with no entry opens for everyone.
    		if (plugin.config.getString(blockloc) !=null) { //check if block is in config
    			// The owner also needs bl.access. An owner without it is treated as a non-owner
    			// and is refused unless they are an admin.
    			if (plugin.config.getString(blockloc).equals(player.getName()) && player.hasPermission("bl.access")) { //Compare Player Interacted Name to Player names from config
    				// The event is left uncancelled, so the chest opens.
    				player.sendMessage(ChatColor.RED + "You opened your chest!");
    			} else { //If not, check if has admin permisions
    				if (player.hasPermission("bl.admin")) { //If admin, open chest
    					// Admins open any protected block, and the event is not cancelled.
    					player.sendMessage(ChatColor.RED + "You opened a chest that belongs to " + ChatColor.GREEN + plugin.config.getString(blockloc));
    					plugin.config.save();	
    				} else { //If not admin, dont open chest
    					player.sendMessage(ChatColor.RED + "You can't look in this chest becuase you don't own it!");
    					player.sendMessage(ChatColor.RED + "This chest belongs to: " + ChatColor.GREEN + plugin.config.getString(blockloc));
    					// Cancelling the right click stops the container from opening.
    					event.setCancelled(true);
    					plugin.config.save();
    				}
    			}
    		} 
    	}
    	//Furnace Interact
    	if (block.getType().equals(Material.FURNACE)) {
    		if (plugin.config.getString(blockloc) !=null) { //check if block is in config
    			if (plugin.config.getString(blockloc).equals(player.getName()) && player.hasPermission("bl.access")) { //Compare Player Interacted Name to Player names from config
    				player.sendMessage(ChatColor.RED + "You opened your furnace!");
    			} else { //If not, check if has admin permisions
    				if (player.hasPermission("bl.admin")) { //If admin, open furnace
    					player.sendMessage(ChatColor.RED + "You opened a furnace that belongs to " + ChatColor.GREEN + plugin.config.getString(blockloc));
    					plugin.config.save();	
    				} else { //If not admin, dont open furnace
    					player.sendMessage(ChatColor.RED + "You can't look in this furnace becuase you don't own it!");
    					player.sendMessage(ChatColor.RED + "This furnace belongs to: " + ChatColor.GREEN + plugin.config.getString(blockloc));
    					event.setCancelled(true);
    					plugin.config.save();
    				}
    			}
    		}
    	}
    	//Lit Furnace Interact
    	if (block.getType().equals(Material.BURNING_FURNACE)) {
    		// A lit furnace uses the same key as an unlit one at that position, so it keeps its
    		// owner.
    		if (plugin.config.getString(blockloc) !=null) { //check if block is in config
    			if (plugin.config.getString(blockloc).equals(player.getName()) && player.hasPermission("bl.access")) { //Compare Player Interacted Name to Player names from config
    				player.sendMessage(ChatColor.RED + "You opened your furnace!");
    			} else { //If not, check if has admin permisions
    				if (player.hasPermission("bl.admin")) { //If admin, open furnace
    					player.sendMessage(ChatColor.RED + "You opened a furnace that belongs to " + ChatColor.GREEN + plugin.config.getString(blockloc));
    					plugin.config.save();	
    				} else { //If not admin, dont open furnace
    					player.sendMessage(ChatColor.RED + "You can't look in this furnace becuase you don't own it!");
    					player.sendMessage(ChatColor.RED + "This furnace belongs to: " + ChatColor.GREEN + plugin.config.getString(blockloc));
    					event.setCancelled(true);
    					plugin.config.save();
    				}
    			}
    		} 
    	}	
    }
  }
}
