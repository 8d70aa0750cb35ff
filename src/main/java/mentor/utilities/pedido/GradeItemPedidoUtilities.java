/*
 * Fetches and prepares the grade entries of an order item, and sums their quantities.
 * findGradesItemPedidoExlusiveAll loads a product's grades through the service, then stamps each
 * one with the current date, the logged-in company, a zero physical-movement flag and a stock
 * centre. The stock centre is resolved through HelperCentroEstoque only when the caller gave none.
 * Service errors are logged and rethrown with a message naming the product.
 */
package mentor.utilities.pedido;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemPedido;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorspringcontext.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GradeItemPedidoUtilities {

    protected static final TLogger logger = TLogger.get(GradeItemPedidoUtilities.class);

    /**
     * A null list counts as 0.0. Each element must have a non-null quantity, since it is unboxed
     * during the sum: quantities 2.0 and 3.5 give 5.5.
     */
    public static Double getQuantidadeTotalGrades(List<GradeItemPedido> grade) {
        Double quantidade = 0.0;

        if (grade == null)
            return quantidade;

        for (Object o : grade) {
            GradeItemPedido g = (GradeItemPedido) o;
            quantidade = quantidade + g.getQuantidade();
        }

        return quantidade;
    }

    /**
     * A null product yields an empty list without calling the service. A product with no grades
     * returned raises ProdutoSemGradesException with its identifier and name.
     */
    public static List findGradesItemPedidoExlusiveAll(Produto produto, List grades, boolean setLote, NaturezaOperacao nat, UnidadeFatCliente unidade, CentroEstoque centroEstoque) throws ProdutoSemGradesException, ExceptionService {

        try {
            if (produto == null) {
                return new ArrayList();
            }
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("produto", produto);
            request.setAttribute("grades", grades);
            request.setAttribute("setLote", false);
            List<GradeItemPedido> lista = (List<GradeItemPedido>) ServiceFactory.getGradeItemPedidoService().execute(request, "findGradeItemEstNotaByProdutoExcAll");

            if (lista == null || lista.isEmpty()) {
                throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades ou grades inativas!");
            }

            HelperCentroEstoque helper = (HelperCentroEstoque) Context.get(HelperCentroEstoque.class);
            // An explicit stock centre wins. Otherwise one is looked up only when both the
            // operation nature and the billing unit are present, so the grades may end up with a
            // null centre.
            if (centroEstoque == null){
                if (nat != null && unidade != null){
                    centroEstoque = (helper.getCentroEstoque(StaticObjects.getOpcoesEstoque(true), StaticObjects.getLogedEmpresa(), produto, StaticObjects.getUsuario(), nat, unidade));
                }
            }
            // The same date, company and stock centre go on every grade, overwriting whatever the
            // service returned.
            for (GradeItemPedido gradeItemPedido : lista) {
                gradeItemPedido.setDataMovimentacao(new Date());
                gradeItemPedido.setEmpresa(StaticObjects.getLogedEmpresa());
                gradeItemPedido.setMovimentacaoFisica((short) 0);
                gradeItemPedido.setCentroEstoque(centroEstoque);
            }

            return lista;

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }

    }

    /**
     * Returns null for a null product. Otherwise it returns whatever main grade the service finds,
     * which may also be null.
     */
    public static GradeItemPedido findGradePrincipal(Produto produto) throws ExceptionService {

        try {
            if (produto == null) {
                return null;
            }

            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("produto", produto);
            GradeItemPedido g = (GradeItemPedido) ServiceFactory.getGradeItemPedidoService().execute(r, "findGradePrincipalProduto");
            return g;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService("Erro ao pesquisar as grades do Produto " + produto.getIdentificador() + " - " + produto.getNome());
        }
    }
}
