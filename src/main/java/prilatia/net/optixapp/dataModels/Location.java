/*
 * Copies a location id and name out of a LocationFragment and parcels them so screens can pass a
 * location along. The Parcel constructor reads both strings back in the order writeToParcel writes
 * them. LocationWrapper uses CREATOR to rebuild lists of these.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import prilatia.net.optixapp.fragment.LocationFragment;

/**
 * A venue location a product is offered at.
 */
public class Location implements Parcelable {
    public final String locationId;
    public final String name;

    public Location(LocationFragment fragment) {
        locationId = fragment.location_id();
        name = fragment.name();
    }

    /**
     * The order here must match writeToParcel: id first, then name.
     */
    protected Location(Parcel in) {
        locationId = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(locationId);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
