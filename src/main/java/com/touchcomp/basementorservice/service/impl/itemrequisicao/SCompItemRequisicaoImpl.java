/*
 * Builds unsaved requisition items and their grade rows in three ways. showItemRequisicao picks
 * the exit stock centre and adds a row for each grade of the product. getItemRequisicao wraps a
 * single grade. findGradesItemRequisicaoProduto makes one row for each grade and lot that has a
 * positive balance. Every row starts from novaGrade with a quantity of zero.
 * createGradeItemRequisicao also fills in the lot when a product has only one lot.
 */
package com.touchcomp.basementorservice.service.impl.itemrequisicao;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstDisponibilidade;
import com.touchcomp.basementor.constants.enums.paramcentroestoque.EnumConstParamCenEstEntSai;
import com.touchcomp.basementor.model.impl.SaldoEstoqueGeral;
import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.NaturezaRequisicao;
import com.touchcomp.basementor.model.vo.OpcoesEstoque;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.helpers.impl.centroestoque.HelperCentroEstoque;
import com.touchcomp.basementorservice.service.impl.gradecor.ServiceGradeCorImpl;
import com.touchcomp.basementorservice.service.impl.lotefabricacao.ServiceLoteFabricacaoImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoQTD;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOCARREGAMENTO;
import mentorcore.utilities.impl.saldoestoque.EnumConstantsSaldoTIPOSALDO;
import mentorcore.utilities.impl.saldoestoque.SaldoEstoqueUtilities;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Builds the items of a requisition (stock exit) and their grade rows.
 */
@Service
public class SCompItemRequisicaoImpl {

    /**
     * Supplies the grades of a product for getGradesItemRequisicao.
     */
    @Autowired
    private ServiceGradeCorImpl serviceGradeCor;

    /**
     * Supplies the lot of single-lot products in createGradeItemRequisicao.
     */
    @Autowired
    private ServiceLoteFabricacaoImpl serviceLoteFabricacao;

    /**
     * Chooses the exit stock centre in showItemRequisicao.
     */
    @Autowired
    private HelperCentroEstoque helperCentroEstoque;

    /**
     * A new item of the product, leaving from the stock centre that the company's parameters give
     * to an exit of it, with a grade row for each active grade.
     */
    public ItemRequisicao showItemRequisicao(Date data, Produto produto, OpcoesEstoque opcoesEstoque, Empresa empresa, Usuario usuario) {
        ItemRequisicao item = new ItemRequisicao();
        item.setProduto(produto);
        item.setQuantidadeTotal(0.0);
        // The centre is set before the rows are built, because each row copies it from
        // item.getCentroEstoque().
        item.setCentroEstoque(helperCentroEstoque.getCentroEstoque(opcoesEstoque, empresa, produto, usuario, EnumConstParamCenEstEntSai.SAIDA));
        List<GradeItemRequisicao> grades = getGradesItemRequisicao(produto, data, item.getCentroEstoque(), empresa);
        // Each row gets a link back to its item, so the item and its rows point to each other.
        grades.forEach(g -> g.setItemRequisicao(item));
        item.setGradeItemRequisicao(grades);
        return item;
    }

    /**
     * A new item of one grade of the product, with the given nature and cost centre.
     */
    public ItemRequisicao getItemRequisicao(Date data, GradeCor gradeCor, NaturezaRequisicao naturezaRequisicao, CentroCusto centroCusto,
            Empresa empresa, CentroEstoque centroEstoque) {
        ItemRequisicao item = new ItemRequisicao();
        // The product is reached through the grade, so gradeCor must have a product grade.
        item.setProduto(gradeCor.getProdutoGrade().getProduto());
        item.setNaturezaRequisicao(naturezaRequisicao);
        item.setCentroCusto(centroCusto);
        item.setCentroEstoque(centroEstoque);
        item.setQuantidadeTotal(0.0);
        GradeItemRequisicao g = createGradeItemRequisicao(data, gradeCor, centroEstoque, empresa);
        g.setItemRequisicao(item);
        List<GradeItemRequisicao> grades = new ArrayList<>();
        grades.add(g);
        item.setGradeItemRequisicao(grades);
        return item;
    }

    /**
     * A grade row of each active grade of the product, with no quantity.
     */
    public List<GradeItemRequisicao> getGradesItemRequisicao(Produto produto, Date data, CentroEstoque centroEstoque, Empresa empresa) {
        List<GradeItemRequisicao> ret = new ArrayList<>();
        // If the product has no grades, the list is empty and the item has no rows.
        for (GradeCor gc : serviceGradeCor.get(produto)) {
            ret.add(createGradeItemRequisicao(data, gc, centroEstoque, empresa));
        }
        return ret;
    }

    /**
     * A grade row, with no quantity, of each grade and lot of the product that has stock in the
     * stock centre at the date.
     */
    public List<GradeItemRequisicao> findGradesItemRequisicaoProduto(Produto produto, Empresa empresa, Date data, CentroEstoque centroEstoque)
            throws ExceptionService {
        // The product, centre and company are each passed as both ends of their ranges, so only
        // this product is read, in this centre and company. Only lot-level balances with a
        // quantity above zero are read, quantities only, for any availability. The owner type
        // comes from the centre, or is null when there is no centre.
        List<SaldoEstoqueGeral> saldos = SaldoEstoqueUtilities.findSaldoGradeCentroEstoqueLoteLista(produto, produto, null, null, data, null,
                centroEstoque, centroEstoque, empresa, empresa, EnumConstantsSaldoTIPOSALDO.TIPO_SALDO_LOTE_FABRICACAO,
                EnumConstantsSaldoQTD.TIPO_SALDO_QTQ_MAIOR_0, EnumConstantsSaldoTIPOCARREGAMENTO.TIPO_SALDO_QTQ_VLR_SOMENTE_QTD,
                EnumConstCentroEstDisponibilidade.DISPON_TIPO_CENTRO_EST_TODOS.getValue(),
                centroEstoque != null ? centroEstoque.getTipoEstProprioTerceiros() : null, null);
        List<GradeItemRequisicao> ret = new ArrayList<>();
        for (SaldoEstoqueGeral s : saldos) {
            // novaGrade is used here instead of createGradeItemRequisicao, so the lot comes from
            // the balance line and not from the single-lot lookup. The result is one row for each
            // grade and lot pair.
            GradeItemRequisicao g = novaGrade(data, s.getGradeCor(), centroEstoque, empresa);
            g.setLoteFabricacao(s.getLoteFabricacao());
            ret.add(g);
        }
        return ret;
    }

    /**
     * A grade row of the grade with no quantity; a product with a single lot takes that lot.
     */
    public GradeItemRequisicao createGradeItemRequisicao(Date data, GradeCor gradeCor, CentroEstoque centroEstoque, Empresa empresa) {
        GradeItemRequisicao g = novaGrade(data, gradeCor, centroEstoque, empresa);
        Produto produto = gradeCor.getProdutoGrade().getProduto();
        // The lot is filled in only when loteUnico is exactly 1; null or any other value leaves it
        // empty.
        if (produto.getLoteUnico() != null && produto.getLoteUnico() == 1) {
            g.setLoteFabricacao(serviceLoteFabricacao.findOrCreateLoteUnico(produto));
        }
        return g;
    }

    /**
     * Sets the fields common to every row. The quantity starts at 0.0 for the caller to fill in.
     */
    private static GradeItemRequisicao novaGrade(Date data, GradeCor gradeCor, CentroEstoque centroEstoque, Empresa empresa) {
        GradeItemRequisicao g = new GradeItemRequisicao();
        g.setGradeCor(gradeCor);
        g.setDataMovimentacao(data);
        g.setCentroEstoque(centroEstoque);
        g.setEmpresa(empresa);
        g.setQuantidade(0.0);
        return g;
    }
}
