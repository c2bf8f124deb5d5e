package app.featureflags

/** Auth0Session under the name the repository uses. */
typealias Auth0Util = Auth0Session
