/*
 * Rebuilds server model objects from an Android Parcel, with one creator class serving many model
 * types and the integer type id chosen at construction selecting both the object that
 * createFromParcel builds and the element type that newArray allocates. Each branch reads the
 * parcel strictly in sequence, so its reads must follow the exact order in which the matching
 * model wrote itself. An optional value is preceded by an int flag, where zero means null and
 * nothing more is read for it, and collections carry a count before their entries. Nested models
 * are read through their own CREATOR fields, and list elements go through
 * ParcelHelpers.readElement.
 */
package data.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarilor.android.data.entities.models.ArgsServer;
import com.quarilor.android.data.entities.models.AuthorServer;
import com.quarilor.android.data.entities.models.BlockServer;
import com.quarilor.android.data.entities.models.ElementServer;
import com.quarilor.android.data.entities.models.HierarchyAdsServer;
import com.quarilor.android.data.entities.models.HierarchyAdsTargeting;
import com.quarilor.android.data.entities.models.HierarchyAnalyticsTargeting;
import com.quarilor.android.data.entities.models.HierarchyServer;
import com.quarilor.android.data.entities.models.KeywordServer;
import com.quarilor.android.data.entities.models.LabelServer;
import com.quarilor.android.data.entities.models.MainHierarchiesServer;
import com.quarilor.android.data.entities.models.MetaServer;
import com.quarilor.android.data.entities.models.Metadata;
import com.quarilor.android.data.entities.models.MetadataImage;
import com.quarilor.android.data.entities.models.ModulesServer;
import com.quarilor.android.data.entities.models.PagerServer;
import com.quarilor.android.data.entities.models.ParamsZonesServer;
import com.quarilor.android.data.entities.models.QueryServer;
import com.quarilor.android.data.entities.models.SearchHierarchyServer;
import com.quarilor.android.data.entities.models.SearchQueryServer;
import com.quarilor.android.data.entities.models.SmartServer;
import com.quarilor.android.data.entities.models.Suggestions;
import com.quarilor.android.data.entities.models.TaboolaServer;
import com.quarilor.android.data.entities.models.WebHierLayoutContentServer;
import com.quarilor.android.data.entities.models.ZoneServer;
import com.quarilor.android.data.entities.models.configuration.AdsServer;
import com.quarilor.android.data.entities.models.configuration.ConfigurationServer;
import com.quarilor.android.data.entities.models.configuration.DefaultFavoritesChoicesListServer;
import com.quarilor.android.data.entities.models.configuration.GamServer;
import com.quarilor.android.data.entities.models.configuration.InterstitialServer;
import com.quarilor.android.data.entities.models.configuration.ItemServer;
import com.quarilor.android.data.entities.models.configuration.Links;
import com.quarilor.android.data.entities.models.configuration.MediasServer;
import com.quarilor.android.data.entities.models.configuration.PaywallTextsServer;
import com.quarilor.android.data.entities.models.configuration.PaywallTextsSettingsServer;
import com.quarilor.android.data.entities.models.configuration.PaywallsSettings;
import com.quarilor.android.data.entities.models.configuration.PushOptInServer;
import com.quarilor.android.data.entities.models.configuration.TeadsServer;
import com.quarilor.android.data.entities.models.configuration.ToolbarServer;
import com.quarilor.android.data.entities.models.configuration.WebViewServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable creator for the server models, the model being selected by the type id.
 * In the list loops, each ParcelHelpers.readElement call reads one element into the list and
 * returns the next index.
 */
public final class ServerModelCreator<T> implements Parcelable.Creator<T> {
    /**
     * Selects the branch in both create and createArray: ids 0 through 28 each map to one model
     * type, and any other value, negatives included, falls to the default branch that builds the
     * configuration TaboolaServer.
     */
    public final int typeId;

    /**
     * The id is stored without any check, so an out-of-range id is not rejected here and instead
     * selects the default type.
     */
    public ServerModelCreator(int typeId) {
        this.typeId = typeId;
    }

    /**
     * The cast to T is unchecked and erased, so a creator whose T does not match its type id does
     * not fail here; a ClassCastException appears later, where the caller uses the result as a T.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T createFromParcel(Parcel parcel) {
        return (T) create(parcel);
    }

    /**
     * Java evaluates constructor arguments left to right, so in each branch the argument order is
     * also the order of reads from the parcel. Reordering arguments, or moving a read into or out
     * of a local, changes what every later read sees.
     */
    private Object create(Parcel parcel) {
        switch (typeId) {
            case 0: {
                // Throws before anything is read if parcel is null; every branch repeats this
                // check.
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new MainHierarchiesServer(
                        parcel.readString()
                );
            }
            case 1: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A flag-prefixed field consumes one or two ints. For the first Boolean, a flag of
                // 0 gives null and reads nothing more, the pair 1, 0 gives false, and 1, 5 gives
                // true. The two trailing plain booleans have no flag and read one int each,
                // nonzero meaning true.
                return new MetaServer(
                        (parcel.readInt() == 0) ? null : parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        (parcel.readInt() == 0) ? null : ParamsZonesServer.CREATOR.createFromParcel(parcel),
                        (parcel.readInt() == 0) ? null : parcel.readInt(),
                        parcel.readString(),
                        parcel.readString(),
                        (parcel.readInt() == 0) ? null : HierarchyAdsServer.CREATOR.createFromParcel(parcel),
                        (parcel.readInt() == 0) ? null : HierarchyAdsTargeting.CREATOR.createFromParcel(parcel),
                        (parcel.readInt() == 0) ? null : HierarchyAnalyticsTargeting.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0
                );
            }
            case 2: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Stays null when the presence flag is 0, which differs from an empty list written
                // as flag 1 followed by size 0.
                ArrayList<LabelServer> labels = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    labels = new ArrayList<>(size);
                    // The loop ends only when the index returned by ParcelHelpers.readElement equals
                    // size. A negative size throws from the ArrayList constructor before any
                    // element is read.
                    for (int i = 0; i != size; i = ParcelHelpers.readElement(LabelServer.CREATOR, parcel, labels, i, 1)) {}
                }
                // Both targeting values are read with the same creator, and each can be null on
                // its own; the string list comes last and is read by createStringArrayList, which
                // reads its own length.
                return new Metadata(
                        labels,
                        (parcel.readInt() == 0) ? null : AdsTargeting.CREATOR.createFromParcel(parcel),
                        (parcel.readInt() == 0) ? null : AdsTargeting.CREATOR.createFromParcel(parcel),
                        parcel.createStringArrayList()
                );
            }
            case 3: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new MetadataImage(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                );
            }
            case 4: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The two optional lists are read back to back, and the keywords flag is read only
                // after every author element, so a wrong author count shifts every later read.
                ArrayList<AuthorServer> authors = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    authors = new ArrayList<>(size);
                    for (int i = 0; i != size; i = ParcelHelpers.readElement(AuthorServer.CREATOR, parcel, authors, i, 1)) {}
                }
                ArrayList<KeywordServer> keywords = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    keywords = new ArrayList<>(size);
                    for (int i = 0; i != size; i = ParcelHelpers.readElement(KeywordServer.CREATOR, parcel, keywords, i, 1)) {}
                }
                return new ModulesServer(
                        authors,
                        keywords
                );
            }
            case 5: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Each nullable Integer takes one flag int and, only when the flag is nonzero, one
                // value int. For example, the ints 1, 3, 0 give 3 for the first field and null for
                // the second, and the string is the next read.
                return new PagerServer(
                        (parcel.readInt() == 0) ? null : parcel.readInt(),
                        (parcel.readInt() == 0) ? null : parcel.readInt(),
                        parcel.readString(),
                        (parcel.readInt() == 0) ? null : parcel.readInt(),
                        (parcel.readInt() == 0) ? null : parcel.readInt()
                );
            }
            case 6: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ParamsZonesServer(
                        (parcel.readInt() == 0) ? null : WebHierLayoutContentServer.CREATOR.createFromParcel(parcel)
                );
            }
            case 7: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The text is read into a local before the list so that it stays ahead of the
                // element flag in the stream, matching its place as the first constructor
                // argument.
                String text = parcel.readString();
                ArrayList<ElementServer> elements = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    elements = new ArrayList<>(size);
                    for (int i = 0; i != size; i = ParcelHelpers.readElement(ElementServer.CREATOR, parcel, elements, i, 1)) {}
                }
                return new QueryServer(
                        text,
                        elements,
                        (parcel.readInt() == 0) ? null : parcel.readInt(),
                        (parcel.readInt() == 0) ? null : PagerServer.CREATOR.createFromParcel(parcel)
                );
            }
            case 8: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The pager comes first in the stream; a null pager consumes only its flag int.
                PagerServer pager = (parcel.readInt() == 0) ? null : PagerServer.CREATOR.createFromParcel(parcel);
                ArrayList<HierarchyServer> hierarchies = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    hierarchies = new ArrayList<>(size);
                    for (int i = 0; i != size; i = ParcelHelpers.readElement(HierarchyServer.CREATOR, parcel, hierarchies, i, 1)) {}
                }
                return new SearchHierarchyServer(
                        pager,
                        hierarchies
                );
            }
            case 9: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Pager, elements and hierarchies are read in that fixed order, and each optional
                // list has its own flag, so either list can be null independently of the other.
                PagerServer pager = (parcel.readInt() == 0) ? null : PagerServer.CREATOR.createFromParcel(parcel);
                ArrayList<ElementServer> elements = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    elements = new ArrayList<>(size);
                    for (int i = 0; i != size; i = ParcelHelpers.readElement(ElementServer.CREATOR, parcel, elements, i, 1)) {}
                }
                ArrayList<HierarchyServer> hierarchies = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    hierarchies = new ArrayList<>(size);
                    for (int i = 0; i != size; i = ParcelHelpers.readElement(HierarchyServer.CREATOR, parcel, hierarchies, i, 1)) {}
                }
                return new SearchQueryServer(
                        pager,
                        elements,
                        hierarchies
                );
            }
            case 10: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A flag of 0 leaves the whole map null; otherwise size pairs follow, each a
                // string key then a long value.
                LinkedHashMap<String, Long> values = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    values = new LinkedHashMap<>(size);
                    for (int i = 0; i != size; i++) {
                        // The key is read before the value because put's arguments are evaluated
                        // left to right. A repeated key overwrites the earlier value, so the map
                        // can end up smaller than size while still consuming every pair, and
                        // LinkedHashMap keeps that key at its first insertion position.
                        values.put(parcel.readString(), parcel.readLong());
                    }
                }
                return new SmartServer(
                        values
                );
            }
            case 11: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Suggestions(
                        parcel.readString(),
                        parcel.readString()
                );
            }
            case 12: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new TaboolaServer(
                        parcel.readString()
                );
            }
            case 13: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Unlike the optional collections in other branches, these four maps have no
                // presence flag: each begins directly with its count, so none of them is ever
                // null, and an empty map is written as a count of 0.
                int stringsSize = parcel.readInt();
                LinkedHashMap<String, String> strings = new LinkedHashMap<>(stringsSize);
                for (int i = 0; i != stringsSize; i++) {
                    strings.put(parcel.readString(), parcel.readString());
                }
                int intsSize = parcel.readInt();
                LinkedHashMap<String, Integer> ints = new LinkedHashMap<>(intsSize);
                for (int i = 0; i != intsSize; i++) {
                    ints.put(parcel.readString(), parcel.readInt());
                }
                int stringListsSize = parcel.readInt();
                LinkedHashMap<String, List<String>> stringLists = new LinkedHashMap<>(stringListsSize);
                for (int i = 0; i != stringListsSize; i++) {
                    stringLists.put(parcel.readString(), parcel.createStringArrayList());
                }
                int intListsSize = parcel.readInt();
                LinkedHashMap<String, List<Integer>> intLists = new LinkedHashMap<>(intListsSize);
                // Each entry is a key, then a list length, then that many ints; for example, the
                // ints 2, 7, 9 after a key give that key the list [7, 9]. A repeated key replaces
                // the earlier list.
                for (int i = 0; i != intListsSize; i++) {
                    String key = parcel.readString();
                    int listSize = parcel.readInt();
                    ArrayList<Integer> list = new ArrayList<>(listSize);
                    for (int j = 0; j != listSize; j++) {
                        list.add(Integer.valueOf(parcel.readInt()));
                    }
                    intLists.put(key, list);
                }
                return new AdsTargeting(
                        strings,
                        ints,
                        stringLists,
                        intLists
                );
            }
            case 14: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new WebHierLayoutContentServer(
                        parcel.readString()
                );
            }
            case 15: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The rows form a list of lists: an outer presence flag and count, then for each
                // row its own count with no flag. Individual rows are therefore never null, though
                // the outer list can be.
                ArgsServer args = (parcel.readInt() == 0) ? null : ArgsServer.CREATOR.createFromParcel(parcel);
                ArrayList<List<BlockServer>> blockRows = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    blockRows = new ArrayList<>(size);
                    for (int i = 0; i != size; i++) {
                        int rowSize = parcel.readInt();
                        ArrayList<BlockServer> row = new ArrayList<>(rowSize);
                        for (int j = 0; j != rowSize; j = ParcelHelpers.readElement(BlockServer.CREATOR, parcel, row, j, 1)) {}
                        // A row is added only after all its blocks have been read, so the outer
                        // list keeps the stream order of the rows.
                        blockRows.add(row);
                    }
                }
                // The three strings and the string list come after the rows, so reading them
                // correctly depends on every block count having been consumed exactly.
                return new ZoneServer(
                        args,
                        blockRows,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.createStringArrayList()
                );
            }
            case 16: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Builds the configuration AdsServer, which nests the configuration SmartServer
                // and TaboolaServer types rather than the ones built by ids 10 and 12; each nested
                // value carries its own flag.
                return new AdsServer(
                        (parcel.readInt() == 0) ? null : parcel.readInt(),
                        (parcel.readInt() == 0) ? null : GamServer.CREATOR.createFromParcel(parcel),
                        (parcel.readInt() == 0) ? null : com.quarilor.android.data.entities.models.configuration.SmartServer.CREATOR.createFromParcel(parcel),
                        (parcel.readInt() == 0) ? null : com.quarilor.android.data.entities.models.configuration.TaboolaServer.CREATOR.createFromParcel(parcel),
                        (parcel.readInt() == 0) ? null : AdsTargeting.CREATOR.createFromParcel(parcel),
                        (parcel.readInt() == 0) ? null : TeadsServer.CREATOR.createFromParcel(parcel)
                );
            }
            case 17: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // All nine fields are read into locals in stream order: seven optional models with
                // the plain string text between the favorites and the medias, then the optional
                // push opt-in list.
                AdsServer ads = (parcel.readInt() == 0) ? null : AdsServer.CREATOR.createFromParcel(parcel);
                DefaultFavoritesChoicesListServer defaultFavorites = (parcel.readInt() == 0) ? null : DefaultFavoritesChoicesListServer.CREATOR.createFromParcel(parcel);
                String text = parcel.readString();
                MediasServer medias = (parcel.readInt() == 0) ? null : MediasServer.CREATOR.createFromParcel(parcel);
                ToolbarServer toolbar = (parcel.readInt() == 0) ? null : ToolbarServer.CREATOR.createFromParcel(parcel);
                WebViewServer webView = (parcel.readInt() == 0) ? null : WebViewServer.CREATOR.createFromParcel(parcel);
                PaywallsSettings paywallsSettings = (parcel.readInt() == 0) ? null : PaywallsSettings.CREATOR.createFromParcel(parcel);
                Links links = (parcel.readInt() == 0) ? null : Links.CREATOR.createFromParcel(parcel);
                ArrayList<PushOptInServer> pushOptIns = null;
                if (parcel.readInt() != 0) {
                    int size = parcel.readInt();
                    pushOptIns = new ArrayList<>(size);
                    for (int i = 0; i != size; i = ParcelHelpers.readElement(PushOptInServer.CREATOR, parcel, pushOptIns, i, 1)) {}
                }
                return new ConfigurationServer(
                        ads,
                        defaultFavorites,
                        text,
                        medias,
                        toolbar,
                        webView,
                        paywallsSettings,
                        links,
                        pushOptIns
                );
            }
            case 18: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Both hierarchy lists are mandatory: each starts with a bare count and no flag,
                // so the result always holds two non-null lists.
                int firstSize = parcel.readInt();
                ArrayList<HierarchyServer> first = new ArrayList<>(firstSize);
                for (int i = 0; i != firstSize; i = ParcelHelpers.readElement(HierarchyServer.CREATOR, parcel, first, i, 1)) {}
                int secondSize = parcel.readInt();
                ArrayList<HierarchyServer> second = new ArrayList<>(secondSize);
                for (int i = 0; i != secondSize; i = ParcelHelpers.readElement(HierarchyServer.CREATOR, parcel, second, i, 1)) {}
                return new DefaultFavoritesChoicesListServer(
                        first,
                        second
                );
            }
            case 19: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new GamServer(
                        parcel.readString()
                );
            }
            case 20: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The first two optional values are longs, each a flag int followed by a long only
                // when the flag is nonzero. The string list in the middle has no separate flag,
                // and two nullable ints close the record.
                return new InterstitialServer(
                        (parcel.readInt() == 0) ? null : parcel.readLong(),
                        (parcel.readInt() == 0) ? null : parcel.readLong(),
                        parcel.readString(),
                        parcel.createStringArrayList(),
                        (parcel.readInt() == 0) ? null : parcel.readInt(),
                        (parcel.readInt() == 0) ? null : parcel.readInt()
                );
            }
            case 21: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new ItemServer(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                );
            }
            case 22: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new Links(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                );
            }
            case 23: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new MediasServer(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                );
            }
            case 24: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Both fields are read with the PaywallTextsSettingsServer creator, and each can
                // be null independently.
                return new PaywallTextsServer(
                        (parcel.readInt() == 0) ? null : PaywallTextsSettingsServer.CREATOR.createFromParcel(parcel),
                        (parcel.readInt() == 0) ? null : PaywallTextsSettingsServer.CREATOR.createFromParcel(parcel)
                );
            }
            case 25: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new PaywallTextsSettingsServer(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                );
            }
            case 26: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Nests an optional PaywallTextsServer, which itself nests up to two optional
                // settings objects, so one flag at each level decides how deep the reading goes.
                return new PaywallsSettings(
                        (parcel.readInt() == 0) ? null : parcel.readInt(),
                        (parcel.readInt() == 0) ? null : PaywallTextsServer.CREATOR.createFromParcel(parcel)
                );
            }
            case 27: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new PushOptInServer(
                        parcel.readString(),
                        parcel.readString()
                );
            }
            case 28: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Builds the configuration SmartServer, not the map-based model of id 10: two
                // optional InterstitialServer values, then an optional long.
                return new com.quarilor.android.data.entities.models.configuration.SmartServer(
                        (parcel.readInt() == 0) ? null : InterstitialServer.CREATOR.createFromParcel(parcel),
                        (parcel.readInt() == 0) ? null : InterstitialServer.CREATOR.createFromParcel(parcel),
                        (parcel.readInt() == 0) ? null : parcel.readLong()
                );
            }
            // Reached by id 29 and by every id outside 0 through 28, including negatives, so a
            // wrong id silently builds this type.
            default: {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new com.quarilor.android.data.entities.models.configuration.TaboolaServer(
                        parcel.readString()
                );
            }
        }
    }

    /**
     * Parcelable.Creator uses this to get a typed array for elements. For the same id, its element
     * type must match what createFromParcel builds, or storing a created object into the array
     * would fail.
     */
    @Override
    @SuppressWarnings("unchecked")
    public final T[] newArray(int size) {
        return (T[]) createArray(size);
    }

    /**
     * Mirrors the branches of create one for one, default included, so the array's element type
     * matches the object built for the same id. A negative size throws NegativeArraySizeException.
     */
    private Object[] createArray(int size) {
        switch (typeId) {
            case 0:
                return new MainHierarchiesServer[size];
            case 1:
                return new MetaServer[size];
            case 2:
                return new Metadata[size];
            case 3:
                return new MetadataImage[size];
            case 4:
                return new ModulesServer[size];
            case 5:
                return new PagerServer[size];
            case 6:
                return new ParamsZonesServer[size];
            case 7:
                return new QueryServer[size];
            case 8:
                return new SearchHierarchyServer[size];
            case 9:
                return new SearchQueryServer[size];
            case 10:
                return new SmartServer[size];
            case 11:
                return new Suggestions[size];
            case 12:
                return new TaboolaServer[size];
            case 13:
                return new AdsTargeting[size];
            case 14:
                return new WebHierLayoutContentServer[size];
            case 15:
                return new ZoneServer[size];
            case 16:
                return new AdsServer[size];
            case 17:
                return new ConfigurationServer[size];
            case 18:
                return new DefaultFavoritesChoicesListServer[size];
            case 19:
                return new GamServer[size];
            case 20:
                return new InterstitialServer[size];
            case 21:
                return new ItemServer[size];
            case 22:
                return new Links[size];
            case 23:
                return new MediasServer[size];
            case 24:
                return new PaywallTextsServer[size];
            case 25:
                return new PaywallTextsSettingsServer[size];
            case 26:
                return new PaywallsSettings[size];
            case 27:
                return new PushOptInServer[size];
            case 28:
                return new com.quarilor.android.data.entities.models.configuration.SmartServer[size];
            default:
                return new com.quarilor.android.data.entities.models.configuration.TaboolaServer[size];
        }
    }
}
