/*
 * An edit field that checks its text through coroutine flows and shows or clears an error message.
 * The constructor turns layout attributes into a ValidationOptions config. It also puts a text
 * watcher and a focus listener on the inner CutCopyPasteEditText. Each attach launches jobs in the
 * view scope. There is one error job for each active check (required, min length, format) and one
 * job that combines all check results into validFlow, which validStatus exposes. Disabling cancels
 * these jobs and clears the error, and re-enabling launches them again.
 */
package sg.dallatix.tangram.component.edittext

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IdRes
import formvalidation.FormValidator
import formvalidation.MappedBooleanFlow
import formvalidation.MinLengthFlow
import formvalidation.NonEmptyFlow
import formvalidation.TrimmedFlow
import formvalidation.ValidationOptions
import formvalidation.ValidatorFactory
import formvalidation.getOrCreateViewScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.drop
import sg.dallatix.tangram.R
import textwatcher.ValidationTextWatcher

class TangramFormValidationEditText : TangramEditText {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.TangramFormValidationEditText,
                0,
                0
            )
            with(findCachedView(R.id.custom_edit_text) as CutCopyPasteEditText) {
                addTextChangedListener(ValidationTextWatcher(this@TangramFormValidationEditText))
                // Focus changes pass through onFocusChanged, which updates the inherited focus
                // state and then focusFlow.
                setOnFocusChangeListener { view: View, focused: Boolean ->
                    TangramFormValidationEditText.onFocusChanged(this@TangramFormValidationEditText, view, focused)
                }
            }
            val isRequired = a.getBoolean(R.styleable.TangramFormValidationEditText_tfv_required, false)

            // A missing string becomes empty and a missing number becomes 0. For example,
            // tfv_min_length 6 gives minLength 6 and turns the min-length check on.
            config = ValidationOptions.ValidationOptionsBuilder().run {
                setRequired(isRequired)
                // The min-length check runs when a min length is set.
                setMinLengthRequired(a.getInt(R.styleable.TangramFormValidationEditText_tfv_min_length, 0) > 0)
                setRequiredError(a.getString(R.styleable.TangramFormValidationEditText_tfv_required_error) ?: "")
                setMinLength(a.getInt(R.styleable.TangramFormValidationEditText_tfv_min_length, 0))
                setErrorMessage(a.getString(R.styleable.TangramFormValidationEditText_tfv_min_length_error) ?: "")
                setFormatError(a.getString(R.styleable.TangramFormValidationEditText_tfv_format_error) ?: "")
                setMaxLength(a.getInt(R.styleable.TangramFormValidationEditText_tfv_max_length, 0))
                setPattern(a.getString(R.styleable.TangramFormValidationEditText_tfv_pattern) ?: "")
                setPrefix(a.getString(R.styleable.TangramFormValidationEditText_tfv_prefix) ?: "")
                // When the attribute is missing, type 0 maps to AlwaysValidFunction in
                // onAttachedToWindow, so any text passes the format check.
                setFormatType(a.getInt(R.styleable.TangramFormValidationEditText_tfv_format, 0))
                ValidationOptions(this)
            }.apply {
                // A field that is not required starts valid before any job emits, and a required
                // one keeps the default false.
                validFlow.value = !isRequired
            }
            a.recycle()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // This is computed before super changes the state, because afterwards both values would
        // match.
        val changed = enabled != isEnabled
        super.setEnabled(enabled)
        when {
            // Before attachment no jobs run; disabling cancels them, and enabling relaunches them
            // through onAttachedToWindow. Setting the state the field already has does neither.
            isAttachedToWindow && changed -> if (!isEnabled) {
                validationJobs.forEach {
                    it.cancel()
                }
                // No job is left to clear it, and a disabled field shows no error.
                setErrorText(null)
            } else {
                onAttachedToWindow()
            }
        }
    }

    /**
     * Each call builds the checks from config again and adds new jobs to validationJobs.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val flows: MutableList<Flow<Boolean>> = mutableListOf()
        with(config) {
            if (isRequired) {
                val requiredMessage = requiredError
                val requiredFlow = NonEmptyFlow(textFlow)
                // drop(1) skips the value the StateFlow replays when collection starts, so this
                // error job reacts only to later focus changes. Types 1, 2 and 3 tag the required,
                // min-length and format checks for applyValidation.
                updateErrorWhenFocusChanged(requiredFlow, focusFlow.drop(1), requiredMessage, 1)
                flows.add(requiredFlow)
            }

            if (isMinLengthRequired) {
                val minLengthValue = minLength
                val minLengthMessage = errorMessage
                // Only the min-length check reads the text through TrimmedFlow. The required and
                // format checks read textFlow directly.
                val minLengthFlow = MinLengthFlow(TrimmedFlow(textFlow), minLengthValue)
                updateErrorWhenFocusChanged(minLengthFlow, focusFlow.drop(1), minLengthMessage, 2)
                flows.add(minLengthFlow)
            }

            val validationType = formatType
            val pattern = this.pattern

            // Format matcher for the configured validation type
            val validator = when(validationType) {
                0 -> AlwaysValidFunction

                1 -> matchers.required()

                2 -> {
                    if (TextUtils.isEmpty(pattern)) matchers.empty()
                    else matchers.pattern(pattern)
                }

                3 -> matchers.email()

                4 -> matchers.numeric()

                5 -> matchers.phone()

                6 -> matchers.url()

                7 -> {
                    matchers.prefix(prefix)
                }
                else -> throw IllegalArgumentException("Format validation type $validationType is not allowed")
            }

            val formatFlow = MappedBooleanFlow(textFlow, validator)
            // Unlike the other two checks, the format error job gets focusFlow with its current
            // value included.
            updateErrorWhenFocusChanged(formatFlow, focusFlow, formatError, 3)
            // The format check is always added, so flows is never empty and combine has at least
            // one input.
            flows.add(formatFlow)
        }

        validationJobs.add(
            getOrCreateViewScope().launch {
                // combine waits until every check has emitted once, then emits true only if all
                // the latest values are true. For example, required true and format false give
                // false.
                combine(flows) { fields ->
                    fields.fold(true) { totalValid, field ->
                        totalValid && field
                    }
                }.collect(ValidityStateCollector(this@TangramFormValidationEditText))
            }
        )
    }

    /**
     * Emits whether all validations of this field currently pass.
     */
    fun validStatus(): Flow<Boolean> = validFlow

    // Created lazily so that lookups made while the superclass is constructed also work
    private var viewCache: MutableMap<Int, View>? = null
    override fun findCachedView(@IdRes resId: Int): View? {
        // The map is created on first use, because a call made during superclass construction runs
        // before this class's fields are initialized.
        val cache = viewCache ?: mutableMapOf<Int, View>().also { viewCache = it }
        var view = cache[resId]
        if (view == null) {
            view = findViewById(resId)
            view?.also {
                cache[resId] = it
            }
        }
        return view
    }

    internal companion object {
        internal fun getTextFlowOf(@Suppress("InvalidWrapNotUsage") text: TangramFormValidationEditText): MutableStateFlow<String> = text.textFlow
        internal fun getValidFlowOf(@Suppress("InvalidWrapNotUsage") text: TangramFormValidationEditText): MutableStateFlow<Boolean> = text.validFlow
        internal fun getValidatorsOf(@Suppress("InvalidWrapNotUsage") text: TangramFormValidationEditText): FormValidator = text.validators
        /**
         * The error shown belongs to the check that failed last. Suppose min length (type 2) fails
         * and shows its message, and then format (type 3) passes. The message stays, because only
         * a valid result from type 2 clears it. lastValidationType starts at 0, which matches no
         * check, so valid results clear nothing until a check has failed.
         */
        internal fun applyValidation(@Suppress("InvalidWrapNotUsage") text: TangramFormValidationEditText, isValid: Boolean, message: String?, validatorType: Int) {
            if (!text.isEnabled) {
                text.setErrorText(null)
                return
            }
            val sameValidation = validatorType == text.lastValidationType
            when {
                // a valid result clears the error shown by the same validator
                isValid && sameValidation -> text.setErrorText(null)

                // an invalid result shows its message and remembers the validator
                !isValid -> {
                    text.setErrorText(message)
                    text.lastValidationType = validatorType
                }
            }
        }
        private fun onFocusChanged(@Suppress("InvalidWrapNotUsage") editText: TangramFormValidationEditText, view: View, hasFocus: Boolean) {
            // The inherited focus state is updated before the focus flow emits to the error jobs.
            editText.setFocusState(hasFocus)
            editText.focusFlow.value = hasFocus
        }
    }

    /**
     * This holds the combined result of all checks. ValidityStateCollector writes it, and
     * validStatus and getValidFlowOf read it.
     */
    private val validFlow = MutableStateFlow(false)
    /**
     * Nothing in this class writes the text value. getTextFlowOf exposes it to other code in the
     * module.
     */
    private val textFlow = MutableStateFlow("")
    private val focusFlow = MutableStateFlow(false)
    private var validators: FormValidator = FormValidator()
    private var matchers: ValidatorFactory = ValidatorFactory()
    /**
     * This holds every job launched by onAttachedToWindow, and disabling cancels them together.
     */
    private val validationJobs = mutableListOf<Job>()
    private var lastValidationType = 0
    private lateinit var config: ValidationOptions

    private class ValidityStateCollector<V>(
        private val text: TangramFormValidationEditText
    ) : FlowCollector<V> {

        override suspend fun emit(value: V) {
            // The cast holds because the combined flow emits only Boolean values.
            text.validFlow.value = value as Boolean
        }
    }

    private class ErrorStateCollector<V>(
        private val text: TangramFormValidationEditText,
        private val message: String,
        private val type: Int
    ) : FlowCollector<V> {

        override suspend fun emit(value: V) {
            // Every emission goes through applyValidation, which ignores it while the field is
            // disabled apart from clearing the error.
            applyValidation(text, value as Boolean, message, type)
        }
    }

    /**
     * This launches one job per check. The job passes the check result and focus through the
     * validators' isValidWhenNotFocused and applies each outcome as an error tagged with type.
     */
    private fun updateErrorWhenFocusChanged(
        presenceFlow: Flow<Boolean>,
        focusFlow: Flow<Boolean>,
        errorMessage: String,
        type: Int
    ) {
        validationJobs.add(
            getOrCreateViewScope().launch {
                getValidatorsOf(this@TangramFormValidationEditText)
                    .isValidWhenNotFocused(presenceFlow, focusFlow)
                    .collect(
                        ErrorStateCollector(
                            this@TangramFormValidationEditText, errorMessage, type
                        )
                    )
            }
        )
    }
}
