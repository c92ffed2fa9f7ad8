/*
 * Holds three untyped fields whose meaning depends on which constructor built the object. As a DSA
 * signer, engine is the k calculator, keyParams the key and state the SecureRandom, and init must
 * run before signing, verifying or getOrder. As a consent factory, get reads three providers from
 * the fields. As a JavaScript engine load failure callback, zza casts the fields to the two
 * engines and the failure record. The int constructor can instead fill engine with a
 * class-to-adapter registry.
 */
package com.solretix.crypto;

import com.google.android.gms.internal.ads.b60;
import com.google.android.gms.internal.ads.gn1;
import com.google.android.gms.internal.ads.jw;
import com.google.android.gms.internal.ads.kw;
import com.google.android.gms.internal.ads.pn1;
import com.google.android.gms.internal.ads.yo_2;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class SignatureEngine implements b60, consent.Factory, org.bouncycastle.crypto.DSAExt
{
	public final Object engine;
	public Object keyParams;
	public Object state;
	
	public SignatureEngine(Object obj1, Object obj2, Object obj3) {
		engine = obj1;
		keyParams = obj2;
		state = obj3;
	}
	
	/**
	 * Arguments land out of parameter order: engine gets the private engine, keyParams the failure
	 * and state the outer engine, which is the layout zza casts back.
	 */
	public SignatureEngine(kw jsEngine, jw privateJsEngine, gn1 failure) {
		engine = privateJsEngine;
		keyParams = failure;
		state = jsEngine;
	}
	
	/**
	 * Turns a message into an unsigned integer of at most q's size in whole bytes. If q has at
	 * least as many bits as the message, every byte is used; otherwise only the leading
	 * bitLength/8 bytes are kept. For a 160-bit q and a 32-byte hash, 160 < 256, so 20 bytes are
	 * kept; a 161-bit q also keeps 20, because the division rounds down.
	 */
	public static BigInteger truncateToBitLength(BigInteger bigInt, byte[] bytes) {
		BigInteger bigInt1 = null;
		if (bigInt.bitLength() >= (bytes.length << 3)) {
			bigInt1 = new BigInteger(1, bytes);
		} else {
			int i = bigInt.bitLength() / 8;
			byte[] bytes1 = new byte[i];
			System.arraycopy(bytes, 0, bytes1, 0, i);
		bigInt1 = new BigInteger(1, bytes1);
		}
		return bigInt1;
	}

	@Override
	public BigInteger[] generateSignature(byte[] bytes) {
		// keyParams must hold private key parameters, so init must have run with forSigning true.
		keyparams.DsaParameters dsaParams = ((keyparams.DsaKeyParameters)keyParams).parameters;
		BigInteger bigInt = dsaParams.q, bigInt1 = truncateToBitLength(bigInt, bytes), bigInt2 = ((keyparams.DsaPrivateKeyParameters)keyParams).x;
		kcalc.KCalculator kCalculator = (kcalc.KCalculator)engine;
		// A deterministic calculator derives k from q, the private x and the message; otherwise it
		// draws from the SecureRandom that init stored.
		if (kCalculator.isDeterministic()) {
			kCalculator.init(bigInt, bigInt2, bytes);
        } else {
        	kCalculator.init(bigInt, (SecureRandom)state);
        }
        // The exponent is blinded with a random multiple of the order before use
        BigInteger k = kCalculator.nextK(), exp = BigInteger.valueOf(128);
        // Because g has order q in valid DSA parameters, adding a multiple of q leaves g^k mod p
        // unchanged; a null state, as in deterministic mode, makes the registrar supply its
        // default random. Then r = that power mod q and s = k^-1(H + x·r) mod q.
        BigInteger bigInt3 = k.add(bigmath.BigIntegerUtils.createRandom(7, org.bouncycastle.crypto.CryptoServicesRegistrar.getSecureRandom((SecureRandom)state)).add(exp).multiply(bigInt)), bigInt4 = dsaParams.g, bigInt5 = dsaParams.p, bigInt6 = bigInt4.modPow(bigInt3, bigInt5), pi = bigInt6.mod(bigInt), s_ = bigmath.BigIntegerUtils.modInverse(bigInt, k), s = s_.multiply(bigInt1.add(bigInt2.multiply(pi))).mod(bigInt);
        
        return new BigInteger[] { pi, s };
	}
	
	@Override
	public boolean verifySignature(BigInteger pi, BigInteger s, byte[] bytes) {
		keyparams.DsaParameters dsaParams = ((keyparams.DsaKeyParameters)keyParams).parameters;
		BigInteger bigInt = dsaParams.q, bigInt1 = truncateToBitLength(bigInt, bytes);
        BigInteger bigInt2 = BigInteger.valueOf(0L);
		// r and s must both lie strictly between 0 and q; anything else returns false with no
		// exponentiation.
		if (bigInt2.compareTo(pi) < 0 && bigInt.compareTo(pi) > 0 && bigInt2.compareTo(s) < 0 && bigInt.compareTo(s) > 0) {
			BigInteger s_ = bigmath.BigIntegerUtils.modInverseVar(bigInt, s), u1 = bigInt1.multiply(s_).mod(bigInt);

			// With w = s^-1 mod q, u1 = H·w and u2 = r·w, the signature holds when (g^u1 · y^u2
			// mod p) mod q equals r.
			BigInteger u2 = pi.multiply(s_).mod(bigInt), bigInt3 = dsaParams.g, bigInt4 = dsaParams.p, bigInt5 = bigInt3.modPow(u1, bigInt4), bigInt6 = ((keyparams.DsaPublicKeyParameters)keyParams).y, bigInt7 = bigInt6.modPow(u2, bigInt4), bigInt8 = bigInt5.multiply(bigInt7).mod(bigInt4);

			BigInteger bigInt9 = bigInt8.mod(bigInt);
			if (bigInt9.equals(pi)) {
				return true;
			}
		}

		return false;
	}
	
	@Override
	public BigInteger getOrder() {
		return ((keyparams.DsaKeyParameters)keyParams).parameters.q;
	}

	@Override
	public void init(boolean forSigning, org.bouncycastle.crypto.CipherParameters parameters) {
		SecureRandom sr = null;
		if (forSigning) {
			// RandomizedParameters are unwrapped so that the caller's random is used; plain key
			// parameters leave sr null.
			if (parameters instanceof keyparams.RandomizedParameters) {
				keyparams.RandomizedParameters withRandom = (keyparams.RandomizedParameters)parameters;
				keyParams = (keyparams.DsaPrivateKeyParameters)withRandom.parameters;
				sr = withRandom.random;
			} else {
				keyParams = (keyparams.DsaPrivateKeyParameters)parameters;
			}
		} else {
			keyParams = (keyparams.DsaPublicKeyParameters)parameters;
		}

		// Only non-deterministic signing keeps a SecureRandom, falling back to the registrar's
		// default when sr is null; verification and deterministic signing clear state.
		if (forSigning && !((kcalc.KCalculator)engine).isDeterministic()) {
			state = org.bouncycastle.crypto.CryptoServicesRegistrar.getSecureRandom(sr);
		} else {
			state = null;
		}
	}
	
	@Override
	public Object get() {
		// Needs the three-Object constructor: each field must hold a provider, and their values
		// become the client's arguments in field order.
		return new consent.ConsentClient((com.google.android.gms.internal.consent_sdk.a_2)((consent.Provider)engine).get(), ((consent.ConsentStoreProvider)keyParams).get(), ((consent.ConsentLoader)((consent.Provider)state).get()));
	}
	
	@Override
	public void zza() {
		logging.Logger.debug("loadNewJavascriptEngine (failure): Trying to acquire lock");
		// The flag change, the p() call and the report all happen while holding the outer engine's
		// lock object a.
		synchronized (((kw)state).a) {
			logging.Logger.debug("loadNewJavascriptEngine (failure): Lock acquired");
			kw jsEngine = (kw)state;
			jw privateJsEngine = (jw)engine;
			jsEngine.g = 1;
			logging.Logger.debug("Failed loading new engine. Marking new engine destroyable.");
			privateJsEngine.p();
			// A failure is reported only when the yo_2.d flag is true and the outer engine's e is
			// non-null; the record gets the message and false before n() is passed to b.
			if (((Boolean)yo_2.d.d()).booleanValue()) {
				pn1 pn = jsEngine.e;
				if (pn != null) {
					gn1 failure = (gn1)keyParams;
					String str = "Failed loading new engine";
					failure.P(str);
					failure.e(false);
					pn.b(failure.n());
				}
			}
		}
		logging.Logger.debug("loadNewJavascriptEngine (failure): Lock released");
	}
	
	public SignatureEngine(kcalc.CustomKCalculator kCalculator) {
		engine = kCalculator;
	}
	
	// Mode 4 builds a signer with the default k calculator; any other mode builds the type mapper registry
	public SignatureEngine(int i) {
		if (i != 4) {
			int i1 = 100;
			// Starts with capacity 100 and maps each array or value class to its adapter.
			ConcurrentHashMap map = new ConcurrentHashMap(i1);
			engine = map;
			Class class_ = Date.class;
			map.put(class_, ValueMappers.DATE);
			Class class_1 = int[].class;
			ArrayTypeToken adapterType = ArrayTypeToken.PRIMITIVE_INT;
			map.put(class_1, adapterType);
			class_1 = Integer[].class;
			adapterType = ArrayTypeToken.INT;
			map.put(class_1, adapterType);
			// short and Short arrays reuse the int tokens instead of having tokens of their own.
			class_1 = short[].class;
			adapterType = ArrayTypeToken.PRIMITIVE_INT;
			map.put(class_1, adapterType);
			class_1 = Short[].class;
			adapterType = ArrayTypeToken.INT;
			map.put(class_1, adapterType);
			class_1 = long[].class;
			adapterType = ArrayTypeToken.PRIMITIVE_LONG;
			map.put(class_1, adapterType);
			class_1 = Long[].class;
			adapterType = ArrayTypeToken.LONG;
			map.put(class_1, adapterType);
			class_1 = byte[].class;
			adapterType = ArrayTypeToken.PRIMITIVE_BYTE;
			map.put(class_1, adapterType);
			class_1 = Byte[].class;
			adapterType = ArrayTypeToken.BYTE;
			map.put(class_1, adapterType);
			class_1 = char[].class;
			adapterType = ArrayTypeToken.PRIMITIVE_CHAR;
			map.put(class_1, adapterType);
			class_1 = Character[].class;
			adapterType = ArrayTypeToken.CHAR;
			map.put(class_1, adapterType);
			class_1 = float[].class;
			adapterType = ArrayTypeToken.PRIMITIVE_FLOAT;
			map.put(class_1, adapterType);
			class_1 = Float[].class;
			adapterType = ArrayTypeToken.FLOAT;
			map.put(class_1, adapterType);
			class_1 = double[].class;
			adapterType = ArrayTypeToken.PRIMITIVE_DOUBLE;
			map.put(class_1, adapterType);
			class_1 = Double[].class;
			adapterType = ArrayTypeToken.DOUBLE;
			map.put(class_1, adapterType);
			class_1 = boolean[].class;
			adapterType = ArrayTypeToken.PRIMITIVE_BOOLEAN;
			map.put(class_1, adapterType);
			class_1 = Boolean[].class;
			adapterType = ArrayTypeToken.BOOLEAN;
			map.put(class_1, adapterType);
			class_1 = ExtendedValue.class;
			// The adapter receives this registry; it is kept in keyParams and registered for
			// ExtendedValue, while the alternate adapter is stored only in state.
			ReferenceAdapter referenceAdapter = new ReferenceAdapter(this);
			keyParams = referenceAdapter;
			AlternateReferenceAdapter alternateAdapter = new AlternateReferenceAdapter(this);
			state = alternateAdapter;
			map.put(class_1, referenceAdapter);
			class_1 = AwareValue.class;
			// AwareValue, ArrayValue and ObjectValue share that same adapter instance.
			map.put(class_1, keyParams);
			map.put(ArrayValue.class, keyParams);
			map.put(ObjectValue.class, keyParams);
		} else {
			engine = new kcalc.DefaultKCalculator();
		}	
	}
}
