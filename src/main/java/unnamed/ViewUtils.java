package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Date;

import utils.AppController;

/** Small view and text helpers. */
public class ViewUtils {

    public static String formatToday(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /** Server image paths are relative to the API's base URL. */
    public static void appendUrlPrefix(StringBuilder builder) {
        builder.append(AppController.getInstance().getBaseUrl());
    }
}
