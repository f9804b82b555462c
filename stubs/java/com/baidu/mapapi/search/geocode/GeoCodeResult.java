// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.geocode.GeoCodeResult (address to point; never asked
// for by the app, so never produced here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
