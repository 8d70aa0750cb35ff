package com.touchcomp.basementorservice.helpers.impl.ossobencomenda;

import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Component;

@Component
public class HelperOrdemServicoProdSobEnc {

    /**
     * The latest planned end date of the suborders, or null when none has one.
     */
    public Date getMaxDate(List<SubdivisaoOSProdSobEnc> subs) {
        Date max = null;
        for (SubdivisaoOSProdSobEnc s : subs) {
            if (s.getDataPrevFechamento() != null && (max == null || s.getDataPrevFechamento().after(max))) {
                max = s.getDataPrevFechamento();
            }
        }
        return max;
    }

    /**
     * The earliest planned end date of the suborders, or null when none has one.
     */
    public Date getMinDate(List<SubdivisaoOSProdSobEnc> subs) {
        Date min = null;
        for (SubdivisaoOSProdSobEnc s : subs) {
            if (s.getDataPrevFechamento() != null && (min == null || s.getDataPrevFechamento().before(min))) {
                min = s.getDataPrevFechamento();
            }
        }
        return min;
    }
}
