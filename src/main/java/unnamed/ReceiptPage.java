package unnamed;

import java.util.ArrayList;

/** One page of the receipts list; next is the absolute URL of the following page, or null. */
public class ReceiptPage {
    public String next;
    public ArrayList<ReceiptItem> results;

    public static class ReceiptItem {
        public int id;
        /** 0 processing, 1 approved, 2 rejected. */
        public int status;
        public double amount;
        public String receipt_date;
        /** The picture's URL, absolute or relative to the base URL; null when none was given. */
        public String image;
    }
}
