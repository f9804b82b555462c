// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.route.DrivingRouteResult (a route kind the app never asks for).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class DrivingRouteResult extends SearchResult {
}
