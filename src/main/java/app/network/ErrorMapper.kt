/*
 * Turns failures from network calls into the app's result types with user-facing messages from
 * string resources. Transport exceptions become a ConnectionError whose text depends on whether
 * the device reports an active connection. HTTP errors become an Error2 built from the parsed
 * error body, falling back to an unknown-error result when parsing fails. formatErrors joins the
 * messages for one field of an error map.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.util.Log
import app.core.ApiResult.ConnectionError
import app.core.ApiResult.Error2
import app.response.ServerResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.util.HashMap
import receive.sms.verification.MyApplication
import receive.sms.verification.R
import retrofit2.HttpException

object ErrorMapper {
    /**
     * Joins the messages under key as dash-prefixed lines separated by newlines, e.g. ["a", "b"]
     * gives "- a\n- b"; a key absent from the map throws a NullPointerException.
     */
    @JvmStatic
    fun formatErrors(key: String, errors: HashMap<String, Array<String>>): String {
        val builder = StringBuilder()
        for (error in errors[key]!!) {
            if (builder.isNotEmpty()) {
                builder.append("\n")
            }
            builder.append("- $error")
        }
        return builder.toString()
    }

    @JvmStatic
    fun toNetworkError(e: Exception): ConnectionError {
        Log.e("ErrorMapper", e.message, e)
        val connectivityManager =
            MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
        // A connected active network means the server itself could not be reached, so the server
        // message is used; no active network gives the internet-connection message.
        return if (networkInfo != null && networkInfo.isConnected) {
            ConnectionError(
                MyApplication.resources().getString(R.string.error_server_connection)
            )
        } else {
            ConnectionError(
                MyApplication.resources().getString(R.string.error_internet_connection)
            )
        }
    }

    @JvmStatic
    fun mapHttpError(e: HttpException): Error2 {
        val response = e.response()
        if (response != null) {
            try {
                val serverResponse = Gson().fromJson(
                    response.errorBody()?.string(),
                    ServerResponse::class.java
                )
                // Codes 400 and 401 keep the server's own message; 422, 500 and every other code
                // have it replaced with a localized text.
                return when (response.code()) {
                    400, 401 -> Error2(serverResponse)
                    422 -> {
                        serverResponse.message =
                            MyApplication.resources().getString(R.string.error_validation_message)
                        Error2(
                            serverResponse
                        )
                    }
                    500 -> {
                        serverResponse.message =
                            MyApplication.resources().getString(R.string.error_server_connection)
                        Error2(serverResponse)
                    }
                    else -> {
                        serverResponse.message =
                            MyApplication.resources().getString(R.string.error_server_connection)
                        Error2(serverResponse)
                    }
                }
            } catch (ex: JsonParseException) {
                ex.printStackTrace()
            } catch (ex: IllegalStateException) {
                ex.printStackTrace()
            } catch (ex: NullPointerException) {
                ex.printStackTrace()
            }
        }

        // Reached when there is no response or parsing throws one of the caught exceptions; the
        // result carries code 0 and the unknown-error text.
        return Error2(ServerResponse(0, MyApplication.resources()
            .getString(R.string.error_unknown)))
    }
}
