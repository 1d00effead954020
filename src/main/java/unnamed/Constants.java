package unnamed;

/** Constants of the receipts screens. */
public final class Constants {
    /** The list a ReceiptListFragment shows ("ARG_LIST_TYPE"), in the order of the receipts tabs. */
    public enum ReceiptStatusType {
        ALL_RECEIPTS, PROCESSING_RECEIPTS, APPROVED_RECEIPTS, REJECTED_RECEIPTS
    }
}
