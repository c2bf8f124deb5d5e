package common

import alias.viewmodels.BaseViewModel
import alias.viewmodels.ViewEvent
import kotlinx.coroutines.Job

/**
 * What the Link+ tab shows: [LinkPlusLoading] while loading, then points.LinkPlusLoaded or
 * points.LinkPlusError. Each state is an event, handled once by the tab's EventObserver.
 */
abstract class LinkPlusState : ViewEvent<Unit>(Unit)

/** The Link+ details are loading. */
class LinkPlusLoading : LinkPlusState()

/** [BaseViewModel.launchSafely] for a plain suspend block. */
fun BaseViewModel.launchCatching(block: suspend () -> Unit, onError: (Throwable) -> Unit): Job =
    launchSafely({ block() }, onError)
