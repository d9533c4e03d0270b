/*
 * Declares the application's Dagger object graph, built from AppModule, PersistenceModule and
 * NetworkModule. The inject overloads fill the injected fields of an existing object, and the
 * accessor methods at the end hand out single shared instances to code that cannot take injection.
 * DaggerAppComponent implements this interface. There, each accessor reads a DoubleCheck-wrapped
 * provider, so repeated calls return the same object for the life of the component.
 */
package prilatia.net.optixapp.injector;

import javax.inject.Singleton;

import dagger.Component;

import okhttp3.OkHttpClient;

import prilatia.net.optixapp.PrilatiaApplication;
import prilatia.net.optixapp.activities.GenericActivity;
import prilatia.net.optixapp.activities.invoicing.InvoiceDetailActivity;
import prilatia.net.optixapp.activities.invoicing.InvoiceListFragment;
import prilatia.net.optixapp.connect.UserProfileViewActivity;
import prilatia.net.optixapp.connect.chat.ChatActivity;
import prilatia.net.optixapp.feed.FeedRepository;
import prilatia.net.optixapp.feed.ui.CreatePostActivity;
import prilatia.net.optixapp.feed.ui.FeedDetailActivity;
import prilatia.net.optixapp.feed.ui.FeedLikeActivity;
import prilatia.net.optixapp.geolocation.service.PresenceApi;
import prilatia.net.optixapp.payments.PaymentAPI;
import prilatia.net.optixapp.payments.PaymentRepository;
import prilatia.net.optixapp.payments.ui.InvoicePaymentActivity;
import prilatia.net.optixapp.services.EmailDeepLinkService;
import prilatia.net.optixapp.services.UpdateDeviceInfoService;
import prilatia.net.optixapp.teams.ui.TeamProfileActivity;
import prilatia.net.optixapp.user.UserRepository;
import prilatia.net.optixapp.venue.VenueRepository;

/**
 * The app's object graph. Classes that inject themselves call
 * PrilatiaApplication.appComponent(this).inject(this).
 */
@Singleton
@Component(modules = {AppModule.class, PersistenceModule.class, NetworkModule.class})
public interface AppComponent {
  // Dagger chooses an overload by the argument's static type. An object passed through a supertype
  // overload, such as a subclass passed as GenericActivity, gets only that supertype's fields.
  void inject(PrilatiaApplication application);

  void inject(GenericActivity activity);

  void inject(UpdateDeviceInfoService service);

  void inject(EmailDeepLinkService service);

  void inject(FeedLikeActivity activity);

  void inject(InvoicePaymentActivity activity);

  void inject(InvoiceListFragment fragment);

  void inject(TeamProfileActivity activity);

  void inject(FeedDetailActivity activity);

  void inject(ChatActivity activity);

  void inject(CreatePostActivity activity);

  void inject(UserProfileViewActivity activity);

  void inject(InvoiceDetailActivity activity);

  // Each accessor below returns the component's cached instance. The first call can build a chain
  // of dependencies; for example, paymentAPI() first builds Retrofit, OkHttpClient and Gson.
  PaymentAPI paymentAPI();

  PresenceApi presenceApi();

  OkHttpClient okHttpClient();

  VenueRepository venueRepository();

  UserRepository userRepository();

  PaymentRepository paymentRepository();

  FeedRepository feedRepository();
}
