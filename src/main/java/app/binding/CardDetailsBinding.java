/*
 * Inflates the card_details layout and holds typed references to its ScrollView root and seven
 * child views, so callers reach them without repeated lookups. The static inflate is the only way
 * to get an instance, because the constructor is private. It looks each child up under the new
 * root in a fixed order and throws on the first one absent. getRoot and getRootLayout return the
 * same root, and the three getters at the end return fields under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.viewbinding.ViewFinder;
import sg.lanteto.alias.widgets.CardNumberLayout;
import sg.dallatix.tangram.component.button.ContainedButton;
import sg.dallatix.tangram.component.typography.Typography;

import sg.lanteto.alias.R;

public final class CardDetailsBinding implements ViewBinding {
  /**
   * Root of the inflated card_details tree. It is kept private and reached through getRoot or
   * getRootLayout.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound from primary_button. The buttons, input, icons, container and title below are each bound
   * from the layout id of the same purpose, once, in inflate.
   */
  @NonNull
  public final ContainedButton primaryButton;

  @NonNull
  public final ContainedButton secondaryButton;

  @NonNull
  public final CardNumberLayout cardNumberInput;

  @NonNull
  public final AppCompatImageView iconFront;

  @NonNull
  public final AppCompatImageView iconBack;

  @NonNull
  public final LinearLayout layoutDetails;

  @NonNull
  public final Typography titleText;

  /**
   * Private, so every instance comes from inflate, which has already checked that each argument
   * was found.
   */
  private CardDetailsBinding(@NonNull final ScrollView rootView,
      @NonNull final ContainedButton primaryButton,
      @NonNull final ContainedButton secondaryButton,
      @NonNull final CardNumberLayout cardNumberInput,
      @NonNull final AppCompatImageView iconFront,
      @NonNull final AppCompatImageView iconBack,
      @NonNull final LinearLayout layoutDetails,
      @NonNull final Typography titleText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.cardNumberInput = cardNumberInput;
    this.iconFront = iconFront;
    this.iconBack = iconBack;
    this.layoutDetails = layoutDetails;
    this.titleText = titleText;
  }

  /**
   * Same object as getRoot, but typed as ScrollView so callers need no cast.
   */
  @NonNull
  public ScrollView getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDetailsBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent lets it supply layout params for the new root. Passing false makes inflate
    // return the card_details root itself rather than the parent, which the cast and lookups below
    // need. Attaching, when asked for, is then done by hand.
    final View rootView = inflater.inflate(R.layout.card_details, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup assigns id before searching, so after a break id still names the view that
    // failed. For example, if icon_back is absent, the first four lookups succeed, id is
    // R.id.icon_back, and the throw reports that name. Only the first missing view in this order
    // is reported.
    missingId: {
      id = R.id.primary_button;
      // The cast assumes the view under this id is a ContainedButton. Any other type throws
      // ClassCastException instead of the message below.
      ContainedButton primaryButton = (ContainedButton) ViewFinder.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      ContainedButton secondaryButton =
          (ContainedButton) ViewFinder.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.card_number_input;
      CardNumberLayout cardNumberInput =
          (CardNumberLayout) ViewFinder.findChildViewById(rootView, id);
      if (cardNumberInput == null) {
        break missingId;
      }

      id = R.id.icon_front;
      AppCompatImageView iconFront = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconFront == null) {
        break missingId;
      }

      id = R.id.icon_back;
      AppCompatImageView iconBack = (AppCompatImageView) ViewFinder.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.layout_details;
      LinearLayout layoutDetails = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
      if (layoutDetails == null) {
        break missingId;
      }

      id = R.id.card_title_text;
      Typography titleText = (Typography) ViewFinder.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The layout root must be a ScrollView or
      // this cast throws.
      return new CardDetailsBinding((ScrollView) rootView, primaryButton, secondaryButton,
          cardNumberInput, iconFront, iconBack, layoutDetails, titleText);
    }
    // getResourceName yields the full package:type/entry name of the id, so the message points at
    // the exact layout id.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The card details' names: the name-not-available notice, the name on card and the card image. */
  public LinearLayout getNameNotAvailableContainer() {
    return layoutDetails;
  }

  /**
   * The name-on-card text is the view bound from card_title_text.
   */
  public Typography getTvNameOnCard() {
    return titleText;
  }

  /**
   * The card image is the front icon, bound from icon_front.
   */
  public AppCompatImageView getIvCardImage() {
    return iconFront;
  }
}
