/*
 * Holds two lists by reference; pics stays null until setPics runs, and getPics returns that same
 * list, so changes show in the caller's list.
 */
package com.telrarix.weather;

import java.util.ArrayList;

/**
 * The weather parameter of one sea area: one picture code per timerange, and the dates taken from
 * every eighth timerange. The setters keep the caller's lists.
 */
public class SeaWeather {
	ArrayList<String> dates;
	ArrayList<String> pics;

	public void setDates(ArrayList<String> dates) {
		this.dates = dates;
	}

	public ArrayList<String> getPics() {
		return pics;
	}

	public void setPics(ArrayList<String> pics) {
		this.pics = pics;
	}
}
