/*
 * Declares the Room database over eight entity tables at schema version 4, with exported schemas
 * and column conversion through MoshiConverters. Room generates the implementation, and callers
 * obtain each DAO through the abstract getters. Auto-migrations cover 1→2 and 2→3, and the second
 * of these applies ViewBuilder as its migration spec.
 */
package com.quarilor.android.data.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.Configuration
import app.model.HierarchyEntity
import app.model.LayoutEntity
import app.model.OnBoardingEntity
import app.model.PushOptInEntity
import app.model.QueryEntity
import data.database.ArticleDao
import data.database.CacheDaoImpl
import data.database.ConfigurationDaoImpl
import data.database.FavoriteDao
import data.database.HierarchyDaoProvider
import data.database.LayoutQueryDao
import data.database.MoshiConverters
import data.database.OnBoardingDao
import data.database.QueryDao
import migration.ViewBuilder

@Database(
    entities = [HierarchyEntity::class, LayoutEntity::class, QueryEntity::class, Article::class, Configuration::class, FavoriteEntity::class, OnBoardingEntity::class, PushOptInEntity::class],
    version = 4,
    autoMigrations =
        [
            AutoMigration(from = 1, to = 2), AutoMigration(from = 2, to = 3, spec = ViewBuilder::class),
        ],
    exportSchema = true,
    )
@TypeConverters(MoshiConverters::class)
abstract class QuariLorDatabase : RoomDatabase() {

    /**
     * The return type, not the getter's name, decides which DAO comes back. For example,
     * getSectionDao yields FavoriteDao and getArticleDao yields ConfigurationDaoImpl, so callers
     * must choose by type.
     */
    abstract fun getSectionDao(): FavoriteDao
    abstract fun getFavoriteDao(): OnBoardingDao
    abstract fun getTargetingDao(): ArticleDao
    abstract fun getHierarchyDao(): HierarchyDaoProvider
    abstract fun getConfigurationDao() : LayoutQueryDao
    abstract fun getArticleDao() : ConfigurationDaoImpl
    abstract fun getSearchDao() : CacheDaoImpl
    abstract fun getNotificationDao() : QueryDao


}
