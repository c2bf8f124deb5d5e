package cards

import sg.lanteto.alias.entity.response.PlusCardsResponse

/** The Link+ cards list: loading, the user's cards, or the failure. */
sealed class CardsState {
    object Loading : CardsState()

    class Loaded(val response: PlusCardsResponse) : CardsState()

    class Error(val error: Throwable) : CardsState()
}
