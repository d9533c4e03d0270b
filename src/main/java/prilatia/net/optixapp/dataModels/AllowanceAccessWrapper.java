/*
 * Lets a whole list of AllowanceAccess travel as a single Parcelable value. writeToParcel writes
 * the list with writeTypedList, so each element is flattened by its own writeToParcel. The Parcel
 * constructor rebuilds the list through AllowanceAccess.CREATOR.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries a list of AllowanceAccess through a Parcel as one Parcelable.
 */
public class AllowanceAccessWrapper implements Parcelable {
    private final List<AllowanceAccess> list;

    public AllowanceAccessWrapper(List<AllowanceAccess> list) {
        this.list = list;
    }

    protected AllowanceAccessWrapper(Parcel in) {
        ArrayList<AllowanceAccess> read = in.createTypedArrayList(AllowanceAccess.CREATOR);
        // createTypedArrayList returns null when a null list was written, so a wrapper read back
        // from a parcel holds an empty list in that case instead.
        list = read != null ? read : new ArrayList<AllowanceAccess>();
    }

    /**
     * Returns the held list itself, so changes made through it show in the wrapper.
     */
    public List<AllowanceAccess> getList() {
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

    public static final Creator<AllowanceAccessWrapper> CREATOR = new Creator<AllowanceAccessWrapper>() {
        @Override
        public AllowanceAccessWrapper createFromParcel(Parcel in) {
            return new AllowanceAccessWrapper(in);
        }

        @Override
        public AllowanceAccessWrapper[] newArray(int size) {
            return new AllowanceAccessWrapper[size];
        }
    };
}
