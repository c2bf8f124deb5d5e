package sg.lanteto.alias.fragments

import app.binding.ConstraintBinding
import sg.dallatix.tangram.component.typography.Typography

/** A category row's (ConstraintBinding of item_notification_category) description. */
internal val ConstraintBinding.descriptionText: Typography
    get() = footerView as Typography
