/*
 * Holds the parts of a postal address as immutable fields and renders them as one line in
 * toString. There are two layouts. When the street is empty but a building is given, the building
 * comes first, followed by the house and apartment numbers and then the city. Otherwise the street
 * comes first, followed by the numbers and then the city together with the building.
 */
package model2;

import app.functional.StringUtils;


public final class AddressInfo {

	public final String street;
	public final String houseNumber;
	public final String apartmentNumber;
	public final String city;
	public final String building;

	public AddressInfo(final String street,
                       final String houseNumber,
                       final String apartmentNumber,
                       final String city,
                       final String building,
                       final String cityCode) {
		this.street = street;
		this.houseNumber = houseNumber;
		this.apartmentNumber = apartmentNumber;
		this.city = city;
		this.building = building;
	}

	@Override
	public String toString() {
		// Building-first layout, used only when street is empty and building is not; for example
		// building "B2", house "5", apartment "3", city "Rome" gives "B2 5/3, Rome".
		if (StringUtils.isEmpty(street) && StringUtils.isNotEmpty(building)) {
            String addressInfo = "";
            if (StringUtils.isNotEmpty(building)) {
                addressInfo += StringUtils.removeSpaceFromStartIfAny(building);
            }
            // With both numbers present they are joined as house/apartment and each loses a
            // leading space; a single number is appended as it stands.
            if (StringUtils.isNotEmpty(houseNumber) && StringUtils.isNotEmpty(apartmentNumber)) {
                // A separator is added only after earlier text, so no space or comma is put in
                // front of the first part.
                if (addressInfo.length() > 0) {
                    addressInfo += " ";
                }
                addressInfo = new StringBuilder(addressInfo).append(StringUtils.removeSpaceFromStartIfAny(houseNumber)).append("/").append(StringUtils.removeSpaceFromStartIfAny(apartmentNumber)).toString();
            } else if (StringUtils.isNotEmpty(houseNumber)) {
                if (addressInfo.length() > 0) {
                    addressInfo += " ";
                }
                addressInfo = addressInfo + houseNumber;
            } else if (StringUtils.isNotEmpty(apartmentNumber)) {
                if (addressInfo.length() > 0) {
                    addressInfo += " ";
                }
                addressInfo = addressInfo + apartmentNumber;
            }
            if (StringUtils.isNotEmpty(city)) {
                if (addressInfo.length() > 0) {
                    addressInfo += ", ";
                }
                addressInfo = addressInfo + city;
            }
            return addressInfo;
        }

		// Street-first layout: street "Main", house "5", city "Rome", building "B2" gives "Main 5,
		// Rome B2".
		String addressInfo = "";
		if (StringUtils.isNotEmpty(street)) {
			addressInfo = "" + street;
		}
		if (StringUtils.isNotEmpty(houseNumber) && StringUtils.isNotEmpty(apartmentNumber)) {
			if (addressInfo.length() > 0) {
				addressInfo += " ";
			}
			addressInfo = new StringBuilder(addressInfo).append(StringUtils.removeSpaceFromStartIfAny(houseNumber)).append("/").append(StringUtils.removeSpaceFromStartIfAny(apartmentNumber)).toString();
		} else if (StringUtils.isNotEmpty(houseNumber)) {
			if (addressInfo.length() > 0) {
				addressInfo += " ";
			}
			addressInfo = addressInfo + houseNumber;
		} else if (StringUtils.isNotEmpty(apartmentNumber)) {
			if (addressInfo.length() > 0) {
				addressInfo += " ";
			}
			addressInfo = addressInfo + apartmentNumber;
		}
        // In this layout the city is printed only alongside a non-empty building, placed before
        // it; with no building the city is left out.
        if (StringUtils.isNotEmpty(building)) {
            if (addressInfo.length() > 0) {
                addressInfo += ", ";
            }
            if (StringUtils.isNotEmpty(city)) {
                addressInfo += city + " " + StringUtils.removeSpaceFromStartIfAny(building);
            } else {
                addressInfo = new StringBuilder(addressInfo).append(StringUtils.removeSpaceFromStartIfAny(building)).toString();
            }
        }
		return addressInfo;
	}

}
