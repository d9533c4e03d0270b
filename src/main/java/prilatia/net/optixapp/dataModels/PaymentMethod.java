/*
 * Builds a payment method record from a server JSON object and passes it between Android
 * components as a Parcelable. The JSON constructor maps type_id to a PaymentType and then picks
 * the display name, last digits and method type in a per-type branch. It finds the default flag by
 * trying three keys in order. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must change together.
 */
package prilatia.net.optixapp.dataModels;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * Simple class representing a payment method
 */

public class PaymentMethod implements Parcelable {

    public static final String TYPE_BANK_ACCOUNT_STRING = "bank_account";
    public static final String TYPE_CREDIT_CARD_STRING = "credit_card";
    public static final String TYPE_VERIFY_BANK_ACCOUNT_STRING = "verify_bank_account";
    // The actual id of this payment method
    public final int paymentId;
    // The processor used for the payment
    public final int processorId;
    public final PaymentType paymentType;

    public final PaymentMethodType paymentMethodType;

    // The card type string or account name
    public final String typeName;
    // The last 4 digits of the card or account
    public final String last4;
    // Whether this is the default payment method
    public boolean defaultCard;

    public boolean isVerified;

    public PaymentMethod(JSONObject obj) {
        paymentId = obj.optInt("pm_id", 0);
        processorId = obj.optInt("processor_id", 0);
        // A missing or unrecognised type_id becomes UNKNOWN and takes the default branch below.
        paymentType = PaymentType.fromInt(obj.optInt("type_id", 0));

        switch (paymentType) {
            case CREDIT_CARD:
                typeName = obj.optString("card_type", "");
                // A card type that maps to UNKNOWN falls back to GENERIC_CARD, so
                // paymentMethodType is never UNKNOWN for a card.
                PaymentMethodType type = PaymentMethodType.Companion.safeValueOf(typeName);
                paymentMethodType = type == PaymentMethodType.UNKNOWN ? PaymentMethodType.GENERIC_CARD : type;
                last4 = obj.optString("last_four_digits", "");

                break;
            case BANK_ACCOUNT:
                // Example: "checking" becomes "Checking account". A missing key gives "Bank
                // account". A value of one character or fewer becomes "", which gives " account".
                String bankAccountString = obj.optString("account_type", "Bank");

                if (bankAccountString.length() > 1) {
                    bankAccountString = bankAccountString.substring(0, 1).toUpperCase()
                            + bankAccountString.substring(1);
                } else {
                    bankAccountString = "";
                }

                typeName = bankAccountString + " account";

                paymentMethodType = PaymentMethodType.GENERIC_BANK;
                last4 = obj.optString("account_number_display_digits", "");
                break;
            default:
                typeName = "account";
                last4 = obj.optString("last_four_digits", "");
                paymentMethodType = PaymentMethodType.GENERIC_CARD;
                break;
        }

        // The first key present wins even if its value is 0. For example, main=0 with is_default=1
        // gives false.
        if (obj.has("main")) {
            defaultCard = obj.optInt("main", 0) == 1;
        } else if (obj.has("default_card")) {
            defaultCard = obj.optInt("default_card", 0) == 1;
        } else if (obj.has("is_default")) {
            defaultCard = obj.optInt("is_default", 0) == 1;
        } else {
            defaultCard = false;
        }

        isVerified = obj.optInt("is_verified", 0) == 1;

    }

    public PaymentMethod(Parcel in) {
        paymentId = in.readInt();
        processorId = in.readInt();
        paymentType = PaymentType.fromInt(in.readInt());
        // The method type is restored from the name that writeToParcel wrote with toString().
        paymentMethodType = PaymentMethodType.Companion.safeValueOf(in.readString());
        typeName = in.readString();
        last4 = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false.
        defaultCard = in.readByte() == 1;
        isVerified = in.readByte() == 1;
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel in) {
            return new PaymentMethod(in);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(paymentId);
        dest.writeInt(processorId);
        dest.writeInt(paymentType.toInt());
        dest.writeString(paymentMethodType.toString());
        dest.writeString(typeName);
        dest.writeString(last4);
        dest.writeByte((byte) (defaultCard ? 1 : 0));
        dest.writeByte((byte) (isVerified ? 1 : 0));
    }

    public enum PaymentType {

        UNKNOWN(0),
        CREDIT_CARD(1),
        BANK_ACCOUNT(2);

        private final int rawValue;

        PaymentType(int rawValue) {
            this.rawValue = rawValue;
        }

        public int toInt() {
            return rawValue;
        }

        /**
         * Only 1 and 2 are recognised, so every other code, including 0, maps to UNKNOWN. The
         * three constants round-trip through toInt().
         */
        public static PaymentType fromInt(int rawValue) {
            switch (rawValue) {
                case 1:
                    return CREDIT_CARD;
                case 2:
                    return BANK_ACCOUNT;
                default:
                    return UNKNOWN;
            }
        }
    }

}
