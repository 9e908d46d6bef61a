/*
 * Holds two time-and-value pairs as strings, set by the constructor and read or replaced through
 * getters and setters. No check ties time1 to value1 or time2 to value2.
 */
package com.telrarix.weather;

class High_Tide {

		String time1,value1,time2,value2;
		public High_Tide(String time1,String value1,String time2,String value2)
		{
			this.time1=time1;
			this.value1=value1;
			this.time2=time2;
			this.value2=value2;
		}
		
		public String getTime1() {
			return time1;
		}

		public void setTime1(String time1) {
			this.time1 = time1;
		}

		public String getValue1() {
			return value1;
		}

		public void setValue1(String value1) {
			this.value1 = value1;
		}
		public String getTime2() {
			return time2;
		}

		public void setTime2(String time2) {
			this.time2 = time2;
		}

		public String getValue2() {
			return value2;
		}

		public void setValue2(String value2) {
			this.value2 = value2;
		}
	}
