/*
 * Static text helpers for printouts: truncating and left-padding strings and rendering an Address
 * as one line. getAddress uses a city-first layout for addresses without a street and a
 * postal-code, city, street layout for the rest; both end with the building and flat numbers.
 */
package printer2;

import app.functional.StringUtils;

import com.eldevex.kds.app.ui.billLine.SwitchFunction;

import strings.TextJoin;

import model4.Address;
import model4.EmptyValue;

public final class TextUtils2 {

	/**
	 * Returns an empty string whatever the argument.
	 */
	public static String getAddressName(EmptyValue addr) {
        return "";
	}

	/**
	 * Null stays null and longer text is cut to its first size characters, so ("Kitchen", 4) gives
	 * "Kitc"; a negative size makes substring throw for any text.
	 */
	public static String fixStringSize(String text, int size) {
		if(text==null) return null;
		return text.length()>size ? text.substring(0, size) : text;
	}

	public static String getAddress(Address addr) {
        if (addr == null) {
            return null;
        }
        String addressString = "";
        // Used when street is empty and city is given: the postal code joined with ", ", then the
        // city, then the numbers.
        if (StringUtils.isEmpty(addr.getStreet()) && StringUtils.isNotEmpty(addr.getCity())) {
            if (addr.getPostalCode() != null && !"".equals(addr.getPostalCode())) {
                addressString = TextJoin.join("", addr.getPostalCode(), ", ");
            }
            if (addr.getCity() != null && !"".equals(addr.getCity())) {
                addressString = SwitchFunction.concatString(addressString, addr.getCity());
            }
            // Both numbers are joined as building/flat with leading spaces stripped, for example
            // "12" and " 4" give "12/4"; a single number is passed on unstripped.
            if (StringUtils.isNotEmpty(addr.getBuildingNumber()) && StringUtils.isNotEmpty(addr.getFlatNumber())) {
                if (addressString.length() > 0) {
                    addressString += " ";
                }
                addressString += StringUtils.removeSpaceFromStartIfAny(addr.getBuildingNumber());
                addressString += "/";
                addressString += StringUtils.removeSpaceFromStartIfAny(addr.getFlatNumber());
            } else if (StringUtils.isNotEmpty(addr.getBuildingNumber())) {
                if (addressString.length() > 0) {
                    addressString += " ";
                }
                addressString = SwitchFunction.concatString(addressString, addr.getBuildingNumber());
            } else if (StringUtils.isNotEmpty(addr.getFlatNumber())) {
                if (addressString.length() > 0) {
                    addressString += " ";
                }
                addressString = SwitchFunction.concatString(addressString, addr.getFlatNumber());
            }
        } else {
            // Used when a street is present or the city is missing: the postal code joined with a
            // space, then the city, then ", " and the street.
            if (addr.getPostalCode() != null && !"".equals(addr.getPostalCode())) {
                addressString = TextJoin.join("", addr.getPostalCode(), " ");
            }
            if (addr.getCity() != null && !"".equals(addr.getCity())) {
                addressString = SwitchFunction.concatString(addressString, addr.getCity());
            }
            if (StringUtils.isNotEmpty(addr.getStreet())) {
                if (addressString.length() > 0) {
                    addressString += ", ";
                }
                addressString = SwitchFunction.concatString(addressString, addr.getStreet());

            }
            if (StringUtils.isNotEmpty(addr.getBuildingNumber()) && StringUtils.isNotEmpty(addr.getFlatNumber())) {
                if (addressString.length() > 0) {
                    addressString += " ";
                }
                addressString += StringUtils.removeSpaceFromStartIfAny(addr.getBuildingNumber());
                addressString += "/";
                addressString += StringUtils.removeSpaceFromStartIfAny(addr.getFlatNumber());
            } else if (StringUtils.isNotEmpty(addr.getBuildingNumber())) {
                if (addressString.length() > 0) {
                    addressString += " ";
                }
                addressString = SwitchFunction.concatString(addressString, addr.getBuildingNumber());
            } else if (StringUtils.isNotEmpty(addr.getFlatNumber())) {
                if (addressString.length() > 0) {
                    addressString += " ";
                }
                addressString = SwitchFunction.concatString(addressString, addr.getFlatNumber());
            }
        }
        return addressString;
	}

	/**
	 * Prepends with once per missing character, so ("7", 3, "0") gives "007". A string already at
	 * least toLength long is returned unchanged, and a multi-character with can push the result
	 * past toLength.
	 */
	public static String padLeft(final String str, final int toLength, final String with){
		StringBuilder output = new StringBuilder();
		for (int i=0;i< toLength-str.length();i++) {
			output.append(with);
		}
		output.append(str);
		return output.toString();
	}

}
