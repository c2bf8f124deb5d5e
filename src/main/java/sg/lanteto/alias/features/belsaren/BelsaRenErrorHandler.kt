/*
 * Error callback that replaces the view model's linkPlusState with a LinkPlusError wrapping
 * whatever the load threw.
 */
package sg.lanteto.alias.features.belsaren

import points.LinkPlusError
import points.LinkPointsViewModel

/**
 * Publishes a failed Link+ load as [LinkPlusError].
 */
internal class BelsaRenErrorHandler(
    private val viewModel: LinkPointsViewModel,
) : (Throwable) -> Unit {
    override operator fun invoke(error: Throwable) {
        viewModel.linkPlusState.value = LinkPlusError(error)
    }
}
