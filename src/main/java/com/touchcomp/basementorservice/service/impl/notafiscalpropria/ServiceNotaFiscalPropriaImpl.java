/*
 * Queries and saves own invoices (NotaFiscalPropria) through the generic DAO. Lookups cover
 * period, number with series and CNPJ, access key, and stock adjustment. Single-result lookups
 * take the first row of an ordered list and return null when it is empty. One save variant also
 * flushes the current session.
 */
package com.touchcomp.basementorservice.service.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.AjusteEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementorservice.service.ServiceGenericEntityImpl;
import com.touchcomp.basementorservice.service.interfaces.ServiceNotaFiscalPropria;
import com.touchcomp.basementortools.tools.date.ToolDate;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;

import org.springframework.stereotype.Service;

@Service
public class ServiceNotaFiscalPropriaImpl extends ServiceGenericEntityImpl<NotaFiscalPropria, Long> implements ServiceNotaFiscalPropria {

    public ServiceNotaFiscalPropriaImpl() {
        super(NotaFiscalPropria.class);
    }

    /**
     * The company's own invoices issued in the period, leaving out those made from a cash-control
     * NFC-e.
     */
    public List<NotaFiscalPropria> findNotasPorPeriodoSemControleCaixaNFCe(Date dataInicial, Date dataFinal, Empresa empresa) {
        Map<String, Object> params = new HashMap<>();
        params.put("empresa", empresa);
        // The bounds go through ToolDate.lowDateTime and highDateTime before the inclusive between
        // on dataEmissaoNota.
        params.put("dataInicial", ToolDate.lowDateTime(dataInicial));
        params.put("dataFinal", ToolDate.highDateTime(dataFinal));
        return getDao().executeHQL(params, "from NotaFiscalPropria n where n.empresa = :empresa and n.nfceControleCaixa is null"
                + " and n.dataEmissaoNota between :dataInicial and :dataFinal order by n.dataEmissaoNota, n.identificador");
    }

    @Override
    public NotaFiscalPropria findNotaPropriaPorNrAndSerieAndCNPJEmpresa(Integer numero, String serie, String cnpjEmpresa) {
        Map<String, Object> params = new HashMap<>();
        params.put("numero", numero);
        params.put("serie", serie);
        params.put("cnpj", cnpjEmpresa);
        List<NotaFiscalPropria> notas = getDao().executeHQL(params, "from NotaFiscalPropria n where n.numeroNota = :numero"
                + " and n.serie = :serie and n.empresa.pessoa.complemento.cnpj = :cnpj order by n.identificador");
        return notas.isEmpty() ? null : notas.get(0);
    }

    /**
     * The own invoice with this access key; null when none.
     */
    public NotaFiscalPropria findNotaPropriaPorChave(String chave) {
        Map<String, Object> params = new HashMap<>();
        params.put("chave", chave);
        // Sorted descending, so when several notes share the key, the one with the highest
        // identificador is returned.
        List<NotaFiscalPropria> notas = getDao().executeHQL(params, "from NotaFiscalPropria n where n.chaveNFE = :chave order by n.identificador desc");
        return notas.isEmpty() ? null : notas.get(0);
    }

    /**
     * Saves the note and writes it to the database at once.
     */
    public NotaFiscalPropria saveOrUpdateFlush(NotaFiscalPropria vo) {
        NotaFiscalPropria ret = saveOrUpdate(vo);
        // The flush sends pending changes to the database now, so database errors surface in this
        // call and later queries in the session see the row.
        CoreBdUtil.getInstance().getSession().flush();
        return ret;
    }

    /**
     * The own invoices that used the stock adjustment.
     */
    public List<NotaFiscalPropria> pesquisarNotaPropriaAjusteEstoque(AjusteEstoque ajusteEstoque) {
        Map<String, Object> params = new HashMap<>();
        params.put("ajuste", ajusteEstoque);
        // Every own invoice linked to the adjustment, ordered by identificador; the list is empty
        // when none are linked.
        return getDao().executeHQL(params, "from NotaFiscalPropria n where n.ajusteEstoque = :ajuste order by n.identificador");
    }
}
