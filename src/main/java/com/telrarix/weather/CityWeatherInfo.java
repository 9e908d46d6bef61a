/*
 * A plain value object for one city's forecast entry. It holds a date, six image identifiers with
 * suffixes 6 through 21, and minimum and maximum temperature and humidity. The full constructor
 * fills every field. The empty constructor leaves them all null for setter-based filling.
 */
package com.telrarix.weather;

public class CityWeatherInfo {

	/**
	 * Every value is a String, so nothing here parses, checks or converts numbers.
	 */
	String city_date,img_6_id,img_9_id,img_12_id,img_15_id,img_18_id,img_21_id,city_min_temp,city_max_temp,city_min_hum,city_max_hum,city_id;
	public CityWeatherInfo() {
	}
	
	
	/**
	 * The argument order matters. The twelve strings are name and date, then the six image ids in
	 * rising suffix order, then min temp, max temp, min hum and max hum. Swapping two of them
	 * would still compile.
	 */
	public CityWeatherInfo(String city_name, String city_date,
			String img_6_id, String img_9_id, String img_12_id,String img_15_id,String img_18_id,String img_21_id,
			String city_min_temp, String city_max_temp, String city_min_hum,
			String city_max_hum) {
		// The name argument is stored in city_id. getCity_name and setCity_name read and write
		// that same field.
		this.city_id = city_name;
		this.city_date = city_date;
		this.img_6_id = img_6_id;
		this.img_9_id = img_9_id;
		this.img_12_id = img_12_id;
		this.img_15_id = img_15_id;
		this.img_18_id = img_18_id;
		this.img_21_id = img_21_id;
		this.city_min_temp = city_min_temp;
		this.city_max_temp = city_max_temp;
		this.city_min_hum = city_min_hum;
		this.city_max_hum = city_max_hum;
	}


	public String getCity_name() {
		return city_id;
	}


	public void setCity_name(String city_name) {
		this.city_id = city_name;
	}


	public String getCity_date() {
		return city_date;
	}


	public void setCity_date(String city_date) {
		this.city_date = city_date;
	}


	public String getImg_6_id() {
		return img_6_id;
	}


	public void setImg_6_id(String img_6_id) {
		this.img_6_id = img_6_id;
	}


	public String getImg_9_id() {
		return img_9_id;
	}


	public void setImg_9_id(String img_9_id) {
		this.img_9_id = img_9_id;
	}


	public String getImg_12_id() {
		return img_12_id;
	}


	public void setImg_12_id(String img_12_id) {
		this.img_12_id = img_12_id;
	}


	public String getImg_15_id() {
		return img_15_id;
	}


	public void setImg_15_id(String img_15_id) {
		this.img_15_id = img_15_id;
	}


	public String getImg_18_id() {
		return img_18_id;
	}


	public void setImg_18_id(String img_18_id) {
		this.img_18_id = img_18_id;
	}


	public String getImg_21_id() {
		return img_21_id;
	}


	public void setImg_21_id(String img_21_id) {
		this.img_21_id = img_21_id;
	}


	public String getCity_min_temp() {
		return city_min_temp;
	}


	public void setCity_min_temp(String city_min_temp) {
		this.city_min_temp = city_min_temp;
	}


	public String getCity_max_temp() {
		return city_max_temp;
	}


	public void setCity_max_temp(String city_max_temp) {
		this.city_max_temp = city_max_temp;
	}


	public String getCity_min_hum() {
		return city_min_hum;
	}


	public void setCity_min_hum(String city_min_hum) {
		this.city_min_hum = city_min_hum;
	}


	public String getCity_max_hum() {
		return city_max_hum;
	}


	public void setCity_max_hum(String city_max_hum) {
		this.city_max_hum = city_max_hum;
	}
	
}
