/*
 * Holds five parallel lists of strings for minimum and maximum humidity, minimum and maximum
 * temperature, and dates, all null until set.
 */
package com.telrarix.weather;

import java.util.ArrayList;

public class SeaMinMaxData {

	ArrayList<String> hum_min_3;
	ArrayList<String> hum_max_3;
	ArrayList<String> temp_min_3;
	ArrayList<String> temp_max_3;
	ArrayList<String> date_3;

	public ArrayList<String> getHum_min_3() {
		return hum_min_3;
	}

	/**
	 * Setters store the caller's list reference itself, so later changes by either side are seen
	 * by both.
	 */
	public void setHum_min_3(final ArrayList<String> hum_min_3) {
		this.hum_min_3 = hum_min_3;
	}

	public ArrayList<String> getHum_max_3() {
		return hum_max_3;
	}

	public void setHum_max_3(final ArrayList<String> hum_max_3) {
		this.hum_max_3 = hum_max_3;
	}

	public ArrayList<String> getTemp_min_3() {
		return temp_min_3;
	}

	public void setTemp_min_3(final ArrayList<String> temp_min_3) {
		this.temp_min_3 = temp_min_3;
	}

	public ArrayList<String> getTemp_max_3() {
		return temp_max_3;
	}

	public void setTemp_max_3(final ArrayList<String> temp_max_3) {
		this.temp_max_3 = temp_max_3;
	}

	public ArrayList<String> getDate_3() {
		return date_3;
	}

	public void setDate_3(final ArrayList<String> date_3) {
		this.date_3 = date_3;
	}
}
