package app

import android.app.Application
import di.AppComponent

/**
 * The application: it creates the dependency graph (on first use, so a host can set the settings
 * first) and is where every screen reaches it.
 */
class AliasApplication : Application() {

    val applicationComponent: AppComponent by lazy { AppComponent(this) }

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        lateinit var app: AliasApplication
    }
}
