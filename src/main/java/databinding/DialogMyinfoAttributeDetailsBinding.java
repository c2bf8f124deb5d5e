/*
 * Holds typed references to the views of the dialog_myinfo_attribute_details layout, found by id
 * once when it is inflated. inflate is the only way to get an instance: it inflates the layout,
 * looks up the two attribute rows and the two buttons, and passes them to the private constructor
 * together with the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.button.OutlineButton;
import sg.lanteto.alias.R;
import sg.lanteto.alias.widgets.MyInfoAttributeItem;

/** The MyInfo attribute details dialog: two attribute rows, Close and View. */
public final class DialogMyinfoAttributeDetailsBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final MyInfoAttributeItem registeredAddress;
    public final MyInfoAttributeItem residentialStatus;
    public final OutlineButton closeButton;
    public final ContainedButton btnView;

    private DialogMyinfoAttributeDetailsBinding(LinearLayout rootView, MyInfoAttributeItem registeredAddress,
            MyInfoAttributeItem residentialStatus, OutlineButton closeButton, ContainedButton btnView) {
        this.rootView = rootView;
        this.registeredAddress = registeredAddress;
        this.residentialStatus = residentialStatus;
        this.closeButton = closeButton;
        this.btnView = btnView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the returned root is detached and the
     * caller adds it to its dialog or container.
     */
    public static DialogMyinfoAttributeDetailsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_myinfo_attribute_details, null, false);
        // The cast holds only while the layout's root element is a LinearLayout.
        return new DialogMyinfoAttributeDetailsBinding((LinearLayout) root,
                ViewBindings.findChildViewById(root, R.id.registered_address),
                ViewBindings.findChildViewById(root, R.id.residential_status),
                ViewBindings.findChildViewById(root, R.id.close_button),
                ViewBindings.findChildViewById(root, R.id.btn_view));
    }
}
