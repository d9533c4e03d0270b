/*
 * Moves a list of Price through a Parcel as one object. writeTypedList writes it out, and
 * createTypedArrayList with Price.CREATOR reads it back.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a list of Price through a Parcel as one Parcelable.
 */
public class PriceWrapper implements Parcelable {
    private final List<Price> list;

    public PriceWrapper(List<Price> list) {
        this.list = list;
    }

    protected PriceWrapper(Parcel in) {
        ArrayList<Price> read = in.createTypedArrayList(Price.CREATOR);
        // A null result, which a written null list produces, becomes an empty list.
        list = read != null ? read : new ArrayList<Price>();
    }

    /**
     * Gives back the held list itself, not a copy.
     */
    public List<Price> getList() {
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

    public static final Creator<PriceWrapper> CREATOR = new Creator<PriceWrapper>() {
        @Override
        public PriceWrapper createFromParcel(Parcel in) {
            return new PriceWrapper(in);
        }

        @Override
        public PriceWrapper[] newArray(int size) {
            return new PriceWrapper[size];
        }
    };
}
