// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.route.BikingRouteResult (a route kind the app never asks for).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class BikingRouteResult extends SearchResult {
}
