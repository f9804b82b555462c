// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.sug.SuggestionSearch. Answers from the shared data
// set: the places and bus stations whose name contains the keyword, those of the asked city first (only those when
// citylimit is set), at most 10. Answers arrive on the main thread.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BusDataSet;
import com.gallalor.stub.server.BusData;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SuggestionSearch {
    private static final int MAX_SUGGESTIONS = 10;
    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Returns false for a request without keyword or city; otherwise the answer comes through the listener. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || option == null || option.keyword == null || option.keyword.trim().isEmpty()
                || option.city == null || option.city.isEmpty()) {
            return false;
        }
        String keyword = option.keyword.trim().toLowerCase();
        // Matching runs synchronously here over bundled data, unlike the SDK, which sends the
        // keyword to Baidu's suggestion service.
        BusData data = BusDataSet.get();
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        for (BusData.Place p : data.places) {
            if (p.name.toLowerCase().contains(keyword)) {
                // Places get a uid made from their list index, not a real POI uid as the SDK
                // gives.
                found.add(info(p.name, p.city, "place_" + data.places.indexOf(p), p.address, new LatLng(p.lat, p.lon)));
            }
        }
        for (BusData.Station s : data.stations) {
            if (s.name.toLowerCase().contains(keyword)) {
                found.add(info(s.name, s.city, s.id, linesAt(data, s.id), s.point()));
            }
        }
        if (option.cityLimit) found.removeIf(i -> !BusData.sameCity(i.city, option.city));
        // Stable sort: the asked city first, then names that start with the keyword.
        found.sort(Comparator.<SuggestionResult.SuggestionInfo>comparingInt(i -> BusData.sameCity(i.city, option.city) ? 0 : 1)
                .thenComparingInt(i -> i.key.toLowerCase().startsWith(keyword) ? 0 : 1));
        List<SuggestionResult.SuggestionInfo> top = found.size() > MAX_SUGGESTIONS ? new ArrayList<>(found.subList(0, MAX_SUGGESTIONS)) : found;
        SuggestionResult result = top.isEmpty()
                ? new SuggestionResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null)
                : new SuggestionResult(SearchResult.ERRORNO.NO_ERROR, top);
        BusDataSet.onMainThread(() -> {
            if (!destroyed && listener != null) listener.onGetSuggestionResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static SuggestionResult.SuggestionInfo info(String key, String city, String uid, String address, LatLng pt) {
        SuggestionResult.SuggestionInfo i = new SuggestionResult.SuggestionInfo();
        i.key = key;
        i.city = city;
        i.uid = uid;
        i.address = address;
        i.pt = pt;
        return i;
    }

    /** A station's address is the list of lines stopping there, as the SDK gives for bus stops. */
    private static String linesAt(BusData data, String stationId) {
        List<String> names = new ArrayList<>();
        for (BusData.Line l : data.linesAt(stationId)) {
            if (!names.contains(l.name)) names.add(l.name);
        }
        return String.join(";", names);
    }
}
