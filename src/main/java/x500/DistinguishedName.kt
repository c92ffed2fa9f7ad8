/*
 * Holds a name as an array of relative names plus a DER sequence used for encoding and fast
 * comparison, with a NameStyle deciding the string form and equality beyond exact encoding. The
 * constructor converts each element of an ObjectSequence and reuses the input's DER form when
 * every conversion returns the same object. equals compares encodings first and then falls back to
 * the style. hashCode XORs per-attribute hashes once and caches the result.
 */
package x500

import asn1.Choice
import asn1.DerObjectSequence
import asn1.Encodable
import asn1.EncodableBase
import asn1.ObjectSequence
import asn1.Primitive
import kotlin.jvm.internal.h_2
import styles.DefaultStyle

class DistinguishedName : EncodableBase, Choice {
    /**
     * hashCode sets this before computing and returns hashValue on every later call, so the value
     * is computed once per object.
     */
    @JvmField var hashCalculated = false;
    @JvmField var hashValue = 0;

    @JvmField var style: NameStyle? = null
    @JvmField var rdns: Array<RelativeName?>? = null
    @JvmField var rdnSequence: DerObjectSequence? = null

    constructor(style: NameStyle?, relativeDistinguishedNames: ObjectSequence) {
        this.style = style;
        this.rdns = arrayOfNulls(relativeDistinguishedNames.size());

        var isCanonical = true;
        var i = 0;

        for (d in relativeDistinguishedNames.elements().toList()) {
            val rdn: RelativeName? = RelativeName.from(d);

            // The non-short-circuit and means every element is still converted after one differs.
            // Identity, not equality, decides whether the input's encoding can be reused.
            isCanonical = isCanonical and (rdn === d);
            this.rdns!![i++] = rdn
        }

        if (isCanonical) {
            this.rdnSequence = relativeDistinguishedNames.toDerPrimitive() as DerObjectSequence?;
        } else {
            // A new sequence is built from the converted names so that the encoding matches rdns.
            this.rdnSequence = DerObjectSequence(rdns);
        }
    }

    constructor(relativeDistinguishedNames: ObjectSequence) : this(defaultStyle, relativeDistinguishedNames)

    /**
     * Leaves every field null; getInstance fills style, rdns and rdnSequence directly.
     */
    constructor()

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true;
        }

        if (other !is DistinguishedName && other !is ObjectSequence) {
            return false;
        }

        val r : Primitive? = (other as Encodable).toPrimitive();

        // Equal encodings return true without consulting the style.
        if (rdnSequence!!.equalsPrimitive(r)) {
            return true;
        }

        try {
            // The other value is rebuilt with the default style and compared by this object's
            // style. Any exception, such as an unparseable sequence, counts as unequal.
            return style!!.namesEqual(this, DistinguishedName(ObjectSequence.from((other as Encodable).toPrimitive())));
        } catch (e: Exception) {
            return false;
        }
    }

    override fun toPrimitive(): Primitive? {
        return rdnSequence
    }

    override fun hashCode(): Int {
        if (hashCalculated) {
            return hashValue;
        }

        hashCalculated = true;

        // only the base style implementation is supported for hashing
        style as android.support.v4.media.b_2

        val names = getRdns()
        var hash = 0
        for (i in names.indices) {
            val rdn = names[i]!!
            if (rdn.values.elements.size > 1) {
                // multi-valued RDN: every type and value contributes
                val typesAndValues = rdn.typesAndValues()
                for (j in typesAndValues.indices) {
                    // XOR makes the hash independent of the order of RDNs and attributes, and two
                    // identical attributes cancel each other to 0.
                    hash = hash xor typesAndValues[j].type.id.hashCode() xor h_2.n(typesAndValues[j].value).hashCode()
                }
            } else {
                hash = hash xor rdn.first().type.id.hashCode() xor h_2.n(names[i]!!.first().value).hashCode()
            }
        }

        hashValue = hash

        return hash;
    }

    fun getRdns(): Array<RelativeName?> {
        // The clone keeps callers from replacing entries in this object's array, but the
        // RelativeName objects themselves are shared.
        return rdns!!.clone();
    }

    override fun toString(): String {
        return style!!.nameToString(this);
    }

    companion object {
        @JvmField val defaultStyle: DefaultStyle = DefaultStyle.INSTANCE

        @JvmStatic
        fun getInstance(style: NameStyle?, `object`: Any?): DistinguishedName? {
            if (`object` is DistinguishedName) {
                val src = `object`;
                val distinguishedName = DistinguishedName();
                distinguishedName.style = style;
                // The copy shares the source's rdns array and encoding; only the style differs.
                distinguishedName.rdns = src.rdns
                distinguishedName.rdnSequence = src.rdnSequence
                return distinguishedName;
            } else if (`object` != null) {
                return DistinguishedName(style, ObjectSequence.from(`object`));
            }

            return null;
        }

        @JvmStatic
        fun fromObject(`object`: Any?): DistinguishedName? {
            if (`object` is DistinguishedName) {
                // An existing instance is returned unchanged and keeps its own style.
                return `object`
            } else if (`object` != null) {
                return DistinguishedName(ObjectSequence.from(`object`));
            }

            return null;
        }

    };

}
