/*
 * Shows the REINF pre-events of one or two records in a modal dialog with two tabs, each a
 * PreEventosReinfPanel: the "Produção" tab is filled with environment type 1 and the "Produção
 * Restrita" tab with type 2. Each tab has a delete button, and both buttons route through
 * actionPerformed to excluirEvento, which gets the panel of the clicked tab. excluirEvento reads
 * the selected row, refuses when nothing is selected or when the linked event's status matches
 * NAO, asks for confirmation, then deletes through the service bean and removes the row. The
 * static entry points build the dialog on a throwaway JFrame owner, block while it is open and
 * dispose that owner afterwards.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.reinfpreevento.ServiceReinfPreEventoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.tools.methods.TMethods;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;

public class PreEventosReinfDialog extends javax.swing.JDialog implements ActionListener {

    /**
     * Used only by excluirEvento's catch block, next to the stack trace and the error dialog.
     */
    private static final TLogger logger = TLogger.get(PreEventosReinfDialog.class);

    /**
     * Both static entry points pass modal as true, which is what makes their setVisible call block
     * until the dialog closes.
     */
    public PreEventosReinfDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel2 = new contato.swing.ContatoPanel();
        btnExcluirEvtProd = new javax.swing.JButton();
        pnlPreEventosEsocialProducao = new mentor.gui.frame.controladoria.gestaotributos.reinf.PreEventosReinfPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnExcluirEvtProdRes = new javax.swing.JButton();
        pnlPreEventosEsocialProdRestrita = new mentor.gui.frame.controladoria.gestaotributos.reinf.PreEventosReinfPanel();

        // Closing the window disposes the dialog, which ends the blocking setVisible call in
        // showDialog and showDialogFolha.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        // In each tab the button sits at the default row 0, and the table panel at gridy 1 takes
        // all extra space through its weights of 1.0.
        btnExcluirEvtProd.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageDelete()));
        btnExcluirEvtProd.setText("Excluir");
        btnExcluirEvtProd.setMinimumSize(new java.awt.Dimension(110, 30));
        btnExcluirEvtProd.setPreferredSize(new java.awt.Dimension(110, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        contatoPanel2.add(btnExcluirEvtProd, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel2.add(pnlPreEventosEsocialProducao, gridBagConstraints);

        contatoTabbedPane1.addTab("Eventos Produção", contatoPanel2);

        btnExcluirEvtProdRes.setIcon(new javax.swing.ImageIcon(com.touchcomp.basementormedia.ImageProviderFact.get().getImageDelete()));
        btnExcluirEvtProdRes.setText("Excluir");
        btnExcluirEvtProdRes.setMinimumSize(new java.awt.Dimension(110, 30));
        btnExcluirEvtProdRes.setPreferredSize(new java.awt.Dimension(110, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        contatoPanel1.add(btnExcluirEvtProdRes, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        contatoPanel1.add(pnlPreEventosEsocialProdRestrita, gridBagConstraints);

        contatoTabbedPane1.addTab("Eventos Produção Restrita", contatoPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoTabbedPane1, gridBagConstraints);

        pack();

        // The dialog itself is the listener for both buttons, so actionPerformed must tell the two
        // buttons apart by event source.
        btnExcluirEvtProd.addActionListener(this);
        btnExcluirEvtProdRes.addActionListener(this);
    }

    public static void showDialog(InterfaceVOReinf vo) {
        // The new JFrame exists only to own the modal dialog, is never shown, and is disposed
        // after the dialog closes.
        PreEventosReinfDialog frt = new PreEventosReinfDialog(new JFrame(), true);
        // The short passed here is compared by the panel against each pre-event's environment type
        // code, so 2 fills the restricted tab and 1 fills the production tab.
        frt.pnlPreEventosEsocialProdRestrita.showData(vo, (short) 2);
        frt.pnlPreEventosEsocialProducao.showData(vo, (short) 1);
        // The handler is empty; closing still works because of DISPOSE_ON_CLOSE set in
        // initComponents.
        frt.addWindowListener(
                new WindowAdapter() {

                    @Override
                    public void windowClosing(WindowEvent e) {

                    }
                }
        );
        // The dialog takes the main frame's on-screen size, and a null relative component centres
        // it on the screen.
        frt.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        frt.setLocationRelativeTo(null);
        frt.setVisible(true);
        // This runs only after the modal dialog is closed, releasing the helper owner frame.
        frt.getOwner().dispose();
    }

    /**
     * Merges vo2's pre-events into vo1's own list, so the caller's vo1 keeps the extra entries
     * after the dialog closes.
     */
    public static void showDialogFolha(InterfaceVOReinf vo1, InterfaceVOReinf vo2) {
        PreEventosReinfDialog frt = new PreEventosReinfDialog(new JFrame(), true);
        // The first call does the merge into vo1; on the second call every pre-event from vo2 is
        // already present, so the contains check adds nothing.
        frt.pnlPreEventosEsocialProdRestrita.showDataFolha(vo1, vo2, (short) 2);
        frt.pnlPreEventosEsocialProducao.showDataFolha(vo1, vo2, (short) 1);
        frt.addWindowListener(
                new WindowAdapter() {

                    @Override
                    public void windowClosing(WindowEvent e) {

                    }
                }
        );
        frt.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        frt.setLocationRelativeTo(null);
        frt.setVisible(true);
        frt.getOwner().dispose();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Events from any other source are ignored.
        if (e.getSource().equals(btnExcluirEvtProd)) {
            btnExcluirEvtProdActionPerformed();
        } else if (e.getSource().equals(btnExcluirEvtProdRes)) {
            btnExcluirEvtProdResActionPerformed();
        }
    }

    private void btnExcluirEvtProdActionPerformed() {
        excluirEvento(pnlPreEventosEsocialProducao);
    }

    /**
     * Shared by both tabs; all side effects apply to the panel passed in, so one tab's deletion
     * never touches the other tab's table.
     */
    private void excluirEvento(PreEventosReinfPanel pnl) {
        try {
            // The cast relies on the panel's table holding only ReinfPreEvento rows. A failed cast
            // falls to the catch block like any other error.
            ReinfPreEvento vo = (ReinfPreEvento) pnl.getTable().getSelectedObject();
            if (vo == null) {
                DialogsHelper.showError("Selecione um evento da tabela!");
                return;
            }
            // Deletion is refused when the pre-event has a linked event whose status equals the
            // NAO constant of EnumConstantsMentorSimNao (0, the return code of an accepted event);
            // a pre-event with no linked event or a null status passes this check.
            if (vo.getReinfEvento() != null && vo.getReinfEvento().getStatus() != null
                    && TMethods.isEquals(Short.valueOf(vo.getReinfEvento().getStatus().shortValue()),
                    Short.valueOf(EnumConstantsMentorSimNao.NAO.getValue()))) {
                DialogsHelper.showError("Evento já autorizado. Não é possível efetuar a exclusão.");
                return;
            }

            // The deletion below runs only when isAffirmative returns false for this answer.
            Integer value = DialogsHelper.showQuestion("Deseja excluir o evento selecionado?");
            // Yes is JOptionPane.YES_OPTION (0), which isAffirmative reads as no, and No is 1.
            if (!TMethods.isAffirmative(value)) {
                // The service bean is looked up from the Spring context on each deletion rather
                // than kept in a field.
                ServiceReinfPreEventoImpl service = (ServiceReinfPreEventoImpl) ConfApplicationContext.getBean(ServiceReinfPreEventoImpl.class);
                // The previous event, if any, is unlinked and saved before this pre-event is deleted. The
                // link is cleared first so that the previous event no longer points at a row that
                // is about to disappear.
                if (vo.getEventoAnterior() != null) {
                    vo.getEventoAnterior().setEventoPosterior(null);
                    service.saveOrUpdate(vo.getEventoAnterior());
                }
                // The row is removed only after delete returns. If delete or the earlier save
                // throws, the row stays in the table and the error is shown instead.
                service.delete(vo);
                pnl.getTable().removeRow(vo);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            logger.error(ex);
            DialogsHelper.showError("Não foi possível excluir o evento: \n" + ex.getMessage());
        }
    }

    private void btnExcluirEvtProdResActionPerformed() {
        excluirEvento(pnlPreEventosEsocialProdRestrita);
    }

    /**
     * contatoPanel1 holds the restricted-production tab and contatoPanel2 holds the production
     * tab.
     */
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JButton btnExcluirEvtProd;
    private javax.swing.JButton btnExcluirEvtProdRes;
    private mentor.gui.frame.controladoria.gestaotributos.reinf.PreEventosReinfPanel pnlPreEventosEsocialProdRestrita;
    private mentor.gui.frame.controladoria.gestaotributos.reinf.PreEventosReinfPanel pnlPreEventosEsocialProducao;
}
