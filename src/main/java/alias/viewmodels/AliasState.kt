/*
 * Sealed state hierarchy with one subtype, Default, whose constructor is protected.
 */
package alias.viewmodels

sealed class AliasState {
    class Default protected constructor() : AliasState()
}
