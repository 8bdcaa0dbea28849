package validation

/** True when the text holds at least one digit (password rule). */
fun String.hasNumber(): Boolean = any { it.isDigit() }

/** True when the text holds at least one letter (password rule). */
fun String.hasLetter(): Boolean = any { it.isLetter() }
