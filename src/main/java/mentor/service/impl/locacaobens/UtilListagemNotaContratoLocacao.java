/*
 * Lists lease contract notes as a Jasper report. It builds an HQL query that returns one map per
 * note, appends the date and customer ranges only when their flags are on, and binds the matching
 * parameters. It then fills the listing template with the rows and a parameter map. The report
 * receives the filters, the closing text and a title taken from the resource, or a fixed title
 * when none is given.
 */
package mentor.service.impl.locacaobens;

import com.touchcomp.basementor.model.vo.Nodo;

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

/**
 * The listing of the lease contract notes (NotaContratoLocacao), by issue date and by customer.
 */
public class UtilListagemNotaContratoLocacao {

    /**
     * The notes issued between the dates and of the customers between the ids, when each filter
     * is on (1), by issue date, with the closing text (fecho), the resource's name and the given
     * parameters.
     */
    public JasperPrint gerarListagemNotaContratoLocacao(Short filtrarDataEmissao, Date dataEmissaoInicial, Date dataEmissaoFinal,
            Short filtrarCliente, Long clienteInicial, Long clienteFinal, String fecho, Nodo nodo, HashMap parametros) throws ExceptionService {
        // Only the value 1 turns a filter on; null or any other value leaves it off.
        boolean porData = filtrarDataEmissao != null && filtrarDataEmissao == 1;
        boolean porCliente = filtrarCliente != null && filtrarCliente == 1;
        // The left joins keep notes without a billing unit, customer or person, with a null
        // customer name, unless the customer filter is on, since it compares the customer's
        // identifier. "1 = 1" lets each filter begin with "and".
        String hql = "select new map(n.identificador as identificador, n.numero as numero, n.dataEmissao as dataEmissao,"
                + " p.nome as cliente, n.valorTotal as valorTotal, n.valorDesconto as valorDesconto,"
                + " n.valorTotalLiquido as valorTotalLiquido, n.cancelada as cancelada)"
                + " from NotaContratoLocacao n left join n.unidadeFatCliente u left join u.cliente c left join c.pessoa p"
                + " where 1 = 1"
                + (porData ? " and n.dataEmissao between :dataInicial and :dataFinal" : "")
                + (porCliente ? " and c.identificador between :clienteInicial and :clienteFinal" : "")
                + " order by n.dataEmissao, n.numero";
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        if (porData) {
            q.setParameter("dataInicial", DateUtil.lowDateTime(dataEmissaoInicial));
            q.setParameter("dataFinal", DateUtil.highDateTime(dataEmissaoFinal));
        }
        if (porCliente) {
            q.setParameter("clienteInicial", clienteInicial);
            q.setParameter("clienteFinal", clienteFinal);
        }
        List notas = q.list();

        // The caller's map is copied so the entries put below do not change it, and its own keys
        // with the same names are overwritten in the copy.
        HashMap params = parametros != null ? new HashMap(parametros) : new HashMap();
        params.put("FILTRAR_DATA_EMISSAO", filtrarDataEmissao);
        params.put("DATA_EMISSAO_INICIAL", dataEmissaoInicial);
        params.put("DATA_EMISSAO_FINAL", dataEmissaoFinal);
        params.put("FILTRAR_CLIENTE", filtrarCliente);
        params.put("CLIENTE_INICIAL", clienteInicial);
        params.put("CLIENTE_FINAL", clienteFinal);
        params.put("FECHO", fecho);
        params.put("NOME_RELATORIO", nodo != null ? nodo.getDescricao() : "Notas de Contrato de Locação");
        try {
            return RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_NOTA_CONTRATO_LOCACAO.jasper",
                    params, notas, RelatorioService.PADRAO);
        } catch (JRException ex) {
            // Report engine failures reach the caller as ExceptionService, with the original as
            // cause.
            throw new ExceptionService("Erro ao gerar a listagem de notas de contrato de locação.", ex);
        }
    }
}
