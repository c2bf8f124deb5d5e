package points

import alias.repository.LinkPlusRepository
import alias.viewmodels.BaseViewModel
import android.app.Application
import androidx.lifecycle.MutableLiveData
import common.LinkPlusState
import sg.lanteto.alias.entity.response.LinkPlusProfileResponse

/** The Link+ tab: its state, which the tab's loader fills from [repository]. */
class LinkPointsViewModel(
    application: Application,
    val repository: LinkPlusRepository,
) : BaseViewModel(application) {

    val linkPlusState = MutableLiveData<LinkPlusState>()

    /**
     * The host's call-to-action location and sublocation of this visit. They went to the host's
     * analytics, which this build does not have, so nothing is loaded or sent here.
     */
    fun loadDetails(location: String?, sublocation: String?) {
    }
}

class LinkPlusLoaded(val response: LinkPlusProfileResponse) : LinkPlusState()

class LinkPlusError(val error: Throwable) : LinkPlusState()
