package callbacks

/** Hides the "success" text after a guest's local gift. */
typealias ResetSuccessRunnable = ResetClaimRunnable
