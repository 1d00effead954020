/*
 * Fills the receipt image of a LedReceiptStatusFragment. On the IO dispatcher it takes the cached
 * receipt's image, or the resolved "invoice_image" argument, and then Glide loads
 * fragment.picture.
 */
package unnamed

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.rewardz.pru_benefits_flex.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReceiptImageLoader(private val fragment: LedReceiptStatusFragment) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            if (fragment.cached) {
                fragment.picture = fragment.cachedReceipt.image
            } else {
                fragment.arguments?.getString("invoice_image")?.let { invoiceImage ->
                    fragment.picture = fragment.resolveInvoiceImage(invoiceImage)
                }
            }
        }

        // This runs after withContext returns, so picture is already assigned. If the argument was
        // absent, picture keeps its earlier value.
        Glide.with(fragment.loaderContext()).load(fragment.picture).into(fragment.findCachedView(R.id.ivReceiptPic) as ImageView)
    }
}
