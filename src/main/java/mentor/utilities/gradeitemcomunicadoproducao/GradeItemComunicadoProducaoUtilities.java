package mentor.utilities.gradeitemcomunicadoproducao;

import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.gradeestnota.exceptions.ProdutoSemGradesException;
import mentor.utilities.lotefabricacao.LoteFabricacaoUtilities;
import mentor.utilities.lotefabricacao.exceptions.NotFoundLotesException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;

/**
 * Builds the grade rows of a production-notice item: one row per active colour grade of the
 * product, with quantity zero, dated today, for the logged company.
 */
public class GradeItemComunicadoProducaoUtilities {

    /**
     * The rows of the product's active grades; with setLote, a single-lot product's lot is set on
     * each row. Throws ProdutoSemGradesException when the product has no active grade.
     */
    public static List<GradeItemComunicadoProducao> findGradesItemComunicadoProducao(Produto produto, boolean setLote) throws ProdutoSemGradesException, ExceptionService {
        List<GradeCor> grades = findGradesCorAtivas(produto);
        if (grades.isEmpty()) {
            throw new ProdutoSemGradesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades ou grades inativas!");
        }
        LoteFabricacao lote = null;
        if (setLote && produto.getLoteUnico() != null && produto.getLoteUnico() == 1) {
            lote = LoteFabricacaoUtilities.findLoteUnico(produto);
        }
        return criarGrades(grades, lote);
    }

    /**
     * The rows of the product's active grades, all on a new lot whose data the user types (or the
     * product's single lot). Throws NotFoundLotesException when no lot is given.
     */
    public static List<GradeItemComunicadoProducao> findGradesItemComunicadoProduto(Produto produto) throws NotFoundLotesException, ExceptionService {
        List<GradeCor> grades = findGradesCorAtivas(produto);
        if (grades.isEmpty()) {
            throw new NotFoundLotesException("Produto " + produto.getIdentificador() + " - " + produto.getNome() + " sem grades ativas.");
        }
        LoteFabricacao lote = null;
        if (produto.getLoteUnico() != null && produto.getLoteUnico() == 1) {
            lote = LoteFabricacaoUtilities.findLoteUnico(produto);
        }
        if (lote == null) {
            lote = LoteFabricacaoUtilities.createLoteProduto(produto);
        }
        return criarGrades(grades, lote);
    }

    private static List<GradeCor> findGradesCorAtivas(Produto produto) throws ExceptionService {
        BaseCriteria b = BaseCriteria.create(GradeCor.class);
        b.and().equal("produtoGrade.produto", produto);
        b.and().equal("ativo", (short) 1);
        b.ascend("identificador");
        return (List<GradeCor>) Service.executeSearch(b);
    }

    private static List<GradeItemComunicadoProducao> criarGrades(List<GradeCor> grades, LoteFabricacao lote) {
        List<GradeItemComunicadoProducao> result = new ArrayList<>();
        for (GradeCor g : grades) {
            GradeItemComunicadoProducao gi = new GradeItemComunicadoProducao();
            gi.setGradeCor(g);
            gi.setLoteFabricacao(lote);
            gi.setEmpresa(StaticObjects.getLogedEmpresa());
            gi.setDataMovimentacao(new Date());
            gi.setQuantidade(0.0);
            gi.setValorUnitario(0.0);
            result.add(gi);
        }
        return result;
    }
}
