package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.Produto;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.frame.estoque.requisicao.ItemRequisicaoFrame;

import mentorcore.exceptions.ExceptionService;

/**
 * The requisition items of the selected attendance grade. A new item starts from the order item
 * that buildInfo gives: its product, the default exit stock centre, its cost centre and a grade
 * row of each of its grades with the ordered quantity.
 */
public class AtendimentoPedAlmoxItemReqFrame extends ItemRequisicaoFrame {

    private Produto produto;
    private CentroEstoque centroEstoque;
    private CentroCusto centroCusto;
    private List<GradeItemRequisicao> grades = new ArrayList<>();

    public void buildInfo(Produto produto, Date dataMovimentacao, CentroEstoque centroEstoque, List<GradeItemRequisicao> grades,
            CentroCusto centroCusto) {
        this.produto = produto;
        this.centroEstoque = centroEstoque;
        this.centroCusto = centroCusto;
        this.grades = grades != null ? grades : new ArrayList<>();
        setDadosModel(dataMovimentacao);
    }

    @Override
    public void newAction() throws ExceptionService {
        super.newAction();
        if (produto == null) {
            return;
        }
        pnlProduto.setCurrentObject(produto);
        pnlProduto.currentObjectToScreen();
        findNaturezasRequisicao();
        pnlCentroEstoque.setCurrentObject(centroEstoque);
        pnlCentroEstoque.currentObjectToScreen();
        objectChanged(centroEstoque, pnlCentroEstoque);
        pnlCentroCusto.setCurrentObject(centroCusto);
        pnlCentroCusto.currentObjectToScreen();
        // fresh rows, so that each new item has grades of its own
        List<GradeItemRequisicao> novas = new ArrayList<>();
        double total = 0;
        for (GradeItemRequisicao g : grades) {
            GradeItemRequisicao n = new GradeItemRequisicao();
            n.setGradeCor(g.getGradeCor());
            n.setLoteFabricacao(g.getLoteFabricacao());
            n.setEmpresa(g.getEmpresa());
            n.setDataMovimentacao(getDataMovimentacao());
            n.setCentroEstoque(centroEstoque);
            n.setQuantidade(g.getQuantidade() != null ? g.getQuantidade() : 0.0);
            total += n.getQuantidade();
            novas.add(n);
        }
        tblGradeItem.addRows(novas, false);
        setQuantidadeTotalGrades(total);
    }
}
