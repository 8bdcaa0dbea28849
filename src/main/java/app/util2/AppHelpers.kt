/*
 * Walks a server layout's zones and block rows and passes each allowed block to a suspend callback
 * supplied by the caller. It also holds static helpers for Java reflection type resolution and
 * comparison, MP4 container sniffing, bitmap size estimates, theme overlay wrapping, hex and debug
 * formatting, and billing log records. processArticle may first set article context on
 * blockFilter, then runs processBlocks over knownZones and after that over zones. The reflection
 * helpers form one chain: resolveTypeArgument unwraps the context, resolveSupertype finds the
 * supertype's generic form, and resolveTypeVariables resolves its variables with a map created
 * fresh for each call. The companion fields are static values, and TELEMETRY_FEATURES relies on
 * CLIENT_TELEMETRY being initialized before it.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import com.android.billingclient.api.BillingResult
import common.ParsableByteArray
import com.google.android.gms.internal.ads.k90
import com.google.android.gms.internal.ads.op0
import com.google.android.gms.internal.play_billing.q1_2
import com.google.android.gms.internal.play_billing.w1
import com.quarilor.android.data.entities.models.ArgsServer
import com.quarilor.android.data.entities.models.BlockServer
import com.quarilor.android.data.entities.models.LayoutServer
import com.quarilor.android.data.entities.models.ZoneServer
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.ArticleType
import dispatch.ContinuationWrapper
import app.display.BlockDisplayMapper
import app.display.LayoutConditionLoader
import com.google.android.gms.common.Feature
import com.quarilor.android.R
import extractor.InputSource
import app.tracking.BlockConditionManager
import values.ValueProvider
import values.ValueStore
import java.io.IOException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.GenericDeclaration
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Arrays
import java.util.HashMap
import java.util.NoSuchElementException
import kotlin.coroutines.Continuation

abstract class AppHelpers {
    /**
     * Decides whether a zone or block condition lets it through. Its checks are skipped when this
     * instance is a LayoutConditionLoader.
     */
    abstract val blockFilter: BlockConditionManager

    /**
     * Calls transform at most once per block, in zone order and then in row order. zoneRank is the
     * zone's index in the list passed here, so knownZones and zones each count from 0.
     */
    suspend fun processBlocks(
        layout: LayoutServer,
        zones: List<ZoneServer>?,
        isFeatured: Boolean,
        transform: suspend (contentId: String?, args: ArgsServer?, block: BlockServer, zone: ZoneServer, zoneRank: Int, isFeatured: Boolean) -> Unit
    ) {
        // A layout, zone or block can supply the content id and args only if it has both an id and
        // args.request. This check is computed once per call, before the null check on zones.
        val isValidLayout = layout.args?.request != null && layout.id != null
        if (zones == null) return

        zones.forEachIndexed { zoneRank, zone ->
            val isValidZone = zone.args?.request != null && zone.id != null
            val blocks = zone.blocks

            // A zone is skipped as a whole if its condition fails, unless this is a
            // LayoutConditionLoader. A zone whose blocks are null is always skipped.
            if ((blockFilter.isAllowed(zone.condition) || (this is LayoutConditionLoader)) && blocks != null) {
                blocks.forEach { row ->
                    row.forEach { block ->
                        val isValidBlock = block.args?.request != null && block.id != null
                        if (blockFilter.isAllowed(block.condition) || (this is LayoutConditionLoader)) {
                            // The most specific valid source wins: block, then zone, then layout.
                            // For example, a block without args.request inside a valid zone is
                            // reported with zone.id and zone.args. If none of the three is valid,
                            // the block produces no callback.
                            when {
                                isValidBlock -> transform(block.id, block.args, block, zone, zoneRank, isFeatured)
                                isValidZone -> transform(zone.id, zone.args, block, zone, zoneRank, isFeatured)
                                isValidLayout -> transform(layout.id, layout.args, block, zone, zoneRank, isFeatured)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends featured zones first, then regular zones, to the same transform. The order of
     * callbacks therefore has every knownZones block before any zones block.
     */
    suspend fun processArticle(
        layout: LayoutServer,
        article: Article?,
        headerSlotCount: Int?,
        transform: suspend (contentId: String?, args: ArgsServer?, block: BlockServer, zone: ZoneServer, zoneRank: Int, isFeatured: Boolean) -> Unit
    ) {
        // The article context is set only for BlockDisplayMapper instances, and it must be set
        // before the blocks are filtered. A null headerSlotCount becomes 1. A null article gives
        // isSubMode false and type ArticleType.UNKNOWN.
        if (this is BlockDisplayMapper) {
            blockFilter.setArticleContext(
                headerSlotCount ?: 1,
                (article != null && article.isSubMode),
                article?.type ?: ArticleType.UNKNOWN
            )
        }
        // Both passes get the same layout, so layout-level args act as the fallback for featured
        // and regular zones alike.
        processBlocks(layout, layout.knownZones, isFeatured = true, transform)
        processBlocks(layout, layout.zones, isFeatured = false, transform)
    }

    companion object {
        @JvmField
        val primaryCache: op0 = op0(28)

        @JvmField
        val secondaryCache: k90 = k90(28)

        /**
         * Shared empty array passed as the lower bounds when resolveTypeVariables rebuilds a
         * wildcard that has only an upper bound.
         */
        @JvmField
        val EMPTY_TYPES: Array<Type> = emptyArray()

        @JvmField
        val valueStore: ValueStore = ValueStore()

        /**
         * Index 0 holds the platform theme attribute and index 1 holds the app theme attribute.
         * wrapWithThemeOverlay reads them by these indices, so their order matters.
         */
        @JvmField
        val THEME_ATTRS: IntArray = intArrayOf(android.R.attr.theme, R.attr.theme)

        /**
         * Holds a single attribute, read at index 0 by wrapWithThemeOverlay.
         */
        @JvmField
        val THEME_OVERLAY_ATTRS: IntArray = intArrayOf(R.attr.materialThemeOverlay)

        @JvmField
        val CLIENT_TELEMETRY: Feature = Feature("CLIENT_TELEMETRY", 1L)

        /**
         * Declared after CLIENT_TELEMETRY because companion initializers run in source order.
         * Declared earlier, this array would hold an uninitialized element.
         */
        @JvmField
        val TELEMETRY_FEATURES: Array<Feature> = arrayOf(CLIENT_TELEMETRY)

        // MP4 brands accepted by sniffMp4
        @JvmField
        val COMPATIBLE_BRANDS: IntArray = intArrayOf(
            1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793,
            1635148593, 1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462,
            862417718, 862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808,
            1297305174, 1684175153, 1769172332, 1885955686
        )

        /**
         * Compares byteCount bytes starting at each offset and returns false at the first
         * mismatch. A byteCount of 0 returns true. Nothing here checks the bounds, so a range past
         * either array's end throws ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun arrayRangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun canonicalize(
            type: Type
        ): Type {
            // A Class is returned as is, unless it is an array; then its component is
            // canonicalized recursively and handed to com.google.gson.internal.a_2. The other
            // reflective type kinds have their parts passed to the matching
            // com.google.gson.internal helper. Any other Type is returned unchanged.
            return if (type is Class<*>) {
                if (type.isArray) com.google.gson.internal.a_2(canonicalize(type.componentType)) else type
            } else if (type is ParameterizedType) {
                val p = type
                com.google.gson.internal.b(p.ownerType, p.rawType, p.actualTypeArguments)
            } else if (type is GenericArrayType) {
                com.google.gson.internal.a_2(type.genericComponentType)
            } else if (type is WildcardType) {
                val w = type
                com.google.gson.internal.c_2(w.upperBounds, w.lowerBounds)
            } else {
                type
            }
        }

        @JvmStatic
        fun checkNotPrimitive(
            type: Type,
        ) {
            // Throws IllegalArgumentException for primitive classes such as int. Every other Type
            // passes, including parameterized and wildcard types.
            require(!(type is Class<*> && type.isPrimitive))
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            // The bitwise or of offset and byteCount is negative exactly when either one is
            // negative. The check size - offset < byteCount avoids the overflow that offset +
            // byteCount could cause. For example, with size 10 and offset 4, a byteCount of 6
            // passes and a byteCount of 7 throws.
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
            }
        }

        @JvmStatic
        fun typeEquals(
            a: Type?,
            b: Type?,
        ): Boolean {
            // Null-safe equality: two nulls are equal, and a single null is unequal to anything
            // else.
            return a === b || (a != null && a == b)
        }

        @JvmStatic
        fun isEquivalentType(
            a: Type?,
            b: Type?,
        ): Boolean {
            // Compares the structure of two reflective types rather than the implementation
            // objects. A null a with a non-null b reaches else and yields false.
            when {
                a === b -> {
                    return true
                }

                a is Class<*> -> {
                    return a == b
                }

                a is ParameterizedType -> {
                    if (!(b is ParameterizedType)) return false
                    val pb = b
                    val pa = a
                    // Owner types may be null, so they go through typeEquals. The type arguments
                    // are compared element by element with equals via Arrays.equals, not
                    // recursively through this method.
                    return typeEquals(pa.ownerType, pb.ownerType)
                            && (pa.rawType == pb.rawType)
                            && Arrays.equals(pa.actualTypeArguments, pb.actualTypeArguments)
                }

                a is GenericArrayType -> {
                    if (!(b is GenericArrayType)) return false
                    val ga = a
                    val gb = b
                    return isEquivalentType(ga.genericComponentType, gb.genericComponentType)
                }

                a is WildcardType -> {
                    if (!(b is WildcardType)) return false
                    val wa = a
                    val wb = b
                    return Arrays.equals(wa.upperBounds, wb.upperBounds)
                            && Arrays.equals(wa.lowerBounds, wb.lowerBounds)
                }

                a is TypeVariable<*> -> {
                    if (!(b is TypeVariable<*>)) return false
                    val va = a
                    val vb = b
                    // Two type variables match only when they come from the very same declaring
                    // class, method or constructor (compared by identity) and have the same name.
                    return va.genericDeclaration === vb.genericDeclaration && va.name == vb.name
                }

                else -> return false
            }
        }

        @JvmStatic
        fun allocationByteCountCompat(bitmap: Bitmap): Int {
            // A recycled bitmap throws IllegalStateException. The message includes its size and
            // config.
            check(!bitmap.isRecycled) {
                "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
            }
            return try {
                bitmap.allocationByteCount
            } catch (e: Exception) {
                // Fallback estimate of width times height times bytes per pixel. For example, a
                // 100 by 50 RGB_565 bitmap gives 100 * 50 * 2 = 10000. A null or unlisted config
                // counts as 4 bytes.
                val config = bitmap.config
                bitmap.width * bitmap.height * when {
                    config == Bitmap.Config.ALPHA_8 -> 1
                    config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444 -> 2
                    // The SDK guard keeps the RGBA_F16 constant from being referenced below API
                    // 26, where it does not exist.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.RGBA_F16 -> 8
                    else -> 4
                }
            }
        }

        /**
         * Returns the generic form of [supertype] as seen from [context], or [supertype] itself
         * when it cannot be found in the hierarchy of [contextRawType].
         */
        @JvmStatic
        fun resolveSupertype(
            context: Type,
            contextRawType: Class<*>,
            supertype: Class<*>
        ): Type {
            // Direct interfaces are searched first, then the superclass chain. For example, with
            // context ArrayList<String> and supertype List, List is a direct interface of
            // ArrayList, so the generic List<E> from ArrayList's declaration is returned.
            if (supertype == contextRawType) {
                return context
            } else if (supertype.isInterface) {
                val interfaces = contextRawType.interfaces
                var i = 0
                val length = interfaces.size
                while (i < length) {
                    if (interfaces[i] == supertype) {
                        return contextRawType.genericInterfaces[i]
                    } else if (supertype.isAssignableFrom(interfaces[i])) {
                        // When this interface only extends supertype, the search continues from
                        // the interface's generic form. This moves the context one level up the
                        // hierarchy.
                        return resolveSupertype(contextRawType.genericInterfaces[i], interfaces[i], supertype)
                    }
                    i++
                }
            }
            // Also reached when an interface supertype is implemented through a superclass,
            // because the interface scan above finds no match in that case.
            if (!contextRawType.isInterface) {
                var t: Class<*> = contextRawType
                while (t != Any::class.java) {
                    val superclass = t.superclass
                    if (superclass == supertype) {
                        return t.genericSuperclass
                    } else if (supertype.isAssignableFrom(superclass)) {
                        return resolveSupertype(t.genericSuperclass, superclass, supertype)
                    }
                    t = superclass
                }
            }
            // Returned when supertype is not found in the hierarchy. The caller then gets the raw
            // class, with no type arguments.
            return supertype
        }

        @JvmStatic
        fun hexAddress(o: Any?): String {
            // Uses the identity hash, which is unaffected by overridden hashCode. A null argument
            // gives identity hash 0 and so the string "0".
            return Integer.toHexString(System.identityHashCode(o))
        }

        @JvmStatic
        fun getRawClass(
            type: Type?,
        ): Class<*> {
            return when (type) {
                is Class<*> -> {
                    // type is a normal class.
                    type
                }

                is ParameterizedType -> {
                    val rawType = type.rawType
                    require(rawType is Class<*>)
                    rawType
                }

                is GenericArrayType -> {
                    val componentType = type.genericComponentType
                    // Builds an empty array of the raw component class only to get its array
                    // class. For example, List<String>[] yields the class of List[].
                    java.lang.reflect.Array.newInstance(getRawClass(componentType), 0).javaClass
                }

                is TypeVariable<*> -> {
                    // A type variable cannot be narrowed without context, so Object is used.
                    Any::class.java
                }

                is WildcardType -> {
                    // A wildcard always has at least one upper bound (Object if none is declared),
                    // so index 0 is safe.
                    getRawClass(type.upperBounds[0])
                }

                else -> {
                    val className = if (type == null) "null" else type.javaClass.name
                    throw IllegalArgumentException(
                        ("Expected a Class, ParameterizedType, or GenericArrayType, but <"
                                + type
                                + "> is of type "
                                + className)
                    )
                }
            }
        }

        @JvmStatic
        fun resolveTypeArgument(
            context: Type,
            contextRawType: Class<*>,
            supertype: Class<*>,
        ): Type? {
            // A wildcard context such as ? extends Foo is replaced by its first upper bound before
            // resolving.
            var resolvedContext = context
            if (resolvedContext is WildcardType) {
                resolvedContext = resolvedContext.upperBounds[0]
            }
            // Throws IllegalArgumentException unless contextRawType is supertype or a subtype of
            // it.
            require(supertype.isAssignableFrom(contextRawType))
            return resolveTypeVariables(
                resolvedContext,
                contextRawType,
                resolveSupertype(resolvedContext, contextRawType, supertype),
                HashMap()
            )
        }

        @JvmStatic
        fun isHardware(config: Bitmap.Config?): Boolean {
            // The SDK check comes first, so HARDWARE is never referenced below API 26. A null
            // config gives false.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE
        }

        @JvmStatic
        fun isMediaStoreUri(uri: Uri?): Boolean {
            // Requires both the content scheme and the media authority. A null uri or one with a
            // different authority gives false.
            return uri != null && "content" == uri.scheme && "media" == uri.authority
        }

        /**
         * Resolves the type variables in [unknown] against [context], whose raw type is [contextRawType].
         * [mappedTypeArguments] caches resolved variables and breaks cycles between them.
         */
        @JvmStatic
        fun resolveTypeVariables(
            context: Type,
            contextRawType: Class<*>,
            unknown: Type?,
            mappedTypeArguments: HashMap<TypeVariable<*>, Type?>,
        ): Type? {
            var unknown = unknown

            var mostSpecific: TypeVariable<*>? = null
            // The loop repeats only in the type variable branch, when the variable resolves to a
            // different type that may itself be a variable. Every other branch ends at the break
            // below.
            while (true) {
                if (unknown is TypeVariable<*>) {
                    val typeVariable: TypeVariable<*> = unknown
                    val previouslyResolved = mappedTypeArguments[typeVariable]
                    if (previouslyResolved != null) {
                        // Void.TYPE marks a type variable that is still being resolved
                        return if (previouslyResolved !== Void.TYPE) previouslyResolved else unknown
                    }

                    // The sentinel is stored before resolving. A variable that leads back to
                    // itself then finds the sentinel and comes back unresolved instead of
                    // recursing forever.
                    mappedTypeArguments[typeVariable] = Void.TYPE

                    // only get the mostSpecific from the first iteration
                    if (mostSpecific == null) {
                        mostSpecific = typeVariable
                    }

                    unknown = typeVariable
                    val declaringElement: GenericDeclaration? = typeVariable.genericDeclaration
                    // Variables declared by a method or constructor have no class to resolve them
                    // against. They keep unknown equal to typeVariable, and the loop stops.
                    if (declaringElement is Class<*>) {
                        val resolvedSupertype = resolveSupertype(context, contextRawType, declaringElement)
                        if (resolvedSupertype is ParameterizedType) {
                            // The variable's position in the declaring class selects the matching
                            // argument of the resolved supertype. For example, V in Map<K, V>
                            // takes index 1.
                            val index = getTypeVariableIndex(declaringElement, typeVariable)
                            unknown = resolvedSupertype.actualTypeArguments[index]
                        }
                    }

                    // If the variable resolved to another type, that result goes through the loop
                    // again. This lets chains such as T to U to String resolve fully.
                    if (unknown !== typeVariable) {
                        continue
                    }
                } else if (unknown is Class<*> && unknown.isArray) {
                    val original: Class<*> = unknown
                    val componentType = original.componentType
                    val newComponentType = resolveTypeVariables(
                        context, contextRawType, componentType, mappedTypeArguments
                    )
                    // A class component is already concrete, so this branch usually keeps the
                    // original array class. It rebuilds through a_2 only when the component
                    // resolved differently.
                    unknown = if (typeEquals(componentType, newComponentType)) {
                        original
                    } else {
                        com.google.gson.internal.a_2(newComponentType)
                    }
                } else if (unknown is GenericArrayType) {
                    val original: GenericArrayType = unknown
                    val componentType = original.genericComponentType
                    val newComponentType = resolveTypeVariables(
                        context, contextRawType, componentType, mappedTypeArguments
                    )
                    if (!typeEquals(componentType, newComponentType)) {
                        unknown = com.google.gson.internal.a_2(newComponentType)
                    }
                } else if (unknown is ParameterizedType) {
                    val original = unknown
                    val ownerType = original.ownerType

                    val newOwnerType = resolveTypeVariables(
                        context,
                        contextRawType,
                        ownerType,
                        mappedTypeArguments
                    )
                    // changed starts true if the owner type resolved differently, so args is not
                    // cloned in that case. The rebuilt type still uses the new owner.
                    var changed = !typeEquals(newOwnerType, ownerType)

                    var args = original.actualTypeArguments
                    var t = 0
                    val length = args.size
                    while (t < length) {
                        val originalArgument = args[t]
                        val resolvedArgument = resolveTypeVariables(
                            context,
                            contextRawType,
                            originalArgument,
                            mappedTypeArguments
                        )
                        if (!typeEquals(resolvedArgument, args[t])) {
                            // args is cloned before its first write, so the array obtained from
                            // original is never written. Arguments that resolve to themselves
                            // cause no copy and no rebuild.
                            if (!changed) {
                                args = args.clone()
                                changed = true
                            }
                            args[t] = resolvedArgument
                        }
                        t++
                    }

                    if (changed) {
                        unknown = com.google.gson.internal.b(newOwnerType, original.rawType, args)
                    }
                } else if (unknown is WildcardType) {
                    val original = unknown
                    val originalLowerBound = original.lowerBounds
                    val originalUpperBound = original.upperBounds

                    // A wildcard with a lower bound (? super X) is rebuilt with Object as its
                    // upper bound. If the resolved bound is itself a wildcard, its own lower
                    // bounds are used instead, so wildcards are not nested.
                    if (originalLowerBound.size == 1) {
                        val lowerBound = resolveTypeVariables(
                            context,
                            contextRawType,
                            originalLowerBound[0],
                            mappedTypeArguments
                        )
                        // Uses an identity comparison, so only a different result object triggers
                        // a rebuild. The upper bound branch below works the same way.
                        if (lowerBound !== originalLowerBound[0]) {
                            unknown = com.google.gson.internal.c_2(
                                arrayOf<Type>(Any::class.java),
                                (if (lowerBound is WildcardType) lowerBound.lowerBounds else arrayOf(lowerBound))
                            )
                        }
                    } else if (originalUpperBound.size == 1) {
                        val upperBound = resolveTypeVariables(
                            context,
                            contextRawType,
                            originalUpperBound[0],
                            mappedTypeArguments
                        )
                        if (upperBound !== originalUpperBound[0]) {
                            unknown = com.google.gson.internal.c_2(
                                (if (upperBound is WildcardType) upperBound.upperBounds else arrayOf(upperBound)),
                                EMPTY_TYPES
                            )
                        }
                    }
                }
                break
            }

            // Only the first variable met in this call gets its final result stored in the map.
            // Later lookups of that variable then return the result without resolving again.
            if (mostSpecific != null) {
                // record the new mapping between most specific type variable and unknown
                mappedTypeArguments[mostSpecific] = unknown
            }

            return unknown
        }

        /**
         * Finds typeVariable's position among clazz's declared type parameters. Throws
         * NoSuchElementException if the variable is not declared there.
         */
        private fun getTypeVariableIndex(
            clazz: Class<*>,
            typeVariable: TypeVariable<*>,
        ): Int {
            val typeVariables = clazz.typeParameters
            for (i in typeVariables.indices) {
                if (typeVariable == typeVariables[i]) {
                    return i
                }
            }
            throw NoSuchElementException()
        }

        // -1234567890 marks an unset value
        @JvmStatic
        fun resolveValue(value: Int, provider: ValueProvider): Int {
            // Any other value, including 0 and negative numbers, is returned unchanged. The
            // provider is consulted only for the marker value.
            return if (value == -1234567890) provider.defaultValue() else value
        }

        /**
         * Checks whether [input] looks like an MP4 file, fragmented or not as [fragmented] asks.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun sniffMp4(input: InputSource, fragmented: Boolean, acceptHeif: Boolean): Boolean {
            // The scan window is the input length when that is known and at most 4096 bytes, and
            // 4096 otherwise. For example, a 3000-byte input searches 3000 bytes, and an input of
            // unknown length (-1) searches 4096.
            val inputLength = input.getLength()
            var bytesToSearch = (if (inputLength != -1L && inputLength <= 4096L) inputLength else 4096L).toInt()
            val buffer = ParsableByteArray(64)
            var bytesSearched = 0
            var foundGoodFileType = false
            var isFragmented = false
            while (bytesSearched < bytesToSearch) {
                buffer.reset(8)
                // Each atom header is peeked into the first 8 bytes of the buffer. A false result,
                // as at the end of the input, ends the scan.
                if (!input.peekFully(buffer.data, 0, 8, true)) {
                    break
                }
                var atomSize = buffer.readUnsignedInt()
                val atomType = buffer.readInt()
                var headerSize = 8
                if (atomSize == 1L) {
                    // 64-bit extended size
                    input.peekFully(8, 8, buffer.data)
                    headerSize = 16
                    buffer.setLimit(16)
                    atomSize = buffer.readUnsignedLongToLong()
                } else if (atomSize == 0L) {
                    // atom extends to the end of the input
                    val fileEndPosition = input.getLength()
                    if (fileEndPosition != -1L) {
                        // If the length is unknown, atomSize stays 0. The check below then rejects
                        // the input because 0 is less than the header size.
                        atomSize = fileEndPosition - input.getPeekPosition() + headerSize
                    }
                }

                // A size smaller than its own header cannot be valid, so the input is not treated
                // as MP4.
                if (atomSize < headerSize) {
                    return false
                }
                bytesSearched += headerSize

                // 'moov'
                if (atomType == 1836019574) {
                    // The moov data is not skipped: the window grows by the atom's full size so
                    // that its child atoms are scanned next. The window is capped at the input
                    // length when that is known.
                    bytesToSearch += atomSize.toInt()
                    if (inputLength != -1L && bytesToSearch > inputLength) {
                        bytesToSearch = inputLength.toInt()
                    }
                    continue
                }

                // 'moof' or 'mvex'
                if (atomType == 1836019558 || atomType == 1836475768) {
                    isFragmented = true
                    break
                }

                // An atom reaching to or past the end of the window ends the scan without reading
                // its data.
                if (bytesSearched + atomSize - headerSize >= bytesToSearch) {
                    break
                }

                val atomDataSize = (atomSize - headerSize).toInt()
                bytesSearched += atomDataSize
                // 'ftyp'
                if (atomType == 1718909296) {
                    // An ftyp atom needs at least 8 data bytes, enough for a major brand and a
                    // minor version.
                    if (atomDataSize < 8) {
                        return false
                    }
                    buffer.reset(atomDataSize)
                    input.peekFully(0, atomDataSize, buffer.data)
                    // The ftyp data is read in 4-byte steps. For example, 16 data bytes give 4
                    // steps: the major brand at step 0, the skipped minor version at step 1, and
                    // compatible brands at steps 2 and 3.
                    val brandsCount = atomDataSize / 4
                    for (i in 0 until brandsCount) {
                        if (i == 1) {
                            // skip the minor version
                            buffer.skipBytes(4)
                        } else {
                            val brand = buffer.readInt()
                            // '3gp*' prefix, 'heic' when accepted, or a listed brand
                            if (brand ushr 8 == 3368816
                                || (brand == 1751476579 && acceptHeif)
                                || COMPATIBLE_BRANDS.contains(brand)
                            ) {
                                foundGoodFileType = true
                                // Leaves only the brand loop. The atom scan continues so that
                                // later fragmentation atoms can still be detected.
                                break
                            }
                        }
                    }
                    // An ftyp atom with no accepted brand rejects the input immediately.
                    if (!foundGoodFileType) {
                        return false
                    }
                } else if (atomDataSize != 0) {
                    // Any other atom's data is skipped so the next peek lands on the following
                    // atom header.
                    input.advancePeekPosition(atomDataSize)
                }
            }
            // Both conditions must hold. For example, when fragmented is false, finding moof makes
            // the result false even if ftyp matched.
            return foundGoodFileType && fragmented == isFragmented
        }

        @JvmStatic
        fun toDebugString(continuation: Continuation<*>): String {
            // A ContinuationWrapper is formatted by its own toString, without the identity suffix.
            if (continuation is ContinuationWrapper) {
                return continuation.toString()
            }
            // If the continuation's toString throws, runCatching falls back to the class name, so
            // formatting itself does not fail.
            return runCatching { "$continuation@${hexAddress(continuation)}" }
                .getOrElse { "${continuation.javaClass.name}@${hexAddress(continuation)}" }
        }

        @JvmStatic
        fun byteToHex(value: Byte): String {
            val result = CharArray(2)
            val digits = drawable.loader.DrawableUtils.HEX_DIGITS
            // Masking after the shift drops the sign bits that toInt adds to negative bytes. For
            // example, 0x3A (58) gives indices 3 and 10, and -1 gives 15 and 15.
            result[0] = digits[value.toInt() shr 4 and 0xf]
            result[1] = digits[value.toInt() and 0xf]
            return String(result)
        }

        @JvmStatic
        fun typeToString(type: Type): String {
            // Uses getName for classes, which gives java.lang.String where Class.toString would
            // prefix it with "class".
            return if (type is Class<*>) type.name else type.toString()
        }

        @JvmStatic
        fun wrapWithThemeOverlay(context: Context, set: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): Context {
            // The overlay is read from the view attributes and the default style. The TypedArray
            // is recycled before any return.
            val attributes = context.obtainStyledAttributes(set, THEME_OVERLAY_ATTRS, defStyleAttr, defStyleRes)
            val themeOverlay = attributes.getResourceId(0, 0)
            attributes.recycle()
            val alreadyThemed = context is ContextThemeWrapper && context.themeResId == themeOverlay
            // Returns the same context when no overlay is set or when the context is already
            // wrapped with this overlay. This keeps repeated calls from stacking wrappers.
            if (themeOverlay == 0 || alreadyThemed) {
                return context
            }
            val wrapper = ContextThemeWrapper(context, themeOverlay)
            val themeAttributes = context.obtainStyledAttributes(set, THEME_ATTRS)
            var theme = themeAttributes.getResourceId(0, 0)
            val appTheme = themeAttributes.getResourceId(1, 0)
            themeAttributes.recycle()
            // The view's own android:theme takes precedence, and the app theme attribute is used
            // only when it is absent.
            if (theme == 0) {
                theme = appTheme
            }
            if (theme != 0) {
                // Applying the theme with force true puts the explicit theme over the overlay, so
                // the view's theme values win where both set an attribute.
                wrapper.theme.applyStyle(theme, true)
            }
            return wrapper
        }

        @JvmStatic
        fun createBillingLog(reason: Int, logType: Int, result: BillingResult): q1_2 {
            // Fills a result record from the BillingResult's response code and debug message and
            // from reason, then nests it in a log record together with logType. Each static setter
            // call on a builder's b follows a call to e() on that builder, and c() is called to
            // produce each record. New fields should follow the same order.
            val logBuilder = q1_2.l()
            val resultBuilder = w1.l()
            val responseCode = result.responseCode
            resultBuilder.e()
            w1.n(resultBuilder.b as w1, responseCode)
            val debugMessage = result.debugMessage
            resultBuilder.e()
            w1.o(resultBuilder.b as w1, debugMessage)
            resultBuilder.e()
            w1.p(resultBuilder.b as w1, reason)
            logBuilder.e()
            q1_2.o(logBuilder.b as q1_2, resultBuilder.c() as w1)
            logBuilder.e()
            q1_2.p(logBuilder.b as q1_2, logType)
            return logBuilder.c() as q1_2
        }
    }
}
