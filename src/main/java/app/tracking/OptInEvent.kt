package app.tracking

/** A push-audience event sent to Batch: its name, with a label or a tag. */
sealed class OptInEvent(val eventName: String)

open class OptInEventLabel(eventName: String, val label: String) : OptInEvent(eventName)

open class OptInEventTagged(eventName: String, val tag: String) : OptInEvent(eventName)
