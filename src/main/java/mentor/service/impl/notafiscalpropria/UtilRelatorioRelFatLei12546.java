package mentor.service.impl.notafiscalpropria;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Nodo;

import java.util.Arrays;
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
 * The billing of the company's own notes for Law 12.546 (contribution on gross revenue): the
 * item values of the issued notes of the period, by NCM and CFOP.
 */
public class UtilRelatorioRelFatLei12546 {

    private static final int AGRUPAR_NCM = 0;

    /**
     * The sums of the items of the notes issued between the dates that are not cancelled, denied
     * or unused, of the given NCMs and CFOPs when the lists have any, grouped by NCM then CFOP
     * (tipoRel 0) or by CFOP then NCM; opcao is the output format.
     */
    public JasperPrint gerarRelatorioRelFatLei12546(List ncm, List cfop, Date dataIn, Date dataFim, Integer tipoRel, Integer opcao,
            Empresa emp, HashMap params, Nodo nodo) throws ExceptionService {
        boolean porNcm = ncm != null && !ncm.isEmpty();
        boolean porCfop = cfop != null && !cfop.isEmpty();
        boolean agruparNcm = tipoRel == null || tipoRel == AGRUPAR_NCM;
        String hql = "select new map(nc.codigo as ncm, cf.codigo as cfop, cf.descricao as descricaoCfop,"
                + " sum(i.vrProduto) as valorProduto, sum(l.valorTotal) as valorTotal)"
                + " from ItemNotaFiscalPropria i inner join i.notaFiscalPropria n inner join i.itemNotaLivroFiscal l"
                + " left join i.ncm nc left join l.cfop cf"
                + " where n.dataEmissaoNota between :dataIn and :dataFim and n.empresa = :empresa"
                + " and n.situacaoDocumento.codigo not in (:situacoes)"
                + (porNcm ? " and nc in (:ncm)" : "")
                + (porCfop ? " and cf in (:cfop)" : "")
                + " group by nc.codigo, cf.codigo, cf.descricao"
                + (agruparNcm ? " order by nc.codigo, cf.codigo" : " order by cf.codigo, nc.codigo");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql);
        q.setParameter("dataIn", DateUtil.lowDateTime(dataIn));
        q.setParameter("dataFim", DateUtil.highDateTime(dataFim));
        q.setParameter("empresa", emp);
        // cancelled, denied and unused numbers
        q.setParameterList("situacoes", Arrays.asList("02", "03", "04", "05"));
        if (porNcm) {
            q.setParameterList("ncm", ncm);
        }
        if (porCfop) {
            q.setParameterList("cfop", cfop);
        }
        List dados = q.list();
        HashMap p = params != null ? new HashMap(params) : new HashMap();
        p.put("DATA_INICIAL", dataIn);
        p.put("DATA_FINAL", dataFim);
        p.put("TIPO_RELATORIO", tipoRel);
        p.put("NOME_RELATORIO", nodo != null ? nodo.getDescricao() : "Faturamento Lei 12.546");
        try {
            return RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathListagens() + "LISTAGEM_FATURAMENTO_LEI_12546.jasper",
                    p, dados, opcao != null ? opcao : RelatorioService.PADRAO);
        } catch (JRException ex) {
            throw new ExceptionService("Erro ao gerar o relatório de faturamento da Lei 12.546.", ex);
        }
    }
}
