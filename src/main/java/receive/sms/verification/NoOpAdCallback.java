package receive.sms.verification;

/**
 * Used where a dismiss callback is required but nothing should follow.
 */
public final class NoOpAdCallback implements MyApplication.OnShowAdCompleteListener {
    @Override
    public final void onComplete() {
        // No action required for this no-op implementation.
    }
}
