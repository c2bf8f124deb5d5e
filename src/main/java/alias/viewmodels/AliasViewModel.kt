/*
 * Exposes a Boolean result as read-only LiveData over a private MutableLiveData, next to an
 * injected AliasRepository.
 */
package alias.viewmodels

import alias.repository.AliasRepository
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class AliasViewModel(
    application: Application,
    private val aliasRepository: AliasRepository,
) : BaseViewModel(application) {

    private val mutableResult = MutableLiveData<Boolean>()
    val result: LiveData<Boolean> get() = mutableResult

}
