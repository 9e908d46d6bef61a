/*
 * Holds a date as three package-visible ints; the constructor stores them as given, with no range
 * check.
 */
package com.telrarix.weather;

/**
 * A calendar date split into year, month (1-12) and day of month.
 */
public class Date_Object {
	int year, month, day;

	public Date_Object(int year, int month, int day) {
		this.year = year;
		this.month = month;
		this.day = day;
	}
}
