/*
 * Returns the view's cached coroutine scope, creating one that lives until the view detaches; a
 * detached view gets an already cancelled scope.
 */
package formvalidation

import android.view.View
import kotlinx.coroutines.CoroutineScope
import sg.dallatix.tangram.R
import kotlinx.coroutines.cancel

fun View.getOrCreateViewScope(): CoroutineScope =
    getTag(R.id.view_scope) as? CoroutineScope ?: ViewCoroutineScope()
        .also { scope ->
            if (isAttachedToWindow) {
                addOnAttachStateChangeListener(scope)
                setTag(R.id.view_scope, scope)
            } else {
                scope.cancel()
            }
        }
