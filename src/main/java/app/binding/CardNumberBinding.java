package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;

import sg.lanteto.alias.widgets.CardNumberLayout;
import sg.dallatix.tangram.component.button.OutlineButton;
import sg.dallatix.tangram.component.typography.Typography;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for one layout; inflate requires eleven children to exist but this keeps only some of
 * them.
 */
public final class CardNumberBinding implements ViewBinding {
    public final CardNumberLayout cardNumberLayout;
    public final View dividerView;
    public final LinearLayout detailsLayout;
    public final AppCompatImageView logoImage;
    public final Typography labelOne;
    public final Typography labelTwo;
    public final Typography labelThree;
    public final Typography labelFour;
    private final LinearLayout rootLayout;
    public final OutlineButton submitButton;

    /**
     * Arguments are taken by position, not by name. The guideline and the eighth and eleventh
     * arguments are not stored. labelThree gets the view inflate found as textView3, and labelFour
     * the one found as textView4.
     */
    private CardNumberBinding(LinearLayout rootView, OutlineButton button, CardNumberLayout cardNumberLayout, View constraintView, Guideline guideline, AppCompatImageView appCompatImageView, LinearLayout linearLayout, Typography typography, Typography textView, Typography textView2, Typography textView3, Typography textView4, Typography textView5) {
        this.rootLayout = rootView;
        this.submitButton = button;
        this.cardNumberLayout = cardNumberLayout;
        this.dividerView = constraintView;
        this.logoImage = appCompatImageView;
        this.detailsLayout = linearLayout;
        this.labelOne = textView;
        this.labelTwo = textView2;
        this.labelThree = textView4;
        this.labelFour = textView5;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }

    public static CardNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; with attachToParent true it must be non-null, or
        // addView throws.
        View root = inflater.inflate(2131558464, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // i follows the lookups in order, so the exception names the first missing child. Moving a
        // lookup changes which id is reported when several are missing.
        int i = 2131361944;
        OutlineButton outlineButton = (OutlineButton) ViewBindings.findChildViewById(root, 2131361944);
        if (outlineButton != null) {
            i = 2131361963;
            CardNumberLayout cardNumberLayout = (CardNumberLayout) ViewBindings.findChildViewById(root, 2131361963);
            if (cardNumberLayout != null) {
                i = 2131362048;
                View constraintView = ViewBindings.findChildViewById(root, 2131362048);
                if (constraintView != null) {
                    i = 2131362146;
                    // The guideline is not stored, but this lookup still makes it a required
                    // child: without it inflate throws.
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, 2131362146);
                    if (guideline != null) {
                        i = 2131362196;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362196);
                        if (appCompatImageView != null) {
                            i = 2131362327;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, 2131362327);
                            if (linearLayout != null) {
                                i = 2131362613;
                                Typography typography = (Typography) ViewBindings.findChildViewById(root, 2131362613);
                                if (typography != null) {
                                    i = 2131362614;
                                    Typography textView = (Typography) ViewBindings.findChildViewById(root, 2131362614);
                                    if (textView != null) {
                                        i = 2131362615;
                                        Typography textView2 = (Typography) ViewBindings.findChildViewById(root, 2131362615);
                                        if (textView2 != null) {
                                            i = 2131362616;
                                            Typography typography2 = (Typography) ViewBindings.findChildViewById(root, 2131362616);
                                            if (typography2 != null) {
                                                i = 2131362596;
                                                Typography textView3 = (Typography) ViewBindings.findChildViewById(root, 2131362596);
                                                if (textView3 != null) {
                                                    i = 2131362657;
                                                    Typography textView4 = (Typography) ViewBindings.findChildViewById(root, 2131362657);
                                                    if (textView4 != null) {
                                                        // The argument order must match the constructor's
                                                        // positions; swapping any two of the Typography
                                                        // views silently swaps the label fields.
                                                        return new CardNumberBinding((LinearLayout) root, outlineButton, cardNumberLayout, constraintView, guideline, appCompatImageView, linearLayout, typography, textView, textView2, typography2, textView3, textView4);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the eleven lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    /** The card row's names. */
    public LinearLayout getLayoutRoot() {
        return rootLayout;
    }

    public AppCompatImageView getIvCardImage() {
        return logoImage;
    }

    public OutlineButton getBtnReplaceCard() {
        return submitButton;
    }

    public Typography getTvReplaceCardSupportMessage() {
        return labelFour;
    }

    public View getDivider() {
        return dividerView;
    }

    public LinearLayout getOcbcCardWarningContainer() {
        return detailsLayout;
    }
}
