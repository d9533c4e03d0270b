/*
 * Holds one product as an immutable model that can be passed between Android components as a
 * Parcelable. It is built in one of two ways: fromQueryProductFragment maps a ProductFragment into
 * plain model objects, and the Parcel constructor rebuilds an item that writeToParcel wrote. The
 * writer and the reader must handle the fields in the same order and use the same encoding. The
 * three lists travel inside their wrapper Parcelables.
 */
package prilatia.net.optixapp.products.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import prilatia.net.optixapp.dataModels.AllowanceAccess
import prilatia.net.optixapp.dataModels.AllowanceAccessWrapper
import prilatia.net.optixapp.dataModels.Location
import prilatia.net.optixapp.dataModels.LocationWrapper
import prilatia.net.optixapp.dataModels.Price
import prilatia.net.optixapp.dataModels.PriceWrapper
import prilatia.net.optixapp.fragment.ProductFragment
import prilatia.net.optixapp.type.ProductType

/**
 * selectedAccount is the only mutable field. It starts empty when the item is built from a
 * fragment, and it is carried through the parcel like every other field.
 */
data class ProductItem(
        val id: String,
        val name: String,
        val description: String,
        val imageUrl: String?,
        val backgroundColor: String?,
        val onboardingEnabled: Boolean,
        val nonOnboardingEnabled: Boolean,
        val isDeleted: Boolean,
        val cost: Float,
        val taxRate: Float,
        val createdTimestamp: Date,
        val prices: List<Price>,
        val type: ProductType,
        val accesses: List<AllowanceAccess>,
        val allowanceExpireDays: Int?,
        val locations: List<Location>,
        val terms: String?,
        var selectedAccount: String) : Parcelable {

    /**
     * Reads the fields back in exactly the order writeToParcel writes them. A missing id, name,
     * description or selectedAccount becomes "". A null wrapper makes the !! throw. A type string
     * that is not the name of a ProductType constant makes valueOf throw IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(),
            parcel.readFloat(),
            parcel.readFloat(),
            Date(parcel.readLong()),
            parcel.readParcelable<PriceWrapper>(PriceWrapper::class.java.classLoader)!!.list,
            ProductType.valueOf(parcel.readString() ?: ""),
            parcel.readParcelable<AllowanceAccessWrapper>(AllowanceAccessWrapper::class.java.classLoader)!!.list,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readParcelable<LocationWrapper>(LocationWrapper::class.java.classLoader)!!.list,
            parcel.readString(),
            parcel.readString() ?: "") {
    }

    /**
     * Any field that is added, removed or reordered here must be changed in the same way in the
     * Parcel constructor, or every later read will be shifted.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeString(imageUrl)
        parcel.writeString(backgroundColor)
        // Booleans go out as one byte each: 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        parcel.writeByte(if (onboardingEnabled) 1 else 0)
        parcel.writeByte(if (nonOnboardingEnabled) 1 else 0)
        parcel.writeByte(if (isDeleted) 1 else 0)
        parcel.writeFloat(cost)
        parcel.writeFloat(taxRate)
        // Only the epoch milliseconds are stored, and the reader wraps them in a new Date.
        parcel.writeLong(createdTimestamp.time)
        // Each list is wrapped so that it can be written as a single Parcelable. The reader
        // unwraps it through the wrapper's list property.
        parcel.writeParcelable(PriceWrapper(prices), flags)
        parcel.writeString(type.rawValue())
        parcel.writeParcelable(AllowanceAccessWrapper(accesses), flags)
        // writeValue can record a null Int, and the reader's safe cast returns null for it.
        parcel.writeValue(allowanceExpireDays)
        parcel.writeParcelable(LocationWrapper(locations), flags)
        parcel.writeString(terms)
        parcel.writeString(selectedAccount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this Creator through the static CREATOR field, which the companion's name
     * supplies.
     */
    companion object CREATOR : Parcelable.Creator<ProductItem> {
        override fun createFromParcel(parcel: Parcel): ProductItem {
            return ProductItem(parcel)
        }

        override fun newArray(size: Int): Array<ProductItem?> {
            return arrayOfNulls(size)
        }


        /**
         * Copies every nested price, access and location fragment into its model type, in the same
         * order. It keeps the appearance only when it is a colour, and it turns seconds into a
         * Date.
         */
        fun fromQueryProductFragment(fragment: ProductFragment): ProductItem {
            val priceList = ArrayList<Price>()

            fragment.prices().forEach {
                val priceFragment = it.fragments().priceFragment()
                priceList.add(Price(priceFragment))
            }

            val accessList = ArrayList<AllowanceAccess>()

            fragment.accesses().forEach {
                val accessFragment = it.fragments().accessFragment()
                accessList.add(AllowanceAccess(accessFragment))
            }

            val locationList = ArrayList<Location>()

            fragment.locations().forEach {
                val locationFragment = it.fragments().locationFragment()
                locationList.add(Location(locationFragment))
            }

            // For example, "#1A2B3C" is kept, while "#FFF", "red" or null all become null.
            val appearance = fragment.appearance()

            // Only a "#RRGGBB" colour is accepted as background colour
            val appearanceValue = if (appearance != null && appearance.length == 7 && appearance.startsWith("#")) { appearance } else { null }

            return ProductItem(
                    id = fragment.product_id(),
                    name = fragment.name(),
                    backgroundColor = appearanceValue,
                    description = fragment.description(),
                    imageUrl = fragment.image()?.fragments()?.imageFragment()?.url(),
                    onboardingEnabled = fragment.onboarding_enabled(),
                    nonOnboardingEnabled = fragment.non_onboarding_enabled(),
                    isDeleted = fragment.is_deleted(),
                    cost = fragment.unit_amount().toFloat(),
                    taxRate = fragment.tax_rate().toFloat(),
                    createdTimestamp = Date(fragment.created_timestamp() * 1000L),
                    prices = priceList,
                    type = fragment.type(),
                    accesses = accessList,
                    allowanceExpireDays = fragment.allowance_expire_days(),
                    locations = locationList,
                    terms = fragment.terms(),
                    selectedAccount = ""
            )
        }
    }


}
