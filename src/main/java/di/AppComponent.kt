/*
 * Builds the app's object graph eagerly, in declaration order, when an instance is constructed.
 * Settings flow from the host configuration through the split helper into AppConfigurationImpl,
 * which feeds the sign-in objects, the shared OkHttp and Retrofit clients, the API services and
 * the repositories. Screens get their view-model factory, and some screens further objects,
 * through the inject overloads, and view models get their constructor arguments through provide.
 */
package di

import alias.repository.LinkMembershipRestorationRepository
import alias.repository.LinkMembershipRestorationRepositoryImp
import alias.repository.LinkPlusRepository
import app.alias.network.LinkPlusService
import app.alias.network.LinkRestorationApi
import app.featureflags.StyleableAttrs
import app.inject.LinkMembershipServiceProvider
import app.inject.LinkPlusServiceProvider
import alias.repository.AliasRepository
import alias.repository.AliasRepositoryImpl
import alias.repository.MyInfoRepository
import alias.repository.ProfileRepository
import app.address.AddressResultAdapter
import sg.lanteto.alias.activities.EditResidingAddressActivity
import sg.lanteto.alias.features.manageprofile.ProfileFragment
import address.form.AliasAddressFormFragment
import sg.lanteto.alias.features.applycard.ApplyCardFragment
import sg.lanteto.alias.features.replacecard.ReplaceCardInfoFragment
import sg.lanteto.alias.features.viewcards.ViewCardsFragment
import android.app.Application
import app.alias.network.AddressSearchApi
import app.ui.fragments.BaseDialogFragment
import app.ui.handlers.BaseDialogActivity
import app.alias.network.AliasInterceptor
import app.alias.network.ProfileApi
import app.alias.network.SessionStorage
import app.alias.network.SessionStorageImpl
import app.configuration.AppConfiguration
import app.configuration.AppConfigurationImpl
import app.configuration.AppSettings
import app.configuration.SettingsConfiguration
import app.featureflags.Auth0Session
import app.featureflags.JwtDecoder
import app.featureflags.SplitFeatureFlags
import app.inject.CacheProvider
import app.inject.ConfigurationProvider
import app.inject.OkHttpClientProvider
import app.inject.RetrofitProvider
import app.inject.ServiceProvider
import app.inject.SplitHelperProvider
import auth.ApiClient
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.google.gson.Gson
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import java.io.File
import javax.inject.Provider
import okhttp3.OkHttpClient

/**
 * The dependency graph: one instance of each of the SDK's services, wired from the factories in
 * app.inject as a Dagger component would (DoubleCheck for the ones the app holds once). The screens
 * reach it through AliasApplication; view-model providers are added beside these. [configuration]
 * is the host's; without one, the settings' (app.configuration.AppSettings).
 */
class AppComponent(
    val application: Application,
    configuration: AppConfiguration = SettingsConfiguration(),
) {
    /**
     * The StyleableAttrs object is passed as the first argument of the app.inject factories below.
     */
    private val module = StyleableAttrs
    /**
     * InstanceFactory returns the given instance on every get, so every factory receives the same
     * application and host configuration.
     */
    private val applicationProvider: Provider<Application> = InstanceFactory.create(application)
    private val configurationProvider: Provider<AppConfiguration> = InstanceFactory.create(configuration)

    /**
     * DoubleCheck keeps the first instance it creates, so the flags exposed here and the ones
     * ConfigurationProvider receives are one object.
     */
    private val splitHelperProvider = DoubleCheck.provider(SplitHelperProvider(module, applicationProvider, configurationProvider))
    val splitFeatureFlags: SplitFeatureFlags = splitHelperProvider.get()
    /**
     * Inside initializers the bare name configuration means the constructor parameter; the
     * AppConfigurationImpl built here is reached as this.configuration, as the repositories below
     * do.
     */
    val configuration: AppConfigurationImpl =
        ConfigurationProvider(module, applicationProvider, configurationProvider, splitHelperProvider).get()

    /** The sign-in service: its SDK instance, client and credentials store, as Auth0Session holds them too. */
    val auth0 = Auth0(configuration.auth0ClientId, configuration.auth0Domain).apply {
        // With no certificate setting, the SDK keeps its default networking client.
        AppSettings.authCertificate?.let { networkingClient = SignInClient.trustingOnly(File(it)) }
    }
    val authenticationClient = AuthenticationAPIClient(auth0)
    /**
     * One credentials store backs both the CredentialsManager and Auth0Session.storage.
     */
    private val credentialsStorage = SharedPreferencesStorage(application)
    val credentialsManager = CredentialsManager(authenticationClient, credentialsStorage)

    val jwtDecoder = JwtDecoder()
    val sessionStorage: SessionStorage = SessionStorageImpl(credentialsManager)

    val gsonProvider: Provider<Gson> = InstanceFactory.create(Gson())
    /**
     * Memoized by DoubleCheck, so Retrofit and the Link services share one client and its
     * AliasInterceptor, which is built with sessionStorage and jwtDecoder.
     */
    val okHttpClientProvider: Provider<OkHttpClient> = DoubleCheck.provider(
        OkHttpClientProvider(
            module, CacheProvider(module, applicationProvider), Provider { AliasInterceptor(sessionStorage, jwtDecoder) },
            applicationProvider, configurationProvider,
        )
    )
    /**
     * Built on the shared OkHttp client and the single Gson instance.
     */
    private val retrofitProvider = DoubleCheck.provider(RetrofitProvider(module, okHttpClientProvider, configurationProvider, gsonProvider))
    val profileApi = ServiceProvider(module, retrofitProvider).get() as ProfileApi
    /** A third party's: its own client, so the session's token and 401 rule stay off it. */
    val addressSearchApi = ServiceProvider(InstanceFactory.create(OkHttpClient()), gsonProvider).get() as AddressSearchApi

    val aliasRepository: AliasRepository = AliasRepositoryImpl(
        profileApi, sessionStorage, this.configuration, ApiClient(authenticationClient), Auth0Session, jwtDecoder,
        splitFeatureFlags,
    )

    /**
     * Runs at its place among the initializers: everything above exists, while myInfoRepository,
     * profileRepository and the Link properties below are still unset during syncUserIdentity. The
     * four Auth0Session fields are assigned before that call.
     */
    init {
        Auth0Session.auth0 = auth0
        Auth0Session.storage = credentialsStorage
        Auth0Session.apiClient = authenticationClient
        Auth0Session.credentialsManager = credentialsManager
        // the flags as the app starts: the cached user's, or a guest's
        aliasRepository.syncUserIdentity()
    }

    val myInfoRepository = MyInfoRepository(application, this.configuration)

    /**
     * The factory keeps only this component, so it can be built before the properties below;
     * provided is read only when a view model is created.
     */
    val viewModelFactory = ViewModelFactory(this)

    /** What view models are built from; [ViewModelFactory] takes the first instance of each parameter's type. */
    private val provided: List<Any>
        get() = listOf(
            application,
            aliasRepository,
            sessionStorage,
            this.configuration,
            splitFeatureFlags,
            myInfoRepository,
            profileRepository,
            linkPlusRepository,
            linkMembershipRestorationRepository,
        )

    /**
     * Reading provided builds the list afresh, then the first element whose class is the requested
     * type or a subtype wins; with no match, first throws NoSuchElementException. A parameter
     * typed Application gets application, the list's first entry.
     */
    fun provide(type: Class<*>): Any = provided.first { type.isInstance(it) }

    /**
     * Every screen gets the same viewModelFactory instance.
     */
    fun inject(activity: BaseDialogActivity) {
        activity.viewModelFactory = viewModelFactory
    }

    fun inject(fragment: BaseDialogFragment<*>) {
        fragment.viewModelFactory = viewModelFactory
    }

    // --- address and Link+ cards ---
    val linkPlusService = LinkPlusServiceProvider(okHttpClientProvider, configurationProvider).get() as LinkPlusService

    val profileRepository = ProfileRepository(addressSearchApi, profileApi, linkPlusService)

    /**
     * Runs the base injection first, then gives the screen its own new AddressResultAdapter; the
     * address form fragment overload does the same.
     */
    fun inject(activity: EditResidingAddressActivity) {
        inject(activity as BaseDialogActivity)
        activity.adapter = AddressResultAdapter()
    }

    fun inject(fragment: AliasAddressFormFragment) {
        inject(fragment as BaseDialogFragment<*>)
        fragment.adapter = AddressResultAdapter()
    }

    /**
     * Same base injection, plus the shared feature flags.
     */
    fun inject(fragment: ViewCardsFragment) {
        inject(fragment as BaseDialogFragment<*>)
        fragment.splitHelper = splitFeatureFlags
    }

    /**
     * ApplyCard and ReplaceCardInfo both receive the one aliasRepository.
     */
    fun inject(fragment: ApplyCardFragment) {
        inject(fragment as BaseDialogFragment<*>)
        fragment.repository = aliasRepository
    }

    fun inject(fragment: ReplaceCardInfoFragment) {
        inject(fragment as BaseDialogFragment<*>)
        fragment.repository = aliasRepository
    }

    fun inject(fragment: ProfileFragment) {
        inject(fragment as BaseDialogFragment<*>)
        fragment.splitClient = splitFeatureFlags
    }

    // Link+ and Link membership restoration: their services use DateDeserializer.
    val linkRestorationApi = LinkMembershipServiceProvider(StyleableAttrs, okHttpClientProvider, configurationProvider)
        .get() as LinkRestorationApi
    /**
     * Shares linkPlusService with profileRepository, so both go through one service object.
     */
    val linkPlusRepository = LinkPlusRepository(linkPlusService)
    val linkMembershipRestorationRepository: LinkMembershipRestorationRepository =
        LinkMembershipRestorationRepositoryImp(linkRestorationApi)
}
