/*
 * Holds a HierarchyRepository and some mutable browsing state: a FavoriteSourceType, a query
 * string, a PagerServer and an item list. The item list starts as Kotlin's shared EmptyList, so it
 * is not null right after construction.
 */
package app.data.sync;

import com.quarilor.android.data.entities.models.PagerServer;

import java.util.List;

import app.model.FavoriteSourceType;

import app.account2.HierarchyRepository;

public final class HierarchyController {

    public final HierarchyRepository hierarchyRepository;

    public FavoriteSourceType hierarchyState;

    public List items;

    public PagerServer pager;

    public String query;

    public HierarchyController(HierarchyRepository hierarchyRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hierarchyRepository, "hierarchyRepository");
        this.hierarchyRepository = hierarchyRepository;
        this.items = kotlin.collections.EmptyList.INSTANCE;
    }
}
