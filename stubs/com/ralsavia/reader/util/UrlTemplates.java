// Stand-in for the reader SDK's URL templates (outside code, not in this project): fills the
// reader's properties into URL placeholders.
package com.ralsavia.reader.util;

import com.ralsavia.reader.DeviceProperties;
import com.ralsavia.reader.RalsaviaReader;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UrlTemplates {
    public static final UrlTemplates INSTANCE = new UrlTemplates();

    private UrlTemplates() {
    }

    public String fillPlaceholders(String text) {
        DeviceProperties properties = RalsaviaReader.getInstance().getProperties();
        for (String key : new String[]{"projectId", "bundleId", "target"}) {
            text = replace(text, "{" + key + "}", properties.getString(key), false);
        }
        return text;
    }

    public String replace(String text, String placeholder, String value, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.replace(placeholder, value);
        }
        return Pattern.compile(Pattern.quote(placeholder), Pattern.CASE_INSENSITIVE)
                .matcher(text).replaceAll(Matcher.quoteReplacement(value));
    }
}
