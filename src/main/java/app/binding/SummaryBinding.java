/*
 * Inflates the transfer summary layout and holds its done button, two heading texts, and the
 * amount and account number texts under a LinearLayout root. inflate looks up the five ids in
 * order, and the first one missing ends the search so that the failure path throws a
 * NullPointerException naming it. The views are exposed only as public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.typography.Typography;

import sg.lanteto.alias.R;

public final class SummaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ContainedButton doneButton;

    @NonNull
    public final Typography amountTitle;

    @NonNull
    public final Typography toAccountTitle;

    @NonNull
    public final Typography amount;

    @NonNull
    public final Typography accountNumber;

    private SummaryBinding(@NonNull LinearLayout rootView,
            @NonNull ContainedButton doneButton,
            @NonNull Typography amountTitle,
            @NonNull Typography toAccountTitle,
            @NonNull Typography amount,
            @NonNull Typography accountNumber) {
        this.rootView = rootView;
        this.doneButton = doneButton;
        this.amountTitle = amountTitle;
        this.toAccountTitle = toAccountTitle;
        this.amount = amount;
        this.accountNumber = accountNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no container layout params and is not attached
        // by this call.
        View root = inflater.inflate(R.layout.layout_transfer_summary, null, false);
        int id;
        // Example: if amountTitle is the only absent view, done_button is found, id becomes
        // R.id.amountTitle, the lookup returns null, and the message names amountTitle.
        missingId: {
            id = R.id.done_button;
            ContainedButton doneButton = ViewBindings.findChildViewById(root, id);
            if (doneButton == null) break missingId;
            id = R.id.amountTitle;
            Typography amountTitle = ViewBindings.findChildViewById(root, id);
            if (amountTitle == null) break missingId;
            id = R.id.toAccountTitle;
            Typography toAccountTitle = ViewBindings.findChildViewById(root, id);
            if (toAccountTitle == null) break missingId;
            id = R.id.amount;
            Typography amount = ViewBindings.findChildViewById(root, id);
            if (amount == null) break missingId;
            id = R.id.accountNumber;
            Typography accountNumber = ViewBindings.findChildViewById(root, id);
            if (accountNumber == null) break missingId;
            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // five lookups have passed.
            return new SummaryBinding((LinearLayout) root,
                    doneButton,
                    amountTitle,
                    toAccountTitle,
                    amount,
                    accountNumber);
        }
        // id still holds the failed lookup, so the message ends with that view's package-qualified
        // resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
