/*
 * These aliases add no new types: Notification and NotificationData both name
 * NotificationResponse, and MessageResponse names PrivateMessagesResponse.
 */
package response

/** The screens' names for the replies in app.response. */
typealias CancelResponse = app.response.CancelResponse
typealias MessageResponse = app.response.PrivateMessagesResponse
typealias MessageContent = app.response.MessageContent
typealias Notification = app.response.NotificationResponse
typealias NotificationData = app.response.NotificationResponse
