/*
 * Lists the user's transactions, or an empty-state container when there are none. onCreate wires
 * the recycler to a shared adapter and observes the view model's history state, and onResume
 * triggers a reload, so the list refreshes each time the screen returns to the foreground. Each
 * state change goes through handleUiState, which manages the loading dialog and switches between
 * list, empty view and error alert.
 */
package sg.lanteto.alias.activities

import app.plus.ui.TransactionAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DualLayoutBinding
import app.AliasApplication
import views.hide
import views.show
import sg.lanteto.alias.R
import viewmodels.TransactionHistoryViewModel
import viewmodels.TransactionState
import app.ui.handlers.BaseDialogActivity
import app.ui.handlers.AlertDialogHost
import app.ui.handlers.PhoneClickListener

internal class TransactionHistoryActivity : BaseDialogActivity() {

    /**
     * Nullable until onCreate sets it, so the state handler reaches the views only through a
     * null-safe call.
     */
    private var binding: DualLayoutBinding? = null
    private val viewModel: TransactionHistoryViewModel by viewModels()
    /**
     * One adapter instance serves both the recycler and every later update of the transaction
     * list.
     */
    private val transactionAdapter = TransactionAdapter()

    companion object {
        const val DEFAULT_STATE = 0

        fun handleUiState(activity: TransactionHistoryActivity, state: TransactionState) {
            // The loading dialog is dismissed on every state change, so Loading re-shows it and
            // any other state leaves it closed.
            activity.dismissLoadingDialog()
            when (state) {
                is TransactionState.Loading -> {
                    activity.showLoadingDialog()
                }
                is TransactionState.Success -> {
                    activity.binding?.run {
                        // An empty list shows the empty container and hides the recycler; the
                        // adapter keeps its old data.
                        if (state.response.transactions.isEmpty()) {
                            noTransactionContainer.show()
                            rvTransactionHistory.hide()
                        } else {
                            noTransactionContainer.hide()
                            rvTransactionHistory.show()
                            activity.transactionAdapter.setTransactions(
                                state.response.transactions
                            )
                        }
                    }
                }
                is TransactionState.Failure -> {
                    // A failure shows a fixed message rather than the error's own text.
                    AlertDialogHost.showAlertDialog(
                        activity,
                        activity.getString(R.string.dialog_transaction_history_error)
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are injected before super.onCreate so they are in place before the base
        // class runs.
        AliasApplication.app.applicationComponent.inject(this)
        super.onCreate(savedInstanceState)
        val binding = DualLayoutBinding.inflate(LayoutInflater.from(this))
        this.binding = binding
        setContentView(binding.root)
        setToolbarTitle(getString(R.string.link_points_history))

        // Setup recycler
        with(binding.rvTransactionHistory) {
            layoutManager = LinearLayoutManager(this@TransactionHistoryActivity)
            adapter = transactionAdapter
        }

        // Setup button
        binding.actionButton.setOnClickListener(PhoneClickListener(this, 2))

        // Observe UI state
        viewModel.historyState.observe(this) { state -> handleUiState(this, state) }
    }

    override fun onResume() {
        super.onResume()
        // Reloading here also covers the first display, since onResume follows onCreate.
        viewModel.loadTransactionHistory()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
