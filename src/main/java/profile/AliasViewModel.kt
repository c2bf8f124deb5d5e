/*
 * View model whose only action resets the alias session held in SessionStorage.
 */
package profile

import alias.viewmodels.BaseViewModel
import android.app.Application
import app.alias.network.SessionStorage

class AliasViewModel(application: Application, private val aliasStorage: SessionStorage) : BaseViewModel(application) {

    fun clearAliases() {
        aliasStorage.resetSession()
    }
}
