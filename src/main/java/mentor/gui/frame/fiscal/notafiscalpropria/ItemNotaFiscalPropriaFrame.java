package mentor.gui.frame.fiscal.notafiscalpropria;

import com.touchcomp.basementor.model.vo.NaturezaOperacao;

import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JScrollPane;

import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaPropriaColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.model.ItemNotaPropriaTableModel;

/**
 * The items panel of the note screen: the note's items with their product, quantity and values.
 */
public class ItemNotaFiscalPropriaFrame extends BasePanel {

    private boolean liberarTodosItens;

    private NaturezaOperacao naturezaOperacao;

    private final ContatoTable tblItens = new ContatoTable();

    public ItemNotaFiscalPropriaFrame() {
        setLayout(new BorderLayout());
        tblItens.setModel(new ItemNotaPropriaTableModel(null));
        tblItens.setColumnModel(new ItemNotaPropriaColumnModel());
        add(new JScrollPane(tblItens), BorderLayout.CENTER);
    }

    /**
     * Shows the items of the note.
     */
    public void setItens(List itens) {
        tblItens.addRows(itens, false);
    }

    public List getItens() {
        return tblItens.getObjects();
    }

    /**
     * With true, also the items that came from an order may be changed.
     */
    public void setLiberarTodosItens(boolean liberarTodosItens) {
        this.liberarTodosItens = liberarTodosItens;
    }

    public boolean isLiberarTodosItens() {
        return liberarTodosItens;
    }

    /**
     * The nature of operation of the note whose items are shown.
     */
    public void setNaturezaOperacao(NaturezaOperacao naturezaOperacao) {
        this.naturezaOperacao = naturezaOperacao;
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return naturezaOperacao;
    }
}
