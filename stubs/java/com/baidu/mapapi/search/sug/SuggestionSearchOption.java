// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.sug.SuggestionSearchOption: keyword and city of a
// suggestion request; citylimit true keeps the answers inside the city, false only ranks them first.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String city;
    String keyword;
    boolean cityLimit;

    public SuggestionSearchOption city(String city) {
        this.city = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public SuggestionSearchOption citylimit(Boolean cityLimit) {
        this.cityLimit = Boolean.TRUE.equals(cityLimit);
        return this;
    }
}
