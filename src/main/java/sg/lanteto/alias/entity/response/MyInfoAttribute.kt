/*
 * Pairs each attribute key with a readable label; ATTRIBUTES lists every entry except VIEW_MORE,
 * in declaration order.
 */
package sg.lanteto.alias.entity.response

enum class MyInfoAttribute(val attributeKey: String,val representation:String) {
    NAME("name","Name"),
    DOB("dob","Date of Birth"),
    SEX("sex","Gender"),
    NATIONALITY("nationality","Nationality"),
    /**
     * Its key string joins two names with an ampersand.
     */
    DISCOUNT_SCHEME_ELIGIBILITY("merdekagen&pioneergen","Discount Scheme Eligibility"),
    RESIDENTIAL_STATUS("residentialstatus","Residential Status"),
    REGISTERED_ADDRESS("regadd","Registered Address"),
    VIEW_MORE("view_more","View more")
    ;

    companion object {
        /**
         * A new enum entry is not added here automatically; it must be listed by hand.
         */
        val ATTRIBUTES = listOf(
            NAME,
            DOB,
            SEX,
            NATIONALITY,
            DISCOUNT_SCHEME_ELIGIBILITY,
            RESIDENTIAL_STATUS,
            REGISTERED_ADDRESS
        )
    }
}
