package me.enchant.utility;

public class MathUtil {

	static final int[] VALUES = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
	static final String[] NUMERALS = { "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I" };

	/**
	 * 2 gives "II", 14 gives "XIV".
	 */
	public static String numberToRoman(int number) {
		StringBuilder roman = new StringBuilder();
		for (int i = 0; i < VALUES.length; i++)
			for (; number >= VALUES[i]; number -= VALUES[i])
				roman.append(NUMERALS[i]);
		return roman.toString();
	}

	/**
	 * "II" gives 2, "XIV" gives 14. Reading stops at the first letter that is not a numeral.
	 */
	public static Integer romanToNumber(String roman) {
		int number = 0, at = 0;
		for (int i = 0; i < VALUES.length; i++)
			while (roman.startsWith(NUMERALS[i], at)) {
				number += VALUES[i];
				at += NUMERALS[i].length();
			}
		return number;
	}

	/**
	 * The numeral as a decimal text: "II" gives "2".
	 */
	public static String replaceRomawi(String roman) {
		return String.valueOf(romanToNumber(roman));
	}
}
