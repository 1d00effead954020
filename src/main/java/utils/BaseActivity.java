package utils;

import androidx.appcompat.app.AppCompatActivity;

/** The app's activities' base class. */
public class BaseActivity extends AppCompatActivity {
}
