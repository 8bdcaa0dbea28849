/*
 * Rebuilds one of 30 parcelable types from an Android Parcel, using one creator class that
 * branches on classId. createFromParcel reads the fields inline for ids 0 to 6 and hands the
 * parcel to the type's own Parcel constructor for the rest. newArray allocates a typed array for
 * the same id. Both switches map ids the same way, and any id other than 0 to 28, negatives
 * included, falls to TagSetItem in each.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.article.ImageItem;

import com.quarilor.android.data.entities.models.ArgsServer;
import com.quarilor.android.data.entities.models.configuration.TeadsServer;
import com.quarilor.android.data.entities.models.configuration.ToolbarServer;
import com.quarilor.android.data.entities.models.configuration.WebViewServer;

import ad.resize.FavoriteDao;

import pager.ArticlePagerBinding;

import scroll.ScrollState;

import theme.ThemeSettings;

import category.CategoryFilter;
import category.CategoryFilterMap;

import channel.ChannelInfo;
import channel.ChannelList;

import components.BatchManager;
import components.BlockConditionManager;
import components.ConsentItem;
import components.ConsentState;
import components.DefaultDispatcher;
import components.DisplaySettings;
import components.ScreenSize;
import components.SessionState;
import components.SpotlightController;
import components.ViewSettings;
import components.WidgetState;

import tags.TagSet;
import tags.TagSetItem;

import kotlin.jvm.internal.Intrinsics;

import app.onboarding.AccountStep;
import app.onboarding.CustomizationStep;
import app.onboarding.WelcomeStep;

import sync.SyncItem;
import sync.SyncState;

import java.util.ArrayList;

public final class ParcelFactory implements Parcelable.Creator {
    // Selects which Parcelable type this creator builds.
    public final int classId;

    /**
     * One instance serves one type, so each classId needs its own instance; the id is fixed here
     * and never changes.
     */
    public ParcelFactory(int classId) {
        this.classId = classId;
    }

    /**
     * Reads must follow the exact order and encoding in which each type was written, because a
     * read out of order shifts every later field. Only ids 0 to 6 run the Kotlin null check on
     * parcel; the others pass it straight on.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.classId) {
            case 0:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // A nullable Integer is stored as a presence flag followed by the value: flag 0
                // gives null with no second read, and any other flag reads the int. For example,
                // the ints 1, 42 yield 42, while a single 0 yields null.
                ArrayList<String> createStringArrayList = parcel.createStringArrayList();
                return new TeadsServer(createStringArrayList, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
            case 1:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The ArgsServer is decoded by its own creator only when the preceding flag is
                // nonzero, and it is read before the two strings, matching the constructor's
                // argument order.
                return new ToolbarServer(parcel.readInt() != 0 ? ArgsServer.CREATOR.createFromParcel(parcel) : null, parcel.readString(), parcel.readString());
            case 2:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new WebViewServer(parcel.readString(), parcel.readString(), parcel.readString());
            case 3:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Nine values are read in constructor order: an optional Integer (flag plus
                // value), an int, a float, an int, two strings, a boolean stored as an int where
                // nonzero means true, and two more strings. Java evaluates arguments left to
                // right, which keeps this sequence aligned with the parcel.
                return new ImageItem(parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readInt(), parcel.readFloat(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString());
            case 4:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The step types are shared singletons, so the int is read only to move past it,
                // and INSTANCE is returned instead of a new object.
                parcel.readInt();
                return AccountStep.INSTANCE;
            case 5:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return CustomizationStep.INSTANCE;
            case 6:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.readInt();
                return WelcomeStep.INSTANCE;
            case 7:
                // From here on, each type reads its own fields in its Parcel constructor.
                return new FavoriteDao(parcel);
            case 8:
                return new SyncItem(parcel);
            case 9:
                return new SyncState(parcel);
            case 10:
                return new ArticlePagerBinding(parcel);
            case 11:
                // The string is read before the int even though the constructor takes the int
                // first, so this order follows the write order, not the argument order. Calling
                // getClass() on a null string throws NullPointerException, which rejects a parcel
                // that holds no string here.
                String readString = parcel.readString();
                readString.getClass();
                return new ScrollState(parcel.readInt(), readString);
            case 12:
                return new ThemeSettings(parcel);
            case 13:
                return new CategoryFilter(parcel);
            case 14:
                return new CategoryFilterMap(parcel);
            case 15:
                return new ChannelInfo(parcel);
            case 16:
                return new ChannelList(parcel);
            case 17:
                return new ConsentState(parcel);
            case 18:
                return new ConsentItem(parcel);
            case 19:
                return new DisplaySettings(parcel);
            case 20:
                return new ScreenSize(parcel);
            case 21:
                return new SpotlightController(parcel);
            case 22:
                return new WidgetState(parcel);
            case 23:
                return new BatchManager(parcel);
            case 24:
                return new SessionState(parcel);
            case 25:
                return new BlockConditionManager(parcel);
            case 26:
                return new DefaultDispatcher(parcel);
            case 27:
                return new ViewSettings(parcel);
            case 28:
                return new TagSet(parcel);
            default:
                return new TagSetItem(parcel);
        }
    }

    /**
     * Allocates an array of length i whose element type matches what createFromParcel builds for
     * the same classId, so Parcel can fill typed arrays; a negative i throws
     * NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(int i) {
        switch (this.classId) {
            case 0:
                return new TeadsServer[i];
            case 1:
                return new ToolbarServer[i];
            case 2:
                return new WebViewServer[i];
            case 3:
                return new ImageItem[i];
            case 4:
                return new AccountStep[i];
            case 5:
                return new CustomizationStep[i];
            case 6:
                return new WelcomeStep[i];
            case 7:
                return new FavoriteDao[i];
            case 8:
                return new SyncItem[i];
            case 9:
                return new SyncState[i];
            case 10:
                return new ArticlePagerBinding[i];
            case 11:
                return new ScrollState[i];
            case 12:
                return new ThemeSettings[i];
            case 13:
                return new CategoryFilter[i];
            case 14:
                return new CategoryFilterMap[i];
            case 15:
                return new ChannelInfo[i];
            case 16:
                return new ChannelList[i];
            case 17:
                return new ConsentState[i];
            case 18:
                return new ConsentItem[i];
            case 19:
                return new DisplaySettings[i];
            case 20:
                return new ScreenSize[i];
            case 21:
                return new SpotlightController[i];
            case 22:
                return new WidgetState[i];
            case 23:
                return new BatchManager[i];
            case 24:
                return new SessionState[i];
            case 25:
                return new BlockConditionManager[i];
            case 26:
                return new DefaultDispatcher[i];
            case 27:
                return new ViewSettings[i];
            case 28:
                return new TagSet[i];
            default:
                return new TagSetItem[i];
        }
    }
}
