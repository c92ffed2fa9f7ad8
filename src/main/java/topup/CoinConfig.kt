package topup

/**
 * A crypto coin the top-up screen offers: its icon, symbol, network, full name, label colour and
 * the three preset amounts (fee10, fee30, fee60), e.g. USDT on TRC20.
 */
data class CoinConfig(
    val logo: Int,
    val symbol: String,
    val network: String,
    val fullName: String,
    val labelColor: Int,
    val fee10: String,
    val fee30: String,
    val fee60: String
)
