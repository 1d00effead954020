package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.rewardz.pru_benefits_flex.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import unnamed.ReceiptPage.ReceiptItem

import utils.AppController

/** A receipt's detail: its status ("status") and its picture ("invoice_image"), loaded by ReceiptImageLoader. */
class LedReceiptStatusFragment : Fragment(R.layout.fragment_led_receipt_status) {
    /** True once cachedReceipt holds the picture resolved for this receipt; a new view then reuses it. */
    var cached = false
    val cachedReceipt = ReceiptItem()
    var picture: String? = null

    private val viewCache = HashMap<Int, View?>()
    private lateinit var scope: CoroutineScope

    /** A relative picture path is taken against the base URL. */
    fun resolveInvoiceImage(invoiceImage: String): String =
        if (invoiceImage.contains("://")) invoiceImage else AppController.getInstance().getBaseUrl() + invoiceImage

    fun loaderContext(): Context = requireContext()

    fun findCachedView(id: Int): View? =
        viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val status = requireArguments().getInt("status")
        (view.findViewById<View>(R.id.tvReceiptStatus) as TextView).text = resources.getStringArray(R.array.receipt_status)[status]
        scope = MainScope()
        scope.launch {
            ReceiptImageLoader(this@LedReceiptStatusFragment)()
            cachedReceipt.image = picture
            cached = picture != null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        scope.cancel()
        viewCache.clear()
    }
}
