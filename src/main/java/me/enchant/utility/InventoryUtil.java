/*
 * Inventory helpers: saving and restoring a player's whole contents, taking a counted amount of a
 * material, building named items with lore and handing them out, and testing the first slot. Saved
 * contents live in one static map keyed by player, so saveInventory must run before loadInventory
 * has anything to restore. The item builders share one pattern: set the display name, add only the
 * non-empty lore strings in order, then write the meta back onto the stack.
 */
package me.enchant.utility;

import java.util.ArrayList;
import java.util.HashMap;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class InventoryUtil
{
    /**
     * Last saved contents for each player; a later save replaces the earlier array, and loading
     * leaves the entry in place so it can be restored again.
     */
    static HashMap<Player , ItemStack[]> items = new HashMap<Player , ItemStack[]>();
    
    /**
     * Saves without clearing, so the player keeps the items as well as the saved copy.
     */
    public static void saveIntentory(Player player)
    {
        InventoryUtil.saveInventory(player , false);
    }
    
    public static void saveInventory(Player player , boolean delete)
    {    
        InventoryUtil.items.put(player , player.getInventory().getContents());
        // With delete true the inventory is emptied after the contents are stored, and
        // updateInventory pushes the cleared view to the client.
        if(delete == true)
        {
            player.getInventory().clear();
            player.updateInventory();
        }
    }
    
    @SuppressWarnings("deprecation")
    public static void loadInventory( Player player )
    {
        // No saved entry for this player leaves the current inventory untouched.
        if( items.get( player ) == null )
        {                
            return;
        }
        
        if( InventoryUtil.items.get( player ) != null )
        {
            // Clearing first, then writing the saved array back, replaces every current item with
            // the saved set.
            player.getInventory().clear( );
            player.getInventory( ).setContents( InventoryUtil.items.get( player ) );
        }
    }
    
    public static boolean removeItem(Player player , Material material , int amount)
    {
        return InventoryUtil.removeItem(player , material , amount, true);
    }
    
    /**
     * Works on the player's own inventory; the Inventory overload holds the rules.
     */
    public static boolean removeItem(Player player , Material material , int amount, Boolean remove)
    {
        return InventoryUtil.removeItem(player.getInventory( ), material , amount, remove);
    }
    
    /**
     * Walks slots in order, taking from stacks of material until a stack larger than what is left
     * is found. That stack is reduced and true is returned. If the matching stacks hold less than
     * amount in total, nothing is taken and the result is false. Example: amount 10 with stacks 4
     * then 8 gives 6 left after the first, then the 8 becomes 2 and the result is true. A negative
     * amount returns true at once. Slots that are used up are cleared only when remove is true,
     * and remove must not be null.
     */
    public static boolean removeItem(Inventory inv , Material material , int amount, Boolean remove)
    {
        if( amount < 0 )
            return true;
        // Checks the total across all matching stacks up front, so a shortfall returns false
        // before any stack is touched.
        if( !inv.contains( material , amount ) )
            return false;
        
        ItemStack[ ] contents = inv.getContents( );
        for( int i = 0; i < contents.length; i++ )
            if( contents[ i ] != null )
            {
                ItemStack content = contents[ i ];
                if( content.getType( ).equals( material ) )
                {
                    int contentamount = content.getAmount( );
                    // Only a stack strictly larger than what is left is shrunk; a stack equal to
                    // it goes to the else branch and is used up whole.
                    if( amount < contentamount )
                    {
                        contentamount -= amount;
                        content.setAmount( contentamount );
                        if(remove == true){
                        	content.setAmount(contentamount);
                        }
                        return true;
                    }
                    else
                    {
                        // This stack covers part of the request; the rest is carried on to later
                        // slots.
                        amount -= contentamount;
                        if(remove == true){
                        	inv.setItem( i , null );
                        }
                    }
                }
            }
        return true;
    }
    
    /**
     * Puts a display item into the given slot of inv, replacing what is there. Lore lines are
     * added in order, skipping empty strings, then the buy hint when yes1 is true and the sell
     * hint when yes2 is true; the three lore strings must not be null, as isEmpty is called on
     * each.
     */
    public static void createDisplay(Material material , Inventory inv , int Slot , String name , String lore , String Lore2 , String Lore3 , Boolean yes1 , Boolean yes2)
    {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        ArrayList<String> Lore = new ArrayList<String>();
        if(!lore.isEmpty())Lore.add(lore);
        if(!Lore2.isEmpty())Lore.add(Lore2);
        if(!Lore3.isEmpty())Lore.add(Lore3);
        if(yes1){Lore.add(ChatColor.AQUA + "Left Click: " + ChatColor.WHITE + "Untuk membeli");}
        if(yes2){Lore.add(ChatColor.AQUA + "Right Click: " + ChatColor.WHITE + "Untuk menjual dengan harga 50%");}
        meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
        meta.setLore(Lore);
        item.setItemMeta(meta);
        inv.setItem(Slot, item);
    }
    
    public static void giveItem(Material material , Player player , String name , String lore , String Lore2 , int amount)
    {
        ItemStack item = new ItemStack(material);
        InventoryUtil.giveItem(item , player, name , lore , Lore2 , amount);
    }
    
    /**
     * Names the given stack, sets its amount and lore from the non-empty strings, then adds it to
     * the player's inventory.
     */
    public static void giveItem(ItemStack item , Player player , String name , String lore , String Lore2 , int amount)
    {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        ArrayList<String> Lore = new ArrayList<String>();
        if(!lore.isEmpty())Lore.add(lore);
        if(!Lore2.isEmpty())Lore.add(Lore2);
        item.setAmount(amount);
        meta.setLore(Lore);
        item.setItemMeta(meta);
        player.getInventory().addItem(item);
    }
    /**
     * Same build as giveItem, but the stack is returned instead of given.
     */
    public static ItemStack createItem(Material material , String name , String lore , String Lore2 , int amount){
    	 ItemStack item = new ItemStack(material);
         ItemMeta meta = item.getItemMeta();
         meta.setDisplayName(name);
         ArrayList<String> Lore = new ArrayList<String>();
         if(!lore.isEmpty())Lore.add(lore);
         if(!Lore2.isEmpty())Lore.add(Lore2);
         item.setAmount(amount);
         meta.setLore(Lore);
         item.setItemMeta(meta);
         return item;
    }
    /**
     * Always a single item; a Damage line is appended after the given lore, and the player
     * receives a new stack built from it.
     */
    public static void giveWeapon(Material material , Player player , String name , String lore , String Lore2 , int Damage)
    {
        ItemStack item = new ItemStack(material);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        ArrayList<String> Lore = new ArrayList<String>();
        if(!lore.isEmpty())Lore.add(lore);
        if(!Lore2.isEmpty())Lore.add(Lore2);
        Lore.add(ChatColor.AQUA + "Damage: " + ChatColor.WHITE + Damage);
        item.setAmount(1);
        meta.setLore(Lore);
        item.setItemMeta(meta);
        player.getInventory().addItem(new ItemStack(item));
    }
    /**
     * Compares against a plain stack of the material with default meta.
     */
    public static boolean CheckSlot(Player player , Material item){
    		return CheckSlot(player , new ItemStack(item));
    }
	/**
	 * Looks only at index 0 of the contents: empty gives true, and a stack with equal meta and
	 * fewer than 64 items gives true; anything else there gives false. An inventory with no slots
	 * gives true.
	 */
	public static boolean CheckSlot(Player player , ItemStack item){
		ItemStack[] contents = player.getInventory().getContents();
		if(contents.length != 0){
			ItemStack first = contents[0];
			if(first == null) return true;
			if(first.getItemMeta().equals(item.getItemMeta()) && first.getAmount() < 64) return true;
			return false;
		}
		return true;
	}
}
