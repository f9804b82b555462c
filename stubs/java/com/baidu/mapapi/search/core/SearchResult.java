// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.core.SearchResult: the base of every search answer.
package com.baidu.mapapi.search.core;

public class SearchResult {
    /**
     * Only four codes exist here; the SDK's ERRORNO has more, such as network and key errors.
     */
    public enum ERRORNO { NO_ERROR, RESULT_NOT_FOUND, ST_EN_TOO_NEAR, SEARCH_OPTION_ERROR }

    public ERRORNO error = ERRORNO.NO_ERROR;

    public SearchResult() {
    }

    public SearchResult(ERRORNO error) {
        this.error = error;
    }
}
