package app.ui.input

/**
 * A card number in groups of four digits, as CardNumberInputFilter shows it: "1234567890123456"
 * and "1234 5678 9012 3456" both give "1234 5678 9012 3456".
 */
fun formatCardNumber(number: String): String = number.filterNot(Char::isWhitespace).chunked(4).joinToString(" ")
