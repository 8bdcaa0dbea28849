/*
 * Turns the rows of a Room query into Article domain objects, either a single row or every row, on
 * whatever thread invokes the Callable. Both branches open a cursor on the DAO's database and look
 * up every column index by name once. They then decode each row: plain columns are read directly,
 * JSON columns go through JsonConverter with the Moshi instance from ArticleDao.getConverters, and
 * the profile key is mapped through ArticleProfile.getByJsonKey. Required list columns and the
 * profile must decode to non-null, or the read fails with IllegalStateException. The cursor is
 * closed and the RoomSQLiteQuery released in a finally block, so each instance serves one call.
 */
package data.database

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.ArticleMetadata
import com.quarilor.android.domain.models.ArticleProfile
import com.quarilor.android.domain.models.ArticleType
import com.quarilor.android.domain.models.Authors
import com.quarilor.android.domain.models.Hierarchy
import com.quarilor.android.domain.models.Keyword
import data.parcel.AdsTargeting
import json.JsonConverter
import java.io.IOException
import java.util.concurrent.Callable

/**
 * Reads articles from the database: mode 0 returns the first row as a single [Article] (or null),
 * any other mode returns every row as a list of [Article].
 */
class ArticleQuery(
    val dao: ArticleDao,
    val query: RoomSQLiteQuery,
    val mode: Int
) : Callable<Any?> {

    /**
     * Returns Article? in mode 0 and ArrayList<Article> in every other mode, typed Any?, so the
     * caller must cast according to the mode it passed. Any exception from column lookup, JSON
     * decoding or the non-null checks reaches the caller after cleanup has run.
     */
    @Throws(IOException::class)
    override fun call(): Any? {
        // Only the exact value 0 selects the single-row branch; 1, -1 or any other Int takes the
        // list branch.
        when (mode) {
            0 -> {
                // Passing false and null asks Room's query helper for the cursor without copying
                // it and with no cancellation signal, so nothing outside can cancel the read once
                // it starts.
                val cursor: Cursor = query(dao.database, query, false, null)
                try {
                    // Indices are resolved once, before any row is read. A name missing from the
                    // result set makes getColumnIndexOrThrow throw here, so the SELECT must return
                    // all twenty-one columns named below, in any order.
                    val cursorIndexOfUid = getColumnIndexOrThrow(cursor, "uid")
                    val cursorIndexOfId = getColumnIndexOrThrow(cursor, "id")
                    val cursorIndexOfType = getColumnIndexOrThrow(cursor, "type")
                    val cursorIndexOfMetadata = getColumnIndexOrThrow(cursor, "metadata")
                    val cursorIndexOfTitle = getColumnIndexOrThrow(cursor, "title")
                    val cursorIndexOfLead = getColumnIndexOrThrow(cursor, "lead")
                    val cursorIndexOfUrl = getColumnIndexOrThrow(cursor, "url")
                    val cursorIndexOfPublicationDate = getColumnIndexOrThrow(cursor, "publicationDate")
                    val cursorIndexOfLastUpdateDate = getColumnIndexOrThrow(cursor, "lastUpdateDate")
                    val cursorIndexOfAuthors = getColumnIndexOrThrow(cursor, "authors")
                    val cursorIndexOfKeywords = getColumnIndexOrThrow(cursor, "keywords")
                    val cursorIndexOfAccessMode = getColumnIndexOrThrow(cursor, "accessMode")
                    val cursorIndexOfMainHierarchy = getColumnIndexOrThrow(cursor, "mainHierarchy")
                    val cursorIndexOfHierarchies = getColumnIndexOrThrow(cursor, "hierarchies")
                    val cursorIndexOfHtmlContent = getColumnIndexOrThrow(cursor, "htmlContent")
                    val cursorIndexOfHtmlSubscribeContent = getColumnIndexOrThrow(cursor, "htmlSubscribeContent")
                    val cursorIndexOfProfile = getColumnIndexOrThrow(cursor, "profile")
                    val cursorIndexOfAdsTargeting = getColumnIndexOrThrow(cursor, "adsTargeting")
                    val cursorIndexOfAnalyticsTargeting = getColumnIndexOrThrow(cursor, "analyticsTargeting")
                    val cursorIndexOfAccessConditions = getColumnIndexOrThrow(cursor, "accessConditions")
                    val cursorIndexOfByline = getColumnIndexOrThrow(cursor, "byline")
                    // Only the first row is decoded: moveToFirst returns false on an empty cursor,
                    // leaving article null, and rows after the first are never read. For example,
                    // three matching rows yield just the first one, and zero rows yield null.
                    val article: Article?
                    if (cursor.moveToFirst()) {
                        // Values are read through the indices resolved above, so only the column
                        // names matter, not their position in the SELECT.
                        val uid = cursor.getString(cursorIndexOfUid)
                        val id = cursor.getInt(cursorIndexOfId)
                        val typeValue = cursor.getString(cursorIndexOfType)
                        val type = ArticleType.getArticleTypeByString(typeValue)
                        val metadataJson = cursor.getString(cursorIndexOfMetadata)
                        // The metadata, authors, keywords, hierarchies and accessConditions
                        // columns hold JSON lists. If parseList yields null for any of them, the
                        // read aborts instead of building an Article with a missing list. Each
                        // decode fetches the Moshi instance again through
                        // ArticleDao.getConverters(dao).
                        val metadata = JsonConverter.parseList(ArticleDao.getConverters(dao).moshi, metadataJson, ArticleMetadata::class.java)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<com.quarilor.android.domain.models.ArticleMetadata>', but it was NULL.")
                        val title = cursor.getString(cursorIndexOfTitle)
                        val lead = cursor.getString(cursorIndexOfLead)
                        val url = cursor.getString(cursorIndexOfUrl)
                        val publicationDate = cursor.getString(cursorIndexOfPublicationDate)
                        val lastUpdateDate = cursor.getString(cursorIndexOfLastUpdateDate)
                        val authorsJson = cursor.getString(cursorIndexOfAuthors)
                        val authors = JsonConverter.parseList(ArticleDao.getConverters(dao).moshi, authorsJson, Authors::class.java)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<com.quarilor.android.domain.models.Authors>', but it was NULL.")
                        val keywordsJson = cursor.getString(cursorIndexOfKeywords)
                        val keywords = JsonConverter.parseList(ArticleDao.getConverters(dao).moshi, keywordsJson, Keyword::class.java)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<com.quarilor.android.domain.models.Keyword>', but it was NULL.")
                        // accessMode is read as a raw Int and passed through unchanged.
                        val accessMode = cursor.getInt(cursorIndexOfAccessMode)
                        // mainHierarchy is optional: an SQL NULL becomes a null JSON string before
                        // parsing, and the result of parseObject goes to Article with no non-null
                        // check.
                        val mainHierarchyJson = if (cursor.isNull(cursorIndexOfMainHierarchy)) null else cursor.getString(cursorIndexOfMainHierarchy)
                        val mainHierarchy = JsonConverter.parseObject(ArticleDao.getConverters(dao).moshi, mainHierarchyJson, Hierarchy::class.java)
                        val hierarchiesJson = cursor.getString(cursorIndexOfHierarchies)
                        val hierarchies = JsonConverter.parseList(ArticleDao.getConverters(dao).moshi, hierarchiesJson, Hierarchy::class.java)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<com.quarilor.android.domain.models.Hierarchy>', but it was NULL.")
                        val htmlContent = cursor.getString(cursorIndexOfHtmlContent)
                        val htmlSubscribeContent = cursor.getString(cursorIndexOfHtmlSubscribeContent)
                        val profileKey = cursor.getString(cursorIndexOfProfile)
                        // The profile column holds a lookup key, not JSON; a key that getByJsonKey
                        // does not recognise fails the whole read.
                        val profile = ArticleProfile.getByJsonKey(profileKey)
                            ?: throw IllegalStateException("Expected NON-NULL 'com.quarilor.android.domain.models.ArticleProfile', but it was NULL.")
                        // The nullable handling here matches mainHierarchy, and the value is
                        // decoded into AdsTargeting.
                        val adsTargetingJson = if (cursor.isNull(cursorIndexOfAdsTargeting)) null else cursor.getString(cursorIndexOfAdsTargeting)
                        val adsTargeting = JsonConverter.parseObject(ArticleDao.getConverters(dao).moshi, adsTargetingJson, AdsTargeting::class.java)
                        // This column follows the same NULL-to-null path and is also decoded into
                        // AdsTargeting.
                        val analyticsTargetingJson = if (cursor.isNull(cursorIndexOfAnalyticsTargeting)) null else cursor.getString(cursorIndexOfAnalyticsTargeting)
                        val analyticsTargeting = JsonConverter.parseObject(ArticleDao.getConverters(dao).moshi, analyticsTargetingJson, AdsTargeting::class.java)
                        val accessConditionsJson = cursor.getString(cursorIndexOfAccessConditions)
                        // The accessConditions list is decoded element by element as String.
                        val accessConditions = JsonConverter.parseList(ArticleDao.getConverters(dao).moshi, accessConditionsJson, String::class.java)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.")
                        val byline = cursor.getString(cursorIndexOfByline)
                        // Arguments go to Article's constructor by position, so their order here
                        // must match its parameter order. Reordering the index lookups above
                        // changes nothing, but reordering these arguments would swap fields.
                        article = Article(
                            uid,
                            id,
                            type,
                            metadata,
                            title,
                            lead,
                            url,
                            publicationDate,
                            lastUpdateDate,
                            authors,
                            keywords,
                            accessMode,
                            mainHierarchy,
                            hierarchies,
                            htmlContent,
                            htmlSubscribeContent,
                            profile,
                            adsTargeting,
                            analyticsTargeting,
                            accessConditions,
                            byline
                        )
                    } else {
                        article = null
                    }
                    // The return value is fully built before finally runs, so closing the cursor
                    // afterwards cannot affect the returned Article.
                    return article
                } finally {
                    // Runs on success and on any exception from lookup or decoding, so a failed
                    // decode does not leave the cursor open.
                    cursor.close()
                    // release hands the RoomSQLiteQuery back to Room's shared pool, where another
                    // query may reuse it, so this Callable must not be called a second time.
                    this.query.release()
                }
            }
            else -> {
                // The cursor setup is the same as in the single-row branch; what differs is how
                // rows are walked and collected.
                val cursor: Cursor = query(dao.database, this.query, false, null)
                try {
                    // The same twenty-one columns must be present, or this lookup throws before
                    // the loop starts.
                    val cursorIndexOfUid = getColumnIndexOrThrow(cursor, "uid")
                    val cursorIndexOfId = getColumnIndexOrThrow(cursor, "id")
                    val cursorIndexOfType = getColumnIndexOrThrow(cursor, "type")
                    val cursorIndexOfMetadata = getColumnIndexOrThrow(cursor, "metadata")
                    val cursorIndexOfTitle = getColumnIndexOrThrow(cursor, "title")
                    val cursorIndexOfLead = getColumnIndexOrThrow(cursor, "lead")
                    val cursorIndexOfUrl = getColumnIndexOrThrow(cursor, "url")
                    val cursorIndexOfPublicationDate = getColumnIndexOrThrow(cursor, "publicationDate")
                    val cursorIndexOfLastUpdateDate = getColumnIndexOrThrow(cursor, "lastUpdateDate")
                    val cursorIndexOfAuthors = getColumnIndexOrThrow(cursor, "authors")
                    val cursorIndexOfKeywords = getColumnIndexOrThrow(cursor, "keywords")
                    val cursorIndexOfAccessMode = getColumnIndexOrThrow(cursor, "accessMode")
                    val cursorIndexOfMainHierarchy = getColumnIndexOrThrow(cursor, "mainHierarchy")
                    val cursorIndexOfHierarchies = getColumnIndexOrThrow(cursor, "hierarchies")
                    val cursorIndexOfHtmlContent = getColumnIndexOrThrow(cursor, "htmlContent")
                    val cursorIndexOfHtmlSubscribeContent = getColumnIndexOrThrow(cursor, "htmlSubscribeContent")
                    val cursorIndexOfProfile = getColumnIndexOrThrow(cursor, "profile")
                    val cursorIndexOfAdsTargeting = getColumnIndexOrThrow(cursor, "adsTargeting")
                    val cursorIndexOfAnalyticsTargeting = getColumnIndexOrThrow(cursor, "analyticsTargeting")
                    val cursorIndexOfAccessConditions = getColumnIndexOrThrow(cursor, "accessConditions")
                    val cursorIndexOfByline = getColumnIndexOrThrow(cursor, "byline")
                    // The list is presized to cursor.count, the total number of rows, so appending
                    // every row never resizes it. An empty result gives an empty list, never null.
                    val articles = ArrayList<Article>(cursor.count)
                    // A fresh cursor sits before the first row, so the first moveToNext lands on
                    // row 0 and the loop visits each row once. With 3 rows it runs 3 times, then
                    // moveToNext returns false.
                    while (cursor.moveToNext()) {
                        val uid = cursor.getString(cursorIndexOfUid)
                        val id = cursor.getInt(cursorIndexOfId)
                        val typeValue = cursor.getString(cursorIndexOfType)
                        val type = ArticleType.getArticleTypeByString(typeValue)
                        val metadataJson = cursor.getString(cursorIndexOfMetadata)
                        // The non-null rule holds for every row. One row whose list column decodes
                        // to null throws and discards the rows already collected, so the caller
                        // gets either all rows or an exception.
                        val metadata = JsonConverter.parseList(ArticleDao.getConverters(dao).moshi, metadataJson, ArticleMetadata::class.java)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<com.quarilor.android.domain.models.ArticleMetadata>', but it was NULL.")
                        val title = cursor.getString(cursorIndexOfTitle)
                        val lead = cursor.getString(cursorIndexOfLead)
                        val url = cursor.getString(cursorIndexOfUrl)
                        val publicationDate = cursor.getString(cursorIndexOfPublicationDate)
                        val lastUpdateDate = cursor.getString(cursorIndexOfLastUpdateDate)
                        val authorsJson = cursor.getString(cursorIndexOfAuthors)
                        val authors = JsonConverter.parseList(ArticleDao.getConverters(dao).moshi, authorsJson, Authors::class.java)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<com.quarilor.android.domain.models.Authors>', but it was NULL.")
                        val keywordsJson = cursor.getString(cursorIndexOfKeywords)
                        val keywords = JsonConverter.parseList(ArticleDao.getConverters(dao).moshi, keywordsJson, Keyword::class.java)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<com.quarilor.android.domain.models.Keyword>', but it was NULL.")
                        val accessMode = cursor.getInt(cursorIndexOfAccessMode)
                        // The null handling for mainHierarchy, and for the two targeting columns
                        // below, matches the single-row branch.
                        val mainHierarchyJson = if (cursor.isNull(cursorIndexOfMainHierarchy)) null else cursor.getString(cursorIndexOfMainHierarchy)
                        val mainHierarchy = JsonConverter.parseObject(ArticleDao.getConverters(dao).moshi, mainHierarchyJson, Hierarchy::class.java)
                        val hierarchiesJson = cursor.getString(cursorIndexOfHierarchies)
                        val hierarchies = JsonConverter.parseList(ArticleDao.getConverters(dao).moshi, hierarchiesJson, Hierarchy::class.java)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<com.quarilor.android.domain.models.Hierarchy>', but it was NULL.")
                        val htmlContent = cursor.getString(cursorIndexOfHtmlContent)
                        val htmlSubscribeContent = cursor.getString(cursorIndexOfHtmlSubscribeContent)
                        val profileKey = cursor.getString(cursorIndexOfProfile)
                        // An unknown profile key in any single row aborts the whole list.
                        val profile = ArticleProfile.getByJsonKey(profileKey)
                            ?: throw IllegalStateException("Expected NON-NULL 'com.quarilor.android.domain.models.ArticleProfile', but it was NULL.")
                        val adsTargetingJson = if (cursor.isNull(cursorIndexOfAdsTargeting)) null else cursor.getString(cursorIndexOfAdsTargeting)
                        val adsTargeting = JsonConverter.parseObject(ArticleDao.getConverters(dao).moshi, adsTargetingJson, AdsTargeting::class.java)
                        val analyticsTargetingJson = if (cursor.isNull(cursorIndexOfAnalyticsTargeting)) null else cursor.getString(cursorIndexOfAnalyticsTargeting)
                        // Like adsTargeting, this column is parsed into AdsTargeting, and NULL
                        // passes through as a null JSON string.
                        val analyticsTargeting = JsonConverter.parseObject(ArticleDao.getConverters(dao).moshi, analyticsTargetingJson, AdsTargeting::class.java)
                        val accessConditionsJson = cursor.getString(cursorIndexOfAccessConditions)
                        val accessConditions = JsonConverter.parseList(ArticleDao.getConverters(dao).moshi, accessConditionsJson, String::class.java)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.")
                        val byline = cursor.getString(cursorIndexOfByline)

                        // Rows are appended in cursor order, so the list keeps whatever ordering
                        // the query produced.
                        articles.add(
                            Article(
                                uid,
                                id,
                                type,
                                metadata,
                                title,
                                lead,
                                url,
                                publicationDate,
                                lastUpdateDate,
                                authors,
                                keywords,
                                accessMode,
                                mainHierarchy,
                                hierarchies,
                                htmlContent,
                                htmlSubscribeContent,
                                profile,
                                adsTargeting,
                                analyticsTargeting,
                                accessConditions,
                                byline
                            )
                        )
                    }
                    // The ArrayList is returned typed as Any?, so callers using a non-zero mode
                    // cast it to a list of Article.
                    return articles
                } finally {
                    // This cleanup also runs if the loop throws partway through the rows.
                    cursor.close()
                    // Releasing here as well makes the Callable single-use whichever mode it was
                    // built with.
                    this.query.release()
                }
            }
        }
    }
}
