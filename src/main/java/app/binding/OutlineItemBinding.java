/*
 * Binds the cards list screen, fragment_view_cards. inflate finds six child views by id in order
 * and throws on the first missing one. The private constructor keeps the apply link, the back
 * button, the empty-state container and the list under generic names. The getters at the end
 * expose the list, the empty-state container and the apply link under their layout names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import sg.dallatix.tangram.component.button.OutlineButton;
import sg.dallatix.tangram.component.typography.Typography;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import sg.lanteto.alias.R;

public final class OutlineItemBinding implements ViewBinding {
    /**
     * The outline button found under btn_back_to_link.
     */
    public final OutlineButton actionButton;
    /**
     * The empty-state container found under no_cards_container.
     */
    public final RelativeLayout contentLayout;
    /**
     * The RecyclerView found under rv_plus_cards.
     */
    public final RecyclerView itemList;
    private final LinearLayout rootLayout;
    /**
     * The view found under btn_apply_link_card, cast to Typography.
     */
    public final Typography titleText;

    private OutlineItemBinding(LinearLayout rootView, Typography titleText, OutlineButton actionButton, RelativeLayout contentLayout, RecyclerView itemList, Typography noCardsTitle, Typography noCardsMessage) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.itemList = itemList;
    }

    @Override // viewbinding.ViewBinding
    public View getRoot() {
        return this.rootLayout;
    }

    public static OutlineItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here. Attaching happens below and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.fragment_view_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // i tracks the current id, so the exception names the first lookup that returned null.
        int i = R.id.btn_apply_link_card;
        Typography typography = (Typography) ViewBindings.findChildViewById(root, i);
        if (typography != null) {
            i = R.id.btn_back_to_link;
            OutlineButton outlineButton = (OutlineButton) ViewBindings.findChildViewById(root, i);
            if (outlineButton != null) {
                i = R.id.no_cards_container;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(root, i);
                if (relativeLayout != null) {
                    i = R.id.rv_plus_cards;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, i);
                    if (recyclerView != null) {
                        i = R.id.tv_no_cards_title;
                        Typography typography2 = (Typography) ViewBindings.findChildViewById(root, i);
                        if (typography2 != null) {
                            i = R.id.tv_no_cards_message;
                            Typography typography3 = (Typography) ViewBindings.findChildViewById(root, i);
                            if (typography3 != null) {
                                // Arguments go in lookup order, and the root cast needs the
                                // layout's root to be a LinearLayout.
                                return new OutlineItemBinding((LinearLayout) root, typography, outlineButton, relativeLayout, recyclerView, typography2, typography3);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(i)));
    }

    /**
     * Returns the same view as getRoot, typed as LinearLayout.
     */
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    /** The cards list's names: the list, the empty state and the apply link. */
    public RecyclerView getRvPlusCards() {
        return itemList;
    }

    /**
     * Returns the empty-state container held in contentLayout.
     */
    public RelativeLayout getNoCardsContainer() {
        return contentLayout;
    }

    /**
     * Returns titleText, the view found under btn_apply_link_card.
     */
    public Typography getBtnApplyLinkCard() {
        return titleText;
    }
}
