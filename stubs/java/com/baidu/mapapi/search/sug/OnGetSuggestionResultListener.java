// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.sug.OnGetSuggestionResultListener.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
