package receive.sms.verification.data.repository;

import java.util.HashMap;

import app.network.RemoteApi;
import app.storage.TokenStore;
import cache.LocalCache;
import dao.AppDao;
import flow.SuspendCall;
import kotlinx.coroutines.flow.FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1;
import receive.sms.verification.data.datasource.database.AppDatabase;

/**
 * Each method only builds a wrapper around the matching AppRepository$name$2 block. Every call
 * creates a new block instance, so separate calls share no block state.
 */
public final class AppRepository {
    public final RemoteApi remoteApi;

    public final AppDao appDao;

    public final TokenStore preferences;

    public final LocalCache localCache;

    public AppRepository(RemoteApi remoteApi, AppDao appDao, AppDatabase appDatabase, TokenStore preferences, LocalCache localCache) {
        this.remoteApi = remoteApi;
        this.appDao = appDao;
        this.preferences = preferences;
        this.localCache = localCache;
    }

    public final SuspendCall addBalance(String str, String str2) {
        return new SuspendCall<>(new AppRepository$addBalance$2(this, str, str2, null));
    }

    public final SuspendCall banNumber(long j) {
        return new SuspendCall<>(new AppRepository$banNumber$2(this, j, null));
    }

    public final SuspendCall cancelNumber(String str) {
        return new SuspendCall<>(new AppRepository$cancelNumber$2(this, str, null));
    }

    public final SuspendCall claimGift() {
        return new SuspendCall<>(new AppRepository$claimGift$2(this, null));
    }

    public final SuspendCall completeOrder(String str) {
        return new SuspendCall<>(new AppRepository$completeOrder$2(this, str, null));
    }

    public final SuspendCall createPassword(HashMap hashMap) {
        return new SuspendCall<>(new AppRepository$createPassword$2(this, hashMap, null));
    }

    /**
     * Unlike most methods here, the call is wrapped in a flow catch operator, so upstream errors
     * are passed to AppRepository$createPayment$3 instead of propagating to the collector.
     */
    public final FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 createPayment(String str, String str2, String str3, String str4) {
        return new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(new SuspendCall<>(new AppRepository$createPayment$2(this, str, str2, str3, str4, null)), new AppRepository$createPayment$3(3, null));
    }

    public final SuspendCall forgotPassword(HashMap hashMap) {
        return new SuspendCall<>(new AppRepository$forgotPassword$2(this, hashMap, null));
    }

    public final SuspendCall getCountries() {
        return new SuspendCall<>(new AppRepository$getCountries$2(this, null));
    }

    public final SuspendCall getCurrentVersion() {
        return new SuspendCall<>(new AppRepository$getCurrentVersion$2(this, null));
    }

    public final SuspendCall getFilteredNumbers(String str) {
        return new SuspendCall<>(new AppRepository$getFilteredNumbers$2(this, str, null));
    }

    public final SuspendCall getMessages(String str) {
        return new SuspendCall<>(new AppRepository$getMessages$2(this, str, null));
    }

    public final SuspendCall getMyData(HashMap hashMap) {
        return new SuspendCall<>(new AppRepository$getMyData$2(this, hashMap, null));
    }

    public final SuspendCall getNotifications() {
        return new SuspendCall<>(new AppRepository$getNotifications$2(this, null));
    }

    public final SuspendCall getNumber(String str, String str2, String str3) {
        return new SuspendCall<>(new AppRepository$getNumber$2(this, str, str2, str3, null));
    }

    public final SuspendCall getNumbers() {
        return new SuspendCall<>(new AppRepository$getNumbers$2(this, null));
    }

    public final SuspendCall getOperators(String str, String str2) {
        return new SuspendCall<>(new AppRepository$getOperators$2(this, str, str2, null));
    }

    /**
     * Static helper that always passes three empty strings as the block's string arguments, so
     * callers cannot narrow the request.
     */
    public static final SuspendCall getPrivateNumbers(AppRepository appRepository) {
        return new SuspendCall<>(new AppRepository$getPrivateNumbers$2(appRepository, "", "", "", null));
    }

    public final SuspendCall getPrivateCountries() {
        return new SuspendCall<>(new AppRepository$getPrivateCountries$2(this, null));
    }

    public final SuspendCall getPrivateMessages(String str) {
        return new SuspendCall<>(new AppRepository$getPrivateMessages$2(this, str, null));
    }

    /**
     * Read synchronously from preferences. Returns 0 when "reward_coins" has never been stored.
     */
    public final int getRewardCoins() {
        return this.preferences.preferences.getInt("reward_coins", 0);
    }

    public final SuspendCall getServices(String str) {
        return new SuspendCall<>(new AppRepository$getServices$2(this, str, null));
    }

    public final SuspendCall login(HashMap hashMap) {
        return new SuspendCall<>(new AppRepository$login$2(this, hashMap, null));
    }

    public final SuspendCall loginProvider(HashMap hashMap) {
        return new SuspendCall<>(new AppRepository$loginProvider$2(this, hashMap, null));
    }

    public final SuspendCall paymentStatus(String str) {
        return new SuspendCall<>(new AppRepository$paymentStatus$2(this, str, null));
    }

    public final SuspendCall redeem(String str) {
        return new SuspendCall<>(new AppRepository$redeem$2(this, str, null));
    }

    public final SuspendCall redeemNew(String str, String str2) {
        return new SuspendCall<>(new AppRepository$redeemNew$2(this, str, str2, null));
    }

    public final SuspendCall register(HashMap hashMap) {
        return new SuspendCall<>(new AppRepository$register$2(this, hashMap, null));
    }

    /**
     * The int argument goes unchanged to AppRepository$paypal$2; this method adds no validation.
     */
    public final SuspendCall startPaypalPayment(int i) {
        return new SuspendCall<>(new AppRepository$paypal$2(this, i, null));
    }

    public final SuspendCall stripe(String str) {
        return new SuspendCall<>(new AppRepository$stripe$2(this, str, null));
    }

    public final SuspendCall unlockNumber(int i) {
        return new SuspendCall<>(new AppRepository$unlockNumber$2(this, i, null));
    }

    /**
     * Uses the same catch wrapping as createPayment, so errors from this call are handled by
     * AppRepository$validateRegister$3 rather than reaching the collector.
     */
    public final FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1 validateRegister(HashMap hashMap) {
        return new FlowKt__ErrorsKt$catch$$inlined$unsafeFlow$1(new SuspendCall<>(new AppRepository$validateRegister$2(this, hashMap, null)), new AppRepository$validateRegister$3(3, null));
    }

    public final SuspendCall verifyCode(HashMap hashMap) {
        return new SuspendCall<>(new AppRepository$verifyCode$2(this, hashMap, null));
    }
}
