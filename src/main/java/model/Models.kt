/*
 * Aliases give screen code short names for the models; being aliases, they add no types or
 * conversions.
 */
package model

/** The screens' names for the models in app.entity and app.response. */
typealias Message = app.entity.Message
typealias StripeSession = app.response.StripeResponseEntity
typealias PayPalSession = app.response.PaypalResponseEntity
typealias PrivateNumbersResponse = app.response.PrivateNumberResponse
typealias Purchase = app.response.PrivateNumberData
