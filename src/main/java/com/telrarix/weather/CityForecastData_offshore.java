/*
 * A plain holder for one city's three-day offshore forecast: a name, a date list, and four string
 * lists for humidity, temperature, wind direction and wind speed. Each setter stores the given
 * list reference itself. Later changes the caller makes to that list therefore show through the
 * getter.
 */
package com.telrarix.weather;

import java.util.ArrayList;

public class CityForecastData_offshore {

	String city_name;
	/**
	 * Unlike the four lists below, this list stays null until setCity_date_3 is called, so a
	 * caller that reads it first must handle null.
	 */
	ArrayList<String> city_date_3;
	ArrayList<String> threeDayHumm = new ArrayList<String>();
	ArrayList<String> threeDayTemp = new ArrayList<String>();
	ArrayList<String> threeDayWindD = new ArrayList<String>();
	ArrayList<String> threeDayWindSpeed = new ArrayList<String>();

	public CityForecastData_offshore() {
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}


	public ArrayList<String> getCity_date_3() {
		return city_date_3;
	}

	public void setCity_date_3(ArrayList<String> city_date_3) {
		this.city_date_3 = city_date_3;
	}

	public ArrayList<String> getThreeDayHumm() {
		return threeDayHumm;
	}

	public void setThreeDayHumm(ArrayList<String> threeDayHumm) {
		this.threeDayHumm = threeDayHumm;
	}

	public ArrayList<String> getThreeDayTemp() {
		return threeDayTemp;
	}

	public void setThreeDayTemp(ArrayList<String> threeDayTemp) {
		this.threeDayTemp = threeDayTemp;
	}

	public ArrayList<String> getThreeDayWindD() {
		return threeDayWindD;
	}

	public void setThreeDayWindD(ArrayList<String> threeDayWindD) {
		this.threeDayWindD = threeDayWindD;
	}

	public ArrayList<String> getThreeDayWindSpeed() {
		return threeDayWindSpeed;
	}

	public void setThreeDayWindSpeed(ArrayList<String> threeDayWindSpeed) {
		this.threeDayWindSpeed = threeDayWindSpeed;
	}

}
