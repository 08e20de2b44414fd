/*
 * Builds one clickable text view for a trending term on the main thread and adds it to a list
 * shared by all tasks of one response; the task that fills the list to the number of terms hands
 * the whole list to the listener.
 */
package com.yahoo.search.android.trending.view;

import android.view.ViewGroup;
import android.widget.TextView;

import com.yahoo.search.android.trending.model.TrendingTerm;

import java.util.ArrayList;

class TermViewTask implements Runnable {
    final TrendingView owner;
    final ArrayList terms;
    final TrendingTerm term;
    final ArrayList views;
    TermViewTask(TrendingView owner, ArrayList terms, TrendingTerm term,  ArrayList views) {
        this.owner = owner;
        this.terms = terms;
        this.term = term;
        this.views = views;
    }

    @Override
    public void run() {
        TextView termTextView = new TrendingTextView(owner.context, terms.indexOf(term), owner.settings, term.getUrl(), owner.isCommercial(term));
        termTextView.setText(term.getText());
        termTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        views.add(termTextView);
        // Posts run in order on one looper, so views match term order and the ready callback fires
        // once.
        if (views.size() == terms.size()) {
            owner.listener.onTrendingViewReady(views);
        }
    }
}
