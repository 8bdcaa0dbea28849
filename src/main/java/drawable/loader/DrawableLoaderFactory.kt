/*
 * Supplies Glide-related pieces: a provider that loads Drawables by resource id through a stored
 * context, a build method that picks a loader by an integer mode set at construction, and a helper
 * that instantiates a GlideModule by class name through reflection. The constructors set only the
 * mode and the optional context, and build reads both.
 */
package drawable.loader

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable
import com.bumptech.glide.module.GlideModule
import h0.AnimatorCallback
import h0.BlockConditionManager
import h0.Loader
import h0.LoaderFactory
import h0.OptInResetState
import h0.ResourceProvider
import java.lang.reflect.InvocationTargetException

class DrawableLoaderFactory : LoaderFactory, ResourceProvider<Drawable> {

    /**
     * Values 1, 2 and 3 select specific loaders in build, and any other value takes the else
     * branch. The no-argument constructor sets 6 and the context constructor sets 7, so both take
     * the else branch.
     */
    var instantiate: Int
    var context: Context? = null

    constructor() {
        instantiate = 6
    }

    constructor(context: Context) {
        instantiate = 7
        this.context = context
    }

    /**
     * A null context is stored as given and passed on to whatever build creates.
     */
    constructor(context: Context?, instantiate: Int) {
        this.instantiate = instantiate
        this.context = context
    }

    // The second argument only tells this overload apart and is ignored
    constructor(context: Context?, tag: Any?) : this(context, 0)

    // The argument only tells this overload apart and is ignored
    constructor(tag: Int) : this()

    companion object {
        @JvmStatic
        fun instantiateModule(className: String?): GlideModule {

            // An unknown class name is reported as IllegalArgumentException with the lookup
            // failure as its cause.
            val glideModuleClazz = try {
                Class.forName(className)
            } catch (excep: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", excep)
            }
            // The class needs a no-argument constructor. Each reflective failure is wrapped in a
            // RuntimeException naming the class.
            val glideModule = try {
                glideModuleClazz.getDeclaredConstructor().newInstance()
            } catch (e: InstantiationException) {
                throwInstantiationError(glideModuleClazz, e)
            } catch (e: IllegalAccessException) {
                throwInstantiationError(glideModuleClazz, e)
            } catch (e: NoSuchMethodException) {
                throwInstantiationError(glideModuleClazz, e)
            } catch (e: InvocationTargetException) {
                throwInstantiationError(glideModuleClazz, e)
            }
            // A class that loads but is not a GlideModule fails here, and the message shows the
            // created instance.
            return glideModule as? GlideModule
                ?: throw RuntimeException("Expected instanceof GlideModule, but found: $glideModule")
        }

        @JvmStatic
        fun throwInstantiationError(clazz: Class<*>, cause: ReflectiveOperationException): Nothing {
            throw RuntimeException(
                "Unable to instantiate GlideModule implementation for $clazz", cause
            )
        }
    }

    override fun getResourceType(): Class<Drawable> {
        return Drawable::class.java
    }

    override fun releaseResource(drawable: Drawable?) {
        // Drawables hold nothing that needs releasing
    }

    override fun getResource(
        resources: Resources?,
        resId: Int,
        theme: Resources.Theme?
    ): Drawable? {
        // The same context is passed as both of the first two arguments, and the resources
        // parameter is not used.
        val context = this.context
        return DrawableUtils.getDrawable(context, context, resId, theme)
    }

    // The loader built depends on the mode given at construction
    override fun build(multiFactory: OptInResetState): Loader {
        // With mode 3, for example, BlockConditionManager gets the loader that multiFactory builds
        // for Int keys and AssetFileDescriptor data.
        return when (instantiate) {
            1 -> BlockConditionManager(context, this)
            2 -> AnimatorCallback(context, 0)
            3 -> BlockConditionManager(context, multiFactory.build(Int::class.javaObjectType, AssetFileDescriptor::class.java))
            else -> AnimatorCallback(context, 2)
        }
    }
}
