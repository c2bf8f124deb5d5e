package sg.dallatix.tangram.component.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;

import java.util.Arrays;
import java.util.List;

import sg.dallatix.tangram.R;
import sg.dallatix.tangram.component.typography.Typography;

/**
 * Password field: a {@link TangramEditText} with hidden input and a list of rules under it (from
 * the {@code password_rules} attr or {@link #setRules(List)}), each shown as met or not met.
 */
public class TangramPasswordEditText extends TangramEditText {

    public TangramPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ((CutCopyPasteEditText) findCachedView(R.id.custom_edit_text))
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TangramPasswordEditText);
            int rules = a.getResourceId(R.styleable.TangramPasswordEditText_password_rules, 0);
            a.recycle();
            if (rules != 0) setRules(Arrays.asList(getResources().getStringArray(rules)));
        }
    }

    /** Error look when [show]; [message], if any, is shown under the field. */
    public void showError(boolean show, String message) {
        showErrorState(show, message);
    }

    /** Lists [rules] under the field, none met yet; an empty list hides the list. */
    public void setRules(List<String> rules) {
        LinearLayout list = (LinearLayout) findCachedView(R.id.ll_rules);
        list.removeAllViews();
        for (String rule : rules) {
            Typography row = new Typography(getContext(), null);
            row.setText(rule);
            list.addView(row);
        }
        list.setVisibility(rules.isEmpty() ? GONE : VISIBLE);
        for (int i = 0; i < rules.size(); i++) setRuleValid(false, i);
    }

    /** Shows rule [index] as met ([valid]) or not. */
    public void setRuleValid(boolean valid, int index) {
        LinearLayout list = (LinearLayout) findCachedView(R.id.ll_rules);
        if (index >= list.getChildCount()) return;
        Typography row = (Typography) list.getChildAt(index);
        row.setTextColor(getResources().getColor(valid ? R.color.tangram_success : R.color.tngTextColor2, null));
    }
}
