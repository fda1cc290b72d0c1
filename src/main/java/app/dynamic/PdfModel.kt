/*
 * Lists the PDF export models as three singleton objects, SIMPLE, PRIME and PRIME_V2, each with a
 * title string resource that getType returns and a name. Each object parcels as one placeholder
 * int. Because all three write the same value 1, the object that comes back is decided only by
 * which CREATOR reads the parcel, not by the data.
 */
package app.dynamic

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.dalletec.posture.R

sealed class PdfModel(
    @StringRes
    val titleRes: Int,
    override val name: String,
) : Named {
    override fun getType(): Int = titleRes

    object SimplePdfModel : PdfModel(R.string.export_pdf_model_simple, "SIMPLE"), Parcelable {

        @JvmField
        val CREATOR: Parcelable.Creator<SimplePdfModel> = object : Parcelable.Creator<SimplePdfModel> {

            override fun createFromParcel(source: Parcel): SimplePdfModel {
                // Reading the int moves the parcel past what writeToParcel wrote; its value is not
                // checked.
                source.readInt()
                return SimplePdfModel
            }

            // newArray returns an array of nulls of the requested size for the framework to fill.
            override fun newArray(size: Int): Array<SimplePdfModel?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    object PrimePdfModel : PdfModel(R.string.export_pdf_model_premium_1, "PRIME"), Parcelable {
        @JvmField
        val CREATOR: Parcelable.Creator<PrimePdfModel> = object : Parcelable.Creator<PrimePdfModel> {

            override fun createFromParcel(source: Parcel): PrimePdfModel {
                source.readInt()
                return PrimePdfModel
            }

            override fun newArray(size: Int): Array<PrimePdfModel?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    /**
     * PRIME_V2 has a title resource distinct from PRIME, so the two show different titles and
     * getType values.
     */
    object PrimeV2PdfModel : PdfModel(R.string.export_pdf_model_premium_2, "PRIME_V2"), Parcelable {

        @JvmField
        val CREATOR: Parcelable.Creator<PrimeV2PdfModel> = object : Parcelable.Creator<PrimeV2PdfModel> {

            override fun createFromParcel(source: Parcel): PrimeV2PdfModel {
                source.readInt()
                return PrimeV2PdfModel
            }

            override fun newArray(size: Int): Array<PrimeV2PdfModel?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }
}
