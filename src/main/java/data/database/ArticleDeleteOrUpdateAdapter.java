/*
 * Builds and binds the shared statements that delete or update stored articles, plus a statement
 * that deletes push opt-in rows by push code. The classId chosen at construction picks both the
 * SQL in createQuery and the binding branch in bind, so the two switches must stay in step. Room
 * prepares the statement from createQuery and then calls bind for each entity passed to handle.
 * Article updates turn nested lists and objects into JSON through the owning ArticleDao's
 * converters.
 */
package data.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.PushOptInEntity;

import com.quarilor.android.domain.models.Article;
import com.quarilor.android.domain.models.ArticleMetadata;
import com.quarilor.android.domain.models.ArticleProfile;
import com.quarilor.android.domain.models.ArticleType;
import com.quarilor.android.domain.models.Authors;
import com.quarilor.android.domain.models.Hierarchy;
import com.quarilor.android.domain.models.Keyword;

import json.JsonConverter;
import json.JsonUtils;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleDeleteOrUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    // 0 deletes an article, 1 updates an article, any other value deletes a push opt-in
    public final int classId;
    /**
     * Owner DAO; only the article update branch casts it, to ArticleDao, so any other owner type
     * fails with ClassCastException when an article is updated.
     */
    public final Object dao;

    public ArticleDeleteOrUpdateAdapter(Object obj, RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.classId = i;
        this.dao = obj;
    }

    /**
     * Parameter indexes here must match the ? order in createQuery: the delete has one
     * placeholder, the id, while the update has 21 SET values followed by the id for the WHERE
     * clause, 22 in all.
     */
    public final void bindArticle(SupportSQLiteStatement supportSQLiteStatement, Article article) {
        switch (this.classId) {
            case 0:
                // Delete needs only the key column.
                supportSQLiteStatement.bindLong(1, article.getId());
                return;
            // Update path: bind sends only classId 0 and 1 here, so this branch serves classId 1.
            default:
                supportSQLiteStatement.bindString(1, article.getUid());
                supportSQLiteStatement.bindLong(2, article.getId());
                MoshiConverters converters = ArticleDao.getConverters((ArticleDao) this.dao);
                ArticleType type = article.getType();
                converters.getClass();
                // A null type throws NullPointerException here, so the update is abandoned before
                // the statement executes.
                Intrinsics.checkNotNullParameter(type, "type");
                supportSQLiteStatement.bindString(3, type.getJsonKey());
                MoshiConverters converters2 = ArticleDao.getConverters((ArticleDao) this.dao);
                List<ArticleMetadata> metadata = article.getMetadata();
                converters2.getClass();
                Intrinsics.checkNotNullParameter(metadata, "list");
                // Metadata is flattened into a single JSON text column using the DAO's Moshi
                // instance.
                supportSQLiteStatement.bindString(4, JsonUtils.listToJson(converters2.moshi, metadata, ArticleMetadata.class));
                supportSQLiteStatement.bindString(5, article.getTitle());
                supportSQLiteStatement.bindString(6, article.getLead());
                supportSQLiteStatement.bindString(7, article.getUrl());
                supportSQLiteStatement.bindString(8, article.getPublicationDate());
                supportSQLiteStatement.bindString(9, article.getLastUpdateDate());
                MoshiConverters converters3 = ArticleDao.getConverters((ArticleDao) this.dao);
                List<Authors> authors = article.getAuthors();
                converters3.getClass();
                Intrinsics.checkNotNullParameter(authors, "authors");
                supportSQLiteStatement.bindString(10, JsonUtils.listToJson(converters3.moshi, authors, Authors.class));

                MoshiConverters converters4 = ArticleDao.getConverters((ArticleDao) this.dao);
                List<Keyword> keywords = article.getKeywords();
                converters4.getClass();
                Intrinsics.checkNotNullParameter(keywords, "keywords");
                supportSQLiteStatement.bindString(11, JsonUtils.listToJson(converters4.moshi, keywords, Keyword.class));
                // accessMode is numeric and is bound as an integer.
                supportSQLiteStatement.bindLong(12, article.getAccessMode());
                MoshiConverters converters5 = ArticleDao.getConverters((ArticleDao) this.dao);
                Hierarchy mainHierarchy = article.getMainHierarchy();
                // The main hierarchy has no null check before serializing; a null JSON result is
                // written as SQL NULL instead of being rejected.
                String mainHierarchyJson = JsonUtils.toJson(converters5.moshi, mainHierarchy, Hierarchy.class);
                if (mainHierarchyJson == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, mainHierarchyJson);
                }
                MoshiConverters converters6 = ArticleDao.getConverters((ArticleDao) this.dao);
                List<Hierarchy> hierarchies = article.getHierarchies();
                converters6.getClass();
                Intrinsics.checkNotNullParameter(hierarchies, "hierarchies");
                supportSQLiteStatement.bindString(14, JsonUtils.listToJson(converters6.moshi, hierarchies, Hierarchy.class));
                supportSQLiteStatement.bindString(15, article.getHtmlContent());
                supportSQLiteStatement.bindString(16, article.getHtmlSubscribeContent());
                MoshiConverters converters7 = ArticleDao.getConverters((ArticleDao) this.dao);
                ArticleProfile profile = article.getProfile();
                converters7.getClass();
                Intrinsics.checkNotNullParameter(profile, "profile");
                // Type and profile are stored by their JSON key, so changing a key changes what is
                // written to the row.
                supportSQLiteStatement.bindString(17, profile.getJsonKey());
                // Targeting is optional: a null value skips the converter entirely and column 18
                // becomes NULL.
                String adsTargetingJson = article.getAdsTargeting() == null ? null : ArticleDao.getConverters((ArticleDao) this.dao).adsTargetingToJson(article.getAdsTargeting());
                if (adsTargetingJson == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, adsTargetingJson);
                }
                String analyticsTargetingJson = article.getAnalyticsTargeting() == null ? null : ArticleDao.getConverters((ArticleDao) this.dao).adsTargetingToJson(article.getAnalyticsTargeting());
                if (analyticsTargetingJson == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, analyticsTargetingJson);
                }
                MoshiConverters converters8 = ArticleDao.getConverters((ArticleDao) this.dao);
                List<String> accessConditions = article.getAccessConditions();
                converters8.getClass();
                Intrinsics.checkNotNullParameter(accessConditions, "listString");
                supportSQLiteStatement.bindString(20, JsonUtils.listToJson(converters8.moshi, accessConditions, String.class));
                supportSQLiteStatement.bindString(21, article.getByline());
                // Index 22 is the WHERE id and binds the same id as index 2, so an update never
                // moves a row to a new id. Example: an article with id 42 gives parameters 2 and
                // 22 both equal to 42.
                supportSQLiteStatement.bindLong(22, article.getId());
                return;
        }
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.classId) {
            case 0:
                return "DELETE FROM `articles` WHERE `id` = ?";
            case 1:
                // Column order here sets indexes 1 to 21 used by bindArticle; adding a column
                // means adding a ? and shifting every later bind index, including the trailing id.
                return "UPDATE OR ABORT `articles` SET `uid` = ?,`id` = ?,`type` = ?,`metadata` = ?,`title` = ?,`lead` = ?,`url` = ?,`publicationDate` = ?,`lastUpdateDate` = ?,`authors` = ?,`keywords` = ?,`accessMode` = ?,`mainHierarchy` = ?,`hierarchies` = ?,`htmlContent` = ?,`htmlSubscribeContent` = ?,`profile` = ?,`adsTargeting` = ?,`analyticsTargeting` = ?,`accessConditions` = ?,`byline` = ? WHERE `id` = ?";
            default:
                // Any classId other than 0 or 1 deletes push opt-ins, keyed by pushCode.
                return "DELETE FROM `pushoptin` WHERE `pushCode` = ?";
        }
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        switch (this.classId) {
            case 0:
            case 1:
                bindArticle(supportSQLiteStatement, (Article) obj);
                return;
            default:
                // Only the push code is bound, matching the single placeholder; the owner DAO is
                // not used on this path.
                supportSQLiteStatement.bindString(1, ((PushOptInEntity) obj).pushCode);
                return;
        }
    }
}
