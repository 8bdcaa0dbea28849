/*
 * Runs one background job chosen by an integer kind, so one Callable type can carry ad user-agent
 * lookup, WebView setup, click signals, ad loading, measurement lookups, split-install session
 * updates, crash report handling and Room reads and writes. call() switches on kind and either
 * does the work inline or hands off to processCrashReports (kinds 7 and 9) or insertInTransaction
 * (kinds 10, 11, 13, 14, 16 and 18). The three fields are final, so an instance always runs the
 * same branch. Each branch casts payload and target to the types it expects, so pairing a kind
 * with the wrong objects fails with ClassCastException.
 */
package app.connection2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.android.gms.internal.ads.ld_2;
import com.google.android.gms.internal.ads.nd_2;
import com.google.android.gms.internal.ads.qq;
import com.google.android.gms.internal.measurement.a4_2;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.quarilor.android.data.entities.models.configuration.AdsServer;
import com.quarilor.android.data.entities.models.configuration.Links;
import com.quarilor.android.data.entities.models.configuration.PaywallsSettings;
import com.quarilor.android.data.entities.models.configuration.WebViewServer;
import com.quarilor.android.domain.models.Article;
import com.quarilor.android.domain.models.Configuration;
import com.quarilor.android.domain.models.DefaultFavoritesList;
import com.quarilor.android.domain.models.Media;
import com.quarilor.android.domain.models.PushOptIn;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import common.AdConfig;

import json.JsonConverter;

import crashreports.CrashReportController;
import crashreports.PendingReport;

import data.database.ArticleDao;
import data.database.CacheDaoImpl;
import data.database.ConfigurationDaoImpl;
import data.database.FavoriteDaoImpl;
import data.database.LayoutQueryDao;
import data.database.OnboardingDaoImpl;
import data.database.QueryDao;

import app.model.LayoutEntity;
import app.model.OnBoardingEntity;
import app.model.PushOptInEntity;
import app.model.QueryEntity;

import install.InstallConstants;

import app.measurement2.ConsentType;
import app.measurement2.ConsentState;
import app.measurement2.MeasurementService;
import app.measurement2.MeasurementServiceOwner;
import app.measurement2.AppMetadata;

import persistence.FileStore;
import persistence.ReportPersistence;

import repository.RubricRepository;

import kotlin.Unit;

import app.session.SessionController;

import ads3.AdRequestLoader;
import signals.ClickSignalsProvider;

import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.TaskImpl;

import splitinstall.PlayCoreState;
import splitinstall.PlayCoreUpdate;

import util.ContextColors;

import adutil.AdLogger;
import adutil.ConsentRevokedState;
import adutil.OptInResetState;

/**
 * Callable whose work is chosen by {@code kind}; what {@code payload} and {@code target}
 * hold depends on that kind.
 */
public final class MultiTask implements Callable {
    /**
     * Selects the branch in call(); kinds 0 to 19 have their own cases, and any other value,
     * negative included, falls to the QueryDao read.
     */
    public final int kind;
    /**
     * Per-kind input, such as a Context, a Boolean flag, a String key, an entity array or list, or
     * a RoomSQLiteQuery that the read branches release when done.
     */
    public final Object payload;
    /**
     * Per-kind receiver that the branch acts on, usually a DAO, controller or service.
     */
    public final Object target;

    /**
     * Takes kind first; the other constructor takes the same values with kind last.
     */
    public MultiTask(int kind, Object payload, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Runs the crash report step for kind 7. Every other kind that reaches here, which from call()
     * means kind 9, takes the default branch and submits target as a PendingReport with payload.
     */
    public final TaskImpl processCrashReports() {
        TaskImpl task;
        Object payload = this.payload;
        Object target = this.target;
        switch(this.kind) {
            case 7:
                {
                    // A false payload means the cached reports are thrown away instead of sent.
                    if (!((Boolean)payload)) {
                        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                            Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null);
                        }
                        CrashReportController controller = (CrashReportController)((RubricRepository)target).controller;
                        // Collects the files in the crash files root that reportFileFilter
                        // accepts; each is then deleted, and the boolean result of delete is not
                        // checked.
                        Object reportFiles = FileStore.safeList(((File)controller.crashFiles.rootDir).listFiles(CrashReportController.reportFileFilter));
                        int count = ((List)reportFiles).size();
                        for(int index = 0; index < count; ++index) {
                            ((File)((List)reportFiles).get(index)).delete();
                        }
                        FileStore fileStore = ((ReportPersistence)((CrashReportController)((RubricRepository)target).controller).reportManager.persistence).fileStore;
                        // The three report directories of the persistence file store are cleared
                        // one after another.
                        ReportPersistence.deleteFiles(FileStore.safeList(((File)fileStore.reportsDir).listFiles()));
                        ReportPersistence.deleteFiles(FileStore.safeList(((File)fileStore.secondaryReportsDir).listFiles()));
                        ReportPersistence.deleteFiles(FileStore.safeList(((File)fileStore.tertiaryReportsDir).listFiles()));
                        ((CrashReportController)((RubricRepository)target).controller).reportsHandled.trySetResult(null);
                        // All deletion above runs on the calling thread, and reportsHandled is
                        // resolved before this return, so anything waiting on it resumes only
                        // after the files are gone.
                        task = a4_2.o(null);
                        return task;
                    }
                    // From here on payload is true, so the cached reports are sent.
                    if(Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                        Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null);
                    }
                    if (!((Boolean)payload)) {
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    ((TaskCompletionSource)((CrashReportController)((RubricRepository)target).controller).dataCollection.collectionEnabledSource).trySetResult(null);
                    // collectionEnabledSource is resolved first. The follow-up step then runs on
                    // the background worker's executor, and only once the repository's task
                    // succeeds.
                    Executor executor = (Executor)((CrashReportController)((RubricRepository)target).controller).backgroundWorker.executor;
                    // The continuation is given this MultiTask and the same executor, so it can
                    // read the same target and payload.
                    return ((Task)((RubricRepository)target).task).onSuccessTask(executor, new SessionController(10, this, executor));
                }
            default:
                // Reached for kind 9; target must be a PendingReport and payload an nd_2.
                return PendingReport.submit(((PendingReport)target), ((nd_2)payload));
        }
    }

    /**
     * Runs the write kinds inside one Room transaction. Kinds 10 and 11 insert articles from an
     * array and from a list, 13 deletes favorites by path, 14 inserts favorites, 16 inserts
     * onboarding entities, and any other kind, which from call() means 18, inserts a list into the
     * cache DAO. It always returns Unit.INSTANCE.
     */
    public final Unit insertInTransaction() {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        Object payload = this.payload;
        switch(this.kind) {
            case 10:
                RoomDatabase articleDatabase = ((ArticleDao)target).database;
                // Each insert follows the same order: begin, insert, mark successful, then end in
                // finally. If the insert throws, endTransaction runs without the success mark and
                // the transaction is rolled back.
                articleDatabase.beginTransaction();
                try {
                    ((ArticleDao)target).insertAdapter.insert(((Article[])payload));
                    ((ArticleDao)target).database.setTransactionSuccessful();
                    // Returning inside try still runs the finally block, so the transaction is
                    // committed after the return value is fixed.
                    return unit;
                }
                finally {
                    articleDatabase.endTransaction();
                }
            // Same as kind 10, but the articles come as a List instead of an array.
            case 11:
                RoomDatabase articleListDatabase = ((ArticleDao)target).database;
                articleListDatabase.beginTransaction();
                try {
                    ((ArticleDao)target).insertAdapter.insert(((List)payload));
                    ((ArticleDao)target).database.setTransactionSuccessful();
                    return unit;
                }
                finally {
                    articleListDatabase.endTransaction();
                }
            case 13:
                FavoriteDaoImpl favoriteDao = (FavoriteDaoImpl)target;
                // Both names point to the same shared statement: it is acquired here and handed
                // back to the same object in the outer finally.
                SharedSQLiteStatement acquiringStatement = favoriteDao.__preparedStmtOfDeletePath;
                SharedSQLiteStatement releasingStatement = favoriteDao.__preparedStmtOfDeletePath;
                SupportSQLiteStatement statement = acquiringStatement.acquire();
                // The path is bound to the first placeholder before the transaction starts, so a
                // failed bind never opens a transaction.
                statement.bindString(1, ((String)payload));
                try {
                    ((FavoriteDaoImpl)target).__db.beginTransaction();
                    try {
                        // The count of deleted rows is discarded; a path with no match deletes
                        // nothing and still commits.
                        statement.executeUpdateDelete();
                        ((FavoriteDaoImpl)target).__db.setTransactionSuccessful();
                    }
                    finally {
                        ((FavoriteDaoImpl)target).__db.endTransaction();
                    }
                }
                finally {
                    // The statement is released even if the transaction throws, so the shared
                    // statement can be acquired again.
                    releasingStatement.release(statement);
                }
                return unit;
            case 14:
                RoomDatabase favoriteDatabase = ((FavoriteDaoImpl)target).__db;
                favoriteDatabase.beginTransaction();
                try {
                    ((FavoriteDaoImpl)target).__insertAdapterOfFavoriteEntity.insert(((List)payload));
                    ((FavoriteDaoImpl)target).__db.setTransactionSuccessful();
                    return unit;
                }
                finally {
                    favoriteDatabase.endTransaction();
                }
            // Same pattern as the article insert, but with an array of onboarding entities.
            case 16:
                RoomDatabase onboardingDatabase = ((OnboardingDaoImpl)target).database;
                onboardingDatabase.beginTransaction();
                try {
                    ((OnboardingDaoImpl)target).insertAdapter.insert(((OnBoardingEntity[])payload));
                    ((OnboardingDaoImpl)target).database.setTransactionSuccessful();
                    return unit;
                }
                finally {
                    onboardingDatabase.endTransaction();
                }
            default:
                // Reached for kind 18; payload must be a List.
                RoomDatabase cacheDatabase = ((CacheDaoImpl)target).database;
                cacheDatabase.beginTransaction();
                try {
                    ((CacheDaoImpl)target).insertAdapter.insert(((List)payload));
                    ((CacheDaoImpl)target).database.setTransactionSuccessful();
                    return unit;
                }
                finally {
                    cacheDatabase.endTransaction();
                }
        }
    }

    @Override
    public final Object call() {
        // Stays null for kind 5 when consent is denied and for single-row reads that find no row.
        Object result = null;
        // Session id used by kind 6 when there is no previous update.
        int nextSessionId = 1;
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        switch(kind) {
            case 0:
                // A non-null payload Context means the cached value is read through that context;
                // otherwise target's preferences are used.
                boolean fromPlayServices = ((Context)payload) != null;
                String message = ((Context)payload) == null ? "Attempting to read user agent from local cache." : "Attempting to read user agent from Google Play Services.";
                AdLogger.log(message);
                SharedPreferences sharedPreferences = fromPlayServices ? ((Context)payload).getSharedPreferences("admob_user_agent", Context.MODE_PRIVATE) : ((Context)target).getSharedPreferences("admob_user_agent", Context.MODE_PRIVATE);
                // A missing key yields an empty string, which the next check treats the same as an
                // empty stored value.
                String userAgent = sharedPreferences.getString("user_agent", "");
                if (TextUtils.isEmpty(userAgent)) {
                    AdLogger.log("Reading user agent from WebSettings");
                    // The fallback always asks WebSettings using target, even when payload was the
                    // context read from.
                    userAgent = WebSettings.getDefaultUserAgent(((Context)target));
                    // Only the local cache is written back.
                    if(!fromPlayServices) {
                        sharedPreferences.edit().putString("user_agent", userAgent).apply();
                        AdLogger.log("Persisting user agent.");
                    }
                }
                // May still be empty if WebSettings returned an empty agent.
                return userAgent;
            case 1:
                WebSettings webSettings = (WebSettings)target;
                OptInResetState resetState = ConsentRevokedState.state;
                // Stores the WebView database under payload's database directory, while target is
                // the WebSettings being configured.
                String databasePath = ((Context)payload).getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath();
                webSettings.setDatabasePath(databasePath);
                webSettings.setDatabaseEnabled(true);
                webSettings.setDomStorageEnabled(true);
                webSettings.setDisplayZoomControls(false);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setSupportZoom(true);
                // Text zoom is pinned to 100 only when this flag is on; otherwise it keeps its
                // current value.
                if (((Boolean)AdConfig.instance.flags.get(ld_2.x0)).booleanValue()) {
                    webSettings.setTextZoom(100);
                }
                webSettings.setAllowContentAccess(false);
                // Always returns TRUE once every setting is applied.
                return Boolean.TRUE;
            case 2:
                // target is the String key and payload the provider; the provider's result is
                // returned as is.
                return ((ClickSignalsProvider)payload).getClickSignals(((String)target));
            case 3:
                qq request = (qq)target;
                // Passes request fields a to d along with the loader's own requestContext.
                return ((AdRequestLoader)payload).load(((AdRequestLoader)payload).requestContext, request.a, request.b, request.c, request.d);
            case 4:
                MeasurementServiceOwner owner = (MeasurementServiceOwner)target;
                // The service must be ready and its store initialized before the per-app lookup
                // keyed by payload.
                owner.service.ensureReady();
                MeasurementService.checkInitialized(owner.service.store);
                return owner.service.store.loadForApp(((String)payload));
            case 5:
                MeasurementService measurementService = (MeasurementService)target;
                AppMetadata appMetadata = (AppMetadata)payload;
                String appId = appMetadata.appId;
                // appId is checked with checkNotEmpty before any consent lookup.
                ContextColors.checkNotEmpty(appId);
                // Both the stored consent for this app and the consent settings carried in the
                // metadata must grant analytics storage; if either denies it, a warning is logged
                // and null is returned.
                if(measurementService.getConsent(appId).isGranted(ConsentType.ANALYTICS_STORAGE)
                        && ConsentState.fromSettings(100, appMetadata.consentSettings).isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    result = measurementService.resolveAppState(appMetadata).getAppInstanceId();
                }
                else {
                    measurementService.getLogger().warnings.log("Analytics storage consent denied. Returning null app instance id");
                }
                return result;
            case 6:
                PlayCoreUpdate update = (PlayCoreUpdate)payload;
                SessionController sessionController = (SessionController)target;
                int installFlag = InstallConstants.flag;
                // A null update starts at session 1. A valid update continues from its id, so
                // sessionId 4 gives 5. The new update takes its module list from the session
                // controller's payload and an empty second list.
                if (update == null || update.isValid()) {
                    if (update != null) {
                        nextSessionId = ((PlayCoreState)update).sessionId + 1;
                    }
                    return PlayCoreUpdate.create(nextSessionId, 1, 0, 0L, 0L, ((List)sessionController.payload), new ArrayList());
                }
                // An update that is present but fails isValid() is rejected with code -1.
                throw new SplitInstallException(-1);
            case 7:
                // Kind 7 takes the keep-or-delete crash report branch in processCrashReports.
                return this.processCrashReports();
            case 8:
                // Work is done by CrashReportController.process; the callable itself returns null.
                CrashReportController.process(((CrashReportController)target), ((String)payload));
                return null;
            case 9:
                // Kind 9 lands in processCrashReports' default branch, which submits a
                // PendingReport.
                return this.processCrashReports();
            case 10:
                // Kinds 10 and 11 insert articles; see insertInTransaction.
                return this.insertInTransaction();
            case 11:
                return this.insertInTransaction();
            case 12:
                RoomDatabase configurationDatabase = ((ConfigurationDaoImpl)target).__db;
                // Runs the configuration query without a cancellation signal. Every column index
                // below is looked up before any row is read, so a schema missing a column fails at
                // once.
                Cursor configurationCursor = DBUtil.query(configurationDatabase, ((RoomSQLiteQuery)payload), false, null);
                try {
                    int idColumn = CursorUtil.getColumnIndexOrThrow(configurationCursor, "id");
                    int paywallsSettingsColumn = CursorUtil.getColumnIndexOrThrow(configurationCursor, "paywallsSettings");
                    int adsColumn = CursorUtil.getColumnIndexOrThrow(configurationCursor, "ads");
                    int defaultFavoritesListColumn = CursorUtil.getColumnIndexOrThrow(configurationCursor, "defaultFavoritesList");
                    int linksColumn = CursorUtil.getColumnIndexOrThrow(configurationCursor, "links");
                    int availablePushOptinsColumn = CursorUtil.getColumnIndexOrThrow(configurationCursor, "availablePushOptins");
                    int mediaBaseUrlColumn = CursorUtil.getColumnIndexOrThrow(configurationCursor, "mediaBaseUrl");
                    int imageUrlPatternColumn = CursorUtil.getColumnIndexOrThrow(configurationCursor, "imageUrlPattern");
                    int originalMediaUrlPatternColumn = CursorUtil.getColumnIndexOrThrow(configurationCursor, "originalMediaUrlPattern");
                    int baseUrlColumn = CursorUtil.getColumnIndexOrThrow(configurationCursor, "baseUrl");
                    int templateUrlColumn = CursorUtil.getColumnIndexOrThrow(configurationCursor, "templateUrl");
                    int templateColumn = CursorUtil.getColumnIndexOrThrow(configurationCursor, "template");
                    // Only the first row is used; with no row the method returns null.
                    if (configurationCursor.moveToFirst()) {
                        int configurationId = configurationCursor.getInt(idColumn);
                        // A NULL column passes null to the JSON parser. For paywalls and links a
                        // null result is allowed, while ads, favorites and push opt-ins must parse
                        // to non-null or an IllegalStateException is thrown.
                        String paywallsJson = configurationCursor.isNull(paywallsSettingsColumn) ? null : configurationCursor.getString(paywallsSettingsColumn);
                        PaywallsSettings paywallsSettings = (PaywallsSettings)JsonConverter.parseObject(ConfigurationDaoImpl.__getConverter((ConfigurationDaoImpl)target).moshi, paywallsJson, PaywallsSettings.class);
                        String adsJson = configurationCursor.isNull(adsColumn) ? null : configurationCursor.getString(adsColumn);
                        AdsServer adsServer = (AdsServer)JsonConverter.parseObject(ConfigurationDaoImpl.__getConverter((ConfigurationDaoImpl)target).moshi, adsJson, AdsServer.class);
                        if (adsServer == null) {
                            throw new IllegalStateException("Expected NON-NULL \'com.quarilor.android.data.entities.models.configuration.AdsServer\', but it was NULL.");
                        }
                        String favoritesJson = configurationCursor.isNull(defaultFavoritesListColumn) ? null : configurationCursor.getString(defaultFavoritesListColumn);
                        DefaultFavoritesList defaultFavoritesList = (DefaultFavoritesList)JsonConverter.parseObject(ConfigurationDaoImpl.__getConverter((ConfigurationDaoImpl)target).moshi, favoritesJson, DefaultFavoritesList.class);
                        if (defaultFavoritesList == null) {
                            throw new IllegalStateException("Expected NON-NULL \'com.quarilor.android.domain.models.DefaultFavoritesList\', but it was NULL.");
                        }
                        String linksJson = configurationCursor.isNull(linksColumn) ? null : configurationCursor.getString(linksColumn);
                        Links links = (Links)JsonConverter.parseObject(ConfigurationDaoImpl.__getConverter((ConfigurationDaoImpl)target).moshi, linksJson, Links.class);
                        // Unlike the other JSON columns, availablePushOptins is read without an
                        // isNull check before parsing.
                        String pushOptInsJson = configurationCursor.getString(availablePushOptinsColumn);
                        List pushOptIns = JsonConverter.parseList(ConfigurationDaoImpl.__getConverter((ConfigurationDaoImpl)target).moshi, pushOptInsJson, PushOptIn.class);
                        if (pushOptIns == null) {
                            throw new IllegalStateException("Expected NON-NULL \'java.util.List<com.quarilor.android.domain.models.PushOptIn>\', but it was NULL.");
                        }
                        // WebViewServer is null only when baseUrl, templateUrl and template are
                        // all NULL. With only baseUrl set, the result is WebViewServer(baseUrl,
                        // null, null). Media is always built from the three URL pattern columns.
                        return new Configuration(configurationId, new Media(configurationCursor.getString(mediaBaseUrlColumn), configurationCursor.getString(imageUrlPatternColumn), configurationCursor.getString(originalMediaUrlPatternColumn)), (configurationCursor.isNull(baseUrlColumn) && configurationCursor.isNull(templateUrlColumn) && configurationCursor.isNull(templateColumn) ? null : new WebViewServer((configurationCursor.isNull(baseUrlColumn) ? null : configurationCursor.getString(baseUrlColumn)), (configurationCursor.isNull(templateUrlColumn) ? null : configurationCursor.getString(templateUrlColumn)), (configurationCursor.isNull(templateColumn) ? null : configurationCursor.getString(templateColumn)))), paywallsSettings, adsServer, defaultFavoritesList, links, pushOptIns);
                    }
                    return null;
                }
                finally {
                    // The cursor is closed and the query released on every path, including thrown
                    // exceptions, so the RoomSQLiteQuery passed as payload must not be reused
                    // afterwards.
                    configurationCursor.close();
                    ((RoomSQLiteQuery)payload).release();
                }
            case 13:
                return this.insertInTransaction();
            case 14:
                return this.insertInTransaction();
            case 15:
                RoomDatabase layoutDatabase = ((LayoutQueryDao)target).database;
                // Reads at most one layout row and maps its five string columns into a
                // LayoutEntity.
                Cursor layoutCursor = DBUtil.query(layoutDatabase, ((RoomSQLiteQuery)payload), false, null);
                try {
                    int layoutPathColumn = CursorUtil.getColumnIndexOrThrow(layoutCursor, "layoutPath");
                    int layoutTypeColumn = CursorUtil.getColumnIndexOrThrow(layoutCursor, "layoutType");
                    int createdAtColumn = CursorUtil.getColumnIndexOrThrow(layoutCursor, "createdAt");
                    int updatedAtColumn = CursorUtil.getColumnIndexOrThrow(layoutCursor, "updatedAt");
                    int jsonColumn = CursorUtil.getColumnIndexOrThrow(layoutCursor, "json");
                    if (layoutCursor.moveToFirst()) {
                        String layoutPath = layoutCursor.getString(layoutPathColumn);
                        String layoutType = layoutCursor.getString(layoutTypeColumn);
                        String createdAt = layoutCursor.getString(createdAtColumn);
                        String updatedAt = layoutCursor.getString(updatedAtColumn);
                        String json = layoutCursor.getString(jsonColumn);
                        result = new LayoutEntity(layoutPath, layoutType, createdAt, updatedAt, json);
                    }
                    // null when the query matched no row.
                    return result;
                }
                finally {
                    layoutCursor.close();
                    ((RoomSQLiteQuery)payload).release();
                }
            case 16:
                // Kind 16 inserts onboarding entities; see insertInTransaction.
                return this.insertInTransaction();
            case 17:
                RoomDatabase onboardingDatabase = ((OnboardingDaoImpl)target).database;
                Cursor onboardingCursor = DBUtil.query(onboardingDatabase, ((RoomSQLiteQuery)payload), false, null);
                try {
                    if (onboardingCursor.moveToFirst()) {
                        // Reads column 0 of the first row as a flag, so 0 gives FALSE and 2 gives
                        // TRUE.
                        return onboardingCursor.getInt(0) == 0 ? Boolean.FALSE : Boolean.TRUE;
                    }
                    // An empty result counts as FALSE, not null.
                    return Boolean.FALSE;
                }
                finally {
                    onboardingCursor.close();
                    ((RoomSQLiteQuery)payload).release();
                }
            case 18:
                // Kind 18 falls to insertInTransaction's default branch, the cache list insert.
                return this.insertInTransaction();
            case 19:
                RoomDatabase pushOptInDatabase = ((CacheDaoImpl)target).database;
                Cursor pushOptInCursor = DBUtil.query(pushOptInDatabase, ((RoomSQLiteQuery)payload), false, null);
                try {
                    int pushCodeColumn = CursorUtil.getColumnIndexOrThrow(pushOptInCursor, "pushCode");
                    int labelColumn = CursorUtil.getColumnIndexOrThrow(pushOptInCursor, "label");
                    int isOnColumn = CursorUtil.getColumnIndexOrThrow(pushOptInCursor, "isOn");
                    int isFavoritePushOptinColumn = CursorUtil.getColumnIndexOrThrow(pushOptInCursor, "isFavoritePushOptin");
                    // Capacity comes from the row count, and the loop reads every row, not just
                    // the first.
                    List pushOptInEntities = new ArrayList(pushOptInCursor.getCount());
                    // moveToNext starts from before the first row; an empty cursor gives an empty
                    // list, never null.
                    while (pushOptInCursor.moveToNext()) {
                        String pushCode = pushOptInCursor.getString(pushCodeColumn);
                        String label = pushOptInCursor.getString(labelColumn);
                        // SQLite stores these flags as integers; any nonzero value maps to true.
                        boolean isOn = pushOptInCursor.getInt(isOnColumn) != 0;
                        boolean isFavoritePushOptin = pushOptInCursor.getInt(isFavoritePushOptinColumn) != 0;
                        pushOptInEntities.add(new PushOptInEntity(pushCode, label, isOn, isFavoritePushOptin));
                    }
                    return pushOptInEntities;
                }
                finally {
                    pushOptInCursor.close();
                    ((RoomSQLiteQuery)payload).release();
                }
            default:
                // Any kind not listed above reaches this single-row read of a QueryDao; it returns
                // null when no row matches.
                RoomDatabase queryDatabase = ((QueryDao)target).database;
                Cursor queryCursor = DBUtil.query(queryDatabase, ((RoomSQLiteQuery)payload), false, null);
                try {
                    int pathOrIdOrSlugColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "pathOrIdOrSlug");
                    int queryLayoutTypeColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "layoutType");
                    int queryCreatedAtColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "createdAt");
                    int pageColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "page");
                    int queryUpdatedAtColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "updatedAt");
                    int filepathColumn = CursorUtil.getColumnIndexOrThrow(queryCursor, "filepath");
                    if (queryCursor.moveToFirst()) {
                        String pathOrIdOrSlug = queryCursor.getString(pathOrIdOrSlugColumn);
                        String queryLayoutType = queryCursor.getString(queryLayoutTypeColumn);
                        String queryCreatedAt = queryCursor.getString(queryCreatedAtColumn);
                        // page is the only integer column; the rest are read as strings.
                        int page = queryCursor.getInt(pageColumn);
                        String queryUpdatedAt = queryCursor.getString(queryUpdatedAtColumn);
                        String filepath = queryCursor.getString(filepathColumn);
                        result = new QueryEntity(pathOrIdOrSlug, queryLayoutType, queryCreatedAt, page, queryUpdatedAt, filepath);
                    }
                    return result;
                }
                finally {
                    queryCursor.close();
                    ((RoomSQLiteQuery)payload).release();
                }
        }
    }

    /**
     * Same three values as the first constructor, in the order target, payload, kind.
     */
    public MultiTask(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }
}
