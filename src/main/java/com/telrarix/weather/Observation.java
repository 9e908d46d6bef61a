/*
 * Carries one station reading as seven strings, with a getter and setter per field; nothing is
 * parsed or checked, so values stay exactly as set.
 */
package com.telrarix.weather;

/**
 * One station's reading from the observations feed: station name, date, temperature (HT),
 * humidity (HU), 24-hour rain (H24RR), wind direction in degrees (HDD) and wind speed in m/s
 * (HFF), all kept as the feed's strings.
 */
public class Observation {
	String station, date, ht, hu, h24rr, hdd, hff;

	/**
	 * Leaves every field null until its setter is called.
	 */
	public Observation() {
	}

	/**
	 * Arguments go in field order; because all are Strings, swapped arguments still compile and
	 * land in the wrong fields.
	 */
	public Observation(String station, String date, String ht, String hu,
			String h24rr, String hdd, String hff) {
		this.station = station;
		this.date = date;
		this.ht = ht;
		this.hu = hu;
		this.h24rr = h24rr;
		this.hdd = hdd;
		this.hff = hff;
	}

	public String getStation() {
		return station;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getHt() {
		return ht;
	}

	public void setHt(String ht) {
		this.ht = ht;
	}

	public String getHu() {
		return hu;
	}

	public void setHu(String hu) {
		this.hu = hu;
	}

	public String getH24rr() {
		return h24rr;
	}

	public void setH24rr(String h24rr) {
		this.h24rr = h24rr;
	}

	public String getHdd() {
		return hdd;
	}

	public void setHdd(String hdd) {
		this.hdd = hdd;
	}

	public String getHff() {
		return hff;
	}

	public void setHff(String hff) {
		this.hff = hff;
	}
}
