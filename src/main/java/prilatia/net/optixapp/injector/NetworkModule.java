/*
 * Dagger module that builds the app's HTTP stack and the server-facing objects on it. Gson, the
 * VersionInterceptor, OkHttpClient and Retrofit form a chain: each provider takes the one before
 * it, so every request made through the shared Retrofit passes through the same interceptor and
 * parses bodies with the same Gson. Every provider is @Singleton, so each object is built once per
 * component and shared. PaymentRepository is built after PaymentAPI because it takes that
 * instance. The AuthManager and VenueManager passed in here are the ones PersistenceModule
 * provides.
 */
package prilatia.net.optixapp.injector;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import prilatia.net.optixapp.BuildConfig;
import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.api.VersionInterceptor;
import prilatia.net.optixapp.connect.data.ConnectRepository;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.geolocation.service.PresenceApi;
import prilatia.net.optixapp.payments.PaymentAPI;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.user.AuthManager;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueManager;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * The server API (BuildConfig.API_URL) and the repositories built on it.
 */
@Module
public class NetworkModule {

  @Provides
  @Singleton
  public Gson provideGson() {
    // The same instance feeds Retrofit's converter and PresenceApi, so both parse JSON with one
    // configuration.
    return new Gson();
  }

  @Provides
  @Singleton
  public VersionInterceptor provideVersionInterceptor() {
    return new VersionInterceptor();
  }

  @Provides
  @Singleton
  public OkHttpClient provideOkHttpClient(VersionInterceptor versionInterceptor) {
    // Added with addInterceptor, so it runs once per call at the application level, before
    // OkHttp's own retry and redirect handling.
    return new OkHttpClient.Builder()
        .addInterceptor(versionInterceptor)
        .build();
  }

  @Provides
  @Singleton
  public Retrofit provideRetrofit(OkHttpClient okHttpClient, Gson gson) {
    // Relative endpoint paths such as "graphql" resolve against this base URL.
    // RxJava2CallAdapterFactory.create() runs calls on the subscribing thread, which is why
    // PaymentRepository adds subscribeOn(Schedulers.io()).
    return new Retrofit.Builder()
        .baseUrl(BuildConfig.API_URL)
        .client(okHttpClient)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build();
  }

  @Provides
  @Singleton
  public PaymentAPI providePaymentAPI(Retrofit retrofit, PrilatiaApplication application,
      AuthManager authManager, VenueManager venueManager) {
    return new PaymentAPI(retrofit, application, authManager, venueManager);
  }

  @Provides
  @Singleton
  public PresenceApi providePresenceApi(Context context, Retrofit retrofit, Gson gson,
      VenueManager venueManager) {
    return new PresenceApi(context, retrofit, gson, venueManager);
  }

  @Provides
  @Singleton
  public VenueRepository provideVenueRepository(PrilatiaApplication application, Retrofit retrofit,
      AuthManager authManager, VenueManager venueManager) {
    return new VenueRepository(application, retrofit, authManager, venueManager);
  }

  @Provides
  @Singleton
  public UserRepository provideUserRepository(PrilatiaApplication application, Retrofit retrofit,
      AuthManager authManager) {
    return new UserRepository(application, retrofit, authManager);
  }

  @Provides
  @Singleton
  public PaymentRepository providePaymentRepository(Retrofit retrofit, AuthManager authManager,
      PaymentAPI paymentAPI) {
    // The PaymentAPI singleton is passed as the repository's remote store, which it uses for
    // token-opened draft invoices and invoice payments.
    return new PaymentRepository(retrofit, authManager, paymentAPI);
  }

  @Provides
  @Singleton
  public FeedRepository provideFeedRepository(Retrofit retrofit, AuthManager authManager) {
    return new FeedRepository(retrofit, authManager);
  }

  @Provides
  @Singleton
  public ConnectRepository provideConnectRepository() {
    return new ConnectRepository();
  }
}
