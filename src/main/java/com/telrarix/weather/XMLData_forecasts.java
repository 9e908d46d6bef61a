/*
 * Reads the forecast XML file saved under FILENAME and turns the block for one area code into data
 * objects for the screens. Each of the three getters reopens the file, walks it with an
 * XmlPullParser until it finds an area element whose first attribute equals the code, and collects
 * timerange values from that area's parameter elements into parallel string lists. getXMLData
 * reads humidity, temperature, wind direction and wind speed, getSeaMinMaxData reads the min/max
 * series, and getWeatherData reads the weather series. The city-name and day-name helpers turn
 * codes and yyyyMMdd strings into text for the device's language.
 */
package com.telrarix.weather;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XMLData_forecasts {
	FileInputStream fis;
	/**
	 * XML_Service downloads its second feed into a file with this same name, so this class reads
	 * whatever that service last saved.
	 */
	String FILENAME = "qat_2";
	Boolean first=true;
	int page_index=0;
	/**
	 * Used to open the private file and to look up the localized weekday strings in getDayName and
	 * getDayNameOnly.
	 */
	Context c;
	/**
	 * The file is opened once here, but an IOException is only printed, so fis may be null until a
	 * getter reopens it.
	 */
	public XMLData_forecasts(Context c){
		this.c=c;

		try {
				fis = c.openFileInput(FILENAME);
	
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns an empty CityForecastData_offshore with no setters called if no area matches cn, or
	 * if the matching area yields no wind-speed values. The result is filled only when the closing
	 * area tag is reached with windS_3_days non-empty.
	 */
	public CityForecastData_offshore getXMLData(String cn) throws Exception{
		ArrayList <String> city_date_3;
		XmlPullParserFactory factory =  XmlPullParserFactory.newInstance();
		XmlPullParser pullParser =  factory.newPullParser();
		
		try {
			// Each call opens a new stream and replaces the field, so the getters can be called in
			// any order or repeatedly. A missing file is rethrown to the caller after the trace is
			// printed.
			fis = c.openFileInput(FILENAME);

	
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		
		pullParser.setInput(fis, "UTF-8");
		int eventType = pullParser.getEventType();
		city_date_3=new ArrayList();
		ArrayList <String> hum_3_days=new ArrayList();
		String city_name="";
		ArrayList <String> temp_3_days=new ArrayList();
		ArrayList <String> windD_3_days=new ArrayList();
		ArrayList <String> windS_3_days=new ArrayList();
		CityForecastData_offshore cit=new CityForecastData_offshore();
        while (eventType !=XmlPullParser.END_DOCUMENT)
        {
             if(eventType == XmlPullParser.START_TAG) {
            	 String tagName=pullParser.getName();
            	 // The area code is taken from the element's first attribute. The city name is
            	 // chosen once per match: English for an "en" locale, Arabic for every other
            	 // language.
            	 if(tagName.equals("area") && pullParser.getAttributeValue(0).equals(cn))
            	  {
            	///////////////////GET city by lang
            	 String lang=Locale.getDefault().getLanguage().toLowerCase();
               	 
               	 if(lang.equals("en")){
               		city_name=getCityNameEng(cn);
               	 }else{
               		city_name=getCityNameAr(cn);
               	 }
               	 ///////////////////////   
            	int para_count=0;
            	// The loop consumes parameters until four recognized ones (hu, t, wd, ws) have
            	// been counted, each in its own order. Unrecognized parameters and other tags are
            	// stepped over with next() and not counted.
            	while(para_count<4){
            		//Hum3 day 
            		if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("parameter")){
            			
            			// The date list is recreated at every parameter, so the dates returned are
            			// those collected from the last recognized parameter read.
            			city_date_3=new ArrayList();
            			if(pullParser.getAttributeValue(0).equals("hu"))
            				{
            				int count_timerange=0;
            				while(!(pullParser.getEventType()==XmlPullParser.END_TAG && pullParser.getName().equals("parameter"))){
            					if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("timerange")){
            						count_timerange++;
            						// A date is taken from the third attribute of the 1st, 9th,
            						// 17th and later timeranges, one every 8. For example, 24
            						// timeranges give 3 dates, while every timerange still adds
            						// one value.
            						if(count_timerange%8==1){
                					// get date first
                					city_date_3.add(pullParser.getAttributeValue(2));
            						}
                				// nextTag moves to the timerange's first child element, and
                				// nextText returns its text and leaves the parser on that child's
                				// end tag. The loop then steps forward with next() until the
                				// parameter's end tag.
                				pullParser.nextTag();
                				hum_3_days.add(pullParser.nextText());           					
            					}else{
            						pullParser.next();
            					}
            				}
            				para_count++;
            				continue;
            				}
            		//temp3 day	
            		else if(pullParser.getAttributeValue(0).equals("t"))
            		{
            			int count_timerange=0;
            		while(!(pullParser.getEventType()==XmlPullParser.END_TAG && pullParser.getName().equals("parameter"))){
    					if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("timerange")){
    						
    						count_timerange++;
    						if(count_timerange%8==1){
        					// get date first
        					city_date_3.add(pullParser.getAttributeValue(2));
    						}
        				pullParser.nextTag();
        				temp_3_days.add(pullParser.nextText());           					
    					}else{
    						pullParser.next();
    					}
    				}
    				para_count++;
    				continue;
            		}
            		//wind direction
            		else if(pullParser.getAttributeValue(0).equals("wd"))
            		{
                		 // inner_count is reset for each timerange. The inner loop reads three
                		 // value children and keeps only the text of those whose first attribute
                		 // is CARD, so one direction is added per timerange that has a CARD value.
                		 int count_timerange=0;
                		 int inner_count=0;
                		 while(!(pullParser.getEventType()==XmlPullParser.END_TAG && pullParser.getName().equals("parameter"))){
        					if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("timerange")){
        						
        						count_timerange++;
        						if(count_timerange%8==1){
            					// get date first
            					city_date_3.add(pullParser.getAttributeValue(2));
        						}
            				
            				pullParser.nextTag();
            				inner_count=0;
            				while(inner_count<3){
            					if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("value")){
            						if(pullParser.getAttributeValue(0).equals("CARD")){
                						windD_3_days.add(pullParser.nextText());
                				}else{
                					pullParser.next();
                				}
            						inner_count++;
            					}else{
            						pullParser.next();
            					}
            						pullParser.nextTag();
            						
            				}
            				// Moves past the last value so the outer timerange scan resumes after
            				// it.
            				pullParser.nextTag();
            					
        					}else{
        						pullParser.next();
        					}
        				}
                		 
                		 
            				para_count++;
            				continue;
            		}
            		//wind speed 3 days   
            		else if(pullParser.getAttributeValue(0).equals("ws"))
            		{
                	int count_timerange=0;
        				while(!(pullParser.getEventType()==XmlPullParser.END_TAG && pullParser.getName().equals("parameter"))){
        					if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("timerange")){
        						count_timerange++;
        						if(count_timerange%8==1){
            					// get date first
            					city_date_3.add(pullParser.getAttributeValue(2));
        						}
        						pullParser.nextTag();
        						windS_3_days.add(pullParser.nextText());
        						
        					}else{
        						pullParser.next();
        					}
        				}
        				para_count++;
        				continue;
            		}
            		else{
            			pullParser.next();
            		}
            		
            	
            	}else{
            		pullParser.next();
            	}
            	}
            	     }
            	 }else if((eventType == XmlPullParser.END_TAG)) 
                 {
                     String tagName=pullParser.getName();
                     // The inner loop stops at a parameter end tag, so the area end tag is still
                     // ahead and reaches this branch. The size check keeps an earlier non-matching
                     // area's closing tag from ending the scan.
                     if(tagName.equals("area") && windS_3_days.size()>0)
                     {
                	 cit.setCity_date_3(city_date_3);                
                     cit.setCity_name(city_name);
                     cit.setThreeDayHumm(hum_3_days);
                     cit.setThreeDayTemp(temp_3_days);
                     cit.setThreeDayWindD(windD_3_days);
                     cit.setThreeDayWindSpeed(windS_3_days);
                    
            		 break;            		 
                     }                
                 }    
        	eventType = pullParser.next(); 
        }
        // The stream is closed only on the normal path. An exception thrown by the parser leaves
        // it to the caller.
        fis.close();
	return cit;
	}
	
	/**
	 * Returns an empty SeaMinMaxData unless a matching area produced at least one tmin value
	 * before a forecast end tag.
	 */
	public SeaMinMaxData getSeaMinMaxData(String cn) throws Exception{
		XmlPullParserFactory factory =  XmlPullParserFactory.newInstance();
		XmlPullParser pullParser =  factory.newPullParser();
		
		try {
				fis = c.openFileInput(FILENAME);
		
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		
		pullParser.setInput(fis, "UTF-8");
		int eventType = pullParser.getEventType();
		
		ArrayList <String> date_3_days=new ArrayList();
		ArrayList <String> temp_min_3_days=new ArrayList();
		ArrayList <String> temp_max_3_days=new ArrayList();
		ArrayList <String> hum_min_3_days=new ArrayList();
		ArrayList <String> hum_max_3_days=new ArrayList();
		String city_name="";
		SeaMinMaxData result=new SeaMinMaxData();
        while (eventType !=XmlPullParser.END_DOCUMENT)
        {
             if(eventType == XmlPullParser.START_TAG) {
            	 if(pullParser.getName().equals("area") && pullParser.getAttributeValue(0).equals(cn))
            	  {
                   	 String lang=Locale.getDefault().getLanguage().toLowerCase();
            	   	
            	   	 if(lang.equals("en")){
            	   		city_name=getCityNameEng(cn);
            	   	 }else{
            	   		city_name=getCityNameAr(cn);
            	   	 }
            	int para_count=0;
            	// The loop runs until the area's end tag instead of counting parameters, so humax,
            	// tmax, humin and tmin may come in any order and may be absent.
            	while(!(pullParser.getEventType()==XmlPullParser.END_TAG && pullParser.getName().equals("area"))){
            		//Hum3 day 
            		if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("parameter")){
            			
            			// Reset per parameter like in getXMLData, but here every timerange adds a
            			// date, so the dates returned match the value count of the last recognized
            			// parameter.
            			date_3_days=new ArrayList();
            			if(pullParser.getAttributeValue(0).equals("humax")){
                				while(!(pullParser.getEventType()==XmlPullParser.END_TAG && pullParser.getName().equals("parameter"))){
                					if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("timerange")){
                						date_3_days.add(pullParser.getAttributeValue(2));
                						pullParser.nextTag();
                						hum_max_3_days.add(pullParser.nextText());
                					}else{
                						pullParser.next();
                					}
                				}
                				para_count++;
                				continue;
                			}else if(pullParser.getAttributeValue(0).equals("tmax"))
                		{
                				while(!(pullParser.getEventType()==XmlPullParser.END_TAG && pullParser.getName().equals("parameter"))){
        					if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("timerange")){
        						date_3_days.add(pullParser.getAttributeValue(2));
        						pullParser.nextTag();
        						temp_max_3_days.add(pullParser.nextText());
        					}else{
        						pullParser.next();
        					}
        				}
        				para_count++;
        				continue;
                		}
                		else if(pullParser.getAttributeValue(0).equals("humin"))
                		{
                		
                				while(!(pullParser.getEventType()==XmlPullParser.END_TAG && pullParser.getName().equals("parameter"))){
        					if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("timerange")){
        						date_3_days.add(pullParser.getAttributeValue(2));
        						pullParser.nextTag();
        						hum_min_3_days.add(pullParser.nextText());
        					}else{
        						pullParser.next();
        					}
        				}
        				para_count++;
        				continue;
                		}
                		
                		else if(pullParser.getAttributeValue(0).equals("tmin"))
                		{
                		 
                				while(!(pullParser.getEventType()==XmlPullParser.END_TAG && pullParser.getName().equals("parameter"))){
        					if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("timerange")){
        						date_3_days.add(pullParser.getAttributeValue(2));
        						pullParser.nextTag();
        						temp_min_3_days.add(pullParser.nextText());
        						
        					}else{
        						pullParser.next();
        					}
        				}
        				para_count++;
        				continue;
                		}
            		else{
            			pullParser.next();
            		}
            		
            	
            	}else{
            		pullParser.next();
            	}
            	}
            	     }
            	 }else if((eventType == XmlPullParser.END_TAG)) 
                 {
                     String tagName=pullParser.getName();
                     // The area end tag is consumed by the inner loop, and the stale START_TAG
                     // eventType then makes the outer loop step past it. That is why the scan ends
                     // on the enclosing forecast end tag here rather than on area.
                     if(tagName.equals("forecast") && temp_min_3_days.size()>0)
                     {
                    	 result.setDate_3(date_3_days);
                    	 result.setHum_max_3(hum_max_3_days);
                    	 result.setHum_min_3(hum_min_3_days);
                    	 result.setTemp_max_3(temp_max_3_days);
                    	 result.setTemp_min_3(temp_min_3_days);
                    	 
            		 break; 
                	
                     }                
                 }    
        	eventType = pullParser.next(); 
        }
        fis.close();
		return result;
	}
	

	/**
	 * Returns an empty SeaWeather unless the matching area's weather parameter produced at least
	 * one value. Dates and pictures come from the same parameter, so there is one date for each 8
	 * values.
	 */
	public SeaWeather getWeatherData(String cn) throws Exception{
		XmlPullParserFactory factory =  XmlPullParserFactory.newInstance();
		XmlPullParser pullParser =  factory.newPullParser();
		
		try {
				fis = c.openFileInput(FILENAME);
		
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		
		pullParser.setInput(fis, "UTF-8");
		int eventType = pullParser.getEventType();
		
		ArrayList <String> date_3_days=new ArrayList();

		ArrayList <String> threeDaysPics=new ArrayList();

		SeaWeather result=new SeaWeather();
		String city_name="";
        while (eventType !=XmlPullParser.END_DOCUMENT)
        {
             if(eventType == XmlPullParser.START_TAG) {
            	 if(pullParser.getName().equals("area") && pullParser.getAttributeValue(0).equals(cn))

            	  {
                   	 String lang=Locale.getDefault().getLanguage().toLowerCase();
                	   	
                	   	 if(lang.equals("en")){
                	   		city_name=getCityNameEng(cn);
                	   	 }else{
                	   		city_name=getCityNameAr(cn);
                	   	 }
            	Boolean para_tst =true;
            	// para_tst is cleared inside the timerange loop on its first pass. That loop still
            	// runs to the weather parameter's end tag, and then the outer loop exits, leaving
            	// the area end tag for the END_TAG branch.
            	while(para_tst){
            		if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("parameter")){
            			
            			if(pullParser.getAttributeValue(0).equals("weather"))
                		{
                				int count_timerange=0;
                				while(!(pullParser.getEventType()==XmlPullParser.END_TAG && pullParser.getName().equals("parameter"))){
                					if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("timerange")){
                						// Same 1-in-8 rule as getXMLData: timeranges 1, 9 and 17
                						// each give a date, and all of them give a picture value.
                						count_timerange++;
                						if(count_timerange%8==1){
                    					// get date first
                    					date_3_days.add(pullParser.getAttributeValue(2));
            						
                    					}
                						pullParser.nextTag();
                						threeDaysPics.add(pullParser.nextText());
                					}else{
                						pullParser.next();
                						
                					}							para_tst =false;
                				}
                		}else{
                	pullParser.next();
                }	
            		}else{
            			pullParser.next();
            		}
            		
            	
            	}
            	     }
            	 }else if((eventType == XmlPullParser.END_TAG)) 
                 {
                     String tagName=pullParser.getName();
                     // The non-empty check keeps end tags of areas other than the matching one
                     // from ending the scan early.
                     if(tagName.equals("area") && threeDaysPics.size()>0)
                     {
                		 result.setDates(date_3_days);
                		 result.setPics(threeDaysPics);

                   	 break; 
                	
                     }                
                 }    
        	eventType = pullParser.next(); 
        }
        fis.close();
		return result;
	}

	/**
	 * Covers the same codes as getCityNameEng. Any other code, including one the parser matched in
	 * the file, gives an empty string.
	 */
	public String getCityNameAr(String cn){
		String result="";
		if(cn.equals("1")){
			result="\u0627\u0644\u062f\u0648\u062d\u0629";
		}else if(cn.equals("2")){
			result="\u062f\u062e\u0627\u0646";
		}
		else if(cn.equals("6")){
			result="\u0645\u0633\u064a\u0639\u062f";
		}else if(cn.equals("7")){
			result="\u0627\u0644\u0631\u0648\u064a\u0633";
		}
		else if(cn.equals("9")){
			result="\u0627\u0628\u0648 \u0633\u0645\u0631\u0629";
		}
		else if(cn.equals("11")){
			result="\u0627\u0644\u062e\u0648\u0631";
		}
		return result;
		
	}
	/**
	 * Codes 1, 2, 6, 7, 9 and 11 have names. Any other code returns an empty string, which the
	 * getters then store as the city name.
	 */
	public String getCityNameEng(String cn){
		String result="";
		if(cn.equals("1")){
			result="Doha";
		}else if(cn.equals("2")){
			result="Dukhan";
		}
		else if(cn.equals("6")){
			result="Umm Said";
		}else if(cn.equals("7")){
			result="Al Ruwais";
		}
		else if(cn.equals("9")){
			result="Abusamra"; 
		}
		else if(cn.equals("11")){
			result="Alkhor";
		}
		return result;
		
	}
	/**
	 * Only the first eight characters are read, as yyyyMMdd. An empty string returns an empty
	 * result, a string shorter than eight throws StringIndexOutOfBoundsException, and non-digits
	 * throw NumberFormatException.
	 */
	public String getDayName(String date) throws Exception{
		String result="";
		if(!date.equals("")){
		int year=Integer.parseInt((String) date.subSequence(0, 4));    

		int month=Integer.parseInt((String) date.subSequence(4, 6));
		int day=Integer.parseInt((String) date.subSequence(6, 8));
		// Rebuilt from the parsed ints, so zero padding is lost. For example, month 03 and day 07
		// appear as "7-3-" followed by the year.
		String strDate = day + "-"+month+"-"+year;
		String dateString = String.format("%d-%d-%d",year,month,day);
		 // Formatting and reparsing the date only builds a Date to find its weekday. The
		 // "yyyy-M-d" pattern accepts the unpadded numbers written by String.format.
		 java.text.SimpleDateFormat formatter2 =new java.text.SimpleDateFormat("yyyy-M-d");
		 java.util.Date d=formatter2.parse(dateString); 
		 // The weekday is formatted in English whatever the device locale, so the comparisons
		 // below always match. Each match is then replaced by the localized resource string.
		 String str=new SimpleDateFormat("EEEE", Locale.ENGLISH).format(d);
		 if(str.toLowerCase().equals("saturday")){
			result=c.getResources().getString(R.string.Saturday)+" "+strDate;
		 }else if(str.toLowerCase().equals("sunday")){
			 result=c.getResources().getString(R.string.Sunday)+" "+strDate;
		 }else if(str.toLowerCase().equals("monday")){
			 result=c.getResources().getString(R.string.Monday)+" "+strDate;
		 }else if(str.toLowerCase().equals("tuesday")){
			 result=c.getResources().getString(R.string.Tuesday)+" "+strDate;
		 }else if(str.toLowerCase().equals("wednesday")){
			 result=c.getResources().getString(R.string.Wednesday)+" "+strDate;
		 }else if(str.toLowerCase().equals("thursday")){
			 result=c.getResources().getString(R.string.Thursday)+" "+strDate;
		 }else if(str.toLowerCase().equals("friday")){
			 result=c.getResources().getString(R.string.Friday)+" "+strDate;
		 }
		}
		 return result;
		
	}
		/**
		 * Works the same way as getDayName, with the same input rules, but returns only the
		 * localized weekday name without the date.
		 */
		public String getDayNameOnly(String date) throws Exception{
			String result="";
			if(!date.equals("")){
			int year=Integer.parseInt((String) date.subSequence(0, 4));    
	
			int month=Integer.parseInt((String) date.subSequence(4, 6));
			int day=Integer.parseInt((String) date.subSequence(6, 8));
			String dateString = String.format("%d-%d-%d",year,month,day);
			 java.text.SimpleDateFormat formatter2 =new java.text.SimpleDateFormat("yyyy-M-d");
			 java.util.Date d=formatter2.parse(dateString); 
			 String str=new SimpleDateFormat("EEEE", Locale.ENGLISH).format(d);
			 if(str.toLowerCase().equals("saturday")){
				result=c.getResources().getString(R.string.Saturday);
			 }else if(str.toLowerCase().equals("sunday")){
				 result=c.getResources().getString(R.string.Sunday);
			 }else if(str.toLowerCase().equals("monday")){
				 result=c.getResources().getString(R.string.Monday);
			 }else if(str.toLowerCase().equals("tuesday")){
				 result=c.getResources().getString(R.string.Tuesday);
			 }else if(str.toLowerCase().equals("wednesday")){
				 result=c.getResources().getString(R.string.Wednesday);
			 }else if(str.toLowerCase().equals("thursday")){
				 result=c.getResources().getString(R.string.Thursday);
			 }else if(str.toLowerCase().equals("friday")){
				 result=c.getResources().getString(R.string.Friday);
			 }
			}
			 return result;
			
		}
}
