/*
 * Turns one search response into the flat row list for a results screen. build maps each returned
 * element to an article and then to display zones, and turns related hierarchies into a services
 * menu. It then lays out a titled menu section, a titled article section and an optional loading
 * row. The pager field is replaced from each response, and the items field is read only when
 * numbering the loading row on pages after the first.
 */
package app.data.sync;

import android.content.Context;

import app.article.LoadingViewItem;
import app.article.ZoneMapper;

import com.quarilor.android.R;
import com.quarilor.android.data.entities.models.ElementServer;
import com.quarilor.android.data.entities.models.HierarchyServer;
import com.quarilor.android.data.entities.models.PagerServer;
import com.quarilor.android.data.entities.models.SearchQueryServer;
import com.quarilor.android.domain.models.Article;
import com.quarilor.android.domain.models.Configuration;
import com.quarilor.android.domain.models.MenuItem;
import com.quarilor.android.domain.models.display.ArticleDisplay;
import com.quarilor.android.domain.models.display.MenuDisplay;

import data.parcel.HierarchyType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import repository.LayoutRepository;

import app.display.ArticleMapper;
import app.display.HierarchyMenuItemMapper;


import views.ViewBuilder;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsBuilder {

    public final LayoutRepository layoutRepository;

    public final ZoneMapper zoneMapper;

    public final Context context;

    /**
     * Starts as EmptyList; build reads only its last index, and only when isFirstPage is false.
     */
    public List items;

    /**
     * Pager of the latest response, overwritten at the start of each build call; its hasNextPage
     * decides whether a loading row is appended.
     */
    public PagerServer pager;

    public String query;

    public SearchResultsBuilder(LayoutRepository layoutRepository, ZoneMapper zoneMapper, Context context) {
        this.layoutRepository = layoutRepository;
        this.zoneMapper = zoneMapper;
        this.context = context;
        this.items = EmptyList.INSTANCE;
    }

    /**
     * isFirstPage decides whether the section titles appear and whether the menu section appears
     * at all.
     */
    public final ArrayList build(SearchQueryServer searchQueryServer, Configuration configuration, boolean isFirstPage) {
        List departments;
        List locals;
        List articleItems;
        List thematics;
        ZoneMapper zoneMapper;
        Context context = this.context;
        this.pager = searchQueryServer.pager;
        ArrayList results = new ArrayList();
        List emptyList = EmptyList.INSTANCE;
        List menuCollection = emptyList;
        List elements = searchQueryServer.elements;
        ZoneMapper zoneMapper2 = this.zoneMapper;
        // A null element list gives no article rows. Each element that maps to an Article is
        // rendered through the Xs display with false and the configuration. Elements that map to
        // null, or whose zones come back null, are dropped, and the remaining zone lists are
        // flattened in order.
        if (elements != null) {
            ArrayList articleZones = new ArrayList();
            Iterator it = elements.iterator();
            int index = 0;
            while (true) {
                boolean hasNext = it.hasNext();
                zoneMapper = zoneMapper2;
                if (!hasNext) {
                    break;
                }
                Object next = it.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Article article = ArticleMapper.toArticle((ElementServer) next, 0, new ArrayList());
                ArrayList zones = article != null ? zoneMapper2.invoke(new ArticleDisplay.Xs(article), false, configuration) : null;
                if (zones != null) {
                    articleZones.add(zones);
                }
                index = nextIndex;
                zoneMapper2 = zoneMapper;
            }
            articleItems = kotlin.collections.CollectionsKt.flatten(articleZones);
        } else {
            articleItems = emptyList;
        }
        // Hierarchies are split by type and rejoined as LOCAL, then DEPARTMENT, then THEMATIC, so
        // the menu order follows type rather than server order, and any other type is left out.
        // For example, server order [THEMATIC a, LOCAL b, DEPARTMENT c] becomes [b, c, a].
        List relatedHierarchies = searchQueryServer.relatedHierarchies;
        if (relatedHierarchies != null) {
            ArrayList localHierarchies = new ArrayList();
            for (Object hierarchy : relatedHierarchies) {
                if (((HierarchyServer) hierarchy).getType() == HierarchyType.LOCAL) {
                    localHierarchies.add(hierarchy);
                }
            }
            locals = localHierarchies;
        } else {
            locals = emptyList;
        }
        if (relatedHierarchies != null) {
            ArrayList departmentHierarchies = new ArrayList();
            for (Object hierarchy : relatedHierarchies) {
                if (((HierarchyServer) hierarchy).getType() == HierarchyType.DEPARTMENT) {
                    departmentHierarchies.add(hierarchy);
                }
            }
            departments = departmentHierarchies;
        } else {
            departments = emptyList;
        }
        if (relatedHierarchies != null) {
            ArrayList thematicHierarchies = new ArrayList();
            for (Object hierarchy : relatedHierarchies) {
                if (((HierarchyServer) hierarchy).getType() == HierarchyType.THEMATIC) {
                    thematicHierarchies.add(hierarchy);
                }
            }
            thematics = thematicHierarchies;
        } else {
            thematics = emptyList;
        }
        ArrayList hierarchies = new ArrayList();
        hierarchies.addAll(locals);
        hierarchies.addAll(departments);
        hierarchies.addAll(thematics);
        ArrayList menuItems = new ArrayList();
        Iterator it2 = hierarchies.iterator();
        while (it2.hasNext()) {
            MenuItem menuItem = HierarchyMenuItemMapper.toMenuItem((HierarchyServer) it2.next(), context);
            if (menuItem != null) {
                menuItems.add(menuItem);
            }
        }
        // With no menu items the services zone is never requested, and menuCollection stays empty.
        // A null zone result also leaves it empty.
        ArrayList nonEmptyMenuItems = menuItems.isEmpty() ? null : menuItems;
        if (nonEmptyMenuItems != null) {
            ArrayList serviceZones = zoneMapper2.invoke(new MenuDisplay.Services(nonEmptyMenuItems), true, configuration);
            if (serviceZones != null) {
                menuCollection = serviceZones;
            }
        }
        // The menu section and its title are added only on the first page; later pages skip it
        // even when the response carries hierarchies.
        if (!menuCollection.isEmpty() && isFirstPage) {
            String thematicsTitle = context.getString(R.string.search_thematics_title);
            Intrinsics.checkNotNullExpressionValue(thematicsTitle, "getString(...)");
            results.add(ViewBuilder.buildTitle(context, thematicsTitle));
            results.addAll(menuCollection);
        }
        if (!articleItems.isEmpty()) {
            // On later pages, articles are appended without a heading.
            if (isFirstPage) {
                String articlesTitle = context.getString(R.string.search_articles_title);
                Intrinsics.checkNotNullExpressionValue(articlesTitle, "getString(...)");
                results.add(ViewBuilder.buildTitle(context, articlesTitle));
            }
            results.addAll(articleItems);
        }
        PagerServer pagerServer = this.pager;
        // A loading row is added only when the pager reports another page and this page produced
        // at least one row.
        if (pagerServer != null && pagerServer.hasNextPage() && !results.isEmpty()) {
            // On the first page the index is the row's own position in results; on later pages it
            // is offset from items. For example, with 5 new rows, the first page gives 5, and with
            // 10 stored items (last index 9) a later page gives 9 + 5 = 14.
            int loadingIndex = isFirstPage ? results.size() : kotlin.collections.CollectionsKt.getLastIndex(this.items) + results.size();
            results.add(new LoadingViewItem(loadingIndex));
        }
        return results;
    }
}
