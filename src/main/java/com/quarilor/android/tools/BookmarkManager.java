/*
 * Keeps the bookmarked articles in a single shared instance, with the list held in memory and
 * stored as a JSON array in the app's files directory. saveFavoris and removeFavoris first change
 * the list through addValue or removeValue, then rewrite the whole file with saveArticlesToFile.
 * When mLastSaveOk shows that the write failed, they undo the list change. A successful write
 * notifies the Observable observers, and readArticlesFromFile replaces the list with the file's
 * contents. Articles are matched on mId compared with ==.
 */
package com.quarilor.android.tools;

import android.content.Context;
import android.util.JsonWriter;
import android.util.Log;

import com.quarilor.android.objects.Article;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Observable;

import org.json.JSONArray;
import org.json.JSONObject;

public class BookmarkManager extends Observable {

	public static final String LOG_TAG           = BookmarkManager.class.getSimpleName();

    /********** Informations **********/
    private static BookmarkManager mInstance   = null;

    /**
     * Public and read directly by callers; its order is the order written to the file.
     */
    public ArrayList<Article> mBookmarksList     = new ArrayList<>();

    /**
     * Outcome of the latest saveArticlesToFile: reset to false at its start and set from the
     * rename result, then read by saveFavoris and removeFavoris to decide whether to undo.
     */
    private boolean mLastSaveOk                  = false;

    public static final String FILE_BOOKMARK           = "bookmarks.json";

    /***********************************************/
    /******************* COMMON ********************/
    /***********************************************/

    public static BookmarkManager getInstance() {
        if (mInstance == null)
            mInstance = new BookmarkManager();
        return mInstance;
    }
    
    /**
     * Afterwards getInstance builds a new manager with an empty list, so bookmarks must be loaded
     * again with readArticlesFromFile.
     */
    public void onDestroy() {
        mBookmarksList.clear();
        mBookmarksList= null;
        mInstance = null;
    }

    /** Informe tous les observers qu'il y a eu un changement sur la liste (n)**/
    private void notifyChanged() {
        // Observable only notifies after setChanged, so without this line no observer would be
        // told.
        this.setChanged();
        this.notifyObservers();
    }

    /** Indique si l'article est déjà présent dans les favoris ***/
    public boolean isExist(Article article) {
        // A null article is never reported as present.
        if ( article == null )
            return false;
        Iterator<Article> iter = mBookmarksList.iterator();
        while(iter.hasNext()) {
            Article o = (Article)iter.next();
            if ( o.mId == article.mId) {
                return true;
            }
        }
        return false;
    }

	/**********************************************/
    /***************** Articles presents **********/
    /**********************************************/

    private boolean addValue(Article article) {
        // Appends the article only when no entry shares its mId, and returns whether it was added.
        boolean isPresent  = false;
        Iterator<Article> iter = mBookmarksList.iterator();
        while(iter.hasNext()) {
            Article o = (Article)iter.next();
            if ( o.mId == article.mId) {
                isPresent = true;
                break;
            }
        }
        if (!isPresent) {
            mBookmarksList.add(article);
            return true;
        }
        else {
            return false;
        }
    }

    private boolean removeValue(Article article){

        Iterator<Article> iter = mBookmarksList.iterator();
        while(iter.hasNext()) {
            Article o = (Article)iter.next();
            if ( o.mId == article.mId) {
                // Removing through the list while iterating works here because the method returns
                // at once, before the iterator is advanced again.
                mBookmarksList.remove(o);
                return true;
            }
        }
        return false;
    }

    public boolean saveFavoris(Context context, Article article) {
        if ( addValue(article) ) {
            try {
                saveArticlesToFile(context);
            }catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            if (!mLastSaveOk) {
                // Undoes the add so memory matches the file that could not be replaced.
                mBookmarksList.remove(article);
                return false;
            }
            return true;
        }
        else
            return false;
    }

    public boolean removeFavoris(Context context, Article article){
        if ( removeValue(article) ){
            try {
                saveArticlesToFile(context);
            }catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            if (!mLastSaveOk) {
                // Re-adds the article at the end of the list, so its former position is lost.
                mBookmarksList.add(article);
                return false;
            }

            return true;
        }
        else
            return false;
    }



        /******* Manage File ******/

    public void saveArticlesToFile(Context context) {
        File dir  = context.getFilesDir();
        File file = new File(dir, FILE_BOOKMARK);
        File tmpFile = new File(dir, FILE_BOOKMARK + ".tmp");
        // The temporary file is removed first, so the append-mode writer below starts from an
        // empty file; it replaces the bookmarks file only once fully written.
        if (tmpFile.exists())
            tmpFile.delete();
        mLastSaveOk = false;
        FileWriter writer = null;
        BufferedWriter out = null;
        // Failures are only logged: observers are not notified, and saveFavoris or removeFavoris
        // undo their list change and return false.
        try {
            writer = new FileWriter(tmpFile, true);
            out = new BufferedWriter(writer);
            JsonWriter jsonWriter = new JsonWriter(out);
            jsonWriter.beginArray();
            for ( Article article : mBookmarksList ) {
                article.writeToJson(jsonWriter);
            }
            jsonWriter.endArray();
            jsonWriter.flush();
            // Closing the JsonWriter also closes the writers under it; the finally block passes
            // both to Utils.close as well, for when an exception stops before this line.
            jsonWriter.close();
            // Success depends only on the rename, and observers are told only when it worked.
            mLastSaveOk = tmpFile.renameTo(file);

            // notif observers
            if (mLastSaveOk)
                notifyChanged();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            Utils.close(writer);
            Utils.close(out);
            // File.length is 0 when the file does not exist, so a failed first save logs 0.
            Log.i(LOG_TAG, "saveBookmarks file: " + file.length() + " nb bookmarks: " + mBookmarksList.size());
        }
    }

    public void readArticlesFromFile(Context context) {
        File dir  = context.getFilesDir();
        File file = new File(dir, FILE_BOOKMARK);
        FileInputStream inputStream = null;
        if ( file.exists() ) {
            try {
                inputStream = new FileInputStream(file);
                JSONArray json = new JSONArray(Utils.convertStreamToString(inputStream));
                // The list is cleared only once the text has parsed as a JSON array, so a parse
                // failure keeps the old bookmarks, while an error inside the loop leaves only the
                // articles read so far.
                mBookmarksList.clear();
                for(int i = 0 ; i < json.length() ; i++) {
                    JSONObject jsonObject = json.getJSONObject(i);
                    Article article = new Article();
                    article.readFromJson(jsonObject);
                    mBookmarksList.add(article);
                }
            }
            catch (Exception e){
                e.printStackTrace();
            }
            finally {
                Utils.close(inputStream);
                Log.i(LOG_TAG, "read file: " + file.length() + " nb bookmarks: " + mBookmarksList.size());
            }
        }
        else{
            // A missing file leaves the list unchanged.
            Log.i(LOG_TAG, "file unread don't exist!!!!");
        }
    }
}
