/*
 * Keeps the user's saved cities in a single shared instance. It holds them in a list in memory and
 * as a JSON array in the app's files directory, keeps up to three recent city names in
 * SharedPreferences, and builds Feed objects for saved cities. saveCity and removeCity change the
 * list, then call saveCitiesToFile and undo the change when it returns false; a successful write
 * notifies observers with no argument, while notifyAddFeed passes a Feed. Saved-city checks match
 * names case-insensitively against mListCities, while lookups by name search the full catalogue in
 * BaseHomeActivity.mCityList.
 */
package com.quarilor.android.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.JsonWriter;
import android.util.Log;

import com.quarilor.android.activities.BaseHomeActivity;
import com.quarilor.android.objects.City;
import com.quarilor.android.objects.CityAd;
import com.quarilor.android.objects.Feed;
import com.quarilor.android.tools.stats.xiti.XitiManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityManager extends Observable {

    public static final String LOG_TAG = CityManager.class.getSimpleName();

    private static CityManager mInstance = null;

    public static final String FILE_CITY = "city.json";

    // City
    public List<City> mListCities  = new ArrayList<>();
    /**
     * Pending city for saveCityPlus; null means none is waiting.
     */
    private City     mCityPlus;


    /***********************************************/
    /******************* COMMON ********************/
    /***********************************************/

    public static CityManager getInstance() {
        if (mInstance == null)
            mInstance = new CityManager();
        return mInstance;
    }
    
    public void onDestroy() {
        mListCities.clear();
        mListCities = null;
        mInstance = null;
    }

    /** Informe tous les observers qu'il y a eu un changement sur la liste (n)**/
    private void notifyChanged() {
        this.setChanged();
        this.notifyObservers();
    }

    /**
     * Observers receive the feed as the update argument, unlike notifyChanged, which passes null.
     */
    public void notifyAddFeed(Feed feed) {
        this.setChanged();
        this.notifyObservers(feed);
    }

    /***********************************************/
    /************** Recent List Cities *************/
    /***********************************************/

    public List<String> getRecents(Context context) {
        // Most recent first; slots never written are skipped, so the list holds zero to three
        // names.
        List<String> list = new ArrayList<>();
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences preferences = context.getSharedPreferences("telegramme_prefs", 0);
        String city0 = preferences.getString("recent_city_0", null);
        if (city0 != null)
            list.add(city0);
        String city1 = preferences.getString("recent_city_1", null);
        if (city1 != null)
            list.add(city1);
        String city2 = preferences.getString("recent_city_2", null);
        if (city2 != null)
            list.add(city2);
        return list;
    }

    public void addToRecent(Context context, City city) {
        SharedPreferences preferences = context.getSharedPreferences("telegramme_prefs", 0);
        String city0 = preferences.getString("recent_city_0", null);
        String city1 = preferences.getString("recent_city_1", null);
        // A name already in slot 0 or 1 changes nothing; otherwise the names shift down and the
        // oldest is dropped. For recents [A, B, C], adding D gives [D, A, B], adding A keeps [A,
        // B, C], and adding C gives [C, A, B]. equals against a null slot is false, so the first
        // city added is always stored.
        if ( !city.mName.equals(city0) && !city.mName.equals(city1) ) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("recent_city_0", city.mName);
            // putString with a null value removes the key, so empty slots stay absent.
            editor.putString("recent_city_1", city0);
            editor.putString("recent_city_2", city1);
            // commit writes to disk before returning.
            editor.commit();
        }
    }

    /***********************************************/
    /********************* Cities ******************/
    /***********************************************/

    /** Informe que la ville est déjà présente */
    public boolean isExist(City city) {
        if ( city == null )
            return false;
        Iterator<City> iter = mListCities.iterator();
        while(iter.hasNext()) {
            City o = (City)iter.next();
            // Case-insensitive, so "Rennes" and "RENNES" count as the same city.
            if ( o.mName.equalsIgnoreCase(city.mName)) {
                return true;
            }
        }
        return false;
    }

    public City getCityByName(String name) {
        if (Utils.isBlank(name))
            return null;
        // Searches the full catalogue, not the saved list; a name that Utils.isBlank rejects
        // returns null without searching.
        Iterator<City> iter = BaseHomeActivity.mCityList.iterator();
        while (iter.hasNext()) {
            City o = (City)iter.next();
            if ( o.mName.equalsIgnoreCase(name) ) {
                return o;
            }
        }
        return null;
    }

    public boolean saveCity(Context context, City city) {
        if ( isExist(city) ) {
            return false;
        }
        else {
            // Added before writing so the file includes it, and taken out again if the write
            // fails.
            mListCities.add(city);
            if (saveCitiesToFile(context)) {
                return true;
            }
            else {
                mListCities.remove(city);
                return false;
            }
        }
    }

    public boolean removeCity(Context context, City city){
        if ( isExist(city) ) {
            mListCities.remove(city);
            if (saveCitiesToFile(context)) {
                return true;
            }
            else {
                // On a failed write the city is put back at the end of the list.
                mListCities.add(city);
                return false;
            }
        }
        else {
            return false;
        }
    }

    public Feed buildFeed(City city) {
        Feed feed = new Feed();
        feed.mTitle = city.mName;
        feed.mTemplate = "commune";
        // The prefix is 14 characters long, which getFeedFromTag relies on when it strips it with
        // substring(14).
        feed.mTag = "SAVED_COMMUNE_" + city.mName;
        feed.mUrl = city.mUrl.replaceFirst("http://" , "https://");
        feed.mXitiLevel = 20;
        String strName = XitiManager.getFormattedName(city.mName);
        // Built as edition, "::", formatted name, "_" and departement; edition "E", formatted name
        // "N" and departement "D" give "E::N_D".
        feed.mXitiPage = city.mEdition + "::" + strName + "_" + city.mDepartement;
        // get ad path
        CityAd cityAd = BaseHomeActivity.mConfig.getCityAdByEdition(city.mEdition);
        // An edition with no ad entry gets an empty string, so mAd is never null.
        if (cityAd != null)
            feed.mAd = cityAd.mAd;
        else
            feed.mAd = "";
        return feed;
    }

    public void setCityPlus(City cityPlus) {
        mCityPlus = cityPlus;
    }

    public boolean hasCityPlus() {
        return mCityPlus != null;
    }

    public void saveCityPlus(Context context) {
        // mCityPlus is cleared whether or not the save worked, so hasCityPlus then returns false.
        saveCity(context, mCityPlus);
        mCityPlus = null;
    }

    /**
     * One feed per saved city, in list order.
     */
    public List<Feed> getFeedsFromCities() {
        List<Feed> listTabs = new ArrayList<>();
        for ( City city : mListCities ) {
            listTabs.add(buildFeed(city));
        }
        return listTabs;
    }

    /**
     * The tag needs at least 14 characters or substring throws; "SAVED_COMMUNE_Rennes" yields
     * "Rennes", which is then matched case-insensitively.
     */
    public Feed getFeedFromTag(String tag) {
        // strip the "SAVED_COMMUNE_" prefix
        String cityName = tag.substring(14);
        for ( City city : mListCities ) {
            if ( city.mName.equalsIgnoreCase(cityName) ) {
                return buildFeed(city);
            }
        }
        return null;
    }

    /**
     * Distinct editions of saved catalogue cities, in catalogue order; a saved city missing from
     * the catalogue adds nothing.
     */
    public List<String> getListEdition() {
        List<String> list = new ArrayList<>();
        for ( City city : BaseHomeActivity.mCityList ) {
            if ( isExist(city) ) {
                if ( !list.contains(city.mEdition) )
                    list.add(city.mEdition);
            }
        }
        return list;
    }

    /**
     * Exact, case-sensitive match against the catalogue, unlike getCityByName; null when nothing
     * matches.
     */
    public String getEdition(String cityName) {
        for ( City city : BaseHomeActivity.mCityList ) {
            if ( city.mName.equals(cityName) ) {
                return city.mEdition;
            }
        }
        return null;
    }

    public String getUrlSite(String cityName) {
        for ( City city : BaseHomeActivity.mCityList ) {
            if ( city.mName.equals(cityName) ) {
                return city.mUrlSite;
            }
        }
        return null;
    }

    public ArrayList<City> getListExistedCities() {
        // Returns a new list, so callers can change it without touching mListCities.
        ArrayList<City> list = new ArrayList<>();
        for ( City city : mListCities ) {
            if (isExist(city))
                list.add(city);
        }
        return list;
    }

    /**
     * The in-memory list is cleared only when the file exists; the result is that of File.delete,
     * and observers are not told.
     */
    public boolean removeCitiesFile(Context context) {
        File dir  = context.getFilesDir();
        File file = new File(dir, FILE_CITY);
        if ( file.exists() ) {
            mListCities.clear();
            return file.delete();
        }
        return false;
    }

        /******* Manage File ******/

    /** Sauvegarde la liste des communes (persistence) **/
    public boolean saveCitiesToFile(Context context) {
        File dir  = context.getFilesDir();
        File file = new File(dir, FILE_CITY);
        File tmpFile = new File(dir, FILE_CITY + ".tmp");
        // Deleted first because the append-mode writer below needs an empty temporary file, which
        // replaces city.json by rename only once fully written.
        if (tmpFile.exists())
            tmpFile.delete();
        FileWriter writer = null;
        BufferedWriter out = null;
        try {
            writer = new FileWriter(tmpFile, true);
            out = new BufferedWriter(writer);
            JsonWriter jsonWriter = new JsonWriter(out);
            jsonWriter.beginArray();
            for ( City city : mListCities ) {
                city.writeToJson(jsonWriter);
            }
            jsonWriter.endArray();
            jsonWriter.flush();
            jsonWriter.close();
            // A failed rename returns false before any notification, and the callers then undo
            // their list change.
            if (!tmpFile.renameTo(file))
                return false;

            // notif observers
            notifyChanged();

            return true;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        finally {
            Utils.close(writer);
            Utils.close(out);
            Log.i(LOG_TAG, "saveCitiesToFile: " + file.length() + " nb cities: " + mListCities.size());
        }
    }

    /** Récupère les ville persistée ***/
    public void readCitiesFromFile(Context context) {
        File dir  = context.getFilesDir();
        File file = new File(dir, FILE_CITY);
        FileInputStream inputStream = null;
        if ( file.exists() ) {
            try {
                inputStream = new FileInputStream(file);
                JSONArray json = new JSONArray(Utils.convertStreamToString(inputStream));
                // Cleared only after the text has parsed as a JSON array; an error inside the loop
                // keeps the cities read so far.
                mListCities.clear();
                for(int i = 0 ; i < json.length() ; i++) {
                    JSONObject jsonObject = json.getJSONObject(i);
                    City city = new City();
                    city.readFromJson(jsonObject);
                    mListCities.add(city);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            finally {
                Utils.close(inputStream);
                Log.i(LOG_TAG, "readCitiesFromFile: " + file.length() + " nb cities: " + mListCities.size());
            }
        }
        else{
            // A missing file leaves the current list as it is.
            Log.i(LOG_TAG, "file cities don't exist!!!!");
        }
    }
}
