package formvalidation

import android.view.View
import kotlinx.coroutines.CoroutineScope
import sg.dallatix.tangram.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

internal class ViewCoroutineScope : CoroutineScope, View.OnAttachStateChangeListener {
    private val context: CoroutineContext = SupervisorJob() + Dispatchers.Main
    override fun onViewAttachedToWindow(view: View) {
        // NOP
    }

    /**
     * Cancelling the job stops every coroutine in this scope. Clearing the tag and this listener
     * makes the next getOrCreateViewScope call create and register a new scope.
     */
    override fun onViewDetachedFromWindow(view: View) {
        context.cancel()
        view.setTag(R.id.view_scope, null)
        view.removeOnAttachStateChangeListener(this)
    }

    override val coroutineContext: CoroutineContext get() = context
}
