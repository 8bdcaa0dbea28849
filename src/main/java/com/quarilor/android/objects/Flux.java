/*
 * Holds a named article list with its path and INSEE code, built from JSON by creating one Article
 * for each object in the "articles" array. writeToJson writes the same keys back and delegates
 * each article to Article.writeToJson, so the output can be parsed again by readFromJson.
 */
package com.quarilor.android.objects;

import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Flux {

    public static final String LOG_TAG = Flux.class.getSimpleName();

    public String mName;
    public String mPath;
    /**
     * Stays 0 when the key is missing or not an integer.
     */
    public int mInsee = 0;
    public List<Article> mArticlesList = new ArrayList<>();

    /**
     * The article list is not cleared, so reading twice into the same instance appends the second
     * batch after the first.
     */
    public void readFromJson(JSONObject json) {
        if (json == null) return;
        mName = json.optString("nom");
        mPath = json.optString("path");
        mInsee = json.optInt("insee", 0);
        Object obj = json.opt("articles");
        if (obj != null && obj instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) obj;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objectArticle = jsonArray.optJSONObject(i);
                // Array entries that are not JSON objects are skipped instead of producing empty
                // articles.
                if (objectArticle != null) {
                    Article article = new Article();
                    article.readFromJson(objectArticle);
                    mArticlesList.add(article);
                }
            }
        }
    }

    public void writeToJson(JsonWriter json) throws IOException {
        json.beginObject()
                .name("nom").value(mName)
                .name("path").value(mPath)
                .name("insee").value(mInsee);
        // Articles are written in list order, so reading the output back keeps the same sequence.
        json.name("articles").beginArray();
        for (Article article : mArticlesList) {
            article.writeToJson(json);
        }
        json.endArray();
        json.endObject();
    }
}
