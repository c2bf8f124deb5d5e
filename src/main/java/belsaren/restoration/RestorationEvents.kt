package belsaren.restoration

import alias.viewmodels.ViewEvent
import sg.lanteto.alias.entity.response.CardEligibilityResponse
import sg.lanteto.alias.entity.response.RestoreMembershipResponse

/** The keys under which the last OTP request keeps its inputs. */
enum class OtpField { OTP_TYPE, CARD_NUMBER, EMAIL, PHONE_NUMBER }

/** What the last OTP was requested for, so the restore and the resend go the same way. */
enum class RestorationType { CARD_NUMBER, EMAIL, PHONE_NUMBER }

/** The card can be restored after a code sent to one of [profile]'s contacts. */
class CardEligibilityEvent(val profile: CardEligibilityResponse) : ViewEvent<CardEligibilityResponse>(profile)

class CardOtpSentEvent : ViewEvent<Unit>(Unit)

class EmailOtpSentEvent : ViewEvent<Unit>(Unit)

class PhoneOtpSentEvent : ViewEvent<Unit>(Unit)

class MembershipRestoredEvent(val response: RestoreMembershipResponse) : ViewEvent<RestoreMembershipResponse>(response)

class CardEligibilityErrorEvent(val exception: Throwable) : ViewEvent<Throwable>(exception)

class CardOtpErrorEvent(val exception: Throwable) : ViewEvent<Throwable>(exception)

class EmailOtpErrorEvent(val exception: Throwable) : ViewEvent<Throwable>(exception)

class PhoneOtpErrorEvent(val exception: Throwable) : ViewEvent<Throwable>(exception)

class RestoreMembershipErrorEvent(val exception: Throwable) : ViewEvent<Throwable>(exception)
