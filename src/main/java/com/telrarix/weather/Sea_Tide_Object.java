/*
 * Holds one city's tide data: its name plus a High_Tide and a Low_Tide value, set through the full
 * constructor or through the no-argument constructor followed by the setters.
 */
package com.telrarix.weather;

public class Sea_Tide_Object {
	String city;
	High_Tide ht;
	Low_Tide lt;

	public Sea_Tide_Object(String city, High_Tide ht, Low_Tide lt) {
		super();
		this.city = city;
		this.ht = ht;
		this.lt = lt;
	}

	public Sea_Tide_Object() {
		super();
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public High_Tide getHt() {
		return ht;
	}

	public void setHt(High_Tide ht) {
		this.ht = ht;
	}

	public Low_Tide getLt() {
		return lt;
	}

	public void setLt(Low_Tide lt) {
		this.lt = lt;
	}

}
