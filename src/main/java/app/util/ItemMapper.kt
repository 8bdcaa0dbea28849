/*
 * Packs many unrelated one-argument conversions into one function type, chosen by an integer kind
 * in invoke, so shared instances can be passed wherever a Function1 is expected. The companion
 * holds one preallocated instance per kind, 0 through 29, and several kinds behave alike. Most
 * branches cast their argument first, so a wrong argument type throws instead of returning a
 * value. Kinds cover hex formatting of bytes, key=value rendering of map entries, reading fields
 * from app entities, and reflection-based descriptions of classes, methods and descriptors.
 */
package app.util

import app.article.LoadingViewItem
import app.article.ViewItem as BaseViewItem
import kotlin.reflect.KParameter as IntUpdateListener
import com.quarilor.android.data.entities.database.FavoriteEntity
import com.quarilor.android.domain.models.Article
import com.quarilor.android.domain.models.MenuItem
import com.quarilor.android.domain.models.PushOptIn
import eg.ClassNames
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Reflection
import lang.TypeFactory
import sf.ClassResolver
import sf.ForegroundAppModel
import kotlin.reflect.KType as TypeInfo
import sf.TypeRenderer
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.KParameter as TypedDescriptor
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer as DescriptorPrinter

/**
 * Single-argument function whose mapping is selected by [kind]; the shared instances live in the companion.
 */
class ItemMapper(val kind: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

	fun matchesType(item: BaseViewItem): Boolean = item is LoadingViewItem

	fun getTypeNameInternal(value: TypedDescriptor): CharSequence {
		// TypedDescriptor and IntUpdateListener are both import aliases of KParameter, so this
		// cast never changes the type; the parameter's KType is what gets rendered.
		val typePair = (value as IntUpdateListener).type
		return TypeRenderer.renderType(typePair)
	}

	/**
	 * Returns the item key as its label, or "" for a null item.
	 */
	fun getLabel(item: BaseViewItem?): String = item?.key ?: DEFAULT_LABEL

	/**
	 * May return null when the entity has no label.
	 */
	fun getEntityName(entity: FavoriteEntity): String? = entity.label

	fun getArticleId(article: Article): String = article.id.toString()

	fun getTargetOrEmpty(item: MenuItem): String = item.target ?: DEFAULT_LABEL

	fun describeClass(type: Class<*>): String = ClassNames.describe(type)

	/**
	 * Kind 18 passes false as the second createType argument; every other kind, which is 20 in
	 * practice, passes true.
	 */
	fun getTypeInfo(type: Class<*>): TypeInfo = when (kind) {
		18 -> TypeFactory.createType(ClassResolver.resolve(type), false)
		else -> TypeFactory.createType(ClassResolver.resolve(type), true)
	}

	/**
	 * Joins the debug rendering and the ForegroundAppModel description with " | ", so renderings A
	 * and B give "A | B".
	 */
	private fun buildFullDescription(descriptor: CallableDescriptor): String {
		val jsonValue = DescriptorPrinter.DEBUG_TEXT.render(descriptor)
		val zNameValue = ForegroundAppModel.describe(descriptor)
		return "$jsonValue | $zNameValue"
	}

	/**
	 * Uses the same format as the callable overload. Kind 26 reaches this overload because its
	 * cast makes the argument statically a PropertyDescriptor.
	 */
	private fun buildFullDescription(descriptor: PropertyDescriptor): String {
		val jsonValue = DescriptorPrinter.DEBUG_TEXT.render(descriptor)
		val zNameValue = ForegroundAppModel.describeProperty(descriptor)
		return "$jsonValue | $zNameValue"
	}

	override fun invoke(o: Any?): Any? = when (kind) {
		// The number is truncated to a byte and printed as two lowercase hex digits, with
		// negatives wrapping: 10 gives 0a, 255 gives ff and 300 gives 2c.
		0 -> "%02x".format((o as Number).toByte())
		1 -> {
			// An entry with key a and value 1 gives a=1; a null key or value prints as null.
			val entry = o as Map.Entry<*, *>
			"${entry.key}=${entry.value}"
		}
		2 -> getEntityName(o as FavoriteEntity)
		3 -> (o as PushOptIn).isFavoritePushOptin
		4, 5 -> matchesType(o as BaseViewItem)
		6, 7, 8 -> getArticleId(o as Article)
		9, 10, 11, 12 -> getTargetOrEmpty(o as MenuItem)
		13 -> {
			// Only checks that the argument is a Boolean, then discards it.
			o as Boolean
			Unit
		}
		// A null item is accepted and yields the empty label.
		14, 15 -> getLabel(o as BaseViewItem?)
		16, 17 -> getEntityName(o as FavoriteEntity)
		18, 20 -> getTypeInfo(o as Class<*>)
		19 -> {
			// The class is only type-checked, and each call returns a new empty map.
			o as Class<*>
			ConcurrentHashMap<Any, Any>()
		}
		21 -> (o as Class<*>).kotlin
		// Returns the Kotlin package container for the given class.
		22 -> Reflection.getOrCreateKotlinPackage(o as Class<*>)
		23 -> ClassNames.describe((o as Method).returnType)
		24 -> describeClass(o as Class<*>)
		25 -> buildFullDescription(o as CallableDescriptor)
		26 -> buildFullDescription(o as PropertyDescriptor)
		27, 28 -> getTypeNameInternal(o as TypedDescriptor)
		else -> describeClass(o as Class<*>)
	}

	companion object {
		/**
		 * Returned where an item key or menu target is null.
		 */
		private const val DEFAULT_LABEL = ""

		@JvmField val FAVORITE_KEY_MAPPER = ItemMapper(0)
		@JvmField val ENTRY_PAIR_FORMATTER = ItemMapper(1)

		@JvmField val FAVORITE_ENTITY_NAME = ItemMapper(2)
		@JvmField val PUSH_OPTIN_FAVORITE = ItemMapper(3)

		@JvmField val LOADING_MATCHER = ItemMapper(4)
		@JvmField val LOADING_MATCHER_ALT = ItemMapper(5)
		@JvmField val ARTICLE_ID = ItemMapper(6)
		@JvmField val ARTICLE_ID_ALT = ItemMapper(7)
		@JvmField val ARTICLE_ID_ALT2 = ItemMapper(8)
		@JvmField val MENU_TARGET = ItemMapper(9)
		@JvmField val MENU_TARGET_ALT = ItemMapper(10)
		@JvmField val MENU_TARGET_ALT2 = ItemMapper(11)
		@JvmField val MENU_TARGET_ALT3 = ItemMapper(12)

		@JvmField val UNIT_RESULT = ItemMapper(13)
		@JvmField val LABEL = ItemMapper(14)
		@JvmField val LABEL_ALT = ItemMapper(15)

		@JvmField val ENTITY_NAME = ItemMapper(16)
		@JvmField val ENTITY_NAME_ALT = ItemMapper(17)

		@JvmField val TYPE_MATCHER = ItemMapper(18)
		@JvmField val CONCURRENT_MAP_FACTORY = ItemMapper(19)
		@JvmField val TYPE_MATCHER_ALT = ItemMapper(20)
		@JvmField val SERIALIZED_CLASS = ItemMapper(21)
		@JvmField val CLASS_DESCRIPTOR_ARG = ItemMapper(22)

		// Return type → String
		@JvmField val RETURN_TYPE_NAME = ItemMapper(23)

		// Class → String
		@JvmField val CLASS_NAME = ItemMapper(24)
		/**
		 * Kind 29 has no branch of its own and falls to else, so it behaves like CLASS_NAME.
		 */
		@JvmField val CLASS_NAME_DEFAULT = ItemMapper(29)

		// Descriptor → String
		@JvmField val DESCRIPTOR_TYPE = ItemMapper(25)

		@JvmField val DESCRIPTOR_TYPE_ALT = ItemMapper(26)

		@JvmField val TYPE_NAME = ItemMapper(27)
		@JvmField val TYPE_NAME_ALT = ItemMapper(28)
	}
}
