package app.ui

/**
 * Writes a color int as the "#AARRGGBB" string the menu items and view items carry, the form
 * the color parsing of the holders reads back.
 */
object ColorFormat {
    @JvmStatic
    fun toHex(color: Int): String = String.format("#%08X", color)
}
