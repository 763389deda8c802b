package com.tellarel.theleague.db;

/** One page of an Instagram profile search: the text and the page's offset and size. */
public class InstaSearchQuery {
    public String text;
    /** Identifies the search the pages belong to. */
    public String queryId;
    public int offset;
    public int limit = 20;

    public InstaSearchQuery(String text, String queryId) {
        this.text = text;
        this.queryId = queryId;
    }
}
