/*
 * Builds and binds the INSERT OR REPLACE statements for eight tables: articles, configuration,
 * favorites, hierarchies, layouts, onboarding, push opt-ins and cached queries. Each instance is
 * fixed to one table by classId, which picks the SQL in createQuery and the matching branch in
 * bind; Room prepares the statement and calls bind for every entity passed to insert. Branches
 * that store nested objects get Moshi converters through the owning DAO, so the owner must be the
 * DAO type that branch casts to. With INSERT OR REPLACE, a row that collides on a key is deleted
 * and the new one written in its place.
 */
package data.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.HierarchyEntity;
import app.model.LayoutEntity;
import app.model.OnBoardingEntity;
import app.model.PushOptInEntity;
import app.model.QueryEntity;

import com.quarilor.android.data.entities.database.FavoriteEntity;
import com.quarilor.android.data.entities.models.HierarchyServer;
import com.quarilor.android.data.entities.models.configuration.AdsServer;
import com.quarilor.android.data.entities.models.configuration.Links;
import com.quarilor.android.data.entities.models.configuration.PaywallsSettings;
import com.quarilor.android.data.entities.models.configuration.WebViewServer;
import com.quarilor.android.domain.models.Article;
import com.quarilor.android.domain.models.ArticleMetadata;
import com.quarilor.android.domain.models.ArticleProfile;
import com.quarilor.android.domain.models.ArticleType;
import com.quarilor.android.domain.models.Authors;
import com.quarilor.android.domain.models.Configuration;
import com.quarilor.android.domain.models.DefaultFavoritesList;
import com.quarilor.android.domain.models.Hierarchy;
import com.quarilor.android.domain.models.Keyword;
import com.quarilor.android.domain.models.Media;
import com.quarilor.android.domain.models.PushOptIn;

import json.JsonConverter;
import json.JsonUtils;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class EntityInsertAdapter extends EntityInsertionAdapter {
    // selects the table this adapter inserts into
    public final int classId;
    /**
     * Owner DAO, cast per branch: ArticleDao for 0, ConfigurationDaoImpl for 1 and FavoriteDaoImpl
     * for 2; other branches ignore it. A mismatched owner throws ClassCastException at bind time.
     */
    public final Object dao;

    /**
     * Values 0 to 6 each pick a specific table; any other value, such as the 7 that QueryDao
     * passes, falls through to the queries statement.
     */
    public EntityInsertAdapter(Object obj, RoomDatabase roomDatabase, int i) {
        super(roomDatabase);
        this.classId = i;
        this.dao = obj;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        switch (this.classId) {
            case 0:
                // Column order sets the bind indexes: 21 placeholders, uid at 1 through byline at
                // 21. Unlike the update statement, there is no trailing WHERE id.
                return "INSERT OR REPLACE INTO `articles` (`uid`,`id`,`type`,`metadata`,`title`,`lead`,`url`,`publicationDate`,`lastUpdateDate`,`authors`,`keywords`,`accessMode`,`mainHierarchy`,`hierarchies`,`htmlContent`,`htmlSubscribeContent`,`profile`,`adsTargeting`,`analyticsTargeting`,`accessConditions`,`byline`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 1:
                // 12 placeholders; indexes 10 to 12 come from the optional web view settings.
                return "INSERT OR REPLACE INTO `configuration` (`id`,`paywallsSettings`,`ads`,`defaultFavoritesList`,`links`,`availablePushOptins`,`mediaBaseUrl`,`imageUrlPattern`,`originalMediaUrlPattern`,`baseUrl`,`templateUrl`,`template`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `favorites` (`path`,`label`,`isFavorite`,`originalHierarchy`) VALUES (?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `hierarchies` (`path`,`createdAt`,`updatedAt`,`json`) VALUES (?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `layouts` (`layoutPath`,`layoutType`,`createdAt`,`updatedAt`,`json`) VALUES (?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `onboarding` (`completed`,`id`) VALUES (?,?)";
            case 6:
                return "INSERT OR REPLACE INTO `pushoptin` (`pushCode`,`label`,`isOn`,`isFavoritePushOptin`) VALUES (?,?,?,?)";
            default:
                // Default branch: the queries table with six placeholders, matching the default
                // branch of bind.
                return "INSERT OR REPLACE INTO `queries` (`pathOrIdOrSlug`,`layoutType`,`createdAt`,`page`,`updatedAt`,`filepath`) VALUES (?,?,?,?,?,?)";
        }
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement statement, Object obj) {
        // Fields are copied to locals once; each case below casts obj and owner to the types for
        // its table, so obj must be the entity class of this adapter's table.
        int adapterId = this.classId;
        Object owner = this.dao;

        // Reused in the configuration branch for each nullable web view string.
        String str;
        switch (adapterId) {
            case 0:
                Article article = (Article) obj;

                statement.bindString(1, article.getUid());
                // The id is bound as an integer in column 2, after the text uid.
                statement.bindLong(2, article.getId());

                ArticleDao articleDao = (ArticleDao) owner;
                // Every JSON field fetches the converter again; after the first call,
                // getConverters returns the cached instance under the DAO lock.
                MoshiConverters converter = ArticleDao.getConverters(articleDao);
                ArticleType type = article.getType();

                converter.getClass();
                // A null type, or a null list below, throws NullPointerException, so the insert
                // never runs.
                Intrinsics.checkNotNullParameter(type, "type");

                statement.bindString(3, type.getJsonKey());

                MoshiConverters converter2 = ArticleDao.getConverters(articleDao);
                List<ArticleMetadata> metadata = article.getMetadata();

                converter2.getClass();
                Intrinsics.checkNotNullParameter(metadata, "list");

                // Lists become JSON text columns using the converter's Moshi instance.
                statement.bindString(4, JsonUtils.listToJson(converter2.moshi, metadata, ArticleMetadata.class));
                statement.bindString(5, article.getTitle());
                statement.bindString(6, article.getLead());
                statement.bindString(7, article.getUrl());
                statement.bindString(8, article.getPublicationDate());
                statement.bindString(9, article.getLastUpdateDate());

                MoshiConverters converter3 = ArticleDao.getConverters(articleDao);
                List<Authors> authors = article.getAuthors();

                converter3.getClass();
                Intrinsics.checkNotNullParameter(authors, "authors");

                statement.bindString(10, JsonUtils.listToJson(converter3.moshi, authors, Authors.class));

                MoshiConverters converter4 = ArticleDao.getConverters(articleDao);
                List<Keyword> keywords = article.getKeywords();

                converter4.getClass();

                Intrinsics.checkNotNullParameter(keywords, "keywords");
                statement.bindString(11, JsonUtils.listToJson(converter4.moshi, keywords, Keyword.class));

                statement.bindLong(12, article.getAccessMode());

                MoshiConverters converter5 = ArticleDao.getConverters(articleDao);
                Hierarchy mainHierarchy = article.getMainHierarchy();

                // A null JSON result stores NULL in column 13; the list columns have no such
                // fallback.
                String mainHierarchyJson = JsonUtils.toJson(converter5.moshi, mainHierarchy, Hierarchy.class);
                if (mainHierarchyJson == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, mainHierarchyJson);
                }

                MoshiConverters converter6 = ArticleDao.getConverters(articleDao);
                List<Hierarchy> hierarchies = article.getHierarchies();

                converter6.getClass();

                Intrinsics.checkNotNullParameter(hierarchies, "hierarchies");
                statement.bindString(14, JsonUtils.listToJson(converter6.moshi, hierarchies, Hierarchy.class));

                statement.bindString(15, article.getHtmlContent());
                statement.bindString(16, article.getHtmlSubscribeContent());

                MoshiConverters converter7 = ArticleDao.getConverters(articleDao);
                ArticleProfile profile = article.getProfile();

                converter7.getClass();

                Intrinsics.checkNotNullParameter(profile, "profile");

                statement.bindString(17, profile.getJsonKey());

                // Optional targeting: when it is absent, the converter is not called and column 18
                // is NULL.
                String adsTargetingJson = article.getAdsTargeting() == null ? null : ArticleDao.getConverters(articleDao).adsTargetingToJson(article.getAdsTargeting());
                if (adsTargetingJson == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, adsTargetingJson);
                }

                String analyticsTargetingJson = article.getAnalyticsTargeting() == null ? null : ArticleDao.getConverters(articleDao).adsTargetingToJson(article.getAnalyticsTargeting());
                if (analyticsTargetingJson == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, analyticsTargetingJson);
                }

                MoshiConverters converter8 = ArticleDao.getConverters(articleDao);
                List<String> accessConditions = article.getAccessConditions();

                converter8.getClass();

                Intrinsics.checkNotNullParameter(accessConditions, "listString");
                statement.bindString(20, JsonUtils.listToJson(converter8.moshi, accessConditions, String.class));
                statement.bindString(21, article.getByline());
                // The id is not bound a second time, unlike in the update statement, because the
                // insert has no WHERE clause.
                return;
            case 1:
                Configuration configuration = (Configuration) obj;
                // The configuration id goes first; the nested settings objects follow as JSON
                // strings in columns 2 to 6.
                statement.bindLong(1, configuration.getId());

                ConfigurationDaoImpl configurationDaoImpl = (ConfigurationDaoImpl) owner;
                // Converters here come from ConfigurationDaoImpl, so an adapter with classId 1
                // must be owned by that DAO.
                MoshiConverters converter9 = ConfigurationDaoImpl.__getConverter(configurationDaoImpl);
                PaywallsSettings paywallsSettings = configuration.getPaywallsSettings();

                // paywallsSettings has no null check before serializing; a null JSON result
                // becomes SQL NULL in column 2.
                String paywallsSettingsJson = JsonUtils.toJson(converter9.moshi, paywallsSettings, PaywallsSettings.class);
                if (paywallsSettingsJson == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, paywallsSettingsJson);
                }

                MoshiConverters converter10 = ConfigurationDaoImpl.__getConverter(configurationDaoImpl);
                AdsServer ads = configuration.getAds();
                converter10.getClass();

                // ads, defaultFavoritesList and availablePushOptins must be non-null: these checks
                // throw before anything is inserted.
                Intrinsics.checkNotNullParameter(ads, "adsServer");
                String adsJson = JsonUtils.toJson(converter10.moshi, ads, AdsServer.class);

                if (adsJson == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, adsJson);
                }

                MoshiConverters converter11 = ConfigurationDaoImpl.__getConverter(configurationDaoImpl);
                DefaultFavoritesList defaultFavoritesList = configuration.getDefaultFavoritesList();

                converter11.getClass();
                Intrinsics.checkNotNullParameter(defaultFavoritesList, "defaultFavoritesList");

                String defaultFavoritesListJson = JsonUtils.toJson(converter11.moshi, defaultFavoritesList, DefaultFavoritesList.class);
                if (defaultFavoritesListJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, defaultFavoritesListJson);
                }

                MoshiConverters converter12 = ConfigurationDaoImpl.__getConverter(configurationDaoImpl);
                Links links = configuration.getLinks();

                String linksJson = JsonUtils.toJson(converter12.moshi, links, Links.class);

                if (linksJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, linksJson);
                }

                MoshiConverters converter13 = ConfigurationDaoImpl.__getConverter(configurationDaoImpl);
                List<PushOptIn> availablePushOptins = configuration.getAvailablePushOptins();

                converter13.getClass();

                Intrinsics.checkNotNullParameter(availablePushOptins, "listString");
                // Push opt-ins are stored as a JSON array in the availablePushOptins column.
                statement.bindString(6, JsonUtils.listToJson(converter13.moshi, availablePushOptins, PushOptIn.class));
                // Media has no null check, so a configuration without media throws
                // NullPointerException when its fields are read.
                Media media = configuration.getMedia();
                statement.bindString(7, media.getMediaBaseUrl());
                statement.bindString(8, media.getImageUrlPattern());
                statement.bindString(9, media.getOriginalMediaUrlPattern());
                WebViewServer webView = configuration.getWebView();
                // The web view is optional: when present, each of its three strings maps to NULL
                // or text on its own; when absent, all three columns are NULL. Example: baseUrl
                // set and templateUrl and template null gives text in 10 and NULL in 11 and 12.
                if (webView != null) {
                    str = webView.baseUrl;
                    if (str == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, str);
                    }
                    str = webView.templateUrl;
                    if (str == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, str);
                    }
                    str = webView.template;
                    if (str == null) {
                        statement.bindNull(12);
                        // Returning here skips the fallback NULL bindings after the if block,
                        // which apply only when the web view is missing.
                        return;
                    } else {
                        statement.bindString(12, str);
                        return;
                    }
                }
                statement.bindNull(10);
                statement.bindNull(11);
                statement.bindNull(12);
                return;
            case 2:
                FavoriteEntity favoriteEntity = (FavoriteEntity) obj;
                statement.bindString(1, favoriteEntity.path);
                statement.bindString(2, favoriteEntity.label);
                // Booleans are stored as the integers 1 or 0, since SQLite has no boolean type.
                statement.bindLong(3, favoriteEntity.isFavorite ? 1L : 0L);

                // Favorites need FavoriteDaoImpl as owner for the converter used on the original
                // hierarchy.
                MoshiConverters converter14 = FavoriteDaoImpl.__getConverter((FavoriteDaoImpl) owner);
                HierarchyServer originalHierarchy = favoriteEntity.originalHierarchy;

                String originalHierarchyJson = JsonUtils.toJson(converter14.moshi, originalHierarchy, HierarchyServer.class);

                // A null JSON result for the original hierarchy stores NULL in column 4.
                if (originalHierarchyJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, originalHierarchyJson);
                }
                return;
            case 3:
                // Hierarchies already carry their JSON as a string, so no converter or owner is
                // needed; all four values are bound as text.
                HierarchyEntity hierarchyEntity = (HierarchyEntity) obj;
                statement.bindString(1, hierarchyEntity.path);
                statement.bindString(2, hierarchyEntity.createdAt);
                statement.bindString(3, hierarchyEntity.updatedAt);
                statement.bindString(4, hierarchyEntity.json);
                return;
            case 4:
                // Layouts likewise store prebuilt JSON and bind five text values in column order.
                LayoutEntity layoutEntity = (LayoutEntity) obj;
                statement.bindString(1, layoutEntity.layoutPath);
                statement.bindString(2, layoutEntity.layoutType);
                statement.bindString(3, layoutEntity.createdAt);
                statement.bindString(4, layoutEntity.updatedAt);
                statement.bindString(5, layoutEntity.json);
                return;
            case 5:
                OnBoardingEntity onBoardingEntity = (OnBoardingEntity) obj;
                // completed is the first column and id the second, following the column list in
                // createQuery.
                statement.bindLong(1, onBoardingEntity.completed ? 1L : 0L);
                statement.bindString(2, onBoardingEntity.id);
                return;
            case 6:
                PushOptInEntity pushOptInEntity = (PushOptInEntity) obj;
                statement.bindString(1, pushOptInEntity.pushCode);
                statement.bindString(2, pushOptInEntity.label);
                // isOn and isFavoritePushOptin both become 1 or 0.
                statement.bindLong(3, pushOptInEntity.isOn ? 1L : 0L);
                statement.bindLong(4, pushOptInEntity.isFavoritePushOptin ? 1L : 0L);
                return;
            default:
                // Queries: page is the only integer; the other five values are text, in the column
                // order of the default createQuery string.
                QueryEntity queryEntity = (QueryEntity) obj;
                statement.bindString(1, queryEntity.pathOrIdOrSlug);
                statement.bindString(2, queryEntity.layoutType);
                statement.bindString(3, queryEntity.createdAt);
                statement.bindLong(4, queryEntity.page);
                statement.bindString(5, queryEntity.updatedAt);

            statement.bindString(6, queryEntity.filepath);
                return;
        }
    }
}
