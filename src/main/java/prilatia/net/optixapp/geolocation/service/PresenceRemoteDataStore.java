package prilatia.net.optixapp.geolocation.service;

import io.reactivex.Observable;
import io.reactivex.Single;

import prilatia.net.optixapp.geolocation.model.Measurements;
import prilatia.net.optixapp.geolocation.model.Presence;

/**
 * Where presence measurements go and where the server's presence answer comes from.
 */
public interface PresenceRemoteDataStore {
  Single<Boolean> report(Measurements measurements);

  Observable<Presence> presence();
}
