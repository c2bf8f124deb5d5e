/*
 * Holds a fixed set of field validation settings gathered by ValidationOptionsBuilder through
 * chained setters. The internal constructor reads every builder value once, so setter calls made
 * on the builder afterwards do not change an options object already built, and one builder can
 * produce several independent option sets.
 */
package formvalidation

class ValidationOptions internal constructor(builder: ValidationOptionsBuilder) {
    val prefix: String = builder.getPrefix()
    val requiredError: String = builder.getRequiredError()
    val formatError: String = builder.getFormatError()
    val minLength: Int = builder.getMinLength()
    val maxLength: Int = builder.getMaxLength()
    val pattern: String = builder.getPattern()
    val required: Boolean = builder.isRequired()
    val minLengthRequired: Boolean =builder.isMinLengthRequired()
    val errorMessage: String  = builder.getErrorMessage()
    /** The format check: 0 any, 1 required, 2 pattern, 3 email, 4 numeric, 5 phone, 6 url, 7 prefix. */
    val formatType: Int = builder.getFormatType()
    /**
     * isRequired and isMinLengthRequired return the same values as required and minLengthRequired
     * under a second name.
     */
    val isRequired: Boolean get() = required
    val isMinLengthRequired: Boolean get() = minLengthRequired

    /**
     * Each setter stores its argument and returns this builder so calls chain; fields never set
     * keep the defaults below: empty strings, zero for both lengths and formatType, false for both
     * flags.
     */
    class ValidationOptionsBuilder {
        private var prefix: String = ""
        private var requiredError: String = ""
        private var formatError: String = ""
        private var minLength: Int = 0
        private var maxLength: Int = 0
        private var pattern: String = ""
        private var required: Boolean = false
        private var minLengthRequired: Boolean = false
        private var errorMessage: String = ""
        private var formatType: Int = 0

        fun setPrefix(prefix: String): ValidationOptionsBuilder {
            this.prefix = prefix
            return this
        }

        fun setRequiredError(requiredError: String): ValidationOptionsBuilder {
            this.requiredError = requiredError
            return this
        }

        fun setFormatError(formatError: String): ValidationOptionsBuilder {
            this.formatError = formatError
            return this
        }

        /**
         * minLength and maxLength are stored independently; nothing here relates one to the other.
         */
        fun setMinLength(minLength: Int): ValidationOptionsBuilder {
            this.minLength = minLength
            return this
        }

        fun setMaxLength(maxLength: Int): ValidationOptionsBuilder {
            this.maxLength = maxLength
            return this
        }

        fun setPattern(pattern: String): ValidationOptionsBuilder {
            this.pattern = pattern
            return this
        }

        fun setRequired(required: Boolean): ValidationOptionsBuilder {
            this.required = required
            return this
        }

        fun setMinLengthRequired(minLengthRequired: Boolean): ValidationOptionsBuilder {
            this.minLengthRequired = minLengthRequired
            return this
        }

        fun setErrorMessage(errorMessage: String): ValidationOptionsBuilder {
            this.errorMessage = errorMessage
            return this
        }

        /**
         * Any Int is stored as given; the meaning of each code is listed on
         * ValidationOptions.formatType.
         */
        fun setFormatType(formatType: Int): ValidationOptionsBuilder {
            this.formatType = formatType
            return this
        }

        /**
         * The getters are internal, so only code in this module, such as the ValidationOptions
         * constructor, can read builder state.
         */
        internal fun getPrefix(): String = prefix

        internal fun getRequiredError(): String = requiredError

        internal fun getFormatError(): String = formatError

        internal fun getMinLength(): Int = minLength

        internal fun getMaxLength(): Int = maxLength

        internal fun getPattern(): String = pattern

        internal fun isRequired(): Boolean = required

        internal fun isMinLengthRequired(): Boolean = minLengthRequired

        internal fun getErrorMessage(): String = errorMessage

        internal fun getFormatType(): Int = formatType
    }
}
