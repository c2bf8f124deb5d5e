/*
 * Singleton no-argument callback whose invocation does nothing and returns Unit.
 */
package sg.lanteto.alias.activities

internal object NoOpLambda : () -> Unit {
    override fun invoke() = Unit
}
