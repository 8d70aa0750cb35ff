/*
 * Lists a company's finalized NFC-e cash controls whose closing date falls in a period, through an
 * HQL query on the generic DAO.
 */
package com.touchcomp.basementorservice.service.impl.nfcecontrolecaixa;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NFCeControleCaixa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceNFCeControleCaixaImpl extends ServiceGenericEntityImpl<NFCeControleCaixa, Long> {

    public ServiceNFCeControleCaixaImpl() {
        super(NFCeControleCaixa.class);
    }

    /**
     * The company's finalized cash controls closed in the period.
     */
    public List<NFCeControleCaixa> getControles(Date dataInicial, Date dataFinal, Empresa empresa) {
        Map<String, Object> params = new HashMap<>();
        params.put("empresa", empresa);
        params.put("dataInicial", dataInicial);
        params.put("dataFinal", dataFinal);
        // finalizado must be 1, and between includes both bounds. The dates are bound as given,
        // unlike the own-invoice period search, which first passes them through ToolDate. Results
        // are ordered by closing date, then identificador.
        return getDao().executeHQL(params, "from NFCeControleCaixa c where c.empresa = :empresa and c.finalizado = 1"
                + " and c.dataFechamento between :dataInicial and :dataFinal order by c.dataFechamento, c.identificador");
    }
}
