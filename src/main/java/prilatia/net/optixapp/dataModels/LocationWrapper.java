/*
 * Wraps a list of Location so it can go through a Parcel as one value. writeToParcel hands the
 * list to writeTypedList, and reading uses Location.CREATOR to rebuild each element.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a list of Location through a Parcel as one Parcelable.
 */
public class LocationWrapper implements Parcelable {
    private final List<Location> list;

    public LocationWrapper(List<Location> list) {
        this.list = list;
    }

    protected LocationWrapper(Parcel in) {
        ArrayList<Location> read = in.createTypedArrayList(Location.CREATOR);
        // A null list written to the parcel reads back as null; it is replaced with an empty list,
        // so getList does not return null after unparcelling.
        list = read != null ? read : new ArrayList<Location>();
    }

    public List<Location> getList() {
        return list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationWrapper> CREATOR = new Creator<LocationWrapper>() {
        @Override
        public LocationWrapper createFromParcel(Parcel in) {
            return new LocationWrapper(in);
        }

        @Override
        public LocationWrapper[] newArray(int size) {
            return new LocationWrapper[size];
        }
    };
}
