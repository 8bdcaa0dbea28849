/*
 * Rebuilds model objects from Android Parcels, choosing one of thirty layouts by the integer given
 * to the constructor. createFromParcel switches on that integer. It either hands the whole Parcel
 * to a class's own Parcel constructor, or reads each field itself in a fixed sequence, with an int
 * flag before every nullable value or list and nested objects read through other CREATOR
 * instances. newArray switches on the same integer, so the arrays it allocates line up with the
 * objects built. Parcel reads are strictly sequential, so each case must consume values in exactly
 * the order they were written.
 */
package parcel.creators;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import ads.AdResponse;
import app.cache.events.BundleHolder;
import app.model.OnBoardingEntity;
import app.model.PushOptInEntity;
import data.parcel.AdsTargeting;

import data.parcel.ParcelHelpers;
import com.google.android.material.datepicker.b;
import com.google.android.material.datepicker.c_2;
import com.google.android.material.datepicker.e_2;
import com.google.android.material.datepicker.t_2;
import com.quarilor.android.data.entities.database.FavoriteEntity;
import com.quarilor.android.data.entities.models.AddonServer;
import com.quarilor.android.data.entities.models.ArgsServer;
import com.quarilor.android.data.entities.models.AuthorServer;
import com.quarilor.android.data.entities.models.BlockServer;
import com.quarilor.android.data.entities.models.CacheServer;
import com.quarilor.android.data.entities.models.ElementServer;
import com.quarilor.android.data.entities.models.ExtraServer;
import com.quarilor.android.data.entities.models.GamServer;
import com.quarilor.android.data.entities.models.HierarchyAdsConfigServer;
import com.quarilor.android.data.entities.models.HierarchyAdsConfigTargetingServer;
import com.quarilor.android.data.entities.models.HierarchyAdsServer;
import com.quarilor.android.data.entities.models.HierarchyAdsTargeting;
import com.quarilor.android.data.entities.models.HierarchyAnalyticsTargeting;
import com.quarilor.android.data.entities.models.HierarchyServer;
import com.quarilor.android.data.entities.models.ItemServer;
import com.quarilor.android.data.entities.models.KeywordServer;
import com.quarilor.android.data.entities.models.LabelServer;
import com.quarilor.android.data.entities.models.LayoutServer;
import com.quarilor.android.data.entities.models.LayoutsServer;
import com.quarilor.android.data.entities.models.MainHierarchiesServer;
import com.quarilor.android.data.entities.models.MetaServer;
import com.quarilor.android.data.entities.models.Metadata;
import com.quarilor.android.data.entities.models.MetadataImage;
import com.quarilor.android.data.entities.models.ModulesServer;
import com.quarilor.android.data.entities.models.SmartServer;
import com.quarilor.android.data.entities.models.Suggestions;
import com.quarilor.android.data.entities.models.TaboolaServer;
import com.quarilor.android.data.entities.models.ZoneServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import state.SavedState;

/**
 * A raw Parcelable.Creator whose results are typed Object, so callers must cast. One class covers
 * every kind, and each instance is tied to a single kind through its final type field.
 */
public final class ModelCreator implements Parcelable.Creator {
    // Selects which model type this creator reads and builds.
    public final int type;

    /**
     * Stores the kind selector, which can never change afterwards, so a creator built with 12
     * always yields ArgsServer objects and ArgsServer arrays. Nothing is rejected here: 29,
     * negatives and any other unmatched number all reach the LayoutsServer default in both
     * methods.
     */
    public ModelCreator(final int n) {
        type = n;
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // Declared ahead of the switch but assigned and used only in case 28, where it holds the
        // second ZoneServer list.
        final List otherZones;
        // There is no bounds check on type, so any value without its own case falls through to
        // default.
        switch (type) {
            case 0:
                // Kinds 0, 1, 5 and 6 pass the whole Parcel to that class's constructor, which
                // alone decides how many values it consumes.
                return new ArticleQueryCallable(parcel);
            case 1:
                return new SavedState(parcel);
            case 2:
                // The three t_2 values and the b value are read in parcel order, and the trailing
                // readInt inside the constructor call runs last. The constructor takes fourth
                // before third, so the value read third fills the fourth argument slot. Keep reads
                // and argument positions separate when changing this.
                final t_2 first = (t_2) parcel.readParcelable(t_2.class.getClassLoader());
                final t_2 second = (t_2) parcel.readParcelable(t_2.class.getClassLoader());
                final t_2 third = (t_2) parcel.readParcelable(t_2.class.getClassLoader());
                final b fourth = (b) parcel.readParcelable(b.class.getClassLoader());
                return new c_2(first, second, fourth, third, parcel.readInt());
            case 3:
                return new e_2(parcel.readLong());
            case 4:
                // Java evaluates arguments left to right, so the first int in the parcel becomes
                // the first argument of t_2.c and the second int becomes the second.
                return t_2.c(parcel.readInt(), parcel.readInt());
            case 5:
                return new AdResponse(parcel);
            case 6:
                return new com.google.android.material.timepicker.g_2(parcel);
            case 7:
                // validateObjectHeader reads the SafeParcelable header and returns the absolute
                // position where this object's data ends. The field loop below must stop exactly
                // there.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < end) {
                    // Each field begins with a header int whose low 16 bits hold the field number.
                    // The char cast keeps exactly those bits, so a header of 0xFFFF0002 yields
                    // field 2.
                    int readInt = parcel.readInt();
                    // Only field 2 (the bundle) is read; every other field is skipped.
                    if ((char) readInt != 2) {
                        // skipUnknownField uses the size carried by the header, or the size int
                        // that follows it, to move past the field. This keeps the loop aligned on
                        // the next header.
                        SafeParcelReader.skipUnknownField(parcel, readInt);
                    } else {
                        // If field 2 appears more than once, the last copy wins. If it never
                        // appears, bundle stays null and the holder is built with null.
                        bundle = SafeParcelReader.createBundle(parcel, readInt);
                    }
                }
                // Throws SafeParcelReader.ParseException when the read position is not exactly
                // end. A malformed or truncated entry therefore fails here instead of shifting
                // into whatever value follows.
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new BundleHolder(bundle);
            case 8:
                // Arguments are read left to right: two strings, an int used as a boolean where
                // non-zero means true, then a presence flag for the nested HierarchyServer. Ints 1
                // and 0 in those last two slots give true and a null HierarchyServer, and
                // HierarchyServer.CREATOR is never called.
                return new FavoriteEntity(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0 ? HierarchyServer.CREATOR.createFromParcel(parcel) : null);
            case 9:
                // The boolean comes first as an int, then the string. Swapping these reads would
                // misalign both values.
                return new OnBoardingEntity(parcel.readInt() != 0, parcel.readString());
            case 10:
                // Two strings, then two booleans, each encoded as an int where non-zero means
                // true.
                return new PushOptInEntity(parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readInt() != 0);
            case 11:
                // Nullable Booleans take two ints: a presence flag, then the value. Ints 1,0 give
                // FALSE and 1,5 give TRUE. A leading 0 gives null and leaves the second int
                // unread.
                Boolean value = null;
                boolean b = false;
                if (parcel.readInt() != 0) {
                    if (parcel.readInt() != 0) {
                        b = true;
                    }
                    value = b;
                }
                String string = parcel.readString();
                Integer value2;
                // Nullable Integers use a presence flag, followed by the value only when the flag
                // is non-zero. Flag 0 consumes a single int and yields null.
                if (parcel.readInt() == 0) {
                    value2 = null;
                } else {
                    value2 = parcel.readInt();
                }
                String string2 = parcel.readString();
                String string3 = parcel.readString();
                Metadata addonMetadata = null;
                if (parcel.readInt() != 0) {
                    addonMetadata = Metadata.CREATOR.createFromParcel(parcel);
                }
                ArrayList images;
                // Lists carry a presence flag, then a count, then the elements. Flag 1 with count
                // 0 yields an empty list, which differs from the null that flag 0 gives. A
                // negative count makes the ArrayList constructor throw IllegalArgumentException.
                if (parcel.readInt() == 0) {
                    images = null;
                } else {
                    final int size = parcel.readInt();
                    final ArrayList list = new ArrayList<Object>(size);
                    // j reads one element into the list and returns the next index.
                    for (int i = 0; i != size; ) {
                        // The loop condition is !=, so it finishes only when the index returned
                        // here lands exactly on size.
                        i = ParcelHelpers.readElement(MetadataImage.CREATOR, parcel, list, i, 1);
                    }
                    images = list;
                }
                Integer value3;
                if (parcel.readInt() == 0) {
                    value3 = null;
                } else {
                    value3 = parcel.readInt();
                }
                // The last four readString calls run inside the argument list after value3, in
                // argument order, so they fill the final four string slots of the AddonServer
                // layout.
                return new AddonServer(value, string, value2, string2, string3, addonMetadata, (List) images, value3, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 12:
                // ArgsServer has the longest layout here: twenty-five constructor arguments mixing
                // strings, nullable Integers, one nullable Long, a nested CacheServer and two
                // lists. Adding or removing any read shifts every later field.
                final String string4 = parcel.readString();
                final String string5 = parcel.readString();
                final String string6 = parcel.readString();
                final String string7 = parcel.readString();
                Integer value4;
                if (parcel.readInt() == 0) {
                    value4 = null;
                } else {
                    value4 = parcel.readInt();
                }
                final String string8 = parcel.readString();
                final String string9 = parcel.readString();
                final String string10 = parcel.readString();
                final String string11 = parcel.readString();
                final String string12 = parcel.readString();
                // The nested CacheServer is read through its own CREATOR, which consumes its
                // presence-and-value ints before string13 is read.
                CacheServer argsCache = null;
                if (parcel.readInt() != 0) {
                    argsCache = CacheServer.CREATOR.createFromParcel(parcel);
                }
                final String string13 = parcel.readString();
                final String string14 = parcel.readString();
                Integer value5;
                if (parcel.readInt() == 0) {
                    value5 = null;
                } else {
                    value5 = parcel.readInt();
                }
                ArrayList argsItems;
                if (parcel.readInt() == 0) {
                    argsItems = null;
                } else {
                    final int size = parcel.readInt();
                    final ArrayList list = new ArrayList<Object>(size);
                    for (int i = 0; i != size; ) {
                        i = ParcelHelpers.readElement(ItemServer.CREATOR, parcel, list, i, 1);
                    }
                    argsItems = list;
                }
                Long value6;
                // The presence flag is an int but the payload is a long. A present value therefore
                // consumes one int followed by one long, and flag 0 consumes only the int.
                if (parcel.readInt() == 0) {
                    value6 = null;
                } else {
                    value6 = parcel.readLong();
                }
                final String string15 = parcel.readString();
                final String string16 = parcel.readString();
                final String string17 = parcel.readString();
                final String string18 = parcel.readString();
                ArrayList suggestions;
                if (parcel.readInt() == 0) {
                    suggestions = null;
                } else {
                    final int size = parcel.readInt();
                    final ArrayList list = new ArrayList<Object>(size);
                    for (int i = 0; i != size; ) {
                        i = ParcelHelpers.readElement(Suggestions.CREATOR, parcel, list, i, 1);
                    }
                    suggestions = list;
                }
                final String string19 = parcel.readString();
                Integer value7;
                if (parcel.readInt() == 0) {
                    value7 = null;
                } else {
                    value7 = parcel.readInt();
                }
                // The final two strings are read during argument evaluation, after value7, and
                // become the last two ArgsServer arguments.
                return new ArgsServer(string4, string5, string6, string7, value4, string8, string9, string10, string11, string12, argsCache, string13, string14, value5, argsItems, value6, string15, string16, string17, string18, suggestions, string19, value7, parcel.readString(), parcel.readString());
            case 13:
                final String string20 = parcel.readString();
                // The nested ExtraServer sits second, between the first string and four further
                // strings, each guarded by its own flag.
                ExtraServer authorExtra = null;
                if (parcel.readInt() != 0) {
                    authorExtra = ExtraServer.CREATOR.createFromParcel(parcel);
                }
                // Four strings, then a string list from createStringArrayList, which returns null
                // for a list written as null, then one final string, all in argument order.
                return new AuthorServer(string20, authorExtra, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList(), parcel.readString());
            case 14:
                ArgsServer blockArgs = null;
                // The whole nested ArgsServer layout is consumed before the string list and the
                // two trailing strings are read.
                if (parcel.readInt() != 0) {
                    blockArgs = ArgsServer.CREATOR.createFromParcel(parcel);
                }
                return new BlockServer(blockArgs, parcel.createStringArrayList(), parcel.readString(), parcel.readString());
            case 15:
                Boolean value8 = null;
                if (parcel.readInt() != 0) {
                    boolean b2 = false;
                    if (parcel.readInt() != 0) {
                        b2 = true;
                    }
                    value8 = b2;
                }
                // CacheServer holds only one nullable Boolean, so the ints 0 give null and the
                // ints 1,1 give TRUE.
                return new CacheServer(value8);
            case 16:
                Integer value9;
                if (parcel.readInt() == 0) {
                    value9 = null;
                } else {
                    value9 = parcel.readInt();
                }
                List addons;
                if (parcel.readInt() == 0) {
                    addons = null;
                } else {
                    final int size = parcel.readInt();
                    final ArrayList list = new ArrayList<Object>(size);
                    for (int i = 0; i != size; ) {
                        i = ParcelHelpers.readElement(AddonServer.CREATOR, parcel, list, i, 1);
                    }
                    addons = (List) list;
                }
                final String string21 = parcel.readString();
                // readValue reads a type tag and then a value of that type, so this slot may hold
                // anything Parcel supports. The ElementServer class loader resolves any Parcelable
                // or Serializable class named there.
                final Object value10 = parcel.readValue(ElementServer.class.getClassLoader());
                final String string22 = parcel.readString();
                final String string23 = parcel.readString();
                ArrayList hierarchies;
                if (parcel.readInt() == 0) {
                    hierarchies = null;
                } else {
                    final int size = parcel.readInt();
                    final ArrayList list = new ArrayList<Object>(size);
                    for (int i = 0; i != size; ) {
                        i = ParcelHelpers.readElement(HierarchyServer.CREATOR, parcel, list, i, 1);
                    }
                    hierarchies = list;
                }
                Integer value11;
                if (parcel.readInt() == 0) {
                    value11 = null;
                } else {
                    value11 = parcel.readInt();
                }
                final String string24 = parcel.readString();
                final String string25 = parcel.readString();
                final String string26 = parcel.readString();
                MainHierarchiesServer mainHierarchies;
                if (parcel.readInt() == 0) {
                    mainHierarchies = null;
                } else {
                    // Each nested object consumes its entire layout before the next presence flag
                    // is read, so a nested layout that changes shifts every field after it.
                    mainHierarchies = MainHierarchiesServer.CREATOR.createFromParcel(parcel);
                }
                Metadata elementMetadata;
                if (parcel.readInt() == 0) {
                    elementMetadata = null;
                } else {
                    elementMetadata = Metadata.CREATOR.createFromParcel(parcel);
                }
                ModulesServer elementModules;
                if (parcel.readInt() == 0) {
                    elementModules = null;
                } else {
                    elementModules = ModulesServer.CREATOR.createFromParcel(parcel);
                }
                final String string27 = parcel.readString();
                final String string28 = parcel.readString();
                Integer value12;
                if (parcel.readInt() == 0) {
                    value12 = null;
                } else {
                    value12 = parcel.readInt();
                }
                // Seven more values are read inside the constructor call, in argument order: six
                // strings, then a string list.
                return new ElementServer(value9, (List) addons, string21, value10, string22, string23, (List) hierarchies, value11, string24, string25, string26, mainHierarchies, elementMetadata, elementModules, string27, string28, value12, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList());
            case 17:
                // Eight plain strings, taken in argument order.
                return new ExtraServer(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
            case 18:
                Map map = null;
                // Presence flag, count, then key and value strings in alternating order.
                // LinkedHashMap keeps parcel order. A repeated key keeps its first position but
                // takes the later value, leaving fewer entries than count. Count 0 gives an empty
                // map rather than null. A negative count makes the LinkedHashMap constructor throw
                // IllegalArgumentException.
                if (parcel.readInt() != 0) {
                    final int size = parcel.readInt();
                    map = new LinkedHashMap<Object, Object>(size);
                    for (int i = 0; i != size; ++i) {
                        map.put(parcel.readString(), parcel.readString());
                    }
                }
                return new GamServer(map);
            case 19:
                GamServer gam;
                // Four nested objects are read, each under its own flag, in the fixed order gam,
                // smart, taboola, targeting. When a flag is 0, nothing more is read for that slot.
                if (parcel.readInt() == 0) {
                    gam = null;
                } else {
                    gam = GamServer.CREATOR.createFromParcel(parcel);
                }
                SmartServer smart;
                if (parcel.readInt() == 0) {
                    smart = null;
                } else {
                    smart = SmartServer.CREATOR.createFromParcel(parcel);
                }
                TaboolaServer taboola;
                if (parcel.readInt() == 0) {
                    taboola = null;
                } else {
                    taboola = TaboolaServer.CREATOR.createFromParcel(parcel);
                }
                HierarchyAdsConfigTargetingServer configTargeting = null;
                if (parcel.readInt() != 0) {
                    configTargeting = HierarchyAdsConfigTargetingServer.CREATOR.createFromParcel(parcel);
                }
                return new HierarchyAdsConfigServer(gam, smart, taboola, configTargeting);
            case 20:
                // A single string.
                return new HierarchyAdsConfigTargetingServer(parcel.readString());
            case 21:
                // Three HierarchyAdsConfigServer slots share one encoding. Starting from null or
                // assigning null in an else branch behaves the same.
                HierarchyAdsConfigServer firstConfig;
                if (parcel.readInt() == 0) {
                    firstConfig = null;
                } else {
                    firstConfig = HierarchyAdsConfigServer.CREATOR.createFromParcel(parcel);
                }
                HierarchyAdsConfigServer secondConfig;
                if (parcel.readInt() == 0) {
                    secondConfig = null;
                } else {
                    secondConfig = HierarchyAdsConfigServer.CREATOR.createFromParcel(parcel);
                }
                HierarchyAdsConfigServer thirdConfig = null;
                if (parcel.readInt() != 0) {
                    thirdConfig = HierarchyAdsConfigServer.CREATOR.createFromParcel(parcel);
                }
                return new HierarchyAdsServer(firstConfig, secondConfig, thirdConfig);
            case 22:
                AdsTargeting firstAdsTargeting;
                // Two nullable AdsTargeting values are read in sequence. The first one read
                // becomes the first constructor argument.
                if (parcel.readInt() == 0) {
                    firstAdsTargeting = null;
                } else {
                    firstAdsTargeting = AdsTargeting.CREATOR.createFromParcel(parcel);
                }
                AdsTargeting secondAdsTargeting = null;
                if (parcel.readInt() != 0) {
                    secondAdsTargeting = AdsTargeting.CREATOR.createFromParcel(parcel);
                }
                return new HierarchyAdsTargeting(firstAdsTargeting, secondAdsTargeting);
            case 23:
                AdsTargeting firstAnalyticsTargeting;
                // Same wire layout as case 22: two nullable AdsTargeting values. Here they are
                // wrapped in a HierarchyAnalyticsTargeting instead.
                if (parcel.readInt() == 0) {
                    firstAnalyticsTargeting = null;
                } else {
                    firstAnalyticsTargeting = AdsTargeting.CREATOR.createFromParcel(parcel);
                }
                AdsTargeting secondAnalyticsTargeting = null;
                if (parcel.readInt() != 0) {
                    secondAnalyticsTargeting = AdsTargeting.CREATOR.createFromParcel(parcel);
                }
                return new HierarchyAnalyticsTargeting(firstAnalyticsTargeting, secondAnalyticsTargeting);
            case 24:
                // HierarchyServer reads fourteen values in constructor order. These include three
                // nested objects, two nullable Integers, a string list and two nullable Booleans
                // in two-int form.
                final String string29 = parcel.readString();
                LayoutsServer layouts;
                if (parcel.readInt() == 0) {
                    layouts = null;
                } else {
                    layouts = LayoutsServer.CREATOR.createFromParcel(parcel);
                }
                Integer value13;
                if (parcel.readInt() == 0) {
                    value13 = null;
                } else {
                    value13 = parcel.readInt();
                }
                MetaServer meta;
                if (parcel.readInt() == 0) {
                    meta = null;
                } else {
                    meta = MetaServer.CREATOR.createFromParcel(parcel);
                }
                ModulesServer hierarchyModules;
                if (parcel.readInt() == 0) {
                    hierarchyModules = null;
                } else {
                    hierarchyModules = ModulesServer.CREATOR.createFromParcel(parcel);
                }
                Integer value14;
                if (parcel.readInt() == 0) {
                    value14 = null;
                } else {
                    value14 = parcel.readInt();
                }
                final String string30 = parcel.readString();
                // createStringArrayList reads the count and all the strings in one call, between
                // two plain strings.
                final ArrayList stringArrayList = parcel.createStringArrayList();
                final String string31 = parcel.readString();
                Boolean value15;
                if (parcel.readInt() == 0) {
                    value15 = null;
                } else {
                    boolean b3 = false;
                    if (parcel.readInt() != 0) {
                        b3 = true;
                    }
                    value15 = b3;
                }
                final String string32 = parcel.readString();
                final String string33 = parcel.readString();
                final String string34 = parcel.readString();
                Boolean value16 = null;
                if (parcel.readInt() != 0) {
                    boolean b4 = false;
                    if (parcel.readInt() != 0) {
                        b4 = true;
                    }
                    value16 = b4;
                }
                return new HierarchyServer(string29, layouts, value13, meta, hierarchyModules, value14, string30, (List) stringArrayList, string31, value15, string32, string33, string34, value16);
            case 25:
                final String string35 = parcel.readString();
                final String string36 = parcel.readString();
                final String string37 = parcel.readString();
                ExtraServer itemExtra;
                if (parcel.readInt() == 0) {
                    itemExtra = null;
                } else {
                    itemExtra = ExtraServer.CREATOR.createFromParcel(parcel);
                }
                ArrayList children;
                if (parcel.readInt() == 0) {
                    children = null;
                } else {
                    final int size = parcel.readInt();
                    final ArrayList list = new ArrayList<Object>(size);
                    // Children are read with ItemServer.CREATOR itself, so nested items recurse
                    // through this same layout to whatever depth the data holds.
                    for (int i = 0; i != size; ) {
                        i = ParcelHelpers.readElement(ItemServer.CREATOR, parcel, list, i, 1);
                    }
                    children = list;
                }
                // The trailing string is read after the children list, as the last argument.
                return new ItemServer(string35, string36, string37, itemExtra, (List) children, parcel.readString());
            case 26:
                // Four strings, then a string list.
                return new KeywordServer(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.createStringArrayList());
            case 27:
                // Two strings, first argument first.
                return new LabelServer(parcel.readString(), parcel.readString());
            case 28:
                // LayoutServer reads a nested ArgsServer, three strings, then two ZoneServer lists
                // with the same encoding. The first list is passed as zones and the second as
                // otherZones.
                ArgsServer layoutArgs = null;
                if (parcel.readInt() != 0) {
                    layoutArgs = ArgsServer.CREATOR.createFromParcel(parcel);
                }
                final String string38 = parcel.readString();
                final String string39 = parcel.readString();
                final String string40 = parcel.readString();
                ArrayList zones;
                if (parcel.readInt() == 0) {
                    zones = null;
                } else {
                    final int size = parcel.readInt();
                    final ArrayList list = new ArrayList<Object>(size);
                    for (int i = 0; i != size; ) {
                        i = ParcelHelpers.readElement(ZoneServer.CREATOR, parcel, list, i, 1);
                    }
                    zones = list;
                }
                if (parcel.readInt() == 0) {
                    otherZones = null;
                } else {
                    final int size = parcel.readInt();
                    final ArrayList list = new ArrayList<Object>(size);
                    for (int i = 0; i != size; ) {
                        i = ParcelHelpers.readElement(ZoneServer.CREATOR, parcel, list, i, 1);
                    }
                    otherZones = list;
                }
                return new LayoutServer(layoutArgs, string38, string39, string40, (List) zones, (List) otherZones);
            default:
                // Reached for type 29 and for every other value without its own case, negatives
                // included. Four strings are read.
                return new LayoutsServer(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }
    }

    @Override
    public final Object[] newArray(final int length) {
        // Uses the same numbering as createFromParcel. Cases 0 to 3 and 5 to 28 allocate arrays of
        // the class that same case constructs, and default again means LayoutsServer. Length 0
        // gives an empty array, and a negative length throws NegativeArraySizeException.
        switch (type) {
            case 0:
                return new ArticleQueryCallable[length];
            case 1:
                return new SavedState[length];
            case 2:
                return new c_2[length];
            case 3:
                return new e_2[length];
            case 4:
                // Allocates t_2, while case 4 of createFromParcel returns whatever t_2.c produces.
                return new t_2[length];
            case 5:
                return new AdResponse[length];
            case 6:
                return new com.google.android.material.timepicker.g_2[length];
            case 7:
                return new BundleHolder[length];
            case 8:
                return new FavoriteEntity[length];
            case 9:
                return new OnBoardingEntity[length];
            case 10:
                return new PushOptInEntity[length];
            case 11:
                return new AddonServer[length];
            case 12:
                return new ArgsServer[length];
            case 13:
                return new AuthorServer[length];
            case 14:
                return new BlockServer[length];
            case 15:
                return new CacheServer[length];
            case 16:
                return new ElementServer[length];
            case 17:
                return new ExtraServer[length];
            case 18:
                return new GamServer[length];
            case 19:
                return new HierarchyAdsConfigServer[length];
            case 20:
                return new HierarchyAdsConfigTargetingServer[length];
            case 21:
                return new HierarchyAdsServer[length];
            case 22:
                return new HierarchyAdsTargeting[length];
            case 23:
                return new HierarchyAnalyticsTargeting[length];
            case 24:
                return new HierarchyServer[length];
            case 25:
                return new ItemServer[length];
            case 26:
                return new KeywordServer[length];
            case 27:
                return new LabelServer[length];
            case 28:
                return new LayoutServer[length];
            default:
                return new LayoutsServer[length];
        }
    }
}
