/*
 * Declares a listener with no event handlers, so registering it changes nothing.
 */
package me.enchant.enchant;

import org.bukkit.event.Listener;

public class Reflect implements Listener {
}
