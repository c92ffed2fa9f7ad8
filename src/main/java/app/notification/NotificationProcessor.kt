/*
 * Declares suspending entry points for processing notifications, either generally or by type and
 * user.
 */
package app.notification

import app.notification.model.Notification

interface NotificationProcessor {
    suspend fun process(): Unit
    suspend fun processNotification(notificationType: Notification.NotificationType, userId: Int = 0): Unit
}
