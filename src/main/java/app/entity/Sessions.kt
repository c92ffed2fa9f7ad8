package app.entity

/** The Stripe session the client needs (app.response.StripeResponseEntity). */
typealias StripeResponse = app.response.StripeResponseEntity

/** The PayPal order the client checks out (app.response.PaypalResponseEntity). */
typealias PaypalResponse = app.response.PaypalResponseEntity
