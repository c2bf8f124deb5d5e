/*
 * Suspending load that publishes LinkPlusLoading first, then awaits the repository's profile
 * result and publishes LinkPlusLoaded with the response or LinkPlusError with the failure.
 * Exceptions thrown by the call itself propagate out of invoke.
 */
package sg.lanteto.alias.features.belsaren

import common.LinkPlusLoading
import points.LinkPlusError
import points.LinkPlusLoaded
import points.LinkPointsViewModel

/**
 * Loads the Link+ profile and publishes the loading, loaded and error states.
 */
internal class LinkPlusDetailsLoader(
    private val viewModel: LinkPointsViewModel,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        viewModel.linkPlusState.value = LinkPlusLoading()
        viewModel.repository.getLinkPlusProfile()
            .onSuccess { response ->
                viewModel.linkPlusState.value = LinkPlusLoaded(response)
            }
            .onFailure { error: Throwable ->
                viewModel.linkPlusState.value = LinkPlusError(error)
            }
    }
}
