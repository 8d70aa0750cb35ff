package mentor.gui.frame.estoque.atendimentopedidoalmoxarifado;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.GradeItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.ItemTransfCentroEstoque;
import com.touchcomp.basementor.model.vo.Produto;

import contato.controller.type.ContatoNew;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import mentor.gui.frame.estoque.transferenciaestoque.ItemTransferenciaEstoqueFrame;

/**
 * The stock centre transfer items of the selected attendance grade. A new item starts from the
 * order item that buildInfo gives: its product, from the default exit centre to the destination
 * centre, with a grade row of each of its grades with the ordered quantity and best lot.
 */
public class AtendimentoPedAlmoxTransfItemFrame extends ItemTransferenciaEstoqueFrame implements ContatoNew {

    private Produto produto;
    private CentroEstoque origem;
    private CentroEstoque destino;
    private Date dataMovimento;
    private List<GradeItemTransfCentroEstoque> grades = new ArrayList<>();

    /**
     * In the attendance the product is the order item's, so it is not searched.
     */
    public void buildFieldsAtendAlmox() {
        getPnlProduto().setReadOnly();
    }

    public void buildInfo(Produto produto, Date dataMovimento, CentroEstoque origem, CentroEstoque destino,
            List<GradeItemTransfCentroEstoque> grades) {
        this.produto = produto;
        this.origem = origem;
        this.destino = destino;
        this.dataMovimento = dataMovimento;
        this.grades = grades != null ? grades : new ArrayList<>();
        setDatamovimento(dataMovimento);
        setCentroEstoque(origem);
        setOrigem(origem);
        setDestino(destino);
    }

    @Override
    public void newAction() {
        if (produto == null) {
            return;
        }
        ItemTransfCentroEstoque item = new ItemTransfCentroEstoque();
        item.setProduto(produto);
        item.setOrigem(origem);
        item.setDestino(destino);
        List<GradeItemTransfCentroEstoque> novas = new ArrayList<>();
        double total = 0;
        for (GradeItemTransfCentroEstoque g : grades) {
            GradeItemTransfCentroEstoque n = new GradeItemTransfCentroEstoque();
            n.setGradeCor(g.getGradeCor());
            n.setLoteFabricacao(g.getLoteFabricacao());
            n.setEmpresa(g.getEmpresa());
            n.setDataTransferencia(dataMovimento);
            n.setOrigem(origem);
            n.setDestino(destino);
            n.setQuantidade(g.getQuantidade() != null ? g.getQuantidade() : 0.0);
            n.setItemTransfCentroEst(item);
            total += n.getQuantidade();
            novas.add(n);
        }
        item.setGradeItemTransCentroEst(novas);
        item.setQuantidadeTotal(total);
        currentObject = item;
        currentObjectToScreen();
    }
}
