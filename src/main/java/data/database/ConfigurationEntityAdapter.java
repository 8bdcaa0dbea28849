/*
 * Binds a configuration object to either a delete-by-id or a full-row update on the configuration
 * table, chosen by the type code. For updates, nested settings objects and the push opt-in list
 * become JSON through the converter fetched from the owning DAO, while the media and web-view
 * fields are flattened into their own columns. Room compiles the SQL from createQuery and then
 * calls bind for each entity, so the placeholder order in bindConfiguration must match that SQL.
 */
package data.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quarilor.android.data.entities.models.configuration.AdsServer;
import com.quarilor.android.data.entities.models.configuration.Links;
import com.quarilor.android.data.entities.models.configuration.PaywallsSettings;
import com.quarilor.android.data.entities.models.configuration.WebViewServer;
import com.quarilor.android.domain.models.Configuration;
import com.quarilor.android.domain.models.DefaultFavoritesList;
import com.quarilor.android.domain.models.Media;
import com.quarilor.android.domain.models.PushOptIn;

import java.util.List;

import json.JsonUtils;

public final class ConfigurationEntityAdapter extends EntityDeletionOrUpdateAdapter<Configuration> {
  // 0: delete by id, otherwise: update every column
  public final int type;

  public final ConfigurationDaoImpl dao;

  public ConfigurationEntityAdapter(final ConfigurationDaoImpl dao, final RoomDatabase db,
      final int type) {
    super(db);
    this.type = type;
    this.dao = dao;
  }

  /**
   * Fills placeholders by position: the delete form has one (the id), and the update form has
   * thirteen, with the id bound twice, at 1 as the new value and at 13 for the WHERE clause.
   */
  public final void bindConfiguration(final SupportSQLiteStatement statement,
      final Configuration entity) {
    switch (type) {
      case 0:
        statement.bindLong(1, entity.getId());
        return;
      default: {
        statement.bindLong(1, entity.getId());
        // Each JSON column fetches the converter again; after the first call this only returns the
        // cached instance under the DAO's lock.
        final MoshiConverters _tmpConverter = ConfigurationDaoImpl.__getConverter(dao);
        final PaywallsSettings _tmp = entity.getPaywallsSettings();
        final String _tmp_1 = JsonUtils.toJson(_tmpConverter.moshi, _tmp, PaywallsSettings.class);
        // A null JSON result is stored as SQL NULL rather than as a string, so columns 2 to 5 can
        // hold NULL.
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        final MoshiConverters _tmpConverter_1 = ConfigurationDaoImpl.__getConverter(dao);
        final AdsServer _tmp_2 = entity.getAds();
        final String _tmp_3 = JsonUtils.toJson(_tmpConverter_1.moshi, _tmp_2, AdsServer.class);
        if (_tmp_3 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_3);
        }
        final MoshiConverters _tmpConverter_2 = ConfigurationDaoImpl.__getConverter(dao);
        final DefaultFavoritesList _tmp_4 = entity.getDefaultFavoritesList();
        final String _tmp_5 = JsonUtils.toJson(_tmpConverter_2.moshi, _tmp_4, DefaultFavoritesList.class);
        if (_tmp_5 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_5);
        }
        final MoshiConverters _tmpConverter_3 = ConfigurationDaoImpl.__getConverter(dao);
        final Links _tmp_6 = entity.getLinks();
        final String _tmp_7 = JsonUtils.toJson(_tmpConverter_3.moshi, _tmp_6, Links.class);
        if (_tmp_7 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_7);
        }
        final MoshiConverters _tmpConverter_4 = ConfigurationDaoImpl.__getConverter(dao);
        final List<PushOptIn> _tmp_8 = entity.getAvailablePushOptins();
        final String _tmp_9 = JsonUtils.listToJson(_tmpConverter_4.moshi, _tmp_8, PushOptIn.class);
        statement.bindString(6, _tmp_9);
        // Media is flattened into columns 7 to 9, in the same order as mediaBaseUrl,
        // imageUrlPattern and originalMediaUrlPattern in the update SQL.
        final Media _tmp_10 = entity.getMedia();
        statement.bindString(7, _tmp_10.getMediaBaseUrl());
        statement.bindString(8, _tmp_10.getImageUrlPattern());
        statement.bindString(9, _tmp_10.getOriginalMediaUrlPattern());
        final WebViewServer _tmp_11 = entity.getWebView();
        // With no web view object, all three of its columns, 10 to 12, are set to NULL, so an
        // absent object and one whose fields are all null are stored alike.
        if (_tmp_11 != null) {
          final String _tmp_12 = _tmp_11.baseUrl;
          if (_tmp_12 == null) {
            statement.bindNull(10);
          } else {
            statement.bindString(10, _tmp_12);
          }
          final String _tmp_13 = _tmp_11.templateUrl;
          if (_tmp_13 == null) {
            statement.bindNull(11);
          } else {
            statement.bindString(11, _tmp_13);
          }
          final String _tmp_14 = _tmp_11.template;
          if (_tmp_14 == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmp_14);
          }
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
          statement.bindNull(12);
        }
        // Binds the id again for WHERE `id` = ?, so the update touches only the row with the
        // entity's id; if no row matches, nothing changes.
        statement.bindLong(13, entity.getId());
        return;
      }
    }
  }

  @Override
  public final void bind(final SupportSQLiteStatement statement, final Configuration entity) {
    bindConfiguration(statement, entity);
  }

  @Override
  public final String createQuery() {
    switch (type) {
      case 0:
        return "DELETE FROM `configuration` WHERE `id` = ?";
      default:
        // OR ABORT makes a constraint conflict abort this statement, undo its change and report an
        // error, rather than skip or replace the row.
        return "UPDATE OR ABORT `configuration` SET `id` = ?,`paywallsSettings` = ?,`ads` = ?,`defaultFavoritesList` = ?,`links` = ?,`availablePushOptins` = ?,`mediaBaseUrl` = ?,`imageUrlPattern` = ?,`originalMediaUrlPattern` = ?,`baseUrl` = ?,`templateUrl` = ?,`template` = ? WHERE `id` = ?";
    }
  }
}
