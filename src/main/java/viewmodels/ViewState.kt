package viewmodels

/** The states that screens render from their view model's event stream. */
typealias ViewState = alias.viewmodels.ViewEvent<*>
