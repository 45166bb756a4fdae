/*
 * Checks the Roman numeral conversion both ways: levels 1 to 10, two known numbers, a round trip
 * for every number from 1 to 3999, and the decimal text form.
 */
package me.enchant.utility;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class MathUtilTest {

	@Test
	void numeralsBothWays() {
		String[] numerals = { "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X" };
		for (int level = 1; level <= 10; level++) {
			assertEquals(numerals[level - 1], MathUtil.numberToRoman(level));
			assertEquals(level, MathUtil.romanToNumber(numerals[level - 1]).intValue());
		}
		assertEquals("XIV", MathUtil.numberToRoman(14));
		assertEquals("MCMXCIX", MathUtil.numberToRoman(1999));
		for (int number = 1; number < 4000; number++)
			assertEquals(number, MathUtil.romanToNumber(MathUtil.numberToRoman(number)).intValue());
		assertEquals("40", MathUtil.replaceRomawi("XL"));
	}
}
