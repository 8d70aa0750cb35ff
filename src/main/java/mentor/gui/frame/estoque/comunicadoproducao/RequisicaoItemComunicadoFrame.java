/*
 * Edits the requisitions of a production-report item one at a time, under a toolbar of its own. A
 * header holds the identifier, requisition date and observation, and an ItemRequisicaoFrame holds
 * the items. currentObjectToScreen fills the header and loads a copy of the requisition's items
 * into the item panel. screenToCurrentObject writes them back, linking every item and grade to the
 * requisition and giving each grade the requisition's date and company. Whenever the date is
 * loaded, set or left, setDadosModel hands it to the item panel.
 */
package mentor.gui.frame.estoque.comunicadoproducao;

import com.touchcomp.basementor.model.vo.GradeItemRequisicao;
import com.touchcomp.basementor.model.vo.ItemRequisicao;
import com.touchcomp.basementor.model.vo.Requisicao;

import contato.controller.type.ContatoNew;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Date;

import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.requisicao.ItemRequisicaoFrame;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

/**
 * The requisitions (materials taken from stock) linked to a production-report item, one at a
 * time through its own toolbar, each with its items typed as on the requisition screen; they are
 * saved with the item.
 */
public class RequisicaoItemComunicadoFrame extends BasePanel implements ContatoControllerSubResourceInterface, ContatoNew {

    private final ContatoToolbarItens toolbarItens;
    private final IdentificadorTextField txtIdentificador;
    private final ContatoDateTextField txtDataRequisicao;
    private final ContatoTextField txtObservacao;
    private final ItemRequisicaoFrame pnlItemRequisicao;

    public RequisicaoItemComunicadoFrame() {
        setLayout(new BorderLayout());
        toolbarItens = new ContatoToolbarItens();
        toolbarItens.setBasePanel(this);
        add(toolbarItens, BorderLayout.NORTH);

        pnlItemRequisicao = new ItemRequisicaoFrame();
        txtIdentificador = new IdentificadorTextField();
        // The identifier is for display only; the user cannot type in it.
        txtIdentificador.setReadOnly();
        txtDataRequisicao = new ContatoDateTextField();
        // Leaving the date field pushes the typed date to the item panel, so items added
        // afterwards use that date.
        txtDataRequisicao.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                pnlItemRequisicao.setDadosModel(txtDataRequisicao.getCurrentDate());
            }
        });
        txtObservacao = new ContatoTextField();
        ContatoPanel pnlDados = new ContatoPanel();
        // The grid has two rows of three cells: the labels on top and their fields beneath, in the
        // same order.
        pnlDados.setLayout(new GridLayout(2, 3, 5, 0));
        pnlDados.add(new ContatoLabel("Identificador"));
        pnlDados.add(new ContatoLabel("Data Requisição"));
        pnlDados.add(new ContatoLabel("Observação"));
        pnlDados.add(txtIdentificador);
        pnlDados.add(txtDataRequisicao);
        pnlDados.add(txtObservacao);

        ContatoPanel pnlCentro = new ContatoPanel();
        pnlCentro.setLayout(new BorderLayout());
        pnlCentro.add(pnlDados, BorderLayout.NORTH);
        pnlCentro.add(pnlItemRequisicao, BorderLayout.CENTER);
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
        // A null current object clears the screen, so data from the last requisition is not left
        // showing.
        if (vo == null) {
            clearScreen();
            return;
        }
        txtIdentificador.setLong(vo.getIdentificador());
        txtDataRequisicao.setCurrentDate(vo.getDataRequisicao());
        txtObservacao.setText(vo.getObservacao());
        // The item panel gets a copy of the requisition's items, or an empty list when it has
        // none; first() then moves to the first item.
        pnlItemRequisicao.setList(vo.getItensRequisicao() == null ? new ArrayList() : new ArrayList(vo.getItensRequisicao()));
        pnlItemRequisicao.first();
        // The item panel's date follows the requisition that was just loaded.
        pnlItemRequisicao.setDadosModel(vo.getDataRequisicao());
    }

    /**
     * The requisition shown, a new one of the logged company after Novo, with the items typed
     * and their grades moving on its date.
     */
    @Override
    public void screenToCurrentObject() {
        // With nothing loaded, a fresh Requisicao is built to receive the screen data.
        Requisicao vo = currentObject != null ? (Requisicao) currentObject : new Requisicao();
        // The company and registration date are set only while the requisition has no company, so
        // editing an existing one keeps its original values.
        if (vo.getEmpresa() == null) {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setDataCadastro(new Date());
        }
        vo.setDataRequisicao(txtDataRequisicao.getCurrentDate());
        vo.setObservacao(txtObservacao.getText());
        for (Object o : pnlItemRequisicao.getList()) {
            ItemRequisicao item = (ItemRequisicao) o;
            item.setRequisicao(vo);
            // Every grade takes the requisition's date and company, so a date changed in the
            // header reaches all grades, not only new ones.
            for (GradeItemRequisicao g : item.getGradeItemRequisicao()) {
                g.setDataMovimentacao(vo.getDataRequisicao());
                g.setEmpresa(vo.getEmpresa());
                g.setItemRequisicao(item);
            }
        }
        // The requisition takes the panel's list as its items, so an item removed in the panel is
        // not among them.
        vo.setItensRequisicao(pnlItemRequisicao.getList());
        currentObject = vo;
    }

    /**
     * A new requisition is dated today, and its items move on that date.
     */
    @Override
    public void newAction() {
        txtDataRequisicao.setCurrentDate(new Date());
        pnlItemRequisicao.setDadosModel(txtDataRequisicao.getCurrentDate());
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        // The item panel's list, current item and fields are all reset, so nothing from the
        // previous requisition remains.
        pnlItemRequisicao.setList(new ArrayList());
        pnlItemRequisicao.setCurrentObject(null);
        pnlItemRequisicao.clearScreen();
    }

    /**
     * The edited requisition stays in the list; the item's save writes it.
     */
    @Override
    public void confirmAction() throws ExceptionService {
    }
}
