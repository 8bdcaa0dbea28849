package data.database

import app.model.HierarchyEntity

/**
 * Room access to the hierarchies table. LayoutDaoImpl is the generated implementation.
 */
interface HierarchyDaoProvider {
    suspend fun getHierarchy(path: String): HierarchyEntity?

    suspend fun exists(path: String): Boolean

    suspend fun saveHierarchy(vararg hierarchies: HierarchyEntity)

    suspend fun updateHierarchy(vararg hierarchies: HierarchyEntity)

    suspend fun deleteAll()
}
