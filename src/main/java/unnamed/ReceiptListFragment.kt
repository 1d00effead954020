/*
 * Shows a paged list of receipts, filtered by the ReceiptStatusType passed as "ARG_LIST_TYPE", and
 * acts as its own REST callback. loadReceipts with no URL clears the list and requests the first
 * filtered page. onSuccess appends each page, keeps its next link and switches between the list
 * and a filter-specific empty message. ReceiptScrollListener requests nextPage once the last row
 * is visible, and loadingPage blocks duplicate requests. onViewCreated must run before
 * loadReceipts, since it sets listType and rvReceipt.
 */
package unnamed

import activity.userprofile.MainActivity

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.rewardz.pru_benefits_flex.R

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit.MyCallback
import retrofit.RestCallback
import retrofit.RestService

import retrofit2.Call
import retrofit2.Response

import unnamed.ApiRequests.RequestCode
import unnamed.Constants.ReceiptStatusType
import unnamed.ReceiptPage.ReceiptItem

import utils.AppController

class ReceiptListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    RestCallback<Any?> {
    /**
     * Read in onViewCreated; it chooses both the status query and the empty-state text.
     */
    private lateinit var listType: ReceiptStatusType

    /**
     * Passed to ReceiptAdapter; each change here is followed by a notify call on the adapter.
     */
    private var receipts = ArrayList<ReceiptItem>()
    /**
     * Caches findViewById results by id; onDestroyView clears it so views from a destroyed layout
     * are not returned.
     */
    private val viewCache = HashMap<Int, View?>()

    /**
     * Next-page link from the last response; while it is null, scrolling requests nothing more.
     */
    private var nextPage: Any? = null
    // Set while a further page is requested, so that scrolling asks for it only once.
    private var loadingPage = false
    /**
     * Posts the delayed reload from onMessageEvent; onDestroy removes its pending callbacks.
     */
    private val handler = Handler()
    private lateinit var rvReceipt: RecyclerView
    private lateinit var tvNoData: TextView
    /**
     * Set in onAttach; used for strings, layout managers and the loading message.
     */
    private var context: Context? = null

    /**
     * Returns the cached view, otherwise looks it up in the current root and caches only non-null
     * results; before a view exists it returns null.
     */
    private fun findCachedView(id: Int): View? {
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_pru_receipt_status_list, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also cancels any reload still waiting on the handler.
        EventBus.getDefault().unregister(this)
        handler.removeCallbacksAndMessages(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewCache.clear()
    }


    /**
     * Stops the spinner and clears loadingPage so a later scroll can retry the next page.
     */
    override fun onFailure(call: Call<Response<Any?>>, t: Throwable, request: RequestCode?) {
        val swipeRefreshLayout = findCachedView(R.id.swipe_refresh_layout) as? SwipeRefreshLayout
        swipeRefreshLayout?.isRefreshing = false
        loadingPage = false

        t.localizedMessage

        t.printStackTrace()
    }

    /**
     * Any String posted on the default EventBus lands here on the main thread; it shows a success
     * message and reloads from the first page three seconds later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(receipt: String) {
        AppController.getInstance().showMessage(context as MainActivity,  false,getString(R.string.success), getString(R.string.receipt_uploaded_successfully))

        handler.postDelayed({ this.loadReceipts() },3000)


    }

    override fun onResume() {
        super.onResume()
        // The isRegistered check keeps repeated resumes from registering twice; each resume then
        // reloads from the first page.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        loadReceipts()
    }

    override fun onSuccess(
        response: Response<Any?>,
        request: RequestCode?
    ) {
        // The spinner is stopped for every request code, before the type check.
        val swipeRefreshLayout = findCachedView(R.id.swipe_refresh_layout) as? SwipeRefreshLayout
        swipeRefreshLayout?.isRefreshing = false

        // responses to other request types are ignored
        if (request == RequestCode.GET_RECEIPTS) {
            // A null body counts as an empty page with no next link.
            val receiptPage = response.body() as ReceiptPage?
            loadingPage = false

            val newReceipts = receiptPage?.results ?: arrayListOf()
            this.nextPage = receiptPage?.next


            receipts.addAll(newReceipts)
            // Example: with 20 rows held and 10 new ones, size is 30, so the inserted range starts
            // at 20 with count 10.
            rvReceipt.adapter?.notifyItemRangeInserted(receipts.size - newReceipts.size,newReceipts.size)

            // Emptiness is judged on the whole accumulated list, so an empty later page keeps
            // earlier rows visible.
            when (listType) {
                ReceiptStatusType.ALL_RECEIPTS ->
                    if (receipts.size == 0) {
                        showEmptyState(true)
                        tvNoData.text = context?.getString(R.string.no_receipts_uploaded)
                    } else showEmptyState(false)
                ReceiptStatusType.PROCESSING_RECEIPTS -> {
                    if (receipts.size == 0) {
                        showEmptyState(true)
                        tvNoData.text = context?.getString(R.string.no_receipts_processing)
                    } else showEmptyState(false)
                }
                ReceiptStatusType.APPROVED_RECEIPTS -> {
                    if (receipts.size == 0) {
                        showEmptyState(true)
                        tvNoData.text = context?.getString(R.string.no_receipts_approved)
                    } else showEmptyState(false)
                }
                ReceiptStatusType.REJECTED_RECEIPTS -> {
                    if (receipts.size == 0) {
                        showEmptyState(true)
                        tvNoData.text = context?.getString(R.string.no_receipts_rejected)
                    } else showEmptyState(false)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Get the list type from arguments
        listType = requireArguments().getSerializable("ARG_LIST_TYPE") as ReceiptStatusType


        // No data views
        tvNoData = findCachedView(R.id.noDataLayout)?.findViewById<TextView>(R.id.tvNoData)!!
        // Placeholder until a response sets a filter-specific message for an empty list.
        tvNoData.text = context?.getString(R.string.no_data_to_display)



        // Setup recycler view
        rvReceipt = view.findViewById(R.id.rvReceipt)
        rvReceipt.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter gets the same list that onSuccess appends to and loadReceipts clears.
        rvReceipt.adapter = ReceiptAdapter(requireContext(), receipts)
        rvReceipt.addOnScrollListener(
            (ReceiptScrollListener(
                rvReceipt,
                this
            ))
        )


        // Setup swipe to refresh
        (findCachedView(R.id.swipe_refresh_layout) as SwipeRefreshLayout).setColorSchemeResources(
            android.R.color.black,
            android.R.color.holo_green_dark,
            android.R.color.holo_blue_dark
        )
        (findCachedView(R.id.swipe_refresh_layout) as SwipeRefreshLayout).setOnRefreshListener(this)
    }

    /**
     * A refresh passes no URL, so it starts over from the first page.
     */
    override fun onRefresh() {
        // Refresh receipts when user pulls down
        loadReceipts()
    }

    /**
     * A null url means a fresh load: rows are cleared and the layout manager replaced before the
     * filtered first page is requested. A non-null url is a next link used as it is.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun loadReceipts(url: Any? = null) {
        if (url == null) {
            rvReceipt.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            receipts.clear()
            rvReceipt.adapter?.notifyDataSetChanged()

        }

        // Unfiltered endpoint; ALL_RECEIPTS uses it directly, and the other types append a status
        // value of 0, 1 or 2 through AppHelpers.concat.
        var urlToUse = AppController.getInstance().getBaseUrl() + "profiles/api/benefit_receipts/"
        urlToUse =
            when (listType) {
                ReceiptStatusType.ALL_RECEIPTS -> url as String? ?: urlToUse
                // A non-null url must be a String, or the cast throws.
                ReceiptStatusType.PROCESSING_RECEIPTS -> url as String? ?: AppHelpers.concat(urlToUse, "?&status=0")
                ReceiptStatusType.APPROVED_RECEIPTS -> url as String? ?: AppHelpers.concat(urlToUse, "?&status=1")
                ReceiptStatusType.REJECTED_RECEIPTS -> url as String? ?: AppHelpers.concat(urlToUse, "?&status=2")


            }

        // This fragment is the callback, tagged with RequestCode.GET_RECEIPTS, which onSuccess
        // checks; context!! requires the fragment to be attached.
        RestService.getInstance(activity)
            .getPruReceipts(
                urlToUse,
                AppHelpers.requestMap(AppController.getInstance().getAccessToken()),
                MyCallback(
                    activity,
                    this,
                    true, context!!.getString(R.string.loading_receipts),
                    RequestCode.GET_RECEIPTS
                )
            )
    }


    /**
     * Exactly one of the no-data layout and the list is visible afterwards.
     */
    private fun showEmptyState(show: Boolean) {
        if (show) {
            findCachedView(R.id.noDataLayout)?.visibility = View.VISIBLE
            rvReceipt.visibility = View.GONE
        } else {
            findCachedView(R.id.noDataLayout)?.visibility = View.GONE
            rvReceipt.visibility = View.VISIBLE
        }
    }


    /**
     * It is nested, not inner, so it reaches the fragment's private members only through the
     * fragment reference passed in.
     */
    class ReceiptScrollListener(
        private val recyclerView: RecyclerView?,
        private val fragment: ReceiptListFragment
    ) :
        RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)


            // Hides the fab on downward scrolls and shows it on upward ones; a missing fab is
            // ignored.
            val fab = fragment.findCachedView(R.id.fab) as FloatingActionButton?

            if (dy > 0 && fab != null && fab.visibility == View.VISIBLE) {
                fab.hide()
            } else if (dy < 0 && fab?.visibility != View.VISIBLE) {
                fab?.show()
            }


            // paging is driven by the list this listener was created for
            val layoutManager = this.recyclerView?.layoutManager
            if (layoutManager != null && layoutManager is LinearLayoutManager) {
                val itemCount = layoutManager.itemCount
                // Paging fires when the last item is visible, a next page exists and none is
                // loading: with 20 items, last visible position 19 loads nextPage.
                if (itemCount > 0 && itemCount == layoutManager.findLastVisibleItemPosition() + 1 && fragment.nextPage != null && !fragment.loadingPage) {
                    // Set before the request, so scroll events skip paging until onSuccess or
                    // onFailure clears it.
                    fragment.loadingPage = true
                    fragment.loadReceipts(fragment.nextPage)
                }
            }

        }
    }

}
