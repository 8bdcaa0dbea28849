/*
 * Runs one of several unrelated small jobs on a single payload object, chosen by an integer case
 * index. The jobs are image decoding, UI and navigation actions, preference and item lookups, and
 * type and annotation helpers for reflection. Each case casts the payload to the type it needs and
 * returns that case's value, or Unit for side-effect-only cases. Instances hold no mutable state,
 * so each invoke call stands alone. The caller must pair each index with a payload of the matching
 * type, because a mismatch fails at the cast.
 */
package app.dispatch2

import dorsafen.NotifItem
import app.tracking.InterstitialAdManager
import app.tracking.SetupBackgroundAction
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.exifinterface.media.ExifInterface
import androidx.navigation.fragment.findNavController
import annotationargs.ArrayArgument
import annotationargs.EnumValueArgument
import annotations.ClassTypeReference
import backdoor.BackdoorFragment
import bitmaps.BitmapConfigs
import builtins.BuiltInsCapabilities
import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType
import builtins.StandardNames
import com.google.android.gms.internal.ads.ExifData
import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.domain.models.PushOptIn
import com.quarilor.android.presentation.ui.account.about.AccountAboutFragment
import com.quarilor.android.presentation.ui.account.fontsize.AccountFontSizeFragment
import com.quarilor.android.presentation.ui.account.notif.DorsaFenFragment
import com.quarilor.android.presentation.ui.article.ArticlePagerActivity
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.IntegerLiteralTypeConstructor
import delegates.ObservableValue
import descriptors.ModuleDescriptor
import descriptors.ScopesHolder
import java.lang.reflect.Modifier
import javaannotations.JavaAnnotationNames
import javaannotations.JavaAnnotationTargetMapper
import javaannotations.RetentionAnnotationDescriptor
import javaannotations.TargetAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns
import jvmbuiltins.JvmBuiltInsSettings
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import modulescopes.ScopeCapability
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import pixels.Dimensions
import reflectargs.ReflectArrayArgument
import reflectargs.ReflectEnumValueArgument
import reflection.CallableImpl
import reflection.Property0Getter
import reflection.Property0Impl
import reflection.Property1Getter
import reflection.Property1Impl
import reflection.Property2Getter
import reflection.Property2Impl
import reflection.ReflectionHelpers
import reflection.TypeImpl
import reflection.TypeParameterImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import renderer.RendererOptionProperty
import renderer.RendererOptions
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import selection.SelectableItems
import sizing.SizeChecks
import streamutil.StreamHelpers
import successview.SuccessViewPresenter
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.Variance
import typeutil.TypeUtils

/** Runs one of several small functions on [payload], chosen by [caseIndex]. */
class SwitchedFunction(val payload: Any?, val caseIndex: Int) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The result type depends on the branch: a decode result, a boolean, a map, an iterator, a
     * type list or Unit. Any index outside 0 to 28, negatives included, falls to the last branch
     * and is treated as an integer literal type constructor.
     */
    override operator fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                val decoder = payload as BitmapDecoder
                val options = BitmapFactory.Options()
                val imageSource = decoder.source
                // The decoder reads through this wrapper, so a read failure recorded here is
                // checked and rethrown after each decode pass. Without that check, bad data could
                // silently produce wrong options.
                val safeSource = ExceptionCatchingSource(imageSource.source(), 0)
                val bufferedSource = StreamHelpers.buffer(safeSource)

                // Read only the bounds first.
                options.inJustDecodeBounds = true
                // Reads through a peek so the bytes stay available for the full decode further
                // down; this pass fills only outWidth, outHeight, outMimeType and outConfig.
                BitmapFactory.decodeStream(bufferedSource.peek().inputStream(), null, options)
                safeSource.exception()?.let { throw it }
                options.inJustDecodeBounds = false

                val mimeType = options.outMimeType
                // Policy ordinal 0 never reads EXIF, 1 reads it only for MIME types in the
                // supported set, and 2 always reads it. An unknown MIME type under policy 1 counts
                // as no EXIF.
                val readExif = when (Ordinals.ordinal(decoder.exifPolicy)) {
                    0 -> false
                    1 -> mimeType != null && ExifMimeTypes.SUPPORTED_MIME_TYPES.contains(mimeType)
                    2 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
                val exifData = if (readExif) {
                    // Also reads through a peek, so parsing EXIF does not consume the bytes the
                    // final decode needs.
                    val exif = ExifInterface(ExifInterfaceInputStream(bufferedSource.peek().inputStream()))
                    ExifData(exif.isFlipped, exif.rotationDegrees)
                } else {
                    ExifData.NONE
                }
                // Rethrows any failure recorded while EXIF was read, before the header data is
                // used to set up the decode.
                safeSource.exception()?.let { throw it }

                // Decoded bitmaps are immutable here; when a transform is needed, a new bitmap is
                // drawn below instead of editing this one in place.
                options.inMutable = false
                val sdkInt = Build.VERSION.SDK_INT
                val decodeOptions = decoder.options
                if (sdkInt >= 26) {
                    val colorSpace = decodeOptions.colorSpace
                    if (colorSpace != null) {
                        // The preferred color space can be set only on API 26 and up; on older
                        // releases the requested color space is ignored.
                        ColorSpaceCompat.setPreferredColorSpace(options, colorSpace)
                    }
                }
                options.inPremultiplied = decodeOptions.premultipliedAlpha

                // Pick the bitmap config; flipping or rotating needs a software config.
                var config = decodeOptions.config
                val rotationDegrees = exifData.rotationDegrees
                val isFlipped = exifData.isFlipped
                // Example: a JPEG rotated 90 degrees with a hardware config requested is decoded
                // as ARGB_8888, because the later Canvas draw cannot read a hardware bitmap.
                if ((isFlipped || rotationDegrees > 0) && (config == null || BitmapConfigs.isHardware(config))) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG has no alpha channel, so dropping to RGB_565 halves memory and loses only
                // color depth; other formats keep their config.
                if (decodeOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                options.inPreferredConfig =
                    if (sdkInt >= 26 && options.outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        config
                    }

                // Work out sample size and density scaling for the requested size.
                val metadata = imageSource.metadata()
                val context = decodeOptions.context
                val size = decodeOptions.size
                val isRotated = rotationDegrees == 90 || rotationDegrees == 270
                // For resources at original size, BitmapFactory scales from the resource's density
                // to the screen density, as resource loading does.
                if (metadata is ResourceMetadata && SizeChecks.isOriginal(size)) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else if (options.outWidth <= 0 || options.outHeight <= 0) {
                    options.inSampleSize = 1
                    options.inScaled = false
                } else {
                    // For 90 or 270 degree rotations the axes are swapped, so the target size is
                    // compared with the dimensions the image will have after rotation.
                    val srcWidth = if (isRotated) options.outHeight else options.outWidth
                    val srcHeight = if (isRotated) options.outWidth else options.outHeight
                    val scale = decodeOptions.scale
                    val dstWidth = if (SizeChecks.isOriginal(size)) srcWidth else Dimensions.toPx(size.width, scale)
                    val dstHeight = if (SizeChecks.isOriginal(size)) srcHeight else Dimensions.toPx(size.height, scale)
                    // highestOneBit rounds the ratio down to a power of two. Example: a 4000 by
                    // 3000 source and a 1000 by 1000 target give 4 for width and 2 for height.
                    val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                    val scaleMapping = ScaleWhenMappings.`$EnumSwitchMapping$0`
                    // Branch 1 takes the smaller sample size so both sides stay at least the
                    // target size; branch 2 takes the larger so both sides fit inside it. In the
                    // example these give 2 and 4.
                    var sampleSize = when (scaleMapping[Ordinals.ordinal(scale)]) {
                        1 -> min(widthSampleSize, heightSampleSize)
                        2 -> max(widthSampleSize, heightSampleSize)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // A source smaller than the target gives a ratio of 0 and a power of two of 0,
                    // so the sample size is raised to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    // These are the scales still needed after sampling. Example with sample 2:
                    // width 1000/2000 = 0.5 and height 1000/1500 ≈ 0.667, and branch 1 keeps the
                    // larger, 0.667. With sample 4, branch 2 gets 1.0 and 1.333 and keeps 1.0.
                    val widthScale = dstWidth / (srcWidth / sampleSize.toDouble())
                    val heightScale = dstHeight / (srcHeight / sampleSize.toDouble())
                    var scaleFactor = when (scaleMapping[Ordinals.ordinal(scale)]) {
                        1 -> max(widthScale, heightScale)
                        2 -> min(widthScale, heightScale)
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // When an inexact size is allowed, the bitmap is never enlarged past its
                    // sampled size; shrinking still happens.
                    if (decodeOptions.allowInexactSize && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    options.inScaled = scaleFactor != 1.0
                    if (options.inScaled) {
                        if (scaleFactor > 1.0) {
                            // BitmapFactory scales by inTargetDensity divided by inDensity, so the
                            // factor is written as a ratio. Using Int.MAX_VALUE on one side keeps
                            // the ratio as precise as an int allows. A factor of 2 gives MAX/2
                            // over MAX.
                            options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            // For shrinking, the density stays at MAX and the target becomes MAX
                            // times the factor; 0.667 gives a target about two thirds of MAX.
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                        }
                    }
                }

                // This decode consumes the buffered source and closes it afterwards, so it must
                // come after both peek passes.
                val decoded = bufferedSource.use { BitmapFactory.decodeStream(it.inputStream(), null, options) }
                safeSource.exception()?.let { throw it }
                var outBitmap: Bitmap = checkNotNull(decoded) {
                    "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
                }
                // The bitmap's density is set to the screen density so drawing code does not
                // rescale it again.
                outBitmap.density = context.resources.displayMetrics.densityDpi

                // Apply the EXIF flip and rotation.
                if (isFlipped || rotationDegrees > 0) {
                    // Every step rotates or flips about the bitmap's center, which can push the
                    // image into negative coordinates.
                    val matrix = Matrix()
                    val centerX = outBitmap.width / 2.0f
                    val centerY = outBitmap.height / 2.0f
                    if (isFlipped) {
                        matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                    }
                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                    }
                    // The transformed bounds show how far the image moved. Example: a 100 by 50
                    // bitmap rotated 90 degrees maps to left 25, top -25, width 50 and height 100.
                    // The translate below then shifts it by (-25, 25) into a 50 by 100 bitmap.
                    val rect = RectF(0.0f, 0.0f, outBitmap.width.toFloat(), outBitmap.height.toFloat())
                    matrix.mapRect(rect)
                    if (rect.left != 0.0f || rect.top != 0.0f) {
                        matrix.postTranslate(-rect.left, -rect.top)
                    }
                    // A quarter turn swaps width and height; a flip or a 180 degree turn keeps the
                    // size.
                    val transformedBitmap = if (isRotated) {
                        Bitmap.createBitmap(
                            outBitmap.height, outBitmap.width,
                            outBitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    } else {
                        Bitmap.createBitmap(
                            outBitmap.width, outBitmap.height,
                            outBitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    }
                    Canvas(transformedBitmap).drawBitmap(outBitmap, matrix, DecodePaints.PAINT)
                    // The source bitmap is freed once it has been drawn; from here on only the
                    // transformed bitmap is used.
                    outBitmap.recycle()
                    outBitmap = transformedBitmap
                }

                val drawable = BitmapDrawable(context.resources, outBitmap)
                // The flag is true when the bitmap differs in size from the source, either because
                // it was subsampled or because density scaling applied.
                DecodeResult(drawable, options.inSampleSize > 1 || options.inScaled)
            }

            1 -> {
                val entity = payload as FavoriteEntity
                val hierarchy = entity.hierarchy
                // Throws IllegalStateException when the hierarchy, its meta or the push code is
                // missing, so an entity without push data fails here rather than returning null.
                val pushCode = checkNotNull(hierarchy?.meta?.pushCode)
                // Only the strings "1" and "true" enable push; "0", "false", any other value and
                // null all count as disabled.
                val isNeedPush = when (hierarchy?.meta?.pushAble) {
                    "1", "true" -> true
                    "0", "false" -> false
                    else -> false
                }
                val label = entity.label
                // Returns an opt-in only when the label and the push code are non-blank and push
                // is enabled; otherwise the result is null.
                if (
                    label.isNotBlank() &&
                    pushCode.isNotBlank() &&
                    isNeedPush
                ) PushOptIn(label, pushCode, true, true) else null
            }

            2 -> {
                val adManager = payload as InterstitialAdManager
                // Starts the background setup in the manager's own scope and returns at once,
                // without waiting for it to finish.
                adManager.scope.launch(block = SetupBackgroundAction(adManager, null))
                Unit
            }

            3 -> {
                val presenter = payload as SuccessViewPresenter

                // The container must be a ConstraintLayout, or the cast throws; a missing success
                // view or view id throws from checkNotNull.
                val constraintLayout = presenter.container as ConstraintLayout
                val successViewId = checkNotNull(presenter.successView?.id)

                ConstraintSet().apply {
                    // Cloning first keeps the constraints of every other child, so only the
                    // success view's constraints change when the set is applied.
                    clone(constraintLayout)

                    // Pin the view to all parent edges
                    connect(
                        successViewId, ConstraintSet.TOP,
                        ConstraintSet.PARENT_ID, ConstraintSet.TOP
                    )
                    connect(
                        successViewId, ConstraintSet.LEFT,
                        ConstraintSet.PARENT_ID, ConstraintSet.LEFT
                    )
                    connect(
                        successViewId, ConstraintSet.RIGHT,
                        ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
                    )
                    connect(
                        successViewId, ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM
                    )
                    // With all four edges pinned, a MATCH_CONSTRAINT height stretches the view
                    // between top and bottom so it fills the parent's height.
                    constrainHeight(successViewId, ConstraintSet.MATCH_CONSTRAINT)
                    applyTo(constraintLayout)
                }
                Unit
            }

            4 -> {
                val fragment = payload as AccountAboutFragment
                // Goes up in the navigation hierarchy; whether that succeeded is ignored.
                fragment.findNavController().navigateUp()
                Unit
            }

            5 -> {
                val fragment = payload as BackdoorFragment
                // Returns the stored flag, or false when the key has never been written.
                fragment.getSharedPreferencesManager().preferences.getBoolean("key.override.nav.inter", false)
            }

            6 -> {
                val fragment = payload as AccountFontSizeFragment
                // Pops the back stack; whether anything was popped is ignored, and the same holds
                // for the next case.
                fragment.findNavController().popBackStack()
                Unit
            }

            7 -> {
                val fragment = payload as DorsaFenFragment
                fragment.findNavController().popBackStack()
                Unit
            }

            8 -> {
                val item = payload as NotifItem
                // Returns the item's current enabled state as a Boolean.
                item.enabled
            }

            9 -> {
                val activity = payload as ArticlePagerActivity
                // The index defaults to 0 when the extra is missing, and getIntArrayExtra gives
                // null when the id list extra is absent.
                activity.getViewModel().loadArticles(activity.getIntent().getIntExtra("arg.article.index.key", 0), activity.getIntent().getIntArrayExtra("arg.article.id.list.key"))
                Unit
            }

            10 -> {
                val selectableItems = payload as SelectableItems
                // Every item starts unselected; duplicate items collapse into one key.
                val map = HashMap<String, Boolean>()
                for (item in selectableItems.items) {
                    map[item] = false
                }
                map
            }

            11 -> {
                (payload as Array<*>).iterator()
            }

            12 -> {
                (payload as Iterable<*>).iterator()
            }

            13 -> {
                // Builds the annotation list from the callable's descriptor on each call.
                ReflectionHelpers.computeAnnotations((payload as CallableImpl).descriptor())
            }

            14 -> {
                // Wraps the property in a getter; cases 15 and 16 do the same for properties with
                // one and two receivers.
                Property0Getter(payload as Property0Impl)
            }

            15 -> {
                Property1Getter(payload as Property1Impl)
            }

            16 -> {
                Property2Getter(payload as Property2Impl)
            }

            17 -> {
                val typeParameter = payload as TypeParameterImpl
                // Each upper bound of the type parameter becomes a TypeImpl, in the descriptor's
                // order.
                typeParameter.descriptor.upperBounds.map { TypeImpl(it, null) }
            }

            18 -> {
                // Annotation-style hash: sum of (127 * name hash) xor value hash
                val map = payload as Map<String, Any>
                var hash = 0
                for ((key, value) in map) {
                    // Arrays are hashed by content, so two maps holding equal arrays get equal
                    // hashes; other values use their own hashCode.
                    val valueHash = when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    }
                    // Addition ignores order, so the hash does not depend on the map's iteration
                    // order; an empty map hashes to 0.
                    hash += valueHash xor (key.hashCode() * 127)
                }
                hash
            }

            19 -> {
                // Fails with a cast error when the capability is absent or is not a
                // ScopeCapability.
                val module = payload as ModuleDescriptor
                (module.getCapability(BuiltInsCapabilities.scopeKey) as ScopeCapability).memberScope
            }

            20 -> {
                val builtIns = payload as JvmBuiltIns

                // The settings computation runs only once: it is cleared after use, so a second
                // call hits the AssertionError.
                val computation = builtIns.settingsComputation
                    ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                val settings = computation.invoke() as JvmBuiltInsSettings
                builtIns.settingsComputation = null
                settings
            }

            21 -> {
                val holder = payload as ScopesHolder
                // The scope is built fresh from the holder's factory with the holder's own type
                // refiner.
                holder.scopeFactory.invoke(holder.typeRefiner) as MemberScope
            }

            22 -> {
                val typeReference = payload as ClassTypeReference

                // Looks up the named class in the owner and returns its type with default
                // arguments.
                typeReference.owner.findClass(typeReference.className).defaultType()
            }

            23 -> {
                val settings = payload as Jsr305Settings

                val result = ArrayList<String>()

                // The global level always comes first, then the optional migration level and then
                // one entry per user-defined level in map order. Example: global G, migration M
                // and one user entry K mapped to U give ["G", "under-migration:M", "@K:U"].
                result.add(settings.globalLevel.description)

                settings.migrationLevel?.let { result.add("under-migration:${it.description}") }

                for ((key, value) in settings.userDefinedLevels.entries) {
                    result.add("@$key:${value.description}")
                }

                result.toTypedArray()
            }

            24 -> {
                val descriptor = payload as RetentionAnnotationDescriptor

                // Only an enum argument can name a retention; any other argument, an unknown name
                // or a missing argument gives an empty map.
                val enumArgument = descriptor.firstArgument as? EnumValueArgument
                val retention = if (enumArgument != null) {
                    JavaAnnotationTargetMapper.retentionNames[
                        Name.identifier((enumArgument as ReflectEnumValueArgument).value.name).asString()
                    ]
                } else {
                    null
                }
                val retentionValue = if (retention != null) {
                    // The Java retention name is re-expressed as a value of the Kotlin retention
                    // enum.
                    EnumValue(ClassId.topLevel(StandardNames.annotationRetention), Name.identifier(retention.name))
                } else {
                    null
                }
                if (retentionValue != null) {
                    mapOf(JavaAnnotationNames.retentionArgument to retentionValue)
                } else {
                    emptyMap()
                }
            }

            25 -> {
                val descriptor = payload as TargetAnnotationDescriptor

                val argument = descriptor.firstArgument
                // An array argument maps each element, and a single enum argument is mapped as a
                // list of one; anything else gives an empty map.
                val targets = when (argument) {
                    is ArrayArgument -> JavaAnnotationTargetMapper.mapJavaTargetArguments((argument as ReflectArrayArgument).elements())
                    is EnumValueArgument -> JavaAnnotationTargetMapper.mapJavaTargetArguments(listOf(argument))
                    else -> null
                }
                if (targets != null) {
                    mapOf(JavaAnnotationNames.targetArgument to targets)
                } else {
                    emptyMap()
                }
            }

            26 -> {
                val packageScope = payload as JvmPackageScope
                val scopes = ArrayList<MemberScope>()
                // Builds one member scope per binary part class of the package and skips parts
                // whose scope could not be created.
                for (partClass in packageScope.packageFragment.binaryClasses.values) {
                    val partScope = (packageScope.context.components as JavaResolverComponents)
                        .deserializedDescriptorResolver
                        .createKotlinPackagePartScope(packageScope.packageFragment, partClass)
                    if (partScope != null) {
                        scopes.add(partScope)
                    }
                }
                // Compacts the collected scopes before returning them as an array.
                TypeUtils.compact(scopes).toTypedArray()
            }

            27 -> {
                val renderer = payload as DescriptorRendererImpl
                val options = renderer.options
                // Builds a detached copy of the renderer options so the new renderer does not
                // share option state with the original.
                val copy = RendererOptions()
                // Copy every observable option value into the new options object
                for (field in RendererOptions::class.java.declaredFields) {
                    // Only instance fields that hold an observable option are copied, and each
                    // copy is bound to the new options object with the current value; static
                    // fields are left alone.
                    if ((field.modifiers and Modifier.STATIC) == 0) {
                        field.isAccessible = true
                        val property = field.get(options) as? ObservableValue<*>
                        if (property != null) {
                            field.name.startsWith("is")
                            var getterName = field.name
                            if (getterName.isNotEmpty()) {
                                getterName = Character.toUpperCase(getterName[0]) + getterName.substring(1)
                            }
                            PropertyReference1Impl(RendererOptions::class, field.name, "get$getterName")
                            field.set(copy, RendererOptionProperty(property.value, copy))
                        }
                    }
                }
                // Adds the parameter-name and extension-function-type annotation classes to the
                // exclusions inherited from the copied options.
                copy.setExcludedTypeAnnotationClasses(
                    copy.excludedTypeAnnotationClasses() +
                        listOf(StandardNames.parameterName, StandardNames.extensionFunctionType)
                )
                // The copy is locked before it is handed to the new renderer.
                copy.isLocked = true
                DescriptorRendererImpl(copy)
            }

            28 -> {
                val projection = payload as TypeProjection

                // Returns the projected type.
                projection.type()
            }

            else -> {
                val literalConstructor = payload as IntegerLiteralTypeConstructor
                // The first supertype is Comparable with the literal's own type as an in-projected
                // argument.
                val comparableType = literalConstructor.builtIns().builtInClass("Comparable").defaultType()
                val result = arrayListOf(
                    TypeUtils.replace(
                        comparableType,
                        listOf(TypeProjectionImpl(literalConstructor.type, Variance.IN_VARIANCE))
                    )
                )
                // The signed primitive candidates are Int, Long, Byte and Short, taken from the
                // module's built-ins.
                val module = literalConstructor.module
                val signedTypes = listOf(
                    module.builtIns().primitiveType(PrimitiveType.INT),
                    module.builtIns().primitiveType(PrimitiveType.LONG),
                    module.builtIns().primitiveType(PrimitiveType.BYTE),
                    module.builtIns().primitiveType(PrimitiveType.SHORT)
                )
                // Number is a supertype as soon as any signed type is possible
                if (!signedTypes.none { literalConstructor.possibleTypes.contains(it) }) {
                    result.add(literalConstructor.builtIns().builtInClass("Number").defaultType())
                }
                result
            }
        }
    }
}
