// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.route.RoutePlanSearch, mass-transit search only,
// computed over the shared data set's lines. A plan is walk - bus - walk on one line: for every line (each direction
// is a line of its own), board at its stop nearest the start and leave at its stop nearest the end, when the boarding
// stop comes before the alighting one and neither walk is longer than MAX_WALK_M. Buses run at 20 km/h along straight
// segments between stops, people walk at 1.2 m/s. Plans are sorted by total time and paged. Answers arrive on the
// main thread.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BusDataSet;
import com.gallalor.stub.server.BusData;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoutePlanSearch {
    private static final double MAX_WALK_M = 2000;
    private static final double TOO_NEAR_M = 200;
    private static final double WALK_M_PER_S = 1.2;
    private static final double BUS_M_PER_S = 20000 / 3600.0;

    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Returns false when the start or end has no point; otherwise the answer comes through the listener. */
    public boolean masstransitSearch(MassTransitRoutePlanOption option) {
        if (destroyed || option == null || option.from == null || option.to == null
                || option.from.getLocation() == null || option.to.getLocation() == null) {
            return false;
        }
        // Plans are worked out here, synchronously on the calling thread from bundled data, unlike
        // the SDK, which asks Baidu's route service over the network.
        MassTransitRouteResult result = plan(option);
        BusDataSet.onMainThread(() -> {
            if (!destroyed && listener != null) listener.onGetMassTransitRouteResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static MassTransitRouteResult plan(MassTransitRoutePlanOption option) {
        LatLng from = option.from.getLocation(), to = option.to.getLocation();
        MassTransitRouteResult result = new MassTransitRouteResult();
        if (DistanceUtil.getDistance(from, to) < TOO_NEAR_M) {
            result.error = SearchResult.ERRORNO.ST_EN_TOO_NEAR;
            return result;
        }
        BusData data = BusDataSet.get();
        List<MassTransitRouteLine> plans = new ArrayList<>();
        for (BusData.Line line : data.lines) {
            int board = nearestStop(data, line, from), alight = nearestStop(data, line, to);
            if (board < 0 || alight <= board) continue;
            BusData.Station s = data.station(line.stations.get(board)), e = data.station(line.stations.get(alight));
            if (DistanceUtil.getDistance(from, s.point()) > MAX_WALK_M || DistanceUtil.getDistance(e.point(), to) > MAX_WALK_M) {
                continue;
            }
            plans.add(routeLine(data, line, board, alight, from, to));
        }
        plans.sort(Comparator.comparingInt(MassTransitRouteLine::getDuration));
        int size = Math.max(1, option.pageSize), first = (Math.max(1, option.pageIndex) - 1) * size;
        List<MassTransitRouteLine> page = first >= plans.size() ? Collections.emptyList()
                : new ArrayList<>(plans.subList(first, Math.min(plans.size(), first + size)));
        if (page.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.setRouteLines(page);
        }
        return result;
    }

    private static int nearestStop(BusData data, BusData.Line line, LatLng p) {
        int best = -1;
        double bestD = Double.MAX_VALUE;
        for (int i = 0; i < line.stations.size(); i++) {
            double d = DistanceUtil.getDistance(p, data.station(line.stations.get(i)).point());
            if (d < bestD) {
                bestD = d;
                best = i;
            }
        }
        return best;
    }

    private static MassTransitRouteLine routeLine(BusData data, BusData.Line line, int board, int alight, LatLng from, LatLng to) {
        BusData.Station s = data.station(line.stations.get(board)), e = data.station(line.stations.get(alight));
        List<List<MassTransitRouteLine.TransitStep>> legs = new ArrayList<>();
        addWalk(legs, from, s.point());

        double rideM = 0;
        List<BusInfo.PassStopInfo> passed = new ArrayList<>();
        for (int i = board; i < alight; i++) {
            BusData.Station a = data.station(line.stations.get(i)), b = data.station(line.stations.get(i + 1));
            rideM += DistanceUtil.getDistance(a.point(), b.point());
            if (i + 1 < alight) passed.add(new BusInfo.PassStopInfo(b.name));
        }
        BusInfo bus = new BusInfo();
        bus.setName(line.name);
        bus.setLineUid(line.uid);
        bus.setStartUid(s.id);
        bus.setDepartureStation(s.name);
        bus.setArriveStation(e.name);
        bus.setStopNum(alight - board);
        bus.setPassStopInfoList(passed);
        MassTransitRouteLine.TransitStep ride = step(MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_BUS,
                s.point(), e.point(), rideM, BUS_M_PER_S);
        ride.setBusInfo(bus);
        legs.add(Collections.singletonList(ride));

        addWalk(legs, e.point(), to);
        MassTransitRouteLine plan = new MassTransitRouteLine();
        plan.setNewSteps(legs);
        int distance = 0, duration = 0;
        for (List<MassTransitRouteLine.TransitStep> leg : legs) {
            distance += leg.get(0).getDistance();
            duration += leg.get(0).getDuration();
        }
        plan.setDistance(distance);
        plan.setDuration(duration);
        return plan;
    }

    /** A walk leg, left out when start and end are the same point. */
    private static void addWalk(List<List<MassTransitRouteLine.TransitStep>> legs, LatLng a, LatLng b) {
        double m = DistanceUtil.getDistance(a, b);
        if (Math.round(m) < 1) return;
        legs.add(Collections.singletonList(step(MassTransitRouteLine.TransitStep.StepVehicleInfoType.ESTEP_WALK, a, b, m, WALK_M_PER_S)));
    }

    private static MassTransitRouteLine.TransitStep step(MassTransitRouteLine.TransitStep.StepVehicleInfoType type,
                                                         LatLng a, LatLng b, double metres, double metresPerSecond) {
        MassTransitRouteLine.TransitStep st = new MassTransitRouteLine.TransitStep();
        st.setVehileType(type);
        st.setStartLocation(a);
        st.setEndLocation(b);
        st.setDistance((int) Math.round(metres));
        st.setDuration((int) Math.round(metres / metresPerSecond));
        return st;
    }
}
