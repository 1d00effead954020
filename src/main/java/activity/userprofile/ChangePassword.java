package activity.userprofile;

import utils.BaseActivity;

/** The change-password screen. */
public class ChangePassword extends BaseActivity {
}
