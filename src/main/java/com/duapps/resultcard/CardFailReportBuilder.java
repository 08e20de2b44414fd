/*
 * Collects failure details through chained setters and produces a CardFailReport. It refuses to
 * build without a positive error code and a page type.
 */
package com.duapps.resultcard;

public class CardFailReportBuilder {
    int errorCode = -1;

    /**
     * The default -100 is passed through as is if setPosition is never called; validate does not
     * check it.
     */
    int position = -100;

    PageType pageType;

    public CardFailReportBuilder setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public CardFailReportBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    public CardFailReportBuilder setPageType(PageType pageType) {
        this.pageType = pageType;
        return this;
    }

    public CardFailReport build() {
        validate();

        CardFailReport report = new CardFailReport();
        report.setErrorCode(errorCode);
        report.setPosition(position);
        report.setPageType(pageType);
        return report;
    }

    private void validate() {
        // Zero counts as missing, like the -1 default, so a code of at least 1 must be set before
        // build.
        if (errorCode <= 0) {
            throw new IllegalArgumentException("Missed [errorCode]!");
        }
        if (pageType == null) {
            throw new IllegalArgumentException("Missed [pageType]!");
        }
    }


}
