// Stand-in for the reader SDK's reading progress (outside code, not in this project): the page the
// reader last showed of each issue.
package com.ralsavia.reader.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ReadingProgress {
    private static final Map<String, Integer> LAST_PAGES = new ConcurrentHashMap<>();

    /**
     * @return the last page shown of the issue, or the first page (1) when it was never opened.
     */
    public int getLastPage(String publicationId, String issueId) {
        Integer page = LAST_PAGES.get(publicationId + "/" + issueId);
        return page != null ? page : 1;
    }

    public void setLastPage(String publicationId, String issueId, int page) {
        LAST_PAGES.put(publicationId + "/" + issueId, page);
    }
}
