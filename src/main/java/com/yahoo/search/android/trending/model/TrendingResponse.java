package com.yahoo.search.android.trending.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The parsed trending response: the terms in the order the server sent them.
 */
public class TrendingResponse {

    private final String info;
    private final ArrayList<TrendingTerm> terms;

    public TrendingResponse(String info, List<TrendingTerm> terms) {
        this.info = info;
        this.terms = new ArrayList<TrendingTerm>(terms);
    }

    public ArrayList<TrendingTerm> getTerms() {
        return terms;
    }
}
