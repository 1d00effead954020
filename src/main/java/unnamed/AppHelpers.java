package unnamed;

import java.util.HashMap;

public final class AppHelpers {
    public static String concat(String first, String second) {
        return first + second;
    }

    /** The headers that authenticate a request: "Authorization: Token <token>". */
    public static HashMap<String, String> requestMap(String token) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Token " + token);
        return headers;
    }
}
