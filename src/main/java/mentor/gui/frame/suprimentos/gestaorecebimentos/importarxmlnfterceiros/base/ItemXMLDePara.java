/*
 * A plain holder with a getter and setter per field and no logic. It ties one item of an imported
 * note, identified by nrItem and nrNota, to a supplier, that supplier's item mapping, and the
 * operation nature, fiscal model and cost centre chosen for the item. Every field starts null.
 * Nothing checks that the values agree with each other, so callers must keep the supplier and its
 * mapping consistent.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.model.vo.CentroCusto;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;

/**
 * An item of an imported NF-e XML (number of the item and of the invoice) with the supplier's
 * product mapping and the operation nature, fiscal model and cost centre chosen for it.
 */
public class ItemXMLDePara {

    private Fornecedor fornecedor;
    /**
     * It is set independently of fornecedor, and no code here ties the two together.
     */
    private DeParaFornecedorItem deParaFornecedorItem;
    private NaturezaOperacao naturezaOperacao;
    private ModeloFiscal modeloFiscal;
    private CentroCusto centroCusto;
    /**
     * The boxed number is null until set. Compare it with equals rather than ==, because Integer
     * objects outside the small cached range are distinct instances.
     */
    private Integer nrItem;
    private Integer nrNota;

    public Fornecedor getFornecedor() {
        return fornecedor;
    }

    public void setFornecedor(Fornecedor fornecedor) {
        this.fornecedor = fornecedor;
    }

    public DeParaFornecedorItem getDeParaFornecedorItem() {
        return deParaFornecedorItem;
    }

    public void setDeParaFornecedorItem(DeParaFornecedorItem deParaFornecedorItem) {
        this.deParaFornecedorItem = deParaFornecedorItem;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }

    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public ModeloFiscal getModeloFiscal() {
        return modeloFiscal;
    }

    public void setModeloFiscal(ModeloFiscal modeloFiscal) {
        this.modeloFiscal = modeloFiscal;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Integer getNrItem() {
        return nrItem;
    }

    public void setNrItem(Integer nrItem) {
        this.nrItem = nrItem;
    }

    public Integer getNrNota() {
        return nrNota;
    }

    public void setNrNota(Integer nrNota) {
        this.nrNota = nrNota;
    }
}
