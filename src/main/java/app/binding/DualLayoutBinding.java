/*
 * Wraps the views of one of two screens behind a single binding type, with variant recording which
 * screen it holds and deciding the root's class. inflate builds variant 1 from the transaction
 * history layout. It finds each required child by id and throws a NullPointerException naming the
 * first id it cannot find. The view fields are typed Object because each variant stores different
 * view types in them, so callers read them through getters that cast to the type the chosen
 * variant holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.otp.TangramOtp;
import sg.dallatix.tangram.component.toast.TangramToast;
import sg.dallatix.tangram.component.typography.Typography;
import base.TangramButton;

import sg.lanteto.alias.R;

public final class DualLayoutBinding implements ViewBinding {
    // 0 when the root is a RelativeLayout, any other value when it is a LinearLayout
    public final int variant;

    @NonNull
    private final Object rootView;

    @NonNull
    public final Object leftText;

    @NonNull
    public final Object rightContent;

    @NonNull
    public final Object cardView;

    @NonNull
    public final Typography uuid;

    @NonNull
    public final Object imageView;

    /**
     * Public and unchecked: the caller must pass views that match variant, for example a
     * LinearLayout root with variant 1, or getRoot's cast throws ClassCastException.
     */
    public DualLayoutBinding(@NonNull ViewGroup rootView,
            @NonNull TangramButton leftText,
            @NonNull ViewGroup rightContent,
            @NonNull ViewGroup cardView,
            @NonNull Typography uuid,
            @NonNull View imageView,
            int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.leftText = leftText;
        this.rightContent = rightContent;
        this.cardView = cardView;
        this.uuid = uuid;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Example: inflate passes 1, so the default branch casts the root to LinearLayout; only an
        // exact 0 takes the RelativeLayout branch.
        switch (variant) {
            case 0:
                return (RelativeLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

    @NonNull
    public LinearLayout getLinearRoot() {
        // Casts without looking at variant; on a variant 0 instance, whose root is a
        // RelativeLayout, this throws ClassCastException.
        return (LinearLayout) rootView;
    }

    @NonNull
    public RelativeLayout getRelativeRoot() {
        return (RelativeLayout) rootView;
    }

    /**
     * Variant 1, the transaction history: action button, empty-state container, transaction list,
     * title and divider.
     */
    @NonNull
    public static DualLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root gets no layout params from a container here and is
        // not attached.
        View root = inflater.inflate(R.layout.activity_transaction_history, null, false);
        int id;
        // id is set before each search, so the exception names the first missing view.
        missingId: {
            id = R.id.action_button;
            TangramButton actionButton = ViewBindings.findChildViewById(root, id);
            if (actionButton == null) break missingId;
            id = R.id.no_transaction_container;
            ViewGroup noTransactionContainer = ViewBindings.findChildViewById(root, id);
            if (noTransactionContainer == null) break missingId;
            id = R.id.rv_transaction_history;
            RecyclerView transactionList = ViewBindings.findChildViewById(root, id);
            if (transactionList == null) break missingId;
            id = R.id.transaction_history_title;
            Typography title = ViewBindings.findChildViewById(root, id);
            if (title == null) break missingId;
            id = R.id.transaction_history_divider;
            View divider = ViewBindings.findChildViewById(root, id);
            if (divider == null) break missingId;
            // Reached only when all five lookups succeed; the root is cast to LinearLayout to
            // match variant 1, and the views fill the fields in order: button to leftText,
            // container to rightContent, list to cardView, title to uuid, divider to imageView.
            return new DualLayoutBinding((LinearLayout) root, actionButton, noTransactionContainer,
                    transactionList, title, divider, 1);
        }
        // Reached only through a break, so id holds the lookup that failed; getResourceName turns
        // it into the resource's full name for the message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** Variant 0 (ChangeEmailOTPActivity): the cancel button. */
    public ContainedButton getContainer() {
        return (ContainedButton) leftText;
    }

    /** Variant 0: the submit button. */
    public ContainedButton getContent() {
        return (ContainedButton) rightContent;
    }

    /** Variant 0: the code field. */
    public TangramOtp getRightPanel() {
        return (TangramOtp) cardView;
    }

    /** Variant 0: the header. */
    public Typography getTitle() {
        return uuid;
    }

    /** Variant 0: the toast. */
    public TangramToast getFooter() {
        return (TangramToast) imageView;
    }

    /** Variant 1 (TransactionHistoryActivity): the action button. */
    public TangramButton getActionButton() {
        return (TangramButton) leftText;
    }

    /**
     * Variant 1: the empty-state container. OtpCallbacks enables variant 0's submit button through
     * this name.
     */
    public ViewGroup getNoTransactionContainer() {
        return (ViewGroup) rightContent;
    }

    /** Variant 1: the transaction list. */
    public RecyclerView getRvTransactionHistory() {
        // Matches what inflate stores in cardView, so this cast succeeds on instances that inflate
        // builds.
        return (RecyclerView) cardView;
    }
}
