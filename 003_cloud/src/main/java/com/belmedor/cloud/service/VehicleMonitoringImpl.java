/*
 * Serves vehicle-monitoring data from BusMonitorInfoMapper. Two methods return mapper rows
 * unchanged. The total method pads the mapper's rows with zero-count rows for the codes R001,
 * R002, R003, R004 and R099, then removes duplicates by quota code. The result has one row per
 * code, sorted by code, and mapper rows take priority over the padding.
 */
package com.belmedor.cloud.service;

import com.belmedor.cloud.model.BusMonitorInfo;
import com.belmedor.cloud.model.PassengerMonitorInfoSumVo;
import com.belmedor.cloud.persistence.BusMonitorInfoMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class VehicleMonitoringImpl implements VehicleMonitoringService {
    @Resource
    private BusMonitorInfoMapper busMonitorInfoMapper;

    @Override
    public List<BusMonitorInfo> getListOfVehicleMonitoringInfoSum() {
        return busMonitorInfoMapper.getListOfVehicleMonitoringInfoSum();

    }

    @Override
    public List<BusMonitorInfo> getListOfVehicleMonitoringInfoList(String vehicleType) {
        return busMonitorInfoMapper.getVehicleMonitoringInfoList(vehicleType);
    }

    @Override
    public List<PassengerMonitorInfoSumVo> getListOfVehicleMonitoringInfoListTotal() {
        List<PassengerMonitorInfoSumVo> passengerList = busMonitorInfoMapper.getListOfVehicleMonitoringInfoListTotal();
        //没有数据时各状态均补0
        PassengerMonitorInfoSumVo passengerMonitorInfoSumVo = passengerList.iterator().hasNext() ? passengerList.iterator().next() : new PassengerMonitorInfoSumVo();
        // Only the first mapper row's code is checked, so a zero row is added for every listed
        // code except that one, even when the mapper already returned it. For example, [R002=5,
        // R003=7] gets zero rows for R001, R003, R004 and R099, and deduplication then keeps
        // R003=7. An empty list uses a fresh PassengerMonitorInfoSumVo, so every code is compared
        // against that placeholder's code.
        if (!"R001".equals(passengerMonitorInfoSumVo.getQuotaCode())){
            passengerList.add(new PassengerMonitorInfoSumVo("R001","报警", String.valueOf(0)));
        }
        if (!"R002".equals(passengerMonitorInfoSumVo.getQuotaCode())){
            passengerList.add(new PassengerMonitorInfoSumVo("R002","稽查", String.valueOf(0)));
        }
        if (!"R003".equals(passengerMonitorInfoSumVo.getQuotaCode())){
            passengerList.add(new PassengerMonitorInfoSumVo("R003","超满载率", String.valueOf(0)));
        }
        if (!"R004".equals(passengerMonitorInfoSumVo.getQuotaCode())){
            passengerList.add(new PassengerMonitorInfoSumVo("R004","超速", String.valueOf(0)));
        }
        if (!"R099".equals(passengerMonitorInfoSumVo.getQuotaCode())){
            passengerList.add(new PassengerMonitorInfoSumVo("R099","正常", String.valueOf(0)));
        }
        return removeDuplicateByQuotaCode(passengerList);
    }

    public List<PassengerMonitorInfoSumVo>  removeDuplicateByQuotaCode(List<PassengerMonitorInfoSumVo> passengerList){
        //按quotaCode去重并排序, 同一quotaCode保留先出现的记录
        Set<PassengerMonitorInfoSumVo> quotaCodeSet = new TreeSet<PassengerMonitorInfoSumVo>(
                (o1,o2)->{
                    // Every element must have a non-null quotaCode, or compareTo throws. Ordering
                    // is by string comparison of the codes.
                    return o1.getQuotaCode().compareTo(o2.getQuotaCode());
                }
        );
        // A TreeSet ignores an element whose comparator result matches one already present. Adding
        // in list order therefore keeps the earlier mapper row and drops the appended zero row for
        // the same code.
        quotaCodeSet.addAll(passengerList);
        return new ArrayList<>(quotaCodeSet);

    }
}
