package me.enchant.utility;

import org.bukkit.util.Vector;

public class VectorUtil {

	/**
	 * A new vector: the given one turned about the Y axis by the angle in degrees.
	 */
	public static Vector rotateYAxis(Vector vector, double angle) {
		double cos = Math.cos(Math.toRadians(angle)), sin = Math.sin(Math.toRadians(angle));
		return new Vector(vector.getX() * cos + vector.getZ() * sin, vector.getY(),
				vector.getZ() * cos - vector.getX() * sin);
	}
}
