/*
 * Saves invoicing lots and CT-e lots. For the invoicing lot, each invoice is linked to the lot and
 * given its number and access keys before a single save of the lot. The orders of newly invoiced
 * notes take the invoiced situation and are saved after the lot. Note numbers continue from the
 * highest saved number of the same company, series and fiscal model; a per-call cache keeps notes
 * of the same lot from colliding.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.LoteFaturamentoNFe;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementor.model.vo.SituacaoPedidos;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.dao.DAOFactory;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;

public class LoteFaturamentoService extends Service {

    /**
     * Saves the invoicing lot ("lote"): each note without a number gets the next one of its
     * company, series and fiscal model, and its NF-e access key; the order of a note saved for the
     * first time takes the billing options' situation of invoiced orders.
     */
    public Object salvarLoteFat(CoreRequestContext request) throws ExceptionDatabase {
        LoteFaturamentoNFe lote = (LoteFaturamentoNFe) request.getAttribute("lote");
        // If the billing options set no invoiced situation, no order situation is changed.
        SituacaoPedidos faturado = StaticObjects.getOpcoesFaturamento().getSituacaoPedidosFat();
        List<Pedido> faturados = new ArrayList<>();
        Map<String, Integer> ultimos = new HashMap<>();
        for (NotaFiscalPropria nf : lote.getNotasFiscais()) {
            // Only a note not yet saved (no identifier) that reaches an order through its shipment
            // moves that order to invoiced, so saving the lot again leaves the orders alone.
            if (nf.getIdentificador() == null && faturado != null && nf.getExpedicao() != null && nf.getExpedicao().getPedido() != null) {
                nf.getExpedicao().getPedido().setSituacaoPedido(faturado);
                faturados.add(nf.getExpedicao().getPedido());
            }
            nf.setLoteFaturamentoNFe(lote);
            if (nf.getNumeroNota() == null) {
                // The key joins the string forms of the company, series and model. Notes of the
                // same lot that agree on all three share one running number.
                String chave = nf.getEmpresa() + "/" + nf.getSerie() + "/" + nf.getModeloDocFiscal();
                // The database maximum is read once per key, and later notes continue from the
                // cached number. This is needed because notes numbered earlier in this loop are
                // not saved yet. For example, with 120 saved, two new notes get 121 and 122.
                Integer ultimo = ultimos.containsKey(chave) ? ultimos.get(chave) : ultimoNumero(nf);
                nf.setNumeroNota(ultimo + 1);
                ultimos.put(chave, ultimo + 1);
            }
            if (nf.getCodChaveAcesso() == null) {
                // A note keeps an access code it already has; a new one is generated only when it
                // is missing.
                nf.setCodChaveAcesso(CoreUtilityFactory.getUtilityNFe().getCodAcesso(nf.getVersaoNfe()));
            }
            // The access key is rebuilt on every save, after the number and code are set, since it
            // is built from the note.
            nf.setChaveNFE(CoreUtilityFactory.getUtilityNFe().getChaveAcesso(nf));
        }
        // The lot is saved before the orders whose situation changed above.
        Object salvo = CoreBaseDAO.GENERIC_DAO.saveOrUpdate(lote);
        for (Pedido p : faturados) {
            DAOFactory.getInstance().getDAOPedido().saveOrUpdate(p);
        }
        return salvo;
    }

    /**
     * Returns the highest note number saved for the note's company, series and fiscal model.
     */
    public static Integer ultimoNumero(NotaFiscalPropria nf) {
        Integer n = (Integer) CoreBdUtil.getInstance().getSession()
                .createQuery("select max(n.numeroNota) from NotaFiscalPropria n where n.empresa = :empresa and n.serie = :serie"
                        + " and n.modeloDocFiscal = :modelo")
                .setParameter("empresa", nf.getEmpresa())
                .setParameter("serie", nf.getSerie())
                .setParameter("modelo", nf.getModeloDocFiscal())
                .uniqueResult();
        // With no note saved yet, the result is 0, so the first note gets number 1.
        return n != null ? n : 0;
    }

    /**
     * Saves the CT-e lot "lote" as updated from the tax authority's answer (receipt number,
     * status, reason) and returns it.
     */
    public Object atualizarLoteCTe103(CoreRequestContext request) throws ExceptionDatabase {
        // Saves and returns the lot the caller already updated; no field is changed here.
        return CoreBaseDAO.GENERIC_DAO.saveOrUpdate(request.getAttribute("lote"));
    }
}
