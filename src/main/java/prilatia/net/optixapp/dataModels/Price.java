/*
 * Takes a price's id, name, amount and duration from a PriceFragment and parcels them.
 * writeToParcel writes two strings, a double and an int. The Parcel constructor reads the same
 * four types in the same order, and PriceWrapper relies on this when it rebuilds lists through
 * CREATOR.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import prilatia.net.optixapp.fragment.PriceFragment;

/**
 * One price of a product: amount for a duration.
 */
public class Price implements Parcelable {
    public final String priceId;
    public final String name;
    public final double amount;
    public final int duration;

    public Price(PriceFragment fragment) {
        priceId = fragment.price_id();
        name = fragment.name();
        amount = fragment.amount();
        duration = fragment.duration();
    }

    protected Price(Parcel in) {
        priceId = in.readString();
        name = in.readString();
        // readDouble must come before readInt to match the write order; reading in any other order
        // would misread the bytes.
        amount = in.readDouble();
        duration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(priceId);
        dest.writeString(name);
        dest.writeDouble(amount);
        dest.writeInt(duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Price> CREATOR = new Creator<Price>() {
        @Override
        public Price createFromParcel(Parcel in) {
            return new Price(in);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    };
}
