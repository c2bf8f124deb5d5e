/*
 * Implements the membership binding with a bit mask of pending changes. Setting a variable or
 * invalidating marks bits; executeBindings copies and clears the mask, then writes two text views
 * from the response's restored and total points. Bit 0x1 tracks the response, 0x2 the formatter,
 * and 0x4 a full rebind, which the constructor and invalidateAll set. setVariable maps variable
 * IDs onto the typed setters, and mDirtyFlags is accessed under synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.text.DecimalFormat;

import sg.lanteto.alias.BR;
import sg.lanteto.alias.entity.response.RestoreMembershipResponse;
import sg.dallatix.tangram.component.typography.Typography;

import sg.lanteto.alias.R;

public class RestoreMembershipBindingImpl extends RestoreMembershipBinding {

  /**
   * Maps the two IDs to slots 3 and 4 of the array that mapBindings fills, which the private
   * constructor passes up to the superclass.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  // views
  @NonNull
  private final Typography remainingPointsText;

  @NonNull
  private final Typography restoredPointsText;

  private long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_total_points, 3);
    sViewsWithIds.put(R.id.btn_restore, 4);
  }

  public RestoreMembershipBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a 5-slot array from the view tree. The private constructor reads slot 0 as
    // the root FrameLayout, slots 1 and 2 as the two text views this class writes, and slots 3 and
    // 4 as the superclass's views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private RestoreMembershipBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (sg.dallatix.tangram.component.button.OutlineButton) bindings[4]
        , (sg.dallatix.tangram.component.typography.Typography) bindings[3]
        );
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    this.remainingPointsText = (sg.dallatix.tangram.component.typography.Typography) bindings[1];
    this.remainingPointsText.setTag(null);
    this.restoredPointsText = (sg.dallatix.tangram.component.typography.Typography) bindings[2];
    this.restoredPointsText.setTag(null);
    // registers this binding on the root view
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // Setting 0x4 makes the first executeBindings pass write both text views even though no
        // variable has been set yet.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false for any other ID, so a caller can tell that this binding has no such variable.
    if (BR.restoreMembershipData == variableId) {
      setRestoreMembershipData((RestoreMembershipResponse) variable);
    } else if (BR.formatter == variableId) {
      setFormatter((DecimalFormat) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields: both variables are plain objects.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void setRestoreMembershipData(@Nullable RestoreMembershipResponse RestoreMembershipData) {
    this.mRestoreMembershipData = RestoreMembershipData;
    synchronized(this) {
        // OR-ing in 0x1 keeps bits already set by the formatter or by a full invalidate, so
        // changes made before the next rebind accumulate.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.restoreMembershipData);
    synchronized(this) {
    }
    requestRebind();
  }

  @Override
  public void setFormatter(@Nullable DecimalFormat Formatter) {
    this.mFormatter = Formatter;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.formatter);
    synchronized(this) {
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The mask is copied and cleared in one locked step, so a setter that runs during this
        // pass sets a fresh bit and requests another rebind.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // gather necessary variables
    sg.lanteto.alias.entity.response.RestoreMembershipResponse restoreMembershipData = mRestoreMembershipData;
    java.text.DecimalFormat formatter = mFormatter;

    // 0x7 covers all three bits, so any pending change rewrites both views. For example, after
    // setFormatter alone, dirtyFlags is 0x2, which is non-zero here.
    long changedFlags = dirtyFlags & 0x7L;
    String remainingPointsValue = null;
    String restoredPointsValue;
    if (changedFlags != 0) {
        float restoredPoint = 0.0f;
        float totalPoint;
        // With no response, both points default to 0, so a non-null formatter produces its
        // formatted zero for the remaining text.
        if (restoreMembershipData != null) {
            restoredPoint = restoreMembershipData.getRestoredPoint();
            totalPoint = restoreMembershipData.getTotalPoint();
        } else {
            totalPoint = 0.0f;
        }
        String formattedRestoredPoint = formatter != null ? formatter.format(restoredPoint) : null;
        // Remaining is total minus restored. For example, total 1200 and restored 200 give 1000,
        // so with a "#,###" formatter the views read "1,000" and "+200".
        float remainingPoint = totalPoint - restoredPoint;
        restoredPointsValue = "+" + formattedRestoredPoint;
        if (formatter != null) {
            remainingPointsValue = formatter.format(remainingPoint);
        }
    } else {
        restoredPointsValue = null;
    }
    // Same condition as above; the views are written only when at least one bit was pending.
    if (changedFlags != 0) {
        TextViewBindingAdapter.setText(this.remainingPointsText, remainingPointsValue);
        TextViewBindingAdapter.setText(this.restoredPointsText, restoredPointsValue);
    }
  }
}
