/*
 * Dialog that lets the user generate titles for the contracts of an ApuracaoLocacao and then saves
 * it. The constructor fills a table with one row per contract that has no grupo de apuração, RPS,
 * nota de locação or titles, and closes itself at once when no contract qualifies. showDialog
 * opens the dialog modally and returns the apuracaoLocacao field after it closes. The Gerar button
 * runs gerarTitulos, which builds titles for each checked row, saves the whole ApuracaoLocacao and
 * stores the saved result in that field. Cancelar or a caught failure sets the field to null
 * instead, so the caller reads null as nothing saved.
 */
package mentor.gui.frame.locacao.apuracaolocacao;

import com.touchcomp.basementor.model.vo.ApuracaoLocacao;
import com.touchcomp.basementor.model.vo.ApuracaoLocacaoContrato;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorexceptions.exceptions.impl.boletotitulo.ExceptionGeracaoTitulos;
import com.touchcomp.basementorexceptions.exceptions.impl.invaliddata.ExceptionInvalidData;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.GroupLayout;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoTituloColumnModel;
import mentor.gui.frame.locacao.apuracaolocacao.model.ApuracaoLocacaoContratoTituloTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.utilities.CoreUtilityFactory;

public class GeracaoTitulosApuracaoLocacaoPanel extends javax.swing.JDialog implements ActionListener, FocusListener {

    /**
     * Holds the ApuracaoLocacao passed in and, once the dialog closes, the value showDialog
     * returns: the saved instance after a successful generation, null after Cancelar or a caught
     * error, and the instance passed in if the dialog is closed any other way or never shown.
     */
    private ApuracaoLocacao apuracaoLocacao;
    private static final TLogger logger = TLogger.get(GeracaoTitulosApuracaoLocacaoPanel.class);

    /**
     * initTable must run before the loop below, because it installs the
     * ApuracaoLocacaoContratoTituloTableModel that addRow fills, replacing the placeholder model
     * from initComponents. A contract qualifies only when its grupo de apuração, RPS and nota de
     * locação are all null and its title list is null or empty. For example, a contract with an
     * RPS set, or with one title already, gets no row.
     */
    public GeracaoTitulosApuracaoLocacaoPanel(java.awt.Frame parent, boolean modal, ApuracaoLocacao apuracaoLocacao) {
        super(parent, modal);
        initComponents();
        initFields();
        initTable();
        this.apuracaoLocacao = apuracaoLocacao;
        Boolean show = false;
        for (ApuracaoLocacaoContrato vo : apuracaoLocacao.getApuracaoLocacaoContrato()) {
            if (vo.getGrupoApuracao() == null
                    && vo.getRps() == null
                    && vo.getNotaContratoLocacao() == null
                    && (vo.getTitulos() == null || vo.getTitulos().isEmpty())) {
                // Each row is a raw map keyed by "apuracaoLocacaoContrato" and "gerarTitulo", and
                // gerarTitulos reads the same two keys, so renaming one here needs the same change
                // there. Every row starts checked.
                HashMap h = new HashMap();
                h.put("apuracaoLocacaoContrato", vo);
                h.put("gerarTitulo", true);
                tblApuracao.addRow(h);
                show = true;
            }
        }
        // With no qualifying contract the dialog closes at once; showDialog then skips
        // setVisible on the disposed dialog.
        if (!show) {
            DialogsHelper.showError("Não pode ser gerado títulos para a apuração, pois já contém Nota de Locação ou RPS ou Grupo de Apuração ou já foram gerados títulos!");
            dispose();
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoPanel1 = new contato.swing.ContatoPanel();
        contatoPanel2 = new contato.swing.ContatoPanel();
        btnOK = new contato.swing.ContatoButton();
        btnCancelar = new contato.swing.ContatoButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblApuracao = new contato.swing.ContatoTable();

        GroupLayout contatoPanel1Layout = new GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        contatoPanel1Layout.setHorizontalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        contatoPanel1Layout.setVerticalGroup(
            contatoPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        btnOK.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOK.setText("Gerar");
        btnOK.setMinimumSize(new java.awt.Dimension(110, 20));
        btnOK.setPreferredSize(new java.awt.Dimension(110, 20));
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnOK, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(110, 20));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        getContentPane().add(contatoPanel2, gridBagConstraints);

        jScrollPane1.setMinimumSize(new java.awt.Dimension(452, 400));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 400));

        tblApuracao.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblApuracao);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(4, 0, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        pack();
    }
    // </editor-fold>//GEN-END:initComponents

    public static ApuracaoLocacao showDialog(ApuracaoLocacao apuracaoLocacao) {
        GeracaoTitulosApuracaoLocacaoPanel aus = new GeracaoTitulosApuracaoLocacaoPanel(MainFrame.getInstance(), true, apuracaoLocacao);
        aus.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        aus.setTitle("Gerar Titulos de Apuracao de Contrato");
        aus.setLocationRelativeTo(null);
        // The constructor may already have disposed the dialog when no contract qualified, so
        // isDisplayable is false and the dialog is not shown. Because the dialog is modal,
        // setVisible blocks until it is disposed. The return then reads the field as gerarTitulos
        // or cancelarGeracaoTitulos left it.
        if (aus.isDisplayable()) {
            aus.setVisible(true);
        }
        return aus.apuracaoLocacao;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButton btnCancelar;
    private contato.swing.ContatoButton btnOK;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblApuracao;
    // End of variables declaration//GEN-END:variables

    private void initFields() {
        btnCancelar.addActionListener(this);
        btnOK.addActionListener(this);
    }

    /**
     * Dispatches on the event source; initFields registers this dialog as the listener of the two
     * buttons only.
     */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelarGeracaoTitulos();
        } else if (e.getSource().equals(btnOK)) {
            gerarTitulos();
        }

    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
    }

    private void cancelarGeracaoTitulos() {
        // Clearing the field tells the caller of showDialog that nothing was generated.
        apuracaoLocacao = null;
        dispose();
    }

    private void initTable() {
        // Swaps the placeholder DefaultTableModel from initComponents for the model and column
        // model used for the contract rows.
        tblApuracao.setModel(new ApuracaoLocacaoContratoTituloTableModel(null));
        tblApuracao.setColumnModel(new ApuracaoLocacaoContratoTituloColumnModel());
        tblApuracao.setReadWrite();
    }

    /**
     * Generates titles for each row whose gerarTitulo entry is true, then saves the whole
     * ApuracaoLocacao once. Rows set to false keep their contracts without titles. The titles are
     * built from the contract and from the financial, rental and accounting options held in
     * StaticObjects.
     */
    private void gerarTitulos() {
        try {
            for (Object o : tblApuracao.getObjects()) {
                HashMap h = (HashMap) o;
                Boolean gerarTitulo = (Boolean) h.get("gerarTitulo");
                if (gerarTitulo) {
                    ApuracaoLocacaoContrato apuracaoLocacaoContrato = (ApuracaoLocacaoContrato) h.get("apuracaoLocacaoContrato");
                    List<Titulo> titulos =
                            CoreUtilityFactory
                            .getUtilityTitulos()
                            .criarTitulos(
                            apuracaoLocacaoContrato,
                            StaticObjects.getOpcaoFinanceira(),
                            StaticObjects.getOpcoesLocacao(),
                            StaticObjects.getOpcoesContabeis());
                    // The contract in the row was read from
                    // apuracaoLocacao.getApuracaoLocacaoContrato() in the constructor. The save
                    // below is done on apuracaoLocacao, not on each contract.
                    apuracaoLocacaoContrato.setTitulos(titulos);
                }
            }
            // The field is replaced by the object simpleSave returns, so showDialog hands back the
            // saved instance. If the save throws one of the caught exceptions, titles already set
            // on contracts stay on those objects, but the field becomes null.
            apuracaoLocacao = (ApuracaoLocacao) Service.simpleSave(DAOFactory.getInstance().getDAOApuracaoLocacao(), apuracaoLocacao);
            DialogsHelper.showInfo("Títulos gerados com sucesso!");
            dispose();
        } catch (ExceptionGeracaoTitulos | ExceptionService | ExceptionInvalidData ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar os títulos da apuração!\n" + ex.getMessage());
            apuracaoLocacao = null;
            dispose();
        }
    }
}
