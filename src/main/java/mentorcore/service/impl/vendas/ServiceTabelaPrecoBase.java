/*
 * Two operations on base price tables. atualizarValoresMinMax merges the table into the session
 * and recomputes each item's price bounds. gerarListagemTabelaPrecoBaseComValorLiquido builds an
 * HQL query from request flags and turns each matching item into a map row with up to five net
 * prices. It then fills a JasperReports template, compiled from the classpath, with those rows and
 * parameters. isFlag reads the numeric 1/0 switches for both the query and the report.
 */
package mentorcore.service.impl.vendas;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.Nodo;
import com.touchcomp.basementor.model.vo.TabelaPrecoBase;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;

import java.io.InputStream;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreService;

import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

import org.hibernate.Query;

public class ServiceTabelaPrecoBase extends CoreService {

    /**
     * Holds the name of the listing method below, as text.
     */
    public static final String GERAR_LISTAGEM_TABELA_PRECO_BASE_COM_VALOR_LIQUIDO = "gerarListagemTabelaPrecoBaseComValorLiquido";

    /**
     * Sets the minimum and maximum prices of the items of "tabelaPrecoBase" from their sale price
     * and their percentages (the table's when the item has none), saves and returns the table.
     */
    public TabelaPrecoBase atualizarValoresMinMax(CoreRequestContext request) {
        TabelaPrecoBase tab = (TabelaPrecoBase) request.getAttribute("tabelaPrecoBase");
        // The items changed below belong to the managed copy returned by merge, not to the object
        // in the request.
        tab = (TabelaPrecoBase) CoreBdUtil.getInstance().getSession().merge(tab);
        Timestamp agora = new Timestamp(System.currentTimeMillis());
        for (TabelaPrecoBaseProduto t : tab.getProdutos()) {
            double venda = t.getValorVenda() != null ? t.getValorVenda() : 0.0;
            // An item's own percentage overrides the table's; when both are null the percentage is
            // taken as 0.
            Double percMinimo = t.getPercMinimo() != null ? t.getPercMinimo() : tab.getPercValorMin();
            Double percMaximo = t.getPercMaximo() != null ? t.getPercMaximo() : tab.getPercValorMax();
            // For example, a sale price of 200 with 10% gives a minimum of 180, and 15% gives a
            // maximum of 230. A null sale price sets both bounds to 0.
            t.setValorMinimo(venda - (venda * (percMinimo != null ? percMinimo : 0.0) / 100.0));
            t.setValorMaximo(venda + (venda * (percMaximo != null ? percMaximo : 0.0) / 100.0));
            t.setDataAtualizacao(agora);
        }
        return tab;
    }

    /**
     * The listing of the active products of the price table "tabalePreco" with, for each payment
     * condition of "condicaoPagamento" (at most five), the sale price raised by the condition's
     * price increase and then net of the item's tax discount percentage; filtered by sub-species
     * and manufacturer ranges when their flags are 1, ordered by product id (0) or name.
     */
    public JasperPrint gerarListagemTabelaPrecoBaseComValorLiquido(CoreRequestContext request) throws ExceptionService {
        boolean subEspecie = isFlag(request.getAttribute("filtrarSubEspecie"));
        boolean fabricante = isFlag(request.getAttribute("filtrarFabricante"));
        Short ordenacao = (Short) request.getAttribute("ordenacao");
        // An item whose ativo is null counts as active. The left join keeps products without a
        // sub-species, except when the sub-species range is used. Grouping sorts by sub-species
        // name first; ordering is by id only when ordenacao is 0, and by name otherwise, null
        // included.
        Query q = CoreBdUtil.getInstance().getSession().createQuery("select t from TabelaPrecoBaseProduto t join t.produto p left join p.subEspecie s"
                + " where t.tabelaPrecoBase = :tabela and (t.ativo is null or t.ativo = 1)"
                + (subEspecie ? " and s.identificador between :subEspecieInicial and :subEspecieFinal" : "")
                + (fabricante ? " and p.fabricante.identificador between :fabricanteInicial and :fabricanteFinal" : "")
                + " order by " + (isFlag(request.getAttribute("agruparSubEspecie")) ? "s.nome, " : "")
                + (ordenacao != null && ordenacao == 0 ? "p.identificador" : "p.nome"));
        // The named parameter "tabela" is bound from the attribute "tabalePreco".
        q.setParameter("tabela", request.getAttribute("tabalePreco"));
        // Range parameters are bound only when their clause was added, since Hibernate rejects a
        // named parameter the query does not contain.
        if (subEspecie) {
            q.setParameter("subEspecieInicial", request.getAttribute("idSubEspecieInicial"));
            q.setParameter("subEspecieFinal", request.getAttribute("idSubEspecieFinal"));
        }
        if (fabricante) {
            q.setParameter("fabricanteInicial", request.getAttribute("fabricanteInicial"));
            // The final manufacturer bound comes from the attribute "favricanteFinal".
            q.setParameter("fabricanteFinal", request.getAttribute("favricanteFinal"));
        }
        // The list is used without a null check, so the request must carry it.
        List<CondicoesPagamento> condicoes = (List) request.getAttribute("condicaoPagamento");
        List<Map<String, ?>> linhas = new java.util.ArrayList<>();
        for (Object o : q.list()) {
            TabelaPrecoBaseProduto t = (TabelaPrecoBaseProduto) o;
            Map<String, Object> linha = new HashMap<>();
            linha.put("idProduto", t.getProduto().getIdentificador());
            linha.put("produto", t.getProduto().getNome());
            linha.put("subEspecie", t.getProduto().getSubEspecie() != null ? t.getProduto().getSubEspecie().getNome() : null);
            linha.put("valorVenda", t.getValorVenda());
            double venda = t.getValorVenda() != null ? t.getValorVenda() : 0.0;
            double descTrib = t.getPercentualDescTrib() != null ? t.getPercentualDescTrib() : 0.0;
            // Only the first five conditions give columns valor1 to valor5; with fewer, the higher
            // keys stay absent. For example, a price of 100 with a 10% increase gives 110, and a
            // 5% tax discount then gives 104.5.
            for (int i = 0; i < condicoes.size() && i < 5; i++) {
                Double majoracao = condicoes.get(i).getMajoracaoPreco();
                double preco = venda * (1 + (majoracao != null ? majoracao : 0.0) / 100.0);
                linha.put("valor" + (i + 1), preco * (1 - descTrib / 100.0));
            }
            linhas.add(linha);
        }
        // A copy is filled so that the caller's map is not changed by the keys added below.
        Map params = request.getAttribute("parametros") != null ? new HashMap((Map) request.getAttribute("parametros")) : new HashMap();
        for (int i = 0; i < condicoes.size() && i < 5; i++) {
            params.put("CONDICAO_" + (i + 1), condicoes.get(i).getNome());
        }
        // String.valueOf gives the table's toString, or "null" when the attribute is absent.
        params.put("TABELA_PRECO", String.valueOf(request.getAttribute("tabalePreco")));
        params.put("GRUPO_CONDICOES", request.getAttribute("condPagamento"));
        params.put("AGRUPAR_SUB_ESPECIE", request.getAttribute("agruparSubEspecie"));
        params.put("FECHO", request.getAttribute("fecho"));
        Nodo nodo = (Nodo) request.getAttribute("nodo");
        params.put("NOME_RELATORIO", nodo != null ? nodo.getDescricao() : "Tabela de Preço com Valor Líquido");
        // The template is compiled again on every call, and try-with-resources closes the stream.
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("relatorios/listagens/LISTAGEM_TABELA_PRECO_VALOR_LIQUIDO.jrxml")) {
            return JasperFillManager.fillReport(JasperCompileManager.compileReport(in), params, new JRMapCollectionDataSource(linhas));
        } catch (Exception ex) {
            throw new ExceptionService("Erro ao gerar a listagem da tabela de preço: " + ex.getMessage(), ex);
        }
    }

    /**
     * A null value is false, and any Number whose int value is 1 is true, 1.0 included. A
     * non-number value causes a ClassCastException.
     */
    private boolean isFlag(Object valor) {
        return valor != null && ((Number) valor).intValue() == 1;
    }
}
