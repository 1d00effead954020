package unnamed

import android.widget.ImageView
import kotlinx.coroutines.withContext

class ReceiptImageLoader(private val fragment: LedReceiptStatusFragment) {

    /**
     * The view load runs after withContext returns, so it sees the chosen picture; with no cache
     * and no "invoice_image" argument, the previous picture stays.
     */
    suspend operator fun invoke() {
        withContext(ky3.b) {
            if (fragment.cached == true) {
                fragment.picture = fragment.mImage.image
            } else {
                fragment.arguments?.getString("invoice_image")?.let { invoiceImage ->
                    fragment.picture = fragment.resolveInvoiceImage(invoiceImage)
                }
            }
        }

        t30.f(fragment.loaderContext()).r(fragment.picture).y(fragment.findCachedView(ViewIds.ivReceiptPic) as ImageView?)
    }
}
