/*
 * Shows a 20-cell bar in the player's action bar, with green cells for progress and red for the
 * rest.
 */
package me.enchant.utility;

import org.apache.commons.lang.StringUtils;
import org.bukkit.entity.Player;

public class ProgressBar 
{

  public static final String currentColor = "§a&l", totalColor = "§c&l";
  public static final double length = 20;
  
  public static void dynamicBar(Player p , double currentValue , double startValue)
  {
	double progress = (currentValue / startValue ) * length;
    String output = currentColor + StringUtils.repeat("\u2588", (int) (progress)) + totalColor +
    	    StringUtils.repeat("\u2588", (int) (length - progress));
    // Percent is whole cells times 5; for example 7.5 of 10 gives 15 cells and 75%.
    ActionBar.sendActionBar(p , "&7&l[" + output + "&7&l] " + "&6&l" + ((int)progress * 5) + "%");
  }
}
