package mentor.service.impl;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.util.HashMap;
import java.util.Map;

import mentor.service.Service;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

public class LoteFaturamentoService extends Service {

    /**
     * Saves the invoicing lot ("lote"): each note without a number gets the next one of its
     * company, series and fiscal model, and its NF-e access key.
     */
    public Object salvarLoteFat(CoreRequestContext request) throws ExceptionDatabase {
        LoteFaturamentoNFe lote = (LoteFaturamentoNFe) request.getAttribute("lote");
        Map<String, Integer> ultimos = new HashMap<>();
        for (NotaFiscalPropria nf : lote.getNotasFiscais()) {
            nf.setLoteFaturamentoNFe(lote);
            if (nf.getNumeroNota() == null) {
                String chave = nf.getEmpresa() + "/" + nf.getSerie() + "/" + nf.getModeloDocFiscal();
                Integer ultimo = ultimos.containsKey(chave) ? ultimos.get(chave) : ultimoNumero(nf);
                nf.setNumeroNota(ultimo + 1);
                ultimos.put(chave, ultimo + 1);
            }
            if (nf.getCodChaveAcesso() == null) {
                nf.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(nf.getVersaoNfe()));
            }
            nf.setChaveNFE(CoreUtilityFactory.getUtilityNFe().getChaveAcesso(nf));
        }
        return CoreBaseDAO.GENERIC_DAO.saveOrUpdate(lote);
    }

    public static Integer ultimoNumero(NotaFiscalPropria nf) {
        Integer n = (Integer) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(n.numeroNota) from NotaFiscalPropria n where n.empresa = :empresa and n.serie = :serie"
                        + " and n.modeloDocFiscal = :modelo")
                .setParameter("empresa", nf.getEmpresa())
                .setParameter("serie", nf.getSerie())
                .setParameter("modelo", nf.getModeloDocFiscal())
                .uniqueResult();
        return n != null ? n : 0;
    }

    /**
     * Saves the CT-e lot "lote" as updated from the tax authority's answer (receipt number,
     * status, reason) and returns it.
     */
    public Object atualizarLoteCTe103(CoreRequestContext request) throws ExceptionDatabase {
        return CoreBaseDAO.GENERIC_DAO.saveOrUpdate(request.getAttribute("lote"));
    }
}
