package app.inject

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class DateDeserializer : JsonDeserializer<Date> {

    /**
     * Formats are tried in order and the first that parses wins. A time ending in Z is UTC; a
     * date alone is read in the default time zone.
     */
    private val formats = arrayOf("yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyyMMdd")

    override fun deserialize(jsonElement: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        val jsonString = jsonElement.asString

        return if (jsonString.isNullOrBlank()) { // isNullOrBlank also catches an empty string
            null
        } else {
            for (format in formats) {
                try {
                    val sdf = SimpleDateFormat(format, Locale.US)
                    if (format.endsWith("'Z'")) sdf.timeZone = TimeZone.getTimeZone("UTC")
                    return sdf.parse(jsonElement.asString)
                } catch (e: ParseException) {
                    // try the next format
                }
            }
            // no format matched
            throw JsonParseException(
                "Unparseable date: \"${jsonElement.asString}\". Supported formats: ${formats.contentToString()}"
            )
        }
    }
}
