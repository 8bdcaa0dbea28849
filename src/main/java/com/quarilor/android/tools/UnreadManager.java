/*
 * Keeps an in-memory list of articles and mirrors it to a JSON array file in the app's cache dir.
 * setUnread adds an article, cleanUnread drops entries older than 30 days, isUnread matches by id,
 * and readArticlesFromFile reloads the list from disk. Every change to the list is written out in
 * full by saveArticlesToFile. The list lives on a lazily created singleton; onDestroy discards
 * both, so the next getInstance starts empty until the file is read again.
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UnreadManager {
	public static final String LOG_TAG = UnreadManager.class.getSimpleName();

    public static final String FILE_UNREAD = "unread.json";

    private static UnreadManager mInstance = null;

	public List<Article> mListArticles = new ArrayList<>();
	
	public static UnreadManager getInstance() {
		if (mInstance == null) {
			mInstance = new UnreadManager();
		}
		return mInstance;
	}

	public void onDestroy() {
		mListArticles.clear();
		mListArticles = null;
		mInstance = null;
	}

    
	/**
	 * Sets mIsRead and appends the article without checking for an existing entry, then rewrites
	 * the file. False means the write failed, but the article stays in the list with the flag
	 * still set.
	 */
	public boolean setUnread(Context context, Article a) {
		a.mIsRead = true;
		mListArticles.add(a);

	    try {
	        saveArticlesToFile(context);
	    } catch (Exception e) {
	        e.printStackTrace();
	        return false;
	    }

	    return true;
	}

	// 30 days in milliseconds
	public static final long TIME_SAVE = 2592000L * 1000;
	public boolean cleanUnread(Context context) {
		List<Article> listClean = new ArrayList<>();

		for (Article a : mListArticles) {
			// mDateCreate is in seconds, hence the factor of 1000. Example: an article created 31
			// days ago is past TIME_SAVE and removed, while one from 29 days ago stays.
			if (System.currentTimeMillis() - a.mDateCreate * 1000L > TIME_SAVE) {
				listClean.add(a);
			}
		}

		// Removed after the loop, because removing while iterating the list would throw
		// ConcurrentModificationException.
		mListArticles.removeAll(listClean);

		try {
			saveArticlesToFile(context);
	    } catch (Exception e) {
	        e.printStackTrace();
	        return false;
	    }

	    return true;
	}

	public boolean isUnread(Article a) {
		for (Article b : mListArticles) {
			// Matches by mId only, so a duplicate entry does not change the answer.
			if (b.mId == a.mId) {
				return true;
			}
		}
		return false;
	}

    /**
     * The list is written to a temporary file, emptied first so the append-mode writer makes a full
     * overwrite, which then replaces the file. An empty list writes "[]". The file sits in the
     * cache dir, which Android may clear. Write errors propagate to the caller.
     */
    public void saveArticlesToFile(Context context) throws Exception {
    	File cacheDir = context.getCacheDir();
		File file = new File(cacheDir, FILE_UNREAD);
		File tmpFile = new File(cacheDir, FILE_UNREAD + ".tmp");

		if (tmpFile.exists()) {
			tmpFile.delete();
		}
		BufferedWriter writer = null;
		FileWriter fop = null;
		try {
			fop = new FileWriter(tmpFile, true);
			writer = new BufferedWriter(fop);
			final JsonWriter json = new JsonWriter(writer);

			json.beginArray();
			for (Article a : mListArticles) {
				a.writeToJson(json);
			}
			json.endArray();

			// Flushing and closing first puts all buffered JSON in the temporary file before it
			// replaces the real one.
			json.flush();
			json.close();
			if (!tmpFile.renameTo(file))
				throw new IOException("Unable to replace " + FILE_UNREAD);
		} finally {
			// These cover an exception thrown before json.close; the log line reports the size of
			// whichever file is now in place.
			Utils.close(fop);
			Utils.close(writer);
			Log.i(LOG_TAG, "saveUnread file: " + file.length() + " nb unread: "+ mListArticles.size());
		}
    }
    
    public void readArticlesFromFile(Context context) {
		File cacheDir = context.getCacheDir();
		File file = new File(cacheDir, FILE_UNREAD);

		if (file.exists()) {
			FileInputStream inputStream = null;
			try {
				inputStream = new FileInputStream(file);
				// The list is cleared only after the whole file parses as a JSON array, so an
				// unreadable file leaves the current list as it is. A failure on one element keeps
				// the elements read before it, and every exception is printed and swallowed.
				JSONArray array = new JSONArray(Utils.convertStreamToString(inputStream));

				mListArticles.clear();
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					Article a = new Article();
					a.readFromJson(jsonObject);
					mListArticles.add(a);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				Utils.close(inputStream);
				Log.i(LOG_TAG, "read file: " + file.length() + " nb unread: "+ mListArticles.size());
			}
		} else {
			// A missing file leaves the in-memory list unchanged.
			Log.i(LOG_TAG, "file unread don't exist!!!!");
		}
	}
}
