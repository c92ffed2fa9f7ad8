package callbacks

/** Hides the "claimed" text a guest sees on a second tap the same day. */
typealias ShowClaimedRunnable = ResetClaimRunnable
