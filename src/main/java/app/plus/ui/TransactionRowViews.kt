package app.plus.ui

import android.view.View
import app.binding.ConstraintBinding

/** The line between transaction rows (ConstraintBinding, type 1). */
internal val ConstraintBinding.divider get() = containerView as View
