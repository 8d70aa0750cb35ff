/*
 * Lists a company's ConsultaNFeDestNFe records within a consultation date range, through the
 * generic DAO. Both queries share the company, range and active filters and differ only in one
 * subquery. One keeps records that no manifest event references; the other keeps records with a
 * matching third-party XML that is not yet linked to a note.
 */
package com.touchcomp.basementorservice.service.impl.consultanfedestnfe;

import com.touchcomp.basementor.model.vo.ConsultaNFeDestNFe;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceConsultaNFeDestNFe;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Service;

@Service
public class ServiceConsultaNFeDestNFeImpl extends ServiceGenericEntityImpl<ConsultaNFeDestNFe, Long> implements ServiceConsultaNFeDestNFe {

    public ServiceConsultaNFeDestNFeImpl() {
        super(ConsultaNFeDestNFe.class);
    }

    @Override
    public List<ConsultaNFeDestNFe> getNFeConsultadasSemManifesto(Empresa empresa, Date dataInicial, Date dataFinal) {
        Map<String, Object> params = new HashMap<>();
        params.put("empresa", empresa);
        // The bounds go through ToolDate.dataPrimHora and dataUltHora before the between, which
        // includes both ends.
        params.put("dataInicial", ToolDate.dataPrimHora(dataInicial));
        params.put("dataFinal", ToolDate.dataUltHora(dataFinal));
        // A null inativo counts as active. A record is left out as soon as any EvtNFeManifestoDest
        // references it.
        return getDao().executeHQL(params, "from ConsultaNFeDestNFe c where c.consultaNFeDest.empresa = :empresa"
                + " and c.consultaNFeDest.dataConsulta between :dataInicial and :dataFinal"
                + " and (c.inativo is null or c.inativo <> 1)"
                + " and not exists (from EvtNFeManifestoDest e where e.consultaNfeDest = c)"
                + " order by c.identificador");
    }

    @Override
    public List<ConsultaNFeDestNFe> getNFeCentralDocEletronicos(Empresa empresa, Date dataInicial, Date dataFinal) {
        Map<String, Object> params = new HashMap<>();
        params.put("empresa", empresa);
        params.put("dataInicial", ToolDate.dataPrimHora(dataInicial));
        params.put("dataFinal", ToolDate.dataUltHora(dataFinal));
        // Matching is by access key, chNFe against chaveNFe. The XML must have content and a null
        // idNotaTerceiros.
        return getDao().executeHQL(params, "from ConsultaNFeDestNFe c where c.consultaNFeDest.empresa = :empresa"
                + " and c.consultaNFeDest.dataConsulta between :dataInicial and :dataFinal"
                + " and (c.inativo is null or c.inativo <> 1)"
                + " and exists (from XMLNfeTerceiros x where x.chaveNFe = c.chNFe and x.conteudoXML is not null and x.idNotaTerceiros is null)"
                + " order by c.identificador");
    }
}
