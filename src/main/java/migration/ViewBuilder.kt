package migration

import androidx.room.migration.AutoMigrationSpec

/**
 * Spec of the automatic migration from version 2 to 3 of QuariLorDatabase.
 */
class ViewBuilder : AutoMigrationSpec
