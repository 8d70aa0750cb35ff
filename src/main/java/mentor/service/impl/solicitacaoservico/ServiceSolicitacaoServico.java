/*
 * Builds the JasperReports listing of service orders from request attributes. It assembles the HQL
 * with a clause for each active filter and binds every named parameter from the attribute of the
 * same name. It then fills the report from the resulting rows of maps. The report template is
 * compiled from the classpath on every call.
 */
package mentor.service.impl.solicitacaoservico;

import com.touchcomp.basementor.model.vo.Nodo;

import java.io.InputStream;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.tools.DateUtil;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.hibernate.Query;

/**
 * The service requests of the assets: the maintenance service orders, as they are asked for.
 */
public class ServiceSolicitacaoServico extends Service {

    private static final String RELATORIO = "relatorios/listagens/LISTAGEM_SOLICITACAO_SERVICO.jrxml";

    /**
     * The listing of the service orders of the status "STATUS" (3 for all) that have (0), have not
     * (1) or may have (2) an earlier request, by each range whose flag is 1: registration date,
     * asset stop date, requester (user), asset, asset location and company.
     */
    public JasperPrint gerarListagemSolicitacaoServico(CoreRequestContext r) throws ExceptionService {
        Short status = (Short) r.getAttribute("STATUS");
        Short anterior = (Short) r.getAttribute("SOLICITACAO_ANTERIOR");
        // "where 1 = 1" lets each filter start with " and". The left joins keep orders with no
        // asset, location, requester or earlier closing, which then show nulls in those columns.
        StringBuilder hql = new StringBuilder("select new map(os.codigo as codigo, os.dataEmissao as dataEmissao, os.status as status,"
                + " eq.nome as ativo, loc.identificador as localizacao, sol.nome as solicitante, os.descricaoServico as descricaoServico,"
                + " antOs.codigo as solicitacaoAnterior)"
                + " from OrdemServico os left join os.equipamento eq left join eq.localizacaoAtivo loc left join os.solicitante sol"
                + " left join os.fechamentoOrdemServico ant left join ant.ordemServico antOs where 1 = 1");
        if (status != null && status != 3) {
            hql.append(" and os.status = :status");
        }
        // 0 keeps only orders with an earlier closing and 1 only those without one. Any other
        // value, such as 2 or null, adds no clause.
        if (anterior != null && anterior == 0) {
            hql.append(" and ant is not null");
        } else if (anterior != null && anterior == 1) {
            hql.append(" and ant is null");
        }
        if (filtrar(r, "FILTRAR_DATA_CADASTRO")) {
            hql.append(" and os.dataEmissao between :DATA_CADASTRO_INICIAL and :DATA_CADASTRO_FINAL");
        }
        if (filtrar(r, "FILTRAR_DATA_PARADA")) {
            // An order matches when any of its stop records falls in the range, even if it has
            // several.
            hql.append(" and exists (from HoraParadaRetornoAtivo h where h.fechamentoOS.ordemServico = os"
                    + " and h.dataParadaAtivo between :DATA_PARADA_INICIAL and :DATA_PARADA_FINAL)");
        }
        if (filtrar(r, "FILTRAR_SOLICITANTE")) {
            // The requester range is on user identifiers, mapped to their persons, since the order
            // stores the person.
            hql.append(" and sol in (select u.usuarioBasico.pessoa from Usuario u where u.identificador between :SOLICITANTE_INICIAL and :SOLICITANTE_FINAL)");
        }
        if (filtrar(r, "FILTRAR_ATIVO")) {
            hql.append(" and eq.identificador between :ATIVO_INICIAL and :ATIVO_FINAL");
        }
        if (filtrar(r, "FILTRAR_LOCALIZACAO_ATIVO")) {
            hql.append(" and loc.identificador between :LOCALIZACAO_ATIVO_INICIAL and :LOCALIZACAO_ATIVO_FINAL");
        }
        if (filtrar(r, "FILTRAR_EMPRESA")) {
            hql.append(" and os.empresa.identificador between :EMPRESA_INICIAL and :EMPRESA_FINAL");
        }
        hql.append(" order by os.dataEmissao, os.codigo");
        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        if (status != null && status != 3) {
            q.setParameter("status", status);
        }
        // Binds each placeholder the query names from the request attribute of the same name, so
        // the attribute keys must match the placeholders exactly. Date bounds go through DateUtil:
        // the "_INICIAL" ones through lowDateTime and the rest through highDateTime.
        for (String p : q.getNamedParameters()) {
            Object valor = r.getAttribute(p);
            if (p.startsWith("DATA_") && valor != null) {
                valor = p.endsWith("_INICIAL") ? DateUtil.lowDateTime((Date) valor) : DateUtil.highDateTime((Date) valor);
            }
            // The status was already bound above with its Short value, so it is skipped here.
            if (!p.equals("status")) {
                q.setParameter(p, valor);
            }
        }
        List<Map<String, ?>> linhas = q.list();

        // The default parameters are copied so the request's own map is not changed by the puts
        // that follow.
        Map params = r.getAttribute("DEFAULT_PARAMS") != null ? new HashMap((Map) r.getAttribute("DEFAULT_PARAMS")) : new HashMap();
        params.put("FECHO", r.getAttribute("FECHO"));
        params.put("EXIBIR_SOLICITACAO_ANTERIOR", r.getAttribute("EXIBIR_SOLICITACAO_ANTERIOR"));
        Nodo nodo = (Nodo) r.getAttribute("NODO");
        params.put("NOME_RELATORIO", nodo != null ? nodo.getDescricao() : "Listagem de Solicitações de Serviço");
        // The try-with-resources closes the template stream. Any failure in compiling or filling
        // is rethrown as an ExceptionService that keeps the cause.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(RELATORIO)) {
            return JasperFillManager.fillReport(JasperCompileManager.compileReport(in), params, new JRMapCollectionDataSource(linhas));
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao gerar a listagem de solicitações de serviço: " + ex.getMessage(), ex);
        }
    }

    private boolean filtrar(CoreRequestContext r, String flag) {
        Object valor = r.getAttribute(flag);
        // The flag may be any Number, and only the value 1 turns the filter on.
        return valor != null && ((Number) valor).intValue() == 1;
    }
}
