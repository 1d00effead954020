/*
 * Binds each receipt of a caller-owned list to one text row showing its date and a status label. A
 * tap on a row replaces the activity's container with a LedReceiptStatusFragment for that receipt
 * and adds it to the back stack, so Back returns to the list.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rewardz.pru_benefits_flex.R;

import java.util.ArrayList;

import unnamed.ReceiptPage.ReceiptItem;

/** Rows of a receipts list, its date and status each; a tap opens the receipt's detail. */
public class ReceiptAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final ArrayList<ReceiptItem> receipts;

    public ReceiptAdapter(Context context, ArrayList<ReceiptItem> receipts) {
        this.context = context;
        // The list is kept by reference, so the caller's later changes show once it notifies the
        // adapter.
        this.receipts = receipts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.list_item_receipt, parent, false);
        // The row layout's root must be a TextView, since binding casts itemView to one.
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReceiptItem receipt = receipts.get(position);
        // status indexes the receipt_status array, 0 to 2 per ReceiptPage; a value outside the
        // array throws ArrayIndexOutOfBoundsException.
        String status = context.getResources().getStringArray(R.array.receipt_status)[receipt.status];
        ((TextView) holder.itemView).setText(context.getString(R.string.receipt_row, receipt.receipt_date, status));
        // The listener is set again on every bind, so a recycled row opens the receipt it now
        // shows.
        holder.itemView.setOnClickListener(v -> {
            Bundle args = new Bundle();
            args.putInt("status", receipt.status);
            args.putString("invoice_image", receipt.image);
            // The context must be a FragmentActivity whose layout has R.id.container.
            Fragment detail = new LedReceiptStatusFragment();
            detail.setArguments(args);
            ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                    .addToBackStack("receipt_status_tag").replace(R.id.container, detail, null).commit();
        });
    }

    @Override
    public int getItemCount() {
        return receipts.size();
    }
}
