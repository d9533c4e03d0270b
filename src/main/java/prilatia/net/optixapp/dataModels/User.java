package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import prilatia.net.optixapp.utilities.AppUtil;

/**
 * A member of the venue as the screens pass it around (e.g. to the profile screen under "User").
 * Fields other than userId may be null or 0 when unknown.
 */
public class User implements Parcelable {
    public int userId;
    public int memberId;
    public String firstname;
    public String lastname;
    public String email;
    public String company;
    public String imageLgPath;

    public User(int userId) {
        this.userId = userId;
    }

    protected User(Parcel in) {
        userId = in.readInt();
        memberId = in.readInt();
        firstname = in.readString();
        lastname = in.readString();
        email = in.readString();
        company = in.readString();
        imageLgPath = in.readString();
    }

    /**
     * "Firstname Lastname", leaving out a missing part.
     */
    public String getFullName() {
        return AppUtil.formatUserName(firstname, lastname);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeInt(memberId);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(email);
        dest.writeString(company);
        dest.writeString(imageLgPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
