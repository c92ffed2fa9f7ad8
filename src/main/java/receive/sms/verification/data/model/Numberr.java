/*
 * Holds one phone-number record as six non-null strings and gives it value semantics. Two records
 * are equal exactly when all six fields are equal, and the hash mixes the same six fields, so
 * equal records hash alike. It is Serializable, and the no-argument constructor yields a record
 * whose fields are all empty strings.
 */
package receive.sms.verification.data.model;

import runtime.Intrinsics;

import java.io.Serializable;

public final class Numberr implements Serializable {
    public String number;
    public String country;
    public String locality;
    public String region;
    public String status;
    public String type;

    public Numberr(String number, String country, String locality, String region, String status, String type) {
        // Each argument passes the non-null parameter check before any field is assigned, so a
        // null in any position stops construction before anything is stored.
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(locality, "locality");
        Intrinsics.checkNotNullParameter(region, "region");
        Intrinsics.checkNotNullParameter(status, "status");
        Intrinsics.checkNotNullParameter(type, "type");
        this.number = number;
        this.country = country;
        this.locality = locality;
        this.region = region;
        this.status = status;
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Numberr)) return false;
        Numberr numberr = (Numberr) o;
        if (!Intrinsics.areEqual(this.number, numberr.number)) return false;
        if (!Intrinsics.areEqual(this.country, numberr.country)) return false;
        if (!Intrinsics.areEqual(this.locality, numberr.locality)) return false;
        if (!Intrinsics.areEqual(this.region, numberr.region)) return false;
        if (!Intrinsics.areEqual(this.status, numberr.status)) return false;
        if (!Intrinsics.areEqual(this.type, numberr.type)) return false;
            return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, letting int arithmetic wrap on
        // overflow. Every field is dereferenced, so this relies on no field having been set to
        // null after construction. For the default record each field is the empty string, whose
        // hash is 0, so the result is 0.
        return (((((((((this.number.hashCode() * 31) + this.country.hashCode()) * 31) + this.locality.hashCode()) * 31) + this.region.hashCode()) * 31) + this.status.hashCode()) * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "Numberr(number=" + this.number + ", country=" + this.country + ", locality=" + this.locality + ", region=" + this.region + ", status=" + this.status + ", type=" + this.type + ')';
    }

    public Numberr() {
        this("", "", "", "", "", "");
    }
}
