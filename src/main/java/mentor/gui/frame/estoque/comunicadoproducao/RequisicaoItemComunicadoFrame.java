package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementor.model.vo.Requisicao;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;

import javax.swing.JScrollPane;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.requisicao.model.ItemRequisicaoColumnModel;
import mentor.gui.frame.estoque.requisicao.model.ItemRequisicaoTableModel;

import mentorcore.exceptions.ExceptionService;

/**
 * The requisitions (materials taken from stock) linked to a production-report item, one at a
 * time through its own toolbar; they are saved with the item.
 */
public class RequisicaoItemComunicadoFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    private final ContatoToolbarItens toolbarItens;
    private final IdentificadorTextField txtIdentificador;
    private final ContatoDateTextField txtDataRequisicao;
    private final ContatoTextField txtObservacao;
    private final ContatoTable tblItensRequisicao;

    public RequisicaoItemComunicadoFrame() {
        setLayout(new BorderLayout());
        toolbarItens = new ContatoToolbarItens();
        toolbarItens.setBasePanel(this);
        add(toolbarItens, BorderLayout.NORTH);

        txtIdentificador = new IdentificadorTextField();
        txtIdentificador.setReadOnly();
        txtDataRequisicao = new ContatoDateTextField();
        txtObservacao = new ContatoTextField();
        ContatoPanel pnlDados = new ContatoPanel();
        pnlDados.setLayout(new GridLayout(2, 3, 5, 0));
        pnlDados.add(new ContatoLabel("Identificador"));
        pnlDados.add(new ContatoLabel("Data Requisição"));
        pnlDados.add(new ContatoLabel("Observação"));
        pnlDados.add(txtIdentificador);
        pnlDados.add(txtDataRequisicao);
        pnlDados.add(txtObservacao);

        tblItensRequisicao = new ContatoTable(false, null);
        tblItensRequisicao.setModel(new ItemRequisicaoTableModel(new ArrayList()));
        tblItensRequisicao.setColumnModel(new ItemRequisicaoColumnModel());
        tblItensRequisicao.setReadOnly();

        ContatoPanel pnlCentro = new ContatoPanel();
        pnlCentro.setLayout(new BorderLayout());
        pnlCentro.add(pnlDados, BorderLayout.NORTH);
        pnlCentro.add(new JScrollPane(tblItensRequisicao), BorderLayout.CENTER);
        add(pnlCentro, BorderLayout.CENTER);
    }

    public ContatoToolbarItens getContatoToolbar() {
        return toolbarItens;
    }

    /**
     * The requisitions come from the item's production: they can be browsed and edited, not
     * created, cloned or deleted here.
     */
    public void bloqueioToobarComponents() {
        toolbarItens.getBtnNew().setVisible(false);
        toolbarItens.getBtnClone().setVisible(false);
        toolbarItens.getBtnDelete().setVisible(false);
    }

    @Override
    public void currentObjectToScreen() {
        Requisicao vo = (Requisicao) currentObject;
        if (vo == null) {
            clearScreen();
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDataRequisicao.setCurrentDate(vo.getDataRequisicao());
        txtObservacao.setText(vo.getObservacao());
        tblItensRequisicao.addRows(vo.getItensRequisicao() == null ? new ArrayList() : vo.getItensRequisicao(), false);
    }

    @Override
    public void screenToCurrentObject() {
        Requisicao vo = (Requisicao) currentObject;
        if (vo != null) {
            vo.setDataRequisicao(txtDataRequisicao.getCurrentDate());
            vo.setObservacao(txtObservacao.getText());
        }
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        tblItensRequisicao.clear();
    }

    /**
     * The edited requisition stays in the list; the item's save writes it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }
}
