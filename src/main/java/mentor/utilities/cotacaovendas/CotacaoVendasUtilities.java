/*
 * Produces the sales quotation listing. The HQL text gets filter clauses for the switches that are
 * on, only those clauses' parameters are bound, the rows come back as maps, and the listing report
 * is filled with them plus header parameters. Each optional clause and its setParameter block must
 * stay paired: a named parameter left unbound, or bound without its clause, makes Hibernate fail
 * the query.
 */
package mentor.utilities.cotacaovendas;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.service.impl.RelatorioService;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.tools.DateUtil;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

import org.hibernate.Query;

public class CotacaoVendasUtilities {

    /**
     * The listing of the sales quotations: each filter whose switch is 1 narrows them by its
     * range (customer, representative, company and situation by identifier; dates by issue date,
     * or by validity of the proposal when tipoData is 1); filtrarApenasCotacao 1 keeps those not
     * turned into an order. Ordered by customer ("1"), issue date ("2") or number.
     */
    public JasperPrint gerarListagemCotacaoVendas(Short filtrarCliente, Long clienteInicial, Long clienteFinal,
            String nomeClienteInicial, String nomeClienteFinal, Short filtrarRepresentante, Long representanteInicial,
            Long representanteFinal, String nomeRepresentanteInicial, String nomeRepresentanteFinal, Short filtrarData,
            Date dataInicial, Date dataFinal, Short tipoData, Short filtrarEmpresa, Long empresaInicial, Long empresaFinal,
            Short filtrarSitCotacaoVendas, Long sitCotacaoVendasInicial, Long sitCotacaoVendasFinal,
            String nomeSitCotVendasInicial, String nomeSitCotVendasFinal, String ordenacao, String fecho,
            Short tipoCotacao, Short filtrarApenasCotacao) throws ExceptionService {
        // A switch is on only when it equals 1; null or any other value leaves that filter out.
        boolean porCliente = isSim(filtrarCliente);
        boolean porRepresentante = isSim(filtrarRepresentante);
        boolean porData = isSim(filtrarData);
        boolean porEmpresa = isSim(filtrarEmpresa);
        boolean porSituacao = isSim(filtrarSitCotacaoVendas);
        // tipoData 1 filters on the proposal's validity date, and anything else, null included, on
        // the issue date; sorting by date always uses the issue date.
        String campoData = isSim(tipoData) ? "c.dataValidadeProposta" : "c.dataEmissao";
        // Ordering "1" sorts by customer name and "2" by issue date, with the identifier breaking
        // ties; any other text, or null, sorts by identifier alone.
        String ordem = "1".equals(ordenacao) ? "p.nome, c.identificador"
                : "2".equals(ordenacao) ? "c.dataEmissao, c.identificador" : "c.identificador";
        // Each row becomes a map keyed by the aliases, which the report reads as its fields. The
        // outer joins keep quotations that lack a billing unit or representative, with null names,
        // until a filter on that side rejects them; "where 1 = 1" lets every clause start with
        // "and".
        String hql = "select new map(c.identificador as identificador, c.codigoCotacao as codigoCotacao,"
                + " c.numeroRevisao as numeroRevisao, c.dataEmissao as dataEmissao, p.nome as cliente,"
                + " pr.nome as representante, c.valorTotal as valorTotal)"
                + " from CotacaoVendas c left join c.unidadeFatCliente u left join u.cliente cl left join cl.pessoa p"
                + " left join c.representante r left join r.pessoa pr"
                + " where 1 = 1"
                + (porCliente ? " and cl.identificador between :clienteInicial and :clienteFinal" : "")
                + (porRepresentante ? " and r.identificador between :representanteInicial and :representanteFinal" : "")
                + (porData ? " and " + campoData + " between :dataInicial and :dataFinal" : "")
                + (porEmpresa ? " and c.empresa.identificador between :empresaInicial and :empresaFinal" : "")
                + (porSituacao ? " and c.situacaoCotacaoVendas.identificador between :sitInicial and :sitFinal" : "")
                + (isSim(filtrarApenasCotacao) ? " and c.pedido is empty" : "")
                + " order by " + ordem;
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        if (porCliente) {
            q.setParameter("clienteInicial", clienteInicial);
            q.setParameter("clienteFinal", clienteFinal);
        }
        if (porRepresentante) {
            q.setParameter("representanteInicial", representanteInicial);
            q.setParameter("representanteFinal", representanteFinal);
        }
        if (porData) {
            // The query gets the range through DateUtil.lowDateTime and highDateTime, while the
            // report header below receives the dates as entered.
            q.setParameter("dataInicial", DateUtil.lowDateTime(dataInicial));
            q.setParameter("dataFinal", DateUtil.highDateTime(dataFinal));
        }
        if (porEmpresa) {
            q.setParameter("empresaInicial", empresaInicial);
            q.setParameter("empresaFinal", empresaFinal);
        }
        if (porSituacao) {
            q.setParameter("sitInicial", sitCotacaoVendasInicial);
            q.setParameter("sitFinal", sitCotacaoVendasFinal);
        }
        // A list of the maps built by the select, in the chosen order.
        List cotacoes = q.list();

        // Header parameters only: the company range, the ordering and filtrarApenasCotacao are not
        // passed, so the report cannot show them.
        HashMap params = new HashMap();
        params.put("FILTRAR_CLIENTE", filtrarCliente);
        params.put("NOME_CLIENTE_INICIAL", nomeClienteInicial);
        params.put("NOME_CLIENTE_FINAL", nomeClienteFinal);
        params.put("FILTRAR_REPRESENTANTE", filtrarRepresentante);
        params.put("NOME_REPRESENTANTE_INICIAL", nomeRepresentanteInicial);
        params.put("NOME_REPRESENTANTE_FINAL", nomeRepresentanteFinal);
        params.put("FILTRAR_DATA", filtrarData);
        params.put("DATA_INICIAL", dataInicial);
        params.put("DATA_FINAL", dataFinal);
        params.put("FILTRAR_SIT_COT_VENDAS", filtrarSitCotacaoVendas);
        params.put("NOME_SIT_COT_VENDAS_INICIAL", nomeSitCotVendasInicial);
        params.put("NOME_SIT_COT_VENDAS_FINAL", nomeSitCotVendasFinal);
        params.put("TIPO_COTACAO", tipoCotacao);
        params.put("FECHO", fecho);
        try {
            // Fills the compiled LISTAGEM_COTACAO_VENDAS layout from the listings folder, with the
            // rows as its data source.
            return RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_COTACAO_VENDAS.jasper",
                    params, cotacoes, RelatorioService.PADRAO);
        } catch (JRException ex) {
            // A report failure surfaces as ExceptionService with the Jasper exception as its
            // cause; query failures are not caught here.
            throw new ExceptionService("Erro ao gerar a listagem de cotações de vendas.", ex);
        }
    }

    /**
     * The Short is unboxed only after the null test, so a null switch reads as off.
     */
    private static boolean isSim(Short valor) {
        return valor != null && valor == 1;
    }
}
