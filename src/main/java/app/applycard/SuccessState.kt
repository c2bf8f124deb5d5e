/*
 * Wraps a successful card application response as a view event for observers.
 */
package app.applycard

import sg.lanteto.alias.entity.applycard.ApplyLinkCardResponse
import alias.viewmodels.ViewEvent

class SuccessState(data: ApplyLinkCardResponse) : ViewEvent<ApplyLinkCardResponse>(data)
