package sg.lanteto.alias.features.belsaren

import common.LinkPlusState
import common.LinkPlusLoading
import points.LinkPlusError
import points.LinkPlusLoaded
import sg.lanteto.alias.R

/**
 * State observer for [LinkPlusState]
 * - [LinkPlusLoading] -> show progress dialog
 * - [LinkPlusError] -> show error dialog
 * - [LinkPlusLoaded] -> show the Link+ profile
 */
internal class BelsaRenStateObserver(
    private val fragment: BelsaRenFragment,
) : Function1<LinkPlusState, Unit> {

    /**
     * Every event clears the view cache first, whichever state it carries.
     */
    override operator fun invoke(event: LinkPlusState) {
        fragment.clearViewCache()
        fragment.dismissDialog()
        when (event) {
            is LinkPlusLoading -> {
                // LinkPlusLoading is published by LinkPlusDetailsLoader before the request starts, so
                // this dialog covers the load.
                fragment.showDialog()
            }

            is LinkPlusError -> {
                // Render error dialog
                fragment.showAlertDialog(
                    fragment.getString(R.string.error_general),
                )
            }

            is LinkPlusLoaded -> {
                // Render the Link+ profile
                BelsaRenFragment.showLinkPlusProfile(
                    fragment = fragment,
                    response = event.response
                )
            }
        }
    }
}
