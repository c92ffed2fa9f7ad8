/*
 * Bound function reference whose metadata names observeOnGetMyData1, while its invoke calls the
 * activity's handleUserResult. FunctionReferenceImpl stores the activity passed in as receiver,
 * and invoke casts it back.
 */
package receive.sms.verification.ui.activity.main

import app.core.ApiResult
import receive.sms.verification.data.model.User

import kotlin.jvm.internal.FunctionReferenceImpl

internal class UserResultObserver(activity: MainActivity): FunctionReferenceImpl(
    1, activity,
    MainActivity::class.java, "observeOnGetMyData1",
    "observeOnGetMyData1(Lreceive/sms/verification/util/Resource;)V", 0),
    Function1<Any, Any?> {
    override fun invoke(result: Any): Any? {
        // The receiver bound at construction is the activity; a result that is not ApiResult makes
        // the cast throw.
        (this.receiver as MainActivity).handleUserResult(result as ApiResult<User>)
        return Unit
    }
}
