/*
 * ActionDispatcher is a zero-argument function object whose integer kind selects one of many
 * unrelated tasks, and each task takes its two inputs from first and second by casting them. The
 * tasks are JSON serialization descriptors and name maps, type refinement and annotation loading
 * for reflection descriptors, finding a function descriptor by its JVM signature, annotation text
 * and reflected type arguments, push opt-in and campaign view model updates, layout file loading,
 * drawable decoding, and SDK error reporting. No state is kept between calls, so each invoke
 * recomputes from the two fields. A caller must give each kind the argument types its branch casts
 * to, or invoke throws ClassCastException. Any kind with no branch of its own, including 13, runs
 * the else branch.
 */
package app.dispatch2

import android.graphics.ImageDecoder
import android.net.Uri
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import callbacks.Callbacks
import calls.AnnotationLambdas
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor
import checker.TypeRefiner
import com.google.android.gms.internal.ads.hz0
import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.domain.models.PianoUTM
import com.quarilor.android.domain.models.PushOptIn
import com.quarilor.android.presentation.ui.spotlight.SpotlightFragment
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents
import deserialization.DeserializedTypeParameter
import deserialized.DeserializedClass
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import descriptorutils.ClassIds
import kotlinx.serialization.internal.EnumDescriptor
import kotlinx.serialization.internal.EnumSerializer
import errors.SdkError
import impl.SimpleClassDescriptor
import inlineclasses.InlineClasses
import java.io.File
import javaresolve.LazyTypeParameterResolver
import javaresolve.ResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import javatypes.FqNameReference
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames
import jsonsupport.JsonNamingSupport
import jvmbuiltins.BuiltInClassFactory
import jvmbuiltins.BuiltInClassScope
import jvmbuiltins.BuiltInsCustomizer
import jvmbuiltins.PlatformBuiltIns
import jvmnames.ClassNameMapper
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.reflect.KTypeProjection
import kotlinx.serialization.json.internal.JsonException
import lazyjava.JavaClassDescriptor
import lazyjava.JavaPackageFragment
import lazyjava.JavaTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import model.TypeMarker
import modules.ModuleLookup
import kotlin.reflect.jvm.internal.impl.name.Name
import okio.buffer
import positions.PositionProvider
import proto.ProtoEnumEntry
import proto.ProtoTypeParameter
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver
import qualifiers.DefaultQualifiers
import kotlin.jvm.internal.FunctionImpl
import reflect.ReflectType
import reflect.SignatureMapper
import reflect.TypeLambdas
import app.account2.LayoutRepositoryImpl
import resolve.ResolverContext
import safety.SafeCalls
import sealed.SealedDescriptorLambdas
import sealed.SealedSerializer
import serialdescriptors.EnumKinds
import serialdescriptors.PolymorphicKinds
import kotlinx.serialization.descriptors.SerialDescriptor
import serializers.EnumDescriptorLambdas
import sorting.Comparators
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameter
import support.Values
import types.DescriptorBuilding
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import types.SupertypesHolder
import types.TypeConstructorBase
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import uistate.ErrorState
import viewmodels.IndexedLambdas
import viewmodels.PianoViewModel
import viewmodels.PushOptInEvent
import viewmodels.PushOptInsViewModel

/**
 * kind is read only in invoke to choose a branch, and first and second are untyped, so their real
 * types are set by that branch's casts. The arity 0 given to Lambda matches Function0, so the
 * object can be passed wherever a no-argument callback is expected.
 */
class ActionDispatcher(val kind: Int, val first: Any?, val second: Any?) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            27 -> {
                val descriptor = first as SerialDescriptor
                val json = second as Json
                // Maps each alternative JSON name to the index of the element that declares it. A
                // LinkedHashMap keeps the names in the order they were declared.
                val namesMap = LinkedHashMap<String, Int>()
                JsonNamingSupport.namingStrategy(descriptor, json)
                for (index in 0 until descriptor.elementsCount) {
                    // singleOrNull gives null both when an element has no JsonNames annotation and
                    // when it has more than one, so in either case that element adds no names.
                    val jsonNames = descriptor.getElementAnnotations(index).filterIsInstance<JsonNames>().singleOrNull()
                    if (jsonNames != null) {
                        for (name in jsonNames.names) {
                            // Example: if element 0 has JsonNames("key") and element 2 also lists
                            // "key", the second insert finds "key" already mapped to 0 and throws,
                            // naming both properties.
                            if (namesMap.containsKey(name)) {
                                throw JsonException("The suggested name '$name' for property ${descriptor.getElementName(index)} is already one of the names for property ${descriptor.getElementName(namesMap.getValue(name))} in $descriptor")
                            }
                            namesMap[name] = index
                        }
                    }
                }
                // An empty result is returned as the shared empty map instead of the empty
                // LinkedHashMap that was built.
                return if (namesMap.isEmpty()) emptyMap<String, Int>() else namesMap
            }

            28 -> {
                val descriptor = first as SerialDescriptor
                val count = descriptor.elementsCount
                // The array has one slot per element, and each slot is filled by index with that
                // element's name. With zero elements the loop is skipped and an empty array comes
                // back.
                val names = arrayOfNulls<String>(count)
                if (count > 0) {
                    for (index in 0 until count) {
                        names[index] = descriptor.getElementName(index)
                    }
                    Values.consume(second)
                }
                return names
            }

            // Builds an ENUM-kind descriptor with no type-parameter descriptors. Adding the
            // elements is left to EnumDescriptorLambdas, which gets the enum serializer from
            // second and tag 3.
            26 -> {
                val serialName = first as String
                return DescriptorBuilding.buildSerialDescriptor(serialName, EnumKinds.ENUM, arrayOf<SerialDescriptor>(), EnumDescriptorLambdas(second as EnumSerializer, 3))
            }
            25 -> {
                val serializer = first as EnumSerializer
                // An overridden descriptor on the serializer always wins, and a descriptor is
                // built from the enum values only when it is null.
                val overridden = serializer.overriddenDescriptor as SerialDescriptor?
                val descriptor = overridden ?: run {
                    val values = serializer.values as Array<Enum<*>>
                    // Example: an enum with constants A and B gives an EnumDescriptor of size 2
                    // with elements "A" and "B", added in declaration order, each with false as
                    // the second argument.
                    EnumDescriptor(second as String, values.size).also {
                        for (enumMember in values) {
                            it.addElement(enumMember.name, false)
                        }
                    }
                }
                return descriptor
            }
            24 -> {
                val serialName = first as String
                // Same construction as kind 26, but with the SEALED polymorphic kind, and
                // SealedDescriptorLambdas with tag 1 adds the elements.
                return DescriptorBuilding.buildSerialDescriptor(serialName, PolymorphicKinds.SEALED, arrayOf<SerialDescriptor>(), SealedDescriptorLambdas(
                    second as SealedSerializer, 1)
                )
            }
            23 -> {
                // A null lazy supertypes value is treated as no supertypes. Otherwise each
                // supertype is refined with the given refiner, and the list keeps its order.
                val supertypes = ((first as CapturedTypeConstructor).lazySupertypes.value as List<UnwrappedType>?) ?: emptyList()
                val refiner = second as TypeRefiner
                return supertypes.map { it.refine(refiner) }
            }

            22 -> {
                val refiner = first as TypeRefiner
                // The wrapped computation runs again on every call, and its result is refined, not
                // cached here.
                return refiner.refineType((second as LazyWrappedType).computation.invoke() as TypeMarker)
            }

            21 -> {
                first as TypeConstructorBase
                (second as SupertypesHolder).supertypes() as Iterable<*>
                // the inlined receiver check always sees null here
                throw NullPointerException()
            }

            20 -> {
                val classDescriptor = first as DeserializedClass
                // Loads the enum entry's annotations through the deserialization components'
                // loader, using the class's proto container, and copies them into a new list.
                return ((classDescriptor.context.components as DeserializationComponents).annotationLoader.loadEnumEntryAnnotations(
                    classDescriptor.protoContainer, second as ProtoEnumEntry) as Iterable<*>).toList()
            }

            19 -> {
                val context = (first as DeserializedTypeParameter).context
                // Loads the type parameter's annotations through the annotation loader of the
                // components held in its own context. The name resolver also comes from that
                // context.
                return (context.a as DeserializationComponents).annotationLoader.loadTypeParameterAnnotations(second as ProtoTypeParameter, context.b as NameResolver)
            }

            18 -> {
                val finder = ((first as ResolverContext).components as ResolverComponents).finder
                val packageFqName = (second as JavaPackageFragment).javaPackage.fqName
                // the class finder knows no class names for any package
                return null
            }

            17 -> {
                val resolver = first as LazyTypeParameterResolver
                val typeParameter = second as JavaTypeParameter
                // Each call builds a new descriptor from the resolver's context and the Java type
                // parameter, and nothing is cached in this branch.
                return JavaTypeParameterDescriptor(resolver.context, typeParameter)
            }

            16, 15 -> {
                val context = first as ResolverContext
                // Kind 16 receives an Annotations value directly, while kind 15 receives an
                // Annotated and reads its annotations. Both then merge them into the context's
                // lazily computed default qualifiers.
                val annotations = if (kind == 16) second as Annotations else (second as Annotated).annotations
                return (context.components as ResolverComponents).qualifierResolver.mergeDefaultQualifiers(
                    (context.defaultQualifiers as Lazy<*>).value as DefaultQualifiers,
                    annotations)
            }

            14 -> {
                val context = first as ResolverContext
                // Looks up the built-in class by its fully qualified name in the module's
                // built-ins and returns that class's default type.
                return context.module.builtIns.getBuiltInClassByFqName((second as FqNameReference).fqName).defaultType
            }

            12 -> {
                val classDescriptor = first as JavaClassDescriptor
                val supertypeDescriptor = second as ClassDescriptor
                val context = classDescriptor.outerContext
                val components = context.components as ResolverComponents
                // Builds a new Java class descriptor under a new resolver context. That context
                // copies every component of the outer context one by one and reuses its type
                // parameter resolver and qualifiers delegate. The containing declaration and Java
                // class come from the existing descriptor, and supertypeDescriptor is passed as
                // the last argument.
                return JavaClassDescriptor(
                    ResolverContext(
                        ResolverComponents(
                            components.storageManager,
                            components.finder,
                            components.kotlinClassFinder,
                            components.deserializedDescriptorResolver,
                            components.signaturePropagator,
                            components.errorReporter,
                            components.javaResolverCache,
                            components.propertyInitializerEvaluator,
                            components.samConversionResolver,
                            components.sourceElementFactory,
                            components.moduleClassResolver,
                            components.packagePartProvider,
                            components.supertypeLoopChecker,
                            components.module,
                            components.reflectionTypes,
                            components.qualifierResolver,
                            components.signatureEnhancement,
                            components.javaClassesTracker,
                            components.settings,
                            components.kotlinTypeChecker,
                            components.javaTypeEnhancementState,
                            components.javaModuleResolver
                        ),
                        context.typeParameterResolver as TypeParameterResolver,
                        context.qualifiersDelegate as Lazy<*>
                    ),
                    classDescriptor.containingDeclaration,
                    classDescriptor.jClass,
                    supertypeDescriptor
                )
            }

            11 -> {
                val customizer = first as BuiltInsCustomizer
                val module = customizer.settings.ownerModule
                // Searches the owner module and its dependencies for the class with
                // BuiltInClassFactory.CLASS_ID and returns its default type. The NotFoundClasses
                // it passes is tied to the storage manager from second.
                return ModuleLookup.findClassAcrossDependencies(
                    module,
                    BuiltInClassFactory.CLASS_ID,
                    NotFoundClasses(second as StorageManager, customizer.settings.ownerModule)
                ).defaultType
            }

            10 -> {
                val builtIns = first as PlatformBuiltIns
                val builtInsModule = builtIns.builtInsModule
                // Creates a new customizer on every call, over the built-ins module and the given
                // storage manager. The platform built-ins are wrapped in ValueLambdas with tag 20.
                return BuiltInsCustomizer(builtInsModule, second as StorageManager, ValueLambdas(builtIns, 20))
            }

            9 -> {
                val factory = first as BuiltInClassFactory
                val module = factory.module
                // The containing declaration is not fixed. It comes from invoking the factory's
                // own function on the factory's module.
                val containingDeclaration = (factory.computeContainingDeclaration as Function1<Any?, Any?>).invoke(module) as DeclarationDescriptor
                val storageManager = second as StorageManager
                // Describes an abstract interface named BuiltInClassFactory.CLASS_NAME whose only
                // supertype is the module's Any type.
                val classDescriptor = SimpleClassDescriptor(
                    containingDeclaration,
                    BuiltInClassFactory.CLASS_NAME,
                    Modality.ABSTRACT,
                    ClassKind.INTERFACE,
                    listOf(module.builtIns.anyType),
                    storageManager
                )
                // The descriptor must be initialized before use, so here it gets a built-in class
                // scope bound to itself, an empty set, and null as its remaining arguments.
                classDescriptor.initialize(BuiltInClassScope(storageManager, classDescriptor), emptySet(), null)
                return classDescriptor
            }

            6 -> {
                val function = first as FunctionImpl
                val container = function.container
                val name = second as String
                val signature = function.signature
                val members: Collection<*>
                val candidates = ArrayList<Any?>()
                // "<init>" is the JVM method name for constructors, so constructors are matched
                // against the container's constructor descriptors instead of its named functions.
                if (name == "<init>") {
                    members = container.constructorDescriptors.toList()
                    for (member in members) {
                        val descriptor = member as ConstructorDescriptor
                        // Only primary constructors of inline classes have their mapped signature
                        // changed, and every other constructor is compared by its plain mapped
                        // signature.
                        val memberSignature = if (descriptor.isPrimary) {
                            val owner = descriptor.containingDeclaration
                            if (InlineClasses.isInlineClass(owner)) {
                                val constructorSignature = SignatureMapper.mapSignature(descriptor).asString()
                                // Example: a mapped "constructor-impl(I)V" must start with
                                // constructor-impl and end with ")V". The trailing V is then
                                // removed, and the mapped name of the owning class is appended. A
                                // signature of any other shape throws IllegalArgumentException
                                // with the message below.
                                require(constructorSignature.startsWith("constructor-impl") && constructorSignature.endsWith(")V")) {
                                    "Invalid signature of $descriptor: $constructorSignature"
                                }
                                // inline class constructors return the boxed class instead of void
                                constructorSignature.removeSuffix("V") +
                                    ClassNameMapper.mapClass(ClassIds.classIdOf(descriptor.containingDeclaration)!!.asString())
                            } else {
                                SignatureMapper.mapSignature(descriptor).asString()
                            }
                        } else {
                            SignatureMapper.mapSignature(descriptor).asString()
                        }
                        // A member becomes a candidate only when its mapped JVM signature equals
                        // the FunctionImpl's signature exactly.
                        if (memberSignature == signature) {
                            candidates.add(member)
                        }
                    }
                } else {
                    // Functions are looked up by identifier name, and all overloads with that name
                    // are then filtered by signature.
                    members = container.getFunctions(Name.identifier(name))
                    for (member in members) {
                        if (SignatureMapper.mapSignature(member as FunctionDescriptor).asString() == signature) {
                            candidates.add(member)
                        }
                    }
                }

                // Both zero matches and several matches fail here. The message lists every member
                // found for the name, not only the matching ones.
                if (candidates.size != 1) {
                    val candidatesString = (members as Iterable<Any?>).joinToString(
                        "\n",
                        transform = Callbacks.renderMember as (Any?) -> CharSequence
                    )
                    // When no member has the name, the joined text is empty, so the message ends
                    // with " no members found" instead of a list.
                    throw hz0("Function '$name' (JVM signature: $signature) not resolved in $container:" +
                        (if (candidatesString.isEmpty()) " no members found" else "\n" + candidatesString), 3)
                }
                // At this point exactly one candidate is left.
                return candidates.single() as FunctionDescriptor
            }

            // Kinds 2 to 5 only change state or call callbacks, and they all return Unit.
            2, 3, 4, 5 -> {
                when (kind) {
                    2 -> {
                        val fav = first as FavoriteEntity
                        val isEnabled = fav.enabled
                        // The opt-in is obtained through SafeCalls with ValueLambdas tag 1. A null
                        // result throws IllegalStateException before the view model is touched.
                        val updatedPushOptIn = (
                                    SafeCalls.getOrNull(ValueLambdas(fav, 1)) as PushOptIn?
                                        ?: error("Required value was null.")
                                )
                        val currentPushOptIns = second as PushOptInsViewModel
                        // Gives the position of the opt-in that has the same push code, or -1 when
                        // there is none.
                        val itemIndex = currentPushOptIns.pushOptIns.indexOfFirst {
                            it.pushCode == updatedPushOptIn.pushCode
                        }
                        // A blank push code means the list is not changed and no listener is
                        // notified.
                        if (!updatedPushOptIn.pushCode.isBlank()) {
                            when {
                                // With no match, a new opt-in is added only when the favorite is
                                // enabled. A disabled favorite with no match changes nothing.
                                itemIndex == -1 || itemIndex < 0 || itemIndex > currentPushOptIns.pushOptIns.lastIndex -> {
                                    if (isEnabled) {
                                        // Example: the list [N1, F1, N2] with F2 added becomes
                                        // [N1, N2] followed by F1 and F2 sorted with
                                        // Comparators(2). Favorites are always moved to the end,
                                        // after the non-favorites, which keep their order.
                                        val favoritePushOptIn =
                                            currentPushOptIns.pushOptIns.filter { it.isFavoritePushOptin() }
                                                .toMutableList()
                                        val clonedPushOptions =
                                            currentPushOptIns.pushOptIns.toMutableList()

                                        clonedPushOptions.removeAll { it.isFavoritePushOptin() }
                                        favoritePushOptIn.add(updatedPushOptIn)
                                        favoritePushOptIn.sortWith(Comparators(2))
                                        clonedPushOptions.addAll(favoritePushOptIn)
                                        // A new list is assigned instead of changing the old one
                                        // in place, so anything holding the old list does not see
                                        // it change.
                                        currentPushOptIns.pushOptIns = clonedPushOptions
                                        currentPushOptIns.notifyChanged()
                                        // FAVORITE_ADDED is emitted only on this path and never
                                        // when an existing entry is updated or removed.
                                        currentPushOptIns.emit(PushOptInEvent.FAVORITE_ADDED)
                                    }
                                }
                                else -> {
                                    (currentPushOptIns.pushOptIns[itemIndex]).setOn(
                                        isEnabled
                                    )
                                    // A matched favorite entry has its switch set and is then
                                    // dropped from the list when it is no longer enabled.
                                    if (!isEnabled && (currentPushOptIns.pushOptIns[itemIndex]).isFavoritePushOptin()) {
                                        // toMutableList makes a copy, so removing the entry leaves
                                        // the list that was assigned before unchanged.
                                        val clonedPushOptions =
                                            currentPushOptIns.pushOptIns.toMutableList()
                                        clonedPushOptions.removeAt(itemIndex)
                                        currentPushOptIns.pushOptIns = clonedPushOptions
                                    }
                                    // Notification runs for every matched entry, whether it was
                                    // switched or removed.
                                    currentPushOptIns.notifyChanged()
                                }
                            }
                        }
                    }
                    3 -> {
                        val viewModel = first as PianoViewModel
                        // A new PianoUTM replaces the previous one on each call, so parameters
                        // from an earlier link do not carry over.
                        viewModel.utm = PianoUTM()
                        val url = second as Uri
                        for (parameterName in url.queryParameterNames) {
                            // Repeated parameters are joined with "+", so ?a=x&a=y feeds "x+y"
                            // under the name a.
                            val values = url.getQueryParameters(parameterName).joinToString("+")
                            // A name the campaign model does not know is skipped.
                            runCatching { viewModel.utm?.feed(parameterName!!, values) }
                        }
                    }
                    4 -> {
                        // The callback receives the start and the end of the provider's position,
                        // and position() is called separately for each.
                        val provider = second as PositionProvider
                        (first as Function2<Any?, Any?, Any?>).invoke(
                            provider.position().start(),
                            provider.position().end()
                        )
                    }
                    5 -> {
                        val fragment = first as SpotlightFragment
                        fragment.onError((second as ErrorState).items)
                        // The pending state is cleared only after the error items have been passed
                        // to the fragment.
                        fragment.pendingState = null
                    }
                }
                return Unit
            }

            1 -> {
                val fileName = first as String
                // The file is read outside the try, so a missing or unreadable file throws from
                // invoke instead of returning null.
                val content = File(fileName).readText()
                val repository = second as LayoutRepositoryImpl
                var layoutWidgets: Map<String, List<Map<String, Any>>>? = null
                try {
                    // Only parsing is guarded, and any exception from the adapter leaves the
                    // result null.
                    layoutWidgets = repository.jsonParser.adapter(repository.layoutType).fromJson(content) as Map<String, List<Map<String, Any>>>?
                } catch (e: Exception) {
                    // an unreadable layout yields null
                }
                return layoutWidgets
            }

            8 -> {
                val annotationClass = first as Class<*>
                val values = second as Map<*, *>
                // Example: annotation class a.B with one entry gives "@a.B(" plus the entry as
                // rendered by AnnotationLambdas, then ")". Entries are separated by ", ".
                val builder = StringBuilder()
                builder.append('@')
                builder.append(annotationClass.canonicalName)
                values.entries.joinTo(builder, ", ", "(", ")", transform = AnnotationLambdas.renderEntry as (Any?) -> CharSequence)
                return builder.toString()
            }
            7 -> {
                val type = first as ReflectType
                val typeArguments = type.kotlinType.arguments
                // Returns early when there are no arguments, so the lazy Java type arguments are
                // never created.
                if (typeArguments.isEmpty()) {
                    return emptyList<KTypeProjection>()
                }
                // PUBLICATION mode lets several threads compute at once, but only the first value
                // published is kept.
                val parameterizedTypeArguments = lazy(LazyThreadSafetyMode.PUBLICATION, TypeLambdas(type, 0))
                val computeJavaType = second as Function0<*>?
                return typeArguments.mapIndexed { index, typeProjection ->
                    if (typeProjection.isStarProjection) {
                        KTypeProjection.STAR
                    } else {
                        // A Java type supplier is attached only when second is non-null. Otherwise
                        // each argument type has no Java type.
                        val argumentType = ReflectType(
                            typeProjection.type,
                            if (computeJavaType == null) null else IndexedLambdas(type, index, parameterizedTypeArguments, 1)
                        )
                        // Depends on the declaration order of the projection kind enum: 0 is
                        // invariant, 1 is contravariant (in) and 2 is covariant (out).
                        when (typeProjection.projectionKind.ordinal) {
                            0 -> KTypeProjection.invariant(argumentType)
                            1 -> KTypeProjection.contravariant(argumentType)
                            2 -> KTypeProjection.covariant(argumentType)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }

            0 -> {
                // The holder is passed to HeaderListener, and whatever decoder is stored in it is
                // closed in the finally block below.
                val decoderRef = Ref.ObjectRef<ImageDecoder?>()
                val decoder = first as DrawableDecoder
                var imageSource: DecodeSource = decoder.source
                // GIF handling applies only when the decoder enforces a minimum frame delay, and
                // other sources are decoded as they are.
                if (decoder.enforceMinimumFrameDelay) {
                    val bufferedSource = imageSource.source()
                    // rangeEquals checks the start of the stream against the two GIF header
                    // constants without consuming those bytes.
                    if (bufferedSource.rangeEquals(0L, GifHeaders.GIF_HEADER_89A) || bufferedSource.rangeEquals(0L, GifHeaders.GIF_HEADER_87A)) {
                        // GIFs are read again through a source that rewrites their frame delays
                        imageSource = BufferedDecodeSource(
                            FrameDelaySource(imageSource.source()).buffer(),
                            ContextLambdas(decoder.options.context, 0),
                            null
                        )
                    }
                }
                // try/finally makes sure the decoder and the source are closed whether decoding
                // succeeds or throws.
                val drawable = try {
                    ImageDecoder.decodeDrawable(
                        DrawableDecoder.toDecoderSource(decoder, imageSource),
                        HeaderListener(decoderRef, decoder, second as Ref.BooleanRef)
                    )
                } finally {
                    // The holder is still null if the listener never stored a decoder, and the
                    // safe call then skips closing it.
                    decoderRef.element?.close()
                    imageSource.close()
                }
                return drawable
            }

            else -> {
                // Builds a script call that reports the SDK error through the bridge. Example:
                // code 5 and componentId 7 give notifySDKRuntimeError({ id : 5, message : '…',
                // componentId : 7  }), where the message is the result of the helper call on
                // error.message.
                val bridge = (first as tv.teads.sdk.core.e_2).b
                val error = second as SdkError
                val details = StringBuilder("{ id : ").append(error.code.value).append(", message : '")
                    .append(com.bumptech.glide.e_2.a(error.message)).append('\'')
                // With no componentId, that part is left out, and the text goes straight to the
                // closing "  }".
                val componentId = error.componentId
                bridge.evaluate(tv.teads.sdk.core.e_2.c("notifySDKRuntimeError(" +
                    details.append(if (componentId != null) ", componentId : $componentId" else "").append("  }").toString() +
                    ")"))
                return Unit
            }
        }
    }
}
