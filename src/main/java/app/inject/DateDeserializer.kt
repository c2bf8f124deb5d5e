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

class DateDeserializer : JsonDeserializer<Date> {

    /**
     * Formats are tried in order and the first that parses wins. X reads the zone, so a time
     * ending in Z is read as UTC.
     */
    private val formats = arrayOf("yyyy-MM-dd'T'HH:mm:ssX", "yyyyMMdd")

    override fun deserialize(jsonElement: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Date? {
        val jsonString = jsonElement.asString

        return if (jsonString.isNullOrBlank()) { // isNullOrBlank, boş string de kontrol eder
            null
        } else {
            for (format in formats) {
                try {
                    val sdf = SimpleDateFormat(format, Locale.US)
                    return sdf.parse(jsonElement.asString)
                } catch (e: ParseException) {
                    // Bir sonraki formatı dene
                }
            }
            // Eğer hiçbir format eşleşmezse hata fırlat
            throw JsonParseException(
                "Unparseable date: \"${jsonElement.asString}\". Supported formats: ${formats.contentToString()}"
            )
        }
    }
}
