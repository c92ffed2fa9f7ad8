/*
 * Handles each Resource emitted for the operator list and keeps the fragment's operators,
 * operatorAdapter and placeholder views in step. Loading changes nothing, and Success swaps the
 * new list in. Error shows fixed connection text, while ConnectionError shows the message it
 * carries.
 */
package receive.sms.verification.ui.fragment.messages

import android.view.View
import android.widget.Toast
import receive.sms.verification.util.Resource

/**
 * Observer for the operator list. It replaces the fragment's operators on success and shows a
 * toast on either kind of failure.
 */
private class OperatorsObserver(private val receiver: MessagesFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // element type is taken from the fragment's operator list
        @Suppress("UNCHECKED_CAST")
        val result = p1 as Resource<List<Nothing>>
        with(receiver) {
            when (result) {
                is Resource.Loading -> {
                }

                is Resource.Success -> {
                    // Clearing first makes each success replace the list instead of appending to
                    // it.
                    operators.clear()
                    operators.addAll(result.data)
                    // operatorAdapter must be set before this observer fires.
                    operatorAdapter!!.setItems(operators)
                    // Once data arrives, the subtitle placeholder is hidden and the operator list
                    // shown. An empty result still switches to the empty list.
                    binding.subtitleText.visibility = View.GONE
                    binding.tagList.visibility = View.VISIBLE
                }

                is Resource.Error -> {
                    // Error gets the fixed text, while ConnectionError below shows result.message.
                    Toast.makeText(
                        requireContext(),
                        "Failed to connect to server. Please try again later.",
                        Toast.LENGTH_LONG
                    ).show()
                }

                is Resource.ConnectionError -> {
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

}
