package jwt

/** The same decoder under the name AliasInterceptor imports. */
typealias JwtDecoder = app.featureflags.JwtDecoder
