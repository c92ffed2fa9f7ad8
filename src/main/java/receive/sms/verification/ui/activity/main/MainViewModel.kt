package receive.sms.verification.ui.activity.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.core.Result2
import app.core.SessionState
import app.entity.CountryFilter
import app.entity.CountryFilter2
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
 * Each request method swaps in a new LiveData built from the repository's flow. The field stays
 * null until its first call, and observers left on an old instance get nothing from later calls,
 * so observe the field again after each call.
 */
class MainViewModel(@JvmField val repository: AppRepository) : ViewModel() {

    @JvmField
    var countries: LiveData<Result2<List<Country>>>? = null
    @JvmField
    var numbers: LiveData<Result2<List<Number>>>? = null
    @JvmField
    var filteredNumbers: LiveData<Result2<List<Number>>>? = null
    @JvmField
    var messages: LiveData<Result2<List<Message>>>? = null
    @JvmField
    var gift: LiveData<Result2<String>>? = null
    @JvmField
    var unlockResult: LiveData<Result2<String>>? = null
    @JvmField
    var stripeResult: LiveData<Result2<StripeResponse>>? = null
    @JvmField
    var paypalResult: LiveData<Result2<PaypalResponse>>? = null
    @JvmField
    var balanceResult: LiveData<Result2<String>>? = null

    fun addBalance(amount: String, transactionId: String) {
        viewModelScope.launch {
            // Replaces the previous balance LiveData, so a request already in flight reports only
            // to observers of the old instance.
            balanceResult = repository.addBalance(amount, transactionId).asLiveData()
        }
    }

    @JvmField
    var privateCountries: LiveData<Result2<List<CountryFilter>>>? = null

    @JvmField
    var services: LiveData<Result2<List<CountryFilter2>>>? = null
    @JvmField
    var operator: LiveData<Result2<List<OperatorFilter>>>? = null
    @JvmField
    var number: LiveData<Result2<NumberResponse>>? = null
    @JvmField
    var cancelResult: LiveData<Result2<CancelResponse>>? = null

    @JvmField
    var privateNumbers: LiveData<Result2<PrivateNumberResponse>>? = null
    @JvmField
    var privateMessages: LiveData<Result2<PrivateMessagesResponse>>? = null

    @JvmField
    var notifications: LiveData<Result2<List<NotificationResponse>>>? = null
    @JvmField
    var banResult: LiveData<Result2<String>>? = null
    @JvmField
    var completeResult: LiveData<Result2<String>>? = null
    @JvmField
    var paymentResult: LiveData<Result2<CreatePaymentResponseEntity>>? = null
    @JvmField
    var paymentStatusResult: LiveData<Result2<CreatePaymentResponseEntity>>? = null
    @JvmField
    val balances = LiveEvent<Double>()

    fun banNumber(id: Long) {
        viewModelScope.launch {
            banResult = repository.banNumber(id).asLiveData()
        }
    }

    fun cancelNumber(orderId: String) {
        viewModelScope.launch {
            cancelResult = repository.cancelNumber(orderId).asLiveData()
        }
    }

    fun claimGift() {
        viewModelScope.launch {
            gift = repository.claimGift().asLiveData()
        }
    }

    fun completeOrder(orderId: String) {
        viewModelScope.launch {
            completeResult = repository.completeOrder(orderId).asLiveData()
        }
    }

    fun getClaimDate(): String {
        // An absent key returns the "" default, so the non-null assertion holds when no claim date
        // has been saved.
        return repository.preferences.preferences.getString("claim_date", "")!!
    }

    fun getCountries() {
        viewModelScope.launch {
            countries = repository.getCountries().asLiveData()
        }
    }

    fun getFilteredNumbers(filter: String) {
        viewModelScope.launch {
            filteredNumbers = repository.getFilteredNumbers(filter).asLiveData()
        }
    }

    fun getMessages(number: String) {
        viewModelScope.launch {
            messages = repository.getMessages(number).asLiveData()
        }
    }

    fun getNotifications() {
        viewModelScope.launch {
            notifications = repository.getNotifications().asLiveData()
        }
    }

    fun getNumber(
        countryFilter: CountryFilter,
        serviceFilter: CountryFilter2,
        operatorFilter: OperatorFilter
    ) {
        viewModelScope.launch {
            // Only the three ids go to the repository, taken from the country, service and
            // operator filters the caller picked.
            number = repository.getNumber(
                countryFilter.countryId,
                serviceFilter.serviceId,
                operatorFilter.operatorId
            ).asLiveData()
        }
    }

    // The page argument is not passed on to the repository.
    fun getNumbers(page: Int) {
        viewModelScope.launch {
            numbers = repository.getNumbers().asLiveData()
        }
    }

    fun getOperator(countryFilter: CountryFilter, serviceFilter: CountryFilter2) {
        viewModelScope.launch {
            operator = repository.getOperators(
                countryFilter.countryId,
                serviceFilter.serviceId
            ).asLiveData()
        }
    }

    fun getPrivateCountries() {
        viewModelScope.launch {
            privateCountries = repository.getPrivateCountries().asLiveData()
        }
    }

    fun getPrivateMessages(orderId: String) {
        viewModelScope.launch {
            privateMessages = repository.getPrivateMessages(orderId).asLiveData()
        }
    }

    fun getPrivateNumbers() {
        viewModelScope.launch {
            privateNumbers = repository.getPrivateNumbers().asLiveData()
        }
    }

    fun getServices(country: String) {
        viewModelScope.launch {
            services = repository.getServices(country).asLiveData()
        }
    }

    fun paymentStatus(paymentId: String) {
        viewModelScope.launch {
            paymentStatusResult = repository.paymentStatus(paymentId).asLiveData()
        }
    }

    fun paypal(amount: Int) {
        viewModelScope.launch {
            paypalResult = repository.startPaypalPayment(amount).asLiveData()
        }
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

    fun stripe(token: String?) {
        viewModelScope.launch {
            stripeResult = repository.stripe(token).asLiveData()
        }
    }

    fun unlockNumber(id: Int) {
        viewModelScope.launch {
            unlockResult = repository.unlockNumber(id).asLiveData()
        }
    }

    @JvmField
    var redeemResult: LiveData<Result2<String>>? = null

    fun redeem(code: String) {
        viewModelScope.launch {
            redeemResult = repository.redeem(code).asLiveData()
        }
    }

    /**
     * Shares redeemResult with redeem, so whichever of the two was called last decides what
     * observers of the field see.
     */
    fun redeemNew(code: String, deviceId: String) {
        viewModelScope.launch {
            redeemResult = repository.redeemNew(code, deviceId).asLiveData()
        }
    }

    companion object {
        /**
         * Static so Java callers can use it without an instance method. It writes into the given
         * model's paymentResult on that model's scope.
         */
        @JvmStatic
        fun createPayment(model: MainViewModel, price: String, packageName: String?) {
            model.viewModelScope.launch {
                // The currency is always "usd" and the description is always "Coins Purchase".
                // Only the price and package name vary.
                model.paymentResult = model.repository.createPayment(
                    price,
                    "usd",
                    packageName,
                    "Coins Purchase"
                ).asLiveData()
            }
        }
    }

    @JvmField
    var userData: LiveData<Result2<User>>? = null

    fun getMyData(params: HashMap<String, String>) {
        viewModelScope.launch {
            userData = repository.getMyData(params).asLiveData()
        }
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
