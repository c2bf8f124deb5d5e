/*
 * Keeps a set of routes; every add, remove and membership check runs under the instance's lock, so
 * calls never overlap.
 */
package app.routing

import okhttp3.Route

/**
 * Thread-safe set of [Route] instances.
 */
class RouteRegistry {

    private val routes = mutableSetOf<Route>()

    @Synchronized
    fun removeRoute(route: Route) {
        routes.remove(route)
    }

    @Synchronized
    fun addRoute(route: Route) {
        routes.add(route)
    }

    @Synchronized
    fun containsRoute(route: Route): Boolean = routes.contains(route)
}
