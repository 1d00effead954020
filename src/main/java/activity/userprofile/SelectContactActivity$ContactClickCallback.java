package activity.userprofile;

/** The contact list's listener: knows the picker screen that ContactPickerClickListener fills. */
public class SelectContactActivity$ContactClickCallback {

    public final SelectContactActivity this$0;

    public SelectContactActivity$ContactClickCallback(SelectContactActivity activity) {
        this.this$0 = activity;
    }
}
