package activity.userprofile;

import utils.BaseActivity;

/** The sign-in screen. */
public class LoginActivity extends BaseActivity {
}
