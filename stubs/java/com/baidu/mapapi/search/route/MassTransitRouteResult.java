// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.route.MassTransitRouteResult: the transit plans found.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class MassTransitRouteResult extends SearchResult {
    private List<MassTransitRouteLine> routeLines;

    public List<MassTransitRouteLine> getRouteLines() {
        return routeLines;
    }

    public void setRouteLines(List<MassTransitRouteLine> routeLines) {
        this.routeLines = routeLines;
    }
}
