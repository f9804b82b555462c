// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.sug.SuggestionResult: places matching a keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private final List<SuggestionInfo> allSuggestions;

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String uid;
        public String address;
        public LatLng pt;

        @Override
        public String toString() {
            return "SuggestionInfo{key=" + key + ", city=" + city + ", uid=" + uid + ", address=" + address + ", pt=" + pt + "}";
        }
    }

    SuggestionResult(ERRORNO error, List<SuggestionInfo> allSuggestions) {
        super(error);
        this.allSuggestions = allSuggestions;
    }

    /** The matches, or null when nothing matched. */
    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }
}
