/*
 * Gathers stateless helpers for unrelated jobs: static methods that build Kotlin reflection types,
 * show a custom snack bar, open the article pager, assemble an ad request parcel and check index
 * ranges, plus instance methods that answer many interfaces, mostly with fixed results. The
 * largest piece, encode, turns text into a DataMatrix BitMatrix in four stages: data codewords,
 * error correction, module placement and scaled rendering. Its mode-switching path uses a new
 * SharedHelpers as the EDIFACT encoder, whose encodeEdifact packs characters through decodeTriplet
 * and writes into the shared EncoderContext. The Kotlin type helpers chain
 * createTypeFromDescriptor into computeTypeWithConstructor, which picks a member scope and hands
 * off to createTypeWithScope.
 */
package app.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.facebook.FacebookException;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.gms.internal.ads.cr;
import com.quarilor.android.R;
import com.quarilor.android.presentation.common.custom.CustomSnackBarView;
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity;

import java.lang.reflect.Array;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import okio.Buffer;

import adrequest.AdRequestData;
import ads.parcel.AdRequestParcel;
import adrequest.AdSettings;
import adrequest.RatingComparator;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Implements many unrelated interfaces at once, and the instance methods read no fields. Every
 * instance therefore answers the same way, including each named constant below and the fresh one
 * built inside encode. Most implementations return fixed answers: true flags, empty policies or
 * cookie lists, no-op lifecycle calls, or UnsupportedOperationException.
 */
public final class SharedHelpers implements FlagProvider, layoutpolicy.PolicyFactory, javasettings.ResolverSettings,
        kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver, kotlin.reflect.jvm.internal.impl.serialization.deserialization.FlexibleTypeDeserializer, kotlin.reflect.jvm.internal.impl.serialization.deserialization.ErrorReporter,
        deserialization.DeserializationComponent, retrofit2.Converter, lifecycles.ShutdownHandler,
        releasing.ReleasableResource, preparing.PreparableComponent, completion.CompletionCheck,
        starting.StartableComponent, deserialization.DeserializationSetting, hooks.ClassHook, hooks.MemberHook,
        okhttp3.CookieJar, drmsupport.SessionManager, barcode.BarcodeWriter, datamatrix.ModeEncoder,
        imagepolicy.HandlerFactory, extractor.OutputSink, samples.SampleSource {
    public static appstate.StateHolder holder;
    /**
     * The constants are distinct objects but interchangeable. Each name marks the interface a
     * caller uses it as, not a different behavior.
     */
    public static final SharedHelpers FLAG_PROVIDER = new SharedHelpers();
    public static final SharedHelpers POLICY_FACTORY = new SharedHelpers();
    public static final SharedHelpers RESOLVER_SETTINGS = new SharedHelpers();
    public static final SharedHelpers TYPE_PARAMETER_RESOLVER = new SharedHelpers();
    public static final SharedHelpers FLEXIBLE_TYPE_DESERIALIZER = new SharedHelpers();
    public static final SharedHelpers ERROR_REPORTER = new SharedHelpers();
    public static final SharedHelpers BODY_CONVERTER = new SharedHelpers();
    public static final SharedHelpers COOKIE_POLICY = new SharedHelpers();
    public static final SharedHelpers SESSION_MANAGER = new SharedHelpers();
    public static final SharedHelpers BARCODE_WRITER = new SharedHelpers();
    public static final SharedHelpers HANDLER_FACTORY = new SharedHelpers();
    public static final SharedHelpers OUTPUT_SINK = new SharedHelpers();
    public static final SharedHelpers SAMPLE_SOURCE = new SharedHelpers();

    public SharedHelpers() {
    }

    public SharedHelpers(DefaultConstructorMarker marker) {
    }

    // Packs up to four 6-bit values into up to three 8-bit characters.
    public static String decodeTriplet(StringBuilder builder) {
        // Values past the fourth are ignored. The builder itself is not modified, so encodeEdifact
        // deletes the consumed values on its own.
        int length = builder.length();
        if (length == 0) {
            throw new IllegalStateException("StringBuilder must not be empty");
        }
        // Missing positions count as zero. Example: values 1, 2, 3, 4 give packed = 262144 + 8192
        // + 192 + 4 = 270532, which splits into the bytes 4, 32 and 196.
        int packed = (builder.charAt(0) << 18) + ((length >= 2 ? builder.charAt(1) : '\0') << 12)
                + ((length >= 3 ? builder.charAt(2) : '\0') << 6) + (length >= 4 ? builder.charAt(3) : '\0');
        char first = (char) (packed >> 16 & 0xff);
        char second = (char) (packed >> 8 & 0xff);
        char third = (char) (packed & 0xff);
        StringBuilder result = new StringBuilder(3);
        result.append(first);
        // Output length follows input length: one value yields one character, two yield two, and
        // three or four yield three. A partial group at the end of EDIFACT data therefore writes
        // only the bytes its bits reach.
        if (length >= 2) {
            result.append(second);
        }
        if (length >= 3) {
            result.append(third);
        }
        return result.toString();
    }

    /**
     * Returns lowerBound itself when both bounds are equal, so equal bounds never produce a
     * FlexibleTypeImpl. The create method relies on this for platform types.
     */
    public static final kotlin.reflect.jvm.internal.impl.types.UnwrappedType createFlexibleType(kotlin.reflect.jvm.internal.impl.types.SimpleType lowerBound, kotlin.reflect.jvm.internal.impl.types.SimpleType upperBound) {
        if (Objects.equals(lowerBound, upperBound)) {
            return lowerBound;
        }
        return new kotlin.reflect.jvm.internal.impl.types.FlexibleTypeImpl(lowerBound, upperBound);
    }

    /**
     * Passes an empty argument list and false for nullability, so the result is never nullable.
     * Its member scope comes from ErrorUtils rather than from the constructor.
     */
    public static final kotlin.reflect.jvm.internal.impl.types.SimpleType createSimpleType(kotlin.reflect.jvm.internal.impl.types.TypeAttributes attributes,
            kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor constructor) {
        return createSimpleTypeWithScope(kotlin.collections.EmptyList.INSTANCE,
                kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorScope(kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind.INTEGER_LITERAL_TYPE_SCOPE, true,
                        "unknown integer literal type"),
                attributes, constructor, false);
    }

    /**
     * Walks from view up through its parents to choose the group the snack bar view is inflated
     * against and handed to.
     */
    public static snackbar.CustomSnackBar showCustomSnackBar(View view, String text) {
        View current = view;
        ViewGroup group = null;
        // The first CoordinatorLayout stops the search, and so does a FrameLayout whose id is
        // android.R.id.content. Any other FrameLayout is remembered while the walk goes on, so a
        // higher one replaces a lower one. The walk ends when getParent no longer returns a View.
        do {
            if (current instanceof CoordinatorLayout) {
                group = (ViewGroup) current;
                break;
            }
            if (current instanceof FrameLayout) {
                if (((FrameLayout) current).getId() == android.R.id.content) {
                    group = (ViewGroup) current;
                    break;
                }
                group = (ViewGroup) current;
            }
            ViewParent parent = current.getParent();
            if (parent instanceof View) {
                current = (View) parent;
            } else {
                current = null;
            }
        } while (current != null);
        // Reached when neither view nor any ancestor is a CoordinatorLayout or a FrameLayout.
        if (group == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        // attachToRoot is false, so group only supplies layout parameters here; the inflated view
        // and group are then both passed to CustomSnackBar.
        View rootView = LayoutInflater.from(view.getContext()).inflate(R.layout.custom_snackbar_layout, group, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The cast requires the layout's root element to be a CustomSnackBarView; any other root
        // fails with ClassCastException.
        CustomSnackBarView customSnackBarView = (CustomSnackBarView) rootView;
        customSnackBarView.getTitle().setText(text);
        return new snackbar.CustomSnackBar(group, customSnackBarView);
    }

    public static kotlin.reflect.jvm.internal.impl.descriptors.Modality convertModality(kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Modality modality) {
        int mapped;
        // A null modality maps to -1, which falls through every comparison to FINAL.
        if (modality == null) {
            mapped = -1;
        } else {
            // kotlin-reflect's switch map (ProtoEnumFlags$WhenMappings) is synthetic, so Java cannot read it; it maps
            // the constants FINAL, OPEN, ABSTRACT, SEALED, in declaration order, to 1..4.
            mapped = modality.ordinal() + 1;
        }
        // Example: ABSTRACT has ordinal 2, so mapped is 3 and the result is ABSTRACT. Any value
        // outside 1..4 also yields FINAL.
        return mapped != 1 ? mapped != 2 ? mapped != 3 ? mapped != 4 ? kotlin.reflect.jvm.internal.impl.descriptors.Modality.FINAL
                : kotlin.reflect.jvm.internal.impl.descriptors.Modality.SEALED : kotlin.reflect.jvm.internal.impl.descriptors.Modality.ABSTRACT : kotlin.reflect.jvm.internal.impl.descriptors.Modality.OPEN
                : kotlin.reflect.jvm.internal.impl.descriptors.Modality.FINAL;
    }

    public static data.parcel.HierarchyType classifyLocation(String query) {
        // A null query returns UNKNOWN before any pattern is compiled. Otherwise LOCAL is tested
        // first, then DEPARTMENT, with THEMATIC as the fallback, so a query matching both patterns
        // counts as LOCAL.
        if (query == null) {
            return data.parcel.HierarchyType.UNKNOWN;
        }
        Pattern localPattern = Pattern.compile("");
        data.parcel.HierarchyType category;
        if (localPattern.matcher(query).find()) {
            category = data.parcel.HierarchyType.LOCAL;
        } else {
            Pattern departmentPattern = Pattern.compile("");
            category = departmentPattern.matcher(query).find() ? data.parcel.HierarchyType.DEPARTMENT
                    : data.parcel.HierarchyType.THEMATIC;
        }
        return category;
    }

    public static void openArticlePager(Activity context, int articlePosition, int[] proArticlesIdList) {
        // A null activity makes the whole method a no-op. The extras carry the chosen position and
        // the full id list, so the index refers to a slot in that list.
        if (context != null) {
            Intent intent = new Intent(context, ArticlePagerActivity.class);
            intent.putExtra("arg.article.index.key", articlePosition);
            intent.putExtra("arg.article.id.list.key", proArticlesIdList);
            context.startActivity(intent);
        }
        if (context != null) {
            // Runs after startActivity, so the vertical enter and exit animations replace the
            // default transition for this launch.
            context.overridePendingTransition(R.anim.vertical_enter_anim, R.anim.vertical_exit_anim);
        }
    }

    public static final kotlin.reflect.jvm.internal.impl.types.SimpleType createTypeFromDescriptor(kotlin.reflect.jvm.internal.impl.types.TypeAttributes attributes,
            kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor descriptor, List arguments) {
        // Delegates with nullable false and no refiner, so computeTypeWithConstructor falls back
        // to its default refiner.
        TypeConstructor typeConstructor = descriptor.getTypeConstructor();
        return computeTypeWithConstructor(attributes, typeConstructor, arguments, false, null);
    }

    public static final kotlin.reflect.jvm.internal.impl.types.SimpleType computeTypeWithConstructor(kotlin.reflect.jvm.internal.impl.types.TypeAttributes attributes,
            TypeConstructor constructor, List arguments, boolean nullable, kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner refiner) {
        // Fast path: with no attributes, no arguments, not nullable and a declared classifier, the
        // classifier's own default type is returned and no scope is built.
        if (attributes.isEmpty() && arguments.isEmpty() && !nullable && constructor.getDeclarationDescriptor() != null) {
            kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor declaration = constructor.getDeclarationDescriptor();
            kotlin.reflect.jvm.internal.impl.types.SimpleType defaultType = declaration.getDefaultType();
            return defaultType;
        }
        // Otherwise the member scope is chosen by the kind of declaration. A null declaration
        // falls through to the final branch.
        kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor declaration = constructor.getDeclarationDescriptor();
        kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope memberScope;
        if (declaration instanceof TypeParameterDescriptor) {
            memberScope = ((TypeParameterDescriptor) declaration).getDefaultType().getMemberScope();
        } else if (declaration instanceof kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor) {
            // A null refiner is replaced by KotlinTypeRefiner.Default before any scope lookup.
            if (refiner == null) {
                kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt.getKotlinTypeRefiner(kotlin.reflect.jvm.internal.impl.resolve.DescriptorUtils.getContainingModule(declaration));
                refiner = kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner.Default.INSTANCE;
            }
            // Without arguments the unsubstituted scope is used. With arguments, a
            // TypeConstructorSubstitution maps the constructor's parameters to them and the
            // substituted scope is used. Module-aware descriptors first try a refined scope and
            // fall back to the plain scope when that returns null.
            boolean empty = arguments.isEmpty();
            kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor moduleAware = null;
            if (empty) {
                kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor classDescriptor = (kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor) declaration;
                if (classDescriptor instanceof kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor) {
                    moduleAware = (kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor) classDescriptor;
                }
                if (moduleAware != null) {
                    memberScope = kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor.Companion.getRefinedUnsubstitutedMemberScopeIfPossible$descriptors(moduleAware, refiner);
                    if (memberScope == null) {
                        memberScope = classDescriptor.getUnsubstitutedMemberScope();
                    }
                } else {
                    memberScope = classDescriptor.getUnsubstitutedMemberScope();
                }
            } else {
                kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor classDescriptor = (kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor) declaration;
                TypeSubstitution substitution = kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution.Companion.create(constructor, arguments);
                if (classDescriptor instanceof kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor) {
                    moduleAware = (kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor) classDescriptor;
                }
                if (moduleAware != null) {
                    memberScope = kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleAwareClassDescriptor.Companion.getRefinedMemberScopeIfPossible$descriptors(moduleAware, substitution, refiner);
                    if (memberScope == null) {
                        memberScope = classDescriptor.getMemberScope(substitution);
                    }
                } else {
                    memberScope = classDescriptor.getMemberScope(substitution);
                }
            }
        } else if (declaration instanceof TypeAliasDescriptor) {
            // A type alias gets an error scope labeled with the alias's name instead of real
            // members.
            kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind kind = kotlin.reflect.jvm.internal.impl.types.error.ErrorScopeKind.SCOPE_FOR_ABBREVIATION_TYPE;
            String[] names = new String[1];
            names[0] = ((kotlin.reflect.jvm.internal.impl.descriptors.impl.DeclarationDescriptorImpl) declaration).getName().asString();
            memberScope = kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorScope(kind, true, names);
        } else {
            // With no classifier, only an intersection constructor is accepted, and its scope is
            // built over the constructor's supertypes. Any other case throws IllegalStateException
            // naming both the declaration and the constructor.
            if (!(constructor instanceof kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor)) {
                throw new IllegalStateException("Unsupported classifier: " + declaration + " for constructor: " + constructor);
            }
            memberScope = kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope.Companion.create("member scope for intersection type",
                    ((kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor) constructor).getSupertypes());
        }
        // RefinedTypeFactory captures the same arguments, attributes, constructor and nullability
        // as the type being built here.
        return createTypeWithScope(attributes, constructor, arguments, nullable, memberScope,
                new types.RefinedTypeFactory(arguments, attributes, constructor, nullable));
    }

    /**
     * Argument order differs from the factory's: callers pass arguments first and attributes
     * third, and this method reorders them.
     */
    public static final kotlin.reflect.jvm.internal.impl.types.SimpleType createSimpleTypeWithScope(List arguments, kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope memberScope,
            kotlin.reflect.jvm.internal.impl.types.TypeAttributes attributes, TypeConstructor constructor, boolean nullable) {
        // SimpleTypeImpl and SimpleTypeWithAttributes are not public in kotlin-reflect: its factory builds them.
        return kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory.simpleTypeWithNonTrivialMemberScope(attributes, constructor,
                arguments, nullable, memberScope);
    }

    public static final kotlin.reflect.jvm.internal.impl.types.SimpleType createTypeWithScope(kotlin.reflect.jvm.internal.impl.types.TypeAttributes attributes, TypeConstructor constructor,
            List arguments, boolean nullable, kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope memberScope, Function1 refinedTypeFactory) {
        // Uses the factory overload that takes refinedTypeFactory; createSimpleTypeWithScope calls
        // the overload without it.
        return kotlin.reflect.jvm.internal.impl.types.KotlinTypeFactory.simpleTypeWithNonTrivialMemberScope(attributes, constructor,
                arguments, nullable, memberScope, refinedTypeFactory);
    }

    /**
     * Merges targeting from the request with the global AdSettings configuration into one
     * AdRequestParcel. The request object is only read, never changed.
     */
    public static AdRequestParcel buildAdRequest(Context context, AdRequestData request) {
        Date birthday = request.birthday;
        // A missing birthday is stored as -1 rather than as null.
        long birthdayMillis = birthday != null ? birthday.getTime() : -1L;
        int gender = request.gender;
        Set keywords = request.keywords;
        // An empty keyword set becomes null, not an empty list. A non-empty set is copied first,
        // so later changes to request.keywords do not reach the parcel.
        List keywordList = !keywords.isEmpty() ? Collections.unmodifiableList(new ArrayList<>(keywords)) : null;
        adconfig.RequestConfig configuration = (adconfig.RequestConfig) AdSettings.getInstance().requestConfiguration;
        cr adUtil = adrequest.ClientSingletons.INSTANCE.util;
        String deviceId = cr.l(context);
        boolean isTestDevice;
        // The device counts as a test device if the value from cr.l is in the request's own list
        // or in the global configuration's testDeviceIds. The request list is checked first.
        if (!request.testDevices.contains(deviceId)) {
            if (!new ArrayList<>(configuration.testDeviceIds).contains(deviceId)) {
                isTestDevice = false;
            } else {
                isTestDevice = true;
            }
        } else {
            isTestDevice = true;
        }
        String name = AdMobAdapter.class.getName();
        // Extras are looked up under the AdMob adapter's class name, and the result is null when
        // the request carries none for it.
        Bundle bundle = request.networkExtras.getBundle(name);
        Context applicationContext = context.getApplicationContext();
        String callerClassName;
        // Searches the stack for the frame that called loadAd so the calling class can be
        // recorded. The search is skipped entirely when there is no application context.
        if (applicationContext != null) {
            String packageName = applicationContext.getPackageName();
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            int index = 0;
            // Frames are scanned from the top. A match needs the method name loadAd, in any case,
            // and a class equal, ignoring case, to one of the six strings cr.c through cr.h. The
            // frame right after the match supplies the caller's class. The scan stops one frame
            // before the end because that next frame must exist, and no match leaves null.
            while (true) {
                int next = index + 1;
                if (next >= stackTrace.length) {
                    callerClassName = null;
                    break;
                }
                StackTraceElement element = stackTrace[index];
                String className = element.getClassName();
                if ("loadAd".equalsIgnoreCase(element.getMethodName()) && (cr.c.equalsIgnoreCase(className)
                        || cr.d.equalsIgnoreCase(className) || cr.e.equalsIgnoreCase(className)
                        || cr.f.equalsIgnoreCase(className) || cr.g.equalsIgnoreCase(className)
                        || cr.h.equalsIgnoreCase(className))) {
                    callerClassName = stackTrace[next].getClassName();
                    break;
                }
                index = next;
            }
            // Example for the shortening below: a.b.c.d becomes a.b.c. A name with fewer segments
            // stays as it is.
            if (packageName != null) {
                // Keep only the first three segments of the package name.
                StringTokenizer tokenizer = new StringTokenizer(packageName, ".");
                StringBuilder builder = new StringBuilder();
                if (tokenizer.hasMoreElements()) {
                    builder.append(tokenizer.nextToken());
                    for (int remaining = 2; remaining > 0 && tokenizer.hasMoreElements(); remaining--) {
                        builder.append(".");
                        builder.append(tokenizer.nextToken());
                    }
                    packageName = builder.toString();
                }
                // The field stays null when there is no caller or the caller lies inside the app's
                // own shortened package, so only a calling class outside the app is reported.
                if (callerClassName == null || callerClassName.contains(packageName)) {
                    callerClassName = null;
                }
            } else {
                callerClassName = null;
            }
        } else {
            callerClassName = null;
        }
        boolean designedForFamilies = request.designedForFamilies;
        adconfig.RequestConfig globalConfiguration = (adconfig.RequestConfig) AdSettings.getInstance().requestConfiguration;
        int childDirected = globalConfiguration.tagForChildDirected;
        // The larger of the request and global child-directed tags wins; for example, request 0
        // and global 1 give 1.
        int childDirectedTag = Math.max(request.tagForChildDirected, childDirected);
        // The under-age tag comes only from the global configuration and never drops below -1.
        int underAgeTag = Math.max(-1, globalConfiguration.tagForUnderAge);
        // Collections.max picks between a null slot and the global maxContentRating, or an empty
        // string when that is unset. RatingComparator is therefore handed a null element.
        String[] ratings = new String[2];
        ratings[0] = null;
        String maxContentRating = globalConfiguration.maxContentRating;
        ratings[1] = maxContentRating == null ? "" : maxContentRating;
        String rating = Collections.max(Arrays.asList(ratings), RatingComparator.INSTANCE);
        ArrayList neighboringUrls = new ArrayList<>(request.neighboringUrls);
        // The nulls and false fill parcel fields this method never sets. categoryExclusions is
        // copied into an unmodifiable list, and neighboringUrls into a fresh ArrayList.
        return new AdRequestParcel(8, birthdayMillis, bundle, gender, keywordList, isTestDevice, childDirectedTag, false,
                null, null, null, null, request.networkExtras, request.customTargeting,
                Collections.unmodifiableList(new ArrayList<>(request.categoryExclusions)), null, callerClassName,
                designedForFamilies, null, underAgeTag, rating, neighboringUrls, request.httpTimeout, null);
    }

    /**
     * Always throws IllegalArgumentException, with a message naming a parameter and method of
     * ErrorReporter's anonymous class. Index 0 names 'descriptor' of reportIncompleteHierarchy,
     * index 1 names 'unresolvedSuperClasses' of the same method, and index 2 names 'descriptor' of
     * reportCannotInferVisibility.
     */
    public static void throwArgumentError(int index) {
        Object[] args = new Object[3];
        if (index != 1) {
            args[0] = "descriptor";
        } else {
            args[0] = "unresolvedSuperClasses";
        }
        args[1] = "kotlin/reflect/jvm/internal/impl/serialization/deserialization/ErrorReporter$1";
        if (index != 2) {
            args[2] = "reportIncompleteHierarchy";
        } else {
            args[2] = "reportCannotInferVisibility";
        }
        String message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", args);
        throw new IllegalArgumentException(message);
    }

    public static final void markFacebookReferrerUpdated() {
        // apply commits the preference change in memory at once and writes the file
        // asynchronously, so the call does not block.
        com.facebook.FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE).edit()
                .putBoolean("is_referrer_updated", true).apply();
    }

    /**
     * Bounds are checked before ordering. For size 5, (-1, 2) and (0, 6) throw
     * IndexOutOfBoundsException, (3, 2) throws IllegalArgumentException, and (2, 2) passes as an
     * empty range.
     */
    public static void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    @Override
    public Boolean getFlag() {
        // Always TRUE, whichever instance is used.
        return Boolean.TRUE;
    }

    @Override
    public com.google.zxing.common.BitMatrix encode(String contents, com.google.zxing.BarcodeFormat format, int width, int height, EnumMap hints) {
        // Encodes contents as a DataMatrix in four steps: build data codewords, add error
        // correction, place the bits in the symbol's data regions, then add region borders and
        // scale into the requested size.
        String text = contents;
        // Empty contents, any format other than DATA_MATRIX, and negative sizes are rejected. Zero
        // sizes are allowed and give a symbol-sized output.
        if (contents.isEmpty()) {
            throw new IllegalArgumentException("Found empty contents");
        }
        if (format != com.google.zxing.BarcodeFormat.DATA_MATRIX) {
            String message = "" + format;
            throw new IllegalArgumentException(message);
        }
        if (width < 0 || height < 0) {
            String message = "" + width + "" + height;
            throw new IllegalArgumentException(message);
        }
        // FORCE_NONE is the default shape. A DATA_MATRIX_SHAPE hint replaces it, and the chosen
        // shape drives every symbol size lookup below.
        com.google.zxing.datamatrix.encoder.SymbolShapeHint shape = com.google.zxing.datamatrix.encoder.SymbolShapeHint.FORCE_NONE;
        if (hints != null) {
            com.google.zxing.datamatrix.encoder.SymbolShapeHint requestedShape = (com.google.zxing.datamatrix.encoder.SymbolShapeHint) hints.get(barcode.EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
                shape = requestedShape;
            }
            support.Values.consume(hints.get(barcode.EncodeHintType.MIN_SIZE));
            support.Values.consume(hints.get(barcode.EncodeHintType.MAX_SIZE));
        }
        boolean compact;
        if (hints != null) {
            barcode.EncodeHintType compactHint = barcode.EncodeHintType.DATA_MATRIX_COMPACT;
            // Boolean hints are read through toString, so both Boolean.TRUE and the string "true"
            // enable them.
            compact = hints.containsKey(compactHint) && Boolean.parseBoolean(hints.get(compactHint).toString());
        } else {
            compact = false;
        }
        String codewords;
        // Compact path: finds a minimal-length encoding with a shortest-path search over input
        // positions and the six modes.
        if (compact) {
            barcode.EncodeHintType gs1Hint = barcode.EncodeHintType.GS1_FORMAT;
            boolean gs1 = hints.containsKey(gs1Hint) && Boolean.parseBoolean(hints.get(gs1Hint).toString());
            barcode.EncodeHintType charsetHint = barcode.EncodeHintType.CHARACTER_SET;
            Charset charset = hints.containsKey(charsetHint) ? Charset.forName(hints.get(charsetHint).toString()) : null;
            // The GS1 hint passes 29 as the FNC1 character; -1 means none.
            int fnc1 = gs1 ? 29 : -1;
            int macroId;
            // A matched wrapper is cut off, seven characters at the front and two at the back, and
            // is recorded as macro 5 or 6 in the encoder input.
            if (contents.startsWith("") && contents.endsWith("")) {
                text = contents.substring(7, contents.length() - 2);
                macroId = 5;
            } else if (contents.startsWith("") && contents.endsWith("")) {
                text = contents.substring(7, contents.length() - 2);
                macroId = 6;
            } else {
                macroId = 0;
            }
            // Row i holds the best edge per mode ending after i characters; row 0 is seeded from
            // the start of the input.
            int[] dimensions = new int[2];
            datamatrix.MinimalInput input = new datamatrix.MinimalInput(text, charset, fnc1, shape, macroId);
            int length = ((int[]) input.characters).length;
            dimensions[0] = length + 1;
            dimensions[1] = 6;
            datamatrix.Edge[][] edges = (datamatrix.Edge[][]) Array.newInstance(datamatrix.Edge.class, dimensions);
            minimalencoding.EdgeExpander.addEdges(input, edges, 0, null);
            // Each reachable edge is expanded forward, except in the last row. Once a row has been
            // expanded, the row behind it is cleared because no later step reads it.
            for (int position = 1; position <= length; position++) {
                for (int mode = 0; mode < 6; mode++) {
                    datamatrix.Edge edge = edges[position][mode];
                    if (edge != null && position < length) {
                        minimalencoding.EdgeExpander.addEdges(input, edges, position, edge);
                    }
                }
                for (int mode = 0; mode < 6; mode++) {
                    edges[position - 1][mode] = null;
                }
            }
            int minimalSize = Integer.MAX_VALUE;
            int minimalMode = -1;
            // At the end, modes 1 to 3 are charged one extra codeword before comparing. Example:
            // size 10 in mode 0 and size 9 in mode 1 tie at 10, and mode 0 wins because only a
            // strictly smaller size replaces the current minimum.
            for (int mode = 0; mode < 6; mode++) {
                datamatrix.Edge edge = edges[length][mode];
                if (edge != null) {
                    int size = edge.size;
                    if (mode >= 1 && mode <= 3) {
                        size++;
                    }
                    if (size < minimalSize) {
                        minimalMode = mode;
                        minimalSize = size;
                    }
                }
            }
            // No edge reached the final row, so no mode could encode the input.
            if (minimalMode < 0) {
                String message = "Failed to encode \"" + input + "\"";
                throw new IllegalStateException(message);
            }
            datamatrix.Edge bestEdge = edges[length][minimalMode];
            byte[] bytes = (byte[]) new minimalresult.EncodedResult(bestEdge).bytes;
            Charset latin1 = StandardCharsets.ISO_8859_1;
            // ISO-8859-1 maps each byte 0..255 to one char of the same value, so the codewords
            // stay one char per byte.
            codewords = new String(bytes, latin1);
        } else {
            // Mode-switching path: each encoder writes codewords and may ask for a new mode
            // through context.newEncoding.
            boolean forceC40;
            if (hints != null) {
                barcode.EncodeHintType c40Hint = barcode.EncodeHintType.FORCE_C40;
                forceC40 = hints.containsKey(c40Hint) && Boolean.parseBoolean(hints.get(c40Hint).toString());
            } else {
                forceC40 = false;
            }
            datamatrix.C40ModeEncoder c40Encoder = new datamatrix.C40ModeEncoder(0);
            // The array index is the mode number used in newEncoding: 0 ASCII, 1 C40, 2 and 3 the
            // two TextModeEncoder settings, 4 this class's EDIFACT encoder, and 5 Base256.
            datamatrix.ModeEncoder[] encoders = {new asciiencoding.AsciiModeEncoder(), c40Encoder,
                    new datamatrix.TextModeEncoder(0), new datamatrix.TextModeEncoder(1), new SharedHelpers(),
                    new datamatrix.Base256ModeEncoder(0)};
            datamatrix.EncoderContext context = new datamatrix.EncoderContext(contents);
            context.shapeHint = shape;
            // A matched wrapper writes one header codeword, skips its first seven characters and
            // excludes the last two from encoding.
            if (contents.startsWith("") && contents.endsWith("")) {
                context.writeCodeword('\u00ec');
                context.skipAtEnd = 2;
                context.pos += 7;
            } else if (contents.startsWith("") && contents.endsWith("")) {
                context.writeCodeword('\u00ed');
                context.skipAtEnd = 2;
                context.pos += 7;
            }
            int encodingMode;
            // Forcing C40 encodes the rest of the message into a C40 buffer up front. It remembers
            // the last point where the buffer held only complete triples.
            if (forceC40) {
                StringBuilder buffer = new StringBuilder();
                int savedPos = context.pos;
                int savedLength = 0;
                int lastCharSize = 0;
                while (context.hasMoreCharacters()) {
                    char current = context.getCurrentChar();
                    context.pos++;
                    lastCharSize = c40Encoder.encodeChar(current, buffer);
                    if (buffer.length() % 3 == 0) {
                        savedPos = context.pos;
                        savedLength = buffer.length();
                    }
                }
                // A partial triple is kept only if it exactly fills the leftover capacity.
                // Example: a buffer of length 8 holds two full triples, worth 4 codewords, so
                // required = written + 4 + 1. Its rest of 2 is kept only when exactly 2 codewords
                // remain; otherwise the buffer and position roll back to the last full triple.
                if (savedLength != buffer.length()) {
                    int unwritten = buffer.length() / 3 * 2;
                    int required = context.getCodewordCount() + unwritten + 1;
                    context.updateSymbolInfo(required);
                    int available = context.symbolInfo.dataCapacity - required;
                    int rest = buffer.length() % 3;
                    if (rest == 2 && available != 2 || rest == 1 && (lastCharSize > 3 || available != 1)) {
                        buffer.setLength(savedLength);
                        context.pos = savedPos;
                    }
                }
                if (buffer.length() > 0) {
                    context.writeCodeword('\u00e6');
                }
                c40Encoder.writeBuffer(context, buffer);
                // The mode left in newEncoding after writeBuffer becomes the starting mode. The
                // field is then cleared so the loop below does not read the same request again.
                encodingMode = context.newEncoding;
                context.newEncoding = -1;
            } else {
                encodingMode = 0;
            }
            // Each pass lets the current encoder consume input. A non-negative newEncoding
            // switches the encoder and is reset to -1.
            while (context.hasMoreCharacters()) {
                encoders[encodingMode].encodeEdifact(context);
                int newMode = context.newEncoding;
                if (newMode >= 0) {
                    context.newEncoding = -1;
                    encodingMode = newMode;
                }
            }
            int codewordCount = context.getCodewordCount();
            // Looks up the smallest symbol that fits the codewords written so far; capacity is
            // that symbol's data size.
            context.updateSymbolInfo(context.getCodewordCount());
            int capacity = context.symbolInfo.dataCapacity;
            if (codewordCount < capacity && encodingMode != 0 && encodingMode != 5 && encodingMode != 4) {
                context.writeCodeword('\u00fe');
            }
            StringBuilder written = context.codewords;
            if (written.length() < capacity) {
                written.append('\u0081');
            }
            // Fill the remaining capacity with pseudo-random pad codewords.
            while (written.length() < capacity) {
                // Example: with 5 codewords written, (6 * 149) % 253 = 135, and adding 130 gives
                // 265, which exceeds 254 and becomes 11.
                int padding = (written.length() + 1) * 149 % 253 + 1 + 129;
                if (padding > 254) {
                    padding -= 254;
                }
                written.append((char) padding);
            }
            codewords = written.toString();
        }
        // Both paths must end with exactly one symbol's data capacity; otherwise the looked-up
        // capacity and the length disagree and the check below throws.
        datamatrix.SymbolInfo symbolInfo = datamatrix.SymbolInfo.lookup(codewords.length(), shape);
        int[] factorSets = datamatrix.ErrorCorrection.FACTOR_SETS;
        int length = codewords.length();
        int dataCapacity = symbolInfo.dataCapacity;
        if (length != dataCapacity) {
            throw new IllegalArgumentException("The number of codewords does not match the selected symbol");
        }
        int errorCodewords = symbolInfo.errorCodewords;
        StringBuilder builder = new StringBuilder(dataCapacity + errorCodewords);
        builder.append(codewords);
        int blockCount = symbolInfo.getBlockCount();
        // With one block, its error codewords are simply appended after the data.
        if (blockCount == 1) {
            builder.append(datamatrix.ErrorCorrection.createBlock(codewords, errorCodewords));
        } else {
            // Interleaved blocks: compute error correction per block and spread it back.
            builder.setLength(builder.capacity());
            int[] dataSizes = new int[blockCount];
            int[] errorSizes = new int[blockCount];
            int next;
            for (int block = 0; block < blockCount; block = next) {
                next = block + 1;
                // getDataLengthForBlock takes a 1-based block number, hence next rather than
                // block.
                dataSizes[block] = symbolInfo.getDataLengthForBlock(next);
                errorSizes[block] = symbolInfo.rsBlockError;
            }
            for (int block = 0; block < blockCount; block++) {
                int dataSize = dataSizes[block];
                StringBuilder blockData = new StringBuilder(dataSize);
                // Block b takes every blockCount-th data codeword starting at b. Example: with 2
                // blocks, block 0 gets positions 0, 2, 4 and block 1 gets 1, 3, 5.
                for (int dataIndex = block; dataIndex < dataCapacity; dataIndex += blockCount) {
                    blockData.append(codewords.charAt(dataIndex));
                }
                String errorCorrection = datamatrix.ErrorCorrection.createBlock(blockData.toString(), errorSizes[block]);
                int errorIndex = block;
                int sourceIndex = 0;
                // The block's error codewords go back interleaved the same way. With 2 blocks,
                // block 1's land at dataCapacity + 1, + 3, + 5 and so on.
                while (errorIndex < errorSizes[block] * blockCount) {
                    builder.setCharAt(dataCapacity + errorIndex, errorCorrection.charAt(sourceIndex));
                    errorIndex += blockCount;
                    sourceIndex++;
                }
            }
        }
        String fullCodewords = builder.toString();
        int horizontalRegions = symbolInfo.getHorizontalRegions();
        int matrixWidth = symbolInfo.matrixWidth;
        int verticalRegions = symbolInfo.getVerticalRegions();
        int matrixHeight = symbolInfo.matrixHeight;
        // Placement works on the data area alone, with the regions joined without borders; borders
        // are added later when the module matrix is built.
        placing.CodewordPlacement placement = new placing.CodewordPlacement(fullCodewords,
                horizontalRegions * matrixWidth, verticalRegions * matrixHeight);
        int position = 0;
        int column = 0;
        // Placement starts at row 4, column 0. position counts the codewords placed so far.
        int row = 4;
        while (true) {
            // Special corner cases of the placement pattern.
            int firstCornerRow = placement.rows;
            // Each corner pattern fires only at its own starting cell and only for certain column
            // counts. It places one whole codeword, position, across the symbol's edges.
            if (row == firstCornerRow && column == 0) {
                firstCornerRow--;
                placement.placeModule(firstCornerRow, 0, position, 1);
                placement.placeModule(placement.rows - 1, 1, position, 2);
                placement.placeModule(placement.rows - 1, 2, position, 3);
                placement.placeModule(0, placement.columns - 2, position, 4);
                placement.placeModule(0, placement.columns - 1, position, 5);
                placement.placeModule(1, placement.columns - 1, position, 6);
                placement.placeModule(2, placement.columns - 1, position, 7);
                placement.placeModule(3, placement.columns - 1, position, 8);
                position++;
            }
            int secondCornerRow = placement.rows;
            if (row == secondCornerRow - 2 && column == 0 && placement.columns % 4 != 0) {
                secondCornerRow -= 3;
                placement.placeModule(secondCornerRow, 0, position, 1);
                placement.placeModule(placement.rows - 2, 0, position, 2);
                placement.placeModule(placement.rows - 1, 0, position, 3);
                placement.placeModule(0, placement.columns - 4, position, 4);
                placement.placeModule(0, placement.columns - 3, position, 5);
                placement.placeModule(0, placement.columns - 2, position, 6);
                placement.placeModule(0, placement.columns - 1, position, 7);
                placement.placeModule(1, placement.columns - 1, position, 8);
                position++;
            }
            int thirdCornerRow = placement.rows;
            if (row == thirdCornerRow - 2 && column == 0 && placement.columns % 8 == 4) {
                thirdCornerRow -= 3;
                placement.placeModule(thirdCornerRow, 0, position, 1);
                placement.placeModule(placement.rows - 2, 0, position, 2);
                placement.placeModule(placement.rows - 1, 0, position, 3);
                placement.placeModule(0, placement.columns - 2, position, 4);
                placement.placeModule(0, placement.columns - 1, position, 5);
                placement.placeModule(1, placement.columns - 1, position, 6);
                placement.placeModule(2, placement.columns - 1, position, 7);
                placement.placeModule(3, placement.columns - 1, position, 8);
                position++;
            }
            int fourthCornerRow = placement.rows;
            if (row == fourthCornerRow + 4 && column == 2 && placement.columns % 8 == 0) {
                fourthCornerRow--;
                placement.placeModule(fourthCornerRow, 0, position, 1);
                placement.placeModule(placement.rows - 1, placement.columns - 1, position, 2);
                placement.placeModule(0, placement.columns - 3, position, 3);
                placement.placeModule(0, placement.columns - 2, position, 4);
                placement.placeModule(0, placement.columns - 1, position, 5);
                placement.placeModule(1, placement.columns - 3, position, 6);
                placement.placeModule(1, placement.columns - 2, position, 7);
                placement.placeModule(1, placement.columns - 1, position, 8);
                position++;
            }
            // Sweep upward diagonally.
            do {
                // Only cells that are still negative count as empty. A codeword is placed with its
                // anchor at such a cell, and position then advances.
                if (row < placement.rows && column >= 0
                        && ((byte[]) placement.bits)[placement.columns * row + column] < 0) {
                    placement.placeUtah(row, column, position);
                    position++;
                }
                row -= 2;
                column += 2;
            } while (row >= 0 && column < placement.columns);
            // Between sweeps the cursor moves to the next diagonal: one row down and three columns
            // right after the upward sweep, and three rows down and one column right after the
            // downward sweep.
            row++;
            column += 3;
            int lastRows;
            // Sweep downward diagonally.
            do {
                if (row >= 0) {
                    int columnCount = placement.columns;
                    if (column < columnCount && ((byte[]) placement.bits)[columnCount * row + column] < 0) {
                        placement.placeUtah(row, column, position);
                        position++;
                    }
                }
                row += 2;
                column -= 2;
                lastRows = placement.rows;
            } while (row < lastRows && column >= 0);
            row += 3;
            column++;
            // The loop ends only when both row and column have passed the last row and column;
            // otherwise another pair of sweeps runs.
            if (row >= lastRows) {
                int columnsAtEnd = placement.columns;
                if (column >= columnsAtEnd) {
                    Object bits = placement.bits;
                    // Fill the bottom-right corner if it was left untouched.
                    if (((byte[]) bits)[(lastRows - 1) * columnsAtEnd + (columnsAtEnd - 1)] < 0) {
                        // Both the corner cell and the cell diagonally up and to the left of it
                        // are set to 1.
                        byte[] bitArray = (byte[]) bits;
                        byte set = (byte) 1;
                        bitArray[(lastRows - 1) * columnsAtEnd + (columnsAtEnd - 1)] = set;
                        ((byte[]) bits)[(lastRows - 2) * columnsAtEnd + (columnsAtEnd - 2)] = set;
                    }
                    int dataWidth = symbolInfo.getHorizontalRegions() * matrixWidth;
                    int dataHeight = symbolInfo.getVerticalRegions() * matrixHeight;
                    int[] matrixSize = new int[2];
                    int regionWidth = symbolInfo.getHorizontalRegions() * matrixWidth;
                    // Each region adds two border modules in each dimension. Example: one region
                    // of 10 by 10 data modules gives a 12 by 12 symbol.
                    int symbolWidth = symbolInfo.getHorizontalRegions() * 2 + regionWidth;
                    int regionHeight = symbolInfo.getVerticalRegions() * matrixHeight;
                    int symbolHeight = symbolInfo.getVerticalRegions() * 2 + regionHeight;
                    matrixSize[0] = symbolHeight;
                    matrixSize[1] = symbolWidth;
                    byte[][] modules = (byte[][]) Array.newInstance(byte.class, matrixSize);
                    int matrixY = 0;
                    // modules is filled row by row. matrixY runs ahead of y by the number of
                    // border rows already written.
                    for (int y = 0; y < dataHeight; y++) {
                        int regionRow = y % matrixHeight;
                        // Alternating timing pattern above each region.
                        if (regionRow == 0) {
                            int topIndex = 0;
                            int topColumn = 0;
                            while (true) {
                                int topWidth = symbolInfo.getHorizontalRegions() * matrixWidth;
                                if (topIndex >= symbolInfo.getHorizontalRegions() * 2 + topWidth) {
                                    break;
                                }
                                // The top border is dark at even indexes, so it starts dark at
                                // column 0.
                                int stripe = topIndex % 2 == 0 ? 1 : 0;
                                modules[matrixY][topColumn] = (byte) stripe;
                                topColumn++;
                                topIndex++;
                            }
                            matrixY++;
                        }
                        int matrixX = 0;
                        for (int x = 0; x < dataWidth; x++) {
                            int regionColumn = x % matrixWidth;
                            // Each region row opens with a dark module on its left edge.
                            if (regionColumn == 0) {
                                modules[matrixY][matrixX] = (byte) 1;
                                matrixX++;
                            }
                            // Only a placed value of exactly 1 becomes dark.
                            int bit = ((byte[]) placement.bits)[placement.columns * y + x] == 1 ? 1 : 0;
                            byte[] rowModules = modules[matrixY];
                            rowModules[matrixX] = (byte) bit;
                            matrixX++;
                            // After a region's last data column comes its right edge, which is
                            // dark on even rows y and light on odd ones.
                            if (regionColumn == matrixWidth - 1) {
                                rowModules[matrixX] = (byte) (y % 2 == 0 ? 1 : 0);
                                matrixX++;
                            }
                        }
                        matrixY++;
                        // Solid finder line below each region.
                        if (regionRow == matrixHeight - 1) {
                            int bottomIndex = 0;
                            int bottomColumn = 0;
                            while (true) {
                                int bottomWidth = symbolInfo.getHorizontalRegions() * matrixWidth;
                                if (bottomIndex >= symbolInfo.getHorizontalRegions() * 2 + bottomWidth) {
                                    break;
                                }
                                modules[matrixY][bottomColumn] = (byte) 1;
                                bottomColumn++;
                                bottomIndex++;
                            }
                            matrixY++;
                        }
                    }
                    // Example: a 12 by 12 symbol requested at 100 by 50 gets multiple min(8, 4) =
                    // 4, left padding (100 - 48) / 2 = 26 and top padding (50 - 48) / 2 = 1.
                    int outputWidth = Math.max(width, symbolWidth);
                    int outputHeight = Math.max(height, symbolHeight);
                    int multiple = Math.min(outputWidth / symbolWidth, outputHeight / symbolHeight);
                    int leftPadding = (outputWidth - symbolWidth * multiple) / 2;
                    int topPadding = (outputHeight - symbolHeight * multiple) / 2;
                    com.google.zxing.common.BitMatrix output;
                    // If either requested dimension is smaller than the symbol, the output is
                    // symbol-sized with no padding. multiple is then 1, because that dimension's
                    // output size was raised to the symbol size.
                    if (height >= symbolHeight && width >= symbolWidth) {
                        output = new com.google.zxing.common.BitMatrix(width, height);
                    } else {
                        output = new com.google.zxing.common.BitMatrix(symbolWidth, symbolHeight);
                        topPadding = 0;
                        leftPadding = 0;
                    }
                    output.clear();
                    int inputY = 0;
                    // topPadding serves as the current output row and grows by multiple for each
                    // symbol row. Each dark module fills a multiple by multiple square.
                    while (inputY < symbolHeight) {
                        int inputX = 0;
                        int outputX = leftPadding;
                        while (inputX < symbolWidth) {
                            if (modules[inputY][inputX] == 1) {
                                output.setRegion(outputX, topPadding, multiple, multiple);
                            }
                            inputX++;
                            outputX += multiple;
                        }
                        inputY++;
                        topPadding += multiple;
                    }
                    return output;
                }
            }
        }
    }

    @Override
    public kotlin.reflect.jvm.internal.impl.types.KotlinType create(kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type proto, String flexibleId,
            kotlin.reflect.jvm.internal.impl.types.SimpleType lowerBound, kotlin.reflect.jvm.internal.impl.types.SimpleType upperBound) {
        // Only the kotlin.jvm.PlatformType id is understood. Any other id gives an error type
        // carrying the id and the text of both bounds.
        if (!Objects.equals(flexibleId, "kotlin.jvm.PlatformType")) {
            return kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils.createErrorType(kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind.ERROR_FLEXIBLE_TYPE, flexibleId,
                    lowerBound.toString(), upperBound.toString());
        }
        // Bounds marked with the JVM isRaw extension become a raw type. Otherwise the result is a
        // flexible type, or lowerBound alone when the bounds are equal.
        if (proto.hasExtension(kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf.isRaw)) {
            return new kotlin.reflect.jvm.internal.impl.load.java.lazy.types.RawTypeImpl(lowerBound, upperBound);
        }
        return createFlexibleType(lowerBound, upperBound);
    }

    @Override
    public void prepare() {
    }

    @Override
    public boolean isReady() {
        // Always ready, and prepare and maybeThrowError do nothing, so this component never
        // reports an error.
        return true;
    }

    @Override
    public void maybeThrowError() {
    }

    @Override
    public Object convert(Object value) throws java.io.IOException {
        // Reads the whole body into memory and returns a new body over that buffer, with the same
        // content type and length. The result therefore no longer depends on the network stream.
        ResponseBody body = (ResponseBody) value;
        try {
            Buffer buffer = new Buffer();
            body.source().readAll(buffer);
            okhttp3.MediaType contentType = body.contentType();
            long contentLength = body.contentLength();
            return ResponseBody.create(contentType, contentLength, buffer);
        } finally {
            // Closes the original even when reading fails; the returned body does not need it.
            body.close();
        }
    }

    @Override
    public boolean isEnabled() {
        // Always true, whichever instance is used.
        return true;
    }

    @Override
    public void reportIncompleteHierarchy(kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor descriptor, List unresolvedSuperClasses) {
        // Only a null descriptor is checked, throwing through throwArgumentError(0).
        // unresolvedSuperClasses is never inspected, and a non-null call does nothing.
        if (descriptor == null) {
            throwArgumentError(0);
            // Never reached, because throwArgumentError always throws.
            throw null;
        }
    }

    @Override
    public List loadForRequest(okhttp3.HttpUrl url) {
        // No cookies are ever sent, and saveFromResponse discards the cookies it receives.
        return kotlin.collections.EmptyList.INSTANCE;
    }

    @Override
    public int skipData(long positionUs) {
        // Skips nothing and reports zero skipped.
        return 0;
    }

    @Override
    public int readSample(playback.FormatHolder formatHolder, decoding.InputBuffer buffer, int readFlags) {
        buffer.setFlags(4);
        return -4;
    }

    @Override
    public void onSuccess(JSONObject object) {
        // Turns a profile JSON response into a UserProfile and makes it the current profile.
        Uri uri = null;
        String id;
        // A null response is logged as having no user id and is otherwise ignored.
        if (object == null) {
            id = null;
        } else {
            id = object.optString("");
        }
        if (id == null) {
            Log.w(app.ads.display.UserProfile.TAG, "No user ID returned on Me request");
            return;
        }
        // The one-argument optString returns an empty string for a missing key, so link is parsed
        // even when it is absent. picture uses a null default and then stays null.
        String link = object.optString("link");
        String picture = object.optString("profile_picture", null);
        app.ads.display.UserProfile profile = new app.ads.display.UserProfile(id, object.optString("first_name"),
                object.optString("middle_name"), object.optString("last_name"), object.optString("name"),
                link != null ? Uri.parse(link) : null, picture != null ? Uri.parse(picture) : uri);
        app.ads.display.ProfileStore.Companion.getInstance().setCurrentProfile(profile, true);
    }

    @Override
    public void endTracks() {
        // endTracks, createTrackOutput and seekMap all throw UnsupportedOperationException, so
        // this sink accepts no extractor output.
        throw new UnsupportedOperationException();
    }

    @Override
    public TypeParameterDescriptor resolveTypeParameter(kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter javaTypeParameter) {
        // Resolves no Java type parameter; every lookup gets null.
        return null;
    }

    @Override
    public imagepolicy.Handler createHandler(imagerequest.RequestOptions options) {
        // Every request gets the shared NoOpHandler.
        return imagepolicy.NoOpHandler.INSTANCE;
    }

    @Override
    public extractor.TrackOutput createTrackOutput(int id, int type) {
        throw new UnsupportedOperationException();
    }

    @Override
    public drmsupport.SessionHandle createDrmSession(Looper looper, drmsupport.SessionEvents events,
            format.Format format) {
        // Content without DRM init data needs no session and gets null. Any DRM content gets a
        // session that has already failed with UnsupportedDrmException, so protected playback is
        // refused.
        if (format.drmInitData == null) {
            return null;
        }
        return new drmsupport.FailedSession(new DrmSession.DrmSessionException(6001, new UnsupportedDrmException()));
    }

    @Override
    public Class getCryptoType(format.Format format) {
        // Matches createDrmSession: UnsupportedCrypto only for DRM content, and null otherwise.
        return format.drmInitData != null ? drmsupport.UnsupportedCrypto.class : null;
    }

    @Override
    public imageresult.LoadResult transform(imageresult.LoadResult result, imagerequest.RequestSize size) {
        // Returns the result unchanged and ignores size.
        return result;
    }

    @Override
    public void seekMap(extractor.SeekMap seekPoints) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onFailure(FacebookException exception) {
        // Failures are only logged; no profile state changes.
        Log.e(app.ads.display.UserProfile.TAG, "Got unexpected exception: " + exception);
    }

    @Override
    public void release() {}

    @Override
    public void saveFromResponse(okhttp3.HttpUrl url, List cookies) {
    }

    @Override
    public void shutdown() {}

    @Override
    public drmsupport.SessionReference preacquireSession(Looper looper, drmsupport.SessionEvents events,
            format.Format format) {
        // Pre-acquisition always yields the EMPTY reference, whatever the format.
        return drmsupport.SessionReference.EMPTY;
    }

    @Override
    public void encodeEdifact(datamatrix.EncoderContext context) {
        // The EDIFACT encoder packs characters into 6-bit values four at a time through
        // decodeTriplet. At the end it decides whether the tail is written here or handed back to
        // ASCII.
        StringBuilder buffer = new StringBuilder();
        String message;
        StringBuilder codewords;
        boolean restInAscii;
        while (true) {
            boolean hasMore = context.hasMoreCharacters();
            message = context.message;
            codewords = context.codewords;
            restInAscii = true;
            if (!hasMore) {
                break;
            }
            int current = context.getCurrentChar();
            // 32..63 keep their value and 64..94 drop 64, so every value fits in 6 bits; for
            // example 'A' (65) becomes 1 and '0' (48) stays 48. Anything else goes to
            // illegalCharacter.
            if (current >= 32 && current <= 63) {
                buffer.append((char) current);
            } else {
                if (current < 64 || current > 94) {
                    lookahead.ModeLookahead.illegalCharacter((char) current);
                    throw null;
                }
                current -= 64;
                buffer.append((char) current);
            }
            context.pos++;
            // Only full groups of four are written inside the loop.
            if (buffer.length() < 4) {
                continue;
            }
            // Four values become three codewords, and the consumed values are then dropped.
            codewords.append(decodeTriplet(buffer));
            buffer.delete(0, 4);
            // After each group, if the lookahead no longer picks mode 4 for the rest of the
            // message, the encoder switches to ASCII and stops.
            if (lookahead.ModeLookahead.lookAheadTest(message, context.pos, 4) != 4) {
                context.newEncoding = 0;
                break;
            }
        }
        // Unlatch character that ends the EDIFACT segment.
        buffer.append('\u001f');
        try {
            // count includes the unlatch value, so a count of 1 means no characters are pending.
            int count = buffer.length();
            if (count == 0) {
                return;
            }
            // With nothing pending, the symbol size is tried as is and then one codeword larger.
            // If the rest of the message fits and at most two codewords remain, the unlatch is
            // left out and ASCII takes over.
            if (count == 1) {
                context.updateSymbolInfo(context.getCodewordCount());
                int available = context.symbolInfo.dataCapacity - context.getCodewordCount();
                int remaining = message.length() - context.skipAtEnd - context.pos;
                if (remaining > available) {
                    context.updateSymbolInfo(context.getCodewordCount() + 1);
                    available = context.symbolInfo.dataCapacity - context.getCodewordCount();
                }
                if (remaining <= available && available <= 2) {
                    return;
                }
            }
            // The loop never leaves more than three pending characters, so with the unlatch count
            // is at most 4.
            if (count > 4) {
                throw new IllegalStateException("Count must not exceed 4");
            }
            // restChars counts the pending characters without the unlatch. They can be left to
            // ASCII only when no input remains and at most two are pending.
            int restChars = count - 1;
            String encoded = decodeTriplet(buffer);
            if (context.hasMoreCharacters() || restChars > 2) {
                restInAscii = false;
            }
            // If a symbol sized for restChars more codewords still leaves at least three free, the
            // packed group is written here after all.
            if (restChars <= 2) {
                context.updateSymbolInfo(context.getCodewordCount() + restChars);
                if (context.symbolInfo.dataCapacity - context.getCodewordCount() >= 3) {
                    context.updateSymbolInfo(context.getCodewordCount() + encoded.length());
                    restInAscii = false;
                }
            }
            // Handing the tail to ASCII resets symbolInfo and moves pos back over the pending
            // characters, so ASCII re-encodes them.
            if (restInAscii) {
                context.symbolInfo = null;
                context.pos -= restChars;
            } else {
                codewords.append(encoded);
            }
        } finally {
            // Whatever path is taken, early returns included, the next mode is ASCII.
            context.newEncoding = 0;
        }
    }

    @Override
    public layoutpolicy.Policy createPolicy(layoutpolicy.PolicyScope scope) {
        // Every scope gets the shared EmptyPolicy.
        return layoutpolicy.EmptyPolicy.INSTANCE;
    }

    @Override
    public void reportCannotInferVisibility(kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor descriptor) {
        // Only checks descriptor for null. It throws with index 2, so the message names
        // reportCannotInferVisibility.
        if (descriptor == null) {
            throwArgumentError(2);
            // Never reached, because throwArgumentError always throws.
            throw null;
        }
    }

    public SharedHelpers(UUID uuid, targets.Target target) {
    }
}
