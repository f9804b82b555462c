// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.route.MassTransitRouteLine: one transit plan. Its
// newSteps are the plan's legs in order; each leg lists the steps that can make it (walk, or the bus lines serving it).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BusInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

import java.util.List;

public class MassTransitRouteLine extends RouteLine<MassTransitRouteLine.TransitStep> {
    private List<List<TransitStep>> newSteps;

    public List<List<TransitStep>> getNewSteps() {
        return newSteps;
    }

    public void setNewSteps(List<List<TransitStep>> newSteps) {
        this.newSteps = newSteps;
    }

    public static class TransitStep extends RouteStep {
        public enum StepVehicleInfoType { ESTEP_BUS, ESTEP_WALK }

        private StepVehicleInfoType vehileType;
        private BusInfo busInfo;
        private LatLng startLocation;
        private LatLng endLocation;

        /** (The SDK spells it this way.) */
        public StepVehicleInfoType getVehileType() {
            return vehileType;
        }

        public void setVehileType(StepVehicleInfoType vehileType) {
            this.vehileType = vehileType;
        }

        /** The bus ride of an ESTEP_BUS step, null for a walk. */
        public BusInfo getBusInfo() {
            return busInfo;
        }

        public void setBusInfo(BusInfo busInfo) {
            this.busInfo = busInfo;
        }

        public LatLng getStartLocation() {
            return startLocation;
        }

        public void setStartLocation(LatLng startLocation) {
            this.startLocation = startLocation;
        }

        public LatLng getEndLocation() {
            return endLocation;
        }

        public void setEndLocation(LatLng endLocation) {
            this.endLocation = endLocation;
        }
    }
}
