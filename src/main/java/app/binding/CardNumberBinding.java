/*
 * Binds a card row inflated from item_plus_card. inflate looks up twelve child views by id in a
 * fixed order, stops at the first missing one and throws naming it, and otherwise passes all of
 * them to the private constructor. The constructor keeps nine of those views, plus the root, under
 * generic field names. The getters at the end map layout-style names back onto those fields, so a
 * caller can reach the same view either way.
 */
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

import sg.lanteto.alias.R;

public final class CardNumberBinding implements ViewBinding {
    public final CardNumberLayout cardNumberLayout;
    public final View dividerView;
    /**
     * Holds the warning container LinearLayout, which the warning-container getter at the end
     * returns.
     */
    public final LinearLayout detailsLayout;
    /**
     * Holds the card image found under iv_card_image.
     */
    public final AppCompatImageView logoImage;
    /**
     * labelOne to labelFour hold, in order, the issue date, the card type, the warning text and
     * the replace-card support message.
     */
    public final Typography labelOne;
    public final Typography labelTwo;
    public final Typography labelThree;
    public final Typography labelFour;
    private final LinearLayout rootLayout;
    /**
     * Holds the replace-card outline button, which getBtnReplaceCard also returns.
     */
    public final OutlineButton submitButton;

    /**
     * The guideline, cardNumberLabel and cardIssueDateLabel are not stored.
     */
    private CardNumberBinding(LinearLayout rootView, OutlineButton button, CardNumberLayout cardNumberLayout, View divider, Guideline guideline, AppCompatImageView appCompatImageView, LinearLayout linearLayout, Typography cardNumberLabel, Typography cardIssueDate, Typography cardType, Typography cardIssueDateLabel, Typography ocbcCardWarning, Typography replaceCardSupportMessage) {
        this.rootLayout = rootView;
        this.submitButton = button;
        this.cardNumberLayout = cardNumberLayout;
        this.dividerView = divider;
        this.logoImage = appCompatImageView;
        this.detailsLayout = linearLayout;
        this.labelOne = cardIssueDate;
        this.labelTwo = cardType;
        this.labelThree = ocbcCardWarning;
        this.labelFour = replaceCardSupportMessage;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }

    public static CardNumberBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. When attachToParent is true, the root is added
        // to parent just below, so parent must then be non-null.
        View root = inflater.inflate(R.layout.item_plus_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each nested check advances i, so at the throw it names the first id that returned null.
        // Ids after that one are never tried.
        int i = R.id.btn_replace_card;
        OutlineButton outlineButton = (OutlineButton) ViewBindings.findChildViewById(root, i);
        if (outlineButton != null) {
            i = R.id.card_number_layout;
            CardNumberLayout cardNumberLayout = (CardNumberLayout) ViewBindings.findChildViewById(root, i);
            if (cardNumberLayout != null) {
                i = R.id.divider;
                View divider = ViewBindings.findChildViewById(root, i);
                if (divider != null) {
                    i = R.id.guideline;
                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(root, i);
                    if (guideline != null) {
                        i = R.id.iv_card_image;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(root, i);
                        if (appCompatImageView != null) {
                            i = R.id.ocbc_card_warning_container;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(root, i);
                            if (linearLayout != null) {
                                i = R.id.tv_card_number_label;
                                Typography typography = (Typography) ViewBindings.findChildViewById(root, i);
                                if (typography != null) {
                                    i = R.id.tv_card_issue_date;
                                    Typography textView = (Typography) ViewBindings.findChildViewById(root, i);
                                    if (textView != null) {
                                        i = R.id.tv_card_type;
                                        Typography textView2 = (Typography) ViewBindings.findChildViewById(root, i);
                                        if (textView2 != null) {
                                            i = R.id.tv_card_issue_date_label;
                                            Typography typography2 = (Typography) ViewBindings.findChildViewById(root, i);
                                            if (typography2 != null) {
                                                i = R.id.tv_ocbc_card_warning;
                                                Typography textView3 = (Typography) ViewBindings.findChildViewById(root, i);
                                                if (textView3 != null) {
                                                    i = R.id.tv_replace_card_support_message;
                                                    Typography textView4 = (Typography) ViewBindings.findChildViewById(root, i);
                                                    if (textView4 != null) {
                                                        // Arguments follow the lookup order, so the view
                                                        // under tv_card_type reaches the constructor as
                                                        // cardType and is stored in labelTwo.
                                                        return new CardNumberBinding((LinearLayout) root, outlineButton, cardNumberLayout, divider, guideline, appCompatImageView, linearLayout, typography, textView, textView2, typography2, textView3, textView4);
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
        // Only reached after a null lookup. getResourceName turns the id held in i into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Returns the same view as getRoot and getLayoutRoot, typed as LinearLayout.
     */
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    /** The card row's names. */
    public LinearLayout getLayoutRoot() {
        return rootLayout;
    }

    /**
     * Returns logoImage, the view found under iv_card_image.
     */
    public AppCompatImageView getIvCardImage() {
        return logoImage;
    }

    /**
     * Returns submitButton, the view found under btn_replace_card.
     */
    public OutlineButton getBtnReplaceCard() {
        return submitButton;
    }

    /**
     * Returns labelFour, the view found under tv_replace_card_support_message.
     */
    public Typography getTvReplaceCardSupportMessage() {
        return labelFour;
    }

    public View getDivider() {
        return dividerView;
    }

    /**
     * Returns detailsLayout, the warning container LinearLayout.
     */
    public LinearLayout getOcbcCardWarningContainer() {
        return detailsLayout;
    }
}
