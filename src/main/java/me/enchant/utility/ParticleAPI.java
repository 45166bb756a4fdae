/*
 * Sends one player a world particle packet built by reflection, so no server classes are linked at
 * compile time.
 */
package me.enchant.utility;

import java.lang.reflect.Constructor;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class ParticleAPI
{
	public static void play(Player player, String name, Location loc, int data, int duration)
	{
		try
		{
			Object packet;
            Constructor<?>[] constructors = Reflection.getNMSClass("PacketPlayOutWorldParticles").getConstructors();
            // name must match an EnumParticle constant; any failure here is printed and no packet
            // is sent.
            packet = constructors[0].newInstance(Reflection.getNMSClass("EnumParticle").getMethod("valueOf", String.class).invoke(null, name), true, loc.getX(), loc.getY(), loc.getZ(), 0, 0, 0, data, duration);
            Reflection.sendPacket(player, packet);
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
	}	
}
