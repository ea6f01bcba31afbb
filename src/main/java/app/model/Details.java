/*
 * Holds a contact record of eight string fields, set one at a time through setters or, for the
 * nickname only, through the second constructor, and read back through getters. No setter checks
 * its argument, so any field may be null or empty, and toString prints whatever is stored.
 */
package app.model;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;

public class Details {
    private String street;
    private String city;
    private String zip;
    private String country;
    private String phone;
    private String fax;
    private String region;
    private String nickname;

    /**
     * Leaves every field null until the setters fill them.
     */
    public Details() {
    }

    /**
     * Sets only the nickname; the other seven fields stay null.
     */
    public Details(String nickname) {
        this.nickname = nickname;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getStreet() {
        return street;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegion() {
        return region;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

    public String getCountry() {
        return country;
    }

    public String getPhone() {
        return phone;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getFax() {
        return fax;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Builds a one-line text form in the order nickname, city, region, phone, fax, country, zip,
     * street, which differs from the declaration order. Each value follows a piece returned by a
     * decoder call and is followed by a single quote, with a closing brace at the end. A null
     * field prints as null through string concatenation.
     */
    @Override
    public String toString() {
        return NativeDecoder.decode(new byte[]{}, 37) + nickname + "'" +
                StringDecryptor.decode(new byte[]{}, 140) + city + "'" +
                StringDecryptor.decode(new byte[]{}, 195) + region + "'" +
                NativeDecoder.decode(new byte[]{}, 127) + phone + "'" +
                NativeDecoder.decode(new byte[]{}, 87) + fax + "'" +
                NativeDecoder.decode(new byte[]{}, 20) + country + "'" +
                NativeDecoder.decode(new byte[]{}, 183) + zip + "'" +
                NativeDecoder.decode(new byte[]{}, 111) + street + "'}";
    }
}
