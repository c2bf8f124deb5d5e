package sg.lanteto.alias.entity

import app.inject.DateDeserializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import sg.lanteto.alias.entity.request.UpdatePasswordRequestData
import sg.lanteto.alias.entity.response.LinkPlusUserProfile
import sg.lanteto.alias.entity.response.ResidentialAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The JSON names the server sees, and the date formats DateDeserializer reads. */
class EntityJsonTest {

    private val gson = GsonBuilder().registerTypeAdapter(Date::class.java, DateDeserializer()).create()

    @Test
    fun requestsAndResponsesUseTheServerNames() {
        val json = Gson().toJson(UpdatePasswordRequestData("old1pass", "new1pass"))
        assertEquals("""{"current_password":"old1pass","new_password":"new1pass"}""", json)

        val address = Gson().fromJson(
            """{"block_number":"10","road_name":"Bayfront Ave","postal_code":"018956","floor_number":"05","unit_number":"12"}""",
            ResidentialAddress::class.java
        )
        assertEquals("Bayfront Ave", address.roadName)
        assertEquals("018956", address.postalCode)
        assertEquals("12", address.unitNumber)
    }

    @Test
    fun datesAreReadInEitherFormatAndBlankIsNull() {
        // Z is UTC, whatever the device's zone
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Singapore"))
        val iso = try { gson.fromJson("""{"createdAt":"2021-03-04T05:06:07Z"}""", LinkPlusUserProfile::class.java) } finally { TimeZone.setDefault(zone) }
        assertEquals("2021-03-04 05:06:07", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(iso.createdAt))
        val compact = gson.fromJson("""{"createdAt":"20210304"}""", LinkPlusUserProfile::class.java)
        assertEquals("2021-03-04", SimpleDateFormat("yyyy-MM-dd", Locale.US).format(compact.createdAt))
        assertNull(gson.fromJson("\"\"", Date::class.java))
        val error = runCatching { gson.fromJson("\"04/03/2021\"", Date::class.java) }.exceptionOrNull()
        assertTrue(error is JsonParseException)
    }
}
