package shared

/** The activity-wide ViewModel the welcome screen shares with its host (its `events`). */
typealias SharedViewModel = receive.sms.verification.ui.splash.SplashViewModel
