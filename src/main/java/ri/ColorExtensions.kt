package ri

import app.ui.ColorFormat

/** The color as six hex digits "RRGGBB" without '#', alpha dropped, for CSS. */
fun Int.toHexColor(): String = String.format("%06X", this and 0xFFFFFF)

/** The color as the "#AARRGGBB" string view items carry. */
fun Int.toColorValue(): String = ColorFormat.toHex(this)
