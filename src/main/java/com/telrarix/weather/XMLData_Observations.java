/*
 * Reads the observations feed that Select saves as qat_3 and turns each observation element into
 * an Observation. getObservations opens the file again and pull-parses it. It copies known child
 * elements into setters and adds each object to the list when its observation end tag arrives. The
 * stream opened by the constructor is replaced by the one getObservations opens.
 */
package com.telrarix.weather;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class XMLData_Observations {
	
	/**
	 * This must match FILENAME_observations in Select, which writes this file.
	 */
	String FILENAME ="qat_3";
	Context c;
	FileInputStream fis;
	
	public XMLData_Observations(Context c)
	{
		// If the file is missing, fis stays null.
		this.c=c;
		try
		{
			fis = c.openFileInput(FILENAME);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Returns the observations in document order, and an empty list when the file has none or is
	 * missing.
	 */
	public ArrayList<Observation> getObservations() throws Exception
	{
		
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		
		XmlPullParser pullParser = factory.newPullParser();
		
		try
		{
			// The file is reopened on each call, so repeated calls parse it from the start.
			fis = c.openFileInput(FILENAME);
		} catch (IOException e)
		{
			e.printStackTrace();
			// A missing file gives an empty list rather than an exception.
			return new ArrayList<Observation>();
		} 
		
		pullParser.setInput(fis, "UTF-8");
		int event = pullParser.getEventType();
		Observation o=null;
		ArrayList<Observation> obs= new ArrayList<Observation>();
        while (event != XmlPullParser.END_DOCUMENT) 
        {
         switch(event)
          {
          	case XmlPullParser.START_TAG:
          		if(pullParser.getName().equals("observation"))
          		{
          			o=new Observation();
          			// read the fields up to the closing HFF tag
          			while(pullParser.getEventType()!=XmlPullParser.END_TAG || !pullParser.getName().equals("HFF"))
          			{
          				// nextText() returns the element's text and leaves the parser on its end
          				// tag, so after HFF the loop test sees END_TAG HFF and stops. Any other
          				// tag, including the observation start tag itself, is passed with next().
          				if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("id_station"))
          					o.setStation(pullParser.nextText());
          				else if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("date"))
          					o.setDate(pullParser.nextText());
          				else if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("HT"))
          					o.setHt(pullParser.nextText());
          				else if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("HU"))
          					o.setHu(pullParser.nextText());
          				else if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("H24RR"))
          					o.setH24rr(pullParser.nextText());
          				else if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("HDD"))
          					o.setHdd(pullParser.nextText());
          				else if(pullParser.getEventType()==XmlPullParser.START_TAG && pullParser.getName().equals("HFF"))
          					o.setHff(pullParser.nextText());
          				else
          					pullParser.next();
          			}
          		}
          	// The parser now sits on the HFF end tag. Any later children reach the outer switch,
          	// which ignores them.
          	break;
          	
           case XmlPullParser.END_TAG:
               // The o != null check skips an observation end tag seen before any observation
               // start.
               if(pullParser.getName().equals("observation") && o!=null)
               {
                obs.add(o);
               }
           break;
          }
         event = pullParser.next();
        } 
		fis.close();
		return obs;
	}

}
