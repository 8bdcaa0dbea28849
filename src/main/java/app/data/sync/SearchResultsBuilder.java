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

    public List items;

    public PagerServer pager;

    public String query;

    public SearchResultsBuilder(LayoutRepository layoutRepository, ZoneMapper zoneMapper, Context context) {
        this.layoutRepository = layoutRepository;
        this.zoneMapper = zoneMapper;
        this.context = context;
        this.items = EmptyList.INSTANCE;
    }

    public final ArrayList build(SearchQueryServer searchQueryServer, Configuration configuration, boolean z) {
        List listCollection;
        List listCollection2;
        List listCollection3;
        List listCollection4;
        ZoneMapper zoneMapper;
        Context context = this.context;
        this.pager = searchQueryServer.pager;
        ArrayList arrayList = new ArrayList();
        List emptyList = EmptyList.INSTANCE;
        List menuCollection = emptyList;
        List list = searchQueryServer.elements;
        ZoneMapper zoneMapper2 = this.zoneMapper;
        if (list != null) {
            ArrayList arrayList2 = new ArrayList();
            Iterator it = list.iterator();
            int i2 = 0;
            while (true) {
                boolean zHasNext = it.hasNext();
                zoneMapper = zoneMapper2;
                if (!zHasNext) {
                    break;
                }
                Object next = it.next();
                int i3 = i2 + 1;
                if (i2 < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                Article articleA = ArticleMapper.toArticle((ElementServer) next, 0, new ArrayList());
                ArrayList arrayListA = articleA != null ? zoneMapper2.invoke(new ArticleDisplay.Xs(articleA), false, configuration) : null;
                if (arrayListA != null) {
                    arrayList2.add(arrayListA);
                }
                i2 = i3;
                zoneMapper2 = zoneMapper;
            }
            listCollection3 = kotlin.collections.CollectionsKt.flatten(arrayList2);
        } else {
            listCollection3 = emptyList;
        }
        List list2 = searchQueryServer.relatedHierarchies;
        if (list2 != null) {
            ArrayList arrayList3 = new ArrayList();
            for (Object obj2 : list2) {
                if (((HierarchyServer) obj2).getType() == HierarchyType.LOCAL) {
                    arrayList3.add(obj2);
                }
            }
            listCollection2 = arrayList3;
        } else {
            listCollection2 = emptyList;
        }
        if (list2 != null) {
            ArrayList arrayList4 = new ArrayList();
            for (Object obj3 : list2) {
                if (((HierarchyServer) obj3).getType() == HierarchyType.DEPARTMENT) {
                    arrayList4.add(obj3);
                }
            }
            listCollection = arrayList4;
        } else {
            listCollection = emptyList;
        }
        if (list2 != null) {
            ArrayList arrayList5 = new ArrayList();
            for (Object obj4 : list2) {
                if (((HierarchyServer) obj4).getType() == HierarchyType.THEMATIC) {
                    arrayList5.add(obj4);
                }
            }
            listCollection4 = arrayList5;
        } else {
            listCollection4 = emptyList;
        }
        ArrayList arrayList6 = new ArrayList();
        arrayList6.addAll(listCollection2);
        arrayList6.addAll(listCollection);
        arrayList6.addAll(listCollection4);
        ArrayList arrayList7 = new ArrayList();
        Iterator it2 = arrayList6.iterator();
        while (it2.hasNext()) {
            MenuItem menuItemA = HierarchyMenuItemMapper.toMenuItem((HierarchyServer) it2.next(), context);
            if (menuItemA != null) {
                arrayList7.add(menuItemA);
            }
        }
        ArrayList arrayList8 = arrayList7.isEmpty() ? null : arrayList7;
        if (arrayList8 != null) {
            ArrayList arrayListA2 = zoneMapper2.invoke(new MenuDisplay.Services(arrayList8), true, configuration);
            if (arrayListA2 != null) {
                menuCollection = arrayListA2;
            }
        }
        if (!menuCollection.isEmpty() && z) {
            String string = context.getString(R.string.search_thematics_title);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            arrayList.add(ViewBuilder.buildTitle(context, string));
            arrayList.addAll(menuCollection);
        }
        if (!listCollection3.isEmpty()) {
            if (z) {
                String string2 = context.getString(R.string.search_articles_title);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                arrayList.add(ViewBuilder.buildTitle(context, string2));
            }
            arrayList.addAll(listCollection3);
        }
        PagerServer pagerServer = this.pager;
        if (pagerServer != null && pagerServer.hasNextPage() && !arrayList.isEmpty()) {
            int i = z ? arrayList.size() : kotlin.collections.CollectionsKt.getLastIndex(this.items) + arrayList.size();
            arrayList.add(new LoadingViewItem(i));
        }
        return arrayList;
    }
}
