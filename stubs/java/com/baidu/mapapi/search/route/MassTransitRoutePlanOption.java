// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.route.MassTransitRoutePlanOption. The tactics are kept
// but change nothing: the data set has buses only, inside each city.
package com.baidu.mapapi.search.route;

public class MassTransitRoutePlanOption {
    /**
     * Each enum keeps only the one constant the app sets, where the SDK's enums list several
     * tactics and transport types.
     */
    public enum TacticsIncity { ETRANS_NO_SUBWAY }

    public enum TacticsIntercity { ETRANS_LEAST_TIME }

    public enum TransTypeIntercity { ETRANS_COACH_FIRST }

    PlanNode from;
    PlanNode to;
    TacticsIncity tacticsIncity;
    TacticsIntercity tacticsIntercity;
    TransTypeIntercity transTypeIntercity;
    int pageIndex = 1;
    int pageSize = 5;

    public MassTransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public MassTransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    public MassTransitRoutePlanOption tacticsIncity(TacticsIncity tactics) {
        this.tacticsIncity = tactics;
        return this;
    }

    public MassTransitRoutePlanOption tacticsIntercity(TacticsIntercity tactics) {
        this.tacticsIntercity = tactics;
        return this;
    }

    public MassTransitRoutePlanOption transtypeintercity(TransTypeIntercity type) {
        this.transTypeIntercity = type;
        return this;
    }

    /** Page number, from 1. */
    public MassTransitRoutePlanOption pageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
        return this;
    }

    public MassTransitRoutePlanOption pageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
