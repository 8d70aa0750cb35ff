/*
 * Produces the outgoing tax book as a Jasper print from the company's own fiscal notes joined to
 * their tax-book rows. gerarLivroFiscalSaida starts the HQL with company and period, and filtro
 * appends one equality clause per enabled flag under a generated parameter name. All values in the
 * shared map are bound in one loop, and each note and book-row pair becomes a flat row in which
 * missing amounts are zero. The layout is compiled from the classpath on each call and filled with
 * the request's parameters plus period, page and closing values.
 */
package mentor.service.impl;

import com.touchcomp.basementor.model.vo.LivroFiscal;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentor.service.Service;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.hibernate.query.Query;

/**
 * The fiscal listings.
 */
public class ServiceListagensFiscal extends Service {

    /**
     * The layout is compiled from source on every call instead of being loaded precompiled.
     */
    private static final String LIVRO_SAIDA = "relatorios/listagens/LISTAGEM_LIVRO_FISCAL_SAIDA.jrxml";

    /**
     * The tax book of outputs: one line a tax-book row of the company's own notes issued in the
     * period, with the filters that the screen sets (UF, series, document model, ICMS and IPI
     * incidences, CFOP, client, account); null when no note falls in them.
     */
    public JasperPrint gerarLivroFiscalSaida(CoreRequestContext request) throws ExceptionService {
        // Only an explicit Short 0 stops the listing; null, or a value of another type, lets it
        // run.
        if (Short.valueOf((short) 0).equals(request.getAttribute("FILTRAR_NOTAS_FISCAIS"))) {
            return null;
        }
        // The inner join means a note without book rows never appears, and a note with three book
        // rows gives three lines.
        StringBuilder hql = new StringBuilder("select nf, lf from NotaFiscalPropria nf join nf.livrosFiscais lf"
                + " where nf.empresa.identificador = :idEmpresa and nf.dataEmissaoNota between :dataInicial and :dataFinal");
        Map<String, Object> params = new HashMap<>();
        // The three base parameters go in first, so params.size() is 3 when filtro names the first
        // optional one.
        params.put("idEmpresa", request.getAttribute("ID_EMPRESA"));
        params.put("dataInicial", request.getAttribute("DATA_INICIAL"));
        params.put("dataFinal", request.getAttribute("DATA_FINAL"));
        // The order of these calls fixes the generated names: with only CFOP and client enabled,
        // they become p3 and p4.
        filtro(request, hql, params, "FILTRAR_UF", "nf.unidadeFatCliente.pessoa.endereco.cidade.uf.identificador", "ID_UF");
        filtro(request, hql, params, "FILTRAR_SERIE", "nf.serie", "SERIE");
        filtro(request, hql, params, "FILTRAR_MODELO_DOC_FISCAL", "nf.modeloDocFiscal.identificador", "ID_MODELO_DOC_FISCAL");
        filtro(request, hql, params, "FILTRAR_INCIDENCIA_ICMS", "lf.incidenciaIcms.identificador", "ID_INCIDENCIA_ICMS");
        filtro(request, hql, params, "FILTRAR_CFOP", "lf.cfop.identificador", "ID_CFOP");
        filtro(request, hql, params, "FILTRAR_CLIENTE", "nf.unidadeFatCliente.pessoa.identificador", "ID_PESSOA");
        filtro(request, hql, params, "FILTRAR_INCIDENCIA_IPI", "lf.incidenciaIpi.identificador", "ID_INCIDENCIA_IPI");
        filtro(request, hql, params, "FILTRAR_PLANO_CONTA", "lf.planoConta.identificador", "ID_PLANO_CONTA");
        hql.append(" order by nf.dataEmissaoNota, nf.serie, nf.numeroNota, lf.identificador");

        Query q = CoreBdUtil.getInstance().getSession().createQuery(hql.toString());
        for (Map.Entry<String, Object> e : params.entrySet()) {
            q.setParameter(e.getKey(), e.getValue());
        }
        // Each element holds the note and the book row, in the order of the select.
        List<Object[]> linhas = q.list();
        if (linhas.isEmpty()) {
            return null;
        }
        // Only Short 1 prints the client's name; in every other case CLIENTE is null.
        boolean nomeCliente = Short.valueOf((short) 1).equals(request.getAttribute("IMPRIMIR_NOME_CLIENTE"));
        List<Map<String, ?>> dados = new ArrayList<>();
        for (Object[] l : linhas) {
            NotaFiscalPropria nf = (NotaFiscalPropria) l[0];
            LivroFiscal lf = (LivroFiscal) l[1];
            Map<String, Object> m = new HashMap<>();
            m.put("DATA_EMISSAO", nf.getDataEmissaoNota());
            m.put("SERIE", nf.getSerie());
            m.put("NUMERO", nf.getNumeroNota());
            m.put("MODELO", nf.getModeloDocFiscal() != null ? nf.getModeloDocFiscal().getCodigo() : null);
            m.put("CLIENTE", nomeCliente && nf.getUnidadeFatCliente() != null && nf.getUnidadeFatCliente().getPessoa() != null
                    ? nf.getUnidadeFatCliente().getPessoa().getNome() : null);
            // The state acronym comes from the address of the billing unit's person; null when any
            // link up to the city is missing.
            m.put("UF", nf.getUnidadeFatCliente() != null && nf.getUnidadeFatCliente().getPessoa() != null
                    && nf.getUnidadeFatCliente().getPessoa().getEndereco() != null
                    && nf.getUnidadeFatCliente().getPessoa().getEndereco().getCidade() != null
                    ? nf.getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf().getSigla() : null);
            m.put("CFOP", lf.getCfop() != null ? lf.getCfop().getCodigo() : null);
            // Each amount passes through zero, so the report gets 0.0 instead of null and its
            // totals can add every column.
            m.put("VALOR_CONTABIL", zero(lf.getValorTotal()));
            m.put("BC_ICMS", zero(lf.getValorIcmsTributado()));
            m.put("ALIQUOTA_ICMS", zero(lf.getAliquotaIcms()));
            m.put("VALOR_ICMS", zero(lf.getValorIcms()));
            m.put("ICMS_ISENTO", zero(lf.getValorIcmsIsento()));
            m.put("ICMS_OUTROS", zero(lf.getValorIcmsOutros()));
            m.put("VALOR_ICMS_ST", zero(lf.getValorIcmsSt()));
            m.put("VALOR_IPI", zero(lf.getValorIpiTributado()));
            m.put("IPI_ISENTO", zero(lf.getValorIpiIsento()));
            m.put("IPI_OUTROS", zero(lf.getValorIpiOutros()));
            dados.add(m);
        }
        Map<String, Object> parametros = new HashMap<>();
        Object padrao = request.getAttribute("PARAMETROS");
        // A null PARAMETROS, or one that is not a Map, is ignored instead of causing a cast
        // failure.
        if (padrao instanceof Map) {
            parametros.putAll((Map) padrao);
        }
        // Put after the copy, so these four override any same-named entries from PARAMETROS.
        parametros.put("DATA_INICIAL", request.getAttribute("DATA_INICIAL"));
        parametros.put("DATA_FINAL", request.getAttribute("DATA_FINAL"));
        parametros.put("FOLHA", request.getAttribute("FOLHA"));
        parametros.put("FECHO", request.getAttribute("FECHO"));
        // The stream is closed by try-with-resources, and any failure while loading, compiling or
        // filling becomes ExceptionService with the cause's message.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream(LIVRO_SAIDA)) {
            return JasperFillManager.fillReport(JasperCompileManager.compileReport(in), parametros, new JRMapCollectionDataSource(dados));
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao gerar o livro fiscal de saídas: " + ex.getMessage(), ex);
        }
    }

    private void filtro(CoreRequestContext request, StringBuilder hql, Map<String, Object> params, String flag, String caminho, String atributo) {
        // Short.equals checks the type, so an Integer 1 does not enable the filter.
        if (Short.valueOf((short) 1).equals(request.getAttribute(flag))) {
            // Every enabled filter adds exactly one entry, so the size gives a new name each time:
            // p3, p4, and so on.
            String p = "p" + params.size();
            hql.append(" and ").append(caminho).append(" = :").append(p);
            params.put(p, request.getAttribute(atributo));
        }
    }

    private static Double zero(Double v) {
        // Used for every amount in the row so the layout never receives null for a value.
        return v != null ? v : 0.0;
    }
}
