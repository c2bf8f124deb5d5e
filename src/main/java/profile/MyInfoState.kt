/*
 * UI states for a MyInfo request: loading, a loaded response, or the failure.
 */
package profile

import sg.lanteto.alias.entity.response.MyInfoResponse

sealed class MyInfoState {
    object Loading : MyInfoState()
    class Success(val myInfo: MyInfoResponse) : MyInfoState()
    class Error(val error: Throwable) : MyInfoState()
}
