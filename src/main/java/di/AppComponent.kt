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
import android.app.Application
import app.alias.network.AddressSearchApi
import app.ui.fragments.BaseDialogFragment
import app.ui.handlers.BaseDialogActivity
import app.alias.network.AliasInterceptor
import app.alias.network.DatadogTracingInterceptor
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
import auth.ApiClient
import com.auth0.android.Auth0
import com.auth0.android.authentication.AuthenticationAPIClient
import com.auth0.android.authentication.storage.CredentialsManager
import com.auth0.android.authentication.storage.SharedPreferencesStorage
import com.google.gson.Gson
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The dependency graph: one instance of each of the SDK's services for the app (the screens reach
 * it through AliasApplication). [configuration] is the host's; without one, the settings'.
 */
class AppComponent(
    val application: Application,
    configuration: AppConfiguration = SettingsConfiguration(),
) {
    val splitFeatureFlags = SplitFeatureFlags(application, configuration)
    val configuration = AppConfigurationImpl(application, configuration, splitFeatureFlags)

    /** The sign-in service: its SDK instance, client and credentials store, as Auth0Session holds them too. */
    val auth0 = Auth0(configuration.auth0ClientId, configuration.auth0Domain).apply {
        AppSettings.authCertificate?.let { networkingClient = SignInClient.trustingOnly(File(it)) }
    }
    val authenticationClient = AuthenticationAPIClient(auth0)
    private val credentialsStorage = SharedPreferencesStorage(application)
    val credentialsManager = CredentialsManager(authenticationClient, credentialsStorage)

    val jwtDecoder = JwtDecoder()
    val sessionStorage: SessionStorage = SessionStorageImpl(credentialsManager)
    val gson = Gson()

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
        .cache(Cache(application.cacheDir, 10L * 1024 * 1024))
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .addInterceptor(AliasInterceptor(sessionStorage, jwtDecoder))
        .addInterceptor(DatadogTracingInterceptor(configuration))
        .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
        .build()
    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(configuration.getMembershipBaseUrl())
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
    val profileApi: ProfileApi = retrofit.create(ProfileApi::class.java)
    val addressSearchApi: AddressSearchApi = retrofit.newBuilder().baseUrl(AppSettings.addressSearchUrl).build()
        .create(AddressSearchApi::class.java)

    val aliasRepository: AliasRepository = AliasRepositoryImpl(
        profileApi, sessionStorage, this.configuration, ApiClient(authenticationClient), Auth0Session, jwtDecoder,
        splitFeatureFlags,
    )

    init {
        Auth0Session.auth0 = auth0
        Auth0Session.storage = credentialsStorage
        Auth0Session.apiClient = authenticationClient
        Auth0Session.credentialsManager = credentialsManager
        aliasRepository.syncUserIdentity()
    }

    val viewModelFactory = ViewModelFactory(this)

    /** What view models are built from; [ViewModelFactory] takes the first instance of each parameter's type. */
    private val provided: List<Any>
        get() = listOf(application, aliasRepository, sessionStorage, this.configuration, splitFeatureFlags) +
            linkPlusProvided

    fun provide(type: Class<*>): Any = provided.first { type.isInstance(it) }

    fun inject(activity: BaseDialogActivity) {
        activity.viewModelFactory = viewModelFactory
    }

    fun inject(fragment: BaseDialogFragment<*>) {
        fragment.viewModelFactory = viewModelFactory
    }

    // Link+ and Link membership restoration (issues 16, 18): their services use DateDeserializer.
    val linkPlusService = LinkPlusServiceProvider({ okHttpClient }, { this.configuration }).get() as LinkPlusService
    val linkRestorationApi = LinkMembershipServiceProvider(StyleableAttrs, { okHttpClient }, { this.configuration })
        .get() as LinkRestorationApi
    val linkPlusRepository = LinkPlusRepository(linkPlusService)
    val linkMembershipRestorationRepository: LinkMembershipRestorationRepository =
        LinkMembershipRestorationRepositoryImp(linkRestorationApi)
    private val linkPlusProvided: List<Any>
        get() = listOf(linkPlusRepository, linkMembershipRestorationRepository)
}
