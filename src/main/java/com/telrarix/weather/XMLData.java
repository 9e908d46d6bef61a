/*
 * Reads forecast data from the app-private file named by FILENAME. Each public getter opens that
 * file anew through the Context, parses it as UTF-8 with an XmlPullParser and closes it after a
 * normal pass. A getter scans the whole event stream for one anchor (an area id, a title text or a
 * block attribute), then steps forward with counted inner loops and collects element texts into
 * string lists, which it returns. Calls share only the fis field and the first flag. The locale
 * string resource chooses English or Arabic sections and names, and the date helpers turn
 * eight-digit year-month-day strings into day names, display strings or Date_Object values.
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

public class XMLData {
    /**
     * Holds only the stream from the most recent open. Every getter overwrites it with a fresh
     * stream and closes it before returning, so two calls running at once on one instance would
     * replace each other's stream.
     */
    FileInputStream fis;
    /**
     * Context used to open the file and to read the locale and day-name string resources.
     */
    Context c;
    /**
     * Name of the app-private file passed to openFileInput; every reader parses this same file.
     */
    String FILENAME = "qat";
    /**
     * Set by each getXMLData call: it reads weather images only while this is true, and clears it
     * after the first parameter it meets.
     */
    Boolean first = true;
    int page_index = 0;
    /**
     * A missing file is only logged here, and fis stays null. Each getter tries to open the file
     * again anyway.
     */
    public XMLData(Context c){
        this.c = c;
        try {
            fis = c.openFileInput(FILENAME);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds three CityWeatherInfo entries, one per day, for the area whose first attribute equals
     * cn. On the first matching area, while first is true, the inner loop reads only the first
     * parameter (the weather images) and leaves. Humidity and temperature are read only from a
     * later area with the same id, because that first visit clears first. At the closing tag of
     * that later area, max_hum is no longer empty, so the three days are built and the scan stops.
     * The result is an empty list when no such closing tag is reached.
     */
    public ArrayList<CityWeatherInfo> getXMLData(String cn) throws Exception {
        // Reset so that each call reads images again from the first matching area; without it, a
        // second call on the same instance would skip the weather branch.
        first = true;
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser pullParser = factory.newPullParser();
        // An open failure is logged and rethrown, so the caller gets the IOException and nothing
        // is parsed.
        try {
            fis = c.openFileInput(FILENAME);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        // The encoding is given explicitly rather than left for the parser to detect.
        pullParser.setInput(fis, "UTF-8");
        int eventType = pullParser.getEventType();
        ArrayList<String> date = new ArrayList<>();
        // Three slots, one per forecast day, are pre-filled so that set(i) works. They are filled
        // from the third attribute of timerange tags, and the last parameter read decides their
        // final values.
        date.add("");date.add("");date.add("");
        String city_name = "";
        // Holds six image texts per day in file order, so day d uses indexes 6d to 6d+5; with 18
        // entries, day 2 reads 12 to 17.
        ArrayList<String> th_day_images = new ArrayList<>();
        ArrayList<String> min_temp = new ArrayList<>();
        ArrayList<String> max_temp = new ArrayList<>();
        ArrayList<String> min_hum = new ArrayList<>();
        ArrayList<String> max_hum = new ArrayList<>();
        ArrayList<CityWeatherInfo> cit = new ArrayList<>();
        while (eventType != XmlPullParser.END_DOCUMENT){
            if(eventType == XmlPullParser.START_TAG){
                String tagName = pullParser.getName();
                    // Only the first attribute of area is compared with cn. The short-circuit &&
                    // calls getAttributeValue(0) only after the tag name has matched.
                    if(tagName.equals("area") && pullParser.getAttributeValue(0).equals(cn)){
                        // The city name follows the locale string resource: "en" picks the English
                        // table and any other value the Arabic one. An unknown cn gives an empty
                        // name.
                        if(c.getResources().getString(R.string.locale).toLowerCase().equals("en")) {

                            city_name = getCityNameEng(cn);
                   }
                        else {
                            city_name = getCityNameAr(cn);

                        }
                        // tst ends this loop after the first parameter on the first visit. On a
                        // later visit the loop ends through the break once four parameters have
                        // been counted.
                        Boolean tst = true;
                        int count_hum_temp = 0;
                        while (tst) {
                            // Every other event is stepped over with next() in the final else, so
                            // the loop walks forward through the area until a parameter start tag
                            // appears.
                            if (pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("parameter") && first) {
                                // the weather parameter holds six images per day for three days
                                if (pullParser.getAttributeValue(0).equals("weather")) {
                                    int count_timerange = 0;
                                    // The counter moves only on timerange start tags, so
                                    // whitespace and closing tags between them don't count toward
                                    // the 18.
                                    while(count_timerange < 18) {

                                        if (pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("timerange")) {
                                            // Only slot 0 is written here, so after this loop it
                                            // holds the attribute of the 18th timerange. The later
                                            // parameters then overwrite all three slots.
                                            date.set(0, pullParser.getAttributeValue(2));
                                            count_timerange++;
                                            // nextTag moves from the timerange to its child start
                                            // tag, and nextText returns that child's text, leaving
                                            // the parser on the child's end tag. The following
                                            // next() calls walk past the timerange close.
                                            pullParser.nextTag();
                                            th_day_images.add(pullParser.nextText());
                                        } else {
                                            pullParser.next();
                                        }
                                    }

                                }

                                // Cleared whether or not the first parameter was weather, so
                                // images are taken only from a weather parameter that comes first
                                // in the area.
                                tst = false;
                                first = false;
                            } else if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("parameter") && !first) {
                                if (pullParser.getAttributeValue(0).equals("humax")) {
                                    int count_timerange = 0;
                                    while(count_timerange < 3) {
                                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("timerange")) {

                                            // Slot i takes the third attribute of the i-th
                                            // timerange, so the dates come from whichever of the
                                            // four parameters is read last.
                                            date.set(count_timerange, pullParser.getAttributeValue(2));
                                            count_timerange++;
                                            pullParser.nextTag();
                                            max_hum.add(pullParser.nextText());

                                        }
                                        else{pullParser.next();}
                                    }
                                } else if (pullParser.getAttributeValue(0).equals("tmax")) {
                                    int count_timerange = 0;
                                    while(count_timerange < 3) {
                                        if (pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("timerange")) {

                                            date.set(count_timerange, pullParser.getAttributeValue(2));
                                            count_timerange++;
                                            pullParser.nextTag();
                                            max_temp.add(pullParser.nextText());

                                        }
                                        else {pullParser.next();}

                                    }
                                } else if (pullParser.getAttributeValue(0).equals("humin")) {
                                    int count_timerange = 0;
                                    while(count_timerange < 3) {
                                        if (pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("timerange")) {

                                            date.set(count_timerange, pullParser.getAttributeValue(2));
                                            count_timerange++;
                                            pullParser.nextTag();
                                            min_hum.add(pullParser.nextText());

                                        }
                                        else {pullParser.next();}
                                    }
                                } else if (pullParser.getAttributeValue(0).equals("tmin")) {
                                    int count_timerange = 0;
                                    while(count_timerange < 3) {
                                        if (pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("timerange")) {

                                            date.set(count_timerange, pullParser.getAttributeValue(2));
                                            count_timerange++;
                                            pullParser.nextTag();
                                            min_temp.add(pullParser.nextText());

                                        }
                                        else{pullParser.next();}
                                    }
                                } else {
                                    pullParser.next();
                                    continue;
                                }

                                // Counts humax, tmax, humin and tmin; other parameters are stepped
                                // over above. The fourth one ends the loop.
                                count_hum_temp++;
                                if(count_hum_temp == 4)
                                    break;

                            } else {
                                pullParser.next();

                            }
                        }
                }
            }else if(eventType == XmlPullParser.END_TAG){
                // A closing area tag is acted on only once values have been gathered.
                String tagName = pullParser.getName();
                if(tagName.equals("area")){
                    // max_hum is filled only on the later visit, so the first area close passes
                    // through and the second builds the result.
                    if(max_hum.size() >0) {
                        // Day 0 gets images 0 to 5 and the first value of each list. The
                        // constructor order is city, date, six images, then minimum temperature,
                        // maximum temperature, minimum humidity and maximum humidity. Each value
                        // list must hold three entries and the image list 18, or get() throws
                        // IndexOutOfBoundsException.
                        cit.add(new CityWeatherInfo(city_name, date.get(0),
                                th_day_images.get(0), th_day_images.get(1),
                                th_day_images.get(2), th_day_images.get(3),
                                th_day_images.get(4), th_day_images.get(5),
                                min_temp.get(0), max_temp.get(0), min_hum.get(0), max_hum.get(0)));
                        cit.add((new CityWeatherInfo(city_name, date.get(1),
                                th_day_images.get(6), th_day_images.get(7),
                                th_day_images.get(8), th_day_images.get(9),
                                th_day_images.get(10), th_day_images.get(11),
                                min_temp.get(1), max_temp.get(1), min_hum.get(1), max_hum.get(1))));
                        // The break after the third day leaves the outer while, so later areas are
                        // not read and the stream is closed straight away.
                        cit.add((new CityWeatherInfo(city_name, date.get(2),
                                th_day_images.get(12), th_day_images.get(13),
                                th_day_images.get(14), th_day_images.get(15),
                                th_day_images.get(16), th_day_images.get(17),
                                min_temp.get(2), max_temp.get(2), min_hum.get(2), max_hum.get(2))));                        break;

                    }

                }
            }
            // Advances the outer scan; after an inner loop, this moves on from wherever that loop
            // left the parser.
            eventType = pullParser.next();
        }
        // Releases the stream opened at the top of this call; the next getter opens its own.
        fis.close();
        return cit;


    }
    /**
     * Collects the field groups of the section titled Abusamra Forecast, in the order D1, D2, D3.
     * Each block whose first attribute names one of them contributes four field texts, and any
     * other block still counts toward the three. Returns three lists; all are empty when the title
     * is absent.
     */
    public ArrayList<ArrayList<String>> getTempHum_AboSamra() throws Exception {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser pullParser = factory.newPullParser();
        try {
            fis = c.openFileInput(FILENAME);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        pullParser.setInput(fis, "UTF-8");
        int eventType = pullParser.getEventType();
        ArrayList<String> D1 = new ArrayList<>();
        ArrayList<String> D2 = new ArrayList<>();
        ArrayList<String> D3 = new ArrayList<>();
        ArrayList<ArrayList<String>> cit = new ArrayList<>();

        while(eventType != XmlPullParser.END_DOCUMENT){
           if(eventType == XmlPullParser.START_TAG){
                String tagName = pullParser.getName();
                // nextText runs only for title tags. It consumes the title text even when it
                // doesn't match, leaving the parser on the title's end tag for the outer next().
                if(tagName.equals("title") && pullParser.nextText().equals("Abusamra Forecast")){

                        int count_block = 0;
                        // Counts block start tags after the title; three blocks end the loop,
                        // whatever their names.
                        while(count_block < 3){
                            if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("block")){
                                count_block++;
                                if(pullParser.getAttributeValue(0).equals("D1")){
                                    int count_timerange = 0;
                                    while(count_timerange < 4){
                                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("field")){

                                            // nextText leaves the parser on the field's end tag.
                                            // nextTag then moves to the next tag, skipping
                                            // whitespace, and throws XmlPullParserException if
                                            // non-whitespace text comes first.
                                            D1.add(pullParser.nextText());
                                            count_timerange++;
                                            pullParser.nextTag();
                                        }else{pullParser.next();}
                                    }

                                }else if(pullParser.getAttributeValue(0).equals("D2")){
                                    int count_timerange = 0;
                                    while(count_timerange < 4){
                                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("field")){

                                            D2.add(pullParser.nextText());
                                            count_timerange++;
                                            pullParser.nextTag();
                                        }else{pullParser.next();}
                                    }
                                }else if(pullParser.getAttributeValue(0).equals("D3")){
                                    int count_timerange = 0;
                                    while(count_timerange < 4){
                                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("field")){

                                            D3.add(pullParser.nextText());
                                            count_timerange++;
                                            pullParser.nextTag();
                                        }else{pullParser.next();}
                                    }
                                }else{pullParser.next();}

                            }else{pullParser.next();}
                        }
                }
            }
            // The scan continues to the end of the document, so a second matching title would
            // append more values to D1, D2 and D3.
            eventType = pullParser.next();
        }
        // The outer list order is fixed: index 0 is D1, 1 is D2 and 2 is D3.
        cit.add(D1);
        cit.add(D2);
        cit.add(D3);

        fis.close();
        return cit;

    }
    /**
     * Reads the two Alkhor blocks, recognised by the first attribute of block. ALKHOR-TEPM gives
     * six temperature texts and ALKHOR-HUMIDITY gives six humidity texts, taken from the first six
     * field tags after each block start. The blocks may come in either order. Returns the
     * temperatures at index 0 and the humidities at index 1.
     */
    public ArrayList<ArrayList<String>> getTempHum_Alkhor() throws Exception {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser pullParser = factory.newPullParser();
        try {
            fis = c.openFileInput(FILENAME);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        pullParser.setInput(fis, "UTF-8");
        int eventType = pullParser.getEventType();
        ArrayList<String> temp = new ArrayList<>();
        ArrayList<String> hum =  new ArrayList<>();
        ArrayList<ArrayList<String>> cit = new ArrayList<>();

        while(eventType != XmlPullParser.END_DOCUMENT){
            if(eventType == XmlPullParser.START_TAG){
                String tagName = pullParser.getName();
                // A block is recognised by its first attribute only; blocks with other names fall
                // through to the outer next().
                if(eventType == XmlPullParser.START_TAG && tagName.equals("block") && pullParser.getAttributeValue(0).equals("ALKHOR-TEPM")){
                    int count_block = 0;
                    // The count moves only on field start tags and ignores where the block ends,
                    // so six fields are taken even if some lie beyond it.
                    while(count_block < 6){
                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("field")){
                            count_block++;
                            // nextText takes the field's text, and nextTag moves past its end to
                            // the next tag.
                            temp.add(pullParser.nextText());
                            pullParser.nextTag();
                        }
                        else{pullParser.next();}
                    }
                }else if(eventType == XmlPullParser.START_TAG && tagName.equals("block") && pullParser.getAttributeValue(0).equals("ALKHOR-HUMIDITY")){
                    int count_block = 0;
                    while(count_block < 6){
                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("field")){

                            count_block++;
                            hum.add(pullParser.nextText());
                            pullParser.nextTag();


                        }else{pullParser.next();}
                    }
                }
            }
            eventType = pullParser.next();
        }
        // Index 0 holds the temperatures and index 1 the humidities, each empty if its block was
        // not found.
        cit.add(temp);
        cit.add(hum);
        fis.close();
        return cit;

    }
    /**
     * Collects sea heights from the marine section whose title matches the locale. Inshore values
     * go into the first list and offshore values into the second. Three blocks are read, and the
     * first four field tags of each are inspected whatever their names.
     */
    public ArrayList<ArrayList<String>> getSea_sea() throws Exception {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser pullParser = factory.newPullParser();
        try {
            fis = c.openFileInput(FILENAME);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        pullParser.setInput(fis, "UTF-8");
        int eventType = pullParser.getEventType();
        ArrayList<ArrayList<String>> cit = new ArrayList<>();
        ArrayList<String> sea_sah = new ArrayList<>();
        ArrayList<String> sea_sea = new ArrayList<>();
        while(eventType != XmlPullParser.END_DOCUMENT){
            if(eventType == XmlPullParser.START_TAG){

                    // The locale resource is read again for every start tag of the scan. "en"
                    // selects the English section title and any other value the Arabic one, while
                    // field names are matched in English in both.
                    if(c.getResources().getString(R.string.locale).toLowerCase().equals("en")) {
                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("title") && pullParser.nextText().equals("QMD Marine Fax products")){

                            int count_fields = 0;
                            int count_blocks = 0;
                            // count_blocks counts only blocks actually read; the else branch below
                            // skips everything else between them.
                            while(count_blocks < 3){
                                if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("block")){
                                    // Each field start tag counts once, matched or not: a matched
                                    // field is consumed by nextText and an unmatched one is
                                    // stepped past with next(). Example: fields Inshore, Offshore,
                                    // X and Y add one value to each list and end the block.
                                    while(count_fields <4) {
                                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("field")){
                                            if(pullParser.getAttributeValue(0).equals("Sea Height - Inshore")){
                                                sea_sah.add(pullParser.nextText());
                                            }else if(pullParser.getAttributeValue(0).equals("Sea Height - Offshore")){
                                                sea_sea.add(pullParser.nextText());
                                            }else{pullParser.next();}

                                            count_fields++;
                                        }
                                        else{pullParser.next();}
                                    }
                                    // Reset so that the next block again reads four fields;
                                    // nextTag then moves off the last field before the block is
                                    // counted.
                                    count_fields = 0;
                                    pullParser.nextTag();
                                    count_blocks++;
                                }else{pullParser.next();}
                            }
                        }
                    }
                    else {
                        // Same walk as the English branch; only the section title differs, and the
                        // same field names are matched.
                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("title") && pullParser.nextText().equals("QMD Marine Arabic-Fax products")){

                            int count_fields = 0;
                            int count_blocks = 0;
                            while(count_blocks < 3){
                                if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("block")){
                                    while(count_fields <4) {
                                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("field")){
                                            if(pullParser.getAttributeValue(0).equals("Sea Height - Inshore")){
                                                sea_sah.add(pullParser.nextText());
                                            }else if(pullParser.getAttributeValue(0).equals("Sea Height - Offshore")){
                                                sea_sea.add(pullParser.nextText());
                                            }else{pullParser.next();}

                                            count_fields++;
                                        }
                                        else{pullParser.next();}
                                    }
                                    count_fields = 0;
                                    pullParser.nextTag();
                                    count_blocks++;
                                }else{pullParser.next();}

                        }
                    }


            }

            }
            eventType = pullParser.next();
        }
        // Index 0 holds inshore heights and index 1 offshore heights, one of each per block when
        // every block carries both fields.
        cit.add(sea_sah);
        cit.add(sea_sea);
        fis.close();
        return cit;

    }
    /**
     * Collects offshore weather and wind texts from the marine section whose title matches the
     * locale. It uses the same three-block walk as getSea_sea, but with two fields per block.
     * Field names are matched in English for both locales, and the result holds the weather texts
     * at index 0 and the wind texts at index 1.
     */
    public ArrayList<ArrayList<String>> getWeath_wind_sea() throws Exception {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser pullParser = factory.newPullParser();
        try {
            fis = c.openFileInput(FILENAME);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        pullParser.setInput(fis, "UTF-8");
        int eventType = pullParser.getEventType();
        ArrayList<ArrayList<String>> cit = new ArrayList<>();
        ArrayList<String> wea_sea = new ArrayList<>();
        ArrayList<String> win_sea = new ArrayList<>();
        while(eventType != XmlPullParser.END_DOCUMENT){
            if(eventType == XmlPullParser.START_TAG){
                if(c.getResources().getString(R.string.locale).toLowerCase().equals("en")) {
                    if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("title") && pullParser.nextText().equals("QMD Marine Fax products")){
                        int count_fields = 0;
                        int count_blocks = 0;
                        while(count_blocks < 3){
                            if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("block")){
                                // Only the first two field tags of a block are inspected, so a
                                // Weather - Offshore or Wind - Offshore field in third place or
                                // later is not read.
                                while(count_fields <2) {
                                    if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("field")){
                                        if(pullParser.getAttributeValue(0).equals("Weather - Offshore")){
                                            wea_sea.add(pullParser.nextText());
                                        }else if(pullParser.getAttributeValue(0).equals("Wind - Offshore")){
                                            win_sea.add(pullParser.nextText());
                                        }else{pullParser.next();}


                                        count_fields++;
                                    }
                                    else{pullParser.next();
                                    }

                                }
                                // Reset for the next block; nextTag moves off the last field
                                // before the block is counted.
                                count_fields = 0;
                                pullParser.nextTag();
                                count_blocks++;
                            }else{pullParser.next();}
                        }
                    }
                }
                else {                    if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("title") && pullParser.nextText().equals("QMD Marine Arabic-Fax products")){
                    // Arabic branch: same walk, keyed on the Arabic section title, with the field
                    // names still matched in English.
                    int count_fields = 0;
                    int count_blocks = 0;
                    while(count_blocks < 3){
                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("block")){
                            while(count_fields <2) {
                                if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("field")){
                                    if(pullParser.getAttributeValue(0).equals("Weather - Offshore")){
                                        wea_sea.add(pullParser.nextText());
                                    }else if(pullParser.getAttributeValue(0).equals("Wind - Offshore")){
                                        win_sea.add(pullParser.nextText());
                                    }else{pullParser.next();}


                                    count_fields++;
                                }
                                else{pullParser.next();}
                            }
                            count_fields = 0;
                            pullParser.nextTag();
                            count_blocks++;
                        }else{pullParser.next();}
                    }
                }
                }


            }
            eventType = pullParser.next();
        }
        // Index 0 holds the weather texts and index 1 the wind texts.
        cit.add(wea_sea);
        cit.add(win_sea);
        fis.close();
        return cit;

    }
    /**
     * Collects general weather and wind texts from the fax-products section whose title matches
     * the locale. Three blocks are read, inspecting the first two fields of each. Fields named
     * Weather go to the first list and fields named Wind to the second.
     */
    public ArrayList<ArrayList<String>> getWeath_wind_sah() throws Exception {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser pullParser = factory.newPullParser();
        try {
            fis = c.openFileInput(FILENAME);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        pullParser.setInput(fis, "UTF-8");
        int eventType = pullParser.getEventType();
        ArrayList<ArrayList<String>> cit = new ArrayList<>();
        ArrayList<String> wea_sah = new ArrayList<>();
        ArrayList<String> win_sah = new ArrayList<>();
        while(eventType != XmlPullParser.END_DOCUMENT){
                if(eventType == XmlPullParser.START_TAG){
                    if(c.getResources().getString(R.string.locale).toLowerCase().equals("en")) {
                        // nextText consumes each title's text; a title that differs leaves the
                        // parser on its end tag and the scan goes on.
                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("title") && pullParser.nextText().equals("QMD Fax Products")){
                            int count_fields = 0;
                            int count_blocks = 0;
                            while(count_blocks < 3){
                                if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("block")){
                                    // Two field tags per block are counted, matched or not.
                                    while(count_fields <2) {
                                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("field")){
                                            if(pullParser.getAttributeValue(0).equals("Weather")){
                                                wea_sah.add(pullParser.nextText());
                                            }else if(pullParser.getAttributeValue(0).equals("Wind")){
                                                win_sah.add(pullParser.nextText());
                                            }else{pullParser.next();}


                                            count_fields++;
                                        }
                                        else{pullParser.next();}
                                    }
                                    count_fields = 0;
                                    pullParser.nextTag();
                                    count_blocks++;
                                }else{pullParser.next();}
                            }
                        }
                       }
                    else {
                        // Other locales take the section with the Arabic title; the field names
                        // are still Weather and Wind.
                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("title") && pullParser.nextText().equals("QMD Fax Products - Arabic")){
                            int count_fields = 0;
                            int count_blocks = 0;
                            while(count_blocks < 3){
                                if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("block")){
                                    while(count_fields <2) {
                                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("field")){
                                            if(pullParser.getAttributeValue(0).equals("Weather")){
                                                wea_sah.add(pullParser.nextText());
                                            }else if(pullParser.getAttributeValue(0).equals("Wind")){
                                                win_sah.add(pullParser.nextText());
                                            }else{pullParser.next();}


                                            count_fields++;
                                        }
                                        else{pullParser.next();}
                                    }
                                    count_fields = 0;
                                    pullParser.nextTag();
                                    count_blocks++;
                                }else{pullParser.next();}
                            }
                        }
                    }


                }
            eventType = pullParser.next();
        }
        // Index 0 holds the weather texts and index 1 the wind texts.
        cit.add(wea_sah);
        cit.add(win_sah);

        fis.close();
        return cit;

    }
    /**
     * Collects marine warning texts from the section titled QMD Marine Warnings, which is the same
     * title for both locales. It reads three blocks of two fields each and keeps the field whose
     * first attribute names the language chosen by the locale resource. A block with one English
     * and one Arabic field therefore adds one text, and the result is a flat list in block order.
     */
    public ArrayList<String> getWarningSea() throws Exception{
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser pullParser = factory.newPullParser();
        try {
            fis = c.openFileInput(FILENAME);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        pullParser.setInput(fis, "UTF-8");
        int eventType = pullParser.getEventType();
        ArrayList<String> war_sea = new ArrayList<>();

        while(eventType != XmlPullParser.END_DOCUMENT){
            if(eventType == XmlPullParser.START_TAG){
                if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("title") && pullParser.nextText().equals("QMD Marine Warnings")){
                    int count_fields = 0;
                    int count_blocks = 0;
                    while(count_blocks < 3){
                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("block")){
                            while(count_fields <2) {
                                if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("field")){
                                    // The locale is checked per field: "en" keeps fields named
                                    // English, and any other value keeps fields named Arabic.
                                    if(c.getResources().getString(R.string.locale).toLowerCase().equals("en")){
                                        if(pullParser.getAttributeValue(0).equals("English")){
                                            war_sea.add(pullParser.nextText());
                                        }else{pullParser.next();}
                                        count_fields++;
                                        // After a kept field the parser sits on its end tag, so
                                        // nextTag lands on the following start or end tag.
                                        pullParser.nextTag();
                                    }
                                    else{
                                        if(pullParser.getAttributeValue(0).equals("Arabic")){
                                            war_sea.add(pullParser.nextText());
                                        }else{pullParser.next();}
                                        count_fields++;
                                        pullParser.nextTag();
                                    }
                                }
                                else{pullParser.next();
                                }

                            }
                            // Reset for the next block; nextTag moves off the last field before
                            // the block is counted.
                            count_fields = 0;
                            pullParser.nextTag();
                            count_blocks++;
                        }else{pullParser.next();}
                    }
                }
            }
            eventType = pullParser.next();
        }

        fis.close();
        // Empty when the title is missing or no field names the chosen language.
        return war_sea;
    }

    /**
     * Collects land warnings from the first block after the title QMD Warnings, choosing fields by
     * position rather than by name. Returns up to three texts in the locale's language.
     */
    public ArrayList<String> getWarningSah() throws Exception{
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser pullParser = factory.newPullParser();
        try {
            fis = c.openFileInput(FILENAME);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        pullParser.setInput(fis, "UTF-8");
        int eventType = pullParser.getEventType();
        ArrayList<String> war_sah = new ArrayList<>();

        while(eventType != XmlPullParser.END_DOCUMENT){
            if(eventType == XmlPullParser.START_TAG){
                String tagName = pullParser.getName();
                if(pullParser.getEventType() == XmlPullParser.START_TAG && tagName.equals("title") && pullParser.nextText().equals("QMD Warnings")){
                    Boolean tst = true;
                    int count_fields = 0;
                    // Scans forward to the first block start; tst is cleared there, so only that
                    // one block is read.
                    while(tst) {
                        if (pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("block")) {
                            tst = false;
                            // English texts sit in the even fields, Arabic texts in the odd ones
                            while(count_fields < 6) {
                                // The locale resource is re-read on each iteration. Example: six
                                // fields in an English locale give three texts, from the first,
                                // third and fifth field.
                                if (c.getResources().getString(R.string.locale).toLowerCase().equals("en")) {

                                        if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("field")) {
                                            if (count_fields == 0) {
                                                war_sah.add(pullParser.nextText());
                                            } else if (count_fields == 2) {
                                                war_sah.add(pullParser.nextText());
                                            } else if (count_fields == 4) {
                                                war_sah.add(pullParser.nextText());
                                            } else {
                                                pullParser.next();
                                            }

                                            // count_fields moves once per field start tag whatever
                                            // its position; nextTag then steps on toward the next
                                            // field.
                                            count_fields++;
                                        pullParser.nextTag();}
                                        else{pullParser.next();}

                                } else {
                                    if(pullParser.getEventType() == XmlPullParser.START_TAG && pullParser.getName().equals("field")) {
                                        if (count_fields == 1) {
                                            war_sah.add(pullParser.nextText());
                                        } else if (count_fields == 3) {
                                            war_sah.add(pullParser.nextText());
                                        } else if (count_fields == 5) {
                                            war_sah.add(pullParser.nextText());
                                        } else {
                                            pullParser.next();
                                        }

                                        // Same counting as the English branch, so positions 1, 3
                                        // and 5 stay aligned with the even ones.
                                        count_fields++;
                                        pullParser.nextTag();
                                    }
                                    else{pullParser.next();}
                                }

                            }

                        }
                        else{pullParser.next();}
                    }
                }
            }
            eventType = pullParser.next();
        }

        fis.close();
        // Empty when the title or its block is missing.
        return war_sah;
    }

    /**
     * Maps the numeric area ids used by getXMLData to Arabic city names, covering the same six ids
     * as getCityNameEng; any other id gives an empty string.
     */
    public String getCityNameAr(String cn){
        if(cn.equals("1")) return "الدوحة";
        else if(cn.equals("2")) return "دخان";
        else if(cn.equals("6")) return "مسيعد";
        else if(cn.equals("7")) return "الرويس";
        else if(cn.equals("9")) return "ابو سمرة";
        else if(cn.equals("11")) return "الخور";
        else return "";
    }
    /**
     * English counterpart of getCityNameAr for ids 1, 2, 6, 7, 9 and 11; other ids, including an
     * empty one, give an empty string.
     */
    public String getCityNameEng(String cn){
        if(cn.equals("1")) return "Doha";
        else if(cn.equals("2")) return "Dukhan";
        else if(cn.equals("6")) return "Messaid";
        else if(cn.equals("7")) return "Al Ruwais";
        else if(cn.equals("9")) return "Abusamra";
        else if(cn.equals("11")) return "Alkhor";
        else return "";
    }
    /**
     * Turns an eight-digit year-month-day string into the localized day name followed by
     * day-month-year. The digits are parsed as ints, so leading zeros drop: month "03" and day
     * "07" print as 3 and 7. Empty input returns an empty string, shorter input throws
     * StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
     */
    public String getDayName(String date) throws Exception{
      if(!date.equals("")){

          int year = Integer.parseInt((String)date.subSequence(0,4));
          int month = Integer.parseInt((String)date.subSequence(4,6));
          int day = Integer.parseInt((String)date.subSequence(6,8));
          String strDate = day + "-" + month + "-" + year;
          String dateString = String.format("%d-%d-%d", year, month, day);
          // The unpadded ints are rebuilt as y-M-d, which this single-letter pattern accepts, to
          // get a Date.
          Date myDate = new SimpleDateFormat("yyyy-M-d").parse(dateString);
          // The weekday is formatted in English so that the comparisons below match whatever the
          // device locale is; the string resources then supply the display language.
          String dayOfTheWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(myDate);

          if(dayOfTheWeek.toLowerCase().equals("saturday")) return c.getResources().getString(R.string.Saturday) + " "+ strDate;
          if(dayOfTheWeek.toLowerCase().equals("sunday")) return c.getResources().getString(R.string.Sunday) + " "+ strDate;
          if(dayOfTheWeek.toLowerCase().equals("monday")) return c.getResources().getString(R.string.Monday) + " "+ strDate;
          if(dayOfTheWeek.toLowerCase().equals("tuesday")) return c.getResources().getString(R.string.Tuesday) + " "+ strDate;
          if(dayOfTheWeek.toLowerCase().equals("wednesday")) return c.getResources().getString(R.string.Wednesday) + " "+ strDate;
          if(dayOfTheWeek.toLowerCase().equals("thursday")) return c.getResources().getString(R.string.Thursday) + " "+ strDate;
          if(dayOfTheWeek.toLowerCase().equals("friday")) return c.getResources().getString(R.string.Friday) + " "+ strDate;
      }
      // Reached only for empty input, since non-empty input either matches one of the seven
      // English day names or throws.
      return "";
    }
    /**
     * Same parsing as getDayName, but returns only the localized day name; empty input gives an
     * empty string.
     */
    public String getDayNameOnly(String date) throws Exception{
      if(!date.equals("")){

          int year = Integer.parseInt((String)date.subSequence(0,4));
          int month = Integer.parseInt((String)date.subSequence(4,6));
          int day = Integer.parseInt((String)date.subSequence(6,8));
          String dateString = String.format("%d-%d-%d", year, month, day);
          Date myDate = new SimpleDateFormat("yyyy-M-d").parse(dateString);
          String dayOfTheWeek = new SimpleDateFormat("EEEE", Locale.ENGLISH).format(myDate);
          if(dayOfTheWeek.toLowerCase().equals("saturday")) return c.getResources().getString(R.string.Saturday) ;
          else if(dayOfTheWeek.toLowerCase().equals("sunday")) return c.getResources().getString(R.string.Sunday) ;
          else if(dayOfTheWeek.toLowerCase().equals("monday")) return c.getResources().getString(R.string.Monday) ;
          else if(dayOfTheWeek.toLowerCase().equals("tuesday")) return c.getResources().getString(R.string.Tuesday) ;
          else if(dayOfTheWeek.toLowerCase().equals("wednesday")) return c.getResources().getString(R.string.Wednesday) ;
          else if(dayOfTheWeek.toLowerCase().equals("thursday")) return c.getResources().getString(R.string.Thursday) ;
          else if(dayOfTheWeek.toLowerCase().equals("friday")) return c.getResources().getString(R.string.Friday) ;
          else return "";
      }
      return "";
    }


    /**
     * Splits an eight-digit date into year, month and day ints for Date_Object. Returns null for
     * empty input, so callers must check for null.
     */
    public Date_Object getDateObject(String date) throws Exception {
        Date_Object d = null;
        if(!date.equals("")){
        int year = Integer.parseInt((String)date.subSequence(0,4));
        int month = Integer.parseInt((String)date.subSequence(4,6));
        int day = Integer.parseInt((String)date.subSequence(6,8));
        d = new Date_Object(year,month,day);
        }
        return d;

    }


    /**
     * Formats an eight-digit date as day-month-year without zero padding; empty input returns an
     * empty string, and short or non-digit input throws as in getDayName.
     */
    public String getDateStr(String date) throws Exception{
        if(!date.equals("")){
        int year = Integer.parseInt((String)date.subSequence(0,4));
        int month = Integer.parseInt((String)date.subSequence(4,6));
        int day = Integer.parseInt((String)date.subSequence(6,8));
            return day + "-" + month + "-" + year;
        }
        else return "";

    }

}
