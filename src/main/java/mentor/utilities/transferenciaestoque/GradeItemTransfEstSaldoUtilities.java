/*
 * Builds the lists of stock-transfer grade items for a product, choosing a manufacturing lot for
 * each colour grade. Each method first works out the stock-centre ownership type from the given
 * centre, or uses the own-stock type when the centre is null. It then takes the product's single
 * lot when loteUnico is 1, and otherwise the best lot that LoteFabricacaoUtilities finds for the
 * grade. The three methods differ in how they gather grades and in how a grade with no lot is
 * handled.
 */
package mentor.utilities.transferenciaestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.gradecor.HelperGradeCor;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.utilities.gradecor.GradeCorUtilities;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.implantacaosaldo.GradeItemImpSaldoUtilities;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class GradeItemTransfEstSaldoUtilities {

    protected static final TLogger logger = TLogger.get(GradeItemImpSaldoUtilities.class);

    /**
     * Returns one GradeItemTransfCentroEstoque per grade, each stamped with the logged-in company,
     * or an empty list for a null product. Grades whose lot lookup fails are left out, so the
     * result can be shorter than the grade list, or even empty.
     */
    public static List findGradesImpTransfEst(Produto produto, boolean setLote, CentroEstoque centroEstoque) throws ProdutoSemGradesException, ExceptionService {
        try {
            if (produto == null) {
                return new ArrayList();
            }
            List l = new ArrayList();
            // Uses only the product's main active grade when one exists; only when it is null does
            // the code fall back to every grade of the product.
            GradeCor gradeCor = ConfApplicationContext.getBean(HelperGradeCor.class).buscarGradePrincipalAtivoDoProduto(produto);
            if (ToolMethods.isNull(gradeCor)) {
                l = GradeCorUtilities.findGradeCor(produto);
            } else {
                l.add(gradeCor);
            }
            // The null check covers the fallback lookup, which may return null rather than an
            // empty list.
            if ((l == null) || (l.isEmpty())) {
                throw new ProdutoSemGradesException("Produto " + (produto.getIdentificador() + " - " + produto.getNome()) + " sem grades!");
            }
            List r = new ArrayList();
            for (Object o : l) {
                try {
                    // Worked out inside the loop but the same on every pass: with a null centre
                    // this is the own-stock type value.
                    Short tipoCentroEstPropTerc = centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros() : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue();
                    GradeCor g = (GradeCor) o;
                    GradeItemTransfCentroEstoque gt = new GradeItemTransfCentroEstoque();
                    gt.setGradeCor(g);
                    gt.setEmpresa(StaticObjects.getLogedEmpresa());
                    // A null loteUnico counts as not lote único, as in the other two
                    // methods in this class.
                    if ((produto.getLoteUnico() != null) && (produto.getLoteUnico().shortValue() == 1)) {
                        gt.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(produto));
                    } else {
                        // Unlike the other two methods, this lookup also takes the centre itself,
                        // not only its ownership type.
                        gt.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFabPorCentroEstoque(g, centroEstoque, tipoCentroEstPropTerc));
                    }
                    r.add(gt);
                } catch (NotFoundLotesException ex) {
                    logger.error(ex.getMessage(), ex);
                }
            }
            return r;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(("Erro ao pesquisar as grades do Produto " + produto.getIdentificador()) + " - " + produto.getNome());
        }
    }

    /**
     * Queries every grade whose produtoGrade.produto equals the given product, with no main-grade
     * shortcut. Here a NotFoundLotesException is not caught, so a single grade without a lot
     * aborts the whole call and nothing is returned.
     */
    public static List findGradesItemTransfEstoque(Produto produto, CentroEstoque centro) throws NotFoundLotesException, ExceptionService {
        Short tipoCentroEstPropTerc = centro != null ? centro.getTipoEstProprioTerceiros() : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue();
        List ret = new ArrayList();
        List gr = FinderFrame.find(DAOFactory.getInstance().getDAOGradeCor(), Arrays.asList(new BaseFilter("produtoGrade.produto", EnumConstantsCriteria.EQUAL, produto)));
        for (Object o : gr) {
            GradeItemTransfCentroEstoque g = new GradeItemTransfCentroEstoque((GradeCor) o);
            // Reads loteUnico through the grade's own product chain rather than the produto
            // parameter.
            if ((g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico() != null) && (g.getGradeCor().getProdutoGrade().getProduto().getLoteUnico().shortValue() == 1)) {
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLoteUnico(g.getGradeCor().getProdutoGrade().getProduto()));
            } else {
                // The best-lot search gets only the ownership type, not the centre, so lots are
                // not narrowed to one centre.
                g.setLoteFabricacao(LoteFabricacaoUtilities.findLotesMelhorLoteFab(g.getGradeCor(), tipoCentroEstPropTerc));
            }
            ret.add(g);
        }
        return ret;
    }

    /**
     * Resolves the lot for one grade; produto must not be null, as its loteUnico is read at once.
     * NotFoundLotesException passes to the caller.
     */
    public static LoteFabricacao findLoteGradeItemTransfEstoque(Produto produto, GradeCor grade, CentroEstoque centro) throws NotFoundLotesException, ExceptionService {
        Short tipoCentroEstPropTerc = centro != null ? centro.getTipoEstProprioTerceiros() : EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue();
        LoteFabricacao lote = null;
        // equals((short) 1) boxes the literal to Short, so this matches by value just as
        // shortValue() == 1 does above.
        if ((produto.getLoteUnico() != null) && (produto.getLoteUnico().equals((short) 1))) {
            lote = LoteFabricacaoUtilities.findLoteUnico(produto);
        } else {
            lote = LoteFabricacaoUtilities.findLotesMelhorLoteFab(grade, tipoCentroEstPropTerc);
        }
        return lote;
    }
}
