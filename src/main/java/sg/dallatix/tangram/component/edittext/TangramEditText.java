package sg.dallatix.tangram.component.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import sg.dallatix.tangram.R;

/**
 * Text field of the design system: an edit text (id {@code custom_edit_text}) in a bordered box
 * with an optional clear icon, an error text under it, a helper text and a list of rules (used by
 * {@link TangramPasswordEditText}). The border shows focus and error.
 *
 * <p>Written in Java so that the text can be used both as the Kotlin property {@code text} and
 * through {@link #getText()} / {@link #setText(String)}.
 */
public class TangramEditText extends LinearLayout {
    private final Map<Integer, View> viewCache = new HashMap<>();
    private OnClickListener clearClickListener;
    private boolean hasFocus;
    private boolean hasError;

    public TangramEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TangramEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.tangram_edit_text, this);
        CutCopyPasteEditText editText = editText();
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TangramEditText);
            editText.setHint(a.getString(R.styleable.TangramEditText_android_hint));
            if (a.hasValue(R.styleable.TangramEditText_android_inputType)) {
                editText.setInputType(a.getInt(R.styleable.TangramEditText_android_inputType, 0));
            }
            int maxLength = a.getInt(R.styleable.TangramEditText_android_maxLength, 0);
            if (maxLength > 0) editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxLength)});
            a.recycle();
        }
        editText.setOnFocusChangeListener((view, focused) -> setFocusState(focused));
        editText.addTextChangedListener(new TextAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon();
            }
        });
        findCachedView(R.id.image_view_clear).setOnClickListener(view -> {
            clear();
            if (clearClickListener != null) clearClickListener.onClick(view);
        });
        setFocusState(false);
    }

    /** The child with this id, looked up once. */
    public View findCachedView(@IdRes int id) {
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) viewCache.put(id, view);
        }
        return view;
    }

    public String getText() {
        return editText().getText().toString();
    }

    public void setText(String text) {
        editText().setText(text);
    }

    /** Empties the field. */
    public void clear() {
        setText("");
    }

    /** Same as {@link #setText(String)}. */
    public void setValue(String text) {
        setText(text);
    }

    /** Same as {@link #getText()}. */
    public String getValue() {
        return getText();
    }

    /** Same as {@link #setErrorText(String)}. */
    public void setError(String message) {
        setErrorText(message);
    }

    /** Same as {@link #clear()}. */
    public void reset() {
        clear();
    }

    /** Calls [listener] with the new text on every change. */
    public void addTextChangedListener(Function1<? super String, Unit> listener) {
        editText().addTextChangedListener(new TextAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                listener.invoke(s.toString());
            }
        });
    }

    /** Calls [listener] when the field gains or loses focus. */
    public void onFocusChange(Function1<? super Boolean, Unit> listener) {
        editText().setOnFocusChangeListener((view, focused) -> {
            setFocusState(focused);
            listener.invoke(focused);
        });
    }

    /** Shows the clear icon while the field has text; a tap empties it, then calls [listener]. */
    public void setOnClearClickListener(OnClickListener listener) {
        clearClickListener = listener;
        updateClearIcon();
    }

    /** Shows [message] as an error under the field; null clears the error. */
    public void setErrorText(String message) {
        showErrorState(message != null, message);
    }

    /** The border of a focused or unfocused field (an error border stays). */
    public void setFocusState(boolean hasFocus) {
        this.hasFocus = hasFocus;
        findCachedView(R.id.edit_text_container).setBackgroundResource(hasError
                ? R.drawable.tangram_edit_text_bg_error
                : hasFocus ? R.drawable.tangram_edit_text_bg_focused : R.drawable.tangram_edit_text_bg);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        editText().setEnabled(enabled);
        updateClearIcon();
    }

    /** Error look when [show]; [message], if any, is shown under the field. */
    protected void showErrorState(boolean show, String message) {
        hasError = show;
        TextView error = (TextView) findCachedView(R.id.text_view_error);
        error.setText(message);
        error.setVisibility(show && !TextUtils.isEmpty(message) ? VISIBLE : GONE);
        setFocusState(hasFocus);
    }

    private CutCopyPasteEditText editText() {
        return (CutCopyPasteEditText) findCachedView(R.id.custom_edit_text);
    }

    private void updateClearIcon() {
        boolean show = clearClickListener != null && isEnabled() && editText().length() > 0;
        findCachedView(R.id.image_view_clear).setVisibility(show ? VISIBLE : GONE);
    }

    private abstract static class TextAdapter implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
