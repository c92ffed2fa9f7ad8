package app.response

/** A number's country (receive.sms.verification.data.model.Country). */
typealias Country2 = receive.sms.verification.data.model.Country

/** The signed-in user (receive.sms.verification.data.model.User), e.g. User2(0). */
typealias User2 = receive.sms.verification.data.model.User
