// Stand-in for an obfuscated library internal (the coroutine flow type under a shrunk name): type named by app/util/FragmentUtils.kt
package di

typealias FlowImpl = kotlinx.coroutines.flow.Flow<Any?>
