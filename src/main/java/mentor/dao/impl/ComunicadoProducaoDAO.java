/*
 * Builds production notices from sealed production packaging and undoes them again.
 * findItensComunicado loads the packaging items closed on a given day that are sealed and not yet
 * linked to a notice. processList folds them into one notice item per product and cost center,
 * each with grade lines keyed by grade/color and lot, whose quantities are the summed packaging
 * quantities. Each folded packaging item is evicted from the session before it is pointed at its
 * new notice item, so the current session does not track that change. The delete methods clear
 * that link before removing rows, and the period query lists notices not yet tied to an accounting
 * lot.
 */
package mentor.dao.impl;

import com.touchcomp.basementor.constants.enums.paramcentroestoque.EnumConstParamCenEstEntSai;
import com.touchcomp.basementor.constants.enums.tipoproducao.EnumConstTipoProducao;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;
import com.touchcomp.basementor.model.vo.LoteContabil;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.TabelaPrecoBaseProduto;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.helpers.impl.comunicadoproducao.HelperItemComunicadoProducao;
import com.touchcomp.basementorservice.helpers.impl.gradecor.HelperGradeCor;
import com.touchcomp.basementorservice.service.interfaces.ServiceTabelaPrecoBaseProduto;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.service.StaticObjects;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.tipoproducao.TipoProducaoUtilities;

import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.hibernate.Query;
import org.hibernate.Session;

public class ComunicadoProducaoDAO extends BaseDAO {

    @Override
    public Class getVOClass() {
        return ComunicadoProducao.class;
    }

    /**
     * The query returns distinct packaging items whose packaging closed on the day of data (the
     * cast drops the time part), is flagged sealed with 1, has no notice item yet and belongs to
     * the company. The cost center filter is appended only when centroCusto is non-null.
     * centroEstoque is handed on to processList, where null means a stock center is looked up per
     * product.
     */
    public Object findItensComunicado(Date data, Empresa emp, CentroCusto centroCusto, CentroEstoque centroEstoque) throws ExceptionDatabase, ExceptionService {
        Session s = CoreBdUtil.getInstance().getSession();
        String hql = "select distinct i from ItemEmbalagemProducao i "
                + "where cast(i.embalagemProducao.dataFechamento as date)=:data "
                + " and i.embalagemProducao.lacraEmbalagem = :sim and i.itemComProducao is null and i.embalagemProducao.empresa = :empresa";
        if (centroCusto != null) {
            hql += " and i.embalagemProducao.centroCusto = :centroCusto";
        }
        // Text and bindings must stay in step: centroCusto is bound under the same condition that
        // appended it, because Hibernate rejects binding a name absent from the HQL.
        Query q = s.createQuery(hql);
        q.setDate("data", data);
        q.setShort("sim", (short) 1);
        q.setEntity("empresa", emp);
        if (centroCusto != null) {
            q.setEntity("centroCusto", centroCusto);
        }
        List aux = q.list();
        return processList(aux, emp, centroEstoque);
    }

    /**
     * Returns a List of ItemComunicadoProducao typed as Object. For each packaging item it picks
     * the grade, finds or creates the notice item, finds or creates the grade line, then links the
     * two. Unit values and totals are set once, after the whole list has been grouped.
     */
    private Object processList(List aux, Empresa emp, CentroEstoque centroEstoque) throws ExceptionDatabase, ExceptionService {
        List<ItemComunicadoProducao> result = new ArrayList<ItemComunicadoProducao>();

        for (Object o : aux) {
            ItemEmbalagemProducao itemEmbProd = (ItemEmbalagemProducao) o;
            // The product's active main grade/color replaces the packaging's own grade, so
            // packages of one product merge under that grade; the packaging's grade is used only
            // when the helper returns none.
            GradeCor gradeCor = ConfApplicationContext.getBean(HelperGradeCor.class).buscarGradePrincipalAtivoDoProduto(itemEmbProd.getGradeCor().getProdutoGrade().getProduto());

            if (ToolMethods.isNull(gradeCor)) {
                gradeCor = itemEmbProd.getGradeCor();
            }

            ItemComunicadoProducao it = null;
            // Linear search keyed on product and packaging cost center. Example: three packages of
            // product P, two in cost center A and one in B, give two notice items.
            for (Object oc : result) {
                ItemComunicadoProducao item = (ItemComunicadoProducao) oc;
                if (item.getProduto().equals(gradeCor.getProdutoGrade().getProduto()) && item.getCentroCusto().equals(itemEmbProd.getEmbalagemProducao().getCentroCusto())) {
                    it = item;
                    break;
                }
            }

            // A new item starts with an added cost of 0, an empty packaging list and the PRODUCAO
            // production type. Its stock center is the argument, or the per-product entry lookup
            // when the argument is null.
            if (it == null) {
                it = new ItemComunicadoProducao();
                it.setGradeItemComunicadoProducao(new ArrayList<GradeItemComunicadoProducao>());
                it.setProduto(gradeCor.getProdutoGrade().getProduto());
                it.setValorAdCusto(0d);
                it.setUnidadeMedida(gradeCor.getProdutoGrade().getProduto().getUnidadeMedida());
                it.setItemEmbProduzidas(new ArrayList());
                it.setTipoProducao(TipoProducaoUtilities.getTipoProducao(EnumConstTipoProducao.PRODUCAO.getValue()));
                it.setCentroCusto(itemEmbProd.getEmbalagemProducao().getCentroCusto());
                it.setCentroEstoque(ToolMethods.isNull(centroEstoque) ? getCentroEstoque(it.getProduto()) : centroEstoque);

                result.add(it);
            }

            GradeItemComunicadoProducao g = null;
            for (Object oc : it.getGradeItemComunicadoProducao()) {
                GradeItemComunicadoProducao g1 = (GradeItemComunicadoProducao) oc;
                // A line matches when it has the same grade/color and the same non-null lot. It
                // also matches any line whose lot is flagged single when the packaging item
                // carries no lot. Both branches also require the same grade/color. The second one
                // reads the line's lot without a null check.
                if (g1.getGradeCor().equals(gradeCor) && ((g1.getLoteFabricacao() != null && itemEmbProd.getLoteFabricacao() != null && g1.getLoteFabricacao().equals(itemEmbProd.getLoteFabricacao()))
                        || ((g1.getLoteFabricacao().getUnico() != null && g1.getLoteFabricacao().getUnico() == (short) 1) && itemEmbProd.getLoteFabricacao() == null))) {
                    g = g1;
                    break;
                }
            }

            // With no matching line, a new one takes this package's quantity; otherwise the
            // quantity is added, e.g. a line at 10 plus a package of 5 becomes 15. A new line's
            // stock center falls back to the item's own when the argument is null.
            if (g == null) {
                g = createGradeItemComunicadoProducao(itemEmbProd.getQuantidade(), gradeCor, itemEmbProd.getLoteFabricacao());
                g.setCentroEstoque(ToolMethods.isNull(centroEstoque) ? it.getCentroEstoque() : centroEstoque);

                g.setEmpresa(emp);
                it.getGradeItemComunicadoProducao().add(g);
            } else {
                g.setQuantidade(g.getQuantidade() + itemEmbProd.getQuantidade());
            }

            // The item keeps every package it absorbed; the delete methods walk this list to
            // unlink them.
            it.getItemEmbProduzidas().add(itemEmbProd);

            // Eviction comes first, so the back-link set on the next line is not tracked by the
            // current session.
            CoreBdUtil.getInstance().getSession().evict(itemEmbProd);
            itemEmbProd.setItemComProducao(it);
        }
        // Unit values and totals are applied only after all quantities have been summed.
        setarValorCusto(result, emp);
        Context.get(HelperItemComunicadoProducao.class).calcularTotais(result);
        return result;
    }

    /**
     * Lot choice: the product's single lot when the product has loteUnico equal to 1 or the
     * packaging carries no lot; otherwise the packaging's lot. Example: loteUnico null and lot L
     * gives L; a null lot gives the single-lot lookup.
     */
    private GradeItemComunicadoProducao createGradeItemComunicadoProducao(Double qtd, GradeCor gc, LoteFabricacao base) throws ExceptionDatabase, ExceptionService {
        GradeItemComunicadoProducao g = new GradeItemComunicadoProducao();
        g.setGradeCor(gc);
        g.setQuantidade(qtd);
        if (((gc.getProdutoGrade().getProduto().getLoteUnico() != null) && (gc.getProdutoGrade().getProduto().getLoteUnico() == (short) 1)) || (base == null)) {
            g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(gc.getProdutoGrade().getProduto()));
        } else {
            g.setLoteFabricacao(base);
        }
        return g;
    }

    /**
     * Reads the notice from the "comunicado" request attribute. For each item it sets the parent
     * again, clears the back-link on each packaging item and saves it, then saves the item with an
     * empty packaging list; the notice is deleted last. Cleared packages again satisfy the
     * itemComProducao-is-null condition in findItensComunicado.
     */
    public void apagarComunicadoProducao(CoreRequestContext r) throws ExceptionDatabase {
        ComunicadoProducao c = (ComunicadoProducao) r.getAttribute("comunicado");
        Session s = CoreBdUtil.getInstance().getSession();

        for (Object o : c.getItemComunicadoProducao()) {
            ItemComunicadoProducao i = (ItemComunicadoProducao) o;
            i.setComunicadoProducao(c);
            for (Object oc : i.getItemEmbProduzidas()) {
                ItemEmbalagemProducao ie = (ItemEmbalagemProducao) oc;
                ie.setItemComProducao(null);
                s.saveOrUpdate(ie);
            }
            i.setItemEmbProduzidas(new ArrayList());
            s.saveOrUpdate(i);
        }
        s.evict(c);
        s.delete(c);

    }

    /**
     * Does the same unlinking as apagarComunicadoProducao, but only for the items in the
     * "itensParaExcluir" attribute. Each item is saved with an empty packaging list, evicted and
     * then deleted. The notice itself is kept and returned.
     */
    public ComunicadoProducao apagarItensComunicadoProducao(CoreRequestContext r) throws ExceptionDatabase {
        ComunicadoProducao c = (ComunicadoProducao) r.getAttribute("comunicado");
        List<ItemComunicadoProducao> itensParaExcluir = (List<ItemComunicadoProducao>) r.getAttribute("itensParaExcluir");
        Session s = CoreBdUtil.getInstance().getSession();

        for (ItemComunicadoProducao item: itensParaExcluir) {
            item.setComunicadoProducao(c);
            for (ItemEmbalagemProducao ep : item.getItemEmbProduzidas()) {
                ep.setItemComProducao(null);
                s.saveOrUpdate(ep);
            }
            item.setItemEmbProduzidas(new ArrayList());
            s.saveOrUpdate(item);
            s.evict(item);
            s.delete(item);
        }

        return c;
    }

    /**
     * The date range is inclusive at both ends. The match is on the company group of the given
     * company, so notices of every company in that group are returned, not only the given one's.
     */
    public List findComunicadosProducaoPorPeriodo(Date dataInicial, Date dataFinal, Empresa empresa) {
        Session s = CoreBdUtil.getInstance().getSession();
        String q = "select distinct b from ComunicadoProducao b "
                + " where  b.dataEntradaSaida between :dataInicial and :dataFinal  and b.loteContabil is null and b.empresa.empresaDados.grupoEmpresa = :grupo";
        Query query = s.createQuery(q);
        query.setDate("dataInicial", dataInicial);
        query.setDate("dataFinal", dataFinal);
        query.setEntity("grupo", empresa.getGrupoEmpresa());
        return query.list();
    }

    /**
     * A bulk HQL update that detaches every notice from the given accounting lot directly in the
     * database; notice objects already loaded in the session keep their old value.
     */
    public void deleteLoteInComunicadoProducao(LoteContabil lote) {
        Session s = CoreBdUtil.getInstance().getSession();
        Query q = s.createQuery("update ComunicadoProducao p set p.loteContabil = null where p.loteContabil = :idLote");
        q.setEntity("idLote", lote);
        q.executeUpdate();
    }

    /**
     * Runs only when the stock option utilizarTabPrecoEntProdutos equals 1; otherwise values stay
     * as set earlier. For each item the active row of the configured base price table is read. The
     * cost value is used, falling back to the sale value when cost is zero or less, and 0 is used
     * when there is no row. Example: cost 0 and sale 12.5 put 12.5 on the item and on every grade
     * line.
     */
    private void setarValorCusto(List<ItemComunicadoProducao> result, Empresa empresa) {
        if ((StaticObjects.getOpcoesEstoque(true).getUtilizarTabPrecoEntProdutos() != null) && (StaticObjects.getOpcoesEstoque(true).getUtilizarTabPrecoEntProdutos() == 1)) {
            ServiceTabelaPrecoBaseProduto serv = (ServiceTabelaPrecoBaseProduto) ConfApplicationContext.getBean(ServiceTabelaPrecoBaseProduto.class);
            result.forEach(i -> {
                TabelaPrecoBaseProduto tp = serv.getTabelaPrecoBaseProdAtivo(StaticObjects.getOpcoesEstoque(true).getTabelaPrecoBase(), i.getProduto());
                double valorCusto = 0d;
                if (tp != null) {
                    valorCusto = tp.getValorCusto();
                }
                if (tp != null && valorCusto <= 0) {
                    valorCusto = tp.getValorVenda();
                }
                i.setValorAdCusto(valorCusto);
                for (GradeItemComunicadoProducao grade : i.getGradeItemComunicadoProducao()) {
                    grade.setValorUnitario(valorCusto);
                }
            });
        }
    }

    /**
     * Resolves the entry stock center from the stock options, the logged-in company, the product
     * and the current user. It is called only when no stock center was passed in.
     */
    private CentroEstoque getCentroEstoque(Produto produto) {
        return ConfApplicationContext.getBean(HelperCentroEstoque.class).getCentroEstoque(
                StaticObjects.getOpcoesEstoque(false), StaticObjects.getLogedEmpresa(), produto, StaticObjects.getUsuario(), EnumConstParamCenEstEntSai.ENTRADA
        );
    }
}
