/*
 * Keeps a static set of blocks and cancels break events on those that are packed ice; Bblock and
 * Bremove add and remove entries, and the set is consulted on every BlockBreakEvent.
 */
package me.enchant.system;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

public class Blacklist implements Listener{
	public static Set<Block> blacklistblock = new HashSet<Block>();



	
    @EventHandler
    public void onBreak(BlockBreakEvent event) {
        // Type is checked first, so a listed block that is no longer packed ice can be broken.
        if (event.getBlock().getType() == Material.PACKED_ICE) {
            if (blacklistblock.contains(event.getBlock())) {
                event.setCancelled(true);
            }
        }
    }
    
    
    /*
     * 
     * ADDING BLOCK TO BLACKLISTED
     * 
     */
    public static void Bblock(Block b) {
    	blacklistblock.add(b);
    }
    public static void Bremove(Block b) {
    	blacklistblock.remove(b);
    }
}
