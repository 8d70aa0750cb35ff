/*
 * Shows a modal window listing a production report's items in a read-only table and removes the
 * rows the user selects. The table is built once, when the window is created, and the report stays
 * fixed for the window's life. The delete button checks that rows are selected and asks for
 * confirmation. It then passes the report and the selected items to
 * ServiceComunicadoProducaoImpl.excluirItens. A successful call closes the window, while a failure
 * leaves it open.
 */
package mentor.gui.frame.estoque.comunicadoproducao.excluiritenscomunicado;

import com.touchcomp.basementor.model.vo.ComunicadoProducao;
import com.touchcomp.basementor.model.vo.ItemComunicadoProducao;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.comunicadoproducao.ServiceComunicadoProducaoImpl;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ItemComProdColumnModel;
import mentor.gui.frame.estoque.comunicadoproducao.model.ItemComProdTableModel;

/**
 * Modal dialog that deletes the chosen items of a saved production report and unlinks the produced
 * packages they came from.
 */
public class ExcluirItensComunicadoFrame extends JDialog {

    private static final TLogger logger = TLogger.get(ExcluirItensComunicadoFrame.class);

    /**
     * Passed unchanged to the service together with the selected rows; the dialog reads this
     * report's item list only when it is built.
     */
    private final ComunicadoProducao comunicadoProducao;
    private final ContatoTable tblItens;

    public ExcluirItensComunicadoFrame(ComunicadoProducao comunicadoProducao) {
        this.comunicadoProducao = comunicadoProducao;
        setTitle("Excluir e Desvincular Itens do Comunicado da Embalagem");
        setModal(true);
        setLayout(new BorderLayout());
        tblItens = new ContatoTable(false, null);
        // The ArrayList copy holds the same item objects but is a separate list, so the table's
        // row list is not the report's own collection.
        tblItens.setModel(new ItemComProdTableModel(new ArrayList<>(comunicadoProducao.getItemComunicadoProducao())));
        tblItens.setColumnModel(new ItemComProdColumnModel());
        add(new JScrollPane(tblItens), BorderLayout.CENTER);

        ContatoPanel pnlBotoes = new ContatoPanel();
        pnlBotoes.setLayout(new FlowLayout(FlowLayout.RIGHT));
        ContatoButton btnExcluir = new ContatoButton();
        btnExcluir.setText("Excluir Selecionados");
        btnExcluir.addActionListener(evt -> excluirSelecionados());
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(evt -> dispose());
        pnlBotoes.add(btnExcluir);
        pnlBotoes.add(btnCancelar);
        add(pnlBotoes, BorderLayout.SOUTH);
        setSize(800, 400);
        setLocationRelativeTo(null);
    }

    /**
     * Runs only from the delete button. An empty or null selection stops with an error before
     * anything else happens. A failure during deletion is logged and its message shown, and the
     * window stays open so the user can change the selection and try again.
     */
    private void excluirSelecionados() {
        List<ItemComunicadoProducao> itens = tblItens.getSelectedObjects();
        if (itens == null || itens.isEmpty()) {
            DialogsHelper.showError("Selecione ao menos um item.");
            return;
        }
        // A return value of 0 counts as confirmation, and any other answer aborts; with three rows
        // selected the question reads "Deseja excluir os 3 itens selecionados?".
        if (DialogsHelper.showQuestion("Deseja excluir os " + itens.size() + " itens selecionados?") != 0) {
            return;
        }
        try {
            // The service bean is fetched on each click, not held in a field.
            ServiceComunicadoProducaoImpl service = BasePanel.getBean(ServiceComunicadoProducaoImpl.class);
            service.excluirItens(comunicadoProducao, itens);
            DialogsHelper.showInfo("Itens excluídos e desvinculados das embalagens.");
            // The window closes only after the service returns without an exception.
            dispose();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao excluir os itens:\n" + ex.getMessage());
        }
    }

    /**
     * The dialog is modal, so setVisible blocks until it is disposed, and this method returns only
     * after the user deletes or cancels.
     */
    public static void showDialog(ComunicadoProducao comunicadoProducao) {
        new ExcluirItensComunicadoFrame(comunicadoProducao).setVisible(true);
    }
}
