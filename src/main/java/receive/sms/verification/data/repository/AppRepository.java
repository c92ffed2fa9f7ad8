/*
 * Gathers the app's remote API, DAO, token store and cache behind one object. Each call method
 * packs its arguments, together with the repository itself, into a dedicated block object and
 * returns it wrapped in a SuspendCall. createPayment and validateRegister add a CatchFlow layer
 * with a separate catch block. Reward coins are the exception: they are read synchronously from
 * the token store's preferences. The constructor keeps one TokenStore under three field names and
 * receives an AppDatabase it does not store.
 */
package receive.sms.verification.data.repository;

import java.util.HashMap;

import app.network.RemoteApi;
import app.storage.TokenStore;
import cache.LocalCache;
import dao.AppDao;
import flow.SuspendCall;
import flow.CatchFlow;
import java.util.List;
import app.core.ApiResult;
import app.entity.CountryFilter;
import app.entity.ServiceFilter;
import app.entity.Message;
import app.entity.OperatorFilter;
import app.response.CancelResponse;
import app.response.NotificationResponse;
import app.response.NumberResponse;
import app.response.PaypalResponseEntity;
import app.response.PrivateMessagesResponse;
import app.response.PrivateNumberResponse;
import app.response.StripeResponseEntity;
import receive.sms.verification.data.datasource.remote.entity.CreatePaymentResponseEntity;
import receive.sms.verification.data.model.Country;
import receive.sms.verification.data.model.Number;
import receive.sms.verification.data.model.User;
import receive.sms.verification.data.model.Version;
import receive.sms.verification.data.datasource.database.AppDatabase;

/**
 * Each method only builds a wrapper around the matching call block (claimGift: ClaimGiftCall). Every call
 * creates a new block instance, so separate calls share no block state.
 */
public final class AppRepository {
    /**
     * None of the repository's own methods read this field; call blocks receive the repository and
     * can reach it here.
     */
    public final RemoteApi remoteApi;

    /**
     * Kept directly, since the AppDatabase given to the constructor is not stored.
     */
    public final AppDao appDao;

    /**
     * getRewardCoins reads its preferences member directly.
     */
    public final TokenStore preferences;

    /** The same store under the names other screens read it by. */
    public final TokenStore prefsStore;

    public final TokenStore prefsManager;

    /**
     * Like remoteApi, no method of this class reads it.
     */
    public final LocalCache localCache;

    /**
     * appDatabase is accepted but neither stored nor read here; DAO access goes only through
     * appDao.
     */
    public AppRepository(RemoteApi remoteApi, AppDao appDao, AppDatabase appDatabase, TokenStore preferences, LocalCache localCache) {
        this.remoteApi = remoteApi;
        this.appDao = appDao;
        this.preferences = preferences;
        // All three TokenStore fields refer to one object, so a change made through any of them is
        // seen through the others.
        this.prefsStore = preferences;
        this.prefsManager = preferences;
        this.localCache = localCache;
    }

    public final SuspendCall<ApiResult<String>> addBalance(String str, String str2) {
        // Arguments go into the block in the order received; the trailing null is the block's last
        // constructor argument, passed the same way by every method here.
        return new SuspendCall<>(new AppRepository$addBalance$2(this, str, str2, null));
    }

    /**
     * Takes a long id, while unlockNumber takes an int.
     */
    public final SuspendCall<ApiResult<String>> banNumber(long id) {
        return new SuspendCall<>(new BanNumberCall(this, id, null));
    }

    public final SuspendCall<ApiResult<CancelResponse>> cancelNumber(String orderId) {
        return new SuspendCall<>(new CancelNumberCall(this, orderId, null));
    }

    public final SuspendCall<ApiResult<String>> claimGift() {
        return new SuspendCall<>(new ClaimGiftCall(this, null));
    }

    public final SuspendCall<ApiResult<String>> completeOrder(String orderId) {
        return new SuspendCall<>(new CompleteOrderCall(this, orderId, null));
    }

    public final SuspendCall<ApiResult<String>> createPassword(HashMap hashMap) {
        return new SuspendCall<>(new CreatePasswordCall(this, hashMap, null));
    }

    /**
     * The SuspendCall is wrapped again in a CatchFlow whose handler block is built with 3 and
     * null, as validateRegister does.
     */
    public final CatchFlow<ApiResult<CreatePaymentResponseEntity>> createPayment(String str, String str2, String str3, String str4) {
        return new CatchFlow<>(new SuspendCall<>(new AppRepository$createPayment$2(this, str, str2, str3, str4, null)), new AppRepository$createPayment$3(3, null));
    }

    public final SuspendCall<ApiResult<String>> forgotPassword(HashMap hashMap) {
        return new SuspendCall<>(new ForgotPasswordCall(this, hashMap, null));
    }

    public final SuspendCall<ApiResult<List<Country>>> getCountries() {
        return new SuspendCall<>(new GetCountriesCall(this, null));
    }

    public final SuspendCall<ApiResult<Version>> getCurrentVersion() {
        return new SuspendCall<>(new GetCurrentVersionCall(this, null));
    }

    /**
     * Gives the same result type as getNumbers, but the filter string is carried in a separate
     * block type.
     */
    public final SuspendCall<ApiResult<List<Number>>> getFilteredNumbers(String filter) {
        return new SuspendCall<>(new GetFilteredNumbersCall(this, filter, null));
    }

    public final SuspendCall<ApiResult<List<Message>>> getMessages(String number) {
        return new SuspendCall<>(new GetMessagesCall(this, number, null));
    }

    public final SuspendCall<ApiResult<User>> getMyData(HashMap hashMap) {
        return new SuspendCall<>(new GetMyDataCall(this, hashMap, null));
    }

    public final SuspendCall<ApiResult<List<NotificationResponse>>> getNotifications() {
        return new SuspendCall<>(new GetNotificationsCall(this, null));
    }

    /**
     * Country, product and operator reach the block in that order, matching the country and
     * product arguments of getOperators.
     */
    public final SuspendCall<ApiResult<NumberResponse>> getNumber(String country, String product, String operator) {
        return new SuspendCall<>(new GetNumberCall(this, country, product, operator, null));
    }

    public final SuspendCall<ApiResult<List<Number>>> getNumbers() {
        return new SuspendCall<>(new GetNumbersCall(this, null));
    }

    public final SuspendCall<ApiResult<List<OperatorFilter>>> getOperators(String country, String product) {
        return new SuspendCall<>(new GetOperatorsCall(this, country, product, null));
    }

    /**
     * Always passes three empty strings as the block's string arguments, so
     * callers cannot narrow the request.
     */
    public final SuspendCall<ApiResult<PrivateNumberResponse>> getPrivateNumbers() {
        return new SuspendCall<>(new GetPrivateNumbersCall(this, "", "", "", null));
    }

    /**
     * Yields CountryFilter entries, a different type from the Country list of getCountries.
     */
    public final SuspendCall<ApiResult<List<CountryFilter>>> getPrivateCountries() {
        return new SuspendCall<>(new GetPrivateCountriesCall(this, null));
    }

    /**
     * Looks messages up by order id, where getMessages takes a number string.
     */
    public final SuspendCall<ApiResult<PrivateMessagesResponse>> getPrivateMessages(String orderId) {
        return new SuspendCall<>(new GetPrivateMessagesCall(this, orderId, null));
    }

    /**
     * Reads the int stored under "reward_coins" with no network call, and a missing key gives 0.
     * Nothing is cached here, so each call reads the store again.
     */
    public final int getRewardCoins() {
        return this.preferences.preferences.getInt("reward_coins", 0);
    }

    /** getRewardCoins under the names its callers use. */
    public final int getCoins() {
        return getRewardCoins();
    }

    public final int getRewardedCoins() {
        return getRewardCoins();
    }

    public final int getBalance() {
        return getRewardCoins();
    }

    public final int balance() {
        return getRewardCoins();
    }

    public final SuspendCall<ApiResult<List<ServiceFilter>>> getServices(String country) {
        return new SuspendCall<>(new GetServicesCall(this, country, null));
    }

    /**
     * login and loginProvider both take a HashMap of fields and yield a String result.
     */
    public final SuspendCall<ApiResult<String>> login(HashMap hashMap) {
        return new SuspendCall<>(new LoginCall(this, hashMap, null));
    }

    public final SuspendCall<ApiResult<String>> loginProvider(HashMap hashMap) {
        return new SuspendCall<>(new LoginProviderCall(this, hashMap, null));
    }

    /**
     * Returns the type createPayment returns, but without the CatchFlow layer.
     */
    public final SuspendCall<ApiResult<CreatePaymentResponseEntity>> paymentStatus(String str) {
        return new SuspendCall<>(new AppRepository$paymentStatus$2(this, str, null));
    }

    public final SuspendCall<ApiResult<String>> redeem(String code) {
        return new SuspendCall<>(new RedeemCall(this, code, null));
    }

    /**
     * Like redeem, with a device id passed after the code.
     */
    public final SuspendCall<ApiResult<String>> redeemNew(String code, String deviceId) {
        return new SuspendCall<>(new RedeemNewCall(this, code, deviceId, null));
    }

    public final SuspendCall<ApiResult<String>> register(HashMap hashMap) {
        return new SuspendCall<>(new RegisterCall(this, hashMap, null));
    }

    /**
     * Takes an int, while stripe takes a string.
     */
    public final SuspendCall<ApiResult<PaypalResponseEntity>> startPaypalPayment(int i) {
        return new SuspendCall<>(new AppRepository$paypal$2(this, i, null));
    }

    public final SuspendCall<ApiResult<StripeResponseEntity>> stripe(String str) {
        return new SuspendCall<>(new AppRepository$stripe$2(this, str, null));
    }

    public final SuspendCall<ApiResult<String>> unlockNumber(int id) {
        return new SuspendCall<>(new UnlockNumberCall(this, id, null));
    }

    /**
     * Uses the same catch wrapping as createPayment, so errors from this call are handled by
     * ValidateRegisterCatch rather than reaching the collector.
     */
    public final CatchFlow<ApiResult<String>> validateRegister(HashMap hashMap) {
        return new CatchFlow<>(new SuspendCall<>(new ValidateRegisterCall(this, hashMap, null)), new ValidateRegisterCatch(3, null));
    }

    public final SuspendCall<ApiResult<String>> verifyCode(HashMap hashMap) {
        return new SuspendCall<>(new VerifyCodeCall(this, hashMap, null));
    }
}
