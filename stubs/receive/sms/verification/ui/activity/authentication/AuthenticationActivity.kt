package receive.sms.verification.ui.activity.authentication

import mainscreen.BaseActivity

/**
 * TEMPORARY smallest class, only until the sign-in issue builds the real
 * src/main/java/receive/sms/verification/ui/activity/authentication/AuthenticationActivity.kt:
 * DELETE this file in the same change that takes that directory off the pom's exclusion list.
 * The welcome screen and the drawer start it; until then it shows an empty screen.
 */
class AuthenticationActivity : BaseActivity()
