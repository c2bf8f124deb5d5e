/*
 * Declares the data-binding contract for the fragment_membership_connected layout: two views held
 * as public fields, and two bindable variables (a membership response and a number formatter)
 * whose setters subclasses must implement. inflate delegates to ViewDataBinding.inflateInternal
 * with the layout and the default component, then casts the result. The getter and setter pairs at
 * the end read and write the same two protected fields under other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.text.DecimalFormat;

import sg.lanteto.alias.entity.response.RestoreMembershipResponse;
import sg.dallatix.tangram.component.button.OutlineButton;
import sg.dallatix.tangram.component.typography.Typography;

import sg.lanteto.alias.R;

public abstract class RestoreMembershipBinding extends ViewDataBinding {
  @NonNull
  public final OutlineButton restoreButton;

  @NonNull
  public final Typography totalPointsText;

  /**
   * Protected so that the subclass can read it when it rebinds the text views; callers change it
   * through setRestoreMembershipData.
   */
  @Bindable
  protected RestoreMembershipResponse mRestoreMembershipData;

  /**
   * Read by the subclass at bind time. When it is null, the subclass formats nothing.
   */
  @Bindable
  protected DecimalFormat mFormatter;

  protected RestoreMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OutlineButton restoreButton, Typography totalPointsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.restoreButton = restoreButton;
    this.totalPointsText = totalPointsText;
  }

  public abstract void setRestoreMembershipData(
      @Nullable RestoreMembershipResponse restoreMembershipData);

  public abstract void setFormatter(@Nullable DecimalFormat formatter);

  @NonNull
  public static RestoreMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component, set app-wide through DataBindingUtil (null unless the app sets one)
    DataBindingComponent bindingUtilValue = DataBindingUtil.getDefaultComponent();
    return (RestoreMembershipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_membership_connected, root, attachToRoot, bindingUtilValue);
  }

  // MembershipConnectedFragment's names for the two variables.
  @Nullable
  public DecimalFormat getNumberFormat() {
    return mFormatter;
  }

  /**
   * Calls the abstract setFormatter rather than assigning mFormatter directly, so the subclass
   * still marks the change and requests a rebind.
   */
  public void setNumberFormat(@Nullable DecimalFormat numberFormat) {
    setFormatter(numberFormat);
  }

  @Nullable
  public RestoreMembershipResponse getMembershipDetails() {
    return mRestoreMembershipData;
  }

  public void setMembershipDetails(@Nullable RestoreMembershipResponse membershipDetails) {
    // Likewise routes through the abstract setter so that a new response triggers a rebind instead
    // of only replacing the field.
    setRestoreMembershipData(membershipDetails);
  }
}
