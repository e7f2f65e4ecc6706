// Stand-in for the com.dough library: joins URL paths and adds URL-encoded query strings.
package com.dough.util;

import com.dough.net.RequestParameters;

public class URLUtil {

    public static String appendPartsToPath(String base, String... parts) {
        StringBuilder url = new StringBuilder(base);
        for (String part : parts) {
            while (url.length() > 0 && url.charAt(url.length() - 1) == '/') url.setLength(url.length() - 1);
            url.append('/').append(part.replaceFirst("^/+", ""));
        }
        return url.toString();
    }

    public static String toQueryUrl(String url, RequestParameters parameters) {
        String query = parameters.toQueryString();
        if (query.isEmpty()) return url;
        return url + (url.contains("?") ? "&" : "?") + query;
    }
}
