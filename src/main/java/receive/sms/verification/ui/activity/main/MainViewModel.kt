package receive.sms.verification.ui.activity.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.core.ApiResult
import app.core.SessionState
import app.entity.CountryFilter
import app.entity.ServiceFilter
import app.entity.Message
import app.entity.OperatorFilter
import app.entity.PaypalResponse
import app.entity.StripeResponse
import app.livedata.LiveEvent
import app.response.CancelResponse
import app.response.NotificationResponse
import app.response.NumberResponse
import app.response.PrivateMessagesResponse
import app.response.PrivateNumberResponse
import kotlinx.coroutines.launch
import receive.sms.verification.data.datasource.remote.entity.CreatePaymentResponseEntity
import receive.sms.verification.data.model.Country
import receive.sms.verification.data.model.Number
import receive.sms.verification.data.model.User
import receive.sms.verification.data.repository.AppRepository

/**
 * Each request method swaps in a new LiveData built from the repository's flow, at once, so the
 * caller's next line observes the new one (a launch from code that a main-thread coroutine runs,
 * such as an observer of a reply that came back before its call suspended, would run only later).
 * The field stays null until its first call, and observers left on an old instance get nothing
 * from later calls, so observe the field again after each call.
 */
class MainViewModel(@JvmField val repository: AppRepository) : ViewModel() {

    @JvmField
    var countriesLiveData: LiveData<ApiResult<List<Country>>>? = null
    @JvmField
    var numbersLiveData: LiveData<ApiResult<List<Number>>>? = null
    @JvmField
    var filteredNumbersLiveData: LiveData<ApiResult<List<Number>>>? = null
    @JvmField
    var messagesLiveData: LiveData<ApiResult<List<Message>>>? = null
    @JvmField
    var claimGiftLiveData: LiveData<ApiResult<String>>? = null
    @JvmField
    var unlockNumberLiveData: LiveData<ApiResult<String>>? = null
    @JvmField
    var stripeLiveData: LiveData<ApiResult<StripeResponse>>? = null
    @JvmField
    var paypalLiveData: LiveData<ApiResult<PaypalResponse>>? = null
    @JvmField
    var addBalanceLiveData: LiveData<ApiResult<String>>? = null

    fun addBalance(amount: String, transactionId: String) {
        // Replaces the previous balance LiveData, so a request already in flight reports only
        // to observers of the old instance.
        addBalanceLiveData = repository.addBalance(amount, transactionId).asLiveData()
    }

    @JvmField
    var privateCountriesLiveData: LiveData<ApiResult<List<CountryFilter>>>? = null

    @JvmField
    var servicesLiveData: LiveData<ApiResult<List<ServiceFilter>>>? = null
    @JvmField
    var operatorLiveData: LiveData<ApiResult<List<OperatorFilter>>>? = null
    @JvmField
    var numberLiveData: LiveData<ApiResult<NumberResponse>>? = null
    @JvmField
    var cancelNumberLiveData: LiveData<ApiResult<CancelResponse>>? = null

    @JvmField
    var privateNumbersLiveData: LiveData<ApiResult<PrivateNumberResponse>>? = null
    @JvmField
    var privateMessagesLiveData: LiveData<ApiResult<PrivateMessagesResponse>>? = null

    @JvmField
    var notificationsLiveData: LiveData<ApiResult<List<NotificationResponse>>>? = null
    @JvmField
    var banNumberLiveData: LiveData<ApiResult<String>>? = null
    @JvmField
    var completeLiveData: LiveData<ApiResult<String>>? = null
    @JvmField
    var paymentLiveData: LiveData<ApiResult<CreatePaymentResponseEntity>>? = null
    @JvmField
    var paymentStatusLiveData: LiveData<ApiResult<CreatePaymentResponseEntity>>? = null

    /** The static [createPayment] on this model, as the top-up screen calls it: `createPayment("10", "btc")`. */
    fun createPayment(price: String, payCurrency: String) = createPayment(this, price, payCurrency)
    @JvmField
    val balances = LiveEvent<Double>()

    fun banNumber(id: Long) {
        banNumberLiveData = repository.banNumber(id).asLiveData()
    }

    fun cancelNumber(orderId: String) {
        cancelNumberLiveData = repository.cancelNumber(orderId).asLiveData()
    }

    fun claimGift() {
        claimGiftLiveData = repository.claimGift().asLiveData()
    }

    fun completeOrder(orderId: String) {
        completeLiveData = repository.completeOrder(orderId).asLiveData()
    }

    fun getClaimDate(): String {
        // An absent key returns the "" default, so the non-null assertion holds when no claim date
        // has been saved.
        return repository.preferences.preferences.getString("claim_date", "")!!
    }

    fun fetchCountries() {
        countriesLiveData = repository.getCountries().asLiveData()
    }

    fun getFilteredNumbers(filter: String) {
        filteredNumbersLiveData = repository.getFilteredNumbers(filter).asLiveData()
    }

    fun getMessages(number: String) {
        messagesLiveData = repository.getMessages(number).asLiveData()
    }

    fun fetchNotifications() {
        notificationsLiveData = repository.getNotifications().asLiveData()
    }

    fun getNumber(
        countryFilter: CountryFilter,
        serviceFilter: ServiceFilter,
        operatorFilter: OperatorFilter
    ) {
        // Only the three ids go to the repository, taken from the country, service and
        // operator filters the caller picked.
        numberLiveData = repository.getNumber(
            countryFilter.countryId,
            serviceFilter.serviceId,
            operatorFilter.operatorId
        ).asLiveData()
    }

    // The page argument is not passed on to the repository.
    fun getNumbers(page: Int) {
        numbersLiveData = repository.getNumbers().asLiveData()
    }

    fun getOperator(countryFilter: CountryFilter, serviceFilter: ServiceFilter) {
        operatorLiveData = repository.getOperators(
            countryFilter.countryId,
            serviceFilter.serviceId
        ).asLiveData()
    }

    fun fetchPrivateCountries() {
        privateCountriesLiveData = repository.getPrivateCountries().asLiveData()
    }

    fun fetchPrivateMessages(orderId: String) {
        privateMessagesLiveData = repository.getPrivateMessages(orderId).asLiveData()
    }

    fun getPrivateNumbers() {
        privateNumbersLiveData = repository.getPrivateNumbers().asLiveData()
    }

    fun getServices(country: String) {
        servicesLiveData = repository.getServices(country).asLiveData()
    }

    fun paymentStatus(paymentId: String) {
        paymentStatusLiveData = repository.paymentStatus(paymentId).asLiveData()
    }

    fun requestPaypalPayment(amount: Int) {
        paypalLiveData = repository.startPaypalPayment(amount).asLiveData()
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so
     * getClaimDate sees the new value straight away.
     */
    fun setClaimDate(claimDate: String) {
        val edit = repository.preferences.preferences.edit()
        edit.putString("claim_date", claimDate)
        edit.apply()
    }

    /**
     * The coins are only stored here. Nothing in this class reads "reward_coins" back.
     */
    fun setRewardCoins(rewardCoins: Int) {
        val edit = repository.preferences.preferences.edit()
        edit.putInt("reward_coins", rewardCoins)
        edit.apply()
    }

    fun requestStripePayment(token: String?) {
        stripeLiveData = repository.stripe(token).asLiveData()
    }

    fun unlockNumber(id: Int) {
        unlockNumberLiveData = repository.unlockNumber(id).asLiveData()
    }

    @JvmField
    var redeemLiveData: LiveData<ApiResult<String>>? = null

    fun redeem(code: String) {
        redeemLiveData = repository.redeem(code).asLiveData()
    }

    /**
     * Shares redeemLiveData with redeem, so whichever of the two was called last decides what
     * observers of the field see. The device id comes first, as the caller passes it.
     */
    fun redeemNew(deviceId: String, code: String) {
        redeemLiveData = repository.redeemNew(code, deviceId).asLiveData()
    }

    companion object {
        /**
         * Static so Java callers can use it without an instance method. It writes into the given
         * model's paymentLiveData.
         */
        @JvmStatic
        fun createPayment(model: MainViewModel, price: String, packageName: String?) {
            // The currency is always "usd" and the description is always "Coins Purchase".
            // Only the price and package name vary.
            model.paymentLiveData = model.repository.createPayment(
                price,
                "usd",
                packageName,
                "Coins Purchase"
            ).asLiveData()
        }
    }

    @JvmField
    var userLiveData: LiveData<ApiResult<User>>? = null

    fun getMyData(params: HashMap<String, String>) {
        userLiveData = repository.getMyData(params).asLiveData()
    }

    /**
     * Clears the in-memory user and overwrites the saved token with an empty string rather than
     * removing the key.
     */
    fun logout() {
        viewModelScope.launch {
            SessionState.currentUser = null
            repository.preferences.saveToken("")
        }
    }
}
