/*
 * Wraps a SignatureEngine and passes it straight to the b_2 superclass constructor.
 */
package com.solretix.crypto;

import android.support.v4.media.b_2;

public final class ReferenceAdapter<T> extends b_2
{
	
	public ReferenceAdapter(SignatureEngine signatureEngine) {
		super(signatureEngine);
	}		
}
