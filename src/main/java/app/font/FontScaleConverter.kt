/*
 * Maps font sizes between sp and dp using two parallel lookup tables, and implements Compose's
 * font scale converter. sp-to-dp interpolates each input from fromSpValues onto toDpValues;
 * dp-to-sp runs the same interpolation with the tables swapped. Equality, hashing and toString all
 * use array contents, so converters with equal tables compare equal.
 */
package app.font

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as ScaleConverter
import interpolation.Interpolation

/**
 * Converts between sp and dp by linearly interpolating between the paired lookup values.
 */
class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray
) : ScaleConverter {

    /**
     * Both directions pair the arrays index by index, so lengths must match and be nonzero;
     * otherwise construction throws IllegalArgumentException.
     */
    init {
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertDpToSp(dp: Float): Float = Interpolation.interpolate(dp, toDpValues, fromSpValues)

    override fun convertSpToDp(sp: Float): Float = Interpolation.interpolate(sp, fromSpValues, toDpValues)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        if (!fromSpValues.contentEquals(other.fromSpValues)) return false
        if (!toDpValues.contentEquals(other.toDpValues)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
            "fromSpValues=" + fromSpValues.contentToString() +
            ", toDpValues=" + toDpValues.contentToString() +
            '}'
    }
}
