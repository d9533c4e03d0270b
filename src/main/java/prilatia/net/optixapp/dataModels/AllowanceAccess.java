/*
 * Holds one allowance copied from an AccessFragment and carries it between screens as a
 * Parcelable. The Parcel constructor reads accessId, name and amount in the same order
 * writeToParcel writes them. CREATOR is what Android uses to rebuild instances, and
 * AllowanceAccessWrapper uses it too.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import prilatia.net.optixapp.fragment.AccessFragment;

/**
 * An allowance a product grants: an amount of access of one kind.
 */
public class AllowanceAccess implements Parcelable {
    public final String accessId;
    public final String name;
    public final int amount;

    public AllowanceAccess(AccessFragment fragment) {
        accessId = fragment.access_id();
        name = fragment.name();
        amount = fragment.amount();
    }

    /**
     * Reads must mirror writeToParcel field for field; swapping two reads would put values into
     * the wrong fields.
     */
    protected AllowanceAccess(Parcel in) {
        accessId = in.readString();
        name = in.readString();
        amount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accessId);
        dest.writeString(name);
        dest.writeInt(amount);
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the parcelled contents.
        return 0;
    }

    public static final Creator<AllowanceAccess> CREATOR = new Creator<AllowanceAccess>() {
        @Override
        public AllowanceAccess createFromParcel(Parcel in) {
            return new AllowanceAccess(in);
        }

        @Override
        public AllowanceAccess[] newArray(int size) {
            return new AllowanceAccess[size];
        }
    };
}
