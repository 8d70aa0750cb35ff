/*
 * Gathers the notes on which Funrural fell for the company "empresa", from "periodoInicial" to
 * "periodoFinal", and groups them into rows. Suppliers' notes are chosen by entry date and by
 * their fiscal books. The company's own notes are chosen by issue date and by their note values,
 * and one shared query feeds both the eSocial and the EFD-Reinf grouping. Each grouping keeps its
 * rows in the order their keys are first met and wraps every note in a new item. Nothing is saved
 * here.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.EsocClienteProducaoRural;
import com.touchcomp.basementor.model.vo.EsocFornecedorProducaoRural;
import com.touchcomp.basementor.model.vo.NotaAquisicaoProdRural;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.NotaPropriaAquisicaoProdRural;
import com.touchcomp.basementor.model.vo.NotaPropriaComercializacaoRural;
import com.touchcomp.basementor.model.vo.ReinfClienteComRural;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.service.CoreRequestContext;

/**
 * The acquisition of rural production (eSocial S-1250, EFD-Reinf): the notes of the period on
 * which the rural contribution (Funrural) fell, grouped by supplier or client.
 */
public class ServiceEsocAquisicaoProducaoRural extends Service {

    /**
     * The suppliers' notes entered from "periodoInicial" to "periodoFinal" in the company
     * "empresa" with Funrural in their fiscal books, one row per supplier.
     */
    public List<EsocFornecedorProducaoRural> buscarNotasProdutorRural(CoreRequestContext request) {
        // The join to the fiscal books would repeat a note once per matching book line, so
        // distinct keeps one copy per note. Between includes both ends of the period.
        List<NotaFiscalTerceiros> notas = CoreBdUtil.getInstance().getSession().createQuery("select distinct n from NotaFiscalTerceiros n join n.livrosFiscais l"
                + " where n.empresa = :empresa and n.dataEntrada between :inicio and :fim and l.valorFunrural > 0")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("inicio", request.getAttribute("periodoInicial"))
                .setParameter("fim", request.getAttribute("periodoFinal"))
                .list();
        // The supplier's billing unit is the key, compared by its own equals. For notes A (unit
        // X), B (unit Y) and C (unit X), the result is X with A and C, then Y with B.
        Map<Object, EsocFornecedorProducaoRural> fornecedores = new LinkedHashMap<Object, EsocFornecedorProducaoRural>();
        for (NotaFiscalTerceiros n : notas) {
            EsocFornecedorProducaoRural f = fornecedores.get(n.getUnidadeFatFornecedor());
            if (f == null) {
                f = new EsocFornecedorProducaoRural();
                f.setNotasAqProdRural(new ArrayList<NotaAquisicaoProdRural>());
                fornecedores.put(n.getUnidadeFatFornecedor(), f);
            }
            // Each note gets its own new wrapper, so a note appears in exactly one row.
            NotaAquisicaoProdRural nota = new NotaAquisicaoProdRural();
            nota.setNotaTerceiros(n);
            f.getNotasAqProdRural().add(nota);
        }
        // The rows are copied out of the map, so the list is empty when no note matched.
        return new ArrayList<EsocFornecedorProducaoRural>(fornecedores.values());
    }

    /**
     * The company's own notes issued in the period with Funrural, one row per client (eSocial).
     */
    public List<EsocClienteProducaoRural> buscarNotasProdutorRuralPropria(CoreRequestContext request) {
        // Same grouping keyed by the client's billing unit; the notes arrive ordered by
        // identifier, so each client's notes keep that order.
        Map<Object, EsocClienteProducaoRural> clientes = new LinkedHashMap<Object, EsocClienteProducaoRural>();
        for (NotaFiscalPropria n : notasProprias(request)) {
            EsocClienteProducaoRural c = clientes.get(n.getUnidadeFatCliente());
            if (c == null) {
                c = new EsocClienteProducaoRural();
                c.setNotas(new ArrayList<NotaPropriaAquisicaoProdRural>());
                clientes.put(n.getUnidadeFatCliente(), c);
            }
            NotaPropriaAquisicaoProdRural nota = new NotaPropriaAquisicaoProdRural();
            nota.setNotaPropria(n);
            c.getNotas().add(nota);
        }
        return new ArrayList<EsocClienteProducaoRural>(clientes.values());
    }

    /**
     * The company's own notes issued in the period with Funrural, one row per client (EFD-Reinf).
     */
    public List<ReinfClienteComRural> buscarNotasProdutorRuralPropriaReinf(CoreRequestContext request) {
        // Same grouping as the eSocial variant, filling the EFD-Reinf row and item types.
        Map<Object, ReinfClienteComRural> clientes = new LinkedHashMap<Object, ReinfClienteComRural>();
        for (NotaFiscalPropria n : notasProprias(request)) {
            ReinfClienteComRural c = clientes.get(n.getUnidadeFatCliente());
            if (c == null) {
                c = new ReinfClienteComRural();
                c.setNotas(new ArrayList<NotaPropriaComercializacaoRural>());
                clientes.put(n.getUnidadeFatCliente(), c);
            }
            NotaPropriaComercializacaoRural nota = new NotaPropriaComercializacaoRural();
            nota.setNotaPropria(n);
            c.getNotas().add(nota);
        }
        return new ArrayList<ReinfClienteComRural>(clientes.values());
    }

    /**
     * Funrural is read from the note's own values, so no join is needed and each note comes once.
     */
    private static List<NotaFiscalPropria> notasProprias(CoreRequestContext request) {
        return CoreBdUtil.getInstance().getSession().createQuery("from NotaFiscalPropria n where n.empresa = :empresa"
                + " and n.dataEmissaoNota between :inicio and :fim and n.valoresNfPropria.valorFunrural > 0 order by n.identificador")
                .setParameter("empresa", request.getAttribute("empresa"))
                .setParameter("inicio", request.getAttribute("periodoInicial"))
                .setParameter("fim", request.getAttribute("periodoFinal"))
                .list();
    }
}
