/*
 * Runs a modal dialog from the static showCentroEstoque and, once the user confirms, copies the
 * choices into the ItemEmbalagemProducaoOS passed in. The search button loads the SubOS and fills
 * the phase combo with the active phases of its route. Choosing a phase reloads the stock-centre
 * combo from that phase's cell and preselects the default centre. Two fields carry state from the
 * dialog to the caller: subOS, set by the last search, and confirmado, set only by Confirm.
 */
package mentor.gui.frame.manufatura.gestaolinhaproducao.embalagemproducaoos;

import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.FaseProdutiva;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.PackingEmbalagemProducaoOS;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdLinhaProd;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.roteiroproducao.CompRoteiroProducao;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Collection;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentor.utilities.ordemservproducaolinhaprod.OrdemServicoProdLinhaProdUtilities;
import mentor.utilities.ordemservproducaolinhaprod.exceptions.OrdemServicoProducaoNotFoundException;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

/**
 * Asks the data of a new packed item: the SubOS (OS code and SubOS number), its phase, the shift,
 * the stock centre of the phase's cell and the quantity. The grade is the SubOS's, or one picked
 * in the finder when the PCP option pesquisarGradeCor is 1; the lot is the SubOS's. Unless already
 * asked, it also offers to choose the packing the package goes to. Returns "item" and "packing",
 * or null when cancelled.
 */
public class CentroEstoqueItemEmbalagemOSPanel extends JDialog {

    private static final TLogger logger = TLogger.get(CentroEstoqueItemEmbalagemOSPanel.class);
    private final ContatoLongTextField txtCodOS = new ContatoLongTextField();
    private final ContatoShortTextField txtSubOS = new ContatoShortTextField();
    private final ContatoComboBox cmbFaseProdutiva = new ContatoComboBox();
    private final ContatoComboBox cmbTurnoTrabalho = new ContatoComboBox();
    private final ContatoComboBox cmbCentroEstoque = new ContatoComboBox();
    private final ContatoDoubleTextField txtQuantidade = new ContatoDoubleTextField(4);
    /**
     * The last SubOS found. A failed search sets it back to null, so an earlier successful search
     * is not left behind.
     */
    private SubdivisaoOSProdLinhaProd subOS;
    /**
     * Stays false when the dialog is left with Cancel or the window's close button, and
     * showCentroEstoque then returns null.
     */
    private boolean confirmado = false;

    /**
     * Private so the dialog is built only through showCentroEstoque. It throws when the shifts
     * cannot be loaded, and that caller turns the error into a message and a null result.
     */
    private CentroEstoqueItemEmbalagemOSPanel(CentroEstoque centroEstoque) throws ExceptionService {
        setTitle("Novo Item da Embalagem");
        // Shifts do not depend on the SubOS, so they load once here; the phase and centre combos
        // are filled only by the search and the phase listener.
        cmbTurnoTrabalho.setModel(new DefaultComboBoxModel(((Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTurnoDeTrabalho(), "descricao")).toArray()));
        // Changing the phase selection reloads the centres, with the constructor's centroEstoque
        // as the one to preselect.
        cmbFaseProdutiva.addActionListener(e -> carregarCentrosEstoque(centroEstoque));
        ContatoButton btnPesquisar = new ContatoButton();
        btnPesquisar.setText("Pesquisar OS");
        btnPesquisar.addActionListener(e -> pesquisarSubOS());
        ContatoButton btnConfirmar = new ContatoButton();
        btnConfirmar.setText("Confirmar");
        // The flag is set before dispose so that the setVisible call blocked in showCentroEstoque
        // sees it as soon as it returns.
        btnConfirmar.addActionListener(e -> {
            confirmado = true;
            dispose();
        });
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(e -> dispose());

        ContatoPanel pnlDados = new ContatoPanel();
        // Six rows of two hold the label and field pairs; only five pairs are added, so the last
        // row stays empty.
        pnlDados.setLayout(new GridLayout(6, 2));
        ContatoPanel pnlOS = new ContatoPanel();
        pnlOS.add(txtCodOS);
        pnlOS.add(txtSubOS);
        pnlOS.add(btnPesquisar);
        pnlDados.add(new ContatoLabel("OS / SubOS"));
        pnlDados.add(pnlOS);
        pnlDados.add(new ContatoLabel("Fase Produtiva"));
        pnlDados.add(cmbFaseProdutiva);
        pnlDados.add(new ContatoLabel("Turno de Trabalho"));
        pnlDados.add(cmbTurnoTrabalho);
        pnlDados.add(new ContatoLabel("Centro de Estoque"));
        pnlDados.add(cmbCentroEstoque);
        pnlDados.add(new ContatoLabel("Quantidade"));
        pnlDados.add(txtQuantidade);
        ContatoPanel pnlBotoes = new ContatoPanel();
        pnlBotoes.add(btnConfirmar);
        pnlBotoes.add(btnCancelar);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnlDados, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
    }

    /**
     * Returns null on a construction error or a cancel. Otherwise "packing" holds either the
     * packing passed in or, when the question is asked and answered yes, the finder's pick, which
     * may be null.
     */
    public static HashMap showCentroEstoque(ItemEmbalagemProducaoOS it, Short pesquisarGradeCor, CentroEstoque centroEstoque,
            PackingEmbalagemProducaoOS packing, Boolean perguntaFeita) {
        CentroEstoqueItemEmbalagemOSPanel dialog;
        try {
            dialog = new CentroEstoqueItemEmbalagemOSPanel(centroEstoque);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Turnos de Trabalho." + ex.getMessage());
            return null;
        }
        // setModal before setVisible makes setVisible block until Confirm or Cancel disposes the
        // dialog. The reads below therefore see the final selections.
        dialog.setSize(600, 300);
        dialog.setLocationRelativeTo(null);
        dialog.setModal(true);
        dialog.setVisible(true);
        if (!dialog.confirmado) {
            return null;
        }
        SubdivisaoOSProdLinhaProd sub = dialog.subOS;
        // Without a found SubOS, the item's SubOS, grade and lot are left as they were. The phase,
        // shift, centre and quantity below are still written, and may be null.
        if (sub != null) {
            GradeCor gradeCor = sub.getGradeCor();
            // The null check comes first because comparing the Short with 1 unboxes it.
            if (pesquisarGradeCor != null && pesquisarGradeCor == 1) {
                GradeCor escolhida = (GradeCor) FinderFrame.findOne(CoreDAOFactory.getInstance().getDAOGradeCor());
                // Closing the finder without a pick keeps the SubOS grade instead of clearing it.
                if (escolhida != null) {
                    gradeCor = escolhida;
                }
            }
            it.setSubOS(sub);
            it.setGradeCor(gradeCor);
            it.setLoteFabricacao(sub.getLoteFabricacao());
        }
        it.setFaseProdutiva((FaseProdutiva) dialog.cmbFaseProdutiva.getSelectedItem());
        it.setTurnoDeTrabalho((TurnoDeTrabalho) dialog.cmbTurnoTrabalho.getSelectedItem());
        it.setCentroEstoque((CentroEstoque) dialog.cmbCentroEstoque.getSelectedItem());
        // An empty quantity field is stored as 0.0 rather than null.
        it.setQuantidade(dialog.txtQuantidade.getDouble() != null ? dialog.txtQuantidade.getDouble() : 0.0);
        // Boolean.TRUE.equals treats null as not yet asked, so the question appears when
        // perguntaFeita is null or false.
        if (!Boolean.TRUE.equals(perguntaFeita)
                && DialogsHelper.showQuestion("Adicionar a embalagem a um Packing?") == JOptionPane.YES_OPTION) {
            // A yes replaces the incoming packing with the finder's result, even when the finder
            // returns none.
            packing = (PackingEmbalagemProducaoOS) FinderFrame.findOne(DAOFactory.getInstance().getDAOPackingEmbalagemProducaoOS());
        }
        HashMap ret = new HashMap();
        ret.put("item", it);
        ret.put("packing", packing);
        return ret;
    }

    private void pesquisarSubOS() {
        // Both parts of the key are needed. When one is missing, the previous subOS and phase list
        // are kept.
        if (txtCodOS.getLong() == null || txtSubOS.getShort() == null) {
            DialogsHelper.showError("Informe o código da OS e o número da SubOS.");
            return;
        }
        try {
            // The SubOS is looked up by OS code, SubOS number and the logged-in company.
            subOS = OrdemServicoProdLinhaProdUtilities.findSubDivOSProducao(txtCodOS.getLong(), txtSubOS.getShort(), StaticObjects.getLogedEmpresa());
            cmbFaseProdutiva.setModel(new DefaultComboBoxModel(CompRoteiroProducao.getFasesAtivas(subOS.getRoteiroProducao()).toArray()));
            // Index -1 leaves no phase chosen, so the centre list stays empty until the user picks
            // one.
            cmbFaseProdutiva.setSelectedIndex(-1);
        } catch (OrdemServicoProducaoNotFoundException | ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            subOS = null;
            cmbFaseProdutiva.setModel(new DefaultComboBoxModel());
            DialogsHelper.showError(ex.getMessage());
        }
    }

    private void carregarCentrosEstoque(CentroEstoque padrao) {
        FaseProdutiva fase = (FaseProdutiva) cmbFaseProdutiva.getSelectedItem();
        // With no phase there is no cell to look up, so the centre list is emptied.
        if (fase == null) {
            cmbCentroEstoque.setModel(new DefaultComboBoxModel());
            return;
        }
        cmbCentroEstoque.setModel(new DefaultComboBoxModel(OrdemServicoProdLinhaProdUtilities.getCentrosEstoqueComunicado(fase.getCelulaProdutiva()).toArray()));
        // If the combo is not editable, Swing selects the default only when an equal centre is in
        // the list. Otherwise the first centre, which a new DefaultComboBoxModel selects, stays
        // selected.
        if (padrao != null) {
            cmbCentroEstoque.setSelectedItem(padrao);
        }
    }
}
