/*
 * Shows a modal dialog where newly generated titles are each linked to a note picked from a list,
 * then saves them together with the older titles they replace. openDialog builds the dialog over
 * the main frame, and the constructor lays out the table, wires the confirm button, loads the new
 * titles as rows and keeps the old ones aside. Pressing Confirmar runs isValidBefore, which may
 * stop with an error or ask one or two questions. confirmar then clears the old titles' note link
 * and saves old and new titles in one call. The tipoNota flag chooses the InfPagamentoNfPropria
 * fields (true) or the InfPagamentoNfTerceiros fields (false) throughout.
 */
package mentor.gui.frame.financeiro.renegociacaotitulos;

import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.VinculacaoTituloNFPropriaColumnModel;
import mentor.gui.frame.financeiro.renegociacaotitulos.model.VinculacaoTituloNFPropriaTableModel;
import mentor.gui.frame.framework.main.MainFrame;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreService;

public class VincularTituloNFPropriaFrame extends JDialog implements ActionListener, FocusListener {

    /**
     * Titles being replaced. They are stored after the rows are loaded and read only at confirm
     * time, where getTitulosOld clears their note link before they are saved.
     */
    private List<Titulo> titulosOld = null;
    /**
     * Must be non-null, since isValidBefore and getTitulosOld unbox it.
     */
    private final Boolean tipoNota;

    private ContatoButton btnConfirmar;

    private JScrollPane jScrollPane1;
    private ContatoTable tblTitulos;

    public VincularTituloNFPropriaFrame(Frame parent, boolean modal, List<Titulo> titulosOld, List notas, List<Titulo> titulosNew, Boolean tipoNota) {
        super(parent, modal);
        // The components must exist before the listener and table setup that follow can use them.
        initComponents();
        btnConfirmar.addActionListener(this);
        // Uses the tipoNota parameter, because the field is only assigned a few lines below.
        initTable(notas, tipoNota);
        // The new titles become the table rows, and confirmar later reads them back through
        // getObjects.
        tblTitulos.addRows(titulosNew, false);
        this.titulosOld = (List<Titulo>) titulosOld;
        this.tipoNota = tipoNota;

    }

    /**
     * Replaces the model set in initComponents with the linking model and a column model whose
     * last column offers notas in a combo editor, then makes the table editable.
     */
    private void initTable(List notas, Boolean tipoNota) {
        tblTitulos.setModel(new VinculacaoTituloNFPropriaTableModel(null));
        tblTitulos.setColumnModel(new VinculacaoTituloNFPropriaColumnModel(notas, tipoNota));
        tblTitulos.setReadWrite();
    }

    public static void openDialog(List<Titulo> titulosOld, List notas, List<Titulo> titulosNew, Boolean tipoNota) throws FrameDependenceException {
        // The dialog is modal, so setVisible below blocks until confirmar disposes the dialog or
        // the user closes it.
        VincularTituloNFPropriaFrame d = new VincularTituloNFPropriaFrame(MainFrame.getInstance(), true, titulosOld, notas, titulosNew, tipoNota);
        d.setSize(1400, 800);
        // A null reference centres the dialog on the screen.
        d.setLocationRelativeTo(null);
        d.setVisible(true);
    }

    public void initFields() {

        btnConfirmar.addActionListener(this);

    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblTitulos = new ContatoTable();
        btnConfirmar = new ContatoButton();

        setMinimumSize(new Dimension(452, 309));
        getContentPane().setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(452, 309));
        jScrollPane1.setPreferredSize(new Dimension(452, 309));

        // initTable replaces this model right after initComponents returns.
        tblTitulos.setModel(new DefaultTableModel(
            new Object[][] {
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null },
                { null, null, null, null }
            },
            new String[] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblTitulos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Fill BOTH with both weights at 1.0 lets the table take all spare space as the dialog
        // grows.
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        // Any gridy past the table's row places the button under it, and the empty rows in between
        // take no space.
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        getContentPane().add(btnConfirmar, gridBagConstraints);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        }
    }

    /**
     * Nothing is saved unless validation and the user's confirmations pass. New titles and old
     * ones, with their note link cleared, go to a single saveOrUpdateCollection call. On success
     * the dialog closes; on ExceptionService the error is logged and shown, and the dialog stays
     * open for another try.
     */
    private void confirmar() {
        if (isValidBefore()) {
            List<Titulo> titulos = tblTitulos.getObjects();
            titulos.addAll(getTitulosOld());
            try {
                CoreService.saveOrUpdateCollection(titulos);
                DialogsHelper.showInfo("Os títulos foram vinculados com sucesso!");
                this.dispose();
            } catch (ExceptionService ex) {
                TLogger.get(VincularTituloNFPropriaFrame.class).error(ex.getMessage(), ex);
                DialogsHelper.showError("Erro ao salvar os Títulos! " + ex.getMessage());
            }
        }

    }

    /**
     * A row fails when it has payment info for the chosen note kind but that info's note is still
     * null. A row with no such info, or with a note set, counts as linked. Example: three rows,
     * one with info but no note and two with notes, give b false and vinculado true, so the user
     * is asked whether to continue and then asked about unlinking the renegotiated titles. Only OK
     * on both questions returns true.
     */
    private boolean isValidBefore() {
        boolean b = true;       
        boolean vinculado = false;
        for (Object o : tblTitulos.getObjects()) {
            Titulo t = (Titulo) o;
            if (tipoNota && (t.getInfPagamentoNfPropria() != null && t.getInfPagamentoNfPropria().getNotaFiscalPropria() == null)) {
                b = false;
            } else if (!tipoNota && (t.getInfPagamentoNfTerceiros() != null && t.getInfPagamentoNfTerceiros().getNotaFiscalTerceiros() == null)) {
                b = false;
            } else {
                vinculado = true;
            }

        }
        if (!vinculado) {
            DialogsHelper.showError("Informe ao menos um título para ser vinculado!");
            return false;
        }
        if (!b) {
            // Any answer other than OK stops here, before the second question is asked.
            int question = DialogsHelper.showQuestion("Nem todos os títulos foram vinculados a Nota. Esses títulos não poderão ser vinculados posteriormente. Deseja continuar mesmo assim?");
            if (question != JOptionPane.OK_OPTION) {
                return false;
            }
        }
        int question = DialogsHelper.showQuestion("Se confirmar esta operação, os títulos que haviam sido renegociados serão desvinculados da sua nota de origem. Deseja continuar mesmo assim?");
        if (question == JOptionPane.OK_OPTION) {
            return true;
        } else {
            return false;
        }

    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {

    }

    /**
     * Changes the stored titles in place, clearing only the payment-info link that matches
     * tipoNota, and returns the same list for confirmar to append.
     */
    private List<Titulo> getTitulosOld() {
        for (Titulo t : titulosOld) {
            if (tipoNota) {
                t.setInfPagamentoNfPropria(null);
            } else {
                t.setInfPagamentoNfTerceiros(null);
            }
        }
        return titulosOld;
    }

}
