/*
 * Builds the AppComponent object graph. Builder collects the three modules and creates
 * PersistenceModule and NetworkModule with their no-argument constructors when they are not
 * supplied. AppComponentImpl holds seventeen providers, each a DoubleCheck around a
 * SwitchingProvider whose id selects one module call. A provider's first get() runs that call,
 * fetching its arguments through other providers, so asking for Retrofit also creates
 * OkHttpClient, VersionInterceptor and Gson. Later calls return the cached objects. The inject
 * methods fill fields either by direct assignment or through *_MembersInjector helpers. Activity
 * injections fill the GenericActivity fields first, then the subclass fields.
 */
package prilatia.net.optixapp.injector;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.PrilatiaApplication_MembersInjector;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.GenericActivity_MembersInjector;
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity;
import prilatia.net.optixapp.activities.invoicing.InvoiceListFragment;
import prilatia.net.optixapp.api.VersionInterceptor;
import prilatia.net.optixapp.connect.UserProfileViewActivity;
import prilatia.net.optixapp.connect.chat.ChatActivity;
import prilatia.net.optixapp.connect.chat.ChatActivity_MembersInjector;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.feed.ui.CreatePostActivity;
import prilatia.net.optixapp.feed.ui.FeedDetailActivity;
import prilatia.net.optixapp.feed.ui.FeedDetailActivity_MembersInjector;
import prilatia.net.optixapp.feed.ui.FeedLikeActivity;
import prilatia.net.optixapp.geolocation.service.PresenceApi;
import prilatia.net.optixapp.payments.PaymentAPI;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.payments.ui.InvoicePaymentActivity;
import prilatia.net.optixapp.services.EmailDeepLinkService;
import prilatia.net.optixapp.services.UpdateDeviceInfoService;
import prilatia.net.optixapp.services.UpdateDeviceInfoService_MembersInjector;
import prilatia.net.optixapp.teams.ui.TeamProfileActivity;
import prilatia.net.optixapp.teams.ui.TeamProfileActivity_MembersInjector;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.utilities.ImageLoader;
import prilatia.net.optixapp.utilities.OptixDb;
import prilatia.net.optixapp.utilities.PersistenceUtil;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * Written by hand in the form Dagger generates for AppComponent (this build runs no annotation
 * processor): every @Singleton binding sits behind a DoubleCheck provider, and injection goes
 * through the *_MembersInjector classes.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent {
  // The private constructor means a component can only be created through builder().
  private DaggerAppComponent() {
  }

  // Each call returns a new Builder. Separate builds produce independent graphs, each with its own
  // singletons.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppModule appModule;

    private PersistenceModule persistenceModule;

    private NetworkModule networkModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // Preconditions.checkNotNull throws NullPointerException on a null argument, so a module
      // cannot be reset to null once given.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder persistenceModule(PersistenceModule persistenceModule) {
      this.persistenceModule = Preconditions.checkNotNull(persistenceModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public AppComponent build() {
      // AppModule has no default, because it needs the application instance.
      // checkBuilderRequirement throws IllegalStateException if appModule() was never called.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (persistenceModule == null) {
        this.persistenceModule = new PersistenceModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // The component keeps its own references to the modules, so calling the builder's setters
      // after build() does not affect the built graph.
      return new AppComponentImpl(appModule, persistenceModule, networkModule);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppModule appModule;

    private final PersistenceModule persistenceModule;

    private final NetworkModule networkModule;

    /**
     * Field initializers run before the constructor body, so this alias is already set when
     * initialize() passes it to each SwitchingProvider.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * These provider fields are assigned once in initialize() and never reassigned. A
     * SwitchingProvider reads them only inside get(), so every field must be set before the first
     * lookup, but their order in initialize() does not matter.
     */
    private Provider<Picasso> providePicassoProvider;

    private Provider<ImageLoader> provideImageLoaderProvider;

    private Provider<PersistenceUtil> providePersistenceUtilProvider;

    private Provider<OptixDb> provideOptixDbProvider;

    private Provider<AuthManager> provideAuthManagerProvider;

    private Provider<VenueManager> provideVenueManagerProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<VersionInterceptor> provideVersionInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<PaymentAPI> providePaymentAPIProvider;

    private Provider<PresenceApi> providePresenceApiProvider;

    private Provider<VenueRepository> provideVenueRepositoryProvider;

    private Provider<UserRepository> provideUserRepositoryProvider;

    private Provider<PaymentRepository> providePaymentRepositoryProvider;

    private Provider<FeedRepository> provideFeedRepositoryProvider;

    /**
     * This provider is not exposed by AppComponent and is used only by the ChatActivity injection.
     */
    private Provider<ConnectRepository> provideConnectRepositoryProvider;

    AppComponentImpl(AppModule appModuleParam, PersistenceModule persistenceModuleParam,
        NetworkModule networkModuleParam) {
      this.appModule = appModuleParam;
      this.persistenceModule = persistenceModuleParam;
      this.networkModule = networkModuleParam;
      // initialize() runs here, so every provider field is set before any inject or accessor
      // method can be called.
      initialize();
    }

    /**
     * Creating the providers calls no module method. Each object is built on its first get(),
     * which is why id order need not follow dependency order: ImageLoader (1) reads the Picasso
     * provider only when it is first needed.
     */
    private void initialize() {
      // DoubleCheck caches the first value under a lock. Concurrent first calls still produce one
      // shared instance.
      this.providePicassoProvider = DoubleCheck.provider(new SwitchingProvider<Picasso>(appComponentImpl, 0));
      this.provideImageLoaderProvider = DoubleCheck.provider(new SwitchingProvider<ImageLoader>(appComponentImpl, 1));
      this.providePersistenceUtilProvider = DoubleCheck.provider(new SwitchingProvider<PersistenceUtil>(appComponentImpl, 2));
      this.provideOptixDbProvider = DoubleCheck.provider(new SwitchingProvider<OptixDb>(appComponentImpl, 3));
      this.provideAuthManagerProvider = DoubleCheck.provider(new SwitchingProvider<AuthManager>(appComponentImpl, 4));
      this.provideVenueManagerProvider = DoubleCheck.provider(new SwitchingProvider<VenueManager>(appComponentImpl, 5));
      this.provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<Gson>(appComponentImpl, 6));
      this.provideVersionInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<VersionInterceptor>(appComponentImpl, 7));
      this.provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(appComponentImpl, 8));
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(appComponentImpl, 9));
      this.providePaymentAPIProvider = DoubleCheck.provider(new SwitchingProvider<PaymentAPI>(appComponentImpl, 10));
      this.providePresenceApiProvider = DoubleCheck.provider(new SwitchingProvider<PresenceApi>(appComponentImpl, 11));
      this.provideVenueRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<VenueRepository>(appComponentImpl, 12));
      this.provideUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<UserRepository>(appComponentImpl, 13));
      this.providePaymentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<PaymentRepository>(appComponentImpl, 14));
      this.provideFeedRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FeedRepository>(appComponentImpl, 15));
      this.provideConnectRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ConnectRepository>(appComponentImpl, 16));
    }

    /**
     * Not cached: AppModule is called each time, but it returns its stored application, so the
     * result is always the same object. A null from the module throws NullPointerException.
     */
    private PrilatiaApplication prilatiaApplication() {
      return Preconditions.checkNotNullFromProvides(appModule.providePrilatiaApplication());
    }

    /**
     * AppModule returns the same application object as the Context, so Context and
     * PrilatiaApplication consumers share one instance.
     */
    private android.content.Context context() {
      return Preconditions.checkNotNullFromProvides(appModule.provideContext());
    }

    /**
     * Each public overload forwards to a private helper that returns the instance it filled.
     */
    @Override
    public void inject(PrilatiaApplication application) {
      injectPrilatiaApplication(application);
    }

    @Override
    public void inject(GenericActivity activity) {
      injectGenericActivity(activity);
    }

    @Override
    public void inject(UpdateDeviceInfoService service) {
      injectUpdateDeviceInfoService(service);
    }

    @Override
    public void inject(EmailDeepLinkService service) {
      injectEmailDeepLinkService(service);
    }

    @Override
    public void inject(FeedLikeActivity activity) {
      injectFeedLikeActivity(activity);
    }

    @Override
    public void inject(InvoicePaymentActivity activity) {
      injectInvoicePaymentActivity(activity);
    }

    @Override
    public void inject(InvoiceListFragment fragment) {
      injectInvoiceListFragment(fragment);
    }

    @Override
    public void inject(TeamProfileActivity activity) {
      injectTeamProfileActivity(activity);
    }

    @Override
    public void inject(FeedDetailActivity activity) {
      injectFeedDetailActivity(activity);
    }

    @Override
    public void inject(ChatActivity activity) {
      injectChatActivity(activity);
    }

    @Override
    public void inject(CreatePostActivity activity) {
      injectCreatePostActivity(activity);
    }

    @Override
    public void inject(UserProfileViewActivity activity) {
      injectUserProfileViewActivity(activity);
    }

    @Override
    public void inject(InvoiceDetailActivity activity) {
      injectInvoiceDetailActivity(activity);
    }

    /**
     * Repeated calls return the cached object. Only the first call on a component creates
     * PaymentAPI and whatever it depends on.
     */
    @Override
    public PaymentAPI paymentAPI() {
      return providePaymentAPIProvider.get();
    }

    @Override
    public PresenceApi presenceApi() {
      return providePresenceApiProvider.get();
    }

    @Override
    public OkHttpClient okHttpClient() {
      return provideOkHttpClientProvider.get();
    }

    @Override
    public VenueRepository venueRepository() {
      return provideVenueRepositoryProvider.get();
    }

    @Override
    public UserRepository userRepository() {
      return provideUserRepositoryProvider.get();
    }

    @Override
    public PaymentRepository paymentRepository() {
      return providePaymentRepositoryProvider.get();
    }

    @Override
    public FeedRepository feedRepository() {
      return provideFeedRepositoryProvider.get();
    }

    /**
     * ImageLoader is built from the same cached Picasso, so the application's picasso and
     * imageLoader fields share one Picasso.
     */
    private PrilatiaApplication injectPrilatiaApplication(PrilatiaApplication instance) {
      PrilatiaApplication_MembersInjector.injectPicasso(instance, providePicassoProvider.get());
      PrilatiaApplication_MembersInjector.injectImageLoader(instance, provideImageLoaderProvider.get());
      return instance;
    }

    private GenericActivity injectGenericActivity(GenericActivity instance) {
      injectGenericActivityMembers(instance);
      return instance;
    }

    /**
     * Every activity injection below calls this first, so the GenericActivity fields are set
     * before the subclass fields.
     */
    private void injectGenericActivityMembers(GenericActivity instance) {
      GenericActivity_MembersInjector.injectOptixDb(instance, provideOptixDbProvider.get());
      GenericActivity_MembersInjector.injectPersistenceUtil(instance, providePersistenceUtilProvider.get());
      // Several subclasses set a venueRepository again below. Because the provider is cached, each
      // of those assignments receives this same object.
      GenericActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
    }

    private UpdateDeviceInfoService injectUpdateDeviceInfoService(UpdateDeviceInfoService instance) {
      UpdateDeviceInfoService_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
      return instance;
    }

    private EmailDeepLinkService injectEmailDeepLinkService(EmailDeepLinkService instance) {
      // Direct assignment requires the field to be accessible from this package. Making it private
      // breaks compilation here.
      instance.venueRepository = provideVenueRepositoryProvider.get();
      return instance;
    }

    private FeedLikeActivity injectFeedLikeActivity(FeedLikeActivity instance) {
      // The superclass fields are filled first, then the subclass field, matching the order used
      // by the other activity helpers.
      injectGenericActivityMembers(instance);
      instance.feedRepository = provideFeedRepositoryProvider.get();
      return instance;
    }

    private InvoicePaymentActivity injectInvoicePaymentActivity(InvoicePaymentActivity instance) {
      injectGenericActivityMembers(instance);
      instance.paymentRepository = providePaymentRepositoryProvider.get();
      instance.venueRepository = provideVenueRepositoryProvider.get();
      return instance;
    }

    private InvoiceListFragment injectInvoiceListFragment(InvoiceListFragment instance) {
      // A fragment, not a GenericActivity, so it receives no GenericActivity fields. It gets the
      // application from prilatiaApplication() instead.
      instance.app = prilatiaApplication();
      instance.userRepository = provideUserRepositoryProvider.get();
      instance.venueRepository = provideVenueRepositoryProvider.get();
      instance.paymentRepository = providePaymentRepositoryProvider.get();
      return instance;
    }

    private TeamProfileActivity injectTeamProfileActivity(TeamProfileActivity instance) {
      injectGenericActivityMembers(instance);
      TeamProfileActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
      TeamProfileActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
      return instance;
    }

    private FeedDetailActivity injectFeedDetailActivity(FeedDetailActivity instance) {
      injectGenericActivityMembers(instance);
      FeedDetailActivity_MembersInjector.injectFeedRepository(instance, provideFeedRepositoryProvider.get());
      FeedDetailActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
      return instance;
    }

    private ChatActivity injectChatActivity(ChatActivity instance) {
      injectGenericActivityMembers(instance);
      ChatActivity_MembersInjector.injectVenueRepository(instance, provideVenueRepositoryProvider.get());
      ChatActivity_MembersInjector.injectUserRepository(instance, provideUserRepositoryProvider.get());
      // The only use of the ConnectRepository provider.
      ChatActivity_MembersInjector.injectConnectRepository(instance, provideConnectRepositoryProvider.get());
      return instance;
    }

    private CreatePostActivity injectCreatePostActivity(CreatePostActivity instance) {
      injectGenericActivityMembers(instance);
      instance.feedRepository = provideFeedRepositoryProvider.get();
      instance.userRepository = provideUserRepositoryProvider.get();
      instance.venueRepository = provideVenueRepositoryProvider.get();
      return instance;
    }

    private UserProfileViewActivity injectUserProfileViewActivity(UserProfileViewActivity instance) {
      injectGenericActivityMembers(instance);
      instance.userRepository = provideUserRepositoryProvider.get();
      instance.venueRepository = provideVenueRepositoryProvider.get();
      return instance;
    }

    private InvoiceDetailActivity injectInvoiceDetailActivity(InvoiceDetailActivity instance) {
      injectGenericActivityMembers(instance);
      instance.paymentRepository = providePaymentRepositoryProvider.get();
      instance.venueRepository = provideVenueRepositoryProvider.get();
      return instance;
    }

    /**
     * One class serves all seventeen bindings, and the id chosen in initialize() selects the
     * switch case. The cast to T is unchecked, so an id paired with the wrong type argument fails
     * only with a ClassCastException where the value is used.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Each case goes through c to reach the modules and the cached providers. Dependencies
        // therefore come from the same singletons the component hands out.
        AppComponentImpl c = appComponentImpl;
        switch (id) {
          case 0: // com.squareup.picasso.Picasso
          return (T) Preconditions.checkNotNullFromProvides(c.appModule.providePicasso());

          case 1: // prilatia.net.optixapp.utilities.ImageLoader
          return (T) Preconditions.checkNotNullFromProvides(c.appModule.provideImageLoader(c.providePicassoProvider.get()));

          case 2: // prilatia.net.optixapp.utilities.PersistenceUtil
          // PersistenceUtil and AuthManager take the application, while OptixDb takes the Context.
          // Both come from the one application AppModule holds.
          return (T) Preconditions.checkNotNullFromProvides(c.persistenceModule.providePersistenceUtil(c.prilatiaApplication()));

          case 3: // prilatia.net.optixapp.utilities.OptixDb
          return (T) Preconditions.checkNotNullFromProvides(c.persistenceModule.provideOptixDb(c.context()));

          case 4: // prilatia.net.optixapp.user.AuthManager
          return (T) Preconditions.checkNotNullFromProvides(c.persistenceModule.provideAuthManager(c.prilatiaApplication()));

          case 5: // prilatia.net.optixapp.venue.VenueManager
          return (T) Preconditions.checkNotNullFromProvides(c.persistenceModule.provideVenueManager());

          case 6: // com.google.gson.Gson
          return (T) Preconditions.checkNotNullFromProvides(c.networkModule.provideGson());

          case 7: // prilatia.net.optixapp.api.VersionInterceptor
          return (T) Preconditions.checkNotNullFromProvides(c.networkModule.provideVersionInterceptor());

          case 8: // okhttp3.OkHttpClient
          // The client is built around the cached VersionInterceptor, so every Retrofit service
          // built later shares that interceptor.
          return (T) Preconditions.checkNotNullFromProvides(c.networkModule.provideOkHttpClient(c.provideVersionInterceptorProvider.get()));

          case 9: // retrofit2.Retrofit
          // The first get() here also creates OkHttpClient (and its interceptor) and Gson if they
          // do not exist yet.
          return (T) Preconditions.checkNotNullFromProvides(c.networkModule.provideRetrofit(c.provideOkHttpClientProvider.get(), c.provideGsonProvider.get()));

          case 10: // prilatia.net.optixapp.payments.PaymentAPI
          return (T) Preconditions.checkNotNullFromProvides(c.networkModule.providePaymentAPI(c.provideRetrofitProvider.get(), c.prilatiaApplication(), c.provideAuthManagerProvider.get(), c.provideVenueManagerProvider.get()));

          case 11: // prilatia.net.optixapp.geolocation.service.PresenceApi
          // PresenceApi receives the same Gson instance that Retrofit was built with.
          return (T) Preconditions.checkNotNullFromProvides(c.networkModule.providePresenceApi(c.context(), c.provideRetrofitProvider.get(), c.provideGsonProvider.get(), c.provideVenueManagerProvider.get()));

          case 12: // prilatia.net.optixapp.venue.VenueRepository
          return (T) Preconditions.checkNotNullFromProvides(c.networkModule.provideVenueRepository(c.prilatiaApplication(), c.provideRetrofitProvider.get(), c.provideAuthManagerProvider.get(), c.provideVenueManagerProvider.get()));

          case 13: // prilatia.net.optixapp.user.UserRepository
          return (T) Preconditions.checkNotNullFromProvides(c.networkModule.provideUserRepository(c.prilatiaApplication(), c.provideRetrofitProvider.get(), c.provideAuthManagerProvider.get()));

          case 14: // prilatia.net.optixapp.payments.PaymentRepository
          // The repository gets the cached PaymentAPI, the same object paymentAPI() returns.
          return (T) Preconditions.checkNotNullFromProvides(c.networkModule.providePaymentRepository(c.provideRetrofitProvider.get(), c.provideAuthManagerProvider.get(), c.providePaymentAPIProvider.get()));

          case 15: // prilatia.net.optixapp.feed.FeedRepository
          return (T) Preconditions.checkNotNullFromProvides(c.networkModule.provideFeedRepository(c.provideRetrofitProvider.get(), c.provideAuthManagerProvider.get()));

          case 16: // prilatia.net.optixapp.connect.data.ConnectRepository
          return (T) Preconditions.checkNotNullFromProvides(c.networkModule.provideConnectRepository());

          // Only ids 0 to 16 exist. Adding a binding needs a new case here and a matching line in
          // initialize() with the same id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
