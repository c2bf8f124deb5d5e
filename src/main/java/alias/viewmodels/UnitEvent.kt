/*
 * A ViewEvent that carries Unit, for one-shot signals without a payload.
 */
package alias.viewmodels

class UnitEvent : ViewEvent<Unit>(Unit)
