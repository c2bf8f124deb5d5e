package sg.lanteto.alias.activities

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DualLayoutBinding

// The points history's views (DualLayoutBinding, variant 1) under the names the screen uses.
internal val DualLayoutBinding.actionButton get() = leftText as View
internal val DualLayoutBinding.noTransactionContainer get() = rightContent as ViewGroup
internal val DualLayoutBinding.rvTransactionHistory get() = cardView as RecyclerView
