/*
 * Linear interpolation, e.g. start 10, end 20, fraction 0.25 gives 12.5.
 */
package app.article.pager

object FloatLerpFunction : (Float, Float, Float) -> Float {
    override fun invoke(start: Float, end: Float, fraction: Float): Float {
        return start - (start - end) * fraction
    }
}
